package com.ibm.etools.egl.generation.java.statements;

import com.ibm.etools.egl.compiler.ast.statements.DataRef;
import com.ibm.etools.egl.compiler.ast.statements.TransferStatement;
import com.ibm.etools.egl.generation.java.CommonUtilities;
import com.ibm.etools.egl.generation.java.Context;
import com.ibm.etools.egl.generation.java.mapfile.info.StatementMapInfo;
import com.ibm.etools.egl.generation.java.statements.templates.TransferStatementTemplates;

/**
 * Generates XFER and DXFR as calls of the program's xfer and dxfr methods: the target program
 * (named in EZEAPP when the statement names none), the working storage record and, for XFER, the
 * UI record, each null when not given.
 */
public class TransferStatementGenerator extends StatementGenerator implements TransferStatementTemplates.Interface {

	/**
	 * The statement being generated.
	 */
	protected TransferStatement transfer;

	public void perform(Object target, Object context) throws Exception {
		transfer = (TransferStatement) target;
		this.context = (Context) context;
		out = this.context.getWriter();

		if (CommonUtilities.generateForDebug(this.context.getOptions())) {
			StatementMapInfo stmtMapInfo = StatementMapInfo.makeInfo(transfer);
			stmtMapInfo.targetStartLine = out.getLineNumber();
			stmtMapInfo.numberTargetLines = 1;
			this.context.getStatementInfoList().add(stmtMapInfo);
		}

		if (transfer.isDxfr()) {
			TransferStatementTemplates.genDxfr(this, out);
		} else {
			TransferStatementTemplates.genXfer(this, out);
		}
	}

	public void newAppName() throws Exception {
		if (transfer.getProgramName() == null) {
			TransferStatementTemplates.genNameFromEZEAPP(this, out);
		} else {
			out.print("\"" + CommonUtilities.addStringEscapes(transfer.getProgramName()) + "\"");
		}
	}

	public void wsName() throws Exception {
		recordName(transfer.getWorkingStorage());
	}

	public void uiName() throws Exception {
		recordName(transfer.getUiRecord());
	}

	/**
	 * XFER and DXFR are VG style transfers (the pVG argument of xfer and dxfr).
	 */
	public void isCSP() throws Exception {
		TransferStatementTemplates.genTrue(this, out);
	}

	private void recordName(DataRef record) throws Exception {
		out.print(record == null ? "null" : context.getInfo(record.getBinding()).getAlias());
	}
}
