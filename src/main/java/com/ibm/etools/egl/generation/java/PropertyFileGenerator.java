/*
 * Writes a program's properties file, named from the program's external name or else its part
 * name. Any existing file of that name is copied first, and then PropertyFileTemplates calls back
 * the methods here to add entries. Each entry method compares its option value against the old
 * file through propertyExistsWithSameValue: it skips an unchanged key, writes an entry for a set
 * value, and writes the no-value template only when there was no earlier file. originalProperties
 * is the shared state: perform resets it, loadPropertiesAndGetContents fills it and the checks
 * read it, so perform must run before any template callback.
 */
package com.ibm.etools.egl.generation.java;

import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.java.templates.PropertyFileTemplates;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

/**
 * Generates or refreshes a named properties file for the current program.
 */
public class PropertyFileGenerator extends SettingsGenerator implements PropertyFileTemplates.Interface {
	/**
	 * Properties read from the file left by an earlier build, or null when there was none; null is
	 * what lets the no-value and trace templates run.
	 */
	protected Properties originalProperties = null;

public PropertyFileGenerator() {
	super();
}
public void cicsTimeout() throws Exception {
	String key = "cso.cicsj2c.timeout";
	int timeout = context.getOptions().getCicsj2cTimeout();
	// With an earlier file, an equal value means the copied entry is kept as it is; e.g. a timeout
	// of 30 with an old entry of 30 writes nothing.
	if (propertyExistsWithSameValue(key, new Integer(timeout).toString()))
		return;
	// A negative timeout counts as unset, so only zero or more gets an entry.
	if (timeout >= 0) {
		PropertyFileTemplates.genCicsj2cTimeout(this, out);
	} else if (originalProperties == null) {
		PropertyFileTemplates.genNoCicsj2cTimeout(this, out);
	}
}
public void datemaskGregorianLong() throws Exception {
	String key = "vgj.datemask.gregorian.long." + context.getOptions().getTargetNLS();
	String mask = getLongGregorianMask();
	if (propertyExistsWithSameValue(key, mask))
		return;
	// Blank or null masks count as unset; the no-value template goes only into a fresh file, so a
	// rebuilt file gets no extra no-value entry.
	if (mask != null && mask.trim().length() > 0) {
		PropertyFileTemplates.genDatemaskGregorianLong(this, out);
	} else if (originalProperties == null) {
		PropertyFileTemplates.genNoDatemaskGregorianLong(this, out);
	}
}
public void datemaskJulianLong() throws Exception {
	String key = "vgj.datemask.julian.long." + context.getOptions().getTargetNLS();
	String mask = getLongJulianMask();
	if (propertyExistsWithSameValue(key, mask))
		return;
	if (mask != null && mask.trim().length() > 0) {
		PropertyFileTemplates.genDatemaskJulianLong(this, out);
	} else if (originalProperties == null) {
		PropertyFileTemplates.genNoDatemaskJulianLong(this, out);
	}
}
public void dataSourceName() throws Exception {
	String name = context.getOptions().getSqlDB();
	// Delegates to sqlDB only for a non-blank database name; a blank or null name writes nothing
	// here.
	if (name != null && name.trim().length() > 0) {
		sqlDB();
	}
}
public void defaultDatabase() throws Exception {
	String name = context.getOptions().getSqlDB();
	if (propertyExistsWithSameValue("vgj.jdbc.default.database", name))
		return;
	if (name != null && name.trim().length() > 0) {
		PropertyFileTemplates.genDefaultDatabase(this, out);
	} else if (originalProperties == null) {
		PropertyFileTemplates.genNoDefaultDatabase(this, out);
	}
}
public void defaultDatabasePassword() throws Exception {
	String password = context.getOptions().getSqlPassword();
	if (propertyExistsWithSameValue("vgj.jdbc.default.database.user.password", password))
		return;
	if (password != null && password.trim().length() > 0) {
		PropertyFileTemplates.genDefaultDatabasePassword(this, out);
	} else if (originalProperties == null) {
		PropertyFileTemplates.genNoDefaultDatabasePassword(this, out);
	}
}
public void defaultDatabaseUser() throws Exception {
	String name = context.getOptions().getSqlID();
	if (propertyExistsWithSameValue("vgj.jdbc.default.database.user.id", name))
		return;
	if (name != null && name.trim().length() > 0) {
		PropertyFileTemplates.genDefaultDatabaseUser(this, out);
	} else if (originalProperties == null) {
		PropertyFileTemplates.genNoDefaultDatabaseUser(this, out);
	}
}
public void ezeconctDatabase() throws Exception {
	HashMap databases = context.getOptions().getDatabases();
	if (databases == null)
		return;
	// An empty map writes the no-value template only for a fresh file, while a null map writes
	// nothing at all.
	if (databases.size() == 0) {
		if (originalProperties == null)
			PropertyFileTemplates.genNoEzeconctDatabase(this, out);
		return;
	} 
	Set keys = databases.keySet();
	for (Iterator i = keys.iterator(); i.hasNext();) {
		// serverName and databaseName are inherited fields set before each template call, so the
		// template gets the current map entry; unchanged entries are skipped one by one.
		serverName = (String) i.next();
		String key = "vgj.jdbc.database." + serverName;
		databaseName = (String) databases.get(serverName);
		if (propertyExistsWithSameValue(key, databaseName))
			continue;
		PropertyFileTemplates.genEzeconctDatabase(this, out);
	}
}
protected Action getResourceAssociationAction() throws Exception {
	ResourceAssociationPropertyGenerator raGen = (ResourceAssociationPropertyGenerator) context.getFactory().getAction("RESOURCE_ASSOCIATION_PROPERTIES");
	// Passes the loaded properties on so the resource association generator can make the same
	// keep-or-write decisions against the old file.
	raGen.setOriginalProperties(originalProperties);
	return raGen;
}
public void jdbcDrivers() throws Exception {
	// Unlike most entries, only null counts as unset here, so a blank driver class is still
	// written.
	if (propertyExistsWithSameValue("vgj.jdbc.drivers", context.getOptions().getSqlJDBCDriverClass()))
		return;
	if (context.getOptions().getSqlJDBCDriverClass() != null) {
		PropertyFileTemplates.genJdbcDrivers(this, out);
	} else if (originalProperties == null) {
		PropertyFileTemplates.genNoJdbcDrivers(this, out);
	}
}
public void linkage() throws Exception {
	if(context.getOptions().getLinkage() != null) {
		String linkage = context.getOptions().getLinkage();
		// The key is built from the linkage value, and the stored value must equal that same
		// value; e.g. linkage X is skipped only when cso.linkageOptions.X already holds X.
		String key = "cso.linkageOptions." + linkage;
		if(propertyExistsWithSameValue(key, linkage))
			return;
		PropertyFileTemplates.genLinkageOptions(this, out);
	} else if (originalProperties == null) {
		PropertyFileTemplates.genNoLinkageOptions(this, out);
	}	
}
protected String loadPropertiesAndGetContents(File file) throws Exception {
	// Returns null for a null or missing file and leaves originalProperties untouched; perform has
	// already set it to null.
	if (file == null) return null;
	if (!file.exists()) return null;
	String result = null;
	// load properties, if entries for same program exist
	// then we update the value
	// new entries, if any, are appended to the end of the file
	FileInputStream in = new FileInputStream(file);
	try {
		originalProperties = new Properties();
		// Properties.load keeps the last value for a repeated key, so an entry appended after the
		// copied old content wins over the older one when the file is read back.
		originalProperties.load(in);
	} finally {
		in.close();
	}

	// read file
	char[] chars = new char[((int) file.length())];
	// The file is read a second time as text so the old lines, comments included, can be copied
	// back as they are.
	FileReader reader = new FileReader(file);
	try {
		reader.read(chars);
	} finally {
		reader.close();
	}
	result = new String(chars);
	// Surrounding whitespace is dropped and one newline is added, so appended entries start on
	// their own line.
	result = result.trim() + "\n";
	return result;
}
public void nlsCodeEntry() throws Exception {
	// Written whenever it differs; there is no no-value variant, so a fresh file always gets it.
	if (!propertyExistsWithSameValue("vgj.nls.code", context.getOptions().getTargetNLS())) {
		PropertyFileTemplates.genNLSCode(this, out);
	}
}
public void nlsNumberDecimal() throws Exception {
	String symbol = context.getOptions().getDecimalSymbol();
	if (propertyExistsWithSameValue("vgj.nls.number.decimal", symbol))
		return;
	if (symbol != null) {
		PropertyFileTemplates.genNLSNumberDecimal(this, out);
	} else if (originalProperties == null) {
		PropertyFileTemplates.genNoNLSNumberDecimal(this, out);
	}
}
/**
 * Processes a program - output is a properties file for the program.
 * @param target a Program
 * @param ctxt an instance of Context
 */
public void perform(Object target, Object ctxt) throws Exception {
	this.program = (Program) target;
	context = (Context) ctxt;
	// Reset so that properties from a program handled earlier by this instance don't decide what
	// is written for this one.
	originalProperties = null;
	String propFileName = null;
	if (program.getExternalName() == null) {
		propFileName = ((Part) program).getName() + ".properties";
	} else {
		propFileName = program.getExternalName() + ".properties";
	}

	File propFile = CommonUtilities.getFileIfExists(propFileName, context.getOptions());
	// The old file is read before the writer for the same name is created. Its content is printed
	// first, and the templates then append only new or changed entries.
	String currentPropertiesContent = loadPropertiesAndGetContents(propFile);
	context.addGeneratedFile(propFileName);
	out = CommonUtilities.createTabbedWriter(propFileName, context.getOptions());
	out.setAutoIndent(false); // this will maintain our line feeds as in the template
	context.setWriter(out);
	// this prints the file from previous build,
	// provided there is one
	if (currentPropertiesContent != null) {
		out.print(currentPropertiesContent);
	}
	PropertyFileTemplates.genProperties(this, out);
	CommonUtilities.closeTabbedWriter(out, context.getOptions());
}
public void printValue(TabbedWriter out, String value) throws Exception {
	// Escapes the value for properties-file syntax: a backslash is doubled, and any character
	// above 0x7F becomes backslash-u plus four lowercase hex digits. Example: é (0xE9) turns into
	// a backslash, u, the padding 00 and then e9.
	StringBuffer sb = new StringBuffer(value);
	for (int i = 0, n = value.length(); i < n; i++) {
		char c = sb.charAt(i);
		if (c == '\\') {
			// i is moved onto the inserted backslash so that the loop's i++ steps over it and it
			// isn't doubled again; n grows to match the longer buffer.
			sb.insert(++i, '\\');
			n++;
		} else {
			if (c > 0x007F) {
				sb.setCharAt(i, '\\');
				sb.insert(i + 1, 'u');
				String hex = Integer.toHexString(c);
				int padding = 0;
				// Padding brings the hex digits to four: two zeros below 0x100, one zero below
				// 0x1000, and none otherwise.
				if (c < 0x0100) {
					sb.insert(i + 2, "00");
					padding = 2;
				} else {
					if (c < 0x1000) {
						sb.insert(i + 2, '0');
						padding = 1;
					}
				}
				sb.insert(i + 2 + padding, hex);
				// The original character became the backslash, so five characters were added;
				// skipping five lands i on the last hex digit.
				i += 5;
				n += 5;
			}
		}
	}
	out.print(sb.toString());
}
protected boolean propertyExistsWithSameValue(String key, String value) {
	if (originalProperties != null) {
		// With no earlier file this always returns false, so every entry is written. A null value
		// matches only when the key is absent; otherwise both sides are trimmed, so 30 and " 30 "
		// match.
		if (value == null)
			return originalProperties.get(key) == null;
		else {
			value = value.trim();
			return originalProperties.get(key) != null && ((String) originalProperties.get(key)).trim().equals(value);
		}
	}
	return false;
}
public void traceOption() throws Exception {
	// Trace settings are written only into a fresh file; an existing file keeps whatever trace
	// entries it already had.
	if (originalProperties == null) {
		PropertyFileTemplates.genTraceDeviceOption(this, out);
	}
}
public void traceSpec() throws Exception {
	if (originalProperties == null) {
		PropertyFileTemplates.genTraceDeviceSpec(this, out);
	}
}
public void traceType() throws Exception {
	if (originalProperties == null) {
		PropertyFileTemplates.genTraceType(this, out);
	}
}
}
