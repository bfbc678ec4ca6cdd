package com.ibm.vgj.wgs;

import com.ibm.vgj.cso.CSOIntConverter;

/**
 * VGJBin4Dec is a BIN 4-byte signed decimal program Variable.
 */
public class VGJBin4Dec extends VGJNumericItem
{

    /**
     * Data cache.
     */
    private VGJBigNumber[] cache;

    /**
     * These are instance field initializers, which Java runs only after super(...) returns, so
     * getDecimals() is called once the superclass constructor has finished. For example, with a
     * divisor of 100 the bounds are 21474836 and -21474836, since division truncates toward zero.
     */
    private final long MAX_LONG_VALUE = 2147483647 / POWERS_OF_10[getDecimals()];
    /**
     * -2147483648 is a legal int literal only because the minus sign applies to it directly. The
     * minimum is one further from zero than the maximum.
     */
    private final long MIN_LONG_VALUE = -2147483648 / POWERS_OF_10[getDecimals()];

    /**
     * These per-instance bounds are built from getDecimals(), so any decimal count has one, unlike
     * the fixed table in VGJBin2Dec. At 2 decimals, moving the point left gives 21474836.47.
     */
    private final VGJBigNumber MAX_BIG_NUMBER_VALUE = new VGJBigNumber(2147483647).unsafeMoveDecimalLeft(getDecimals());
    private final VGJBigNumber MIN_BIG_NUMBER_VALUE = new VGJBigNumber(-2147483648).unsafeMoveDecimalLeft(getDecimals());


    /**
     * VGJBin4Dec constructor.
     *
     * @param iName Name of the item.  For field items, this is the simple
     *              item name.  For other items, this is the complex item name.
     * @param iApp  VGJApp object in which this item will appear
     * @param iParent Parent item
     * @param iLevel level.  For report fields, the level of the field.
     *        All other items, this is 0.
     * @param iOccurs Number of occurrances.
     * @param iOccursOffset Number of bytes between occurrences.
     * @param iPhysicalOffset physical offset, in bytes, from the beginning
     *              of the record.
     * @param iLogicalOffset logical offset, in bytes, from the beginning
     *              of the parent.
     * @param iDecimals Number of decimals in the item
     */
    public VGJBin4Dec(
            String iName,
    VGJApp iApp,
    VGJItemContainer iParent,
    int iLevel,
    int iOccurs,
    int iOccursOffset,
    int iPhysicalOffset,
    int iLogicalOffset,
    int iDecimals)
    {
        super(
                iName,
                iApp,
                iParent,
                iLevel,
                iOccurs,
                iOccursOffset,
                iPhysicalOffset,
                iLogicalOffset,
                9,
                iDecimals);

    }


    /**
     * Allocate the java data cache.
     */
    protected void allocCache()
    {
        try {
            // A cache that is allocated but never assigned reads as zero rather than null.
            int occurs = getOccurs();
            cache = new VGJBigNumber[occurs];

            // Initialize all the cache elements to zero
            for (int i = 0; i < occurs; i++) {
                cache[i] = VGJNumericItem.BIG_NUMBER_ZERO;
            }
        }
        catch (VGJResourceAccessException rae)
        {
        	// Since we are allocating the cache and not setting its contents, and we are not going to
        	// try to read from any Item before the cache is allocated, this shouldn't get thrown.
        	// Not much we can do anyway
        }
    }

    /**
     * Set item as a long.  If the value is outside the range allowed for this
     * item, it is not stored and the overflow is passed to handleUserOverflow.
     *
     * @param index  Zero based item occurrence.  Index = 0 specifies the
     *               first element, index = 1 specifies the second element,
     *               etc.
     * @param value  Value to set.
     *
     * @exception VGJInvalidIndexException Index is out of range.
     * @exception VGJResourceAccessException when value can't be stored because of resource store problems
     * @exception VGJUserOverflowException when value won't fit in the number of decimals for the item 
     */
    public void assign(int index, long value)
    throws VGJInvalidIndexException, VGJResourceAccessException, VGJUserOverflowException
    {
        checkIndex(index);
        // Check to see if the value can be stored
        if (value >= MIN_LONG_VALUE && value <= MAX_LONG_VALUE)
        {
            // With a divisor of 100, 21474836 is stored and 21474837 goes to handleUserOverflow.
            setBin4d(index, new VGJBigNumber(value));
        }
        else
        {
            // If handleUserOverflow returns, nothing is stored and the occurrence keeps its
            // previous value.
            handleUserOverflow(Long.toString(value));
        }
    }

