/*
 * Declares, for one MQ record, the 01-level <alias>-CMMSGRCD area that the other MQ templates
 * refer to. It holds a structure id, version, handle and lengths, a file name, flag bytes, pointer
 * fields, a conversion table name and the destination queue. The record's own layout from the
 * fileRecordDefinition callback follows. Every field name is the alias text plus a fixed suffix,
 * so the alias printed here must match the recordAlias used by the initialization and I/O
 * templates.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class MQMessageRecordTemplates {

	public interface Interface {
		void alias() throws Exception;
		void maximumRecordSize() throws Exception;
		void fileName() throws Exception;
		void fileRecordDefinition() throws Exception;
		void queueName() throws Exception;
		void blankLine() throws Exception;
	};

	public static final void genMQMessageRecord(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("MQMessageRecordTemplates/genMQMessageRecord");
		{
			context.blankLine();
		}
		{
			buffer.print(
				""+"\n"+
				"01  ");
		}
		{
			context.alias();
		}
		{
			buffer.print(
				"-CMMSGRCD."+"\n"+
				"    02 ");
		}
		{
			context.alias();
		}
		{
			buffer.print(
				"-STRUCTID      PIC X(4) VALUE \"MQMR\"."+"\n"+
				"    02 ");
		}
		{
			context.alias();
		}
		{
			buffer.print(
				"-VERSION       PIC S9(8) COMP VALUE 1."+"\n"+
				"    02 ");
		}
		{
			context.alias();
		}
		{
			buffer.print(
				"-HANDLE        PIC S9(8) COMP VALUE ZERO."+"\n"+
				"    02 ");
		}
		{
			context.alias();
		}
		{
			// MSG-LENGTH and MAX-LENGTH both start at maximumRecordSize, so MSG-LENGTH holds the
			// full size until a generated MOVE or COMPUTE changes it. The callback must print a
			// numeric literal that fits PIC S9(8).
			buffer.print(
				"-MSG-LENGTH    PIC S9(8) COMP VALUE ");
		}
		{
			context.maximumRecordSize();
		}
		{
			buffer.print("."+"\n"+"    02 ");
		}
		{
			context.alias();
		}
		{
			buffer.print(
				"-MAX-LENGTH    PIC S9(8) COMP VALUE ");
		}
		{
			context.maximumRecordSize();
		}
		{
			buffer.print("."+"\n"+"    02 ");
		}
		{
			context.alias();
		}
		{
			// The fileName and queueName text lands inside quoted VALUE literals for PIC X(8) and
			// PIC X(97), so it must fit those lengths and contain no quote.
			buffer.print(
				"-FILENAME      PIC X(8)  VALUE \"");
		}
		{
			context.fileName();
		}
		{
			buffer.print(
				"\"."+"\n"+
				"    02 ");
		}
		{
			context.alias();
		}
		{
			buffer.print(
				"-FLAG-TRANS    PIC X."+"\n"+
				"    02 ");
		}
		{
			context.alias();
		}
		{
			buffer.print(
				"-FLAG-EXCLUS   PIC X."+"\n"+
				"    02 ");
		}
		{
			context.alias();
		}
		{
			buffer.print(
				"-FLAG-RESERV   PIC X(6)."+"\n"+
				"    02 ");
		}
		{
			context.alias();
		}
		{
			// STATUS-PTR is the only field declared USAGE POINTER, starting NULL; the other
			// ...-PTR fields are binary S9(8) items starting at zero.
			buffer.print(
				"-STATUS-PTR    USAGE IS POINTER VALUE NULL."+"\n"+
				"    02 ");
		}
		{
			context.alias();
		}
		{
			buffer.print(
				"-MQOPT-PTR     PIC S9(8) COMP VALUE ZERO."+"\n"+
				"    02 ");
		}
		{
			context.alias();
		}
		{
			buffer.print(
				"-MQOD-PTR      PIC S9(8) COMP VALUE ZERO."+"\n"+
				"    02 ");
		}
		{
			context.alias();
		}
		{
			buffer.print(
				"-MQMD-PTR      PIC S9(8) COMP VALUE ZERO."+"\n"+
				"    02 ");
		}
		{
			context.alias();
		}
		{
			buffer.print(
				"-MQGMO-PTR     PIC S9(8) COMP VALUE ZERO."+"\n"+
				"    02 ");
		}
		{
			context.alias();
		}
		{
			buffer.print(
				"-MQPMO-PTR     PIC S9(8) COMP VALUE ZERO."+"\n"+
				"    02 ");
		}
		{
			context.alias();
		}
		{
			buffer.print(
				"-DESC-PTR      PIC S9(8) COMP VALUE ZERO."+"\n"+
				"    02 ");
		}
		{
			context.alias();
		}
		{
			buffer.print(
				"-CONV-TAB      PIC X(8)."+"\n"+
				"    02 ");
		}
		{
			context.alias();
		}
		{
			buffer.print(
				"-MQ-EZEDEST    PIC X(97) VALUE \"");
		}
		{
			context.queueName();
		}
		{
			buffer.print("\"."+"\n"+""+"");
		}
		// The record's own definition is printed last, after the line that closes the destination
		// field.
		buffer.pushIndent("");
		{
			context.fileRecordDefinition();
		}
		buffer.popIndent();
		buffer.popTemplateName();
	}
}
