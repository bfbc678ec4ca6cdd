/*
 * Emits the COBOL linkage section definition of one record by handing itself to template code as a
 * callback target; the templates call back the methods here to print levels, aliases, lengths and
 * clauses. doPerform must run first, because it fills the record, context, writer and record info
 * that the callbacks read. The SQL paths walk the top-level items and set the current dataItem and
 * dataItemInfo before each template call. The per-item callbacks, such as hostItemClauses or
 * nullItemLength, therefore see a valid item only while one of those loops is active. Plain data
 * items and redefinitions go to other generators, which are looked up by name in the context
 * factory.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.compiler.parts.SQLDataItem;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.DataItemInfo;
import com.ibm.etools.egl.generation.cobol.info.RecordInfo;
import com.ibm.etools.egl.generation.cobol.template.LinkageSectionRecordTemplates;

import java.util.ListIterator;

public class LinkageSectionRecordGenerator extends COBOLGenerator implements LinkageSectionRecordTemplates.Interface, CobolConstants, Action
{
    /**
     * Record being generated. doPerform sets it and the callbacks read it.
     */
    private Record record;
    private RecordInfo recordInfo;
    private Context context;
    private COBOLWriter writer;
    /**
     * Current item of an SQL item loop. Each iteration overwrites it, and after the loop it still
     * points at the last item.
     */
    private DataItem dataItem;
    private DataItemInfo dataItemInfo;
    
    public LinkageSectionRecordGenerator()
    {
        super();
    }
    
    public void alias() throws Exception
    {
        writer.print(recordInfo.getAlias());
    }
    
    public void aliasComment() throws Exception
    {
		//  write original name and alias only if alias is different than original name
		if (!recordInfo.getAlias().equalsIgnoreCase(((Part)record).getName()))
		{
			writer.print("// "+ ((Part)record).getName()+" -> "+recordInfo.getAlias()+"\n");
		}
    }
    
    public void characterMoveRedefinition() throws Exception
    {
		 LinkageSectionRecordTemplates.genCharacterMoveRedefinition(this ,  writer);
    }
    
    public void dataItem() throws Exception
    {
		// Generates whatever item the dataItem field holds, so a loop must have set that field
		// first. hostDataItem reaches this method for items with an unknown SQL code class.
		Action generator = context.getFactory().getAction("DATA_ITEM_GENERATOR");
        generator.perform(dataItem, context);       
    }
    
    public void dataItemAlias() throws Exception
    {
        writer.print(dataItemInfo.getAlias());
    }
    
    public void dataItems() throws Exception
    {
        // Only top-level items are passed here, and each is handed to the shared data item action
        // in list order.
        ListIterator iterator = ((Data)record).getTopLevelItemsList().listIterator();
        
        Action generator = context.getFactory().getAction("DATA_ITEM_GENERATOR");

        while (iterator.hasNext())
        {
            generator.perform(iterator.next(), context);
        }
    }
    
    public void doPerform(Object target, Object theContext) throws Exception
    {
        record = (Record) target;
        context = (Context) theContext;
        writer = context.getWriter();
        recordInfo = (RecordInfo) context.getInfo(record);
        // The template drives the rest of generation by calling back into this object, so all four
        // fields above must be set before this line.
        LinkageSectionRecordTemplates.genLinkageSectionRecord(this, writer);
    }
    
    public void gpLevel() throws Exception
    {
        // The group level and recordLevel change together: 03 and 04 when the record serves as
        // function local storage, 01 and 02 otherwise. In both cases the record stays one level
        // below its group.
        if (recordInfo.isUsedAsFunctionLocalStorage())
        {
            writer.print("03");
        }
         else 
        {
            writer.print("01");
        }
    }
    
    public void hexPrependLength() throws Exception
    {
		//Var or Mb DBCS items require two-byte length fields on ins/out.
		if (dataItem.getType() == 3)
		{
			if (dataItemInfo.getSqlCodeClass() == SQL_CODE_CLASS_VARCHAR || dataItemInfo.getSqlCodeClass() == SQL_CODE_CLASS_VARGRAPH)
			{
				writer.print("2");
			}
			else
			{
				writer.print("4");
			}
		}
		else
		{
			writer.print("4");
		}
    }
    
    public void hostDataItem() throws Exception
    {
		// Items with an unknown SQL code class get no host variable template and are generated as
		// ordinary data items instead.
		if ((dataItemInfo.getSqlCodeClass() == SQL_CODE_CLASS_UNKNOWN))
		{
			dataItem();
		}
		else
		{
			LinkageSectionRecordTemplates.genHostDataItem( this, writer );
		}
    }
    
    public void hostItemClauses() throws Exception
    {	
		// Classes not listed print nothing. So do FLOAT items of any size other than 4 or 8 bytes,
		// and DECIMAL items whose type is not 3.
		switch (dataItemInfo.getSqlCodeClass())
		{
	
			case SQL_CODE_CLASS_FLOAT:
				if ((((Data) dataItem).getBytes()) == 4 )
				{
					writer.print("USAGE COMP-1");
				}
				else if ((((Data) dataItem).getBytes()) == 8 )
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
				// Two bytes per graphic character, e.g. a 10-byte item becomes PIC G(5) DISPLAY-1.
				writer.print("PIC G("+(((Data) dataItem).getBytes()) / 2 +") DISPLAY-1");
				break;
			case SQL_CODE_CLASS_DECIMAL:
				if (dataItem.getType()==3 )
				{	 
					// The digit count comes from the byte count: a 5-byte item gives 5 * 2 - 1 = 9
					// digits, so PIC S9(9) COMP-3.
					writer.print("PIC S9("+((((Data) dataItem).getBytes() * 2)-1)+") COMP-3");
				}
				break;
		}
    }
    
    public void hostPrependLength() throws Exception
    {
		// Var or Mb DBCS items require two-byte length fields on ins/out.
		if ((dataItemInfo.getSqlCodeClass() == SQL_CODE_CLASS_VARCHAR )
		|| (dataItemInfo.getSqlCodeClass() == SQL_CODE_CLASS_VARGRAPH))
		{
			writer.print("2");
		}
		else
		{
			writer.print("4");
		}
    }

    public void hostRedefinitionItems() throws Exception
    {
        ListIterator SqlItems = ((Data)record).getTopLevelItemsList().listIterator();
        
        while (SqlItems.hasNext())
        {
            // Every top-level item must be an SQLDataItem, or this cast throws ClassCastException.
            // The same holds in the two sibling loops.
            dataItem = (SQLDataItem)SqlItems.next();
            dataItemInfo = (DataItemInfo)context.getInfo(dataItem);
			LinkageSectionRecordTemplates.genHostRedefinitionItem( this, writer );
        }	            
    }
    
    public void hostVariables() throws Exception
    {
		 LinkageSectionRecordTemplates.genHostVariableItems( this, writer );
    }
    
    public void itemAliasComment() throws Exception
    {
	    //  write original name and alias only if alias is different than original name		
		if (!dataItemInfo.getAlias().equalsIgnoreCase(((Part)dataItem).getName()) && !dataItemInfo.isAliasCommentUsed())
		{
			writer.print("// "+ ((Part)dataItem).getName()+" -> "+dataItemInfo.getAlias()+"\n");
			dataItemInfo.setAliasCommentUsed(true);
		}
    }
    
    public void nullIndicatorRedefinitionItems() throws Exception
    {
        ListIterator SqlItems = ((Data)record).getTopLevelItemsList().listIterator();
        
        while (SqlItems.hasNext())
        {
            dataItem = (SQLDataItem)SqlItems.next();
            dataItemInfo = (DataItemInfo)context.getInfo(dataItem);
			LinkageSectionRecordTemplates.genNullIndicatorRedefinitionItem( this, writer );
        }	          
    }
    
    public void nullIndicators() throws Exception
    {
		LinkageSectionRecordTemplates.genNullIndicatorItems( this, writer );
    }
    
    public void nullItemLength() throws Exception
    {	
		// allow for var prepend length as needed.
		int length = (((Data) dataItem).getBytes()) + 2;
		if (dataItem.getType() == 3)
		{
			int sqlCodeClass = dataItemInfo.getSqlCodeClass();
			if ( sqlCodeClass == SQL_CODE_CLASS_VARCHAR  
			|| sqlCodeClass == SQL_CODE_CLASS_VARGRAPH )
			{ 
				// var null ind is smaller than the var item itself
				length = length -2;
			}
	
		}
		writer.print(Integer.toString(length));
    }
    
    public void recordBodyOrSQLRecordBody() throws Exception
    {
        if (record.isSQLRecord())
        {
			LinkageSectionRecordTemplates.genSQLRecordBody( this, writer );
		}
		else
		{
			LinkageSectionRecordTemplates.genRecordBody( this, writer );
        }
    }
    
    public void recordLength() throws Exception
    {
        //account for length ins/out prepends
        int length = ((Data)record).getMaximumBytes();
        if (record.isSQLRecord())
        {
        	// Here every item counts, not only the top-level ones: each type 3 VARCHAR or VARGRAPH
        	// item adds 2 and every other item adds 4. For example, a 100-byte record with one
        	// type 3 VARCHAR item and one DECIMAL item prints 100 + 2 + 4 = 106.
        	DataItem[] dataItems = ((Data)record).getAllItems();

			for (int i = 0; i < dataItems.length; i++)
			{
				DataItemInfo itemInfo = (DataItemInfo)context.getInfo(dataItems[i]);
				if (dataItems[i].getType() == 3 && (itemInfo.getSqlCodeClass() == SQL_CODE_CLASS_VARCHAR  
				|| itemInfo.getSqlCodeClass() == SQL_CODE_CLASS_VARGRAPH)) 
				{ 
					length = length + 2;
				}
				else
				{
					length = length + 4;
				}
			}
        }
        writer.print(Integer.toString(length));
    }
    
    public void recordLevel() throws Exception
    {
        if (recordInfo.isUsedAsFunctionLocalStorage())
        {
            writer.print("04");
        }
        else 
        {
            writer.print("02");
        }
    }
    
    public void recordRedefinitions() throws Exception
    {
        // The redefinitions generator runs only when the record info lists at least one redefined
        // record; otherwise nothing is written.
        if (recordInfo.getRedefinedRecords().size() > 0)
        {
            Action generator = context.getFactory().getAction("REDEFINED_RECORDS_GENERATOR");
            generator.perform(record, context);
        }
    }
    
    public void setEmptyRedefinition() throws Exception
    {
		// Written in two cases: a non-SQL record whose info reports isUsedInSetEmpty, or any
		// record used as function local storage when the initAdditionalWS option is on.
		if ((recordInfo.isUsedInSetEmpty() && !record.isSQLRecord()) || (context.getOptions().getInitAdditionalWS() && recordInfo.isUsedAsFunctionLocalStorage()))
		{
			 LinkageSectionRecordTemplates.genSetEmptyRedefinition( this, writer );
		}
    }
    
    public void setEmptyRedefinitionItems() throws Exception
    {
    	DataItem [] recordItems = ((Data)record).getTopLevelItems();

		for (int count = 0; count < recordItems.length; count++)
		{
			Action generator = context.getFactory().getAction("DATA_ITEM_GENERATOR"); 
			((DataItemInfo)context.getInfo(recordItems[count])).setRecordEmptyItem(true);
			generator.perform(recordItems[count], context);	
		}
    }
    
    public void SQLDataItems() throws Exception
    {
        ListIterator SqlItems = ((Data)record).getTopLevelItemsList().listIterator();
        
        while (SqlItems.hasNext())
        {
            dataItem = (SQLDataItem)SqlItems.next();
            dataItemInfo = (DataItemInfo)context.getInfo(dataItem);
			LinkageSectionRecordTemplates.genSQLDataItem( this, writer );
        }	            
    }
    
    public void variableDataClauses() throws Exception
    {
        int length;
        // For VARCHAR the byte count is used directly, less 2 for a type 3 item, so 12 bytes of
        // type 3 gives PIC X(10).
        if (dataItemInfo.getSqlCodeClass() == SQL_CODE_CLASS_VARCHAR)
        {
			length = (((Data) dataItem).getBytes());
			if (dataItem.getType() == 3)
			{
			   length = length -2;
			}
			writer.print("PIC X("+length+")");
		}
		else
		{
			// Any other class takes the graphic form. For example, 22 bytes of type 3 gives (22 -
			// 2) / 2 = 10, or PIC G(10), while the same size without type 3 gives PIC G(11).
			if (dataItem.getType() == 3) 
			{ 
				length = ((((Data) dataItem).getBytes() -2) / 2);
			}
			else
			{
				length = (((Data) dataItem).getBytes() / 2);
			}
			writer.print("PIC G("+length+") DISPLAY-1");
		}
    }
    
    public void variableItemData() throws Exception
    {
		// Only VARCHAR and VARGRAPH items get variable item data; for other items this prints
		// nothing.
		if ((dataItemInfo.getSqlCodeClass() == SQL_CODE_CLASS_VARCHAR )
		|| (dataItemInfo.getSqlCodeClass() == SQL_CODE_CLASS_VARGRAPH ))
        {
			LinkageSectionRecordTemplates.genVariableItemData( this, writer );
        }
    }
}
