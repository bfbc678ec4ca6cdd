package com.ibm.vgj.wgs;

/**
 * Numeric item stored as packed decimal: getLength() digits, the last getDecimals() of them an
 * implied fraction, then a trailing sign nibble. Each element lives either as a decoded
 * VGJBigNumber in cache or as packed bytes in the data buffer, as usesCache() decides.
 */
public abstract class VGJPackDecItem extends VGJNumericItem
{

   // Limits derived from the item's length and decimals. They are set in
   // field initializers, which run after the superclass constructor has
   // set the length and decimals.
   protected final long UPPER_LONG_LIMIT = VGJNumericItem.POWERS_OF_10[getLength() - getDecimals()];
   /**
    * The long limits are exclusive: assign and validForAssignment reject a value equal to either
    * one. The VGJBigNumber limits below are inclusive. The array index is the count of integer
    * digits, so length 7 with 2 decimals uses index 5.
    */
   protected final long LOWER_LONG_LIMIT = -UPPER_LONG_LIMIT;
   protected final VGJBigNumber MAX_BIG_NUMBER_VALUE = VGJNumericItem.BIG_NUMBER_LIMITS[getLength() - getDecimals()];
   protected final VGJBigNumber MIN_BIG_NUMBER_VALUE = MAX_BIG_NUMBER_VALUE.negate();


   protected byte positiveSign;    // The value of the positive sign nibble

   /* Holds the unpacked VGJBigNumber values for all elements in this item (when the program uses
      cached storage for this item) */
   protected VGJBigNumber[] cache;



