package com.ibm.etools.egl.build;

import com.ibm.etools.egl.compiler.utils.BuildException;
import com.ibm.etools.egl.distributedbuild.BuildPlanLauncher;
import com.ibm.etools.egl.distributedbuild.BuildResultsParser;
import com.ibm.etools.egl.distributedbuild.ICommandOutputList;
import com.ibm.etools.egl.distributedbuild.security.BuildClientApi;
import com.ibm.etools.egl.generation.base.Action;

import java.io.File;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * Base for build plan generators. Each public no-argument method prints one piece of plan text to
 * out, so out and context must both be set before any of them runs.
 */
public abstract class BuildPlanGenerator implements Action {

	public PrintWriter out;			// output writer 
	public BuildPlanContext context;	// context
	public String fileName; 			// file name
	
	public static final String FILE_TYPE_BINARY = "BINARY";
	public static final String FILE_TYPE_TEXT = "TEXT";
	public static final String SYMPARM_DISTBUILD_TRACE = "DISTBUILD_TRACE";
	
	// File name of the XML build-results document. Set by buildResultsFileName()
	// and used by getBuildReturnCode() to determine the build outcome.
	public String buildResultsFileName = null;
	
/**
 * build host.
 * @exception Exception Thrown on error
 */
public void buildHost() throws Exception {
	String host = context.getOptions().getDestHost();
	// Prints nothing when no destination host is set.
	if (host != null) {
		out.print(host);
	}
}	
/**
 * build system.
 * @exception Exception Thrown on error
 */
public void buildPlatform() throws Exception {
	out.print(context.getOptions().getSystem());
}/**
 * build port.
 * @exception Exception Thrown on error
 */
public void buildPort() throws Exception {
	String host = context.getOptions().getDestHost();
	String port = context.getOptions().getDestPort();
	
	// The port is printed only when a host is set. Without a configured port it falls back to
	// 4111.
	if (host != null) {
		if (port == null) {
			port = "4111";
		}
		out.print(port);
	}
}/**
 * Generates the name of the build-results document from the generation
 * directory, the part name and the current time.
 */
public void buildResultsFileName() {
		
	SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");

	String genDir = context.getOptions().getGenDirectory();
	
	if (genDir != null) {
		// Adds a separator only when the directory does not already end in one, e.g. "gen" becomes
		// "gen/" while "gen/" stays as is.
		if (genDir.lastIndexOf(File.separator) != genDir.length()-1) {
			genDir = genDir + File.separator;
		}
	}
	
	// Kept in buildResultsFileName because getBuildReturnCode later reads this same file, e.g.
	// part PAY gives <dir>PAY_Results_yyyyMMddHHmmss.xml.
	buildResultsFileName =  genDir + context.getPartName() + "_Results_" + formatter.format(new Date()) + ".xml";
	
	out.print(buildResultsFileName);
}

/**
 * @exception Exception Thrown on error
 */
public void callBuild(String planName) throws BuildException, Exception {
	
	String[] buildArgs = null;
	
	String host = context.getOptions().getDestHost();
	String userID = context.getOptions().getDestUserID();
	String passwd = context.getOptions().getDestPassword();
	
	BuildClientApi client = null;
	// A secure client is registered only when host, user ID and password are all set. Otherwise
	// the launcher runs without one.
	if (host != null 
			&& userID != null 
			&& passwd != null) {
		client = new BuildClientApi();
		client.addClient(userID, host, passwd);	
	}
	
	HashMap symbolicParmMap = context.getOptions().getSymbolicParameters();
	String traceOption = (String) symbolicParmMap.get(SYMPARM_DISTBUILD_TRACE);
	// When the DISTBUILD_TRACE symbolic parameter is present, its value goes ahead of the plan
	// name as the first argument.
	if (traceOption != null) {
		buildArgs = new String[2];
		buildArgs[0] = traceOption; 
		buildArgs[1] = planName;
	} else {
		buildArgs = new String[1];
		buildArgs[0] = planName;
	}
	
	try {
		BuildPlanLauncher.main(buildArgs);
	} finally {
		// Remove secure client
		if (client != null) {
			// Runs whether the launcher returns normally or throws.
			client.remClient(host, userID);
		}
	}
	
	// Reads the file named by buildResultsFileName, so buildResultsFileName() must have run during
	// plan generation before this call.
	getBuildReturnCode();
}
/**
 * file name.
 * @exception Exception Thrown on error
 */
public void fileName() throws Exception {
	out.print(fileName);
}
/**
 * filetype. If the name's extension is tab, then it is binary.
 * @exception Exception Thrown on error
 */
public void fileType() throws Exception {
	
	// Binary only when the name ends in .tab, e.g. codes.tab is BINARY while codes.tab.bak is
	// TEXT.
	int dotTab = fileName.lastIndexOf(".tab");
	if (dotTab != -1 && dotTab == fileName.length() - 4) {
		out.print(FILE_TYPE_BINARY);
	} else {
		out.print(FILE_TYPE_TEXT);
	} 	
}
/**
 * Generates the name of the source directory.
 * @exception Exception Thrown on error
 */
public void genDirectory() throws Exception {
	
	String genDir = context.getOptions().getGenDirectory();
	
	if (genDir != null) {
		if (genDir.lastIndexOf(File.separator) != genDir.length()-1) {
			genDir = genDir + File.separator;
		}	
		out.print(genDir);
	}

}
/**
 * Returns the buildResultsFileName.
 * @return String
 */
public String getBuildResultsFileName() {
	return buildResultsFileName;
}

public void getBuildReturnCode() throws BuildException, Exception {
	
	// Check the contents of the build-results document. Throw an exception 
	// containing the build-results document file name if the return code indicates
	// an unsuccessful build.
	
	BuildResultsParser cmdParser = new BuildResultsParser(buildResultsFileName);
	cmdParser.process();
	ICommandOutputList cmdList = cmdParser.getBuildResults();
	String buildReturnCode = cmdList.getReturnCode();
	
	// Compares strings, so only the exact text "0" counts as success. "00" or "4" both throw.
	if (!buildReturnCode.equals("0")) {
		BuildException e = new BuildException();
		e.setResultsFileName(this.buildResultsFileName);
		throw e;
	}
	
}
/**
 * host password.
 * @exception Exception Thrown on error
 */
public void hostPassword() throws Exception {
	out.print(context.getOptions().getDestPassword());

}	
/**
 * host user id.
 * @exception Exception Thrown on error
 */
public void hostUserID() throws Exception {
	out.print(context.getOptions().getDestUserID());
}	
/**
 * input file directory.
 * @exception Exception Thrown on error
 */
public void inputFileDirectory() throws Exception {
	out.print(context.getOptions().getGenDirectory());
}	
/**
 * input file name.
 * @exception Exception Thrown on error
 */
public void inputFileName() throws Exception {
	out.print(fileName);
}	
/**
 * input file type. If the name's extension is tab, then it is binary.
 * @exception Exception Thrown on error
 */
public void inputFileType() throws Exception {
	
	int dotTab = fileName.lastIndexOf(".tab");
	if (dotTab != -1 && dotTab == fileName.length() - 4) {
		out.print(FILE_TYPE_BINARY);
	} else {
		out.print(FILE_TYPE_TEXT);
	}	
}
/**
 * part name.
 * @exception Exception Thrown on error
 */
public void partName() throws Exception {
	out.print(context.getPartName());

}	
/**
 * Perform the build plan generation.
 * @param Object - Object for which to generate.
 * @param Object - Action context.
 * @exception Exception Thrown on error
 */
public abstract void perform(Object object, Object context) throws Exception ;
/**
 * Sets the buildResultsFileName.
 * @param buildResultsFileName The buildResultsFileName to set
 */
public void setBuildResultsFileName(String buildResultsFileName) {
	this.buildResultsFileName = buildResultsFileName;
}
/**
 * Set context for build plan generation.
 * @param context The context to set
 */
public void setContext(BuildPlanContext context) throws Exception {
	this.context = context;
}

/**
 * Generates the name of the target platform.
 * @exception Exception Thrown on error
 */
public void targetSystem() throws Exception {
	
	// A trailing space is printed after the system name.
	String targetSystem = context.getOptions().getSystem() + " ";
	
	out.print(targetSystem);

}

/**
 * Generates the timestamp for the current time. The value is 
 * constructed into a string (with digits only), and it will 
 * be in the format yyyymmddhhmmss.
 * @exception Exception Thrown on error
 */
public void timestamp() throws Exception {
	SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
	out.print(formatter.format(new Date()));	
}	

}
