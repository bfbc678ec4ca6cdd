/*
 * Writes the COBOL for one MQ I/O request on a record. The context supplies the message-length
 * handling, the record and file aliases and the runtime module name. genMQProcessRoutine stitches
 * these into an init PERFORM, a destination move and a CALL through EZEPROGM. The other methods
 * each format one statement a context can return from a callback: the buffer pointer argument, or
 * the moves and COMPUTE that set or read <alias>-MSG-LENGTH.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class MQIoRoutineTemplates {

	public interface Interface {
		void addMessageLengthMove() throws Exception;
		void recordAlias() throws Exception;
		void fileAlias() throws Exception;
		void RTSModule() throws Exception;
		void bufferPointer() throws Exception;
		void ioStatementName() throws Exception;
		void scanMessageLengthMove() throws Exception;
		void numberOfOccursItem() throws Exception;
		void occuringItem() throws Exception;
		void recordFixedSize() throws Exception;
		void variableLengthItem() throws Exception;
	};

	/**
	 * Prints one whole argument line, aligned with the other BY VALUE lines so that it continues
	 * the CALL's USING list.
	 */
	public static final void genBufferPointer(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("MQIoRoutineTemplates/genBufferPointer");
		{
			buffer.print("                    BY VALUE EZEMQ-BUFFER-PTR"+"\n"+""+"");
		}
		buffer.popTemplateName();
	}
	public static final void genMQProcessRoutine(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("MQIoRoutineTemplates/genMQProcessRoutine");
		{
			context.addMessageLengthMove();
		}
		{
			buffer.print(""+"\n"+"PERFORM EZEMQ-");
		}
		{
			context.recordAlias();
		}
		{
			buffer.print(
				"-INIT"+"\n"+
				"MOVE ");
		}
		{
			context.fileAlias();
		}
		{
			buffer.print("-EZEDEST"+"\n"+"     TO ");
		}
		{
			context.recordAlias();
		}
		{
			buffer.print("-MQ-EZEDEST"+"\n"+"MOVE \"");
		}
		{
			context.RTSModule();
		}
		{
			// The module name is moved into EZEPROGM and called through that identifier, so the
			// program is chosen at run time. The arguments go in a fixed order: runtime block,
			// message record, buffer (from bufferPointer), status block, then CMCOMP. If
			// bufferPointer prints nothing, the call has four arguments.
			buffer.print(
				"\" TO EZEPROGM"+"\n"+
				"CALL EZEPROGM USING BY VALUE EZEMQ-EZERTS-PTR"+"\n"+
				"                    BY VALUE EZEMQ-CMMSGRCD-PTR"+"\n"+
				""+"");
		}
		buffer.pushIndent("");
		{
			context.bufferPointer();
		}
		buffer.popIndent();
		{
			buffer.print(
				"                    BY VALUE EZEMQ-CMPRGSTA-PTR"+"\n"+
				"                    BY VALUE EZEMQ-CMCOMP-PTR"+"\n"+
				"");
		}
		{
			// EZERTS-TERMINATE is tested before the scan callback, so no length is copied out when
			// termination is flagged.
			buffer.print("IF EZERTS-TERMINATE"+"\n"+"  GO TO EZETERMINATE"+"\n"+"END-IF"+"\n"+"");
		}
		buffer.pushIndent("");
		{
			context.scanMessageLengthMove();
		}
		buffer.popIndent();
		buffer.popTemplateName();
	}
	/**
	 * For example, with 3 occurrences of a 10-byte item and a 20-byte fixed part, the generated
	 * COMPUTE sets the length to 3*10+20 = 50.
	 */
	public static final void genNumberOfOccursItemRecordLength(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("MQIoRoutineTemplates/genNumberOfOccursItemRecordLength");
		{
			buffer.print("COMPUTE ");
		}
		{
			context.recordAlias();
		}
		{
			buffer.print("-MSG-LENGTH = ");
		}
		{
			context.numberOfOccursItem();
		}
		{
			buffer.print(" * LENGTH OF ");
		}
		{
			context.occuringItem();
		}
		{
			buffer.print(" + ");
		}
		{
			context.recordFixedSize();
		}
		{
			buffer.print("\n"+""+"");
		}
		buffer.popTemplateName();
	}
	/**
	 * Copies the message length out into the variable-length item, the reverse of
	 * genVariableLengthItemRecordLength.
	 */
	public static final void genScanMessageLengthMove(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("MQIoRoutineTemplates/genScanMessageLengthMove");
		{
			buffer.print("MOVE ");
		}
		{
			context.recordAlias();
		}
		{
			buffer.print("-MSG-LENGTH TO ");
		}
		{
			context.variableLengthItem();
		}
		{
			buffer.print("\n"+""+"");
		}
		buffer.popTemplateName();
	}
	public static final void genVariableLengthItemRecordLength(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("MQIoRoutineTemplates/genVariableLengthItemRecordLength");
		{
			buffer.print("MOVE ");
		}
		{
			context.variableLengthItem();
		}
		{
			buffer.print(" TO ");
		}
		{
			context.recordAlias();
		}
		{
			buffer.print("-MSG-LENGTH"+"\n"+""+"");
		}
		buffer.popTemplateName();
	}
}
