package com.ibm.vgj.wgs.mq;

import com.ibm.mq.MQEnvironment;
import com.ibm.mq.MQException;
import com.ibm.mq.MQGetMessageOptions;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQPutMessageOptions;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;
import com.ibm.vgj.cso.CSOIntConverter;
import com.ibm.vgj.wgs.VGJApp;
import com.ibm.vgj.wgs.VGJBin4Int;
import com.ibm.vgj.wgs.VGJCha;
import com.ibm.vgj.wgs.VGJDataFormatException;
import com.ibm.vgj.wgs.VGJException;
import com.ibm.vgj.wgs.VGJHex;
import com.ibm.vgj.wgs.VGJInvalidIndexException;
import com.ibm.vgj.wgs.VGJRecord;
import com.ibm.vgj.wgs.VGJRecoverableResource;
import com.ibm.vgj.wgs.VGJResourceAccessException;
import com.ibm.vgj.wgs.VGJUserOverflowException;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Vector;

/**
 * Utility class used to access MQSeries queues.
 * @see com.ibm.vgj.wgs.VGJRecoverableResource
 */
public final class VGJMQSeriesUtil implements VGJRecoverableResource
{
  /**
   * All state is static, so every instance in the JVM shares one queue manager connection and one
   * handle table. A connection handle is 1 while connected and -1 otherwise. An object handle is
   * an index into queueList and queueNamesList, and -1 means there is no current queue.
   */
  private static int currentConnectionHandle = -1;
  private static int currentObjectHandle     = -1;
  /**
   * queueNamesList and queueList run in parallel: the same index holds a queue's name and its
   * MQQueue. Slot 0 and every closed slot hold an Integer -1 placeholder. Handles therefore start
   * at 1, and an index is an open queue only when its entry is an MQQueue.
   */
  private static Vector queueNamesList       = new Vector();
  private static MQQueueManager queueManager = null;
  private static Vector queueList            = new Vector();

  /**
   * VGJMQSeriesUtil constructor.
   * @param vgjApp - the VGJApp object
   */
  public VGJMQSeriesUtil( VGJApp vgjApp )
  {
    Integer placeholder = new Integer( -1 );
    MQEnvironment.properties.put( "transport", "MQSeries" );
    MQException.log = null;
    // The lists are static and outlive this instance, so only the first constructor adds the slot
    // 0 placeholder. Adding it again would shift every later handle by one.
    if ( queueList.size() == 0 )
    {
      queueList.add( 0, placeholder );
      queueNamesList.add( 0, placeholder );
    }

    // Registration is keyed by name, so only the first instance in a run unit is registered. Later
    // instances still share the same static state.
    if ( !vgjApp.getRunUnit()
                .getRecoverableResourceManager()
                .contains( "MESSAGE_QUEUE" ) )
    {
      vgjApp.getRunUnit()
            .getRecoverableResourceManager()
            .register( "MESSAGE_QUEUE", this );
    }
  }

  /**
   * Assigns a String value to a VGJCha at index 0.
   * Exceptions are not expected so are not rethrown.
   * @param recordItems - a Vector containing VGJCha elements
   * @param index - the Vector index of the element to be assigned
   * @param value - the new value of the element
   */
  private void assignStringToVGJCha( Vector recordItems,
                                     int index,
                                     String value )
  {
    try  
    {
      VGJCha vgjCha = ( VGJCha ) recordItems.elementAt( index );
      vgjCha.assign( 0, value );
    }
    catch ( VGJResourceAccessException vgjResourceAccessException )
    {}
    catch ( VGJInvalidIndexException vgjInvalidIndexException )
    {}
  }

  /**  
   * Closes a message queue.
   * @param closeOptions - the close options
   * @exception MQException
  */
  public void closeQueue( int closeOptions ) 
    throws MQException
  {
    closeQueue( currentConnectionHandle, currentObjectHandle, closeOptions );
  }

  /**  
   * Closes a message queue.
   * @exception MQException
  */
  public void closeQueue() 
    throws MQException
  {
    // Closes the current queue with close option 0. With no current queue the handle is -1, and
    // validation throws reason 2019.
    closeQueue( 0 );
  }

  /**  
   * Closes a message queue.
   * @param connectionHandle - the connection handle
   * @param objectHandle - the object handle
   * @param closeOptions - the close options
   * @exception MQException
  */
  public void closeQueue( int connectionHandle,
                          int objectHandle,
                          int closeOptions )
    throws MQException
  {
    // Both checks run before the lookup, so an unknown or closed handle fails with reason 2018 or
    // 2019 rather than with a cast failure.
    validateQueueManager( connectionHandle );
    validateQueue( objectHandle );

    Integer placeholder = new Integer( -1 );
    MQQueue queue = ( MQQueue ) queueList.elementAt( objectHandle );
    queue.closeOptions = closeOptions;
    queue.close();
    // The slot is overwritten, not removed, so other open queues keep their handles and this
    // handle is never reused. This runs only after close succeeds; if close throws, the handle
    // stays valid.
    queueList.setElementAt( placeholder, objectHandle );
    queueNamesList.setElementAt( placeholder, objectHandle );
    // Closing a queue other than the current one leaves the current handle as it is.
    if ( objectHandle == currentObjectHandle )
    {
      currentObjectHandle = -1;
    }
  }

  /**  
   * Commits the current work unit.
   * @exception MQException
  */
  public void commit() 
    throws MQException
  {
    // Unlike doCommit, this does nothing when not connected instead of failing with reason 2018.
    if ( currentConnectionHandle != -1 )
    {
      queueManager.commit();
    }
  }
    
  /**  
   * Queue manager connection.
   * @param queueManagerName - the queue manager
   * @return the connection handle
   * @exception MQException
  */
  public int connectQueueManager( String queueManagerName ) 
    throws MQException
  {
    return connectQueueManager( queueManagerName, 0 );
  }
    
  /**  
   * Queue manager connection.
   * @param queueManagerName - the queue manager
   * @param options - the connect options
   * @return the connection handle
   * @exception MQException
  */
  public int connectQueueManager( String queueManagerName, int options )
    throws MQException
  {
    // Only one connection exists. A second call returns the existing handle and ignores the new
    // name and options.
    if ( currentConnectionHandle != -1 )
    {
      return currentConnectionHandle;
    }

    queueManager = new MQQueueManager( queueManagerName, options );

    // The handle is always 1, the only value validateQueueManager accepts.
    currentConnectionHandle = 1;
    return currentConnectionHandle;
  }
    
