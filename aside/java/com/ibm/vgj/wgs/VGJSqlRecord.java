package com.ibm.vgj.wgs;

import com.ibm.vgj.cso.CSOIntConverter;

import java.io.UnsupportedEncodingException;

/**
 * +****************************************************************************
 * VGJSqlRecord class. The add() and scan() verbs are present but do nothing.
 */
public class VGJSqlRecord extends VGJDatabaseRecord
{
  /**
   * Each item's data carries a 4-byte prefix: a two-byte null indicator, then a two-byte length,
   * then the value. For example, at bufOffset 8 the indicator is bytes 8 and 9, the length 10 and
   * 11, and the value starts at 12. getBytesFor always writes the length as 0 and setFromBytesFor
   * skips it. getItemPrefixLength, getBytesFor and the +4 in setFromBytesFor must stay in step.
   */
  public static final String COPYRIGHT = "(C) Copyright IBM Corp. 1999";
  /**
   * Items given to getBytesFor and setFromBytesFor must implement VGJSqlItem, or the cast throws
   * ClassCastException. setFromBytesFor stores the value before the indicator, so a reset done by
   * itemChanged while the value is stored cannot overwrite the indicator read from the buffer.
   * Every errIs method here returns false whatever the last access did, and add and scan do
   * nothing.
   */
  public static final String VERSION = "4.0";

  /**
   * +******************************************************** VGJSqlRecord
   * constructor
   * 
   * Constructor for V/AGJ part VGJSqlRecord
   * 
   * @param name
   *            the name of this Resource Object
   * @param vgjapp
   *            my application
   * @param vgjPartIndex
   *            part index
   * @param itemCount
   *            number of items in the record
   */
  protected VGJSqlRecord( String name, VGJApp vgjapp, int vgjPartIndex,
      int itemCount )
  {
    // forward construction
    super( name, vgjapp, vgjPartIndex, itemCount );
  } // end VGJSqlRecord

  /**
   * +********************************************************************* add
   * 
   * Add an VGJSqlRecord type record is unalloweable.
   */
  public void add()
  {
  } // end add

  /**
   * +*************************************** adjustDesriptorItemCount
   * 
   * Override the number of descriptors base on itemCount.
   */
  protected int adjustDescriptorItemCount( int itemCount )
  {
    // Three descriptor slots per item, e.g. 5 items give 15.
    return itemCount * 3;
  } // end adjustDescriptorItemCount

  /**
   * +************************************************* buildDescriptorFor
   * 
   * Add 2 entries at the beginning of the descriptor.
   */
  protected int buildDescriptorFor( VGJDataItem currentItem, int itemLength,
      int descOffset )
  {
    // EZEVAC.RESTYP - the sql - then the 2 byte length
    descriptor[descOffset++] = 1;
    // Each of the two leading entries is one marker byte of 1 followed by a two-byte field, three
    // bytes in all.
    CSOIntConverter.get2Bytes( 2, itemLength, descriptor, descOffset );
    // Advances past the two bytes just written. For example, descOffset 10 becomes 13 after this
    // entry and 16 after the second, which is where the superclass entry begins.
    descOffset += 2;

    // EZEVAC.RESTYP - the sql - then the 2 byte length
    descriptor[descOffset++] = 1;
    // The second entry is identical to the first, byte for byte.
    CSOIntConverter.get2Bytes( 2, itemLength, descriptor, descOffset );
    descOffset += 2;

    // This method will add the offset and length
    return super.buildDescriptorFor( currentItem, itemLength, descOffset );

  } // end buildDescriptorFor

  /**
   * +****************************************************************** errIsDED
   * 
   * Override since SQL records do not return EZESSTAT
   */
  public boolean errIsDED()
  {
    // NO RETURN VALUE
    return false;
  } // end errIsDED

  /**
   * +****************************************************************** errIsDUP
   * 
   * Override since SQL records do not return EZESSTAT
   */
  public boolean errIsDUP()
  {
    // NO RETURN VALUE
    return false;
  } // end errIsDUP

  /**
   * +****************************************************************** errIsEOF
   * 
   * Override since SQL records do not return EZESSTAT
   */
  public boolean errIsEOF()
  {
    // NO RETURN VALUE
    return false;
  } // end errIsEOF

  /**
   * +****************************************************************** errIsERR
   * 
   * Override since SQL records do not return EZESSTAT
   */
  public boolean errIsERR()
  {
    // NO RETURN VALUE
    return false;
  } // end errIsERR

  /**
   * +****************************************************************** errIsFMT
   * 
   * Override since SQL records do not return EZESSTAT
   */
  public boolean errIsFMT()
  {
    // NO RETURN VALUE
    return false;
  } // end errIsFMT

