package com.ibm.etools.egl.generation.cobol.info;

import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.TemporaryVariable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.ListIterator;

/**
 * All program characteristics.
 */
public class ProgramInfo extends FunctionInfo implements CobolConstants, StatementContainer {
	
	private boolean primaryWorkingStorageRecord = false;
	private boolean noKeepAfterUseTable = false;
	
	/** The size of the traceback used in this program */
	private int tracebackStackSize = 0;	
	
	/** The embedded name of this program (might be null). */
    private String embeddedName;
    
    private boolean callStatements = false;
    private boolean dxfrWithNoParms = false;				
	
	/** The parameter size. */
	private long parameterSize = 0;

	/** True if a traceback is required. */
	private boolean needsTraceback = false;

	/** True if hex service is required. */
	private boolean hexService = false;

	/** True if spool files need to be prepared. */
	private boolean spoolFiles = false;
	
	/** True if mix service is required. */
	private boolean mixService = false;

	/** Maximum size of commarea. */
	private int maxCommarea = 0;

	/** Maximum amount of words used for parameters. */
	private int maxParameterStackSize = 0;

	/** Maximum number of local storage items. */
	private int maxLocalStorageStackSize = 0;
	
	/** Maximum size of literal stack. */
	private int maxLiteralStack = 0;

	private boolean ezedest = false;

	private boolean ezeapp = false;

	private boolean ezeconv;
	
	/** List of literals used as a function arguments.*/
	private LinkedList functionLiteralArguments = null;
	
	/** List of parameters across all functions. */
	private LinkedList functionParameters = null;
	
	/** List of return items across all functions. */
	private LinkedList functionReturnItems = null;
	
		/** List of local storage items across all functions. */
	private LinkedList functionLocalStorage = null;
    
    /** Max call depth maintained throughout call tree */
    private int maxCallDepth = 0; 

    /** List of all MqCalledApplication elements */
    private LinkedList mqCalledApplications = null; 

    /** List of locked temporary variables used by program logic */
    private LinkedList lockedTemporaryVariableList = null;

    /** Used for setting the LOC table level number. */
   private int tracebackEntryCount = 0;
   
   /** A list of tables referenced by index */
   private LinkedList tableList = null;
   
    /** Collection of sql statement nodes in program */
	private LinkedList sqlStatementList = null;
    
    /** Collection of native statement nodes in program */
    private LinkedList nativeStatementList = null;

    /** True if any sql cursors were declared. */
    private boolean sqlCursors = false; 
    
    /** Set if sql prepare or execute statements were found. */
    private boolean sqlPrepare = false;
    
	/** True if this part needs EZECONCT. */
	private boolean ezeconct = false;

	/** True if time and date functions are used. */
	private boolean timeDateFunctions;
	
	/** The descriptors used by this part. */
	private HashMap descriptors;
	
	/** Set if any SQL I/O was used. */
	private boolean sqlIO;
	
	/** Set if any MQ I/O was used. */
	private boolean mqIO;

	/**
	 * Created at its declaration rather than in the constructor; setOutputFileList replaces it
	 * with the caller's list.
	 */
	private ArrayList outputFileList = new ArrayList();

	/** True if there are local storage data items. */
	private boolean localStorageDataItems;	
	
	private boolean numService;
	
	private boolean foldService;
	
	private LinkedList selectTemporaryItems;

	/** The maximum length of either TDQ or TSQ for this part */
	private int tsqMaximumLength;	
	
	/**
	 * Each date and time flag is set one by one through its own setter. None of them is derived
	 * from timeDateFunctions, and none sets it.
	 */
	private boolean ezeday;
	private boolean ezedayl;
	private boolean ezedaylc;
	private boolean ezedte;
	private boolean ezedtel;
	private boolean ezedtelc;
	private boolean ezetim;
	
	/** True if any statements call a remote program. */
	private boolean remoteCall;

	/** True if any statements call a static program. */
	private boolean staticCall;
	
