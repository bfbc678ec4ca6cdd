package com.ibm.etools.egl.generation.java;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.beans.PropertyChangeListener;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.jar.JarFile;

import javax.tools.ToolProvider;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.etools.egl.compiler.CompilerOptions;
import com.ibm.etools.egl.compiler.JavaWrapperTargetSystem;
import com.ibm.etools.egl.compiler.api.Result;
import com.ibm.etools.egl.compiler.ast.statements.FunctionStatement;
import com.ibm.etools.egl.compiler.ast.statements.IntegerLiteral;
import com.ibm.etools.egl.compiler.ast.statements.RealNumberLiteral;
import com.ibm.etools.egl.compiler.ast.statements.SqlSelectIoStatement;
import com.ibm.etools.egl.compiler.ast.statements.Statement;
import com.ibm.etools.egl.compiler.ast.statements.StringLiteral;
import com.ibm.etools.egl.compiler.example.CobolExample;
import com.ibm.etools.egl.compiler.example.JavaExample;
import com.ibm.etools.egl.compiler.lookup.CallLinkageBinding;
import com.ibm.etools.egl.compiler.lookup.RemoteCallLinkageBinding;
import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.DataStructure;
import com.ibm.etools.egl.compiler.parts.Function;
import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.compiler.parts.SQLRecord;
import com.ibm.etools.egl.compiler.parts.Table;
import com.ibm.etools.egl.compiler.parts.UIRecord;
import com.ibm.etools.egl.compiler.utils.GeneratorException;
import com.ibm.vgj.cso.CSOTcpipListenerTest;
import com.ibm.vgj.server.VGJInvoker;

/**
 * The Java generator's jobs, run from the README example's program PAYCALC and table RATETAB.
 */
