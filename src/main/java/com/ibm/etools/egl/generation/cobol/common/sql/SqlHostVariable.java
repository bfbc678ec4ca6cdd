package com.ibm.etools.egl.generation.cobol.common.sql;

import com.ibm.etools.egl.compiler.ast.statements.DataRef;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.compiler.sql.ItemNameToken;
import com.ibm.etools.egl.compiler.sql.Token;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.DataItemInfo;
import com.ibm.etools.egl.generation.cobol.info.SqlIoStatementInfo;

import java.util.LinkedList;
import java.util.ListIterator;

public class SqlHostVariable implements CobolConstants
{
	//Constructed values
	private DataRef dataRef;	//data reference -- contains name and subscripts
	private DataItem dataItem;	//Referenced item binding
	private DataItemInfo dataItemInfo;	//Information about referenced item
	private SqlClause sqlClause;	//Containing SqlClause object
	private boolean tableName;	//true if the host variable is used as a table name
	private int idNumber;	//Unique number of this host variable in statement
	/**
	 * Zero means no LIKE item is assigned. The EZELIKE names are used only when this is positive.
	 */
	private int likeNumber = 0; //Unique number of this like item
	/**
	 * Shared by all instances. setLikeNumber hands out its current value and advances it, so
	 * numbers stay distinct until setLikeCounter resets it.
	 */
	private static int likeCounter = 1;

	//Values for generation
	private SqlTemporaryHostVariable temporaryVariable;	//standin for cobol variable
	private int temporaryVariableNumber; //index of tempVar for cobol variable

	private SqlTemporaryHostVariable indicatorVariable;	//standin for indicator variable
	private int indicatorVariableNumber;	//index of temp variable for indicator variable

	private Context context;

    private LinkedList subscripts; //Contains the subscripts

    private boolean tableItem;

	/**
	 * Constructor for SqlHostVariable
	 */
	public SqlHostVariable()
	{
		super();
	}

	/**
	 * Construct an SqlHostVariable
	 * @param		ItemNameToken token	token from which to create the host variable
	 * @param		SqlClause clause	Containing sql clause
	 * @param		Context aContext Translation context
	 */
	public SqlHostVariable(
		ItemNameToken token,
		SqlClause clause,
		Context aContext)
		throws Exception
	{
		super();
		context = aContext;
		dataRef = token.getItemRef();
		// The subscripts are copied into a new list, so changes made through getSubscripts do not
		// alter the data reference's own list.
		subscripts = new LinkedList(dataRef.getSubscripts());
		dataItem = token.getItemBinding();

		dataItemInfo = (DataItemInfo) context.getInfo(dataItem);
		sqlClause= clause;
		tableItem = false;
		SqlIoStatementInfo statementInfo = (SqlIoStatementInfo) context.getInfo(clause.getStatement());
		// Marking the statement records that at least one of its host variables stands for a table
		// name.
		if (((Token) token).isTableNameHostVariableToken())
		{
			tableName = true;
			statementInfo.setHostVariableTableName(true);
		}
		else
			tableName = false;
		// Items whose container is a table are flagged as table items.
		if (((Part) dataItem.getContainer()).isTable())
		{
			tableItem = true;
			Part table = (Part) dataItem.getContainer();
			ListIterator tables = statementInfo.getTableList().listIterator();
			boolean foundIt = false;
			while (tables.hasNext() && !foundIt)
				if (tables.next() == table)
					foundIt = true;
			if (foundIt == false)
				tables.add(table);
		}
		// Numbers are 1-based in creation order within the statement; the third host variable
		// built for a statement gets 3. The size must be read before this object is added, or the
		// numbering shifts up by one.
		idNumber = statementInfo.getHostVariableList().size() + 1;
		statementInfo.getHostVariableList().add(this);
	}
	/**
	 * Get the COBOL name of the indicator for the host variable
	 * @return the COBOL name
	 */
	public String getCobolIndicatorName() throws Exception
	{
		// The temporary indicator's name is used when one is set. Otherwise the name is the field
		// in the record's indicator structure, e.g. "alias OF EZESQL-recalias-I".
		String name = null;
		if (indicatorVariable != null)
			//The indicator is in a temp var -- have it return its name
			name = indicatorVariable.getCobolName(indicatorVariableNumber);
		else
			//The indicator is a field in the sql record
			name =
				dataItemInfo.getAlias()
					+ " OF EZESQL-"
					+ context.getInfo(dataItem.getContainer()).getAlias()
					+ "-I";
		return name;
	}
	/**
	 * Get the COBOL name of the host variable name
	 * If the temp var for the name is set, it will return the cobol name of the temp var
	 * @return the COBOL name
	 */
	public String getCobolName() throws Exception
	{
		String cobolName = null;
	
		// A LIKE number takes priority over a temporary variable, which takes priority over the
		// SQL record's host field. The item's full name is the last resort.
		if (likeNumber > 0)
			cobolName = "EZELIKE-" + likeNumber + " OF EZELIKE-VARS";
		else
			//If the host var is substituted with a temp var, reference the temp var
			if (temporaryVariable != null)
			cobolName = temporaryVariable.getCobolName(temporaryVariableNumber);
		else
			if (dataItem.isSQLItem())
					//If the host var is in the sql table record, the name begins with EZESQL-x-y
					cobolName =
						dataItemInfo.getAlias()
							+ " OF EZESQL-"
							+ context.getInfo(dataItem.getContainer()).getAlias()
							+ "-H";
		else
				//Otherwise return the cobol name
				cobolName = dataItemInfo.getFullName();
		return cobolName;
	}

