/*
 * Prints CICS file, browse, queue and spool commands as COBOL source text through a COBOLWriter.
 * Each static template takes an Interface implementation and a writer. It prints the fixed words
 * of one EXEC CICS command and calls back into the implementation for the parts that vary: the
 * file name fragment, the record area, key and addressing clauses, SYSID, RESP and any conversion
 * code around the command. The small clause templates near the end print single clause lines in
 * the same form the command templates expect from their callbacks. Every template pushes its own
 * name on the writer first and pops it last, and the option lines between EXEC CICS and END-EXEC
 * sit under a five-space indent that is popped before END-EXEC.
 */
package com.ibm.etools.egl.generation.cobol.io.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

/**
 * Emits the EXEC CICS commands for file and queue I/O. Each command names the file or queue through
 * its control block; the clauses that depend on the record or file are printed by the callbacks.
 */
public class CicsCommandsTemplates {

	/**
	 * Implemented by the driving generator; each method prints its piece straight to the writer.
	 * Callbacks invoked mid-line, such as fileName, fromTarget and keyType, must print a fragment
	 * with no line break, while the clause callbacks are invoked at the start of a line and must
	 * end each line they print, as the clause templates below do.
	 */
	public static interface Interface {
		public void callConvert() throws Exception;
		public void cicsCommand() throws Exception;
		public void cicsioClauses() throws Exception;
		public void cicsioSysidClause() throws Exception;
		/**
		 * Called several times within one command, so it must print the same fragment on every
		 * call or the NAME, LL and REQID fields of one command would refer to different files.
		 */
		public void fileName() throws Exception;
		public void flipBit() throws Exception;
		public void fromTarget() throws Exception;
		public void indexedClauses() throws Exception;
		public void itemClause() throws Exception;
		public void keyType() throws Exception;
		public void outputEzeconvert() throws Exception;
		public void queueType() throws Exception;
		public void readNextRidClauses() throws Exception;
		public void readRidClauses() throws Exception;
		public void respClauses() throws Exception;
		public void scanSwitchTests() throws Exception;
		public void sysidClause() throws Exception;
		public void tsQueueLogic() throws Exception;
		public void writeConversion() throws Exception;
	}

	/**
	 * Starts the command selected by its code.
	 */
	public static final void genCicsCommand(
		Interface ctx,
		COBOLWriter out) throws Exception {

		// The push is paired with the popTemplateName at the end; the pop, like the popIndent in
		// the other templates, is reached only when every callback returns normally.
		out.pushTemplateName("CicsCommandsTemplates/genCicsCommand");

		// The choice of command is left entirely to the implementation; this template prints
		// nothing of its own around it.
		ctx.cicsCommand();
		out.print("");
		out.popTemplateName();
	}

	/**
	 * Deletes the record last read for update.
	 */
	public static final void genCicsDelete(
		Interface ctx,
		COBOLWriter out) throws Exception {

		out.pushTemplateName("CicsCommandsTemplates/genCicsDelete");

		out.print("EXEC CICS DELETE\n");
		// Five spaces place each option under the command word; the indent is popped before
		// END-EXEC so that END-EXEC lines up with EXEC.
		out.pushIndent("     ");
		// The prefix and suffix enclose the fileName output, so a fragment ABC gives the line
		// FILE(EZEFILEX-ABC-NAME).
		out.print("FILE(EZEFILEX-");
		ctx.fileName();
		out.print("-NAME)\n");
		// No RIDFLD is printed here; the record is identified by whatever cicsioClauses prints,
		// which in genCicsioClauses is the TOKEN of the read for update.
		ctx.cicsioClauses();
		ctx.cicsioSysidClause();
		ctx.respClauses();
		out.popIndent();
		out.print("END-EXEC\n");
		out.print("");
		out.popTemplateName();
	}

