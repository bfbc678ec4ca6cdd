/*
 * Stand-in for the compiler front end (a host that is not available), COBOL half of the README
 * example: it does the front end's part, building the model of a small called batch program and
 * of a table part, and hands them to the COBOL generator.
 */
package com.ibm.etools.egl.compiler.example;

import com.ibm.etools.egl.compiler.CobolTargetSystem;
import com.ibm.etools.egl.compiler.CompilerOptions;
import com.ibm.etools.egl.compiler.GenerationListener;
import com.ibm.etools.egl.compiler.api.Result;
import com.ibm.etools.egl.compiler.ast.SQLTableDeclaration;
import com.ibm.etools.egl.compiler.ast.statements.ArithmeticExpression;
import com.ibm.etools.egl.compiler.ast.statements.AssignmentSource;
import com.ibm.etools.egl.compiler.ast.statements.AssignmentStatement;
import com.ibm.etools.egl.compiler.ast.statements.BinaryArithmeticExpression;
import com.ibm.etools.egl.compiler.ast.statements.Block;
import com.ibm.etools.egl.compiler.ast.statements.CallStatement;
import com.ibm.etools.egl.compiler.ast.statements.Condition;
import com.ibm.etools.egl.compiler.ast.statements.ConditionExpr;
import com.ibm.etools.egl.compiler.ast.statements.DataRef;
import com.ibm.etools.egl.compiler.ast.statements.EmptyStatement;
import com.ibm.etools.egl.compiler.ast.statements.FunctionInvocation;
import com.ibm.etools.egl.compiler.ast.statements.FunctionStatement;
import com.ibm.etools.egl.compiler.ast.statements.IfStatement;
import com.ibm.etools.egl.compiler.ast.statements.InquiryStatement;
import com.ibm.etools.egl.compiler.ast.statements.IntegerLiteral;
import com.ibm.etools.egl.compiler.ast.statements.Literal;
import com.ibm.etools.egl.compiler.ast.statements.SelectStatement;
import com.ibm.etools.egl.compiler.ast.statements.SetStatement;
import com.ibm.etools.egl.compiler.ast.statements.Statement;
import com.ibm.etools.egl.compiler.ast.statements.StatementNode;
import com.ibm.etools.egl.compiler.ast.statements.WhileStatement;
import com.ibm.etools.egl.compiler.lookup.CallLinkage;
import com.ibm.etools.egl.compiler.lookup.CallLinkageBinding;
import com.ibm.etools.egl.compiler.lookup.LocalCallLinkageBinding;
import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.Function;
import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.compiler.parts.SQLDataItem;
import com.ibm.etools.egl.compiler.parts.SQLRecord;
import com.ibm.etools.egl.compiler.parts.Structure;
import com.ibm.etools.egl.compiler.parts.Table;
import com.ibm.etools.egl.compiler.sql.ItemNameToken;
import com.ibm.etools.egl.compiler.sql.StringToken;
import com.ibm.etools.egl.compiler.sql.Token;
import com.ibm.etools.egl.compiler.utils.BuildException;
import com.ibm.etools.egl.compiler.utils.GeneratorException;
import com.ibm.etools.egl.generation.cobol.EglCOBOLGenerator;

import java.util.ArrayList;
import java.util.List;

public class CobolExample {

	/** Item type codes of the front end. */
	public static final int BIN = 0, CHA = 1, NUM = 5, PACK = 7;

	/**
	 * Generates the example program into the directory named by the first argument ("gen" if
	 * none). Further arguments: -table generates the table part instead, -genTables also the
	 * program's tables, -buildPlan writes the build plan and -prep also runs the build.
	 */
	public static void main(String[] args) throws Exception {
		String genDirectory = args.length > 0 ? args[0] : "gen";
		List arguments = java.util.Arrays.asList(args);
		CompilerOptions options = options(genDirectory, new ArrayList());
		options.setGenTables(arguments.contains("-genTables"));
		options.setBuildPlan(arguments.contains("-buildPlan"));
		options.setPrep(arguments.contains("-prep"));
		try {
			if (arguments.contains("-table")) {
				new EglCOBOLGenerator().generate(table(), options, new Result());
			} else {
				new EglCOBOLGenerator().generate(program(), options, new Result());
			}
		} catch (GeneratorException e) {
			System.err.println("Generation failed: " + e.getMessage());
		} catch (BuildException e) {
			System.err.println("Build failed, see " + e.getResultsFileName());
		}
	}

