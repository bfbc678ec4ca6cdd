/*
 * Drives the COBOL generator end to end: each test builds or adjusts a program model, often the
 * shared example from CobolExample, and generates it into a temporary directory. It then reads the
 * written source and side files and asserts on fragments of their text. Helpers build file records
 * registered with the program's logical files, bind I/O statements to records, and write throwaway
 * shell build scripts. Another helper checks that every PERFORM target, GO TO target and EZEFILEX
 * name in the output is declared. All output lands under the rule's temporary folder, which JUnit
 * makes anew for each test.
 */
package com.ibm.etools.egl.generation.cobol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.etools.egl.build.cobol.EGLCobolBuildPlanGenerator;
import com.ibm.etools.egl.compiler.CompilerOptions;
import com.ibm.etools.egl.compiler.api.Result;
import com.ibm.etools.egl.compiler.ast.statements.AddStatement;
import com.ibm.etools.egl.compiler.ast.statements.InquiryStatement;
import com.ibm.etools.egl.compiler.ast.statements.IntegerLiteral;
import com.ibm.etools.egl.compiler.ast.statements.IoStatement;
import com.ibm.etools.egl.compiler.ast.statements.Literal;
import com.ibm.etools.egl.compiler.ast.statements.ScanStatement;
import com.ibm.etools.egl.compiler.ast.statements.Statement;
import com.ibm.etools.egl.compiler.ast.statements.StringLiteral;
import com.ibm.etools.egl.compiler.ast.statements.UpdateStatement;
import com.ibm.etools.egl.compiler.example.CobolExample;
import com.ibm.etools.egl.compiler.lookup.EzeDestBinding;
import com.ibm.etools.egl.compiler.lookup.CallLinkage;
import com.ibm.etools.egl.compiler.lookup.LogicalFile;
import com.ibm.etools.egl.compiler.lookup.RemoteCallLinkageBinding;
import com.ibm.etools.egl.compiler.lookup.ResourceAssociationBinding;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.FileRecord;
import com.ibm.etools.egl.compiler.parts.Function;
import com.ibm.etools.egl.compiler.parts.IndexedRecord;
import com.ibm.etools.egl.compiler.parts.MQRecord;
import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.compiler.parts.RelativeRecord;
import com.ibm.etools.egl.compiler.parts.SQLDataItem;
import com.ibm.etools.egl.compiler.parts.SQLRecord;
import com.ibm.etools.egl.compiler.parts.TextPart;
import com.ibm.etools.egl.compiler.sql.StringToken;
import com.ibm.etools.egl.compiler.sql.Token;
import com.ibm.etools.egl.compiler.utils.BuildException;
import com.ibm.etools.egl.compiler.utils.GeneratorException;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The COBOL generator's jobs, run on the README example's model of a called batch program and a
 * table part.
 */
public class EglCOBOLGeneratorTest {

