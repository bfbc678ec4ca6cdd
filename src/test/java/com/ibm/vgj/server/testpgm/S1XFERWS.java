/*
 * Holds STEPS, one BIN(9) item in a 4-byte record. Each of S1XFERA, S1XFERB and S1XFERC builds one
 * and passes it along.
 */
package com.ibm.vgj.server.testpgm;
import com.ibm.vgj.cso.*;
import com.ibm.vgj.wgs.*;


public class S1XFERWS extends VGJWorkingStorageRecord
{
        public VGJBin4Int STEPS;   // BIN(9)

        public S1XFERWS( VGJApp app, String ezeName ) throws VGJException
        {
                super( ezeName, app, 1, 4 );
                // ----------  Instantiate Data Items  ---------------
                STEPS = new VGJBin4Int ( "STEPS", app, this, VGJDataItem.SINGLE, 1, 4, 0, 0 );
        }
}
