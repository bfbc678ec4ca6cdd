/*
 * Stand-in for the distributed build client (not available).
 */
package com.ibm.etools.egl.distributedbuild;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The real client sends the plan to a build server; this one runs it on this machine: each COMMAND's command line is run in the
 * plan's source directory with the command's ENV entries as environment variables, in plan
 * order, until one fails. The results document named by the plan's resultsFile attribute gets
 * the return code and output of each command run and the highest return code.
 *
 * Arguments: [trace option] plan file. With a trace option, the commands and their output are
 * also printed.
 */
public class BuildPlanLauncher {

	public static void main(String[] args) throws Exception {
		String planFileName = args[args.length - 1];
		boolean trace = args.length > 1;

		Element buildPlan = DocumentBuilderFactory.newInstance().newDocumentBuilder()
			.parse(new File(planFileName)).getDocumentElement();
		String sourceDirectory = buildPlan.getAttribute("sourceDirectory");
		File workingDirectory = sourceDirectory.length() == 0 ? null : new File(sourceDirectory);

		StringBuffer results = new StringBuffer();
		int highestReturnCode = 0;
		NodeList commands = buildPlan.getElementsByTagName("COMMAND");
		for (int i = 0; i < commands.getLength() && highestReturnCode == 0; i++) {
			Element command = (Element) commands.item(i);
			HashMap environment = new HashMap();
			NodeList envs = command.getElementsByTagName("ENV");
			for (int j = 0; j < envs.getLength(); j++) {
				Element env = (Element) envs.item(j);
				environment.put(env.getAttribute("name"), env.getAttribute("value"));
			}
			String commandLine = command.getAttribute("commandLine");
			if (trace) {
				System.out.println("BUILD COMMAND " + command.getAttribute("id") + ": " + commandLine);
			}
			StringBuffer output = new StringBuffer();
			int returnCode = run(commandLine, workingDirectory, environment, output);
			if (trace) {
				System.out.print(output);
				System.out.println("RETURN CODE " + returnCode);
			}
			results.append("  <COMMAND id=\"" + escape(command.getAttribute("id")) + "\" returnCode=\"" + returnCode
				+ "\">" + escape(output.toString()) + "</COMMAND>\n");
			highestReturnCode = Math.max(highestReturnCode, returnCode);
		}

		PrintWriter out = new PrintWriter(new OutputStreamWriter(
			new FileOutputStream(buildPlan.getAttribute("resultsFile")), "UTF-8"));
		out.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		out.println("<BUILDRESULTS part=\"" + escape(buildPlan.getAttribute("part")) + "\" returnCode=\""
			+ highestReturnCode + "\">");
		out.print(results);
		out.println("</BUILDRESULTS>");
		out.close();
	}

	/**
	 * Runs one command line; a command that cannot be started ends with return code 12.
	 */
	private static int run(String commandLine, File directory, HashMap environment, StringBuffer output) {
		List words = new ArrayList();
		for (StringTokenizer tokens = new StringTokenizer(commandLine); tokens.hasMoreTokens();) {
			words.add(tokens.nextToken());
		}
		try {
			ProcessBuilder builder = new ProcessBuilder(words);
			builder.directory(directory);
			builder.environment().putAll(environment);
			builder.redirectErrorStream(true);
			Process process = builder.start();
			BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			String line;
			while ((line = reader.readLine()) != null) {
				output.append(line).append('\n');
			}
			return process.waitFor();
		} catch (Exception e) {
			output.append(e.toString()).append('\n');
			return 12;
		}
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
