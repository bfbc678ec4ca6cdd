package com.ibm.vgj.wgs;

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
  
  protected VGJFileRecord( String name, 
                           VGJApp app, 
                           int size, 
                           int structure,
                           String logicalName )
  {
    super( name, app, size, structure );
    this.logicalFileName = logicalName;
  }
  
  /**
   * Close this record.  Does nothing here.
   */
  public void close()
  {
  }
  
  /**
   * Determines if the error is "DED".<p>
   * 
   * Returns false, always, for files.
   */
  public boolean errIsDED( )
  {
    // Every errIs test in this class returns false. A plain file record therefore never reports
    // any of these conditions unless a subclass overrides the test.
    return false;
  }
  
  /**
   * Determines if the error is "DUP".<p>
   * 
   * Returns false, always, for files.
   */
  public boolean errIsDUP( )
  {
    return false;
  }
  
  /**
   * Determines if the error is "EOF".<p>
   * 
   * Returns false, always, for files.
   */
  public boolean errIsEOF( )
  {
    return false;
  }
  
  /**
   * Determines if the error is "ERR".<p>
   * 
   * Returns false, always, for files.
   */
  public boolean errIsERR( )
  {
    return false;
  }
  
  /**
   * Determines if the error is "FMT".<p>
   * 
   * Returns false, always, for files.
   */
  public boolean errIsFMT( )
  {
    return false;
  }
  
  /**
   * Determines if the error is "FNA".<p>
   * 
   * Returns false, always, for files.
   */
  public boolean errIsFNA( )
  {
    return false;
  }
  
  /**
   * Determines if the error is "FNF".<p>
   * 
   * Returns false, always, for files.
   */
  public boolean errIsFNF( )
  {
    return false;
  }
  
  /**
   * Determines if the error is "FUL".<p>
   * 
   * Returns false, always, for files.
   */
  public boolean errIsFUL( )
  {
    return false;
  }
  
  /**
   * Determines if the error is "HRD".<p>
   * 
   * Returns false, always, for files.
   */
  public boolean errIsHRD( )
  {
    return false;
  }
  
  /**
   * Determines if the error is "LOK".<p>
   * 
   * Returns false, always, for files.
   */
  public boolean errIsLOK( )
  {
    return false;
  }

  /**
   * Determines if the error is "NRF".<p>
   * 
   * Returns false, always, for files.
   */
  public boolean errIsNRF( )
  {
    return false;
  }

  /**
   * Determines if the error is "UNQ".<p>
   * 
   * Returns false, always, for files.
   */
  public boolean errIsUNQ( )
  {
    return false;
  }

}
