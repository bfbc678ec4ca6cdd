package com.ibm.vgj.wgs;

/**
 * Provides static global utility functions or services shared by
 *   multiple runtime components.
 */
public final class VGJEze
{
  public static final String COPYRIGHT =
                                "(C) Copyright IBM Corp. 1999";
  public static final String VERSION   =
                                "4.0 fp 2";
                                       
  // class should not be instantiated; we are just a collection
  //   of static utility functions, nothing more.
  private VGJEze( )
  {
  }
  
  // This handles the "EZEBYTES" system function for a data item.
  public static void EZEBYTES( VGJApp app, VGJDataItem item, VGJBin4Int ret8, 
                               int ret8Idx )
    throws VGJInvalidIndexException,
           VGJResourceAccessException 
  {
    // validate the index
    ret8.checkIndex( ret8Idx );
    
    // an overflow of the target is ignored
    try
    {
      // An overflow of the target is swallowed, so the function still goes on to reset EZERT8.
      ret8.assign( ret8Idx, item.getLengthInBytes( ) );
    }
    catch ( VGJUserOverflowException fizzleMe )
    {
    }
    
    // handle the EZEREPLY and RC
    if ( app.EZEREPLYIsTrue( ) )
      app.EZERT8.assign(0, "00000000");
  }
  
  // This handles the "EZEBYTES" system function for a record.
  public static void EZEBYTES( VGJApp app, VGJRecord rec, VGJBin4Int ret8, int ret8Idx )
    throws VGJInvalidIndexException,
           VGJResourceAccessException 
  {
    // validate the index
    ret8.checkIndex( ret8Idx );
    
    // an overflow of the target is ignored
    try
    {
      ret8.assign( ret8Idx, rec.getLengthInBytes( ) );
    }
    catch ( VGJUserOverflowException fizzleMe )
    {
    }
    
    // handle the EZEREPLY and RC
    if ( app.EZEREPLYIsTrue( ) )
      app.EZERT8.assign(0, "00000000");
  }
  
  // For system function "EZEC10": verifies a mod 10 check digit.
  public static int EZEC10( VGJApp app, 
                            VGJCha data, int dataIdx,
                            VGJNumericItem check, int checkIdx )
    throws VGJEZEException,
           VGJInvalidIndexException,
           VGJResourceAccessException
  {
    // EZE functional return value
    int rc = 0;
    
    // validate the indices
    data.checkIndex( dataIdx );
    // Both indices are checked before either item is read, so a bad index fails before EZERT8 is
    // touched.
    check.checkIndex( checkIdx );
    
    // correct the stored length of data by removing one (the check digit)
    int len = 0;
    try
    {
      // check holds the total length including the check digit. If it is not numeric, len stays 0,
      // becomes -1, and the result is 1. For example, check = 6 gives a 5-digit prefix with the
      // check digit at index 5. data must hold at least len + 1 characters.
      len = (int) check.longValue( checkIdx );
    }
    catch( VGJDataFormatException fizzleMe )
    {
    }
    len = len - 1;
    
    // handle the EZEREPLY and RC
    if ( app.EZEREPLYIsTrue( ) )
      app.EZERT8.assign( 0, "00000000" );
    
    // A length of 0 or 1 leaves no prefix digits, so the result is 1 and data is never read.
    if ( len < 1 )
      rc=1;
    else
    {
      // convert data into a character array
      char[] dataChars = data.toCharArray( dataIdx );
      
      // check the data to ensure it is all numeric
      if ( prefixIsNumeric( dataChars, len ) == false )
      {
        // The message carries the whole data value, not just the prefix that failed.
        Object args[] = {
          "EZEC10", new String( dataChars )
        };
        VGJEZEException fail =
          new VGJEZEException(
            app,
            "VGJ0215E",
            args );
        throw fail;
      }
      
      //
      // perform mod 10 checkdigit calculation
      //
      
      // store the actual check digit, for compare at the end
      char actualCheckDigit = dataChars[ len ];
      
      // call the real mod10 checkdigit generator to compute a 
      //   check digit.
      char expectedCheckDigit = mod10CheckDigit( dataChars, len );
      
      // If the digits compare, set RC to 0.
      if( expectedCheckDigit == actualCheckDigit )
      {
        rc=0;
      }            
      else
      {
        rc=1;
      }
    }    
    
    return rc;
  }

