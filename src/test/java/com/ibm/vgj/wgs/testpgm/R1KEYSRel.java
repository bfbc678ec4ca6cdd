/*
 * Defines the 4-byte record of the relative file named R1REL. It holds only a NAME item, because
 * the record number is kept outside it, in PARMS.RNUM.
 */
package com.ibm.vgj.wgs.testpgm;
import com.ibm.vgj.cso.*;
import com.ibm.vgj.wgs.*;


public class R1KEYSRel extends VGJRelativeFileRecord
{
        public VGJCha NAME;   // CHA(4)

        public R1KEYSRel( VGJApp app, String ezeName ) throws VGJException
        {
                super( ezeName, app, 1, 4 , "R1REL" );
                // ----------  Instantiate Data Items  ---------------
                NAME = new VGJCha ( "NAME", app, this, VGJDataItem.SINGLE, 1, 4, 0, 0, 4 );
        }
}
