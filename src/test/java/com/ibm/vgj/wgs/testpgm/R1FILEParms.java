/*
 * Holds R1FILE's results in a 13-byte record, the size R1FILE passes to setup. For each record
 * scanned, COUNT (2 digits, at 0) gains 1, IDSUM (4 digits, at 2) gains the record's ID, and
 * LASTNAME (7 characters, at 6) takes its NAME.
 */
package com.ibm.vgj.wgs.testpgm;
import com.ibm.vgj.cso.*;
import com.ibm.vgj.wgs.*;


public class R1FILEParms extends VGJWorkingStorageRecord
{
        public VGJNumInt COUNT;   // NUM(2)
        public VGJNumInt IDSUM;   // NUM(4)
        public VGJCha LASTNAME;   // CHA(7)

        public R1FILEParms( VGJApp app, String ezeName ) throws VGJException
        {
                super( ezeName, app, 3, 13 );
                // ----------  Instantiate Data Items  ---------------
                COUNT = new VGJNumInt ( "COUNT", app, this, VGJDataItem.SINGLE, 1, 2, 0, 0, 2 );
                IDSUM = new VGJNumInt ( "IDSUM", app, this, VGJDataItem.SINGLE, 1, 4, 2, 2, 4 );
                LASTNAME = new VGJCha ( "LASTNAME", app, this, VGJDataItem.SINGLE, 1, 7, 6, 6, 7 );
        }
}
