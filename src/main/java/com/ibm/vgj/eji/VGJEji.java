package com.ibm.vgj.eji;

import com.ibm.vgj.wgs.VGJApp;
import com.ibm.vgj.wgs.VGJBigNumber;
import com.ibm.vgj.wgs.VGJBigNumberException;
import com.ibm.vgj.wgs.VGJChaItem;
import com.ibm.vgj.wgs.VGJDataItem;
import com.ibm.vgj.wgs.VGJEZEException;
import com.ibm.vgj.wgs.VGJException;
import com.ibm.vgj.wgs.VGJHex;
import com.ibm.vgj.wgs.VGJInvalidIndexException;
import com.ibm.vgj.wgs.VGJNumericItem;
import com.ibm.vgj.wgs.VGJResourceAccessException;
import com.ibm.vgj.wgs.VGJRunUnit;
import com.ibm.vgj.wgs.VGJTrace;
import com.ibm.vgj.wgs.VGJUserOverflowException;
import com.ibm.vgj.wgs.VGJUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * This class handles EZEJava statement in VisualGen.
 */
public class VGJEji
{
  // used as key to user name-space HashMap to hold exception
  public static final String CAUGHT_EXCEPTION = "caughtException";
  /**
   * EZEJava statement with objectId specified.
   * The method result is assigned to the return item.
   * @param app           The current VGJApp
   * @param id            Object id of the object in name-space
   * @param methodName    Name of method
   * @param args          Arguments to pass to method
   * @param returnItem    method return value
   * @param returnItemOcc method return value occurrence
   * @exception VGJEZEException EJI exceptions including Exceptions
   *                            from user code
   */
  public static void ezeJava(VGJApp app,
                      VGJIdentifier id,
                      String methodName,
                      Object[] args,
                      VGJDataItem returnItem,
                      int returnItemOcc)
      throws VGJException
  {
    String objName = id.getName();
    // Object ids are used exactly as getName returns them; only class, method and field names are
    // trimmed.
    methodName = trimBlanks(methodName);
    VGJRunUnit ru = app.getRunUnit();
    VGJTrace trace = ru.getTrace();
    if (trace.traceIsOn(VGJTrace.GENERAL_TRACE))
    {
      trace.put("   ==> ezeJava objId:"+objName+"."+methodName);
    }

    try
    {
      Object receiver = getObject(ru.getNamespace(),objName);
      Object result = ezeJavaInvoke(app, receiver.getClass(), receiver,
                                    methodName, args);
      // With no return item the result is discarded, so a void method or a null result raises no
      // error. assignResult would reject a null result with VGJ1004E.
      if (returnItem != null)
        assignResult(returnItem, returnItemOcc, result);
    }
    catch (VGJEjiException ejix)
    {
      finishWithError(app, trace, "ezeJava", ejix);
      // Returning here skips finishWithoutError, which would otherwise overwrite the error code
      // just placed in EZERT8.
      return;
    }
    finishWithoutError(app, trace, "ezeJava");
  }

  /**
   * EZEJava statement with class specified.  Can be used to
   * execute static methods.
   * @param app           The current VGJApp
   * @param className     Fully qualified class name
   * @param methodName    Name of method
   * @param args          Arguments to pass to method
   * @param returnItem    method return value
   * @param returnItemOcc method return value occurrence
   * @exception VGJEZEException EJI exceptions including Exceptions
   *                            from user code
   */
  public static void ezeJava(VGJApp app,
                      String className,
                      String methodName,
                      Object[] args,
                      VGJDataItem returnItem,
                      int returnItemOcc)
      throws VGJException
  {
    className = trimBlanks(className);
    methodName = trimBlanks(methodName);
    VGJRunUnit ru = app.getRunUnit();
    VGJTrace trace = ru.getTrace();
    if (trace.traceIsOn(VGJTrace.GENERAL_TRACE))
    {
      trace.put("   ==> ezeJava "+className+"."+methodName);
    }
 
    try
    {
      Class clazz = getClass(className);
      Object result = ezeJavaInvoke(app, clazz, null,
                                    methodName, args);
      if (returnItem != null)
        assignResult(returnItem, returnItemOcc, result);
    }
    catch (VGJEjiException ejix)
    {
      finishWithError(app, trace, "ezeJava", ejix);
      return;
    }
    finishWithoutError(app, trace, "ezeJava");
  }

  /**
   * EZEJavaStore statement with objectId specified.
   * The method result is stored in the current RunUnit namespace map
   * @param app           The current VGJApp
   * @param resultId      Unique ID of returned object
   * @param id            Supplied object ID
   * @param methodName    Name of method
   * @param args          Arguments to pass to method
   * @exception VGJEZEException EJI exceptions including Exceptions
   *                            from user code
   */
  public static void ezeJavaStore(VGJApp app,
                           VGJIdentifier resultId,
                           VGJIdentifier id,
                           String methodName,
                           Object[] args)
      throws VGJException
  {
    String objName = id.getName();
    methodName = trimBlanks(methodName);
    VGJRunUnit ru = app.getRunUnit();
    VGJTrace trace = ru.getTrace();
    if (trace.traceIsOn(VGJTrace.GENERAL_TRACE))
    {
      trace.put("   ==> ezeJavaStore objId:"+objName+"."+methodName);
    }
    try
    {
      HashMap namespace = ru.getNamespace();
      Object receiver = getObject(namespace, objName);
      // The result is stored even when it is null, replacing any entry already under resultId. A
      // stored null later fails getObject as if the id were missing.
      Object result = ezeJavaInvoke(app, receiver.getClass(),
                                    receiver, methodName, args);
      namespace.put(resultId.getName(), result);
    }
    catch (VGJEjiException ejix)
    {
      finishWithError(app, trace, "ezeJavaStore", ejix);
      return;
    }
    finishWithoutError(app, trace, "ezeJavaStore");
  }

