/*
 * Defines the 10-byte record of the serial file named R1FILE: a three-digit ID in bytes 0 to 2 and
 * a seven-character NAME in bytes 3 to 9.
 */
package com.ibm.vgj.wgs.testpgm;
import com.ibm.vgj.cso.*;
import com.ibm.vgj.wgs.*;


public class R1FILEFrec extends VGJSerialFileRecord
{
        public VGJNumInt ID;   // NUM(3)
        public VGJCha NAME;   // CHA(7)

        public R1FILEFrec( VGJApp app, String ezeName ) throws VGJException
        {
                super( ezeName, app, 2, 10 , "R1FILE" );
                // ----------  Instantiate Data Items  ---------------
                ID = new VGJNumInt ( "ID", app, this, VGJDataItem.SINGLE, 1, 3, 0, 0, 3 );
                NAME = new VGJCha ( "NAME", app, this, VGJDataItem.SINGLE, 1, 7, 3, 3, 7 );
        }
}