    /**
     * Set item as a VGJBigNumber.  If the value is outside the range allowed for this
     * item, it is not stored and the overflow is passed to handleUserOverflow.
     *
     * @param index  Zero based item occurrence.  Index = 0 specifies the
     *               first element, index = 1 specifies the second element,
     *               etc.
     * @param value  Value to set.
     *
     * @exception VGJInvalidIndexException Index is out of range.
     * @exception VGJResourceAccessException when value can't be stored because of resource store problems
     * @exception VGJUserOverflowException when value won't fit in the number of decimals for the item
     */
    public void assign(int index, VGJBigNumber value)
    throws VGJInvalidIndexException, VGJResourceAccessException, VGJUserOverflowException
    {
        checkIndex(index);

        // The range test uses the result of removeExtraDecimals, not value. A null result counts
        // as overflow.
        VGJBigNumber trunc = removeExtraDecimals(value);

        // Check to make sure that the value is in range
        if (trunc != null && trunc.compareTo(MIN_BIG_NUMBER_VALUE) >= 0 && trunc.compareTo(MAX_BIG_NUMBER_VALUE) <= 0) {
            setBin4d(index, trunc);
        } else {
            // The overflow message carries the caller's value, not trunc.
            handleUserOverflow(value.toString());
        }
    }

    /**
     * Sets the element to the <code>VGJBigNumber</code> passed as a number for a
     * MATH result set 
     * 
     * @param index Zero based item occurrence.  Index = 0 specifies the
     *              first element, index = 1 specifies the second element, etc.
     * @param value Value to store
     * @exception VGJInvalidIndexException Index is out of range.
     * @exception VGJResourceAccessException if value can't be stored because of resource store problems
     * @exception VGJUserOverflowException if value can't be stored in this Item because it is out of range
     */
    public void assignMathResult(int index, VGJBigNumber value)
    throws VGJInvalidIndexException, VGJResourceAccessException, VGJUserOverflowException {
        checkIndex(index);
        // Rounding comes before the range test, so a result that only rounds into range is still
        // stored.
        value = round(value);
        // Check to make sure that the value is in range
        if (value.compareTo(MIN_BIG_NUMBER_VALUE) >= 0 && value.compareTo(MAX_BIG_NUMBER_VALUE) <= 0) {
            setBin4d(index, value);
        }
        else {
            // A math result out of range always throws here, whatever handleUserOverflow would do
            // for assign.
            throw new VGJUserOverflowException(this, getName(), String.valueOf(value));
            }
    }
    
    
    /**
     * Stores the <CODE>VGJBigNumber</CODE> passed as a number. Rounding if necessary.
     *
     * @param index Zero based item occurrence.  Index = 0 specifies the
     *              first element, index = 1 specifies the second element, etc.
     * @param value Value to store
     *
     * @exception VGJResourceAccessException if value can't be stored because of resource store problems
     * @exception VGJUserOverflowException if value won't fit in the number of decimals for the item
     */
    public void assignRounded(int index, VGJBigNumber value)
    throws VGJInvalidIndexException, VGJResourceAccessException, VGJUserOverflowException {
        // Round to the correct number of decimals
        checkIndex(index);
        // Rounding to the item's decimals happens before the range test, so a value that rounds
        // inside the bounds is stored.
        value = round(value);   

        // Check to make sure that the value is in range
        if (value.compareTo(MIN_BIG_NUMBER_VALUE) >= 0 && value.compareTo(MAX_BIG_NUMBER_VALUE) <= 0) {
            setBin4d(index, value);
        } else
        {
            // The message shows the rounded value, not the caller's.
            handleUserOverflow(value.toString());
        }
    }

