/*
 * Emits the COBOL sections that manage three chained stacks of memory blocks (parameters, local
 * storage and literals). It also emits the per-function sections that map parameters and local
 * storage onto parameter-stack elements. Each gen method prints fixed COBOL text and calls
 * Interface callbacks at the variable slots, so the callback implementation decides the names,
 * numbers and nested blocks that appear there. genFunctionMaintenanceRoutines is the outer
 * template: it emits the routines for the three stacks, then EZESTACK-CLEAR, EZESTACK-UPDATE and
 * the function address sections. Every method brackets its output with pushTemplateName and
 * popTemplateName. On normal return each pushIndent is matched by a popIndent, so indentation does
 * not carry over between sections.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class FunctionStackRoutineTemplates {
	
public static final void genFunctionMaintenanceRoutines(Interface context, COBOLWriter buffer) throws Exception{
	buffer.pushTemplateName("FunctionStackRoutineTemplates/genFunctionMaintenanceRoutines");
	
	context.parameterStackRoutines();
buffer.print("\n");

	context.localStorageStackRoutines();
buffer.print("\n");

	context.literalStackRoutines();
buffer.print("\n");

	context.blankLine();
buffer.print("\nEZESTACK-CLEAR SECTION.\n");
// Each clear callback runs under its own four-space indent so its statements land in the
// EZESTACK-CLEAR body. The section then closes with CONTINUE and an EZESTACK-CLEAR-X paragraph
// that only exits.
buffer.pushIndent("    ");

	
	{
		context.setParameterClear();
		}
buffer.popIndent();
buffer.pushIndent("    ");

	
	{
		context.setLocalStorageClear();
		}
buffer.popIndent();
buffer.pushIndent("    ");

	
	{
		context.setLiteralClear();
		}
buffer.popIndent();
buffer.print("    CONTINUE.\nEZESTACK-CLEAR-X.\n    EXIT.\n");
// The blank line is printed under an empty indent so it carries no leading spaces. The pop
// afterwards restores the outer indent before the next section header is printed.
buffer.pushIndent("");

	context.blankLine();
buffer.popIndent();
buffer.print("EZESTACK-UPDATE SECTION.\n");
buffer.pushIndent("    ");

	
	{
		// updateStacks supplies the whole EZESTACK-UPDATE body, indented four spaces like the
		// clear callbacks.
		context.updateStacks();
		}
buffer.popIndent();
buffer.print("    CONTINUE.\nEZESTACK-UPDATE-X.\n    EXIT.\n");
buffer.pushIndent("");

	context.blankLine();
buffer.popIndent();

	// The function address sections come last, after both shared sections, and are separated from
	// what follows by one newline.
	context.setFunctionAddressSections();
buffer.print("\n");
	
buffer.popTemplateName();
	}
	
public static final void genLiteralStackRoutines(Interface context, COBOLWriter buffer) throws Exception{
	buffer.pushTemplateName("FunctionStackRoutineTemplates/genLiteralStackRoutines");
	
// EZELITSTACK-CHECK switches blocks only when the requested bytes would pass the block limit; it
// then moves to the chained NEXT block or allocates one, and restarts the offset at zero. Example:
// with max 100, cur 90 and count 20, 110 > 100 triggers the switch and cur becomes 0. With cur 80,
// 100 is not greater than 100, so the block stays the same.
buffer.print("EZELITSTACK-CHECK SECTION.\n    IF EZELIT-BYTECOUNT + EZELIT-CUR ");
buffer.print(">");
buffer.print(" EZELIT-MAX-BYTES\n        IF EZELIT-NEXT = NULL\n            PERFORM EZEALLOC-LITSTACK\n        ELSE\n            SET EZELIT-CURPTR TO EZELIT-NEXT\n            SET ADDRESS OF EZELITSTACK TO EZELIT-CURPTR\n        END-IF\n        MOVE ZERO TO EZELIT-CUR\n    END-IF.\nEZELITSTACK-CHECK-X.\n    EXIT.\n");
buffer.pushIndent("");

	context.blankLine();
buffer.popIndent();
// Order matters here. EZELIT-NEXT is stored into the old block before SET ADDRESS remaps
// EZELITSTACK to the new memory, and EZELIT-PREV is copied from EZELIT-CURPTR before CURPTR moves,
// so the new block links back to the old one. A terminate status from ELARSVCS jumps to
// EZETERMINATE before any link is written.
buffer.print("EZEALLOC-LITSTACK SECTION.\n    MOVE LENGTH OF EZELIT-INITIAL-STACK TO\n      EZERTS-MEM-BYTES\n    MOVE \"EZELTSTK\" TO EZERTS-MEM-HANDLE\n    MOVE EZERTS-GETMEM TO EZERTS-MEM-SVCS-NUM\n    CALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK\n                          EZERTS-MEM-REQUEST-BLOCK\n    IF EZERTS-TERMINATE\n        GO TO EZETERMINATE\n    END-IF\n    SET EZELIT-NEXT TO EZERTS-MEM-LOCATION\n    SET ADDRESS OF EZELITSTACK TO EZERTS-MEM-LOCATION\n    MOVE \"EZELTSTK\" TO EZELITSTACK-HDR\n    SET EZELIT-PREV TO EZELIT-CURPTR\n    SET EZELIT-NEXT TO NULL\n    SET EZELIT-CURPTR TO EZERTS-MEM-LOCATION.\nEZEALLOC-LITSTACK-X.\n    EXIT.\n");
buffer.pushIndent("");

	context.blankLine();
buffer.popIndent();
// Frees every block chained after the one mapped on entry. Each pass reads a block's NEXT into
// CURPTR before that block is released, so the walk never reads freed memory, and it stops at the
// NULL link.
buffer.print("EZEFREE-LITSTACK SECTION.\n    SET ADDRESS OF EZELITSTACK\n        EZELIT-CURPTR TO EZELIT-NEXT\n    MOVE \"EZELTSTK\" TO EZERTS-MEM-HANDLE\n    PERFORM UNTIL EZELIT-CURPTR = NULL\n        SET EZERTS-MEM-LOCATION TO EZELIT-CURPTR\n        SET ADDRESS OF EZELITSTACK\n            EZELIT-CURPTR TO EZELIT-NEXT\n        MOVE EZERTS-FREEMEM TO EZERTS-MEM-SVCS-NUM\n        CALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK\n                              EZERTS-MEM-REQUEST-BLOCK\n    END-PERFORM.\nEZEFREE-LITSTACK-X.\n    EXIT.\n");
buffer.pushIndent("");

	context.blankLine();
buffer.popIndent();
	
buffer.popTemplateName();
	}
	
public static final void genLocalStorageStackRoutines(Interface context, COBOLWriter buffer) throws Exception{
	buffer.pushTemplateName("FunctionStackRoutineTemplates/genLocalStorageStackRoutines");
	
// Unlike the literal check, this one also reserves the space. If cur + count <= max, cur advances
// by count in the same block; otherwise the stack switches blocks and cur becomes count. Example:
// max 100, cur 70, count 30 gives cur 100 in place; cur 90, count 20 gives a new block with cur
// 20.
buffer.print("EZELSSTACK-CHECK SECTION.\n    IF EZELSSTACK-BYTECOUNT + EZELSSTACK-CUR ");
buffer.print("<");
buffer.print("=\n        EZELSSTACK-MAX-BYTES\n        ADD EZELSSTACK-BYTECOUNT TO EZELSSTACK-CUR\n    ELSE\n        IF EZELSSTACK-NEXT = NULL\n            PERFORM EZEALLOC-LSSTACK\n        ELSE\n            SET EZELSSTACK-CURPTR TO EZELSSTACK-NEXT\n            SET ADDRESS OF EZELSSTACK TO EZELSSTACK-CURPTR\n        END-IF\n        MOVE EZELSSTACK-BYTECOUNT TO EZELSSTACK-CUR\n    END-IF.\nEZELSSTACK-CHECK-X.\n    EXIT.\n");
buffer.pushIndent("");

	context.blankLine();
buffer.popIndent();
// Same allocate-and-link steps as the literal stack, but under the EZELSSTK handle, and
// EZELSSTACK-HDR is tagged with that handle.
buffer.print("EZEALLOC-LSSTACK SECTION.\n    MOVE LENGTH OF EZELSSTACK-INITIAL-STACK TO\n      EZERTS-MEM-BYTES\n    MOVE \"EZELSSTK\" TO EZERTS-MEM-HANDLE\n    MOVE EZERTS-GETMEM TO EZERTS-MEM-SVCS-NUM\n    CALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK\n                          EZERTS-MEM-REQUEST-BLOCK\n    IF EZERTS-TERMINATE\n        GO TO EZETERMINATE\n    END-IF\n    SET EZELSSTACK-NEXT TO EZERTS-MEM-LOCATION\n    SET ADDRESS OF EZELSSTACK TO EZERTS-MEM-LOCATION\n    MOVE \"EZELSSTK\" TO EZELSSTACK-HDR\n    SET EZELSSTACK-PREV TO EZELSSTACK-CURPTR\n    SET EZELSSTACK-NEXT TO NULL\n    SET EZELSSTACK-CURPTR TO EZERTS-MEM-LOCATION.\nEZEALLOC-LSSTACK-X.\n    EXIT.\n");
buffer.pushIndent("");

	context.blankLine();
buffer.popIndent();
// Same walk as EZEFREE-LITSTACK, releasing the local-storage blocks that follow the current one.
buffer.print("EZEFREE-LSSTACK SECTION.\n    SET ADDRESS OF EZELSSTACK\n        EZELSSTACK-CURPTR TO EZELSSTACK-NEXT\n    MOVE \"EZELSSTK\" TO EZERTS-MEM-HANDLE\n    PERFORM UNTIL EZELSSTACK-CURPTR = NULL\n        SET EZERTS-MEM-LOCATION TO EZELSSTACK-CURPTR\n        SET ADDRESS OF EZELSSTACK\n            EZELSSTACK-CURPTR TO EZELSSTACK-NEXT\n        MOVE EZERTS-FREEMEM TO EZERTS-MEM-SVCS-NUM\n        CALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK\n                              EZERTS-MEM-REQUEST-BLOCK\n    END-PERFORM.\nEZEFREE-LSSTACK-X.\n    EXIT.\n");
buffer.pushIndent("");

	context.blankLine();
buffer.popIndent();
	
buffer.popTemplateName();
	}
	
public static final void genParameterStackRoutines(Interface context, COBOLWriter buffer) throws Exception{
	buffer.pushTemplateName("FunctionStackRoutineTemplates/genParameterStackRoutines");
	
// Counts entries rather than bytes. Example: max 10, current 3, count 4 gives current 7 in the
// same block. With current 8, 12 > 10, so the next block is used and current becomes 4.
buffer.print("EZEPARMSTACK-CHECK SECTION.\n    IF EZEPARM-CNT + EZEPARM-CURRENT ");
buffer.print("<");
buffer.print("= EZEPARM-MAX-ENTRIES\n        ADD EZEPARM-CNT TO EZEPARM-CURRENT\n    ELSE\n        IF EZEPARM-NEXT = NULL\n            PERFORM EZEALLOC-PARMSTACK\n        ELSE\n            SET EZEPARM-CURPTR TO EZEPARM-NEXT\n            SET ADDRESS OF EZEPARMSTACK TO EZEPARM-CURPTR\n        END-IF\n        MOVE EZEPARM-CNT TO EZEPARM-CURRENT\n    END-IF.\nEZESTACK-CHECK-X.\n    EXIT.\n");
buffer.pushIndent("");

	context.blankLine();
buffer.popIndent();
// Parameter blocks are requested and tagged under the EZEADSTK handle.
buffer.print("EZEALLOC-PARMSTACK SECTION.\n    MOVE LENGTH OF EZEPARM-INITIAL-STACK TO EZERTS-MEM-BYTES\n    MOVE \"EZEADSTK\" TO EZERTS-MEM-HANDLE\n    MOVE EZERTS-GETMEM TO EZERTS-MEM-SVCS-NUM\n    CALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK\n                          EZERTS-MEM-REQUEST-BLOCK\n    IF EZERTS-TERMINATE\n      GO TO EZETERMINATE\n    END-IF\n    SET EZEPARM-NEXT TO EZERTS-MEM-LOCATION\n    SET ADDRESS OF EZEPARMSTACK TO EZERTS-MEM-LOCATION\n    MOVE \"EZEADSTK\" TO EZEPARM-HDR\n    SET EZEPARM-PREVIOUS TO EZEPARM-CURPTR\n    SET EZEPARM-NEXT TO NULL\n    SET EZEPARM-CURPTR TO EZERTS-MEM-LOCATION.\nEZEALLOC-PARMSTACK-X.\n    EXIT.\n");
buffer.pushIndent("");

	context.blankLine();
buffer.popIndent();
buffer.print("EZEFREE-PARMSTACK SECTION.\n    SET ADDRESS OF EZEPARMSTACK\n        EZEPARM-CURPTR TO EZEPARM-NEXT\n    MOVE \"EZEADSTK\" TO EZERTS-MEM-HANDLE\n    PERFORM UNTIL EZEPARM-CURPTR = NULL\n        SET EZERTS-MEM-LOCATION TO EZEPARM-CURPTR\n        SET ADDRESS OF EZEPARMSTACK\n            EZEPARM-CURPTR TO EZEPARM-NEXT\n        MOVE EZERTS-FREEMEM TO EZERTS-MEM-SVCS-NUM\n        CALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK\n                              EZERTS-MEM-REQUEST-BLOCK\n    END-PERFORM.\nEZEFREE-PARMSTACK-X.\n    EXIT.\n");
buffer.pushIndent("");

	context.blankLine();
buffer.popIndent();
	
buffer.popTemplateName();
	}
	
public static final void genSetFunctionAddressSection(Interface context, COBOLWriter buffer) throws Exception{
	buffer.pushTemplateName("FunctionStackRoutineTemplates/genSetFunctionAddressSection");
	
// The section is named EZESETA- followed by the function name, and its exit paragraph reuses that
// name with -X. Parameter addresses are set before the local-storage address.
buffer.print("EZESETA-");

	context.functionName();
buffer.print(" SECTION.\n");
buffer.pushIndent("    ");

	
	{
		context.setParameterAddresses();
		}
buffer.popIndent();
buffer.pushIndent("    ");

	
	{
		context.setLocalStorageAddress();
		}
buffer.popIndent();
buffer.print("    CONTINUE.\nEZESETA-");

	context.functionName();
buffer.print("-X.\n    EXIT.\n");
buffer.pushIndent("");

	context.blankLine();
buffer.popIndent();
	
buffer.popTemplateName();
	}
	
public static final void genSetItemParameterAddress(Interface context, COBOLWriter buffer) throws Exception{
	buffer.pushTemplateName("FunctionStackRoutineTemplates/genSetItemParameterAddress");
	
buffer.print("SET ADDRESS OF ");

	context.parameterName();
// Each parameter maps to an element counted back from the top. Example: EZEPARM-CURRENT 7 and
// currentParameterNumber printing 3 give EZEPARM-ELEMENT (4).
buffer.print(" TO              \n       EZEPARM-ELEMENT (EZEPARM-CURRENT - ");

	context.currentParameterNumber();
buffer.print(") \n");
buffer.print("");
	
buffer.popTemplateName();
	}
	
public static final void genSetLiteralClear(Interface context, COBOLWriter buffer) throws Exception{
	buffer.pushTemplateName("FunctionStackRoutineTemplates/genSetLiteralClear");
	
// Clearing rewinds to the root block and zeroes the offset without freeing anything. The later
// blocks stay chained, so EZELITSTACK-CHECK follows NEXT into them instead of allocating again.
buffer.print("SET EZELIT-CURPTR TO EZELIT-ROOT           \nSET ADDRESS OF EZELITSTACK TO EZELIT-CURPTR\nMOVE ZERO TO EZELIT-CUR                    \n");
buffer.print("");
	
buffer.popTemplateName();
	}
	
public static final void genSetLocalStorageAddress(Interface context, COBOLWriter buffer) throws Exception{
	buffer.pushTemplateName("FunctionStackRoutineTemplates/genSetLocalStorageAddress");
	
buffer.print("SET ADDRESS OF ");

	context.localStorageName();
// Local storage takes the element at EZEPARM-CURRENT itself, the top entry, whereas parameters sit
// below it at CURRENT minus their number. The target name is the local storage name with -GP
// appended.
buffer.print("-GP TO\n       EZEPARM-ELEMENT (EZEPARM-CURRENT)\n");
buffer.print("");
	
buffer.popTemplateName();
	}
	
public static final void genSetLocalStorageClear(Interface context, COBOLWriter buffer) throws Exception{
	buffer.pushTemplateName("FunctionStackRoutineTemplates/genSetLocalStorageClear");
	
// Rewinds the local-storage chain to EZELSSTACK-ROOT in the same way as the literal clear, keeping
// later blocks for reuse.
buffer.print("SET EZELSSTACK-CURPTR TO EZELSSTACK-ROOT      \nSET ADDRESS OF EZELSSTACK TO EZELSSTACK-CURPTR\nMOVE ZERO TO EZELSSTACK-CUR                   \n");
buffer.print("");
	
buffer.popTemplateName();
	}
	
public static final void genSetParameterClear(Interface context, COBOLWriter buffer) throws Exception{
	buffer.pushTemplateName("FunctionStackRoutineTemplates/genSetParameterClear");
	
// Rewinds the parameter chain to EZEPARM-ROOT and zeroes EZEPARM-CURRENT.
buffer.print("SET EZEPARM-CURPTR TO EZEPARM-ROOT           \nSET ADDRESS OF EZEPARMSTACK TO EZEPARM-CURPTR\nMOVE ZERO TO EZEPARM-CURRENT                 \n");
buffer.print("");
	
buffer.popTemplateName();
	}
	
public static final void genSetRecordParameterAddress(Interface context, COBOLWriter buffer) throws Exception{
	buffer.pushTemplateName("FunctionStackRoutineTemplates/genSetRecordParameterAddress");
	
buffer.print("SET ADDRESS OF ");

	// The record's target name is built as structureType, a hyphen, recordName and -GP.
	context.structureType();
buffer.print("-");

	context.recordName();
buffer.print("-GP TO      \n       EZEPARM-ELEMENT (EZEPARM-CURRENT - ");

	context.currentParameterNumber();
buffer.print(")   \n");
buffer.print("");
	
buffer.popTemplateName();
	}
	
public static final void genSetSQLItemParameterAddress(Interface context, COBOLWriter buffer) throws Exception{
	buffer.pushTemplateName("FunctionStackRoutineTemplates/genSetSQLItemParameterAddress");
	
buffer.print("SET ADDRESS OF ");

	context.parameterName();
buffer.print(" TO               \n       EZEPARM-ELEMENT (EZEPARM-CURRENT - ");

	context.currentParameterNumber();
// The SQL item and its stateItem are both addressed to the same parameter element, so both map the
// same storage.
buffer.print(")  \nSET ADDRESS OF ");

	context.stateItem();
buffer.print(" TO  \n       EZEPARM-ELEMENT (EZEPARM-CURRENT - ");

	context.currentParameterNumber();
buffer.print(") \n");
buffer.print("");
	
buffer.popTemplateName();
	}
	
public static final void genUpdateLiteralStack(Interface context, COBOLWriter buffer) throws Exception{
	buffer.pushTemplateName("FunctionStackRoutineTemplates/genUpdateLiteralStack");
	
// Steps back to the previous block only when the current block is empty and a previous block
// exists. The current offset is left as it is.
buffer.print("IF EZELIT-CUR = ZERO AND EZELIT-PREV NOT = NULL\n    SET EZELIT-CURPTR TO EZELIT-PREV           \n    SET ADDRESS OF EZELITSTACK TO EZELIT-PREV  \nEND-IF                                         \n");
buffer.print("");
	
buffer.popTemplateName();
	}
	
public static final void genUpdateLocalStorageStack(Interface context, COBOLWriter buffer) throws Exception{
	buffer.pushTemplateName("FunctionStackRoutineTemplates/genUpdateLocalStorageStack");
	
buffer.print("IF EZELSSTACK-CUR = ZERO AND EZELSSTACK-PREV NOT = NULL\n    SET EZELSSTACK-CURPTR TO EZELSSTACK-PREV           \n    SET ADDRESS OF EZELSSTACK TO EZELSSTACK-PREV       \nEND-IF                                                 \n");
buffer.print("");
	
buffer.popTemplateName();
	}
	
public static final void genUpdateParameterStack(Interface context, COBOLWriter buffer) throws Exception{
	buffer.pushTemplateName("FunctionStackRoutineTemplates/genUpdateParameterStack");
	
buffer.print("IF EZEPARM-CURRENT = ZERO AND EZEPARM-PREVIOUS NOT = NULL\n    SET EZEPARM-CURPTR TO EZEPARM-PREVIOUS               \n    SET ADDRESS OF EZEPARMSTACK TO EZEPARM-PREVIOUS      \nEND-IF                                                   \n");
buffer.print("");
	
buffer.popTemplateName();
	}
	/**
	 * Each callback returns nothing and is called between prints, so it writes its own piece into
	 * the output at that point.
	 */
	public static interface Interface {
		public void setStacksClear() throws Exception;
		public void updateStacks() throws Exception;
		public void functionName() throws Exception;
		public void setParameterAddresses() throws Exception;
		public void setLocalStorageAddress() throws Exception;
		public void recordName() throws Exception;
		public void currentParameterNumber() throws Exception;
		public void stateItem() throws Exception;
		public void parameterName() throws Exception;
		public void parameterStackRoutines() throws Exception;
		public void localStorageStackRoutines() throws Exception;
		public void literalStackRoutines() throws Exception;
		public void setFunctionAddressSections() throws Exception;
		public void localStorageName() throws Exception;
		public void setParameterClear() throws Exception;
		public void setLocalStorageClear() throws Exception;
		public void setLiteralClear() throws Exception;
		public void structureType() throws Exception;
		public void blankLine() throws Exception;
	}
	
	
}
