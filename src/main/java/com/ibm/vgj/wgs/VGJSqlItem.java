package com.ibm.vgj.wgs;

import com.ibm.vgj.cso.CSOParameter;

/**
 * +****************************************************************************
 * VGJSqlItem
 * 
 * This interface is used by the SQL callable support to aid in the use of null
 * indicators.
 */
public interface VGJSqlItem extends VGJ4GLPart, CSOParameter
{
  public static final String COPYRIGHT = "(C) Copyright IBM Corp. 1999";
  /**
   * Interface fields are implicitly public static final. SQL_NULL_INDICATOR is -1, and both the
   * boolean-based items (which test newValue == -1) and the two-byte indicator written by
   * VGJSqlRecord depend on that value.
   */
  public static final String VERSION = "4.0";

  // define a constant for the SQL null indicator
  static final short SQL_NULL_INDICATOR = -1;

  /**
   * +*************************************************** getNullIndicator
   * 
   * Returns the current null indicator value of an array element. If this SQL
   * item is representing a null SQL value will be VGJSqlItem.SQL_NULL_INDICATOR
   */
  short getNullIndicator( int index ); /* [optional: -1, 0, or positive] */

  /**
   * +*************************************************** setNullIndicator
   * 
   * Sets the value of the null indicator of an array element. The null indicator tells the
   * framework how to set the value of this item when the item is used in a SQL
   * access.
   * 
   * @param newValue
   *            can be any of:
   *            <UL>
   *            <LI>VGJSqlItem.SQL_NULL_INDICATOR - the value is to be null
   *            <LI>
   *            0 - not null
   *            <LI>
   *            positive integer - not null, indicates that truncation occured
   *            on a char/dbcs set
   *            </UL>
   */
  void setNullIndicator( int index, short newValue );
} // end VGJSqlItem.class
