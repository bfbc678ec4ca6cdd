package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.IndexedRecord;
import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.compiler.parts.Structure;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.Descriptor;
import com.ibm.etools.egl.generation.cobol.ItemDescriptor;
import com.ibm.etools.egl.generation.cobol.OccurringDescriptor;
import com.ibm.etools.egl.generation.cobol.TemporaryVariable;
import com.ibm.etools.egl.generation.cobol.VariableOccurringDescriptor;
import com.ibm.etools.egl.generation.cobol.info.DataItemInfo;
import com.ibm.etools.egl.generation.cobol.info.LiteralInfo;
import com.ibm.etools.egl.generation.cobol.info.ProgramInfo;
import com.ibm.etools.egl.generation.cobol.info.RecordInfo;
import com.ibm.etools.egl.generation.cobol.info.StructureInfo;
import com.ibm.etools.egl.generation.cobol.template.BufferDescriptorsTemplates;

import java.util.ArrayList;
import java.util.ListIterator;

/**
 * Emits the buffer descriptors for records, structures, data items and literals that need ezeconv.
 * The public methods read the current record, structure, item or literal from the fields below, so
 * each iterator sets those fields before it invokes its template.
 */
public class BufferDescriptorsGenerator extends COBOLGenerator implements Action, CobolConstants, BufferDescriptorsTemplates.Interface
{

    private Program program;
    private ProgramInfo programInfo;
    
    private Context context;
    private COBOLWriter writer;
    
    // Set by the record iterator
    private Record record;
    private RecordInfo recordInfo;
    
    /**
     * This is never reset. Only recordDescriptor and structureDescriptor change it, and only
     * upward, so it holds the largest maximum size this instance has seen.
     */
    private int maxBufferSize = 0;
    
    // Set by the data iterator
    private DataItem dataItem;
    private DataItemInfo dataItemInfo;
    
    // Set by the structure iterator
    private Structure structure;
    private StructureInfo structureInfo;

    // Set by doPerform and cleared by commarea
    private boolean firstRemoteCall;
    
    // Set by the literal descriptor iterator
    private LiteralInfo literalInfo;
    private TemporaryVariable temporaryVariable;