  /**
   * EZEJavaStore statement with class specified.  Can be used to
   * execute static methods.
   * @param app           The current VGJApp
   * @param resultId      Unique ID of returned object
   * @param className     Fully qualified class name
   * @param methodName    Name of method
   * @param args          Arguments to pass to method
   * @exception VGJEZEException EJI exceptions including Exceptions
   *                            from user code
   */
  public static void ezeJavaStore(VGJApp app,
                           VGJIdentifier resultId,
                           String className,
                           String methodName,
                           Object[] args)
      throws VGJException
  {
    className = trimBlanks(className);
    methodName = trimBlanks(methodName);
    VGJRunUnit ru = app.getRunUnit();
    VGJTrace trace = ru.getTrace();
    if (trace.traceIsOn(VGJTrace.GENERAL_TRACE))
    {
      trace.put("   ==> ezeJavaStore "+className+"."+methodName);
    }
 
    try
    {
      Class clazz = getClass(className);
      Object result = ezeJavaInvoke(app, clazz, null,
                                    methodName, args);
      ru.getNamespace().put(resultId.getName(), result);
    }
    catch (VGJEjiException ejix)
    {
      finishWithError(app, trace, "ezeJavaStore", ejix);
      return;
    }
    finishWithoutError(app, trace, "ezeJavaStore");
  }

  /**
   * Invokes the method, translating errors thrown by user code
   * (ExceptionInInitializerError, InvocationTargetException)
   * into VGJEjiException.
   */
  private static Object ezeJavaInvoke(VGJApp app, Class clazz,
                                      Object receiver,
                                      String methodName, Object[] args)
      throws VGJEjiException
  {
    HashMap namespace = app.getRunUnit().getNamespace();
    // resolve the arguments against the name-space
    VGJArgInfo info = new VGJArgInfo(args, namespace);
    try
    {
      return invokeMethod(clazz.getName(),methodName,clazz,
                          receiver,info);
    }
    catch (ExceptionInInitializerError eiie)
    {
      // Static initialization of the target class can run during the call, so a failing static
      // initializer surfaces here. The throwable it wraps is reported instead of the wrapper.
      Throwable thrown = eiie.getException();
      if (thrown instanceof Exception)
      {
        namespace.put(CAUGHT_EXCEPTION, thrown);
        // The user exception is stored under CAUGHT_EXCEPTION before throwing, so the program can
        // inspect it after an error it continues from. A later caught exception replaces it. A
        // non-Exception throwable is not stored and is marked fatal.
        throw new VGJEjiException("VGJ1000E", new Object[]{null, methodName, thrown});
      }
      else
      {
        throw new VGJEjiException("VGJ1000E", new Object[]{null, methodName, thrown}, true);
      }
    }
    catch (InvocationTargetException itx)
    {
      Throwable thrown = itx.getTargetException();
      if (thrown instanceof Exception)
      {
        namespace.put(CAUGHT_EXCEPTION, thrown);
        throw new VGJEjiException("VGJ1000E", new Object[]{null, methodName, thrown});
      }
      else
      {
        throw new VGJEjiException("VGJ1000E", new Object[]{null, methodName, thrown}, true);
      }
    }
  }

  /**
   * EZEJavaStoreNew statement.
   * The created object is stored in the current RunUnit namespace map
   * @param app           The current VGJApp
   * @param resultId      Unique ID of created object
   * @param className     Fully qualified class name
   * @param args          Arguments to pass to constructor
   * @exception VGJException raised if instantiation of class fails
   */
  public static void ezeJavaStoreNew(VGJApp app,
                              VGJIdentifier resultId,
                              String className,
                              Object[] args)
      throws VGJException
  {
    className = trimBlanks(className);
    VGJRunUnit ru = app.getRunUnit();
    VGJTrace trace = ru.getTrace();

    if (trace.traceIsOn(VGJTrace.GENERAL_TRACE))
    {
      trace.put("   ==> ezeJavaStoreNew "+className);
    }

    try
    {
      Class clazz = getClass(className);
      Object result = ezeJavaInvokeNew(app, clazz, args);
      // Any existing entry under resultId is replaced by the new object.
      ru.getNamespace().put(resultId.getName(), result);
    }
    catch (VGJEjiException ejix)
    {
      finishWithError(app, trace, "ezeJavaStoreNew", ejix);
      return;
    }
    finishWithoutError(app, trace, "ezeJavaStoreNew");
  }

  /**
   * Invokes the constructor, translating errors thrown by user code
   * into VGJEjiException.
   */
  private static Object ezeJavaInvokeNew(VGJApp app, Class clazz,
                                      Object[] args)
      throws VGJEjiException
  {
    HashMap namespace = app.getRunUnit().getNamespace();
    // resolve the arguments against the name-space
    VGJArgInfo info = new VGJArgInfo(args, namespace);
    try
    {
      return invokeConstructor(clazz.getName(), clazz, info);
    }
    catch (ExceptionInInitializerError eiie)
    {
      Throwable thrown = eiie.getException();
      if (thrown instanceof Exception)
      {
        namespace.put(CAUGHT_EXCEPTION, thrown);
        throw new VGJEjiException("VGJ1000E", 
                                  new Object[]{null, clazz.getName(), thrown});
      }
      else
      {
        throw new VGJEjiException("VGJ1000E", 
                                  new Object[]{null, clazz.getName(), thrown},
                                  true);
      }

    }
    catch (InvocationTargetException itx)
    {
      Throwable thrown = itx.getTargetException();
      if (thrown instanceof Exception)
      {
        namespace.put(CAUGHT_EXCEPTION, thrown);
        throw new VGJEjiException("VGJ1000E", 
                                  new Object[]{null, clazz.getName(), thrown});
      }
      else
      {
        throw new VGJEjiException("VGJ1000E", 
                                  new Object[]{null, clazz.getName(), thrown},
                                  true);
      }
    }
  }

