/*
 * Builds upper-case COBOL alias names for logical files, data items and parts. Each overload
 * copies the source name and maps it to upper-case letters, digits and hyphens, or to a generated
 * id for double-byte names. Where a length limit applies, it truncates the name and checks a
 * static table shared by every instance. A name already in the table, or reserved on the target
 * system, gets an EZE-prefixed unique id in front and is truncated again. Constructing an Aliaser
 * or calling reset empties the table, so aliases stay unique only between such points.
 */
package com.ibm.etools.egl.generation.cobol;

import com.ibm.etools.egl.compiler.CobolTargetSystem;
import com.ibm.etools.egl.compiler.lookup.LogicalFile;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.compiler.parts.Table;
import com.ibm.etools.egl.generation.cobol.common.COBOLGenerator;
import com.ibm.etools.egl.generation.cobol.info.PartInfo;

import java.util.HashMap;

public class Aliaser extends COBOLGenerator {
	private Context context;
	private CobolTargetSystem cobolTargetSystem ;
	/**
	 * Data items are keyed by qualified alias, other parts by bare alias; names starting with EZE
	 * are never stored.
	 */
	private static HashMap aliasTable;
	private Part part;
	private LogicalFile lf;
	private PartInfo partInfo;
	public Aliaser(Context theContext)
		throws Exception {
		super();
		context = theContext;
		aliasTable = new HashMap();
		cobolTargetSystem =
			(CobolTargetSystem) context.getOptions().getTargetSystem();
	}
	public String createAlias(LogicalFile logicalFile) throws Exception {
		lf = logicalFile;
		StringBuffer aliasName = new StringBuffer();
		int maxLength = 8;
		aliasName.append(lf.getLogicalFileName());
		upperCaseAndValidate(aliasName);
		return aliasName.toString();
	}

	public String createAlias(DataItem theDataItem, String alias)
		throws Exception {
		part = theDataItem;
		partInfo = (PartInfo) context.getInfo(theDataItem);
		StringBuffer aliasName = new StringBuffer();
		// prepend unique id
		// upper case
		// truncate to length
		int maxLength = 27;
		// Lookups use the qualifier plus a dot, so the same item name under different qualifiers
		// does not clash.
		StringBuffer alias1 = new StringBuffer(alias);
		alias1.append('.');
		// A "*" item becomes e.g. EZE5-FILLER and skips the duplicate check because maxLength is
		// zero.
		if (((Part) theDataItem).getName().equals("*")) {
			aliasName.append(this.getUniqueID(false));
			aliasName.append("FILLER");
			maxLength = 0;
		}
		else {
			aliasName.append(((Part)theDataItem).getName());
			upperCaseAndValidate(aliasName);
		}
		/* check for duplicates and reserved words */
		if (maxLength > 0) {
			setToLength(aliasName, maxLength);
			alias1.append(aliasName.toString());
			String value = (String) aliasTable.get(alias1.toString());
			if (value != null
				|| cobolTargetSystem.isReservedWord(aliasName.toString())) {
				// prepend unique id
				// truncate from right
				aliasName.insert(0, getUniqueID(false));

				// Example: if REC.CUSTOMER-NAME is already present and the part number is 5, the
				// result is EZE5-CUSTOMER-NAME, 18 characters, untouched by the 27 limit; a longer
				// name loses characters from its end.
				setToLength(aliasName, maxLength);
			}
			else if (!(aliasName.toString().startsWith("EZE")))
				aliasTable.put(alias1.toString(), aliasName.toString());
		}
		return aliasName.toString();
	}