    /*
     * buildDescriptorList is used by the dataItemDescriptor, recordDescriptor,
     * and structureDescriptor methods to traverse the data items associated
     * with the input buffer descriptor, and build an array list of the
     * descriptors that make up the buffer descriptor.
     */
    private void buildDescriptorList(DataItem[] dataItemList,
                                     ArrayList descriptorList,
                                     boolean containsVariableOccurringItem,
                                     boolean canCombine,
                                     DataItem mainOccursItem,
                                     DataItem lastMainOccursItem,
                                     DataItem lastDataItem,
                                     ItemDescriptor lastItemDescriptor) throws Exception {
        // The state parameters are passed by value. Changes made to them inside a recursive call
        // on a group's children are not seen by the caller once that call returns.
        int dataCount;
        DataItemInfo itemInfo;
        ItemDescriptor newItemDescriptor;
        OccurringDescriptor occurringDescriptor;
        VariableOccurringDescriptor variableOccurringDescriptor;

        /*
         * Loop through each of the data items in the data item list.
         */

        for (int i = 0; i < dataItemList.length; i++) 
        {
            itemInfo = (DataItemInfo) context.getInfo(dataItemList[i]);
            // Only the first variably occurring item on a path gets a variable occurring
            // descriptor. Once the flag is set, later such items here and below go to the
            // fixed-occurs test instead.
            if ((itemInfo.isVariablyOccurringItem()) && (!containsVariableOccurringItem)) 
            {
                containsVariableOccurringItem = true;
                if (((Data) dataItemList[i]).getTopLevelItems().length == 0)
                {
                    /*
                     * If the variable occurring item is of elementary type
                     * then it contains only one descriptor.
                     */
                    dataCount = 1;
                } else 
                {
                    /*
                     * If the variable occurring item is of structure type, it
                     * may contain more than one descriptor.
                     */
					lastDataItem = null; // Force recount.
                    // Counting starts with no previous item, so the first child is never counted
                    // as merged with an item outside this group.
                    dataCount = countItemDescriptors(((Data) dataItemList[i]).getTopLevelItems(),canCombine,lastDataItem);
                }
                /*
                 * Create a "variable occurring" descriptor. This is the type
                 * of descriptor assigned to an item that is defined with a
                 * variable number of occurrences in COBOL.
                 */
                variableOccurringDescriptor = new VariableOccurringDescriptor(dataCount, dataItemList[i].getOccurs());
                // The occurring descriptor is added ahead of the item descriptors built for its
                // children. dataCount holds how many of those there are.
                descriptorList.add(variableOccurringDescriptor);

				/*
				 * Clear all last occurrence, last data item and last item descriptor information.
				 * This stuff is used only for combining fields.
				 */
                lastMainOccursItem = null;
                lastDataItem = null;
                lastItemDescriptor = null;
            }  // End of a variably occurring item
			else if (dataItemList[i].getOccurs() > 1)
			{ // Fixed occurring item
                if (((Data) dataItemList[i]).getTopLevelItems().length == 0) 
                {
                    dataCount = 1;
                }
                else 
                {
					lastDataItem = null; // Force recount.
					dataCount = countItemDescriptors(((Data) dataItemList[i]).getTopLevelItems(),canCombine,lastDataItem);
                }
                occurringDescriptor = new OccurringDescriptor(dataCount, dataItemList[i].getOccurs());
                descriptorList.add(occurringDescriptor);
                
                /*
                 * The dataItemList[i] occurs more than once.  mainOccursItem
                 * remembers this fact while we process children of
                 * dataItemList[i].
                 */
                mainOccursItem = dataItemList[i];
                // With the last-item state cleared, the first child of an occurring item always
                // starts a new descriptor instead of merging with an item outside the occurrence.
                lastMainOccursItem = null;
                lastDataItem = null;
				lastItemDescriptor = null;
			}

			// Combining needs the same occurring group (both are null at top level), canCombine,
			// and canGroup. canGroup is false when lastDataItem is null, and lastDataItem and
			// lastItemDescriptor are always set and cleared together, so lastItemDescriptor is
			// non-null whenever bytes are added to it.
			if (((Data) dataItemList[i]).getTopLevelItems().length == 0)
			{
				/*
				 * If the data item has no children, it means the data item is of elementary type.
				 * Otherwise, this routine needs to recurse on the child items.
				 */
				if ((lastMainOccursItem == mainOccursItem)
					&& (canCombine)
					&& (canGroup(lastDataItem,dataItemList[i])))
				{
					// Combine this item with the descriptor of the previous item.
					lastItemDescriptor.addBytes(((Data)dataItemList[i]).getBytes());
				}
				else
				{
					newItemDescriptor = new ItemDescriptor(itemInfo);
					descriptorList.add(newItemDescriptor);
					lastMainOccursItem = mainOccursItem;
					lastDataItem = dataItemList[i];
					lastItemDescriptor = newItemDescriptor;
				}
            }
            else 
            {
				/*
				 * If the data item has children it is not of elementary
				 * type. This routine needs to be applied recursively to the
				 * item's children.
				 */
                buildDescriptorList(((Data) dataItemList[i]).getTopLevelItems(),
									descriptorList, containsVariableOccurringItem, canCombine,
									mainOccursItem, lastMainOccursItem,lastDataItem,lastItemDescriptor);
                // The group's descriptors follow the last one built here, so the next item starts
                // a new descriptor.
                lastDataItem = null;
                lastItemDescriptor = null;
                // After the occurring item's children are done, later siblings are no longer
                // inside that occurrence.
                if (dataItemList[i] == mainOccursItem)
                {
                    mainOccursItem = null;
                }
            }
        }
        return;
    }
    
    /*
     * This method determines whether the currently considered item can be
     * grouped with the last item processed.  Grouping is not done for SQL
     * records.  The goal here is to combine character bytes into one
     * descriptor.  Thus a COBOL record with fields like X(1), X(2), X(4)
     * would be represented by a single item descriptor rather than a
     * descriptor for each field.
     */
	private boolean canGroup(DataItem lastDataItem, DataItem dataItem)
	{
		// Example: two adjacent type 1 items that each occur once give true. A null last item,
		// differing types, a type outside 1 to 3, or an occurs other than 1 on either item gives
		// false.
		boolean value = false;
		if (lastDataItem != null)
		{
			if (lastDataItem.getType() == dataItem.getType())
			{
				if ((lastDataItem.getType() == 1)
					|| (lastDataItem.getType() == 2)
					|| (lastDataItem.getType() == 3))
				{
					if ((lastDataItem.getOccurs() == 1) && (dataItem.getOccurs() == 1))
					{
						value = true;
					}
				}
			}
		}
		return value;
	}