  /**
   * EZEJavaGetField statement with objectId specified.
   * The field value is assigned to the return item.
   * @param app           The current VGJApp
   * @param id            Object id of the object in name-space
   * @param fieldName     Name of field
   * @param returnItem    field value
   * @param returnItemOcc field value occurrence
   * @exception VGJEZEException EJI exceptions including Exceptions
   *                            from user code
   */
  public static void ezeJavaGetField(VGJApp app,
                              VGJIdentifier id,
                              String fieldName,
                              VGJDataItem returnItem,
                              int returnItemOcc)
      throws VGJException
  {
    String objName = id.getName();
    fieldName = trimBlanks(fieldName);
    VGJRunUnit ru = app.getRunUnit();
    VGJTrace trace = ru.getTrace();
    if (trace.traceIsOn(VGJTrace.GENERAL_TRACE))
    {
      trace.put("   ==> ezeJavaGetField objId:"+objName+"."+fieldName);
    }

    try
    {
      Object receiver = getObject(ru.getNamespace(),objName);
      Object value= getFieldValue(app, receiver.getClass(), receiver, 
                                  fieldName);
      assignResult(returnItem, returnItemOcc, value);
    }
    catch (VGJEjiException ejix)
    {
      finishWithError(app, trace, "ezeJavaGetField", ejix);
      return;
    }
    finishWithoutError(app, trace, "ezeJavaGetField");
  }

  /**
   * EZEJavaGetField statement with class specified.  Can be used to
   * access a static field.
   * @param app           The current VGJApp
   * @param className     Fully qualified class name
   * @param fieldName     Name of field
   * @param returnItem    field value
   * @param returnItemOcc field value occurrence
   * @exception VGJEZEException EJI exceptions including Exceptions
   *                            from user code
   */
  public static void ezeJavaGetField(VGJApp app,
                              String className,
                              String fieldName,
                              VGJDataItem returnItem,
                              int returnItemOcc)
      throws VGJException
  {
    className = trimBlanks(className);
    fieldName = trimBlanks(fieldName);
    VGJRunUnit ru = app.getRunUnit();
    VGJTrace trace = ru.getTrace();
    if (trace.traceIsOn(VGJTrace.GENERAL_TRACE))
    {
      trace.put("   ==> ezeJavaGetField "+className+"."+fieldName);
    }
 
    try
    {
      Class clazz = getClass(className);
      Object value= getFieldValue(app, clazz, null, fieldName);
      assignResult(returnItem, returnItemOcc, value);
    }
    catch (VGJEjiException ejix)
    {
      finishWithError(app, trace, "ezeJavaGetField", ejix);
      return;
    }
    finishWithoutError(app, trace, "ezeJavaGetField");
  }

  /**
   * EZEJavaSetField statement with objectId specified.
   * @param app           The current VGJApp
   * @param id            Object id of the object in name-space
   * @param fieldName     Name of field
   * @param arg           value to set
   * @exception VGJException if field argument does not match field
   */
  public static void ezeJavaSetField(VGJApp app,
                              VGJIdentifier id,
                              String fieldName,
                              Object arg)
      throws VGJException
  {
    String objName = id.getName();
    fieldName = trimBlanks(fieldName);
    VGJRunUnit ru = app.getRunUnit();
    VGJTrace trace = ru.getTrace();
    if (trace.traceIsOn(VGJTrace.GENERAL_TRACE))
    {
      trace.put("   ==> ezeJavaSetField objId:"+objName+"."+fieldName);
    }

    try
    {
      Object receiver = getObject(ru.getNamespace(),objName);
      Field field = getField(receiver.getClass(), fieldName);
      setField(app, field, receiver, arg);
    }
    catch (VGJEjiException ejix)
    {
      finishWithError(app, trace, "ezeJavaSetField", ejix);
      return;
    }
    finishWithoutError(app, trace, "ezeJavaSetField");
  }

  /**
   * EZEJavaSetField statement with class specified.  Can be used to
   * access a static field.
   * @param app           The current VGJApp
   * @param className     Fully qualified class name
   * @param fieldName     Name of field
   * @param arg           value to set
   * @exception VGJException if field argument does not match field
   */
  public static void ezeJavaSetField(VGJApp app,
                              String className,
                              String fieldName,
                              Object arg)
      throws VGJException
  {
    className = trimBlanks(className);
    fieldName = trimBlanks(fieldName);
    VGJRunUnit ru = app.getRunUnit();
    VGJTrace trace = ru.getTrace();
    if (trace.traceIsOn(VGJTrace.GENERAL_TRACE))
    {
      trace.put("   ==> ezeJavaSetField "+className+"."+fieldName);
    }
 
    try
    {
      Class clazz = getClass(className);
      Field field = getField(clazz, fieldName);
      setField(app, field, null, arg);
    }
    catch (VGJEjiException ejix)
    {
      finishWithError(app, trace, "ezeJavaSetField", ejix);
      return;
    }
    finishWithoutError(app, trace, "ezeJavaSetField");
  }

