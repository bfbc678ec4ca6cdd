/*
 * Static templates that print COBOL for working out a record length. Each template wraps its
 * output in pushTemplateName and popTemplateName on the writer. Interface is the callback
 * contract: a template prints fixed text and calls the context at each slot, and the implementer
 * writes names or nested output into the same writer. The two fixed-length variants differ only in
 * which EZEFILE or EZEFILEX fields they move.
 */
package com.ibm.etools.egl.generation.cobol.io.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class CalculateRecordLengthTemplates  {

  public interface Interface {
    void targetName() throws Exception;
    void lengthOfFixedPart() throws Exception;
    void numberOfOccurencesItem() throws Exception;
    void occursItem() throws Exception;
    void occursAndVariableLengthMove() throws Exception;
    void variableLengthItem() throws Exception;
    void fileName() throws Exception;
    void signFixup() throws Exception;
  }

/**
 * Prints COMPUTE target = fixed part + occurrence count * LENGTH OF occurs item. For example, with
 * a fixed part of 20, a 10-byte occurs item and a count item holding 3, the result at run time is
 * 20 + 3 * 10 = 50. The occursAndVariableLengthMove slot follows on its own line.
 */
public static final void genCalculateLengthWithOccurs(Interface context,COBOLWriter buffer) throws Exception {

	buffer.pushTemplateName("CalculateRecordLengthTemplates/genCalculateLengthWithOccurs");	

		buffer.print("COMPUTE ");
		context.targetName();
		buffer.print("\n");
		buffer.print("      = ");
		context.lengthOfFixedPart();
		buffer.print("\n");
		buffer.print("      + ");
		context.numberOfOccurencesItem();
		buffer.print("\n");
		buffer.print("      * LENGTH OF ");
		context.occursItem();
		buffer.print("\n");
		context.occursAndVariableLengthMove();
		buffer.print("\n");
		buffer.popTemplateName();
	
}

/**
 * The target is always EZEWORK-TDQ-LENGTH, not targetName. Only the file name varies, inserted
 * between EZEFILE- and -LRECL.
 */
public static final void genFixedLengthCalculation(Interface context,COBOLWriter buffer) throws Exception {

	buffer.pushTemplateName("CalculateRecordLengthTemplates/genFixedLengthCalculation");	

		buffer.print("MOVE EZEFILE-");
		context.fileName();
		buffer.print("-LRECL TO EZEWORK-TDQ-LENGTH\n");
		buffer.print("");
		buffer.popTemplateName();
	
}

/**
 * Copies the file's LRECL field into its LL field, both under the EZEFILEX- prefix. fileName is
 * called twice, so it must print the same alias both times.
 */
public static final void genFixedLengthCicsCalculation(Interface context,COBOLWriter buffer) throws Exception {

	buffer.pushTemplateName("CalculateRecordLengthTemplates/genFixedLengthCicsCalculation");	

		buffer.print("MOVE EZEFILEX-");
		context.fileName();
		buffer.print("-LRECL\n");
		buffer.print("  TO EZEFILEX-");
		context.fileName();
		buffer.print("-LL\n");
		buffer.print("");
		buffer.popTemplateName();
	
}

/**
 * Moves the computed target into the variable-length item, then prints the signFixup slot. This is
 * the reverse direction of genVariableLengthCalculation.
 */
public static final void genOccursAndVariableLengthMove(Interface context,COBOLWriter buffer) throws Exception {

	buffer.pushTemplateName("CalculateRecordLengthTemplates/genOccursAndVariableLengthMove");	

		buffer.print("MOVE ");
		context.targetName();
		buffer.print("\n");
		buffer.print("  TO ");
		context.variableLengthItem();
		buffer.print("\n");
		context.signFixup();
		buffer.print("\n");
		buffer.popTemplateName();
	
}

/**
 * Copies the variable-length item into the target, the opposite direction of
 * genOccursAndVariableLengthMove.
 */
public static final void genVariableLengthCalculation(Interface context,COBOLWriter buffer) throws Exception {

	buffer.pushTemplateName("CalculateRecordLengthTemplates/genVariableLengthCalculation");	

		buffer.print("MOVE ");
		context.variableLengthItem();
		buffer.print("\n");
		buffer.print("  TO ");
		context.targetName();
		buffer.print("\n");
		buffer.popTemplateName();
	
}
}
