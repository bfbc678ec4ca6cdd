/*
 * Unit of work backed by the local proxy superclass; rollback delegates to the inherited rollBack.
 */
package com.ibm.vgj.cso;

public class ApplicationUnitOfWork extends CSOLocalPowerServerProxy implements UnitOfWork {

    public static final String COPYRIGHT = "(C) Copyright IBM Corp. 1999";



public ApplicationUnitOfWork() throws CSOException {
	super();
}
public void finalize() throws CSOException, Throwable {
	super.finalize();
}
public void rollback() throws CSOException{
	rollBack();
}
}