	/**
	 * Returns the context
	 * @return Context
	 */
	public Context getContext()
	{
		return context;
	}

	/**
	 * Returns the dataItem
	 * @return DataItem
	 */
	public DataItem getDataItem()
	{
		return dataItem;
	}

	/**
	 * Returns the dataItemInfo
	 * @return DataItemInfo
	 */
	public DataItemInfo getDataItemInfo()
	{
		return dataItemInfo;
	}

	/**
	 * Returns the dataRef
	 * @return DataRef
	 */
	public DataRef getDataRef()
	{
		return dataRef;
	}

	/**
	 * Returns the idNumber
	 * @return int
	 */
	public int getIdNumber()
	{
		return idNumber;
	}

	/**
	 * Returns the indicatorVariable
	 * @return SqlTemporaryHostVariable
	 */
	public SqlTemporaryHostVariable getIndicatorVariable()
	{
		return indicatorVariable;
	}

	/**
	 * Returns the indicatorVariableNumber
	 * @return int
	 */
	public int getIndicatorVariableNumber()
	{
		return indicatorVariableNumber;
	}

	/**
	 * Returns the likeCounter
	 * @return int
	 */
	public static int getLikeCounter()
	{
		return likeCounter;
	}

	/**
	 * Returns the likeNumber
	 * @return int
	 */
	public int getLikeNumber()
	{
		return likeNumber;
	}

	/**
	 * Get the cobol name, including subscripts, as it appears in the source program
	 * @return String the cobol name
	 */
	public String getName() throws Exception
	{
		
        // Built from the copied subscript list, so edits made through getSubscripts show up in the
        // returned name.
        String name = dataItemInfo.getFullName(subscripts, context);
		return name;
	}

	/**
	 * Returns the sqlClause
	 * @return SqlClause
	 */
	public SqlClause getSqlClause()
	{
		return sqlClause;
	}

	/**
	 * Returns the sql name of the indicator -- either a name beginning with ":EZESQL-",
	 * a temp var, or an empty string otherwise
	 * @return String the sql name
	 */
	public String getSqlIndicatorName() throws Exception
	{
		// Returns an empty string rather than null when no indicator applies. Items outside an SQL
		// record get one only in clause type 2 with an indicator variable set.
		String name = new String();
		if (dataItem.isSQLItem())
		{				
				name =
					":EZESQL-"
						+ context.getInfo(dataItem.getContainer()).getAlias()
						+ "-I."
						+ dataItemInfo.getAlias();
		}
		else
			if (sqlClause.getClauseType() == SQL_CLAUSE_TYPE_INTO && indicatorVariable != null)
				name = ":"+indicatorVariable.getSqlName(indicatorVariableNumber);
		return name;
	}

