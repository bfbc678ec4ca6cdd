/*
 * Generates the COBOL text of the external initialization section and of the small fragments that
 * fill its variable points. genExternalInitialization prints the fixed skeleton in order. At each
 * variable point it calls the matching Interface hook, so the implementation decides what text
 * appears there. The other gen* methods print fragments whose names match those hooks, and
 * genEstablishPrimaryWSRecord builds a separate section from the primaryWSRName hook. Every method
 * brackets its output with pushTemplateName/popTemplateName, and each hook call sits inside its
 * own pushIndent/popIndent pair, so the writer's name and indent stacks stay balanced only if both
 * calls of each pair run.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class ExternalInitializationTemplates 
{
	/**
	 * Callbacks the templates invoke partway through output; whatever an implementation prints
	 * lands between the surrounding fixed text. All hooks except primaryWSRName are called after a
	 * completed line and so should emit whole lines; primaryWSRName is called inside a line and
	 * must print only the name.
	 */
	public interface Interface
	 {
	    void initReturnCode() throws Exception;
	    void notInTerminateConditionTest() throws Exception;
	    void primaryWSRName() throws Exception;
	    void initializeParameterStack() throws Exception;
	    void initializeLocalStorageStack() throws Exception;
	    void initializeLiteralStack() throws Exception;
	    void initializeReturnTransid() throws Exception;
	    void setCursorBlockAddress() throws Exception;
	    void initializeGWSPointers() throws Exception;
	    void allocateRTB() throws Exception;
	    void initializeSqlioTrace() throws Exception;
	 }

	/**
	 * The GO TO jumps past every later step to the -X paragraph, so when terminate-on-error holds,
	 * no stack, transid, cursor, GWS or table setup is emitted into the run path. Each hook is
	 * wrapped in a four-space indent so its lines start in the same column as the fixed
	 * statements.
	 */
	public static final void genExternalInitialization(Interface context, COBOLWriter buffer) throws Exception {
		/*EZEEXTERNAL-INITIALIZATION SECTION.
		    <info:initReturnCode/>
		    CALL "ELARSINT" USING 
		                              EZERTS-CONTROL-BLOCK
		                              <info:initializeSqlioTrace/>
		    IF EZERTS-TERMINATE-ON-ERROR 
		       <info:notInTerminateConditionTest/>
		      GO TO EZEEXTERNAL-INITIALIZATION-X
		    END-IF
		    <info:initializeParameterStack/>
		    <info:initializeLocalStorageStack/>
		    <info:initializeLiteralStack/>
		    <info:initializeReturnTransid/>
		    SET ADDRESS OF EZEIOP-NLS-INDEP-CTL-BLOCK 
		          TO EZERTS-IOP-TABLE-PTR
		    SET ADDRESS OF EZEIOE-NLS-DEP-CTL-BLOCK
		          TO EZERTS-DOP-TABLE-PTR
			<info:setCursorBlockAddress/>
		    <info:initializeGWSPointers/>
		    <info:allocateRTB/>
		    IF NOT EZERTS-TERMINATE
		      SET EZERTS-EXECUTE TO TRUE
		    END-IF.
		EZEEXTERNAL-INITIALIZATION-X.  
		    EXIT. 
		*/
		
	    buffer.pushTemplateName( "ExternalInitializationTemplates/genExternalInitialization" );
	    buffer.print( "EZEEXTERNAL-INITIALIZATION SECTION.\n" );
	    buffer.pushIndent( "    " );
	    context.initReturnCode();
	    buffer.popIndent();
	    // The trace hook runs right after the runtime call line, so its text follows ELARSINT in
	    // the generated section rather than joining the USING list.
	    buffer.print( "    CALL \"ELARSINT\" USING EZERTS-CONTROL-BLOCK\n" );
	    buffer.pushIndent( "    " );
	    context.initializeSqlioTrace();
	    buffer.popIndent();
	    buffer.print( "    IF EZERTS-TERMINATE-ON-ERROR\n" );
	    // Six spaces align the hook's text as a continuation of the IF condition. With
	    // genNotInTerminateConditionTest it becomes "IF EZERTS-TERMINATE-ON-ERROR AND
	    // EZECTL-NOT-IN-EZETERMINATE", so the jump is taken only when both hold.
	    buffer.pushIndent( "      " );
	    context.notInTerminateConditionTest();
	    buffer.popIndent();
	    buffer.print( "      GO TO EZEEXTERNAL-INITIALIZATION-X\n    END-IF\n" );
	    buffer.pushIndent( "    " );
	    context.initializeParameterStack();
	    buffer.popIndent();
	    buffer.pushIndent( "    " );
	    context.initializeLocalStorageStack();
	    buffer.popIndent();
	    buffer.pushIndent( "    " );
	    context.initializeLiteralStack();
	    buffer.popIndent();
	    buffer.pushIndent( "    " );
	    context.initializeReturnTransid();
	    buffer.popIndent();
	    buffer.print( "    SET ADDRESS OF EZEIOP-NLS-INDEP-CTL-BLOCK TO EZERTS-IOP-TABLE-PTR\n    SET ADDRESS OF EZEIOE-NLS-DEP-CTL-BLOCK TO EZERTS-DOP-TABLE-PTR\n" );
	    buffer.pushIndent( "    " );
	    context.setCursorBlockAddress();
	    buffer.popIndent();
	    buffer.pushIndent( "    " );
	    context.initializeGWSPointers();
	    buffer.popIndent();
	    buffer.pushIndent( "    " );
	    context.allocateRTB();
	    buffer.popIndent();
	    // The -X paragraph printed here is the target of the earlier GO TO, and the execute flag
	    // is set only on the fall-through path that is not terminating.
	    buffer.print( "    IF NOT EZERTS-TERMINATE\n      SET EZERTS-EXECUTE TO TRUE\n    END-IF.\nEZEEXTERNAL-INITIALIZATION-X.\n    EXIT.\n" );
	    buffer.print( "" );
	    buffer.popTemplateName();
	}

	public static final void genInitReturnCode(Interface context, COBOLWriter buffer) throws Exception
	{
	    buffer.pushTemplateName( "ExternalInitializationTemplates/genInitReturnCode" );
	    // The return code is cleared before the ELARSINT call that genExternalInitialization
	    // prints after this hook.
	    buffer.print( "MOVE ZERO TO EZECTL-RETURN-CODE\n" );
	    buffer.print( "" );
	    buffer.popTemplateName();
	}

	public static final void genNotInTerminateConditionTest(Interface context, COBOLWriter buffer) throws Exception
	{
	    buffer.pushTemplateName( "ExternalInitializationTemplates/genNotInTerminateConditionTest" );
	    buffer.print( "AND EZECTL-NOT-IN-EZETERMINATE\n" );
	    buffer.print( "" );
	    buffer.popTemplateName();
	}

	public static final void genInitializeParameterStack(Interface context, COBOLWriter buffer) throws Exception
	{
	    buffer.pushTemplateName( "ExternalInitializationTemplates/genInitializeParameterStack" );
	    // After the call, EZEPARM-CURPTR bases EZEPARMSTACK and is copied into EZEPARM-ROOT, so
	    // the root and current pointers start out equal.
	    buffer.print( "CALL \"ELAASADR\" USING EZEPARM-INITIAL-STACK\n" );
	    buffer.print( "                      EZEPARM-CURPTR\n" );
	    buffer.print( "SET ADDRESS OF EZEPARMSTACK TO EZEPARM-CURPTR\n" );
	    buffer.print( "SET EZEPARM-ROOT TO EZEPARM-CURPTR\n" );
	    buffer.print( "" );
	    buffer.popTemplateName();
	}

	public static final void genInitializeLocalStorageStack(Interface context, COBOLWriter buffer) throws Exception
	{
	    buffer.pushTemplateName( "ExternalInitializationTemplates/genInitializeLocalStorageStack" );
	    // Same three steps as the parameter stack, using the EZELSSTACK names.
	    buffer.print( "CALL \"ELAASADR\" USING EZELSSTACK-INITIAL-STACK\n" );
	    buffer.print( "                      EZELSSTACK-CURPTR\n" );
	    buffer.print( "SET ADDRESS OF EZELSSTACK TO EZELSSTACK-CURPTR\n" );
	    buffer.print( "SET EZELSSTACK-ROOT TO EZELSSTACK-CURPTR\n" );
	    buffer.print( "" );
	    buffer.popTemplateName();
	}

	public static final void genInitializeLiteralStack(Interface context, COBOLWriter buffer) throws Exception
	{
	    buffer.pushTemplateName( "ExternalInitializationTemplates/genInitializeLiteralStack" );
	    // Same three steps again, using the EZELIT names.
	    buffer.print( "CALL \"ELAASADR\" USING EZELIT-INITIAL-STACK\n" );
	    buffer.print( "                      EZELIT-CURPTR\n" );
	    buffer.print( "SET ADDRESS OF EZELITSTACK TO EZELIT-CURPTR\n" );
	    buffer.print( "SET EZELIT-ROOT TO EZELIT-CURPTR\n" );
	    buffer.print( "" );
	    buffer.popTemplateName();
	}

	public static final void genInitializeReturnTransid(Interface context, COBOLWriter buffer) throws Exception
	{
	    buffer.pushTemplateName( "ExternalInitializationTemplates/genInitializeReturnTransid" );
	    // The return transid is filled only while it is still LOW-VALUES and the initial
	    // application name equals this application's name. A value already set, or a run started
	    // by another application, keeps its own transid.
	    buffer.print( "IF EZERTS-OPTION-RT = LOW-VALUES\n" );
	    buffer.print( "   AND EZERTS-INI-APPL-NAME = EZEAPP-APPL-NAME\n" );
	    buffer.print( "  MOVE \"|taskSet.returnTransID()|\" TO EZERTS-OPTION-RT\n" );
	    buffer.print( "END-IF\n" );
	    buffer.print( "" );
	    buffer.popTemplateName();
	}

	public static final void genSetCursorBlockAddress(Interface context, COBOLWriter buffer) throws Exception 
	{
	    buffer.pushTemplateName( "ExternalInitializationTemplates/genSetCursorBlockAddress" );
	    buffer.print( "SET ADDRESS OF EZECRS-CURSOR-BLOCKS TO EZEAPP-CURS-BLK-PTR\n" );
	    buffer.print( "" );
	    buffer.popTemplateName();
	}

	public static final void genInitializeGWSPointers(Interface context, COBOLWriter buffer) throws Exception
	{
	    buffer.pushTemplateName( "ExternalInitializationTemplates/genInitializeGWSPointers" );
	    // When no output block exists yet, the input block is based on DFHCOMMAREA. A 32767-byte
	    // area is then obtained with INITIMG initialization, the run abends with code ELA7 if the
	    // response is not NORMAL, and the input block is copied into the new output block.
	    // Otherwise both blocks are based on the existing area, so input and output share storage.
	    buffer.print( "IF EZERTS-GWS-OUT-PTR = NULL                                      \n" );
	    buffer.print( "  SET ADDRESS OF EZECSO-GWS-IN-BLOCK                              \n" );
	    buffer.print( "   TO ADDRESS OF DFHCOMMAREA                                      \n" );
	    buffer.print( "  EXEC CICS GETMAIN                                               \n" );
	    buffer.print( "       SET(EZERTS-GWS-OUT-PTR)                                    \n" );
	    buffer.print( "       FLENGTH(32767)                                             \n" );
	    buffer.print( "       INITIMG(EZEWRK-INIT-STORAGE)                               \n" );
	    buffer.print( "  END-EXEC                                                        \n" );
	    buffer.print( "  IF EIBRESP NOT = DFHRESP(NORMAL)                                \n" );
	    buffer.print( "    EXEC CICS ABEND                                               \n" );
	    buffer.print( "      ABCODE(\"ELA7\")                                    \n" );
	    buffer.print( "    END-EXEC   \n" );
	    buffer.print( "  END-IF                                                          \n" );
	    buffer.print( "  SET ADDRESS OF EZECSO-GWS-OUT-BLOCK TO EZERTS-GWS-OUT-PTR       \n" );
	    buffer.print( "  MOVE EZECSO-GWS-IN-BLOCK TO EZECSO-GWS-OUT-BLOCK                \n" );
	    buffer.print( "ELSE                                                              \n" );
	    buffer.print( "  SET ADDRESS OF EZECSO-GWS-OUT-BLOCK TO EZERTS-GWS-OUT-PTR       \n" );
	    buffer.print( "  SET ADDRESS OF EZECSO-GWS-IN-BLOCK TO EZERTS-GWS-OUT-PTR        \n" );
	    buffer.print( "END-IF                                                            \n" );
	    // Both moves read the input block after the branch, so the session id and user key come
	    // from DFHCOMMAREA on the first path and from the shared area on the second.
	    buffer.print( "MOVE EZECSO-GWS-IN-SESSION-ID TO EZELTERM                         \n" );
	    buffer.print( "MOVE EZECSO-GWS-IN-USER-KEY   TO EZEUSR                           \n" );
	    buffer.print( "" );
	    buffer.popTemplateName();
	}

	public static final void genAllocateRTB(Interface context, COBOLWriter buffer)
	    throws Exception
	{
	    buffer.pushTemplateName( "ExternalInitializationTemplates/genAllocateRTB" );
	    // The service number is set to the allocate request before the call, so ELARSVCS receives
	    // it in the request block together with the table array from
	    // ExternalTableControlBlockTemplates.
	    buffer.print( "MOVE EZERTS-ALLOC-RTB TO EZERTS-SVCS-NUM\n" );
	    buffer.print( "CALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK\n" );
	    buffer.print( "                      EZERTS-REQUEST-BLOCK\n" );
	    buffer.print( "                      EZETBL-ARRAY\n" );
	    buffer.print( "" );
	    buffer.popTemplateName();
	}

	/**
	 * A longer incoming length is lowered to the record's length, so the copy never covers more
	 * than the record. Example: incoming 140 with a 100-byte record copies 100 bytes.
	 * primaryWSRName is printed twice per reference: name REC gives "REC IN EZEWS-REC-GP".
	 */
	public static final void genEstablishPrimaryWSRecord(Interface context,COBOLWriter buffer)
	    throws Exception
	{
	    buffer.pushTemplateName( "ExternalInitializationTemplates/genEstablishPrimaryWSRecord" );
	    buffer.print( "EZEMOVE-TO-PWSR SECTION.\n" );
	    buffer.print( "    IF EZERTS-IN-WSR-REC-LEN " );
	    buffer.print( ">" );
	    buffer.print( "\n" );
	    buffer.print( "       LENGTH OF " );
	    context.primaryWSRName();
	    buffer.print( " IN EZEWS-" );
	    context.primaryWSRName();
	    buffer.print( "-GP\n" );
	    buffer.print( "      MOVE LENGTH OF " );
	    context.primaryWSRName();
	    buffer.print( " IN EZEWS-" );
	    context.primaryWSRName();
	    buffer.print( "-GP\n" );
	    buffer.print( "        TO EZERTS-IN-WSR-REC-LEN\n" );
	    buffer.print( "    END-IF\n" );
	    // The move uses the possibly lowered length on both sides, so bytes of the record past the
	    // incoming length keep their previous contents.
	    buffer.print( "    SET ADDRESS OF EZECTL-IO-AREA TO EZERTS-IN-WSR-REC-PTR\n" );
	    buffer.print( "    MOVE EZECTL-IO-AREA(1:EZERTS-IN-WSR-REC-LEN) TO " );
	    context.primaryWSRName();
	    buffer.print( "\n      IN EZEWS-" );
	    context.primaryWSRName();
	    buffer.print( "-GP(1:EZERTS-IN-WSR-REC-LEN)." );
	    buffer.print( "\n" );
	    buffer.print( "EZEMOVE-TO-PWSR-X.\n" );
	    buffer.print( "    EXIT.\n" );
	    buffer.print( "" );
	    buffer.popTemplateName();
	}

	public static final void genInitializeSqlioTrace(Interface context, COBOLWriter buffer) throws Exception {
		/*
		IF EZERTS-SQLIOTRACE-ON
		  CALL "EZESQLTR" USING EZERTS-CONTROL-BLOCK    
		                        EZESTMT-NAME BY CONTENT "INIT"
		END-IF.
		*/
	    buffer.pushTemplateName( "ExternalInitializationTemplates/genInitializeSqlioTrace" );
	    // The trace routine is called only when tracing is on, and the literal "INIT" is passed BY
	    // CONTENT so the callee gets a copy.
	    buffer.print( "IF EZERTS-SQLIOTRACE-ON\n" );
	    buffer.print( "  CALL \"EZESQLTR\" USING EZERTS-CONTROL-BLOCK\n" );
	    buffer.print( "                        EZESTMT-NAME\n" );
	    buffer.print( "                        BY CONTENT \"INIT\"\n" );
	    buffer.print( "END-IF.\n" );
	    buffer.print( "" );
	    buffer.popTemplateName();
	}

}
