package com.ibm.vgj.wgs;

import com.ibm.mq.MQException;
import com.ibm.vgj.cso.CSOIntConverter;
import com.ibm.vgj.cso.CSOParameter;
import com.ibm.vgj.wgs.mq.VGJMQSeriesUtil;

/**
 * Runs a program's calls of the MQ programs (ELAQCONN, ELAQOPEN, ELAQGET ...) through
 * VGJMQSeriesUtil. The parameters are those of the MQ call each program stands for, and the
 * last two are always the completion code and the reason code, which receive the outcome of
 * the MQ call (0 and 0 when it succeeded). Handles, options, counts and lengths are BIN items;
 * selectors and integer attributes are BIN arrays or records of BIN items.
 * <p>
 * A call that cannot be made because a parameter is missing or of the wrong type fails with
 * VGJ0062E: with reply its message id goes to EZERT8, otherwise it is thrown. With reply, a call
 * that was made sets EZERT8 to "00000000".
 */
public class VGJMQSeriesDirectCall
{
  /** Byte order of the integers read from and written to the parameters (Java). */
  private static final int BYTE_ORDER = 3;

  public static void call( String mqFunction,
                           CSOParameter[] parms,
                           VGJCha EZERT8,
                           boolean reply )
    throws VGJException
  {
    VGJApp app = EZERT8.getApp();
    String function = mqFunction.trim().toUpperCase();
    try
    {
      VGJMQSeriesUtil mqUtil = new VGJMQSeriesUtil( app );
      int completionCode = 0;
      int reason = 0;
      try
      {
        call( mqUtil, function, parms );
      }
      catch ( MQException mqException )
      {
        completionCode = mqException.completionCode;
        reason = mqException.reasonCode;
      }
      setInt( parms[ parms.length - 2 ], completionCode );
      setInt( parms[ parms.length - 1 ], reason );
    }
    catch ( Exception e )
    {
      if ( !reply )
      {
        Object subs[] = { function, e.toString() };
        throw new VGJJavaException( app, "VGJ0062E", subs, null, e );
      }
      EZERT8.assign( 0, "VGJ0062E" );
      return;
    }
    if ( reply )
    {
      EZERT8.assign( 0, VGJApp.EZERT8_NORMAL_STRING );
    }
  }

