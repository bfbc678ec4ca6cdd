package com.ibm.vgj.wgs;

/**
 * A VGJMix supports MBCS (mixed SBCS/DBCS) data items.
 */

public class VGJMix extends VGJChaItem {

    public static final String COPYRIGHT = "(C) Copyright Example Corp. 1999";

    /** The version number for this class */
    public static final String VERSION = "4.0 fp 2";

    /**
     * Constructor for a VGJMix.
     *
     * @param iName The name of the data item
     * @param iApp The VGJApp associated with this data item.
     * @param iParent The parent item.
     * @param iLevel The level of this item
     * @param iOccurs The number of occurrences defined for this item
     * @param iOccursOffset The occurs offset of this item
     * @param iPhysicalOffset The physical offset of this item
     * @param iLogicalOffset The logical offset of this item
     * @param iLength The length defined for this item
     */

    public
    VGJMix(
	String iName,
	VGJApp iApp,
	VGJItemContainer iParent,
	int iLevel,
	int iOccurs,
	int iOccursOffset,
	int iPhysicalOffset,
	int iLogicalOffset,
	int iLength) {
	// setup is done by superclass
	super(iName, iApp, iParent, iLevel, iOccurs, iOccursOffset, iPhysicalOffset,
	    iLogicalOffset, iLength);
    }

    /**
     * Copies the data of an element of src to an element of this item.
     *
     * @param to The relative index value of the element of this item.
     * @param src The source item
     * @param from Source item's relative index value.
     * @throws VGJInvalidIndexException Thrown if the to or from
     *  values are out of range
     */
    public void
    assign(int to, VGJCha src, int from)
	throws VGJInvalidIndexException,
	    VGJResourceAccessException {

	// Both indexes are checked before any data moves, so a bad source index leaves this element
	// unchanged. setData pads or truncates a source of a different length.
	checkIndex(to);
	src.checkIndex(from);
	setData(to, src.getData(from));
    }

    /**
     * Copies the data of an element of src to an element of this item.
     *
     * @param to The relative index value of the element of this item.
     * @param src The source item
     * @param from Source item's relative index value.
     * @throws VGJInvalidIndexException Thrown if the to or from
     *  values are out of range
     */
    public void
    assign(int to, VGJMix src, int from)
	throws VGJInvalidIndexException,
	    VGJResourceAccessException {

	checkIndex(to);
	src.checkIndex(from);
	setData(to, src.getData(from));
    }

    /**
     * Sets the data of this item (or an element of this item) to
     * the bytes of the supplied String.
     *
     * @param to The relative index value indicating the element
     *  to be changed.
     * @param str A String of any length
     * @throws VGJInvalidIndexException Thrown if the to value is
     *  out of range.
     */
    public void
    assign(int to, String str)
	throws VGJInvalidIndexException,
	    VGJResourceAccessException {

	// getBytes uses the platform default charset. The resulting byte count, not the String length,
	// decides whether setData pads or truncates.
	checkIndex(to);
	setData(to, str.getBytes());
    }

    /**
     * Converts a byte array to a character array and fits it to the
     * item length by calling {@link
     * com.ibm.vgj.wgs.VGJMix#fixDataLength(char[],boolean)}.
     *
     * @param cooked the bytes to convert
     * @param offset The start of the data within cooked
     * @param count The length of the data in bytes
     * @return a converted character array; padding is done with
     *  " " (a single, space character)
     */

    protected char[]
    bytesToChars(byte[] cooked, int offset, int count) {
	// The bytes are decoded with the platform default charset. SO/SI shift handling is requested
	// only on non-ASCII (EBCDIC) platforms.
	return fixDataLength(
	    new String(cooked, offset, count).toCharArray(), !IS_ASCII);
    }

    /**
     * Compares this item to the supplied item and returns the
     * result of the comparison operation.  A return value of zero
     * will indicate the two items are equal, a positive value will indicate
     * this item is greater, and a negative value will indicated this
     * item is less than the target item.
     *
     * The characters are compared with the shorter array padded
     * with blanks.
     *
     * @param to The relative index value indicating the element
     *  to compare.
     * @param arg An item to which this item will be compared
     * @param from The relative index value indicating the element
     *  of arg to compare.
     * @return An integer representing a less-than, greater-than,
     *	or equals value representing the outcome of the comparison
     *  operation (see above)
     * @throws VGJInvalidIndexException Thrown if the to value is
     *  out of range.
     */
    public int compareTo(int to, VGJCha arg, int from)
	throws VGJInvalidIndexException,
	    VGJResourceAccessException {

	checkIndex(to);
	arg.checkIndex(from);
	// The shorter array is blank-padded before comparing, so "AB" and "AB  " compare equal.
	// Trailing blanks never change the result.
	return VGJUtil.compareCharArrays(getCharacters(to),
	    arg.getCharacters(from), ' ');
    }

