/*
 * Static templates that write the Java source of a wrapper class, which calls a server program
 * through the CSO API, by printing fixed text to a TabbedWriter and calling back into an Interface
 * context for each variable part. Callbacks return nothing, so the generated text follows the
 * exact order of the print and callback calls. genProgramWrapper writes the whole class and hands
 * its field, constructor, call, execute, get and set sections to callbacks. The smaller gen
 * methods emit pieces that fit those sections: constructors, the call and execute bodies,
 * call-option argument lists, per-parameter marshalling statements and single option constants.
 */
package com.ibm.etools.egl.generation.java.wrappers.templates;

import com.ibm.etools.egl.generation.java.TabbedWriter;

public class ProgramWrapperTemplates {

	/**
	 * Hooks the templates call wherever generated text depends on the program being wrapped. Every
	 * method is void and declares Exception, so an exception from any hook stops the template
	 * part-way and propagates to the caller.
	 */
	public interface Interface {	
		
		void callOptionsParameters() throws Exception;
		
		void callMethods() throws Exception;
		
		void callParametersSent() throws Exception;
		
		void callParametersReceived() throws Exception;
		
		void commentRecordsReferenced() throws Exception;
		
		void commentParametersReceived() throws Exception;

		void constructors() throws Exception;
		
		void decimals() throws Exception;

		void executeMethods() throws Exception;

		void fieldAlias() throws Exception;

		void fieldDeclarations() throws Exception;

		void fieldEGLLength() throws Exception;

		void fieldEGLTypeConstant() throws Exception;
		
		void fieldIndex() throws Exception;

		void getMethods() throws Exception;

		void isSessionEJB() throws Exception;

		void linkageTableName() throws Exception;

		void newFieldAlias() throws Exception;

		void numberOfParameters() throws Exception;

		void packageName() throws Exception;

		void programAlias() throws Exception;

		void programName() throws Exception;

		void programDescription() throws Exception;
		
		void programDate() throws Exception;

		void programTime() throws Exception;

		void programAuthor() throws Exception;

		void providerURL() throws Exception;

		void providerURLInitialization() throws Exception;

		void setCSOParametersFromPrimitive() throws Exception;

		void setMethodName() throws Exception;

		void setMethods() throws Exception;

		void setPrimitiveParametersFromCSO() throws Exception;
	
		void targetPackage() throws Exception;

		void wrapperClassName() throws Exception;

		void version() throws Exception;

		void date() throws Exception;

		void time() throws Exception;
		
		void remoteapptype() throws Exception;
		
		void remotecomtype() throws Exception;
		
		void luwcontrol() throws Exception;
		
		void parmform() throws Exception;
		
		void contable() throws Exception;
		
		void location() throws Exception;
		
		void serverid() throws Exception;
		
		void library() throws Exception;
		
		void externalname() throws Exception;
		
		
	
	};

