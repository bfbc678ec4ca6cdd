/*
 * Stand-in for the compiler front end (a host that is not available): the Java half of the README
 * example. It builds the model the front end would make of a small called batch program, of
 * its table and of its caller, and hands them to the Java generator, as the front end does after
 * binding.
 */
package com.ibm.etools.egl.compiler.example;

import com.ibm.etools.egl.compiler.CompilerOptions;
import com.ibm.etools.egl.compiler.JavaWrapperTargetSystem;
import com.ibm.etools.egl.compiler.api.Result;
import com.ibm.etools.egl.compiler.ast.CallDeclaration;
import com.ibm.etools.egl.compiler.ast.CallLinkDeclaration;
import com.ibm.etools.egl.compiler.ast.PartDeclaration;
import com.ibm.etools.egl.compiler.ast.RemoteCallDeclaration;
import com.ibm.etools.egl.compiler.ast.statements.AssignmentSource;
import com.ibm.etools.egl.compiler.ast.statements.AssignmentStatement;
import com.ibm.etools.egl.compiler.ast.statements.BinaryArithmeticExpression;
import com.ibm.etools.egl.compiler.ast.statements.Block;
import com.ibm.etools.egl.compiler.ast.statements.DataRef;
import com.ibm.etools.egl.compiler.ast.statements.IntegerLiteral;
import com.ibm.etools.egl.compiler.ast.statements.Statement;
import com.ibm.etools.egl.compiler.ast.statements.TransferStatement;
import com.ibm.etools.egl.compiler.lookup.CallLinkage;
import com.ibm.etools.egl.compiler.lookup.CallLinkageBinding;
import com.ibm.etools.egl.compiler.lookup.EJBCallLinkageBinding;
import com.ibm.etools.egl.compiler.lookup.EzeFunctionBinding;
import com.ibm.etools.egl.compiler.lookup.RemoteCallLinkageBinding;
import com.ibm.etools.egl.compiler.parts.BuildDescriptor;
import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.DataStructure;
import com.ibm.etools.egl.compiler.parts.Function;
import com.ibm.etools.egl.compiler.parts.LinkageOptions;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.compiler.parts.Table;
import com.ibm.etools.egl.compiler.parts.UIRecord;
import com.ibm.etools.egl.generation.java.EGLJavaGenerator;
import com.ibm.etools.egl.parsers.eglparser.statements.Node;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The program PAYCALC is called with the record PAYREC (name, hours, rate, pay) and works out the
 * pay from the hours and the rate. The table RATETAB lists rates by grade. The web transactions
 * CALC and CALCBIG add two numbers on the page CALCUIR.
 */
public class JavaExample {

	/** Item type codes of the front end. */
	public static final int BIN = 0, CHA = 1, NUM = 5;

	/**
	 * Names the part and gives it the declaration the parser made of it.
	 */
	public static Part declare(Part part, String name, String description) {
		part.setName(name);
		PartDeclaration declaration = new PartDeclaration();
		declaration.setName(name);
		declaration.setDescription(description);
		part.setDeclaration(declaration);
		return part;
	}

	public static DataItem item(String name, int type, int length, int decimals, int bytes) {
		DataItem item = new DataItem();
		declare(item, name, name.toLowerCase());
		item.setType(type);
		item.setLength(length);
		item.setDecimals(decimals);
		item.setBytes(bytes);
		item.setLevel(10);
		item.setOccurs(1);
		item.setNumeric(type != CHA);
		return item;
	}

	public static DataRef ref(Data item) {
		DataRef ref = new DataRef();
		ref.setBinding(item);
		return ref;
	}

	/**
	 * An assignment as the parser saw it on the given line of the program's source.
	 */
	public static AssignmentStatement assignment(DataRef target, AssignmentSource source, int line, String text) {
		AssignmentStatement statement = new AssignmentStatement(source, target);
		parsed(statement, new com.ibm.etools.egl.parsers.eglparser.statements.AssignmentStatement(), line, text);
		return statement;
	}

