/*
 * Writes small Java fragments for file record classes: a base class name for indexed, relative or
 * serial records, and a quoted logical file name. Only genFileName calls back into Interface; the
 * other three print a constant and ignore iface.
 */
package com.ibm.etools.egl.generation.java.templates;

import com.ibm.etools.egl.generation.java.TabbedWriter;

public class FileRecordTemplates {
	public static final void genBaseSpecForIndexedFileRecord(
		final Interface iface,
		final TabbedWriter buffer)
		throws Exception {
		buffer.print("VGJIndexedFileRecord");
	}

	public static final void genBaseSpecForRelativeFileRecord(
		final Interface iface,
		final TabbedWriter buffer)
		throws Exception {
		buffer.print("VGJRelativeFileRecord");
	}

	public static final void genBaseSpecForSerialFileRecord(
		final Interface iface,
		final TabbedWriter buffer)
		throws Exception {
		buffer.print("VGJSerialFileRecord");
	}

	/**
	 * The leading comma lets this follow earlier constructor arguments, giving ", \"NAME\"" when
	 * logicalFileName prints NAME to the same buffer.
	 */
	public static final void genFileName(
		final Interface iface,
		final TabbedWriter buffer)
		throws Exception {
		buffer.print(", \"");
		iface.logicalFileName();
		buffer.print("\"");
	}
	public interface Interface {
		public void logicalFileName() throws Exception;
	}
}