    /**
     * Calls the first compareTo method, ignoring the extra parameter.
     *
     * @param to The relative index value indicating the element
     *  to compare.
     * @param arg An item to which this item will be compared
     * @param from The relative index value indicating the element
     *  of arg to compare.
     * @param eCount Ignored
     * @return An integer representing a less-than, greater-than,
     *	or equals value representing the outcome of the comparison
     */
    public int compareTo(int to, VGJCha arg, int from, int eCount)
	throws VGJInvalidIndexException,
	    VGJResourceAccessException {

	// eCount has no effect on the result.
	return compareTo(to, arg, from);
    }

    /**
     * Compares this item to the supplied item and returns the
     * result of the comparison operation.  A return value of zero
     * will indicate the two items are equal, a positive value will indicate
     * this item is greater, and a negative value will indicated this
     * item is less than the target item.
     *
     * The characters are compared with the shorter array padded
     * with blanks.
     *
     * @param to The relative index value indicating the element
     *  to compare.
     * @param arg An item to which this item will be compared
     * @param from The relative index value indicating the element
     *  of arg to compare.
     * @return An integer representing a less-than, greater-than,
     *	or equals value representing the outcome of the comparison
     *  operation (see above)
     * @throws VGJInvalidIndexException Thrown if the to value is
     *  out of range.
     */
    public int 
    compareTo(int to, VGJMix arg, int from)
	throws VGJInvalidIndexException,
	    VGJResourceAccessException
    {
	checkIndex(to);
	arg.checkIndex(from);
	return VGJUtil.compareCharArrays(getCharacters(to),
	    arg.getCharacters(from), ' ');
    }

    /**
     * Calls the first compareTo method for VGJMix items, ignoring
     * the extra parameter.
     */
    public int 
    compareTo(int to, VGJMix arg, int from, int eCount)
	throws VGJInvalidIndexException,
	    VGJResourceAccessException
    {
	return compareTo(to, arg, from);
    }

    /**
     * Compares this item to the supplied String and returns the
     * result of the comparison operation.  A return value of zero
     * will indicate the two items are equal, a positive value will indicate
     * this item is greater, and a negative value will indicated this
     * item is less than the target item.
     *
     * The characters are compared with the shorter array padded
     * with blanks.
     *
     * @param to The relative index value indicating the element
     *  to compare.
     * @param str A String of any length to which this item will be
     *  compared
     * @return An integer representing a less-than, greater-than,
     *	or equals value representing the outcome of the comparison
     *  operation (see above)
     * @throws VGJInvalidIndexException Thrown if the to value is
     *  out of range.
     */
    public int compareTo(int to, String str)
	throws VGJInvalidIndexException,
	    VGJResourceAccessException {

	// Only this item's index is checked. The String may have any length and is compared
	// blank-padded.
	checkIndex(to);
	return VGJUtil.compareCharArrays(getCharacters(to),
	    str.toCharArray(), ' ');
    }

    /**
     * Searches for a match to target in the occurrences (or elements)
     * of this item starting at the indicated index value.  EZETST is
     * set to the position of the match, or 0 if none is found.
     *
     * @param from The index value indicating the element
     *  to start searching.
     * @param target The search target
     * @param to The relative index value of the element of target
     * @throws VGJInvalidIndexException Thrown if an index value is
     *  out of range.
     * @return A boolean indicating whether a match was found
     */
    public boolean contains(int from, VGJCha target, int to)
	throws VGJInvalidIndexException,
	    VGJResourceAccessException {

	// The search covers elements from through getOccurs() - 1. EZETST receives the 1-based
	// position, so a match at index 0 stores 1, and 0 means no match.
	checkIndex(from);
	target.checkIndex(to);
	char[] targetChars = target.getCharacters(to);
	try {
	    VGJApp app = getApp();
	    int occurs = getOccurs();
	    for (int i = from; i < occurs; i++) {
		if (VGJUtil.compareCharArrays(targetChars, getCharacters(i), ' ') == 0) {
		    app.EZETST.assign(0, i + 1);
		    return true;
		}
	    }
	    app.EZETST.assign(0, 0L);
	    return false;
	} catch (VGJUserOverflowException ex) {}
	return false;
    }

