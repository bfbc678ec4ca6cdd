package com.ibm.vgj.wgs;

/**
 * Packed integer item: getLength() digits and a trailing sign nibble, with 0 decimals passed to
 * the superclass. Each element lives either in the long cache or as packed bytes in the data
 * buffer.
 */
public abstract class VGJPackIntItem extends VGJNumericItem
{

   /**
    * The array index is the digit count. The bounds are exclusive: a value equal to either limit
    * is rejected.
    */
   protected final long UPPER_LONG_LIMIT = VGJNumericItem.POWERS_OF_10[getLength()];
   protected final long LOWER_LONG_LIMIT = -UPPER_LONG_LIMIT;

   // The value of the positive sign nibble
   protected byte positiveSign;

   /* Holds the unpacked long values for all elements in this item (when the program uses
      cached storage for this item) */
   protected long[] cache;



   protected VGJPackIntItem(String iName, VGJApp iApp, VGJItemContainer iParent, int iLevel, int iOccurs,
                            int iOccursOffset, int iPhysicalOffset, int iLogicalOffset, int iLength)
   {
      super(iName,
            iApp,
            iParent,
            iLevel,
            iOccurs,
            iOccursOffset,
            iPhysicalOffset,
            iLogicalOffset,
            iLength,
            0);
   }



   /** Allocates the cache */
   protected void allocCache()
   {
      try
      {
         // Java zero-fills a new long array, so every element starts at 0, as setEmpty leaves it.
         cache = new long[getOccurs()];
      }
      catch (VGJResourceAccessException rae)
      {
      }
   }



   /**
    * Assigns an element of the item to a long value. If the index is invalid a VGJInvalidIndexException
    * exception is thrown.  If the data cannot be accessed a VGJResourceAccessException is thrown. If the long
    * value is too large for the item the overflow is handled by handleUserOverflow.
    *
    * @param index index of the element to assign
    * @param value value to assign to the element
    *
    * @throws VGJInvalidIndexException invalid index number used
    * @throws VGJResourceAccessException cannot retrieve data
    * @throws VGJUserOverflowException integer too large
    */
   public void assign(int index, long value)
      throws VGJInvalidIndexException, VGJResourceAccessException, VGJUserOverflowException
   {
      checkIndex(index);
      if (value > LOWER_LONG_LIMIT && value < UPPER_LONG_LIMIT)
         setPack(index, value);
      else
         handleUserOverflow(Long.toString(value));
   }


   /**
    * Assigns the long value of a VGJBigNumber to an element of this item.
    *
    * @param index index of the element to assign
    * @param value value to assign to the element
    *
    * @throws VGJInvalidIndexException invalid index number used
    * @throws VGJResourceAccessException cannot retrieve data
    * @throws VGJUserOverflowException integer too large
    */
   public void assign(int index, VGJBigNumber value)
      throws VGJInvalidIndexException, VGJResourceAccessException, VGJUserOverflowException
   {
      checkIndex(index);

      // Both the range check and the stored value use value.longValue().
      long val = value.longValue();

      if (val > LOWER_LONG_LIMIT && val < UPPER_LONG_LIMIT)
         setPack(index, val);
      else
         handleUserOverflow(Long.toString(val));
   }


   /**
    * Rounds a double math result and assigns it to an element of this item.
    * NaN or a value out of range throws a VGJUserOverflowException.
    *
    * @param index index of the element to assign
    * @param value value to assign to the element
    *
    * @throws VGJInvalidIndexException invalid index number used
    * @throws VGJResourceAccessException cannot retrieve data
    * @throws VGJUserOverflowException integer too large
    */
   public void assignMathResult(int index, double value)
      throws VGJInvalidIndexException, VGJResourceAccessException, VGJUserOverflowException
   {
      checkIndex(index);

      // Don't have to worry about decimals. Assignments that have a value like
      // 3.4 will be rounded to 3, 3.5 will be rounded to 4, etc.
      long val = Math.round(value);

      // Math.round returns 0 for NaN, which would pass the range test, so NaN is rejected
      // separately. Huge doubles round to Long.MAX_VALUE or Long.MIN_VALUE and fail the range
      // test. Halves round upward, so -3.5 becomes -3.
      if ((val > LOWER_LONG_LIMIT) && (val < UPPER_LONG_LIMIT) && !Double.isNaN(value))
         setPack(index, val);
      else
         throw new VGJUserOverflowException(this, getName(), Double.toString(value));
   }