	/** True if unicode is used in the program. */
	private boolean unicode;

	/**
	 * The record description for the record parts.
	 */
	private LinkedList redefinedRecords;
  
	/**
	 * ProgramInfo constructor.
	 */
	public ProgramInfo() {
	    super();
		// Every list starts empty here, so the getters return non-null lists unless a setter later
		// installs null.
		redefinedRecords = new LinkedList();
		
		functionLiteralArguments = new LinkedList();
		functionParameters = new LinkedList();
		mqCalledApplications = new LinkedList();
		tableList = new LinkedList();
		functionReturnItems  = new LinkedList();
		functionLocalStorage = new LinkedList();
		lockedTemporaryVariableList = new LinkedList();
		sqlStatementList = new LinkedList();
		selectTemporaryItems = new LinkedList();
		nativeStatementList = new LinkedList();
	}

	/**
	 * Returns the embedded name.
	 * 
	 * @return String
	 */
	public String getEmbeddedName() {
		return embeddedName;
	}

	/**
	 * Returns the functionLiteralArguments
	 * 
	 * @return LinkedList
	 */
	public LinkedList getFunctionLiteralArguments() {
		return functionLiteralArguments;
	}

	/**
	 * Returns the functionLocalStorage
	 * 
	 * @return LinkedList
	 */
	public LinkedList getFunctionLocalStorage() {
		return functionLocalStorage;
	}

	/**
	 * Returns the functionParameters
	 * 
	 * @return LinkedList
	 */
	public LinkedList getFunctionParameters() {
		return functionParameters;
	}

	/**
	 * Returns the functionReturnItems.
	 * 
	 * @return LinkedList
	 */
	public LinkedList getFunctionReturnItems() {
		return functionReturnItems;
	}

	/**
	 * Returns the maxCallDepth, the maximum call level.
	 * 
	 * @return int
	 */
	public int getMaxCallDepth() {
		return maxCallDepth;
	}

	/**
	 * Returns the size of the commarea, in bytes.
	 * 
	 * @return int
	 */
	public int getMaxCommarea() {
		return maxCommarea;
	}

	/**
	 * Returns the maxLiteralStack.
	 * 
	 * @return int
	 */
	public int getMaxLiteralStack() {
		return maxLiteralStack;
	}

	/**
	 * Returns the maxLocalStorageStackSize
	 * 
	 * @return int
	 */
	public int getMaxLocalStorageStackSize() {
		return maxLocalStorageStackSize;
	}

	/**
	 * Returns the maxParameterStackSize
	 * 
	 * @return int
	 */
	public int getMaxParameterStackSize() {
		return maxParameterStackSize;
	}

	/**
	 * @return LinkedList
	 */
	public LinkedList getMqCalledApplications() {
		return mqCalledApplications;
	}

	/**
	 * Returns the nativeStatementList.
	 */
	public LinkedList getNativeStatementList() {
		return nativeStatementList;
	}

	/**
	 * Returns the outputFileList.
	 */
	public ArrayList getOutputFileList() throws Exception {
			// Declares Exception even though the body throws nothing, so callers must still catch
			// or declare it.
			return outputFileList;
	}

	/**
	 * Returns the parameterSize
	 * 
	 * @return long
	 */
	public long getParameterSize() {
		return parameterSize;
	}

	/**
	 * Returns the redefinedRecords
	 * 
	 * @return LinkedList
	 */
	public LinkedList getRedefinedRecords() {
		return redefinedRecords;
	}

	/**
	 * Returns the selectTemporaryItems
	 * 
	 * @return LinkedList
	 */
	public LinkedList getSelectTemporaryItems() {
		return selectTemporaryItems;
	}

	/**
	 * @return LinkedList
	 */
	public LinkedList getSqlStatementList() {
		return sqlStatementList;
	}

	/**
	 * Returns the tableList
	 * 
	 * @return LinkedList
	 */
	public LinkedList getTableList() {
		return tableList;
	}