    /**
     * Searches for a match to target in the occurrences (or elements)
     * of this item starting at the indicated index value.  EZETST is
     * set to the position of the match, or 0 if none is found.
     *
     * @param from The index value indicating the element
     *  to start searching.
     * @param target The search target
     * @param to The relative index value of the element of target
     * @throws VGJInvalidIndexException Thrown if an index value is
     *  out of range.
     * @return A boolean indicating whether a match was found
     */
    public boolean contains(int from, VGJMix target, int to)
	throws VGJInvalidIndexException,
	    VGJResourceAccessException {

	checkIndex(from);
	target.checkIndex(to);
	char[] targetChars = target.getCharacters(to);
	try {
	    VGJApp app = getApp();
	    int occurs = getOccurs();
	    for (int i = from; i < occurs; i++) {
		if (VGJUtil.compareCharArrays(targetChars, getCharacters(i), ' ') == 0) {
		    app.EZETST.assign(0, i + 1);
		    return true;
		}
	    }
	    app.EZETST.assign(0, 0L);
	    return false;
	} catch (VGJUserOverflowException ex) {}
	return false;
    }

    /**
     * Searches for a match to a String in the occurrences (or elements)
     * of this item starting at the indicated index value.  EZETST is
     * set to the position of the match, or 0 if none is found.
     *
     * @param from The index value indicating the element
     *  to start searching.
     * @param str A String to search for.
     * @throws VGJInvalidIndexException Thrown if the from value is
     *  out of range.
     * @return A boolean indicating whether a match was found
     */
    public boolean contains(int from, String str)
	throws VGJInvalidIndexException,
	    VGJResourceAccessException {

	checkIndex(from);
	char[] targetChars = str.toCharArray();
	try {
	    VGJApp app = getApp();
	    int occurs = getOccurs();
	    for (int i = from; i < occurs; i++) {
		if (VGJUtil.compareCharArrays(targetChars, getCharacters(i), ' ') == 0) {
		    app.EZETST.assign(0, i + 1);
		    return true;
		}
	    }
	    app.EZETST.assign(0, 0L);
	    return false;
	} catch (VGJUserOverflowException ex) {}
	return false;
    }