  /**
   * EZEJavaStoreField statement with objectId specified.
   * The field value is stored in the current RunUnit
   * namespace map with the specified resultId.
   * @param app           The current VGJApp
   * @param resultId      Unique ID of field value object
   * @param id            Object id of receiver in name-space
   * @param fieldName     Name of field
   * @exception VGJEZEException EJI exceptions including Exceptions
   *                            from user code
   */
  public static void ezeJavaStoreField(VGJApp app,
                                VGJIdentifier resultId,
                                VGJIdentifier id,
                                String fieldName)
      throws VGJException
  {
    String objName = id.getName();
    fieldName = trimBlanks(fieldName);
    VGJRunUnit ru = app.getRunUnit();
    VGJTrace trace = ru.getTrace();
    if (trace.traceIsOn(VGJTrace.GENERAL_TRACE))
    {
      trace.put("   ==> ezeJavaStoreField objId:"+objName+"."+fieldName);
    }
    HashMap namespace = ru.getNamespace();
    try
    {
      Object receiver = getObject(namespace, objName);
      Object value= getFieldValue(app, receiver.getClass(), receiver,
                                  fieldName);
      namespace.put(resultId.getName(), value);
    }
    catch (VGJEjiException ejix)
    {
      finishWithError(app, trace, "ezeJavaStoreField", ejix);
      return;
    }
  
    finishWithoutError(app, trace, "ezeJavaStoreField");
  }

  /**
   * EZEJavaStoreField statement with resultId and class specified.
   * Can be used to access static fields.
   * @param app           The current VGJApp
   * @param resultId      Unique ID for field value
   * @param className     Fully qualified class name
   * @param fieldName     Name of field
   * @exception VGJEZEException EJI exceptions including Exceptions
   *                            from user code
   */
  public static void ezeJavaStoreField(VGJApp app,
                                VGJIdentifier resultId,
                                String className,
                                String fieldName)
      throws VGJException
  {
    className = trimBlanks(className);
    fieldName = trimBlanks(fieldName);
    VGJRunUnit ru = app.getRunUnit();
    VGJTrace trace = ru.getTrace();
    if (trace.traceIsOn(VGJTrace.GENERAL_TRACE))
    {
      trace.put("   ==> ezeJavaStoreField "+className+"."+fieldName);
    }
 
    try
    {
      Class clazz = getClass(className);
      Object value= getFieldValue(app, clazz, null, fieldName);
      ru.getNamespace().put(resultId.getName(), value);
    }
    catch (VGJEjiException ejix)
    {
      finishWithError(app, trace, "ezeJavaStoreField", ejix);
      return;
    }
    finishWithoutError(app, trace, "ezeJavaStoreField");
  }

  private static Class getClass(String className)
      throws VGJEjiException
  {
    try
    {
      // Class.forName initializes the class. A failing static initializer throws
      // ExceptionInInitializerError, which is a LinkageError, so here it is reported as VGJ1002E
      // and CAUGHT_EXCEPTION is not set.
      return Class.forName(className);
    }
    catch (ClassNotFoundException cnfx)
    {
      throw new VGJEjiException("VGJ1002E", new Object[]{null,className, cnfx});
    }
    catch (LinkageError le)
    {
      throw new VGJEjiException("VGJ1002E", new Object[]{null,className, le});
    }
  } 

  private static Field getField(Class clazz, String name)
      throws VGJEjiException
  {
    try
    {
      // Class.getField finds only public fields, including inherited ones and those from
      // implemented interfaces.
      Field f = clazz.getField(name);
      if (!f.isAccessible())
      {
        f.setAccessible(true);
      }
      return f;
    }
    catch(NoSuchFieldException nsfx)
    {
      throw new VGJEjiException("VGJ1002E", new Object[]{null,name, nsfx});
    }
    catch (SecurityException sx)
    {
      throw new VGJEjiException("VGJ1007E", new Object[]{null,name, sx});
    }
  }

  private static Object getFieldValue(VGJApp app, Class clazz, 
                                      Object receiver, String name)
      throws VGJEjiException
  {
    Field field = getField(clazz, name);
    try
    {
      return field.get(receiver);
    }
    catch (IllegalAccessException iax)
    {
      throw new VGJEjiException("VGJ1007E", new Object[]{null,name, iax});
    }
    catch (ExceptionInInitializerError eiie)
    {
      Throwable thrown = eiie.getException();
      if (thrown instanceof Exception)
      {
        app.getRunUnit().getNamespace().put(CAUGHT_EXCEPTION, thrown);
        throw new VGJEjiException("VGJ1000E", new Object[]{null,name, thrown});
      }
      else
      {
        throw new VGJEjiException("VGJ1000E", new Object[]{null,name, thrown},
                                  true);
      }
    }
    catch(NullPointerException npx)
    {
      // As with methods, reading an instance field through the class form passes a null receiver
      // and ends up here.
      throw new VGJEjiException("VGJ1009E", new Object[]{null,name});
    }
  }

  private static void setField(VGJApp app, Field field, 
                               Object receiver, Object arg)
      throws VGJEjiException
  {
    HashMap namespace = app.getRunUnit().getNamespace();
    // resolve the argument against the name-space
    VGJArgInfo argInfo = new VGJArgInfo(new Object[]{arg}, namespace);
    // The resolved value, not the raw argument, is what gets written to the field.
    arg = argInfo.getActualArgs()[0];
    try
    {
      field.set(receiver, arg);
    }
    catch (IllegalArgumentException iarx)
    {
      // Raised when the value does not fit the field's type.
      throw new VGJEjiException("VGJ1003E", new Object[]{null,field.getName(), iarx});
    }
    catch (IllegalAccessException iax)
    {
      throw new VGJEjiException("VGJ1007E", new Object[]{null,field.getName(), iax});
    }
    catch (ExceptionInInitializerError eiie)
    {
      Throwable thrown = eiie.getException();
      if (thrown instanceof Exception)
      {
        namespace.put(CAUGHT_EXCEPTION, thrown);
        throw new VGJEjiException("VGJ1000E", new Object[]{null,field.getName(), thrown});
      }
      else
      {
        throw new VGJEjiException("VGJ1000E", new Object[]{null,field.getName(), thrown}, 
                                  true);
      }
    }
    catch(NullPointerException npx)
    {
      // Setting an instance field through the class form passes a null receiver and ends up here.
      throw new VGJEjiException("VGJ1009E", new Object[]{null,field.getName()});
    }
  }

