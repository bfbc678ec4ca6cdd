/*
 * Carries one data item to the item instantiation generator, together with its logical and
 * physical byte offsets and a stack of per-dimension byte sizes (the occurs offsets).
 * DataStructureGenerator fills one wrapper for each item and hands its offset list down to the
 * item's children.
 */
package com.ibm.etools.egl.generation.java;

import com.ibm.etools.egl.compiler.parts.DataItem;

import java.util.ArrayList;

public class DataItemWrapper
{
    private DataItem dataItem;
    /**
     * The innermost dimension is kept at index 0, because addOccursOffset inserts at the front.
     */
    private ArrayList occursOffsets;
    private int physicalOffset;
    private int logicalOffset;
    
    public DataItemWrapper()
    {
        occursOffsets = new ArrayList();
        physicalOffset = 0;
        logicalOffset = 0;
    }
    
    public void addOccursOffset( int i )
    {
        // Pushes onto the front of the list: adding 10 and then 4 gives [4, 10], and
        // firstOccursOffset then returns 4.
        occursOffsets.add( 0, new Integer( i ) );
    }
    
    public void clearOccursOffsets()
    {
        occursOffsets.clear();
    }
    
    public int firstOccursOffset()
    {
        // An empty list reports 0 instead of failing.
        if ( occursOffsets.isEmpty() )
        {
            return 0;
        }
        Integer val = (Integer)occursOffsets.get( 0 );
        return val.intValue();
    }
    
    public DataItem getDataItem()
    {
        return dataItem;
    }

    public int getLogicalOffset()
    {
        return logicalOffset;
    }

    public ArrayList getOccursOffsets()
    {
        return occursOffsets;
    }
    
    public int getPhysicalOffset()
    {
        return physicalOffset;
    }

    public void setDataItem( DataItem item )
    {
        dataItem = item;
    }

    public void setLogicalOffset( int i )
    {
        logicalOffset = i;
    }
    
    /**
     * Stores the given list itself, and getOccursOffsets returns that same list, so callers that
     * pass it on must clone it before changing it.
     */
    public void setOccursOffsets( ArrayList offsets )
    {
        occursOffsets = offsets;
    }

    public void setPhysicalOffset( int i )
    {
        physicalOffset = i;
    }

}
