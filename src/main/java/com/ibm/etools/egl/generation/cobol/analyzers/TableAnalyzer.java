/*
 * Analyzes a table: it numbers it from a static counter, registers a TableInfo with an alias and
 * analyzes each top-level column as a data item. Last, it records an output file named after the
 * alias.
 */
package com.ibm.etools.egl.generation.cobol.analyzers;

import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.Table;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.common.COBOLGenerator;
import com.ibm.etools.egl.generation.cobol.info.TableInfo;

import java.util.ArrayList;

/**
 * This class provides table analysis.
 *
 *
 */
public class TableAnalyzer {

    /**
     * Static counter shared by all instances; it is incremented before use, so the first table
     * analyzed gets index 1 unless setIndex changed it.
     */
    private static int index = 0;
    
    /**
     * This method performs the analysis required for a table
     */
    public void doAnalysis(Table table, Context context) throws Exception {

        DataItemAnalyzer dataItemAnalyzer = new DataItemAnalyzer();

        TableInfo info = new TableInfo();
        index++;
        info.setTableIndex(index);
        context.setInfo(table, info);
        info.setAlias(context.getAliaser().createAlias(table));
        DataItem[] columns = ((Data) table).getTopLevelItems();
        for (int i = 0; i < columns.length; i++) {
            dataItemAnalyzer.doAnalysis(columns[i], context);
        }

        COBOLGenerator.needsWorkSanjay();
        
        // For example, an alias of TBL1 gives the output file name TBL1.cbl.
        String tableFileName = new StringBuffer().append(info.getAlias()).append(".cbl").toString();//$NON-NLS-1$
        ArrayList outputFileList = info.getOutputFileList();
        outputFileList.add(tableFileName);
        info.setOutputFileList(outputFileList);
    }

	public static int getIndex() {
		return index;
	}

	/**
	 * Lets callers restart numbering; after setIndex(0), the next table analyzed gets index 1.
	 */
	public static void setIndex(int index) {
		TableAnalyzer.index = index;
	}

}
