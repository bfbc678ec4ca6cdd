package com.ibm.vgj.wgs;

import com.ibm.vgj.cso.CSOIntConverter;

/**
    VGJBin8Dec is the class that WGSAgents use to
    represent 8-byte (64-bit) binary decimal
    items in their data.
*/

public class VGJBin8Dec extends VGJNumericItem
{

    /**
        Cached data.
    */
    private VGJBigNumber cache[];
    /**
        The largest long that can
        be represented in this item.
    */
    private final long MAX_LONG_VALUE =
        999999999999999999L / POWERS_OF_10[getDecimals()];
    /**
        The smallest long that can
        be represented in this item.
    */
    private final long MIN_LONG_VALUE =
        -999999999999999999L / POWERS_OF_10[getDecimals()];
    /**
        The largest value that can
        be represented in this item,
        as a VGJBigNumber.
    */
    private final VGJBigNumber MAX_BIG_NUMBER_VALUE =
        (new VGJBigNumber(999999999999999999L)).
        unsafeMoveDecimalLeft(getDecimals());
    /**
        The smallest value that can
        be represented in this item,
        as a VGJBigNumber.
    */
    private final VGJBigNumber MIN_BIG_NUMBER_VALUE =
        (new VGJBigNumber(-999999999999999999L)).
        unsafeMoveDecimalLeft(getDecimals());