	public void commarea() throws Exception
	{
		// Generates the commarea only on the first call after doPerform.
		if (firstRemoteCall)
		{
			BufferDescriptorsTemplates.genCommarea(this,writer);
			firstRemoteCall = false;
		}
	}

	/*
	 * This method counts the descriptors that would be required for a
	 * representation of the data items passed to this method.
	 * This count is used in the construction of occurring-type descriptors.
	 */
	private int countItemDescriptors(DataItem[] dataItemList, boolean canCombine, DataItem lastDataItem)
	{
		int count;
        int i;
        
        // This uses the same canGroup test as buildDescriptorList. Example: three sibling
        // elementary type 1 items that each occur once count as 1 with canCombine and as 3 without
        // it. A change to lastDataItem inside a recursive call does not reach this level, and the
        // item after a group is counted anew, as buildDescriptorList gives it a new descriptor.
        count = 0;
        for (i = 0; i < dataItemList.length; i++) 
        {
            if (((Data) dataItemList[i]).getTopLevelItems().length == 0) 
            {
                /* Skipping current field if it can be grouped together with the last field. */
				if (canCombine 
					&& (canGroup(lastDataItem,dataItemList[i])))
				{
					// Skipping descriptor for dataItemList[i].
				}
				else
				{
					count++;
					lastDataItem = dataItemList[i];
				}
            } 
            else 
            {
                count = count + countItemDescriptors(((Data) dataItemList[i]).getTopLevelItems(),canCombine,lastDataItem);
                lastDataItem = null;
            }
        }
        return count;
    }

    public void dataItemDescriptor() throws Exception
	{
        // The single item is wrapped in a one-element array so the same list builder that walks
        // records and structures can be used.
        DataItem[] topLevelItemList = new DataItem[1];
        ListIterator iterator;
		boolean canCombine;
		boolean containsVariableOccurringItem;
		DataItem mainOccursItem;
		DataItem lastMainOccursItem;
		DataItem lastDataItem;
		ItemDescriptor lastItemDescriptor;

		topLevelItemList[0] = dataItem;
		canCombine = true;
		containsVariableOccurringItem = false;
		mainOccursItem = null;
		lastMainOccursItem = null;
		lastDataItem = null;
		lastItemDescriptor = null;

		ArrayList dl = new ArrayList();

		buildDescriptorList(
			topLevelItemList,
			dl,
			containsVariableOccurringItem,
			canCombine,
			mainOccursItem,
			lastMainOccursItem,
			lastDataItem,
			lastItemDescriptor);

        /*
         * Pre-process the list of descriptors to find which descriptor
         * has the largest mixed field and then generate a single mixed field to
         * describe this largest mixed field. Note that we do not consider variable 
         * or occurring descriptors when making this optimization. 
         * 
         * The mixed descriptors are written out before any of the data item
         * descriptors.
         */
        int maxMixedLength = 0;
        
        iterator = dl.listIterator();
        while (iterator.hasNext()) 
        {
            Descriptor descriptor = (Descriptor) iterator.next();
            // The && short-circuits, so the ItemDescriptor casts run only for descriptors of type
            // 1. Example: type 4 item descriptors of 6, 10 and 4 bytes give one mixed field of 10
            // bytes.
            if ((descriptor.getDescriptorType() == Descriptor.DESCRIPTOR_ITEM) &&
	            ((ItemDescriptor) descriptor).getDataType() == 4 &&
	            ((ItemDescriptor) descriptor).getBytes() > maxMixedLength )
            {
                maxMixedLength = ((ItemDescriptor) descriptor).getBytes(); 
            }
        }
            
        if ( maxMixedLength > 0 ) 
        {
            this.writer.print( Descriptor.getMixedFields( maxMixedLength ));
        }
        
        /*
         * Write out all of the data item descriptors that were built by
         * the method buildDescriptorList defined above.
         */
        iterator = dl.listIterator();
        while (iterator.hasNext()) 
        {
            writer.print(((Descriptor) iterator.next()).getDescriptor());
        }
        
        return;
    }

