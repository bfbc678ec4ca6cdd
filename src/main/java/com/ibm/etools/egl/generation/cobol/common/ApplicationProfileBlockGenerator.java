package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.lookup.CallLinkageBinding;
import com.ibm.etools.egl.compiler.lookup.LinkageBinding;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.ProgramInfo;
import com.ibm.etools.egl.generation.cobol.info.SqlRecordInfo;
import com.ibm.etools.egl.generation.cobol.template.ApplicationProfileBlockTemplates;

import java.text.SimpleDateFormat;

/**
 * Each method prints one profile-block field when the template calls it back. All of them read
 * fields set by doPerform, so none can run before it.
 */
public class ApplicationProfileBlockGenerator extends COBOLGenerator implements CobolConstants, ApplicationProfileBlockTemplates.Interface, Action {
protected Context context;
protected Program program;
protected ProgramInfo programInfo;
protected COBOLWriter writer;
protected CallLinkageBinding linkage;
/**
 * The application type.
 */
public void applicationType() throws Exception {
	// Called batch programs are type 3; every other program is type 2.
	if (program.isCalledBatch()) {
		writer.print(Integer.toString(3));
	} else {
		writer.print(Integer.toString(2));
	}
}
/**
 * The currency symbol.
 */
public void currencySymbol() throws Exception {

	// The currency symbol field is always a single space.
	writer.print(" ");
}
/**
 * The date.
 */
public void date() throws Exception {
	// Always eight digits: a four-digit year, a two-digit month and a two-digit day.
	SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
	writer.print(formatter.format(new java.util.Date()));
}
/**
 * The decimal point.
 */
public void decimalPoint() throws Exception {
	writer.print(context.getOptions().getDecimalPoint());
}
/**
 * Generates the application profile block for a program.
 * @param source com.ibm.etools.egl.compiler.parts.Program
 * @param theContext com.ibm.etools.egl.generation.cobol.Context
 */
public void doPerform(Object source, Object theContext) throws Exception {
	program = (Program) source;
	context = (Context) theContext;
	writer = context.getWriter();
	
	// The program's info must already be in the context; it supplies the static-call, SQL and
	// traceback fields.
	programInfo = (ProgramInfo) context.getInfo(program);
	// Use CallLinkageBinding to get the program call parameters.
	linkage = program.getLinkageManager().getCallLinkage(((Part) program).getName()).getCallLinkageBinding();
	
	ApplicationProfileBlockTemplates.genApplicationProfileBlock(this, writer);
}
/**
 * The execution mode.
 */
public void executionMode() throws Exception {
	writer.print(1);
}
/**
 * The print file.
 */
public void ezeprintFile() throws Exception {
	writer.print("SPACES");
}
/**
 * Whether the program has a static call.
 */
public void hasStaticCall() throws Exception {
	if (programInfo.hasStaticCall()) {
		writer.print("Y");
	} else {
		writer.print("N");
	}
}
/**
 * The input edit in only.
 */
public void inputEditInOnly() throws Exception {
	writer.print("N");
}
/**
 * the linkage type.
 */
public void linkageType() throws Exception {

	 int linkType = 0;
     // A remote linkage is code 3 whatever its link type is, and an unrecognized link type prints
     // 0. Matching ignores case.
     if (((LinkageBinding) linkage).isRemote()) {
	     linkType = 3;
     }
	 else if ( linkage.getLinkType().equalsIgnoreCase("STATIC") ) {
	     linkType = 1;
	 }
	 else if ( linkage.getLinkType().equalsIgnoreCase("DYNAMIC") ) {
	     linkType = 2;
	 }
	 else if ( linkage.getLinkType().equalsIgnoreCase("CICSLINK") ) {
	     linkType = 4;
	 }
	 writer.print(linkType);
}
/**
 * The math type.
 */
public void mathType() throws Exception {
	writer.print(context.getOptions().getMath());
}
/**
 * The parameter form.
 */
public void parmForm() throws Exception {
 
	 int parmForm = 0;
	 // Parameter forms are matched ignoring case, so at most one test succeeds; any other form
	 // prints 0.
	 if ( linkage.getParmForm().equalsIgnoreCase("COMMPTR") ) {
	     parmForm = 1;
	 }
	 if ( linkage.getParmForm().equalsIgnoreCase("COMMDATA") ) {
        parmForm = 2;
	 }
	 if ( linkage.getParmForm().equalsIgnoreCase("OSLINK") ) {
        parmForm = 3;
	 }
	 if ( linkage.getParmForm().equalsIgnoreCase("CICSOSLINK") ) {
		parmForm = 4;
	 }
	 writer.print(parmForm);
}
/**
 * The program name.
 */
public void programName() throws Exception {
	writer.print(context.getInfo(program).getAlias());
}
/**
 * The SPA size.
 */
public void spaSize() throws Exception {
	writer.print(0);
}
/**
 * The number of SQL cursor control blocks.
 */
public void SQLCursorControlBlocks() throws Exception {
	// Count SQL records.
	int number = SqlRecordInfo.getNumberOfRecords() - 1;
	// One extra block is counted when the program requires SQL prepare.
	if (programInfo.requiresSqlPrepare()) {
		number++;
	}
	writer.print(number);
}
/**
 * The Target NLS.
 */
public void targetNLS() throws Exception {
	writer.print(context.getOptions().getTargetNLS());
}
/**
 * The target system.
 */
public void targetSystem() throws Exception {
	writer.print(context.getOptions().getSystem());
}
/**
 * The thousand mark.
 */
public void thousandMark() throws Exception {
	writer.print(context.getOptions().getThousandsSeparator());
}
/**
 * The time.
 */
public void time() throws Exception {
	SimpleDateFormat formatter = new SimpleDateFormat("HHmmssSS");
	StringBuffer buffer = new StringBuffer(formatter.format(new java.util.Date()));
	// Pattern letter S is milliseconds and can produce three digits: 14:03:07.123 formats as
	// 140307123, and cutting it to 8 characters gives 14030712.
	if (buffer.length() > 8) {
		buffer.setLength(8);
	}
	writer.print(buffer.toString());
}
/**
 * The traceback stack size.
 */
public void tracebackSize() throws Exception {
	writer.print(programInfo.getTracebackStackSize());
}
/**
 * The TWA offset.
 */
public void TWAOffset() throws Exception {
	writer.print("0");
}
/**
 * Uses PF Equate.
 */
public void usePFEquate() throws Exception {
	writer.print("Y");
}
/**
 * Use SPA ADF.
 */
public void useSPAAdf() throws Exception {
	writer.print("N");
}
/**
 * Whether the program uses SQL.
 */
public void usesSQL() throws Exception {
	if (programInfo.hasSqlIO()) {
		writer.print("Y");
	} else {
		writer.print("N");
	}
}
/**
 * Use sync on DXFR.
 */
public void useSyncOnDXFR() throws Exception {
	writer.print("Y");
}
/**
 * Use sync on XFER.
 */
public void useSyncOnXFER() throws Exception {
	writer.print("N");
}
/**
 * Use system codes.
 */
public void useSystemCodes() throws Exception {
	if (context.getOptions().getSysCodes()) {
		writer.print("Y");
	} else {
		writer.print("N");
	}
}
/**
 * The version ID.
 */
public void version() throws Exception {
	needsWorkDan();
	writer.print("040405");
}
}