  /**
   * Returns class name of specified object
   * @param app           The current VGJApp
   * @param id            Name of object id
   * @param returnItem    result
   * @param returnItemOcc result occurrence
   */
  public static void ezeJavaType(VGJApp app,
                          VGJIdentifier id,
                          VGJChaItem returnItem,
                          int returnItemOcc)
    throws VGJException
  {
    VGJRunUnit ru = app.getRunUnit();
    VGJTrace trace = ru.getTrace();
    if (trace.traceIsOn(VGJTrace.GENERAL_TRACE))
    {
      trace.put("   ==> ezeJavaType objId:"+id.getName());
    }
    try
    {
      HashMap namespace = ru.getNamespace();
      Object sourceObject = getObject(namespace, id.getName());
      returnItem.assign(returnItemOcc, sourceObject.getClass().getName());
      // Reached only on success; the catch block sets the error status itself.
      finishWithoutError(app, trace, "ezeJavaType");
    }
    catch (VGJEjiException ejix)
    {
      finishWithError(app, trace, "ezeJavaType", ejix);
    }
  }

  /**
   * Copies the source object to the destination in the name-space map.
   * Any object already in the destination slot is replaced.
   * @param app    The current VGJApp
   * @param source source object
   * @param dest   destination object
   */
  public static void ezeJavaStoreCopy(VGJApp app, VGJIdentifier source, 
                               VGJIdentifier dest)
  {
    VGJRunUnit ru = app.getRunUnit();
    VGJTrace trace = ru.getTrace();
    if (trace.traceIsOn(VGJTrace.GENERAL_TRACE))
    {
      trace.put("   ==> ezeJavaStoreCopy objId:"+
                source.getName()+" objId:"+dest.getName());
    }
    HashMap namespace = ru.getNamespace();
    // A missing source yields null, so dest then exists with a null value. Afterwards
    // ezeJavaIsObjId and ezeJavaIsNull both report 1 for dest. No error is raised in either case.
    Object sourceObject = namespace.get(source.getName());
    namespace.put(dest.getName(), sourceObject);
    // reuse method to clean up object error
    finishWithoutError(app, trace, "ezeJavaStoreCopy");
  }

  /**
   * Remove entry for specified name from name-space map.
   * @param app    The current VGJApp
   * @param id     Name of object id
   */
  public static void ezeJavaRemove(VGJApp app, VGJIdentifier id)
  {
    VGJRunUnit ru = app.getRunUnit();
    VGJTrace trace = ru.getTrace();
    if (trace.traceIsOn(VGJTrace.GENERAL_TRACE))
    {
      trace.put("   ==> ezeJavaRemove objId:"+id.getName());
    }
    // Removing an id that is not present is not an error.
    ru.getNamespace().remove(id.getName());
    // reuse method to clean up object error
    finishWithoutError(app, trace, "ezeJavaRemove");
  }

  /**
   * Remove all entries from RunUnit name-space map
   * @param app    The current VGJApp
   */
  public static void ezeJavaRemoveAll(VGJApp app)
  {
    VGJRunUnit ru = app.getRunUnit();
    VGJTrace trace = ru.getTrace();
    if (trace.traceIsOn(VGJTrace.GENERAL_TRACE))
    {
      trace.put("   ==> ezeJavaRemoveAll");
    }
    ru.getNamespace().clear();
    // reuse method to clean up object error
    finishWithoutError(app, trace, "ezeJavaRemoveAll");
  }

  /**
   * Determines whether or not the entry for the specified id in the
   * RunUnit map has a null value.
   * @param app           The current VGJApp
   * @param id            Id to test
   * @param returnItem    set to 1 if the value for id in the map is null
   * @param returnItemOcc result occurrence
   * @exception VGJException if id does not exist in name-space
   */
  public static void ezeJavaIsNull(VGJApp app, VGJIdentifier id, 
                            VGJNumericItem returnItem, int returnItemOcc)
    throws VGJException
  {
    VGJRunUnit ru = app.getRunUnit();
    VGJTrace trace = ru.getTrace();
    if (trace.traceIsOn(VGJTrace.GENERAL_TRACE))
    {
      trace.put("   ==> ezeJavaIsNull objId:"+id.getName());
    }
    HashMap namespace = app.getRunUnit().getNamespace();
    String name = id.getName();
    // A missing id is an error (VGJ1001E) and leaves the return item unchanged. A present id
    // holding null yields 1.
    if (namespace.containsKey(name))
    {
      int result = 0;
      if (namespace.get(name) == null)
      {
        result = 1;
      }
      returnItem.assign(returnItemOcc, result);
      finishWithoutError(app, trace, "ezeJavaIsNull");
    }
    else
    {
      finishWithError(app, trace, "ezeJavaIsNull", 
                      new VGJEjiException("VGJ1001E", 
                                          new Object[]{null, name}));
    }
  }

  /**
   * Determines whether or not the entry for the specified id in the
   * RunUnit map exists.
   * @param app           The current VGJApp
   * @param id            Id to test
   * @param returnItem    set to 1 if the id exists in the map
   * @param returnItemOcc result occurrence
   */
  public static void ezeJavaIsObjId(VGJApp app, VGJIdentifier id, 
                            VGJNumericItem returnItem, int returnItemOcc)
    throws VGJException
  {
    VGJRunUnit ru = app.getRunUnit();
    VGJTrace trace = ru.getTrace();
    if (trace.traceIsOn(VGJTrace.GENERAL_TRACE))
    {
      trace.put("   ==> ezeJavaIsObjId objId:"+id.getName());
    }
    HashMap namespace = app.getRunUnit().getNamespace();
    String name = id.getName();
    int result = 0;
    // Only the presence of the key counts, so an id holding null still yields 1.
    if (namespace.containsKey(name))
    {
      result = 1;
    }
    returnItem.assign(returnItemOcc, result);
    finishWithoutError(app, trace, "ezeJavaIsObjId");
  }