  // For system function "EZEC11": verifies a mod 11 check digit.
  public static int EZEC11( VGJApp app, 
                            VGJCha data, int dataIdx,
                            VGJNumericItem check, int checkIdx )
    throws VGJEZEException,
           VGJInvalidIndexException,
           VGJResourceAccessException
  {
    // EZE functional return value
    int rc = 0;
    
    // validate the indices
    data.checkIndex( dataIdx );
    check.checkIndex( checkIdx );
    
    // correct the stored length of data by removing one (the check digit)
    int len = 0;
    try
    {
      // Same rule as EZEC10: a non-numeric check value leaves len at 0, which ends in result 1.
      len = (int) check.longValue( checkIdx );
    }
    catch( VGJDataFormatException fizzleMe )
    {
    }
    len = len - 1;
    
    // handle the EZEREPLY and RC
    if ( app.EZEREPLYIsTrue( ) )
      app.EZERT8.assign( 0, "00000000" );
    
    if ( len < 1 )
      rc=1;
    else
    {
      // convert data into a character array
      char[] dataChars = data.toCharArray( dataIdx );
      
      // check the data to ensure it is all numeric
      if ( prefixIsNumeric( dataChars, len ) == false )
      {
        Object args[] = {
          "EZEC11", new String( dataChars )
        };
        VGJEZEException fail =
          new VGJEZEException(
            app,
            "VGJ0215E",
            args );
        throw fail;
      }
      
      //
      // perform mod 11 checkdigit calculation
      //
      
      // store the actual check digit, for compare at the end
      char actualCheckDigit = dataChars[ len ];
      
      // call the real mod11 checkdigit generator to compute a 
      //   check digit.
      char expectedCheckDigit = mod11CheckDigit( dataChars, len );
      
      // If the digits compare, set RC to 0.
      if( expectedCheckDigit == actualCheckDigit )
      {
        rc=0;
      }            
      else
      {
        rc=1;
      }
    }    
    
    return rc;
  }

  // For system function "EZEG10": generates a mod 10 check digit.
  public static int EZEG10( VGJApp app, 
                            VGJCha data, int dataIdx,
                            VGJNumericItem check, int checkIdx )
    throws VGJEZEException,
           VGJInvalidIndexException,
           VGJResourceAccessException
  {
    // EZE functional return value
    int rc = 0;
    
    // validate the indices
    data.checkIndex( dataIdx );
    check.checkIndex( checkIdx );
    
    // correct the stored length of data by removing one (the check digit)
    int len = 0;
    try
    {
      len = (int) check.longValue( checkIdx );
    }
    catch( VGJDataFormatException fizzleMe )
    {
    }
    len = len - 1;
    
    // handle the EZEREPLY and RC
    if ( app.EZEREPLYIsTrue( ) )
      app.EZERT8.assign( 0, "00000000" );
    
    if ( len < 1 )
      rc=1;
    else
    {
      // convert data into a character array
      char[] dataChars = data.toCharArray( dataIdx );
      
      // check the data to ensure it is all numeric
      if ( prefixIsNumeric( dataChars, len ) == false )
      {
        Object args[] = {
          "EZEG10", new String( dataChars )
        };
        VGJEZEException fail =
          new VGJEZEException(
            app,
            "VGJ0215E",
            args );
        throw fail;
      }
      
      //
      // perform mod 10 checkdigit calculation
      //
      
      // call the real mod10 checkdigit generator to compute a 
      //   check digit.
      char expectedCheckDigit = mod10CheckDigit( dataChars, len );
      
      // Set the actual (yes ACTUAL) check digit to the value that was
      //   just computed.
      dataChars[ len ] = expectedCheckDigit;
      // The whole array is written back, but only the character at position len has changed.
      data.setData( dataIdx, data.charsToBytes( dataChars ) );
      
      // Return Code never changes as a result of EZEG10
    }    
    
    return rc;
  }

  // For system function "EZEG11": generates a mod 11 check digit.
  public static int EZEG11( VGJApp app, 
                            VGJCha data, int dataIdx,
                            VGJNumericItem check, int checkIdx )
    throws VGJEZEException,
           VGJInvalidIndexException,
           VGJResourceAccessException
  {
    // EZE functional return value
    int rc = 0;
    
    // validate the indices
    data.checkIndex( dataIdx );
    check.checkIndex( checkIdx );
    
    // correct the stored length of data by removing one (the check digit)
    int len = 0;
    try
    {
      len = (int) check.longValue( checkIdx );
    }
    catch( VGJDataFormatException fizzleMe )
    {
    }
    len = len - 1;
    
    // handle the EZEREPLY and RC
    if ( app.EZEREPLYIsTrue( ) )
      app.EZERT8.assign( 0, "00000000" );
    
    if ( len < 1 )
      rc=1;
    else
    {
      // convert data into a character array
      char[] dataChars = data.toCharArray( dataIdx );
      
      // check the data to ensure it is all numeric
      if ( prefixIsNumeric( dataChars, len ) == false )
      {
        Object args[] = {
          "EZEG11", new String( dataChars )
        };
        VGJEZEException fail =
          new VGJEZEException(
            app,
            "VGJ0215E",
            args );
        throw fail;
      }
      
      //
      // perform mod 11 checkdigit calculation
      //

      // call the real mod11 checkdigit generator to compute a 
      //   check digit.
      char expectedCheckDigit = mod11CheckDigit( dataChars, len );
      
      // Set the actual (yes ACTUAL) check digit to the value that was
      //   just computed.
      dataChars[ len ] = expectedCheckDigit;
      data.setData( dataIdx, data.charsToBytes( dataChars ) );
      
      // Return Code never changes as a result of EZEG11
    }    
    
    return rc;
  }