  /**  
   * Get message options.
   * @param mqGMOStructure - the VGJRecord object
   * @return the MQGetMessageOptions object
  */
  private MQGetMessageOptions createGetMessageOptions( 
                                VGJRecord mqGMOStructure )
  {
    MQGetMessageOptions getMessageOptions = new MQGetMessageOptions();
    // A null record leaves the library defaults in place.
    if ( mqGMOStructure != null )
    {
      getMessageOptions = setGMOFields( mqGMOStructure, getMessageOptions );
    }

    return getMessageOptions;
  }

  /**  
   * Message options.
   * @param mqMDStructure - the VGJRecord object
   * @return the MQMessage object
  */
  private MQMessage createMQMessageForGet( VGJRecord mqMDStructure )
  {
    MQMessage mqMessage = new MQMessage();
    // With a null record the message keeps its defaults.
    mqMessage = setMQMessageFieldsForGet( mqMDStructure, mqMessage );
    return mqMessage;
  }

  /**  
   * Message options.
   * @param mqMDStructure - the VGJRecord object
   * @param messageData  - the byte array containing the data
   * @param messageLength - the length of the messageData
   * @return the MQMessage object
  */
  private MQMessage createMQMessageForPut( VGJRecord mqMDStructure,
                                           byte[] messageData,
                                           int messageLength )
    throws java.io.IOException
  {
    MQMessage mqMessage = new MQMessage();
    mqMessage = setMQMessageFieldsForPut( mqMDStructure, mqMessage );
    // Only the first messageLength bytes of messageData become the body. The descriptor fields are
    // set before it is written.
    mqMessage.write( messageData, 0, messageLength );
    return mqMessage;
  }

  /**  
   * Put message options.
   * @param mqPMO - the VGJRecord object
   * @return the MQPutMessageOptions object
  */
  private MQPutMessageOptions createPutMessageOptions( VGJRecord mqPMO )
  {
    MQPutMessageOptions putMessageOptions = new MQPutMessageOptions();
    if ( mqPMO != null )
    {
      putMessageOptions = setPMOFields( mqPMO, putMessageOptions );
    }
    return putMessageOptions;
  }

  /**  
   * Queue manager disconnect.
   * @exception MQException
  */
  public void disconnectQueueManager() 
    throws MQException
  {
    disconnectQueueManager( currentConnectionHandle );
  }

  /**  
   * Queue manager disconnect.
   * @param connectionHandle - the connection handle
   * @exception MQException
  */
  public void disconnectQueueManager( int connectionHandle ) 
    throws MQException
  {
    validateQueueManager( connectionHandle );

    Integer placeholder = new Integer( -1 );
    // Every entry, slot 0 included, is reset to the same placeholder. The lists keep their size,
    // so new handles continue after the old ones and no handle from before the disconnect
    // validates again.
    for ( int i = 0; i < queueList.size(); i++ )
    {
      queueNamesList.setElementAt( placeholder, i );
      queueList.setElementAt( placeholder, i );
    }
    currentObjectHandle = -1;
    queueManager.disconnect();
    // The connection state is cleared only after disconnect returns; if disconnect throws, both
    // the handle and the queue manager are kept.
    currentConnectionHandle = -1;
    queueManager = null; 
  }
   
  /**
   * Causes a backout.
   * @param  connectionHandle  - the connection handle
   * @exception MQException
  */
  public void doBackout( int connectionHandle )
    throws MQException 
  {
    MQQueueManager qM = getQueueManager( connectionHandle );
    // Throws reason 2018 through getQueueManager when there is no connection.
    qM.backout();
  }
             
  /**  
   * Marks the beginning of a unit of work which is to be managed by
   * the queue manager.
   * @exception MQException
  */
  public void doBegin( ) 
    throws MQException
  {
    doBegin( currentConnectionHandle );
  }
    
  /**  
   * Marks the beginning of a unit of work which is to be managed by
   * the queue manager.
   * @param connectionHandle - the connection handle
   * @exception MQException
  */
  public void doBegin( int connectionHandle ) 
    throws MQException
  {
    MQQueueManager qM = getQueueManager( connectionHandle );
    qM.begin();
  }

  /**  
   * Causes a commit.
   * @param connectionHandle the connection handle
   * @exception MQException
  */
  public void doCommit( int connectionHandle ) 
    throws MQException
  {
    MQQueueManager qM = getQueueManager( connectionHandle );
    qM.commit();
  }
         
  /**  
   * Causes a get.
   * @param connectionHandle - the connection handle
   * @param objectHandle - the object handle
   * @param md - the MQMD object, if null, the entire
   *             MQMD header is not used.
   * @param gmo - the MQGMO object. If null, the entire MQGMO
   *              header is not used.
   * @param buffer - the byte array containing the data
   * @param bufferSize - the buffer size
   * @param messageLength - the message length
   * @return the number of bytes copied
   * @exception MQException
   * @exception VGJException
   * @exception java.io.IOException
  */
  public int doGet( int connectionHandle, 
                    int objectHandle,
                    VGJRecord md,
                    VGJRecord gmo,
                    byte buffer[], 
                    int bufferSize,
                    byte[] messageLength )
    throws MQException,
           VGJException,
           java.io.IOException
  {
    validateQueueManager( connectionHandle );
    validateQueue( objectHandle );
    // Options and message are built from the records before the get, so the ids and match options
    // given in md and gmo apply to it.
    MQGetMessageOptions getMessageOptions = createGetMessageOptions( gmo );
    MQMessage mqMessage = createMQMessageForGet( md );

    try
    { 
      MQQueue queue = getQueue( objectHandle );
      // bufferSize caps how much of the message may be returned; a longer message raises
      // MQException, which is handled below.
      queue.get( mqMessage, getMessageOptions, bufferSize );
      // The records are updated only after a successful get; when the get throws, md and gmo keep
      // the caller's values.
      setRecordMQGMO( gmo, getMessageOptions );
      setRecordMQMDForGet( md, mqMessage );
      // Example: bufferSize 100 and a 40-byte message copy 40 bytes. buffer must hold at least
      // bufferSize bytes.
      int bytesRetrieved = Math.min( bufferSize,
                                     mqMessage.getMessageLength() );
      mqMessage.readFully( buffer, 0, bytesRetrieved );
 
      if ( messageLength != null )
      {
        // The copied count is written into messageLength starting at offset 0.
        CSOIntConverter.get4Bytes( bytesRetrieved, 3, messageLength, 0 );
      }
 
      return bytesRetrieved;
    }
    catch ( MQException mqException )
    {
      // Reason 2079: truncated message accepted; option 0x40: accept truncated message
      if ( mqException.reasonCode == 2079
           && ( getMessageOptions.options & 0x40 ) != 0 )
      {
        // If the buffer is not big enough, data is lost
        mqMessage.readFully( buffer, 0, bufferSize );

        // With reason 2079 and the accept-truncated option set, the first bufferSize bytes are
        // still copied and reported before the rethrow. A caller that catches the exception
        // therefore has partial data in buffer.
        if ( messageLength != null )
        {
          CSOIntConverter.get4Bytes( bufferSize, 3, messageLength, 0 );
        }
      }
      else
      {
        // For every other failure the reported length is 0, and buffer is left as it was.
        if ( messageLength != null )
        {
          CSOIntConverter.get4Bytes( 0, 3, messageLength, 0 );
        }
      }
      // The message is cleared on both paths and the exception always propagates, so a truncated
      // get never returns normally.
      mqMessage.clearMessage();
      throw mqException;
    }
  }