    public void dataItemDescriptors() throws Exception
	{
        ListIterator dataItemInfoIterator;
        
        dataItemInfoIterator = DataItemInfo.getDataItemInfoList().listIterator();
        while (dataItemInfoIterator.hasNext()) 
        {
            // dataItem and dataItemInfo are set before the template call because ezeconvItemNumber
            // and dataItemDescriptor read them from these fields. Each item's output is followed
            // by an FF tag.
            dataItemInfo = (DataItemInfo) dataItemInfoIterator.next();
            if (dataItemInfo.needsEzeconv()) 
            {
                dataItem = dataItemInfo.getDataItem();
                BufferDescriptorsTemplates.genDataItemDescriptor(this,writer);
                this.writer.print(Descriptor.getTag("FF"));
            }
        }
    }

    public void doPerform(Object bean, Object aContext) throws Exception
	{
        this.program = (Program) bean;
        
        this.context = (Context) aContext;
        this.writer = this.context.getWriter();
        this.programInfo =  (ProgramInfo) this.context.getInfo(this.program);
        
        // Reset for each program so the commarea is generated again. maxBufferSize is not reset
        // here.
        this.firstRemoteCall = true;
        
        BufferDescriptorsTemplates.genBufferDescriptors(this,writer);

        return;
    }

    public void ezeconvItemNumber() throws Exception
	{
        this.writer.print(this.dataItemInfo.getConversionItemNumber());
    }

	public void indexedRecordDescriptor() throws Exception
	{
		if (this.record.isIndexedRecord())
		{
			BufferDescriptorsTemplates.genIndexedRecordKeyDescriptor(this,this.writer);
		}
	}

    public void indexedRecordKeyDescriptor() throws Exception
	{
        // The cast relies on indexedRecordDescriptor having checked isIndexedRecord. This replaces
        // the current dataItem and dataItemInfo.
        this.dataItem = ((IndexedRecord)this.record).getKeyItem();
        this.dataItemInfo = (DataItemInfo) this.context.getInfo(this.dataItem);
        this.dataItemDescriptor();
    }

    public void literalDescriptor() throws Exception
	{
		// Literals are always described with data type 0.
        int dataType = 0;
        this.writer.print(Descriptor.getTag(Descriptor.getDataCode(dataType)));
        
        this.writer.print(Descriptor.getValue(this.literalInfo.getBytes()));
        
        this.writer.print(Descriptor.getTag("FF"));
    }

    public void literalName() throws Exception
	{
        this.writer.print(this.temporaryVariable.getName());
    }

    public void maxBufferSize() throws Exception
	{
        this.writer.print(this.maxBufferSize);
    }

    public void outputBuffer() throws Exception
	{
        // Nothing is generated unless some record or structure needing output ezeconv has already
        // raised maxBufferSize above zero.
        if (this.maxBufferSize > 0) 
        {
            BufferDescriptorsTemplates.genOutputBuffer(this,this.writer);
        }
    }

    public void recordAlias() throws Exception
	{
		this.writer.print(this.recordInfo.getAlias());
    }