	/**
	 * Releases the file's resource.
	 */
	public static final void genCicsDeq(
		Interface ctx,
		COBOLWriter out) throws Exception {

		out.pushTemplateName("CicsCommandsTemplates/genCicsDeq");

		out.print("EXEC CICS DEQ\n");
		out.pushIndent("     ");
		out.print("RESOURCE(EZEFILEX-");
		ctx.fileName();
		// The embedded newline ends the RESOURCE line and puts LENGTH(8) on its own line under the
		// same indent.
		out.print("-NAME)\nLENGTH(8)\n");
		// ENQ and DEQ print identical RESOURCE and LENGTH lines, so both name the same resource;
		// they also take the sysidClause callback rather than cicsioSysidClause.
		ctx.sysidClause();
		ctx.respClauses();
		out.popIndent();
		out.print("END-EXEC\n");
		out.print("");
		out.popTemplateName();
	}

	/**
	 * Ends the browse; with a set-scan the scan switch follows.
	 */
	public static final void genEndBr(
		Interface ctx,
		COBOLWriter out) throws Exception {

		out.pushTemplateName("CicsCommandsTemplates/genEndBr");

		out.print("EXEC CICS ENDBR\n");
		out.pushIndent("     ");
		out.print("FILE(EZEFILEX-");
		ctx.fileName();
		out.print("-NAME)\nREQID(EZEFILEX-");
		ctx.fileName();
		out.print("-REQID)\n");
		ctx.cicsioSysidClause();
		ctx.respClauses();
		out.popIndent();
		out.print("END-EXEC\n");
		// Printed after END-EXEC, so the generated test reads the response of the ENDBR just
		// issued.
		ctx.scanSwitchTests();
		out.print("");
		out.popTemplateName();
	}

	/**
	 * Reserves the file's resource.
	 */
	public static final void genCicsEnq(
		Interface ctx,
		COBOLWriter out) throws Exception {

		out.pushTemplateName("CicsCommandsTemplates/genCicsEnq");

		out.print("EXEC CICS ENQ\n");
		out.pushIndent("     ");
		out.print("RESOURCE(EZEFILEX-");
		ctx.fileName();
		out.print("-NAME)\nLENGTH(8)\n");
		ctx.sysidClause();
		ctx.respClauses();
		out.popIndent();
		out.print("END-EXEC\n");
		out.print("");
		out.popTemplateName();
	}

	/**
	 * Reads one record by key.
	 */
	public static final void genCicsRead(
		Interface ctx,
		COBOLWriter out) throws Exception {

		out.pushTemplateName("CicsCommandsTemplates/genCicsRead");

		out.print("EXEC CICS READ\n");
		out.pushIndent("     ");
		out.print("FILE(EZEFILEX-");
		ctx.fileName();
		// INTO receives the area printed by fromTarget, and LENGTH points at the file's LL field
		// for the record length.
		out.print("-NAME)\nINTO(");
		ctx.fromTarget();
		out.print(")\nLENGTH(EZEFILEX-");
		ctx.fileName();
		out.print("-LL)\n");
		// readRidClauses prints RIDFLD together with any addressing keyword;
		// genReadRidClausesIndexed, genReadRidClausesRelative and genReadRidClauses are the three
		// forms defined below.
		ctx.readRidClauses();
		// Placed after the key clause so that KEYLENGTH, as printed by genIndexedClauses, follows
		// the RIDFLD it applies to.
		ctx.indexedClauses();
		ctx.cicsioSysidClause();
		ctx.respClauses();
		out.popIndent();
		out.print("END-EXEC\n");
		out.print("");
		out.popTemplateName();
	}