  /**  
   * Causes a get.
   * @param md - the MQMD object, if null, the entire
   *             MQMD header is not used.
   * @param gmo - the MQGMO object. If null, the entire MQGMO
   *              header is not used.
   * @param buffer - the byte array containing the data
   * @param bufferSize - the buffer size
   * @return the number of bytes copied
   * @exception MQException
   * @exception VGJException
   * @exception java.io.IOException
  */
  public int doGet( VGJRecord md,
                    VGJRecord gmo,
                    byte buffer[], 
                    int bufferSize )
    throws MQException,
           VGJException,
           java.io.IOException
  {
    // Uses the current handles and passes no length array.
    return doGet( currentConnectionHandle,
                  currentObjectHandle,
                  md,
                  gmo,
                  buffer,
                  bufferSize,
                  null );
  }

  /**  
   * Causes an inquiry.
   * @param connectionHandle - the connection handle
   * @param objectHandle - the object handle
   * @param intAttrs - the int attribute array
   * @param intAttrsValues - the int attribute value array
   * @param charAttrs - the char attribute array
   * @exception MQException
  */
  public void doInquiry( int connectionHandle, 
                         int objectHandle,
                         int[] intAttrs, 
                         int[] intAttrsValues, 
                         byte[] charAttrs )
    throws MQException
  {
    validateQueueManager( connectionHandle );
    validateQueue( objectHandle );
    MQQueue queue = getQueue( objectHandle );
    queue.inquire( intAttrs, intAttrsValues, charAttrs );
  } 

  /**  
   * Causes a put.
   * @param connectionHandle - the connection handle
   * @param objectHandle - the object handle
   * @param md - the MQMD object, if null, the entire
   *             MQMD header is not used.
   * @param pmo - the MQPMO object. If null, the entire MQPMO
   *              header is not used.
   * @param buffer - the byte array containing the data
   * @param bufferSize - the buffer size
   * @exception MQException
   * @exception java.io.IOException
  */
  public void doPut( int connectionHandle, 
                     int objectHandle,
                     VGJRecord md,
                     VGJRecord pmo,
                     byte buffer[], 
                     int bufferSize )
    throws MQException,
           java.io.IOException
  {
    // The put happens before any write-back, so on failure pmo and md keep the caller's values.
    validateQueueManager( connectionHandle );
    validateQueue( objectHandle );
    MQPutMessageOptions putMessageOptions = createPutMessageOptions( pmo );
    MQMessage message =
      createMQMessageForPut( md, buffer, bufferSize );
    MQQueue queue = getQueue( objectHandle );
    queue.put( message, putMessageOptions );
    setRecordMQPMO( pmo, putMessageOptions );
    setRecordMQMDForPut( md, message );
  } 
    
  /**  
   * Causes a put.
   * @param md - the MQMD object, if null, the entire
   *             MQMD header is not used.
   * @param pmo - the MQPMO object. If null, the entire MQPMO
   *              header is not used.
   * @param buffer - the byte array containing the data
   * @param bufferSize - the buffer size
   * @exception MQException
   * @exception java.io.IOException
  */
  public void doPut( VGJRecord md,
                     VGJRecord pmo,
                     byte buffer[], 
                     int bufferSize )
    throws MQException,
           java.io.IOException
  {
    doPut( currentConnectionHandle, 
           currentObjectHandle,
           md,
           pmo,
           buffer,
           bufferSize );
  } 

  /**  
   * Issues an MQSeries queue set operation.
   * @param connectionHandle - the connection handle
   * @param objectHandle - the object handle
   * @param selectors - the int attribute array
   * @param intValues - the int attribute value array
   * @param charValues - the char attribute array
   * @exception MQException
  */
  public void doSet( int connectionHandle, 
                     int objectHandle,
                     int[] selectors, 
                     int[] intValues, 
                     byte[] charValues )
    throws MQException
  {
    validateQueueManager( connectionHandle );
    validateQueue( objectHandle );
    MQQueue queue = getQueue( objectHandle );
    queue.set( selectors, intValues, charValues );
  } 
    
  /**  
   * Exit cleanup.
   * @exception MQException
  */
  public void exitCleanup()
    throws MQException
  {
    // Starts at 1 to skip the slot 0 placeholder; closed slots are skipped by the type check. Each
    // queue closes with its current closeOptions.
    MQException closeException = null;
    for ( int i = 1; i < queueList.size(); i++ )
    {
      if ( queueList.elementAt( i ) instanceof MQQueue )
      {
        MQQueue queue = getQueue( i );
        try
        {
          queue.close();
        }
        catch ( MQException mqException )
        {
          if ( closeException == null )
          {
            closeException = mqException;
          }
        }
        // As in closeQueue, the slot gets the placeholder, so a later run unit neither finds the
        // closed queue by name nor validates its handle.
        queueList.setElementAt( new Integer( -1 ), i );
        queueNamesList.setElementAt( new Integer( -1 ), i );
      }
    }
    currentObjectHandle = -1;

    // A second call skips the disconnect because the handle is already -1.
    if ( currentConnectionHandle != -1 )
    {
      queueManager.disconnect();
      currentConnectionHandle = -1;
    }
    if ( closeException != null )
    {
      throw closeException;
    }
  }

  /**
   * Gets the byte array value from a VGJHex.
   * Exceptions are not expected, so they are not rethrown
   * by this method.
   * @param recordItems - a Vector containing VGJHex elements
   * @param index - the index of the element
   * @param defaultValue - A default, is used if value is not initialized
   * @return the element value
   */
  private byte[] getByteArrayFromVGJHex( Vector recordItems,
                                         int index,
                                         byte[] defaultValue ) 
  {
    // A missing item, a bad index or an array of only zero bytes gives defaultValue. A record item
    // of another type throws ClassCastException, which is not caught.
    try
    {
      VGJHex vgjHex = ( VGJHex ) recordItems.elementAt( index );
      byte[] val = vgjHex.toByteArray( 0 );
      if ( isInitialized( val ) )
      {
        return val;
      }
    }
    catch ( VGJResourceAccessException vgjResourceAccessException )
    {}
    catch ( VGJInvalidIndexException vgjInvalidIndexException )
    {}

    return defaultValue;
  }  