    /*
     * Copies cooked into dbcsData at offset, padding with blanks or
     * truncating to the item length.  When needToCookDBCS is set the
     * SO/SI shift state is kept balanced.
     */
    protected void 
    fixDataLength(byte[] cooked, boolean needToCookDBCS, byte[] dbcsData, int offset) {

	final int SO = 0x0E; // shift out
	final int SI = 0x0F; // shift in
	boolean needBlankFirst = false;
	int length = getLengthInBytes();
	// An exact-length source is copied byte for byte, shift bytes included.
	if (cooked.length == length) {
	    System.arraycopy(cooked, 0, dbcsData, offset, length);
	}
	else if (cooked.length < length) {
	    // This walks the shift state. Inside an SO...SI run, bytes are taken in pairs, so a byte
	    // equal to SI in the second half of a pair does not end the run.
	    if (needToCookDBCS) { // EBCDIC dbcs data
		// Does the data end outside a DBCS run?
		boolean evenDBCSBytes = true;

		for (int i = 0; i < cooked.length; i++)
		{
		    if (evenDBCSBytes) 
		    {
			if (cooked[i] == SO)
			    evenDBCSBytes = false;
		    } else { // evenDBCSBytes == false
			if (cooked[i] == SI) {
			    evenDBCSBytes = true;
			}
			else {
			    ++i; // skip a word until Shift-In.
			}
		    } // end-else
		} // end-for

		// the data ends inside a DBCS run, so SI must be added
		needBlankFirst = !evenDBCSBytes;
	    } // end-needToCook-if

	    int dataLength = cooked.length;
	    System.arraycopy(cooked, 0, dbcsData, offset, dataLength);
	    // The data ends inside an open DBCS run, so an SI is appended before padding.
	    // cooked.length < length guarantees room for it.
	    if (needBlankFirst) { // This is needed in case of DBCS
		// add SI
		dbcsData[offset + dataLength] = (byte) SI;
		++dataLength;
	    }
	    byte blank;
	    blank = BLANK_CHAR_BYTE;

	    // Adding padding here.
	    for (int i = dataLength;
		i < length;
		i++) {
		dbcsData[i + offset] = blank;
	    }
	} /* end if*/
	else {
	    // Data is longer than field, so cook what fits.
	    if (!needToCookDBCS) { // EBCDIC or ASCII
		// Without DBCS cooking, a byte that is not an SBCS character starts a two-byte character
		// that is copied whole. Example: length 3 and bytes A, B, lead, trail give A, B, blank.
		VGJLocalizedText lt = getApp().getRunUnit().getLocalizedText();

		for (int i = 0; i < length; i++) {
		    if (lt.isASCIISBCSChar(cooked[i]))
			dbcsData[i + offset ] = cooked[i];
		    else {
			// Only the lead byte would fit, so a blank is written instead of half a character.
			if (i == length - 1) {
			    dbcsData[i + offset ] = BLANK_CHAR_BYTE;
			    break;
			}					
			dbcsData[i + offset] = cooked[i];
			i++;
			dbcsData[i + offset] = cooked[i];
		    }
		} /*for*/
	    } /* Not DBCS */			
	    else { // DBCS
		// A one-byte field cannot hold a DBCS character, so a lone SO or SI becomes a blank.
		if (length == 1) {
		    // We have one byte only.
		    // if SO or SI - just remove it.
		    if ((cooked[0] != (byte) SO) && (cooked[0] != (byte) SI)) {
			dbcsData[offset] = cooked[0];						
		    } else {
			dbcsData[offset] = BLANK_CHAR_BYTE;					
		    } // end-else cooked is SO or SI
		} /*if length == 1 */
		else { // length > 1
		    // The first length - 2 bytes are copied while tracking the shift state. A pair started
		    // at length - 3 fills position length - 2, leaving i at length - 1.
		    boolean evenDBCSBytes = true;
		    int i;
		    // Copy all but the last two bytes; those are
		    // handled below.
		    for (i = 0; i < length - 2; i++)
		    {
			dbcsData[i + offset] = cooked[i];
			if (evenDBCSBytes) 
			{
			    if (dbcsData[i + offset] == (byte) SO)
				evenDBCSBytes = false;
			}
			else { // evenDBCSBytes == false
			    if (dbcsData[i + offset]  == (byte) SI) 
				evenDBCSBytes = true;
			    else {
				i++;
				dbcsData[i + offset] = cooked[i];
			    }
			}
		    }
		    // Fill the last two bytes of the field.
		    if (evenDBCSBytes) {
			// SO at length - 2 would open a run with no room for a character and its SI, so both
			// final bytes are blanked.
			if (cooked[length - 2] == (byte) SO) { 
			    // a DBCS run would start with no room for a character

			    dbcsData[(length + offset) - 2] = BLANK_CHAR_BYTE;								
			    dbcsData[(length + offset) - 1] = BLANK_CHAR_BYTE;								
						   
			} else {
			    // A run cannot open in the last byte, so the trailing SO becomes a blank.
			    if (cooked[length - 1] == (byte) SO) { 
				// truncation occured at DBCS Shift Out

				dbcsData[(length + offset) - 2] = cooked[length - 2];					
				dbcsData[(length + offset) - 1] = BLANK_CHAR_BYTE;									
			    } else {
				// add last two bytes
				dbcsData[(length + offset) - 2] = cooked[length - 2];
				dbcsData[(length + offset) - 1] = cooked[length - 1];
			    }
			}
		    } else { // inside a DBCS run
			// Only the last byte is free, and it must close the open run with SI.
			if (length - i == 1) {
			    // insert SI
			    dbcsData[(length + offset) - 1] = SI;
			} else {
			    // The next pair would leave no room for SI, so SI is written early and the final
			    // byte is blanked. If the source already has SI there, the run closes on its own.
			    if (cooked[length - 2] != SI) {
				// insert SI
				dbcsData[(length + offset)  - 2] = SI;
				dbcsData[(length + offset)  - 1] = BLANK_CHAR_BYTE;
			    } else {
				// add last two bytes
				dbcsData[(length + offset) - 2] = cooked[length - 2];
				dbcsData[(length + offset) - 1] = cooked[length - 1];
			    }
			}
		    } // end-evenDBCSBytes
		} // end-if length > 1
	    } // end-else DBCS
	} // end-else data bigger than field
    } // end fixDataLength