  /**
   * Generates the current system time.
   * @return the current system time
   */
  public static String EZETIM( )
  {
    return VGJUtil.getCurrentTime( );
  }
  
  /**
   * Suspends the current thread for the given time.
   * @param hundredths the time to wait, in units of 10 milliseconds
   */
  public static void EZEWAIT( long hundredths )
  { 
    try
    {
      // The argument is in hundredths of a second, so 150 sleeps 1500 ms. A negative value makes
      // sleep throw IllegalArgumentException, which is ignored, so the call returns at once. An
      // interrupt also ends the wait early; the thread's interrupted status is cleared when the
      // exception is thrown.
      Thread.sleep( hundredths * 10 );
    }
    catch( IllegalArgumentException fallthru )
    {
    }             
    catch ( InterruptedException tooBad )
    {
    }
  }

  // Compute the mod10 check digit of the first prefixLen digits of
  //   the passed character array.  Uses a hard-coded pattern of
  //   weights of 2, 1, 2, 1, 2 ...
  public static char mod10CheckDigit( char[] data, int prefixLen )
  {
    // Scanning starts at the rightmost prefix digit, which always gets weight 2.
    int index = prefixLen - 1;
    int digitSum = 0;
    int realDigit = 0;
  
    for ( int remaining = prefixLen; remaining > 0; remaining-- )
    {
      // Use weight "2"
      realDigit = ( data[ index-- ] - 0x30 ) * 2;
      // Together with the loop's own decrement, each pass consumes two digits: one at weight 2 and
      // one at weight 1.
      remaining--;
      if ( realDigit >= 10 )
      {
        // A doubled digit of 10 or more is replaced by the sum of its digits, so 7 doubles to 14
        // and becomes 5.
        realDigit = realDigit - 9;
      }
  
      digitSum += realDigit;
  
      // Use weight "1"
      if ( remaining > 0 )
      {
        realDigit = ( data[ index-- ] ) - 0x30;
        digitSum += realDigit;
      }
    }
  
    // Example: for the prefix 7992739871 the weighted sum is 67, and 10 - 7 gives '3'.
    int check = 10 - ( digitSum % 10 );
  
    // A sum that is a multiple of 10 yields 0, not 10.
    if ( check == 10 )
    {
      check = 0;
    }
  
    // 0x30 is the character '0', so check + 0x30 maps 0..9 onto '0'..'9'.
    return ( char ) ( check + 0x30 );
  }

  // Compute the mod11 check digit of the first prefixLen digits of
  //   the passed character array.  Uses a hard-coded pattern of
  //   weights of 2, 3, 4, 5, 6, 7, 2, 3, 4, 5 ...
  public static char mod11CheckDigit( char[] data, int prefixLen )
  {
    int index = prefixLen - 1;
    int digitSum = 0;
    int weight = 2;
  
    for ( int remaining = prefixLen; remaining > 0; remaining-- )
    {
      // Weights cycle 2 through 7, assigned from the rightmost prefix digit leftward.
      if ( weight > 7 )
      {
        weight = 2;
      }
  
      digitSum += ( data[ index-- ] - 0x30 ) * weight++;
    }
  
    // Example: for "123" the sum is 3*2 + 2*3 + 1*4 = 16, and 16 % 11 = 5, which gives 11 - 5 = 6,
    // so '6'.
    int checkDigit = digitSum % 11;
  
    // A remainder of 1 would give 10, which is not a single digit. Both 0 and 1 therefore map to
    // '0'.
    if ( checkDigit == 0 || checkDigit == 1 )
    {
      return '0';
    }
  
    checkDigit = 11 - checkDigit;
    return ( char ) ( checkDigit + 0x30 );
  }

  // Returns true if the first prefixLen characters in data are numeric,
  //   returns false otherwise
  public static boolean prefixIsNumeric( char[] data, int prefixLen )
  {
    for ( int i = 0; i < prefixLen; i++ )
    {
      // Only '0'..'9' (0x30..0x39) count as numeric. A prefixLen of 0 or less returns true.
      if ( data[ i ] < 0x30 || data[ i ] > 0x39 )
      {
        return false;
      }
    }
  
    return true;
  }
}