  /**
   * Makes the MQ call that the program stands for.
   */
  private static void call( VGJMQSeriesUtil mqUtil,
                            String function,
                            CSOParameter[] parms )
    throws Exception
  {
    if ( function.equals( "ELAQCONN" ) )
    {
      // QMgrName, Hconn
      setInt( parms[ 1 ], mqUtil.connectQueueManager( getString( parms[ 0 ] ) ) );
    }
    else if ( function.equals( "ELAQCONX" ) )
    {
      // QMgrName, ConnectOpts (MQCNO record: options in item 2), Hconn
      VGJBin4Int options =
        ( VGJBin4Int ) ( ( VGJRecord ) parms[ 1 ] ).getItemList().elementAt( 2 );
      setInt( parms[ 2 ],
              mqUtil.connectQueueManager( getString( parms[ 0 ] ), options.intValue( 0 ) ) );
    }
    else if ( function.equals( "ELAQDISC" ) )
    {
      // Hconn, which becomes unusable (-1)
      mqUtil.disconnectQueueManager( getInt( parms[ 0 ] ) );
      setInt( parms[ 0 ], -1 );
    }
    else if ( function.equals( "ELAQOPEN" ) )
    {
      // Hconn, ObjDesc, Options, Hobj
      setInt( parms[ 3 ],
              mqUtil.openQueue( getInt( parms[ 0 ] ),
                                ( VGJRecord ) parms[ 1 ],
                                getInt( parms[ 2 ] ) ) );
    }
    else if ( function.equals( "ELAQCLOS" ) )
    {
      // Hconn, Hobj (which becomes unusable, -1), Options
      mqUtil.closeQueue( getInt( parms[ 0 ] ), getInt( parms[ 1 ] ), getInt( parms[ 2 ] ) );
      setInt( parms[ 1 ], -1 );
    }
    else if ( function.equals( "ELAQGET" ) )
    {
      // Hconn, Hobj, MsgDesc, GetMsgOpts, BufferLength, Buffer, DataLength
      byte[] buffer = new byte[ getInt( parms[ 4 ] ) ];
      byte[] dataLength = new byte[ 4 ];
      try
      {
        mqUtil.doGet( getInt( parms[ 0 ] ),
                      getInt( parms[ 1 ] ),
                      ( VGJRecord ) parms[ 2 ],
                      ( VGJRecord ) parms[ 3 ],
                      buffer,
                      buffer.length,
                      dataLength );
      }
      finally
      {
        // A truncated message accepted with a warning has data too.
        int length = CSOIntConverter.intFrom4Bytes( dataLength, 0, BYTE_ORDER );
        setBytes( parms[ 5 ], buffer, Math.min( length, buffer.length ) );
        setInt( parms[ 6 ], length );
      }
    }
    else if ( function.equals( "ELAQPUT" ) )
    {
      // Hconn, Hobj, MsgDesc, PutMsgOpts, BufferLength, Buffer
      mqUtil.doPut( getInt( parms[ 0 ] ),
                    getInt( parms[ 1 ] ),
                    ( VGJRecord ) parms[ 2 ],
                    ( VGJRecord ) parms[ 3 ],
                    parms[ 5 ].getBytes( BYTE_ORDER ),
                    getInt( parms[ 4 ] ) );
    }
    else if ( function.equals( "ELAQPUT1" ) )
    {
      // Hconn, ObjDesc, MsgDesc, PutMsgOpts, BufferLength, Buffer: open, put and close
      int connectionHandle = getInt( parms[ 0 ] );
      int objectHandle = mqUtil.openQueue( connectionHandle,
                                           ( VGJRecord ) parms[ 1 ],
                                           mqUtil.getOpenOptionsForPut( null ) );
      try
      {
        mqUtil.doPut( connectionHandle,
                      objectHandle,
                      ( VGJRecord ) parms[ 2 ],
                      ( VGJRecord ) parms[ 3 ],
                      parms[ 5 ].getBytes( BYTE_ORDER ),
                      getInt( parms[ 4 ] ) );
      }
      finally
      {
        mqUtil.closeQueue( connectionHandle, objectHandle, 0 );
      }
    }
    else if ( function.equals( "ELAQINQ" ) )
    {
      // Hconn, Hobj, SelectorCount, Selectors, IntAttrCount, IntAttrs, CharAttrLength,
      // CharAttrs
      int[] intAttrs = new int[ getInt( parms[ 4 ] ) ];
      byte[] charAttrs = new byte[ getInt( parms[ 6 ] ) ];
      mqUtil.doInquiry( getInt( parms[ 0 ] ),
                        getInt( parms[ 1 ] ),
                        getInts( parms[ 3 ], getInt( parms[ 2 ] ) ),
                        intAttrs,
                        charAttrs );
      byte[] data = parms[ 5 ].getBytes( BYTE_ORDER );
      for ( int i = 0; i < intAttrs.length; i++ )
      {
        CSOIntConverter.get4Bytes( intAttrs[ i ], BYTE_ORDER, data, i * 4 );
      }
      parms[ 5 ].setFromBytes( data, BYTE_ORDER );
      setBytes( parms[ 7 ], charAttrs, charAttrs.length );
    }
    else if ( function.equals( "ELAQSET" ) )
    {
      // Hconn, Hobj, SelectorCount, Selectors, IntAttrCount, IntAttrs, CharAttrLength,
      // CharAttrs
      byte[] charAttrs = new byte[ getInt( parms[ 6 ] ) ];
      System.arraycopy( parms[ 7 ].getBytes( BYTE_ORDER ), 0, charAttrs, 0, charAttrs.length );
      mqUtil.doSet( getInt( parms[ 0 ] ),
                    getInt( parms[ 1 ] ),
                    getInts( parms[ 3 ], getInt( parms[ 2 ] ) ),
                    getInts( parms[ 5 ], getInt( parms[ 4 ] ) ),
                    charAttrs );
    }
    else if ( function.equals( "ELAQBGIN" ) )
    {
      mqUtil.doBegin( getInt( parms[ 0 ] ) );
    }
    else if ( function.equals( "ELAQBCMT" ) )
    {
      mqUtil.doCommit( getInt( parms[ 0 ] ) );
    }
    else if ( function.equals( "ELAQBBAK" ) )
    {
      mqUtil.doBackout( getInt( parms[ 0 ] ) );
    }
  }

  private static int getInt( CSOParameter parm ) throws VGJException
  {
    return ( ( VGJBin4Int ) parm ).intValue( 0 );
  }

  /**
   * The first count integers of a BIN array or of a record of BIN items.
   */
  private static int[] getInts( CSOParameter parm, int count ) throws Exception
  {
    byte[] data = parm.getBytes( BYTE_ORDER );
    int[] values = new int[ count ];
    for ( int i = 0; i < count; i++ )
    {
      values[ i ] = CSOIntConverter.intFrom4Bytes( data, i * 4, BYTE_ORDER );
    }
    return values;
  }

  private static String getString( CSOParameter parm ) throws Exception
  {
    return new String( parm.getBytes( BYTE_ORDER ) ).trim();
  }

  /**
   * Sets the first length bytes of the parameter; the rest keeps its value.
   */
  private static void setBytes( CSOParameter parm, byte[] bytes, int length ) throws Exception
  {
    byte[] data = parm.getBytes( BYTE_ORDER );
    System.arraycopy( bytes, 0, data, 0, Math.min( length, data.length ) );
    parm.setFromBytes( data, BYTE_ORDER );
  }

  private static void setInt( CSOParameter parm, int value ) throws VGJException
  {
    ( ( VGJBin4Int ) parm ).assign( 0, ( long ) value );
  }
}