	/**
	 * Writes the package, imports, class Javadoc, the class header extending CSOServerProgram and
	 * four fixed fields. The remaining sections come from callbacks, separated by blank lines, and
	 * the method closes the class brace last, so every section must be emitted before it returns.
	 */
	public static final void genProgramWrapper(Interface context, TabbedWriter buffer) throws Exception {
		buffer.print("package ");
		context.packageName();
		// The generated class imports all of com.ibm.vgj.cso, which lets the other templates write
		// bare names such as CSOParameter and CSOCallOptions.
		buffer.print(";\n\nimport com.ibm.vgj.cso.*;\nimport java.io.*;\n\n");
		
		
		// Write the comments at the top of the class noting that it is a bean and
		// the EGL application name
		buffer.print("/**\n");
		buffer.print(" * <br>\n");
		buffer.print(" * EGL PowerServer API Wrapper Beans For Java<br>\n");
		buffer.print(" * <br>");
		buffer.print("\n * Wrapper class for server application:\n");
		buffer.print(" * EGL Program: ");
		context.programName();
		buffer.print("\n");
		buffer.print(" * Program Class: ");
		context.programAlias();
		buffer.print("\n");
		buffer.print(" * Author:  ");
		context.programAuthor();
		buffer.print("\n");
		buffer.print(" * Version: ");
		context.programDate();
		buffer.print(" ");
		context.programTime();
		buffer.print("<br>\n");
		buffer.print(" * <br>\n");
		buffer.print(" * Application Description:<br>\n");
		buffer.print(" * <blockquote>");
		buffer.print("\n * ");
		// Program description
		context.programDescription();
		buffer.print("\n");
		buffer.print(" * </blockquote>\n");
		buffer.print(" * ");
		
		buffer.print("\n");
		buffer.print(" * @author EGL Version ");
		// EGL Version number
		context.version();
		buffer.print("\n");
		buffer.print(" * @version ");
		context.date();
		buffer.print(" ");
		context.time();
		buffer.print("\n */ ");	
			
		buffer.print("\npublic class ");
		context.wrapperClassName();
		buffer.print(" extends CSOServerProgram\n");
		buffer.print("{\n");
		buffer.print("	/**\n");
		buffer.print("	 * Server program name.\n");
		buffer.print("	 */\n");
		// The program alias, not the program name, becomes the programName constant, and the
		// generated call passes programName to powerServer.call, so the alias is what the server
		// is asked to run.
		buffer.print("	public static final String programName = \"");
		context.programAlias();
		buffer.print("\";\n\n");
		buffer.print("	/** \n");
		buffer.print("	 * Call options available at generation time.\n");
		buffer.print("	 */ \n");
		// Inside the parentheses the callback writes the argument list; genRuntimeCallOptions and
		// genGenerationtimeCallOptions each produce a list that fits here.
		buffer.print("	public final CSOCallOptions callOptions = new CSOCallOptions( ");
		context.callOptionsParameters();
		buffer.print(" );\n\n");
		buffer.print("	/** \n");
		buffer.print("	 * Array of parameters to pass Power Server for a call.\n");
		buffer.print("	 */ \n");
		// The generated array starts null and is created on the first call of the generated call
		// method, then reused on later calls.
		buffer.print("	private CSOParameter[] eze_Parameters = null;\n\n");
		buffer.print("	/** \n");
		buffer.print("	 * Indicator as to whether session bean call was requested at generation.  Set true only if\n");
		buffer.print("	 * the call type for this program is an ejbCall in the generation linkage options.\n");
		buffer.print("	 */ \n");
		// The callback's output lands directly after "=", so it must be a boolean literal or
		// constant for the generated class to compile.
		buffer.print("	private static final boolean eze_CallThroughSessionBean = ");
		context.isSessionEJB();
		buffer.print(";\n\n");
		buffer.print("	/** \n");
		buffer.print("	 * JNDI name server to use to locate session bean. Taken from providerURL option in\n");
		buffer.print("	 * the generation linkage options. Default is \"iiop:///\".\n");
		buffer.print("	 */ \n");
		buffer.print("	private static final String eze_ProviderURL = \"");
		context.providerURL();
		buffer.print("\";\n\n");		
		context.fieldDeclarations();
		buffer.print("\n\n");
		context.constructors();
		buffer.print("\n\n");
		context.callMethods();  
		buffer.print("\n\n");
		context.executeMethods();
		buffer.print("\n\n");
		context.getMethods(); 
		buffer.print("\n\n");
		context.setMethods(); 
		buffer.print("\n}\n");
		
	}

	/**
	 * Emits a no-argument constructor that only calls super(), which
	 * genConstructorWithPowerServer's constructor chains to.
	 */
	public static final void genDefaultConstructor(Interface context, TabbedWriter buffer) throws Exception {
		buffer.print("/** \n");
		buffer.print(" * Default constructor.\n");
		buffer.print(" */ \n");
		buffer.print("public ");
		context.wrapperClassName();
		buffer.print("( )\n");
		buffer.print("{\n");
		buffer.print("	super( );\n");
		buffer.print("}\n");
	}

	/**
	 * The generated constructor must call this() first, as Java requires, and only afterwards
	 * setPowerServer with the supplied server.
	 */
	public static final void genConstructorWithPowerServer(Interface context, TabbedWriter buffer) throws Exception {
		buffer.print("/** \n");
		buffer.print(" * Constructs a new ");
		
		buffer.print("<CODE>");
		context.wrapperClassName();
		buffer.print("</CODE>");
		buffer.print(" with a CSOPowerServer object specified\n");
		buffer.print(" * to handle passing parameters to the server program.\n");
		buffer.print(" *\n");
		buffer.print(" * @param newPowerServer   power server to use for this server program.\n");
		buffer.print(" */ \n");
		buffer.print("public ");
		context.wrapperClassName();
		buffer.print("( CSOPowerServer newPowerServer )\n");
		buffer.print("{\n");
		buffer.print("	this( );\n");
		buffer.print("	setPowerServer( newPowerServer );\n");
		buffer.print("}\n");
	}

