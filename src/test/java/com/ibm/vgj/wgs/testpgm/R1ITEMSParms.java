/*
 * Lays R1ITEMS's eight items of mixed types over one 40-byte record, each starting where the
 * previous one ends, and several have byte lengths that differ from their declared sizes.
 */
package com.ibm.vgj.wgs.testpgm;
import com.ibm.vgj.cso.*;
import com.ibm.vgj.wgs.*;


public class R1ITEMSParms extends VGJWorkingStorageRecord
{
        public VGJNumInt NUMA;   // NUM(5)
        public VGJPackDec PACKB;   // PACK(7,2)
        public VGJBin4Int BINC;   // BIN(9)
        public VGJHex HEXD;   // HEX(8)
        public VGJCha CHAE;   // CHA(10)
        public VGJUnicode UNIF;   // UNICODE(3)
        public VGJNumInt ARR;   // NUM(2) [3]
        public VGJNumInt CMP;   // NUM(1)

        public R1ITEMSParms( VGJApp app, String ezeName ) throws VGJException
        {
                super( ezeName, app, 8, 40 );
                // ----------  Instantiate Data Items  ---------------
                NUMA = new VGJNumInt ( "NUMA", app, this, VGJDataItem.SINGLE, 1, 5, 0, 0, 5 );
                // PACK(7,2) needs (7 + 1) / 2 = 4 bytes, so BINC starts at 5 + 4 = 9.
                PACKB = new VGJPackDec ( "PACKB", app, this, VGJDataItem.SINGLE, 1, 4, 5, 5, 7, 2 );
                BINC = new VGJBin4Int ( "BINC", app, this, VGJDataItem.SINGLE, 1, 4, 9, 9 );
                HEXD = new VGJHex ( "HEXD", app, this, VGJDataItem.SINGLE, 1, 4, 13, 13, 8 );
                CHAE = new VGJCha ( "CHAE", app, this, VGJDataItem.SINGLE, 1, 10, 17, 17, 10 );
                // UNICODE(3) takes two bytes per character, 6 in all, so ARR starts at 27 + 6 =
                // 33.
                UNIF = new VGJUnicode ( "UNIF", app, this, VGJDataItem.SINGLE, 1, 6, 27, 27, 3 );
                // ARR occurs 3 times at 2 bytes each, taking 6 bytes from 33 to 38, so CMP sits at
                // 39 and the record ends at 40.
                ARR = new VGJNumInt ( "ARR", app, this, VGJDataItem.SINGLE, 3, 2, 33, 33, 2 );
                CMP = new VGJNumInt ( "CMP", app, this, VGJDataItem.SINGLE, 1, 1, 39, 39, 1 );
        }
}
