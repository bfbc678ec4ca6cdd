package com.ibm.vgj.wgs;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This class extends VGJApp with characteristics needed in order to make
 * the application Gui-based.
 */
public class VGJGuiApp extends VGJApp
{
  public static final String COPYRIGHT =
                                "(C) Copyright IBM Corp. 1999";
  public static final String VERSION   =
                                "4.0";
                                       
  // interface Gui object
  private VGJGuiContext iGuiInterfaceObj = null;
  
  /*  listOfChangedItems is a hashtable that contains items that have
      changed since the list was last reset. */
  private Hashtable listOfChangedItems;

  /*  set of function adapters, keyed by name. */
  private Hashtable listOfFunctionAdapters;

  /**
   * Construct a VGJGui-style application for the given run unit.
   */
  protected VGJGuiApp( VGJRunUnit ru, 
                       String threadName, 
                       int type )
    throws VGJException
  {
    super( ru, threadName, type );
    // Both tables are created in each constructor, so the two constructors must be kept in step.
    listOfChangedItems = new Hashtable();
    listOfFunctionAdapters = new Hashtable();
  }
 
  /**
   * The run unit corresponding to the thread name is retrieved
   * from the VGJRunUnit class.
   */
  protected VGJGuiApp( String threadName, int type )
    throws VGJException
  {
    // The run unit is looked up from the thread name before the superclass is built.
    super( VGJRunUnit.getRU(threadName), threadName, type );
    listOfChangedItems = new Hashtable();
    listOfFunctionAdapters = new Hashtable();
  }
 
  /**
   * Adds a Changed Item to the list, unless it is already there.
   */
  public void addChangedItemToList( VGJDataItem item )
  {
    // Each item is stored as both key and value, which makes the table a set keyed on the item's
    // equals and hashCode.
    if (!listOfChangedItems.containsKey(item))
      listOfChangedItems.put(item, item);

  }

  /**
   * Method to add a function adapter to the hashtable.
   * The hashtable stores the name as key and adapter object as value.
   *
   * @param xmlFile the name of the adapter.
   * @param adapter the function adapter object.
   */
  public void addFunctionAdapter(String xmlFile, VGJFunctionAdapter adapter)
  {
    // An adapter added under an existing name replaces the earlier one. Hashtable rejects a null
    // name or adapter with NullPointerException.
    listOfFunctionAdapters.put(xmlFile, adapter);
  }



  /**
   * Runs a script through the GUI interface object.
   *
   * @param script the name of the script.
   */
  public void EZESCRPT( String script ) 
  throws VGJScriptErrorException,
       VGJInternalErrorException
  {
    // A null script throws NullPointerException here. The trimmed name is the one used for
    // tracing, for error messages and for running.
    String scriptName = script.trim();
    VGJTrace trc = getRunUnit().getTrace();
    if (trc.traceIsOn(1))
      trc.put(" --> EZESCRPT( " + scriptName + " )");
    Object[] msg;

    VGJGuiContext scriptObj = getGuiInterfaceObject();
    // Without a GUI object the script is not attempted, and an internal error is raised instead.
    if (scriptObj == null)
    {
      if (trc.traceIsOn())
      {
        trc.put(" Can't run " + scriptName + ", GUI interface object is null.");
      }
      msg = new Object[1];
      msg[0] = "L0001";
      throw new VGJInternalErrorException(
                  getApp(),
                  "VGJ0003E",
                  msg );
    }

    // Any exception from the script is rethrown as VGJ0403E, carrying only its text. The exit
    // trace is written only on success.
    try
    {
      scriptObj.runScript(scriptName);
    }
    catch (Exception e)
    {
      msg = new Object[2];
      msg[0] = scriptName;
      msg[1] = e.toString();
      throw new VGJScriptErrorException(
                  getApp( ),
                  "VGJ0403E",
                  msg );
    }
    if (trc.traceIsOn(1))
      trc.put(" <-- EZESCRPT( " + scriptName + " )");

  }

  /**
   * Method to retrieve the function adapter for the given program.
   *
   * @return always null.
   */
  public VGJFunctionAdapter getFunctionAdapter(String pgmName)
  {
   // Adapters registered with addFunctionAdapter are found only through locateFunctionAdapter, not
   // here.
   return null; 
  }


  /**
   * Answer the GUI interface object.
   *
   * @return the GUI interface object
   */
  public VGJGuiContext getGuiInterfaceObject( )
  {
    return iGuiInterfaceObj;
  }

  
  /**
   * Returns the enumeration of all changed items since the list
   * was last reset.
   * @return the Hashtable enumerator of changed items
   */
  public Enumeration getListOfChangedItems()
  {
    // Enumerates the live table in no defined order.
    return listOfChangedItems.elements();
  }

  /**
   * Answer a <code>VGJPowerServerSession</code> proxy instance.  The
   *   GUI interface object's session is used if available; otherwise
   *   the superclass's.
   *
   * @return the underlying proxy
   */
  VGJPowerServerSession getPowerServerSessionProxy( )
  {
    // Falls back to the superclass session when there is no GUI object, or when the GUI object's
    // session call throws. That failure is traced without a traceIsOn check.
    if (iGuiInterfaceObj!=null)
    {
      try
      {
        return iGuiInterfaceObj.getVAGenCommSession();
      }
      catch (Exception e)
      {
        getRunUnit().getTrace().put("  *** getVAGenCommSession()  fails with Exception !!! *** ");
        return super.getPowerServerSessionProxy();
      }
    }
    else
    {
      return super.getPowerServerSessionProxy();
    }
  }

  /**
   * Looks up a record by name.
   */
  public VGJItemContainer getRecord(String recName)
  {
    // recordTableList is inherited. An unknown name returns null.
    return (VGJItemContainer)recordTableList.get( recName );
  }

  /**
   * Answer this object's run type
   *    @return the type
   */
  public int getType( )
  {
    // Returns the same value whatever type was passed to the constructor.
    return 501;
  }

  /**
   * Returns the name of this application type.
   * @return the string information
   */
  public String getTypeInString()
  {
    return "VGJGuiApp";
  }

  /**
   * Method to attempt to find a function adapter by the name it
   * was added with.
   *
   * @param xmlFile the name of the adapter.
   */
  public VGJFunctionAdapter locateFunctionAdapter(String xmlFile)
  {
    // Returns null when no adapter was added under this name.
    VGJFunctionAdapter adapter = (VGJFunctionAdapter)listOfFunctionAdapters.get(xmlFile);
  
    return adapter;
  }


  /**
   * A DataItem on this App has changed its attributes.
   */
  public void notifyChangeForItem( VGJDataItem item )
  {
    addChangedItemToList(item);
  }

  /**
   * Reset the state of this application and empty the list of
   *   changed items.
   */
  public void reset( )
  {
    // The superclass state is reset first, then the changed-item list is emptied.
    super.reset( );
    resetListOfChangedItems();
  }

  // Empty the hash table in order to reset the list of changed items
  public void resetListOfChangedItems()
  {
    listOfChangedItems.clear();
  }
 
  /**
   * Sets the GUI interface object.
   *
   * @param guiInterfaceObj the GUI interface object
   */
  public void setGuiInterfaceObject( VGJGuiContext guiInterfaceObj )
  {
    this.iGuiInterfaceObj = guiInterfaceObj;
  }

}
