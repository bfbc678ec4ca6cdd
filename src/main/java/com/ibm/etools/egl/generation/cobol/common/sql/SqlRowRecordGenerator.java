/*
 * Generates the COBOL definition of an SQL row record by serving as the callback object for
 * SqlRowRecordTemplates. doPerform stores the record, context, writer and record info, then hands
 * control to genSQLRowRecord, which calls back into the substitution methods here. The per-item
 * callbacks read the shared dataItem and dataItemInfo fields. The loops in SQLDataItems,
 * hostRedefinitionItems and nullIndicatorRedefinitionItems set those fields before each template
 * call, so the per-item callbacks give correct output only while one of those loops is running.
 * Lengths and clauses are chosen from each item's SQL code class and, in several places, from
 * whether its type code is 3.
 */
package com.ibm.etools.egl.generation.cobol.common.sql;

import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.compiler.parts.SQLDataItem;
import com.ibm.etools.egl.compiler.parts.SQLRecord;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.common.COBOLGenerator;
import com.ibm.etools.egl.generation.cobol.common.DataItemGenerator;
import com.ibm.etools.egl.generation.cobol.info.DataItemInfo;
import com.ibm.etools.egl.generation.cobol.info.RecordInfo;
import com.ibm.etools.egl.generation.cobol.info.SqlRecordInfo;
import com.ibm.etools.egl.generation.cobol.template.sql.SqlRowRecordTemplates;

import java.util.ListIterator;

