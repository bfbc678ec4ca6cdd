/*
 * Writes the header comment of a table control block by running its template, which calls back
 * here for each field. doPerform records the table and context first; every callback prints
 * through the context's current writer, and tableName prints the alias the context holds for that
 * table. Date and time come from the clock at the moment each callback runs.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.CompilerOptions;
import com.ibm.etools.egl.compiler.parts.Table;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.template.TableControlBlockHeaderTemplates;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * This action generates the table control block header comment.
 */

public class TableControlBlockHeaderGenerator extends COBOLGenerator implements Action,TableControlBlockHeaderTemplates.Interface {
	/* Declare all instance variables. */
	protected Context context;
	protected Table table;
	protected CompilerOptions compilerOptions;
	
	
	public void date() throws Exception {
	SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
	context.getWriter().print(formatter.format(new Date()));

	}

	public void doPerform(Object target, Object theContext) throws Exception {
		/* Initialize the state associated with this visit. */
		table = (Table) target;
		context = (Context) theContext;
		

		TableControlBlockHeaderTemplates.genTableControlBlockHeader(this,context.getWriter());

	}

	/* Set element type to "ELARMTPP". */
	public void elaType() throws Exception {
		context.getWriter().print("ELARMTPP");

	}


	public void tableName() throws Exception {
		context.getWriter().print(context.getInfo(table).getAlias());

	}


	public void targSys() throws Exception {
		

		compilerOptions = context.getOptions();
		context.getWriter().print("MVSCICS");

	}


	/**
	 * SS is the millisecond field with at least two digits, so the text is eight or nine
	 * characters; cutting to eight keeps a fixed width, e.g. 14:03:07.123 gives 140307123 and
	 * prints 14030712.
	 */
	public void time() throws Exception {
		SimpleDateFormat formatter = new SimpleDateFormat("HHmmssSS");
		StringBuffer buffer =
			new StringBuffer(formatter.format(new Date()));
		if (buffer.length() > 8)
			buffer.setLength(8);
		context.getWriter().print(buffer.toString());

	}


	public void version() throws Exception {
		context.getWriter().print("040405");

	}

}