	/**
	 * Reads one record by key for update; the token names it for the rewrite.
	 */
	public static final void genCicsReadUpdate(
		Interface ctx,
		COBOLWriter out) throws Exception {

		out.pushTemplateName("CicsCommandsTemplates/genCicsReadUpdate");

		out.print("EXEC CICS READ\n");
		out.pushIndent("     ");
		out.print("FILE(EZEFILEX-");
		ctx.fileName();
		out.print("-NAME)\nINTO(");
		ctx.fromTarget();
		out.print(")\nLENGTH(EZEFILEX-");
		ctx.fileName();
		out.print("-LL)\n");
		ctx.readRidClauses();
		ctx.indexedClauses();
		// UPDATE is printed after the key clauses and before cicsioClauses, so the TOKEN line
		// follows it; rewrite, delete and unlock print the same TOKEN field to act on this record.
		out.print("UPDATE\n");
		ctx.cicsioClauses();
		ctx.cicsioSysidClause();
		ctx.respClauses();
		out.popIndent();
		out.print("END-EXEC\n");
		out.print("");
		out.popTemplateName();
	}

	/**
	 * Reads the next record of the browse.
	 */
	public static final void genCicsReadNext(
		Interface ctx,
		COBOLWriter out) throws Exception {

		out.pushTemplateName("CicsCommandsTemplates/genCicsReadNext");

		out.print("EXEC CICS READNEXT\n");
		out.pushIndent("     ");
		out.print("FILE(EZEFILEX-");
		ctx.fileName();
		out.print("-NAME)\nINTO(");
		ctx.fromTarget();
		out.print(")\nLENGTH(EZEFILEX-");
		ctx.fileName();
		out.print("-LL)\n");
		// genCicsReadPrev calls the same readNextRidClauses callback, so both browse directions
		// print the same key clause; REQID ties the read to the browse started with the same REQID
		// field.
		ctx.readNextRidClauses();
		out.print("REQID(EZEFILEX-");
		ctx.fileName();
		out.print("-REQID)\n");
		ctx.cicsioSysidClause();
		ctx.respClauses();
		out.popIndent();
		out.print("END-EXEC\n");
		out.print("");
		out.popTemplateName();
	}

	/**
	 * Reads the previous record of the browse.
	 */
	public static final void genCicsReadPrev(
		Interface ctx,
		COBOLWriter out) throws Exception {

		out.pushTemplateName("CicsCommandsTemplates/genCicsReadPrev");

		out.print("EXEC CICS READPREV\n");
		out.pushIndent("     ");
		out.print("FILE(EZEFILEX-");
		ctx.fileName();
		out.print("-NAME)\nINTO(");
		ctx.fromTarget();
		out.print(")\nLENGTH(EZEFILEX-");
		ctx.fileName();
		out.print("-LL)\n");
		ctx.readNextRidClauses();
		out.print("REQID(EZEFILEX-");
		ctx.fileName();
		out.print("-REQID)\n");
		ctx.cicsioSysidClause();
		ctx.respClauses();
		out.popIndent();
		out.print("END-EXEC\n");
		out.print("");
		out.popTemplateName();
	}

	/**
	 * Reads the next item of a transient data queue.
	 */
	public static final void genCicsReadqTd(
		Interface ctx,
		COBOLWriter out) throws Exception {

		out.pushTemplateName("CicsCommandsTemplates/genCicsReadqTd");

		out.print("EXEC CICS READQ TD\n");
		out.pushIndent("     ");
		out.print("QUEUE(EZEFILEX-");
		ctx.fileName();
		out.print("-NAME)\nINTO(");
		ctx.fromTarget();
		out.print(")\nLENGTH(EZEFILEX-");
		ctx.fileName();
		out.print("-LL)\n");
		ctx.sysidClause();
		ctx.respClauses();
		out.popIndent();
		out.print("END-EXEC\n");
		// Placed after END-EXEC so that whatever conversion callConvert prints runs only once the
		// queue item has been read into the target.
		ctx.callConvert();
		out.print("");
		out.popTemplateName();
	}

