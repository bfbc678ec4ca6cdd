/*
 * Base for generators that print runtime settings for one program. Each setting method reads a
 * value from the context's options, from the program, or from the serverName and databaseName
 * fields, and passes it to the subclass's printValue, which decides how it is written. Subclasses
 * supply perform and must set program, context, out and those fields before these methods are
 * called. resourceAssociations delegates each logical file to the action the subclass returns.
 */
package com.ibm.etools.egl.generation.java;

import com.ibm.etools.egl.compiler.lookup.LogicalFile;
import com.ibm.etools.egl.compiler.lookup.LogicalFileManager;
import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.generation.base.Action;

import java.util.HashMap;
import java.util.Iterator;

public abstract class SettingsGenerator extends JavaGenerator implements Action {

	protected Program program;
	protected Context context;
	/**
	 * Not assigned here; a subclass must set serverName and databaseName before serverName() or
	 * databaseName() prints them.
	 */
	protected String serverName;
	protected String databaseName;

	/* (non-Javadoc)
	 * @see com.ibm.etools.egl.generation.base.Action#perform(java.lang.Object, java.lang.Object)
	 */
	abstract public void perform(Object target, Object context) throws Exception;

	protected abstract Action getResourceAssociationAction() throws Exception;

	/**
	 * The timeout integer is printed as its decimal string, for example 30 becomes "30".
	 */
	public void cicsj2cTimeout() throws Exception {
		printValue(out, Integer.toString(context.getOptions().getCicsj2cTimeout()));
	}

	public void databaseName() throws Exception {
		printValue(out, databaseName);
	}

	public void decimalSymbol() throws Exception {
		printValue(out, context.getOptions().getDecimalSymbol());
	}

	/**
	 * Date masks are a map keyed by the target NLS code, and each value is a per-locale map. A
	 * missing outer map, locale entry or longGregorianMask key gives null, and longGregorianMask
	 * still passes that null to printValue.
	 */
	public String getLongGregorianMask() throws Exception {
		HashMap allMasks = context.getOptions().getDateMasks();
		if (allMasks == null)
			return null;
		HashMap localeMasks = (HashMap) allMasks.get(context.getOptions().getTargetNLS());
		if (localeMasks == null)
			return null;
		Object longGregorianMask = localeMasks.get("longGregorianMask");
		if (longGregorianMask != null)
			return longGregorianMask.toString();
		return null;
	}

	/**
	 * Same lookup as getLongGregorianMask, but for the longJulianMask key.
	 */
	public String getLongJulianMask() throws Exception {
		HashMap allMasks = context.getOptions().getDateMasks();
		if (allMasks == null)
			return null;
		HashMap localeMasks = (HashMap) allMasks.get(context.getOptions().getTargetNLS());
		if (localeMasks == null)
			return null;
		Object longJulianMask = localeMasks.get("longJulianMask");
		if (longJulianMask != null)
			return longJulianMask.toString();
		return null;
	}

	/**
	 * Unlike the other settings, linkage is printed only when set; a null option leads to no
	 * printValue call.
	 */
	public void linkageOptions() throws Exception {
		String linkageOptions = context.getOptions().getLinkage();
		if (linkageOptions != null)
			printValue(out, linkageOptions);
	}

	public void longGregorianMask() throws Exception {
		printValue(out, getLongGregorianMask());
	}

	public void longJulianMask() throws Exception {
		printValue(out, getLongJulianMask());
	}

	public void nlsCode() throws Exception {
		printValue(out, context.getOptions().getTargetNLS());
	}

	public abstract void printValue(TabbedWriter out, String str) throws Exception;

	/**
	 * Runs only when the resource-associations option is non-null. The action is fetched once and
	 * reused: a program with three logical files triggers three perform calls, each with that
	 * file's association and the shared context.
	 */
	public void resourceAssociations() throws Exception {
		if (context.getOptions().getResourceAssociations() != null) {
			Action raGen = getResourceAssociationAction();
			// Get the files used by this program
			LogicalFileManager lfm = program.getLogicalFileManager();
			Iterator iter = lfm.getLogicalFileList().iterator();
			while (iter.hasNext()) {
				LogicalFile lf = (LogicalFile) iter.next();
				raGen.perform(lf.getResourceAssociation(), context);
			}
		}
	}

	public void serverName() throws Exception {
		printValue(out, serverName);
	}

	public void sqlDB() throws Exception {
		printValue(out, context.getOptions().getSqlDB());
	}

	public void sqlID() throws Exception {
		printValue(out, context.getOptions().getSqlID());
	}

	public void sqlPassword() throws Exception {
		printValue(out, context.getOptions().getSqlPassword());
	}

	public void validationDriver() throws Exception {
		printValue(out, context.getOptions().getSqlJDBCDriverClass());
	}
}
