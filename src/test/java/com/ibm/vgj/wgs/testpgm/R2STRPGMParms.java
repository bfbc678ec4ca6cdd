/*
 * Lays out the twelve items of R2STRPGM's one called parameter back to back in a 75-byte record,
 * the size R2STRPGM also passes to setup. Its MAIN hands these items to string, math and EZE
 * functions, putting results in RC, LEN, FRC, ROOT, CHK and DATE, and sets VAL to VAL * 3 + 1.
 */
package com.ibm.vgj.wgs.testpgm;
import com.ibm.vgj.cso.*;
import com.ibm.vgj.wgs.*;


public class R2STRPGMParms extends VGJWorkingStorageRecord
{
        public VGJCha TEXT;   // CHA(20)
        public VGJCha SRC;   // CHA(10)
        public VGJBin4Int RC;   // BIN(9)
        public VGJNumInt LEN;   // NUM(2)
        public VGJNumInt IDX;   // NUM(2)
        public VGJBin4Int FRC;   // BIN(9)
        public VGJNumInt VAL;   // NUM(3)
        public VGJNumDec ROOT;   // NUM(6,4)
        public VGJCha CARD;   // CHA(11)
        public VGJNumInt CARDLEN;   // NUM(2)
        public VGJNumInt CHK;   // NUM(1)
        public VGJCha DATE;   // CHA(10)

        public R2STRPGMParms( VGJApp app, String ezeName ) throws VGJException
        {
                // Twelve items, and DATE, the last, starts at 65 and is 10 long, so the record
                // ends at byte 75.
                super( ezeName, app, 12, 75 );
                // ----------  Instantiate Data Items  ---------------
                TEXT = new VGJCha ( "TEXT", app, this, VGJDataItem.SINGLE, 1, 20, 0, 0, 20 );
                SRC = new VGJCha ( "SRC", app, this, VGJDataItem.SINGLE, 1, 10, 20, 20, 10 );
                // A BIN(9) item is given 4 bytes and no digit count, so LEN starts at 30 + 4 = 34.
                RC = new VGJBin4Int ( "RC", app, this, VGJDataItem.SINGLE, 1, 4, 30, 30 );
                LEN = new VGJNumInt ( "LEN", app, this, VGJDataItem.SINGLE, 1, 2, 34, 34, 2 );
                IDX = new VGJNumInt ( "IDX", app, this, VGJDataItem.SINGLE, 1, 2, 36, 36, 2 );
                FRC = new VGJBin4Int ( "FRC", app, this, VGJDataItem.SINGLE, 1, 4, 38, 38 );
                VAL = new VGJNumInt ( "VAL", app, this, VGJDataItem.SINGLE, 1, 3, 42, 42, 3 );
                // The extra last argument 4 matches the four decimal places of NUM(6,4); the item
                // fills bytes 45 to 50, so CARD starts at 51.
                ROOT = new VGJNumDec ( "ROOT", app, this, VGJDataItem.SINGLE, 1, 6, 45, 45, 6, 4 );
                CARD = new VGJCha ( "CARD", app, this, VGJDataItem.SINGLE, 1, 11, 51, 51, 11 );
                CARDLEN = new VGJNumInt ( "CARDLEN", app, this, VGJDataItem.SINGLE, 1, 2, 62, 62, 2 );
                CHK = new VGJNumInt ( "CHK", app, this, VGJDataItem.SINGLE, 1, 1, 64, 64, 1 );
                DATE = new VGJCha ( "DATE", app, this, VGJDataItem.SINGLE, 1, 10, 65, 65, 10 );
        }
}