	/**
	 * Locks and returns a unused temporary numeric variable of the specified
	 * type
	 * 
	 * @param significantDigits,
	 *            the number of digits
	 * @param decimals,
	 *            the number of decimals
	 * @return the temp number field
	 */
	public TemporaryVariable getTemporaryVariable(
		int significantDigits,
		int decimals) {

		// Searches the list shared through TemporaryVariable, so a variable created for one
		// program can be handed to another once it is unlocked.
		ListIterator iterator = TemporaryVariable.getTemporaryVariableList().listIterator();
		TemporaryVariable temporaryVariable = null;
		boolean foundOne = false;

		// Limit to 18 digits.

		if (significantDigits > 18)
			significantDigits = 18;

		// Decimals are cut so that digits plus decimals never exceed 18. For example, (15, 5)
		// becomes (15, 3), and (20, 4) becomes (18, 0) after the digit limit above. Only an
		// oversized sum is adjusted; smaller or negative values pass unchanged.
		if (significantDigits + decimals > 18)
			decimals = 18 - significantDigits;

		// Stops at the first match, so temporaryVariable then holds that match. If nothing
		// matches, it holds the last entry examined and is replaced below.
		while (iterator.hasNext() && !foundOne) {
			temporaryVariable = (TemporaryVariable) iterator.next();
        
			// Only type 1 entries are pooled by this method, and a locked entry is never handed
			// out a second time.
			if ( temporaryVariable.getTemporaryVariableType() == TEMPORARY_BINARY              &&
					significantDigits == temporaryVariable.getSignificantDigits()  &&
					decimals == temporaryVariable.getDecimals()        &&
                                  !temporaryVariable.isLocked())
				foundOne = true;
		}

		// If we did not find one, add it to end of temporary variable list.

		if (!foundOne) {
			// Created with the clamped digits and decimals, so a later request that clamps to the
			// same pair can reuse it.
			temporaryVariable = new TemporaryVariable(
                        			significantDigits,
									decimals,
		                            TEMPORARY_BINARY);
			// Appended to the shared list so that other callers can find it after it is unlocked.
			TemporaryVariable.getTemporaryVariableList().add(temporaryVariable);
		}

		// Lock it and add it to the local list.

		temporaryVariable.setLocked(true);
		// Recorded locally so that unlockTemporaryVariables releases exactly the variables this
		// program took; the variable stays locked until then.
		lockedTemporaryVariableList.add(temporaryVariable);

		// Never null here: it is either the match found above or the variable just created.
		return temporaryVariable;
	}

	/**
	 * Returns the tracebackEntryCount
	 * 
	 * @return int
	 */
	public int getTracebackEntryCount() {
		return tracebackEntryCount;
	}

	/**
	 * Returns the size of the traceback stack used in this program
	 * 
	 * @return int
	 */
	public int getTracebackStackSize() {
		return tracebackStackSize;
	}
	/**
	 * Returns the maximum TSQ length required for this program
	 * 
	 * @return int
	 */
	public int getTsqMaximumLength() {
		return tsqMaximumLength;
	}

	/**
	 * True if the program contains call statements.
	 */
	public boolean hasCallStatements() {
		return callStatements;
	}

	public boolean hasDxfrWithNoParameters() {
		return dxfrWithNoParms;
	}

	/**
	 * Returns the localStorageDataItems
	 * 
	 * @return boolean
	 */
	public boolean hasLocalStorageDataItems() {
		return localStorageDataItems;
	}

	/**
	 * Returns the mqIO
	 * 
	 * @return boolean
	 */
	public boolean hasMqIO() {
		return mqIO;
	}

	/**
	 * Returns the noKeepAfterUseTable
	 * 
	 * @return boolean
	 */
	public boolean hasNoKeepAfterUseTable() {
		return noKeepAfterUseTable;
	}

	public boolean hasPrimaryWorkingStorageRecord() {
		return primaryWorkingStorageRecord;
	}

	/**
	 * True if any calls are remote.
	 */
	public boolean hasRemoteCall() {
		return remoteCall;
	}