   /**
    * Rounds a VGJBigNumber math result and assigns it to an element of this item.
    *
    * @param index index of the element to assign
    * @param value value to assign to the element
    *
    * @throws VGJInvalidIndexException invalid index number used
    * @throws VGJResourceAccessException cannot retrieve data
    * @throws VGJUserOverflowException integer too large
    */
   public void assignMathResult(int index, VGJBigNumber value)
      throws VGJInvalidIndexException, VGJResourceAccessException, VGJUserOverflowException
   {
      checkIndex(index);

      // Get the correct value to assign...
      value = round(value);
      // Rounding happens before the conversion to long, and the overflow message shows the rounded
      // long. Out-of-range values throw directly, unlike in assignRounded.
      long val = value.longValue();

      if ((val > LOWER_LONG_LIMIT) && (val < UPPER_LONG_LIMIT))
         setPack(index, val);
      else
         throw new VGJUserOverflowException(this, getName(), Long.toString(val));
   }


   /**
    * Rounds a VGJBigNumber value and assigns its long value to an element of this item.
    * Values out of range are passed to handleUserOverflow.
    *
    * @param index index of the element to assign
    * @param value value to assign to the element
    *
    * @throws VGJInvalidIndexException invalid index number used
    * @throws VGJResourceAccessException cannot retrieve data
    * @throws VGJUserOverflowException integer too large
    */
   public void assignRounded(int index, VGJBigNumber value)
      throws VGJInvalidIndexException, VGJResourceAccessException, VGJUserOverflowException
   {
      checkIndex(index);

      value = round(value);
      long val = value.longValue();

      if ((val > LOWER_LONG_LIMIT) && (val < UPPER_LONG_LIMIT))
         setPack(index, val);
      else
         handleUserOverflow(Long.toString(val));
   }



   /**
    * Compares the specified element of this pack with a long.  This method
    * returns the signum of the difference, depending on whether this element
    * is less than, equal to, or greater than the specfied long.

    * @param index check the element with this index
    * @param value the long to compare with this element
    *
    * @return an integer corresponding to the comparison as described above
    *
    * @throws VGJDataFormatException unable to format data
    * @throws VGJInvalidIndexException invalid index number passed
    * @throws VGJResourceAccessException cannot access data
    */
   public int compareTo(int index, long value)
      throws VGJDataFormatException, VGJInvalidIndexException, VGJResourceAccessException
   {
      checkIndex(index);
      return Long.compare(getPack(index), value);
   }



   /**
    * Compares the specified element of this pack with a VGJBigNumber.  This method
    * returns a value obtained by comparing the numbers.
    *
    * @param index check the element with this index
    * @param value the VGJBigNumber to compare with this element
    *
    * @throws VGJDataFormatException unable to format data
    * @throws VGJInvalidIndexException invalid index number passed
    * @throws VGJResourceAccessException cannot access data
    *
    * @return an integer representing the comparison described above
    */
   public int compareTo(int index, VGJBigNumber value)
      throws VGJDataFormatException, VGJInvalidIndexException, VGJResourceAccessException
   {
      checkIndex(index);
      // The long is wrapped in a VGJBigNumber so the comparison follows VGJBigNumber.compareTo.
      VGJBigNumber bigNumber = new VGJBigNumber(getPack(index));

      return bigNumber.compareTo(value);
   }


   /**
    * Returns the value of an element as a double.
    *
    * @param index index of the element
    * @return the value of the element in this item represented as a double
    *
    * @throws VGJDataFormatException unable to format data
    * @throws VGJInvalidIndexException invalid index number passed
    * @throws VGJResourceAccessException no data found
    */
   public double doubleValue(int index)
      throws VGJDataFormatException, VGJInvalidIndexException, VGJResourceAccessException
   {
      checkIndex(index);
      return (double)getPack(index);
   }



   /**
    * An even length leaves a spare leading nibble, so digits start at nibble 1.
    */
   private int firstNibbleInNumber()
   {
      if ((getLength() % 2) == 0)
         return 1;
      else
         return 0;
   }