	/**
	 * This method returns an alias name for a COBOL part.
	 */
	public String createAlias(Part thePart) throws Exception {
		part = thePart;
		partInfo = (PartInfo) context.getInfo(part);
		String value = null;
		StringBuffer aliasName = new StringBuffer();
		// prepend unique id
		// upper case
		// truncate to length
		int maxLength = 0;
		// Programs and tables keep maxLength zero, so their names never enter the duplicate check;
		// external names are used whole, other names are cut to 8 or 7 characters.
		if (part.isProgram()) {
			Program program = (Program) part;
			if (program.getExternalName() != null)
				aliasName.append(program.getExternalName());
			else {
				aliasName.append(((Part) program).getName());
				if (aliasName.length() > 8)
					aliasName.setLength(8);
			}
		}
		else if (part.isTable()) {
			Table table = (Table) part;
			if (table.getExternalName() != null)
				aliasName.append(table.getExternalName());
			else {
				aliasName.append(((Part) table).getName());
				if (aliasName.length() > 7)
					aliasName.setLength(7);
			}
		}
		else if (part.isRecord()
			|| part.isStructure()
			|| part.isFunction()) {
			// Records, structures and functions get an 18-character limit; other named parts get
			// 27.
			aliasName.append(part.getName());
			maxLength = 18;
		}
		else {
			if (part.getName().equals("*")) {
				aliasName.append(getUniqueID(false));
				aliasName.append("FILLER");
			}
			else {
				aliasName.append(part.getName());
				maxLength = 27;
			}

		}

		upperCaseAndValidate(aliasName);

		/* check for duplicates and reserved words */
		if (maxLength > 0) {
			setToLength(aliasName, maxLength);
			value = (String) aliasTable.get(aliasName.toString());
			if (value != null
				|| cobolTargetSystem.isReservedWord(aliasName.toString())) {
				// prepend unique id
				// truncate from right
				aliasName.insert(0, getUniqueID(false));

				setToLength(aliasName, maxLength);
			}
			else if (!(aliasName.toString().startsWith("EZE")))
				aliasTable.put(aliasName.toString(), aliasName.toString());
		}
		return aliasName.toString();
	}

	/**
	 * Yields "EZE", an optional "DBCS", a counter and a hyphen, e.g. EZE12-. The counter is the
	 * current part's number. Only the DataItem and Part overloads set part, so a logical-file call
	 * uses whatever part an earlier call left, or the global counter if none was set.
	 */
	private String getUniqueID(boolean hasDBCSData) throws Exception {
		StringBuffer uniqueID = new StringBuffer("EZE");
		if (hasDBCSData) {
			uniqueID.append("DBCS");
		}
		int counter;
		if (part != null) {
			partInfo = (PartInfo) context.getInfo(part);
			counter = partInfo.getPartNumber();
		}
		else {
			counter = PartInfo.getNextCounterNumber();
		}
		uniqueID.append(counter);
		uniqueID.append('-');
		return uniqueID.toString();
	}

	private boolean isValidCharacter(char character) {
		boolean rc = false;
		if (character >= '0' && character <= '9')
			rc = true;
		else if (character >= 'A' && character <= 'Z')
			rc = true;
		else if (character >= 'a' && character <= 'z')
			rc = true;
		else if (character == '-')
			rc = true;

		return rc;
	}
	public static void reset() {
		aliasTable.clear();
	}

	private void setToLength(StringBuffer aliasName, int maxLength) {
		if (aliasName.length() > maxLength)
			aliasName.setLength(maxLength);

		// A trailing hyphen becomes '1', e.g. EZE12-ABC cut to 6 gives EZE121. The buffer must be
		// non-empty, or charAt throws.
		if (aliasName.charAt(aliasName.length() - 1) == '-')
			aliasName.setCharAt(aliasName.length() - 1, '1');

	}

	private void upperCaseAndValidate(StringBuffer aliasName)
		throws Exception {
		// Uses the platform default charset: when the encoded length is exactly twice the
		// character count, the name is treated as double-byte. Otherwise it is upper-cased, and
		// each character outside A-Z, 0-9 and hyphen becomes a hyphen, so cust_no becomes CUST-NO.
		if (aliasName.length() * 2
			!= aliasName.toString().getBytes().length) {
			aliasName.replace(
				0,
				aliasName.length(),
				aliasName.toString().toUpperCase());
			for (int i = 0; i < aliasName.length(); i++) {
				char character = aliasName.charAt(i);
				if (!isValidCharacter(character))
					aliasName.setCharAt(i, '-');
			}
		}
		else {
			// double-byte name: replace it with a generated id
			aliasName.replace(0, aliasName.length(), getUniqueID(true));
		}

	}
}