  /**
   * Gets a Gregorian calendar for a given date and time.
   * @param cDate - a String containing the date
   * @param cTime - a String containing the time
   * @return the GregorianCalendar object
   */
  private GregorianCalendar getGregorianCalendar( String cDate, 
                                                  String cTime )
  {
    // The calendar starts at the current moment, and only the parts given below replace it. A
    // blank date keeps the current date, and a blank time keeps the current clock time.
    GregorianCalendar gDateTime = new GregorianCalendar();
    if ( cDate != null && !cDate.equals( "" ) )
    {
      // cDate must start with 8 digits as yyyyMMdd. Shorter input throws
      // StringIndexOutOfBoundsException, and non-digits throw NumberFormatException.
      String year  = cDate.substring( 0, 4 );
      String month = cDate.substring( 4, 6 );
      String day   = cDate.substring( 6, 8 );
      gDateTime.set( GregorianCalendar.YEAR, Integer.parseInt( year ) );
      // Calendar months are zero-based
      gDateTime.set( GregorianCalendar.MONTH, Integer.parseInt( month ) - 1 );
      gDateTime.set( GregorianCalendar.DATE, Integer.parseInt( day ) );
    }
    if ( cTime != null && ! cTime.equals( "" ) )
    {
      // cTime must start with 8 digits: HHmmss followed by hundredths of a second. The same
      // exceptions apply as for cDate.
      String hour      = cTime.substring( 0, 2 );
      String minute    = cTime.substring( 2, 4 );
      String second    = cTime.substring( 4, 6 );
      String hundredth = cTime.substring( 6, 8 );
      gDateTime.set( GregorianCalendar.HOUR_OF_DAY, Integer.parseInt( hour ) );
      gDateTime.set( GregorianCalendar.MINUTE, Integer.parseInt( minute ) );
      gDateTime.set( GregorianCalendar.SECOND, Integer.parseInt( second ) );
      // Example: "13254507" gives 13:25:45 with 7 hundredths, which is set as 70 milliseconds.
      gDateTime.set( GregorianCalendar.MILLISECOND, 
                     10 * Integer.parseInt( hundredth ) );
    }
  
    return gDateTime;
  }

  /**
   * Gets an int value from a VGJBin4Int.
   * Exceptions are not expected, so they are not rethrown
   * by this method.
   * @param recordItems - a Vector containing VGJBin4Int elements
   * @param index - the index of the element
   * @param defaultValue - A default, is used if value is zero
   * @return the element value
   */
  private int getIntFromVGJBin4Int( Vector recordItems,
                                    int index,
                                    int defaultValue )
  {
    try 
    {
      VGJBin4Int vgjBin4Int = ( VGJBin4Int ) recordItems.elementAt( index );
      int val = vgjBin4Int.intValue( 0 );
      // Zero counts as not set, so a record cannot set a field to 0 over a nonzero default.
      // Example: a waitInterval of 0 in the record keeps the value already in MQGetMessageOptions.
      // Index or access failures also return defaultValue.
      if ( val != 0 )
      {
        return val;
      }
    }
    catch ( VGJResourceAccessException vgjResourceAccessException )
    {}
    catch ( VGJInvalidIndexException vgjInvalidIndexException )
    {}

    return defaultValue;
  }

  /**
   * Gets the index of the specified queue name in the
   * array of open queue names.
   * @param queueName - The queue object name
   * @return the index of the queue name
  */
  private int getObjectHandle( String queueName )
  {
    // A null name never matches, so openQueue without a name always opens a new slot.
    if ( queueName == null )
    {
      return -1;
    }

    // Closed slots hold an Integer, which never equals a String, so the name of a closed queue is
    // no longer found. Matching is exact and case-sensitive.
    return queueNamesList.indexOf( queueName );
  }  
  
  /**
   * Gets the open or close options.
   * @param record - the VGJRecord object
   * @param defaultValue - the default value
   * @return the open or close options
  */
  private int getOpenCloseOptions( VGJRecord record,
                                   int defaultValue ) 
  {
    if ( record != null )
    {
      // Options come from item 0 of the record; zero or a missing item keeps defaultValue.
      defaultValue = getIntFromVGJBin4Int( record.getItemList(),
                                           0,
                                           defaultValue );
    }
    return defaultValue;
  }  
  
  /**
   * Gets the close options.
   * @param record - the VGJRecord object
   * @param defaultValue the default value
   * @return the close options
  */
  public int getCloseOptions( VGJRecord record,
                              int defaultValue ) 
  {
    return getOpenCloseOptions( record, defaultValue );
  }  

  /**
   * Gets the open options for a get.
   * @param record - the VGJRecord object
   * @param exclusive - true if open for exclusive input.
   * @return the open options for a get
   */
  public int getOpenOptionsForGet( VGJRecord record,
                                   boolean exclusive ) 
  {
    int defaultValue;
    // A nonzero item 0 in the record replaces these defaults entirely; the two are not combined.
    if ( exclusive )
    { 
      // input exclusive, fail if quiescing
      defaultValue = 8196;
    }
    else
    { 
      // input shared, fail if quiescing
      defaultValue = 8194;
    }

    return getOpenCloseOptions( record, defaultValue );
  }  

  /**
   * Gets the open options for a put.
   * @param record - the VGJRecord object
   * @return the open options for a put
   */
  public int getOpenOptionsForPut( VGJRecord record ) 
  {
    int defaultValue;
    // output, fail if quiescing
    defaultValue = 8208;

    return getOpenCloseOptions( record, defaultValue );
  }

  /**  
   * Gets the current message queue.
   * @return the MQQueue object
  */
  public MQQueue getQueue()
  {
    // Returns null rather than throwing when there is no current queue; no other check is made.
    if ( currentObjectHandle == -1 )
    {
      return null;
    }

    return ( MQQueue ) queueList.elementAt( currentObjectHandle );
  }

  /**  
   * Gets a message queue.
   * @param hobject - the object handle
   * @return the MQQueue object
   * @exception MQException
  */
  public MQQueue getQueue( int hobject) 
    throws MQException
  {
    // Throws reason 2019 unless hobject refers to an open queue.
    validateQueue( hobject );
    return( MQQueue ) queueList.elementAt( hobject );
  }

  /**  
   * Gets the queue manager.
   * @param hconn - the connection handle
   * @return the MQQueueManager object
   * @exception MQException
  */
  public MQQueueManager getQueueManager( int hconn ) 
    throws MQException
  {
    validateQueueManager( hconn );
    // There is only one queue manager, so the handle is checked but not used to choose one.
    return queueManager;
  }