	/**
	 * Emits the call method in a fixed order. It checks for a power server, sets up the provider
	 * URL, creates the parameter array once, and fills it from the method's arguments. It then
	 * calls the server, wraps any exception, and copies the results back through set methods.
	 * Parameter types, Javadoc and the fill and read-back statements all come from callbacks.
	 */
	public static final void genCallWithParameters(Interface context, TabbedWriter buffer) throws Exception {
		buffer.print("/** \n");
		buffer.print(" * Call server application ");
		context.programAlias();
		buffer.print(".");
		buffer.print("<br>\n");
		buffer.print(" * <br>");
		buffer.print("\n * Use get item methods to retrieve values returned for item parameters.\n * \n");
		context.commentParametersReceived();
		buffer.print("\n * @exception com.ibm.vgj.cso.CSOException if call could not complete successfully.\n");
		context.commentRecordsReferenced();
		buffer.print("\n");
		buffer.print(" */ \n");
		buffer.print("public void call( ");
		context.callParametersReceived();
		buffer.print(" )\n");
		buffer.print("	throws CSOException\n");
		buffer.print("{\n");
		// Generated guard: without a power server the method throws NO_POWER_SERVER_SET with the
		// program alias as its only message insert.
		buffer.print("	if ( powerServer == null )\n");
		buffer.print("	{\n");
		buffer.print("		String[] inserts = { \"");
		context.programAlias();
		buffer.print("\" };\n");
		buffer.print("		CSOException.throwException( CSOMessage.NO_POWER_SERVER_SET, inserts );\n");
		buffer.print("	}\n");
		
		// The if block from genProviderURLBlock fits here, so the name server is set before
		// powerServer.call runs.
		context.providerURLInitialization();
		
		buffer.print("\n");
		// The size comes from numberOfParameters and the array is allocated only while it is null.
		// The count must therefore cover every index that the fill statements later write;
		// otherwise the generated code fails with an index error.
		buffer.print("	if ( eze_Parameters == null )\n");
		buffer.print("	{\n");
		buffer.print("		eze_Parameters = new CSOParameter[ ");
		context.numberOfParameters();
		buffer.print(" ];\n");
		buffer.print("	}\n");
		buffer.print("	\n");		
		// Statements from the genCSOFromPrimitive templates fit here, one assignment per parameter
		// slot.
		context.setCSOParametersFromPrimitive();
		
		buffer.print("\n");
		buffer.print("	\n");
		buffer.print("	try\n");
		buffer.print("	{\n");
		
		buffer.print("		powerServer.call( programName, eze_Parameters, callOptions );\n");
		
		buffer.print("	}\n");
		// Any exception from the generated powerServer.call is handed to
		// CSOException.throwException, which matches the CSOException the generated method
		// declares.
		buffer.print("	catch( Exception e )\n");
		buffer.print("	{\n");
		buffer.print("		CSOException.throwException( e );\n");
		buffer.print("	}\n");		
		buffer.print("	\n");
		
		// Read-back statements from the genFromCSO templates fit here, placed after the try block
		// so they see the values the call left in eze_Parameters.
		context.setPrimitiveParametersFromCSO();												 
		buffer.print("\n");
		buffer.print("}\n");
	}

	/**
	 * The generated execute takes no arguments. It passes the wrapper's own fields to call, listed
	 * by callParametersSent, so call and execute share one path to the server.
	 */
	public static final void genExecuteMethod(Interface context, TabbedWriter buffer) throws Exception {
		buffer.print("/** \n");
		buffer.print(" * Call server application ");
		context.programAlias();
		buffer.print(" using private instance variables as parameters.");
		buffer.print("<br>\n");
		buffer.print(" * <br>");
		buffer.print("\n");
		buffer.print(" * Use set and get methods to access instance variables.\n");
		buffer.print(" * \n");
		buffer.print(" * @exception com.ibm.vgj.cso.CSOException if call could not complete successfully.\n");
		buffer.print(" */ \n");
		buffer.print("public void execute( )\n");
		buffer.print("	throws CSOException\n");
		buffer.print("{\n");
		buffer.print("        call( ");
		context.callParametersSent();
		buffer.print(" );\n");
		buffer.print("}\n");
	}

