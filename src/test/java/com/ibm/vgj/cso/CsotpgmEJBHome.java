package com.ibm.vgj.cso;

/**
 * Home interface of the session bean of CSOTPGM, as the EJB generator writes it.
 */
public interface CsotpgmEJBHome
	extends javax.ejb.EJBHome
{
	CsotpgmEJB create( )
		throws javax.ejb.CreateException, java.rmi.RemoteException;
}
