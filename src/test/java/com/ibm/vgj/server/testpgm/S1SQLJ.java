package com.ibm.vgj.server.testpgm;

import com.ibm.vgj.server.*;
import com.ibm.vgj.wgs.*;

/**
 * S1SQL generated for J2EE: its properties and data source come from JNDI.
 */
public class S1SQLJ extends S1SQL
{
public S1SQLJ( VGJServerRunUnit sru ) throws VGJException
{
	super( sru );
}
public static boolean isJ2EE()
{
	return true;
}
}
