package com.ibm.vgj.cso;

import ejb.container.HomeStub;
import ejb.container.SessionContainer;

/**
 * The home stub a deploy tool writes for the session bean of CSOTPGM.
 */
public class _CsotpgmEJBHome_Stub extends HomeStub implements CsotpgmEJBHome
{
	public CsotpgmEJB create() throws javax.ejb.CreateException
	{
		return (CsotpgmEJB) SessionContainer.create(CsotpgmEJB.class, CsotpgmEJBBean.class, this);
	}
}
