package com.ibm.vgj.cso;

import com.ibm.vgj.server.*;
import com.ibm.vgj.wgs.*;

/**
 * A called program shaped like the Java generator's output: it doubles its BIN(9) parameter,
 * adds one, and answers its CHA(10) parameter with "HELLO" and the first letters it got.
 */
public class CSOTPGM extends VGJCalledApp
{
        public VGJCha NAME;        // CHA(10)
        public VGJBin4Int COUNT;   // BIN(9)

public CSOTPGM() throws VGJException
{
	super( "CSOTPGM", false, 0 );
	initCSOTPGM();
}

public CSOTPGM( VGJServerRunUnit sru ) throws VGJException
{
	super( sru, "CSOTPGM", 0 );
	initCSOTPGM();
}
public void initCSOTPGM() throws VGJException
{
        NAME = new VGJCha ( "NAME", this, null, VGJDataItem.LEVEL_77, 1, 10, 0, 0, 10 );
        COUNT = new VGJBin4Int ( "COUNT", this, null, VGJDataItem.LEVEL_77, 1, 4, 0, 0 );
}
public CSOParameter[] getCalledParameters()
{
	return new CSOParameter[] { NAME, COUNT, };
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
	// NAME = "HELLO " + NAME[1:4];
	NAME.assign( 0, "HELLO " + NAME.toString( 0 ).substring( 0, 4 ) );
	// COUNT = COUNT * 2 + 1;
	COUNT.assign( 0, VGJMath.add( this, VGJMath.mult( this, COUNT.longValue( 0 ), 2L ), 1L ) );
	funcPop();
}
}
