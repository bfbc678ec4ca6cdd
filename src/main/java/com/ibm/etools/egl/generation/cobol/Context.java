/*
 * Holds the shared state for one COBOL generation run: the action factory, output directory,
 * writer, compiler options, the program or table being generated, tracing flags and counters. The
 * constructor resolves and creates the output directory before any other state is set. Analysis
 * results are kept in a map from arbitrary keys to Info objects. setInfo stores each key only
 * once, and getInfo fails on any key never stored, so analysis must record its results before
 * generation reads them.
 */
package com.ibm.etools.egl.generation.cobol;

import com.ibm.etools.egl.compiler.CompilerOptions;
import com.ibm.etools.egl.compiler.lookup.CallLinkageBinding;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.compiler.parts.Table;
import com.ibm.etools.egl.compiler.utils.EGLMessage;
import com.ibm.etools.egl.compiler.utils.GeneratorException;
import com.ibm.etools.egl.generation.base.ActionFactory;
import com.ibm.etools.egl.generation.base.ActionFactoryImpl;
import com.ibm.etools.egl.generation.cobol.info.Info;

import java.io.File;
import java.io.PrintWriter;
import java.util.HashMap;

/**
 * The context for code generation.
 */

public class Context implements CobolConstants {
	
	private ActionFactory factory;
	private File generationOutputDirectory;
	private COBOLWriter out;
	private PrintWriter debugWriter;
	private CompilerOptions options;
	private Program program;
	private Table table;
	private HashMap analysisTable;	
	/**
	 * Starts at 1 and is changed only by incrementFunctionNumber.
	 */
	private int functionNumber = 1;
	private int updateCheckType;
	private int eibrespCheckType;
	private Aliaser aliaser;
	protected String endLabel;
	private String fixupName;

	private int conversionType;
	private int controlBlock;
	private boolean sqlErrorTracing;
	private boolean sqlIoTracing;
 	private boolean statementTracing;
	private int statementCount;
	
	public Context(CompilerOptions options) throws Exception {
		factory = new ActionFactoryImpl(new EGLCobolActions(), getClass().getClassLoader());
		
		this.options = options;
		String directoryName = options.getGenDirectory();
		// When no generation directory is configured, falls back to the JVM working directory from
		// user.dir.
		if (directoryName == null) {
			directoryName = System.getProperty("user.dir", null);
		}
		generationOutputDirectory = new File(directoryName);
		// Fails only when the directory is absent and mkdirs cannot create it; the 8001 validation
		// message carries the directory name.
		if (!generationOutputDirectory.exists() && !generationOutputDirectory.mkdirs()) {
		    EGLMessage message = EGLMessage.createEGLValidationErrorMessage(
				    "8001",
				    null, 
				    new String[] {directoryName });
		    throw new GeneratorException(message);
		}
		
		analysisTable = new HashMap();
		// The Aliaser is given this context before the program or table field is set by the other
		// constructors.
		aliaser = new Aliaser(this);
	}	
	
	Context(Program program, CompilerOptions options) throws Exception {
		// Runs the options constructor first, so the program is set only after the output
		// directory exists.
		this(options);
		this.program = program;
		
	}	
	public Context(Table table, CompilerOptions options) throws Exception {
		this(options);
		this.table = table;
		
	}
		
	public Aliaser getAliaser() {
		return aliaser;
	}
	
	public int getControlBlock() {
		return controlBlock;
	}
	
	/**
	 * Gets the conversion type
	 * @return int Conversion type.
	 */
	public int getConversionType() throws Exception {
		return conversionType;
	}
	
	public PrintWriter getDebugWriter() {
		return debugWriter;
	}
	
	public int getEibrespCheckType() {
		return eibrespCheckType;
	}
	
	public String getEndLabel() {
		return endLabel;
	}
	 
	public ActionFactory getFactory() {
		return factory;
	}
	public String getFixupName() {
		return fixupName;
	}
	
	public int getFunctionNumber() {
		return functionNumber;
	}
	
	/**
	 * Gets the information relevant to the code generation context.
	 * @param keyArg The key the information was stored under.
	 * @return Info The information relevant to the key.
	 */
	public Info getInfo(Object keyArg) throws UnresolvedInfoException {
		// A key whose stored value is null is treated the same as a missing key.
		Info result = (Info) analysisTable.get(keyArg);
		if (result == null) {
			String key = null;
			// The error message names a Part by its own name and any other key by its class name.
			if (keyArg instanceof Part) {
				key = ((Part) keyArg).getName();
				
			}
			else {
				key = keyArg.getClass().getName();
			}
			throw new UnresolvedInfoException("Unable to resolve Info for " + key);
		}
		return result;
	}

	public CompilerOptions getOptions() {
		return options;
	}
	
	public Program getProgram() {
		return program;
	}
	
	public int getStatementCount() {
		// Pre-increments, so the first call returns 1 and each later call returns the next number.
		return ++statementCount;
	}
	
	/**
	 * Gets the type of check for update.
	 * @return int The update check type.
	 */
	public int getUpdateCheckType() {
		return updateCheckType;
	}
	
	public COBOLWriter getWriter() {
		return out;
	}

	public boolean hasSqlErrorTracing() {
		return sqlErrorTracing;
	}
	
	public boolean hasSqlIoTracing() {
		return sqlIoTracing;
	}
	
	public boolean hasStatementTracing() {
		return statementTracing;
	}
	
	public void incrementFunctionNumber() {
		functionNumber++;
	}

	public boolean isPassedParametersInCommarea() {
		// Needs program to be set; looks up the call linkage registered under the program's name.
		CallLinkageBinding binding = 
			program.getLinkageManager().getCallLinkage(
						((Part) program).getName()
					).getCallLinkageBinding();
		String parameterForm = binding.getParmForm();
		// The match ignores case, so "COMMDATA" and "commPtr" also count as passing parameters in
		// the COMMAREA.
		return parameterForm.equalsIgnoreCase("commdata")
				|| parameterForm.equalsIgnoreCase("commptr");
	}

	public void setControlBlock(int i) {
		controlBlock = i;
	}

	/**
	 * Sets the conversion type.
	 * @param convType Conversion type.
	 */
	public void setConversionType(int convType) throws Exception {
		conversionType = convType;
	}
	
	public void setDebugWriter(PrintWriter writer) {
		debugWriter = writer;
	}
	
	public void setEibrespCheckType(int value) {
		eibrespCheckType = value;
	}

	public void setEndLabel(String string) {
		endLabel = string;
	}
	
	public void setFixupName(String string) {
		fixupName = string;
	}
	
	public void setGenerationOutputDirectory(File file) {
		generationOutputDirectory = file;
	}

	public void setInfo(Object keyArg, Object info) throws UnresolvedInfoException {
		// Rejects a second store under the same key, even one mapped to null, instead of replacing
		// the first value.
		if (analysisTable.containsKey(keyArg)) {
			throw new UnresolvedInfoException("Duplicate Info key");
		}
		analysisTable.put(keyArg, info);
	}
	
	public void setProgram(Program program) {
		this.program = program;
	}
	
	public void setSqlErrorTracing(boolean value) {
		sqlErrorTracing = value;
	}
	
	public void setSqlIoTracing(boolean value) {
		sqlIoTracing = value;
	}
	
	public void setStatementTracing(boolean value) {
		statementTracing = value;
	}
	
	/**
	 * Sets the type of check for update.
	 * @param type The update check type.
	 */
	public void setUpdateCheckType(int type) {
		updateCheckType = type;
	}
	
	public void setWriter(COBOLWriter out) {
		this.out = out;
	}
}
