/*
 * Runs the command-line tools as child JVMs on the test's class path and checks their printed
 * output or the files they write. The work happens in a fresh temporary folder each test. Two
 * checks need no child JVM: one invokes the table converter's finalize by reflection, and one
 * captures System.out around VGJTestMessages.main in this JVM.
 */
package com.ibm.vgj.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.tools.ToolProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.vgj.util.VGJTableConverter;
import com.ibm.vgj.wgs.VGJRunUnit;

/** Each command-line tool run from its main. */
public class ToolsTest {

	/**
	 * JUnit creates and deletes this folder around each test, so files written by one test never
	 * reach another.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** Runs a tool's main in a child JVM (the tools end with System.exit) and returns its output. */
	private static String run(File dir, String... args) throws Exception {
		// The three extra slots hold the java launcher, "-cp" and the class path, and the caller's
		// arguments follow them.
		String[] cmd = new String[args.length + 3];
		cmd[0] = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		cmd[1] = "-cp";
		cmd[2] = System.getProperty("java.class.path");
		System.arraycopy(args, 0, cmd, 3, args.length);
		Process p = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).start();
		// All output is read before waitFor so a child writing a lot cannot block on a full pipe.
		// ISO8859_1 maps each byte to one char, so no byte is lost or merged.
		String out = new String(p.getInputStream().readAllBytes(), "ISO8859_1");
		p.waitFor();
		return out;
	}

	private static String resource(String name) throws Exception {
		// Converting through a URI turns the resource URL into a file path a child process can
		// open.
		return new File(ToolsTest.class.getResource(name).toURI()).getPath();
	}

	@Test
	public void tableInspectorPrintsHeaderAndRows() throws Exception {
		String v2 = run(tmp.getRoot(), "com.ibm.vgj.tools.VGJTableInspector", resource("/wgs/R2TBL.tab"));
		assertTrue(v2, v2.contains("VERSION:          01"));
		assertTrue(v2, v2.contains("CHA_0:\nXYZ\nNUMINT_1:\n20"));
		String v1 = run(tmp.getRoot(), "com.ibm.vgj.tools.VGJTableInspector", resource("/wgs/R2TBLV1.tab"));
		assertTrue(v1, v1.contains("CHA_0:\nABC\nNUMINT_1:\n10"));
		// The file exists but lacks the .tab extension, so the inspector reports that instead of
		// reading it.
		File notATable = tmp.newFile("R2TBL");
		String bad = run(tmp.getRoot(), "com.ibm.vgj.tools.VGJTableInspector", notATable.getPath());
		assertTrue(bad, bad.contains("does not have a '.tab' extension."));
	}

	@Test
	public void tableInspectorFailsWithNonzeroStatus() throws Exception {
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		Process p = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "com.ibm.vgj.tools.VGJTableInspector",
			new File(tmp.getRoot(), "NOSUCH.tab").getPath()).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		assertEquals(1, p.waitFor());
	}

	@Test
	public void tableConverterWritesVersion2Table() throws Exception {
		File out = new File(tmp.getRoot(), "R2TBLV2.tab");
		// Setting os.name in the child makes the converter run as it would on AIX.
		run(tmp.getRoot(), "-Dos.name=AIX", "com.ibm.vgj.util.VGJTableConverter", resource("/wgs/R2TBLV1.tab"),
			out.getPath(), "ENU");
		byte[] v2 = Files.readAllBytes(out.toPath());
		byte[] generated = Files.readAllBytes(new File(resource("/wgs/R2TBL.tab")).toPath());
		assertEquals(1, v2[8]);
		// the rows now hold the character column as Unicode, like a generated version 2 table
		assertEquals(new String(generated, 22, 16, "ISO8859_1"), new String(v2, 22, 16, "ISO8859_1"));
	}

	/**
	 * A converter given an output path leaves that table in place when it is collected
	 * (converted where the system is supported, else left as it was).
	 */
	@Test
	public void tableConverterKeepsItsOutputWhenCollected() throws Exception {
		File out = tmp.newFile("R2TBLV2.tab");
		VGJTableConverter converter = new VGJTableConverter(resource("/wgs/R2TBLV1.tab"), out.getPath(), "ENU");
		// convert may throw where the system is not supported. Either way the converter is then
		// finalized by reflection, because finalize is not public.
		try {
			converter.convert();
		} catch (Exception systemNotSupported) {
		}
		Method finalize = VGJTableConverter.class.getDeclaredMethod("finalize");
		finalize.setAccessible(true);
		finalize.invoke(converter);
		assertTrue(out.exists());
	}

	@Test
	public void messageBundlerWritesCompilableBundles() throws Exception {
		File e = tmp.newFolder("e");
		File f = tmp.newFolder("f");
		Files.write(new File(e, "vgj0105e.ide").toPath(),
			"<p><msgnum>VGJ0105E</msgnum></p><p><msgtext>%1 is not a valid index for %2.</msgtext></p>".getBytes("Cp437"));
		Files.write(new File(f, "vgj9990e.ide").toPath(),
			"<p><msgnum>VGJ9990E</msgnum></p><p><msgtext>L'entr\u00e9e %1 est fausse.</msgtext></p>".getBytes("Cp850"));
		// The message sources are written in Cp437 and Cp850. The bundler is expected to put
		// R2MessageBundle.java in e and R2MessageBundle_fr.java in f, and the compile step below
		// reads them from there.
		run(tmp.getRoot(), "com.ibm.vgj.tools.VGJMessageBundler", "ef", "-a", "R2", "-v", "5.0");

		File classes = tmp.newFolder("classes");
		int rc = ToolProvider.getSystemJavaCompiler().run(null, null, null, "-cp", System.getProperty("java.class.path"),
			"-d", classes.getPath(), new File(e, "R2MessageBundle.java").getPath(),
			new File(f, "R2MessageBundle_fr.java").getPath());
		assertEquals(0, rc);
		ClassLoader loader = new URLClassLoader(new URL[] { classes.toURI().toURL() }, getClass().getClassLoader());
		String name = "com.ibm.vgj.wgs.messages.R2MessageBundle";
		// %1 and %2 become {0} and {1}. In the French text the apostrophe is doubled to '' because
		// a single quote has special meaning in MessageFormat patterns.
		assertEquals("{0} is not a valid index for {1}.", ResourceBundle.getBundle(name, Locale.ENGLISH, loader).getString("VGJ0105E"));
		assertEquals("L''entr\u00e9e {0} est fausse.", ResourceBundle.getBundle(name, Locale.FRENCH, loader).getString("VGJ9990E"));
	}

	@Test
	public void listResourceBundlerEscapesNonAscii() throws Exception {
		Files.write(new File(tmp.getRoot(), "b.properties").toPath(), "k=caf\u00e9\n".getBytes("Cp850"));
		run(tmp.getRoot(), "com.ibm.vgj.tools.CSOListResourceBundler", "b.properties", "fr");
		assertEquals("k=caf\\u00e9\n", new String(Files.readAllBytes(new File(tmp.getRoot(), "new.b.properties").toPath()), "ISO8859_1"));
	}

	@Test
	public void listResourceBundlerWritesBesideAFileInAFolder() throws Exception {
		File dir = tmp.newFolder("d");
		Files.write(new File(dir, "b.properties").toPath(), "k=caf\u00e9\n".getBytes("Cp850"));
		// Given a path with a folder, the tool writes new.b.properties into that folder, not the
		// working directory.
		run(tmp.getRoot(), "com.ibm.vgj.tools.CSOListResourceBundler", "d" + File.separator + "b.properties", "fr");
		assertEquals("k=caf\\u00e9\n", new String(Files.readAllBytes(new File(dir, "new.b.properties").toPath()), "ISO8859_1"));
	}

	@Test
	public void testMessagesPrintsTheLanguagesBundle() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// System.out is swapped for a UTF-8 buffer and restored in finally, so a failure cannot
		// leave the capture in place.
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			VGJTestMessages.main(new String[] { "ita" });
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString("UTF-8").contains("VGJ0003E: Si \u00e8 verificato un errore interno in posizione {0}."));
	}

	@Test
	public void versionCheckerGroupsClassesByVersion() throws Exception {
		// This is the class-path location VGJRunUnit was loaded from, so the checker scans the
		// compiled runtime classes under com.ibm.vgj.wgs.
		String where = new File(VGJRunUnit.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		String out = run(tmp.getRoot(), "com.ibm.vgj.tools.VGJVersionChecker", where, "com.ibm.vgj.wgs");
		assertTrue(out, out.contains("Classes with version 5.0\n------------------------\ncom.ibm.vgj.wgs.VGJRunUnit\n"));
		assertTrue(out, out.contains("Classes that don't have a field named VERSION"));
	}
}