	/**
	 * Gives the statement the parser's node of it on the given line of the program's source.
	 */
	public static Statement parsed(Statement statement, Node node, int line, String text) {
		node.setStartLine(line);
		node.setStartColumn(3);
		node.setEndLine(line);
		node.setEndColumn(3 + text.length());
		statement.setSourceNode(node);
		statement.setSourceString(text);
		return statement;
	}

	public static Record payRecord() {
		Record record = new Record();
		declare(record, "PAYREC", "pay record");
		record.addItem(item("EMPNAME", CHA, 20, 0, 20));
		record.addItem(item("HOURS", NUM, 3, 0, 3));
		record.addItem(item("RATE", NUM, 5, 2, 5));
		record.addItem(item("PAY", NUM, 7, 2, 7));
		return record;
	}

	public static Table rateTable() {
		Table table = new Table();
		declare(table, "RATETAB", "rates by grade");
		table.addItem(item("GRADE", CHA, 1, 0, 1));
		table.addItem(item("GRADERATE", NUM, 5, 2, 5));
		table.setContents(new String[][] { { "A", "012.50" }, { "B", "015.00" }, { "C", "020.25" } });
		table.setTableType(1);
		return table;
	}

	/**
	 * The called batch program PAYCALC with its parameter record and working storage.
	 */
	public static Program payProgram() {
		Program program = new Program();
		declare(program, "PAYCALC", "works out the pay");
		program.getDeclaration().setResourceName("PAYCALC.egl");
		program.setCalled(true);
		program.setBatch(true);

		Record parm = payRecord();
		program.setParameters(new Data[] { parm });

		DataStructure ws = new Record();
		declare(ws, "PAYCALC-WS", "working storage");
		ws.addItem(item("COUNT", BIN, 9, 0, 4));
		program.setWorkingStorage(ws);
		program.setTables(new Table[] { rateTable() });

		// The build descriptor's linkage options bind the call of TAXCALC at run time.
		RemoteCallDeclaration taxCall = new RemoteCallDeclaration();
		taxCall.setPgmName("TAXCALC");
		taxCall.setExternalName("TAXCALC");
		taxCall.setRemoteBind("RUNTIME");
		taxCall.setRemoteComType("TCPIP");
		taxCall.setRemotePgmType("EGL");
		taxCall.setLocation("localhost");
		taxCall.setServerID("2001");
		taxCall.setParmForm("COMMDATA");
		CallLinkDeclaration callLink = new CallLinkDeclaration();
		callLink.setCallDeclarations(new CallDeclaration[] { taxCall, payCall() });
		LinkageOptions linkage = new LinkageOptions();
		declare(linkage, "PAYLINK", "linkage of the pay programs");
		linkage.setCallLinkDeclaration(callLink);
		BuildDescriptor buildDescriptor = new BuildDescriptor();
		declare(buildDescriptor, "PAYBD", "build descriptor");
		buildDescriptor.setLinkageOptions(linkage);
		program.getLinkageManager().setBuildDescriptor(buildDescriptor);

		// PAY = HOURS * RATE;  COUNT = COUNT + 1;
		DataItem[] items = parm.getAllItems();
		BinaryArithmeticExpression product = new BinaryArithmeticExpression();
		product.setOperator(2);
		product.setLeftSide(ref(items[1]));
		product.setRightSide(ref(items[2]));
		BinaryArithmeticExpression increment = new BinaryArithmeticExpression();
		increment.setOperator(0);
		increment.setLeftSide(ref(ws.getAllItems()[0]));
		increment.setRightSide(new IntegerLiteral("1"));
		Statement[] statements = new Statement[] {
			assignment(ref(items[3]), product, 3, "PAY = HOURS * RATE;"),
			assignment(ref(ws.getAllItems()[0]), increment, 4, "COUNT = COUNT + 1;") };
		for (int i = 0; i < statements.length; i++) {
			((AssignmentStatement) statements[i]).bindFunctions(program);
		}
		program.setStatements(statements);
		ArrayList functions = new ArrayList();
		program.setAllFunctions(functions);
		program.setFunctions(new Function[0]);
		return program;
	}

