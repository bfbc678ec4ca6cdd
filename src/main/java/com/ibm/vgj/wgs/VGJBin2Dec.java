package com.ibm.vgj.wgs;

import com.ibm.vgj.cso.CSOIntConverter;

/**
 * VGJBin2Dec is a BIN 2-byte signed decimal program Variable.
 */
public class VGJBin2Dec extends VGJNumericItem
{

   /**
    * Data cache.
    */
   private VGJBigNumber[] cache;
   
   // Class data: MAXIMUM and MINIMUM allowed values for the field
   private final long MAX_LONG_VALUE = 32767 / POWERS_OF_10[getDecimals()];
   /**
    * MAX_LONG_VALUE and MIN_LONG_VALUE are instance field initializers. Java runs these only after
    * super(...) returns, so getDecimals() is called once the superclass constructor has finished.
    * Integer division truncates toward zero. For example, if POWERS_OF_10[getDecimals()] is 100,
    * the bounds are 327 and -327.
    */
   private final long MIN_LONG_VALUE = -32768 / POWERS_OF_10[getDecimals()];
   /**
    * Entry k-1 holds the limit for an item with k decimals. Each entry is built with the same
    * (long, int) constructor that getBin2d uses on a raw short, so the bounds follow the extremes
    * a 2-byte field holds at that scale. Only decimal counts 1 through 4 have an entry. Any other
    * count makes the lookups in assign, assignRounded, assignMathResult and validForAssignment
    * throw ArrayIndexOutOfBoundsException.
    */
   private static final VGJBigNumber[] MAX_BIG_NUMBER_VALUES = {new VGJBigNumber(32767, 1), new VGJBigNumber(32767, 2), new VGJBigNumber(32767, 3), new VGJBigNumber(32767, 4)};
   /**
    * The minimum is one further from zero than the maximum (-32768 against 32767), matching the
    * two's complement short range.
    */
   private static final VGJBigNumber[] MIN_BIG_NUMBER_VALUES = {new VGJBigNumber(-32768, 1), new VGJBigNumber(-32768, 2), new VGJBigNumber(-32768, 3), new VGJBigNumber(-32768, 4)};


