/*
 * Writes a table's LED file, named by the table alias plus .led in the generation directory, and
 * records that name in the table's output file list. doPerform stores the alias in name before
 * running the template, so the printName callback prints it into the file; the writer is closed
 * once the template returns.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.compiler.parts.Table;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.GenericWriter;
import com.ibm.etools.egl.generation.cobol.info.TableInfo;
import com.ibm.etools.egl.generation.cobol.template.TableLEDTemplate;

import java.io.File;
import java.util.ArrayList;

/**
 * This class generates the LED file for a table.
 */
public class TableLEDFileGenerator extends COBOLGenerator implements Action, TableLEDTemplate.Interface {
	private Context context;
	private Program program;
	private GenericWriter out;
	private String name = "";
	private boolean programFlag = false;

	public void checkType() throws Exception {}

	public void doPerform(Object target, Object theContext) throws Exception {
			Table table = (Table) target;
			this.context = (Context) theContext;
			

			TableInfo tabInfo = (TableInfo) context.getInfo(table);
			String tabName = tabInfo.getAlias();

			String ledFileName = new StringBuffer().append(tabName).append(".led").toString();
			// The name is added to the list TableInfo returns and the list is set back, so later
			// steps see the LED file among the table's outputs.
			ArrayList outputFiles = tabInfo.getOutputFileList();
			outputFiles.add(ledFileName);
			tabInfo.setOutputFileList(outputFiles);

			File outputFile = new File(context.getOptions().getGenDirectory(),	ledFileName);
			out = new GenericWriter(outputFile.getPath());

			name = tabName;
			TableLEDTemplate.genLED(this, out);
			out.close();

	}

	public void printName() throws Exception {
		out.print(name);

	}

	public void sqlParm() throws Exception {

	}

}
