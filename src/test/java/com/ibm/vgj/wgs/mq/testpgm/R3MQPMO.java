/*
 * Lays the fields of the MQ put message options over one 136-byte working storage record. It holds
 * eight four-byte binary items, then two 48-character names, then two more binary items, each
 * starting where the one before it ends.
 */
package com.ibm.vgj.wgs.mq.testpgm;
import com.ibm.vgj.cso.*;
import com.ibm.vgj.wgs.*;

/** The MQ put message options (MQPMO) record of the MQ test programs. */
public class R3MQPMO extends VGJWorkingStorageRecord
{
        public VGJCha STRUCID;   // CHA(4)
        public VGJBin4Int VERSION;   // BIN(9)
        public VGJBin4Int OPTIONS;   // BIN(9)
        /**
         * TIMEOUT, like every BIN(9) item here, is a 4-byte binary integer, which is wide enough
         * for nine digits.
         */
        public VGJBin4Int TIMEOUT;   // BIN(9)
        public VGJBin4Int CONTEXT;   // BIN(9)
        public VGJBin4Int KNOWNDESTCOUNT;   // BIN(9)
        public VGJBin4Int UNKNOWNDESTCOUNT;   // BIN(9)
        public VGJBin4Int INVALIDDESTCOUNT;   // BIN(9)
        public VGJCha RESOLVEDQNAME;   // CHA(48)
        public VGJCha RESOLVEDQMGRNAME;   // CHA(48)
        public VGJBin4Int RECSPRESENT;   // BIN(9)
        public VGJBin4Int PUTMSGRECFIELDS;   // BIN(9)

        public R3MQPMO( VGJApp app, String ezeName ) throws VGJException
        {
                // 12 items; 136 is the end of PUTMSGRECFIELDS (offset 132 plus 4 bytes), so a
                // change to any item's size must shift every later offset and this length
                // together.
                super( ezeName, app, 12, 136 );
                // ----------  Instantiate Data Items  ---------------
                STRUCID = new VGJCha ( "STRUCID", app, this, VGJDataItem.SINGLE, 1, 4, 0, 0, 4 );
                VERSION = new VGJBin4Int ( "VERSION", app, this, VGJDataItem.SINGLE, 1, 4, 4, 4 );
                OPTIONS = new VGJBin4Int ( "OPTIONS", app, this, VGJDataItem.SINGLE, 1, 4, 8, 8 );
                TIMEOUT = new VGJBin4Int ( "TIMEOUT", app, this, VGJDataItem.SINGLE, 1, 4, 12, 12 );
                CONTEXT = new VGJBin4Int ( "CONTEXT", app, this, VGJDataItem.SINGLE, 1, 4, 16, 16 );
                KNOWNDESTCOUNT = new VGJBin4Int ( "KNOWNDESTCOUNT", app, this, VGJDataItem.SINGLE, 1, 4, 20, 20 );
                UNKNOWNDESTCOUNT = new VGJBin4Int ( "UNKNOWNDESTCOUNT", app, this, VGJDataItem.SINGLE, 1, 4, 24, 24 );
                INVALIDDESTCOUNT = new VGJBin4Int ( "INVALIDDESTCOUNT", app, this, VGJDataItem.SINGLE, 1, 4, 28, 28 );
                // After eight 4-byte items the first name starts at 8 × 4 = 32, and the two names
                // end at 32 + 48 + 48 = 128, where RECSPRESENT begins.
                RESOLVEDQNAME = new VGJCha ( "RESOLVEDQNAME", app, this, VGJDataItem.SINGLE, 1, 48, 32, 32, 48 );
                RESOLVEDQMGRNAME = new VGJCha ( "RESOLVEDQMGRNAME", app, this, VGJDataItem.SINGLE, 1, 48, 80, 80, 48 );
                RECSPRESENT = new VGJBin4Int ( "RECSPRESENT", app, this, VGJDataItem.SINGLE, 1, 4, 128, 128 );
                PUTMSGRECFIELDS = new VGJBin4Int ( "PUTMSGRECFIELDS", app, this, VGJDataItem.SINGLE, 1, 4, 132, 132 );
        }
}
