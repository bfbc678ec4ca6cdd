package com.ibm.vgj.wgs;

import com.ibm.mq.MQException;
import com.ibm.vgj.wgs.mq.VGJMQSeriesUtil;

import java.util.Properties;

/**
 * A record whose I/O object is a message queue: add puts the record as a message, scan gets the
 * next message into the record and close closes the queue. The queue is named by the systemName
 * resource association of the logical file, "queueManager:queue" or just "queue"; without one
 * the logical file name is the queue name. The queue is opened on the first add or scan, and
 * opened again when the program turns from adding to scanning or back.
 * <p>
 * After each operation EZERT8 holds the MQ reason code. A get from a queue without a message
 * sets the EOF status; any other failure sets ERR and HRD and, while EZEFEC is 0, ends the
 * operation with VGJ0450E.
 */
public class VGJMQSeriesMessageRecord extends VGJMultiFormatFileRecord
{
  /** Get and put option bits: under syncpoint, or not. */
  private static final int SYNCPOINT        = 0x0002;
  private static final int NO_SYNCPOINT     = 0x0004;
  /** MQ reason code of a get from a queue without a message. */
  private static final int NO_MSG_AVAILABLE = 2033;

  private boolean includeMsgInTransaction;
  private boolean openQueueForExclusiveUse;
  private VGJRecord queueDescriptor;
  private VGJRecord openOptions;
  private VGJRecord messageDescriptor;
  private VGJRecord getOptions;
  private VGJRecord putOptions;

  private VGJMQSeriesUtil mqUtil       = null;
  private int             objectHandle = -1;
  private boolean         openForInput;

  protected VGJMQSeriesMessageRecord( String name,
                                      VGJApp app,
                                      int numItems,
                                      int logicalSize,
                                      String logicalFileName,
                                      boolean includeMsgInTransaction,
                                      boolean openQueueForExclusiveUse )
  {
    super( name, app, numItems, logicalSize, logicalFileName );
    this.includeMsgInTransaction  = includeMsgInTransaction;
    this.openQueueForExclusiveUse = openQueueForExclusiveUse;
  }

  /**
   * Puts the record on the queue as a message of its write length.
   */
  public void add() throws VGJIOFailedException
  {
    try
    {
      openQueue( false );
      setSyncpointOption( putOptions );
      mqUtil.doPut( mqUtil.getCurrentConnectionHandle(),
                    objectHandle,
                    messageDescriptor,
                    putOptions,
                    getBytes( 3 ),
                    getWriteLength() );
      setStatus( 0, 0 );
    }
    catch ( Exception e )
    {
      failed( "ADD", e );
    }
  }

  /**
   * Closes the queue if the record has it open.
   */
  public void close() throws VGJResourceAccessException, VGJIOFailedException
  {
    try
    {
      if ( objectHandle != -1 )
      {
        int handle = objectHandle;
        objectHandle = -1;
        mqUtil.closeQueue( mqUtil.getCurrentConnectionHandle(), handle, 0 );
      }
      setStatus( 0, 0 );
    }
    catch ( Exception e )
    {
      failed( "CLOSE", e );
    }
  }

  /**
   * A message queue is reached through VGJMQSeriesUtil, not through a file object, so none is
   * created for it.
   */
  VGJFile createFile( VGJFileIODriverFactory factory,
                      Properties resourceAssociations )
    throws VGJException
  {
    Object subs[] = { "OPEN", getName(), "message queue " + getLogicalFileName() + " is not a file" };
    throw new VGJIOFailedException( this, "VGJ0450E", subs );
  }

  /**
   * Gets the next message into the record. A message shorter than the record leaves the rest of
   * the record as zero bytes.
   */
  public void scan() throws VGJIOFailedException
  {
    try
    {
      openQueue( true );
      setSyncpointOption( getOptions );
      byte[] buffer = new byte[ getLengthInBytes() ];
      mqUtil.doGet( mqUtil.getCurrentConnectionHandle(),
                    objectHandle,
                    messageDescriptor,
                    getOptions,
                    buffer,
                    buffer.length,
                    null );
      setFromBytes( buffer, 3 );
      setStatus( 0, 0 );
    }
    catch ( MQException e )
    {
      if ( e.reasonCode == NO_MSG_AVAILABLE )
      {
        setStatus( ERR_STATUS | EOF_STATUS, e.reasonCode );
      }
      else
      {
        failed( "SCAN", e );
      }
    }
    catch ( Exception e )
    {
      failed( "SCAN", e );
    }
  }

