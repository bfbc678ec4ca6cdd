/*
 * Generates a native COBOL CALL wrapped in CICS condition handling. The handlers are pushed and
 * set, the runtime call-type and link-type flags are set, and the call is made with an ON
 * EXCEPTION branch and a NOT ON EXCEPTION clause if one is supplied. The handlers are then popped
 * and EZERTS-TERMINATE is tested. performNativeCall fixes this order, and the other methods give
 * the default text a context can emit from its callbacks.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class NativeCallTemplates {

	public interface Interface {
		void popHandlers() throws Exception;
		void establishConditionHandlers() throws Exception;
		void callTarget() throws Exception;
		void rtsCallTypeFlag() throws Exception;
		void rtsLinkTypeFlag() throws Exception;
		void nativeParameterList() throws Exception;
		void errorHandler() throws Exception;
		void noExceptionClause() throws Exception;
	};

	public static final void genDefaultErrorHandler(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("NativeCallTemplates/genDefaultErrorHandler");
		{
			buffer.print(
				"PERFORM EZECALL-ERROR"+"\n"+
				""+"");
		}
		buffer.popTemplateName();
	}
	/**
	 * PUSH HANDLE saves the current handler settings before NOTAUTH and PGMIDERR are routed to
	 * EZECALL-ERROR and abends to ELAESABD. The push is matched by genPopHandlers after the call,
	 * so the two should be emitted together.
	 */
	public static final void genEstablishConditionHandlers(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("NativeCallTemplates/genEstablishConditionHandlers");
		{
			buffer.print(
				"EXEC CICS PUSH HANDLE"+"\n"+
				"END-EXEC"+"\n"+
				"EXEC CICS HANDLE CONDITION"+"\n"+
				"  NOTAUTH(EZECALL-ERROR)"+"\n"+
				"  PGMIDERR(EZECALL-ERROR)"+"\n"+
				"END-EXEC"+"\n"+
				"EXEC CICS HANDLE ABEND"+"\n"+
				"  PROGRAM(\"ELAESABD\") "+"\n"+
				"END-EXEC              "+"\n"+
				""+"");
		}
		buffer.popTemplateName();
	}
	public static final void genNoExceptionClause(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("NativeCallTemplates/genNoExceptionClause");
		{
			buffer.print(
				"NOT ON EXCEPTION "+"\n"+
				"  MOVE ZEROES TO EZERT8"+"\n"+
				""+"");
		}
		buffer.popTemplateName();
	}
	public static final void genPopHandlers(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("NativeCallTemplates/genPopHandlers");
		{
			buffer.print(
				"EXEC CICS POP HANDLE"+"\n"+
				"END-EXEC"+"\n"+
				""+"");
		}
		buffer.popTemplateName();
	}
	public static final void performNativeCall(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("NativeCallTemplates/performNativeCall");
		{
			context.establishConditionHandlers();
		}
		{
			buffer.print(
				""+"\n"+
				"SET ");
		}
		{
			context.rtsCallTypeFlag();
		}
		{
			buffer.print(
				" TO TRUE"+"\n"+
				"SET ");
		}
		{
			context.rtsLinkTypeFlag();
		}
		{
			buffer.print(
				" TO TRUE"+"\n"+
				"CALL ");
		}
		{
			context.callTarget();
		}
		{
			buffer.print(" ");
		}
		{
			context.nativeParameterList();
		}
		{
			// On exception, EZERT8 receives "00000001" before the error handler text runs.
			buffer.print(
				"      "+"\n"+
				"  ON EXCEPTION"+"\n"+
				"    MOVE \"00000001\" TO EZERT8"+"\n"+
				"    ");
		}
		{
			context.errorHandler();
		}
		{
			buffer.print(" "+"\n"+"");
		}
		// The NOT ON EXCEPTION text is written under a two-space indent string. If it prints
		// nothing, a successful call leaves EZERT8 with its earlier value.
		buffer.pushIndent("  ");
		{
			context.noExceptionClause();
		}
		buffer.popIndent();
		{
			buffer.print("END-CALL"+"\n"+"");
		}
		// Handlers are popped before the termination test, so the GO TO EZETERMINATE leaves with
		// the earlier handler settings back in place.
		buffer.pushIndent("");
		{
			context.popHandlers();
		}
		buffer.popIndent();
		{
			buffer.print("IF EZERTS-TERMINATE"+"\n"+"  GO TO EZETERMINATE"+"\n"+"END-IF"+"\n"+""+"");
		}
		buffer.popTemplateName();
	}
}
