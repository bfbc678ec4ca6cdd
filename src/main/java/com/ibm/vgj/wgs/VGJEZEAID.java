package com.ibm.vgj.wgs;

//************************************************************
/**
<b>VGJEZEAID</b> - Client application support class.<P>
This class contains the implementation of EZEAID used
in the client-side applictation class.


<P>The content of this class is not considered to be an external API.
Direct use of this class is not supported. Aspects of this class may
change without notice.
<P>
*/

public class VGJEZEAID {
	//Order of keys must match order in field constants
	private static final byte[] KEYS = "'%>,123456789:#@ABCDEFGHI[.<".getBytes();	

	
	/**
	 * key holds a byte code, not an index: every predicate compares it with KEYS at a constant's
	 * index, so a value passed to setKey matches a name only if it equals that KEYS byte.
	 */
	private int key;
	private boolean isBypassKey;

	/**
	 * Each constant is an index into KEYS, which is encoded with the default charset. ENTER
	 * through PF24 cover indexes 0 to 27, the full length of the KEYS string, so inserting or
	 * reordering constants or KEYS characters changes which byte each name matches.
	 */
	public static final int ENTER = 0;
	public static final int PA1 = 1;
	public static final int PA2 = 2;
	public static final int PA3 = 3;

	public static final int PF1 = 4;
	public static final int PF2 = 5;
	public static final int PF3 = 6;
	public static final int PF4 = 7;
	
	public static final int PF5 = 8;
	public static final int PF6 = 9;
	public static final int PF7 = 10;
	public static final int PF8 = 11;
	
	public static final int PF9 = 12;
	public static final int PF10 = 13;
	public static final int PF11 = 14;
	public static final int PF12 = 15;
	
	public static final int PF13 = 16;
	public static final int PF14 = 17;
	public static final int PF15 = 18;
	public static final int PF16 = 19;
	
	public static final int PF17 = 20;
	public static final int PF18 = 21;
	public static final int PF19 = 22;
	public static final int PF20 = 23;
	
