package com.ibm.vgj.server;

import com.ibm.vgj.wgs.VGJDataFormatException;
import com.ibm.vgj.wgs.VGJDataItem;
import com.ibm.vgj.wgs.VGJException;
import com.ibm.vgj.wgs.VGJEze;
import com.ibm.vgj.wgs.VGJInvalidIndexException;
import com.ibm.vgj.wgs.VGJMissingResourceException;
import com.ibm.vgj.wgs.VGJResourceAccessException;
import com.ibm.vgj.wgs.VGJTrace;
import com.ibm.vgj.wgs.VGJUiRecord;
import com.ibm.vgj.wgs.VGJUiRecordItem;

/**
 * VGJWebApp is the super class of the generated Web applications.
 * VGJWebApp extends the VGJMainApp class
 */
public abstract class VGJWebApp extends VGJMainApp
{
  public static final String COPYRIGHT =
    "(C) Copyright Sample Vendor 2000";
  public static final String VERSION = "4.5 fp 1";

  static final int XOP_NO_OP = 0;
  static final int XOP_CONVERSE_1ST_UI = 1;
  static final int XOP_RUN_EDITS = 2;
  
  private int transferOp = XOP_NO_OP;
  
  protected VGJWebApp(
    VGJServerRunUnit sru,
    String name,
    int numRecords)
  {
    super(sru, name, numRecords, true);
  }
  
  protected VGJWebApp(String name,
    int numRecords)
    throws VGJException
  {
    super(name, numRecords, true);
  }

  protected VGJWebApp(String name,
    boolean isJ2EE,
    int numRecords)
    throws VGJException
  {
    super(name, isJ2EE, numRecords);
    setSegmented(true);
  }

  /**
   * Converses the UI record through the UI driver and then
   * refreshes the Web transaction EZE words
   */
  public void converse(VGJUiRecord uiRec) throws VGJException
  {
    boolean TRACEIT;

    TRACEIT = appTrace.traceIsOn();
    if (TRACEIT)
      appTrace.put("   --> CONVERSE " + uiRec.getName());

    getUiDriver().converse(uiRec);
    // Refreshed after every converse, so the EZE words hold the values from this converse.
    updateWebTransEZEWords();

    if (TRACEIT)
      appTrace.put("   <-- CONVERSE " + uiRec.getName());
  }

  /**
   * Marks the given occurrence of the UI Rec Item as in error,
   * flags its UI record and reports the error to the UI driver
   */
  public void EZEUIERR(
    VGJUiRecordItem uiRecItem,
    int occurIndex,
    String msgID,
    Object[] args)
    throws VGJInvalidIndexException, VGJResourceAccessException
  {
    uiRecItem.setInputError(occurIndex, msgID, args);
    VGJDataItem item = (VGJDataItem) uiRecItem;
    // The item's container must be a UI record, or the cast throws ClassCastException.
    VGJUiRecord uiRec = (VGJUiRecord) item.getContainer();
    uiRec.setError(true);
    String uiName = uiRec.getName();

    getUiDriver().addError(uiName, item, occurIndex, msgID, args);
  }
  /**
   * Marks the first occurrence of the UI Rec Item as in error
   */
  public void EZEUIERR(
    VGJUiRecordItem uiRecItem,
    String msgID,
    Object[] args)
    throws VGJInvalidIndexException, VGJResourceAccessException
  {
    // Occurrence index 0 is the first occurrence.
    EZEUIERR(uiRecItem, 0, msgID, args);
  }

  /**
   * This method runs any pending transfer processing - like conversing
   * the first UI or running its edits
   */
  public void finishTransfer() throws VGJException {
    switch (transferOp) {
      case XOP_NO_OP:
      break;
      
      case XOP_CONVERSE_1ST_UI:
        VGJTrace appTrace = getRunUnit().getTrace();
        if (appTrace.traceIsOn(64)) {
          appTrace.put("   finishTransfer: converse 1st UI");
        }

        // getFirstUI returns null unless a subclass overrides it, and then nothing is conversed.
        VGJUiRecord uiRec = this.getFirstUI();
        if (uiRec != null) {
          this.converse(uiRec);
        }              
        break;
        
      case XOP_RUN_EDITS:
        VGJTrace appTrace2 = getRunUnit().getTrace();
        if (appTrace2.traceIsOn(64)) {
          appTrace2.put("   finishTransfer: run edits of 1st UI");
        }
        
        VGJUiRecord uiRecForEdits = this.getFirstUI();
        if (uiRecForEdits != null) {
          runEditFunctions(uiRecForEdits);
          // issue a converse if the map has one or more errors
          if (uiRecForEdits.hasError()) {
            converse(uiRecForEdits);
          }
        }
    }
    
    // The pending operation runs once and is then cleared. If converse or the edits throw, this
    // line is not reached and the operation stays pending.
    transferOp = XOP_NO_OP;
  }
  