  /**
   * Gets a String value from a VGJCha.
   * Exceptions are not expected, so they are not rethrown
   * by this method.
   * @param recordItems - a Vector containing VGJCha elements
   * @param index - the index of the element
   * @param defaultValue - A default, is used if value is not initialized
   * @return the element value
   */
  private String getStringFromVGJCha( Vector recordItems,
                                      int index,
                                      String defaultValue )
  {
    try
    {
      VGJCha vgjCha = ( VGJCha ) recordItems.elementAt( index );
      // Null, or a value of only spaces, gives defaultValue; other whitespace counts as set.
      String val = ( String )vgjCha.getValue( 0 );
      if ( isInitialized( val ) )
      {
        return val;
      }
    }
    catch ( VGJResourceAccessException vgjResourceAccessException )
    {}
    catch ( VGJInvalidIndexException vgjInvalidIndexException )
    {}
    return defaultValue;
  }

  /**
   * Returns true if the specified value is initialized - that is, if
   * it is not null and at least one byte of it is not zero.
   * @param val - the byte array
   * @return false if the specified value is null or entirely filled
   *         with zeros
   */
  private boolean isInitialized( byte[] val )
  {
    if ( val == null )
    {
      return false;
    }
    // Any nonzero byte marks the array as set, and an empty array counts as not set.
    for ( int i = 0; i < val.length; i++ )
    {
      if ( val[ i ] != ( byte ) 0 )
      {
        return true;
      }
    }

    return false; 
  }

  /**
   * Returns true if the specified value is initialized - that is, if
   * it is not null and at least one character of it is not a
   * blank.
   * @param val - the String
   * @return false if the specified value is null or blank
   */
  private boolean isInitialized( String val )
  {
    if ( val == null )
    {
      return false;
    }
    for ( int i = 0; i < val.length(); i++ )
    {
      if ( val.charAt( i ) != ' ' )
      {
        return true;
      }
    }

    return false; 
  }

  /**  
   * Queue open.
   * @param connectionHandle - the connection handle
   * @param md - the VGJRecord object
   * @param openOptions - the open options
   * @return the object handle
   * @exception MQException
  */
  public int openQueue( int connectionHandle,
                        VGJRecord md,
                        int openOptions ) 
    throws MQException
  {
    return openQueue( connectionHandle,
                      md,
                      openOptions,
                      null,
                      null );
  }  
          
  /**  
   * Queue open. A queue that is already open is not opened again.
   * @param connectionHandle - the connection handle
   * @param md - the VGJRecord object
   * @param openOptions - the open options
   * @param queueManagerName - the queue manager name
   * @param queueName - the queue name
   * @return the object handle
   * @exception MQException
  */
  public int openQueue( int connectionHandle,
                        VGJRecord md,
                        int openOptions,
                        String queueManagerName,
                        String queueName ) 
    throws MQException
  {
    // The name lookup comes before the connection check. A queue already open under this name
    // returns its existing handle without validating connectionHandle, and openOptions are not
    // applied again.
    int objectHandle = getObjectHandle( queueName );
    if ( objectHandle != -1 )
    { 
      return objectHandle;
    }

    validateQueueManager( connectionHandle );
    // New handles are appended at the end and never reuse closed slots, because the lists never
    // shrink. Handles only grow for as long as the JVM runs.
    objectHandle = queueNamesList.size();

    VGJMQSeriesMQODClass mqodInfo = 
      new VGJMQSeriesMQODClass( md );

    if ( queueManagerName != null )
    {
      mqodInfo.objectQueueManagerName = queueManagerName;
    }
    if ( queueName != null )
    {
      mqodInfo.objectName = queueName;
    }

    MQQueue queue = getQueueManager( connectionHandle).
                    accessQueue( mqodInfo.objectName,
                                 openOptions,
                                 mqodInfo.objectQueueManagerName,
                                 mqodInfo.dynamicQueueName,
                                 mqodInfo.alternateUserId );

    queueList.add( objectHandle, queue );
    // The stored name is queue.name after the open, and getObjectHandle compares against it
    // exactly.
    queueNamesList.add( objectHandle, queue.name );

    // Writes the names actually used back into items 3 to 5 of md, but only after the open
    // succeeds.
    setRecordMQOD( md, mqodInfo );

    return objectHandle;
  }  
          
  /**  
   * Queue open; the opened queue becomes the current queue.
   * @param md - the VGJRecord object
   * @param openOptions - the open options
   * @param objectQueueManagerName - the queue manager name
   * @param objectName - the queue name
   * @return  the object handle
   * @exception MQException
  */
  public int openQueueAndUpdateHandle( VGJRecord md,
                                       int openOptions,
                                       String objectQueueManagerName,
                                       String objectName ) 
    throws MQException
  {
    // The handle becomes current only if openQueue returns; if it throws, the previous current
    // handle is kept. A queue that is already open also becomes current.
    currentObjectHandle = openQueue( currentConnectionHandle,
                                     md,
                                     openOptions,
                                     objectQueueManagerName,
                                     objectName );
    return currentObjectHandle;
  }  
          
  /**  
   * Queue rollback.
   * @exception MQException
  */
  public void rollBack()
    throws MQException
  {
    // Unlike doBackout, this does nothing when not connected instead of failing with reason 2018.
    if ( currentConnectionHandle != -1 )
    {
      queueManager.backout();
    }
  }
  
  /**
   * Gets an MQGetMessageOptions given the VGJRecord or mqGMOStructure object.
   * @param mqGMO - the VGJRecord object
   * @param getMessageOptions - the getMessageOptions object
   * @return the MQGetMessageOptions object
   */
  private MQGetMessageOptions setGMOFields( VGJRecord mqGMO,
                                            MQGetMessageOptions getMessageOptions )
  {
    Vector recordItems = mqGMO.getItemList();
    // Reads items 2, 3 and 7 of the MQGMO record; zero or missing items keep the library defaults.
    getMessageOptions.options 
      = getIntFromVGJBin4Int( recordItems, 2, getMessageOptions.options );
    getMessageOptions.waitInterval
      = getIntFromVGJBin4Int( recordItems, 3, getMessageOptions.waitInterval );
    getMessageOptions.matchOptions 
      = getIntFromVGJBin4Int( recordItems, 7, getMessageOptions.matchOptions );
    return getMessageOptions;
  }

  /**
   * Puts the given date and time into the date and time fields.
   * @param date - the VGJCha receiving the date
   * @param time - the VGJCha receiving the time
   * @param gDate - the Gregorian date
   */
  private void setMQMDDateTime( VGJCha date,
                                VGJCha time,
                                GregorianCalendar gDate )
  {
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat( "yyyyMMdd" );
    SimpleDateFormat simpleTimeFormat = new SimpleDateFormat( "HHmmssSSS" );

    String zDate = simpleDateFormat.format( gDate.getTime() );
    String zTime = simpleTimeFormat.format( gDate.getTime() ).substring( 0, 8 );
    try
    {
      date.assign( 0, zDate );
      time.assign( 0, zTime );
    }
    catch ( VGJResourceAccessException vGJResourceAccessException)
    {}
    catch ( VGJInvalidIndexException vGJInvalidIndexException)
    {}
  }