   protected VGJPackDecItem(String iName, VGJApp iApp, VGJItemContainer iParent, int iLevel, int iOccurs,
                            int iOccursOffset, int iPhysicalOffset, int iLogicalOffset, int iLength,
                            int iDecimals)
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
            iDecimals);
   }



   /** Allocates the cache and fills it with zeros */
   protected void allocCache()
   {
      try
      {
         int occurs = getOccurs();

         cache = new VGJBigNumber[occurs];

         // Every element starts at zero, the same state setEmpty produces in cache mode.
         for (int i = 0; i < occurs; i++)
            cache[i] = BIG_NUMBER_ZERO;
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
         setPack(index, new VGJBigNumber(value));
      else
         handleUserOverflow(Long.toString(value));
   }



   /**
    * Assigns the value of a VGJBigNumber to an element of this item.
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

      // A null result from removeExtraDecimals is treated as an overflow below. The overflow
      // message shows the caller's original value, not the truncated one.
      VGJBigNumber trunc = removeExtraDecimals(value);

      // A null result or a value outside the item's range is an overflow
      if ((trunc == null) || (trunc.compareTo(MIN_BIG_NUMBER_VALUE) < 0) || (trunc.compareTo(MAX_BIG_NUMBER_VALUE) > 0))
         handleUserOverflow(value.toString());
      else
         setPack(index, trunc);
   }



   /**
    * Rounds a VGJBigNumber math result and assigns it to an element of this item.
    *
    * @param index index of the element to assign
    * @param value value to assign to the element
    *
    * @throws VGJInvalidIndexException invalid index number used
    * @throws VGJResourceAccessException cannot retrieve data
    * @throws VGJUserOverflowException value too large
    */
   public void assignMathResult(int index, VGJBigNumber value)
      throws VGJInvalidIndexException, VGJResourceAccessException, VGJUserOverflowException
   {
      checkIndex(index);

      value = round(value);

      // Unlike assignRounded, an out-of-range math result throws directly instead of going through
      // handleUserOverflow.
      if ((value.compareTo(MIN_BIG_NUMBER_VALUE) < 0) || (value.compareTo(MAX_BIG_NUMBER_VALUE) > 0))
         throw new VGJUserOverflowException(this, getName(), String.valueOf(value));

      setPack(index, value);
   }



   /**
    * Rounds a VGJBigNumber value and assigns it to an element of this item.
    * Values out of range are passed to handleUserOverflow.
    *
    * @param index index of the element to assign
    * @param value value to assign to the element
    *
    * @throws VGJInvalidIndexException invalid index number used
    * @throws VGJResourceAccessException cannot retrieve data
    * @throws VGJUserOverflowException value too large
    */
   public void assignRounded(int index, VGJBigNumber value)
      throws VGJInvalidIndexException, VGJResourceAccessException, VGJUserOverflowException
   {
      checkIndex(index);

      value = round(value);

      if ((value.compareTo(MIN_BIG_NUMBER_VALUE) < 0) || (value.compareTo(MAX_BIG_NUMBER_VALUE) > 0))
         handleUserOverflow(value.toString());
      else
         setPack(index, value);
   }



   /**
    * Called by setPack() and toByteArray() to convert a VGJBigNumber into a set of packed bytes.
    *
    * @param value the VGJBigNumber to convert into a pack.
    *
    * @return the converted value.
    */
   private byte[] bigNumberToPack(VGJBigNumber value)
   {
      // First, remember the value of the sign
      boolean positive = true;

      // Digits are taken from the magnitude, because remainders of a negative value would be
      // negative and corrupt the nibbles. The sign goes only into the last nibble.
      if (value.compareTo(BIG_NUMBER_ZERO) < 0)
      {
         positive = false;
         value = value.negate();
      }

      // Next, get a byte representation of that number, with implied decimal
      // digits
      byte[] digits = formatBigNumber(value);

      // Now create an output array
      byte[] bytes = new byte[getLengthInBytes()];
      // The new array is all zero, so digits and sign can be ORed in. For an even length the
      // leading pad nibble stays 0.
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
         // Each pass places two digits. Position advances once here and once in the loop update,
         // and position >> 1 picks the byte that holds that nibble.
         position++;

         // if that was the last digit, stop
         if (++i == digits.length)
            break;

         // get the second digit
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


   /**
    * Compares the specified element of this pack with a VGJBigNumber.  This method
    * returns a value less than, equal to, or greater than zero depending on whether
    * this element is less than, equal to, or greater than the specfied VGJBigNumber.

    * @param index check the element with this index
    * @param value the VGJBigNumber to compare with this element
    *
    * @return an integer corresponding to the comparison as described above
    *
    * @throws VGJDataFormatException unable to format data
    * @throws VGJInvalidIndexException invalid index number passed
    * @throws VGJResourceAccessException cannot access data
    */
   public int compareTo(int index, VGJBigNumber value)
      throws VGJDataFormatException, VGJInvalidIndexException, VGJResourceAccessException
   {
      checkIndex(index);
      return getPack(index).compareTo(value);
   }



   /** Returns the nibble position of the first digit in the packed bytes.
     * @return 1 if the length is even (the first nibble is unused), 0 if it isn't
     */
   private int firstNibbleInNumber()
   {
      // An even digit count leaves one spare nibble ahead of the digits. Digits then start at
      // nibble 1, so the last digit still sits right before the sign nibble.
      if ((getLength() % 2) == 0)
         return 1;
      else
         return 0;
   }


   /**
    * Converts a VGJBigNumber into a byte array of digits, padded to the length of this
    * pack and truncated to the number of implied decimal places of the pack.
    * Fractional digits beyond the pack's decimals are dropped.
    */
   private byte[] formatBigNumber(VGJBigNumber number)
   {
      // Get the item's length and decimals
      int length = getLength();
      int decimals = getDecimals();

      long value = number.getShiftedValue();
      int shift = number.getShift();
      byte[] bytes = new byte[length];
      int index = length - 1;


      // Extra fraction digits are dropped by integer division, which truncates rather than rounds.
      // Shifted value 12345 with shift 3 and 2 decimals becomes 1234.
      if (shift > decimals)
      {
         for (int j = shift - decimals; j > 0; j--)
            value /= 10;
      }
      else
         if (shift < decimals)
            index -= (decimals - shift);

      // Always writes exactly getLength() digits, right to left. Digits above the item's length
      // are dropped without error, so callers range-check first. The value is never negative here
      // because bigNumberToPack negates it, so each remainder is 0..9.
      for  (; index >= 0; index--)
      {
         bytes[index] = (byte)(value % 10);
         value /= 10;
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
      // PACK is used for VGJPackDec instances and PACF for any other subclass. For example, length
      // 7 with 2 decimals gives "PACK (7,2)".
      if (this instanceof VGJPackDec)
         return "PACK (" + getLength() + "," + getDecimals() + ")";
      else
         return "PACF (" + getLength() + "," + getDecimals() + ")";
   }



   /**
    * An implementation-included method.  This method returns the length
    * in bytes of the packed storage for this item.
    *
    * @return length of the packed storage in bytes
    */
   public int getLengthInBytes()
   {
      // Length digits plus one sign nibble, rounded up to whole bytes. 5 digits need 6 nibbles (3
      // bytes); 4 digits also take 3 bytes, with an unused pad nibble at the front.
      return (getLength() / 2) + 1;
   }


   /** Returns the value of an element, from the cache or the data buffer */
   private VGJBigNumber getPack(int index)
      throws VGJDataFormatException, VGJResourceAccessException
   {
      // In cache mode the value is already decoded. Otherwise the packed bytes are decoded on
      // every read, so format errors surface at read time.
      if (usesCache())
         return cache[index];
      else
         return packToBigNumber(getGroupData(index));
   }



   /**
    * Converts a packed number to an integer.
    *
    * @param index index of the element to retrieve from this item
    *
    * @throws VGJDataFormatException unable to format data
    * @throws VGJInvalidIndexException index out of range
    * @throws VGJResourceAccessException cannot access data
    *
    * @return the value of this pack converted to an integer
    */
   public int intValue(int index)
      throws VGJDataFormatException, VGJInvalidIndexException, VGJResourceAccessException
   {
      checkIndex(index);
      // A plain cast narrows the long, so values outside int range keep only their low 32 bits.
      return (int)getPack(index).longValue();
   }



   /**
    * converts a packed number to a long number.
    *
    * @param index index of the element to retrieve from this item
    *
    * @throws VGJDataFormatException unable to format data
    * @throws VGJInvalidIndexException index number out of range
    * @throws VGJResourceAccessException cannot access data
    *
    * @return the value of this pack converted to a long
    */
   public long longValue(int index)
      throws VGJDataFormatException, VGJInvalidIndexException, VGJResourceAccessException
   {
      checkIndex(index);
      return getPack(index).longValue();
   }



   /**
    * Converts a packed set of bytes to a VGJBigNumber.
    *
    * @throws VGJDataFormatException unable to format data
    *
    * @return the value held in the packed bytes
    */
   private VGJBigNumber packToBigNumber(byte[] value)
      throws VGJDataFormatException
   {
      long longValue = (long)0;
      int offset = firstNibbleInNumber();
      boolean useFirstNibble = (offset == 0);
      int length = getLength();

      // Nibble positions run from offset up to length. For length 5 they are 0..4, and the
      // odd-length break stops after position 4. For length 4 they are 1..4, so the last pass
      // reads position 4 with i equal to length, and no break applies.
      for (int i = offset; i < length; i++)
      {
         int digit = packDigitToInt(value[i >> 1], useFirstNibble);

         if (digit > 9)
         {
            Object[] subs;

            if (this instanceof VGJPackDec)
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

            if (this instanceof VGJPackDec)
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

      // Both 13 (0xD) and 11 (0xB) are read as negative, but bigNumberToPack only ever writes 0xD.
      // Any other sign nibble must equal positiveSign, or the element is rejected with a
      // VGJDataFormatException.
      if (sign == PACK_PACF_NEGATIVE_SIGN || sign == PACK_PACF_ALTERNATE_NEGATIVE_SIGN)
         longValue = -longValue;
      else
         if (sign != positiveSign)
         {
            Object[] subs;

            if (this instanceof VGJPackDec)
               subs = new Object[] {getQualifiedName(), "PACK"};
            else
               subs = new Object[] {getQualifiedName(), "PACF"};

            throw new VGJDataFormatException(this, subs);
         }

      // The digits are collected as one whole number, and the item's decimals are passed along
      // with it as the implied scale.
      return new VGJBigNumber(longValue, getDecimals());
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

      // In cache mode the bytes are decoded now, so a bad digit or sign throws here. Otherwise
      // they are stored as given and only checked when read. In cache mode data must hold
      // getLengthInBytes() bytes from offset, or arraycopy throws IndexOutOfBoundsException.
      if (usesCache())
      {
         // Allocate the necessary space
         int byteLength = getLengthInBytes();
         byte[] itemData = new byte[byteLength];

         // Copy just the value we're interested in
         System.arraycopy(data, offset, itemData, 0, byteLength);

         // Convert the packed bytes into a VGJBigNumber
         cache[index] = packToBigNumber(itemData);
      }
      else
      {
         // The data buffer is created on the first write.
         if (internalData == null)
            setupInternalData();

         internalData.setBytes(getOffset(index), data, offset, getLengthInBytes());
      }

      // itemChanged runs after the store in both modes.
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
            cache[index] = BIG_NUMBER_ZERO;
            itemChanged(index);
         }
      }
      else
      {
         // Create an array holding a positive zero
         byte[] zeros = new byte[getLengthInBytes()];

         // Only the sign nibble is set, giving a positive zero that packToBigNumber accepts.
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


   private void setPack(int index, VGJBigNumber value)
      throws VGJResourceAccessException
   {
      if (usesCache())
         cache[index] = value;
      else
      {
         // Encoding happens only when writing to the data buffer; the cache keeps the VGJBigNumber
         // itself.
         byte[] bytes = bigNumberToPack(value);
         if (internalData == null)
            setupInternalData();
         internalData.setBytes(getOffset(index), bytes);
      }

      itemChanged(index);
   }



   /**
    * Create an array containing a packed object value.
    *
    * @param index the index of the element to return
    *
    * @throws VGJInvalidIndexException index number out of range
    * @throws VGJResourceAccessException cannot access data
    *
    * @return byte array containing the value of the element
    */
   protected byte[] toByteArray(int index)
      throws VGJInvalidIndexException, VGJResourceAccessException
   {
      checkIndex(index);

      // Cache mode re-encodes the stored value, so its sign nibble is 0xD or positiveSign.
      // Otherwise getGroupData supplies the bytes with no decoding.
      if (usesCache())
         return bigNumberToPack(cache[index]);
      else
         return getGroupData(index);
   }



   /**
    * Returns the string representation, with decimals, of the element's value.
    *
    * @param index index number of the element to get
    *
    * @throws VGJDataFormatException unable to format data
    * @throws VGJInvalidIndexException index number out of range
    * @throws VGJResourceAccessException cannot access data
    *
    * @return a string representing the element's value at the index
    */
   public String toString(int index)
      throws VGJDataFormatException, VGJInvalidIndexException, VGJResourceAccessException
   {
      checkIndex(index);
      return getPack(index).toString();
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
      return getPack(index);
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
    * Determines if a BigNumber value would cause an overflow
    * if it was passed into the assign method for this item.
    *
    * @param value value to check
    *
    * @return true if the value can be assigned to this item, false if the value is too large
    */
   public boolean validForAssignment(VGJBigNumber value)
   {
      return value.compareTo(MIN_BIG_NUMBER_VALUE) >= 0 && value.compareTo(MAX_BIG_NUMBER_VALUE) <= 0;
   }
}
