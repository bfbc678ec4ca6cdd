/*
 * Static templates that print COBOL for data conversion through CALL "ELARSVCS". The generated
 * code first sets a direction flag: local-to-remote before input or output, remote-to-local after
 * input. The call passes a control block, a request block, a descriptor and a data area. Interface
 * supplies names and nested pieces, and the smaller templates here match slots of the same name.
 * Every template brackets its output with pushTemplateName and popTemplateName on the same writer.
 */
package com.ibm.etools.egl.generation.cobol.io.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class CallConvertTemplates  {

  public interface Interface {
    void conversionTableName() throws Exception;
    void callConvert() throws Exception;
    void establishRecordLength() throws Exception;
    void recordName() throws Exception;
    void adjustRecordLength() throws Exception;
    void variableLengthItem() throws Exception;
    void lengthSource() throws Exception;
    void lengthTarget() throws Exception;
    void establishLengthAfterInput() throws Exception;
    void afterInputLengthSource() throws Exception;
    void checkControlMode() throws Exception;
    void fileName() throws Exception;
  }

/**
 * Prints one MOVE line from lengthSource to lengthTarget, so both slots must print a bare operand
 * with no newline.
 */
public static final void genAdjustRecordLength(Interface context,COBOLWriter buffer) throws Exception {

	buffer.pushTemplateName("CallConvertTemplates/genAdjustRecordLength");	

		buffer.print("MOVE ");
		context.lengthSource();
		buffer.print(" TO ");
		context.lengthTarget();
		buffer.print("\n");
		buffer.popTemplateName();
	
}

/**
 * The generated code loads the convert service number and the table name before the callConvert
 * slot, which is printed with no added indent. The IF condition is then extended by whatever
 * checkControlMode prints, at a two-space indent. With genCheckControlMode in that slot, the test
 * reads IF EZERTS-TERMINATE AND EZECTL-NOT-IN-EZETERMINATE.
 */
public static final void genCallConvert(Interface context,COBOLWriter buffer) throws Exception {

	buffer.pushTemplateName("CallConvertTemplates/genCallConvert");	

		buffer.print("MOVE EZERTS-CONVERT TO EZERTS-CVT-SVCS-NUM\n");
		buffer.print("MOVE ");
		context.conversionTableName();
		buffer.print(" TO EZERTS-CVT-TABLE-NAME\n");
		buffer.pushIndent("");
				context.callConvert();
				buffer.popIndent();
		buffer.print("IF EZERTS-TERMINATE\n");
		buffer.pushIndent( "  ");
				context.checkControlMode();
				buffer.popIndent();
		buffer.print("  GO TO EZETERMINATE\n");
		buffer.print("END-IF\n");
		buffer.print("");
		buffer.popTemplateName();
	
}

/**
 * Prints only the continuation of an IF condition, so it is valid only inside a condition such as
 * the one genCallConvert opens.
 */
public static final void genCheckControlMode(Interface context,COBOLWriter buffer) throws Exception {

	buffer.pushTemplateName("CallConvertTemplates/genCheckControlMode");	

		buffer.print("AND EZECTL-NOT-IN-EZETERMINATE\n");
		buffer.print("");
		buffer.popTemplateName();
	
}

/**
 * establishLengthAfterInput is printed before the CALL and adjustRecordLength right after it.
 * recordName appears twice: once as the suffix of the EZEBDESC- descriptor, and once, under a
 * 22-space indent, as the data area itself.
 */
public static final void genConvertAfterInput(Interface context,COBOLWriter buffer) throws Exception {

	buffer.pushTemplateName("CallConvertTemplates/genConvertAfterInput");	

		buffer.print("SET EZERTS-CVT-REMOTE-TO-LOCAL TO TRUE\n");
		buffer.pushIndent("");
				context.establishLengthAfterInput();
				buffer.popIndent();
		buffer.print("CALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK\n");
		buffer.print("                      EZERTS-CVT-REQUEST-BLOCK\n");
		buffer.print("                      EZEBDESC-");
		context.recordName();
		buffer.print("\n");
		buffer.pushIndent( "                      ");
				context.recordName();
				buffer.popIndent();
				context.adjustRecordLength();
		buffer.print("                      \n");
		buffer.print("");
		buffer.popTemplateName();
	
}

/**
 * Uses the EZEADESC- descriptor rather than EZEBDESC-. It passes the file's EZEFILEX-...-KEY-VALUE
 * field as the data area instead of the record.
 */
public static final void genConvertBeforeInput(Interface context,COBOLWriter buffer) throws Exception {

	buffer.pushTemplateName("CallConvertTemplates/genConvertBeforeInput");	

		buffer.print("SET EZERTS-CVT-LOCAL-TO-REMOTE TO TRUE\n");
		buffer.print("CALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK\n");
		buffer.print("                      EZERTS-CVT-REQUEST-BLOCK\n");
		buffer.print("                      EZEADESC-");
		context.recordName();
		buffer.print("\n");
		buffer.print("                      EZEFILEX-");
		context.fileName();
		buffer.print("-KEY-VALUE\n");
		buffer.print("");
		buffer.popTemplateName();
	
}

/**
 * Copies the record into EZECNV-COMMON-BUFFER and passes that buffer to the call, not the record.
 * establishRecordLength is printed before the MOVE, and adjustRecordLength after the CALL.
 */
public static final void genConvertBeforeOutput(Interface context,COBOLWriter buffer) throws Exception {

	buffer.pushTemplateName("CallConvertTemplates/genConvertBeforeOutput");	

			context.establishRecordLength();
		buffer.print("        \n");
		buffer.print("SET EZERTS-CVT-LOCAL-TO-REMOTE TO TRUE\n");
		buffer.print("MOVE ");
		context.recordName();
		buffer.print(" TO EZECNV-COMMON-BUFFER\n");
		buffer.print("CALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK\n");
		buffer.print("                      EZERTS-CVT-REQUEST-BLOCK\n");
		buffer.print("                      EZEBDESC-");
		context.recordName();
		buffer.print("\n");
		buffer.print("                      EZECNV-COMMON-BUFFER\n");
		buffer.print("");
				context.adjustRecordLength();
		buffer.print("                      \n");
		buffer.print("");
		buffer.popTemplateName();
	
}

/**
 * Same shape as genEstablishRecordLength, but the source comes from afterInputLengthSource instead
 * of the variable-length item. Both templates write EZECNV-<record>-LL.
 */
public static final void genEstablishLengthAfterInput(Interface context,COBOLWriter buffer) throws Exception {

	buffer.pushTemplateName("CallConvertTemplates/genEstablishLengthAfterInput");	

		buffer.print("MOVE ");
		context.afterInputLengthSource();
		buffer.print(" TO EZECNV-");
		context.recordName();
		buffer.print("-LL\n");
		buffer.print("");
		buffer.popTemplateName();
	
}

/**
 * With a variable-length item X and a record R, this prints MOVE X TO EZECNV-R-LL.
 */
public static final void genEstablishRecordLength(Interface context,COBOLWriter buffer) throws Exception {

	buffer.pushTemplateName("CallConvertTemplates/genEstablishRecordLength");	

		buffer.print("MOVE ");
		context.variableLengthItem();
		buffer.print(" TO EZECNV-");
		context.recordName();
		buffer.print("-LL\n");
		buffer.print("");
		buffer.popTemplateName();
	
}
}
