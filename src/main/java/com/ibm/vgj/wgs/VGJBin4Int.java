package com.ibm.vgj.wgs;

import com.ibm.vgj.cso.CSOIntConverter;

/**
	VGJBin4Int is the class that WGSAgents use to represent
	4-byte (32-bit) binary integer items in their data.
*/

public class VGJBin4Int extends VGJNumericItem
{

    /**
        Cached data.
    */
    private int cache[];

    /**
        VGJBin4Int constructor
        @param iName String with the name of this item
        @param iApp A value of type VGJApp
        @param iParent A value of type VGJItemContainer representing
        this item's parent
        @param iLevel An int specifying the level in the hierarchy
        @param iOccurs int representing the maxiumum number of
        OCCURrences allowed.
        @param iOccursOffset int representing the offset to the
        array of occurrences.
        @param iPhysicalOffset int representing the offset to this
        item in physical data (for root agents).
        @param iLogicalOffset int representing the offset to this
        item in logical data.
    */
    public VGJBin4Int(String iName, VGJApp iApp,
                      VGJItemContainer iParent,
                      int iLevel, int iOccurs, int iOccursOffset,
                      int iPhysicalOffset, int iLogicalOffset)
    {
        // The fields of this class are initialised only after this call returns, so allocCache
        // must not be run from inside this constructor.
        super(iName, iApp, iParent,
                iLevel, iOccurs, iOccursOffset,
                iPhysicalOffset, iLogicalOffset,
                9,
                0); // No decimals
    }
    /**
        Allocates cached data.
    */
    protected void allocCache()
    {
        try
        {
            // One slot per occurrence, all zero as Java fills new int arrays. If getOccurs throws,
            // cache keeps its previous value.
            cache = new int[getOccurs()];
        }
        catch (VGJResourceAccessException rae)
        {
            // Can't happen
        }
    }
    /**
        Assigns the value to the indexed occurrence
        of this item.
        @param index an int representing the index
        of the item to assign
        @param value A long to assign to this item
        @exception VGJInvalidIndexException if the
        specified index is invalid.
        @exception VGJResourceAccessException if the
        resource is not accessible (if we are using
        cached data).
        @exception VGJUserOverflowException if the
        value is too big to be stored in this item.
    */
    public void assign(int index, long value)
    throws VGJInvalidIndexException,
           VGJResourceAccessException,
           VGJUserOverflowException
    {
        // The index is checked before the range test, so a bad index is reported even when the
        // value would also overflow.
        checkIndex(index);

        // A long outside -2147483648..2147483647 cannot be narrowed without losing high bits. For
        // example, 2147483648 cast to int gives -2147483648.
        if ((value < Integer.MIN_VALUE)
                || (value > Integer.MAX_VALUE))
        {
            // Out-of-range values never reach storage. What happens next is left to
            // handleUserOverflow, unlike assignMathResult, which always throws.
            handleUserOverflow(Long.toString(value));
        }
        else
        {
            setBin4i(index, (int) value);
        }
    }
    /**
        Assigns the value to the indexed occurrence
        of this item.
        @param index an int representing the index
        of the item to assign
        @param value A VGJBigNumber to assign to this item
        @exception VGJInvalidIndexException if the
        specified index is invalid.
        @exception VGJResourceAccessException if the
        resource is not accessible (if we are using
        cached data).
        @exception VGJUserOverflowException if the
        value is too big to be stored in this item.
    */
    public void assign(int index, VGJBigNumber value)
    throws VGJInvalidIndexException,
           VGJResourceAccessException,
           VGJUserOverflowException
    {
        checkIndex(index);

        // The range test uses the long form of the number, and no rounding is done here, unlike in
        // assignRounded.
        long val = value.longValue();
        if ((val < Integer.MIN_VALUE)
                || (val > Integer.MAX_VALUE))
        {
            handleUserOverflow(Long.toString(val));
        }
        else
        {
            setBin4i(index, (int) val);
        }
    }
    /**
        Assigns the rounded result of a math operation
        to the indexed occurrence of this item.
        @param index an int representing the index
        of the item to assign
        @param value A double to assign to this item
        @exception VGJInvalidIndexException if the
        specified index is invalid.
        @exception VGJResourceAccessException if the
        resource is not accessible (if we are using
        cached data).
        @exception VGJUserOverflowException if the
        value is too big to be stored in this item
        or is not a number.
    */
    public void assignMathResult(int index, double value)
    throws VGJInvalidIndexException,
           VGJResourceAccessException,
           VGJUserOverflowException
    {
        checkIndex(index);

        // Math.round rounds halves toward positive infinity, so 2.5 gives 3 and -2.5 gives -2.
        // Infinities become Long.MAX_VALUE or Long.MIN_VALUE and so fail the range test.
        long val = Math.round(value);
        // Math.round(NaN) returns 0, which would pass the range test, so NaN has to be rejected by
        // its own test.
        if ((val < Integer.MIN_VALUE)
                || (val > Integer.MAX_VALUE)
                || (Double.isNaN(value)))
        {
            // This always throws, whatever handleUserOverflow would do, and the message shows the
            // unrounded double.
            throw new
            VGJUserOverflowException(this, getName(), Double.toString(value));
        }

        setBin4i(index, (int) val);
    }
    /**
        Assigns the rounded result of a math operation
        to the indexed occurrence of this item.
        @param index an int representing the index
        of the item to assign
        @param value A VGJBigNumber to assign to this item
        @exception VGJInvalidIndexException if the
        specified index is invalid.
        @exception VGJResourceAccessException if the
        resource is not accessible (if we are using
        cached data).
        @exception VGJUserOverflowException if the
        value is too big to be stored in this item.
    */
    public void assignMathResult(int index, VGJBigNumber value)
    throws VGJInvalidIndexException,
           VGJResourceAccessException,
           VGJUserOverflowException
    {
        checkIndex(index);

        // Rounding comes before the range test, so the test sees the value that will be stored.
        value = round(value);

        long val = value.longValue();
        if ((val < Integer.MIN_VALUE)
                || (val > Integer.MAX_VALUE))
        {
            // This always throws rather than calling handleUserOverflow. The message shows the
            // rounded value.
            throw new
            VGJUserOverflowException(this, getName(), Long.toString(val));
        }

        setBin4i(index, (int) val);
    }
    /**
        Assigns the value to the indexed occurrence
        of this item.  "Rounding" occurs,
        so the result may not be the same as simply
        assigning the value.
        @param index an int representing the index
        of the item to assign
        @param value A VGJBigNumber to assign to this item
        @exception VGJInvalidIndexException if the
        specified index is invalid.
        @exception VGJResourceAccessException if the
        resource is not accessible (if we are using
        cached data).
        @exception VGJUserOverflowException if the
        value is too big to be stored in this item.
    */
    public void assignRounded(int index, VGJBigNumber value)
    throws VGJInvalidIndexException,
           VGJResourceAccessException,
           VGJUserOverflowException
    {
        checkIndex(index);

        // Same steps as assign(int, VGJBigNumber), except that the value is rounded before the
        // range test.
        value = round(value);

        long val = value.longValue();
        if ((val < Integer.MIN_VALUE)
                || (val > Integer.MAX_VALUE))
        {
            handleUserOverflow(Long.toString(val));
        }
        else
        {
            setBin4i(index, (int) val);
        }
    }
    /**
        Compares the value of the indexed occurrence
        of this item to the value of the specified long.
        @param index an int representing the index
        of the item to assign
        @param value A long to compare to this item
        @return int representing whether the value
        of the item is less than, equal to, or
        greater than the specified long.
        @exception VGJInvalidIndexException if the
        specified index is invalid.
        @exception VGJResourceAccessException if the
        resource is not accessible (if we are using
        cached data).
    */
    public int compareTo(int index, long value)
    throws VGJInvalidIndexException,
           VGJResourceAccessException
    {
        checkIndex(index);

        // The int is widened to long and compared directly, so no difference is computed that
        // could wrap in int or long arithmetic.
        return Long.compare(getBin4i(index), value);
    }
    /**
        Compares the value of the indexed occurrence
        of this item to the value of the specified
        VGJBigNumber.
        @param index an int representing the index
        of the item to assign
        @param value A VGJBigNumber to compare to this item
        @return int representing whether the value
        of the item is less than, equal to, or
        greater than the specified VGJBigNumber.
        @exception VGJInvalidIndexException if the
        specified index is invalid.
        @exception VGJResourceAccessException if the
        resource is not accessible (if we are using
        cached data).
    */
    public int compareTo(int index, VGJBigNumber value)
    throws VGJInvalidIndexException,
           VGJResourceAccessException
    {
        checkIndex(index);

        // The stored int is wrapped so that VGJBigNumber does the comparison, which lets a
        // VGJBigNumber with a fraction be compared.
        VGJBigNumber number = new VGJBigNumber(getBin4i(index));
        return number.compareTo(value);
    }
    /**
        This method converts bytes between Host and Edit
        forms.
        @param inData a byte array to convert.
        @param inOffset the offset into inData
        @param outData a byte array to place the
        converted data into
        @param outOffset the offset into outData
        @param byteOrder one of
        <ul>
        <li>VGJItem.LITTLE_END</li>
        <li>VGJItem.BIG_SWAP</li>
        <li>VGJItem.FROM_HILO</li>
        <li>VGJItem.FROM_LOHI</li>
        <li>VGJItem.BYTE_ORDER_IGNORE</li>
        </ul>
        which are described in the Javadoc for
        {@link com.ibm.vgj.wgs.VGJItem}.
    */
    protected void convert(byte[] inData, int inOffset,
                           byte[] outData, int outOffset, int byteOrder)
    {
        // When source and target share an array and overlap, the four input bytes are first copied
        // aside. Otherwise, reversing in place with equal offsets would write byte 0 from byte 3
        // and then read the already overwritten byte 0 when writing byte 3.
        if (inData == outData)
            if (Math.abs(inOffset - outOffset) < 4)
            {
                byte newInData[] = new byte[4];
                System.arraycopy(inData, inOffset, newInData, 0, 4);
                inData = newInData;
                inOffset = 0;
            }

        // Byte order 0 reverses the bytes
        if (byteOrder == 0)
        {
            outData[outOffset] = inData[inOffset + 3];
            outData[outOffset + 1] = inData[inOffset + 2];
            outData[outOffset + 2] = inData[inOffset + 1];
            outData[outOffset + 3] = inData[inOffset];
        }
        else
        {
            // Every byte order other than 0 copies the four bytes unchanged.
            outData[outOffset] = inData[inOffset];
            outData[outOffset + 1] = inData[inOffset + 1];
            outData[outOffset + 2] = inData[inOffset + 2];
            outData[outOffset + 3] = inData[inOffset + 3];
        }
    }
    /**
        Returns the value of the indexed occurrence
        of this item as a double.
        @param index an int representing the index
        of the occurrence
        @return double representing the value of the
        indexed occurrence of this item.
        @exception VGJInvalidIndexException if the specified
        index is invalid.
        @exception VGJResourceAccessException if the resource
        is not accessible (if we are using cached data).
    */
    public double doubleValue(int index)
    throws VGJInvalidIndexException,
           VGJResourceAccessException
    {
        checkIndex(index);

        // Widening an int to double is exact for every int value.
        return getBin4i(index);
    }
    /**
        Frees cached data.
    */
    protected void freeCache()
    {
        cache = null;
    }
    /**
        This is used by the VisualGen debugger.
        @return String representing the item's attributes.
    */
    public String getAttributes()
    {
        // This gives, for example, "BIN (n)" where n is getLength(). There is no decimals part,
        // unlike the decimal items.
        return
            new StringBuffer().
            append("BIN (").append(getLength()).append(")").toString();
    }
    /**
        This is not a public method.
        @param index int representing the index of the item.
        @return int containing the value of the indexed
        occurrence.
        @exception VGJResourceAccessException if the
        resource is not accessible (if we are using
        cached data).
    */
    private int getBin4i(int index)
    throws VGJResourceAccessException
    {
        // No index check is made here, so callers must validate the index first. In cache mode the
        // index selects the array slot directly, with no byte offset.
        if (usesCache())
            return cache[index];
        else
        {
            // Backing storage is set up lazily on the first read or write.
            if (internalData == null)
                setupInternalData();

            // getOffset turns the occurrence index into the byte position of that occurrence.
            return internalData.readInt(getOffset(index));
        }
    }
    /**
     *  This method returns the CSO type associated
     *  with this item.
     *
     *  @return  the CSO type of this item.
     */
    public byte getCSOType()
    {
        return 1;
    }
    /**
        @return int representing the length of this item.
    */
    public int getLengthInBytes()
    {
        // Four bytes, matching the four-byte buffers in convert and setEmpty.
        return 4;
    }
    /**
        @return int representing the type of this
        item.
    */
    public int getType()
    {
        return 12;
    }
    /**
        Returns an Object containing the value at
        the indexed occurrence.
        @param index an int representing the index
        of the item.
        @return Object which is an Integer containing the
        requested value.
        @exception VGJInvalidIndexException if the specified
        index is invalid.
        @exception VGJResourceAccessException if the resource
        is not accessible (if we are using cached data).
    */
    public Object getValue(int index)
    throws VGJInvalidIndexException,
           VGJResourceAccessException
    {
        // This goes through intValue, so the index is checked here too.
        return new Integer(intValue(index));
    }
    /**
        Returns the value of the item as an int.
        @param index an int representing the index
        of the occurrence
        @return int representing the value of the item
        @exception VGJInvalidIndexException if the specified
        index is invalid.
        @exception VGJResourceAccessException if the resource
        is not accessible (if we are using cached data).
    */
    public int intValue(int index)
    throws VGJInvalidIndexException,
           VGJResourceAccessException
    {
        checkIndex(index);

        return getBin4i(index);
    }
    /**
        Returns the value of the item as a long.
        @param index an int representing the index
        of the occurrence
        @return long representing the value of the item
        @exception VGJInvalidIndexException if the specified
        index is invalid.
        @exception VGJResourceAccessException if the resource
        is not accessible (if we are using cached data).
    */
    public long longValue(int index)
    throws VGJInvalidIndexException,
           VGJResourceAccessException
    {
        checkIndex(index);

        return getBin4i(index);
    }
    /**
        This is not a public method.
        @param index int representing the index of the
        item to assign
        @param value int to place in this item
        @exception VGJResourceAccessException if the resource
        is not accessible (if we are using cached data).
    */
    private void setBin4i(int index, int value)
    throws VGJResourceAccessException
    {
        // Exactly one of the two stores is written, the cache array or the backing bytes, never
        // both.
        if (usesCache())
            cache[index] = value;
        else
        {
            if (internalData == null)
                setupInternalData();

            internalData.writeInt(getOffset(index), value);
        }
        // Called on both paths, so change notification does not depend on the storage mode.
        itemChanged(index);
    }
    /**
        Sets the value of the indexed occurrence of this
        item.
        @param index an int representing the index of the
        item to set
        @param data a byte array in CSO or Edit form
        @param offset an offset into data
        @exception VGJInvalidIndexException if the specified
        index is invalid.
        @exception VGJResourceAccessException if the resource
        is not accessible (if we are using cached data).
    */
    public void setElementFromBytes(int index, byte[] data, int offset)
    throws VGJInvalidIndexException,
           VGJResourceAccessException
    {
        checkIndex(index);

        // The cached path decodes the bytes big-endian, most significant first: 00 00 01 02 gives
        // 258. The other path copies the raw bytes as they are.
        if (usesCache())
        {
            // Bytes 1 to 3 are masked because a negative byte sign-extends: (byte)0xFF is -1, and
            // -1 & 0xff is 255. Byte 0 needs no mask because shifting it left by 24 pushes the
            // extended bits out.
            int mask = 0x000000ff;
            int value =
                (data[offset] << 24) |
                ((data[offset + 1] & mask) << 16) |
                ((data[offset + 2] & mask) << 8) |
                (data[offset + 3] & mask);
            cache[index] = value;
        }
        else
        {
            if (internalData == null)
                setupInternalData();

            // Copies exactly getLengthInBytes() bytes from data, starting at offset.
            internalData.setBytes(getOffset(index), data,
                                  offset, getLengthInBytes());
        }

        itemChanged(index);
    }
    /**
        Sets this item's value to the value
        representing 0.
        @exception VGJResourceAccessException if the resource
        is not accessible (if we are using cached data).
    */
    public void setEmpty()
    throws VGJResourceAccessException
    {
        // Clears every occurrence, not a single one. Each occurrence gets its own itemChanged
        // call.
        int occurs = getOccurs();

        if (usesCache())
            // For efficiency, don't use
            // temp byte array.
            for (int index = 0; index < occurs; index++)
            {
                cache[index] = 0;
                itemChanged(index);
            }
        else
        {
            // Java zero-fills new arrays, and four zero bytes decode to 0 in either byte order.
            byte[] zeros = new byte[getLengthInBytes()];
            for (int index = 0; index < occurs; index++)
                try
                {
                    // The index always runs from 0 to occurs - 1, so checkIndex does not reject
                    // it.
                    setElementFromBytes(index, zeros, 0);
                }
                catch (VGJInvalidIndexException iix)
                {
                    // Can't happen.
                }
        }
    }
    /**
        Subscript method using VisualAge and
        VisualGen subscripting rules so that
        index 0 returns occurrence 1.  This
        method will compute the subscript
        of the first occurrence of this item,
        subscript(0).
        @return int containing the subscript
        @exception VGJInvalidIndexException if
        the operation cannot be performed on this
        occurrence of the item.
        @exception VGJResourceAccessException if the resource is
        not accessible.
    */
    public int subscript()
    throws VGJInvalidIndexException,
           VGJResourceAccessException
    {
        // Uses the first occurrence.
        return subscript(0);
    }
    /**
        Subscript method using VisualAge and
        VisualGen subscripting rules so that
        index 0 returns occurrence 1.
        @param index int representing the index of
        the item to compute the subscript.
        @return int containing the subscript
        @exception VGJInvalidIndexException if
        the operation cannot be performed on this
        occurrence of the item.
        @exception VGJResourceAccessException if the
        resource is not accessible.
    */
    public int subscript(int index)
    throws VGJInvalidIndexException,
           VGJResourceAccessException
    {
        // The stored value is taken as 1-based and returned 0-based: a stored 5 gives 4 and a
        // stored 0 gives -1. The result is not range-checked here.
        checkIndex(index);
        return getBin4i(index) - 1;
    }
    /**
        @param index int representing the index of the
        item
        @return byte array containing the data of the
        indexed occurrence.
        @exception VGJInvalidIndexException if the
        specified index is invalid.
        @exception VGJResourceAccessException if the
        resource is not accessible.
    */
    protected byte[] toByteArray(int index)
    throws VGJInvalidIndexException,
           VGJResourceAccessException
    {
        checkIndex(index);

        if (usesCache())
        {
            // The cache mode has no backing bytes, so the bytes are built from the cached int.
            return CSOIntConverter.get4Bytes(cache[index], 3);
        }
        else
        {
            // Uncached data is returned as it sits in the group data.
            return getGroupData(index);
        }
    }
    /**
        Returns a String containing the value
        of the indexed occurrence of this item.
        @param index an int representing the index
        of the item to convert to a String
        @return String containing the value of this
        item.
        @exception VGJInvalidIndexException if the
        specified index is invalid.
        @exception VGJResourceAccessException if the
        resource is not accessible.
    */
    public String toString(int index)
    throws VGJInvalidIndexException,
           VGJResourceAccessException
    {
        checkIndex(index);

        // Plain decimal text with no padding: -42 gives "-42".
        return Integer.toString(getBin4i(index));
    }
    /**
        Returns an VGJBigNumber containing the value
        of the indexed occurrence of this item.
        @param index an int representing the index
        of the item to convert to a String
        @return VGJBigNumber containing the value of
        this item.
        @exception VGJInvalidIndexException if the
        specified index is invalid.
        @exception VGJResourceAccessException if the
        resource is not accessible.
    */
    public VGJBigNumber toVGJBigNumber(int index)
    throws VGJInvalidIndexException,
           VGJResourceAccessException
    {
        checkIndex(index);

        return new VGJBigNumber(getBin4i(index));
    }
    /**
        Checks whether the value will fit in
        this item.
        @param value An integer to check
        @return true if the value can be correctly
        represented in this item, false otherwise.
    */
    public boolean validForAssignment(long value)
    {
        // Same bounds as the test in assign(int, long), so a value accepted here is always stored
        // there without overflow.
        return ((value >= Integer.MIN_VALUE)
                && (value <= Integer.MAX_VALUE));
    }
    /**
        Checks whether the value will fit in
        this item.
        @param value A VGJBigNumber to check
        @return true if the value can be correctly
        represented in this item, false otherwise.
    */
    public boolean validForAssignment(VGJBigNumber value)
    {
        // Uses longValue() just as assign(int, VGJBigNumber) does, so the two agree on what fits.
        long val = value.longValue();
        return ((val >= Integer.MIN_VALUE)
                && (val <= Integer.MAX_VALUE));
    }
}
