package com.ibm.etools.egl.generation.cobol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.etools.egl.build.cobol.EGLCobolBuildPlanGenerator;
import com.ibm.etools.egl.compiler.CompilerOptions;
import com.ibm.etools.egl.compiler.api.Result;
import com.ibm.etools.egl.compiler.ast.statements.Statement;
import com.ibm.etools.egl.compiler.example.CobolExample;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.compiler.utils.BuildException;
import com.ibm.etools.egl.compiler.utils.GeneratorException;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The COBOL generator's jobs, run on the README example's model of a called batch program and a
 * table part.
 */
public class EglCOBOLGeneratorTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), "UTF-8");
	}

	/** A build script on this machine. */
	private String script(String body) throws Exception {
		File script = folder.newFile();
		Files.write(script.toPath(), ("#!/bin/sh\n" + body + "\n").getBytes());
		script.setExecutable(true);
		return script.getPath();
	}

	@Test
	public void calledBatchProgram() throws Exception {
		File gen = new File(folder.getRoot(), "gen");
		List status = new ArrayList();
		new EglCOBOLGenerator().generate(CobolExample.program(), CobolExample.options(gen.getPath(), status), new Result());

		List lines = Files.readAllLines(new File(gen, "PAYCALC.cbl").toPath());
		for (int i = 0; i < lines.size(); i++) {
			String line = (String) lines.get(i);
			assertTrue(line, line.matches(".{73}\\d{5}"));
			assertEquals(i + 1, Integer.parseInt(line.substring(73)));
		}
		String cobol = read(new File(gen, "PAYCALC.cbl"));
		assertTrue(cobol.contains("PROGRAM-ID.    PAYCALC."));
		assertTrue(cobol.contains("PERFORM CALCPAY"));
		assertTrue(cobol.contains("FETCH EZE001001PAYCALC"));
		assertTrue(cobol.contains("UNTIL NOT (COUNTER IN PAYWS < 3)"));
		assertTrue(read(new File(gen, "PAYCALC.led")).contains("NAME PAYCALC(R)"));
		assertTrue(read(new File(gen, "PAYCALC.ppt")).contains("DEF PROG(PAYCALC)"));
		assertTrue(read(new File(gen, "PAYCALC.bnd")).contains("BIND PLAN(PAYCALC)"));
		assertTrue(status.toString(), status.toString().contains("PAYCALC.cbl"));
	}

	@Test
	public void mainBatchProgram() throws Exception {
		File gen = new File(folder.getRoot(), "gen");
		Program program = CobolExample.program();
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
		options.setGenTables(true);
		new EglCOBOLGenerator().generate(CobolExample.program(), options, new Result());
		assertTrue(read(new File(programGen, "DEPTTBL.cbl")).contains("ACCOUNTING"));
	}

	/** The table's read-only byte after generating the program with the one main statement. */
	private String tableReadOnly(Statement statement, Program program) throws Exception {
		File gen = folder.newFolder();
		program.setStatements(new Statement[] { statement });
		new EglCOBOLGenerator().generate(program, CobolExample.options(gen.getPath(), new ArrayList()), new Result());
		String cobol = read(new File(gen, "PAYCALC.cbl"));
		int ro = cobol.indexOf("EZETBL-DEPTTBL-RO ");
		return cobol.substring(ro, cobol.indexOf('.', ro));
	}

	@Test
	public void tablesWrittenToAreReadWrite() throws Exception {
		Program program = CobolExample.program();
		DataItem empName = program.getWorkingStorage().getAllItems()[0];
		DataItem deptName = program.getTables()[0].getAllItems()[1];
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
		assertEquals(plan, read(new File(planOnly, "PAYCALCBuildPlan.xml")).replace(planOnly.getPath(), gen.getPath()));
		assertEquals(1, planOnly.list().length);
		new EGLCobolBuildPlanGenerator().generate(CobolExample.table(), planOptions, new Result());
		plan = read(new File(planOnly, "DEPTTBLBuildPlan.xml"));
		assertTrue(plan, plan.contains("commandLine=\"fdacl MVSCICS DEPTTBL\""));
		assertTrue(plan, plan.contains("<FILE name=\"DEPTTBL.led\""));

		// the table's build step runs here and finds its source
		options.setPrep(true);
		options.getSymbolicParameters().put("DISTBUILD_BUILD_SCRIPT", script("test -f $2.cbl"));
		new EglCOBOLGenerator().generate(CobolExample.table(), options, new Result());

		options.getSymbolicParameters().put("DISTBUILD_BUILD_SCRIPT", script("exit 8"));
		try {
			new EglCOBOLGenerator().generate(CobolExample.table(), options, new Result());
			fail();
		} catch (BuildException e) {
			assertEquals(gen, new File(e.getResultsFileName()).getParentFile());
			assertTrue(read(new File(e.getResultsFileName())).contains("returnCode=\"8\""));
		}
	}

	@Test
	public void genDirectoryThatCannotBeCreated() throws Exception {
		File file = folder.newFile("notADirectory");
		try {
			new EglCOBOLGenerator().generate(CobolExample.program(),
				CobolExample.options(new File(file, "gen").getPath(), new ArrayList()), new Result());
			fail();
		} catch (GeneratorException e) {
			assertEquals("8001", e.getEGLMessage().getId());
			assertEquals(new File(file, "gen").getPath(), e.getEGLMessage().getInserts()[0]);
		}
	}
}
