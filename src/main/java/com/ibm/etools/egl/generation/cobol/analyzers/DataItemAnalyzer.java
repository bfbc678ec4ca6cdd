package com.ibm.etools.egl.generation.cobol.analyzers;

import com.ibm.etools.egl.compiler.lookup.LogicalFile;
import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.compiler.parts.SQLDataItem;
import com.ibm.etools.egl.compiler.parts.SQLRecord;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.TemporaryVariable;
import com.ibm.etools.egl.generation.cobol.info.DataItemInfo;
import com.ibm.etools.egl.generation.cobol.info.Info;
import com.ibm.etools.egl.generation.cobol.info.LogicalFileInfo;
import com.ibm.etools.egl.generation.cobol.info.ProgramInfo;
import com.ibm.etools.egl.generation.cobol.info.RecordInfo;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Builds a DataItemInfo for one data item, then recursively for its nested items. The fields hold
 * the item being analyzed and are overwritten on every doAnalysis call, so callers reuse one
 * instance for several items.
 */
public class DataItemAnalyzer implements Analyzer, CobolConstants {

	private DataItem dataItem;
	private Context context;
	private DataItemInfo newInfo;

/**
 * Sets the program flag for whichever date/time word this item is. Every match also sets the
 * shared time/date flag. Names are compared exactly, so other spellings set nothing.
 */
void analyzeTimeDateEzewords() throws Exception {

	ProgramInfo programInfo = (ProgramInfo) context.getInfo(context.getProgram());
	/*
	 * Make note if *any* of the date/time words are used.
	 */
	if (dataItem.getName().equals("ezeday")) {
		programInfo.setEzeday(true);
		programInfo.setTimeDateFunctions(true);
	} else if (dataItem.getName().equals("ezedayl")) {
		programInfo.setEzedayl(true);
		programInfo.setTimeDateFunctions(true);
	} else if (dataItem.getName().equals("ezedaylc")) {
		programInfo.setEzedaylc(true);
		programInfo.setTimeDateFunctions(true);
	} else if (dataItem.getName().equals("ezedte")) {
		programInfo.setEzedte(true);
		programInfo.setTimeDateFunctions(true);
	} else if (dataItem.getName().equals("ezedtel")) {
		programInfo.setEzedtel(true);
		programInfo.setTimeDateFunctions(true);
	} else if (dataItem.getName().equals("ezedtelc")) {
		programInfo.setEzedtelc(true);
		programInfo.setTimeDateFunctions(true);
	} else if (dataItem.getName().equals("ezetim")) {
		programInfo.setEzetim(true);
		programInfo.setTimeDateFunctions(true);
	}
}

public void createAlias() throws Exception {
	newInfo.getQualifier();
	newInfo.setAlias(context.getAliaser().createAlias(dataItem));
}

public void createFullName() throws Exception {

	// Builds the fully qualified COBOL name of the data item
	// ("alias IN qualifier IN ...") and stores it as the full name.
	
	ArrayList names = new ArrayList();
	StringBuffer fullname = new StringBuffer();
	String qualifier = newInfo.getQualifier();
		
	// The ezedest item is named from its file's alias, not from its qualifier. Non-MQ records add
	// a prefix, so file alias "F1" gives "EZEFILE-F1-EZEDEST". This needs the record's file and
	// that file's info to exist already.
	if (dataItem.getName().equals("ezedest")) {
		Record record = (Record) dataItem.getContainer();
		LogicalFile file = ((RecordInfo) context.getInfo(dataItem.getContainer())).getFile();
		LogicalFileInfo fileInfo = (LogicalFileInfo) context.getInfo(file);
		if (!record.isMQRecord()) {
			fullname.append("EZEFILE-");
		}
		fullname.append( fileInfo.getAlias() + "-EZEDEST");
	} else {
		// With no qualifier the full name stays an empty string.
		if (qualifier != null) {
			// The current item is the base name of the data item. The rest of the qualifiers will be added below.
			fullname.append(newInfo.getAlias());
			
			StringTokenizer tokens = new StringTokenizer(qualifier, ".");
			while (tokens.hasMoreTokens()) {
				names.add(tokens.nextToken());
			}
				
			// Qualifiers are stored outermost first and appended innermost first. Qualifier
			// "REC.GRP" with alias "FLD" gives "FLD IN GRP IN REC".
			for (int i = names.size()-1; i >= 0; i--) {
				fullname.append(" IN ");
				fullname.append((String) names.get(i));
			}
		}
	}
			
	newInfo.setFullName(fullname.toString());
}

public void createQualifier() throws Exception {
/*
*  For data items, the qualifier is the parent's qualifier followed by
*  the parent's alias, separated by '.'. Top-level items are qualified
*  by the alias of their container.
*/
	DataItem parent = dataItem.getParent();
	Data container = dataItem.getContainer();
	StringBuffer qualifier = new StringBuffer();
	
	// The parent's info must already be registered. This holds because doAnalysis registers an
	// item before it recurses into the item's children.
	if (parent != null) {
		DataItemInfo parentInfo = (DataItemInfo) context.getInfo(parent);
		qualifier.append(parentInfo.getQualifier());
		qualifier.append('.');
		qualifier.append(parentInfo.getAlias());
		
		// The suffix goes on the parent alias just appended, e.g. "REC.GRP-SI", unless the
		// container is a table.
		if (container != null && !((Part) container).isTable()) {
			qualifier.append("-SI");
		}
	} else if (container != null) {
		qualifier.append(context.getInfo(dataItem.getContainer()).getAlias());
	}
	newInfo.setQualifier(qualifier.toString());
}

public void doAnalysis(Object target, Context theContext) throws Exception  {

	dataItem = (DataItem) target;
	context = theContext;
	newInfo = new DataItemInfo();

	// Children are analyzed only after this item's info is registered, because their qualifier and
	// level number read it.
	DataItem[] nextLevel = ((Data) dataItem).getTopLevelItems();
	context.setInfo(dataItem, newInfo);
	newInfo.setDataItem(dataItem);
	DataItemInfo.getDataItemInfoList().add(newInfo);

	if (((Part)dataItem).isEZE()) {
		newInfo.setEzeword(true);
	} else {
		// The following method will generate the qualifer
		// details of the data item.
		createQualifier();
	}

	createAlias();
	// The full name needs the alias from createAlias and the qualifier from createQualifier. EZE
	// words skip createQualifier.
	createFullName(); // requires alias and qualifier
	this.setAlternateLevelNumber();
	
	/*
	 * If the item is an SQL item whose container is not
	 * an SQLRecord, treat it as an SQL parameter.
	 */
	if (dataItem.isSQLItem() && !(dataItem.getContainer() instanceof SQLRecord)) {
		newInfo.setSqlParameter(true);
		newInfo.setNullIndicatorName(newInfo.getAlias() + "-NI");
	} 
		
	if (dataItem.isSQLItem() && !newInfo.isSqlParameter()) {
		// now here's a field that has the ezesql-
		// qualifier and structure name containing it
		setSqlCodeClass();
		newInfo.setNullIndicatorName(newInfo.getAlias() + " IN EZESQL-" + context.getInfo(dataItem.getContainer()).getAlias() + "-I");		
	}

	/*
	 * When the program is examined, check for presense of an
	 * EZE- time/date function identifier
	 */
	if (context.getProgram() != null) {
		this.analyzeTimeDateEzewords();
	}
	
	/*
	 * Create the temporary variable for using with the
	 * spacesZero option when necessary
	 */
	if (! ((Part)dataItem).isEZE()
		&& (dataItem.getType() == 5 || dataItem.getType() == 6)
		&& context.getOptions().getSpacesZero()
		) {
			// Only non-EZE items of type 5 or 6 get this temporary, and only when the spacesZero
			// option is on.
			TemporaryVariable tempVariable = new TemporaryVariable(dataItem, 2);
			newInfo.setSpacesZeroTemporaryVariable(tempVariable);
			TemporaryVariable.getTemporaryVariableList().add(tempVariable);
	}

	/* 
	 * Occurring items need an index number.
	 */
	if (dataItem.getOccurs() > 1) {
		newInfo.setIndexNumber();
	}

	// Taken before this item's bytes are added, so it is the item's start offset. A group
	// therefore shares its first child's offset.
	newInfo.setItemOffset(DataItemInfo.getOffset());

	if (dataItem.getType() == 9 && context.getProgram() != null) {
		ProgramInfo programInfo = (ProgramInfo) context.getInfo(context.getProgram());
		programInfo.setUnicode(true);
	}

	/*
	 * Increase the memory offset by the size of
	 * the data item.
	 * Note that for a group-item, the size of
	 * the group-item is ignored, since the size
	 * of the group-item is the sum of its children.
	 */
 	if (nextLevel.length == 0 && ! dataItem.isSQLItem() ) {
 		// Only leaf, non-SQL items advance the shared offset. Groups count through their children.
 		DataItemInfo.setOffset(DataItemInfo.getOffset() + ((Data) dataItem).getBytes());
 	} 
	
	/*
	 * Recurse into the nested items.
	 */	
	if(nextLevel.length > 0) {
		// Children are analyzed depth-first in order, so their offsets follow declaration order.
		for(int i = 0; i < nextLevel.length; i++) {
			DataItemAnalyzer analyzer = new DataItemAnalyzer();
			analyzer.doAnalysis(nextLevel[i], context);
		}
	} 
}
	