  /**
   * Subclasses should override this method 
   */
  public VGJUiRecord getFirstUI() {
    return null;
  }

  /**
   * This method returns the class Type
   */
  public int getType()
  {
    return 505;
  }

  /**
   * This method returns the class name in String form
   */
  public String getTypeInString()
  {
    return "VGJWebApp";
  }

  /**
   * This method returns the UiDriver object of the run unit
   */
  public VGJUiDriver getUiDriver()
  {
    return sru.getUiDriver();
  }

  /**
   * Validate the occur item using a Modulus 10 or Modulus 11 check
   * For Mod10, set useMod10=true
   * For Mod11 set useMod10=false
   */
  public void modulusCheck(VGJUiRecordItem uiRecItem, boolean useMod10)
    throws VGJException
  {
    // Occurrences are checked from the last to the first, and only those modified by the user.
    // Each failing occurrence is reported on its own index.
    VGJDataItem item = (VGJDataItem) uiRecItem;

    for (int i = item.getOccurs() - 1; i >= 0; i--)
    {
      if (uiRecItem.isModified(i))
      {
        char[] input = item.toString(i).toCharArray();
        // the last char of the item is the check digit
        int len = input.length - 1;
        if (!VGJEze.prefixIsNumeric(input, len))
        {
          Object[] ezelItem = new Object[1];
          // The name shown to the user uses a 1-based index, so occurrence 0 appears as NAME[1].
          ezelItem[0] = item.getName() + "[" + (i + 1) + "]";
          this.EZEUIERR(uiRecItem, i, "VGJ0507E", ezelItem);
        }
        else
        {
          char checkDigit;
          if (useMod10)
            checkDigit = VGJEze.mod10CheckDigit(input, len);
          else
            checkDigit = VGJEze.mod11CheckDigit(input, len);
          if (checkDigit != input[len])
          {
            // report the already formatted message text
            Object[] ezelItem = new Object[1];
            ezelItem[0] = item.getName() + "[" + (i + 1) + "]";
            // This replaces the item name with the formatted text, so the blank message ID below
            // is paired with complete text.
            ezelItem[0] = this.getRunUnit().getRTMessage("VGJ0507E", ezelItem);
            this.EZEUIERR(uiRecItem, i, " ", ezelItem);
          }
        }
      }
    }
  }

  public void runEditFunctions(VGJUiRecord uiRec) throws VGJException {
    // subclasses should override this method
  }

  /**
   * Copies the contents of the given UI record into the first UI
   * record of this application
   *
   * @exception VGJDataFormatException
   *    A data formatting exception occurs when a data item 
   *    has an invalid value.
   *
   * @exception VGJFirstUiException
   *    Thrown when the name of the given UI record differs
   *    from the name of the first UI record
   */
  public void setFirstUI(VGJUiRecord firstUI) throws VGJDataFormatException, VGJFirstUiException
  {
    VGJUiRecord uiRec = getFirstUI();
    // If either record is missing, nothing is copied and no error is raised.
    if ((uiRec == null) || (firstUI == null))
      return;
    
    // check that first ui name passed is the same as ui record name
    if (!firstUI.getName().equals(uiRec.getName())) {
      Object[] args = new Object[2];
      args[0] = firstUI.getName();
      args[1] = uiRec.getName();
      throw new VGJFirstUiException(this, "VGJ0061E", args);
    }

    // copy data into  uirec
    uiRec.setFromBytes(firstUI.getBytes(3), 3);

    updateWebTransEZEWords();
  }
  
  void setTransferOp(int transferOpNbr) {
    transferOp = transferOpNbr;
  }

  /**
   * This method copies the session ID, user key, aid key and bypass
   * edit setting from the UI driver into the EZE words
   */
  public void updateWebTransEZEWords()
  {

    VGJUiDriver uiDriver = getUiDriver();
    // An exception from any assignment skips the assignments after it and is not reported to the
    // caller.
    try
    {
      EZELTERM.assign(0, uiDriver.getSessionID());
      EZEUSR.assign(0, uiDriver.getUserKey());
      EZEAID.setKey(uiDriver.getAidKey());
      EZEAID.setBypass(uiDriver.getBypassEdit());
    }
    catch (VGJInvalidIndexException iie)
    //Exception should not occur
    {
    }
    catch (VGJResourceAccessException rae)
    //Exception should not occur
    {
    }
  }
}
