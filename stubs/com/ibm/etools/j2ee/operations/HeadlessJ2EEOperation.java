/*
 * Stand-in for the IDE (J2EE tools): an operation on J2EE projects that needs no user interface.
 */
package com.ibm.etools.j2ee.operations;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;

public abstract class HeadlessJ2EEOperation {

	public abstract void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException;
}
