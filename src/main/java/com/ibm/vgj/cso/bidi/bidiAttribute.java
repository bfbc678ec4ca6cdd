package com.ibm.vgj.cso.bidi;

/**
 * This class defines the bidiAttribute.
 */

public final class bidiAttribute
{
   /**
    * As a long, -0x80000000L has bits 31 through 63 set, not only bit 31. Masking with INIT
    * therefore touches every one of them.
    */
   public static final long INIT            = -0x80000000L; // bit 31 to indicate attributes have been initialized to some value or not
   public static final long LEVEL           = 0x70000000L;  // bit 28-30 for level
   public static final long TEXTTYPE        = 0x01000000L;  // bit 24 for Implicit/Visual
   public static final long TEXT_ORIENTATION= 0x00030000L;  // bit 16-17 for Orientation
   public static final long NUMERALS        = 0x00003000L;  // bit 12-13 for Numerals
   public static final long SYM_SWAP        = 0x00000100L;  // bit 8 for mirror swapping
   public static final long WORD_BREAK      = 0x00000200L;  // bit 9 for word break
   public static final long TEXT_SHAPE      = 0x000000FFL;  // bit 0-7 for text shapes
   public static final long ROUND_TRIP      = 0x00100000L;  // bit 20 for round-trip flag

   // set/reset functions
   public static final long TEXT_VISUAL           = 0x00000000L;  // bit 24 for Visual
   /**
    * Value constants are already shifted into their field. Pass them unchanged with the matching
    * mask, for example setAttribute(TEXT_ORIENTATION, ORIENTATION_RTL).
    */
   public static final long TEXT_IMPLICIT         = 0x01000000L;  // bit 24 for Implicit
   /**
    * Several values are zero. A fresh bidiAttribute therefore reads as visual, LTR, nominal
    * numerals, no break, no swapping, shaped and round-trip on.
    */
   public static final long ORIENTATION_LTR       = 0x00000000L;  // bit 16-17 for LTR
   public static final long ORIENTATION_RTL       = 0x00010000L;  // bit 16-17 for RTL
   public static final long ORIENTATION_CONTEXT_LTR   = 0x00020000L;  // bit 16-17 for context LTR
   public static final long ORIENTATION_CONTEXT_RTL   = 0x00030000L;  // bit 16-17 for context RTL
   public static final long NUMERALS_NOMINAL      = 0x00000000L;  // bit 12-13 for nominal
   public static final long NUMERALS_NATIONAL     = 0x00002000L;  // bit 12-13 for national
   public static final long NUMERALS_CONTEXTUAL   = 0x00003000L;  // bit 12-13 for contextual
   public static final long BREAK                 = 0x00000200L;  // bit 9 for break
   public static final long NO_BREAK              = 0x00000000L;  // bit 9 for no-break
   public static final long SWAPPING              = 0x00000100L;  // bit 8 for mirror-swapping
   public static final long NO_SWAPPING           = 0x00000000L;  // bit 8 for no-mirror-swapping
   public static final long TEXT_SHAPED           = 0x00000000L;  // bit 0-7 for shaped
   public static final long TEXT_NOMINAL          = 0x00000010L;  // bit 0-7 for nominal
   public static final long TEXT_INITIAL          = 0x00000011L;  // bit 0-7 for initial shape
   public static final long TEXT_MIDDLE           = 0x00000012L;  // bit 0-7 for middle shape
   public static final long TEXT_FINAL            = 0x00000013L;  // bit 0-7 for final shape
   public static final long TEXT_ISOLATED         = 0x00000014L;  // bit 0-7 for isolated shape
   public static final char   TAIL                = 0x200B;       // Tail char for tails
   /**
    * The sense is inverted: round-trip on is the clear bit, and setting ROUND_TRIP means off.
    */
   public static final long ROUND_TRIP_ON         = 0x00000000L;  // bit 20 for round-trip on
   public static final long ROUND_TRIP_OFF        = 0x00100000L;  // bit 20 for round-trip off

  /**
   * The attribute single value
   */
   public  long  formatedAttributes    = 0x00000000L;    // initialize to 0 to indicate format attributes are NOT valid

  /**
   * Default constructor of <code>bidiAttribute</code> that set all attributes to 0.
   */
  public bidiAttribute() {
     formatedAttributes  = 0x00000000L;
  }

  /**
   * Constructor of <code>bidiAttribute</code> that set the attribute to the given value.
   */
  public bidiAttribute(long attrname,long attrvalue) {
     // Starts from 0, so only the field selected by attrname can be non-zero.
     setAttribute(attrname,attrvalue);
  }

  /**
   * Set the value of an attribute.
   *
   * @param attrname the bit mask of the attribute.
   * @param attrvalue the value to store under the mask.
   */
  public void setAttribute(long attrname,long attrvalue) {
     // Clears the field first, so the old value cannot leak through the OR. Bits of attrvalue
     // outside the mask are dropped. For example, 0x01000000 set to ORIENTATION_RTL becomes
     // 0x01010000.
     formatedAttributes &= ~attrname;
     formatedAttributes |= attrvalue & attrname;
     return;
  }

  /**
   * Get an attribute value from <code>attribute</code> with bit overlay.
   *
   * @param attribute the combined attribute value.
   * @param attrname the bit mask of the attribute.
   *
   * @return The value of the given attribute overlayed by the definitions
   */
  public long getAttribute(long attribute,long attrname) {
     // Reads the value passed in, not this object's field. The result stays in position, so
     // compare it with the shifted constants, not with small integers.
     return (attribute & attrname);
  }
}