	/**
	 * True is spoolfiles need to be prepared.
	 */
	public boolean hasSpoolFiles() {
		return spoolFiles;
	}

	/**
	 * Returns the sqlCursors
	 * 
	 * @return boolean
	 */
	public boolean hasSqlCursors() {
		return sqlCursors;
	}

	/**
	 * Returns the sqlIO
	 * 
	 * @return boolean
	 */
	public boolean hasSqlIO() {
		return sqlIO;
	}

	/**
	 * True if any calls are static.
	 */
	public boolean hasStaticCall() {
		return staticCall;
	}

	/**
	 * Returns the timeDateFunctions
	 * 
	 * @return boolean
	 */
	public boolean hasTimeDateFunctions() {
		// hasTimeDateFunctions and usesTimeDateFunctions read the same flag.
		return timeDateFunctions;
	}

	/**
	 * Increments tracebackEntryCount
	 */
	public void incrementTracebackEntryCount() {
		tracebackEntryCount++;
	}

	/**
	 * True if foldService is required.
	 */
	public boolean requiresFoldService() {
		return foldService;
	}

	/**
	 * True if hexService is required.
	 */
	public boolean requiresHexService() {
		return hexService;
	}

	/**
	 * True if program uses a literal stack.
	 */
	public boolean requiresLiteralStack() {
		// Derived rather than stored: a maximum of 0 or less means no literal stack.
		return maxLiteralStack > 0;
	}

	/**
	 * True if program requires local storage stack.
	 */
	public boolean requiresLocalStorageStack() {
		// Derived rather than stored: a maximum of 0 or less means no local storage stack.
		return maxLocalStorageStackSize > 0;
	}

	/**
	 * True if program uses mix service.
	 */
	public boolean requiresMixService() {
		return mixService;
	}

	/**
	 * True if numService is required.
	 */
	public boolean requiresNumService() {
		return numService;
	}

	/**
	 * True if program uses a parameter stack.
	 */
	public boolean requiresParameterStack() {
		// Derived rather than stored: a maximum of 0 or less means no parameter stack.
		return maxParameterStackSize > 0;
	}

	/**
	 * If SQL prepare or execute statements were used.
	 */
	public boolean requiresSqlPrepare() {
		return sqlPrepare;
	}

	/**
	 * Returns true if a traceback of some kind is required
	 */
	public boolean requiresTraceback() {
		return this.needsTraceback;
	}

    /**
	 * Ignores its argument.
	 * 
	 * @param b
	 */
	public void setDxfrWithNoParameters(boolean b) {
	}

	/**
	 * Sets the embedded name.
	 * 
	 * @param embeddedName
	 *            The embeddedName to set
	 */
	public void setEmbeddedName(String embeddedName) {
		this.embeddedName = embeddedName;
	}

	/**
	 * Sets the ezeapp
	 * 
	 * @param ezeapp
	 *            The ezeapp to set
	 */
	public void setEzeapp(boolean ezeapp) {
		this.ezeapp = ezeapp;
	}

	/**
	 * Sets the ezeconct
	 * 
	 * @param ezeconct
	 *            The ezeconct to set
	 */
	public void setEzeconct(boolean ezeconct) {
		this.ezeconct = ezeconct;
	}

	/**
	 * Sets the ezeconv
	 * 
	 * @param ezeconv
	 *            The ezeconv to set
	 */
	public void setEzeconv(boolean ezeconv) {
		this.ezeconv = ezeconv;
	}

	/**
	 * Sets the ezeday
	 * 
	 * @param ezeday
	 *            The ezeday to set
	 */
	public void setEzeday(boolean ezeday) {
		this.ezeday = ezeday;
	}

	/**
	 * Sets the ezedayl
	 * 
	 * @param ezedayl
	 *            The ezedayl to set
	 */
	public void setEzedayl(boolean ezedayl) {
		this.ezedayl = ezedayl;
	}

