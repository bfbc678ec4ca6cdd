package com.ibm.vgj.wgs.mq;

import com.ibm.vgj.wgs.VGJCha;
import com.ibm.vgj.wgs.VGJInvalidIndexException;
import com.ibm.vgj.wgs.VGJRecord;
import com.ibm.vgj.wgs.VGJResourceAccessException;

import java.util.Vector;

/**
 * The names of an MQOD (object descriptor) record that a queue open needs: items 3 to 6 of the
 * record, with their trailing blanks removed. Without a record every name is empty.
 */
public class VGJMQSeriesMQODClass
{
  public String objectName             = "";
  public String objectQueueManagerName = "";
  public String dynamicQueueName       = "";
  public String alternateUserId        = "";

  /**
   * VGJMQSeriesMQODClass constructor.
   * @param mqodRecord - the MQOD record, or null
   */
  public VGJMQSeriesMQODClass( VGJRecord mqodRecord )
  {
    if ( mqodRecord == null )
    {
      return;
    }
    Vector recordItems = mqodRecord.getItemList();
    objectName             = getName( recordItems, 3 );
    objectQueueManagerName = getName( recordItems, 4 );
    dynamicQueueName       = getName( recordItems, 5 );
    alternateUserId        = getName( recordItems, 6 );
  }

  /**
   * Gets the value of a VGJCha item without its trailing blanks.
   * @param recordItems - the items of the record
   * @param index - the index of the item
   * @return the name
   */
  private String getName( Vector recordItems, int index )
  {
    try
    {
      String value = ( ( VGJCha ) recordItems.elementAt( index ) ).toString( 0 );
      int end = value.length();
      while ( end > 0 && value.charAt( end - 1 ) == ' ' )
      {
        end--;
      }
      return value.substring( 0, end );
    }
    catch ( VGJResourceAccessException vgjResourceAccessException )
    {}
    catch ( VGJInvalidIndexException vgjInvalidIndexException )
    {}
    return "";
  }
}
