package com.ibm.vgj.wgs;

/**
 * Indicates the key used by the end user to end data entry.
 */
public class VGJEZEAID
{
  public static final String COPYRIGHT =
                                "(C) Copyright IBM Corp. 1999";
  public static final String VERSION   =
                                "4.0";
                                       
  /**
   * Any int is accepted without validation. A value outside the ranges below makes every isXxx
   * test return false.
   */
  private int key;

  /**
   * setKey always clears this flag, so a bypass selection must be recorded with setBypass after
   * setKey, never before.
   */
  private boolean isBypassKey;

  //
  // the types of keyboard keys that can be found in EZEAID
  //
  public static final int ENTER     = 10;
  /**
   * The PA constants must stay contiguous from PA1 to PA3, because isPA tests the inclusive range
   * 100..102 and not each constant.
   */
  public static final int PA1       = 100;
  public static final int PA2       = 101;
  public static final int PA3       = 102;
  /**
   * The PF constants must stay contiguous from PF1 to PF24, because isPF tests the range 200..223.
   * PFn equals 199 + n, so PF12 is 211.
   */
  public static final int PF1       = 200;
  public static final int PF2       = 201;
  public static final int PF3       = 202;
  public static final int PF4       = 203;
  public static final int PF5       = 204;
  public static final int PF6       = 205;
  public static final int PF7       = 206;
  public static final int PF8       = 207;
  public static final int PF9       = 208;
  public static final int PF10      = 209;
  public static final int PF11      = 210;
  public static final int PF12      = 211;
  public static final int PF13      = 212;
  public static final int PF14      = 213;
  public static final int PF15      = 214;
  public static final int PF16      = 215;
  public static final int PF17      = 216;
  public static final int PF18      = 217;
  public static final int PF19      = 218;
  public static final int PF20      = 219;
  public static final int PF21      = 220;
  public static final int PF22      = 221;
  public static final int PF23      = 222;
  public static final int PF24      = 223;
  
  /**
   * Constructor
   */
  public VGJEZEAID() 
  {
    // The default is enter
    setKey( ENTER );
  }
  
  /**
   * Returns true if the current key was selected "By Pass"
   * (so any field edits, for example, should not be performed)
   * @return true if current key was selected "By Pass"; false otherwise
   */
  public boolean isBypass()
  {
    // Returns the flag as last set. It is false after construction and after every setKey call.
    return isBypassKey;
  }
  
  /**
   * Determines if the current AID key setting is the "enter" key.
   * @return true if AID key setting is "enter"; false otherwise.
   */
  public boolean isEnter()
  {
    // True right after construction, because the constructor sets ENTER.
    if( key == ENTER )
      return true;
    else
      return false;
  }
  
  /**
   * Determines if the current AID key setting is a PA key.
   * @return true if AID key setting is a PA key; false otherwise.
   */
  public boolean isPA()
  {
    boolean rc=false;
    // Inclusive range test. 101 (PA2) passes, while ENTER (10) and every PF value (200 and up)
    // fail.
    if( (PA1<=key)&&(key<=PA3) )
      rc=true;
    return rc;
  }
  
  /**
   * Determines if the current AID key setting is PA1.
   * @return true if AID key setting is PA1; false otherwise.
   */
  public boolean isPA1()
  {
    boolean rc=false;
    if( key == PA1 )
      rc=true;
    return rc;
  }
  
  /**
   * Determines if the current AID key setting is PA2.
   * @return true if AID key setting is PA2; false otherwise.
   */
  public boolean isPA2()
  {
    boolean rc=false;
    if( key == PA2 )
      rc=true;
    return rc;
  }
  
  /**
   * Determines if the current AID key setting is PA3.
   * @return true if AID key setting is PA3; false otherwise.
   */
  public boolean isPA3()
  {
    boolean rc=false;
    if( key == PA3 )
      rc=true;
    return rc;
  }
  
  /**
   * Determines if the current AID key setting is a PFkey.
   * @return true if AID key setting is a PFkey; false otherwise.
   */
  public boolean isPF()
  {
    boolean rc=false;
    // Inclusive range test over 200..223. PA values (100..102) and ENTER fall below it.
    if( (PF1<=key)&&(key<=PF24) )
      rc=true;
    return rc;
  }
  
  /**
   * Determines if the current AID key setting is PF1.
   * @return true if AID key setting is PF1; false otherwise.
   */
  public boolean isPF1()
  {
    boolean rc=false;
    if( key == PF1 )
      rc=true;
    return rc;
  }
 
  /**
   * Determines if the current AID key setting is PF10.
   * @return true if AID key setting is PF10; false otherwise.
   */
  public boolean isPF10()
  {
    boolean rc=false;
    if( key == PF10 )
      rc=true;
    return rc;
  }
 
  /**
   * Determines if the current AID key setting is PF11.
   * @return true if AID key setting is PF11; false otherwise.
   */
  public boolean isPF11()
  {
    boolean rc=false;
    if( key == PF11 )
      rc=true;
    return rc;
  }
 
  /**
   * Determines if the current AID key setting is PF12.
   * @return true if AID key setting is PF12; false otherwise.
   */
  public boolean isPF12()
  {
    boolean rc=false;
    if( key == PF12 )
      rc=true;
    return rc;
  }
 
  /**
   * Determines if the current AID key setting is PF13.
   * @return true if AID key setting is PF13; false otherwise.
   */
  public boolean isPF13()
  {
    boolean rc=false;
    if( key == PF13 )
      rc=true;
    return rc;
  }
 