	/**
	 * Reads one item of a temporary storage queue.
	 */
	public static final void genCicsReadqTSData(
		Interface ctx,
		COBOLWriter out) throws Exception {

		out.pushTemplateName("CicsCommandsTemplates/genCicsReadqTSData");

		out.print("EXEC CICS READQ TS\n");
		out.pushIndent("     ");
		out.print("QUEUE(EZEFILEX-");
		ctx.fileName();
		out.print("-NAME)\nINTO(");
		ctx.fromTarget();
		out.print(")\nLENGTH(EZEFILEX-");
		ctx.fileName();
		// The ITEM field selects which queue item is read.
		out.print("-LL)\nITEM(EZEFILEX-");
		ctx.fileName();
		out.print("-ITEM)\n");
		ctx.sysidClause();
		ctx.respClauses();
		out.popIndent();
		out.print("END-EXEC\n");
		// Printed after END-EXEC so that its test sees the response of this read; genTsQueueLogic
		// is the form that checks the delete byte.
		ctx.tsQueueLogic();
		out.print("");
		out.popTemplateName();
	}

	/**
	 * Reads the delete byte of one item of a temporary storage queue and the number of items.
	 */
	public static final void genCicsReadqTsDB(
		Interface ctx,
		COBOLWriter out) throws Exception {

		out.pushTemplateName("CicsCommandsTemplates/genCicsReadqTsDB");

		out.print("EXEC CICS READQ TS\n");
		out.pushIndent("     ");
		out.print("QUEUE(EZEFILEX-");
		ctx.fileName();
		// Reads into the DELBYTE field instead of fromTarget, and NUMITEMS returns the queue's
		// item count into the NUMITEMS field in the same call.
		out.print("-NAME)\nINTO(EZEFILEX-");
		ctx.fileName();
		out.print("-DELBYTE)\nLENGTH(EZEFILEX-");
		ctx.fileName();
		out.print("-LL)\nITEM(EZEFILEX-");
		ctx.fileName();
		out.print("-ITEM)\nNUMITEMS(EZEFILEX-");
		ctx.fileName();
		out.print("-NUMITEMS)\n");
		ctx.sysidClause();
		ctx.respClauses();
		out.popIndent();
		out.print("END-EXEC\n");
		out.print("");
		out.popTemplateName();
	}

	/**
	 * Rewrites the record last read for update.
	 */
	public static final void genCicsRewrite(
		Interface ctx,
		COBOLWriter out) throws Exception {

		out.pushTemplateName("CicsCommandsTemplates/genCicsRewrite");

		// Printed ahead of EXEC so any conversion of the record area runs before the FROM area is
		// sent.
		ctx.outputEzeconvert();
		out.print("EXEC CICS REWRITE\n");
		out.pushIndent("     ");
		out.print("FILE(EZEFILEX-");
		ctx.fileName();
		// Rewrite names no key; it relies on the TOKEN from cicsioClauses to match the earlier
		// read for update.
		out.print("-NAME)\nFROM(");
		ctx.fromTarget();
		out.print(")\nLENGTH(EZEFILEX-");
		ctx.fileName();
		out.print("-LL)\n");
		ctx.cicsioClauses();
		ctx.cicsioSysidClause();
		ctx.respClauses();
		out.popIndent();
		out.print("END-EXEC\n");
		out.print("");
		out.popTemplateName();
	}

	/**
	 * Rewrites one item of a temporary storage queue.
	 */
	public static final void genRewriteTSData(
		Interface ctx,
		COBOLWriter out) throws Exception {

		out.pushTemplateName("CicsCommandsTemplates/genRewriteTSData");

		ctx.outputEzeconvert();
		out.print("EXEC CICS WRITEQ TS\n");
		out.pushIndent("     ");
		out.print("QUEUE(EZEFILEX-");
		ctx.fileName();
		out.print("-NAME)\nFROM(");
		ctx.fromTarget();
		out.print(")\nLENGTH(EZEFILEX-");
		ctx.fileName();
		out.print("-LL)\nITEM(EZEFILEX-");
		ctx.fileName();
		// REWRITE replaces the item numbered by the ITEM field instead of adding a new one.
		out.print("-ITEM)\nREWRITE\n");
		ctx.sysidClause();
		ctx.respClauses();
		out.popIndent();
		out.print("END-EXEC\n");
		out.print("");
		out.popTemplateName();
	}