  /**
   * Returns the MQMessage object given the VGJRecord object.
   * @param mqMDStructure - the MQMDStructure VGJRecord object
   * @param mqMessage - the MQMessage object
   * @return the MQMessage object
   */
  private MQMessage setMQMessageFieldsForGet( VGJRecord mqMDStructure,
                                              MQMessage mqMessage )
  {
    if ( mqMDStructure == null )
    {
      return mqMessage;
    }
    Vector recordItems = mqMDStructure.getItemList();

    // For a get only items 6, 7, 11 and 12 are read; the rest of md serves only as output.
    mqMessage.encoding 
      = getIntFromVGJBin4Int( recordItems, 6, mqMessage.encoding );
    mqMessage.characterSet 
      = getIntFromVGJBin4Int( recordItems, 7, mqMessage.characterSet );
    mqMessage.messageId 
      = getByteArrayFromVGJHex( recordItems, 11, mqMessage.messageId );
    mqMessage.correlationId 
      = getByteArrayFromVGJHex( recordItems, 12, mqMessage.correlationId );
    return mqMessage;
  }

  /**
   * Returns the MQMessage object given the VGJRecord object.
   * @param mqMDStructure - the MQMDStructure VGJRecord object
   * @param mqMessage - the MQMessage object
   * @return the MQMessage object
   */
  private MQMessage setMQMessageFieldsForPut( VGJRecord mqMDStructure,
                                              MQMessage mqMessage )
  {
    if ( mqMDStructure == null )
    {
      return mqMessage;
    }
    Vector recordItems = mqMDStructure.getItemList();

    mqMessage.report 
      = getIntFromVGJBin4Int( recordItems, 2, mqMessage.report );
    mqMessage.messageType 
      = getIntFromVGJBin4Int( recordItems, 3, mqMessage.messageType );
    mqMessage.expiry 
      = getIntFromVGJBin4Int( recordItems, 4, mqMessage.expiry );
    mqMessage.feedback 
      = getIntFromVGJBin4Int( recordItems, 5, mqMessage.feedback );
    mqMessage.encoding 
      = getIntFromVGJBin4Int( recordItems, 6, mqMessage.encoding );
    mqMessage.characterSet 
      = getIntFromVGJBin4Int( recordItems, 7, mqMessage.characterSet );
    mqMessage.format 
      = getStringFromVGJCha( recordItems, 8, mqMessage.format );
    mqMessage.priority 
      = getIntFromVGJBin4Int( recordItems, 9, mqMessage.priority );
    mqMessage.persistence
      = getIntFromVGJBin4Int( recordItems, 10, mqMessage.persistence );
    mqMessage.messageId 
      = getByteArrayFromVGJHex( recordItems, 11, mqMessage.messageId );
    mqMessage.correlationId 
      = getByteArrayFromVGJHex( recordItems, 12, mqMessage.correlationId );
    mqMessage.replyToQueueName 
      = getStringFromVGJCha( recordItems, 14, mqMessage.replyToQueueName );
    mqMessage.replyToQueueManagerName 
      = getStringFromVGJCha( recordItems, 15, mqMessage.replyToQueueManagerName );
    mqMessage.userId 
      = getStringFromVGJCha( recordItems, 16, mqMessage.userId );
    mqMessage.accountingToken
      = getByteArrayFromVGJHex( recordItems, 17, mqMessage.accountingToken );
    mqMessage.applicationIdData 
      = getStringFromVGJCha( recordItems, 18, mqMessage.applicationIdData );
    mqMessage.putApplicationType 
      = getIntFromVGJBin4Int( recordItems, 19, mqMessage.putApplicationType );
    mqMessage.putApplicationName
      = getStringFromVGJCha( recordItems, 20, mqMessage.putApplicationName );
    // Blank date or time items leave those parts at the current moment, so putDateTime is always
    // set.
    GregorianCalendar gDateTime
      = getGregorianCalendar( getStringFromVGJCha( recordItems, 21, "" ),
                              getStringFromVGJCha( recordItems, 22, "" ) );
    mqMessage.putDateTime = gDateTime;
    mqMessage.applicationOriginData
      = getStringFromVGJCha( recordItems, 23, mqMessage.applicationOriginData );
    mqMessage.messageFlags 
      = getIntFromVGJBin4Int( recordItems, 27, mqMessage.messageFlags );
    mqMessage.originalLength 
      = getIntFromVGJBin4Int( recordItems, 28, mqMessage.originalLength );
    return mqMessage;
  }

  /**
   * Gets an MQPutMessageOptions given the VGJRecord or mqPMO object.
   * @param mqPMO the VGJRecord object
   * @param putMessageOptions - the putMessageOptions object
   * @return the MQPutMessageOptions object
   */
  private MQPutMessageOptions setPMOFields( VGJRecord mqPMO,
                                            MQPutMessageOptions putMessageOptions )
  {
    Vector recordItems = mqPMO.getItemList();
    // Item 2 gives the options. The context reference set next follows the current queue, not the
    // handle given to doPut, and is null when there is no current queue.
    putMessageOptions.options 
      = getIntFromVGJBin4Int( recordItems, 2, putMessageOptions.options );

    // Record the current queue as a context reference
    putMessageOptions.contextReference = getQueue();

    putMessageOptions.recordFields 
      = getIntFromVGJBin4Int( recordItems, 11, putMessageOptions.recordFields );
    return putMessageOptions;
  }

  /**
   * Sets the MQGMO EGL structure fields which have been
   * changed by this API call.
   *
   * @param gmo - The EGL structure for the MQGMO
   * @param getMessageOptions - The get message options.
   */
  private void setRecordMQGMO( VGJRecord gmo, 
                               MQGetMessageOptions getMessageOptions )
  {
    if ( gmo == null )
    {
      return;
    } 
    Vector recordItems = gmo.getItemList();
    try
    {
      // Item indexes are fixed positions in the record. A failure at one item stops the rest,
      // while earlier writes stay.
      VGJCha resolvedQueueName = ( VGJCha ) recordItems.elementAt( 6 ); 
      resolvedQueueName.assign( 0, getMessageOptions.resolvedQueueName );
             
      // The status fields are single characters and are stored as one-character strings.
      Character carGroupStatus =
        new Character( getMessageOptions.groupStatus );
      VGJCha groupStatus = ( VGJCha ) recordItems.elementAt( 8 );
      groupStatus.assign( 0, carGroupStatus.toString() );
                            
      Character carSegmentStatus =
        new Character( getMessageOptions.segmentStatus );
      VGJCha segmentStatus = ( VGJCha ) recordItems.elementAt( 9 );
      segmentStatus.assign( 0, carSegmentStatus.toString() );
                            
      Character carSegmentation =
        new Character( getMessageOptions.segmentation );
      VGJCha segmentation = ( VGJCha ) recordItems.elementAt( 10 );
      segmentation.assign( 0, carSegmentation.toString() );
    }
    catch ( VGJResourceAccessException vgjResourceAccessException )
    {}
    catch ( VGJInvalidIndexException vgjInvalidIndexException )
    {}
  }