  /**
   * +****************************************************************** errIsFNA
   * 
   * Override since SQL records do not return EZESSTAT
   */
  public boolean errIsFNA()
  {
    // NO RETURN VALUE
    return false;
  } // end errIsFNA

  /**
   * +****************************************************************** errIsFNF
   * 
   * Override since SQL records do not return EZESSTAT
   */
  public boolean errIsFNF()
  {
    // NO RETURN VALUE
    return false;
  } // end errIsFNF

  /**
   * +****************************************************************** errIsFUL
   * 
   * Override since SQL records do not return EZESSTAT
   */
  public boolean errIsFUL()
  {
    // NO RETURN VALUE
    return false;
  } // end errIsFUL

  /**
   * +****************************************************************** errIsHRD
   * 
   * Override since SQL records do not return EZESSTAT
   */
  public boolean errIsHRD()
  {
    // NO RETURN VALUE
    return false;
  } // end errIsHRD

  /**
   * +****************************************************************** errIsLOK
   * 
   * Override since SQL records do not return EZESSTAT
   */
  public boolean errIsLOK()
  {
    // NO RETURN VALUE
    return false;
  } // end errIsLOK

  /**
   * +****************************************************************** errIsNRF
   * 
   * Override since SQL records do not return EZESSTAT
   */
  public boolean errIsNRF()
  {
    // NO RETURN VALUE
    return false;
  } // end errIsNRF

  /**
   * +****************************************************************** errIsUNQ
   * 
   * Override since SQL records do not return EZESSTAT
   */
  public boolean errIsUNQ()
  {
    // NO RETURN VALUE
    return false;
  } // end errIsUNQ

  /**
   * +**************************************************** getBytesFor
   * 
   * Insert the value of the item into the buffer at the given offset.
   */
  public void getBytesFor( VGJDataItem item, int length,
      String unicodeEncoding, byte[] buf, int bufOffset, int bytesUsed )
      throws UnsupportedEncodingException
  {

    // EZEVAC.RESTYP - null indicator is 2 bytes - bufOffset with bufOffset+2
    CSOIntConverter.get2Bytes(
        (int) ((VGJSqlItem) item).getNullIndicator(), length, buf,
        bufOffset );

    // move the offset by 2
    bufOffset += 2;

    //
    // EZEVAC.RESTYP - two byte length - bufOffset+2 with bufOffset+4
    //
    // NOTE: buffer length always 0 on in operations
    //
    CSOIntConverter.get2Bytes( 0, length, buf, bufOffset );

    // move the offset by 2
    bufOffset += 2;

    // now up to caller to place value in buf
    super.getBytesFor( item, length, unicodeEncoding, buf, bufOffset,
        bytesUsed );

  } // end getBytesFor

  /**
   * +****************************************************** getItemPrefixLength
   * 
   * Returns the offset to an item's value from an item's start
   */
  protected int getItemPrefixLength()
  {
    // a prefix of 2 bytes indicating the null indicator value for this item
    // plus a length indicator may preceed the item's data */
    return 4;
  } // end getItemPrefixLength

  /**
   * +********************************************************************* scan
   * 
   * Scan an VGJSqlRecord type record is unalloweable.
   */
  public void scan()
  {
  } // end scan

  /**
   * setFromBytesFor
   * 
   * Parm 1st ... desc byte is not needed since bufOffset is already at the null
   * indicator start position
   */
  public void setFromBytesFor( VGJDataItem item, int length,
      String unicodeEncoding, byte[] buf, int bufOffset, int bytesUsed )
      throws UnsupportedEncodingException, VGJDataFormatException
  {

    // call the superclass setFromBytesFor() up to its get call
    super.setFromBytesFor( item, length, unicodeEncoding, buf,
        bufOffset + 4, bytesUsed );

    // EZEVAC.RESTYP - null indicator is stored in the first two bytes
    short nullIndicator = CSOIntConverter.shortFrom2Bytes( buf,
        bufOffset, length );

    // set the null indicator of the item, obtaining a new value
    ((VGJSqlItem) item).setNullIndicator( nullIndicator );

  } // end setFromBytesFor

  /**
   * +********************************************************************* setup
   * method for VGJSqlRecord. Do not allow a VGJSqlRecord to generate it's own
   * descriptor ...
   * 
   * @param dataBuffer
   *            buffer containing descriptor
   */
  public void setup( byte[] dataBuffer )
  {
    // Uses the caller's buffer rather than generating a descriptor.
    super.setup( new VGJInternalData( dataBuffer ) );
  } // end setup

  /**
   * +********************************************************************* setup
   * method for VGJSqlRecord.
   * 
   * @param dataLength
   *            length of the record
   */
  public void setup( int dataLength )
  {
    super.setup( dataLength );
  } // end setup
} // end VGJSqlRecord.class
