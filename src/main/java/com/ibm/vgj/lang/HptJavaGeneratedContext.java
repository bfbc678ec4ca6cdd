package com.ibm.vgj.lang;

import com.ibm.vgj.cso.CSOCallOptions;
import com.ibm.vgj.cso.CSOParameter;
import com.ibm.vgj.wgs.VGJDataItem;
import com.ibm.vgj.wgs.VGJFunctionAdapter;
import com.ibm.vgj.wgs.VGJGuiApp;
import com.ibm.vgj.wgs.VGJGuiContext;
import com.ibm.vgj.wgs.VGJItemContainer;
import com.ibm.vgj.wgs.VGJMix;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/** HptJavaGeneratedContext is a subclass of HptGuiContext that is used
    to implement the abstract GUI methods of HptGuiContext in a style that
    is natural for generated output.  In particular, HptJavaGeneratedContext
    makes use of the naming conventions and class loading strategies that are
    used by a Java generator.
    <br><br>
    This class is used only internally.  A Java generator is needed to
    support the generated output to which this class is tailored.
*/

public class HptJavaGeneratedContext extends HptJavaContext implements  VGJGuiContext{

public static final String COPYRIGHT =
  "(C) Copyright IBM Corp. 1999";

/** A stack to hold the parameter list currently executing.  The parameterList is used
 * by signalGuipoints to save widget points. */
public java.util.Stack parmStack = new java.util.Stack();

/** Constructor */

public HptJavaGeneratedContext (){
  /*
    ********************************************************************
    Constructor - (Default) Constructor for HptJavaGeneratedContext
    Returns:
      None
    ********************************************************************
  */
  super();
}//
/**
 * addToGuipoints. A help method for getGuiPoints.
 * guiPoints is a Hashtable where a key is an EGL data part, and the value is a Vector of datapart records and fields or formItems.
 * @param key HptDataPart.  key used in GUI point Hashtable.
 * @param pointObj HptAbstractRecord.  point to be added to Vector of points.
 * @param guiPoints Hashtable.  Hashtable of Vectors keyed by an EGL datapart.
 * @return None.
 */
public void addToGuipoints(HptDataPart key, HptAbstractRecord pointObj, Hashtable guiPoints) throws Exception {
  // Each key maps to exactly one Vector, created on first use and reused after that, so all points
  // for one data part collect in one list.
  Vector v = null;
  // If key not found, then add it with brand new Vector. Else get existing Vector.
  if(!guiPoints.containsKey(key)) {
    v = new Vector();
    guiPoints.put(key, v);}
  else
    v = (Vector)guiPoints.get(key);

  // A point already in the list is not added again, as decided by Vector.contains (equals). A
  // record or field passed twice in one argument list is therefore listed once.
  if(!(v.contains(pointObj)))
    v.addElement(pointObj);
  }
/**
 * dataPartWithDataContainer Return the HptDataPart associated with the VGJDataContainer.
 * @param vgjDataContT VGJDataContainer
 * @return HptDataPart or null if not found
 */
public HptDataPart dataPartWithDataContainer(VGJItemContainer vgjDataContT) {

  // Returns the first part whose container is this exact object, compared by identity rather than
  // equals. Returns null when no data part holds it.
  HptDataPart p = null;
  // Search each Data Part
  Enumeration returnedElements = dataParts().elements();
  while(returnedElements.hasMoreElements() && p == null) {
    HptDataPart part = (HptDataPart)returnedElements.nextElement();

    // If our VGJDataContainer matches the target's, the we've found it.
    if(part.dataContainer == vgjDataContT)
      p = part;
  }

  return p;
}
/** Method invoked by generated code to call a CSO within EGL.
  *
  * @param      functionPart the function part for the function being invoked. This contains information such
  * as the adapter class that should be used to call the CSO.
  * @exception  Exception if an exception is thrown by the runtime environment.
  * @return     Object value is the value returned in the Result Item by the call, if any
  */


public synchronized Object execute(HptFunctionPart functionPart)
  throws Exception {
  // An empty Vector means setParameters sets no parameters on the adapter.
  return  this.execute( functionPart, new java.util.Vector());
}
/** Method invoked by generated code to call a CSO within EGL passing an actual parameter list.
  *
  * @param      functionPart the function part for the function being invoked. This contains information such
  * as the adapter class that should be used to call the CSO.
  * @param      argList the actual parameter
  * @exception  Exception if an exception is thrown by the runtime environment.
  * @return     Object value is the value returned in the Result Item by the call, if any
  *
  */

public synchronized Object execute(HptFunctionPart functionPart, Vector argList)
  throws Exception {

  VGJFunctionAdapter adapter =
    javaRuntimeApp().getFunctionAdapter(functionPart.name());
  // The changed-item list is cleared before exec, so the list read after exec holds only this
  // call's changes.
  javaRuntimeApp().resetListOfChangedItems();
  setParameters(argList, adapter);
    // Save argList on the Stack.
    parmStack.push(argList);
    // The argument list is pushed only after setParameters succeeds, so a failure there leaves the
    // stack untouched. While exec runs, runScript peeks this entry.
    try {
      adapter.exec();

       // Remove argList from the Stack.
       parmStack.pop();
    }
    catch(Exception e) {

       // Exception occurred. Remove argList from the Stack, then reset.
       parmStack.pop();
       // Both paths pop, keeping pushes and pops paired. On failure the runtime model is reset and
       // GUI points are not signalled.
       javaRuntimeApp().reset();
       throw e;
    }
    // Signal the GUI points having to do with the change.
    signalGuipoints(getGuiPoints(javaRuntimeApp().getListOfChangedItems(), argList ));


  // The Result Item value is read at index 0. No result object gives null.
  if (adapter.getResultObject() == null) {
    return null;
  }
  return
    ((VGJDataItem)adapter.getResultObject()).getValue(0);

}
/** Method invoked by generated code to call a program or CSO within EGL.
  *
  * @param      programPart the program part for the program being invoked. If the 
  * program has a dynamic linkage, the program part contains information for that 
  * linkage. If the program has a static 
  * linkage, the program part contains information in the form o
  * the GeneratedCall that this gui adapter can use to call the 
  * program.
  * @exception  Exception, if an exception is thrown by the runtime environment.
  * @return     Program result structure.
  */


public synchronized HptProgramResult execute(HptProgramPart programPart)
  throws Exception{
  return  this.execute(programPart, new Vector());
}
/** Method invoked by generated code to call a program or CSO within EGL passing program parameters
  *
  * @param      programPart the program part for the program being invoked. If the 
  * program has a dynamic linkage, the program part contains information for that 
  * linkage. If the program has a static 
  * linkage, the program part contains information in the form o
  * the GeneratedCall that this gui adapter can use to call the 
  * program.
  * @param      argList the actual parameter
  * @exception  Exception, if an exception is thrown by the runtime environment.
  * @return     Program result structure.
  */

public synchronized HptProgramResult execute(HptProgramPart programPart, Vector argList)
  throws Exception {

  // Null linkage information means static linkage. Each invoke method returns null on success,
  // which getProgramResult turns into return code 0.
  if( programPart.primGetLinkageInfo() == null)
   {
    // invokeStaticProgram is declared to return VGJException, so overload resolution always picks
    // getProgramResult(VGJException) here, even when the object is a VGJCSOException.
    return this.getProgramResult(invokeStaticProgram(programPart, argList));
  }
  return this.getProgramResult(invokeDynamicProgram(programPart, argList));
}
/**
 * getCSOParms Convert from HptItem array to CSOParameter array
 * @param argList Vector of HptItems
 * @return CSOParameter[] The same vector,
but converted to a simple array of CSOParameter instances
 */

public CSOParameter[] getCSOParms(Vector argList)
 throws Exception{

  // The array matches argList in size and order. Slot i holds argument i.
  CSOParameter[] parms = new CSOParameter[argList.size()];
  int parmNumber = 0;

  Enumeration p = argList.elements() ;
  while(p.hasMoreElements()) {
    Object parm = p.nextElement();
    // HptSubscriptedField is tested before HptField, so an occurrence passes only its subscripted
    // element, not the whole array item.
    if (parm instanceof HptDataPart)
      parms[parmNumber] = ((HptDataPart)parm).dataContainer();
    else if (parm instanceof HptSubscriptedField)
      parms[parmNumber] =
        ((HptSubscriptedField) parm).dataObject().
          subscriptedParameter(((HptSubscriptedField) parm).getSubscript());
    else if (parm instanceof HptField)
      parms[parmNumber] = ((HptField)parm).dataObject();
    else {
      //Literal constant required - convert argument to a mix item
      String contentString = parm.toString();
      // Anything not a part or field is treated as a literal. It becomes a one-off mix item sized
      // to its text, e.g. "ABC" gives length 3.
      VGJMix litParm = new com.ibm.vgj.wgs.VGJMix("litParm",
          this.javaRuntimeApp(),
          null,
          1,
          1,
          0,
          0,
          0,
          contentString.length());
      
      litParm.assign(0, parm.toString());
      parms[parmNumber] = litParm;
    }
      
    parmNumber ++;
  }
  return parms;
}
/** Get the data container of an EGL record.
 * @param rec The EGL record whose data container is to be retrieved
 * @exception Exception
 * @return the data container 
 */ 



public com.ibm.vgj.wgs.VGJRecord getDataContainerForRecordPart(HptRecordPart rec) throws Exception {
  com.ibm.vgj.wgs.VGJItemContainer result =
      javaRuntimeApp().getRecord(rec.name());
  // A container of the wrong type is reported as null rather than failing the cast below.
  if ( result != null && !( result instanceof com.ibm.vgj.wgs.VGJRecord)) {
    result = null;
  }
  return ( com.ibm.vgj.wgs.VGJRecord ) result;
}
/** Get the data container of an EGL table.
 * @param tab The EGL table whose data container is to be retrieved
 * @exception Exception
 * @return the data container 
 */ 



public com.ibm.vgj.wgs.VGJTable getDataContainerForTablePart(HptTablePart tab) throws Exception {
  com.ibm.vgj.wgs.VGJItemContainer result =
      javaRuntimeApp().getRecord(tab.name());
  // A container of the wrong type is reported as null rather than failing the cast below.
  if ( result != null && !( result instanceof com.ibm.vgj.wgs.VGJTable)) {
    result = null;
  }
  return ( com.ibm.vgj.wgs.VGJTable ) result;
}
/**
 * getGuiPoints. Determine which formfields or datapart records are displayed in our widgets. We will return a Hashtable of Vectors.
 * In the Hashtable, the keys are the EGL Datapart records. The Vector values of each Hashtable key are a list of fields and/or items in that part record.
 * @param changedList Enumeration.  The list of fields that were referenced in the VGJFunctionAdapter.exec() or VGJJavaProgramAdapter.exec() call.
 * @param argList Vector.  The list of actual parameters.
 * @return Hashtable.  Hashtable of UI points. Key is EGL Datapart. Value is a Vector of datapart records and/or fields or formItems.
 */
public Hashtable getGuiPoints(Enumeration changedList, Vector argList) throws Exception {

  // Keys are data parts. Changed local items are collected first, then parts and fields passed as
  // arguments.
  Hashtable guiPoints = new Hashtable();

  /***********************************************************************************
   *  GET FIELDS IN LOCAL EGL
   ***********************************************************************************/
  getLocalGuiPoints(changedList, guiPoints);

  /***********************************************************************************
   *  GET FIELDS IN PASSED PARM DATAPARTS
   ***********************************************************************************/
  getParmGuiPoints(argList, guiPoints);

  /***********************************************************************************
   *  RETURN GUI POINTS
   ***********************************************************************************/
  return guiPoints;
}
/**
 * getJavaRuntimeApp A method that loads at run-time a GUI model class named VGGui formed by prepending VGGui to the JavaView class name.
 * The method returns an instance of the GUI java runtime model.
 * @return VGJGuiApp A java GUI runtime model which is used to associate field objects and data objects and initialize the GUI objects.
 */
public VGJGuiApp getJavaRuntimeApp() throws Exception {
	// Creates a new instance on every call. javaRuntimeApp() keeps the single instance this
	// context uses.
	return (VGJGuiApp) this.getJavaRuntimeAppClass().newInstance();
}
/**
 * getJavaRuntimeAppClass.  A method that loads at run-time a GUI model class.
 * @return Class An java GUI runtime model class.
 */
public Class getJavaRuntimeAppClass() throws Exception {
	return Class.forName(this.getQualifiedJavaRuntimeAppClassName());
}
/**
 * getJavaRuntimeAppClassPackageName.  A method that gets the package name for the JavaView EGL Part.
 * @return String package name.
 */
public String getJavaRuntimeAppClassPackageName() throws Exception {

  // Stays empty when the view has no HptRuntimePackage method, so the class name is used
  // unqualified. Other reflection failures propagate.
  String packageName = "";
      try{
        Class c = javaView().getClass();
        java.lang.reflect.Method method =
            c.getMethod("HptRuntimePackage", new Class[] {});
        packageName = (String)method.invoke(this.javaView(), new Object[] {});
      }
      // View has no HptRuntimePackage method. Bypass error. Class will remain in default package.
      catch ( java.lang.NoSuchMethodException nsm) {
      }
	return(packageName);
  }
/**
 * getLocalGuiPoints. A help method for getGuiPoints.
 * guiPoints is a Hashtable where a key is an EGL data part, and the value is a Vector of records and fields or formItems.
 * @param changedList Enumeration.  List of fields that were referenced in the VGJFunctionAdapter.exec() or VGJJavaProgramAdapter.exec() call.
 * @param guiPoints Hashtable.  The list of points in the GUI.
 * @return None.
 */
public void getLocalGuiPoints(Enumeration changedList, Hashtable guiPoints) throws Exception {
  while(changedList.hasMoreElements() ) {
    VGJDataItem currentDataItem = (VGJDataItem)changedList.nextElement();

    // An item is skipped when its container belongs to no known data part or its name matches no
    // field of that part.
    HptAbstractRecord part = dataPartWithDataContainer(currentDataItem.getContainer());
    if(part != null) {

      HptField field = part.getField(currentDataItem.getName());
      if(field != null) {
        if(!(guiPoints.containsKey(part))) {
          Vector v = new Vector();
          guiPoints.put(part, v);
        }
        Vector v = (Vector)guiPoints.get(part);
        // Unlike addToGuipoints, there is no duplicate check, so an item changed more than once
        // appears more than once.
        v.addElement(field);
      }
    }

  }
}
/**
 * getParmGuiPoints. A help method for getGuiPoints.
 * @param argList Vector.  The list of actual parameters.
 * @param guiPoints Hashtable.  The list of points in the GUI
 * @return None.
 */
public void getParmGuiPoints(Vector argList, Hashtable guiPoints) throws Exception {
  Enumeration e = argList.elements();
  while(e.hasMoreElements()) {
    // if an egl record or field has been passed to a Java program or function,
    // then add it to the GUI points of its data part.
    Object obj = e.nextElement();

    // A record is its own point under its own key. A field is filed under its container. Literals
    // add nothing.
    if(obj instanceof HptDataPart) {

      // Add Record itself to GuiPoints
      addToGuipoints((HptDataPart)obj, (HptDataPart)obj, guiPoints);
    }
    else if(obj instanceof HptField) {
      HptField field = (HptField)obj;
      addToGuipoints(field.container(), field, guiPoints);
    }
  }
}
/**
 * getParmStack. Return the Stack.
 * @return Stack  A reference to the Stack object.
 */
public java.util.Stack getParmStack() {
  return parmStack;
}
/** Return the result of a program call once the call has completed.
  *
  * @param      cse the structure returned by the invokeDynamicProgram or 
  * invokeStaticProgram method.
  * @return     the Program result structure.
  */



public HptProgramResult getProgramResult(com.ibm.vgj.wgs.VGJCSOException cse){
  HptProgramError programError = new HptProgramError();
  // A null exception means the call succeeded.
  if (cse == null) {
    programError.setReturnCode(0);
  }
  else {
    int reasoncode = 0;
    String id = cse.getMessageID();
    if (id != null) {
      // The reason code is the message id minus its first three characters and its last one, e.g.
      // "ABC0042D" gives "0042", which is 42. The id must therefore be at least four characters
      // with digits between; otherwise substring or parseInt throws.
      String reasonString =
        id.substring(3, id.length() - 1);
      reasoncode = Integer.parseInt(reasonString);
    }
    // The completion code is narrowed to int.
    programError.setReturnCode((int) cse.getCompletionCode());
    programError.setErrorText(cse.getMessage());
    programError.setReasonCode(reasoncode);
  }
  return new HptProgramResult(programError);
}

/** Return the result of a program call once the call has completed.
  *
  * @param      vje the structure returned by the invokeStaticProgram method.
  * @return     the Program result structure.
  */



public HptProgramResult getProgramResult(com.ibm.vgj.wgs.VGJException vje){
  HptProgramError programError = new HptProgramError();
  if (vje == null) {
    programError.setReturnCode(0);
  } else {
    // Every VGJException gets return code 1 and reason code 0, including a VGJCSOException passed
    // through this overload.
    programError.setReturnCode(1);
    programError.setErrorText(vje.getMessage());
      programError.setReasonCode(0);
  }
  return new HptProgramResult(programError);
}
/**
 * getQualifiedJavaRuntimeAppClassName
 * @return String Fully qualified name for the Java runtime model, if any
 */
public String getQualifiedJavaRuntimeAppClassName() throws Exception {
	String className = this.getUnqualifiedJavaRuntimeAppClassName();
	String packageName = this.getJavaRuntimeAppClassPackageName();
	// An empty package name leaves the class unqualified, i.e. in the default package.
	if (packageName.length() != 0) {
	  className =
	    packageName
		+ "."
		+ className;
	}
	return(className);
}
/**
 * getUnqualifiedJavaRuntimeAppClassName
 * @return String name of the java GUI runtime model
 */
public String getUnqualifiedJavaRuntimeAppClassName() throws Exception {
	// The runtime model is named after the view's simple class name, e.g. view a.b.OrderView gives
	// VGGuiOrderView. With no dot, lastIndexOf gives -1, so the whole name is used.
	String className = javaView().getClass().getName();
	className =
		"VGGui"
			+ className.substring(
				className.lastIndexOf(".") + 1,
				className.length());
	return(className);
}
/** Method invoked by generated code to call a dynamic program within EGL. This is only used when the program has a dynamic linkage.
  *
  * @param      ppart program part information 
  * @param      argList actual parameters 
  * @exception  Exception if an exception is thrown by the runtime environment.
  * @return     VGJCSOException the exception thrown by the call
  */


public synchronized com.ibm.vgj.wgs.VGJCSOException
  invokeDynamicProgram(HptProgramPart ppart, Vector argList)
  throws Exception {

  // Reached only when linkage information is present, as execute checks.
  HptCallLinkageInformation evolveInfo = ppart.primGetLinkageInfo();

  String csoName = ppart.name();

  CSOCallOptions options =
    new CSOCallOptions(
      evolveInfo.getProtocol(),
      evolveInfo.getLuwType(),
      evolveInfo.getAppType(),
      evolveInfo.getParmform(),
      evolveInfo.getConversionTable(),
      evolveInfo.getLocation(),
      evolveInfo.getServerId(),
      evolveInfo.getLinkageTableName(),
      evolveInfo.getLibrary(),
      evolveInfo.getExternalName());
  options.setNameServer(evolveInfo.getProviderURL());

  CSOParameter[] params = getCSOParms(argList);

  try {
    // A VGJCSOException is returned, not thrown. Any other exception propagates without a reset,
    // and GUI points are then not signalled.
    javaRuntimeApp.callCSO(csoName, params, options, false);

  } catch (com.ibm.vgj.wgs.VGJCSOException cse) {
    return cse;
  }
  // Signal gui points
  signalGuipoints(getGuiPoints(
    new Vector().elements(), argList));

  return null;

}
/** Method invoked by generated code to call a static program within EGL. This is only used when the program has a static linkage.
  *
  * @param      ppart program part information 
  * @param      argList actual parameters 
  * @exception  Exception if an exception is thrown by the runtime environment.
  * @return     VGJException the exception thrown by the call
  */


public synchronized com.ibm.vgj.wgs.VGJException
  invokeStaticProgram(HptProgramPart ppart, Vector argList)
  throws Exception {

  // The static program gets all arguments packed as one CSOParameter[] value in parameter 1.
  Vector tempArgList = new Vector(1);

  com.ibm.vgj.wgs.VGJFunctionAdapter fa =
    javaRuntimeApp().getFunctionAdapter(ppart.adapterName());

  com.ibm.vgj.cso.CSOParameter[] params = getCSOParms(argList);
  tempArgList.addElement(params);

  setParameters(tempArgList, fa);

  try {
    fa.exec();
  } catch (com.ibm.vgj.wgs.VGJCSOException cse) {
    return cse;
  } catch (com.ibm.vgj.wgs.VGJJavaException vje) {

    return vje;
  }
  catch (Exception e) {
    // Any other failure resets the runtime model before rethrowing.
    javaRuntimeApp().reset();
    throw e;
  }

  // Signal gui points
 signalGuipoints(getGuiPoints(
    new Vector().elements(), argList));
  return null;

}
/**
 * javaRuntimeApp This variable will hold our gui runtime model for the current execution.
 * @return VGJGuiApp.  The current gui runtime model for the current execution.
 */
public VGJGuiApp javaRuntimeApp() throws Exception{

	// Created lazily on first use, then shared by every later call on this context.
	if (javaRuntimeApp == null) {
      javaRuntimeApp = this.getJavaRuntimeApp();
	}
	return javaRuntimeApp;

}
/**
 * Run a 'textual script'.
 * @param script A 'textual script', (a list of objects separated by new line characters).
 * Note that a textual script ending has a new-line on the end.
 * @return None.
 */
public void runScript(String script) throws Exception {
  // Use the currently-executing parameter list so that signalGuipoints can save the proper guipoints.
  Vector currentParmList = (Vector)parmStack.peek();

  // Signal gui points.
  signalGuipoints(getGuiPoints(javaRuntimeApp().getListOfChangedItems(), currentParmList));

  // Changes made before the script are signalled first. The list is cleared afterwards so those
  // changes are not signalled again.
  super.runScript(script);
  javaRuntimeApp().resetListOfChangedItems();

}
/** Method invoked by generated code to call a CSO within EGL.
  *
  * @param      argList entities that are used to model the call parameters
  * @param      adapter the function adapter that will be used to call the
  * CSO
  * @exception  Exception if an exception is thrown by the runtime environment.
  *
  */



public void setParameters(Vector argList, VGJFunctionAdapter adapter) throws Exception{

    // Adapter parameters are numbered from 1.
    int parmNumber = 1;

    Enumeration p = argList.elements() ;
    while(p.hasMoreElements()) {
      Object parm = p.nextElement();
      if (parm instanceof HptDataPart)
        adapter.setParm(parmNumber, ((HptDataPart)parm).dataContainer());
      else if (parm instanceof HptField) {
          com.ibm.vgj.wgs.VGJDataItem item =
              ((HptField) parm).dataObject();
          // A subscripted field passes its subscript so the adapter addresses one element of the
          // array item.
          if (parm instanceof HptSubscriptedField) {
              adapter.setParm(parmNumber, item,
                  ((HptSubscriptedField) parm).getSubscript());
          } else {
              adapter.setParm(parmNumber, item);
          }
      }
      else
        adapter.setParm(parmNumber, parm);
      parmNumber ++;
    }
}
/**
 * setParmStack. Set the Stack.
 * @param stack java.util.Stack.
 */
public void setParmStack(java.util.Stack stack) {
  // Replaces the stack used by execute and runScript. Any entries on the old stack are no longer
  // seen.
  parmStack = stack;
}
/**
 * startUp  Starts up the context and registers it as the GUI interface object of the Java runtime model.
 * @param source Object. The source passed on to the superclass start up.
 * @return None.
 */

public void startUp(Object source) throws Exception {
	super.startUp(source);
        // Runs after the superclass start-up. It creates the runtime model if not yet created,
        // then registers this context with it.
        javaRuntimeApp().setGuiInterfaceObject(this);
}

}