   /**
    * Writes exactly getLength() digits, right to left, so 42 with length 4 gives {0,0,4,2}. Digits
    * above the length are dropped, which is why callers range-check first. The number is not
    * negative here because longToPack negates it.
    */
   private byte[] formatLong(long number)
   {
      int length = getLength();
      byte[] bytes = new byte[length];

      // We can fill the bytes array from the back forward
      for (int digit = length - 1; digit >= 0; digit--)
      {
         bytes[digit] = (byte)(number % 10);
         number /= 10;
      }

      return bytes;
   }


   /** Frees the cache */
   protected void freeCache()
   {
      cache = null; // Allow immediate garbage collection
   }



   public String getAttributes()
   {
      // PACK is used for VGJPackInt instances and PACF for any other subclass, e.g. "PACK (5)".
      if (this instanceof VGJPackInt)
         return "PACK (" + getLength() + ")";
      else
         return "PACF (" + getLength() + ")";
   }


   /**
    * returns the length in bytes of the packed storage for this item.
    */
   public int getLengthInBytes()
   {
      // Digits plus the sign nibble, rounded up to whole bytes. Length 5 and length 4 both need 3
      // bytes; the even case has a pad nibble at the front.
      return (getLength() / 2) + 1;
   }


   private long getPack(int index)
      throws VGJDataFormatException, VGJResourceAccessException
   {
      // In cache mode the long is returned as stored. Otherwise the bytes are decoded on each
      // read, so format errors appear at read time.
      if (usesCache())
         return cache[index];
      else
         return packToLong(getGroupData(index));
   }



   public Object getValue(int index)
      throws VGJDataFormatException, VGJInvalidIndexException, VGJResourceAccessException
   {
      // Goes through longValue, so the index is checked.
      return new Long(longValue(index));
   }



   /**
    * Converts a packed number with no decimals to an integer.
    *
    * @return the integer value of the pack.
    */
   public int intValue(int index)
      throws VGJDataFormatException, VGJInvalidIndexException, VGJResourceAccessException
   {
      checkIndex(index);
      // A plain cast narrows the long, so only its low 32 bits survive outside int range.
      return (int)getPack(index);
   }



   /** Called by setPack() and toByteArray() to convert a long into a set of packed bytes.
     * @param value the long to convert into a pack.
     * @return the converted value.
     */
   private byte[] longToPack(long value)
   {
      // First, remember the value of the sign
      boolean positive = true;

      // Digits are taken from the magnitude, because remainders of a negative long would be
      // negative. The sign goes only into the last nibble.
      if  (value < 0)
      {
         positive = false;
         value = -value;
      }

      // Next, get a byte representation of that number
      byte[] digits = formatLong(value);

      // Now create an output array
      byte[] bytes = new byte[getLengthInBytes()];
      // The new array is all zero, so digits and sign are ORed in. For an even length the leading
      // pad nibble stays 0.
      int offset = firstNibbleInNumber();
      boolean useFirstNibble = (offset == 0);
      int position = offset;

      // Fill in the digits of the number
      for (int i = 0; i < digits.length; position++)
      {
         // get the first digit
         int digit = intToPackDigit(digits[i], useFirstNibble);

         // add it to the destination
         bytes[position >> 1] |= digit;
         // Here i advances after each digit, and position advances before the second digit and
         // again in the loop update. Each pass therefore covers two nibbles, and position >> 1
         // picks the byte.
         i++;

         // if that was the last digit, stop
         if (i == digits.length)
            break;

         // get the second digit
         position++;
         digit = intToPackDigit(digits[i], !useFirstNibble);

         // add it to the destination
         bytes[position >> 1] |= digit;

         // and skip to the next one
         i++;
      }

      // Fill in the sign of the number
      if (positive)
         bytes[bytes.length - 1] |= positiveSign;
      else
         bytes[bytes.length - 1] |= PACK_PACF_NEGATIVE_SIGN;

      return bytes;
   }


   public long longValue(int index)
      throws VGJDataFormatException, VGJInvalidIndexException, VGJResourceAccessException
   {
      checkIndex(index);
      return getPack(index);
   }



