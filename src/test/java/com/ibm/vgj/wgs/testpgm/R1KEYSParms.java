/*
 * Collects R1KEYS's counters and the names its reads and scans found, in one 36-byte record of
 * twelve items laid end to end, matching R1KEYS's setup(36).
 */
package com.ibm.vgj.wgs.testpgm;
import com.ibm.vgj.cso.*;
import com.ibm.vgj.wgs.*;


public class R1KEYSParms extends VGJWorkingStorageRecord
{
        /**
         * RNUM is also the relative file's record number: R1KEYS passes it to REL's setup and sets
         * it before the adds, reads, updates and deletes on REL.
         */
        public VGJNumInt RNUM;   // NUM(3)
        /**
         * DUPS and NRFS are one digit each. R1KEYS raises DUPS on at most two duplicate adds and
         * NRFS on at most four not-found reads, so both stay under 10.
         */
        public VGJNumInt DUPS;   // NUM(1)
        public VGJNumInt NRFS;   // NUM(1)
        public VGJCha RFOUND;   // CHA(4)
        /**
         * RSUM has two digits to hold the sum of the record numbers R1KEYS scans.
         */
        public VGJNumInt RSUM;   // NUM(2)
        public VGJCha RLAST;   // CHA(4)
        public VGJCha IFOUND;   // CHA(4)
        public VGJNumInt ICOUNT;   // NUM(1)
        public VGJCha ILAST;   // CHA(4)
        public VGJCha IBACK;   // CHA(4)
        public VGJCha RFIRST;   // CHA(4)
        public VGJCha IFIRST;   // CHA(4)

        public R1KEYSParms( VGJApp app, String ezeName ) throws VGJException
        {
                super( ezeName, app, 12, 36 );
                // ----------  Instantiate Data Items  ---------------
                RNUM = new VGJNumInt ( "RNUM", app, this, VGJDataItem.SINGLE, 1, 3, 0, 0, 3 );
                DUPS = new VGJNumInt ( "DUPS", app, this, VGJDataItem.SINGLE, 1, 1, 3, 3, 1 );
                NRFS = new VGJNumInt ( "NRFS", app, this, VGJDataItem.SINGLE, 1, 1, 4, 4, 1 );
                RFOUND = new VGJCha ( "RFOUND", app, this, VGJDataItem.SINGLE, 1, 4, 5, 5, 4 );
                RSUM = new VGJNumInt ( "RSUM", app, this, VGJDataItem.SINGLE, 1, 2, 9, 9, 2 );
                RLAST = new VGJCha ( "RLAST", app, this, VGJDataItem.SINGLE, 1, 4, 11, 11, 4 );
                IFOUND = new VGJCha ( "IFOUND", app, this, VGJDataItem.SINGLE, 1, 4, 15, 15, 4 );
                ICOUNT = new VGJNumInt ( "ICOUNT", app, this, VGJDataItem.SINGLE, 1, 1, 19, 19, 1 );
                ILAST = new VGJCha ( "ILAST", app, this, VGJDataItem.SINGLE, 1, 4, 20, 20, 4 );
                IBACK = new VGJCha ( "IBACK", app, this, VGJDataItem.SINGLE, 1, 4, 24, 24, 4 );
                RFIRST = new VGJCha ( "RFIRST", app, this, VGJDataItem.SINGLE, 1, 4, 28, 28, 4 );
                IFIRST = new VGJCha ( "IFIRST", app, this, VGJDataItem.SINGLE, 1, 4, 32, 32, 4 );
        }
}
