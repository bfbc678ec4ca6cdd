/*
 * Writes CICS program definition files (.ppt) for a program and each of its tables, or for a
 * single table. The output is in MACRO or RDO form, depending on the cicsEntries compiler option,
 * and nothing is written when that option is NONE. For each part, the generator adds the file name
 * to the part's output file list, opens a GenericWriter in the generation directory, sets name,
 * and runs the template. The template calls back getDate, getTime and printFileName against the
 * open writer. The out and name fields are shared with those callbacks, so the callbacks are valid
 * only while a template runs.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.CompilerOptions;
import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.compiler.parts.Table;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.GenericWriter;
import com.ibm.etools.egl.generation.cobol.info.ProgramInfo;
import com.ibm.etools.egl.generation.cobol.info.TableInfo;
import com.ibm.etools.egl.generation.cobol.template.PPTTemplate;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PPTGenerator extends COBOLGenerator implements Action, PPTTemplate.Interface {

	private Context context;
	private Program program;
	private Table table;
	/**
	 * Writer for the file being generated; it is replaced and closed for each part.
	 */
	private GenericWriter out;
	/**
	 * Alias of the part whose file is open, which printFileName prints.
	 */
	private String name = "";

	public PPTGenerator() {}

	public void doPerform(Object part, Object context) throws Exception {
		if (part instanceof Program) {
			this.program = (Program) part;
			this.context = (Context) context;
			
			CompilerOptions compilerOptions = this.context.getOptions();

			// The option values are compared case-sensitively. A value other than NONE, MACRO or
			// RDO still creates the file and records its name, but leaves the file empty.
			if (!compilerOptions.getCicsEntries().equals("NONE")) {
				ProgramInfo programInfo = (ProgramInfo) this.context.getInfo(program);
				String programName = programInfo.getAlias();
				String programFileName = programName + ".ppt";
				ArrayList outputFileList = programInfo.getOutputFileList();
				// The file name is recorded in the program's output list before the file is
				// written.
				outputFileList.add(programFileName);
				programInfo.setOutputFileList(outputFileList);
				File outputFile = new File(this.context.getOptions().getGenDirectory(), programFileName);
				out = new GenericWriter(outputFile.getPath());
				
				name = programName;
				
				// The two checks are independent, and an option value can match at most one of
				// them.
				if (compilerOptions.getCicsEntries().equals("MACRO")) {
					PPTTemplate.genMacroPPT(this, out);
				}
				if (compilerOptions.getCicsEntries().equals("RDO")) {
					PPTTemplate.genRDOPPT(this, out);
				}
				out.close();

				// Each table of the program gets its own file named from its alias; for example,
				// alias TBL1 gives TBL1.ppt.
				Table[] tables = this.program.getTables();
				for (int i = 0; i < tables.length; i++) {
					TableInfo tableInfo = (TableInfo) this.context.getInfo(tables[i]);
					String tableName = tableInfo.getAlias();
					String tableFileName = tableName + ".ppt";
					outputFileList = tableInfo.getOutputFileList();
					outputFileList.add(tableFileName);
					tableInfo.setOutputFileList(outputFileList);
					outputFile = new File(this.context.getOptions().getGenDirectory(), tableFileName);
					out = new GenericWriter(outputFile.getPath());
					
					name = tableName;
					
					if (compilerOptions.getCicsEntries().equals("MACRO")) {
						PPTTemplate.genMacroPPT(this, out);
					}
					if (compilerOptions.getCicsEntries().equals("RDO")) {
						PPTTemplate.genRDOPPT(this, out);
					}	
					out.close();
				}
			}
		} else if (part instanceof Table) {
			// A table generated on its own follows the same steps as a program's table, without a
			// program.
			this.table = (Table) part;
			this.context = (Context) context;
			
			CompilerOptions compilerOptions = this.context.getOptions();

			if (!compilerOptions.getCicsEntries().equals("NONE")) {
				TableInfo tableInfo = (TableInfo) this.context.getInfo(table);
				String tableName = tableInfo.getAlias();
				String tableFileName = tableName + ".ppt";
				ArrayList outputFileList = tableInfo.getOutputFileList();
				outputFileList.add(tableFileName);
				tableInfo.setOutputFileList(outputFileList);
				File outputFile = new File(this.context.getOptions().getGenDirectory(), tableFileName);
				out = new GenericWriter(outputFile.getPath());
				
				name = tableName;
				
				if (compilerOptions.getCicsEntries().equals("MACRO")) {
					PPTTemplate.genMacroPPT(this, out);
				}
				if (compilerOptions.getCicsEntries().equals("RDO")) {
					PPTTemplate.genRDOPPT(this, out);
				}				
				out.close();
			}
		}
	}

	public void getDate() throws Exception {
		// The date is printed as eight digits, year first.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		out.print(formatter.format(new Date()));
	}

	public void getTime() throws Exception {
		// The milliseconds are cut to hundredths of a second, so the value is always 8 characters
		// long.
		SimpleDateFormat formatter = new SimpleDateFormat("HHmmssSSS");
		// For example, 14:03:07.456 formats as "140307456" and is cut to "14030745".
		out.print(formatter.format(new Date()).substring(0, 8));
	}

	public void printFileName() throws Exception {
		out.print(name);
	}

}