  /******************************************************************/
  /* helpers                                                        */
  /******************************************************************/

  // finds and invokes the matching method
  private static Object invokeMethod(String className,
                                     String methodName,
                                     Class clazz,
                                     Object receiver,
                                     VGJArgInfo info)
    throws ExceptionInInitializerError,
           InvocationTargetException,
           VGJEjiException
  {
    Method method;
    try
    {
      method = findMethod(clazz,methodName,info);
      // Reflection also checks access to the declaring class, so a public method of a non-public
      // class would otherwise fail with IllegalAccessException.
      if (!method.isAccessible())
      {
        method.setAccessible(true);
      }
    }
    catch (NoSuchMethodException nsmx)
    {
      throw new VGJEjiException("VGJ1002E", 
                                new Object[]{null,methodName, nsmx});
    }
    catch(SecurityException sx)
    {
      throw new VGJEjiException("VGJ1007E", 
                                new Object[]{null,methodName, sx});
    }
    // invoke with the resolved arguments
    try
    {
      // For a static method the receiver is null and is ignored by invoke.
      return method.invoke(receiver, info.getActualArgs());
    }
    catch (IllegalAccessException iax)
    {
      throw new VGJEjiException("VGJ1007E", 
                                new Object[]{null,methodName, iax});
    }
    catch (IllegalArgumentException iarx)
    {
      throw new VGJEjiException("VGJ1003E", 
                                new Object[]{null,methodName, iarx});
    }
    catch (NullPointerException npx)
    {
      // Raised when an instance method is invoked with a null receiver. This happens when the
      // class form of the statement names a non-static method.
      throw new VGJEjiException("VGJ1009E", new Object[]{null,methodName});
    }
  }

  // returns correct constructor
  private static Constructor findConstructor(Class clazz, VGJArgInfo argInfo)
    throws NoSuchMethodException, 
           SecurityException, 
           VGJEjiException
  {
    // Only the public constructors of this exact class are considered. Constructors are not
    // inherited, so unlike findMethod there is no superclass search.
    Constructor[] constructors = clazz.getConstructors();
    ArrayList candidates = new ArrayList();
    Object[] args = argInfo.getArgs();
    for (int i=0; i<constructors.length; i++)
    {
      Constructor cons = constructors[i];
      Class[] paramTypes = cons.getParameterTypes();
      if (paramTypes.length == args.length)
      {
        if (argInfo.paramsFit(paramTypes))
        {
          candidates.add(cons);
        }
      }
    }
    if (candidates.size() == 1)
    {
      return (Constructor)candidates.get(0);
    }
    if (candidates.size() > 1)
    {
      Iterator itr = candidates.iterator();
      Constructor mostSpecific = (Constructor)itr.next();
      Class[] mostSpecificParams = mostSpecific.getParameterTypes();
      boolean oneMostSpecific = true;
      while (itr.hasNext())
      {
        Constructor c = (Constructor)itr.next();
        int result = moreSpecific(mostSpecificParams, c.getParameterTypes());
        if (result < 0)
        {
          mostSpecific = c;
          mostSpecificParams = mostSpecific.getParameterTypes();
          oneMostSpecific = true;
        }
        else if (result == 0)
        {
          oneMostSpecific = false;
        }
      }
      if (oneMostSpecific)
      {
        return mostSpecific;
      }
      throw new NoSuchMethodException("ambiguous: "+clazz.getName());
    }
    throw new NoSuchMethodException(clazz.getName());
  }

  // returns correct method, inherited methods included
  private static Method findMethod(Class clazz, String methodName, 
                                   VGJArgInfo argInfo)
    throws NoSuchMethodException,
           SecurityException,
           VGJEjiException
  {
    // getDeclaredMethods lists only this class's own methods, of every access level. Non-public
    // ones are filtered out below, and inherited ones are reached by the recursion at the end. For
    // an object id, the search starts at the receiver's runtime class, not at any declared type.
    Method[] methods = clazz.getDeclaredMethods();
    ArrayList candidates = new ArrayList();
    Object[] args = argInfo.getArgs();
    // first narrow down list of candidates
    for (int i=0; i<methods.length; i++)
    {
      Method method = methods[i];
      // Bridge methods the compiler adds for covariant returns repeat a real method's
      // parameter types and would make every such call ambiguous.
      if (Modifier.isPublic(method.getModifiers()) && !method.isBridge())
      {
        if (method.getName().equals(methodName))
        {
          Class[] paramTypes = method.getParameterTypes();
          if (paramTypes.length == args.length)
          {
            if (argInfo.paramsFit(paramTypes))
            {
              candidates.add(method);
            }
          }
        }
      }
    }
    // if only 1 match, no special rules are needed...
    if (candidates.size() == 1)
    {
      return (Method)candidates.get(0);
    }
    // if > 1, try to pick the most specific
    if (candidates.size() > 1)
    {
      // Keeps a running winner. A narrower candidate replaces it and clears any earlier tie. A
      // broader one is skipped. An equal one marks the result ambiguous until a later candidate
      // beats the current winner.
      Iterator itr = candidates.iterator();
      Method mostSpecific = (Method)itr.next();
      Class[] mostSpecificParams = mostSpecific.getParameterTypes();
      boolean oneMostSpecific = true;
      while (itr.hasNext())
      {
        Method m = (Method)itr.next();
        int result = moreSpecific(mostSpecificParams, m.getParameterTypes());
        if (result < 0)
        {
          mostSpecific = m;
          mostSpecificParams = mostSpecific.getParameterTypes();
          oneMostSpecific = true;
        }
        else if (result == 0)
        {
          oneMostSpecific = false;
        }
      }
      if (oneMostSpecific)
      {
        return mostSpecific;
      }
      throw new NoSuchMethodException("ambiguous: "+methodName);
    }
    // no match here, search the superclass
    if (clazz.getSuperclass() != null)
    {
      return findMethod(clazz.getSuperclass(), methodName, argInfo);
    }
    // no match
    throw new NoSuchMethodException(methodName);
  }