	/**
	 * Options for a generation into the directory; the generation listener's status messages are
	 * added to the list and printed.
	 */
	public static CompilerOptions options(String genDirectory, final List status) {
		CompilerOptions options = new CompilerOptions();
		options.setGenDirectory(genDirectory);
		options.setSystem("MVSCICS");
		options.setTargetSystem(new CobolTargetSystem());
		options.setCicsEntries("RDO");
		options.setGenerationListener(new GenerationListener() {
			public void status(String message) {
				status.add(message);
				System.out.println(message);
			}
		});
		return options;
	}

	public static DataItem item(String name, int type, int length, int decimals, int bytes) {
		DataItem item = new DataItem();
		item.setName(name);
		item.setType(type);
		item.setLength(length);
		item.setDecimals(decimals);
		item.setBytes(bytes);
		item.setNumeric(type != CHA);
		item.setLevel(10);
		return item;
	}

	/** The table part: a code and a description per row. */
	public static Table table() {
		Table table = new Table();
		table.setName("DEPTTBL");
		table.addItem(item("DEPTNO", NUM, 3, 0, 3));
		table.addItem(item("DEPTNAME", CHA, 20, 0, 20));
		table.setContents(new String[][] { { "100", "ACCOUNTING" }, { "200", "SALES" } });
		return table;
	}

	public static DataRef ref(Data data) {
		DataRef ref = new DataRef();
		ref.setBinding(data);
		return ref;
	}

	public static Statement assignment(AssignmentSource source, DataRef target, Function function) {
		AssignmentStatement statement = new AssignmentStatement(source, target);
		statement.bindFunctions(function);
		bind(source, statement, function);
		return statement;
	}

	/** Binds the nodes of an expression or condition to their statement and function. */
	static void bind(Object node, Statement statement, Function function) {
		if (node instanceof StatementNode) {
			((StatementNode) node).setStatement(statement);
			((StatementNode) node).setFunction(function);
		}
		if (node instanceof BinaryArithmeticExpression) {
			bind(((BinaryArithmeticExpression) node).getLeftSide(), statement, function);
			bind(((BinaryArithmeticExpression) node).getRightSide(), statement, function);
		} else if (node instanceof Condition) {
			bind(((Condition) node).getLeftSide(), statement, function);
			bind(((Condition) node).getRightSide(), statement, function);
		}
	}

	/** left operator right: 0 +, 1 -, 2 *, 3 / */
	public static BinaryArithmeticExpression arithmetic(ArithmeticExpression left, int operator, ArithmeticExpression right) {
		BinaryArithmeticExpression expression = new BinaryArithmeticExpression();
		expression.setLeftSide(left);
		expression.setOperator(operator);
		expression.setRightSide(right);
		return expression;
	}

	/** left operator right: 0 <, 1 >, 2 =, 3 <=, 4 >=, 5 != */
	public static Condition condition(StatementNode left, int operator, StatementNode right) {
		Condition condition = new Condition();
		condition.setLeftSide(left);
		condition.setOperator(operator);
		condition.setRightSide(right);
		condition.setComparisonType(234);
		return condition;
	}

	public static Statement block(Statement statement, Function function) {
		Block block = new Block();
		List body = new ArrayList();
		body.add(statement);
		block.setBody(body);
		block.setFunction(function);
		return block;
	}

	public static Statement empty(Function function) {
		Statement statement = new EmptyStatement();
		statement.setFunction(function);
		return statement;
	}

	public static Statement ifStatement(ConditionExpr condition, Statement thenPart, Statement elsePart, Function function) {
		IfStatement statement = new IfStatement();
		statement.setConditionExpr(condition);
		bind(condition, statement, function);
		statement.setThenPart(thenPart);
		statement.setElsePart(elsePart);
		statement.setFunction(function);
		return statement;
	}

	public static Statement whileStatement(ConditionExpr condition, Statement body, Function function) {
		WhileStatement statement = new WhileStatement();
		statement.setConditionExpr(condition);
		bind(condition, statement, function);
		statement.setBody(body);
		statement.setFunction(function);
		return statement;
	}

	/** set ... empty */
	public static Statement setEmpty(DataRef target, Function function) {
		SetStatement statement = new SetStatement();
		statement.setDataRef(target);
		statement.setOptions(0x400000);
		statement.setFunction(function);
		return statement;
	}

