/*
 * Lays out an 80-byte working-storage record of twelve fields. R3MQ builds it once and passes it
 * to the setup of both MQREC and MQTREC, so the two records share one get-options record. The
 * fields follow one another with no gaps: the 4-byte STRUCID and five 4-byte integers fill 0 to
 * 24. RESOLVEDQNAME fills 24 to 72, MATCHOPTIONS fills 72 to 76, and four 1-byte fields end at 80.
 */
package com.ibm.vgj.wgs.mq.testpgm;
import com.ibm.vgj.cso.*;
import com.ibm.vgj.wgs.*;

/** The MQ get message options (MQGMO) record of the MQ test programs. */
public class R3MQGMO extends VGJWorkingStorageRecord
{
        public VGJCha STRUCID;   // CHA(4)
        public VGJBin4Int VERSION;   // BIN(9)
        public VGJBin4Int OPTIONS;   // BIN(9)
        public VGJBin4Int WAITINTERVAL;   // BIN(9)
        public VGJBin4Int SIGNAL1;   // BIN(9)
        public VGJBin4Int SIGNAL2;   // BIN(9)
        public VGJCha RESOLVEDQNAME;   // CHA(48)
        public VGJBin4Int MATCHOPTIONS;   // BIN(9)
        public VGJCha GROUPSTATUS;   // CHA(1)
        public VGJCha SEGMENTSTATUS;   // CHA(1)
        public VGJCha SEGMENTATION;   // CHA(1)
        public VGJCha RESERVED1;   // CHA(1)

        public R3MQGMO( VGJApp app, String ezeName ) throws VGJException
        {
                // 12 items and 80 bytes, the length R3MQ passes to setup.
                super( ezeName, app, 12, 80 );
                // ----------  Instantiate Data Items  ---------------
                STRUCID = new VGJCha ( "STRUCID", app, this, VGJDataItem.SINGLE, 1, 4, 0, 0, 4 );
                VERSION = new VGJBin4Int ( "VERSION", app, this, VGJDataItem.SINGLE, 1, 4, 4, 4 );
                OPTIONS = new VGJBin4Int ( "OPTIONS", app, this, VGJDataItem.SINGLE, 1, 4, 8, 8 );
                WAITINTERVAL = new VGJBin4Int ( "WAITINTERVAL", app, this, VGJDataItem.SINGLE, 1, 4, 12, 12 );
                SIGNAL1 = new VGJBin4Int ( "SIGNAL1", app, this, VGJDataItem.SINGLE, 1, 4, 16, 16 );
                SIGNAL2 = new VGJBin4Int ( "SIGNAL2", app, this, VGJDataItem.SINGLE, 1, 4, 20, 20 );
                // 48 characters from offset 24 to 72.
                RESOLVEDQNAME = new VGJCha ( "RESOLVEDQNAME", app, this, VGJDataItem.SINGLE, 1, 48, 24, 24, 48 );
                MATCHOPTIONS = new VGJBin4Int ( "MATCHOPTIONS", app, this, VGJDataItem.SINGLE, 1, 4, 72, 72 );
                // The four 1-byte fields take offsets 76 to 79, so the last one ends exactly at
                // the record length.
                GROUPSTATUS = new VGJCha ( "GROUPSTATUS", app, this, VGJDataItem.SINGLE, 1, 1, 76, 76, 1 );
                SEGMENTSTATUS = new VGJCha ( "SEGMENTSTATUS", app, this, VGJDataItem.SINGLE, 1, 1, 77, 77, 1 );
                SEGMENTATION = new VGJCha ( "SEGMENTATION", app, this, VGJDataItem.SINGLE, 1, 1, 78, 78, 1 );
                RESERVED1 = new VGJCha ( "RESERVED1", app, this, VGJDataItem.SINGLE, 1, 1, 79, 79, 1 );
        }
}
