package com.ibm.vgj.wgs;

/**
 * +****************************************************************************
 * VGJSqlHex
 * 
 * Support a SQL hex data item with an attached null indicator.
 */
public class VGJSqlHex extends VGJHex implements VGJSqlItem
{
  public static final String COPYRIGHT = "(C) Copyright IBM Corp. 1999";
  public static final String VERSION = "4.0";

  /**
   * Holds only two states, null or not null, so a positive truncation count is not kept.
   * setNullIndicator treats only exactly -1 as null. Setting 0 or any positive value clears the
   * flag. itemChanged clears it after every value change. setNull changes only the flag, never the
   * value.
   */
  private boolean nullIndicator;

  /**
   * +****************************************************** VGJSqlHex
   * construtor
   * 
   * @param name
   *            the name of this item
   * @param app
   *            the application owning this item
   * @param itemContainer
   *            a reference to the function pad of its parent
   * @param row
   *            row offset within the pad
   * @param column
   *            column offset within the pad
   * @param height
   *            height allotted in the pad
   * @param width
   *            width allotted in the pad
   * @param at
   *            the basic attributes of the item, as per the EZEVAC
   * @param length
   *            Size of this item's internal buffer in bytes
   */
  public VGJSqlHex( String name, VGJApp app, VGJItemContainer itemContainer,
      int row, int column, int height, int width, int at, int length )
  {
    // foward construction to our superclass
    super( name, app, itemContainer, row, column, height, width, at, length );
    // set the default null indicator value
    nullIndicator = false;
  } // end VGJSqlHex

  /**
   * +************************************************** getNullIndicator
   * 
   * Returns the current value of the null indicator for this item
   */
  public short getNullIndicator()
  {
    short result;

    if (nullIndicator)
    {
      // Reports -1 when null and 0 otherwise, never a positive value.
      result = SQL_NULL_INDICATOR;
    } // end if
    else
    {
      result = 0;
    } // end else

    return result;
  } // end getNullIndicator

  /**
   * +************************************************* isNull
   * 
   * Returns true if the current value of the null indicator is
   * VGJSqlItem.SQL_NULL_INDICATOR
   */
  public boolean isNull()
  {
    // True only after setNull(true) or setNullIndicator(-1) with no value change since.
    return nullIndicator;
  } // end isNull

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
   * +************************************************* setNull
   * 
   * Force the value of this forst to be null. If set to false the value will be
   * 0.
   */
  public void setNull( boolean value )
  {
    // set the null indicator
    nullIndicator = value;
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
    setNull( newValue == -1 );
  } // end setNullIndicator
} // end VGJSqlHex.class