	public static final void genProviderURLBlock(Interface context, TabbedWriter buffer) throws Exception {
		buffer.print("if ( eze_CallThroughSessionBean )  // If to call server program through a generated session bean\n{\n");
		buffer.print("	// If providerURL not specified in generation linkage table, set to default\n");
		buffer.print("	if ( eze_ProviderURL == null || eze_ProviderURL.length() == 0)\n");
		buffer.print("	{\n");
		buffer.print("		callOptions.setNameServer( \"");		
		buffer.print("iiop:///");
		buffer.print("\" );\n");			
		buffer.print("	}\n	else\n	{\n");			
		buffer.print("		callOptions.setNameServer( eze_ProviderURL );\n");
		buffer.print("	}\n}\n");
	}

	/**
	 * Writes three quoted string arguments, alias then linkage table then package. For example,
	 * alias PGM, table TBL and package p give "PGM", "TBL", "p".
	 */
	public static final void genRuntimeCallOptions(Interface context, TabbedWriter buffer) throws Exception {
		buffer.print("\"");
		context.programAlias();
		buffer.print("\", \"");
		context.linkageTableName();
		buffer.print("\", \"");
		context.packageName();
		buffer.print("\"");
	}

	/**
	 * Writes four unquoted constants first, filled by the genRemoteComType, genLuwControl,
	 * genRemoteAppType and genParmForm templates. Then come eight quoted strings in fixed order:
	 * contable, location, serverid, linkage table, library, external name, provider URL, target
	 * package. A line break follows every second argument. The order has to match the
	 * CSOCallOptions constructor.
	 */
	public static final void genGenerationtimeCallOptions(Interface context, TabbedWriter buffer) throws Exception {
		context.remotecomtype();
		buffer.print(", ");
		context.luwcontrol();
		buffer.print(",\n");
		context.remoteapptype();
		buffer.print(", ");
		context.parmform();
		buffer.print(",\n\"");
		context.contable();
		buffer.print("\", \"");
		context.location();		
		buffer.print("\",\n\"");
		context.serverid();
		buffer.print("\", \"");
		context.linkageTableName();
		buffer.print("\",\n\"");
		context.library();
		buffer.print("\", \"");
		context.externalname();		
		buffer.print("\",\n\"");
		context.providerURL();
		buffer.print("\", \"");
		context.targetPackage();
		buffer.print("\"");
	}

	/**
	 * Boxes the primitive into a local named after the field plus "Object", then stores a
	 * CSOPrimitiveParm in its slot with type DATA_ plus the type constant, the length and the
	 * decimals. For example, field amt at index 2 gives "Float amtObject = new Float( amt );"
	 * followed by "eze_Parameters[ 2 ] = new CSOPrimitiveParm( amtObject, ...".
	 */
	public static final void genCSOFromPrimitiveFloat(Interface context, TabbedWriter buffer) throws Exception {
		buffer.print("Float ");
		context.newFieldAlias();
		buffer.print("Object = new Float( ");
		context.newFieldAlias();
		buffer.print(" );\n");
		
		buffer.print("eze_Parameters[ ");
		context.fieldIndex();
		buffer.print(" ] = new CSOPrimitiveParm( ");
		context.newFieldAlias();
		buffer.print("Object, CSOParameter.DATA_");
		context.fieldEGLTypeConstant();
		buffer.print(", ");
		context.fieldEGLLength();
		buffer.print(", ");
		context.decimals();
		buffer.print(" );\n");
	}

	/**
	 * Same two statements as the Float template, boxing into Double instead.
	 */
	public static final void genCSOFromPrimitiveDouble(Interface context, TabbedWriter buffer) throws Exception {
		buffer.print("Double ");
		context.newFieldAlias();
		buffer.print("Object = new Double( ");
		context.newFieldAlias();
		buffer.print(" );\n");
		
		buffer.print("eze_Parameters[ ");
		context.fieldIndex();
		buffer.print(" ] = new CSOPrimitiveParm( ");
		context.newFieldAlias();
		buffer.print("Object, CSOParameter.DATA_");
		context.fieldEGLTypeConstant();
		buffer.print(", ");
		context.fieldEGLLength();
		buffer.print(", ");
		context.decimals();
		buffer.print(" );\n");
	}

	/**
	 * Same two statements as the Float template, boxing into Short instead.
	 */
	public static final void genCSOFromPrimitiveShort(Interface context, TabbedWriter buffer) throws Exception {
		buffer.print("Short ");
		context.newFieldAlias();
		buffer.print("Object = new Short( ");
		context.newFieldAlias();
		buffer.print(" );\n");
		
		buffer.print("eze_Parameters[ ");
		context.fieldIndex();
		buffer.print(" ] = new CSOPrimitiveParm( ");
		context.newFieldAlias();
		buffer.print("Object, CSOParameter.DATA_");
		context.fieldEGLTypeConstant();
		buffer.print(", ");
		context.fieldEGLLength();
		buffer.print(", ");
		context.decimals();
		buffer.print(" );\n");
	}

