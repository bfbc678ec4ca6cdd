package com.ibm.vgj.wgs;

import com.ibm.vgj.util.VGJRandomSequence;
import com.ibm.vgj.util.VGJSequenceEnumerator;

/**
 * This class is a superclass for all VGJ exception classes.<p>
 * 
 * Each exception carries the part that raised it, a message ID, an
 * optional trail of additional exceptions and an optional generic
 * data object.
 */
public abstract class VGJException extends Exception
{
  public static final String COPYRIGHT =
                                "(C) Copyright IBM Corp. 1999";
  public static final String VERSION   =
                                "4.0";
  
  private VGJ4GLPart sourcePart;
  private String msgID;
  private VGJRandomSequence andFurthermore;

  private Object additionalInfo;
  
  // Constructor.
  VGJException( VGJ4GLPart source, 
                String msgID, 
                Object[] substitutionText,
                Object info )
  {
    // The message is built by a static helper because nothing can run before super. source must be
    // non-null; a null source throws NullPointerException here, before any field is set.
    super( buildMessage( source.getApp(), msgID, substitutionText ) );
    this.sourcePart = source;
    this.msgID = msgID;
    
    // Prepare for the possible addition of a set of other exceptions
    // encountered during runtime.
    this.andFurthermore = new VGJRandomSequence( );
    
    this.additionalInfo = info;
    
    // put the exception text to a consistent output location
    VGJTrace trace = source.getApp().getRunUnit( ).getTrace( );
    if ( trace.traceIsOn() ) 
    {
      // Tracing happens on construction, so an exception that is created but never thrown is still
      // written to the trace.
      trace.put( this.getMessage() );
    }
  }

  /**
   * This method can be used to remember a further exception encountered
   * during application runtime.
   */
  public void addException( VGJException yetAnother )
  {
    // No null check is made here.
    andFurthermore.addElement( yetAnother );
  }
  
  // build the message string 
  private static String buildMessage( VGJApp app, 
                                      String id,
                                      Object[] subsText )
  {
    String rc;
    
    rc = VGJUtil.buildMessage( app, id, subsText );
    
    String errorInfoMsg = app.errorInfoMessage();
    
    // String.valueOf turns a null message into "null". The error-info text is appended directly
    // after the message, with no separator.
    rc = new StringBuffer( String.valueOf( rc ) ).
      append( errorInfoMsg ).
      toString();
    
    return rc; 
  }
  
  // Retrieves all the other exceptions kept in the trail of the master.
  public VGJSequenceEnumerator getAdditionalExceptions( )
  {
    // A new enumerator is made on every call, over the trail as it stands.
    return new VGJSequenceEnumerator( andFurthermore );
  }
  
  /**
   * Retrieves the generic data object field on this exception.
   */
  public Object getAdditionalInfo( )
  {
    return additionalInfo;
  }
  
  // obtain a copy of the associated message ID
  public String getMessageID( )
  {
    return msgID;
  }
  
  // retrieve the associated source part
  public VGJ4GLPart getSource( )
  {
    return sourcePart;
  }
  
  /**
   * Puts an additional object into this exception for possible later 
   * reference.
   */
  public void setAdditionalInfo( Object object )
  {
    additionalInfo = object;
  }
}