  /**
   * Sets the MQMD EGL structure fields with the fields of MQMessage
   * objects returned by the get.
   *
   * @param md - the MQMD EGL structure
   * @param message - the MQMessage object
   */
  private void setRecordMQMDForGet( VGJRecord md,
                                    MQMessage message )
    throws java.io.IOException, 
           java.io.EOFException,  
           VGJDataFormatException
  { 
    if ( md == null )
    {
      return;
    }
    Vector recordItems = md.getItemList();

    // Items 2 to 28 are written in record order. If one throws a caught VGJ exception, the later
    // items keep their old values.
    try
    {
      VGJBin4Int report = ( VGJBin4Int ) recordItems.elementAt( 2 ); 
      report.assign( 0, message.report );

      VGJBin4Int messageType = ( VGJBin4Int ) recordItems.elementAt( 3 ); 
      messageType.assign( 0, message.messageType );

      VGJBin4Int expiry = ( VGJBin4Int ) recordItems.elementAt( 4 ); 
      expiry.assign( 0, message.expiry );

      VGJBin4Int feedback = ( VGJBin4Int ) recordItems.elementAt( 5 ); 
      feedback.assign( 0, message.feedback );

      VGJBin4Int encoding = ( VGJBin4Int ) recordItems.elementAt( 6 ); 
      encoding.assign( 0, message.encoding );

      VGJBin4Int characterSet = ( VGJBin4Int ) recordItems.elementAt( 7 ); 
      characterSet.assign( 0, message.characterSet );

      VGJCha format = ( VGJCha ) recordItems.elementAt( 8 ); 
      format.assign( 0, message.format );

      VGJBin4Int priority = ( VGJBin4Int ) recordItems.elementAt( 9 ); 
      priority.assign( 0, message.priority );

      VGJBin4Int persistence = ( VGJBin4Int ) recordItems.elementAt( 10 ); 
      persistence.assign( 0, message.persistence );

      VGJHex messageId = ( VGJHex ) recordItems.elementAt( 11 ); 
      messageId.setElementFromBytes( 0, message.messageId, 0 );

      VGJHex correlationId = ( VGJHex ) recordItems.elementAt( 12 ); 
      correlationId.setElementFromBytes( 0, message.correlationId, 0 );

      VGJBin4Int backoutCount = ( VGJBin4Int ) recordItems.elementAt( 13 ); 
      backoutCount.assign( 0, message.backoutCount );

      VGJCha replyToQueueName = ( VGJCha ) recordItems.elementAt( 14 ); 
      replyToQueueName.assign( 0, message.replyToQueueName );

      VGJCha replyToQueueManagerName = ( VGJCha ) recordItems.elementAt( 15 ); 
      replyToQueueManagerName.assign( 0, message.replyToQueueManagerName );

      VGJCha userId = ( VGJCha ) recordItems.elementAt( 16 ); 
      userId.assign( 0, message.userId );

      VGJHex accountingToken = ( VGJHex ) recordItems.elementAt( 17 ); 
      accountingToken.setElementFromBytes( 0, message.accountingToken, 0 );

      VGJCha applicationIdData = ( VGJCha ) recordItems.elementAt( 18 ); 
      applicationIdData.assign( 0, message.applicationIdData );

      VGJBin4Int putApplicationType =
        ( VGJBin4Int ) recordItems.elementAt( 19 ); 
      putApplicationType.assign( 0, message.putApplicationType );

      VGJCha putApplicationName = ( VGJCha ) recordItems.elementAt( 20 ); 
      putApplicationName.assign( 0, message.putApplicationName );

      VGJCha putDate = ( VGJCha ) recordItems.elementAt( 21 ); 
      VGJCha putTime = ( VGJCha ) recordItems.elementAt( 22 ); 
      // Date and time go through setMQMDDateTime, which drops its own assignment errors.
      setMQMDDateTime( putDate, putTime, message.putDateTime );

      VGJCha applicationOriginData = ( VGJCha ) recordItems.elementAt( 23 ); 
      applicationOriginData.assign( 0, message.applicationOriginData );

      VGJHex groupId = ( VGJHex ) recordItems.elementAt( 24 ); 
      groupId.setElementFromBytes( 0, message.groupId, 0 );

      VGJBin4Int messageSequenceNumber =
        ( VGJBin4Int ) recordItems.elementAt( 25 ); 
      messageSequenceNumber.assign( 0, message.messageSequenceNumber );

      VGJBin4Int offset = ( VGJBin4Int ) recordItems.elementAt( 26 ); 
      offset.assign( 0, message.offset );

      VGJBin4Int messageFlags = ( VGJBin4Int ) recordItems.elementAt( 27 ); 
      messageFlags.assign( 0, message.messageFlags );

      VGJBin4Int originalLength = ( VGJBin4Int ) recordItems.elementAt( 28 ); 
      originalLength.assign( 0, message.originalLength );
    }
    catch ( VGJResourceAccessException vgjResourceAccessException )
    {}
    catch ( VGJInvalidIndexException vgjInvalidIndexException )
    {}
    catch ( VGJUserOverflowException vgjUserOverflowException )
    {}
  }