  // returns -1, 0, or 1 based on inter-comparisons of arguments
  private static int moreSpecific(Class[] list1, Class[] list2)
  {
    // Compares two parameter lists of equal length. findMethod and findConstructor guarantee the
    // equal length by filtering on the argument count first. A negative result means list2 is the
    // narrower list: at every position where the types differ, a conversion from list2's type to
    // list1's exists. A positive result means the reverse. Zero means one of three things: the
    // lists are equal, the positions point in mixed directions, or no differing position has a
    // conversion either way. A position with no conversion in either direction casts no vote.
    // Example: list1 (Object, String) and list2 (String, String) give -1 when a conversion from
    // String to Object exists.
    int guess = 0;
    for (int i=0; i<list1.length; i++)
    {
      Class t = list1[i];
      Class u = list2[i];
      // Types are compared by name, so a position holding the same type never votes.
      if (t.getName().equals(u.getName()))
      {
        continue;
      }
      if (VGJArgInfo.conversionExists(u,t))
      {
        if (guess == 0)
        {
          guess = -1;
        }
        else if (guess > 0)
        {
          // An earlier position favoured list1 and this one favours list2, so neither list is
          // narrower and the pair counts as a tie.
          return 0;
        }
      }
      else if (VGJArgInfo.conversionExists(t,u))
      {
        if (guess == 0)
        {
          guess = 1;
        }
        else if (guess < 0)
        {
          // The mirror case: an earlier position favoured list2, so the pair is a tie.
          return 0;
        }
      }
    }
    return guess;
  }

  // returns correctly initialized object
  private static Object invokeConstructor(String className,
                                          Class clazz,
                                          VGJArgInfo info)
    throws ExceptionInInitializerError,
           InvocationTargetException,
           VGJEjiException
  {
    Constructor constructor;
    try
    {
      constructor = findConstructor(clazz, info);
      if (!constructor.isAccessible())
      {
        constructor.setAccessible(true);
      }
    }
    catch (NoSuchMethodException nsmx)
    {
      // Unlike the other messages, this one shows the class name without its package.
      throw new VGJEjiException("VGJ1002E", new Object[]{null,
                                VGJUtil.removePackageName(className), nsmx});
    }
    catch(SecurityException sx)
    {
      throw new VGJEjiException("VGJ1007E", new Object[]{null,className, sx});
    }
    // instantiate with the resolved arguments
    try
    {
      // The resolved arguments from VGJArgInfo are passed, not the raw ones given to the
      // statement.
      return constructor.newInstance(info.getActualArgs());
    }
    catch (IllegalAccessException iax)
    {
      throw new VGJEjiException("VGJ1007E", new Object[]{null,className, iax});
    }
    catch (IllegalArgumentException iarx)
    {
      throw new VGJEjiException("VGJ1003E", new Object[]{null,className, iarx});
    }
    catch (InstantiationException ix)
    {
      // Thrown when the class cannot be instantiated, for example an abstract class. This message
      // carries only the class name, with no cause.
      throw new VGJEjiException("VGJ1008E", new Object[]{null,className});
    }
  }

