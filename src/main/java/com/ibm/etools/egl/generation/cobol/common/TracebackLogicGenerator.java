package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.ProgramInfo;
import com.ibm.etools.egl.generation.cobol.template.TracebackLogicTemplates;

/**
 * This generator produces the traceback sections of a program
 */
public class TracebackLogicGenerator extends COBOLGenerator implements TracebackLogicTemplates.Interface {
	Context context;
	Program program;
	COBOLWriter writer;
	/**
	 * tracebackCount is set only in gotoSection, so that method must run before branchLabels and
	 * gotoSetBranchLabels.
	 */
	int tracebackCount;
	int fullSetCount = 0;
	int remainingEntries = 0;
	int totalSets = 0;

	/**
	 * Creates the branch labels
	 */
	public void branchLabels() throws Exception {
		for (int x = 1; x <= this.tracebackCount; x++) {
			this.writer.print("EZELABEL-" + x + "\n");
		}
	}

	/**
	 * Starts the traceback generation. This is the entry point for the Generator object and called by the invoking
	 * routine.
	 */
	public void doPerform(Object target, Object theContext) throws Exception {
		this.context = (Context) theContext;
		this.program = (Program) target;

		this.writer = this.context.getWriter();
		TracebackLogicTemplates.genTracebackSections(this, this.writer);
	}

	/**
	 * Generates the GO TO SECTION as appropriate
	 */
	public void gotoSection() throws Exception {
		ProgramInfo pi = (ProgramInfo) this.context.getInfo(this.program);
		// Save our traceback count.
		tracebackCount = pi.getTracebackEntryCount();
		// Up to 255 entries fit in one GO TO. At 256 or more, the entries are split into sets of
		// 255.
		if (tracebackCount < 256)
			TracebackLogicTemplates.genGotoSection(this, this.writer);
		else
			TracebackLogicTemplates.genBigGotoSection(this, this.writer);
	}

	/**
	 * This procedure will generate the branch labels of the GOTO sets for the GO TO section,
	 * with at most 255 entries per set.
	 */
	public void gotoSetBranchLabels() throws Exception {
		// For example, 600 entries give 2 full sets and 90 remaining, which makes 3 sets in total.
		// An exact multiple such as 510 gives 2 sets and no partial set.
		fullSetCount = (tracebackCount / 255);
		remainingEntries = tracebackCount % 255;
		totalSets = fullSetCount;

		if (remainingEntries != 0) {
			totalSets++;
		}

		for (int i = 1; i <= totalSets; i++) {
			writer.print("EZEGOTO-SET-" + i + "\n");
		}

	}
	/**
	 * This procedure will generate the GOTO set labels for our GO TO section
	 */
	public void gotoSetLabels() throws Exception {
		// This relies on totalSets, fullSetCount and remainingEntries from gotoSetBranchLabels. If
		// that method has not run, they are zero and nothing is printed.
		for (int x = 1; x <= totalSets; x++) {
			writer.print("EZEGOTO-SET-" + x + ".\n");
			// The two pushIndent calls here are balanced by the two popIndent calls at the end of
			// each set.
			writer.pushIndent("  ");
			writer.print("GO TO \n");
			writer.pushIndent("  ");
			// With 600 entries, set 3 runs from 511 to 600, because the last set ends at
			// remainingEntries past the previous full sets.
			int currentSetStart = 1 + ((x - 1) * 255);
			int currentSetEnd;
			if (x <= fullSetCount) {
				currentSetEnd = 255 + ((x - 1) * 255);
			} else {
				currentSetEnd = remainingEntries + ((x - 1) * 255);
			}

			for (int j = currentSetStart; j <= currentSetEnd; j++) {
				writer.print(("EZELABEL-" + j) + "\n");
			}
			writer.popIndent();
			writer.popIndent();
		}
	}

}