  /**
   * Sets the MQMD EGL structure fields with the fields of MQMessage
   * objects returned by the put.
   *
   * @param md - the MQMD EGL structure
   * @param message - the MQMessage object
   */
  private void setRecordMQMDForPut( VGJRecord md,
                                    MQMessage message )
  { 
    if ( md == null )
    {
      return;
    }
    Vector recordItems = md.getItemList();

    // After a put only items 11, 12 and 16 to 26 are copied back; the other md items keep the
    // caller's values.
    try
    {
      VGJHex messageId = ( VGJHex ) recordItems.elementAt( 11 ); 
      messageId.setElementFromBytes( 0, message.messageId, 0 );

      VGJHex correlationId = ( VGJHex ) recordItems.elementAt( 12 ); 
      correlationId.setElementFromBytes( 0, message.correlationId, 0 );

      VGJCha userId = ( VGJCha ) recordItems.elementAt( 16 ); 
      userId.assign( 0, message.userId );

      VGJHex accountingToken = ( VGJHex ) recordItems.elementAt( 17 ); 
      accountingToken.setElementFromBytes( 0, message.accountingToken, 0 );

      VGJCha applicationIdData = ( VGJCha ) recordItems.elementAt( 18 ); 
      applicationIdData.assign( 0, message.applicationIdData );

      VGJBin4Int putApplicationType =
        ( VGJBin4Int ) recordItems.elementAt( 19 ); 
      putApplicationType.assign( 0, message.putApplicationType );

      VGJCha putApplicationName = ( VGJCha ) recordItems.elementAt( 20 ); 
      putApplicationName.assign( 0, message.putApplicationName );

      VGJCha putDate = ( VGJCha ) recordItems.elementAt( 21 ); 
      VGJCha putTime = ( VGJCha ) recordItems.elementAt( 22 ); 
      setMQMDDateTime( putDate, putTime, message.putDateTime );

      VGJCha applicationOriginData = ( VGJCha ) recordItems.elementAt( 23 ); 
      applicationOriginData.assign( 0, message.applicationOriginData );

      VGJHex groupId = ( VGJHex ) recordItems.elementAt( 24 ); 
      groupId.setElementFromBytes( 0, message.groupId, 0 );

      VGJBin4Int messageSequenceNumber =
        ( VGJBin4Int ) recordItems.elementAt( 25 ); 
      messageSequenceNumber.assign( 0, message.messageSequenceNumber );

      VGJBin4Int offset = ( VGJBin4Int ) recordItems.elementAt( 26 ); 
      offset.assign( 0, message.offset );
    }
    catch ( VGJResourceAccessException vgjResourceAccessException )
    {}
    catch ( VGJInvalidIndexException vgjInvalidIndexException )
    {}
    catch ( VGJUserOverflowException vgjUserOverflowException )
    {}
  }

  /**
   * Sets the EGL MQOD structure fields which have been
   * changed by this API call.
   *
   * @param md - The EGL structure for the MQOD
   * @param mqodInfo - The queue open data information.
   */
  private void setRecordMQOD( VGJRecord md,
                              VGJMQSeriesMQODClass mqodInfo )
  { 
    if ( md == null )
    {
      return;
    } 
    Vector recordItems = md.getItemList();
    try
    {
      // The writes go in the order 5, 3, 4. A failure on item 5 leaves the queue and manager names
      // unwritten.
      VGJCha dynamicQueueName = ( VGJCha ) recordItems.elementAt( 5 ); 
      dynamicQueueName.assign( 0, mqodInfo.dynamicQueueName );

      VGJCha queueName = ( VGJCha ) recordItems.elementAt( 3 ); 
      queueName.assign( 0, mqodInfo.objectName );

      VGJCha queueManagerName = ( VGJCha ) recordItems.elementAt( 4 ); 
      queueManagerName.assign( 0, mqodInfo.objectQueueManagerName );
    }
    catch ( VGJResourceAccessException vgjResourceAccessException )
    {}
    catch ( VGJInvalidIndexException vgjInvalidIndexException )
    {}
  } 

  /**
   * Sets the EGL MQPMO structure fields which have been
   * changed by this API call.
   *
   * @param pmo - The EGL structure for the MQPMO
   * @param putMessageOptions - The put message options.
   */
  private void setRecordMQPMO( VGJRecord pmo, 
                               MQPutMessageOptions putMessageOptions )
  {
    if ( pmo == null )
    {
      return;
    } 
    Vector recordItems = pmo.getItemList();
    try
    {
      // Items 5 to 9 receive the destination counts and resolved names that the put filled in.
      VGJBin4Int knownDestCount =
         ( VGJBin4Int ) recordItems.elementAt( 5 ); 
      knownDestCount.assign( 0, putMessageOptions.knownDestCount );

      VGJBin4Int unknownDestCount =
         ( VGJBin4Int ) recordItems.elementAt( 6 ); 
      unknownDestCount.assign( 0, putMessageOptions.unknownDestCount );

      VGJBin4Int invalidDestCount = 
        ( VGJBin4Int ) recordItems.elementAt( 7 ); 
      invalidDestCount.assign( 0, putMessageOptions.invalidDestCount );

      VGJCha resolvedQueueName = ( VGJCha ) recordItems.elementAt( 8 ); 
      resolvedQueueName.assign( 0, putMessageOptions.resolvedQueueName );

      VGJCha resolvedQueueManagerName = ( VGJCha ) recordItems.elementAt( 9 ); 
      resolvedQueueManagerName.assign( 0, putMessageOptions.resolvedQueueManagerName );
    }
    catch ( VGJResourceAccessException vgjResourceAccessException )
    {}
    catch ( VGJInvalidIndexException vgjInvalidIndexException )
    {}
    catch ( VGJUserOverflowException vgjUserOverflowException )
    {}
  }

  public void transferCleanup( int transferReason )
  {
  }

  /**
   * Validates an object handle: it must refer to an open queue.
   * @param hobject - the object handle
   * @exception MQException
  */
  private void validateQueue( int hobject )
    throws MQException
  {
    // validIndex rejects slot 0 and out-of-range values. The type check rejects closed slots that
    // still hold a placeholder.
    if ( validIndex( hobject, queueList.size() )
         && queueList.elementAt( hobject) instanceof MQQueue )
    {
      return;
    }

    // completion code 2 (failed), reason 2019 (bad object handle)
    throw new MQException( 2,
                           2019,
                           null);
  }

  /**
   * Validates a MQSeries connection handle.
   * @param hconn - the connection handle
   * @exception MQException
   */
  private void validateQueueManager( int hconn )
    throws MQException
  {
    // Both values must be 1: the caller's handle and a live connection. After a disconnect even
    // handle 1 fails.
    if ( hconn == 1
         && currentConnectionHandle == 1 )
    {
      return;
    }

    // completion code 2 (failed), reason 2018 (bad connection handle)
    throw new MQException( 2,
                           2018,
                           null);
  }

  /**
   *
   * Returns true if a value is a valid index in a Vector
   * @param  value - the value
   * @param  bound - the maximum value of the bounding interval
   * @return true if value is within the range
   */
  private boolean validIndex( int value, int bound )
  {
    // The valid range is 1 to bound - 1, since slot 0 always holds the placeholder. Example: bound
    // 3 accepts 1 and 2.
    if ( value <= 0
         || value >= bound )
    {
      return false;
    } 
    return true;
  }

  /**
   * Gets the current connection handle.
   * @return the current connection handle
   */
  public int getCurrentConnectionHandle()
  {
    return currentConnectionHandle;
  }

  /**
   * Gets the current object handle.
   * @return the current object handle
   */
  public int getCurrentObjectHandle()
  {
    return currentObjectHandle;
  }
}
