package com.ibm.etools.egl.generation.java.analyzers;

import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.DataStructure;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.compiler.parts.SQLRecord;
import com.ibm.etools.egl.compiler.parts.Table;
import com.ibm.etools.egl.generation.java.Context;
import com.ibm.etools.egl.generation.java.JavaConstants;
import com.ibm.etools.egl.generation.java.info.DataStructureInfo;

public class DataStructureAnalyzer extends Analyzer implements JavaConstants {
	/**
	 * classNameForDataStructure
	 * 
	 * @param dataStruct
	 *            DataStructure
	 * @param context
	 *            Context
	 * @param isParam
	 *            boolean
	 * @return String
	 */
	public String classNameForDataStructure(DataStructure dataStruct,
			Context context, boolean isParam) {
		// An external name takes precedence and bypasses the Aliaser's "$v" uniqueness suffixes.
		if (((Part) dataStruct).isTable()
				&& ((Table) dataStruct).getExternalName() != null) {
			return "Eze" + Aliaser.getAlias(((Table) dataStruct).getExternalName());
		}

		// Every dummy SQL record shares this single class name.
		if (((Part) dataStruct).isRecord() && ((Record) dataStruct).isSQLRecord()
				&& ((SQLRecord) dataStruct).isDummy())
			return "VGJJdbcDefaultRow";

		if (isParam) {
			// A parameter structure ABC whose alias got the "$v2" suffix would be named
			// "Eze$paramABC$v2".
			return "Eze$param"
					+ context.getAliaser().getDataStructureClassAlias(dataStruct);
		} else {
			return "Eze"
					+ context.getAliaser().getDataStructureClassAlias(dataStruct);
		}
	}

	/**
	 * doAnalysis
	 * 
	 * @param struct
	 *            DataStructure
	 * @param context
	 *            Context
	 */
	public void doAnalysis(DataStructure struct, Context context)
			throws Exception {
		doAnalysis(struct, context, false);
	}

	/**
	 * doAnalysis Function that puts infomation of the datastructure in the
	 * context in the form of a DataStructureInfo build string names for the
	 * classname and alias
	 * 
	 * @param struct
	 *            DataStructure
	 * @param context
	 *            Context
	 * @param isParam
	 *            boolean
	 */
	public void doAnalysis(DataStructure struct, Context context, boolean isParam)
			throws Exception {

		DataItem[] nextLevel = ((Data) struct).getTopLevelItems();
		DataItemAnalyzer dia = new DataItemAnalyzer();
		DataStructureInfo dsInfo = new DataStructureInfo();
		// The alias is the escaped name only. The class name may carry a uniqueness suffix that
		// the alias lacks.
		dsInfo.setAlias(Aliaser.getAlias(((Part) struct).getName()));
		dsInfo.setIsParameter(isParam);
		dsInfo.setClassName(classNameForDataStructure(struct, context, isParam));
		// This must be stored before the items are analyzed, because DataItemAnalyzer reads the
		// container alias from the context.
		context.setInfo(struct, dsInfo);

		// Restarts filler numbering at "$filler0" for each structure.
		setFillerIndex(0);
		for (int i = 0; i < nextLevel.length; i++) {
			dia.setQualifier("");
			dia.doAnalysis(nextLevel[i], context);
		}

		if (((Part) struct).isRecord() && ((Record) struct).getEzedestItem() != null) {
			// Runs after the structure info is stored, because its qualified alias reads that
			// info.
			dia.doAnalysis(((Record) struct).getEzedestItem(), context);
		}

		if (((Part) struct).isTable()) {
			dsInfo.setContentName(contentNameForTable((Table) struct, context));
		}
	}

	/**
	 * contentNameForTable
	 * 
	 * @param table
	 *            Table
	 * @param context
	 *            Context
	 * @return String
	 */
	public String contentNameForTable(Table table, Context context) {
		if (table.getExternalName() != null) {
			return Aliaser.getAlias(table.getExternalName());
		}
		// The same declaration always gets back the same suffixed alias, so this matches the class
		// name built by classNameForDataStructure.
		return context.getAliaser().getDataStructureClassAlias(table);
	}

}