   /** Converts a packed set of bytes to a long.
     */
   private long packToLong(byte[] value)
      throws VGJDataFormatException
   {
      long longValue = (long)0;
      int offset = firstNibbleInNumber();
      boolean useFirstNibble = (offset == 0);
      int length = getLength();

      // Same nibble walk as the decimal item. For length 3 the positions are 0..2 and the break
      // ends the loop. For length 4 they are 1..4, and the final read happens with i equal to
      // length.
      for (int i = offset; i < length; i++)
      {
         int digit = packDigitToInt(value[i >> 1], useFirstNibble);

         if (digit > 9)
         {
            Object[] subs;

            if (this instanceof VGJPackInt)
               subs = new Object[] {getQualifiedName(), "PACK"};
            else
               subs = new Object[] {getQualifiedName(), "PACF"};

            throw new VGJDataFormatException(this, subs);
         }
         longValue = longValue * 10 + digit;

         // if this was the last digit and the nibble alignment allowed
         // the pack to fit in n/2 bytes, get out of this loop
         if (++i == length && useFirstNibble)
            break;

         digit = packDigitToInt(value[i >> 1], !useFirstNibble);

         if (digit > 9)
         {
            Object[] subs;

            if (this instanceof VGJPackInt)
               subs = new Object[] {getQualifiedName(), "PACK"};
            else
               subs = new Object[] {getQualifiedName(), "PACF"};

            throw new VGJDataFormatException(this, subs);
         }

         longValue = longValue * 10 + digit;
      }

      // Determine the sign of the number. Signs of 13 and 11 are negative;
      // any other sign must be the positive sign
      int sign = value[value.length - 1] & PACK_SIGN_MASK;

      // Both 13 (0xD) and 11 (0xB) are read as negative, though longToPack writes only 0xD. Any
      // other sign nibble must equal positiveSign, or a VGJDataFormatException is thrown.
      if (sign == PACK_PACF_NEGATIVE_SIGN || sign == PACK_PACF_ALTERNATE_NEGATIVE_SIGN)
         longValue = -longValue;
      else
         if (sign != positiveSign)
         {
            Object[] subs;

            if (this instanceof VGJPackInt)
               subs = new Object[] {getQualifiedName(), "PACK"};
            else
               subs = new Object[] {getQualifiedName(), "PACF"};

            throw new VGJDataFormatException(this, subs);
         }

      return longValue;
   }



   /**
    * Sets the value of an element using data packed in bytes.
    *
    * @param index index of the element to modify
    * @param data byte array holding the new value
    * @param offset offset from the start of the new value
    *
    * @throws VGJDataFormatException unable to format data
    * @throws VGJInvalidIndexException index number out of range
    * @throws VGJResourceAccessException cannot access data
    */
   public void setElementFromBytes(int index, byte[] data, int offset)
      throws VGJDataFormatException, VGJInvalidIndexException, VGJResourceAccessException
   {
      checkIndex(index);

      // In cache mode the bytes are decoded here, so bad data throws at once. Otherwise they are
      // copied as given and only checked on read. In cache mode data must hold getLengthInBytes()
      // bytes from offset, or arraycopy throws IndexOutOfBoundsException.
      if (usesCache())
      {
         // Allocate the necessary space
         int byteLength = getLengthInBytes();
         byte[] itemData = new byte[byteLength];

         // Copy just the value we're interested in
         System.arraycopy(data, offset, itemData, 0, byteLength);

         // Convert the packed bytes into a long
         cache[index] = packToLong(itemData);
      }
      else
      {
         // The data buffer is created on the first write.
         if (internalData == null)
            setupInternalData();

         internalData.setBytes(getOffset(index), data, offset, getLengthInBytes());
      }

      itemChanged(index);
   }



   /**
    * Empties the item by setting every element to zero.
    */
   public void setEmpty()
      throws VGJResourceAccessException
   {
      int occurs = getOccurs();

      if (usesCache())
      {
         for (int index = 0; index < occurs; index++)
         {
            cache[index] = (long)0;
            itemChanged(index);
         }
      }
      else
      {
         // Create an array holding a positive zero
         byte[] zeros = new byte[getLengthInBytes()];

         // Only the sign nibble is set, giving a positive zero that packToLong accepts.
         zeros[zeros.length - 1] = positiveSign;

         for (int index = 0; index < occurs; index++)
         {
            try
            {
               // The non-cache path of setElementFromBytes does no decoding, and index stays
               // within 0..occurs-1.
               setElementFromBytes(index, zeros, 0);
            }
            catch (VGJDataFormatException dfx)
            {
            }
            catch (VGJInvalidIndexException iix)
            {
            }
         }
      }
   }