	/** call of another program with arguments */
	public static Statement callProgram(String programName, Object[] arguments, Function function) {
		CallStatement statement = new CallStatement();
		statement.setProgramName(programName);
		statement.setArgumentList(new ArrayList(java.util.Arrays.asList(arguments)));
		statement.setFunction(function);
		return statement;
	}

	/**
	 * case (value) when (match) thenPart; otherwise elsePart; end, with the statements the front
	 * end makes of it: the value goes to a temporary item which an if tests.
	 */
	public static Statement select(DataRef value, DataItem temp, Literal match, Statement thenPart, Statement elsePart, Function function) {
		SelectStatement statement = new SelectStatement();
		statement.setActualSelectValue(value);
		statement.setTempItem(ref(temp));
		List equivalent = new ArrayList();
		equivalent.add(assignment(value, ref(temp), function));
		equivalent.add(ifStatement(condition(ref(temp), 2, match), thenPart, elsePart, function));
		statement.setEquivalentStatements(equivalent);
		statement.setFunction(function);
		return statement;
	}

	/** A function statement invoking the function. */
	public static Statement call(Function called, Function function) {
		FunctionInvocation invocation = new FunctionInvocation();
		invocation.setName(called.getName());
		invocation.setBinding(called);
		invocation.setFunction(function);
		FunctionStatement statement = new FunctionStatement();
		statement.setCall(invocation);
		statement.setFunction(function);
		return statement;
	}

	/** An SQL item with its SQL data code. */
	public static DataItem sqlItem(String name, int type, int length, int decimals, int bytes, String sqlDataCode) {
		SQLDataItem item = new SQLDataItem();
		item.setName(name);
		item.setType(type);
		item.setLength(length);
		item.setDecimals(decimals);
		item.setBytes(bytes);
		item.setNumeric(type != CHA);
		item.setLevel(10);
		item.setSQLDataCode(sqlDataCode);
		return item;
	}

	public static ItemNameToken hostVariable(DataItem item, boolean output, Statement statement, Function function) {
		ItemNameToken token = new ItemNameToken(":" + item.getName());
		DataRef ref = ref(item);
		bind(ref, statement, function);
		token.setItemRef(ref);
		token.setItemBinding(item);
		token.setOutputHostVariableToken(output);
		token.setInputHostVariableToken(!output);
		return token;
	}

	/**
	 * inquiry: SELECT columns INTO :items FROM table WHERE first column = :first item, the
	 * clauses as the front end tokenizes them.
	 */
	public static Statement inquiry(SQLRecord record, String table, DataItem[] items, String[] columns, Function function) {
		InquiryStatement statement = new InquiryStatement();
		statement.setRecordBinding(record);
		statement.setFunction(function);
		StringBuffer select = new StringBuffer("SELECT ");
		List into = new ArrayList();
		into.add(new StringToken("INTO "));
		for (int i = 0; i < columns.length; i++) {
			select.append(i > 0 ? ", " : "").append(columns[i]);
			if (i > 0) {
				into.add(new StringToken(", "));
			}
			into.add(hostVariable(items[i], true, statement, function));
		}
		statement.setSelectClause(new Token[] { new StringToken(select.toString()) });
		statement.setIntoClause((Token[]) into.toArray(new Token[into.size()]));
		statement.setFromClause(new Token[] { new StringToken("FROM " + table) });
		statement.setWhereClause(new Token[] { new StringToken("WHERE " + columns[0] + " = "),
			hostVariable(items[0], false, statement, function) });
		return statement;
	}

	/** The linkage option of the build descriptor for calls of a program. */
	public static CallLinkage linkage(String programName, String linkType, String parmForm) {
		CallLinkageBinding binding = new LocalCallLinkageBinding();
		binding.setProgramName(programName);
		binding.setLinkType(linkType);
		binding.setParmForm(parmForm);
		CallLinkage linkage = new CallLinkage();
		linkage.setCallLinkageBinding(binding);
		return linkage;
	}

