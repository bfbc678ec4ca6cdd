/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler;

import java.util.HashMap;

/**
 * The generation options (build descriptor values) the front end hands to a generator.
 */
public class CompilerOptions {

	private String genDirectory;

	public String getGenDirectory() {
		return genDirectory;
	}

	public void setGenDirectory(String genDirectory) {
		this.genDirectory = genDirectory;
	}

	private boolean debugTrace;

	public boolean getDebugTrace() {
		return debugTrace;
	}

	public void setDebugTrace(boolean debugTrace) {
		this.debugTrace = debugTrace;
	}

	private boolean genTables;

	public boolean getGenTables() {
		return genTables;
	}

	public void setGenTables(boolean genTables) {
		this.genTables = genTables;
	}

	private boolean prep;

	public boolean getPrep() {
		return prep;
	}

	public void setPrep(boolean prep) {
		this.prep = prep;
	}

	private boolean buildPlan;

	public boolean getBuildPlan() {
		return buildPlan;
	}

	public void setBuildPlan(boolean buildPlan) {
		this.buildPlan = buildPlan;
	}

	private String bidiConversionTable;

	public String getBidiConversionTable() {
		return bidiConversionTable;
	}

	public void setBidiConversionTable(String bidiConversionTable) {
		this.bidiConversionTable = bidiConversionTable;
	}

	private String math = "COBOL";

	public String getMath() {
		return math;
	}

	public void setMath(String math) {
		this.math = math;
	}

	private boolean checkNumericOverflow;

	public boolean getCheckNumericOverflow() {
		return checkNumericOverflow;
	}

	public void setCheckNumericOverflow(boolean checkNumericOverflow) {
		this.checkNumericOverflow = checkNumericOverflow;
	}

	private String system;

	public String getSystem() {
		return system;
	}

	public void setSystem(String system) {
		this.system = system;
	}

	private static String decimalPoint = ".";

	/**
	 * The decimal point character; one for the whole front end.
	 */
	public static String getDecimalPoint() {
		return decimalPoint;
	}

	public static void setDecimalPoint(String point) {
		decimalPoint = point;
	}

	private boolean initAdditionalWS;

	public boolean getInitAdditionalWS() {
		return initAdditionalWS;
	}

	public void setInitAdditionalWS(boolean initAdditionalWS) {
		this.initAdditionalWS = initAdditionalWS;
	}

	private int commentLevel;

	public int getCommentLevel() {
		return commentLevel;
	}

	public void setCommentLevel(int commentLevel) {
		this.commentLevel = commentLevel;
	}

	private boolean spacesZero;

	public boolean getSpacesZero() {
		return spacesZero;
	}

	public void setSpacesZero(boolean spacesZero) {
		this.spacesZero = spacesZero;
	}

	private String targetNLS;

	public String getTargetNLS() {
		return targetNLS;
	}

	public void setTargetNLS(String targetNLS) {
		this.targetNLS = targetNLS;
	}

	private String thousandsSeparator;

	public String getThousandsSeparator() {
		return thousandsSeparator;
	}

	public void setThousandsSeparator(String thousandsSeparator) {
		this.thousandsSeparator = thousandsSeparator;
	}

	private boolean sysCodes;

	public boolean getSysCodes() {
		return sysCodes;
	}

	public void setSysCodes(boolean sysCodes) {
		this.sysCodes = sysCodes;
	}

	private boolean validateMixedItems;

	public boolean getValidateMixedItems() {
		return validateMixedItems;
	}

	public void setValidateMixedItems(boolean validateMixedItems) {
		this.validateMixedItems = validateMixedItems;
	}

	private String cicsEntries = "NONE";

	public String getCicsEntries() {
		return cicsEntries;
	}

	public void setCicsEntries(String cicsEntries) {
		this.cicsEntries = cicsEntries;
	}

	private HashMap symbolicParameters = new HashMap();

	public HashMap getSymbolicParameters() {
		return symbolicParameters;
	}

	public void setSymbolicParameters(HashMap symbolicParameters) {
		this.symbolicParameters = symbolicParameters;
	}

	private Object targetSystem;

	public Object getTargetSystem() {
		return targetSystem;
	}

	public void setTargetSystem(Object targetSystem) {
		this.targetSystem = targetSystem;
	}

	private boolean initIORecords;

	public boolean getInitIORecords() {
		return initIORecords;
	}

	public void setInitIORecords(boolean initIORecords) {
		this.initIORecords = initIORecords;
	}

	private boolean endCommarea;

	public boolean getEndCommarea() {
		return endCommarea;
	}

	public void setEndCommarea(boolean endCommarea) {
		this.endCommarea = endCommarea;
	}

	private boolean statementTrace;

	public boolean getStatementTrace() {
		return statementTrace;
	}

	public void setStatementTrace(boolean statementTrace) {
		this.statementTrace = statementTrace;
	}

	private boolean sqlIOTrace;

	public boolean getSqlIOTrace() {
		return sqlIOTrace;
	}

	public void setSqlIOTrace(boolean sqlIOTrace) {
		this.sqlIOTrace = sqlIOTrace;
	}