    /**
        VGJBin8Dec constructor.
        @param iName String with the name of this item
        @param iApp A value of type VGJApp
        @param iParent A value of type VGJItemContainer representing
        this item's parent
        @param iLevel An int specifying the level in the hierarchy
        @param iOccurs int representing the maximum number of
        OCCURrences allowed.
        @param iOccursOffset int representing the offset to the
        array of occurrences.
        @param iPhysicalOffset int representing the offset to this
        item in physical data (for root agents).
        @param iLogicalOffset int representing the offset to this
        item in logical data.
        @param iDecimals An int representing the number of
        decimal places in this item.
    */
    public VGJBin8Dec(String iName, VGJApp iApp,
                      VGJItemContainer iParent,
                      int iLevel, int iOccurs, int iOccursOffset,
                      int iPhysicalOffset, int iLogicalOffset,
                      int iDecimals)
    {
        // The range-limit fields are initialised only after this call returns, so they see
        // whatever decimals state the superclass sets up from iDecimals.
        super(iName, iApp, iParent,
                iLevel, iOccurs, iOccursOffset,
                iPhysicalOffset, iLogicalOffset,
                18,
                iDecimals);
    }
    /**
        Allocates cached data.
    */
    protected void allocCache()
    {
        try
        {
            int occurs = getOccurs();

            // The slots are filled with zero rather than left null, so getBin8d never returns null
            // for an occurrence that was never assigned.
            cache = new VGJBigNumber[occurs];
            for (int i = 0; i < occurs; i++)
                cache[i] = BIG_NUMBER_ZERO;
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
        of the item to set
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
        checkIndex(index);

        // A long has no fraction, so it must fit the integer digits left after the decimal places.
        // That is why MIN_LONG_VALUE and MAX_LONG_VALUE are the 18-nines limit divided down.
        if ((value < MIN_LONG_VALUE)
                || (value > MAX_LONG_VALUE))
        {
            handleUserOverflow(Long.toString(value));
        }
        else
        {
            setBin8d(index, new VGJBigNumber(value));
        }
    }
    /**
        Assigns the value to the indexed occurrence
        of this item.
        @param index an int representing the index
        of the item to set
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

        // A null from removeExtraDecimals is treated as overflow. The message shows the original
        // value, but the value stored is trunc.
        VGJBigNumber trunc = removeExtraDecimals(value);
        if ((trunc == null)
                || (trunc.compareTo(MIN_BIG_NUMBER_VALUE)) < 0
                || (trunc.compareTo(MAX_BIG_NUMBER_VALUE) > 0))
        {
            handleUserOverflow(value.toString());
        }
        else
        {
            setBin8d(index, trunc);
        }
    }
    /**
        Assigns the rounded result of a math operation
        to the indexed occurrence of this item.
        @param index an int representing the index
        of the item to set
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

        // Rounding comes before the range test, so the test sees what will be stored.
        value = round(value);
        if ((value.compareTo(MIN_BIG_NUMBER_VALUE)) < 0
                || (value.compareTo(MAX_BIG_NUMBER_VALUE) > 0))
        {
            // This always throws rather than calling handleUserOverflow.
            throw new
            VGJUserOverflowException(this, getName(), String.valueOf(value));
        }

        setBin8d(index, value);
    }
    /**
        Assigns the rounded value to the indexed occurrence
        of this item.
        @param index an int representing the index
        of the item to set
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

        // Same as assign(int, VGJBigNumber), except that the value is rounded instead of going
        // through removeExtraDecimals.
        value = round(value);
        if ((value.compareTo(MIN_BIG_NUMBER_VALUE)) < 0
                || (value.compareTo(MAX_BIG_NUMBER_VALUE) > 0))
        {
            handleUserOverflow(value.toString());
        }
        else
        {
            setBin8d(index, value);
        }
    }
    /**
        Compares the value of the indexed occurrence
        of this item to the value of the specified
        VGJBigNumber.
        @param index an int representing the index
        of the item to set
        @param value A VGJBigNumber to compare to this item
        @return int representing whether the value
        of the item is less than, equal to, or
        greater than the specified VGJBigNumber.
        @exception VGJDataFormatException if there is a problem
        with the data format of this item.
        @exception VGJInvalidIndexException if the
        specified index is invalid.
        @exception VGJResourceAccessException if the
        resource is not accessible (if we are using
        cached data).
    */
    public int compareTo(int index, VGJBigNumber value)
    throws VGJDataFormatException,
           VGJInvalidIndexException,
           VGJResourceAccessException
    {
        checkIndex(index);

        // On the uncached path, reading the bytes may throw VGJDataFormatException.
        return getBin8d(index).compareTo(value);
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
            <li>{@link com.ibm.vgj.wgs.VGJItem#LITTLE_END}</li>
            <li>{@link com.ibm.vgj.wgs.VGJItem#BIG_SWAP}</li>
            <li>{@link com.ibm.vgj.wgs.VGJItem#FROM_HILO}</li>
            <li>{@link com.ibm.vgj.wgs.VGJItem#FROM_LOHI}</li>
            <li>{@link com.ibm.vgj.wgs.VGJItem#BYTE_ORDER_IGNORE}</li>
        </ul>
        which are described in the Javadoc for
        {@link com.ibm.vgj.wgs.VGJItem}.
    */
    protected void convert(byte[] inData, int inOffset,
                           byte[] outData, int outOffset, int byteOrder)
    {
        // When source and target share an array and are less than 8 bytes apart, the input is
        // copied aside first. Otherwise a swap or reversal would read bytes it has already
        // overwritten.
        if (inData == outData)
            if (Math.abs(inOffset - outOffset) < 8)
            {
                byte newInData[] = new byte[8];
                System.arraycopy(inData, inOffset, newInData, 0, 8);
                inData = newInData;
                inOffset = 0;
            }

        // Byte order 0 reverses all bytes, 1 swaps the two 4-byte halves
        if (byteOrder == 0)
        {
            outData[outOffset] = inData[inOffset + 7];
            outData[outOffset + 1] = inData[inOffset + 6];
            outData[outOffset + 2] = inData[inOffset + 5];
            outData[outOffset + 3] = inData[inOffset + 4];
            outData[outOffset + 4] = inData[inOffset + 3];
            outData[outOffset + 5] = inData[inOffset + 2];
            outData[outOffset + 6] = inData[inOffset + 1];
            outData[outOffset + 7] = inData[inOffset];
        }
        else if (byteOrder == 1)
        {
            // Bytes ABCDEFGH become EFGHABCD. The order within each half is kept.
            outData[outOffset] = inData[inOffset + 4];
            outData[outOffset + 1] = inData[inOffset + 5];
            outData[outOffset + 2] = inData[inOffset + 6];
            outData[outOffset + 3] = inData[inOffset + 7];
            outData[outOffset + 4] = inData[inOffset];
            outData[outOffset + 5] = inData[inOffset + 1];
            outData[outOffset + 6] = inData[inOffset + 2];
            outData[outOffset + 7] = inData[inOffset + 3];
        }
        else
        {
            // Every other byte order copies the eight bytes unchanged.
            outData[outOffset] = inData[inOffset];
            outData[outOffset + 1] = inData[inOffset + 1];
            outData[outOffset + 2] = inData[inOffset + 2];
            outData[outOffset + 3] = inData[inOffset + 3];
            outData[outOffset + 4] = inData[inOffset + 4];
            outData[outOffset + 5] = inData[inOffset + 5];
            outData[outOffset + 6] = inData[inOffset + 6];
            outData[outOffset + 7] = inData[inOffset + 7];
        }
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
        // This gives, for example, "BIN (n,d)" with n from getLength() and d from getDecimals().
        return
            new StringBuffer().
            append("BIN (").append(getLength()).append(",").
            append(getDecimals()).append(")").toString();
    }
    /**
        This is not a public method.
        @param index int representing the index of the item.
        @return VGJBigNumber representing the value of the item.
        @exception VGJDataFormatException if the value cannot be
        represented as a long.
        @exception VGJResourceAccessException if the resource
        is not accessible (if we are using cached data).
    */
    private VGJBigNumber getBin8d(int index)
    throws VGJDataFormatException, VGJResourceAccessException
    {
        // The cache holds values as VGJBigNumber, while the backing bytes hold the long written by
        // setBin8d after unsafeMoveDecimalRight. The read path has to pair that long with
        // getDecimals() again.
        if (usesCache())
            return cache[index];
        else
        {
            if (internalData == null)
                setupInternalData();

            long shiftedValue = internalData.readLong(getOffset(index));
            try
            {
                // A NumberFormatException is reported as VGJDataFormatException, carrying the
                // qualified name and "BIN".
                return new VGJBigNumber(shiftedValue,
                                        getDecimals());
            }
            catch (NumberFormatException ex)
            {
                Object[] subs =
                    {getQualifiedName(), "BIN"};
                throw new
                VGJDataFormatException(this, subs);
            }
        }
    }
    /**
     *  This method returns the CSO type associated
     *  with a BIN Dec item.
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
        return 8;
    }
    /**
        @return int representing the type of this
        item.
    */
    public int getType()
    {
        return 15;
    }
    /**
        Returns the value of the item as an int.
        @param index an int representing the index
        of the occurrence
        @return int representing the value of the item
        @exception VGJDataFormatException if the value cannot be
        represented as a long.
        @exception VGJInvalidIndexException if the specified
        index is invalid.
        @exception VGJResourceAccessException if the resource
        is not accessible (if we are using cached data).
    */
    public int intValue(int index)
    throws VGJDataFormatException,
           VGJInvalidIndexException,
           VGJResourceAccessException
    {
        checkIndex(index);

        // Narrowing long to int keeps the low 32 bits: 4294967297 gives 1.
        return (int) getBin8d(index).longValue();
    }
    /**
        Returns the value of the item as a long.
        @param index an int representing the index
        of the occurrence
        @return long representing the value of the item
        @exception VGJDataFormatException if the value cannot be
        represented as a long.  This will only occur if the value
        of this item exceeds:<br>999999999999999999</ tt>
        @exception VGJInvalidIndexException if the specified
        index is invalid.
        @exception VGJResourceAccessException if the resource
        is not accessible (if we are using cached data).
    */
    public long longValue(int index)
    throws VGJDataFormatException,
           VGJInvalidIndexException,
           VGJResourceAccessException
    {
        checkIndex(index);

        return getBin8d(index).longValue();
    }
    /**
        This is not a public method.
        @param index int representing the index of the
        item to assign
        @param newValue VGJBigNumber to place in this item
        @exception VGJResourceAccessException if the resource
        is not accessible (if we are using cached data).
    */
    private void setBin8d(int index, VGJBigNumber newValue)
    throws VGJResourceAccessException
    {
        // The cache stores the value unshifted. Only the byte path shifts it, and toByteArray
        // applies the same shift when it reads from the cache.
        if (usesCache())
            cache[index] = newValue;
        else
        {
            VGJBigNumber shiftedValue =
                newValue.unsafeMoveDecimalRight(getDecimals());
            // The range tests in the assign methods cap the value at 18 nines. 999999999999999999
            // is below Long.MAX_VALUE (9223372036854775807), so this long holds it.
            long valueToStore = shiftedValue.longValue();

            if (internalData == null)
                setupInternalData();

            internalData.writeLong(getOffset(index), valueToStore);
        }
        itemChanged(index);
    }
    /**
        Sets the value of the indexed occurrence of this
        item.
        @param index an int representing the index of the
        item to set
        @param data a byte array in CSO or Edit form
        @param offset an offset into data
        @exception VGJDataFormatException if the value cannot be
        represented as a BigDecimal.  This will only occur if the
        value in the data exceeds:<br>999999999999999999</ tt>
        @exception VGJInvalidIndexException if the specified
        index is invalid.
        @exception VGJResourceAccessException if the resource
        is not accessible (if we are using cached data).
    */
    public void setElementFromBytes(int index,
                                    byte[] data,
                                    int offset)
    throws VGJDataFormatException,
           VGJInvalidIndexException,
           VGJResourceAccessException
    {
        checkIndex(index);

        if (usesCache())
        {
            // All eight bytes are masked because a negative byte widened to long sign-extends. A
            // 0xFF byte at offset 7 would become -1 and set all 64 bits.
            long mask = 0x00000000000000ff;
            // Assembled big-endian, most significant byte first, matching the 8-byte Host form.
            long value =
                ((data[offset] & mask) << 56) |
                ((data[offset + 1] & mask) << 48) |
                ((data[offset + 2] & mask) << 40) |
                ((data[offset + 3] & mask) << 32) |
                ((data[offset + 4] & mask) << 24) |
                ((data[offset + 5] & mask) << 16) |
                ((data[offset + 6] & mask) << 8) |
                (data[offset + 7] & mask);
            try
            {
                // Built the same way as in getBin8d, so the cached and uncached paths read equal
                // bytes as equal values.
                cache[index] = new VGJBigNumber(value,
                                                getDecimals());
            }
            catch (NumberFormatException nfe)
            {
                Object[] subs =
                    {getQualifiedName(), "BIN"};
                throw new
                VGJDataFormatException(this,
                                       subs);
            }
        }
        else
        {
            if (internalData == null)
                setupInternalData();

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
        // Clears every occurrence, with one itemChanged call per occurrence.
        int occurs = getOccurs();

        if (usesCache())
            // For efficiency, don't use
            // temp byte array.
            for (int index = 0; index < occurs; index++)
            {
                cache[index] = BIG_NUMBER_ZERO;
                itemChanged(index);
            }
        else
        {
            // Java zero-fills new arrays, and eight zero bytes decode to 0 in every byte order
            // handled by convert.
            byte[] zeros = new byte[getLengthInBytes()];
            for (int index = 0; index < occurs; index++)
                try
                {
                    // Zero bytes go down the uncached path, which never builds a VGJBigNumber, and
                    // the index always lies within 0 to occurs - 1.
                    setElementFromBytes(index, zeros, 0);
                }
                catch (VGJDataFormatException dfx)
                {
                    // Can't happen.
                }
                catch (VGJInvalidIndexException iix)
                {
                    // Can't happen.
                }
        }
    }
    /**
        @param index int representing the index of the
        item to set
        @return byte array representing the top level
        group data in Host form.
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

            VGJBigNumber value = cache[index];
            // The cached value has to be shifted the same way setBin8d shifts before storing, so
            // that both modes produce the same bytes.
            value = value.unsafeMoveDecimalRight(getDecimals());
            return CSOIntConverter.get8Bytes(value.longValue(), 3);
        }
        else
        {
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
        @exception VGJDataFormatException if the value cannot be
        represented as a long.  This will only occur if the value
        of this item exceeds:<br>999999999999999999</ tt>
        @exception VGJInvalidIndexException if the
        specified index is invalid.
        @exception VGJResourceAccessException if the
        resource is not accessible.
    */
    public String toString(int index)
    throws VGJDataFormatException,
           VGJInvalidIndexException,
           VGJResourceAccessException
    {
        checkIndex(index);

        return getBin8d(index).toString();
    }
    /**
        Returns a VGJBigNumber containing the value
        of the indexed occurrence of this item.
        @param index an int representing the index
        of the item to convert to a String
        @return VGJBigNumber containing the value of
        this item.
        @exception VGJDataFormatException if the value cannot be
        represented as a long.  This will only occur if the value
        of this item exceeds:<br>999999999999999999</ tt>
        @exception VGJInvalidIndexException if the
        specified index is invalid.
        @exception VGJResourceAccessException if the
        resource is not accessible.
    */
    public VGJBigNumber toVGJBigNumber(int index)
    throws VGJDataFormatException,
           VGJInvalidIndexException,
           VGJResourceAccessException
    {
        checkIndex(index);

        return getBin8d(index);
    }
    /**
        Checks whether the long can be
        correctly stored in this item's data.
        @param value a long to check.
        @return true if the value can be correctly
        represented in this item, false otherwise.
    */
    public boolean validForAssignment(long value)
    {
        // Same bounds as the test in assign(int, long).
        return ((value >= MIN_LONG_VALUE)
                && (value <= MAX_LONG_VALUE));
    }
    /**
        Checks whether the value can be
        correctly stored in this item's data.
        @param value a VGJBigNumber to check.
        @return true if the value can be correctly
        represented in this item, false otherwise.
    */
    public boolean validForAssignment(VGJBigNumber value)
    {
        // Tests the value as given. assign(int, VGJBigNumber) first passes it through
        // removeExtraDecimals.
        return ((value.compareTo(MIN_BIG_NUMBER_VALUE)) >= 0
                && (value.compareTo(MAX_BIG_NUMBER_VALUE) <= 0));
    }
}
