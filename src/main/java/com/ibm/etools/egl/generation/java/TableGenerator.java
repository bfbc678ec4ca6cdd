/*
 * Generates the Java class for a table part. perform opens one output file per table class, skips
 * a class already generated, and runs genTable. The interface methods print column aliases, column
 * count, row length, content name, the type-specific superclass and methods, and item
 * instantiations. They use the dataStructure, context and out fields that perform sets before
 * calling genTable.
 */
package com.ibm.etools.egl.generation.java;

import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.Table;
import com.ibm.etools.egl.generation.java.info.DataItemInfo;
import com.ibm.etools.egl.generation.java.info.DataStructureInfo;
import com.ibm.etools.egl.generation.java.templates.TableTemplates;

public class TableGenerator extends DataStructureGenerator implements
	TableTemplates.Interface {
    
    public void firstColumn() throws Exception {
	// Reads the alias of the first top-level item, so the table needs at least one top-level item
	// or the index throws.
	DataItemInfo itemInfo = (DataItemInfo) context.getInfo(((Table) dataStructure).getTopLevelItems()[0]);
	out.print(itemInfo.getAlias());
    }

    /**
     * When calculating the physical offset, use only the member and
     * shared single items; all other items add nothing.
     * @param item Data item
     * @param itemInfo Data info
     * @return number of bytes by which the physical offset will be incremented
     * @throws Exception 
     */
    public int incrementPhysicalOffset(DataItem item, DataItemInfo itemInfo) throws Exception {
    	int increment = 0;
     	if (itemInfo.getLevelId() == "MEMBER") {
     		increment = ((Data) item).getBytes();
     	} else
     	if (itemInfo.getLevelId() == "SHARED_SINGLE") {
     		increment = ((Data) item).getBytes();
     	} 
     	return increment;
    }

    /**
     * Walks the items depth first and creates one wrapper per item, whose logical and physical
     * offsets both start at physicalOffset. Children start at their parent's offset, while each
     * sibling follows all occurrences of the one before it.
     */
    public void instantiateItems(DataItem[] items, int physicalOffset) throws Exception {
    	setRedefinedLevelIds();
    	// Level ids are set before tableSize, which reads each item's level id through
    	// incrementPhysicalOffset. The size is computed once per call, including each recursive
    	// call, and given to every wrapper at that level.
    	int tableSize = tableSize();
        for (int i = 0; i < items.length; i++) {
    	    DataItemWrapper dataItemWrapper = new DataItemWrapper();
    	    dataItemWrapper.setDataItem(items[i]);
    	    dataItemWrapper.setLogicalOffset(physicalOffset);
    	    dataItemWrapper.setPhysicalOffset(physicalOffset);
            
            // advance the physical offset past all occurrences of this item
    		physicalOffset += items[i].getOccurs() * ((Data) items[i]).getBytes();
			dataItemWrapper.addOccursOffset(tableSize);
    	    
            invokeItemInstantiationGenerator(dataItemWrapper);
    		DataItem[] childItems = ((Data) items[i]).getTopLevelItems();
    		if (childItems.length > 0) {
    			// The local physicalOffset has already moved past this item, so the children take
    			// the wrapper's offset, which is the parent's start.
    			instantiateItems(childItems,dataItemWrapper.getPhysicalOffset());
    		}
        }
    }

    public void itemInstantiations() throws Exception {
        instantiateItems(((Data) dataStructure).getTopLevelItems(),0);
    }

    public void keepAfterUse() throws Exception {
	    Table table = (Table) dataStructure;
	    if (table.isKeepAfterUse()) {
	       TableTemplates.genKeepAfterUse(this, out);
	    } else {
	       TableTemplates.genNoKeepAfterUse(this, out);
	    }
    }

	public void numColumns() throws Exception {
		// Counts every item, nested ones included, not only top-level items.
		out.print(Integer.toString(((Data) dataStructure).getAllItems().length));
	}

    public void otherMethods() throws Exception {
        Table table = (Table) dataStructure;
        // Table types 1 to 4 each add one method; any other type adds none.
        switch (table.getTableType()) {
	        case 1:
	        	  TableTemplates.genMatchValidMethod(this, out);
	        	  break;
	        case 2:
	        	  TableTemplates.genMatchInvalidMethod(this, out);
	        	  break;
	        case 3:
	        	  TableTemplates.genRangeMatchValidMethod(this, out);
	        	  break;
	        case 4:
	        	  TableTemplates.genMessageMethod(this, out);
        }
    }

    public void perform(Object target, Object newContext) throws Exception {
        dataStructure = (Table) target;
        context = (Context) newContext;
        dataStructureInfo = (DataStructureInfo) context.getInfo(dataStructure);
        String fileName = dataStructureInfo.getClassName() + ".java";

        // If this part has already been generated, do not try to regenerate it.
        if (context.getGeneratedFiles().contains(fileName)) {
    	    return;
        }

        // The caller's writer is restored after this file is closed, even if genTable throws; the
        // file then stays listed as generated.
        TabbedWriter previousOut = context.getWriter();

        out = CommonUtilities.createTabbedWriter(fileName, context.getOptions());
        // The context's writer points at the new file while genTable runs.
        context.setWriter(out);
        context.addGeneratedFile(fileName);

        try {
            TableTemplates.genTable(this, out);
        } finally {
            // The nested finally restores the previous writer even if closing the file throws.
            try {
                CommonUtilities.closeTabbedWriter(out, context.getOptions());
            } finally {
                context.setWriter(previousOut);
            }
        }
    }

    public void rowLength() throws Exception {
		DataItem[] data = ((Table) dataStructure).getTopLevelItems();
		int rowLength = 0;
		// Sums the bytes of top-level items only, with no occurs factor: columns of 4 and 10 bytes
		// give 14.
		for (int i = 0; i < data.length; i++) {
		    rowLength += ((Data) data[i]).getBytes();
		}
		out.print(Integer.toString(rowLength));
    }

    public void secondColumn() throws Exception {
        DataItemInfo itemInfo = (DataItemInfo) context.getInfo(((Table) dataStructure).getTopLevelItems()[1]);
        out.print(itemInfo.getAlias());
    }
        
    /**
     * Totals incrementPhysicalOffset over every item, so only items it counts add anything; two
     * counted items of 8 bytes each give 16.
     */
    public int tableSize() throws Exception {
    	int tabSize = 0;
    	DataItem[] items = ((Table) dataStructure).getAllItems();
    	for (int i = 0; i < items.length; i++) {
    	    DataItemInfo itemInfo = (DataItemInfo) context.getInfo(items[i]);
    		tabSize += incrementPhysicalOffset(items[i],itemInfo);
        }
    	return tabSize;
    }

    public void contentName() throws Exception {
    	// Prints the content name inside double quotes, so ABC is written as "ABC" with the quotes
    	// included.
    	out.print('"' + dataStructureInfo.getContentName() + '"');
    }

    public void tableTypeName() throws Exception {
        // The superclass follows the table type, as otherMethods does.
        switch (((Table) dataStructure).getTableType()) {
	        case 1:
	        	  TableTemplates.genMatchValidTableTypeName(this, out);
	        	  break;
	        case 2:
	        	  TableTemplates.genMatchInvalidTableTypeName(this, out);
	        	  break;
	        case 3:
	        	  TableTemplates.genRangeMatchValidTableTypeName(this, out);
	        	  break;
	        case 4:
	        	  TableTemplates.genMessageTableTypeName(this, out);
	        	  break;
	        // Unlike otherMethods, any other type value still gets a superclass name.
	        default:
	        	  TableTemplates.genUnspecifiedTableTypeName(this, out);
        }
    }
}
