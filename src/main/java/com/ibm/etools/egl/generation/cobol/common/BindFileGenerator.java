/*
 * For a program that does SQL I/O, writes a bind file named after the program alias with a .bnd
 * suffix into the generation directory and adds that file name to the program's output list. If
 * the program has a bind control part, its text is written out with every %name% or %name,default%
 * marker replaced. Otherwise BindTemplate produces a default bind, calling back ezembr for the
 * program name and dsysOrDsn for the subsystem name. The writer is closed in a finally block even
 * when generation throws. Programs without SQL I/O, and targets that are not programs, produce
 * nothing.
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
import com.ibm.etools.egl.generation.cobol.template.BindTemplate;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

public class BindFileGenerator extends COBOLGenerator implements Action,BindTemplate.Interface {

	private Program program;
	private Context context;
	private Table table;
	private String name = "";
	private String subsysName = "";
	private GenericWriter out;

	/**
	 * Build Bind statements
	 */
	public void doPerform(Object target,Object theContext) throws Exception {

		if (target instanceof Program)
		{
			program = (Program) target;
			context = (Context) theContext;
			CompilerOptions compilerOptions = context.getOptions();
			ProgramInfo programInfo = (ProgramInfo)context.getInfo(program);
			int percentStartIndex = 0;
			int percentEndIndex = 0;
			int count = 1;
			boolean symParmNotSubstituted=true;


			if (programInfo.hasSqlIO())
			{
				String programName = programInfo.getAlias();
				String programFileName = programName + ".bnd";

				ArrayList outputFileList = programInfo.getOutputFileList();
				// Records the file so that it is reported with the program's other outputs.
				outputFileList.add(programFileName);
				programInfo.setOutputFileList(outputFileList);

				File outputFile = new File (context.getOptions().getGenDirectory(), programFileName);
				out = new GenericWriter(outputFile.getPath());
				try {
				// Held in a field because both the EZEEXTNM substitution and the ezembr callback
				// print it.
				name = programName;
				
				//test for bind control part
				HashMap symParmMap;
				if (program.getBindControlPart()!= null)
				{
					symParmMap = compilerOptions.getSymbolicParameters();
					int customContentLength;
					String customBindContent = ((TextPart)(program.getBindControlPart())).getContentsString();
					String symParm;
					String symParmHashValue;
	
					
					// Each pass replaces the first marker and then checks for another. For
					// example, "BIND %DB,DSNX%" with DB absent from the symbolic parameters
					// becomes "BIND DSNX", and the loop stops because no % remains.
					while(symParmNotSubstituted==true)
					{
						customContentLength = customBindContent.length();
						percentStartIndex = customBindContent.indexOf("%");
						percentEndIndex = customBindContent.indexOf("%",percentStartIndex + 1);
						if (percentStartIndex != -1)
						{	
							symParm = customBindContent.substring(percentStartIndex + 1, percentEndIndex);
							StringTokenizer tokenSymParm = new StringTokenizer(symParm,",");
							int totalTokens = tokenSymParm.countTokens();

							// EZEEXTNM is replaced by the program alias. Other names are looked up
							// in the symbolic parameters, and the text after the comma is used
							// only when the lookup gives null; without it the name becomes empty.
							if (symParm.equals("EZEEXTNM"))
								symParmHashValue = name;
							else
								symParmHashValue = (String) symParmMap.get(tokenSymParm.nextToken());

							if (symParmHashValue == null)
								symParmHashValue = totalTokens > 1 ? tokenSymParm.nextToken() : "";
							
							customBindContent = customBindContent.substring(0, percentStartIndex) +
												symParmHashValue + customBindContent.substring(percentEndIndex+1, customContentLength);

							percentStartIndex = customBindContent.indexOf("%");	
							if (percentStartIndex == -1)
								symParmNotSubstituted = false;
						}
						else
							symParmNotSubstituted = false;
					}			
					out.print(customBindContent);
					out.print("\n");
				}
				else
				{
					symParmMap = compilerOptions.getSymbolicParameters();
	
					// The subsystem name comes from the DSYS symbolic parameter and defaults to
					// DSN when that parameter is absent.
					if (symParmMap.get("DSYS")!= null)
						subsysName = (String)symParmMap.get("DSYS");
					else
						subsysName = "DSN";
					BindTemplate.genBind(this,out);
				}
				} finally {
					out.close();
				}
			}
		}
	}
	public void dsysOrDsn() throws Exception 
	{
		out.print(subsysName);
	}
	public void ezembr() throws Exception 
	{
		out.print(name);
	}
	
}