	/**
	 * Sets the ezedaylc
	 * 
	 * @param ezedaylc
	 *            The ezedaylc to set
	 */
	public void setEzedaylc(boolean ezedaylc) {
		this.ezedaylc = ezedaylc;
	}

	/**
	 * Sets the ezedest
	 * 
	 * @param ezedest
	 *            The ezedest to set
	 */
	public void setEzedest(boolean ezedest) {
		this.ezedest = ezedest;
	}

	/**
	 * Sets the ezedte
	 * 
	 * @param ezedte
	 *            The ezedte to set
	 */
	public void setEzedte(boolean ezedte) {
		this.ezedte = ezedte;
	}

	/**
	 * Sets the ezedtel
	 * 
	 * @param ezedtel
	 *            The ezedtel to set
	 */
	public void setEzedtel(boolean ezedtel) {
		this.ezedtel = ezedtel;
	}

	/**
	 * Sets the ezedtelc
	 * 
	 * @param ezedtelc
	 *            The ezedtelc to set
	 */
	public void setEzedtelc(boolean ezedtelc) {
		this.ezedtelc = ezedtelc;
	}

	/**
	 * Sets the ezetim
	 * 
	 * @param ezetim
	 *            The ezetim to set
	 */
	public void setEzetim(boolean ezetim) {
		this.ezetim = ezetim;
	}

	/**
	 * Sets the foldService
	 * 
	 * @param foldService
	 *            The foldService to set
	 */
	public void setFoldService(boolean foldService) {
		this.foldService = foldService;
	}

	/**
	 * Sets the functionLiteralArguments
	 * 
	 * @param functionLiteralArguments
	 *            The functionLiteralArguments to set
	 */
	public void setFunctionLiteralArguments(
		LinkedList functionLiteralArguments) {
		this.functionLiteralArguments = functionLiteralArguments;
	}

	/**
	 * Sets the functionLocalStorage
	 * 
	 * @param functionLocalStorage
	 *            The functionLocalStorage to set
	 */
	public void setFunctionLocalStorage(
		LinkedList functionLocalStorage) {
		this.functionLocalStorage = functionLocalStorage;
	}

	/**
	 * Sets the functionParameters
	 * 
	 * @param functionParameters
	 *            The functionParameters to set
	 */
	public void setFunctionParameters(LinkedList functionParameters) {
		this.functionParameters = functionParameters;
	}

	/**
	 * Sets the functionReturnItems.
	 * 
	 * @param functionReturnItems
	 *            The functionReturnItems to set
	 */
	public void setFunctionReturnItems(LinkedList functionReturnItems) {
		this.functionReturnItems = functionReturnItems;
	}

	/**
	 * Sets the callStatements
	 * 
	 * @param callStatements
	 *            The callStatements to set
	 */
	public void setHasCallStatements(boolean callStatements) {
		this.callStatements = callStatements;
	}

	/**
	 * Sets the hexService
	 * 
	 * @param hexService
	 *            The hexService to set
	 */
	public void setHexService(boolean hexService) {
		this.hexService = hexService;
	}

	/**
	 * Sets the localStorageDataItems
	 * 
	 * @param localStorageDataItems
	 *            The localStorageDataItems to set
	 */
	public void setLocalStorageDataItems(
		boolean localStorageDataItems) {
		this.localStorageDataItems = localStorageDataItems;
	}

	/**
	 * Set the maxCallDepth, the maximum call level.
	 * 
	 * @param maxCallDepth
	 *            The maxCallDepth to set
	 */
	public void setMaxCallDepth(int maxCallDepth) {
		this.maxCallDepth = maxCallDepth;
	}

	/**
	 * Sets the commarea size, in bytes.
	 * 
	 * @param maxCommarea
	 *            The maxCommarea to set
	 */
	public void setMaxCommarea(int maxCommarea) {
		this.maxCommarea = maxCommarea;
	}