	/**
	 * The rule gives each test an empty folder and deletes it afterwards, so generated files never
	 * carry over between tests.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Reads the whole file as UTF-8 so the assertions can search the generated text with contains
	 * or regular expressions.
	 */
	private String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), "UTF-8");
	}

	/** A build script on this machine. */
	private String script(String body) throws Exception {
		// Writes a shell script with the given body into a new uniquely named file, marks it
		// executable and returns its path for use as a build-script symbolic parameter; this needs
		// /bin/sh on the machine running the tests.
		File script = folder.newFile();
		Files.write(script.toPath(), ("#!/bin/sh\n" + body + "\n").getBytes());
		script.setExecutable(true);
		return script.getPath();
	}

	@Test
	public void calledBatchProgram() throws Exception {
		// The gen directory is not created here; the generator makes it.
		File gen = new File(folder.getRoot(), "gen");
		// The status list is handed to the options and collects the generator's messages; the last
		// assertion expects them to mention the source file.
		List status = new ArrayList();
		new EglCOBOLGenerator().generate(CobolExample.program(), CobolExample.options(gen.getPath(), status), new Result());

		List lines = Files.readAllLines(new File(gen, "PAYCALC.cbl").toPath());
		for (int i = 0; i < lines.size(); i++) {
			String line = (String) lines.get(i);
			// Each line must be exactly 78 characters, with five digits in columns 74 to 78; the
			// next assertion requires those digits to count up from 1, so the third line ends in
			// 00003.
			assertTrue(line, line.matches(".{73}\\d{5}"));
			assertEquals(i + 1, Integer.parseInt(line.substring(73)));
		}
		String cobol = read(new File(gen, "PAYCALC.cbl"));
		assertTrue(cobol.contains("PROGRAM-ID.    PAYCALC."));
		assertTrue(cobol.contains("PERFORM CALCPAY"));
		assertTrue(cobol.contains("FETCH EZE001001PAYCALC"));
		assertTrue(cobol.contains("UNTIL NOT (COUNTER IN PAYWS < 3)"));
		// Besides the source, generation writes .led, .ppt and .bnd files named after the program,
		// each checked for one line built from that name.
		assertTrue(read(new File(gen, "PAYCALC.led")).contains("NAME PAYCALC(R)"));
		assertTrue(read(new File(gen, "PAYCALC.ppt")).contains("DEF PROG(PAYCALC)"));
		assertTrue(read(new File(gen, "PAYCALC.bnd")).contains("BIND PLAN(PAYCALC)"));
		assertTrue(status.toString(), status.toString().contains("PAYCALC.cbl"));
		// the SQL record its inquiry names is an I/O object: its cursor has a close section
		assertTrue(cobol.contains("EZECLOSCU-EMPROW SECTION."));
		assertDeclared(cobol);
	}

	/** Every PERFORM and GO TO target is a section or paragraph of the file, every EZEFILEX field declared. */
	private void assertDeclared(String cobol) {
		// Comment lines (asterisk in column 7) are blanked and every line is cut to 72 columns, so
		// words in comments and the sequence numbers in 73 to 78 cannot be taken for names.
		String code = cobol.replaceAll("(?m)^.{6}\\*.*$", "").replaceAll("(?m)^(.{72}).*$", "$1");
		Matcher target = Pattern.compile("(PERFORM|GO TO) +([A-Z0-9-]+)").matcher(code);
		while (target.find()) {
			// PERFORM VARYING, PERFORM UNTIL and PERFORM WITH begin inline loops rather than
			// naming a target, so they are skipped.
			if (!target.group(2).matches("WITH|VARYING|UNTIL")) {
				// A target counts as declared when it starts in column 8 of some line, right after
				// the seven-column margin, followed by a period or by SECTION and a period.
				assertTrue(target.group(), Pattern.compile("(?m)^.{7}" + target.group(2) + "( SECTION)?\\.").matcher(code).find());
			}
		}
		Matcher field = Pattern.compile("EZEFILEX-[A-Z0-9-]+").matcher(code);
		while (field.find()) {
			// A field counts as declared when a line starts with spaces, a two-digit level number,
			// spaces and the field name, followed by a space or a period.
			assertTrue(field.group(), Pattern.compile("(?m)^ +\\d\\d +" + field.group() + "[ .]").matcher(code).find());
		}
	}

	/** A record of the logical file of the type, with its ezedest item, as the front end hands them. */
	private <R extends FileRecord> R fileRecord(R record, String name, Program program, int fileType) {
		// The logical file name is the record name plus F, e.g. CUSTREC gives CUSTRECF, and the
		// same name is used for the logical file and, in the queue test, for the queue name.
		record.setName(name);
		record.setLogicalFileName(name + "F");
		record.addItem(CobolExample.item("ID", CobolExample.NUM, 6, 0, 6));
		record.addItem(CobolExample.item("TEXT", CobolExample.CHA, 20, 0, 20));
		// The ezedest item is an 8-byte character item contained by the record.
		EzeDestBinding ezedest = new EzeDestBinding();
		ezedest.setName("ezedest");
		ezedest.setType(CobolExample.CHA);
		ezedest.setLength(8);
		ezedest.setBytes(8);
		ezedest.setContainer(record);
		record.setEzedestItem(ezedest);
		// The logical file lists the record and carries a resource association of the same file
		// type whose system name is the record name; it is then added to the program's logical
		// file manager.
		LogicalFile file = new LogicalFile();
		file.setLogicalFileName(name + "F");
		file.setFileType(fileType);
		file.getRecords().add(record);
		ResourceAssociationBinding association = new ResourceAssociationBinding();
		association.setFileType(fileType);
		association.setSystemName(name);
		association.setConversionTable("");
		file.setResourceAssociation(association);
		program.getLogicalFileManager().addLogicalFile(file);
		return record;
	}

	private Statement io(IoStatement statement, Record record, Program program) {
		// An I/O statement gets both its record and the function it sits in; the program itself is
		// passed as that function.
		statement.setRecordBinding(record);
		statement.setFunction(program);
		return statement;
	}

	@Test
	public void calledBatchProgramWithFileAndQueue() throws Exception {
		Program program = new Program();
		program.setName("FILEMQ");
		program.setCalled(true);
		program.setBatch(true);
		IndexedRecord file = fileRecord(new IndexedRecord(), "CUSTREC", program, 7);
		// The indexed record is keyed on its own first item, ID.
		file.setKeyItem(file.getAllItems()[0]);
		// a relative record's key is the number in an item of the working storage
		RelativeRecord numbered = fileRecord(new RelativeRecord(), "NUMREC", program, 7);
		Record ws = new Record();
		ws.setName("FILEMQ-WS");
		ws.addItem(CobolExample.item("RECNUM", CobolExample.BIN, 9, 0, 4));
		program.setWorkingStorage(ws);
		numbered.setKeyItem(ws.getAllItems()[0]);
		// The queue record goes through the same helper, so it too gets a logical file, of another
		// file type, and its queue name is set to that file's name, MSGRECF.
		MQRecord queue = fileRecord(new MQRecord(), "MSGREC", program, 1);
		queue.setLogicalQueueName(queue.getLogicalFileName());
		program.setRecords(new Record[] { file, numbered, queue });
		// Seven statements: add, inquiry and scan on the indexed record, then add and scan on the
		// relative record and on the queue record.
		program.setStatements(new Statement[] { io(new AddStatement(), file, program), io(new InquiryStatement(), file, program),
			io(new ScanStatement(), file, program), io(new AddStatement(), numbered, program), io(new ScanStatement(), numbered, program),
			io(new AddStatement(), queue, program), io(new ScanStatement(), queue, program) });
		// The program is marked as called, so a call linkage naming FILEMQ is added to its linkage
		// list.
		program.getLinkageManager().getCallLinkageList().add(CobolExample.linkage("FILEMQ", "DYNAMIC", "OSLINK"));

		File gen = new File(folder.getRoot(), "gen");
		new EglCOBOLGenerator().generate(program, CobolExample.options(gen.getPath(), new ArrayList()), new Result());
		String cobol = read(new File(gen, "FILEMQ.cbl"));
		assertTrue(cobol.contains("EXEC CICS WRITE"));
		// The relative record's key lives in working storage, so the check looks for RECNUM
		// qualified by FILEMQ-WS.
		assertTrue(cobol.contains("MOVE ZERO TO RECNUM IN FILEMQ-WS"));
		assertDeclared(cobol);
	}

	@Test
	public void mainBatchProgram() throws Exception {
		File gen = new File(folder.getRoot(), "gen");
		Program program = CobolExample.program();
		// Clearing the called flag on the shared example makes it a main batch program, which
		// changes the generated termination.
		program.setCalled(false);
		new EglCOBOLGenerator().generate(program, CobolExample.options(gen.getPath(), new ArrayList()), new Result());
		String cobol = read(new File(gen, "PAYCALC.cbl"));
		assertTrue(cobol.contains("PROGRAM-ID.    PAYCALC."));
		assertTrue(cobol.contains("PROCEDURE DIVISION."));
		assertTrue(cobol.contains("PERFORM CALCPAY"));
		// the main-batch termination ends the run unit and cleans up the tables and resources
		String termination = cobol.substring(cobol.indexOf("EZETERMINATE SECTION."), cobol.indexOf("GO TO EZERUN-PROCESSES-X."));
		assertTrue(termination, termination.contains("SET EZERTS-TERMINATE TO TRUE"));
		assertTrue(termination, termination.contains("PERFORM EZERESRC-TABLE-CLEANUP"));
		assertTrue(termination, termination.contains("PERFORM EZERESRC-CLEANUP"));
		assertTrue(cobol.contains("END PROGRAM PAYCALC."));
	}

	@Test
	public void tables() throws Exception {
		File gen = new File(folder.getRoot(), "gen");
		new EglCOBOLGenerator().generate(CobolExample.table(), CobolExample.options(gen.getPath(), new ArrayList()), new Result());
		// the names, shorter than their column, are padded to it
		assertTrue(read(new File(gen, "DEPTTBL.cbl")).contains("\"ACCOUNTING          \"."));
		assertTrue(read(new File(gen, "DEPTTBL.cbl")).contains("\"SALES               \"."));
		assertTrue(new File(gen, "DEPTTBL.led").exists());
		assertTrue(new File(gen, "DEPTTBL.ppt").exists());

		File programGen = new File(folder.getRoot(), "program");
		CompilerOptions options = CobolExample.options(programGen.getPath(), new ArrayList());
		// With table generation on, generating the program also writes the source of the table it
		// uses into the program's output folder.
		options.setGenTables(true);
		new EglCOBOLGenerator().generate(CobolExample.program(), options, new Result());
		assertTrue(read(new File(programGen, "DEPTTBL.cbl")).contains("ACCOUNTING"));
	}

	/** The table's read-only byte after generating the program with the one main statement. */
	private String tableReadOnly(Statement statement, Program program) throws Exception {
		// A new folder per call keeps each run's PAYCALC.cbl apart, since the caller generates
		// three times in one test.
		File gen = folder.newFolder();
		program.setStatements(new Statement[] { statement });
		new EglCOBOLGenerator().generate(program, CobolExample.options(gen.getPath(), new ArrayList()), new Result());
		String cobol = read(new File(gen, "PAYCALC.cbl"));
		int ro = cobol.indexOf("EZETBL-DEPTTBL-RO ");
		// The flag's declaration is cut from its name to the next period, so the returned text
		// ends with its quoted value.
		return cobol.substring(ro, cobol.indexOf('.', ro));
	}

	@Test
	public void tablesWrittenToAreReadWrite() throws Exception {
		// Each case starts from a fresh example program and takes EMPNAME from working storage and
		// the table's second item from that program, so the cases share no model.
		Program program = CobolExample.program();
		DataItem empName = program.getWorkingStorage().getAllItems()[0];
		DataItem deptName = program.getTables()[0].getAllItems()[1];
		// With the table item as the assignment's first operand the flag must end in "Y"; with it
		// as the second operand, or as the operand of set-empty, it must end in "N".
		assertTrue(tableReadOnly(CobolExample.assignment(CobolExample.ref(deptName), CobolExample.ref(empName), program), program).endsWith("\"Y\""));

		program = CobolExample.program();
		empName = program.getWorkingStorage().getAllItems()[0];
		deptName = program.getTables()[0].getAllItems()[1];
		assertTrue(tableReadOnly(CobolExample.assignment(CobolExample.ref(empName), CobolExample.ref(deptName), program), program).endsWith("\"N\""));

		program = CobolExample.program();
		deptName = program.getTables()[0].getAllItems()[1];
		assertTrue(tableReadOnly(CobolExample.setEmpty(CobolExample.ref(deptName), program), program).endsWith("\"N\""));
	}

	@Test
	public void buildPlanAndPrep() throws Exception {
		File gen = new File(folder.getRoot(), "gen");
		CompilerOptions options = CobolExample.options(gen.getPath(), new ArrayList());
		// With the build-plan option on, PAYCALCBuildPlan.xml is written next to the source,
		// naming the build commands and the generated files.
		options.setBuildPlan(true);
		new EglCOBOLGenerator().generate(CobolExample.program(), options, new Result());
		String plan = read(new File(gen, "PAYCALCBuildPlan.xml"));
		assertTrue(plan, plan.contains("commandLine=\"fdaptcl MVSCICS PAYCALC\""));
		assertTrue(plan, plan.contains("<FILE name=\"PAYCALC.cbl\" type=\"TEXT\"/>"));
		assertTrue(plan, plan.contains("after=\"Build1\" script=\"fdabind\""));

		// called by the host for the plan alone, it names the part and the files generation writes
		File planOnly = new File(folder.getRoot(), "plan");
		CompilerOptions planOptions = CobolExample.options(planOnly.getPath(), new ArrayList());
		new EGLCobolBuildPlanGenerator().generate(CobolExample.program(), planOptions, new Result());
		// The plan-only run uses its own folder, so the two plans differ only in that path, which
		// replace evens out; a single file in the folder shows it wrote nothing but the plan.
		assertEquals(plan, read(new File(planOnly, "PAYCALCBuildPlan.xml")).replace(planOnly.getPath(), gen.getPath()));
		assertEquals(1, planOnly.list().length);
		new EGLCobolBuildPlanGenerator().generate(CobolExample.table(), planOptions, new Result());
		plan = read(new File(planOnly, "DEPTTBLBuildPlan.xml"));
		assertTrue(plan, plan.contains("commandLine=\"fdacl MVSCICS DEPTTBL\""));
		assertTrue(plan, plan.contains("<FILE name=\"DEPTTBL.led\""));

		// the table's build step runs here and finds its source
		options.setPrep(true);
		// The script's exit status is the result: test -f succeeds only when the second argument
		// plus .cbl names an existing file relative to the directory the script runs in.
		options.getSymbolicParameters().put("DISTBUILD_BUILD_SCRIPT", script("test -f $2.cbl"));
		new EglCOBOLGenerator().generate(CobolExample.table(), options, new Result());

		// A script that exits with 8 must make generation throw BuildException, whose results file
		// lies in the output folder and records return code 8.
		options.getSymbolicParameters().put("DISTBUILD_BUILD_SCRIPT", script("exit 8"));
		try {
			new EglCOBOLGenerator().generate(CobolExample.table(), options, new Result());
			// fail() catches generation finishing without the expected exception.
			fail();
		} catch (BuildException e) {
			assertEquals(gen, new File(e.getResultsFileName()).getParentFile());
			assertTrue(read(new File(e.getResultsFileName())).contains("returnCode=\"8\""));
		}
	}

	@Test
	public void functionsCallingEachOther() throws Exception {
		Program program = CobolExample.program();
		Function a = new Function();
		a.setName("FA");
		Function b = new Function();
		b.setName("FB");
		// FA calls FB and FB calls FA, so the calls form a cycle; the program lists only FA as a
		// direct function, but both are added to getAllFunctions.
		a.setStatements(new Statement[] { CobolExample.call(b, a) });
		b.setStatements(new Statement[] { CobolExample.call(a, b) });
		a.setFunctions(new Function[] { b });
		b.setFunctions(new Function[] { a });
		program.getAllFunctions().add(a);
		program.getAllFunctions().add(b);
		program.setFunctions(new Function[] { a });
		program.setStatements(new Statement[] { CobolExample.call(a, program) });
		File gen = folder.newFolder();
		new EglCOBOLGenerator().generate(program, CobolExample.options(gen.getPath(), new ArrayList()), new Result());
		String cobol = read(new File(gen, "PAYCALC.cbl"));
		// Both functions must still be generated and performed despite the cycle.
		assertTrue(cobol.contains("PERFORM FA"));
		assertTrue(cobol.contains("PERFORM FB"));
	}

	@Test
	public void commdataCallWithLiteralArgument() throws Exception {
		Program program = CobolExample.program();
		DataItem[] ws = program.getWorkingStorage().getAllItems();
		program.setStatements(new Statement[] { CobolExample.callProgram("TAXCALC",
			new Object[] { CobolExample.ref(ws[0]), new StringLiteral("ABCDEFGHIJ"), CobolExample.ref(ws[1]) }, program) });
		// A linkage with TAXCALC, DYNAMIC and COMMDATA is put first in the call-linkage list.
		program.getLinkageManager().getCallLinkageList().add(0, CobolExample.linkage("TAXCALC", "DYNAMIC", "COMMDATA"));
		File gen = folder.newFolder();
		new EglCOBOLGenerator().generate(program, CobolExample.options(gen.getPath(), new ArrayList()), new Result());
		// each argument comes back from where it was put: EMPNAME at 1, the literal at 31, HOURS at 41
		String cobol = read(new File(gen, "PAYCALC.cbl"));
		// The literal has 10 characters, filling 31 to 40, so HOURS starts at 41; its 5 bytes are
		// moved into the area and moved back out of it.
		assertTrue(cobol.contains("MOVE HOURS IN PAYWS(1:5) TO EZECOMMAREA(41:5)"));
		assertTrue(cobol.contains("MOVE EZECOMMAREA(41:5) TO HOURS IN PAYWS(1:5)"));
	}

	@Test
	public void genDirectoryThatCannotBeCreated() throws Exception {
		// A regular file is created, so the gen path beneath it can never be made a directory.
		File file = folder.newFile("notADirectory");
		try {
			new EglCOBOLGenerator().generate(CobolExample.program(),
				CobolExample.options(new File(file, "gen").getPath(), new ArrayList()), new Result());
			fail();
		} catch (GeneratorException e) {
			// The failure must surface as a GeneratorException with message id 8001 and the path
			// that could not be made as its first insert.
			assertEquals("8001", e.getEGLMessage().getId());
			assertEquals(new File(file, "gen").getPath(), e.getEGLMessage().getInserts()[0]);
		}
	}

	@Test
	public void packedSqlItemOfEvenLength() throws Exception {
		Program program = CobolExample.program();
		// The example's second record is its SQL row, named EMPROW in the generated code.
		SQLRecord row = (SQLRecord) program.getRecords()[1];
		SQLDataItem salary = (SQLDataItem) CobolExample.sqlItem("SALARY", CobolExample.PACK, 9, 2, 5, "484");
		salary.setUseEvenLengthForPackedField(true);
		row.addItem(salary);
		// The inquiry selects the SALARY column of EMPLOYEE into the new item, so SALARY becomes a
		// host variable of the generated SQL.
		program.setStatements(new Statement[] { CobolExample.inquiry(row, "EMPLOYEE", new DataItem[] { salary }, new String[] { "SALARY" }, program) });
		File gen = folder.newFolder();
		new EglCOBOLGenerator().generate(program, CobolExample.options(gen.getPath(), new ArrayList()), new Result());
		String cobol = read(new File(gen, "PAYCALC.cbl"));
		// the host variable of an even number of digits is a temporary
		assertTrue(cobol.contains("COMPUTE EZESQLTEMP-1-2 = SALARY IN EMPROW"));
		// The regex allows any run of spaces between the temporary's name and its PIC clause, so
		// column alignment does not matter.
		assertTrue(Pattern.compile("EZESQLTEMP-1-1 +PIC S9\\(6\\)V9\\(2\\) PACKED-DECIMAL").matcher(cobol).find());
	}

	@Test
	public void hexGreaterOrEqualCharacter() throws Exception {
		Program program = CobolExample.program();
		DataItem hex = CobolExample.item("HEXA", 3, 4, 0, 2);
		program.getWorkingStorage().addItem(hex);
		// if (HEXA >= "AB") ; end
		program.setStatements(new Statement[] { CobolExample.ifStatement(CobolExample.condition(CobolExample.ref(hex), 4, new StringLiteral("AB")),
			CobolExample.block(CobolExample.empty(program), program), CobolExample.block(CobolExample.empty(program), program), program) });
		File gen = folder.newFolder();
		new EglCOBOLGenerator().generate(program, CobolExample.options(gen.getPath(), new ArrayList()), new Result());
		// The comparison of the hex item with a string literal is expected to go through the
		// runtime hex-versus-character test rather than a plain IF on the operands.
		assertTrue(read(new File(gen, "PAYCALC.cbl")).contains("IF EZERTS-HEX-GE-CHA"));
	}

	@Test
	public void ioOnFileOfType2() throws Exception {
		Program program = new Program();
		program.setName("FILE2");
		program.setCalled(true);
		program.setBatch(true);
		// Like the file-and-queue test, but with one indexed record of another file type and one
		// add statement; the test only needs generation to finish and write the source.
		IndexedRecord file = fileRecord(new IndexedRecord(), "CUSTREC", program, 2);
		file.setKeyItem(file.getAllItems()[0]);
		program.setRecords(new Record[] { file });
		program.setStatements(new Statement[] { io(new AddStatement(), file, program) });
		program.getLinkageManager().getCallLinkageList().add(CobolExample.linkage("FILE2", "DYNAMIC", "OSLINK"));
		// Output goes straight into the temporary root, so the source appears there as FILE2.cbl.
		new EglCOBOLGenerator().generate(program, CobolExample.options(folder.getRoot().getPath(), new ArrayList()), new Result());
		assertTrue(new File(folder.getRoot(), "FILE2.cbl").exists());
	}

	@Test
	public void updateOfTableNamedByHostVariable() throws Exception {
		Program program = CobolExample.program();
		SQLRecord row = (SQLRecord) program.getRecords()[1];
		DataItem tableName = CobolExample.item("TBLNAME", CobolExample.CHA, 18, 0, 18);
		program.getWorkingStorage().addItem(tableName);
		UpdateStatement update = new UpdateStatement();
		update.setRecordBinding(row);
		update.setFunction(program);
		// The first host variable is the INTO target, the row's first item; the second, TBLNAME,
		// is marked as naming the table in the FROM clause.
		Token into = CobolExample.hostVariable(row.getAllItems()[0], true, update, program);
		Token table = CobolExample.hostVariable(tableName, false, update, program);
		table.setTableNameHostVariableToken(true);
		update.setSelectClause(new Token[] { new StringToken("SELECT EMPNO") });
		update.setIntoClause(new Token[] { new StringToken("INTO "), into });
		update.setFromClause(new Token[] { new StringToken("FROM "), table });
		program.setStatements(new Statement[] { update });
		File gen = folder.newFolder();
		new EglCOBOLGenerator().generate(program, CobolExample.options(gen.getPath(), new ArrayList()), new Result());
		String cobol = read(new File(gen, "PAYCALC.cbl"));
		// A table named by a host variable must produce an IF comparing TBLNAME with some value;
		// the generated text is the failure message.
		assertTrue(cobol, cobol.contains("IF TBLNAME IN PAYWS NOT ="));
	}

	@Test
	public void remoteCallConvertingStructure() throws Exception {
		Program program = CobolExample.program();
		DataItem code = CobolExample.item("CODE", CobolExample.CHA, 2, 0, 2);
		DataItem amounts = CobolExample.item("AMOUNTS", CobolExample.CHA, 5, 0, 5);
		DataItem amount = CobolExample.item("AMOUNT", CobolExample.NUM, 5, 0, 5);
		// AMOUNT is at level 15 under AMOUNTS, so AMOUNTS is a group over it, while CODE and NOTE
		// stay elementary.
		amount.setLevel(15);
		amounts.addItem(amount);
		DataItem note = CobolExample.item("NOTE", CobolExample.CHA, 4, 0, 4);
		program.getWorkingStorage().addItem(code);
		program.getWorkingStorage().addItem(amounts);
		program.getWorkingStorage().addItem(note);
		program.setStatements(new Statement[] { CobolExample.callProgram("TAXCALC",
			new Object[] { CobolExample.ref(program.getWorkingStorage()) }, program) });
		// The remote binding sets link type, parameter form, conversion table, remote program and
		// communication types, location and unit-of-work control; its values are passed as they
		// stand.
		RemoteCallLinkageBinding binding = new RemoteCallLinkageBinding();
		binding.setProgramName("TAXCALC");
		binding.setLinkType("REMOTE");
		binding.setParmForm("COMMPTR");
		binding.setConversionTable("ELACNENU");
		binding.setRemotePgmType("EGL");
		binding.setRemoteComType("CICSLINK");
		binding.setLocation("SYSA");
		binding.setLuwControl("CLIENT");
		CallLinkage linkage = new CallLinkage();
		linkage.setCallLinkageBinding(binding);
		program.getLinkageManager().getCallLinkageList().add(0, linkage);
		File gen = folder.newFolder();
		new EglCOBOLGenerator().generate(program, CobolExample.options(gen.getPath(), new ArrayList()), new Result());
		String cobol = read(new File(gen, "PAYCALC.cbl"));
		// the structure's descriptor: a code and length per item in order, NOTE apart from CODE
		// before the group, and one end tag
		String descriptor = cobol.substring(cobol.indexOf("01  EZEBDESC-PAYWS."), cobol.indexOf("01  EZETBL-INDEX"));
		String tags = "";
		// The loop collects the contents of every X"..." literal in the descriptor, in order and
		// separated by spaces, so one equality checks both values and sequence, trailing space
		// included.
		for (Matcher tag = Pattern.compile("X\"(\\w+)\"").matcher(descriptor); tag.find();) {
			tags += tag.group(1) + " ";
		}
		assertEquals("FE 02 001E 06 0005 09 0004 01 0002 02 0002 06 0005 02 0004 FF ", tags);
	}

	/** The COBOL of the program whose one statement is: if (left operator right) ; end */
	private String ifLiterals(Literal left, int operator, Literal right) throws Exception {
		// The shared example's statements are replaced by the single IF with two empty branches,
		// and the whole generated source is returned.
		Program program = CobolExample.program();
		program.setStatements(new Statement[] { CobolExample.ifStatement(CobolExample.condition(left, operator, right),
			CobolExample.block(CobolExample.empty(program), program), CobolExample.block(CobolExample.empty(program), program), program) });
		File gen = folder.newFolder();
		new EglCOBOLGenerator().generate(program, CobolExample.options(gen.getPath(), new ArrayList()), new Result());
		return read(new File(gen, "PAYCALC.cbl"));
	}

	@Test
	public void comparisonOfTwoLiterals() throws Exception {
		// The assertions expect operator 0 on two integers to go through the runtime numeric
		// compare into a less-than test, and operator 2 on two strings to compare two string
		// temporaries with =.
		String numbers = ifLiterals(new IntegerLiteral("1"), 0, new IntegerLiteral("2"));
		assertTrue(numbers, numbers.contains("MOVE EZERTS-NUM-CHA-CHA-COMPARE TO EZERTS-NUM-SVCS-NUM"));
		assertTrue(numbers, numbers.contains("IF EZERTS-NUM-LT-CHA"));
		String strings = ifLiterals(new StringLiteral("A"), 2, new StringLiteral("B"));
		assertTrue(strings, Pattern.compile("IF EZESTRING1 += +EZESTRING2").matcher(strings).find());
	}

	@Test
	public void bindAndLinkEditPartsWithSymbolicParameters() throws Exception {
		Program program = CobolExample.program();
		TextPart bind = new TextPart();
		// %NAME% marks a symbolic parameter and a value after a comma is its default; EZEEXTNM
		// resolves to the program's name.
		bind.setContentsString("DSN SYSTEM(%DSYS%)\nBIND PLAN(%EZEEXTNM%) OWNER(%OWNER%) QUALIFIER(%QUAL,PAY%)");
		program.setBindControlPart(bind);
		TextPart linkEdit = new TextPart();
		linkEdit.setContentsString("INCLUDE %LIB%(%EZEEXTNM%)\nNAME %EZEEXTNM%(R)%OPT%");
		program.setLinkEditPart(linkEdit);
		File gen = folder.newFolder();
		CompilerOptions options = CobolExample.options(gen.getPath(), new ArrayList());
		options.getSymbolicParameters().put("DSYS", "DB2A");
		options.getSymbolicParameters().put("LIB", "OBJLIB");
		new EglCOBOLGenerator().generate(program, options, new Result());
		// a parameter that is not defined and has no default is left empty
		assertEquals("DSN SYSTEM(DB2A)\nBIND PLAN(PAYCALC) OWNER() QUALIFIER(PAY)\n", read(new File(gen, "PAYCALC.bnd")));
		// Link-edit lines are written with a leading space, unlike bind lines, and %OPT%,
		// undefined with no default, leaves nothing after (R).
		assertEquals(" INCLUDE OBJLIB(PAYCALC)\n NAME PAYCALC(R)\n", read(new File(gen, "PAYCALC.led")));
	}
}