    public void recordDescriptor() throws Exception
	{
        boolean canCombine;
        DataItem[] recordData;
		boolean containsVariableOccurringItem;
		DataItem mainOccursItem;
		DataItem lastMainOccursItem;
		DataItem lastDataItem;
		ItemDescriptor lastItemDescriptor;

		ArrayList dl = new ArrayList();
		
		containsVariableOccurringItem = false;
		mainOccursItem = null;
		lastMainOccursItem = null;
		lastDataItem = null;
		lastItemDescriptor = null;

        // Fields of SQL records are never combined.
        canCombine = true;
        if (this.record.isSQLRecord()) 
        {
            canCombine = false;
        }
        recordData = ((Data) this.record).getTopLevelItems();
		buildDescriptorList(
			recordData,
			dl,
			containsVariableOccurringItem,
			canCombine,
			mainOccursItem,
			lastMainOccursItem,
			lastDataItem,
			lastItemDescriptor);

        // Output order is: the MQ section if any, the single mixed field, the SQL tag, FE and the
        // name, the length and occurrence attributes for non-MQ records, then the item
        // descriptors.
        if (this.record.isMQRecord()) 
        {
            this.writer.print(Descriptor.getTag("F3"));
            BufferDescriptorsTemplates.genMQRecordDescriptor(this,this.writer);
        }

        /*
         * Pre-process the list of descriptors to find which descriptor
         * has the largest mixed field and then generate a single mixed field to
         * describe this largest mixed field. Note that we do not consider variable 
         * or occuring descriptors when making this optimization. 
         * 
         * The mixed descriptors are written out before any of the data item
         * descriptors.
         */
        int maxMixedLength = 0;
        
        ListIterator iterator = dl.listIterator();
        while (iterator.hasNext()) 
        {
            Descriptor descriptor = (Descriptor) iterator.next();
            if ((descriptor.getDescriptorType() == Descriptor.DESCRIPTOR_ITEM) &&
	            ((ItemDescriptor) descriptor).getDataType() == 4 &&
	            ((ItemDescriptor) descriptor).getBytes() > maxMixedLength )
            {
                maxMixedLength = ((ItemDescriptor) descriptor).getBytes(); 
            }
        }
            
        if ( maxMixedLength > 0 ) 
        {
            this.writer.print( Descriptor.getMixedFields( maxMixedLength ));
        }

        if (this.record.isSQLRecord()) 
        {
            this.writer.print(Descriptor.getTag("F7"));
        }

        this.writer.print(Descriptor.getTag("FE"));
        BufferDescriptorsTemplates.genRecordNameDescriptor(this,writer);

		if (!this.record.isMQRecord()) // Don't write out attributes for MQ records.
		{
			DataItem numOccursItem;
			
			numOccursItem = recordInfo.getNumOccursItem();
			// Written only when the record has an occurrence count item: its offset, then its data
			// code and its byte size.
			if (numOccursItem != null) 
			{
				DataItemInfo numItemInfo = (DataItemInfo) this.context.getInfo(numOccursItem);
				this.writer.print(Descriptor.getTag("FB"));
				this.writer.print(Descriptor.getValue(numItemInfo.getItemOffset()));
				this.writer.print(Descriptor.getTag(Descriptor.getDataCode(numOccursItem.getType())));
				this.writer.print(Descriptor.getValue(((Data) numOccursItem).getBytes()));
			}
			
			DataItem variableLengthItem = recordInfo.getVariableLengthItem();
			if (variableLengthItem != null) 
			{
				DataItemInfo lengthItemInfo = (DataItemInfo) this.context.getInfo(variableLengthItem);
				// A length item inside the record is described by offset, data code and size. One
				// outside the record is described only through the logical-length template.
				if (variableLengthItem.getContainer() == this.record)
				{
					// Length data item is in record.
					this.writer.print(Descriptor.getTag("F4"));
					BufferDescriptorsTemplates.genReturnLength(this,writer);
					this.writer.print(Descriptor.getTag("F9"));
					this.writer.print(Descriptor.getValue(lengthItemInfo.getItemOffset()));
					this.writer.print(Descriptor.getTag(Descriptor.getDataCode(variableLengthItem.getType())));
					this.writer.print(Descriptor.getValue(((Data) variableLengthItem).getBytes()));
				} 
				else	// Length item is outside the record.
				{
					this.writer.print(Descriptor.getTag("FA"));
					BufferDescriptorsTemplates.genEzecnvLogicalLength(this,writer);
				}
			}
		}

        iterator = dl.listIterator();
        while (iterator.hasNext()) 
        {
            writer.print(((Descriptor) iterator.next()).getDescriptor());
        }
        
        // Only records needing output ezeconv raise the buffer size, and only upward.
        if (this.recordInfo.needsOutputEzeconv() && ((Data) this.record).getMaximumBytes() > this.maxBufferSize) 
        {
            this.maxBufferSize = ((Data) this.record).getMaximumBytes();
        }
    }

