/*
 * Defines the 7-byte record of the indexed file named R1IDX: a three-character KEY at 0, which
 * R1KEYS passes to setup as the key, then a four-character NAME at 3.
 */
package com.ibm.vgj.wgs.testpgm;
import com.ibm.vgj.cso.*;
import com.ibm.vgj.wgs.*;


public class R1KEYSIdx extends VGJIndexedFileRecord
{
        public VGJCha KEY;   // CHA(3)
        public VGJCha NAME;   // CHA(4)

        public R1KEYSIdx( VGJApp app, String ezeName ) throws VGJException
        {
                super( ezeName, app, 2, 7 , "R1IDX" );
                // ----------  Instantiate Data Items  ---------------
                KEY = new VGJCha ( "KEY", app, this, VGJDataItem.SINGLE, 1, 3, 0, 0, 3 );
                NAME = new VGJCha ( "NAME", app, this, VGJDataItem.SINGLE, 1, 4, 3, 3, 4 );
        }
}