	/**
	 * Reads the next record of a spool file.
	 */
	public static final void genSpoolRead(
		Interface ctx,
		COBOLWriter out) throws Exception {

		out.pushTemplateName("CicsCommandsTemplates/genSpoolRead");

		out.print("EXEC CICS SPOOLREAD\n");
		out.pushIndent("     ");
		out.print("TOKEN(EZEFILEX-");
		ctx.fileName();
		out.print("-TOKEN)\nINTO(");
		ctx.fromTarget();
		// MAXFLENGTH caps the read at the LRECL field, and TOFLENGTH receives the length actually
		// read into the LL field.
		out.print(")\nMAXFLENGTH(EZEFILEX-");
		ctx.fileName();
		out.print("-LRECL)\nTOFLENGTH(EZEFILEX-");
		ctx.fileName();
		out.print("-LL)\n");
		ctx.respClauses();
		out.popIndent();
		out.print("END-EXEC\n");
		ctx.callConvert();
		out.print("");
		out.popTemplateName();
	}

	/**
	 * Writes one record to a spool file.
	 */
	public static final void genSpoolWrite(
		Interface ctx,
		COBOLWriter out) throws Exception {

		out.pushTemplateName("CicsCommandsTemplates/genSpoolWrite");

		ctx.outputEzeconvert();
		out.print("EXEC CICS SPOOLWRITE\n");
		out.pushIndent("     ");
		out.print("TOKEN(EZEFILEX-");
		ctx.fileName();
		out.print("-TOKEN)\nFROM(");
		ctx.fromTarget();
		// Spool writes send FLENGTH from the LL field, the same field that TOFLENGTH fills on a
		// spool read.
		out.print(")\nFLENGTH(EZEFILEX-");
		ctx.fileName();
		out.print("-LL)\n");
		ctx.respClauses();
		out.popIndent();
		out.print("END-EXEC\n");
		out.print("");
		out.popTemplateName();
	}

	/**
	 * Starts a browse at the first record with a key equal to or greater than the key value.
	 */
	public static final void genCicsStartGTEQ(
		Interface ctx,
		COBOLWriter out) throws Exception {

		out.pushTemplateName("CicsCommandsTemplates/genCicsStartGTEQ");

		// Printed before EXEC, so the switch is set whether or not the STARTBR then succeeds.
		ctx.flipBit();
		out.print("EXEC CICS STARTBR\n");
		out.pushIndent("     ");
		out.print("FILE(EZEFILEX-");
		ctx.fileName();
		out.print("-NAME)\nRIDFLD(EZEFILEX-");
		ctx.fileName();
		out.print("-");
		// keyType supplies the field suffix; if it prints KEY-VALUE for fragment ABC, the line
		// reads RIDFLD(EZEFILEX-ABC-KEY-VALUE).
		ctx.keyType();
		out.print(")\n");
		// Sits between RIDFLD and REQID; in genItemClause it adds RRN, and an implementation that
		// prints nothing leaves key addressing.
		ctx.itemClause();
		out.print("REQID(EZEFILEX-");
		ctx.fileName();
		out.print("-REQID)\nGTEQ\n");
		ctx.cicsioSysidClause();
		ctx.respClauses();
		out.popIndent();
		out.print("END-EXEC\n");
		out.print("");
		out.popTemplateName();
	}

