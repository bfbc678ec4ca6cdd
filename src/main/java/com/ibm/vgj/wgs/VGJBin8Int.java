/*
 * Stores an eight-byte binary integer item, possibly with several occurrences, and converts it to
 * and from longs, doubles, strings, big numbers and raw bytes. Each occurrence lives either in the
 * private long array cache, when usesCache() is true, or in internalData at getOffset(index),
 * which is set up lazily on first use. Numeric reads go through getBin8i and numeric assignments
 * through setBin8i, while the byte-level methods and setEmpty reach the cache or internal data
 * themselves. Every write path ends with itemChanged for the occurrence it touched. Index-taking
 * public methods call checkIndex, directly or through longValue, before touching storage, so the
 * private helpers assume a valid index.
 */
package com.ibm.vgj.wgs;

import com.ibm.vgj.cso.CSOIntConverter;

public class VGJBin8Int extends VGJNumericItem {

/* ----------------------------------------------------------- */
/*  CONSTRUCTORS                                               */
/* ----------------------------------------------------------- */
  public VGJBin8Int(String iName, 
                   VGJApp iApp,
                   VGJItemContainer iParent,
                   int iLevel,
                   int iOccurs,
                   int iOccursOffset,
                   int iPhysicalOffset, 
                   int iLogicalOffset) 
  {
    super(iName, iApp, iParent, iLevel, iOccurs, 
          iOccursOffset, iPhysicalOffset, iLogicalOffset, 18, 0);
  }

/* ----------------------------------------------------------- */
/*  PUBLIC METHODS (VGJDataItem)                               */
/* ----------------------------------------------------------- */
/* Allocate cache for fast access                              */
/* ----------------------------------------------------------- */
  protected void allocCache() 
  {
    try 
    {
      // The cache holds one long per occurrence, so an item with 5 occurrences gets cache[0] to
      // cache[4]; freeCache drops the array again.
      cache = new long[getOccurs()];
    }
    catch(VGJResourceAccessException rae) 
    {
    }
  }

/* ----------------------------------------------------------- */
/* Assign numeric value to this item                           */
/* ----------------------------------------------------------- */
  public void assign(int index, long value)
    throws VGJInvalidIndexException,
           VGJResourceAccessException 
  {
    checkIndex(index);
    // The long is stored as given; in this class only the assignMathResult methods check the digit
    // range.
    setBin8i(index, value);
  }

/* ----------------------------------------------------------- */
/* Assign numeric value to this item                           */
/* ----------------------------------------------------------- */
  public void assign(int index, VGJBigNumber value)
    throws VGJInvalidIndexException,
           VGJResourceAccessException 
  {
    checkIndex(index);
    // The big number is reduced with longValue() before storing, without the round() step that
    // assignRounded applies.
    setBin8i(index, value.longValue());
  }

/* ----------------------------------------------------------- */
/* Assign a computed value to this item                        */
/* ----------------------------------------------------------- */
  public void assignMathResult(int index, double value)
    throws VGJInvalidIndexException,
           VGJResourceAccessException,
           VGJUserOverflowException
  {
    checkIndex(index);
    // NaN is rejected, and so is any value whose floor is below -1E18 or whose ceiling is above
    // 1E18, before any rounding takes place, so 2.5E18 throws while 123.7 passes.
    if (Math.floor(value) < -1E18 ||
        Math.ceil(value) > 1E18 ||
        Double.isNaN(value))
    {
      throw new VGJUserOverflowException(
          this, getName(), Double.toString(value));
    }
    // Math.round rounds halves toward positive infinity: 2.5 stores 3 and -2.5 stores -2.
    setBin8i(index, Math.round(value));
  }

/* ----------------------------------------------------------- */
/* Assign a computed value to this item                        */
/* ----------------------------------------------------------- */
  public void assignMathResult(int index, VGJBigNumber value)
    throws VGJInvalidIndexException,
           VGJResourceAccessException,
           VGJUserOverflowException
  {
    checkIndex(index);
    // The value is rounded first and then checked against 18 nines on either side, so a value that
    // rounds to 1,000,000,000,000,000,000 throws, with the rounded value passed as text to the
    // exception.
    long val = round(value).longValue();
    if (val < -999999999999999999L ||
        val > 999999999999999999L) 
    {
      throw new VGJUserOverflowException(
          this, getName(), Long.toString(val));
    }
    setBin8i(index, val);
  }

/* ----------------------------------------------------------- */
/* Assign a rounded value to this item                         */
/* ----------------------------------------------------------- */
  public void assignRounded(int index, VGJBigNumber value)
    throws VGJInvalidIndexException,
           VGJResourceAccessException 
  {
    checkIndex(index);
    // The inherited round() result is stored without the range check that assignMathResult makes.
    setBin8i(index, round(value).longValue());
  }

/* ----------------------------------------------------------- */
/* Compare value of item to a numeric value                    */
/* ----------------------------------------------------------- */
  public int compareTo(int index, long value)
    throws VGJInvalidIndexException,
           VGJResourceAccessException 
  {
    checkIndex(index);
    // Compares as signed longs and returns a negative, zero or positive result.
    return Long.compare(getBin8i(index), value);
  }

/* ----------------------------------------------------------- */
/* Compare value of item to a number                           */
/* ----------------------------------------------------------- */
  public int compareTo(int index, VGJBigNumber value)
    throws VGJDataFormatException,
           VGJInvalidIndexException,
           VGJResourceAccessException 
  {
    checkIndex(index);
    // The stored long is wrapped in a VGJBigNumber so that a fractional or very large argument is
    // compared without first being narrowed to a long.
    return toVGJBigNumber(index).compareTo(value);
  }

/* ----------------------------------------------------------- */
/* Convert data between byte orders (invalid for char data)    */
/* ----------------------------------------------------------- */
  protected void convert(
                         byte[] inData,
                         int inOffset,
                         byte[] outData,
                         int outOffset,
                         int byteOrder)
  {
    // The same array with start offsets less than 8 apart means the source and target ranges
    // overlap. For an in-place reversal (inOffset == outOffset), writing outData[outOffset] =
    // inData[inOffset+7] would otherwise overwrite the byte that is later read for the last
    // position.
    if (inData == outData &&
        Math.abs(inOffset - outOffset) < 8) 
    {
      // Data overlaps.  Copy to buffer to prevent corruption
      byte[] newInData = new byte[8];
      System.arraycopy(inData, inOffset, newInData, 0, 8);
      inData = newInData;
      inOffset = 0;
    }
    // byteOrder 0 reverses all eight bytes, so 01 02 03 04 05 06 07 08 becomes 08 07 06 05 04 03
    // 02 01.
    if (byteOrder == 0) 
    {
      outData[outOffset] = inData[inOffset+7];
      outData[outOffset+1] = inData[inOffset+6];
      outData[outOffset+2] = inData[inOffset+5];
      outData[outOffset+3] = inData[inOffset+4];
      outData[outOffset+4] = inData[inOffset+3];
      outData[outOffset+5] = inData[inOffset+2];
      outData[outOffset+6] = inData[inOffset+1];
      outData[outOffset+7] = inData[inOffset];
    }
    else if (byteOrder == 1) 
    {
      // byteOrder 1 swaps the two four-byte halves but keeps the order inside each half, so 01 02
      // 03 04 05 06 07 08 becomes 05 06 07 08 01 02 03 04.
      outData[outOffset] = inData[inOffset+4];
      outData[outOffset+1] = inData[inOffset+5];
      outData[outOffset+2] = inData[inOffset+6];
      outData[outOffset+3] = inData[inOffset+7];
      outData[outOffset+4] = inData[inOffset];
      outData[outOffset+5] = inData[inOffset+1];
      outData[outOffset+6] = inData[inOffset+2];
      outData[outOffset+7] = inData[inOffset+3];
    }
    else 
    {
      // Any other byteOrder copies the eight bytes unchanged.
      outData[outOffset] = inData[inOffset];
      outData[outOffset+1] = inData[inOffset+1];
      outData[outOffset+2] = inData[inOffset+2];
      outData[outOffset+3] = inData[inOffset+3];
      outData[outOffset+4] = inData[inOffset+4];
      outData[outOffset+5] = inData[inOffset+5];
      outData[outOffset+6] = inData[inOffset+6];
      outData[outOffset+7] = inData[inOffset+7];
    }
  }

/* ----------------------------------------------------------- */
/* Get value of item as a double                               */
/* ----------------------------------------------------------- */
  public double doubleValue(int index)
    throws VGJInvalidIndexException,
           VGJResourceAccessException
  {
    checkIndex(index);
    // Every long converts, but above 2^53 the double may not be exact: 999999999999999999 becomes
    // 1.0E18.
    return (double) getBin8i(index);
  }

/* ----------------------------------------------------------- */
/* Free cache to reclaim resources                             */
/* ----------------------------------------------------------- */
  protected void freeCache()
  {
    cache = null;
  }

/* ----------------------------------------------------------- */
/* Get attributes of this numeric item (BIN (size))            */
/* ----------------------------------------------------------- */
  public String getAttributes() 
  {
    // Uses the declared length from getLength(), which is separate from the fixed 8 returned by
    // getLengthInBytes().
    return "BIN (" + getLength() + ")";
  }

/* ----------------------------------------------------------- */
/* Get value of this item from cache or internal data          */
/* ----------------------------------------------------------- */
  private long getBin8i(int index)
    throws VGJResourceAccessException
  {
    // In cache mode the value comes straight from the array. Otherwise internalData is created on
    // first use and the long is read at this occurrence's byte offset.
    if (usesCache())
    {
      return cache[index];
    }
    if (internalData == null)
    {
      setupInternalData();
    }
    return internalData.readLong(getOffset(index));
  }

/* ----------------------------------------------------------- */
/* Get CSO type of this item - BIN                             */
/* ----------------------------------------------------------- */
  public byte getCSOType() 
  {
    return 1;
  }

/* ----------------------------------------------------------- */
/* Get length in bytes of this item (always 8)                 */
/* ----------------------------------------------------------- */
  public int getLengthInBytes() { return 8; }

/* ----------------------------------------------------------- */
/* Get type of this item                                       */
/* ----------------------------------------------------------- */
  public int getType() 
  {
    return 14;
  }

/* ----------------------------------------------------------- */
/* Get value of item as an object                              */
/* ----------------------------------------------------------- */
  public Object getValue(int index)
    throws VGJInvalidIndexException,
           VGJResourceAccessException
  {
    // Goes through longValue, so the index is checked there.
    return new Long(longValue(index));
  }

/* ----------------------------------------------------------- */
/* Get value of item as an int                                 */
/* ----------------------------------------------------------- */
  public int intValue(int index)
    throws VGJInvalidIndexException,
           VGJResourceAccessException
  {
    checkIndex(index);
    return (int) getBin8i(index);
  }

/* ----------------------------------------------------------- */
/* Get value of item as a long                                 */
/* ----------------------------------------------------------- */
  public long longValue(int index)
    throws VGJInvalidIndexException,
           VGJResourceAccessException
  {
    checkIndex(index);
    return getBin8i(index);
  }

/* ----------------------------------------------------------- */
/* Set BIN(8i) item from numeric value                         */
/* ----------------------------------------------------------- */
  private void setBin8i(int index, long value)
    throws VGJResourceAccessException 
  {
    // Makes the same storage choice as getBin8i, then calls itemChanged(index) on either path, so
    // a change is reported whether the value went to the cache or to internal data.
    if (usesCache()) 
    {
      cache[index] = value;
    }
    else 
    {
      if (internalData == null) 
      {
        setupInternalData();
      }
      internalData.writeLong(getOffset(index), value);
    }
    itemChanged(index);
  }

/* ----------------------------------------------------------- */
/* Assign byte array data to a specific occurrence of this item*/
/* ----------------------------------------------------------- */
  public void setElementFromBytes(int index, byte[] data, int offset)
    throws VGJInvalidIndexException,
           VGJResourceAccessException
  {
    checkIndex(index);
    if (usesCache()) 
    {
      long mask = 0xff;
      // Builds the long big-endian, with the first byte most significant: 00 00 00 00 00 00 01 02
      // gives 258. Masking with the long 0xff stops sign extension, so byte 0xFF contributes 255
      // rather than -1 and does not set the high bits.
      long value =  ((data[offset] & mask) << 56)
                  | ((data[offset + 1] & mask) << 48)
                  | ((data[offset + 2] & mask) << 40)
                  | ((data[offset + 3] & mask) << 32)
                  | ((data[offset + 4] & mask) << 24)
                  | ((data[offset + 5] & mask) << 16)
                  | ((data[offset + 6] & mask) << 8)
                  | (data[offset + 7] & mask);
      cache[index] = value; 
    }
    else 
    {
      if (internalData == null) 
      {
        setupInternalData();
      }
      // Without the cache, getLengthInBytes() (8) bytes are copied from data at offset into
      // internal data at this occurrence's offset.
      internalData.setBytes(getOffset(index), data, offset, getLengthInBytes());
    }
    itemChanged(index);
  }

/* ----------------------------------------------------------- */
/* Set the value of the item to empty                          */
/* ----------------------------------------------------------- */
  public void setEmpty()
    throws VGJResourceAccessException 
  {
    // Empties every occurrence by storing zero, and reports each occurrence through itemChanged.
    int occurs = getOccurs();
    if (usesCache()) {
      for (int index = 0; index < occurs; ++index) 
      {
        cache[index] = 0L;
        itemChanged(index);
      }
    }
    else 
    {
      // An 8-byte all-zero array is written to each occurrence through setElementFromBytes, which
      // also calls itemChanged.
      byte[] zeros = new byte[getLengthInBytes()];
      for (int index = 0; index < occurs; ++index) 
      {
        try 
        {
          setElementFromBytes(index, zeros, 0);
        }
        catch(VGJInvalidIndexException iix) {}
      }
    }
  }

/* ----------------------------------------------------------- */
/*  Get subscript of this item as a zero-based integer         */
/* ----------------------------------------------------------- */
  public int subscript()
    throws VGJInvalidIndexException,
           VGJResourceAccessException 
  {
    // The no-argument form reads occurrence 0.
    return subscript(0);
  }

/* ----------------------------------------------------------- */
/*  Get subscript of this item as a zero-based integer         */
/* ----------------------------------------------------------- */
  public int subscript(int index)
    throws VGJInvalidIndexException,
           VGJResourceAccessException 
  {
    // The stored value is 1-based and the result is 0-based, so 1 gives 0 and 0 gives -1.
    checkIndex(index);
    long sub = getBin8i(index);
    // The stored value must fit in an int: 4294967296 casts to 0, the round-trip check fails, and
    // a VGJInvalidIndexException is thrown instead of returning -1.
    int intSub = (int) sub;
    if (sub == (long) intSub) 
    {
      return intSub - 1;
    }
    else 
    {
      throw new VGJInvalidIndexException(
          this, "VGJ0114E", 
          new Object[] { getQualifiedName(), Long.toString(sub) });
    }
  }

/* ----------------------------------------------------------- */
/* Convert element of item to byte array                       */
/* ----------------------------------------------------------- */
  protected byte[] toByteArray(int index)
    throws VGJInvalidIndexException,
           VGJResourceAccessException
  {
    checkIndex(index);
    if (usesCache()) 
    {
      // In cache mode the long is turned into eight bytes by CSOIntConverter.get8Bytes; otherwise
      // the stored bytes come from getGroupData.
      return CSOIntConverter.get8Bytes(cache[index], 3);
    }
    else 
    {
      return getGroupData(index);
    }
  }

/* ----------------------------------------------------------- */
/* Convert element of item to string                           */
/* ----------------------------------------------------------- */
  public String toString(int index)
    throws VGJInvalidIndexException,
           VGJResourceAccessException
  {
    checkIndex(index);
    return Long.toString(getBin8i(index));
  }

/* ----------------------------------------------------------- */
/* Convert item to a number                                    */
/* ----------------------------------------------------------- */
  public VGJBigNumber toVGJBigNumber(int index)
    throws VGJInvalidIndexException,
           VGJResourceAccessException
  {
    checkIndex(index);
    // Wraps the long directly, so no rounding or narrowing takes place.
    return new VGJBigNumber(getBin8i(index));
  }

  public boolean validForAssignment(long value) 
  {
    // Both overloads accept every value; in this class, range checks happen only in
    // assignMathResult.
    return true;
  }

  public boolean validForAssignment(VGJBigNumber value) 
  {
    return true;
  }

/* ----------------------------------------------------------- */
/*  VARIABLES                                                  */
/* ----------------------------------------------------------- */
  private long[] cache;

}   // End VGJBin8Int
