/*
 * Generates the Java wrapper class for one EGL program: perform builds the parameter field list,
 * looks up the program's call linkage, opens a tabbed writer for <programClassName>Wrapper.java
 * and passes itself to ProgramWrapperTemplates.genProgramWrapper. The class implements the
 * templates' Interface, so the templates can call back into the public no-argument methods here,
 * each of which writes one fragment (names, linkage settings, parameter lists, doc comments) to
 * the inherited writer out. These callbacks rely on state that perform sets first: program,
 * context, callLinkBinding and the inherited fields array. The parameter loops move the inherited
 * currentIndex so that per-field callbacks such as dataStructureType read the current field. After
 * the wrapper file is written, either a session EJB or separate data-structure wrappers are
 * generated.
 */
package com.ibm.etools.egl.generation.java.wrappers;

import com.ibm.etools.egl.compiler.ast.Declaration;
import com.ibm.etools.egl.compiler.lookup.CallLinkage;
import com.ibm.etools.egl.compiler.lookup.CallLinkageBinding;
import com.ibm.etools.egl.compiler.lookup.EJBCallLinkageBinding;
import com.ibm.etools.egl.compiler.lookup.LinkageManager;
import com.ibm.etools.egl.compiler.lookup.PartBinding;
import com.ibm.etools.egl.compiler.lookup.ProgramBinding;
import com.ibm.etools.egl.compiler.parts.Function;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.generation.java.CommonUtilities;
import com.ibm.etools.egl.generation.java.Context;
import com.ibm.etools.egl.generation.java.EJBUtilities;
import com.ibm.etools.egl.generation.java.TabbedWriter;
import com.ibm.etools.egl.generation.java.info.ProgramInfo;
import com.ibm.etools.egl.generation.java.wrappers.templates.ProgramWrapperTemplates;
import com.ibm.etools.egl.generation.java.wrappers.templates.WrapperDocTemplates;

public class ProgramWrapperGenerator extends JavaWrapperGenerator implements ProgramWrapperTemplates.Interface, WrapperDocTemplates.Interface {
	protected Program program;
	/**
	 * Call linkage of the program, set in perform before any template runs; the linkage-related
	 * callbacks read their option values from it and dereference it without a null check.
	 */
	protected CallLinkageBinding callLinkBinding;