    /* Fits the characters to the item length, padding with
    blanks or truncating without splitting a DBCS character.
    */
    private char[]
    fixDataLength(char cooked[], boolean needToCookDBCS) {
	int length = getLengthInBytes();
	char returnData[];
	// Length is measured in bytes of the default-charset encoding, but the result is built from
	// characters.
	byte[] back = new String(cooked).getBytes();
	int lenInBytes = back.length;

	if (length == lenInBytes) {
	    int dataLength = cooked.length;
	    returnData = new char[dataLength];
	    System.arraycopy(cooked, 0, returnData, 0, dataLength);
	}
	else if (length > lenInBytes) {
	    boolean addBlankFirst = false;
	    if (needToCookDBCS) { // EBCDIC dbcs data
		// Does the data end outside a DBCS run?
		boolean evenDBCSBytes = true;
		final int SO = 0x0E; // shift out
		final int SI = 0x0F; // shift in
		int i;
		for (i = 0; i < lenInBytes; i++)
		{
		    if (evenDBCSBytes) 
		    {
			if (back[i] == SO)
			    evenDBCSBytes = false;
		    } else { // evenDBCSBytes == false
			if (back[i] == SI) {
			    evenDBCSBytes = true;
			}
			else {
			    ++i; // skip a word until Shift-In.
			}
		    } // end-else
		} // end-for

		// An open DBCS run needs a closing SI, which takes
		// one of the padding positions.
		addBlankFirst = !evenDBCSBytes;
	    } // end-needToCook-if

	    // Example: length 10 with 7 encoded bytes ending in an open run gives 3 free positions.
	    // One is held for SI, so 2 blanks are appended.
	    int blankSpacesNumber = (length - lenInBytes);
	    int sbcsSpacesNumber = blankSpacesNumber - (addBlankFirst ? 1 : 0);
	    int retNumber = cooked.length + sbcsSpacesNumber;
	    returnData = new char[retNumber];
	    System.arraycopy(cooked, 0, returnData, 0, cooked.length);

	    short blankAscii = 32;
	    int dataLength = cooked.length;
	    for (int i = dataLength; i < returnData.length; i++)  {
		returnData[i] = (char) blankAscii;
	    }
	}
	else {
	    if (needToCookDBCS) { // EBCDIC dbcs data
		int blanksToAdd = 0;
		// Does the data end outside a DBCS run?
		boolean evenDBCSBytes = true;
		int i;
		final int SO = 0x0E; // shift out
		final int SI = 0x0F; // shift in
		// This counts the characters that fit in length bytes. SO and SI are not counted, and each
		// DBCS pair counts once.
		int paddNumber = 0; // number of characters that fit

		for (i = 0; i < length; i++)
		{
		    if (evenDBCSBytes) 
		    {
			if (back[i] == SO)
			    evenDBCSBytes = false;
			else
			    ++paddNumber;
		    } else { // evenDBCSBytes == false
			if (back[i] == SI) {
			    evenDBCSBytes = true;
								
			} else {
			    ++paddNumber;
			    ++i;
			}
		    } // end-else
		} // end-for
				
		// Going to handle last bytes.
		if (evenDBCSBytes) {
		    returnData = new char[paddNumber];
		} 
		else { 
		    // The last counted character is dropped and
		    // replaced by blanks.
		    --paddNumber;
		    // The last counted character belongs to a run that cannot be closed within length. It
		    // is dropped, and the number of blanks depends on whether the run opened just before
		    // it.
		    if (i > length) {
			if (back[i-3] == SO)  {
			    blanksToAdd = 2;
			}
		    } else {
			if (back[i-3] == SO) {
			    blanksToAdd = 3;
			} else {
			    blanksToAdd = 1;
			}
		    }
									
		    returnData = new char[paddNumber+blanksToAdd];
		}					
		// At most paddNumber characters are copied. Any blanks fill the remaining positions.
		System.arraycopy(cooked,0 ,returnData, 0, paddNumber);

		if (blanksToAdd > 0) {
		    short blank = 32;
		    for (int k = (returnData.length-1); k >= paddNumber; k--) {
			returnData[k] = (char) blank;
		    }
		}
	    }
	    else { // ASCII or EBCDIC single reduction
		int dataLength = 0;
		VGJLocalizedText lt = getApp().getRunUnit().getLocalizedText();
		int i;

		// Each non-SBCS byte starts a two-byte character. Example: length 3 with A, B, lead, trail
		// leaves i at 4, so the result is "AB ".
		for (i = 0; i < length; i++) {
		    // Each leading byte counts as one character.
		    ++dataLength;
		    if (! lt.isASCIISBCSChar(back[i]))
			++i;
		}
		// If the last DBCS pair does not fit, a blank
		// takes its place.
		int paddNumber = 0;
		if (i > length) {
		    --dataLength;
		    paddNumber = 1;
		}

		returnData = new char[dataLength+paddNumber];
		System.arraycopy(cooked, 0, returnData, 0, dataLength);
									
		if (paddNumber > 0) {
		    // We are setting the blank.
		    returnData[returnData.length-1] = 32;
		}
	    }
	}

	return returnData;
    }

