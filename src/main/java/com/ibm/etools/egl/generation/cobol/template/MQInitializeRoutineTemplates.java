/*
 * Builds the per-record MQ initialization paragraph, EZEMQ-<alias>-INIT through
 * EZEMQ-<alias>-INITX. In it, the flags and a conversion table name are moved into the message
 * record. A series of CALL "ELAASADR" statements then each pass a data item followed by a field
 * named ...-PTR. genMQInitialize is the driver, and the smaller methods format single statements
 * that a context can emit from its conversionTableMove and pointer callbacks. Names are formed by
 * gluing the recordAlias text to fixed suffixes, so the alias must be the same prefix used when
 * the message record was declared.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class MQInitializeRoutineTemplates {

	public interface Interface {
		void recordAlias() throws Exception;
		void fileAlias() throws Exception;
		void inTransaction() throws Exception;
		void openExclusive() throws Exception;
		void conversionTableMove() throws Exception;
		void setMQOORecordPointer() throws Exception;
		void setMQODRecordPointer() throws Exception;
		void setMQMDRecordPointer() throws Exception;
		void setMQGMORecordPointer() throws Exception;
		void setMQPMORecordPointer() throws Exception;
		void setConversionDescriptorPointer() throws Exception;
		void tableName() throws Exception;
		void MQOptionRecord() throws Exception;
		void optionType() throws Exception;
		void blankLine() throws Exception;
	};

	/**
	 * Produces "MOVE <table> TO <alias>-CONV-TAB"; for example, alias ORDERQ targets
	 * ORDERQ-CONV-TAB, the PIC X(8) field declared in the message record.
	 */
	public static final void genConversionTableMove(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("MQInitializeRoutineTemplates/genConversionTableMove");
		{
			buffer.print("    MOVE ");
		}
		{
			context.tableName();
		}
		{
			buffer.print(" TO ");
		}
		{
			context.recordAlias();
		}
		{
			buffer.print("-CONV-TAB"+"\n"+""+"");
		}
		buffer.popTemplateName();
	}
	public static final void genMQInitialize(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("MQInitializeRoutineTemplates/genMQInitialize");
		{
			buffer.print("EZEMQ-");
		}
		{
			context.recordAlias();
		}
		{
			// The inTransaction and openExclusive text is written inside quotes and moved to
			// one-byte PIC X flags, so only the first character each callback prints survives the
			// MOVE.
			buffer.print("-INIT."+"\n"+"    MOVE \"");
		}
		{
			context.inTransaction();
		}
		{
			buffer.print("\" TO ");
		}
		{
			context.recordAlias();
		}
		{
			buffer.print("-FLAG-TRANS"+"\n"+"    MOVE \"");
		}
		{
			context.openExclusive();
		}
		{
			buffer.print("\" TO ");
		}
		{
			context.recordAlias();
		}
		{
			buffer.print("-FLAG-EXCLUS"+"\n"+""+"");
		}
		buffer.pushIndent("");
		{
			context.conversionTableMove();
		}
		buffer.popIndent();
		{
			// Each pointer callback is followed by a newline, so a callback that prints nothing
			// leaves an empty line instead of joining two statements.
			context.setMQOORecordPointer();
		}
		{
			buffer.print(""+"\n"+""+"");
		}
		{
			context.setMQODRecordPointer();
		}
		{
			buffer.print(""+"\n"+""+"");
		}
		{
			context.setMQMDRecordPointer();
		}
		{
			buffer.print(""+"\n"+""+"");
		}
		{
			context.setMQGMORecordPointer();
		}
		{
			buffer.print(""+"\n"+""+"");
		}
		{
			context.setMQPMORecordPointer();
		}
		{
			buffer.print(""+"\n"+""+"");
		}
		{
			context.setConversionDescriptorPointer();
		}
		{
			buffer.print(
				""+"\n"+
				"    CALL \"ELAASADR\" USING EZESTA-");
		}
		{
			context.fileAlias();
		}
		{
			buffer.print("-RC"+"\n"+"                          ");
		}
		{
			context.recordAlias();
		}
		{
			buffer.print(
				"-STATUS-PTR"+"\n"+
				"    CALL \"ELAASADR\" USING EZERT2"+"\n"+
				"                          EZEMQ-CMPRGSTA-EZERT2-PTR"+"\n"+
				"    CALL \"ELAASADR\" USING EZERT8"+"\n"+
				"                          EZEMQ-CMPRGSTA-EZERT8-PTR"+"\n"+
				"    CALL \"ELAASADR\" USING EZEFEC"+"\n"+
				"                          EZEMQ-CMPRGSTA-EZEFEC-PTR"+"\n"+
				"    CALL \"ELAASADR\" USING EZERTS-CONTROL-BLOCK"+"\n"+
				"                          EZEMQ-EZERTS-PTR"+"\n"+
				"    CALL \"ELAASADR\" USING ");
		}
		{
			context.recordAlias();
		}
		{
			buffer.print(
				"-CMMSGRCD"+"\n"+
				"                          EZEMQ-CMMSGRCD-PTR"+"\n"+
				"    CALL \"ELAASADR\" USING ");
		}
		{
			context.recordAlias();
		}
		{
			buffer.print(""+"\n"+"                          EZEMQ-BUFFER-PTR"+"\n"+"    CALL \"ELAASADR\" USING EZEMQ-CMPRGSTA"+"\n"+"                          EZEMQ-CMPRGSTA-PTR"+"\n"+"    CALL \"ELAASADR\" USING EZEMQ-CMCOMP"+"\n"+"                          EZEMQ-CMCOMP-PTR"+"\n"+"    CONTINUE."+"\n"+"EZEMQ-");
		}
		{
			context.recordAlias();
		}
		{
			// The paragraph body ends with CONTINUE, and a separate ...-INITX paragraph holds only
			// EXIT; the blankLine callback then separates it from what follows.
			buffer.print("-INITX."+"\n"+"    EXIT."+"\n"+""+"");
		}
		buffer.pushIndent("");
		{
			context.blankLine();
		}
		buffer.popIndent();
		buffer.popTemplateName();
	}
	/**
	 * Forms the second operand from the alias and the option type, so alias ORDERQ with option
	 * type MQGMO yields ORDERQ-MQGMO-PTR, one of the field suffixes the message record declares.
	 * The option record name stays on the first line of the CALL.
	 */
	public static final void genMQPointerAssignment(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("MQInitializeRoutineTemplates/genMQPointerAssignment");
		{
			buffer.print("    CALL \"ELAASADR\" USING ");
		}
		{
			context.MQOptionRecord();
		}
		{
			buffer.print(""+"\n"+"");
		}
		{
			buffer.print("                          ");
		}
		{
			context.recordAlias();
		}
		{
			buffer.print("-");
		}
		{
			context.optionType();
		}
		{
			buffer.print("-PTR"+"\n"+""+"");
		}
		buffer.popTemplateName();
	}
	/**
	 * Uses the same two-line CALL layout as the pointer assignment, but both names come from the
	 * alias: EZEBDESC-<alias> and <alias>-DESC-PTR.
	 */
	public static final void genSetConversionDescriptorPointer(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("MQInitializeRoutineTemplates/genSetConversionDescriptorPointer");
		{
			buffer.print("    CALL \"ELAASADR\" USING EZEBDESC-");
		}
		{
			context.recordAlias();
		}
		{
			buffer.print(""+"\n"+"");
		}
		{
			buffer.print("                          ");
		}
		{
			context.recordAlias();
		}
		{
			buffer.print("-DESC-PTR"+"\n"+""+"");
		}
		buffer.popTemplateName();
	}
}
