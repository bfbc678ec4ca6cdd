/*
 * Generates one COBOL source file per table. doPerform opens a writer on the alias plus .cbl in
 * the generation directory and installs it as the context's writer, then runs the all-divisions
 * template, whose callbacks hand the same table and context to the identification and data
 * division actions from the factory. Because those actions print through context.getWriter(),
 * their output lands in this file.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.CompilerOptions;
import com.ibm.etools.egl.compiler.parts.Table;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.Aliaser;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.analyzers.TableAnalyzer;
import com.ibm.etools.egl.generation.cobol.info.TableInfo;
import com.ibm.etools.egl.generation.cobol.template.TableAllDivisionsTemplates;

import java.io.File;

/**
 * This action generates the COBOL source file for a table.
 */
public class TableGenerator extends COBOLGenerator implements Action,TableAllDivisionsTemplates.Interface {
	/* Declare all instance variables. */
	protected Context context;
	protected Table table;
	protected CompilerOptions compilerOptions;
	protected Table[] tables;
	protected COBOLWriter out;
	protected TableAnalyzer tableAnalyzer;

	public void doPerform(Object target, Object theContext) throws Exception {
		/* Initialize the state associated with this visit. */

		context = (Context) theContext;
		table = (Table) target;

		TableInfo tableInfo = (TableInfo) context.getInfo(table);
		String fileName = new StringBuffer().append(tableInfo.getAlias()).append(".cbl").toString();
		File outputFile = new File(context.getOptions().getGenDirectory(),fileName);
		out = new COBOLWriter(outputFile.getPath(), context);

		Aliaser.reset();
		// Installing the writer before the template runs is what routes the nested generators'
		// output into this file; for alias TAB1 the file is TAB1.cbl.
		context.setWriter(out);

		compilerOptions = context.getOptions();

		try {
			TableAllDivisionsTemplates.genAllDivisions(this,out);
		} finally {
			// The output file is closed even when generation fails.
			out.close();
		}

	}

	public void identificationDivision() throws Exception {
		Action generator =
			context.getFactory().getAction("TABLE_IDENTIFICATION_DIVISION_GENERATOR");
		generator.perform(table, context);

	}

	/* Generate the periods(.)and commas(,). */
	public void ifDecimalpointIsComma() throws Exception {


		this.compilerOptions = context.getOptions();

		// Only a decimal point option of exactly a comma emits the extra template; any other
		// value, including null, writes nothing here.
		boolean decimal = ",".equals(CompilerOptions.getDecimalPoint());

		if (decimal) {
			TableAllDivisionsTemplates.genifDecimalPointIsComma(this,context.getWriter());
		}
	}


	public void tableDataDivision() throws Exception {
		Action generator =context.getFactory().getAction("TABLE_DATA_DIVISION_GENERATOR");
		generator.perform(table, context);

	}

}