  // Determine target type and return result to variable
  private static void assignResult(VGJDataItem returnItem, 
                                   int returnItemOcc,
                                   Object result)
    throws VGJException,
           VGJEjiException
  {
      // Note that non numeric values are *not* auto cast as strings
      if ((result instanceof Byte)    ||
          (result instanceof Short)   ||
          (result instanceof Integer) ||
          (result instanceof Long))
      {
        // Integral results are widened to long. Any non-numeric item is rejected instead of being
        // converted.
        if (!(returnItem instanceof VGJNumericItem))
        {
          throw new VGJEjiException("VGJ1005E", new Object[]{null});
        }
        ((VGJNumericItem)returnItem).assign(returnItemOcc, 
                                            ((Number)result).longValue());
      }
      else if ((result instanceof Float) ||
               (result instanceof Double))
      {
        if (!(returnItem instanceof VGJNumericItem))
        {
          throw new VGJEjiException("VGJ1005E", new Object[]{null});
        }
        double doubleValue = ((Number)result).doubleValue();
        try
        {
          // do not do direct assign, if the value is greater than
          // either value in assign(int,double), the assign
          // would produce a VGJBigNumberException, which should
          // be honored only if EZEOVER is TRUE
          VGJBigNumber value = new VGJBigNumber(doubleValue);
          ((VGJNumericItem)returnItem).assign(returnItemOcc, value);
        }
        catch (VGJBigNumberException bnx)
        {
          VGJApp app = returnItem.getApp();
          // An EZEOVER of 1 turns the overflow into a VGJUserOverflowException. That exception is
          // not a VGJEjiException, so it passes through the callers' catch blocks and skips the
          // EZEREPLY handling. Otherwise EZEOVERS is set to 1 and the statement still finishes
          // without error.
          int ezeover = app.EZEOVER.intValue(0);
          if (ezeover == 1)
          {
            throw new VGJUserOverflowException(app, returnItem.getName(), 
                                               String.valueOf(doubleValue));
          }
          app.EZEOVERS.assign(0,1L);
          // call was unsuccessful, leave destination untouched
        }
      }
      else if ((result instanceof String) ||
               (result instanceof Character))
      {
        // don't allow auto cast to Hex which *is* a VGJChaItem
        if (!(returnItem instanceof VGJChaItem) ||
            (returnItem instanceof VGJHex))
        {
          // A VGJHex item is refused even though it is a VGJChaItem.
          throw new VGJEjiException("VGJ1005E", new Object[]{null});
        }
        ((VGJChaItem)returnItem).assign(returnItemOcc, result.toString());
      }
      else if (result instanceof byte[])
      {
        // dest must be hex
        if (!(returnItem instanceof VGJHex))
        {
          throw new VGJEjiException("VGJ1005E", new Object[]{null});
        }
        // a shorter byte[] is copied into a zero-filled buffer of
        // the item's length before setting the element
        byte[] data = (byte[] )result;
        // Example: a 3-byte result for an 8-byte item becomes the 3 bytes followed by 5 zero
        // bytes. An array of the item's length or longer is passed on unchanged.
        if (data.length < returnItem.getLengthInBytes())
        {
          byte[] newData = new byte[returnItem.getLengthInBytes()];
          System.arraycopy(data, 0, newData, 0, data.length);
          data = newData;  
        }
        ((VGJHex)returnItem).setElementFromBytes(returnItemOcc, 
                                                 data, 
                                                 0);
      }
      else if (result instanceof Boolean)
      {
        if (!(returnItem instanceof VGJNumericItem))
        {
          throw new VGJEjiException("VGJ1005E", new Object[]{null});
        }
        // true becomes 1 and false becomes 0, the same 1/0 convention used by ezeJavaIsNull and
        // ezeJavaIsObjId.
        if (((Boolean)result).booleanValue())
        {
          ((VGJNumericItem)returnItem).assign(returnItemOcc, 1L);
        }
        else
        {
          ((VGJNumericItem)returnItem).assign(returnItemOcc, 0L);
        }
      }
      else if (result == null)
      {
        // Reached only when a return item is given, because ezeJava skips assignment without one.
        // The GetField statements always pass their item, so a null field value ends up here.
        throw new VGJEjiException("VGJ1004E", new Object[]{null});
      }
      else
      {
        throw new VGJEjiException("VGJ1005E", new Object[]{null});
      }
  }

  private static Object getObject(HashMap namespace, String id)
      throws VGJEjiException
  {
    Object object = namespace.get(id);
    // A key mapped to null is treated the same as a missing key, so a stored null result can never
    // be used as a receiver. ezeJavaIsNull tells the two cases apart.
    if (object != null)
    {
      return object;
    }
    throw new VGJEjiException("VGJ1001E", new Object[]{null, id});
  }
 
  /**
   * We make our own method rather than using trim to allow for 
   * ideographic blanks that typically not identified as blank
   * @param   text String to be trimmed (used as identifier)
   * @return  String with leading and following blanks removed
   */
  public static String trimBlanks(String text)
  {
    char[] chars = text.toCharArray();
    int start = 0;
    int end = chars.length;
    // Only U+0020 and U+3000 are removed; tabs and other whitespace are kept. Example: an
    // ideographic blank, then a space, then "Foo " gives "Foo". An all-blank string gives "". Null
    // text fails with NullPointerException.
    while ((start < end) && ((chars[start] == '\u0020') || 
                             (chars[start] == '\u3000')))
    {
      start++;
    }
    while ((start < end) && ((chars[end-1] == '\u0020') || 
                             (chars[end-1] == '\u3000')))
    {
      end--;
    }
    return text.substring(start,end);
  }

  private static void finishWithError(VGJApp app,
                                      VGJTrace trace,
                                      String name,
                                      VGJEjiException error)
    throws VGJEZEException
  {
    // The message of a VGJEjiException is its message id, such as "VGJ1009E".
    String msgId = error.getMessage();
    // throw exception if we're not supposed to continue or if
    // fatal error occurred
    if (!app.EZEREPLYIsTrue() || error.isFatal())
    {
      throw new VGJEZEException(app, msgId, error.getInserts(name));
    }

    // otherwise continue on, setting error information
    String errorCode = getErrorCodeFromMsgId(msgId);
    try
    {
      app.EZERT8.assign(0, errorCode);
    }
    catch (VGJInvalidIndexException iie)
    {
      // do nothing
    }
    catch (VGJResourceAccessException rae)
    {
      // do nothing
    }

    if (trace.traceIsOn())
    {
      trace.put("   <== "+name+" *** "+msgId);
    }
  }

  // Exception error code is in range 0 - 9999.
  // msgId is VGJnnnnx: eg: VGJ1009E -> 00001009
  private static String getErrorCodeFromMsgId(String msgId)
  {
    // Characters 3 to 6 of the message id are its four digits. They are padded to eight
    // characters, the same width as the "00000000" written on success. Example: "VGJ1009E" gives
    // "00001009". The id must be at least seven characters long.
    return "0000" + msgId.substring(3,7);
  }

  private static void finishWithoutError(VGJApp app, VGJTrace trace, String name)
  {
    // EZERT8 is reset only when EZEREPLY is true, which clears a code left by an earlier failing
    // statement.
    if (app.EZEREPLYIsTrue())
    {
      try
      {
        app.EZERT8.assign(0, "00000000");
      }
      catch (VGJInvalidIndexException iie)
      {
        // do nothing
      }
      catch (VGJResourceAccessException rae)
      {
        // do nothing
      }
    }
    if (trace.traceIsOn(VGJTrace.GENERAL_TRACE))
    {
      trace.put("   <== "+name);
    }
  }
}