	/**
	 * The level is kept above the parent's alternate level, and an occurring group takes one more.
	 * Item level 3 under a parent at 5 gets 6, or 7 if it occurs with children.
	 */
	void setAlternateLevelNumber() throws Exception {
	
		int level = dataItem.getLevel();
		DataItem parent = dataItem.getParent();
		if (parent != null) {
			DataItemInfo parentInfo = (DataItemInfo) context.getInfo(parent);
			if (parentInfo.getAlternateLevelNumber() >= level) {
				level =parentInfo.getAlternateLevelNumber() + 1;
			}
		}
	
		/*
		 * An occurring group item takes one extra level.
		 */
		if (dataItem.getOccurs() > 1 && ((Data)dataItem).getTopLevelItems().length > 0 ) {
			level++;
		}
		newInfo.setAlternateLevelNumber(level);
	}

	/**
	 * Maps the item's SQL data code to a code class.
	 */
	public void setSqlCodeClass() {

		// parseInt throws if the code is not numeric. Each class covers even/odd code pairs, and
		// unlisted codes map to class 0.
		String SqlDataCode = ((SQLDataItem)dataItem).getSQLDataCode();
	
		switch (Integer.parseInt(SqlDataCode)) {
			case SQL_CODE_VARCHAR1 :
			case SQL_CODE_VARCHAR2 :
			case SQL_CODE_VARCHAR3 :
			case SQL_CODE_VARCHAR4 :
				newInfo.setSqlCodeClass(SQL_CODE_CLASS_VARCHAR);
				break;

			case SQL_CODE_VARGRAPH1 :
			case SQL_CODE_VARGRAPH2 :
			case SQL_CODE_VARGRAPH3 :
			case SQL_CODE_VARGRAPH4 :
				newInfo.setSqlCodeClass(SQL_CODE_CLASS_VARGRAPH);
				break;
							
			case SQL_CODE_FLOAT1 :
			case SQL_CODE_FLOAT2 :
				newInfo.setSqlCodeClass(SQL_CODE_CLASS_FLOAT);
				break;
								 
			case SQL_CODE_LONGINT1 :
			case SQL_CODE_LONGINT2 :
				newInfo.setSqlCodeClass(SQL_CODE_CLASS_LONGINT);
				break;
								 
			case SQL_CODE_SHORTINT1 :
			case SQL_CODE_SHORTINT2 :
				newInfo.setSqlCodeClass(SQL_CODE_CLASS_SHORTINT);
				break;
			
			case SQL_CODE_GRAPHIC1 :
			case SQL_CODE_GRAPHIC2 :
				newInfo.setSqlCodeClass(SQL_CODE_CLASS_GRAPH);
				break;
			case SQL_CODE_DECIMAL1 :
			case SQL_CODE_DECIMAL2 :
				newInfo.setSqlCodeClass(SQL_CODE_CLASS_DECIMAL);
				break;

			default :
				newInfo.setSqlCodeClass(SQL_CODE_CLASS_UNKNOWN); 
				break;
		}
	}
}
