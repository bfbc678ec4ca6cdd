package com.ibm.vgj.cso;

/**
 * Remote interface of the session bean of CSOTPGM, as the EJB generator writes it (without the
 * typed call method, which these tests do not use).
 */
public interface CsotpgmEJB
	extends javax.ejb.EJBObject, com.ibm.vgj.cso.CSOSupportSession
{
}
