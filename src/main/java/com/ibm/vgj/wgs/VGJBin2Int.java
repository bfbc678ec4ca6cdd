package com.ibm.vgj.wgs;

import com.ibm.vgj.cso.CSOIntConverter;

/**
 * VGJBin2Int is a BIN 2-byte signed integer program Variable.
 */
public class VGJBin2Int extends VGJNumericItem
{

   /**
    * Data cache.
    */
   private short [] cache;

   /**
    * VGJBin2Int constructor.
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
    */
   public VGJBin2Int(
      String iName, 
      VGJApp iApp, 
      VGJItemContainer iParent, 
      int iLevel, 
      int iOccurs,   
      int iOccursOffset, 
      int iPhysicalOffset, 
      int iLogicalOffset)
   {
      // The last argument is in the place where VGJBin2Dec passes iDecimals. This item always has
      // 0 decimals.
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
         0);

   }


   /**
    * Allocate the java data cache.
    */
   protected void allocCache()
   {
      try
      {
         // Java zero-fills a new short array, so unlike the VGJBigNumber caches no initialization
         // loop is needed.
         cache = new short[getOccurs()];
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
    * @exception VGJResourceAccessException exception setting the value
    * @exception VGJUserOverflowException
    */
   public void assign(int index, long value)
   throws VGJInvalidIndexException, VGJResourceAccessException, VGJUserOverflowException {
      checkIndex(index);
      // The bounds are exactly Short.MIN_VALUE and Short.MAX_VALUE, so the cast below never
      // changes an accepted value.
      if (value >= -32768 && value <= 32767)
      {
         setBin2i(index, (short)value);
      }
      else
      {
         // If handleUserOverflow returns, nothing is stored and the occurrence keeps its previous
         // value.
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
    * @param value  <CODE>VGJBigNumber</CODE> Value to set.
    *
    * @exception VGJInvalidIndexException Index is out of range.
    * @exception VGJResourceAccessException exception setting the value
    * @exception VGJUserOverflowException
    */
   public void assign(int index, VGJBigNumber value)
   throws VGJInvalidIndexException, VGJResourceAccessException, VGJUserOverflowException {
      checkIndex(index);
      // longValue() decides how any fraction is dropped. Both the range test and the overflow
      // message use val, not value.
      long val = value.longValue(); 
      if (val >= -32768 && val <= 32767)
      {
         setBin2i(index, (short)val);
      }
      else
      {
         handleUserOverflow(Long.toString(val));
      }
   }

   /**
    *  Assign the result of a Math operation to an Item 
    */
   public void assignMathResult(int index, double value)
   throws VGJInvalidIndexException, VGJResourceAccessException, VGJUserOverflowException {
      checkIndex(index);
      // Math.round returns a long and rounds halves toward positive infinity: 2.5 gives 3, and
      // -2.5 gives -2. Positive and negative infinity map to Long.MAX_VALUE and Long.MIN_VALUE,
      // which fall outside the range.
      long val = Math.round(value);
      // Math.round(NaN) is 0, which would pass the range test. The isNaN check is what keeps NaN
      // from being stored as 0.
      if (val >= -32768 && val <= 32767 && !Double.isNaN(value))
      {
         setBin2i(index, (short)val);
      }
      else
      {
         // The message shows the original double, not the rounded long.
         throw new VGJUserOverflowException(this, getName(), Double.toString(value));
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
      // Rounding happens before longValue(), so the fraction is rounded, not dropped. 32767.4 is
      // stored as 32767.
      value = round(value);   
      long val = value.longValue(); 
      if (val >= -32768 && val <= 32767)
      {
         setBin2i(index, (short)val);
      }
      else
      {
         // A math result out of range always throws and bypasses handleUserOverflow. The message
         // shows the rounded long.
         throw new VGJUserOverflowException(this, getName(), Long.toString(val));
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
      // This does the same rounding as assignMathResult, but overflow goes to handleUserOverflow,
      // which may return without storing anything.
      value = round(value);   // Round it off 
      long val = value.longValue(); 
      if (val >= -32768 && val <= 32767)
      {
         setBin2i(index, (short)val);
      }
      else
      {
         handleUserOverflow(Long.toString(val));
      }
   }

   /**
    * Compare the item with a long.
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
   public int compareTo(int index, long value)
      throws VGJInvalidIndexException, VGJResourceAccessException
   {
      checkIndex(index);
      // getBin2i returns a short, which is widened to long and compared directly, so no
      // difference is computed that could wrap.
      return Long.compare(getBin2i(index), value);
   }
   /**
    * Compare the item with a VGJBigNumber.
    *
    * @param index  Zero based item occurrence.  Index = 0 specifies the
    *               first element, index = 1 specifies the second element,
    *               etc.
    * @param value  <CODE>VGJBigNumber</CODE> Value to compare with.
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
      // The comparison is done as VGJBigNumber rather than through a long, so any fraction in
      // value takes part in it.
      return ((new VGJBigNumber(getBin2i(index))).compareTo(value));   // Convert to VGJBigNumber for the comparison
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
         outData[outOffset + 1] = temp;      }
   }

   /**
    * Get item as double.
    *
    * @param index  Zero based item occurrence.  Index = 0 specifies the
    *               first element, index = 1 specifies the second element,
    *               etc.
    * @return Value of this item, as double.
    * @exception VGJInvalidIndexException Index is out of range.
    * @exception VGJResourceAccessException
    */
   public double doubleValue(int index)
      throws VGJInvalidIndexException, VGJResourceAccessException
   {
      checkIndex(index);
      return (double)getBin2i(index);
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
      // There is no decimals part, unlike VGJBin2Dec. For example, if getLength() is 4, the result
      // is "BIN (4)".
      return new StringBuffer()
         .append("BIN (").append(getLength()).append(")")
         .toString();
   }

   /**
    * Get BIN 2-byte signed program variable. 
    *
    * @param index  Zero based item occurrence.  Index = 0 specifies the
    *               first element, index = 1 specifies the second element,
    *               etc.
    * @return Value of this item
    * @exception VGJResourceAccessException
    */
   private short getBin2i(int index)
      throws VGJResourceAccessException
   {
      // The cache and the group data are separate stores, and usesCache() alone picks which one is
      // used. Reads and writes must take the same branch.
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
         // Make call to read a short from internalData
         return (internalData.readShort(getOffset(index)));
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
      return 10;
   }

   /**
    * Get item value.
    *
    * @param index  Zero based item occurrence.  Index = 0 specifies the
    *               first element, index = 1 specifies the second element,
    *               etc.
    * @return Object of type Short representing a 2 byte signed integer
    * @exception VGJInvalidIndexException Index is out of range.
    * @exception VGJResourceAccessException
    */
   public Object getValue(int index)
    throws VGJInvalidIndexException, VGJResourceAccessException {

      // shortValue does the index check, so an invalid index throws VGJInvalidIndexException here
      // too.
      return new Short(shortValue(index));

   }

  /**
    * Get item as an int.
    *
    * @param index  Zero based item occurrence.  Index = 0 specifies the
    *               first element, index = 1 specifies the second element,
    *               etc.
    * @return Value of this item, as an int.
    * @exception VGJInvalidIndexException Index is out of range.
    * @exception VGJResourceAccessException
    */
   public int intValue(int index)
      throws VGJInvalidIndexException, VGJResourceAccessException
   {
      checkIndex(index);
      return (int)getBin2i(index);
   }
   /**
    * Get item as a long.
    *
    * @param index  Zero based item occurrence.  Index = 0 specifies the
    *               first element, index = 1 specifies the second element,
    *               etc.
    * @return Value of this item, as a long.
    * @exception VGJInvalidIndexException Index is out of range.
    * @exception VGJResourceAccessException
    */
   public long longValue(int index)
      throws VGJInvalidIndexException, VGJResourceAccessException
   {
      checkIndex(index);
      return (long)getBin2i(index);
   }
   /**
    * Sets the element for this item to the value passed to this method. 
    * 
    * @param index Zero based item occurrence.  Index = 0 specifies the
    *              first element, index = 1 specifies the second element, etc.
    * @param value Value to store
    * @exception VGJResourceAccessException exception setting the value
    */
   private void setBin2i(int index, short value)
   throws VGJResourceAccessException {

      if (usesCache())
      {
         cache[index] = value;
      }
      else
      {   
         // No cache.  Set value into the application's data.
         // Make sure group data is set before doing a set
         if (internalData == null) {
            setupInternalData();
         }
         internalData.writeShort(getOffset(index), value);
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
         // and bytes 00 05 give 5.
         tempshort = (short) ((data[offset]<<8) | ((data[offset+1]) & 0xFF));
         cache[index] = tempshort; 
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
            // 0 is the same value a freshly allocated cache holds. itemChanged is raised for each
            // occurrence.
            cache[i] = 0;
            itemChanged(i);
         }
      } else {  
         // Use setElementFromBytes to set all the occurrences to zero
         byte[] zeros = new byte[getLengthInBytes()];
         // Java zero-fills the new array, so each occurrence gets two zero bytes.
         // setElementFromBytes calls itemChanged for each one.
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
    * Get item value as a short.
    *
    * @param index  Zero based item occurrence.  Index = 0 specifies the
    *               first element, index = 1 specifies the second element,
    *               etc.
    * @return Value of this item, as a short.
    * @exception VGJInvalidIndexException Index is out of range.
    * @exception VGJResourceAccessException
    */
   public short shortValue(int index)
      throws VGJInvalidIndexException, VGJResourceAccessException
   {
      checkIndex(index);
      return getBin2i(index);
   }
   
   /**
    * Get subscript value for a subscripted array element.
    *
    * This method does not have to be used by applications unless they need
    * to process host data which has subscripts.
    */
   public int subscript()
      throws VGJInvalidIndexException, VGJResourceAccessException
   {
      // This uses the first occurrence.
      return subscript(0);
   }

   /**
    * Get subscript value for a subscripted array element.
    *
    * This method does not have to be used by applications unless they need
    * to process host data which has subscripts.
    *
    * @param index  Zero based item occurrence.  Index = 0 specifies the
    *               first element, index = 1 specifies the second element,
    *               etc.
    *
    * @return Subscript value for a subscripted array element (ie. a value
    *         from host data such as:  a BIN (2) containing 4 is processed
    *         using the subscript() method of an Item representing the
    *         5th array element = 4).
    *
    * @exception VGJInvalidIndexException Index is out of range.
    * @exception VGJResourceAccessException
    */
   public int subscript(int index)
      throws VGJInvalidIndexException, VGJResourceAccessException
   {
            // The result is the stored value minus one: a stored 1 gives 0, and a stored 5 gives
            // 4. The short is widened to int first, so a stored -32768 gives -32769 without
            // wrapping.
            checkIndex(index);
            return (int)getBin2i(index) - 1;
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
         // Assume that the value is just sitting in the cache in a short form
         //   Use CSOIntConverter.get2Bytes(...) to get the value as a byte array32
         return CSOIntConverter.get2Bytes(cache[index], 3);   
      }

      return getGroupData(index);
   }
   /**
    * Get item as a string.
    *
    * @param index  Zero based item occurrence.  Index = 0 specifies the
    *               first element, index = 1 specifies the second element,
    *               etc.
    * @return Value of this item, as a string.
    * @exception VGJInvalidIndexException Index is out of range.
    * @exception VGJResourceAccessException
    */
   public String toString(int index)
      throws VGJInvalidIndexException, VGJResourceAccessException
   {
      checkIndex(index);
      return Short.toString(getBin2i(index));
   }

   /**
    * Get item as a VGJBigNumber.
    *
    * @param index  Zero based item occurrence.  Index = 0 specifies the
    *               first element, index = 1 specifies the second element,
    *               etc.
    * @return Value of this item, as a <CODE>VGJBigNumber</CODE>.
    * @exception VGJInvalidIndexException Index is out of range.
    * @exception VGJResourceAccessException
    */
   public VGJBigNumber toVGJBigNumber(int index)
      throws VGJInvalidIndexException, VGJResourceAccessException
   {
      checkIndex(index);
      // The VGJBigNumber is built from the short with no decimals.
      return new VGJBigNumber(getBin2i(index));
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
      return ((value >= -32768) && (value <= 32767));
   }

   /**
    * Determine if a <CODE>VGJBigNumber</CODE> is within the range of values that can be assigned 
    * to this Item.
    * 
    * @param value the value to check
    * 
    * @return <code>true</code> if the passed in value would fit in this Item
    */
   public boolean validForAssignment(VGJBigNumber value) {
      // The test is made on longValue(), just as assign(int, VGJBigNumber) does, so the answer
      // follows what assign accepts. value must not be null.
      long val = value.longValue(); 
      return (((val) >= -32768) && ((val) <= 32767));
   }
}