public class EGLJavaGeneratorTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@After
	public void noWorkspace() {
		System.clearProperty("osgi.instance.area");
		System.clearProperty("osgi.install.area");
	}

	private static String classPath() {
		return System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
	}

	private static String read(File dir, String name) throws Exception {
		return new String(Files.readAllBytes(new File(dir, name).toPath()), "UTF-8");
	}

	private static void write(File file, String text) throws Exception {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes("UTF-8"));
	}

	/** Compiles the generated sources of dir into dir, against the runtime. */
	private static void compile(File dir) {
		compile(dir, dir);
	}

	/** Compiles the generated sources of dir, and the other sources given, into classes. */
	public static void compile(File dir, File classes, String... more) {
		List args = new ArrayList();
		args.add("-nowarn");
		args.add("-proc:none");
		args.add("-cp");
		args.add(classPath());
		args.add("-d");
		args.add(classes.getPath());
		File[] files = dir.listFiles();
		for (int i = 0; i < files.length; i++) {
			if (files[i].getName().endsWith(".java")) {
				args.add(files[i].getPath());
			}
		}
		args.addAll(java.util.Arrays.asList(more));
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		int rc = ToolProvider.getSystemJavaCompiler().run(null, null, err, (String[]) args.toArray(new String[0]));
		assertEquals(err.toString(), 0, rc);
	}

	/** Runs the IDE stand-in on the workspace folder, with the generators plugin installed. */
	private void useWorkspace(File workspace) throws Exception {
		File install = tmp.newFolder("eclipse");
		write(new File(install, "plugins/com.ibm.etools.egl.generators/runtime/fda.jar"), "fda");
		write(new File(install, "plugins/com.ibm.etools.egl.generators/runtime/fdaj.jar"), "fdaj");
		System.setProperty("osgi.instance.area", workspace.getPath());
		System.setProperty("osgi.install.area", install.getPath());
	}

	/** PAYCALC with the call linkage its wrapper calls it by. */
	private static Program calledProgram(CallLinkageBinding binding) {
		Program program = JavaExample.payProgram();
		JavaExample.bind(program, binding, "COMMDATA");
		return program;
	}

	private static Program ejbCalledProgram() {
		Program program = JavaExample.ejbPayProgram();
		program.setExternalName("PAY_CALC");
		return program;
	}

	private static CompilerOptions wrapperOptions(File gen) {
		CompilerOptions options = JavaExample.options(gen.getPath());
		options.setSystem("JAVAWRAPPER");
		options.setDebug(false);
		options.setTargetSystem(new JavaWrapperTargetSystem());
		return options;
	}

	/** A loader of the classes generated into gen and of the runtime, as a program run starts them. */
	private static URLClassLoader runtimeLoader(File gen) throws Exception {
		List urls = new ArrayList();
		urls.add(gen.toURI().toURL());
		String[] entries = classPath().split(File.pathSeparator);
		for (int i = 0; i < entries.length; i++) {
			urls.add(new File(entries[i]).toURI().toURL());
		}
		return new URLClassLoader((URL[]) urls.toArray(new URL[0]), ClassLoader.getPlatformClassLoader());
	}

	/** PAYREC in CSO big Unicode form: EMPNAME as UTF-16, the hours and RATE 012.50 as digits. */
	private static byte[] payrec(String hours) {
		byte[] payrec = new byte[55];
		for (int i = 0; i < 40; i += 2) {
			payrec[i + 1] = ' ';
		}
		String digits = hours + "01250" + "0000000";
		for (int i = 0; i < digits.length(); i++) {
			payrec[40 + i] = (byte) (0xF0 | (digits.charAt(i) - '0'));
		}
		return payrec;
	}

	/** The digits of PAY in PAYREC. */
	private static String pay(byte[] payrec) {
		StringBuffer pay = new StringBuffer();
		for (int i = 48; i < 55; i++) {
			pay.append(payrec[i] & 0x0F);
		}
		return pay.toString();
	}

	/** The naming stand-in's launcher on the settings file, in a JVM with the generated classes. */
	private static ProcessBuilder launcher(File gen, String settings, String... args) {
		List command = new ArrayList(Arrays.asList(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
			"-Djava.library.path=target/native", "-cp", gen + File.pathSeparator + classPath(), "jndi.memory.Launcher", settings));
		command.addAll(Arrays.asList(args));
		return new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT);
	}

	/** Runs PAYRUN with 41 hours, started through the launcher on the settings file; returns PAY. */
	private static String payrun(File gen, String settings) throws Exception {
		Process run = launcher(gen, settings, "egl.example.PAYRUN").start();
		DataOutputStream in = new DataOutputStream(run.getOutputStream());
		in.writeInt(1);
		in.writeInt(55);
		in.write(payrec("041"));
		in.close();
		DataInputStream out = new DataInputStream(run.getInputStream());
		byte[] payrec = new byte[55];
		out.skipBytes(8);
		out.readFully(payrec);
		return pay(payrec);
	}

	/** A shipped settings file (src/main/java) with the given entries changed, as a new file. */
	private File settings(String name, String[] entries) throws Exception {
		Properties p = new Properties();
		InputStream in = new FileInputStream("src/main/java/" + name);
		p.load(in);
		in.close();
		for (int i = 0; i < entries.length; i += 2) {
			p.setProperty(entries[i], entries[i + 1]);
		}
		File file = new File(tmp.getRoot(), name);
		OutputStream out = new FileOutputStream(file);
		p.store(out, null);
		out.close();
		return file;
	}

	/** The called batch program compiles on the runtime and runs through VGJInvoker. */
	@Test(timeout = 120000)
	public void calledBatchProgramRunsThroughInvoker() throws Exception {
		File gen = tmp.newFolder("gen");
		new EGLJavaGenerator().generate(JavaExample.payProgram(), JavaExample.options(gen.getPath()), new Result());
		String[] files = { "EzePAYREC.java", "EzePAYCALC$002dWS.java", "EzeRATETAB.java", "VGDataRATETAB.tab", "PAYCALC.properties", "PAYLINK.properties" };
		for (int i = 0; i < files.length; i++) {
			assertTrue(files[i], new File(gen, files[i]).isFile());
		}
		assertTrue(read(gen, "PAYCALC.java").contains("public class PAYCALC extends VGJCalledApp"));
		assertTrue(read(gen, "PAYLINK.properties").contains("cso.serverLinkage.TAXCALC.location=localhost\n"));
		compile(gen);

		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		byte[][] out = VGJInvoker.call(java + " -cp " + gen + File.pathSeparator + classPath(), "egl.example.PAYCALC", new byte[][] { payrec("040") });
		assertEquals("0050000", pay(out[0]));
	}

	/**
	 * The example's caller PAYRUN, generated for J2EE, calls PAYCALC as the settings file it is
	 * started with through the launcher binds the call at run time: with CICS J2C linkage in the
	 * CICS stand-in's region, and with EJB linkage through PAYCALC's session bean, which calls it
	 * at the J2EE TCP/IP listener.
	 */
	@Test(timeout = 180000)
	public void callerCallsWithCicsJ2cAndEjbLinkage() throws Exception {
		File gen = tmp.newFolder("gen");
		JavaExample.main(new String[] { gen.getPath(), "-j2ee" });
		compile(gen);
		assertEquals("0051250", payrun(gen, "src/main/java/payrunCICSJ2C.properties"));

		int port = CSOTcpipListenerTest.freePort();
		File listenerSettings = settings("tcpiplistenerJ2EE.properties", new String[] { "Integer.tcpiplistener.port", String.valueOf(port) });
		Process listener = launcher(gen, listenerSettings.getPath()).start();
		try {
			CSOTcpipListenerTest.waitFor(port);
			File ejb = settings("payrunEJB.properties", new String[] { "cso.serverLinkage.PAYCALC.serverID", String.valueOf(port),
				"String.cso.linkageOptions.PAYLINK", new File(tmp.getRoot(), "payrunEJB").getPath() });
			assertEquals("0051250", payrun(gen, ejb.getPath()));
		} finally {
			listener.destroy();
		}
	}

	/**
	 * Number literals of a call go as NUM items of their digits, a text with a quote and a
	 * backslash as it is, and the caller compiles.
	 */
	@Test
	public void callPassesLiterals() throws Exception {
		File gen = tmp.newFolder("gen");
		Program program = JavaExample.payRunProgram();
		Statement call = CobolExample.callProgram("PAYCALC", new Object[] {
			JavaExample.ref(program.getParameters()[0]), new IntegerLiteral("-40"), new RealNumberLiteral("12.50"),
			new StringLiteral("A\"B\\C") }, program);
		program.setStatements(new Statement[] { JavaExample.parsed(call, new com.ibm.etools.egl.parsers.eglparser.statements.CallStatement(), 3,
			"call PAYCALC (PAYREC, -40, 12.50, \"A\\\"B\\\\C\");") });
		new EGLJavaGenerator().generate(program, JavaExample.options(gen.getPath()), new Result());
		String payrun = read(gen, "PAYRUN.java");
		assertTrue(payrun, payrun.contains("VGJNumInt  $temp0 = new VGJNumInt ( \"$temp0\", this, null, VGJDataItem.SINGLE, 1, 0, 0, 0 , 2 );"));
		assertTrue(payrun, payrun.contains("$temp0.assign( 0, -40 );"));
		assertTrue(payrun, payrun.contains("new VGJNumDec ( \"$temp1\", this, null, VGJDataItem.SINGLE, 1, 0, 0, 0 , 4, 2 );"));
		assertTrue(payrun, payrun.contains("new VGJCha ( \"$temp2\", this, null, VGJDataItem.SINGLE, 1, 0, 0, 0 , 5 );"));
		compile(gen);
	}

	/** A text with a quote and a backslash passed to a function of the program compiles. */
	@Test
	public void functionCallPassesTextLiteral() throws Exception {
		File gen = tmp.newFolder("gen");
		Program program = JavaExample.mainPayProgram();
		Function note = (Function) JavaExample.declare(new Function(), "NOTE", "takes a text");
		note.setProgram(program);
		note.setParameters(new Data[] { JavaExample.item("TEXT", JavaExample.CHA, 5, 0, 5) });
		program.getAllFunctions().add(note);
		FunctionStatement call = (FunctionStatement) CobolExample.call(note, program);
		call.getCall().setArgumentList(Arrays.asList(new StringLiteral("A\"B\\C")));
		program.setStatements(new Statement[] { JavaExample.parsed(call, new com.ibm.etools.egl.parsers.eglparser.statements.Node(), 3,
			"NOTE(\"A\\\"B\\\\C\");") });
		new EGLJavaGenerator().generate(program, JavaExample.options(gen.getPath()), new Result());
		compile(gen);
	}

	/**
	 * A host variable of an SQL statement is set by its item type, a NUM or one with decimals or
	 * 8 bytes as a BigDecimal, with the JDBC type of its column: a float column's (SQL codes 480
	 * and 481) as DOUBLE.
	 */
	@Test
	public void sqlHostVariablesAreSetByTheirTypes() throws Exception {
		File gen = tmp.newFolder("gen");
		Program program = JavaExample.mainPayProgram();
		SQLRecord row = (SQLRecord) JavaExample.declare(new SQLRecord(), "MEASURE", "measures");
		// name, type, length, decimals, bytes, SQL data code, how it is set
		Object[][] items = { { "WEIGHT", 8, 15, 2, 8, "480", "setBigDecimal( 1, MEASURE.WEIGHT, 0, java.sql.Types.DOUBLE" },
			{ "HEIGHT", 8, 15, 2, 8, "481", "setBigDecimal( 1, MEASURE.HEIGHT, 0, java.sql.Types.DOUBLE" },
			{ "SERIAL", JavaExample.NUM, 6, 0, 6, "484", "setBigDecimal( 1, MEASURE.SERIAL, 0, VGJSqlConstant.TYPE_DECIMAL" },
			{ "LENGTH", JavaExample.BIN, 9, 2, 4, "484", "setBigDecimal( 1, MEASURE.LENGTH, 0, VGJSqlConstant.TYPE_DECIMAL" },
			{ "COUNTS", JavaExample.BIN, 18, 0, 8, "492", "setBigDecimal( 1, MEASURE.COUNTS, 0, VGJSqlConstant.TYPE_BIGINT" } };
		Statement[] inquiries = new Statement[items.length];
		for (int i = 0; i < items.length; i++) {
			DataItem item = CobolExample.sqlItem((String) items[i][0], (Integer) items[i][1], (Integer) items[i][2], (Integer) items[i][3],
				(Integer) items[i][4], (String) items[i][5]);
			row.addItem(item);
			inquiries[i] = CobolExample.inquiry(row, "MEASURES", new DataItem[] { item }, new String[] { (String) items[i][0] }, program);
			((SqlSelectIoStatement) inquiries[i]).setSqlTokens(((SqlSelectIoStatement) inquiries[i]).getWhereClause());
		}
		program.setRecords(new Record[] { program.getRecords()[0], row });
		program.setStatements(inquiries);
		CompilerOptions options = JavaExample.options(gen.getPath());
		options.setDebug(false);
		new EGLJavaGenerator().generate(program, options, new Result());
		String code = read(gen, "PAYCALC.java");
		for (int i = 0; i < items.length; i++) {
			assertTrue(code, code.contains("MEASURE." + items[i][6] + " );"));
		}
		compile(gen);
	}

	/** A main batch program compiles on the runtime and runs through its generated main. */
	@Test(timeout = 120000)
	public void mainBatchProgramRunsThroughItsMain() throws Exception {
		File gen = tmp.newFolder("gen");
		CompilerOptions options = JavaExample.options(gen.getPath());
		options.setDebug(false);
		new EGLJavaGenerator().generate(JavaExample.mainPayProgram(), options, new Result());
		assertTrue(read(gen, "PAYCALC.java").contains("public class PAYCALC extends VGJMainApp"));
		compile(gen);

		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		Process run = new ProcessBuilder(java, "-cp", gen + File.pathSeparator + classPath(), "egl.example.PAYCALC")
			.directory(gen).redirectErrorStream(true).start();
		String output = new String(run.getInputStream().readAllBytes(), "UTF-8");
		assertEquals(output, 0, run.waitFor());
	}

	/**
	 * A program that is not batch is generated as a web transaction, its UI record as a
	 * VGJUiRecord; the edit function of a record is called as the program's function, and DXFR to
	 * the program EZEAPP names hands on the working storage.
	 */
	@Test
	public void webTransactionCompiles() throws Exception {
		File gen = tmp.newFolder("gen");
		Program program = JavaExample.calcProgram();
		Function check = new Function();
		JavaExample.declare(check, "CHECK", "record edit");
		check.setProgram(program);
		program.getAllFunctions().add(check);
		program.getRecords()[0].setEditFunction(check);
		program.setStatements(new Statement[] { JavaExample.transfer(true, null, program.getWorkingStorage(), null, program) });
		CompilerOptions options = JavaExample.options(gen.getPath());
		options.setDebug(false);
		options.setGenProperties(false);
		new EGLJavaGenerator().generate(program, options, new Result());
		String calc = read(gen, "CALC.java");
		assertTrue(calc, calc.contains("public class CALC extends VGJWebApp"));
		assertTrue(calc, calc.contains("if ( !CALCUIR.hasError() && CALCUIR.isAnyModified() )"));
		assertTrue(calc, calc.contains("$funcCHECK();"));
		assertTrue(calc, calc.contains("dxfr( EZEAPP.toString( 0 ), CALCWS, true );"));
		assertTrue(read(gen, "EzeCALCUIR.java").contains("extends VGJUiRecord"));
		compile(gen);
	}

	/** A table part generated on its own loads its .tab through VGJTable at run time. */
	@Test
	public void tablePartLoadsItsContentAtRunTime() throws Exception {
		File gen = tmp.newFolder("gen");
		CompilerOptions options = JavaExample.options(gen.getPath());
		options.setGenTables(false);
		EGLJavaGenerator generator = new EGLJavaGenerator();
		generator.generate(JavaExample.payProgram(), options, new Result());
		assertFalse(new File(gen, "VGDataRATETAB.tab").exists());
		// the grades are shorter than their column now and are padded to it
		Table rates = JavaExample.rateTable();
		rates.getTopLevelItems()[0].setLength(3);
		rates.getTopLevelItems()[0].setBytes(3);
		generator.generate(rates, options, new Result());
		compile(gen);

		URLClassLoader loader = runtimeLoader(gen);
		Class app = loader.loadClass("egl.example.PAYCALC");
		Object table = app.getField("RATETAB").get(app.getConstructor().newInstance());
		assertEquals(3, table.getClass().getMethod("getRowCount").invoke(table));
		assertEquals(Boolean.TRUE, table.getClass().getMethod("validateValue", String.class).invoke(table, "B"));
		assertEquals(Boolean.FALSE, table.getClass().getMethod("validateValue", String.class).invoke(table, "D"));
		loader.close();
	}

	/** A hex cell with one digit more than its column holds loses that digit. */
	@Test
	public void hexCellLongerThanItsColumn() {
		assertArrayEquals(new byte[] { (byte) 0xAB, (byte) 0xCD }, TableContentGenerator.toHexBytes("ABCDE", 2));
	}

	/**
	 * Wrappers with BeanInfo, and with EJB call linkage the session bean files packed in
	 * the jar under the names they were written with (from the external name).
	 */
	@Test
	public void javaWrapperWithEJBLinkageWritesSessionBeanAndJar() throws Exception {
		File gen = tmp.newFolder("gen");
		CompilerOptions options = wrapperOptions(gen);
		options.setWrapperAsJavaBean(true);
		// Besides PAYREC, an SQL record and an address array that gets a wrapper of its own.
		Program program = ejbCalledProgram();
		DataItem address = JavaExample.item("ADDRESS", JavaExample.CHA, 15, 0, 15);
		address.setOccurs(2);
		address.addItem(JavaExample.item("STREET", JavaExample.CHA, 10, 0, 10));
		address.addItem(JavaExample.item("ZIP", JavaExample.NUM, 5, 0, 5));
		((DataStructure) program.getParameters()[0]).addItem(address);
		SQLRecord row = new SQLRecord();
		JavaExample.declare(row, "EMPROW", "employee row");
		row.addItem(JavaExample.item("EMPNO", JavaExample.CHA, 6, 0, 6));
		program.setParameters(new Data[] { program.getParameters()[0], row });
		new EGLJavaGenerator().generate(program, options, new Result());
		assertTrue(new File(gen, "PayCalcWrapper.java").isFile());
		assertTrue(new File(gen, "PayrecBeanInfo.java").isFile());
		assertTrue(read(gen, "Payrec.java").contains("public class Address"));
		assertTrue(read(gen, "Emprow.java").contains("getEmpnoNullIndicator()"));
		assertTrue(read(gen, "ejb-jar.xml").contains("PayCalcEJBBean"));
		JarFile jar = new JarFile(new File(gen, "PAYCALCProject.jar"));
		assertNotNull(jar.getEntry("egl/example/PayCalcEJBBean.java"));
		assertNotNull(jar.getEntry("egl/example/PayCalcEJBHome.java"));
		assertNotNull(jar.getEntry("egl/example/PayCalcEJB.java"));
		assertNotNull(jar.getEntry("META-INF/ejb-jar.xml"));
		jar.close();
		compile(gen);
	}

	/** The wrapper calls the program in this process (DIRECT linkage) and gets PAY = HOURS * RATE back. */
	@Test(timeout = 120000)
	public void wrapperCallsProgramInProcess() throws Exception {
		File gen = tmp.newFolder("gen");
		new EGLJavaGenerator().generate(JavaExample.payProgram(), JavaExample.options(gen.getPath()), new Result());
		RemoteCallLinkageBinding binding = new RemoteCallLinkageBinding();
		binding.setRemoteComType("DIRECT");
		new EGLJavaGenerator().generate(calledProgram(binding), wrapperOptions(gen), new Result());
		compile(gen);

		URLClassLoader loader = runtimeLoader(gen);
		Class wrapper = loader.loadClass("egl.example.PaycalcWrapper");
		Object proxy = loader.loadClass("com.ibm.vgj.cso.CSOLocalPowerServerProxy").getConstructor().newInstance();
		Object call = wrapper.getConstructor(loader.loadClass("com.ibm.vgj.cso.CSOPowerServer")).newInstance(proxy);
		Object payrec = wrapper.getMethod("getPayrec").invoke(call);
		payrec.getClass().getMethod("setHours", short.class).invoke(payrec, Short.valueOf((short) 40));
		payrec.getClass().getMethod("setRate", float.class).invoke(payrec, Float.valueOf(12.5f));
		wrapper.getMethod("execute").invoke(call);
		assertEquals(Double.valueOf(500), payrec.getClass().getMethod("getPay").invoke(payrec));
		loader.close();
	}

	/** A hex array of the wrapper has an element per occurrence, and setting one tells the listeners. */
	@Test
	public void wrapperHexArrayElementSetterNotifies() throws Exception {
		File gen = tmp.newFolder("gen");
		Program program = calledProgram(new RemoteCallLinkageBinding());
		DataItem flags = JavaExample.item("FLAGS", 3, 4, 0, 2); // type 3: hex
		flags.setOccurs(3);
		((DataStructure) program.getParameters()[0]).addItem(flags);
		new EGLJavaGenerator().generate(program, wrapperOptions(gen), new Result());
		compile(gen);

		URLClassLoader loader = runtimeLoader(gen);
		Object payrec = loader.loadClass("egl.example.Payrec").getConstructor().newInstance();
		List events = new ArrayList();
		payrec.getClass().getMethod("addPropertyChangeListener", PropertyChangeListener.class).invoke(payrec, (PropertyChangeListener) events::add);
		payrec.getClass().getMethod("setFlags", int.class, byte[].class).invoke(payrec, 2, new byte[] { 1, 2 });
		assertEquals(2, ((byte[]) payrec.getClass().getMethod("getFlags", int.class).invoke(payrec, 0)).length);
		assertEquals(1, events.size());
		loader.close();
	}

	/** In project mode the files go into the project's source folder, env entries into web.xml. */
	@Test
	public void projectModeWritesIntoWebProject() throws Exception {
		File workspace = tmp.newFolder("ws");
		File web = new File(workspace, "PAYWEB");
		write(new File(web, ".project"), "<projectDescription><natures><nature>org.eclipse.jdt.core.javanature</nature>"
			+ "<nature>com.ibm.etools.j2ee.WebNature</nature></natures></projectDescription>");
		write(new File(web, ".classpath"), "<classpath><classpathentry kind=\"src\" path=\"JavaSource\"/></classpath>");
		write(new File(web, "WebContent/WEB-INF/web.xml"), "<web-app><env-entry><env-entry-name>vgj.trace.type</env-entry-name>"
			+ "<env-entry-value>3</env-entry-value><env-entry-type>java.lang.Integer</env-entry-type></env-entry></web-app>");
		useWorkspace(workspace);

		CompilerOptions options = JavaExample.options(new File(tmp.getRoot(), "gen").getPath());
		options.setDebug(false);
		options.setGenProject("PAYWEB");
		new EGLJavaGenerator().generate(JavaExample.payProgram(), options, new Result());

		assertFalse(new File(tmp.getRoot(), "gen").exists());
		assertTrue(new File(web, "JavaSource/egl/example/PAYCALC.java").isFile());
		assertTrue(new File(web, "JavaSource/VGDataRATETAB.tab").isFile());
		assertTrue(new File(web, "WebContent/WEB-INF/lib/fda.jar").isFile());
		String webXml = read(web, "WebContent/WEB-INF/web.xml").replaceAll("\\s", "");
		assertTrue(webXml, webXml.contains("<env-entry-name>vgj.nls.code</env-entry-name><env-entry-value>ENU</env-entry-value>"));
		// An existing trace setting is kept.
		assertTrue(webXml, webXml.contains("<env-entry-name>vgj.trace.type</env-entry-name><env-entry-value>3</env-entry-value>"));
	}

	/** In an EJB project the env entries go to the session bean named as the wrapper names it. */
	@Test
	public void envEntriesGoToSessionBeanOfExternalName() throws Exception {
		File workspace = tmp.newFolder("ws");
		File ejb = new File(workspace, "PAYEJB");
		write(new File(ejb, ".project"), "<projectDescription><natures><nature>com.ibm.etools.j2ee.EJB2_0Nature</nature>"
			+ "<nature>org.eclipse.jdt.core.javanature</nature></natures></projectDescription>");
		write(new File(ejb, ".classpath"), "<classpath><classpathentry kind=\"src\" path=\"ejbModule\"/></classpath>");
		write(new File(ejb, "ejbModule/META-INF/ejb-jar.xml"), "<ejb-jar><enterprise-beans><session><ejb-name>PayCalcEJBBean</ejb-name>"
			+ "</session></enterprise-beans></ejb-jar>");
		useWorkspace(workspace);

		CompilerOptions options = JavaExample.options(tmp.getRoot().getPath());
		options.setDebug(false);
		options.setGenProject("PAYEJB");
		new EGLJavaGenerator().generate(ejbCalledProgram(), options, new Result());
		assertTrue(new File(ejb, "ejbModule/egl/example/PAY_CALC.java").isFile());
		String ejbJar = read(ejb, "ejbModule/META-INF/ejb-jar.xml").replaceAll("\\s", "");
		assertTrue(ejbJar, ejbJar.contains("<env-entry-name>vgj.nls.code</env-entry-name><env-entry-type>java.lang.String</env-entry-type>"));
		assertFalse(new File(ejb, "ejbModule/PAY_CALC-env.txt").exists());
	}

	/** The debug map for system WIN, and the build plan when asked for. */
	@Test
	public void debugMapAndBuildPlan() throws Exception {
		File gen = tmp.newFolder("gen");
		new EGLJavaGenerator().generate(JavaExample.payProgram(), JavaExample.options(gen.getPath()), new Result());
		String map = read(gen, "PAYCALC_debug.xml");
		assertTrue(map.contains("<eglProgram name=\"PAYCALC\" targetName=\"egl.example.PAYCALC\""));
		// The first statement maps to the Java line that does it.
		String line = map.replaceAll("(?s).*?sourceStmtStartLine=\"3\"[^>]*targetStartLine=\"(\\d+)\".*", "$1");
		String[] lines = read(gen, "PAYCALC.java").split("\n");
		assertTrue(lines[Integer.parseInt(line) - 1], lines[Integer.parseInt(line) - 1].contains("PAYREC.PAY.assign("));

		File planDir = tmp.newFolder("plan");
		CompilerOptions options = JavaExample.options(planDir.getPath());
		options.setDebug(false);
		options.setBuildPlan(true);
		new EGLJavaGenerator().generate(JavaExample.payProgram(), options, new Result());
		String plan = read(planDir, "PAYCALCBuildPlan.xml");
		assertTrue(plan, plan.contains("<FILE name=\"PAYCALC.java\" type=\"TEXT\"/>"));
		assertTrue(plan, plan.contains("<FILE name=\"VGDataRATETAB.tab\" type=\"BINARY\"/>"));
		assertFalse(new File(planDir, "PAYCALC_debug.xml").exists());
	}

	/** A generation directory that cannot be made gives message 8001, for tables too. */
	@Test
	public void unwritableGenDirectoryGives8001() throws Exception {
		String genDirectory = new File(tmp.newFile("blocker"), "gen").getPath();
		CompilerOptions options = JavaExample.options(genDirectory);
		try {
			new EGLJavaGenerator().generate(JavaExample.payProgram(), options, new Result());
			fail("generated");
		} catch (GeneratorException e) {
			assertEquals("8001", e.getEGLMessage().getId());
		}
		try {
			new EGLJavaGenerator().generate(JavaExample.rateTable(), options, new Result());
			fail("generated");
		} catch (GeneratorException e) {
			assertEquals("8001", e.getEGLMessage().getId());
			assertEquals(genDirectory, e.getEGLMessage().getInserts()[0]);
		}
	}
}
