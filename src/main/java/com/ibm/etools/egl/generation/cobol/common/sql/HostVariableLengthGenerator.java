/*
 * Writes COBOL that sets length values for the host variables of one SQL clause. doPerform walks
 * the clause's variables and skips table names. For each variable that needs a length, it records
 * whether a temporary variable (standin) exists and which type indicator to use, then calls the
 * length template. The template's callbacks read hostVariable, standin, standinVariable and
 * indicator, so they reflect the variable currently being processed.
 */
package com.ibm.etools.egl.generation.cobol.common.sql;

import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.common.COBOLGenerator;
import com.ibm.etools.egl.generation.cobol.info.DataItemInfo;
import com.ibm.etools.egl.generation.cobol.template.sql.SqlHostVariableLengthTemplates;

import java.util.Iterator;

public class HostVariableLengthGenerator
	extends COBOLGenerator
	implements Action, SqlHostVariableLengthTemplates.Interface, CobolConstants
{
	private SqlClause clause;
	private Context context;
	private SqlHostVariable hostVariable;
	private SqlTemporaryHostVariable standin;
	private boolean standinVariable;
	private COBOLWriter writer;

	/**
	 * Holds C or G, set just before each length template call and printed by typeIndicator.
	 */
	private String indicator;

	/**
	 * For each host variable in the given clause that is not a table name, this method calls
	 * SqlHostVariableLengthTemplates.genSetLengthValue when a length value is needed: for a
	 * temporary variable that needs a variable length, or, without a temporary variable, for a
	 * character or DBCS SQL item.
	 */
	public void doPerform(Object target, Object aContext) throws Exception 
	{
		clause = (SqlClause)target;
		context = (Context)aContext;
		
		writer = context.getWriter();
		
		if (clause != null)
		{
			Iterator hostVarList = clause.getHostVariables().values().iterator();
			while(hostVarList.hasNext())
			{
				hostVariable = (SqlHostVariable)hostVarList.next();
				if (!hostVariable.isTableName())
				{
					standin = hostVariable.getTemporaryVariable();
					// Kept in a field because hostVariableArgument and moveLength choose their
					// output from it.
					setStandinVariable( standin != null );
					if (!hasStandinVariable())
					{
						DataItem dataItem = hostVariable.getDataItem();
						DataItemInfo info = (DataItemInfo)context.getInfo(dataItem);
						
						// code class 1 is character, 2 is DBCS
						switch(info.getSqlCodeClass())
						{
							case SQL_CODE_CLASS_VARCHAR:
							case SQL_CODE_CLASS_VARGRAPH:
							{
								// Variable-length items that are not SQL items get no length code.
								if( dataItem.isSQLItem() )
								{
									indicator = info.getSqlCodeClass() == SQL_CODE_CLASS_VARCHAR ? "C" : "G";
									SqlHostVariableLengthTemplates.genSetLengthValue(this, writer);
								}
								break;
							}	
							default:
								// No code needed
						}
					}
					else
					{
						if (standin.needsVariableLength())
						{
							// Any data type other than 1 is treated as graphic and gets G.
							indicator = standin.getDataType() == 1 ? "C" : "G";
							SqlHostVariableLengthTemplates.genSetLengthValue(this, writer);
						}						
					}
				}
			}
		}
	}

	public boolean hasStandinVariable()
	{
		return standinVariable;
	}
	
	public void hostVariableArgument() throws Exception 
	{
		if(hasStandinVariable())
		{
			// The temporary variable's SQL name depends on the number that the host variable
			// assigns to it.
			writer.print(standin.getSqlName(hostVariable.getTemporaryVariableNumber()));
		}
		else
		{
			writer.print(hostVariable.getCobolName());
		}

	}

	public void hostVariableName() throws Exception 
	{
		writer.print(hostVariable.getCobolName());
	}

	public void moveLength() throws Exception 
	{
		// Picks the template that moves the length either through the temporary variable or
		// directly from the host variable.
		if( hasStandinVariable() )
		{
			SqlHostVariableLengthTemplates.genMoveLength(this, writer);
		}
		else
		{
			SqlHostVariableLengthTemplates.genMoveLengthWithoutStandin(this, writer);
		}

	}

	public void noop()
	{}

	public void setStandinVariable(boolean newStandinVariable)
	{
		standinVariable = newStandinVariable;
	}

	public void typeIndicator() throws Exception 
	{
		writer.print(indicator);
	}
}