    /**
     * Compare the item with a VGJBigNumber.
     *
     * @param index  Zero based item occurrence.  Index = 0 specifies the
     *               first element, index = 1 specifies the second element,
     *               etc.
     * @param value  Value to compare with.
     *
     * @return 0 if equal, less than 0 if this item is less than value,
     *         greater than 0 if this item is greater than value.
     *
     * @exception VGJInvalidIndexException Index is out of range.
     * @exception VGJResourceAccessException
     */
    public int compareTo(int index, VGJBigNumber value)
    throws VGJInvalidIndexException, VGJResourceAccessException
    {
        checkIndex(index);

        // The comparison is made on the stored VGJBigNumber at its full scale, with no conversion
        // to long.
        return getBin4d(index).compareTo(value);
    }
    /**
     * Convert the input byte array32 to another endian of another size
     * Input and output byte arrays can be the same.
     *
     * @param inData Input data to convert
     * @param inOffset offset to the data in the input data array32
     * @param outData Output buffer to fill with converted input data
     * @param outOffset Offset in output buffer to store converted data
     * @param byteOrder desired order bytes are to be in (either VGJApp.BIGENDIAN or VGJApp.LITTLEENDIAN)
     */
    protected void convert(byte[] inData, int inOffset, byte[] outData, int outOffset, int byteOrder)
    {
        // Ensure determinate results from overlapping gets and sets
        if (inData == outData && Math.abs(inOffset - outOffset) < 4)
        {
            // Reversing the bytes in place would read bytes that were already overwritten. With
            // inOffset equal to outOffset, the first write replaces inData[inOffset], which the
            // last write still needs. Copying the four input bytes first makes the result
            // independent of overlap. Offsets 4 or more apart cannot overlap for a 4-byte field.
            byte[] newInData = new byte[4];
            System.arraycopy(inData, inOffset, newInData, 0, 4);
            inData = newInData;
            inOffset = 0;
        }
        if (byteOrder == 0)
        {
            //Assume little endian byte array32
            // Convert from little to big endian.  Swap digit 0 and 3 and 1 and 2
            // Swap digit 0 and 3
            outData[outOffset] = inData[inOffset + 3];

            // Swap digit 1 and 2
            outData[outOffset + 1] = inData[inOffset + 2];

            outData[outOffset + 2] = inData[inOffset + 1];

            // For example, input bytes 01 02 03 04 come out as 04 03 02 01.
            outData[outOffset + 3] = inData[inOffset];
        }
        else
        {
            //Assume big endian byte array32
            // Convert to little endian.
            outData[outOffset] = inData[inOffset];
            outData[outOffset + 1] = inData[inOffset + 1];
            outData[outOffset + 2] = inData[inOffset + 2];
            outData[outOffset + 3] = inData[inOffset + 3];
        }
    }

    /**
     * Release the java data cache.
     */
    protected void freeCache()
    {
        // After this, any cache-path read or write fails with NullPointerException until
        // allocCache runs again.
        cache = null;
    }

    /**
     * Get attributes of item.
     *
     * @return Attributes of item.
     */
    public String getAttributes()
    {
        // For example, if getLength() is 9 and getDecimals() is 2, the result is "BIN (9,2)".
        return new StringBuffer()
        .append("BIN (").append(getLength()).append(",")
        .append(getDecimals()).append(")")
        .toString();
    }