	/**
	 * Column width used by appendSpaces.
	 */
	protected final static int MAX_TYPE_LENGTH = 40;
/**
 * Pads the string to MAX_TYPE_LENGTH characters and then adds one more space, so a string of 40 or
 * more characters gets only that single trailing space; for example "int" (3 chars) gains 37
 * spaces up to 40, then one more, giving 41.
 */
protected String appendSpaces(String originalString) {
	for(int i = originalString.length(); i < MAX_TYPE_LENGTH; i++) {
		originalString += " ";
	}
	originalString += " ";
	return originalString;
}
public void applicationDescription() throws Exception {
	// Reads the description from the program's declaration through the PartBinding view;
	// programDescription reads the same declaration through ProgramBinding.
	String description = ((Declaration)((PartBinding)program).getDeclaration()).getDescription();
	out.print(description);
}
public void callMethods() throws Exception {
	ProgramWrapperTemplates.genCallWithParameters(this,out);
}
/**
 * The runtime form is chosen only when remoteBind equals RUNTIME, ignoring case; a null or any
 * other value gets the generation-time options.
 */
public void callOptionsParameters() throws Exception {
	if (callLinkBinding.getRemoteBind() != null && callLinkBinding.getRemoteBind().equalsIgnoreCase("RUNTIME"))
		ProgramWrapperTemplates.genRuntimeCallOptions(this, out);
	else
		ProgramWrapperTemplates.genGenerationtimeCallOptions(this, out);
}
/**
 * Writes the received-parameter list as the field type, a space and whatever newFieldAlias writes,
 * with a comma and line break between entries. The indent is pushed once, before the second entry,
 * and popped at the end only when there were at least two, so pushes and pops stay balanced; with
 * three fields the second and third lines are indented one level. With no fields only an empty
 * line is written.
 */
public void callParametersReceived() throws Exception {
	// Uses the inherited cursor rather than a local counter, so code that reads currentIndex
	// during the loop sees the field being written.
	currentIndex = 0;
	while (currentIndex < fields.length) {
		if (currentIndex > 0) {
			out.println(",");
			if (currentIndex == 1) out.pushIndent();
		}
		out.print(fields[currentIndex].getFieldTypeAsString() + " ");
		this.newFieldAlias();
		currentIndex++;
	}
	out.println("");
	if (fields.length > 1) out.popIndent();
}
/**
 * Writes the argument list by variable name, e.g. "a, b, c" for three fields, and nothing when
 * there are no fields.
 */
public void callParametersSent() throws Exception {
	for (int i = 0; i < fields.length; i++) {
		if (i > 0) out.print(", ");
		out.print(fields[i].varName);
	}
}
/**
 * Writes one doc comment per parameter: primitive types 12, 13 and 14 get the data-structure form,
 * and all other fields are chosen by eglType. An eglType outside 0 to 9 yields no comment for that
 * field.
 */
public void commentParametersReceived() throws Exception {
	currentIndex = 0;
	while (currentIndex < fields.length) {
		if (fields[currentIndex].primitiveType == 12
			|| fields[currentIndex].primitiveType == 13
			|| fields[currentIndex].primitiveType == 14)
			WrapperDocTemplates.genCommentDataStructureParameterReceived(this, out);
		else {
				switch (fields[currentIndex].eglType) {
					case 0 :
					case 5 :
					case 6 :
					case 7 :
					case 8 :
						WrapperDocTemplates.genCommentNumericItemParameterReceived(this, out);
						break;
					case 1 :
					case 2 :
					case 3 :
					case 4 :
					case 9 :
						WrapperDocTemplates.genCommentStringItemParameterReceived(this, out);
						break;
				}
			}
		currentIndex++;
	}
}
/**
 * Only fields whose primitiveType is 12, 13 or 14 get a record-reference comment; all other fields
 * are skipped.
 */
public void commentRecordsReferenced() throws Exception {
	currentIndex = 0;
	while (currentIndex < fields.length) {
		if (fields[currentIndex].primitiveType == 12
			|| fields[currentIndex].primitiveType == 13
			|| fields[currentIndex].primitiveType == 14)
			WrapperDocTemplates.genCommentRecordReference(this, out);
		currentIndex++;
	}
}
public void constructors() throws Exception {
	ProgramWrapperTemplates.genDefaultConstructor(this, out);
	out.print("\n");
	ProgramWrapperTemplates.genConstructorWithPowerServer(this, out);
	out.print("\n");
}
public void contable() throws Exception {
	if (callLinkBinding.getConversionTable() != null) out.print(callLinkBinding.getConversionTable());
}
/**
 * Reads the field at currentIndex, so it only makes sense while one of the loops here has set that
 * cursor. Types 12 and 13 write the record constant, 14 the structure constant, and any other type
 * writes nothing.
 */
public void dataStructureType() throws Exception {
	if (fields[currentIndex].primitiveType == 12
		|| fields[currentIndex].primitiveType == 13)
		WrapperDocTemplates.genRecordConstant(this, out);
	else if (fields[currentIndex].primitiveType == 14)
		WrapperDocTemplates.genStructureConstant(this, out);
}
public void executeMethods() throws Exception {
	ProgramWrapperTemplates.genExecuteMethod(this, out);
}
public void externalname() throws Exception {
	if (callLinkBinding.getExternalName() != null) out.print(callLinkBinding.getExternalName());
}
/**
 * Must run before any template callback, since the parameter loops, innerClasses and the session
 * EJB step all read fields.
 */
protected void init() throws Exception {
	fields = ProgramWrapperUtility.buildFieldsArray(program);
}
/**
 * For each record or structure parameter, gets a generator from the context's factory, gives it
 * the class name chosen in ProgramWrapperUtility.putInClassTable and runs it on the parameter's
 * part. Types 12 and 14 use the data-structure generator, 13 uses the SQL-record generator, and
 * other types are skipped.
 */
public void innerClasses() throws Exception {
	DataStructureWrapperGenerator dataStructureWrapperGenerator;
	SQLRecordWrapperGenerator sqlRecordWrapperGenerator;

	for (int i = 0; i < fields.length; i++) {

		if (fields[i].primitiveType == 12
			|| fields[i].primitiveType == 14) {

			dataStructureWrapperGenerator =
				(DataStructureWrapperGenerator) context.getFactory().getAction("DATA_STRUCTURE_WRAPPER_GENERATOR");

			dataStructureWrapperGenerator.setWrapperClassName(fields[i].className);
			dataStructureWrapperGenerator.perform(fields[i].reference, context);
			
		}
		if (fields[i].primitiveType == 13) {

			sqlRecordWrapperGenerator =
				(SQLRecordWrapperGenerator) context.getFactory().getAction("SQL_RECORD_WRAPPER_GENERATOR");

			sqlRecordWrapperGenerator.setWrapperClassName(fields[i].className);
			
			((DataStructureWrapperGenerator)sqlRecordWrapperGenerator).perform(fields[i].reference, context);

		}
	}
}
/**
 * Writes the literal true or false, depending only on whether the linkage binding is an EJB
 * binding.
 */
public void isSessionEJB() throws Exception {		
	if (callLinkBinding instanceof EJBCallLinkageBinding)
		out.print("true");
	else	
		out.print("false");
}
public void library() throws Exception {
}
/**
 * The linkage table name comes from the generation options, not from the call linkage; nothing is
 * written when it is null.
 */
public void linkageTableName() throws Exception {
	String linkageTable = context.getOptions().getLinkage();
	if (linkageTable != null){
		out.print(linkageTable); 
	}
}
public void location() throws Exception {
	if (callLinkBinding.getLocation() != null) out.print(callLinkBinding.getLocation());
}
public void luwcontrol() throws Exception {
	// Only SERVER, compared ignoring case, selects the server form.
	if (callLinkBinding.getLuwControl() != null && callLinkBinding.getLuwControl().equalsIgnoreCase("SERVER"))
		ProgramWrapperTemplates.genLuwControlSERVER(this, out);
	else
		// Default value is CLIENT
		ProgramWrapperTemplates.genLuwControlCLIENT(this, out);
}
public void numberOfParameters() throws Exception {
	// Counts the program's declared parameters; buildFieldsArray makes one field per parameter, so
	// this equals fields.length.
	Integer numberOfParameters = new Integer(((Function)program).getParameters().length);
	out.print(numberOfParameters.toString());
}
public void parmform() throws Exception {
	// Compared ignoring case against COMMPTR and then COMMDATA.
	if (callLinkBinding.getParmForm().equalsIgnoreCase("COMMPTR"))
		ProgramWrapperTemplates.genParmFormCOMMPTR(this, out);
	else if (callLinkBinding.getParmForm().equalsIgnoreCase("COMMDATA"))
		ProgramWrapperTemplates.genParmFormCOMMDATA(this, out);
	else
		// any other parameter form is written as the integer constant 0
		out.print("0");
}
/**
 * target must be a Program and newContext a Context, or the casts throw ClassCastException.
 */
public void perform(Object target, Object newContext) throws Exception {
	program = (Program) target;
	context = (Context) newContext;

	String programClassName = JavaWrapperUtility.getProgramClassName(program);
	// The wrapper class and its file share the name <programClassName>Wrapper; for a program class
	// name Payroll the file is PayrollWrapper.java.
	wrapperClassName = programClassName + "Wrapper";

	boolean isEJBCall = EJBUtilities.isEJBCall(program);
	// Only EJB calls create the EJB project, if needed, and this happens before any file is
	// written.
	if (isEJBCall) EJBUtilities.createEJBProjectIfNecessary(context.getOptions());

	init();

		LinkageManager linkMgr = program.getLinkageManager();
		// The call linkage is looked up by the program's part name.
		CallLinkage callLink = linkMgr.getCallLinkage(((Part) program).getName());
		callLinkBinding = callLink.getCallLinkageBinding();

		// remember the previous writer and create the TabbedWriter
		TabbedWriter previousOut = context.getWriter();
		String fileName = wrapperClassName + ".java";
		// Registers the file name with the context before the writer for it is created.
		context.addGeneratedFile(fileName);
		out = CommonUtilities.createTabbedWriter(fileName, context.getOptions());
		// The context's writer points at the new file during generation; it is set back to the
		// previous writer in the catch block on failure, or at the end on success.
		context.setWriter(out);

		// send msg to listener about the progress of the build
		CommonUtilities.updateGenerationListenerStatus("1004", new String[] { ((Part)program).getName()}, context.getOptions());

		// generate the class
		try {
			ProgramWrapperTemplates.genProgramWrapper(this, out);
		} catch (Exception e) {
			context.setWriter(previousOut);
			throw e;
		} finally {
			// close the file
			CommonUtilities.closeTabbedWriter(out, context.getOptions());
		}

		// EJB linkages get a session EJB built from the same fields array; otherwise the record
		// and structure parameters become their own wrapper classes through innerClasses. Either
		// step runs after the wrapper file has been closed.
		if (callLinkBinding instanceof EJBCallLinkageBinding){
			SessionEJBGenerator sessionEJBGenerator;
			sessionEJBGenerator = (SessionEJBGenerator) context.getFactory().getAction("SESSION_EJB_GENERATOR");
			sessionEJBGenerator.setFieldInfoList(fields);
			sessionEJBGenerator.perform(program, context);
		}
		else
		innerClasses();
		// Restores the caller's writer on the success path.
		context.setWriter(previousOut);		
}
public void programAuthor() throws Exception {
	out.print(((Part) program).getAuthor());
}
public void programDate() throws Exception {
	out.print(((Part) program).getDate());
}
public void programDescription() throws Exception {
	out.print(((Declaration)((ProgramBinding)program).getDeclaration()).getDescription());
}
public void programAlias() throws Exception {
	out.print(((ProgramInfo) context.getInfo(program)).getAlias());
}
public void programName() throws Exception {
	out.print(((Part) program).getName());
}
public void programTime() throws Exception {
	out.print(((Part) program).getTime());
}
public void providerURL() throws Exception {
	// An explicit provider URL always wins. Only an EJB linkage without one gets the default, and
	// a non-EJB linkage without one writes nothing.
	if (callLinkBinding.getProviderURL() != null) {
		out.print(callLinkBinding.getProviderURL());
	} else if (callLinkBinding instanceof EJBCallLinkageBinding)
		ProgramWrapperTemplates.genDefaultProviderURL(this, out);
}
public void providerURLInitialization() throws Exception {
	if (callLinkBinding instanceof EJBCallLinkageBinding)
		ProgramWrapperTemplates.genProviderURLBlock(this, out);
}
public void remoteapptype() throws Exception {
	String pgmType = callLinkBinding.getRemotePgmType();

	// A null or EGL program type selects the EGL form and NATIVE selects the native form, both
	// ignoring case; any other value writes nothing.
	if (pgmType == null || pgmType.equalsIgnoreCase("EGL"))
		ProgramWrapperTemplates.genRemoteAppTypeEGL(this, out);
	else if (pgmType.equalsIgnoreCase("NATIVE"))
		ProgramWrapperTemplates.genRemoteAppTypeNATIVE(this, out);
}
public void remotecomtype() throws Exception {
	// RUNTIME_BIND is chosen when remoteBind is RUNTIME or no communication type is set, which
	// also keeps comType non-null in the else branch. TCPIP, CICSJ2C and DIRECT each have their
	// own form, and any other value writes nothing.
	if (callLinkBinding.getRemoteBind() != null && callLinkBinding.getRemoteBind().equalsIgnoreCase("RUNTIME")
		|| callLinkBinding.getRemoteComType() == null)
		ProgramWrapperTemplates.genRemoteComTypeRUNTIME_BIND(this, out);
	else {
		String comType = callLinkBinding.getRemoteComType();
		if (comType.equalsIgnoreCase("TCPIP"))
			ProgramWrapperTemplates.genRemoteComTypeTCPIP(this, out);
		else if (comType.equalsIgnoreCase("CICSJ2C"))
			ProgramWrapperTemplates.genRemoteComTypeCICSJ2C(this, out);
		else if (comType.equalsIgnoreCase("DIRECT"))
			ProgramWrapperTemplates.genRemoteComTypeDIRECT(this, out);
	}
}
public void serverid() throws Exception {
	if (callLinkBinding.getServerID() != null) out.print(callLinkBinding.getServerID());
}
/**
 * Writes one conversion statement per field, chosen by primitiveType, each followed by a line
 * break. Types 5 and 6 share the string/hex form and 12 to 15 share the record/structure form; all
 * other types get only the line break.
 */
public void setCSOParametersFromPrimitive() throws Exception {
	currentIndex = 0;
	while (currentIndex < fields.length) {
		switch (fields[currentIndex].primitiveType) {
			case 0 :
				ProgramWrapperTemplates.genCSOFromPrimitiveShort(this, out);
				break;
			case 1 :
				ProgramWrapperTemplates.genCSOFromPrimitiveInteger(this, out);
				break;
			case 2 :
				ProgramWrapperTemplates.genCSOFromPrimitiveLong(this, out);
				break;
			case 3 :
				ProgramWrapperTemplates.genCSOFromPrimitiveFloat(this, out);
				break;
			case 4 :
				ProgramWrapperTemplates.genCSOFromPrimitiveDouble(this, out);
				break;
			case 5 :
			case 6 :
				ProgramWrapperTemplates.genCSOFromPrimitiveStringOrHex(this, out);
				break;
			case 12 : 
			case 13 :
			case 14 :
			case 15 :
				ProgramWrapperTemplates.genCSOFromPrimitiveRecordOrStruct(this, out);				
				break;
		}
		out.print("\n");
		currentIndex++;
	}
}
/**
 * Works the other way from setPrimitiveParametersFromCSO's counterpart: here types 5 and 6 have
 * separate forms, and every type not listed, not only 12 to 15, falls to the record/structure
 * form.
 */
public void setPrimitiveParametersFromCSO() throws Exception {
	currentIndex = 0;
	while (currentIndex < fields.length) {
		switch (fields[currentIndex].primitiveType) {
			case 0 :
				ProgramWrapperTemplates.genPrimitiveShortFromCSO(this, out);
				break;
			case 1 :
				ProgramWrapperTemplates.genPrimitiveIntegerFromCSO(this, out);
				break;
			case 2 :
				ProgramWrapperTemplates.genPrimitiveLongFromCSO(this, out);
				break;
			case 3 :
				ProgramWrapperTemplates.genPrimitiveFloatFromCSO(this, out);
				break;
			case 4 :
				ProgramWrapperTemplates.genPrimitiveDoubleFromCSO(this, out);
				break;
			case 5 :
				ProgramWrapperTemplates.genPrimitiveStringFromCSO(this, out);
				break;
			case 6 :
				ProgramWrapperTemplates.genPrimitiveByteArrayFromCSO(this, out);
				break;
			default:
				ProgramWrapperTemplates.genRecordOrStructFromCSO(this, out);				
				break;

		}
		out.print("\n");
		currentIndex++;
	}
}
public void targetPackage() throws Exception {
	// The linkage's own package wins when non-empty; a null or empty one falls back to the package
	// name from the generation options.
	String packageName = callLinkBinding.getPackage();
	if (packageName != null && packageName.length() > 0)
		out.print(packageName);
	else
		out.print(context.getOptions().getPackageName());
}

}