	/**
	 * The call of PAYCALC in the linkage options PAYLINK: bound at run time, by default to the
	 * TCP/IP listener of the README.
	 */
	public static RemoteCallDeclaration payCall() {
		RemoteCallDeclaration payCall = new RemoteCallDeclaration();
		payCall.setPgmName("PAYCALC");
		payCall.setExternalName("PAYCALC");
		payCall.setRemoteBind("RUNTIME");
		payCall.setRemoteComType("TCPIP");
		payCall.setLocation("localhost");
		payCall.setServerID("2001");
		payCall.setParmForm("COMMPTR");
		payCall.setPackage("egl.example");
		return payCall;
	}

	/**
	 * The called batch program PAYRUN, whose one statement calls PAYCALC with its record PAYREC
	 * as the linkage options PAYLINK bind it (at run time).
	 */
	public static Program payRunProgram() {
		Program program = payProgram();
		declare(program, "PAYRUN", "has the pay worked out");
		program.getDeclaration().setResourceName("PAYRUN.egl");
		program.setWorkingStorage(null);
		program.setTables(new Table[0]);
		RemoteCallLinkageBinding binding = new RemoteCallLinkageBinding();
		binding.setExternalName("PAYCALC");
		binding.setRemoteBind("RUNTIME");
		bind(program, binding, "COMMPTR");
		Statement call = CobolExample.callProgram("PAYCALC", new Object[] { ref(program.getParameters()[0]) }, program);
		program.setStatements(new Statement[] {
			parsed(call, new com.ibm.etools.egl.parsers.eglparser.statements.CallStatement(), 3, "call PAYCALC (PAYREC);") });
		return program;
	}

	/**
	 * PAYCALC called with EJB linkage: generated for the system JAVAWRAPPER, its wrapper calls
	 * the session bean the generator writes with it.
	 */
	public static Program ejbPayProgram() {
		Program program = payProgram();
		EJBCallLinkageBinding binding = new EJBCallLinkageBinding();
		binding.setRemoteComType("TCPIP");
		bind(program, binding, "COMMDATA");
		return program;
	}

	/** The program's linkage for calls of PAYCALC, as the front end binds it. */
	public static void bind(Program program, CallLinkageBinding binding, String parmForm) {
		binding.setProgramName("PAYCALC");
		binding.setParmForm(parmForm);
		CallLinkage linkage = new CallLinkage();
		linkage.setCallLinkageBinding(binding);
		program.getLinkageManager().getCallLinkageList().add(linkage);
	}

	/**
	 * PAYCALC as a main batch program, started on its own: PAYREC is one of its records.
	 */
	public static Program mainPayProgram() {
		Program program = payProgram();
		program.setCalled(false);
		program.setRecords(new Record[] { (Record) program.getParameters()[0] });
		program.setParameters(new Data[0]);
		return program;
	}

	/**
	 * XFER (or DXFR) to the program, with the working storage and UI record given (null for none).
	 */
	public static TransferStatement transfer(boolean dxfr, String programName, Data workingStorage, Data uiRecord, Function function) {
		TransferStatement statement = new TransferStatement();
		statement.setDxfr(dxfr);
		statement.setProgramName(programName);
		if (workingStorage != null) {
			statement.setWorkingStorage(new DataRef());
			statement.getWorkingStorage().setBinding(workingStorage);
		}
		if (uiRecord != null) {
			statement.setUiRecord(new DataRef());
			statement.getUiRecord().setBinding(uiRecord);
		}
		statement.setFunction(function);
		return statement;
	}

	/**
	 * The page of the web transactions: the numbers NUM1 and NUM2 and their sum RESULT. The edit
	 * function EZEC10 checks that NUM1 ends in its modulus 10 check digit.
	 */
	public static UIRecord calcPage() {
		UIRecord page = new UIRecord();
		declare(page, "CALCUIR", "adding page");
		page.addItem(item("NUM1", NUM, 5, 0, 5));
		page.addItem(item("NUM2", NUM, 5, 0, 5));
		page.addItem(item("RESULT", NUM, 6, 0, 6));
		Function modulus10 = new EzeFunctionBinding();
		modulus10.setName("EZEC10");
		page.getTopLevelItems()[0].setEditFunction(modulus10);
		return page;
	}

