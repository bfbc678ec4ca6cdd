/*
 * Generates the COBOL null-indicator check for every host variable of one SQL clause. doPerform
 * walks the clause's host variables and, for each, stores the variable, its data item and its info
 * in fields before passing this generator to SqlIndicatorCheckTemplates.genIndicatorCheck. The
 * template-interface methods below print pieces built from those fields, so they are only
 * meaningful while that loop is running. A null clause produces no output.
 */
package com.ibm.etools.egl.generation.cobol.common.sql;

import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.common.COBOLGenerator;
import com.ibm.etools.egl.generation.cobol.info.DataItemInfo;
import com.ibm.etools.egl.generation.cobol.template.sql.SqlIndicatorCheckTemplates;

import java.util.Iterator;

public class SqlIndicatorCheckGenerator 
	extends COBOLGenerator
	implements Action, SqlIndicatorCheckTemplates.Interface, CobolConstants
{
	private SqlClause clause;
	private Context context;
	private COBOLWriter writer;
	private SqlHostVariable hostVariable;
	private DataItem item;
	private DataItemInfo info;
	/**
	 * @see com.ibm.etools.egl.generation.base.Action#doPerform(Object, Object)
	 */
	public void doPerform(Object target, Object aContext) throws Exception
	{
		clause = (SqlClause) target;
		context = (Context) aContext;
		writer = context.getWriter();
		// A null clause is checked only after the context and writer are stored, so those fields
		// are still set even though nothing is generated.
		if (clause == null)
			return;
		// Variables are visited in the iteration order of the clause's host-variable map's values.
		Iterator hostVariables = clause.getHostVariables().values().iterator();
		while (hostVariables.hasNext())
		{
			// These three fields must be set before the template call, because every callback
			// reads them instead of taking parameters.
			hostVariable = (SqlHostVariable) hostVariables.next();
			item = hostVariable.getDataItem();
			info = (DataItemInfo) context.getInfo(item);
			
			SqlIndicatorCheckTemplates.genIndicatorCheck(this, writer);
		}
	}

	/**
	 * @see SqlIndicatorCheckTemplates.Interface#hostVariableName()
	 */
	public void hostVariableName()
		throws Exception
	{
		writer.print(hostVariable.getName());
	}

	/**
	 * @see SqlIndicatorCheckTemplates.Interface#initializer()
	 */
	public void initializer()
		throws Exception
	{
		String initialValue = null;
		// The item type code selects the COBOL initial figurative constant: codes 1, 2 and 4 give
		// SPACES, 3 gives LOW-VALUES, and any other code, for example 5, falls to ZERO.
		switch (item.getType())
		{
			case 1 :
			case 2 :
			case 4 :
					initialValue = "SPACES";
					break;
			case 3 :
					initialValue = "LOW-VALUES";
					break;
			default :
					initialValue = "ZERO";
					break;
		}
		writer.print(initialValue);	
	}

	/**
	 * @see SqlIndicatorCheckTemplates.Interface#moveValueToHostVariable()
	 */
	public void moveValueToHostVariable()
		throws Exception
	{
		// A temporary standin takes precedence; without one, only SQL-record items of VARCHAR or
		// VARGRAPH code class get a move, and every other item generates nothing here.
		if (hostVariable.getTemporaryVariable() != null)
			SqlIndicatorCheckTemplates.genMoveValueToHostVariableStandin(this, writer);
		else
			if (item.isSQLItem() && (info.getSqlCodeClass() == SQL_CODE_CLASS_VARCHAR
                                    || info.getSqlCodeClass() == SQL_CODE_CLASS_VARGRAPH))
				SqlIndicatorCheckTemplates.genMoveValueToVariableHostVariable(this, writer);
	}

	/**
	 * @see SqlIndicatorCheckTemplates.Interface#signFixup()
	 */
	public void signFixup()
		throws Exception
	{
		// The fixup name must be set on the shared context before perform, because the item fixup
		// generator receives only the data item and the context.
		Action generator = context.getFactory().getAction("ITEM_FIXUP_GENERATOR");
		context.setFixupName(hostVariable.getCobolName());
		generator.perform(hostVariable.getDataItem(), context);
		return;
	}

	/**
	 * @see SqlIndicatorCheckTemplates.Interface#typeIndicator()
	 */
	public void typeIndicator()
		throws Exception
	{
		// Any class other than VARCHAR, including VARGRAPH, prints G.
		int type = info.getSqlCodeClass();
		if (type == SQL_CODE_CLASS_VARCHAR)
			writer.print("C");
		else
			writer.print("G");
	}

	/**
	 * @see SqlIndicatorCheckTemplates.Interface#validHostVariableName()
	 */
	public void validHostVariableName()
		throws Exception
	{
		// getCobolName prefers the EZELIKE slot, then the temporary variable, then the EZESQL
		// record field, and finally the item's full name.
		writer.print(hostVariable.getCobolName());
	}

	/**
	 * @see SqlIndicatorCheckTemplates.Interface#validIndicatorName()
	 */
	public void validIndicatorName()
		throws Exception
	{
		// This is the temporary indicator's name when one is set; otherwise it is the item's field
		// in the EZESQL-...-I record.
		writer.print(hostVariable.getCobolIndicatorName());
	}
}