    /**
     * Get BIN 4-byte signed decimal program Variable.
     *
     * @param index  Zero based item occurrence.  Index = 0 specifies the
     *               first element, index = 1 specifies the second element,
     *               etc.
     *
     * @return Value of this item
     *
     * @exception VGJResourceAccessException
     */
    private VGJBigNumber getBin4d(int index)
    throws VGJResourceAccessException
    {
        // The cache and the group data are separate stores, and usesCache() alone picks which one
        // is used. Reads and writes must take the same branch.
        if (usesCache())
        {
            return cache[index];
        }
        else
        {
            // No cache.  Get value from the application's data.
            // Make sure group data is set before doing a get
            if (internalData == null) {
                setupInternalData();
            }
            // The group data holds the raw int. The decimal count is applied only when it is
            // wrapped in a VGJBigNumber.
            int shiftedValue = internalData.readInt(getOffset(index));
            return new VGJBigNumber((long)shiftedValue, getDecimals());
        }
    }

    /**
     * Get CSO type for this item's Java type
     */
    public byte getCSOType(){
        return 1;
    }

    /**
     * Get the number of bytes required to store the actual data (on the Host)
     * that is represented by this program variable. This amount will 
     * differ from getLength() for SYSBIN* and INTBYHW* Items.
     */
    public int getLengthInBytes(){
        // setElementFromBytes copies exactly this many bytes, and setEmpty zero-fills this many
        // per occurrence.
        return 4;
    }

    /**
     * Returns type of item.
     *
     * @return Type of item, one of the following:<BR>
     *  <CODE>VGJItem.ITEM_TYPE_ARRAY32</CODE><BR>
     *  <CODE>VGJItem.ITEM_TYPE_BIN2D</CODE><BR>
     *  <CODE>VGJItem.ITEM_TYPE_BIN2I</CODE><BR>
     *  <CODE>VGJItem.ITEM_TYPE_BIN4D</CODE><BR>
     *  <CODE>VGJItem.ITEM_TYPE_BIN4I</CODE><BR>
     *  <CODE>VGJItem.ITEM_TYPE_BOOLEAN</CODE><BR>
     *  <CODE>VGJItem.ITEM_TYPE_COMPLEX</CODE><BR>
     *  <CODE>VGJItem.ITEM_TYPE_DATE</CODE><BR>
     *  <CODE>VGJItem.ITEM_TYPE_DBCS</CODE><BR>
     *  <CODE>VGJItem.ITEM_TYPE_DECIMAL</CODE><BR>
     *  <CODE>VGJItem.ITEM_TYPE_FLOAT</CODE><BR>
     *  <CODE>VGJItem.ITEM_TYPE_INT_BY_HW</CODE><BR>
     *  <CODE>VGJItem.ITEM_TYPE_NUM</CODE><BR>
     *  <CODE>VGJItem.ITEM_TYPE_REPORT_LANGUAGE</CODE><BR>
     *  <CODE>VGJItem.ITEM_TYPE_SYS_BIN</CODE><BR>
     *  <CODE>VGJItem.ITEM_TYPE_TIME</CODE><BR>
     *  <CODE>VGJItem.ITEM_TYPE_TIMESTAMP</CODE><BR>
     *  <CODE>VGJItem.ITEM_TYPE_XL</CODE>
     */
    public int getType()
    {
        return 13;
    }

    /**
     * Get item as an int.
     *
     * @param index  Zero based item occurrence.  Index = 0 specifies the
     *               first element, index = 1 specifies the second element,
     *               etc.
     *
     * @return Value of this item, as an int.
     *
     * @exception VGJInvalidIndexException Index is out of range.
     * @exception VGJResourceAccessException
     */
    public int intValue(int index)
    throws VGJInvalidIndexException, VGJResourceAccessException
    {
        checkIndex(index);
        // Guaranteed that the int will have only an integer portion in newValue
        return (int) getBin4d(index).longValue();
    }

    /**
     * Get item as a long.
     *
     * @param index  Zero based item occurrence.  Index = 0 specifies the
     *               first element, index = 1 specifies the second element,
     *               etc.
     *
     * @return Value of this item, as a long.
     *
     * @exception VGJInvalidIndexException Index is out of range.
     * @exception VGJResourceAccessException
     */
    public long longValue(int index)
    throws VGJInvalidIndexException, VGJResourceAccessException
    {
        checkIndex(index);
        // Guaranteed that the long will have only an integer portion in newValue
        return getBin4d(index).longValue();
    }

