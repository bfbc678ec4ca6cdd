/*
 * Lays out five fixed-length items, two character and three numeric, back to back in one record.
 */
package com.ibm.vgj.wgs.testpgm;
import com.ibm.vgj.cso.*;
import com.ibm.vgj.wgs.*;


public class R2EJIPGMParms extends VGJWorkingStorageRecord
{
        public VGJCha TEXT;   // CHA(10)
        public VGJNumInt LEN;   // NUM(3)
        public VGJNumInt X;   // NUM(3)
        public VGJNumInt MAXV;   // NUM(10)
        public VGJCha RC;   // CHA(8)

        public R2EJIPGMParms( VGJApp app, String ezeName ) throws VGJException
        {
                // The 5 and 34 match the five items below and the byte where the last one ends: RC
                // starts at 26 and is 8 long, and 26 + 8 = 34.
                super( ezeName, app, 5, 34 );
                // ----------  Instantiate Data Items  ---------------
                TEXT = new VGJCha ( "TEXT", app, this, VGJDataItem.SINGLE, 1, 10, 0, 0, 10 );
                LEN = new VGJNumInt ( "LEN", app, this, VGJDataItem.SINGLE, 1, 3, 10, 10, 3 );
                X = new VGJNumInt ( "X", app, this, VGJDataItem.SINGLE, 1, 3, 13, 13, 3 );
                MAXV = new VGJNumInt ( "MAXV", app, this, VGJDataItem.SINGLE, 1, 10, 16, 16, 10 );
                RC = new VGJCha ( "RC", app, this, VGJDataItem.SINGLE, 1, 8, 26, 26, 8 );
        }
}