  /**
   * Determines if the current AID key setting is PF14.
   * @return true if AID key setting is PF14; false otherwise.
   */
  public boolean isPF14()
  {
    boolean rc=false;
    if( key == PF14 )
      rc=true;
    return rc;
  }
 
  /**
   * Determines if the current AID key setting is PF15.
   * @return true if AID key setting is PF15; false otherwise.
   */
  public boolean isPF15()
  {
    boolean rc=false;
    if( key == PF15 )
      rc=true;
    return rc;
  }
 
  /**
   * Determines if the current AID key setting is PF16.
   * @return true if AID key setting is PF16; false otherwise.
   */
  public boolean isPF16()
  {
    boolean rc=false;
    if( key == PF16 )
      rc=true;
    return rc;
  }
 
  /**
   * Determines if the current AID key setting is PF17.
   * @return true if AID key setting is PF17; false otherwise.
   */
  public boolean isPF17()
  {
    boolean rc=false;
    if( key == PF17 )
      rc=true;
    return rc;
  }
 
  /**
   * Determines if the current AID key setting is PF18.
   * @return true if AID key setting is PF18; false otherwise.
   */
  public boolean isPF18()
  {
    boolean rc=false;
    if( key == PF18 )
      rc=true;
    return rc;
  }
 
  /**
   * Determines if the current AID key setting is PF19.
   * @return true if AID key setting is PF19; false otherwise.
   */
  public boolean isPF19()
  {
    boolean rc=false;
    if( key == PF19 )
      rc=true;
    return rc;
  }
 
  /**
   * Determines if the current AID key setting is PF2.
   * @return true if AID key setting is PF2; false otherwise.
   */
  public boolean isPF2()
  {
    boolean rc=false;
    if( key == PF2 )
      rc=true;
    return rc;
  }
 
  /**
   * Determines if the current AID key setting is PF20.
   * @return true if AID key setting is PF20; false otherwise.
   */
  public boolean isPF20()
  {
    boolean rc=false;
    if( key == PF20 )
      rc=true;
    return rc;
  }
 
  /**
   * Determines if the current AID key setting is PF21.
   * @return true if AID key setting is PF21; false otherwise.
   */
  public boolean isPF21()
  {
    boolean rc=false;
    if( key == PF21 )
      rc=true;
    return rc;
  }
 
  /**
   * Determines if the current AID key setting is PF22.
   * @return true if AID key setting is PF22; false otherwise.
   */
  public boolean isPF22()
  {
    boolean rc=false;
    if( key == PF22 )
      rc=true;
    return rc;
  }
 
  /**
   * Determines if the current AID key setting is PF23.
   * @return true if AID key setting is PF23; false otherwise.
   */
  public boolean isPF23()
  {
    boolean rc=false;
    if( key == PF23 )
      rc=true;
    return rc;
  }
 
  /**
   * Determines if the current AID key setting is PF24.
   * @return true if AID key setting is PF24; false otherwise.
   */
  public boolean isPF24()
  {
    boolean rc=false;
    if( key == PF24 )
      rc=true;
    return rc;
  }
 
  /**
   * Determines if the current AID key setting is PF3.
   * @return true if AID key setting is PF3; false otherwise.
   */
  public boolean isPF3()
  {
    boolean rc=false;
    if( key == PF3 )
      rc=true;
    return rc;
  }
 
  /**
   * Determines if the current AID key setting is PF4.
   * @return true if AID key setting is PF4; false otherwise.
   */
  public boolean isPF4()
  {
    boolean rc=false;
    if( key == PF4 )
      rc=true;
    return rc;
  }
 
  /**
   * Determines if the current AID key setting is PF5.
   * @return true if AID key setting is PF5; false otherwise.
   */
  public boolean isPF5()
  {
    boolean rc=false;
    if( key == PF5 )
      rc=true;
    return rc;
  }
 
  /**
   * Determines if the current AID key setting is PF6.
   * @return true if AID key setting is PF6; false otherwise.
   */
  public boolean isPF6()
  {
    boolean rc=false;
    if( key == PF6 )
      rc=true;
    return rc;
  }
 
  /**
   * Determines if the current AID key setting is PF7.
   * @return true if AID key setting is PF7; false otherwise.
   */
  public boolean isPF7()
  {
    boolean rc=false;
    if( key == PF7 )
      rc=true;
    return rc;
  }
 
  /**
   * Determines if the current AID key setting is PF8.
   * @return true if AID key setting is PF8; false otherwise.
   */
  public boolean isPF8()
  {
    boolean rc=false;
    if( key == PF8 )
      rc=true;
    return rc;
  }
 
  /**
   * Determines if the current AID key setting is PF9.
   * @return true if AID key setting is PF9; false otherwise.
   */
  public boolean isPF9()
  {
    boolean rc=false;
    if( key == PF9 )
      rc=true;
    return rc;
  }
  
  /**
   * Records if the current key was selected "By Pass"
   * (so any field edits, for example, should not be performed)
   * @param rc boolean: true if current key was selected "By Pass"; false
   *             otherwise.
   */
  public void setBypass( boolean rc )
  {
    isBypassKey=rc;
  }
  
  /**
   * Specifies the current AID key setting.
   * @param keyVal See the static final members of this class for a list of
   *               possible values.
   */
  public void setKey( int keyVal )
  {
    // Replacing the key discards any earlier bypass setting. The next line makes this happen on
    // every call, even for the same key.
    key=keyVal;
    isBypassKey=false;
  }
  
}