    public void recordDescriptors() throws Exception
	{
        ListIterator recordInfoIterator;
        
        recordInfoIterator = RecordInfo.getRecordInfoList().listIterator();
        while (recordInfoIterator.hasNext()) 
        {
            this.recordInfo = (RecordInfo) recordInfoIterator.next();
            // record and recordInfo are set first because recordDescriptor, recordAlias and
            // recordMaximumBytes read them.
            if (this.recordInfo.needsEzeconv()) 
            {
                this.record = this.recordInfo.getRecord();
                BufferDescriptorsTemplates.genRecordDescriptor(this,writer);
                this.writer.print(Descriptor.getTag("FF"));
            }
        }
    }

    public void recordMaximumBytes() throws Exception
	{
		this.writer.print(((Data) record).getMaximumBytes());
    }
    
    public void remoteCallLiteralDescriptors() throws Exception
	{
        ListIterator literalInfoIterator;

        literalInfoIterator = LiteralInfo.getLiteralInfoList().listIterator();
        while (literalInfoIterator.hasNext()) 
        {
            literalInfo = (LiteralInfo) literalInfoIterator.next();
            if (literalInfo.needsEzeconv()) 
            {
                // Set before the template so literalName prints this literal's variable.
                // literalDescriptor reads literalInfo.
                temporaryVariable = literalInfo.getTemporaryVariable();
                BufferDescriptorsTemplates.genRemoteCallLiteralDescriptor(this,writer);
            }
        }
    }

    public void structureAlias() throws Exception
	{

		this.writer.print(this.structureInfo.getAlias());
    }

    public void structureDescriptor() throws Exception
	{
        int maxMixedLength;
        ListIterator iterator;
        
		// Structures always allow combining; only SQL records turn it off.
		final boolean canCombine = true;
		
		ArrayList dl = new ArrayList();		
		
		boolean containsVariableOccurringItem = false;
		DataItem mainOccursItem = null;
		DataItem lastMainOccursItem = null;
		DataItem lastDataItem = null;
		ItemDescriptor lastItemDescriptor = null;

        buildDescriptorList(
        	((Data) this.structure).getTopLevelItems(),
			dl,
			containsVariableOccurringItem,
			canCombine,
			mainOccursItem,
			lastMainOccursItem,
			lastDataItem,
			lastItemDescriptor);

        /*
         * Pre-process the list of descriptors to find which descriptor
         * has the largest mixed field and then generate a single mixed field to
         * describe this largest mixed field. Note that we do not consider variable 
         * or occuring descriptors when making this optimization. 
         * 
         * The mixed descriptors are written out before any of the data item
         * descriptors.
         */
        maxMixedLength = 0;
        
        iterator = dl.listIterator();
        while (iterator.hasNext()) 
        {
            Descriptor descriptor = (Descriptor) iterator.next();
            if ((descriptor.getDescriptorType() == Descriptor.DESCRIPTOR_ITEM) &&
	            ((ItemDescriptor) descriptor).getDataType() == 4 &&
	            ((ItemDescriptor) descriptor).getBytes() > maxMixedLength)
            {
                maxMixedLength = ((ItemDescriptor) descriptor).getBytes(); 
            }
        }
        
        if ( maxMixedLength > 0 ) 
        {
            this.writer.print( Descriptor.getMixedFields( maxMixedLength ));
        }
        
        this.writer.print(Descriptor.getTag("FE"));
        BufferDescriptorsTemplates.genStructureNameDescriptor(this,writer);

        iterator = dl.listIterator();
        while (iterator.hasNext()) 
        {
            writer.print(((Descriptor) iterator.next()).getDescriptor());
        }
        
        if (this.structureInfo.needsOutputEzeconv() && ((Data) this.structure).getMaximumBytes() > this.maxBufferSize) 
        {
            this.maxBufferSize = ((Data) this.structure).getMaximumBytes();
        }
    }

    public void structureDescriptors() throws Exception
	{
        ListIterator structureInfoIterator;
        
        structureInfoIterator = StructureInfo.getStructureInfoList().listIterator();
        while (structureInfoIterator.hasNext()) 
        {
            // structure and structureInfo are set first because structureDescriptor and
            // structureAlias read them.
            this.structureInfo = (StructureInfo) structureInfoIterator.next();
            if (this.structureInfo.needsEzeconv()) 
            {
                this.structure = this.structureInfo.getStructure();
                BufferDescriptorsTemplates.genStructureDescriptor(this,writer);
                this.writer.print(Descriptor.getTag("FF"));
            }
        }
    }

}
