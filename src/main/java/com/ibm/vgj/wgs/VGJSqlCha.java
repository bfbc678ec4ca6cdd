package com.ibm.vgj.wgs;

/**
 * +****************************************************************************
 * VGJSqlCha
 * 
 * Support a SQL character data item with an attached null indicator.
 */
public class VGJSqlCha extends VGJCha implements VGJSqlItem
{
  public static final String COPYRIGHT = "(C) Copyright IBM Corp. 1999";
  public static final String VERSION = "4.0";

  /**
   * Holds the raw SQL indicator: -1 for null, 0 for present, positive for truncated.
   * setNullIndicator stores any value unchanged, and other negatives count as neither null nor
   * truncated. itemChanged and setNull(false) reset it to 0, which clears a truncation mark too.
   */
  private short[] nullIndicator;
  /**
   * Starts at the buffer length given to the constructor. Only setActualLength changes it;
   * setNullIndicator does not.
   */
  private int actualLength;

  /**
   * +****************************************************** VGJSqlCha
   * construtor
   * 
   * @param iName
   *            the name of this item
   * @param iApp
   *            the application owning this item
   * @param iParent
   *            the container of this item
   * @param iLevel
   *            the level of this item
   * @param iOccurs
   *            the number of occurrences
   * @param iOccursOffset
   *            the occurs offset
   * @param iPhysicalOffset
   *            the physical offset
   * @param iLogicalOffset
   *            the logical offset
   * @param iLength
   *            Size of this item's internal buffer in bytes
   */
  public VGJSqlCha( String iName, VGJApp iApp, VGJItemContainer iParent,
      int iLevel, int iOccurs, int iOccursOffset, int iPhysicalOffset, int iLogicalOffset, int iLength )
  {
    // foward construction to our superclass
    super( iName, iApp, iParent, iLevel, iOccurs, iOccursOffset, iPhysicalOffset, iLogicalOffset, iLength );
    // one null indicator per occurrence, each 0 exactly
    nullIndicator = new short[ iOccurs ];
    // set the actualLength to the given length
    setActualLength( iLength );
  } // end VGJSqlCha

  /**
   * +**************************************************** getActualLength
   * 
   * Returns the length of the untruncated SQL data
   */
  public int getActualLength()
  {
    return actualLength;
  } // end getActualLength

  /**
   * +************************************************** getNullIndicator
   * 
   * Returns the current value of the null indicator for this item
   */
  public short getNullIndicator( int index )
  {
    // May be positive, unlike the SQL items that keep a boolean flag.
    return nullIndicator[index];
  } // end getNullIndicator

  /**
   * +************************************************* isNull
   * 
   * Returns true if the current value of the null indicator is
   * VGJSqlItem.SQL_NULL_INDICATOR
   */
  public boolean isNull( int index )
  {
    // Only exactly -1 counts as null, e.g. an indicator of -2 gives false.
    boolean result;

    // if the current value is a "null indicator" equivalent
    if (nullIndicator[index] == VGJSqlItem.SQL_NULL_INDICATOR)
    {
      // set the result to true
      result = true;
    } // end if
    else
    {
      // set the result to false
      result = false;
    } // end else

    return result;
  } // end isNull

  /**
   * +************************************************* isTrunc
   * 
   * Returns true if the current value of the null indicator is > 0. This
   * represents that the SQL value of this item was too large for the Java char
   * data type and was truncated when retrieved from the database.
   */
  public boolean isTrunc( int index )
  {
    boolean result;

    // Zero and every negative value, including the null value -1, are not truncation.
    if (nullIndicator[index] > 0)
    {
      result = true;
    } // end if
    else
    {
      result = false;
    } // end else

    return result;
  } // end isTrunc

  /**
   * +************************************************** itemChanged
   * 
   * We override this method to reset our null indicator after calling the
   * default.
   */
  protected void itemChanged( int changedIndex )
  {
    // call the default
    super.itemChanged( changedIndex );
    // reset our null indicator
    setNull( changedIndex, false );
  } // end itemChanged

  /**
   * +************************************************** setActualLength
   * 
   * Sets the value of the actualLength instance property
   */
  public void setActualLength( int newValue )
  {
    // No range check is made; zero or a negative length is stored as given.
    actualLength = newValue;
  } // end setActualLength

  /**
   * +************************************************* setNull
   * 
   * Force the value of this forst to be null. If set to false the value will be
   * 0.
   */
  public void setNull( int index, boolean value )
  {
    // if we are forcing the item to be null
    if (value)
    {
      // set the indicator to -1 (negative one)
      nullIndicator[index] = VGJSqlItem.SQL_NULL_INDICATOR;
    } // end if
    else
    {
      // set the indicator to 0 exactly
      nullIndicator[index] = 0;
    } // end else
  } // end setNull

  /**
   * +*************************************************** setNullIndicator
   * 
   * Set the value of the null indicator.
   * 
   * @param newValue
   *            the new null indicator value
   */
  public void setNullIndicator( int index, short newValue )
  {
    // set the null indicator
    nullIndicator[index] = newValue;
  } // end setNullIndicator
} // end VGJSqlCha.class