	public static final int PF21 = 24;
	public static final int PF22 = 25;
	public static final int PF23 = 26;
	public static final int PF24 = 27;

//-----------------------------------
public VGJEZEAID () {
	setKey(KEYS[ENTER]);
}
//-----------------------------------
/**
Return whether bypass prompt key is in place.
<P>
@return True for a bypass prompt key.
*/

public boolean isBypass () {
	return isBypassKey;
}
//-----------------------------------
/**
Returns whether the ENTER key is in place.
<P>
@return True if the ENTER key is entered.
*/

public boolean isEnter () {
	return key == KEYS[ENTER];
}

//--------------------------------
/**
Returns whether a PA key is in place.
<P>
@return True if a PA key is entered.
*/

public boolean isPA () {
	// If two indexes held the same byte, both names would match; toString then reports the first
	// one in its order.
	return (key == KEYS[PA1]) || 
	(key == KEYS[PA2]) ||
	(key == KEYS[PA3]);
}
//-----------------------------------
/**
Returns true if PA1 key is in place.
<P>
@return True if PA1 key is entered.
 */

public boolean isPA1 () {
	return key == KEYS[PA1];
}
//-----------------------------------
/**
Returns true if PA2 key is in place.
<P>
@return True if PA2 key is entered.
 */

public boolean isPA2 () {
	return key == KEYS[PA2];
}
//-----------------------------------
/**
Returns true if PA3 key is in place.
<P>
@return True if PA3 key is entered.
 */

public boolean isPA3 () {
	return key == KEYS[PA3];
}
//-----------------------------------
/**
Returns whether a PF key is in place.
<P>
@return True if a PF key is entered.
 */

public boolean isPF () {
	// PF1 to PF24 are the contiguous indexes 4 to 27, so a range loop covers them all.
	for (int i = PF1; i <= PF24; i++) {
		if (key == KEYS[i]) {
			return true;
		}
	}
	return false;
}
//-----------------------------------
/**
Returns whether a PF1 key is in place.
<P>
@return True if a PF1 key is entered.
*/

public boolean isPF1 () {
	return key == KEYS[PF1];
}
//-----------------------------------
/**
Returns whether a PF10 key is in place.
<P>
@return True if a PF10 key is entered.
*/

public boolean isPF10 () {
	return key == KEYS[PF10];
}
//-----------------------------------
/**
Returns whether a PF11 key is in place.
<P>
@return True if a PF11 key is entered.
*/

public boolean isPF11 () {
	return key == KEYS[PF11];
}
//-----------------------------------
/**
Returns whether a PF12 key is in place.
<P>
@return True if a PF12 key is entered.
*/

public boolean isPF12 () {
	return key == KEYS[PF12];
}
//-----------------------------------
/**
Returns whether a PF13 key is in place.
<P>
@return True if a PF13 key is entered.
*/

public boolean isPF13 () {
	return key == KEYS[PF13];
}
//-----------------------------------
/**
Returns whether a PF14 key is in place.
<P>
@return True if a PF14 key is entered.
*/

public boolean isPF14 () {
	return key == KEYS[PF14];
}
//-----------------------------------
/**
Returns whether a PF15 key is in place.
<P>
@return True if a PF15 key is entered.
*/

public boolean isPF15 () {
	return key == KEYS[PF15];
}
//-----------------------------------
/**
Returns whether a PF16 key is in place.
<P>
@return True if a PF16 key is entered.
*/

public boolean isPF16 () {
	return key == KEYS[PF16];
}
//-----------------------------------
/**
Returns whether a PF17 key is in place.
<P>
@return True if a PF17 key is entered.
*/

public boolean isPF17 () {
	return key == KEYS[PF17];
}
//-----------------------------------
/**
Returns whether a PF18 key is in place.
<P>
@return True if a PF18 key is entered.
*/

public boolean isPF18 () {
	return key == KEYS[PF18];
}
//-----------------------------------
/**
Returns whether a PF19 key is in place.
<P>
@return True if a PF19 key is entered.
*/

public boolean isPF19 () {
	return key == KEYS[PF19];
}
//-----------------------------------
/**
Returns whether a PF2 key is in place.
<P>
@return True if a PF2 key is entered.
*/

public boolean isPF2 () {
	return key == KEYS[PF2];
}
//-----------------------------------
/**
Returns whether a PF20 key is in place.
<P>
@return True if a PF20 key is entered.
*/

public boolean isPF20 () {
	return key == KEYS[PF20];
}
//-----------------------------------
/**
Returns whether a PF21 key is in place.
<P>
@return True if a PF21 key is entered.
*/

public boolean isPF21 () {
	return key == KEYS[PF21];
}
//-----------------------------------
/**
Returns whether a PF22 key is in place.
<P>
@return True if a PF22 key is entered.
*/

public boolean isPF22 () {
	return key == KEYS[PF22];
}
//-----------------------------------
/**
Returns whether a PF23 key is in place.
<P>
@return True if a PF23 key is entered.
*/

public boolean isPF23 () {
	return key == KEYS[PF23];
}
//-----------------------------------
/**
Returns whether a PF24 key is in place.
<P>
@return True if a PF24 key is entered.
*/

public boolean isPF24 () {
	return key == KEYS[PF24];
}
//-----------------------------------
/**
Returns whether a PF3 key is in place.
<P>
@return True if a PF3 key is entered.
*/

public boolean isPF3 () {
	return key == KEYS[PF3];
}
//-----------------------------------
/**
Returns whether a PF4 key is in place.
<P>
@return True if a PF4 key is entered.
*/

public boolean isPF4 () {
	return key == KEYS[PF4];
}
//-----------------------------------
/**
Returns whether a PF5 key is in place.
<P>
@return True if a PF5 key is entered.
*/

public boolean isPF5 () {
	return key == KEYS[PF5];
}
//-----------------------------------
/**
Returns whether a PF6 key is in place.
<P>
@return True if a PF6 key is entered.
*/

public boolean isPF6 () {
	return key == KEYS[PF6];
}
//-----------------------------------
/**
Returns whether a PF7 key is in place.
<P>
@return True if a PF7 key is entered.
*/

public boolean isPF7 () {
	return key == KEYS[PF7];
}
//-----------------------------------
/**
Returns whether a PF8 key is in place.
<P>
@return True if a PF8 key is entered.
*/

public boolean isPF8 () {
	return key == KEYS[PF8];
}
//-----------------------------------
/**
Returns whether a PF9 key is in place.
<P>
@return True if a PF9 key is entered.
*/

public boolean isPF9 () {
	return key == KEYS[PF9];
}
//-----------------------------------
/**
Set this key to a bypass prompt key.
@param isBypass - True for bypass key.
*/

public void setBypass (boolean isBypass) {
	isBypassKey = isBypass;
}
//-----------------------------------
/**
Set the key code and clear the bypass flag.
@param aidValue - AID key value to be set.
*/

public void setKey (int aidValue)  {
	// Every setKey call also clears the bypass flag; call setBypass afterwards to mark a bypass
	// key.
	key = aidValue;
	isBypassKey = false;
}
//-----------------------------------
/**
Returns a String for this key.
For example, it will say PF1 if this
key is PF1.
<P>
@return A string for this key.
*/

public String toString () {
	// Checks run ENTER, PA1 to PA3, then PF1 to PF24; a key matching none of them gives an empty
	// string.
	if (this.isEnter ()) {
		return "ENTER";
	}
	if (isPA1 ()) {
		return "PA1";
	}
	if (isPA2 ()) {
		return "PA2";
	}
	if (isPA3 ()) {
		return "PA3";
	}
	if (isPF1 ()) {
		return "PF1";
	}
	if (isPF2 ()) {
		return "PF2";
	}
	if (isPF3 ()) {
		return "PF3";
	}
	if (isPF4 ()) {
		return "PF4";
	}
	if (isPF5 ()) {
		return "PF5";
	}
	if (isPF6 ()) {
		return "PF6";
	}
	if (isPF7 ()) {
		return "PF7";
	}
	if (isPF8 ()) {
		return "PF8";
	}
	if (isPF9 ()) {
		return "PF9";
	}
	if (isPF10 ()) {
		return "PF10";
	}
	if (isPF11 ()) {
		return "PF11";
	}
	if (isPF12 ()) {
		return "PF12";
	}
	if (isPF13 ()) {
		return "PF13";
	}
	if (isPF14 ()) {
		return "PF14";
	}
	if (isPF15 ()) {
		return "PF15";
	}
	if (isPF16 ()) {
		return "PF16";
	}
	if (isPF17 ()) {
		return "PF17";
	}
	if (isPF18 ()) {
		return "PF18";
	}
	if (isPF19 ()) {
		return "PF19";
	}
	if (isPF20 ()) {
		return "PF20";
	}
	if (isPF21 ()) {
		return "PF21";
	}
	if (isPF22 ()) {
		return "PF22";
	}
	if (isPF23 ()) {
		return "PF23";
	}
	if (isPF24 ()) {
		return "PF24";
	}
	return "";
}
//-----------------------------------


} // VGJEZEAID