    public String
    getAttributes() {
	return "MIX (" + getLength() + ")";
    }

    public byte 
    getCSOType() {
	return 5;
    }

    public int 
    getLengthInBytes() {
	return getLength();
    }

    public int
    getType() {
	return 3;
    }

    /**
     * Gets the unicode converted data type expansion factor.
     * The factor in MBCS types is always 2.
     *
     * @return unicode expansion factor
     */
    protected int
    getUnicodeExpansionFactor() {
	return 2;
    }

    /**
     * Determines whether every byte of the data of this mixed item
     * is a blank.
     *
     * @param idx element index
     * @throws VGJInvalidIndexException Thrown if idx is out of range
     * @returns A boolean value indicating whether the data is blank.
     */
    public boolean
    isBlank(int idx)
	throws VGJInvalidIndexException,
	    VGJResourceAccessException {
	checkIndex(idx); // we need this to verify elemant index only for occurs
	// A field that is all blanks except for SO/SI bytes is not blank.
	byte[] data = getData(idx);
	byte blank = BLANK_CHAR_BYTE;

	for (int i = 0; i < data.length; i++) {
	    if (data[i] != blank)
		return false;
	}
	return true;
    }

    /**
     * Checks whether this item's content are bytes representing
     * the numerals zero to nine, in ASCII or EBCDIC depending
     * on the platform.
     *      
     * @param idx element index
     * @returns true if the Mix item's content is
     *  all numeric; false if it is not.
     */
    public boolean
    isNumeric(int idx)
	throws VGJInvalidIndexException,
	    VGJResourceAccessException
    {
	checkIndex(idx); // we need this to verify elemant index only for occurs
	// Digit checking follows the platform encoding. Any other byte, including shift bytes, makes
	// the element non-numeric.
	if (IS_ASCII) {
	    byte[] data = getData(idx);
	    for (int i = 0; i < data.length; i++)
		if (! isASCIIDigit(data[i]))
		    return false;
	    return true;
	} else { // EBCDIC
	    byte[] data = getData(idx);
	    for (int i = 0; i < data.length; i++)
		if (! isEBCDICDigit(data[i]))
		    return false;
	    return true;
	}
    }

    /**
     * Sets the data of this item (or an element of this item) to
     * the mixed characters of the supplied byte array.
     * The data type of the <code>src</code> array is assumed
     * to match the data type of field.
     *
     * @param to The relative index value indicating the element
     *  to be changed.
     * @param src A byte[] (in DBCS/MBCS data type).
     * @throws VGJResourceAccessException Error locking data resource.
     */
    protected void
    setData(int to, byte src[]) throws VGJResourceAccessException {
	byte dbcsData[];
	int offset;
	// A cached element holds only its own bytes, so it starts at 0. Otherwise the element lies at
	// its offset inside the shared internal data, which is created on first write.
	if (usesCache()) {
	    dbcsData = cache[to];
	    offset = 0;
	} else {
	    if (internalData == null) {
		setupInternalData();
	    }
	    dbcsData = internalData.getData();
	    offset = getOffset(to);
	}
	int length = getLengthInBytes();
	// A source of a different length is fitted to the field, and SO/SI balancing applies only on
	// non-ASCII platforms.
	if (src.length != length) 
	    fixDataLength(src, ! IS_ASCII, dbcsData, offset);
	else 
	    System.arraycopy(src, 0, dbcsData, offset, length);
	// This is reached after every write, including exact-length copies.
	itemChanged(to);
	return;
    }

}