	/**
	 * A web transaction with the page CALCUIR as its first UI record and the working storage
	 * CALCWS (EXCESS, what a sum is over 1000).
	 */
	static Program webProgram(String name, String description) {
		Program program = new Program();
		declare(program, name, description);
		program.setRecords(new Record[] { calcPage() });
		DataStructure ws = new Record();
		declare(ws, "CALCWS", "working storage of the adding programs");
		ws.addItem(item("EXCESS", NUM, 6, 0, 6));
		program.setWorkingStorage(ws);
		program.setAllFunctions(new ArrayList());
		return program;
	}

	/**
	 * The web transaction CALC adds NUM1 and NUM2 into RESULT and shows the page again; a sum over
	 * 1000 goes on with the page to CALCBIG, with what it is over in working storage.
	 */
	public static Program calcProgram() {
		Program program = webProgram("CALC", "adds two numbers");
		DataItem[] items = program.getRecords()[0].getAllItems();
		DataItem excess = program.getWorkingStorage().getAllItems()[0];
		AssignmentStatement add = assignment(ref(items[2]), CobolExample.arithmetic(ref(items[0]), 0, ref(items[1])), 2,
			"RESULT = NUM1 + NUM2;");
		add.bindFunctions(program);
		AssignmentStatement setExcess = assignment(ref(excess), CobolExample.arithmetic(ref(items[2]), 1, new IntegerLiteral("1000")), 4,
			"EXCESS = RESULT - 1000;");
		setExcess.bindFunctions(program);
		Block big = (Block) CobolExample.block(setExcess, program);
		big.getBody().add(transfer(false, "CALCBIG", program.getWorkingStorage(), program.getRecords()[0], program));
		program.setStatements(new Statement[] {
			add,
			CobolExample.ifStatement(CobolExample.condition(ref(items[2]), 1, new IntegerLiteral("1000")), big, null, program),
			transfer(false, "", null, program.getRecords()[0], program) });
		return program;
	}

	/**
	 * The web transaction CALCBIG shows the page CALC hands on; when it is posted, it shows in
	 * RESULT the excess CALC left in working storage.
	 */
	public static Program calcBigProgram() {
		Program program = webProgram("CALCBIG", "shows what a sum is over 1000");
		DataItem[] items = program.getRecords()[0].getAllItems();
		AssignmentStatement show = assignment(ref(items[2]), ref(program.getWorkingStorage().getAllItems()[0]), 2, "RESULT = EXCESS;");
		show.bindFunctions(program);
		program.setStatements(new Statement[] { show, transfer(false, "", null, program.getRecords()[0], program) });
		return program;
	}

	public static CompilerOptions options(String genDirectory) {
		CompilerOptions options = new CompilerOptions();
		options.setGenDirectory(genDirectory);
		options.setSystem("WIN");
		options.setPackageName("egl.example");
		options.setGenProperties(true);
		options.setGenTables(true);
		options.setTargetNLS("ENU");
		options.setLinkage("PAYLINK");
		options.setDebug(true);
		return options;
	}

	/**
	 * Generates PAYCALC, with its table RATETAB, its caller PAYRUN and the web transactions CALC and
	 * CALCBIG into the directory given as the first argument. Further arguments: -j2ee generates
	 * PAYCALC and PAYRUN without debug, as for J2EE (their settings as env entries), and also
	 * PAYCALC's session bean; -prep then also runs the build plan.
	 */
	public static void main(String[] args) throws Exception {
		CompilerOptions options = options(args[0]);
		List arguments = Arrays.asList(args);
		options.setDebug(!arguments.contains("-j2ee"));
		options.setPrep(arguments.contains("-prep"));
		EGLJavaGenerator generator = new EGLJavaGenerator();
		generator.generate(payProgram(), options, new Result());
		generator.generate(payRunProgram(), options, new Result());
		options.setDebug(false);
		options.setGenProperties(false);
		generator.generate(calcProgram(), options, new Result());
		generator.generate(calcBigProgram(), options, new Result());
		if (arguments.contains("-j2ee")) {
			options.setSystem("JAVAWRAPPER");
			options.setTargetSystem(new JavaWrapperTargetSystem());
			generator.generate(ejbPayProgram(), options, new Result());
		}
	}
}