	/**
	 * Same two statements as the Float template, boxing into Integer instead.
	 */
	public static final void genCSOFromPrimitiveInteger(Interface context, TabbedWriter buffer) throws Exception {
		buffer.print("Integer ");
		context.newFieldAlias();
		buffer.print("Object = new Integer( ");
		context.newFieldAlias();
		buffer.print(" );\n");
		
		buffer.print("eze_Parameters[ ");
		context.fieldIndex();
		buffer.print(" ] = new CSOPrimitiveParm( ");
		context.newFieldAlias();
		buffer.print("Object, CSOParameter.DATA_");
		context.fieldEGLTypeConstant();
		buffer.print(", ");
		context.fieldEGLLength();
		buffer.print(", ");
		context.decimals();
		buffer.print(" );\n");
	}

	/**
	 * Same two statements as the Float template, boxing into Long instead.
	 */
	public static final void genCSOFromPrimitiveLong(Interface context, TabbedWriter buffer) throws Exception {
		buffer.print("Long ");
		context.newFieldAlias();
		buffer.print("Object = new Long( ");
		context.newFieldAlias();
		buffer.print(" );\n");
		
		buffer.print("eze_Parameters[ ");
		context.fieldIndex();
		buffer.print(" ] = new CSOPrimitiveParm( ");
		context.newFieldAlias();
		buffer.print("Object, CSOParameter.DATA_");
		context.fieldEGLTypeConstant();
		buffer.print(", ");
		context.fieldEGLLength();
		buffer.print(", ");
		context.decimals();
		buffer.print(" );\n");
	}

	/**
	 * String and hex fields are passed to CSOPrimitiveParm as they are, with no boxing local,
	 * because they are already objects.
	 */
	public static final void genCSOFromPrimitiveStringOrHex(Interface context, TabbedWriter buffer) throws Exception {
		buffer.print("eze_Parameters[ ");
		context.fieldIndex();
		buffer.print(" ] = new CSOPrimitiveParm( ");
		context.newFieldAlias();
		buffer.print(", CSOParameter.DATA_");
		context.fieldEGLTypeConstant();
		buffer.print(", ");
		context.fieldEGLLength();
		buffer.print(", ");
		context.decimals();
		buffer.print(" );\n");
	}

	/**
	 * Records and structures are stored in the slot directly, so the field must already be
	 * assignable to CSOParameter.
	 */
	public static final void genCSOFromPrimitiveRecordOrStruct(Interface context, TabbedWriter buffer) throws Exception {
		buffer.print("eze_Parameters[ ");
		context.fieldIndex();
		buffer.print(" ] = ");
		context.newFieldAlias();
		buffer.print(";\n");
	}

	/**
	 * The set method name is written first and the call follows it. The slot's value is cast back
	 * to Float and unboxed, so the generated cast fails at run time if the slot holds a different
	 * type.
	 */
	public static final void genPrimitiveFloatFromCSO(Interface context, TabbedWriter buffer) throws Exception {
		context.setMethodName();
		buffer.print("(((Float)(((CSOPrimitiveParm)eze_Parameters[ ");
		context.fieldIndex();
		buffer.print(" ]).getValue())).floatValue());\n");
	}

	/**
	 * Same read-back as the Float template, through Double and doubleValue.
	 */
	public static final void genPrimitiveDoubleFromCSO(Interface context, TabbedWriter buffer) throws Exception {
		context.setMethodName();
		buffer.print("(((Double)(((CSOPrimitiveParm)eze_Parameters[ ");
		context.fieldIndex();
		buffer.print(" ]).getValue())).doubleValue());\n");
	}

	/**
	 * Same read-back as the Float template, through Short and shortValue.
	 */
	public static final void genPrimitiveShortFromCSO(Interface context, TabbedWriter buffer) throws Exception {
		context.setMethodName();
		buffer.print("(((Short)(((CSOPrimitiveParm)eze_Parameters[ ");
		context.fieldIndex();
		buffer.print(" ]).getValue())).shortValue());\n");
	}

