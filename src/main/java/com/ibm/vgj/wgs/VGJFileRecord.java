package com.ibm.vgj.wgs;

import java.util.Properties;

/**
 * This class represents records associated with a logical file.
 */
public abstract class VGJFileRecord extends VGJIORecord
{
  public static final String COPYRIGHT =
                                "(C) Copyright IBM Corp. 1999";
  public static final String VERSION   =
                                "4.0";
                                       
  /**
   * Stored once at construction and never changed in this class.
   */
  private String logicalFileName;

  /**
   * Creates the file object of this record's logical file; the run unit calls it once per
   * logical file and shares the file among its records.
   */
  abstract VGJFile createFile( VGJFileIODriverFactory factory,
                               Properties resourceAssociations )
    throws VGJException;
  
  protected VGJFileRecord( String name, 
                           VGJApp app, 
                           int size, 
                           int structure,
                           String logicalName )
  {
    super( name, app, size, structure );
    this.logicalFileName = logicalName;
  }
  
  public String getLogicalFileName()
  {
    return logicalFileName;
  }

  public String getPhysicalFileName() throws VGJResourceAccessException
  {
    return getApp().getFileResource( this ).getPhysicalName();
  }

  public void setPhysicalFileName( String name ) throws VGJResourceAccessException
  {
    try
    {
      getApp().getFileResource( this ).setPhysicalName( name.trim() );
    }
    catch ( java.io.IOException e )
    {
    }
  }

  /**
   * A failed operation becomes VGJ0450E when EZEFEC is 0; otherwise the exception is swallowed
   * and the record keeps the status the driver gave it.
   */
  void ioFailed( String operation, Exception e ) throws VGJIOFailedException
  {
    if ( getApp().getEZEFEC() == 0 )
    {
      Object subs[] = { operation, getName(), e.getMessage() };
      throw new VGJIOFailedException( this, "VGJ0450E", subs );
    }
  }

  /**
   * Runs an operation of a relative or an indexed file through the keyed driver of this
   * record's file and returns the key of the record last read.
   */
  byte[] keyedIO( String operation, byte[] key ) throws VGJException
  {
    try
    {
      return ( (VGJKeyedIODriver)getApp().getFileResource( this ).getDriver() ).perform( this, operation, key );
    }
    catch ( java.io.IOException | VGJDataFormatException e )
    {
      ioFailed( operation, e );
      return null;
    }
  }

  /**
   * Registers the file under the logical file name, which is the key VGJRunUnit.removeFiles
   * unregisters.
   */
  VGJFile registerFile( VGJFile file )
  {
    getApp().getRunUnit().getRecoverableResourceManager().register( logicalFileName, file );
    return file;
  }

  /**
   * Close this record through its file.
   */
  public void close() throws VGJResourceAccessException, VGJIOFailedException
  {
    VGJFile file = getApp().getFileResource( this );
    try
    {
      file.close( this );
    }
    catch ( java.io.IOException e )
    {
      ioFailed( "CLOSE", e );
    }
  }
  
  /**
   * Determines if the error is "DED".<p>
   * 
   * Reads the I/O status of the last operation.
   */
  public boolean errIsDED( )
  {
    return super.errIsDED();
  }
  
  /**
   * Determines if the error is "DUP".<p>
   * 
   * Reads the I/O status of the last operation.
   */
  public boolean errIsDUP( )
  {
    return super.errIsDUP();
  }
  
  /**
   * Determines if the error is "EOF".<p>
   * 
   * Reads the I/O status of the last operation.
   */
  public boolean errIsEOF( )
  {
    return super.errIsEOF();
  }
  
  /**
   * Determines if the error is "ERR".<p>
   * 
   * Reads the I/O status of the last operation.
   */
  public boolean errIsERR( )
  {
    return super.errIsERR();
  }
  
  /**
   * Determines if the error is "FMT".<p>
   * 
   * Reads the I/O status of the last operation.
   */
  public boolean errIsFMT( )
  {
    return super.errIsFMT();
  }
  
  /**
   * Determines if the error is "FNA".<p>
   * 
   * Reads the I/O status of the last operation.
   */
  public boolean errIsFNA( )
  {
    return super.errIsFNA();
  }
  
  /**
   * Determines if the error is "FNF".<p>
   * 
   * Reads the I/O status of the last operation.
   */
  public boolean errIsFNF( )
  {
    return super.errIsFNF();
  }
  
  /**
   * Determines if the error is "FUL".<p>
   * 
   * Reads the I/O status of the last operation.
   */
  public boolean errIsFUL( )
  {
    return super.errIsFUL();
  }
  
  /**
   * Determines if the error is "HRD".<p>
   * 
   * Reads the I/O status of the last operation.
   */
  public boolean errIsHRD( )
  {
    return super.errIsHRD();
  }
  
  /**
   * Determines if the error is "LOK".<p>
   * 
   * Reads the I/O status of the last operation.
   */
  public boolean errIsLOK( )
  {
    return super.errIsLOK();
  }

  /**
   * Determines if the error is "NRF".<p>
   * 
   * Reads the I/O status of the last operation.
   */
  public boolean errIsNRF( )
  {
    return super.errIsNRF();
  }

  /**
   * Determines if the error is "UNQ".<p>
   * 
   * Reads the I/O status of the last operation.
   */
  public boolean errIsUNQ( )
  {
    return super.errIsUNQ();
  }

}
