/*
 * A 44-byte parameter record: five 4-byte integers at offsets 0, 4, 8, 12 and 16, QNAME at 20 to
 * 36 and ERRCODE at 36 to 44. MQSeriesTest reads it back with a ByteBuffer, which is big-endian by
 * default, taking five ints in order and then 24 characters from offset 20.
 */
package com.ibm.vgj.wgs.mq.testpgm;
import com.ibm.vgj.cso.*;
import com.ibm.vgj.wgs.*;

/** The parameter record of R3MQCALL: what its MQ calls returned. */
public class R3MQCALLParms extends VGJWorkingStorageRecord
{
        public VGJBin4Int PUTRC;   // BIN(9)
        public VGJBin4Int SETRC;   // BIN(9)
        public VGJBin4Int INHIBIT;   // BIN(9)
        public VGJBin4Int DEPTH;   // BIN(9)
        public VGJBin4Int HOBJ;   // BIN(9)
        public VGJCha QNAME;   // CHA(16)
        public VGJCha ERRCODE;   // CHA(8)

        public R3MQCALLParms( VGJApp app, String ezeName ) throws VGJException
        {
                // 7 items over 44 bytes: 5 × 4 + 16 + 8.
                super( ezeName, app, 7, 44 );
                // ----------  Instantiate Data Items  ---------------
                PUTRC = new VGJBin4Int ( "PUTRC", app, this, VGJDataItem.SINGLE, 1, 4, 0, 0 );
                SETRC = new VGJBin4Int ( "SETRC", app, this, VGJDataItem.SINGLE, 1, 4, 4, 4 );
                INHIBIT = new VGJBin4Int ( "INHIBIT", app, this, VGJDataItem.SINGLE, 1, 4, 8, 8 );
                DEPTH = new VGJBin4Int ( "DEPTH", app, this, VGJDataItem.SINGLE, 1, 4, 12, 12 );
                HOBJ = new VGJBin4Int ( "HOBJ", app, this, VGJDataItem.SINGLE, 1, 4, 16, 16 );
                // QNAME holds 16 characters, fewer than the 48 of the CHARATTRS it is copied from
                // in R3MQCALL.
                QNAME = new VGJCha ( "QNAME", app, this, VGJDataItem.SINGLE, 1, 16, 20, 20, 16 );
                ERRCODE = new VGJCha ( "ERRCODE", app, this, VGJDataItem.SINGLE, 1, 8, 36, 36, 8 );
        }
}
