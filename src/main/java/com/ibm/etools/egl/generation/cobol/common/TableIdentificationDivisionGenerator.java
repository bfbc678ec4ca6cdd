package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.compiler.parts.Table;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.template.TableIdentificationDivisionTemplates;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * This action generates the table identification division.
 */
public class TableIdentificationDivisionGenerator extends COBOLGenerator implements Action, TableIdentificationDivisionTemplates.Interface {
	/* Declare all the member variables. */
	private Table table;
	private Context context;

	public void authorName() throws Exception {

		// The author comes from the table viewed as a Part.
		context.getWriter().print(((Part) table).getAuthor());

	}

	public void doPerform(
		Object target,
		Object theContext)
		throws Exception {
		/* Initialize the state associated with this visit. */
		table = (Table) target;
		context = (Context) theContext;
		
		TableIdentificationDivisionTemplates.genIdentificationDivision(this,context.getWriter());

	}

	public void genDate() throws Exception {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
			// Prints eight digits for the current date in the default time zone.
			context.getWriter().print(formatter.format(new Date()));

	}

	/* Generate the literal value 'NONE'. */
	public void instValue() throws Exception {

		context.getWriter().print("NONE");

	}

	/* Print the table alias. */

	public void tableName() throws Exception {
		context.getWriter().print(context.getInfo(table).getAlias());

	}
}
