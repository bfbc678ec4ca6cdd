package com.ibm.etools.egl.generation.cobol.analyzers;

import com.ibm.etools.egl.compiler.ast.statements.SetStatement;
import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.ComplexInfo;
import com.ibm.etools.egl.generation.cobol.info.RecordInfo;
import com.ibm.etools.egl.generation.cobol.info.StructureInfo;
import com.ibm.etools.egl.generation.cobol.info.TableInfo;

/**
 * Flags records and structures named by a set statement as used in set empty or set scan, and
 * the table of a table item as written to.
 */
public class SetStatementAnalyzer implements Analyzer {
	/* (non-Javadoc)
	 * @see com.ibm.etools.egl.generation.cobol.analyzers.Analyzer#doAnalysis(java.lang.Object, com.ibm.etools.egl.generation.cobol.Context)
	 */
	public void doAnalysis(Object target, Context aContext) throws Exception {
		SetStatement setStatement = (SetStatement) target;
		ComplexInfo setInfo = new ComplexInfo();
		aContext.setInfo(target, setInfo);
		setStatement.getSetType();
		int setOptions = setStatement.getOptions();
		Data dataBinding = setStatement.getDataRef().getBinding();
		setInfo.setStatementNumber(aContext.getStatementCount());
		// The record's info must already be registered. Structures are always marked set-empty
		// regardless of options, a table item marks its table written to, and any other binding
		// gets only the statement info.
		if (((Part) dataBinding).isRecord()) {
			RecordInfo recInfo = (RecordInfo) aContext.getInfo(dataBinding);
			if ((setOptions & 0x400000) > 0) {
				recInfo.setUsedInSetEmpty(true);
			}
			// Bit 0x200000, or either bit in 0x14, marks set scan.
			if ((setOptions & 0x200000) > 0 || (setOptions & 0x14) > 0) {
				recInfo.setUsedInSetScan(true);
			}
		}
		else if (((Part) dataBinding).isStructure()) {
			StructureInfo structInfo = (StructureInfo) aContext.getInfo(dataBinding);
			structInfo.setUsedInSetEmpty(true);
		}
		else if (dataBinding instanceof DataItem && ((DataItem) dataBinding).getContainer() != null
			&& ((DataItem) dataBinding).getContainer().isTable()) {
			// Setting an item of a table writes to the table.
			((TableInfo) aContext.getInfo(((DataItem) dataBinding).getContainer())).setWrittenTo(true);
		}
	}
}