  public void setup( int physicalSize,
                     VGJNumericItem recLenItem,
                     VGJNumericItem numOccItem,
                     int fixedLength,
                     int maxArrayLength,
                     VGJRecord queueDescriptor,
                     VGJRecord openOptions,
                     VGJRecord messageDescriptor,
                     VGJRecord getOptions,
                     VGJRecord putOptions )
  {
    super.setup( physicalSize, recLenItem, numOccItem, fixedLength, maxArrayLength );
    this.queueDescriptor   = queueDescriptor;
    this.openOptions       = openOptions;
    this.messageDescriptor = messageDescriptor;
    this.getOptions        = getOptions;
    this.putOptions        = putOptions;
  }

  /**
   * Sets the hard error status and, while EZEFEC is 0, raises VGJ0450E.
   */
  private void failed( String operation, Exception e ) throws VGJIOFailedException
  {
    int reason = ( e instanceof MQException ) ? ( ( MQException ) e ).reasonCode : 0;
    setStatus( ERR_STATUS | HRD_STATUS, reason );
    if ( getApp().getEZEFEC() == 0 )
    {
      Object subs[] = { operation, getName(), e.getMessage() };
      throw new VGJIOFailedException( this, "VGJ0450E", subs );
    }
  }

  /**
   * Connects and opens the queue for input (scan) or output (add), unless the record has it
   * open that way already.
   */
  private void openQueue( boolean input ) throws MQException
  {
    if ( mqUtil == null )
    {
      mqUtil = new VGJMQSeriesUtil( getApp() );
    }
    if ( objectHandle != -1 && openForInput != input )
    {
      int handle = objectHandle;
      objectHandle = -1;
      mqUtil.closeQueue( mqUtil.getCurrentConnectionHandle(), handle, 0 );
    }
    if ( objectHandle == -1 )
    {
      Properties resourceAssociations =
        getApp().getRunUnit().getProperties().getResourceAssociations( getLogicalFileName() );
      String systemName =
        resourceAssociations.getProperty( VGJFileIODriver.SYSTEM_NAME_OPTION,
                                          getLogicalFileName() ).trim();
      String queueManagerName = null;
      String queueName = systemName;
      int colon = systemName.indexOf( ':' );
      if ( colon != -1 )
      {
        queueManagerName = systemName.substring( 0, colon ).trim();
        queueName = systemName.substring( colon + 1 ).trim();
      }
      mqUtil.connectQueueManager( queueManagerName );
      int options = input
                    ? mqUtil.getOpenOptionsForGet( openOptions, openQueueForExclusiveUse )
                    : mqUtil.getOpenOptionsForPut( openOptions );
      objectHandle = mqUtil.openQueueAndUpdateHandle( queueDescriptor,
                                                      options,
                                                      queueManagerName,
                                                      queueName );
      openForInput = input;
    }
  }

  /**
   * Stores the I/O status in the record and the MQ reason code, as 8 digits, in EZERT8.
   */
  private void setStatus( int status, int reason )
  {
    setIOStatus( status );
    String rc8 = "00000000" + reason;
    try
    {
      getApp().EZERT8.assign( 0, rc8.substring( rc8.length() - 8 ) );
    }
    catch ( VGJException e )
    {
    }
  }

  /**
   * Puts the get or put under syncpoint when the record includes its messages in the
   * transaction, and outside it otherwise: sets one of the two bits in the OPTIONS item (item 2)
   * of the options record and clears the other. Without an options record the queue manager's
   * default applies.
   */
  private void setSyncpointOption( VGJRecord options ) throws VGJException
  {
    if ( options == null )
    {
      return;
    }
    VGJBin4Int optionsItem = ( VGJBin4Int ) options.getItemList().elementAt( 2 );
    int value = optionsItem.intValue( 0 ) & ~( SYNCPOINT | NO_SYNCPOINT );
    optionsItem.assign( 0, ( long ) ( value | ( includeMsgInTransaction ? SYNCPOINT : NO_SYNCPOINT ) ) );
  }
}