	/**
	 * Returns the name of the host variable as it should appear in the Sql Statement:
	 * if there is a temp var, the name of the temp var, if the item is in the sql table record,
	 * the EZESQL-x-y name
	 * @return String sql name
	 */
	public String getSqlName() throws Exception
	{
		String sqlName = null;
		// Same priority as getCobolName, but in SQL form with a leading colon and dot
		// qualification. For example, like number 3 gives ":EZELIKE-VARS.EZELIKE-3".
		if (likeNumber > 0)
		{
			sqlName = ":EZELIKE-VARS.EZELIKE-"+likeNumber;
		}
		else
			if (temporaryVariable != null)
			sqlName = ":"+temporaryVariable.getSqlName(temporaryVariableNumber);
		else  if (dataItem.isSQLItem())
			sqlName = ":EZESQL-"+dataItemInfo.getQualifier()+"-H."+dataItemInfo.getAlias();
		else if (dataItem.getContainer() != null )
		{
			sqlName= ":"+ dataItemInfo.getQualifier()+ "."+dataItemInfo.getAlias();
		}
		else
		{
			sqlName= ":"+dataItemInfo.getAlias();
		}
		return sqlName;
	}
	/**
	 * Get the list of subscript expressions
	 * @return list of generation expressions
	 */
	public java.util.LinkedList getSubscripts()
	{
		return subscripts;
	}

	/**
	 * Returns the temporaryVariable
	 * @return SqlTemporaryHostVariable
	 */
	public SqlTemporaryHostVariable getTemporaryVariable()
	{
		return temporaryVariable;
	}

	/**
	 * Returns the temporaryVariableNumber
	 * @return int
	 */
	public int getTemporaryVariableNumber()
	{
		return temporaryVariableNumber;
	}

	/**
	 * True if the host variable belongs to a table item
	 * @return tableItem
	 */
	public boolean isTableItem()
	{
		return tableItem;
	}

	/**
	 * Returns the tableName
	 * @return boolean
	 */
	public boolean isTableName()
	{
		return tableName;
	}

	/**
	 * Sets the idNumber
	 * @param newIdNumber The idNumber to set
	 */
	public void setIdNumber(int newIdNumber)
	{
		idNumber = newIdNumber;
	}

	/**
	 * Sets the indicatorVariable
	 * @param newIndicatorVariable The indicatorVariable to set
	 */
	public void setIndicatorVariable(SqlTemporaryHostVariable newIndicatorVariable)
	{
		indicatorVariable = newIndicatorVariable;
	}

	/**
	 * Sets the indicatorVariableNumber
	 * @param newIndicatorVariableNumber The indicatorVariableNumber to set
	 */
	public void setIndicatorVariableNumber(int newIndicatorVariableNumber)
	{
		indicatorVariableNumber = newIndicatorVariableNumber;
	}

	/**
	 * Sets the likeCounter
	 * @param newLikeCounter The likeCounter to set
	 */
	public static void setLikeCounter(int newLikeCounter)
	{
		likeCounter = newLikeCounter;
	}

	/**
	 * Sets the likeNumber to the next value of the likeCounter
	 */
	public void setLikeNumber()
	{
		// Post-increment: with likeCounter at 1, this object gets 1 and the counter becomes 2.
		likeNumber = likeCounter++;
	}
	/**
	 * Sets whether the host variable belongs to a table item
	 * @param newTableItem The tableItem to set
	 */
	public void setTableItem(boolean newTableItem)
	{
		tableItem = newTableItem;
	}

	/**
	 * Sets the tableName
	 * @param newTableName The tableName to set
	 */
	public void setTableName(boolean newTableName)
	{
		tableName = newTableName;
	}

	/**
	 * Sets the temporaryVariable
	 * @param newTemporaryVariable The temporaryVariable to set
	 */
	public void setTemporaryVariable(SqlTemporaryHostVariable newTemporaryVariable)
	{
		temporaryVariable = newTemporaryVariable;
	}

	/**
	 * Sets the temporaryVariableNumber
	 * @param newTemporaryVariableNumber The temporaryVariableNumber to set
	 */
	public void setTemporaryVariableNumber(int newTemporaryVariableNumber)
	{
		temporaryVariableNumber = newTemporaryVariableNumber;
	}

}