	/**
	 * Sets the maxLiteralStack
	 * 
	 * @param maxLiteralStack
	 *            The maxLiteralStack to set
	 */
	public void setMaxLiteralStack(int maxLiteralStack) {
		// Any value above 0 makes requiresLiteralStack report true.
		this.maxLiteralStack = maxLiteralStack;
	}

	/**
	 * Sets the maxLocalStorageStackSize
	 * 
	 * @param maxLocalStorageStackSize
	 *            The maxLocalStorageStackSize to set
	 */
	public void setMaxLocalStorageStackSize(
		int maxLocalStorageStackSize) {
		// Any value above 0 makes requiresLocalStorageStack report true.
		this.maxLocalStorageStackSize = maxLocalStorageStackSize;
	}

	/**
	 * Sets the maxParameterStackSize
	 * 
	 * @param maxParameterStackSize
	 *            The maxParameterStackSize to set
	 */
	public void setMaxParameterStackSize(int maxParameterStackSize) {
		// Any value above 0 makes requiresParameterStack report true.
		this.maxParameterStackSize = maxParameterStackSize;
	}

	/**
	 * Sets the mixService
	 * 
	 * @param mixService
	 *            The mixService to set
	 */
	public void setMixService(boolean mixService) {
		this.mixService = mixService;
	}

	/**
	 * @param newMqCalledApplications
	 *            The mqCalledApplications to set
	 */
	void setMqCalledApplications(
		LinkedList newMqCalledApplications) {
		// Package-private, unlike the other list setters, so only classes in this package can
		// replace the list.
		mqCalledApplications = newMqCalledApplications;
	}

	/**
	 * Sets the mqIO
	 * 
	 * @param mqIO
	 *            The mqIO to set
	 */
	public void setMqIO(boolean mqIO) {
		this.mqIO = mqIO;
	}

	/**
	 * Sets the nativeStatementList.
	 * 
	 * @param nativeStatementList
	 *            The nativeStatementList to set
	 */
	public void setNativeStatementList(
		LinkedList nativeStatementList) {
		this.nativeStatementList = nativeStatementList;
	}

	/**
	 * Sets whether the program has a NO_KEEP_AFTER_USE table.
	 */
	public void setNoKeepAfterUseTable(boolean hasNoKeepAfterUseTable) {
		this.noKeepAfterUseTable = hasNoKeepAfterUseTable;;
	}

	/**
	 * Sets the numService
	 * 
	 * @param numService
	 *            The numService to set
	 */
	public void setNumService(boolean numService) {
		this.numService = numService;
	}

	/**
	 * Sets the outputFileList.
	 * 
	 * @param fileList
	 *            The outputFileList to set
	 */
	public void setOutputFileList(ArrayList fileList)
		throws Exception {
		outputFileList = fileList;
	}

	/**
	 * Sets the parameterSize
	 * 
	 * @param parameterSize
	 *            The parameterSize to set
	 */
	public void setParameterSize(long parameterSize) {
		this.parameterSize = parameterSize;
	}

	/**
	 * @param tf
	 */
	public void setPrimaryWorkingStorageRecord(boolean tf) {
		primaryWorkingStorageRecord = tf;
	}

	/**
	 * Sets the redefinedRecords
	 * 
	 * @param redefinedRecords
	 *            The redefinedRecords to set
	 */
	public void setRedefinedRecords(LinkedList redefinedRecords) {
		this.redefinedRecords = redefinedRecords;
	}

	/**
	 * Sets the remoteCall
	 * 
	 * @param remoteCall
	 *            The remoteCall to set
	 */
	public void setRemoteCall(boolean remoteCall) {
		this.remoteCall = remoteCall;
	}

	/**
	 * If SQL prepare or execute statements were used.
	 */
	public void setRequiresSqlPrepare(boolean sqlPrepare) {
		this.sqlPrepare = sqlPrepare;
	}

	/**
	 * Sets whether a traceback of some kind is required
	 */
	public void setRequiresTraceback(boolean b) {
		this.needsTraceback = b;
	}

