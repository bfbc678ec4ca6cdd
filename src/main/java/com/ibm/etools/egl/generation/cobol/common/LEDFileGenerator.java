/*
 * Writes link-edit (.led) files: one for the program and one for each table it uses. Each file
 * goes to the generation directory and is named after the part's alias. The program file holds
 * either the program's custom link-edit text, with its symbolic parameters replaced, or the
 * LEDTemplate output; table files always come from TableLEDTemplate. The templates call back
 * printName, checkType and sqlParm, which read the name, programFlag and out fields that doPerform
 * sets before each template runs. Every file written is added to the output file list of the part
 * it belongs to.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.CompilerOptions;
import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.compiler.parts.Table;
import com.ibm.etools.egl.compiler.parts.TextPart;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.GenericWriter;
import com.ibm.etools.egl.generation.cobol.info.ProgramInfo;
import com.ibm.etools.egl.generation.cobol.info.TableInfo;
import com.ibm.etools.egl.generation.cobol.template.LEDTemplate;
import com.ibm.etools.egl.generation.cobol.template.TableLEDTemplate;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class LEDFileGenerator extends COBOLGenerator
	implements Action, LEDTemplate.Interface, TableLEDTemplate.Interface {

	private Context context;
	private Program program;
	/**
	 * Cleared before the first table file is written, so checkType emits the type check only while
	 * the program file is being generated.
	 */
	private boolean programFlag = true;	
	private GenericWriter out;
	/**
	 * Alias printed by printName: first the program's, then each table's in turn.
	 */
	private String name = "";

	public void checkType() throws Exception {
		if (programFlag) {
			LEDTemplate.genCheckType(this, out);
		}
	}

	public void doPerform(Object target, Object theContext) throws Exception {
		int percentStartIndex = 0;
		int percentEndIndex = 0;
		boolean symParmNotSubstituted = true;
		
		program = (Program) target;
		context = (Context) theContext;
		ProgramInfo programInfo = (ProgramInfo) context.getInfo(program);
		CompilerOptions compilerOptions = context.getOptions();

		String programName = programInfo.getAlias();
		String programFileName = programName + ".led";
		ArrayList outputFileList = programInfo.getOutputFileList();
		outputFileList.add(programFileName);
		programInfo.setOutputFileList(outputFileList);

		File outputFile = new File(context.getOptions().getGenDirectory(), programFileName);	
		out = new GenericWriter(outputFile.getPath()); 
		// The single-space indent applies to the program file only; the writers created for the
		// table files get none.
		out.pushIndent(" ");

		name = programName;

		if (program.getLinkEditPart() != null) {
			HashMap symParmMap = compilerOptions.getSymbolicParameters();
			String customLinkEditContent = ((TextPart)program.getLinkEditPart()).getContentsString();
			// replace each %NAME% symbolic parameter in the custom link edit content
			while(symParmNotSubstituted)
			{
				// EZEEXTNM takes the program alias and other names come from the symbolic
				// parameter map; a name not in it becomes empty. For example, "INCLUDE
				// %EZEEXTNM%" with alias ABC becomes "INCLUDE ABC". The loop stops once no % remains.
				int customContentLength = customLinkEditContent.length();
				// Each pass finds the first % and the next % after it; the text between them is
				// the parameter name.
				percentStartIndex = customLinkEditContent.indexOf("%");
				percentEndIndex = customLinkEditContent.indexOf("%",percentStartIndex+1);
				if(percentStartIndex!=-1){
				// For example, "SET %LIB%.X" yields the name "LIB", and both % signs are removed
				// together with it.
				String symParm = customLinkEditContent.substring(percentStartIndex+1,percentEndIndex);
				String symParmHashValue = "";
				if(symParm.equals("EZEEXTNM")){
					symParmHashValue = programName;	
				}
				else
					symParmHashValue = (String) symParmMap.get(symParm);
				if(symParmHashValue == null)
					symParmHashValue = "";
				// The content is rebuilt from the text before the opening %, the looked-up value,
				// and the text after the closing %. Because the next pass searches from the start
				// again, a value that itself contains % is scanned again.
				customLinkEditContent = customLinkEditContent.substring(0,percentStartIndex)+symParmHashValue+customLinkEditContent.substring(percentEndIndex+1,customContentLength);
				percentStartIndex = customLinkEditContent.indexOf("%");
				if(percentStartIndex==-1)
					symParmNotSubstituted = false;
				}
				else
					symParmNotSubstituted = false;
			}
			out.print(customLinkEditContent);
			out.print("\n");
			
		}
		else {
			LEDTemplate.genLED(this, out);
		}
		// The program file is closed before out is reused for each table file in the loop below.
		out.close();

		Table[] tables = program.getTables();
		for (int i = 0; i < tables.length; i++) {
			TableInfo tableInfo = (TableInfo) context.getInfo(tables[i]);

			String tableName = tableInfo.getAlias();
			String tableFileName = tableName + ".led";
			outputFileList = tableInfo.getOutputFileList();
			outputFileList.add(tableFileName);
			tableInfo.setOutputFileList(outputFileList);

			outputFile = new File(context.getOptions().getGenDirectory(), tableFileName);
			out = new GenericWriter(outputFile.getPath()); 

			name = tableName;
			programFlag = false;
			TableLEDTemplate.genLED(this, out);
			out.close();
		}
	}

	public void printName() throws Exception {
		out.print(name);
	}

	public void sqlParm() throws Exception {
		String output = ",DSNCLI";
		ProgramInfo programInfo = (ProgramInfo) context.getInfo(program);
		
		// ",DSNCLI" is added to the template output only when the program performs SQL I/O;
		// otherwise nothing is printed.
		if (programInfo.hasSqlIO()) {
			out.print(output);
		}
	}
}