	private boolean sqlErrorTrace;

	public boolean getSqlErrorTrace() {
		return sqlErrorTrace;
	}

	public void setSqlErrorTrace(boolean sqlErrorTrace) {
		this.sqlErrorTrace = sqlErrorTrace;
	}

	private String clientCodeSet;

	public String getClientCodeSet() {
		return clientCodeSet;
	}

	public void setClientCodeSet(String clientCodeSet) {
		this.clientCodeSet = clientCodeSet;
	}

	private String projectID;

	public String getProjectID() {
		return projectID;
	}

	public void setProjectID(String projectID) {
		this.projectID = projectID;
	}

	private Object data;

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	private String destHost;

	public String getDestHost() {
		return destHost;
	}

	public void setDestHost(String destHost) {
		this.destHost = destHost;
	}

	private String serverCodeSet;

	public String getServerCodeSet() {
		return serverCodeSet;
	}

	public void setServerCodeSet(String serverCodeSet) {
		this.serverCodeSet = serverCodeSet;
	}

	private String destPort;

	public String getDestPort() {
		return destPort;
	}

	public void setDestPort(String destPort) {
		this.destPort = destPort;
	}

	private String destUserID;

	public String getDestUserID() {
		return destUserID;
	}

	public void setDestUserID(String destUserID) {
		this.destUserID = destUserID;
	}

	private String destPassword;

	public String getDestPassword() {
		return destPassword;
	}

	public void setDestPassword(String destPassword) {
		this.destPassword = destPassword;
	}

	private int cicsj2cTimeout;

	public int getCicsj2cTimeout() {
		return cicsj2cTimeout;
	}

	public void setCicsj2cTimeout(int cicsj2cTimeout) {
		this.cicsj2cTimeout = cicsj2cTimeout;
	}

	private HashMap databases;

	public HashMap getDatabases() {
		return databases;
	}

	public void setDatabases(HashMap databases) {
		this.databases = databases;
	}

	private HashMap dateMasks;

	public HashMap getDateMasks() {
		return dateMasks;
	}

	public void setDateMasks(HashMap dateMasks) {
		this.dateMasks = dateMasks;
	}

	private String dbms;

	public String getDbms() {
		return dbms;
	}

	public void setDbms(String dbms) {
		this.dbms = dbms;
	}

	private boolean debug;

	public boolean getDebug() {
		return debug;
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	private String decimalSymbol;

	public String getDecimalSymbol() {
		return decimalSymbol;
	}

	public void setDecimalSymbol(String decimalSymbol) {
		this.decimalSymbol = decimalSymbol;
	}

	private String genProject;

	public String getGenProject() {
		return genProject;
	}

	public void setGenProject(String genProject) {
		this.genProject = genProject;
	}

	private boolean genProperties;

	public boolean getGenProperties() {
		return genProperties;
	}

	public void setGenProperties(boolean genProperties) {
		this.genProperties = genProperties;
	}

	private GenerationListener generationListener;

	public GenerationListener getGenerationListener() {
		return generationListener;
	}

	public void setGenerationListener(GenerationListener generationListener) {
		this.generationListener = generationListener;
	}

	private boolean j2EE;

	public boolean getJ2EE() {
		return j2EE;
	}

	public void setJ2EE(boolean j2EE) {
		this.j2EE = j2EE;
	}

	private String linkage;

	public String getLinkage() {
		return linkage;
	}

	public void setLinkage(String linkage) {
		this.linkage = linkage;
	}

	private String packageName;

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	private Object resourceAssociations;

	public Object getResourceAssociations() {
		return resourceAssociations;
	}

	public void setResourceAssociations(Object resourceAssociations) {
		this.resourceAssociations = resourceAssociations;
	}

	private String sessionBeanID;

	public String getSessionBeanID() {
		return sessionBeanID;
	}

	public void setSessionBeanID(String sessionBeanID) {
		this.sessionBeanID = sessionBeanID;
	}

	private String sqlDB;

	public String getSqlDB() {
		return sqlDB;
	}

	public void setSqlDB(String sqlDB) {
		this.sqlDB = sqlDB;
	}

	private String sqlID;

	public String getSqlID() {
		return sqlID;
	}

	public void setSqlID(String sqlID) {
		this.sqlID = sqlID;
	}

	private String sqlJDBCDriverClass;

	public String getSqlJDBCDriverClass() {
		return sqlJDBCDriverClass;
	}

	public void setSqlJDBCDriverClass(String sqlJDBCDriverClass) {
		this.sqlJDBCDriverClass = sqlJDBCDriverClass;
	}

	private String sqlPassword;

	public String getSqlPassword() {
		return sqlPassword;
	}

	public void setSqlPassword(String sqlPassword) {
		this.sqlPassword = sqlPassword;
	}

	private boolean wrapperAsJavaBean;

	public boolean getWrapperAsJavaBean() {
		return wrapperAsJavaBean;
	}

	public void setWrapperAsJavaBean(boolean wrapperAsJavaBean) {
		this.wrapperAsJavaBean = wrapperAsJavaBean;
	}
}
