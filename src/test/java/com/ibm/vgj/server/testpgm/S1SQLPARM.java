/*
 * Holds the parameter record S1SQL receives, eight items laid end to end. OPT chooses the
 * operation, and NAME, SAL, CNT, STATE and FLAGS carry results back. PROD and REL are passed to
 * the first EZECONCT call.
 */
package com.ibm.vgj.server.testpgm;
import com.ibm.vgj.cso.*;
import com.ibm.vgj.wgs.*;


public class S1SQLPARM extends VGJWorkingStorageRecord
{
        public VGJCha OPT;   // CHA(8)
        public VGJCha NAME;   // CHA(10)
        public VGJNumInt SAL;   // NUM(12)
        public VGJNumInt CNT;   // NUM(2)
        public VGJCha STATE;   // CHA(5)
        public VGJCha FLAGS;   // CHA(4)
        public VGJCha PROD;   // CHA(12)
        public VGJCha REL;   // CHA(4)

        public S1SQLPARM( VGJApp app, String ezeName ) throws VGJException
        {
                // Each item's offset argument is where the previous one ends: OPT 0, NAME 8, SAL
                // 18, CNT 30, STATE 32, FLAGS 37, PROD 41, REL 53. That makes 53 + 4 = 57 bytes,
                // the length given here and in S1SQL's setup(57).
                super( ezeName, app, 8, 57 );
                // ----------  Instantiate Data Items  ---------------
                OPT = new VGJCha ( "OPT", app, this, VGJDataItem.SINGLE, 1, 8, 0, 0, 8 );
                NAME = new VGJCha ( "NAME", app, this, VGJDataItem.SINGLE, 1, 10, 8, 8, 10 );
                SAL = new VGJNumInt ( "SAL", app, this, VGJDataItem.SINGLE, 1, 12, 18, 18, 12 );
                CNT = new VGJNumInt ( "CNT", app, this, VGJDataItem.SINGLE, 1, 2, 30, 30, 2 );
                STATE = new VGJCha ( "STATE", app, this, VGJDataItem.SINGLE, 1, 5, 32, 32, 5 );
                FLAGS = new VGJCha ( "FLAGS", app, this, VGJDataItem.SINGLE, 1, 4, 37, 37, 4 );
                PROD = new VGJCha ( "PROD", app, this, VGJDataItem.SINGLE, 1, 12, 41, 41, 12 );
                REL = new VGJCha ( "REL", app, this, VGJDataItem.SINGLE, 1, 4, 53, 53, 4 );
        }
}