	/**
	 * Starts a browse of a serial file at the relative byte address held in the key.
	 */
	public static final void genCicsStartEq(
		Interface ctx,
		COBOLWriter out) throws Exception {

		out.pushTemplateName("CicsCommandsTemplates/genCicsStartEq");

		out.print("EXEC CICS STARTBR\n");
		out.pushIndent("     ");
		out.print("FILE(EZEFILEX-");
		ctx.fileName();
		out.print("-NAME)\nRIDFLD(EZEFILEX-");
		ctx.fileName();
		out.print("-");
		ctx.keyType();
		// RBA and EQUAL are fixed here, so this start always positions on an exact relative byte
		// address.
		out.print(")\nRBA\nREQID(EZEFILEX-");
		ctx.fileName();
		out.print("-REQID)\nEQUAL\n");
		ctx.cicsioSysidClause();
		ctx.respClauses();
		out.popIndent();
		out.print("END-EXEC\n");
		out.print("");
		out.popTemplateName();
	}

	/**
	 * Releases the record held for update.
	 */
	public static final void genCicsUnlock(
		Interface ctx,
		COBOLWriter out) throws Exception {

		out.pushTemplateName("CicsCommandsTemplates/genCicsUnlock");

		out.print("EXEC CICS UNLOCK\n");
		out.pushIndent("     ");
		out.print("FILE(EZEFILEX-");
		ctx.fileName();
		out.print("-NAME)\n");
		ctx.cicsioClauses();
		ctx.cicsioSysidClause();
		ctx.respClauses();
		out.popIndent();
		out.print("END-EXEC\n");
		out.print("");
		out.popTemplateName();
	}

	/**
	 * Adds a record at its key.
	 */
	public static final void genCicsWrite(
		Interface ctx,
		COBOLWriter out) throws Exception {

		out.pushTemplateName("CicsCommandsTemplates/genCicsWrite");

		// As with rewrite, any conversion is printed ahead of the command so the FROM area is
		// converted first.
		ctx.outputEzeconvert();
		out.print("EXEC CICS WRITE\n");
		out.pushIndent("     ");
		out.print("FILE(EZEFILEX-");
		ctx.fileName();
		out.print("-NAME)\nFROM(");
		ctx.fromTarget();
		out.print(")\nLENGTH(EZEFILEX-");
		ctx.fileName();
		// Unlike rewrite, a write names its key explicitly through RIDFLD built from keyType.
		out.print("-LL)\nRIDFLD(EZEFILEX-");
		ctx.fileName();
		out.print("-");
		ctx.keyType();
		out.print(")\n");
		ctx.itemClause();
		ctx.indexedClauses();
		ctx.cicsioSysidClause();
		ctx.respClauses();
		out.popIndent();
		out.print("END-EXEC\n");
		out.print("");
		out.popTemplateName();
	}

	/**
	 * Adds an item to a temporary storage queue.
	 */
	public static final void genCicsWriteQTsData(
		Interface ctx,
		COBOLWriter out) throws Exception {

		out.pushTemplateName("CicsCommandsTemplates/genCicsWriteQTsData");

		// Queue writes use writeConversion instead of outputEzeconvert for the code placed before
		// the command.
		ctx.writeConversion();
		out.print("EXEC CICS WRITEQ TS\n");
		out.pushIndent("     ");
		out.print("QUEUE(EZEFILEX-");
		ctx.fileName();
		out.print("-NAME)\nFROM(");
		ctx.fromTarget();
		out.print(")\nLENGTH(EZEFILEX-");
		ctx.fileName();
		out.print("-LL)\nITEM(EZEFILEX-");
		ctx.fileName();
		out.print("-ITEM)\n");
		// queueType follows ITEM and precedes SYSID and RESP, and the delete-byte write below
		// prints it in the same place.
		ctx.queueType();
		ctx.sysidClause();
		ctx.respClauses();
		out.popIndent();
		out.print("END-EXEC\n");
		out.print("");
		out.popTemplateName();
	}

