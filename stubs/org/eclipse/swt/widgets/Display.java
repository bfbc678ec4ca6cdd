/*
 * Stand-in for the IDE (SWT): the user interface thread. There is no window system here, so the
 * calling thread serves as the user interface thread.
 */
package org.eclipse.swt.widgets;

public class Display {

	private static final Display display = new Display();

	public static Display getDefault() {
		return display;
	}

	/**
	 * Runs the runnable and returns when it is done.
	 */
	public void syncExec(Runnable runnable) {
		synchronized (this) {
			runnable.run();
		}
	}
}