   /** Stores a long value in the cache or the data buffer.
     * @see #getPack
     */
   private void setPack(int index, long value)
      throws VGJResourceAccessException
   {
      if (usesCache())
         cache[index] = value;
      else
      {
         byte[] bytes = longToPack(value);
         if (internalData == null)
            setupInternalData();
         internalData.setBytes(getOffset(index), bytes);
      }

      itemChanged(index);
   }



   /**
    * Converts the first element of this item into a zero-based Java subscript.
    *
    * @throws VGJDataFormatException unable to format data
    * @throws VGJInvalidIndexException value does not fit in an int
    * @throws VGJResourceAccessException cannot access data
    *
    * @return the value of the element minus one
    */
   public int subscript()
      throws VGJDataFormatException, VGJInvalidIndexException, VGJResourceAccessException
   {
      return subscript(0);
   }



   /**
    * Converts an element of this item into a zero-based Java subscript.
    *
    * @param index index of the array access for the item
    *
    * @throws VGJDataFormatException unable to format data
    * @throws VGJInvalidIndexException value does not fit in an int
    * @throws VGJResourceAccessException cannot access data
    *
    * @return the value of the element minus one
    */
   public int subscript(int index)
      throws VGJDataFormatException, VGJInvalidIndexException, VGJResourceAccessException
   {
      // Element values count from 1 and the result counts from 0, so 1 gives 0 and 0 gives -1. A
      // value that changes under the cast to int throws VGJ0114E instead of wrapping.
      checkIndex(index);
      long sub = getPack(index);
      int intSub = (int)sub;

      if (sub == intSub)
         return intSub - 1;
      else
         throw new VGJInvalidIndexException(this, "VGJ0114E", new Object[] {getQualifiedName(), Long.toString(sub)});
   }



   /**
    * Create an array containing a packed object value.
    *
    * @return byte array containing the value of the element
    */
   protected byte[] toByteArray(int index)
      throws VGJInvalidIndexException, VGJResourceAccessException
   {
      checkIndex(index);

      // Cache mode re-encodes the long; otherwise getGroupData supplies the bytes with no
      // decoding.
      if (usesCache())
         return longToPack(cache[index]);
      else
         return getGroupData(index);
   }
   
   public String toString(int index)
      throws VGJDataFormatException, VGJInvalidIndexException, VGJResourceAccessException
   {
      checkIndex(index);
      return Long.toString(getPack(index));
   }


   /**
    * Returns a VGJBigNumber which represents the value in this element.
    *
    * @param index index of the element to get
    *
    * @return a VGJBigNumber representing the element's value at the index
    *
    * @throws VGJInvalidIndexException index number out of range
    * @throws VGJResourceAccessException cannot access data
    * @throws VGJDataFormatException unable to format data
    */
   public VGJBigNumber toVGJBigNumber(int index)
      throws VGJDataFormatException, VGJInvalidIndexException, VGJResourceAccessException
   {
      checkIndex(index);
      return new VGJBigNumber(getPack(index));
   }


   /**
    * Determines if the long value passed in to this method would cause an overflow
    * if it was passed into the assign method for this item.
    *
    * @param value value to check
    *
    * @return true if the value can be assigned to this item, false if the value is too large
    */
   public boolean validForAssignment(long value)
   {
      return value > LOWER_LONG_LIMIT && value < UPPER_LONG_LIMIT;
   }


   /**
    * Determines if the BigNumber value passed in to this method would cause an overflow
    * if it was passed into the assign method for this item.
    *
    * @param value value to check
    *
    * @return true if the value can be assigned to this item, false if the value is too large
    */
   public boolean validForAssignment(VGJBigNumber value)
   {
      // Uses the same longValue test as assign(int, VGJBigNumber).
      long val = value.longValue();
      return val > LOWER_LONG_LIMIT && val < UPPER_LONG_LIMIT;
   }
}