    /**
     * Sets the element for this item to the <code>VGJBigNumber</code> passed 
     * 
     * @param index Zero based item occurrence.  Index = 0 specifies the
     *              first element, index = 1 specifies the second element, etc.
     * @param newValue Value to store
     * 
     * @exception VGJResourceAccessException exception setting the value
     */
    private void setBin4d(int index, VGJBigNumber newValue)
    throws VGJResourceAccessException
    {
        if (usesCache())
        {
            cache[index] = newValue;
        }
        else
        {
            // No cache.  Set value into the application's data.
            // Multiply newValue by 10 to the power of decimals
            VGJBigNumber shiftedValue = newValue.unsafeMoveDecimalRight(getDecimals()); 
            // Guaranteed that the int will have only an integer portion in newValue
            int valueToStore = (int) shiftedValue.longValue();

            // Make sure group data is set before doing a set
            if (internalData == null) {
                setupInternalData();
            }

            // The cast to int keeps only the low 32 bits, so every caller range-checks the value
            // before calling.
            internalData.writeInt(getOffset(index),valueToStore); 
        }

        // This is called on both branches and only after the new value is in place.
        itemChanged(index);
    }   
    /**
     * Set an element of this item from the byte array32  passed. Assumes that
     * the bytes are already stored in the proper endian for use on this  
     * machine.
     *
     * @param index  Zero based item occurrence.  Index = 0 specifies the
     *               first element, index = 1 specifies the second element,
     *               etc.
     * @param data Array32 of bytes from which to take the data for the item
     * @param offset  starting offset within the proc array32 byte array32
     *
     * @exception VGJInvalidIndexException if the specified item index was invalid
     * @exception VGJResourceAccessException when value can't be stored because of resource store problems
     */

    public void setElementFromBytes(int index, byte[] data, int offset)
    throws VGJInvalidIndexException, VGJResourceAccessException{

        checkIndex(index);
        if (usesCache()) {      
            int tempint;
            // Only the top byte is left unmasked, so its sign becomes the sign of the int. The
            // lower three bytes are masked so that sign extension from a negative byte cannot set
            // higher bits. Bytes FF FF FF FE give -2, and bytes 00 00 01 00 give 256.
            final int mask = 0xFF;
            // Assemble the four bytes, most significant first, into an int
            tempint = (data[offset]<<24) |
            ((data[offset+1] & mask)<<16) |
            ((data[offset+2] & mask)<<8) |
            ((data[offset+3] & mask));
            // Assign the new value into the cache
            cache[index] = new VGJBigNumber((long)tempint, getDecimals());
        } else {
            // Make sure group data is set before doing a set
            if (internalData == null) {
                // Uncached, the four bytes are copied as given, with no reordering.
                setupInternalData();
            }
            // Let the internalData take care of it
            internalData.setBytes(getOffset(index), data, offset, getLengthInBytes());
        }
        itemChanged(index);
    }   
    /**
     * Set all occurrences of this item to an empty (zero-filled) state. Empty
     * state is the state not initially set by VSF or did not get written to
     * by a program.
     *
     * @exception VGJResourceAccessException exception setting empty
     */
    public void setEmpty()
    throws VGJResourceAccessException{
        int occurs = getOccurs();
        if (usesCache()) {
            // Set the cache to zero
            for (int index = 0; index < occurs; index++) {
                // This is the same value allocCache starts with, so an emptied cached item reads
                // like a fresh one.
                cache[index] = VGJNumericItem.BIG_NUMBER_ZERO; 
                itemChanged(index);
            }
        } else {
            // Use setElementFromBytes to set all the occurrences to zero
            byte[] zeros = new byte[getLengthInBytes()];
            // Java zero-fills the new array, so each occurrence gets four zero bytes, which is 0
            // at any decimal count. setElementFromBytes calls itemChanged for each occurrence.
            for (int index = 0; index < occurs; index++) {
                try {
                    setElementFromBytes(index, zeros, 0);
                }catch (VGJInvalidIndexException iix){
                    // Should never get here because will always be between valid
                    // range of indexes because of: for (int index=0; index < occurs;...)
                }
            }
        }
    }
    /**
     * Get this item as a byte array32. Assumes host data as big endian; result is
     * in the native endian of the running system.
     *
     * @param index  Zero based item occurrence.  Index = 0 specifies the
     *               first element, index = 1 specifies the second element,
     *               etc.
     *
     * @return Byte array32 representing the value of this item.
     *
     * @exception VGJInvalidIndexException Index is out of range.
     * @exception VGJResourceAccessException  exception getting group data
     */
    protected byte[] toByteArray(int index)
    throws VGJInvalidIndexException, VGJResourceAccessException {

        checkIndex(index);

        if (usesCache())
        {
            // Get the <code>VGJBigNumber</code> value from the cache.
            VGJBigNumber value = cache[index];        
            // Shift the decimal to the right and return the byte array32
            // From an llong value, I only need the bottom 4 bytes
            value = value.unsafeMoveDecimalRight(getDecimals());
            // The cached value is shifted back to the raw integer and cut to an int. The bytes
            // therefore come from the same integer setBin4d would write uncached.
            return CSOIntConverter.get4Bytes(
                (int)value.longValue(), 3);
        }
        else
        {
            // Item does not use cache.  Return the byte array32 from the
            // application's group data.  In this case, I can assume that there has been a
            // a set into this database so there is something in the group data
            // data given to me form the Host is already in the correct endian format
            return getGroupData(index);
        }
    }