	/** The called batch program. */
	public static Program program() {
		Program program = new Program();
		program.setName("PAYCALC");
		program.setCalled(true);
		program.setBatch(true);

		Structure workingStorage = new Structure();
		workingStorage.setName("PAYWS");
		workingStorage.addItem(item("EMPNAME", CHA, 30, 0, 30));
		workingStorage.addItem(item("HOURS", NUM, 5, 2, 5));
		workingStorage.addItem(item("RATE", PACK, 7, 2, 4));
		workingStorage.addItem(item("COUNTER", BIN, 4, 0, 2));
		program.setWorkingStorage(workingStorage);

		DataItem empName = workingStorage.getAllItems()[0];
		DataItem hours = workingStorage.getAllItems()[1];
		DataItem rate = workingStorage.getAllItems()[2];
		DataItem counter = workingStorage.getAllItems()[3];

		// A working storage record with a group item
		Record employee = new Record();
		employee.setName("EMPREC");
		DataItem empId = item("EMPID", NUM, 6, 0, 6);
		employee.addItem(empId);
		DataItem pay = item("PAY", PACK, 9, 2, 5);
		employee.addItem(pay);
		DataItem address = item("ADDRESS", CHA, 40, 0, 40);
		employee.addItem(address);
		DataItem street = item("STREET", CHA, 30, 0, 30);
		street.setLevel(15);
		address.addItem(street);
		DataItem city = item("CITY", CHA, 10, 0, 10);
		city.setLevel(15);
		address.addItem(city);

		// An SQL record of table EMPLOYEE
		SQLRecord employeeRow = new SQLRecord();
		employeeRow.setName("EMPROW");
		SQLTableDeclaration employeeTable = new SQLTableDeclaration();
		employeeTable.setTableName("EMPLOYEE");
		employeeRow.setSQLTables(new SQLTableDeclaration[] { employeeTable });
		DataItem rowId = sqlItem("EMPNO", NUM, 6, 0, 6, "484");
		employeeRow.addItem(rowId);
		DataItem rowName = sqlItem("ENAME", CHA, 30, 0, 30, "452");
		employeeRow.addItem(rowName);
		program.setRecords(new Record[] { employee, employeeRow });

		// function CALCPAY:
		//   HOURS = 40;
		//   PAY = HOURS * RATE;
		//   if (HOURS > 38) RATE = RATE + 1; else ; end
		//   while (COUNTER < 3) COUNTER = COUNTER + 1; end
		Function calcPay = new Function();
		calcPay.setName("CALCPAY");
		calcPay.setProgram(program);
		calcPay.setStatements(new Statement[] {
			assignment(new IntegerLiteral("40"), ref(hours), calcPay),
			assignment(arithmetic(ref(hours), 2, ref(rate)), ref(pay), calcPay),
			ifStatement(condition(ref(hours), 1, new IntegerLiteral("38")),
				block(assignment(arithmetic(ref(rate), 0, new IntegerLiteral("1")), ref(rate), calcPay), calcPay),
				block(empty(calcPay), calcPay), calcPay),
			whileStatement(condition(ref(counter), 0, new IntegerLiteral("3")),
				block(assignment(arithmetic(ref(counter), 0, new IntegerLiteral("1")), ref(counter), calcPay), calcPay), calcPay) });
		program.getAllFunctions().add(calcPay);

		// main:
		//   set PAYWS empty;
		//   inquiry EMPROW;   (SELECT EMPNO, ENAME INTO ... FROM EMPLOYEE WHERE EMPNO = :EMPNO)
		//   CALCPAY();
		//   call TAXCALC (EMPNAME, PAY);
		//   case (COUNTER) when (1) RATE = 10; otherwise RATE = 20; end
		DataItem selectTemp = item("EZESEL-1", BIN, 9, 0, 4);
		program.setStatements(new Statement[] {
			setEmpty(ref(workingStorage), program),
			inquiry(employeeRow, "EMPLOYEE", new DataItem[] { rowId, rowName }, new String[] { "EMPNO", "ENAME" }, program),
			call(calcPay, program),
			callProgram("TAXCALC", new Object[] { ref(empName), ref(pay) }, program),
			select(ref(counter), selectTemp, new IntegerLiteral("1"),
				assignment(new IntegerLiteral("10"), ref(rate), program),
				assignment(new IntegerLiteral("20"), ref(rate), program), program) });

		program.setTables(new Table[] { table() });
		program.getLinkageManager().getCallLinkageList().add(linkage("PAYCALC", "DYNAMIC", "OSLINK"));
		program.getLinkageManager().getCallLinkageList().add(linkage("TAXCALC", "DYNAMIC", "OSLINK"));
		return program;
	}
}
