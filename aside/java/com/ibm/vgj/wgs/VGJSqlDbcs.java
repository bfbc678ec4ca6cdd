package com.ibm.vgj.wgs;

/**
 * +****************************************************************************
 * VGJSqlDbcs
 * 
 * Support a SQL DBCS data item with an attached null indicator.
 */
public class VGJSqlDbcs extends VGJDbcs implements VGJSqlItem
{
  public static final String COPYRIGHT = "(C) Copyright IBM Corp. 1999";
  public static final String VERSION = "4.0";

  /**
   * Holds the raw SQL indicator: -1 for null, 0 for present, positive for truncated.
   * setNullIndicator stores any value unchanged, and other negatives count as neither null nor
   * truncated. itemChanged and setNull(false) reset it to 0, which clears a truncation mark too.
   */
  private short nullIndicator;
  /**
   * Starts at the buffer length given to the constructor. Only setActualLength changes it;
   * setNullIndicator does not.
   */
  private int actualLength;

  /**
   * +****************************************************** VGJSqlDbcs
   * construtor
   * 
   * @param name
   *            the name of this item
   * @param vgjapp
   *            the application owning this item
   * @param vihp
   *            a reference to the function pad of its parent
   * @param row
   *            row offset within the pad
   * @param col
   *            column offset within the pad
   * @param height
   *            height allotted in the pad
   * @param width
   *            width allotted in the pad
   * @param attributes
   *            the basic attributes of the item, as per the EZEVAC
   * @param length
   *            Size of this item's internal buffer in bytes
   */
  public VGJSqlDbcs( String name, VGJApp vgjapp, VGJItemContainer vihp,
      int row, int col, int height, int width, int attributes, int length )
  {
    // foward construction to our superclass
    super( name, vgjapp, vihp, row, col, height, width, attributes, length );
    // set the null indicator value to 0, exactly
    nullIndicator = 0;
    // set the actualLength to the given length
    setActualLength( length );
  } // end VGJSqlDbcs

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
  public short getNullIndicator()
  {
    // May be positive, unlike the SQL items that keep a boolean flag.
    return nullIndicator;
  } // end getNullIndicator

  /**
   * +************************************************* isNull
   * 
   * Returns true if the current value of the null indicator is
   * VGJSqlItem.SQL_NULL_INDICATOR
   */
  public boolean isNull()
  {
    // Only exactly -1 counts as null, e.g. an indicator of -2 gives false.
    boolean result;

    // if the current value is a "null indicator" equivalent
    if (nullIndicator == VGJSqlItem.SQL_NULL_INDICATOR)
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
  public boolean isTrunc()
  {
    boolean result;

    // Zero and every negative value, including the null value -1, are not truncation.
    if (nullIndicator > 0)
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
  protected void itemChanged()
  {
    // call the default
    super.itemChanged();
    // reset our null indicator
    setNull( false );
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
  public void setNull( boolean value )
  {
    // if we are forcing the item to be null
    if (value)
    {
      // set the indicator to -1 (negative one)
      nullIndicator = VGJSqlItem.SQL_NULL_INDICATOR;
    } // end if
    else
    {
      // set the indicator to 0 exactly
      nullIndicator = 0;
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
  public void setNullIndicator( short newValue )
  {
    // set the null indicator
    nullIndicator = newValue;
  } // end setNullIndicator
} // end VGJSqlDbcs.class