	/**
	 * Same read-back as the Float template, through Integer and intValue.
	 */
	public static final void genPrimitiveIntegerFromCSO(Interface context, TabbedWriter buffer) throws Exception {
		context.setMethodName();
		buffer.print("(((Integer)(((CSOPrimitiveParm)eze_Parameters[ ");
		context.fieldIndex();
		buffer.print(" ]).getValue())).intValue());\n");
	}

	/**
	 * Same read-back as the Float template, through Long and longValue.
	 */
	public static final void genPrimitiveLongFromCSO(Interface context, TabbedWriter buffer) throws Exception {
		context.setMethodName();
		buffer.print("(((Long)(((CSOPrimitiveParm)eze_Parameters[ ");
		context.fieldIndex();
		buffer.print(" ]).getValue())).longValue());\n");
	}

	/**
	 * Strings need only a cast and no unboxing.
	 */
	public static final void genPrimitiveStringFromCSO(Interface context, TabbedWriter buffer) throws Exception {
		context.setMethodName();
		buffer.print("((String)(((CSOPrimitiveParm)eze_Parameters[ ");
		context.fieldIndex();
		buffer.print(" ]).getValue()));\n");
	}

	/**
	 * Hex values come back as byte arrays and need only a cast.
	 */
	public static final void genPrimitiveByteArrayFromCSO(Interface context, TabbedWriter buffer) throws Exception {
		context.setMethodName();
		buffer.print("((byte[])(((CSOPrimitiveParm)eze_Parameters[ ");
		context.fieldIndex();
		buffer.print(" ]).getValue()));\n");
	}

	/**
	 * The set method is passed the field itself rather than the array slot, which held that same
	 * field object since the fill step.
	 */
	public static final void genRecordOrStructFromCSO(Interface context, TabbedWriter buffer) throws Exception {
		context.setMethodName();
		buffer.print("( ");
		context.newFieldAlias();
		buffer.print(" );\n");
	}
	
	/**
	 * This template and those below print one qualified CSOCallOptions constant each and ignore
	 * the context, so each fills a single unquoted slot in genGenerationtimeCallOptions.
	 */
	public static final void genRemoteComTypeRUNTIME_BIND(Interface context, TabbedWriter buffer) throws Exception {	
		buffer.print("CSOCallOptions.");
		buffer.print("CMST_RUNTIME_BIND");
	}
	
	public static final void genRemoteComTypeTCPIP(Interface context, TabbedWriter buffer) throws Exception {	
		buffer.print("CSOCallOptions.");
		buffer.print("CMST_TCPIP");
	}
	
	public static final void genRemoteComTypeCICSJ2C(Interface context, TabbedWriter buffer) throws Exception {	
		buffer.print("CSOCallOptions.");
		buffer.print("CMST_CICSJ2C");
	}
	
	public static final void genRemoteComTypeDIRECT(Interface context, TabbedWriter buffer) throws Exception {	
		buffer.print("CSOCallOptions.");
		buffer.print("CMST_DIRECT");
	}

	public static final void genLuwControlCLIENT(Interface context, TabbedWriter buffer) throws Exception {	
		buffer.print("CSOCallOptions.");
		buffer.print("CMLUW_CLIENT");
	}
	
	public static final void genLuwControlSERVER(Interface context, TabbedWriter buffer) throws Exception {	
		buffer.print("CSOCallOptions.");
		buffer.print("CMLUW_SERVER");
	}
	
	public static final void genRemoteAppTypeEGL(Interface context, TabbedWriter buffer) throws Exception {	
		buffer.print("CSOCallOptions.");
		buffer.print("CMLUW_EGL");
	}
	
	public static final void genRemoteAppTypeNATIVE(Interface context, TabbedWriter buffer) throws Exception {	
		buffer.print("CSOCallOptions.");
		buffer.print("CMLUW_NATIVE");
	}
	
	public static final void genParmFormCOMMPTR(Interface context, TabbedWriter buffer) throws Exception {	
		buffer.print("CSOCallOptions.");
		buffer.print("CMPF_COMMPTR");
	}
	
	public static final void genParmFormCOMMDATA(Interface context, TabbedWriter buffer) throws Exception {	
		buffer.print("CSOCallOptions.");
		buffer.print("CMPF_COMMDATA");
	}	
	
	/**
	 * Prints the same default URL that the block from genProviderURLBlock falls back to.
	 */
	public static final void genDefaultProviderURL(Interface context, TabbedWriter buffer) throws Exception {	
		buffer.print("iiop:///");
	}	
	
		
}
