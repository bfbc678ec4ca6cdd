package com.ibm.vgj.cso;

/**
 * Session bean of CSOTPGM, as the EJB generator writes it (without the typed call method).
 */
public class CsotpgmEJBBean
	extends CSOSupportSessionBean
	implements javax.ejb.SessionBean
{
	public static final String programName = "CSOTPGM";
}