	/**
	 * Adds an item holding only the delete byte to a temporary storage queue.
	 */
	public static final void genCicsWriteQTsDB(
		Interface ctx,
		COBOLWriter out) throws Exception {

		out.pushTemplateName("CicsCommandsTemplates/genCicsWriteQTsDB");

		out.print("EXEC CICS WRITEQ TS\n");
		out.pushIndent("     ");
		out.print("QUEUE(EZEFILEX-");
		ctx.fileName();
		out.print("-NAME)\nFROM(EZEFILEX-");
		ctx.fileName();
		// LENGTH is the literal 1, so only the single delete byte is written, while
		// genCicsReadqTsDB reads the item back with the LL field as its length.
		out.print("-DELBYTE)\nLENGTH(1)\nITEM(EZEFILEX-");
		ctx.fileName();
		out.print("-ITEM)\n");
		ctx.queueType();
		ctx.sysidClause();
		ctx.respClauses();
		out.popIndent();
		out.print("END-EXEC\n");
		out.print("");
		out.popTemplateName();
	}

	/**
	 * Writes an item to a transient data queue.
	 */
	public static final void genCicsWriteQTd(
		Interface ctx,
		COBOLWriter out) throws Exception {

		out.pushTemplateName("CicsCommandsTemplates/genCicsWriteQTd");

		ctx.outputEzeconvert();
		out.print("EXEC CICS WRITEQ TD\n");
		out.pushIndent("     ");
		out.print("QUEUE(EZEFILEX-");
		ctx.fileName();
		out.print("-NAME)\nFROM(");
		ctx.fromTarget();
		out.print(")\nLENGTH(EZEFILEX-");
		ctx.fileName();
		out.print("-LL)\n");
		ctx.sysidClause();
		ctx.respClauses();
		out.popIndent();
		out.print("END-EXEC\n");
		out.print("");
		out.popTemplateName();
	}

	/**
	 * The token of the read for update, so that rewrite, delete and unlock name the same record.
	 */
	public static final void genCicsioClauses(
		Interface ctx,
		COBOLWriter out) throws Exception {

		out.pushTemplateName("CicsCommandsTemplates/genCicsioClauses");

		// The same TOKEN field is printed for read update, rewrite, delete and unlock, which is
		// how those commands refer to one held record.
		out.print("TOKEN(EZEFILEX-");
		ctx.fileName();
		out.print("-TOKEN)\n");
		out.print("");
		out.popTemplateName();
	}

	/**
	 * The system the file is located on, taken from the file's EZELOC.
	 */
	public static final void genFileSpecificSysidClause(
		Interface ctx,
		COBOLWriter out) throws Exception {

		out.pushTemplateName("CicsCommandsTemplates/genFileSpecificSysidClause");

		// Prints the same line as genSysidClause, so either template yields identical output.
		out.print("SYSID(EZEFILEX-");
		ctx.fileName();
		out.print("-EZELOC)\n");
		out.print("");
		out.popTemplateName();
	}

	/**
	 * Marks in the loop switch that the browse was started at the key the scan stood on.
	 */
	public static final void genFlipBit(
		Interface ctx,
		COBOLWriter out) throws Exception {

		out.pushTemplateName("CicsCommandsTemplates/genFlipBit");

		// Sets the LOOP-ON condition of the file; genCicsStartGTEQ calls flipBit just before its
		// STARTBR.
		out.print("SET EZEFILEX-");
		ctx.fileName();
		out.print("-LOOP-ON TO TRUE\n");
		out.print("");
		out.popTemplateName();
	}

	/**
	 * The key length of an indexed file located by EZELOC.
	 */
	public static final void genIndexedClauses(
		Interface ctx,
		COBOLWriter out) throws Exception {

		out.pushTemplateName("CicsCommandsTemplates/genIndexedClauses");

		// The key length comes from the file's KEYL field rather than a literal.
		out.print("KEYLENGTH(EZEFILEX-");
		ctx.fileName();
		out.print("-KEYL)\n");
		out.print("");
		out.popTemplateName();
	}

	/**
	 * A relative file is addressed by record number.
	 */
	public static final void genItemClause(
		Interface ctx,
		COBOLWriter out) throws Exception {

		out.pushTemplateName("CicsCommandsTemplates/genItemClause");

		// RRN on its own line switches RIDFLD to relative record numbers.
		out.print("RRN\n");
		out.print("");
		out.popTemplateName();
	}