	/**
	 * Sets the spoolFiles
	 * 
	 * @param spoolFiles
	 *            The spoolFiles to set
	 */
	public void setSpoolFiles(boolean spoolFiles) {
		this.spoolFiles = spoolFiles;
	}

	/**
	 * Sets the sqlCursors
	 * 
	 * @param sqlCursors
	 *            The sqlCursors to set
	 */
	public void setSqlCursors(boolean sqlCursors) {
		this.sqlCursors = sqlCursors;
	}

	/**
	 * Sets the sqlIO
	 * 
	 * @param sqlIO
	 *            The sqlIO to set
	 */
	public void setSqlIO(boolean sqlIO) {
		this.sqlIO = sqlIO;
	}

	/**
	 * @param newSqlStatementList
	 * The sqlStatementList to set
	 */
	public void setSqlStatementList(LinkedList newSqlStatementList) {
		sqlStatementList = newSqlStatementList;
	}

	/**
	 * Sets the staticCall
	 * 
	 * @param staticCall
	 *            The staticCall to set
	 */
	public void setStaticCall(boolean staticCall) {
		this.staticCall = staticCall;
	}

	/**
	 * Sets the tableList
	 * 
	 * @param tableList
	 *            The tableList to set
	 */
	public void setTableList(LinkedList tableList) {
		this.tableList = tableList;
	}

	/**
	 * Sets the timeDateFunctions
	 * 
	 * @param timeDateFunctions
	 *            The timeDateFunctions to set
	 */
	public void setTimeDateFunctions(boolean timeDateFunctions) {
		this.timeDateFunctions = timeDateFunctions;
	}

	/**
	 * Sets the tracebackEntryCount
	 * 
	 * @param tracebackEntryCount
	 *            The tracebackEntryCount to set
	 */
	public void setTracebackEntryCount(int tracebackEntryCount) {
		this.tracebackEntryCount = tracebackEntryCount;
	}

	/**
	 * Sets the size of the traceback stack used in this program
	 * 
	 * @param i
	 */
	public void setTracebackStackSize(int i) {
		tracebackStackSize = i;
	}

	/**
	 * Sets the tsqMaximumLength
	 * 
	 * @param tsqMaximumLength
	 *            The tsqMaximumLength to set
	 */
	public void setTsqMaximumLength(int tsqMaximumLength) {
		this.tsqMaximumLength = tsqMaximumLength;
	}

	/**
	 * Turns lock flag down on all temporary variables locked by this program,
	 * and erases the local list.
	 */
	public void unlockTemporaryVariables() {

		// Releases every variable this program locked, while the variables stay on the shared list
		// for reuse.
		ListIterator iterator =
			lockedTemporaryVariableList.listIterator();
		while (iterator.hasNext()) {
			TemporaryVariable temporaryVariable =
				(TemporaryVariable) iterator.next();
			temporaryVariable.setLocked(false);
		}
		// Cleared so a second call does not unlock variables that another caller may have locked
		// since.
		lockedTemporaryVariableList.clear();
	}

	public boolean usesEzeapp() {
		return ezeapp;
	}

	public boolean usesEzeconct() {
		return ezeconct;
	}

	public boolean usesEzeconv() {
		return ezeconv;
	}

	public boolean usesEzeday() {
		return ezeday;
	}

	public boolean usesEzedayl() {
		return ezedayl;
	}

	public boolean usesEzedaylc() {
		return ezedaylc;
	}

	public boolean usesEzedest() {
		return ezedest;
	}

	public boolean usesEzedte() {
		return ezedte;
	}

	public boolean usesEzedtel() {
		return ezedtel;
	}

	public boolean usesEzedtelc() {
		return ezedtelc;
	}

	public boolean usesEzetim() {
		return ezetim;
	}

	/**
	 * True if time and date functions were used.
	 */
	public boolean usesTimeDateFunctions() {
		return timeDateFunctions;
	}

	public boolean hasUnicode() {
		return unicode;
	}
	
	public void setUnicode(boolean unicode) {
		this.unicode = unicode;
	}
}