public class SqlRowRecordGenerator 
	extends COBOLGenerator 
	implements SqlRowRecordTemplates.Interface, CobolConstants, Action 
{
	//auxiliary static member
	public static int ansiFillerNumber = 1;
	
	private SQLRecord record;
	private Context context;
	private COBOLWriter writer;
	
	private RecordInfo info;
	private SqlRecordInfo sqlInfo;
	/**
	 * Current item for the per-item callbacks. Each loop over top-level items reassigns it, and
	 * afterwards it still points at the last item visited.
	 */
	private SQLDataItem dataItem;
	private DataItemInfo dataItemInfo;
	private ListIterator redefinedRecords;
	private Record redefinedRecord;
	private RecordInfo redefinedRecordInfo;
	
	//the following are substitution routines for variables in templates
	
	/**
	 * @see com.ibm.etools.egl.generation.cobol.template.sql.SqlRowRecordTemplates.Interface#alias()
	 */
	public void alias() throws Exception 
	{
		writer.print(info.getAlias());
	}

	

	/**
	 * @see com.ibm.etools.egl.generation.cobol.template.sql.SqlRowRecordTemplates.Interface#aliasComment()
	 */
	public void aliasComment() throws Exception 
	{
		// The mapping comment appears only when the alias differs from the part name ignoring
		// case. For example, a record named Customer with alias CUST prints "// Customer -> CUST".
		if (!info.getAlias().equalsIgnoreCase(((Part)record).getName())) 
		{
			writer.print("// " + ((Part)record).getName() + " -> " + info.getAlias() + "\n");
		}	
	}
	/**
	 * @see com.ibm.etools.egl.generation.cobol.template.sql.SqlRowRecordTemplates.Interface#ansiDiff()
	 */
	public void ansiDiff() throws Exception 
	{
		
	}

	
	/**
	 * @see com.ibm.etools.egl.generation.cobol.template.sql.SqlRowRecordTemplates.Interface#ansiEnd()
	 */
	public void ansiEnd() throws Exception 
	{
		
	}
    
    /**
     * @see com.ibm.etools.egl.generation.cobol.template.sql.SqlRowRecordTemplates.Interface#ansiFillerNumber()
     */
    public void ansiFillerNumber() throws Exception {

    }
    
    /**
     * @see com.ibm.etools.egl.generation.cobol.template.sql.SqlRowRecordTemplates.Interface#ansiName()
     */
    public void ansiName() throws Exception {
    }
	

	/**
	 * @see com.ibm.etools.egl.generation.cobol.template.sql.SqlRowRecordTemplates.Interface#characterMoveRedefinition()
	 */
	public void characterMoveRedefinition() throws Exception 
	{
		// The character-move redefinition is emitted only when the record has at least one
		// top-level item.
		if (((Data)record).getTopLevelItems().length > 0)
		{
			SqlRowRecordTemplates.genCharacterMoveRedefinition(this, writer);
		}
	}

	
    /**
     * @see com.ibm.etools.egl.generation.cobol.template.sql.SqlRowRecordTemplates.Interface#dataItem()
     */
    public void dataItem() throws Exception 
    {
    	//generate the data item
    	Action generator = context.getFactory().getAction("DATA_ITEM_GENERATOR");
        // Delegates to the action registered as DATA_ITEM_GENERATOR. That action receives whatever
        // dataItem currently holds, so the field must already be set by a loop.
        generator.perform(dataItem,context);	
    }

	
	/**
	 * @see com.ibm.etools.egl.generation.cobol.template.sql.SqlRowRecordTemplates.Interface#dataItemAlias()
	 */
	public void dataItemAlias() throws Exception 
	{
		writer.print(dataItemInfo.getAlias());
	}

	/**
	 * @see com.ibm.etools.egl.generation.base.Action#doPerform(Object, Object)
	 */
	public void doPerform(Object target, Object aContext) 
	throws Exception
	{
		// Both casts fail with ClassCastException if the caller passes anything other than an
		// SQLRecord and a Context.
		record = (SQLRecord) target;
		context = (Context) aContext;
		//get a writer
		writer = context.getWriter();
		//get info
		info = (RecordInfo) context.getInfo(record);
		//generate
		SqlRowRecordTemplates.genSQLRowRecord(this,writer);
	}

    /**
     * @see com.ibm.etools.egl.generation.cobol.template.sql.SqlRowRecordTemplates.Interface#endLevel()
     */
    public void endLevel() throws Exception 
    {
    	// The level number depends only on whether the record has top-level items: "03" for none,
    	// "02" otherwise.
    	if (((Data)record).getTopLevelItemsList().isEmpty())
    	{
    		writer.print("03");	
    	}
    	else
    	{
    		writer.print("02");	
    	}
    }

	/**
	 * @see com.ibm.etools.egl.generation.cobol.template.sql.SqlRowRecordTemplates.Interface#global()
	 */
	public void global() throws Exception 
	{
		// The global block is generated only when statement tracing and SQL error tracing are both
		// enabled.
		if (context.hasStatementTracing() && context.hasSqlErrorTracing())
		{
			SqlRowRecordTemplates.genGlobal(this, writer);
		}
	}

	/**
	 * @see com.ibm.etools.egl.generation.cobol.template.sql.SqlRowRecordTemplates.Interface#hexPrependLength()
	 */
	public void hexPrependLength() throws Exception 
	{
		// A 2-byte prefix is chosen only for a type-3 item whose class is VARCHAR or VARGRAPH.
		// Every other combination, including a VARCHAR item of another type, gets 4. This differs
		// from hostPrependLength, which ignores the type.
		if (((DataItem)dataItem).getType() == 3)
		{
			if (dataItemInfo.getSqlCodeClass() != SQL_CODE_CLASS_VARCHAR && dataItemInfo.getSqlCodeClass() != SQL_CODE_CLASS_VARGRAPH)
			{
				writer.print("4");
			}
			else
			{
				writer.print("2");
			}
		}
		else
		{
			writer.print("4");
		}		
	}

	/**
	 * @see com.ibm.etools.egl.generation.cobol.template.sql.SqlRowRecordTemplates.Interface#hostDataItem()
	 */
	public void hostDataItem() throws Exception 
	{
		// Items with an unknown SQL code class skip the host-variable template and are generated
		// as ordinary data items.
		if (dataItemInfo.getSqlCodeClass() == SQL_CODE_CLASS_UNKNOWN)
		{
			dataItem();
		}
		else
		{
			SqlRowRecordTemplates.genHostDataItem(this, writer);	
		}
	}

	
	/**
	 * @see com.ibm.etools.egl.generation.cobol.template.sql.SqlRowRecordTemplates.Interface#hostItemClauses()
	 */
	public void hostItemClauses() throws Exception 
	{
		// Code classes not listed here print nothing. A FLOAT item whose size is neither 4 nor 8
		// bytes also prints nothing.
		switch (dataItemInfo.getSqlCodeClass())
		{
			case SQL_CODE_CLASS_FLOAT:
				if (((Data)dataItem).getBytes() == 4)
				{
					writer.print("USAGE COMP-1");
				}
				else 
				if (((Data)dataItem).getBytes() == 8)
				{
					writer.print("USAGE COMP-2");
				}
				break;
			case SQL_CODE_CLASS_LONGINT:
				writer.print("PIC S9(9) COMP");
				break;
			case SQL_CODE_CLASS_SHORTINT:
				writer.print("PIC S9(4) COMP");
				break;
			case SQL_CODE_CLASS_GRAPH:
				// The graphic length is half the byte count, so a 20-byte item gives PIC G(10)
				// DISPLAY-1.
				writer.print("PIC G(" + (((Data)dataItem).getBytes()/2) + ") DISPLAY-1");
				break;
			case SQL_CODE_CLASS_DECIMAL:
				writer.print(DataItemGenerator.pictureClause(this.dataItem));
				writer.print(DataItemGenerator.usageClause(this.dataItem)); 
				break;
			
		}
				
	}

	/**
	 * @see com.ibm.etools.egl.generation.cobol.template.sql.SqlRowRecordTemplates.Interface#hostPrependLength()
	 */
	public void hostPrependLength() throws Exception 
	{
		// This choice uses only the code class: VARCHAR or VARGRAPH gives 2, anything else gives
		// 4.
		if (dataItemInfo.getSqlCodeClass() == SQL_CODE_CLASS_VARCHAR || dataItemInfo.getSqlCodeClass() == SQL_CODE_CLASS_VARGRAPH)
		{
			writer.print("2");
		}
		else
		{
			writer.print("4");
		}
	}

	
	/**
	 * @see com.ibm.etools.egl.generation.cobol.template.sql.SqlRowRecordTemplates.Interface#hostRedefinitionItems()
	 */
	public void hostRedefinitionItems() throws Exception 
	{
		// Each pass sets dataItem and dataItemInfo before the template runs, because the callbacks
		// the template invokes read those fields.
		ListIterator SqlItems = ((Data)record).getTopLevelItemsList().listIterator();
		while (SqlItems.hasNext())
		{
			dataItem = (SQLDataItem) SqlItems.next();
			dataItemInfo = (DataItemInfo) context.getInfo(dataItem);
			SqlRowRecordTemplates.genHostRedefinitionItem(this, writer);
		}
	}

	
	/**
	 * @see com.ibm.etools.egl.generation.cobol.template.sql.SqlRowRecordTemplates.Interface#hostVariables()
	 */
	public void hostVariables() throws Exception 
	{
		SqlRowRecordTemplates.genHostVariableItems(this, writer);
	}

	
	
	/**
	 * This method inserts a comment that shows the original element name if it has been
	 * aliased
	 */
	public void itemAliasComment() throws Exception 
	{
		// The comment is written at most once per item. The used flag is stored on the item's
		// info, so later callers that reach this method see it set and print nothing.
		if (!dataItemInfo.getAlias().equalsIgnoreCase(((Part)dataItem).getName()) && !dataItemInfo.isAliasCommentUsed()) 
		{
			writer.print("// " + ((Part)dataItem).getName() + " -> " + dataItemInfo.getAlias() + "\n");
			dataItemInfo.setAliasCommentUsed(true);
		}
	}

	
	
	/**
	 * @see com.ibm.etools.egl.generation.cobol.template.sql.SqlRowRecordTemplates.Interface#nullIndicatorRedefinitionItems()
	 */
	public void nullIndicatorRedefinitionItems() throws Exception 
	{
		ListIterator SqlItems = ((Data)record).getTopLevelItemsList().listIterator();
		while (SqlItems.hasNext())
		{
			dataItem = (SQLDataItem) SqlItems.next();
			dataItemInfo = (DataItemInfo) context.getInfo(dataItem);
			SqlRowRecordTemplates.genNullIndicatorRedefinitionItem(this, writer);
		}
	}

	
	/**
	 * @see com.ibm.etools.egl.generation.cobol.template.sql.SqlRowRecordTemplates.Interface#nullIndicators()
	 */
	public void nullIndicators() throws Exception 
	{
		SqlRowRecordTemplates.genNullIndicatorItems(this, writer);
	}

	/**
	 * @see com.ibm.etools.egl.generation.cobol.template.sql.SqlRowRecordTemplates.Interface#nullItemLength()
	 */
	public void nullItemLength() throws Exception 
	{
		// The length is the byte count plus 2, with the 2 taken back for type-3 VARCHAR or
		// VARGRAPH items. For example, a 10-byte item of another class gives 12, and a 10-byte
		// type-3 VARCHAR item gives 10.
		int length = ((Data) dataItem).getBytes() + 2;
		if (((DataItem) dataItem).getType() == 3) 
		{
			int codeClass = dataItemInfo.getSqlCodeClass();
			if (codeClass == SQL_CODE_CLASS_VARCHAR || codeClass == SQL_CODE_CLASS_VARGRAPH) 
			{
				length -= 2;
			}
		}
		writer.print(Integer.toString(length));
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.egl.generation.cobol.template.sql.SqlRowRecordTemplates.Interface#recordLength()
	 */
	public void recordLength() throws Exception 
	{
		// The loop runs over getAllItems, not only top-level items. It adds 2 for each type-3
		// VARCHAR or VARGRAPH item and 4 for every other item. For example, 100 maximum bytes with
		// three items, one of them a type-3 VARCHAR, gives 100+2+4+4=110.
		int length = ((Data)record).getMaximumBytes();
		DataItem[] dataItems = ((Data)record).getAllItems();
		for (int i=0; i < dataItems.length; i++) 
		{
			DataItemInfo itemInfo = (DataItemInfo)context.getInfo(dataItems[i]);
			if (dataItems[i].getType() == 3 
				&& (itemInfo.getSqlCodeClass() == SQL_CODE_CLASS_VARCHAR 
					|| itemInfo.getSqlCodeClass() == SQL_CODE_CLASS_VARGRAPH)) 
			{
				length = length + 2;
			}
			else 
			{
				length = length + 4;
			}
		}
		writer.print(Integer.toString(length));
	}
	/**
	 * @see com.ibm.etools.egl.generation.cobol.template.sql.SqlRowRecordTemplates.Interface#recordRedefinitions()
	 */
	public void recordRedefinitions() throws Exception
	{
		// The redefinitions action runs only when the record info lists at least one redefined
		// record.
		if (info.getRedefinedRecords().size() > 0)
		{
			Action generator = context.getFactory().getAction("REDEFINED_RECORDS_GENERATOR");
			generator.perform(record, context);
		}
	}
	
	/**
	 * @see com.ibm.etools.egl.generation.cobol.template.sql.SqlRowRecordTemplates.Interface#SQLBeginDeclare()
	 */
	
	public void SQLBeginDeclare() throws Exception 
	{		
		//ignore
	}


	/**
	 * @see com.ibm.etools.egl.generation.cobol.template.sql.SqlRowRecordTemplates.Interface#SQLDataItems()
	 */
	public void SQLDataItems() throws Exception 
	{
		ListIterator SqlItems = ((Data)record).getTopLevelItemsList().listIterator();
		while (SqlItems.hasNext())
		{
			dataItem = (SQLDataItem) SqlItems.next();
			dataItemInfo = (DataItemInfo) context.getInfo(dataItem);
			SqlRowRecordTemplates.genSQLDataItem(this, writer);
		}	
	}

	/**
	 * @see com.ibm.etools.egl.generation.cobol.template.sql.SqlRowRecordTemplates.Interface#SQLEndDeclare()
	 */
	public void SQLEndDeclare() throws Exception 
	{
		//ignore
	}

	/**
	 * @see com.ibm.etools.egl.generation.cobol.template.sql.SqlRowRecordTemplates.Interface#SQLRecordLayout()
	 */
	public void SQLRecordLayout() throws Exception 
	{
		// No layout is generated for a record whose maximum byte count is zero or less.
		if (((Data)record).getMaximumBytes() > 0)
		{
			SqlRowRecordTemplates.genSQLRecordLayout(this, writer);
		}
	}
	
	

	/**
	 * @see com.ibm.etools.egl.generation.cobol.template.sql.SqlRowRecordTemplates.Interface#variableDataClauses()
	 */
	public void variableDataClauses() throws Exception 
	{
		int length;
		// For VARCHAR, type-3 items drop 2 bytes from the length, so 32 bytes gives PIC X(30).
		// Every other class takes the graphic branch. There, a type-3 item gives (bytes-2)/2, so
		// 22 bytes gives G(10), and other types give bytes/2 using integer division.
		if (dataItemInfo.getSqlCodeClass() == SQL_CODE_CLASS_VARCHAR)
		{
			length = ((Data)dataItem).getBytes();
			if (((DataItem)dataItem).getType() == 3)
			{
				length = length - 2;
			}
			writer.print("PIC X(" + length + ")");	
		}
		else 
		{
			if (((DataItem)dataItem).getType() == 3)
			{
				length = (((Data)dataItem).getBytes() - 2)/2;
			}
			else 
			{
				length = ((Data)dataItem).getBytes()/2;
			}
			writer.print("PIC G(" + length + ") DISPLAY-1");
		}		
	}

	
	
	/**
	 * @see com.ibm.etools.egl.generation.cobol.template.sql.SqlRowRecordTemplates.Interface#variableItemData()
	 */
	public void variableItemData() throws Exception 
	{
		// Variable data is emitted only for VARCHAR and VARGRAPH items.
		if (dataItemInfo.getSqlCodeClass() == SQL_CODE_CLASS_VARCHAR || dataItemInfo.getSqlCodeClass() == SQL_CODE_CLASS_VARGRAPH)
		{
			SqlRowRecordTemplates.genVariableItemData(this, writer);
		}	
	}
}