	public static final void genReadRidClausesIndexed(
		Interface ctx,
		COBOLWriter out) throws Exception {

		out.pushTemplateName("CicsCommandsTemplates/genReadRidClausesIndexed");

		// Indexed reads key on the KEY-VALUE field with no addressing keyword, so the key is taken
		// as a record key.
		out.print("RIDFLD(EZEFILEX-");
		ctx.fileName();
		out.print("-KEY-VALUE)\n");
		out.print("");
		out.popTemplateName();
	}

	public static final void genReadRidClausesRelative(
		Interface ctx,
		COBOLWriter out) throws Exception {

		out.pushTemplateName("CicsCommandsTemplates/genReadRidClausesRelative");

		// Relative and serial reads share the REL-KEY field and differ only in the RRN or RBA
		// keyword that follows it.
		out.print("RIDFLD(EZEFILEX-");
		ctx.fileName();
		out.print("-REL-KEY)\nRRN\n");
		out.print("");
		out.popTemplateName();
	}

	/**
	 * Serial files are addressed by relative byte address.
	 */
	public static final void genReadRidClauses(
		Interface ctx,
		COBOLWriter out) throws Exception {

		out.pushTemplateName("CicsCommandsTemplates/genReadRidClauses");

		out.print("RIDFLD(EZEFILEX-");
		ctx.fileName();
		out.print("-REL-KEY)\nRBA\n");
		out.print("");
		out.popTemplateName();
	}

	/**
	 * The response codes go to the file's control block; the command itself never abends.
	 */
	public static final void genRespClauses(
		Interface ctx,
		COBOLWriter out) throws Exception {

		out.pushTemplateName("CicsCommandsTemplates/genRespClauses");

		// RESP and RESP2 go to the file's CICS-RC1 and CICS-RC2 fields, where later generated code
		// can test them.
		out.print("RESP(EZEFILEX-");
		ctx.fileName();
		out.print("-CICS-RC1)\nRESP2(EZEFILEX-");
		ctx.fileName();
		out.print("-CICS-RC2)\n");
		out.print("");
		out.popTemplateName();
	}

	/**
	 * Once the browse has ended, no set-scan position is held any more.
	 */
	public static final void genScanSwitchTests(
		Interface ctx,
		COBOLWriter out) throws Exception {

		out.pushTemplateName("CicsCommandsTemplates/genScanSwitchTests");

		// The two-space indent of the SET line is part of the literal text, not a pushIndent.
		out.print("IF EIBRESP = DFHRESP(NORMAL)\n  SET EZEFILE-");
		ctx.fileName();
		out.print("-SCAN-SW-OFF TO TRUE\nEND-IF\n");
		out.print("");
		out.popTemplateName();
	}

	public static final void genSysidClause(
		Interface ctx,
		COBOLWriter out) throws Exception {

		out.pushTemplateName("CicsCommandsTemplates/genSysidClause");

		out.print("SYSID(EZEFILEX-");
		ctx.fileName();
		out.print("-EZELOC)\n");
		out.print("");
		out.popTemplateName();
	}

	/**
	 * An item flagged deleted counts as not found.
	 */
	public static final void genTsQueueLogic(
		Interface ctx,
		COBOLWriter out) throws Exception {

		out.pushTemplateName("CicsCommandsTemplates/genTsQueueLogic");

		// The AND continues the IF on a second line; only when the read succeeded and the item's
		// DELETED condition holds is EIBRESP overwritten with ITEMERR.
		out.print("IF EIBRESP = DFHRESP(NORMAL)\n  AND EZEFILEX-");
		ctx.fileName();
		out.print("-DELETED\n  MOVE DFHRESP(ITEMERR) TO EIBRESP\nEND-IF\n");
		out.print("");
		out.popTemplateName();
	}
}