    /**
     * Get item as a string.
     *
     * @param index  Zero based item occurrence.  Index = 0 specifies the
     *               first element, index = 1 specifies the second element,
     *               etc.
     *
     * @return Value of this item, as a string.
     *
     * @exception VGJInvalidIndexException Index is out of range.
     * @exception VGJResourceAccessException
     */
    public String toString(int index)
    throws VGJInvalidIndexException, VGJResourceAccessException
    {
        checkIndex(index);
        // Get the <code>VGJBigNumber</code> version of the number
        // to use the lossless conversion from VGJBigNumber to String
        return getBin4d(index).toString();
    }
    /**
     * Get item as a VGJBigNumber.
     *
     * @param index  Zero based item occurrence.  Index = 0 specifies the
     *               first element, index = 1 specifies the second element,
     *               etc.
     *
     * @return Value of this item, as a <CODE>VGJBigNumber</CODE>.
     *
     * @exception VGJInvalidIndexException Index is out of range.
     * @exception VGJResourceAccessException
     */
    public VGJBigNumber toVGJBigNumber(int index)
    throws VGJInvalidIndexException, VGJResourceAccessException
    {
        checkIndex(index);
        // In the cached case, this is the very instance held in cache.
        return getBin4d(index);
    }

    /**
     * Determine if a long is within the range of values that can be assigned to this Item.
     * 
     * @param value The value to check
     * 
     * @return <code>true</code> if the passed in value would fit in this Item
     */
    public boolean validForAssignment(long value) {
        // These are the same bounds as assign(int, long), so true means that assign stores the
        // value for any valid index.
        return (value >= MIN_LONG_VALUE && value <= MAX_LONG_VALUE);
    }

    /**
     * Determine if a <CODE>VGJBigNumber</CODE> is within the range of values that can be assigned 
     * to this Item.
     * 
     * @param value The value to check
     * 
     * @return <code>true</code> if the passed in value would fit in this Item
     */
    public boolean validForAssignment(VGJBigNumber value) {
        // Check to see if the Item can be successfully set with the passed in value
        return (value.compareTo(MIN_BIG_NUMBER_VALUE) >= 0 && value.compareTo(MAX_BIG_NUMBER_VALUE) <= 0);
    }
}