   /**
    * VGJBin2Dec constructor.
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
   public VGJBin2Dec(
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
         4,
         iDecimals);

   }


   /**
    * Allocate the java data cache.
    */
   protected void allocCache()
   {
      try
      {
         int occurs = getOccurs();
         cache = new VGJBigNumber[occurs];

         // Every slot starts at BIG_NUMBER_ZERO rather than null, so reading an occurrence that
         // was never assigned gives zero instead of a NullPointerException.
         for (int i = 0; i < occurs; i++)
         {
            // All slots share one instance. setBin2d and setElementFromBytes replace a slot rather
            // than changing the object held in it.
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
    * Set item as a long.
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
   throws VGJInvalidIndexException, VGJResourceAccessException, VGJUserOverflowException {
      // The index is checked first, so a bad index raises VGJInvalidIndexException before any
      // range test or overflow handling.
      checkIndex(index);

      // Check to see if the value can be stored 
      if (value >= MIN_LONG_VALUE && value <= MAX_LONG_VALUE) {
         // A long has no fraction, so the truncated bounds are enough. With a divisor of 100, 327
         // is stored and 328 goes to handleUserOverflow.
         setBin2d(index, new VGJBigNumber(value));
      }
      else {
         // handleUserOverflow decides whether an overflow throws. If it returns, nothing is stored
         // and the occurrence keeps its previous value.
         handleUserOverflow(Long.toString(value));
      }
   }
   /**
    * Set item as a VGJBigNumber.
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
   throws VGJInvalidIndexException, VGJResourceAccessException, VGJUserOverflowException {
      checkIndex(index);

      // The range test uses the result of removeExtraDecimals, not value. A null result counts as
      // overflow.
      VGJBigNumber trunc = removeExtraDecimals(value);
      
      int limitIndex = getDecimals() - 1;  // Need to subtract 1 because array starts at 0
      // Check to make sure that the value is in range
      if (trunc != null && trunc.compareTo(MIN_BIG_NUMBER_VALUES[limitIndex]) >= 0 && trunc.compareTo(MAX_BIG_NUMBER_VALUES[limitIndex]) <= 0) {
         setBin2d(index, trunc);
      }
      else {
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
      int limitIndex = getDecimals() - 1;  // Need to subtract 1 because array starts at 0
      // Check to make sure that the value is in range
      if (value.compareTo(MIN_BIG_NUMBER_VALUES[limitIndex]) >= 0 && value.compareTo(MAX_BIG_NUMBER_VALUES[limitIndex]) <= 0) {
         setBin2d(index, value);
      }
      else {
         // A math result out of range always throws here, whatever handleUserOverflow would do for
         // assign.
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
      checkIndex(index);
      // This method uses the same rounding and bounds as assignMathResult, but sends overflow
      // through handleUserOverflow, and the message shows the rounded value.
      value = round(value);
      // Check to see if the Item can be successfully set with the passed in value
      int limitIndex = getDecimals() - 1;  // Need to subtract 1 because array starts at 0
      if (value.compareTo(MIN_BIG_NUMBER_VALUES[limitIndex]) >= 0 && value.compareTo(MAX_BIG_NUMBER_VALUES[limitIndex]) <= 0) {
         setBin2d(index, value);
      } else
      {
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

      // The comparison is made on the stored VGJBigNumber at its full scale, with no conversion to
      // long.
      return getBin2d(index).compareTo(value);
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
      byte temp;
      if (byteOrder == 0) 
      {
         // Convert from little to big endian.  Swap digit 0 and 1
         temp = inData[inOffset];
         // The first input byte is held in temp before this write, so the swap still works when
         // inData and outData are the same array at the same offset.
         outData[outOffset] = inData[inOffset + 1];
         outData[outOffset + 1] = temp;
      }
      else {
         // Convert to little endian.
         
         // Swap digit 0 and 1
         temp = inData[inOffset + 1];
         outData[outOffset] = inData[inOffset];
         outData[outOffset + 1] = temp;   
      }
   }

   /**
    * Release the java data cache.
    */
   protected void freeCache()
   {
      // After this, any cache-path read or write fails with NullPointerException until allocCache
      // runs again.
      cache = null;
   }

   /**
    * Get attributes of item.
    *
    * @return Attributes of item.
    */
   public String getAttributes()
   {
      // For example, if getLength() is 4 and getDecimals() is 2, the result is "BIN (4,2)".
      return new StringBuffer()
         .append("BIN (").append(getLength()).append(",")
         .append(getDecimals()).append(")")
         .toString();
   }

   /**
    * Get BIN 2-byte signed decimal program variable.
    *
    * @param index  Zero based item occurrence.  Index = 0 specifies the
    *               first element, index = 1 specifies the second element,
    *               etc.
    * 
    * @return Value of this item, as a <CODE>VGJBigNumber</CODE>
    * 
    * @exception VGJResourceAccessException
    */
   private VGJBigNumber getBin2d(int index)
      throws VGJResourceAccessException
   {
      // The cache and the group data are separate stores, and usesCache() alone picks which one is
      // used. Reads and writes must take the same branch or they see different values.
      if (usesCache())
      {
         return cache[index];
      }
      else
      {
         // No cache.  Get value from the application's data.
         // Make sure group data is set before doing a get
         if (internalData == null) {
            // internalData is set up lazily, on the first read or write that needs it.
            setupInternalData();
         }
         // The group data holds the raw short. The decimal count is applied only when it is
         // wrapped in a VGJBigNumber.
         short shiftedValue = internalData.readShort(getOffset(index));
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
      // setElementFromBytes copies exactly this many bytes, and setEmpty zero-fills this many per
      // occurrence.
      return 2;      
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
      return 11;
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
      return (int) getBin2d(index).longValue();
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
      return getBin2d(index).longValue();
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
   private void setBin2d(int index, VGJBigNumber newValue)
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
         // Guaranteed that the short will have only an integer portion in newValue
         short valueToStore = (short) shiftedValue.longValue();
         // Make sure group data is set before doing a set
         if (internalData == null) {
            setupInternalData();
         }
         internalData.writeShort(getOffset(index), valueToStore);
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
         short tempshort;
         // The shift sign-extends data[offset], which becomes the high byte. The second byte is
         // masked with 0xFF so its sign bits cannot overwrite the high byte. Bytes FF FE give -2,
         // and bytes 01 00 give 256.
         tempshort = (short) ((data[offset]<<8) | ((data[offset+1]) & 0xFF));
         // The raw short and the decimal count go to the same constructor getBin2d uses, so cached
         // and uncached items read back alike.
         cache[index] = new VGJBigNumber((long)tempshort, getDecimals()); 
      } else {
         // Make sure group data is set before doing a set
         if (internalData == null) {
            setupInternalData();
         }
         // Uncached, the two bytes are copied as given, with no reordering.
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
         for (int i = 0; i < occurs; i++) {
            // This is the same value allocCache starts with, so an emptied cached item reads like
            // a fresh one.
            cache[i] = VGJNumericItem.BIG_NUMBER_ZERO;
            itemChanged(i);
         }
      } else {  
         // Use setElementFromBytes to set all the occurrences to zero
         byte[] zeros = new byte[getLengthInBytes()];
         // Java zero-fills the new array, so each occurrence gets two zero bytes, which is 0 at
         // any decimal count. setElementFromBytes calls itemChanged for each occurrence.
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
         // From an llong value, I only need the bottom 2 bytes
         value = value.unsafeMoveDecimalRight(getDecimals());
         // The cached value is shifted back to the raw integer and cut to a short. The bytes
         // therefore come from the same integer setBin2d would write uncached.
         return CSOIntConverter.get2Bytes((short)value.longValue(), 3); 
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
      return getBin2d(index).toString();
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
      return getBin2d(index);
   }

   /**
    * Determine if a long is within the range of values that can be assigned to this Item.
    * 
    * @param value The value to check
    * 
    * @return <code>true</code> if the passed in value would fit in this Item
    */
   public boolean validForAssignment(long value) {
      // These are the same bounds as assign(int, long), so true means that assign stores the value
      // for any valid index.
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
      int limitIndex = getDecimals() - 1;  // Need to subtract 1 because array starts at 0
      // Unlike assign(int, VGJBigNumber), the value is compared as given, without
      // removeExtraDecimals. value must not be null.
      return (value.compareTo(MIN_BIG_NUMBER_VALUES[limitIndex]) >= 0 && value.compareTo(MAX_BIG_NUMBER_VALUES[limitIndex]) <= 0);
   }

}
