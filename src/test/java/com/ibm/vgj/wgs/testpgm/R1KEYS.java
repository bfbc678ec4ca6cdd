package com.ibm.vgj.wgs.testpgm;

import com.ibm.vgj.cso.*;
import com.ibm.vgj.server.*;
import com.ibm.vgj.wgs.*;
import com.ibm.vgj.eji.*;
import java.util.*;

/**
 * A called program shaped like the Java generator's output: on the relative file R1REL (record
 * number in PARMS.RNUM) and the indexed file R1IDX (key IDX.KEY) it adds records, adds one twice,
 * reads a missing and an existing one, replaces one, deletes one, scans to the end of file and back one,
 * and after a close scans the first record.
 */
public class R1KEYS extends VGJCalledApp
{
        public R1KEYSParms PARMS;
        public R1KEYSRel REL;
        public R1KEYSIdx IDX;

public R1KEYS() throws VGJException
{
	super( "R1KEYS", 3 );
	initR1KEYS();
}

public R1KEYS( VGJServerRunUnit sru ) throws VGJException
{
	super( sru, "R1KEYS", 3 );
	initR1KEYS();
}
public void initR1KEYS() throws VGJException
{
        PARMS = new R1KEYSParms( this, "PARMS" );
        PARMS.setup( 36 );
        REL = new R1KEYSRel( this, "REL" );
        REL.setup( 4, PARMS.RNUM );
        IDX = new R1KEYSIdx( this, "IDX" );
        IDX.setup( 7, IDX.KEY, null, null, 0, 0 );
}
public CSOParameter[] getCalledParameters()
{
	return new CSOParameter[] { PARMS };
}
public VGJWorkingStorageRecord getWorkingStorage()
{
        return null;
}
public static boolean isJ2EE()
{
	return false;
}
public void start() throws VGJException
{
	funcPush( "" );
	MAIN();
	funcPop();
}
public void MAIN() throws VGJException
{
	funcPush( "MAIN" );
	// RNUM = 1, 2, 4: add REL with NAME "R" + RNUM
	PARMS.RNUM.assign( 0, 1L );
	REL.NAME.assign( 0, "R1" );
	REL.add();
	if ( REL.errIsERR() )
	{
	        throw new VGJIOFailedException( this );
	}
	PARMS.RNUM.assign( 0, 2L );
	REL.NAME.assign( 0, "R2" );
	REL.add();
	if ( REL.errIsERR() )
	{
	        throw new VGJIOFailedException( this );
	}
	PARMS.RNUM.assign( 0, 4L );
	REL.NAME.assign( 0, "R4" );
	REL.add();
	if ( REL.errIsERR() )
	{
	        throw new VGJIOFailedException( this );
	}
	// adding number 4 again is a duplicate, number 3 is not found
	REL.NAME.assign( 0, "X4" );
	REL.add();
	if ( REL.errIsERR() )
	{
	        // on exception
	        if ( REL.errIsDUP() )
	        {
	                PARMS.DUPS.assign( 0, VGJMath.add( this, PARMS.DUPS.longValue( 0 ), 1L ) );
	        }
	}
	PARMS.RNUM.assign( 0, 3L );
	REL.inquiry();
	if ( REL.errIsERR() )
	{
	        // on exception
	        if ( REL.errIsNRF() )
	        {
	                PARMS.NRFS.assign( 0, VGJMath.add( this, PARMS.NRFS.longValue( 0 ), 1L ) );
	        }
	}
	PARMS.RNUM.assign( 0, 2L );
	REL.inquiry();
	if ( REL.errIsERR() )
	{
	        throw new VGJIOFailedException( this );
	}
	PARMS.RFOUND.assign( 0, REL.NAME, 0 );
	// replace number 1, delete number 2
	PARMS.RNUM.assign( 0, 1L );
	REL.update();
	if ( REL.errIsERR() )
	{
	        throw new VGJIOFailedException( this );
	}
	REL.NAME.assign( 0, "R1X" );
	REL.replace();
	if ( REL.errIsERR() )
	{
	        throw new VGJIOFailedException( this );
	}
	PARMS.RNUM.assign( 0, 2L );
	REL.update();
	if ( REL.errIsERR() )
	{
	        throw new VGJIOFailedException( this );
	}
	REL.delete();
	if ( REL.errIsERR() )
	{
	        throw new VGJIOFailedException( this );
	}
	// number 0 is not found and sets the position before the first record; scan to the end
	PARMS.RNUM.assign( 0, 0L );
	REL.inquiry();
	if ( REL.errIsERR() )
	{
	        // on exception
	        if ( REL.errIsNRF() )
	        {
	                PARMS.NRFS.assign( 0, VGJMath.add( this, PARMS.NRFS.longValue( 0 ), 1L ) );
	        }
	}
	REL.scan();
	if ( REL.errIsERR() )
	{
	        // on exception
	}
	while ( !REL.errIsEOF() )
	{
		PARMS.RSUM.assign( 0, VGJMath.add( this, PARMS.RSUM.longValue( 0 ), PARMS.RNUM.longValue( 0 ) ) );
		PARMS.RLAST.assign( 0, REL.NAME, 0 );
		REL.scan();
		if ( REL.errIsERR() )
		{
		        // on exception
		}
	}
	// keys DDD, BBB, AAA added out of key order
	IDX.KEY.assign( 0, "DDD" );
	IDX.NAME.assign( 0, "N4" );
	IDX.add();
	if ( IDX.errIsERR() )
	{
	        throw new VGJIOFailedException( this );
	}
	IDX.KEY.assign( 0, "BBB" );
	IDX.NAME.assign( 0, "N2" );
	IDX.add();
	if ( IDX.errIsERR() )
	{
	        throw new VGJIOFailedException( this );
	}
	IDX.KEY.assign( 0, "AAA" );
	IDX.NAME.assign( 0, "N1" );
	IDX.add();
	if ( IDX.errIsERR() )
	{
	        throw new VGJIOFailedException( this );
	}
	// adding key AAA again is a duplicate, key CCC is not found
	IDX.NAME.assign( 0, "X1" );
	IDX.add();
	if ( IDX.errIsERR() )
	{
	        // on exception
	        if ( IDX.errIsDUP() )
	        {
	                PARMS.DUPS.assign( 0, VGJMath.add( this, PARMS.DUPS.longValue( 0 ), 1L ) );
	        }
	}
	IDX.KEY.assign( 0, "CCC" );
	IDX.inquiry();
	if ( IDX.errIsERR() )
	{
	        // on exception
	        if ( IDX.errIsNRF() )
	        {
	                PARMS.NRFS.assign( 0, VGJMath.add( this, PARMS.NRFS.longValue( 0 ), 1L ) );
	        }
	}
	IDX.KEY.assign( 0, "BBB" );
	IDX.inquiry();
	if ( IDX.errIsERR() )
	{
	        throw new VGJIOFailedException( this );
	}
	PARMS.IFOUND.assign( 0, IDX.NAME, 0 );
	// replace key AAA, delete key BBB
	IDX.KEY.assign( 0, "AAA" );
	IDX.update();
	if ( IDX.errIsERR() )
	{
	        throw new VGJIOFailedException( this );
	}
	IDX.NAME.assign( 0, "N1X" );
	IDX.replace();
	if ( IDX.errIsERR() )
	{
	        throw new VGJIOFailedException( this );
	}
	IDX.KEY.assign( 0, "BBB" );
	IDX.update();
	if ( IDX.errIsERR() )
	{
	        throw new VGJIOFailedException( this );
	}
	IDX.delete();
	if ( IDX.errIsERR() )
	{
	        throw new VGJIOFailedException( this );
	}
	// a blank key is not found and sets the position before the first key; scan to the end
	IDX.KEY.assign( 0, " " );
	IDX.inquiry();
	if ( IDX.errIsERR() )
	{
	        // on exception
	        if ( IDX.errIsNRF() )
	        {
	                PARMS.NRFS.assign( 0, VGJMath.add( this, PARMS.NRFS.longValue( 0 ), 1L ) );
	        }
	}
	IDX.scan();
	if ( IDX.errIsERR() )
	{
	        // on exception
	}
	while ( !IDX.errIsEOF() )
	{
		PARMS.ICOUNT.assign( 0, VGJMath.add( this, PARMS.ICOUNT.longValue( 0 ), 1L ) );
		PARMS.ILAST.assign( 0, IDX.NAME, 0 );
		IDX.scan();
		if ( IDX.errIsERR() )
		{
		        // on exception
		}
	}
	// from the last key, a scanback reads the key before it
	IDX.scanback();
	if ( IDX.errIsERR() )
	{
	        throw new VGJIOFailedException( this );
	}
	PARMS.IBACK.assign( 0, IDX.NAME, 0 );
	// a close after the end of file and after a record not found ends well; a scan after it reads the first record
	REL.close();
	if ( REL.errIsERR() )
	{
	        throw new VGJIOFailedException( this );
	}
	REL.scan();
	PARMS.RFIRST.assign( 0, REL.NAME, 0 );
	IDX.KEY.assign( 0, "BBB" );
	IDX.inquiry();
	IDX.close();
	if ( IDX.errIsERR() )
	{
	        throw new VGJIOFailedException( this );
	}
	IDX.scan();
	PARMS.IFIRST.assign( 0, IDX.NAME, 0 );
	funcPop();
}
}
