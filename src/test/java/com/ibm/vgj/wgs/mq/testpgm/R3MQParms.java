/*
 * Holds R3MQ's parameters in one 32-byte working storage record of nine items laid end to end.
 * Numeric items take one byte per digit, as ORDER's three digits fill bytes 2 to 4.
 */
package com.ibm.vgj.wgs.mq.testpgm;
import com.ibm.vgj.cso.*;
import com.ibm.vgj.wgs.*;

/** The parameter record of R3MQ: the action to take and what the scans found. */
public class R3MQParms extends VGJWorkingStorageRecord
{
        public VGJCha ACTION;   // CHA(1)
        public VGJNumInt COUNT;   // NUM(1)
        /**
         * ORDER holds three digits, while COUNT, PRIORITY and BACKOUT hold one digit each.
         */
        public VGJNumInt ORDER;   // NUM(3)
        public VGJNumInt PRIORITY;   // NUM(1)
        public VGJNumInt BACKOUT;   // NUM(1)
        public VGJCha EOF;   // CHA(1)
        public VGJCha RC;   // CHA(8)
        public VGJCha FORMAT;   // CHA(8)
        public VGJCha PUTDATE;   // CHA(8)

        public R3MQParms( VGJApp app, String ezeName ) throws VGJException
        {
                // 9 items; 32 is PUTDATE's offset of 24 plus its 8 bytes.
                super( ezeName, app, 9, 32 );
                // ----------  Instantiate Data Items  ---------------
                ACTION = new VGJCha ( "ACTION", app, this, VGJDataItem.SINGLE, 1, 1, 0, 0, 1 );
                COUNT = new VGJNumInt ( "COUNT", app, this, VGJDataItem.SINGLE, 1, 1, 1, 1, 1 );
                ORDER = new VGJNumInt ( "ORDER", app, this, VGJDataItem.SINGLE, 1, 3, 2, 2, 3 );
                PRIORITY = new VGJNumInt ( "PRIORITY", app, this, VGJDataItem.SINGLE, 1, 1, 5, 5, 1 );
                BACKOUT = new VGJNumInt ( "BACKOUT", app, this, VGJDataItem.SINGLE, 1, 1, 6, 6, 1 );
                EOF = new VGJCha ( "EOF", app, this, VGJDataItem.SINGLE, 1, 1, 7, 7, 1 );
                // RC, FORMAT and PUTDATE are 8 characters each, at offsets 8, 16 and 24.
                RC = new VGJCha ( "RC", app, this, VGJDataItem.SINGLE, 1, 8, 8, 8, 8 );
                FORMAT = new VGJCha ( "FORMAT", app, this, VGJDataItem.SINGLE, 1, 8, 16, 16, 8 );
                PUTDATE = new VGJCha ( "PUTDATE", app, this, VGJDataItem.SINGLE, 1, 8, 24, 24, 8 );
        }
}
