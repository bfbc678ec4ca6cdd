package com.ibm.vgj.server;

import com.ibm.vgj.wgs.EGLUIRecord;
import com.ibm.vgj.wgs.VGJBigNumber;
import com.ibm.vgj.wgs.VGJDataItem;
import com.ibm.vgj.wgs.VGJDynamicArray;
import com.ibm.vgj.wgs.VGJException;
import com.ibm.vgj.wgs.VGJItemContainer;
import com.ibm.vgj.wgs.VGJRecord;
import com.ibm.vgj.wgs.VGJStartupInfo;
import com.ibm.vgj.wgs.VGJUtil;
import com.sun.faces.util.Util;

import java.lang.reflect.Constructor;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Stack;

import javax.faces.component.UICommand;
import javax.faces.component.UIComponent;
import javax.faces.component.UIComponentBase;
import javax.faces.component.UIParameter;
import javax.faces.context.FacesContext;
import javax.faces.el.MethodBinding;
import javax.faces.el.ValueBinding;
import javax.faces.event.ActionEvent;
import javax.faces.event.FacesEvent;

/**
 *  <p>This class is the superclass of all JSF page beans.  It contains methods
 *  that are used during the processing of a page.  Programmers of JSF page 
 *  beans can call these methods.  This class extends the
 *  VGJServerApp class.
 */
public class EGLPageProgram extends VGJServerApp{
	public static final String MESSAGE_RESOURCE_ID_SUFFIX = "MsgRsc";
    /**
     * The identifier used (as a key) to store the current EGL page bean in the
     * Session
     */
    final public static String EGL_PAGE_BEAN_ID = "egl.page.bean.id"; //$NON-NLS-1$
    
    /**
     * The identifier used (as a key) to store a Stack (of Objects) in the
     * Request Map.  This is used to pass onLoad Parameters to new pages.
     */
    final public static String EGL_ON_LOAD_STACK = "com.ibm.egl.onLoadStack"; //$NON-NLS-1$
    
    /**
     * The identifier used (as a key) to store command parameters so they may
     * be processed on the subsequent action.
     */
    final public static String EGL_CMD_PARAMETERS = "com.ibm.egl.commandParameters"; //$NON-NLS-1$
    
    /**
     * The identifier use (as a key) to store <code>sessionData</code> on the
     * session Map so that it may be accessed on successive requests.
     */
    final public static String EGL_CURRENT_SESSION_DATA = "com.ibm.egl.sessionData"; //$NON-NLS-1$
    
    /**
     * The identifier used (as a key) to store the text for the status page
     * in the Request Map.  This is used during exception and error processing.
     */
    final public static String KEY_FOR_EGL_STATUS_TEXT = "EglStatusText"; //$NON-NLS-1$
    
    /**
     *  The name of the EGL status page
     */
    final public static String EGL_STATUS_PAGE = "EGLStatusPage"; //$NON-NLS-1$
    
    /**
     * Key used to store the egl event component id on actionListener
     */
    final public static String EGL_EVENT_ITEM_KEY = "eglEventItemKey";  //$NON-NLS-1$
    
    /**
     * Key used to store the egl event component id on actionListener
     * for bypass
     */
    final public static String EGL_BYPASS_EVENT_ITEM_KEY = "eglByPassEventItemKey";  //$NON-NLS-1$
    
    /**
     * Key used to store the egl submit component id on action
     */
    public final static String EGL_SUBMIT_ITEM_KEY = "egl.submit.item.key"; //$NON-NLS-1$
    
    public final static int EGL_SESSION = 1;
    public final static int EGL_REQUEST = 2;
    
    /**
     * Set only through setMessageResourceBundleID.
     */
    private String _messageResourceBundleID = null;
    
    public final static String EGL_POST_BACK = "egl.postBack"; //$NON-NLS-1$
    /**
     * This key holds the same string as EGL_CMD_PARAMETERS, so both names address one map entry.
     */
    public final static String EGL_COMMAND_PARAMETERS = "com.ibm.egl.commandParameters"; //$NON-NLS-1$
    public final static String EGL_KEY_FOR_BYPASS_FLAG = "egl.bypass.flag"; //$NON-NLS-1$
    public final static String EGL_KEY_FOR_HYPERLINK_FLAG = "egl.hyperlink.flag"; //$NON-NLS-1$
    public final static String EGL_KEY_FOR_COMMAND_ITEM_VALUE = "eventValueItem"; //$NON-NLS-1$
    public final static String EGL_GENERIC_COMPONENT_ATTR_PREFIX = "com.ibm.egl."; //$NON-NLS-1$
    /**
     * The hyperlink checks compare a component's renderer type with COMMAND_TYPE_HYPERLINK, not
     * with this value.
     */
    public final static String COMMAND_TYPE_BUTTON = "javax.faces.Button"; //$NON-NLS-1$
    public final static String COMMAND_TYPE_HYPERLINK = "javax.faces.Link"; //$NON-NLS-1$
    
	/**
	 * @param sru
	 * @param name
	 * @param type
	 */
	protected EGLPageProgram(
		VGJServerRunUnit sru,
		String name,
		int type) {
		super(sru, name, type, true);
	}

	/**
	 * The constructor that is used by EGL pages to set up for processing.  
	 * Creates a new instance of this class in a J2EE environment.
	 * 
	 * @param name The name of the JSF page 
	 * @param type The type of the program
	 */
	protected EGLPageProgram(String name, int type) throws VGJException {
		// The run unit is named after the page and set up for J2EE.
		super(name, new VGJStartupInfo().ruName(name).isJ2EE(true), type, true);
	}
	
	/**
	 * This method represents the action that is performed when the page is
	 * loaded.  It sets up the jsfInterfaceObject if needed, calls onPageLoad
	 * and places this page on the session data.
	 * @throws VGJException
	 */
	public void eglOnPageLoad() throws VGJException {
		EGLJsfInterfaceObject jsfInterfaceObject;
		String exceptionType = "ok"; //$NON-NLS-1$;
		
		//------------ method logic begins here
		
		// The jsfInterfaceObject may or may not exist but we don't know yet. 
		VGJServerRunUnit sru = getServerRunUnit();
		// Null on the first page of a run unit, and set up below.
		jsfInterfaceObject = getJsfInterfaceObject();
		
		boolean tracing = appTrace.traceIsOn();
          if(tracing){
              appTrace.put("   --> eglOnPageLoad:   for( " +  getName() + " ) --- " + getTypeInString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }
        
        /*
         *  Set the initial values for the properties on the jsfInterfaceObject.
         *  If one exists already then just reset the values whose lifetimes
         *  are limited to one page processing.
         */
        if(jsfInterfaceObject == null){
        	// First entry in this run unit. The interface object is registered on the run unit
        	// before its session data. getEGLJsfSessionData and the attribute methods read the
        	// session data through the run unit, so that registration must happen before
        	// onPageLoad runs.
        	jsfInterfaceObject = new EGLJsfInterfaceObject();
        	sru.setJsfInterfaceObject(jsfInterfaceObject);
        	EGLJsfSessionData sessionData = jsfInterfaceObject.getSessionData();
        	// The same session data object is shared by the interface object and the run unit.
        	sru.setJsfSessionData(sessionData);
        	
//        	 reset session data
        	jsfInterfaceObject.getSessionData().reset();	
//        	 set the request and session maps on the session data
        	sessionData.setRequestMap(jsfInterfaceObject.getRequestMap());
        	// Both maps are set only on creation. The request map is refreshed on each later
        	// entry.
        	sessionData.setSessionMap(jsfInterfaceObject.getSessionMap());
//        	push this page onto the stack of executing programs
            sru.appPush(this);
        }else{
        	// On later entries only the faces context and the request map are refreshed. The
        	// session map and any session data are kept.
        	jsfInterfaceObject.resetFacesContext();
            // Set the request map attribute of the session data.
            jsfInterfaceObject.getSessionData().setRequestMap(
                jsfInterfaceObject.getRequestMap());
        }
        //----- end of jsfInterfaceObject setup	
        
        try {
			// onPageLoad runs before setCurrentPageForSession. If onPageLoad throws, this page is
			// not registered for the session, and the run unit is ended with the exception.
			onPageLoad();
			//	set the current pages bean on the session data
            setCurrentPageForSession();
	        
	        // Exits run unit cleanly.
	        sru.endRunUnit();
		}
		//	catch the exceptions and then end the runUnit with an error.
		catch(VGJException ve) {
			// The exception is not rethrown. Callers of eglOnPageLoad see a normal return, and the
			// message only reaches the trace.
			exceptionType = ve.getMessage();
			sru.endRunUnit(ve);
		}
		
		if(tracing){
            appTrace.put("   <-- eglOnPageLoad   status=" + exceptionType); //$NON-NLS-1$
        }
		return;
	}
    //end of method eglOnPageLoad
    
	/**
	 * Loads the input page record from the session data into this bean
	 * unless this is a page handler.
	 * @throws VGJException
	 */
	public void onPageLoad() throws VGJException {
		
		//*** Get Data for Input Record from Session Data ***
		
		if (this.getType() != 507) {
			// The bytes are kept per page name. A null means no input record was stored, and the
			// bean is left unchanged.
			byte[] ba = getJsfInterfaceObject().getSessionData().getInputPageRecord(getName());
			if(ba != null) {
				((EGLPageBean)this).setBytes(ba, 3);
			}
		}
	}
    //end of method onPageLoad
    
	/**
	 * Returns the type for this pageBean
	 * @return a type
	 */
	public int getType() {
		// onPageLoad compares against this value, so with this value it skips the input record
		// load.
		return 507;
	}
    //end of method getType
    
    /**
     * Returns the type for this EGLJsfPageBean.  Just used for trace output.
     * @return A string containing the type.
     */
     public String getTypeInString() {
        // Only used in trace output.
        return "EGLJsfPageBean"; //$NON-NLS-1$
     }
      //end of method getTypeInString
	
	/**
	 * Returns the object used by EGL to connect JSF pages to the EGL runtime
	 * and to contain state information.
	 * @return The EGLJsfInterfaceObject instance
	 */
	public EGLJsfInterfaceObject getJsfInterfaceObject(){
		// Read from the run unit field, so it reflects what eglOnPageLoad registered.
		return (EGLJsfInterfaceObject)super.sru.getJsfInterfaceObject();
	}
    //end of method getJsfInterfaceObject
	
    /**
     * Returns the session data of the current run unit.
     * @return The EGLJsfSessionData instance
     */
    private EGLJsfSessionData getEGLJsfSessionData() {
        // Read from the run unit, so it is null until eglOnPageLoad or a caller registers session
        // data.
        return (EGLJsfSessionData)getServerRunUnit().getJsfSessionData();
    }
    //end of method getEGLJsfSessionData
	
    /**
     * Method to clear a session attribute with the given key from the session
     * map
     * @param key The key to the attribute in the session desired map
     */

    public void clearSessionAttr(String key) {
        boolean tracing = appTrace.traceIsOn();
        if(tracing){
            appTrace.put("   --> clearSessionAttr:   Key( " + key + " ) "); //$NON-NLS-1$ //$NON-NLS-2$
        }
        Map sessionMap = getEGLJsfSessionData().getSessionMap();
        // Removing an absent key does nothing.
        sessionMap.remove(key);
        if(tracing){
            appTrace.put("   <-- clearSessionAttr:  "); //$NON-NLS-1$
        }
    }
    //end of method clearSessionAttr
    
    /**
     * Method to clear a request attribute with the given key from the request
     * map
     * @param key The key to the attribute in the request desired map
     */
	public void clearRequestAttr(String key) {
		boolean tracing = appTrace.traceIsOn();
            if(tracing){
                appTrace.put("   --> clearRequestAttr:   Key( " + key + " )"); //$NON-NLS-1$ //$NON-NLS-2$
            }
            // Removing an absent key does nothing.
            Map requestMap = getEGLJsfSessionData().getRequestMap();
            requestMap.remove(key);
            if(tracing){
                appTrace.put("   <-- clearRequestAttr:  "); //$NON-NLS-1$
            }
            
	}
	//end of method clearRequestAttr
	
	/**
	 * Method to store an EGL data item in the session map. Uses
	 * getJavaTypeObjectForItem method to create the Java type.
	 * @param key The key to the attribute in the session desired map
	 * @param value the EGL Data Item to be stored
	 * @param index the index of the item
	 * @throws VGJException if there is an error
	 */
	public void setSessionAttr(String key, VGJDataItem value, int index) throws VGJException {	
		boolean tracing = appTrace.traceIsOn();        
            if(tracing){
                appTrace.put("   --> setSessionAttr:   Key( " + key + " )   " //$NON-NLS-1$ //$NON-NLS-2$
                                                          + " Item( " + value.getName() + "." + index + " )"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		try {
			// The item is converted at call time, so later changes to the item do not affect the
			// stored value.
			Object o = getJavaTypeObjectForItem(value,index);
                        Map sessionMap = getEGLJsfSessionData().getSessionMap();
                        sessionMap.put(key,o);
		} catch (Exception e) {
			String errnum = "EGL0651E"; //$NON-NLS-1$
			String emsg = e instanceof VGJException
				? "" //$NON-NLS-1$
				: e.getClass().getName() + ": "; //$NON-NLS-1$
			emsg += e.getMessage();
			throw new EGLSessionException(this, errnum, new Object[] {"Set", key, emsg}); //$NON-NLS-1$
		}
		if (tracing){
			appTrace.put("   <-- setSessionAttr:  "); //$NON-NLS-1$
		}
		return;
	} 
	//end of method setSessionAttr(String, VGJDataItem, int)
	
	/**
	 * Method to store an EGL record (VGJRecord type) in the session map as a
	 * record bean created from the record.
     * @param key The key to the attribute in the session desired map
	 * @param record the EGL record to be stored
	 * @throws VGJException if there is an error
	 */
	public void setSessionAttr(String key, VGJRecord record) throws VGJException {		
		boolean tracing = appTrace.traceIsOn();        
            if(tracing){
                appTrace.put("   --> setSessionAttr:   Key( " + key + " )   " //$NON-NLS-1$ //$NON-NLS-2$
                                                          + " Recd( " + record.getName() +" )"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        try {
            //create a record bean from the record
            EGLRecordBeanInterface recordBean = 
				(EGLRecordBeanInterface)createRecdBeanFromRecd(record);

			// A null bean stores nothing and keeps any earlier value under the key.
			if (recordBean != null) {
//                store the bean on the session
				Map sessionMap = getEGLJsfSessionData().getSessionMap();
				sessionMap.put(key,recordBean);
            }
        } catch (Exception e) {
            String errnum = "EGL0651E"; //$NON-NLS-1$
            String emsg = e instanceof VGJException
                ? "" //$NON-NLS-1$
                : e.getClass().getName() + ": "; //$NON-NLS-1$
            emsg += e.getMessage();
            throw new EGLSessionException(this, errnum, new Object[] {"Set", key, emsg}); //$NON-NLS-1$
        }
		if (tracing){
			appTrace.put("   <-- setSessionAttr:  "); //$NON-NLS-1$
		}
		return;
	} 
	//end of method setSessionAttr(String, VGJRecord)
	
    /**
     * Method to store a string in the session map.
     * @param key The key to the attribute in the session desired map
     * @param str The string to set
     * @throws VGJException if there is an error
     */
    public void setSessionAttr(String key, String str) throws VGJException {
		boolean tracing = appTrace.traceIsOn();        
            if(tracing){
                appTrace.put("   --> setSessionAttr:   Key( " + key + " )   " //$NON-NLS-1$ //$NON-NLS-2$
                                                          + " Value( " + str +" )"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        try {
            // The string replaces any earlier value under the key.
            Map sessionMap = getEGLJsfSessionData().getSessionMap();
            sessionMap.put(key,str);
        } catch (Exception e) {
            String errnum = "EGL0651E"; //$NON-NLS-1$
            String emsg = e instanceof VGJException
                ? "" //$NON-NLS-1$
                : e.getClass().getName() + ": "; //$NON-NLS-1$
            emsg += e.getMessage();
            throw new EGLSessionException(this, errnum, new Object[] {"Set", key, emsg}); //$NON-NLS-1$
        }
        if (tracing){
            appTrace.put("   <-- setSessionAttr:  "); //$NON-NLS-1$
        }
        return;
        
    } 
    //end of method setSessionAttr(String, String)
	
	/**
	 * Method to obtain an attribute (EGL) from the session map and store in
	 * an EGL data item. Uses setItemFromJavaTypeObject method to set the value.
	 * @param key The key to the attribute in the session desired map
	 * @param dataItem the EGL Data Item to set attribute value
	 * @throws VGJException if there is an error
	 */
	public void getSessionAttr(String key, VGJDataItem dataItem, int index) throws VGJException {
		boolean tracing = appTrace.traceIsOn();
             
	            if(tracing){
	                appTrace.put("   --> getSessionAttr:   Key( " + key + " )   "  //$NON-NLS-1$ //$NON-NLS-2$
	                										 + " Item( " + dataItem.getName() +"."+index + " )"); //$NON-NLS-1$ //$NON-NLS-2$
	            }

	    Object o = null;
		try {
			Map sessionMap = getEGLJsfSessionData().getSessionMap();
			
            o = sessionMap.get(key);
            // A missing key leaves the item unchanged. A stored String is assigned without
            // conversion.
            if (o != null) {
                setItemFromJavaTypeObject(dataItem, index, o, false);
            }
        
        } catch (Exception e) {
            String errnum = "EGL0651E"; //$NON-NLS-1$
            String emsg = e instanceof VGJException
                ? "" //$NON-NLS-1$
                : e.getClass().getName() + ": "; //$NON-NLS-1$
            emsg += e.getMessage();
            throw new EGLSessionException(this, errnum, new Object[] {"Get", key, emsg}); //$NON-NLS-1$
        } 
        if(tracing){
            String msg = (o == null) 
                         ? " *NotFound*"  //$NON-NLS-1$
                         : " *Found*"; //$NON-NLS-1$
            appTrace.put("   <-- getSessionAttr:  " + msg); //$NON-NLS-1$
        }
		
        return;
		
	} 
	//end of method getSessionAttr(String, VGJDataItem, int)
    
    /**
	 * Method to obtain an attribute (EGL) from the session map and store in
	 * an EGL record (VGJRecord type). Uses setFromBytes method of the VGJRecord
	 * to set the value.
	 * @param key The key to the attribute in the session desired map
	 * @param record the EGL Data Item to receive the value
	 * @throws VGJException if there is an error
	 */
	public void getSessionAttr(String key, VGJRecord record) throws VGJException {
		boolean tracing = appTrace.traceIsOn();
	    byte [] ba = null;
	             
		if(tracing){
		    appTrace.put("   --> getSessionAttr:   Key( " + key + " )   "  //$NON-NLS-1$ //$NON-NLS-2$
		    												 + " Item( " + ((VGJItemContainer)record).getName() +" )"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		try {
			Map sessionMap = getEGLJsfSessionData().getSessionMap();
			
            // The stored value must implement EGLRecordBeanInterface. Any other object throws
            // ClassCastException, reported as EGL0651E.
            EGLRecordBeanInterface recordBean = 
            	(EGLRecordBeanInterface)sessionMap.get(key);
            if (recordBean != null) {
				// The same format argument 3 is used when the bean is built in
				// createRecdBeanFromRecd, so bytes written there read back here.
				ba = recordBean.getBytes(3, null);
				record.setFromBytes(ba, 3);
			}
        } catch (Exception e) {
            String errnum = "EGL0651E"; //$NON-NLS-1$
            String emsg = e instanceof VGJException
				? "" //$NON-NLS-1$
				: e.getClass().getName() + ": "; //$NON-NLS-1$
			emsg += e.getMessage();
			throw new EGLSessionException(this, errnum, new Object[] {"Get", key, emsg}); //$NON-NLS-1$
        } 
		
		if(tracing){
		    String msg = (ba == null) 
		                 ? " *NotFound*"  //$NON-NLS-1$
		                 : " *Found*"; //$NON-NLS-1$
		    appTrace.put("   <-- getSessionAttr:  " + msg); //$NON-NLS-1$
		}
		return;
		
	} 
	//end of method getSessionAttr(String, VGJRecord)
	
	/**
	 * Method to store an EGL data item in the request attribute map. Uses
	 * getJavaTypeObjectForItem method to create the Java type.
	 * @param key The key to the attribute in the request desired map
	 * @param item the EGL Data Item to be stored
	 * @param index the index of the item
	 * @throws VGJException if there is an error
	 */
	public void setRequestAttr(String key, VGJDataItem item, int index) 
		throws VGJException {
        boolean tracing = appTrace.traceIsOn();        
            if(tracing){
                appTrace.put("   --> setRequestAttr:   Key( " + key + " )   " //$NON-NLS-1$ //$NON-NLS-2$
                                                          + " Item( " + item.getName() + "." + index + " )"); //$NON-NLS-1$ //$NON-NLS-2$
            }
		
		try {
			Object o = getJavaTypeObjectForItem(item,index);
			Map requestMap = getEGLJsfSessionData().getRequestMap();
			requestMap.put(key,o);
		} catch (Exception e) {
			String errnum = "EGL0650E"; //$NON-NLS-1$
			String emsg = e instanceof VGJException
				? "" //$NON-NLS-1$
				: e.getClass().getName() + ": "; //$NON-NLS-1$
			emsg += e.getMessage();
			throw new EGLRequestException(this, errnum, new Object[] {"Set", key, emsg}); //$NON-NLS-1$
		}
		if (tracing){
			appTrace.put("   <-- setRequestAttr "); //$NON-NLS-1$
		}
		return;
	} 
	//end of method setRequestAttr(String, VGJDataItem, int)
    
	/**
	 * Method to set an attribute in the Request Attribute map with the given key.
	 * @param key The key to the attribute in the request desired map
	 * @param value the String to set
	 * @throws VGJException if there is an error
	 */
	public void setRequestAttr(String key, String value) 
		throws VGJException {
            boolean tracing = appTrace.traceIsOn();        
            if(tracing){
                appTrace.put("   --> setRequestAttr:   Key( " + key + " )   " //$NON-NLS-1$ //$NON-NLS-2$
                                                      + " Value( " + value +" )"); //$NON-NLS-1$ //$NON-NLS-2$
            }
            try {
    			Map requestMap = getEGLJsfSessionData().getRequestMap();
    			requestMap.put(key,value);
            } catch (Exception e) {
                String errnum = "EGL0651E"; //$NON-NLS-1$
                String emsg = e instanceof VGJException
                    ? "" //$NON-NLS-1$
                    : e.getClass().getName() + ": "; //$NON-NLS-1$
                emsg += e.getMessage();
                throw new EGLRequestException(this, errnum, new Object[] {"Set", key, emsg}); //$NON-NLS-1$
            }
            if (tracing){
                appTrace.put("   <-- setRequestAttr:  "); //$NON-NLS-1$
            }          
            return;
        } 
    //end of method setRequestAttr(String, String)
	
    
	/**
	 * Method to store an EGL record in the request attribute map as a record
	 * bean created from the EGL Record argument.
	 * @param key The key to the attribute in request desired map
	 * @param record the EGL record to set
	 * @throws VGJException if there is an error
	 */
	public void setRequestAttr(String key, VGJRecord record) 
		throws VGJException {
            boolean tracing = appTrace.traceIsOn();        
            if(tracing){
                appTrace.put("   --> setRequestAttr:   Key( " + key + " )   " //$NON-NLS-1$ //$NON-NLS-2$
                                                          + " Recd( " + ((VGJItemContainer)record).getName() +" )"); //$NON-NLS-1$ //$NON-NLS-2$
            }
            try {
                Object recordBean = createRecdBeanFromRecd(record);
                Map requestMap = getEGLJsfSessionData().getRequestMap();
                requestMap.put(key,recordBean);
            } catch (Exception e) {
                String errnum = "EGL0650E"; //$NON-NLS-1$
                String emsg = e instanceof VGJException
                    ? "" //$NON-NLS-1$
                    : e.getClass().getName() + ": "; //$NON-NLS-1$
                emsg += e.getMessage();
                throw new EGLRequestException(this, errnum, new Object[] {"Set", key, emsg}); //$NON-NLS-1$
            }
            if (tracing){
                appTrace.put("   <-- setRequestAttr "); //$NON-NLS-1$
            }
            return;
        } 
    //end of method setRequestAttr(String, VGJRecord)
    
	/**
	 * Method to obtain an attribute (EGL) from the request attribute map and 
	 * store in an EGL data item. Uses setItemFromJavaTypeObject method to set
	 * the value.
	 * @param key The key to the attribute in the request desired map
	 * @param dataItem the EGL Data Item to set attribute value
     * @param index the index for the data item
	 * @throws VGJException if there is an error
	 */
	public void getRequestAttr(String key, VGJDataItem dataItem, int index) 
		throws VGJException {
		boolean tracing = appTrace.traceIsOn();
            
            if(tracing){
                appTrace.put("   --> getRequest:   Key( " + key + " )   "  //$NON-NLS-1$ //$NON-NLS-2$
                								     + " Item( " + dataItem.getName() +"."+index + " )"); //$NON-NLS-1$ //$NON-NLS-2$
            }

        Object o = null;
        try {
            Map requestMap = getEGLJsfSessionData().getRequestMap();
			
            o = requestMap.get(key);
            // A missing key leaves the item unchanged. A stored String is assigned without
            // conversion.
            if (o != null) {
                setItemFromJavaTypeObject(dataItem, index, o, false);
            }
        
        } catch (Exception e) {
            String errnum = "EGL0650E"; //$NON-NLS-1$
            String emsg = e instanceof VGJException
                ? "" //$NON-NLS-1$
                : e.getClass().getName() + ": "; //$NON-NLS-1$
            emsg += e.getMessage();
            throw new EGLRequestException(this, errnum, new Object[] {"Get", key, emsg}); //$NON-NLS-1$
        } 
       if(tracing){
            String msg = (o == null) 
                         ? " *NotFound*"  //$NON-NLS-1$
                         : " *Found*"; //$NON-NLS-1$
            appTrace.put("   <-- getRequest  " ); //$NON-NLS-1$
        }
		
		return;
		
	} 
	//end of method getRequestAttr(String, VGJDataItem, int)
	
    /**
	 * Method to obtain an attribute (EGL) from the request Map and store in
	 * an EGL record (VGJRecord type). Uses setFromBytes method of the VGJRecord
	 * to set the value.
	 * @param key The key to the attribute in the request desired map
	 * @param record the EGL Record to receive the value
	 * @throws VGJException if there is an error
	 */
	public void getRequestAttr(String key, VGJRecord record) throws VGJException {		
		boolean tracing = appTrace.traceIsOn();             
		if(tracing){
		    appTrace.put("   --> getRequest:   Key( " + key + " )   "  //$NON-NLS-1$ //$NON-NLS-2$
		    												 + " Recd( " + ((VGJItemContainer)record).getName() +" )"); //$NON-NLS-1$ //$NON-NLS-2$
		}

        EGLRecordBeanInterface recordBean = null;
		try {
			Map requestMap = getEGLJsfSessionData().getRequestMap();
			
            // A missing key leaves the record unchanged. Another object type is reported as
            // EGL0650E.
            recordBean = (EGLRecordBeanInterface)requestMap.get(key);
            if (recordBean != null) {
			    record.setFromBytes(recordBean.getBytes(3, null), 3);
			}
        } catch (Exception e) {
            String errnum = "EGL0650E"; //$NON-NLS-1$
            String emsg = e instanceof VGJException
                ? "" //$NON-NLS-1$
                : e.getClass().getName() + ": "; //$NON-NLS-1$
            emsg += e.getMessage();
            throw new EGLRequestException(this, errnum, new Object[] {"Get", key, emsg}); //$NON-NLS-1$
        } 
		
		if(tracing){
		    String msg = (recordBean == null) 
		                 ? " *NotFound*"  //$NON-NLS-1$
		                 : " *Found*"; //$NON-NLS-1$
		    appTrace.put("   <-- getRequest  "); //$NON-NLS-1$
		}
		return;
		
	} 
	//end of method getRequestAttr(String, VGJRecord)
	
	/**
	 * Method to obtain an attribute (EGL) from the session map and obtain
	 * an EGL data item array stored in Session. Uses setItemFromJavaTypeObject
     * method to set the array values.
	 * @param key The key to the attribute in the session desired map
	 * @param item the EGL dataItem to receive the value
	 * @throws VGJException if there is an error
	 */
	public void getSessionAttr(String key, VGJDataItem item) throws VGJException {
		boolean tracing = appTrace.traceIsOn();
		boolean found = false;
		//get the size of the array of data items
		int arrSize = item.getOccurs();
		
		if(tracing){
			appTrace.put("   --> getSessionAttr:   Key( " //$NON-NLS-1$
				+ key + " )   " //$NON-NLS-1$
				+ " Item( " //$NON-NLS-1$
				+ item.getName()
				+ "[1.."  //$NON-NLS-1$
				+ arrSize
				+ "]"); //$NON-NLS-1$
		}

        try {
			Map sessionMap = getEGLJsfSessionData().getSessionMap();
            ArrayList list = (ArrayList)sessionMap.get(key);
            
            // A missing or empty list leaves the item unchanged and is traced as not found.
            if (list != null && !list.isEmpty()) {
            	//get the size of the session array
            	int reqArrSize = list.size();
            	//test to see if the arrays are the same size
            	if(reqArrSize != arrSize){
					Object[] args = {
						Integer.toString(reqArrSize),
						Integer.toString(arrSize)};
					throw new EGLStaticArraySizeMisMatchException(
						this,
						"EGL0656E",   //$NON-NLS-1$
						args);
            	}
                found = true;
                // Stored element i goes to occurrence i, counting from 0.
                for(int i = 0; i < arrSize; i++){
                    setItemFromJavaTypeObject(item, i, list.get(i), false);
                }
			}
			
        } 
        catch (Exception e) {
            String errnum = "EGL0651E"; //$NON-NLS-1$
            String emsg = e instanceof VGJException
                ? "" //$NON-NLS-1$
                : e.getClass().getName() + ": "; //$NON-NLS-1$
            emsg += e.getMessage();
            throw new EGLSessionException(this, errnum, new Object[] {"Get", key, emsg}); //$NON-NLS-1$
        } 
        if(tracing){
            String msg = found 
                         ? " *Found*"  //$NON-NLS-1$
                         : " *NotFound*";//$NON-NLS-1$
            appTrace.put("   <-- getSessionAttr:  " + msg); //$NON-NLS-1$
        }
		
		return;
		
	} 
	//end of method getSessionAttr(String, VGJDataItem)
	
    /**
	 * Method to obtain an attribute (EGL) from the request attribute map and
     * store in an EGL data item array.  Uses setItemFromJavaTypeObject method
     * to set the array elements.
 	 * @param key The key to the attribute in the request desired map
	 * @param item the EGL Data Item to set attribute value.
 	 * @throws VGJException if there is an error
	 */
	public void getRequestAttr(String key, VGJDataItem item) 
		throws VGJException {
		boolean tracing = appTrace.traceIsOn();
		boolean found  = false;
		//get the size of the dataitem[] param
		int arrSize = item.getOccurs();
		
		if(tracing){
			appTrace.put("   --> getRequestAttr:   Key( " //$NON-NLS-1$
				+ key + " )   " //$NON-NLS-1$
				+ " Item( " //$NON-NLS-1$
				+ item.getName()
				+ "[1.."  //$NON-NLS-1$
				+ arrSize
				+ "]"); //$NON-NLS-1$
		}
		
		try {
			//get the attribute from the request array
			Map requestMap = getEGLJsfSessionData().getRequestMap();
			ArrayList list = (ArrayList) requestMap.get(key);
			
			// A missing or empty list leaves the item unchanged. A size mismatch throws EGL0656E
			// before any element is set.
			if(list != null && !list.isEmpty()){
				//get the size of the request array
				int reqArrSize = list.size();
				//test to see if the arrays are the same size
				if(reqArrSize != arrSize){
					Object[] args = {
						Integer.toString(reqArrSize),
						Integer.toString(arrSize)};
					throw new EGLStaticArraySizeMisMatchException(
						this,
						"EGL0656E",   //$NON-NLS-1$
						args);
				}
				//put the items into the request data item array
				for(int i = 0; i < arrSize; i++){
					setItemFromJavaTypeObject(item, i, list.get(i), false);
				}
				found = true;
			}
		} catch (Exception e) {
			String errnum = "EGL0651E"; //$NON-NLS-1$
			String emsg = e instanceof VGJException
				? "" //$NON-NLS-1$
				: e.getClass().getName() + ": "; //$NON-NLS-1$
			emsg += e.getMessage();
			throw new EGLRequestException(this, errnum,
				new Object[] {"Get", key, emsg}); //$NON-NLS-1$
		}
		if(tracing){
			String msg = found
				? " *Found*"  //$NON-NLS-1$
				: " *NotFound*";  //$NON-NLS-1$
			appTrace.put("   <-- getRequestAttr:  " + msg);  //$NON-NLS-1$
		}
		return;
	} 
	//end of method getRequestAttr(String, VGJDataItem)
	
    /**
	 * Method to store an EGL dataItem array in the Session Map with the 
	 * specified "key".
	 * @param key The key to the attribute in the session desired map
	 * @param item the EGL Data Item to be set.
	 * @throws VGJException if there is an error
	 */
	public void setSessionAttr(String key, VGJDataItem item) throws VGJException {
		boolean tracing = appTrace.traceIsOn();
		boolean found   = false;
		int arrSize = item.getOccurs();
		
            if(tracing){

                appTrace.put("   --> setSessionAttr:   Key( " + key + " )   "  //$NON-NLS-1$ //$NON-NLS-2$
                                                          + " Item( " + item.getName()+ "[1.."
                                                          + arrSize + "]"); //$NON-NLS-1$ //$NON-NLS-2$
            }

        try {
            Map sessionMap = getEGLJsfSessionData().getSessionMap();
            // The list holds one Java object per occurrence, in order from 0, as the static-array
            // getters expect.
            ArrayList list = new ArrayList();
            Object o = null;
            //for each item in the item array
			for (int i = 0; i < arrSize; i++) {
            	//get the java type object
            	o = getJavaTypeObjectForItem(item, i);   
            	//add the object to the array
            	list.add(i, o);
            }
            //add the object to the session data session map.
			sessionMap.put(key, list);
			found = true;
        } 
        catch (Exception e) {
            String errnum = "EGL0651E"; //$NON-NLS-1$
            String emsg = e instanceof VGJException
                ? "" //$NON-NLS-1$
                : e.getClass().getName() + ": "; //$NON-NLS-1$
            emsg += e.getMessage();
            throw new EGLSessionException(this, errnum, new Object[] {"Get", key, emsg}); //$NON-NLS-1$
        } 
        if(tracing){
            String msg = found 
                         ? " *Found*"  //$NON-NLS-1$
                         : " *NotFound*";//$NON-NLS-1$
            appTrace.put("   <-- getSessionAttr:  " + msg); //$NON-NLS-1$
        }
		
        return;
		
	} 
	//end of method setSessionAttr(String, VGJDataItem)
	
	/**
	 * Method to store an EGL dataItem array in the Request Map with the
	 * specified "key".
	 * @param key The key to the attribute in the Request desired map
	 * @param item the EGL Data Item to be set.
	 * @throws VGJException if there is an error
	 */
	public void setRequestAttr(String key, VGJDataItem item) throws VGJException {
		boolean tracing = appTrace.traceIsOn();
		boolean found   = false;
		int arrSize = item.getOccurs();
		
            if(tracing){

                appTrace.put("   --> setRequestAttr:   Key( " + key + " )   "  //$NON-NLS-1$ //$NON-NLS-2$
                										  + " Item( " + item.getName()+ "[1.."
                										  + arrSize + "]"); //$NON-NLS-1$ //$NON-NLS-2$
            }

        try {
            // The list is built fully before it is put, so a conversion failure leaves the request
            // map untouched.
            ArrayList list = new ArrayList();
            Object o = null;
            //for each item in the item array
			for (int i = 0; i < arrSize; i++) {
            	//get the java type object
            	o = getJavaTypeObjectForItem(item, i);
            	//add the object to the array
            	list.add(i, o);
            }
            //add the object to the session data request map.
			Map requestMap = getEGLJsfSessionData().getRequestMap();
            requestMap.put(key, list);
            found = true;
        } 
        catch (Exception e) {
            String errnum = "EGL0650E"; //$NON-NLS-1$
            String emsg = e instanceof VGJException
                ? "" //$NON-NLS-1$
                : e.getClass().getName() + ": "; //$NON-NLS-1$
            emsg += e.getMessage();
            throw new EGLRequestException(this, errnum, new Object[] {"Get", key, emsg}); //$NON-NLS-1$
        } 
        if(tracing){
            String msg = found 
                         ? " *Found*"  //$NON-NLS-1$
                         : " *NotFound*";//$NON-NLS-1$
            appTrace.put("   <-- setSessionAttr:  " + msg); //$NON-NLS-1$
        }
		
        return;
		
	} 
	//end of method setRequestAttr(String, VGJDataItem)
	
	
	/**
	 * Method to obtain an attribute (EGL) record array from the session
	 * and store in an EGL array of EGL records(VGJRecord type). Uses 
	 * setFromBytes method of the VGJRecord
	 * to set the value.
	 * @param key The key to the attribute in the session desired map
	 * @param array the EGL VGJDynamicArray to receive the VGJRecords 
	 * @param expectedSize Initial size of the Dynamic array.
	 * @throws VGJException if there is an error
	 */
	public void getSessionAttr(String key, VGJDynamicArray array, int expectedSize) 
		throws VGJException {
		boolean tracing = appTrace.traceIsOn();
		boolean found   = false;
		
            	if(tracing){
                	appTrace.put("   --> getSessionAttr:   Key( " //$NON-NLS-1$
                             + key + " )  "   //$NON-NLS-1$
                             + "size=" //$NON-NLS-1$
                             + expectedSize);
            }

	    ArrayList list = null;
		try {
			Map sessionMap = getEGLJsfSessionData().getSessionMap();
			list = (ArrayList)sessionMap.get(key);
            // found is set as soon as the key holds a list, even when the list is empty and
            // nothing is copied.
            if (list != null) {
            	found = true;
            	//get the size of the array list that came from the session
            	int arrSize = list.size();
            	//a static size was given
				if(expectedSize > 0){
                    //check to see if the array sizes match up
                    if(expectedSize != arrSize){
						Object[] args = {
							Integer.toString(arrSize),
							Integer.toString(expectedSize)};
						throw new EGLStaticArraySizeMisMatchException(
							this,
							"EGL0656E",   //$NON-NLS-1$
							args);
                    }
                    // With a positive expectedSize, records are updated in place, so the array
                    // must already hold expectedSize elements. The stored list must hold record
                    // beans.
                    for(int i = 0; i < arrSize; i++){
                        EGLRecordBeanInterface recordBean = 
                        (EGLRecordBeanInterface)list.get(i);
                        ((VGJRecord)array.get(i))
                           .setFromBytes( (recordBean).getBytes(3, null),
                          3);
                    }
                    
                }
                //no static size, the session array list is not empty
                else if(arrSize > 0){
                    //clear out the the EGLDynamicArray
                    array.clear();
                    //check to see whether the data is eglRecord bean array
                    //or dataItem array in the session Map
					Object test = list.get(0);
                    //if the test == eglRecordBeanInterface, this
                    //indicates that the arrayList contains Records beans
                    if(test instanceof EGLRecordBeanInterface){
                        //now repopulate the DynamicArray from the
                        //array list from the session
                        for(int i = 0; i < arrSize; i++){
                            // Without a static size, the array is cleared and rebuilt. The first
                            // stored element decides whether all elements are record beans or data
                            // item values.
                            EGLRecordBeanInterface recordBean = 
                            (EGLRecordBeanInterface)list.get(i);
                            VGJRecord recd = (VGJRecord) array.makeNewElement();
							//set the recd with bytes from the record bean
							recd.setFromBytes(recordBean.getBytes(3, null), 
                                    			3);
                            //add the record to the dynarray
                            array.add(i, recd);         
                        }
                    }
                    //here the data for the array must be a dataitem
                    else{
                        for(int i = 0; i < arrSize; i++){
                            Object item = list.get(i);
                            // Each data item value is rebuilt through its toString into index 0 of
                            // a new element.
                            VGJDataItem vitem = (VGJDataItem)array.makeNewElement();
							//get the Java object type from the ArrayList and set it
                            //into a VGJDataItem
							vitem.assign(0, item.toString());
							//add item to the EGLarray
                            array.add(i, vitem);
                        }
                    }
                }
            }
        } catch (Exception e) {
            String errnum = "EGL0651E"; //$NON-NLS-1$
            String emsg = e instanceof VGJException
				? "" //$NON-NLS-1$
				: e.getClass().getName() + ": "; //$NON-NLS-1$
			emsg += e.getMessage();
			throw new EGLSessionException(this, errnum, new Object[] {"Get", key, emsg}); //$NON-NLS-1$
        } 
		
		if(tracing){
		    String msg = found 
		                 ? " *Found*"  //$NON-NLS-1$
		                 : " *NotFound*"; //$NON-NLS-1$
		    appTrace.put("   <-- getSessionAttr:  " + msg); //$NON-NLS-1$
		}
		return;
		
	} 
	//end method getSessionAttr(String, VGJDynamicArray, int)
	
	/**
	 * Method to obtain an attribute (EGL) record array from the request
	 * and store in an EGL array of EGL records (VGJRecord type). Uses 
	 * setFromBytes method of the VGJRecord
	 * to set the value.
	 * @param key The key to the attribute in the request desired map
	 * @param array the EGL VGJDynamicArray to receive the VGJRecords 
	 * @param expectedSize the initial size of the array to be used for comparison
	 * @throws VGJException if there is an error
	 */
	public void getRequestAttr(String key, VGJDynamicArray array, int expectedSize) 
		throws VGJException {
		boolean tracing = appTrace.traceIsOn();
		boolean found   = false;
		
            	if(tracing){
                	appTrace.put("   --> getRequestAttr:   Key( " //$NON-NLS-1$
                             + key + " )  "   //$NON-NLS-1$
                             + "size=" //$NON-NLS-1$
                             + expectedSize);
            }

	    ArrayList list = null;
		try {
			Map requestMap = getEGLJsfSessionData().getRequestMap();
			list = (ArrayList)requestMap.get(key);
            if (list != null) {
                found = true;
            	//get the size of the array list that came from the request
            	int arrSize = list.size();
            	//a static size was given
				if(expectedSize > 0){
                    //check to see if the array sizes match up
                    if(expectedSize != arrSize){
						Object[] args = {
							Integer.toString(arrSize),
							Integer.toString(expectedSize)};
						throw new EGLStaticArraySizeMisMatchException(
							this,
							"EGL0656E",   //$NON-NLS-1$
							args);
                    }
                    // Same rules as getSessionAttr(String, VGJDynamicArray, int), read from the
                    // request map.
                    for(int i = 0; i < arrSize; i++){
                        EGLRecordBeanInterface recordBean = 
                        (EGLRecordBeanInterface)list.get(i);
                        ((VGJRecord)array.get(i))
                           .setFromBytes( (recordBean).getBytes(3, null),
                          3);
					}
					found = true;
				}
                //no static size, the request array list is not empty
                else if(arrSize > 0){
                    //clear out the the EGLDynamicArray
                    array.clear();
                    //check to see whether the data is eglRecord bean array
                    //or dataItem array in the request Map
					Object test = list.get(0);
                    //if the test == eglRecordBeanInterface, this
                    //indicates that the arrayList contains Records beans
                    if(test instanceof EGLRecordBeanInterface){
                        //now repopulate the DynamicArray from the
                        //array list from the request
                        for(int i = 0; i < arrSize; i++){
                            EGLRecordBeanInterface recordBean = 
                            (EGLRecordBeanInterface)list.get(i);
                            VGJRecord recd = (VGJRecord) array.makeNewElement();
							//set the recd with bytes from the record bean
							recd.setFromBytes(recordBean.getBytes(3, null), 
                                    			3);
                            //add the record to the dynarray
                            array.add(i, recd);         
                        }
                    }
                    //here the data for the array must be a dataitem
                    else{
                        for(int i = 0; i < arrSize; i++){
                            Object item = list.get(i);
                            VGJDataItem vitem = (VGJDataItem)array.makeNewElement();
							//get the Java object type from the ArrayList and set it
                            //into a VGJDataItem
							vitem.assign(0, item.toString());
							//add item to the EGLarray
                            array.add(i, vitem);
                        }
                    }
                    found = true;
                }
            }
        } catch (Exception e) {
            String errnum = "EGL0650E"; //$NON-NLS-1$
            String emsg = e instanceof VGJException
				? "" //$NON-NLS-1$
				: e.getClass().getName() + ": "; //$NON-NLS-1$
			emsg += e.getMessage();
			throw new EGLRequestException(this, errnum, new Object[] {"Get", key, emsg}); //$NON-NLS-1$
        } 
		
		if(tracing){
		    String msg = found 
		                 ? " *Found*"  //$NON-NLS-1$
		                 : " *NotFound*"; //$NON-NLS-1$
		    appTrace.put("   <-- getRequestAttr:  " + msg); //$NON-NLS-1$
		}
		return;
		
	} 
	//end method getRequestAttr(String, VGJDynamicArray, int)
	
	/**
	 * Method to store an EGL dynamic array in the session map as a list of
	 * record beans or a list of Java objects for data items.
	 * @param key The key to the attribute in the Session desired map
	 * @param arr the EGL Record Array to be set.
	 * @throws VGJException if there is an error
	 */
	public void setSessionAttr(String key, VGJDynamicArray arr) throws VGJException {
		boolean tracing = appTrace.traceIsOn();
		boolean found   = false;
		
            if(tracing){

                appTrace.put("   --> setSessionAttr:   Key( " + key + " )  " //$NON-NLS-1$ //$NON-NLS-2$
                									+ "Value( " + "VGJDynamicArray" + " ) ");  //$NON-NLS-1$ //$NON-NLS-2$

            }

        try {
            Map sessionMap = getEGLJsfSessionData().getSessionMap();
			//just get the size of the array
			int arrSize = arr.size();
          // An empty array stores nothing, and any earlier value under the key is kept.
          if (arrSize > 0){
            //array to store records or data items
            ArrayList list = new ArrayList();
			boolean dataArr = false;

            //get the first object from the array
			Object test = arr.get(0);
			
			// The first element decides how the whole array is stored. Mixed arrays fail with
			// ClassCastException, reported as EGL0651E.
			if(test instanceof VGJDataItem){
				dataArr = true;
			}

            //if it is not an instance of VGJrecord just add it to the arraylist
			if(dataArr){
                  for(int i = 0; i < arrSize; i++){
                     VGJDataItem item = (VGJDataItem) arr.get(i);
                    // Each element of a dynamic array is its own item, so index 0 is read from
                    // each.
                    Object o = getJavaTypeObjectForItem(item, 0);
				    
				    //add the Java object type to the array list
                    list.add(o);
                }
            }
			else{
				EGLRecordBeanInterface record = null;
				//if it is a VGJRecord then create the EGLRecordBean from
				//the record
		        for(int i = 0; i < arrSize; i++){
                    //get the record from the array
                    VGJRecord vrecord = (VGJRecord) arr.get(i);
                    //now get the bytes from the record and store it in the
                    //record bean
					record = 
					(EGLRecordBeanInterface)createRecdBeanFromRecd(vrecord);
                    //Now add the record to the list
                    if (record != null) {
						    // A null bean is left out, so the stored list can be shorter than the
						    // array.
						    list.add(record);
                    }
                }
            }
            
            // then put the array of records in the store
            sessionMap.put(key,list);
            found = true;
          }
        } 
        catch (Exception e) {
            String errnum = "EGL0651E"; //$NON-NLS-1$
            String emsg = e instanceof VGJException
                ? "" //$NON-NLS-1$
                : e.getClass().getName() + ": "; //$NON-NLS-1$
            emsg += e.getMessage();
			throw new EGLSessionException(this, errnum, new Object[] {"Set", key, emsg}); //$NON-NLS-1$
        } 
        if(tracing){
            String msg = found 
                    ? "Found"  //$NON-NLS-1$
                    : "NotFound";//$NON-NLS-1$
            appTrace.put("   <-- setSessionAttr:  " + msg); //$NON-NLS-1$
        }
		
        return;
		
	} 
	//end method setSessionAttr(String, VGJDynamicArray)
	
	/**
	 * Method to store an EGL record array in the request map as a list of
	 * EGLRecordBean OR
	 * a list of datItems
	 * @param key The key to the attribute in the Request desired map
	 * @param arr the EGL Record Array to be set.
	 * @throws VGJException if there is an error
	 */
	public void setRequestAttr(String key, VGJDynamicArray arr) throws VGJException {		
		boolean tracing = appTrace.traceIsOn();
		boolean found   = false;
            if(tracing){
                appTrace.put("   --> setRequestAttr:   Key( " + key + " )  " //$NON-NLS-1$ //$NON-NLS-2$
                										+ "Value( " + "VGJDynamicArray" + " ) ");  //$NON-NLS-1$ //$NON-NLS-2$
            }

       try {
			//get the size of the array
			int arrSize = arr.size();
                
            // An empty array stores nothing, and any earlier value under the key is kept.
            if (arrSize > 0){
            	//get the first object from the array
			    Object test = arr.get(0);
            	ArrayList list = new ArrayList();
				boolean dataArr = false;
				
				if(test instanceof VGJDataItem){
					dataArr = true;
				}

				EGLRecordBeanInterface record = null;
                //if it is a VGJRecord then create the EGLRecordBean from
                //the VGJRecord
                for(int i = 0; i < arrSize; i++){

					// The kind of the first element is applied to every element.
					if(dataArr){
                      VGJDataItem item = (VGJDataItem) arr.get(i);
                      Object o = getJavaTypeObjectForItem(item, 0);
					  //add the Java object type to the array list
                      list.add(o);
					}
					else {
                       //get the record from the array
                        VGJRecord vrecord = (VGJRecord) arr.get(i);
                        //now get the bytes from the record and store it in the
                        //EGLRecordBean
					    record = 
					      (EGLRecordBeanInterface)createRecdBeanFromRecd(vrecord);
                        //Now add the record bean to the list
                        if (record != null) {
							list.add(record);
                        }
					}
                }
                
                // then put the array of records in the store
				Map requestMap = getEGLJsfSessionData().getRequestMap();
                requestMap.put(key,list);
                found = true;
            } 
        }catch (Exception e) {
            String errnum = "EGL0650E"; //$NON-NLS-1$
            String emsg = e instanceof VGJException
                ? "" //$NON-NLS-1$
                : e.getClass().getName() + ": "; //$NON-NLS-1$
            emsg += e.getMessage();
            throw new EGLRequestException(this, errnum, new Object[] {"Set", key, emsg}); //$NON-NLS-1$
        } 
        if(tracing){
            String msg = found 
                    ? "Found"  //$NON-NLS-1$
                    : "NotFound";//$NON-NLS-1$
            appTrace.put("   <-- setRequestAttr:  " + msg); //$NON-NLS-1$
        }
		
        return;
		
	} 
	//End method setRequestAttr(String, VGJDynamicArray)
	
	/**
	 * Forwards to the given label.
	 * @param label The label to forward to
	 * @throws VGJException
	 */
	public void forwardLabel(String label) throws VGJException {
		// The label is treated as a page label, not a URL.
		forwardLabel(label, false);
	}
	//end of method forwardLabel(String)
	
	/**
	 * Forwards to the given label or URL.  Sets the forward on the session
	 * data and throws a VGJProgramTransfer.
	 * @param label The label or URL to forward to
	 * @param isUrl true if the label is a URL
	 * @throws VGJException
	 */
	public void forwardLabel(String label, boolean isUrl) throws VGJException {
		if(appTrace.traceIsOn()) {
			String kind = isUrl
				? "--> Forward To URL: " //$NON-NLS-1$
				: "--> Forward To Label: "; //$NON-NLS-1$
			appTrace.put("   " + kind + label); //$NON-NLS-1$
		}
		EGLJsfSessionData sessionData = 
			(EGLJsfSessionData)getServerRunUnit().getJsfSessionData();
		if (isUrl) {
			sessionData.setForward(5, label);
		}
		else {
			// Labels and URLs are recorded with different forward codes. pageActionExit compares
			// the session state with 5 to decide whether to call gotoURL, so the URL code here
			// must stay in step with that check.
			sessionData.setForward(3, label);
		}
		// This method never returns normally. Statements after a forwardLabel call in the caller
		// do not run.
		throw new VGJProgramTransfer(
		                             "FORWARD", //$NON-NLS-1$
		                             label, 
                                     null, 
                                     (EGLUIRecord)null, 
                                     null,
                                     true,
                                     3);
	}
	//end of method forwardLabel(String, boolean)
    
	/**
	 * Entry point for a simple show of a page.  Sets the forward name on the
	 * session data and throws a VGJProgramTransfer.
     * See the javadoc for 
     * {@link #show(String)} for more information.
	 * @param page The page being shown.
	 * @throws VGJException
	 */
	public void show(EGLPageProgram page) throws VGJException {
		//get the name of the page for the forward
		boolean tracing = appTrace.traceIsOn();
		String newPgName = page.getName();
		if(tracing) {
			appTrace.put("   --> simpleShow :  " +  newPgName); //$NON-NLS-1$
		}
		//set the forward and then throw the VGJProgramTransfer
		getJsfInterfaceObject().setForward(newPgName);
		// Only the target page's name is used. The passed instance itself is not kept.
		throw new VGJProgramTransfer(
		                             "FORWARD", //$NON-NLS-1$
		                             newPgName, 
                                     null, 
                                     (EGLUIRecord)null, 
                                     null,
                                     true,
                                     3);
	}
	//end of method show(EGLPageProgram)
    
	/**
	 * Entry point for a simple show of a page.  Sets the forward name on the
	 * session data and throws a VGJProgramTransfer.
     * @param pageName The name of the page being shown.
	 * @throws VGJException
	 */
	public void show(String pageName) throws VGJException {
		//get the name of the page for the forward
		if(appTrace.traceIsOn()) {
			appTrace.put("   --> simpleShow :  " +  pageName); //$NON-NLS-1$
		}
		//set the forward and then throw the VGJProgramTransfer
		getJsfInterfaceObject().setForward(pageName);
		// Unlike show(EGLPageProgram), which sends "FORWARD", this transfer is sent with "SHOW".
		throw new VGJProgramTransfer(
		                             "SHOW", //$NON-NLS-1$
		                             pageName, 
                                     null, 
                                     (EGLUIRecord)null, 
                                     null,
                                     true,
                                     3);
	}
	//end of method show(String)
    
	/**
	 * Creates an EGLPageBean for the given package and record name.
     * @param packageName The name of the package in which the bean resides
     * @param recordName The name of the record.
	 * @return the EGLPageBean object
	 * @throws VGJException
	 */
	protected EGLPageBean createPageBean(String packageName, String recordName) throws VGJException{
		// build the name of the class.
        String beanClassName = packageName + "." + recordName; //$NON-NLS-1$
		
        // Since we have the class name as a String we have to use
		// reflection to create an instance with the EGL classloader.
		try {
			// The page bean class must have a no-argument constructor and be reachable through
			// VGJUtil.classLoader. Any failure is reported as EGL0653E with the full class name.
			return (EGLPageBean) Class.forName(
				beanClassName,
				true,
				VGJUtil.classLoader ).getDeclaredConstructor(
									new Class[] {}).newInstance(
									new Object[] {});
			
		} catch (Exception e) {
			String errnum = "EGL0653E";  //$NON-NLS-1$
			String emsg = e instanceof VGJException
				? "" //$NON-NLS-1$
				: e.getClass().getName() + ": "; //$NON-NLS-1$
			emsg += e.getMessage();
			throw new EGLCreateFormBeanException(this, errnum, new Object[] {beanClassName, emsg});
		}
	}
	//end of method createPageBean
	
	/**
	 * The (EGL) handler for the command button for the page represented by
	 * this instance.  Looks to see if there was an exception.
	 * If not, the page returns the forward set on the session data.  If there
	 * has been an exception then the status text is placed on the request
	 * map and the EGL Status page is forwarded to the browser.
	 * @param ve An exception if there was one
	 * @return The outcome name (forward) placed in the session data.
	 */
	protected String pageActionExit(VGJException ve) {
		String value = "ok!"; //$NON-NLS-1$
		boolean tracing = appTrace.traceIsOn();
		if(tracing) {
			value = ve != null 
				? ve.getMessage()
				: "ok!"; //$NON-NLS-1$
			appTrace.put("   --> "+"pageActionExit  " + " status=" + value); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
        EGLJsfInterfaceObject jsfIntObj = getJsfInterfaceObject();
        EGLJsfSessionData sessionData = jsfIntObj.getSessionData();
        
	    // Error handling comes first. Any exception other than VGJProgramTransfer sends the user
	    // to the status page with the message on the request map. A VGJProgramTransfer is the
	    // normal way show and forwardLabel leave a page, so it takes the no-error path.
	    try {
	        //------------------- Got An Exception ----------------------------
	        // If there was an Exception other than a VGJProgramTransfer
	        if (ve != null && !(ve instanceof VGJProgramTransfer)) {
	        	//create the text for the status page 
	            String excText = 
	                "(" + getName() + ")  "  //$NON-NLS-1$ //$NON-NLS-2$
	                + ve.getMessage();
	            //place the text for reason on the request map
	            sessionData.getRequestMap().put(KEY_FOR_EGL_STATUS_TEXT, excText);
	            //now place the status page in as the return page
	            sessionData.setForward(3, 
	                                   EGL_STATUS_PAGE);
	            getServerRunUnit().endRunUnit(ve);
	        }
	        else {
	            //------------------- No Exception ----------------------------
				// If the forward (return page) IS NULL just 
	            // return and let the JSF framework handle the exit
	            if(sessionData.getForward() == null){
                    // With no outcome, JSF redisplays the current page. Any collected error
                    // entries are shown first.
                    if(jsfIntObj.hasError()){
						jsfIntObj.displayErrors();
	                }
	            }
    			// If the forward is not null and it is the URL type (5)
    			// then call the gotoURL code
				else if (sessionData.getSessionState() == 5) {
	                // The forward here is a URL, as set by forwardLabel(label, true).
	                jsfIntObj.gotoURL(sessionData.getForward());
	            }
                getServerRunUnit().endRunUnit();
	        }
	    }
	    //------------------- Error ----------------------------
	    catch(Exception e) {
	    	//create the text for the status page 
            String excText = 
                "(" + getName() + ")  "  //$NON-NLS-1$ //$NON-NLS-2$
                + e.getMessage();
            //place the text for reason on the request map
            sessionData.getRequestMap().put(KEY_FOR_EGL_STATUS_TEXT, excText);
            //now place the status page in as the return page
            sessionData.setForward(3, 
                                   EGL_STATUS_PAGE);
            // Failures inside the handler itself also go to the status page. The run unit is ended
            // with the exception only when it is a VGJException.
            if (e instanceof VGJException) {	            
                getServerRunUnit().endRunUnit((VGJException)e);
	        }
	        else {
	   			getServerRunUnit().endRunUnit();
	        }
	    }
        // If the forward is not the page on the session data, then this
        // page is being exited and its bean is removed.
        String returnProg = sessionData.getForward();
        // The outcome is read after the branches above, so it is the status page when an error was
        // handled.
        String beanId = sessionData.getBeanIdForCurrentPage();
        // When the outcome names a different bean id than the current page, this page is being
        // left. Its bean is dropped from both the session map and the session data, so a return to
        // this page starts from a fresh bean. A null outcome keeps the bean.
        if(returnProg != null && !returnProg.equals(beanId)) {
			// Remove the bean from the session
			sessionData.getSessionMap().remove(beanId);
            // Remove the bean from the sessionData
			sessionData.removeBeanFromCurrentPage();
        }
            
        if(tracing){
			appTrace.put("   <-- "+"pageActionExit:  " + "outcome=(" + returnProg + ")"); //$NON-NLS-1$ //$NON-NLS-2$
        }
		return returnProg;
    }
    //end of method pageActionExit
    
    
	/**
	 * Adds an error entry for the given item to the session data.
     * @param itemName The name of the item in error
     * @param key The message key, or null to use the params as the message
     * @param params The message parameters
	 * @throws VGJException
	 */
	public void setError(
		String itemName, 
		String key, 
		String[] params) 
	throws VGJException {
		boolean tracing = appTrace.traceIsOn();
		// preserve item name in case of exception
		String origItemName = itemName;	
        
		if(tracing){
			appTrace.put("   --> SetError:   Item( " + itemName + " )   Key( " + key + " )"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		try {

			// With no key, the parameters are joined with no separator to form the text. For
			// example, {"Bad ", "date"} gives "Bad date". params must not be null here, or the
			// failure is reported as EGL0654E.
			if(key == null) {
				String strParms = ""; //$NON-NLS-1$
				for(int i = 0; i<params.length; i++) {
					strParms = strParms + params[i];
				}
				getJsfInterfaceObject().getSessionData().getErrorEntryList().add(new EGLErrorEntry(itemName, strParms));
				getJsfInterfaceObject().getSessionData().setForward(1, null);
            }
			else {
				// trim key to allow for simplified message file management
				key = key.trim();
				((EGLJsfSessionData)getServerRunUnit().getJsfSessionData()).getErrorEntryList().add(
					new EGLErrorEntry(
						itemName, 
						getMessageResourceBundleID(), 
						key, 
						params));
						// Both branches record the forward with code 1 and a null name after
						// adding the error entry.
						getJsfInterfaceObject().getSessionData().setForward(1, 
                                                                            null);
			}
		} catch (Exception e) {
			String errnum = "EGL0654E"; //$NON-NLS-1$
			String emsg = e instanceof VGJException
				? "" //$NON-NLS-1$
				: e.getClass().getName() + ": "; //$NON-NLS-1$
			emsg += e.getMessage();
			throw new EGLSetErrorException(
				this, 
				errnum, 
				new Object[] { origItemName, key, emsg});
		}
		if(tracing){
			appTrace.put("   <-- SetError.  "); //$NON-NLS-1$
		}
		return;
	}
    //End of method SetError
	
    /**
     * Supports the EGL short-hand form of the setError method.  The message
     * is added as an EGLErrorEntry on the session data.
     * @param message	The message to display
     */
		public void setError (String message) {
		
		boolean tracing = appTrace.traceIsOn();
		if(tracing){
			appTrace.put(
				"   --> SetError: " + message + " "); //$NON-NLS-1$ //$NON-NLS-2$
		}

		// The entry is not tied to any item name.
		getJsfInterfaceObject().getSessionData().getErrorEntryList().add(new EGLErrorEntry(null, message));
		getJsfInterfaceObject().getSessionData().setForward(1, null);

		if(tracing){
			appTrace.put("   <-- SetError.  "); //$NON-NLS-1$
		}
		return;
	}
	//End of method SetError
	
    /**
     * Sets the currently selected locale for this JSF page program.
     * The language and country codes are used for the NLS environment
     * and for the Java locale.
	 * @param language	The desired locale's language component 
	 * @param country	The desired locale's country component
	 */
	public void setLocale(String language, String country) {
//		 call the common routine
		setLocale(language, country, null);
	}
	
	/**
	 * Sets the currently selected locale for this JSF page program.
	 * The language and country codes are used for the NLS environment
	 * and, with the variant, for the Java locale.
	 * @param language	The desired locale's language component
	 * @param country	The desired locale's country component
	 * @param variant		The desired locale's variant, or null
	 */
	public void setLocale(String language, String country, String variant) {
//		Set the current NLS environment
		getRunUnit().setNlsEnvironment(language, country);
//		 Set the current locale for use in formatting strings.
		if(variant != null)
			getJsfInterfaceObject().setLocale(new Locale(
					language, country, variant));
		else
			getJsfInterfaceObject().setLocale(new Locale(
					language, country));
		
		return;
	}
	
    /**
     * Returns the name of the message file resource bundle associated with this
     * page.
     * @return The resource bundle name
     */
    private String getMessageResourceBundleID() {
        // Null until setMessageResourceBundleID is called. It is passed into keyed error entries.
        return _messageResourceBundleID;
    }
    //end of method getMessageResourceBundleID

    /**
     * Method to set the name of the message file resource bundle associated with
     * this page.
     * @param viewName The name of the message file resource
     */
    protected void setMessageResourceBundleID(String viewName) {
        // This must be set before setError is called with a key, since the entry captures the
        // value at that time.
        _messageResourceBundleID = viewName;
    }
    //end of method setMessageResourceBundleID

   
 	/**
 	 * Gets an EGL field value that has been passed to this program as an onLoad 
	 * parameter.
	 * @param field The data item that receives the onLoad parameter value.
	 * @param index The index of the data item
	 * @throws VGJException If there is an error
	 */
	protected void getOnLoadParameter(VGJDataItem field, int index)
		throws VGJException {

		boolean tracing = appTrace.traceIsOn();
		String emsg = null;
		if (tracing) {
			appTrace.put(
				"   --> " + "getOnLoadParameter :  " + field.getName()); //$NON-NLS-1$ //$NON-NLS-2$
		}
		// A stacked value takes priority over a request parameter of the same name.
		Object obj = popParameterFromRequestStack();

		if (obj != null) {
			setItemFromJavaTypeObject(field, index, obj, false);
		}
		else {
			// Since this parameter is not on the stack, it might be on the request parameter map.
			// Check there. 
			String value = (String)getJsfInterfaceObject().getRequestParameterMap().get(field.getName());
			// A request parameter is parsed into the item type (stringValue true). An empty value
			// counts as absent.
			if (value != null && value.length() != 0) {				
				setItemFromJavaTypeObject(field, index, value, true);
			}
			else {
				emsg = " Empty Stack !"; //$NON-NLS-1$
			}
		}
		if (tracing){
			appTrace.put("   <-- getOnLoadParameter  " + emsg); //$NON-NLS-1$
		}
		return;
	}
	// end of method getOnLoadParameter

    /**
     * Gets an EGL Static Array value passed to this program as an onLoad
     * parameter.
     * @param field EGL field
     * @throws VGJException If there is an error
     */
	protected void getOnLoadParameter(VGJDataItem field)
		throws VGJException {

		boolean tracing = appTrace.traceIsOn();
		String emsg = null;
		int arrsize = field.getOccurs();

		if (tracing) {
			appTrace.put(
				"   --> "  //$NON-NLS-1$
			                + "getOnLoadParameter :  " //$NON-NLS-1$
			                + field.getName()
			                + "   " //$NON-NLS-1$
			                + "size=" //$NON-NLS-1$
			                + arrsize);
		}
		try {
			// The top of the stack must be an ArrayList. Any other object throws
			// ClassCastException, reported as EGL0657E. The entry has already been popped, even
			// when the size check below fails.
			ArrayList obj = (ArrayList) popParameterFromRequestStack();
			if (obj != null) {
				int rsize = obj.size();	
				// A static array must match its occurs count exactly. For example, a list of 4
				// into an item with occurs 5 fails with EGL0656E, and none of its elements are
				// set.
				if (rsize != arrsize){
					Object[] params = {
						Integer.toString(rsize),
						Integer.toString(arrsize)};
					throw new EGLStaticArraySizeMisMatchException(this,"EGL0656E", params);   //$NON-NLS-1$
				} 
				else {
					for(int i=0; i < arrsize; i++){
						//get the data type of each item to set it
						setItemFromJavaTypeObject(field, i, obj.get(i), false);
					}
				}
			} 
			else {
				// A missing list leaves the static array unchanged.
				emsg = " Empty Stack !"; //$NON-NLS-1$
			}
		}
		catch (Exception e) {
			String errnum = "EGL0657E";  //$NON-NLS-1$
			String emsg1 = e instanceof VGJException
				? "" //$NON-NLS-1$
				: e.getClass().getName() + ": "; //$NON-NLS-1$
			emsg1 += e.getMessage();
			throw new EGLOnLoadParameterException(
				this,
				errnum,
				new Object[] { emsg1 });
		}
		if (tracing) {
			appTrace.put("   <-- getOnLoadParameter  " + emsg); //$NON-NLS-1$
		}
		return;
	}
	// end of method getOnLoadParameter
    
    /**
     * Gets an EGL record value that has been passed to this program as an onLoad
     * parameter.
     * @param record The VGJRecord that receives the onLoad parameter value.
     * @throws VGJException If there is an error
     */
	protected void getOnLoadParameter(VGJRecord record)
		throws VGJException {

		boolean tracing = appTrace.traceIsOn();
		String emsg = null;
		if (tracing) {
			appTrace.put(
				"   --> getOnLoadParameter :  " //$NON-NLS-1$
			                + ((VGJItemContainer)record).getName());
		}
		Object obj = popParameterFromRequestStack();

		if (obj != null) {
			record.setFromBytes(
				((EGLRecordBeanInterface)obj).getBytes(3, null), 
				3);
		}
		else {
			// A missing parameter leaves the record unchanged. A non-bean on the stack throws
			// ClassCastException.
			emsg = " Empty Stack !"; //$NON-NLS-1$
		}
		if (tracing){
			appTrace.put("   <-- getOnLoadParameter   " + emsg); //$NON-NLS-1$
		}
		return;
	}
	// end of method getOnLoadParameter

    /**
     * Gets an EGL dynamic array value that has been passed to this program as
     * an onLoad parameter.
     * @param arr The VGJDynamicArray that receives the onLoad parameter values.
     * @param expectedSize The static size of the array, if any
     * @throws VGJException If there is an error
     */
	protected void getOnLoadParameter(VGJDynamicArray arr, int expectedSize)
		throws VGJException {

		boolean tracing = appTrace.traceIsOn();
		String emsg = null;
		if (tracing) {
			appTrace.put("   --> getOnLoadParameter :  <VGJDynamicArray>"); //$NON-NLS-1$
		}
		try {
            ArrayList obj = (ArrayList) popParameterFromRequestStack();
			
			// With a positive expectedSize, the list must hold record beans. The array must
			// already contain that many records, which are updated in place.
			if (obj != null) {
			//get the size of the array list that came from the request
				int arrSize = obj.size();
                //a static size was given
				if(expectedSize > 0){
					//check to see if the array sizes match up
					if(expectedSize != arrSize){
						Object[] args = { 
							Integer.toString(arrSize),
							Integer.toString(expectedSize)};
							throw new EGLStaticArraySizeMisMatchException(
							this,
							"EGL0656E", //$NON-NLS-1$
							args);
					}
					for(int i = 0; i < arrSize; i++){
						EGLRecordBeanInterface recordBean = 
						(EGLRecordBeanInterface)obj.get(i);
						((VGJRecord)arr.get(i)).setFromBytes(recordBean.getBytes(3, null),
											3);
							}
                } else {
                    //check to see whether the data is eglRecord bean array
                    //or dataItem array
					Object test = arrSize > 0 ? obj.get(0) : null;
                    //clear out the the EGLDynamicArray
                    arr.clear();

                    //if the test == eglRecordBeanInterface, this
                    //indicates that the arrayList contains Records beans
                    if(test instanceof EGLRecordBeanInterface){
                 
                        //now repopulate the DynamicArray from the
                        //array list
                        for(int i = 0; i < arrSize; i++){
                            // Without a static size, the array is cleared and rebuilt. The first
                            // element decides whether every element is read as a record bean or as
                            // a data item.
                            EGLRecordBeanInterface recordBean = 
                            (EGLRecordBeanInterface)obj.get(i);
                            VGJRecord recd = (VGJRecord) arr.makeNewElement();
							recd.setFromBytes(recordBean.getBytes(3, null), 
                                    			3);
                            //add the record to the dynarray
                            arr.add(i, recd);         
                        }
                    }
                    //here the data for the array must be a dataitem
                    else{
                        for(int i = 0; i < arrSize; i++){
                            Object item = obj.get(i);
                       	    VGJDataItem vitem = (VGJDataItem)arr.makeNewElement();
							// Data items are rebuilt from each object's toString into index 0 of a
							// new element.
							vitem.assign(0, item.toString());
							arr.add(i, vitem);
                        }
                    }
                }
            } else {
				// Nothing was passed on the stack. Values may still come as request parameters
				// named after the array, as from a page that never pushes onto the stack.
				boolean isEmpty = true;
				int pos = 0;

				// The stack was empty.  Check the request parameters
				// in case the param is being passed from a jsp which doesn't
				// set any values into the stack.
  
				 //get the name of the VGJDynamicArray parameter
				 String name = 
					 ((VGJItemContainer)arr).getName();
				 //get the array of strings from the request parameters
			 String[] vals = 
				getJsfInterfaceObject().getRequest().getParameterValues(name);
			// Parameters absent from the request leave the array cleared of nothing and unchanged.
			if (vals != null) {
				 for(int i = 0; i < vals.length; i++){
					String val = vals[i];
					// Null and empty parameter values are skipped. "Empty Stack !" is only traced
					// when every value was skipped or there were none.
					if(val != null && !"".equals(val)){ //$NON-NLS-1$
//						 put the value in a dataitem and add it
						//to the dynamic array
											VGJDataItem vitem = (VGJDataItem)arr.makeNewElement();
												vitem.assign(0, val);
													arr.add(pos++, vitem);
											isEmpty = false;
									}
						   }
//				if no values were in the array then add an emsg
				if (isEmpty) {
					emsg = " Empty Stack ! "; //$NON-NLS-1$
				}
            }
			}
      	} catch (Exception e) {
			String errnum = "EGL0657E";  //$NON-NLS-1$
			String emsg1 = e instanceof VGJException
				? "" //$NON-NLS-1$
				: e.getClass().getName() + ": "; //$NON-NLS-1$
			emsg1 += e.getMessage();
			throw new EGLOnLoadParameterException(
				this,
				errnum,
				new Object[] { emsg1 });
		}
		if (tracing){
			appTrace.put("   <-- getOnLoadParameter  " + emsg); //$NON-NLS-1$
		}
			return;
	}
	// end of method getOnLoadParameter

    /**
     * Gets the last parameter on the request stack.
     * @return The value of the parameter.
     */
	protected Object popParameterFromRequestStack() {
		Object obj = null;
		EGLJsfSessionData sessionData = 
			(EGLJsfSessionData)getServerRunUnit().getJsfSessionData();
		
		Stack cmdStack = 
			(Stack)sessionData.getRequestMap().get(EGL_ON_LOAD_STACK);

		// The stack is last in, first out. Parameters pushed A then B come back B then A, so a
		// page must call its getOnLoadParameter methods in the reverse order of the
		// setOnLoadParameter calls that fed them. A missing or empty stack yields null rather than
		// an exception.
		if (cmdStack != null && !cmdStack.empty()) {
			obj = cmdStack.pop();
		}
		
		return obj;
	}
	// end of method popParameterFromRequestStack
    
	/**
	 * Method to set an onLoad parameter of the Jsp represented
	 * by this program.  
	 * @param item The data item to set as onload parameter 
	 * @param index The index of the dataItem
	 * @throws VGJException If there is an error
	 */
	protected void setOnLoadParameter(VGJDataItem item, int index) throws VGJException {
		boolean tracing = appTrace.traceIsOn();

		if (tracing) {
			appTrace.put(
				"   --> " + "setOnLoadParameter :  " + item.getName()); //$NON-NLS-1$ //$NON-NLS-2$
		}
        // The item is converted at push time, so later changes to the item do not affect the
        // parameter.
        pushParameterOnRequestStack(getJavaTypeObjectForItem(item, index));

		if (tracing) {
			appTrace.put("   <-- " + "setOnLoadParameter   "); //$NON-NLS-1$ //$NON-NLS-2$
		}

		return;
	}
	//end of method setOnLoadparameter

	/**
	 * Method to set an onLoad parameter of the Jsp represented
	 * by this program.  
	 * @param stringValue The string to use as an onload parameter 
	 * @throws VGJException If there is an error
	 */
	protected void setOnLoadParameter(String stringValue) throws VGJException {
		boolean tracing = appTrace.traceIsOn();

		if (tracing) {
			appTrace.put(
				"   --> " + "setOnLoadParameter :  " + stringValue); //$NON-NLS-1$ //$NON-NLS-2$
		}
        
		pushParameterOnRequestStack(stringValue);

		if (tracing) {
			appTrace.put("   <-- " + "setOnLoadParameter   "); //$NON-NLS-1$ //$NON-NLS-2$
		}

		return;
	}
	//end of method setOnLoadparameter
    
	/**
	 * Method to set an onLoad parameter of the Jsp represented
	 * by this program.  
	 * @param record The VGJRecord to use as an onload parameter 
	 * @throws VGJException If there is an error
	 */
	protected void setOnLoadParameter(VGJRecord record) throws VGJException {
        EGLRecordBeanInterface recordBean;
		boolean tracing = appTrace.traceIsOn();

		if (tracing) {
			appTrace.put(
				"   --> " + "setOnLoadParameter :  " + ((VGJItemContainer)record).getName()); //$NON-NLS-1$ //$NON-NLS-2$
		}
        
        recordBean = (EGLRecordBeanInterface) createRecdBeanFromRecd(record);

		// A null bean is not pushed. The matching getOnLoadParameter then pops whatever lies below
		// it on the stack.
		if (recordBean != null) {
            pushParameterOnRequestStack(recordBean);
        }

		if (tracing) {
			appTrace.put("   <-- " + "setOnLoadParameter   "); //$NON-NLS-1$ //$NON-NLS-2$
		}

		return;
	}
	//end of method setOnLoadparameter

	/**
	 * Method to set an onLoad parameter (VGJDataItem[]) of the Jsp represented
	 * by this program.  
     * @param item The Static Array to use as an onload parameter
	 * @throws VGJException If there is an error
	 */
	protected void setOnLoadParameter(VGJDataItem item) throws VGJException {
		boolean tracing = appTrace.traceIsOn();

		if (tracing) {
			appTrace.put(
				"   --> " + "setOnLoadParameter :  " + "Static Array for" //$NON-NLS-1$ //$NON-NLS-2$
			                + " - "    //$NON-NLS-1$   
			                + item.getName()
			                + " " //$NON-NLS-1$
			                + "<Static Array>"); //$NON-NLS-1$
		}

        //create arraylist to store  items in
        ArrayList list = new ArrayList();
		// One object per occurrence is pushed as a single list entry, which
		// getOnLoadParameter(VGJDataItem) checks against its own occurs count.
		int arrSize = item.getOccurs();

		for (int i = 0; i < arrSize; i++) {
        	//get the java type object
        	Object o = getJavaTypeObjectForItem(item, i);
        	//add the object to the array
        	list.add(i, o); 
        }
        pushParameterOnRequestStack(list);

		if (tracing) {
			appTrace.put("   <-- " + "setOnLoadParameter   "); //$NON-NLS-1$ //$NON-NLS-2$
		}

		return;
	}
	//end of method setOnLoadparameter

	/**
	 * Method to set an onLoad parameter (VGJDynamicArray) of the Jsp represented
	 * by this program.  
     * @param array The Dynamic Array to use as an onload parameter
	 * @throws VGJException If there is an error
	 */
	protected void setOnLoadParameter(VGJDynamicArray array) throws VGJException {
		boolean tracing = appTrace.traceIsOn();

		if (tracing) {
			appTrace.put("   --> " + "setOnLoadParameter :  " + "Dynamic Array "); //$NON-NLS-1$ //$NON-NLS-2$
		}

        //get the size of the array
		int arrSize = array.size();
        //create arraylist to store the dataitems or record in
		ArrayList list = new ArrayList();
		// An empty array still pushes an empty list, so the stack keeps one entry per parameter.
		if(arrSize > 0){
			if((array.get(0) instanceof VGJDataItem)){
				for(int i = 0; i < arrSize; i++){
					VGJDataItem item = (VGJDataItem) array.get(i);
					// Each element of a dynamic array is its own item, so index 0 is read from
					// each.
					Object o =  getJavaTypeObjectForItem(item, 0);
					list.add(o);
				}    
            } else {
				EGLRecordBeanInterface record = null;
				for(int i = 0; i < arrSize; i++){
					VGJRecord vrecord = (VGJRecord) array.get(i);
					record =
					(EGLRecordBeanInterface)createRecdBeanFromRecd(vrecord);
					// Unlike setSessionAttr, a null bean is added to the list here, so list
					// positions match array positions.
					list.add(record);
				}
			}
        }
        
		// The whole array is one stack entry.
		pushParameterOnRequestStack(list);

		if (tracing) {
			appTrace.put("   <-- " + "setOnLoadParameter   "); //$NON-NLS-1$ //$NON-NLS-2$
		}

		return;
	}
	//end of method setOnLoadparameter
    
    /**
     * Method to place values on a request stack so it may be transferred
     * to a new JsfPageBean.  This is accomplished by placing an instance of
     * a java.util.Stack on the request map.
	 * @param o the object to place on the stack.
	 * @throws VGJException If there is an error
     */
    
	protected void pushParameterOnRequestStack(Object o) throws VGJException {
        
        Stack cmdStack = null;
		boolean tracing = appTrace.traceIsOn();
		if(tracing) {
			appTrace.put("   --> " + "setOnLoadParameter :  " + o); //$NON-NLS-1$ //$NON-NLS-2$
		}
		EGLJsfSessionData sessionData = 
			(EGLJsfSessionData)getServerRunUnit().getJsfSessionData();
        
//            look for a stack in the request map.
        cmdStack = (Stack)sessionData.getRequestMap().get(EGL_ON_LOAD_STACK);  
        
        boolean put = false;
        
//            if there is no stack then create one
        if(cmdStack == null){
            // The stack is created on the first push and put on the request map only then. Later
            // pushes change the same instance in place, so they need no second put. Because the
            // stack lives in the request map, parameters last only for the request that set them.
            cmdStack = new Stack();
            put = true;
        }
        
//            push the parameter onto the stack we have
         cmdStack.push(o);
        
//            place the stack on the request map if necessary
        if(put){
            sessionData.getRequestMap().put(EGL_ON_LOAD_STACK, cmdStack);
        }
        return;
    }
    
    /**
     * Method to create a record bean from a record. 
     * The beans created in the method must implement EGLRecordBeanInterface.
     * @param pageRecord The EGL Record to be copied
     * @return The record bean.
     * @throws VGJException If there is an error
     */
    protected Object createRecdBeanFromRecd(VGJRecord pageRecord)
        throws VGJException {
        Object recordBean;
        String beanClassName = pageRecord.getRecordBeanName();
        
        // Since we have the class name as a String we have to use
        // reflection to create an instance.
        try {
            // The bean class named by the record is loaded through VGJUtil.classLoader. It needs a
            // no-argument constructor and must implement EGLRecordBeanInterface. Otherwise the
            // failure is reported as EGL0653E with the class name.
            recordBean = (EGLRecordBeanInterface)Class.forName(
				beanClassName,
				true,
				VGJUtil.classLoader).
				getDeclaredConstructor(new Class[] { }).newInstance(new Object[] { });
			// The bean gets a copy of the record's bytes at this moment. Later changes to the
			// record are not seen by the bean.
			byte[] ba = pageRecord.getBytes(3);
			((EGLRecordBeanInterface)recordBean).setFromBytes(ba, 3, null);
        
        } catch (Exception e) {
            String errnum = "EGL0653E"; //$NON-NLS-1$
            String emsg = e instanceof VGJException
                ? "" //$NON-NLS-1$
                : e.getClass().getName() + ": "; //$NON-NLS-1$
            emsg += e.getMessage();
            throw new EGLCreateFormBeanException(this,errnum,
                    new Object[] {beanClassName,emsg});
        }

        return recordBean;

    }
    //end of method createRecdBeanFromRecd

    
 	/**
 	 * Method to map an EGL field (VGJDataItem) into an Object based on the 
	 * Type of the VGJDataItem.  This method is used in transferring EGL fields
	 * into and out of the request or session.
	 * @param dataItem the data item being mapped
	 * @param index The index of the dataItem
	 * @return Object The new Java version of the given data item, or null
	 * for an unknown type
	 */
	public Object getJavaTypeObjectForItem(VGJDataItem dataItem, int index)
		throws VGJException {
		Object o = null;
		// This mapping must stay in step with setItemFromJavaTypeObject. Values stored here are
		// cast back to the same wrapper class there, so changing the class for a type code means
		// changing both switches.
		switch (dataItem.getType()) {
		case 1 :
		case 2 :
		case 3 :
		case 4 :
		case 5 :
            // Types 1 through 5 travel as the item's string form for the given index.
            o = dataItem.toString(index);
            break;
        case 10 :
			// Parsing the string form throws NumberFormatException if it is not a plain whole
			// number. Callers wrap that in their own EGL exception.
			o = new Short(dataItem.toString(index));
            break;
        case 11 :
			o = new Float(dataItem.toString(index));
            break;
        case 12 :
			o = new Integer(dataItem.toString(index));
            break;
        case 13 :
			o = new Double(dataItem.toString(index));
            break;
        case 14 :
			o = new Long(dataItem.toString(index));
            break;
        case 15 :
		case 31 :
		case 33 :
		case 41 :
		case 43 :
		case 44 :
			// BigDecimal keeps the full precision of these numeric types.
			o = (dataItem.toVGJBigNumber(index)).toBigDecimal();
            break;
        case 30 :
		case 32 :
		case 40 :
        case 42 :
			o = new Long(dataItem.toString(index));
            break;
        }
                
        // Unlisted types give null. The single-item getters treat a stored null as not found and
        // leave the target item unchanged.
        return o;
    }
    //end of method getJavaTypeObjectForItem
    
    /**
     * Method to set a DataItem value using the object provided.
     * @param dataItem
     * @param index
     * @param o the value to set
     * @param stringValue true if o is a String that is to be converted to the
     * type of the data item
	 * @throws VGJException If there is an error
     */
    protected void setItemFromJavaTypeObject(VGJDataItem dataItem, int index, Object o, boolean stringValue) throws VGJException {
        boolean tracing = appTrace.traceIsOn();
        if (tracing) {
            appTrace.put(
                "   --> " //$NON-NLS-1$
                + "setItemFromJavaObject() : " //$NON-NLS-1$
                + dataItem.getName()
                + " " //$NON-NLS-1$
                );
        }
        // Failures are discarded here. The catch blocks of the attribute getters therefore never
        // see conversion errors raised by this method.
        try {
//			 a String that is not to be converted is assigned directly
			if ((o instanceof String) && !stringValue) {
				String str = (String) o;
				dataItem.assign(index, str);	
				return;
			}
            switch (dataItem.getType()) {
            case 1 :
            case 2 :
            case 3 :
            case 4 :
            case 5 :
                dataItem.assign(index, (String)o);
				
                break;
			case 10 :
				// With stringValue false, o must already be the wrapper that
				// getJavaTypeObjectForItem makes for this type code. Another class throws
				// ClassCastException, which the catch below discards.
				short shortValue = stringValue 
				? Short.valueOf((String)o).shortValue()
				: ((Short)o).shortValue();
				dataItem.assign(index, shortValue);
				
				break;
			case 11 :
				// A Float goes through its decimal string into a VGJBigNumber. For example, 1.5f
				// becomes "1.5".
				VGJBigNumber bgnum = stringValue
				? new VGJBigNumber((String)o)
				: new VGJBigNumber(((Float)o).toString());							
				dataItem.assign(index,bgnum);

				break;
			case 12 :
				int intValue = stringValue
				? Integer.valueOf((String)o).intValue()
				: ((Integer)o).intValue();
				dataItem.assign(index, intValue);
					
				break;
			case 13 :
				VGJBigNumber dnum = stringValue 
				? new VGJBigNumber((String)o)
				: new VGJBigNumber(((Double)o).toString());							
				dataItem.assign(index,dnum);
				
				break;
			case 14 :
				long bigintValue = stringValue
				? Long.valueOf((String)o).longValue()
				: ((Long)o).longValue();
	        	dataItem.assign(index, bigintValue);

				break;
			case 15 :
			case 31 :
			case 33 :
			case 41 :
			case 43 :
			case 44 :
				VGJBigNumber bnum = stringValue
				? new VGJBigNumber((String)o)
				: new VGJBigNumber((BigDecimal)o);							
				dataItem.assign(index, bnum);

				break;
			case 30 :
			case 32 :
			case 40 :
			case 42 :
				long longValue = stringValue
				? Long.valueOf((String)o).longValue()
				: ((Long)o).longValue();
	        	dataItem.assign(index, longValue);

				break;
			default :
				return;
			}
        }
        // just eat any exception... the item will be unchanged...
        catch (Exception e) {
        }
        
        if (tracing) {
            appTrace.put("   <-- SetItemFromJavaType() "); //$NON-NLS-1$
        }
        
        
        return;
    }
    // end of method setItemFromJavaTypeObject
    
    
    /**
     * Method to put a VGJRecord to a pageBean
     * @param record
     */
    private void copyPageRecordToPageBean(VGJRecord record)
        throws VGJException {
        
        boolean createNew = false;
        String className = ((VGJItemContainer)record).getName();
        
        // If there is a pageBean setup for this
        // record, then use it... otherwise create one
        EGLPageBean pageBean = getPageBean(className);
        // A bean already in the session under the record name is reused. Only a new one is created
        // in the "EglJsfPackage" package.
        if (pageBean == null) {
            // The new bean's class name is built from the record name, so both must match.
            pageBean = createPageBean("EglJsfPackage", className); //$NON-NLS-1$
            createNew = true;
        }            
        
//            copy the data
        byte[] ba = record.getBytes(3);
        // The record's bytes replace the bean record's contents as a whole.
        pageBean.getRecord().setFromBytes(ba, 3);
        
        // A reused bean is updated in place and needs no second put.
        if (createNew) {
            setPageBean(className, pageBean);
        }
    }
    //end of method copyPageRecordToPageBean
    
    
    // These two small methods keep page beans in the session map
    private EGLPageBean getPageBean(String key) {
        return (EGLPageBean) 
            ((EGLJsfSessionData)getServerRunUnit().getJsfSessionData()).getSessionMap().get(key);
    }
    //end of method getPageBean
    
    private void setPageBean(String key, EGLPageBean pageBean) {
        ((EGLJsfSessionData)getServerRunUnit().getJsfSessionData()).getSessionMap().put(key, pageBean);
    }
    //end of method setPageBean
    
    
    /**
     * This is a stub method.  It does nothing in a JSF application.
     * @throws VGJException
     */
    public void start() throws VGJException{
    	// JSF pages start through eglOnPageLoad, not this method.
    	return;
    }
    //end of method start
        
	
    /**
     * Returns the component id for a dataItem and an index.  Always
     * returns null here.
     * @param dataItem
     * @param index
     */
    public String getComponentID(VGJDataItem dataItem, int index)
    {
        // Callers must handle a null id.
        return null;
    }
    //end of method getComponentID
    
    
    /** 
     * Place the current EglPageProgram on the session data and the view root.
     * A different page previously stored is removed from the session map.
     */
    private void setCurrentPageForSession() {
        String beanId = getName();
        EGLJsfSessionData sessionData = 
            (EGLJsfSessionData)getServerRunUnit().getJsfSessionData();
        // The id of the page bean already registered for this session, if any.
        String currentPageId = sessionData.getBeanIdForCurrentPage();
        // remove the bean of another page from the session
        if (currentPageId != null && !currentPageId.equals(beanId)) {
            // A bean from a different page is removed from the session map before this page
            // registers itself. This keeps only the current page's bean stored under its id.
            // Re-entering the same page keeps its entry.
            sessionData.getSessionMap().remove(currentPageId);
        }
                
        // Add the pageBean to the sessionData
        sessionData.setBeanForCurrentPage(beanId, this);

        // Also, add the bean to the current viewRoot.
        getJsfInterfaceObject().getJsfContext()
                               .getViewRoot()
                               .getAttributes()
                               .put(EGL_PAGE_BEAN_ID, this);
    }
    
    /**
     * The result of validate is not used. The outcome comes from pageActionExit with no exception.
     */
    public String getDefaultEglEventHandler() {
		validate();
		return pageActionExit(null);
    }

    
    /**
     * Validates the page data.
     * @return 'true'
     */
    public boolean validate() {
    	// This class always reports the page data as valid.
    	return true;
	}
	
    
	public void setCmdComponentRef(Object component) {
		
	    try {
            UICommand cmdComponent = 
                (UICommand)component;
            
            cmdComponent.getId();
            cmdComponent.setRendered(true);
            Class clazz = Class.forName("com.ibm.vgj.server.EGLJsfActionListener"); //$NON-NLS-1$
            Class nullArgs[] = { };
            Constructor c = clazz.getDeclaredConstructor(nullArgs);
            // Each call adds another listener instance to the component and marks it rendered.
            // Failures are discarded.
            EGLJsfActionListener actionListener = (EGLJsfActionListener)c.newInstance(
                    (Object[])null);
//          add the action listener to the button
            cmdComponent.addActionListener(actionListener);
        }
	    
	    catch (Exception e) {
            String emsg = e instanceof VGJException
                ? null
                : e.getClass().getName() + ": "; //$NON-NLS-1$
            emsg += e.getMessage();
	    }
	}
	//end method setCmdComponentRef
    
    public Object getCmdComponentRef() {
        // This method is a stub.
        return null;
    }
    //end method getCmdComponentRef
    
    
	/**
	 * Gets the EGL program for a given JSF page based on the viewID.
	 * 
	 * @param viewID	The JSF viewId for the page of interest
	 * @param sru		A pointer to the currently executing run unit.
	 */
	protected EGLPageProgram getPageHander(String viewID, VGJServerRunUnit sru) {
        boolean tracing = appTrace.traceIsOn();
        EGLPageProgram eglPage = null;
        
		if(tracing) {
			appTrace.put("   --> " + "getPageHandler :  " + viewID); //$NON-NLS-1$ //$NON-NLS-2$
        }
		
		// Any failure while looking up the handler yields null.
		try {
            //call the jsf interface object method to get the page handler
            eglPage = (EGLPageProgram) getJsfInterfaceObject().getPageHandler(viewID);
        }
        catch (Exception e) {
        String emsg = e instanceof VGJException
            ? null
            : e.getClass().getName() + ": "; //$NON-NLS-1$
        emsg += e.getMessage();
        }
        
		return eglPage;
	}
	//end method getPageHandler
    
    
    /**
     * The action listener for command components of the page.
     * @param event the action event
     */
    public void commandActionListener(ActionEvent event) {
        boolean tracing = appTrace.traceIsOn();
        if (tracing) {
            appTrace.put("   --> " + "commandActionListener :  "); //$NON-NLS-1$ //$NON-NLS-2$
        }
        // A VGJException from the handlers is dropped here, so the JSF event itself never fails
        // for that reason.
        try {
//             get the interface object
            EGLJsfInterfaceObject jsfInterfaceObj = getJsfInterfaceObject();
            
            // Test to make sure we have an object to operate on.
            if (jsfInterfaceObj != null) {
                // The session data is refreshed with this request's maps before the handlers run.
                // The listener runs on a later request than the one that stored the bean.
                EGLPageBean pageBean = (EGLPageBean) jsfInterfaceObj
                    .getSessionData().getBeanForCurrentPage();
                
                jsfInterfaceObj.getSessionData().setRequestMap(
                    jsfInterfaceObj.getRequestMap());
    			jsfInterfaceObj.getSessionData().setSessionMap(
                    jsfInterfaceObj.getSessionMap());
                
                // With no bean for the current page, no command parameters are recorded and no
                // handler runs.
                if (pageBean != null) {
			    // Set the map of EGL Command parameters on the
			    // session data so that they are accessible by this and
				// subsequent events
				HashMap parameters =
						getComponentParmList(
								jsfInterfaceObj.getJsfContext(),
									((FacesEvent)event).getComponent());
			    // The parameters stay on the session data for this event and later ones, until
			    // replaced.
			    jsfInterfaceObj.getSessionData().setCommandParameters(parameters);
                                                    
                    // The current page's bean type chooses the path, not the type of this
                    // instance.
                    if (pageBean.getType() == 507) {
                        pageHandlerProcessActionImpl(jsfInterfaceObj, pageBean, event);
                    }
                    else {
                        uiRecordProcessActionImpl(jsfInterfaceObj, pageBean, parameters, event);
                    }
                }
            }
        }
        catch (VGJException ve) {
            
        }
        
        if (tracing) {
            appTrace.put("   <-- " + "commandActionListener :  "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }
    }
    //end method commandActionListener
    
    
    /*
     * @param jsfInterfaceObj
     * @param pageBean
     * @param event
     * @throws VGJException
     */
    public void pageHandlerProcessActionImpl(
        EGLJsfInterfaceObject jsfInterfaceObj, 
        EGLPageBean pageBean, ActionEvent event) throws VGJException {
        boolean valid = true;
        
        boolean tracing = appTrace.traceIsOn();
        
        // The event source must be a UICommand, or this cast throws.
        UICommand component = (UICommand) ((FacesEvent) event).getComponent();
        String outcome = component.getId();
        // getRendererType must not be null, or this comparison throws before any validation.
        boolean hyperlink = component.getRendererType().equals(COMMAND_TYPE_HYPERLINK);

        if (tracing) {
        	appTrace.put("      --> Hyperlink (" + hyperlink + ")"); //$NON-NLS-1$ //$NON-NLS-2$
        }

		// get the original action stored under the component attribute key
		String attributeKey = 
			EGL_GENERIC_COMPONENT_ATTR_PREFIX + outcome;
		// The original action of a command is kept in the component attributes under the prefix
		// plus the component id. For example, id "btn1" gives "com.ibm.egl.btn1". Later events
		// find it there after the action has been replaced.
		MethodBinding originalAction	          
			= (MethodBinding)
					component.getAttributes().get(attributeKey);

		// Hyperlinks always skip validation. Buttons skip it when immediate, or when the bound
		// method is a bypass function of the page bean.
		boolean bypassValidation = hyperlink;
		if(!hyperlink) {
        	bypassValidation = component.isImmediate();
    		if (tracing) {
    			appTrace.put("      --> Immediate(" + bypassValidation + ")"); //$NON-NLS-1$ //$NON-NLS-2$
    		}
        }

		if (!bypassValidation){
//			         Test to see if the action is a bypass function
			
			if (originalAction != null) {
			   // A stored original action takes priority over the component's current action. The
			   // current action may be the null action set when an earlier event failed
			   // validation.
			   bypassValidation =
			         pageBean.isBypassFunction(
				   originalAction.getExpressionString());
			}
            else {
                MethodBinding action = component.getAction();
                if (action != null) {
                    String method = action.getExpressionString();
                    if (method != null && method != "") { //$NON-NLS-1$
                        bypassValidation = pageBean.isBypassFunction(method);
                    }
                }
            }
		}

		// A validation failure leaves valid false and leads to the null-action branch below.
		if( !bypassValidation ){
		   valid = pageBean.validate();
		}
        if(valid){
           
			// Restore the original action
		if (originalAction != null) {
		   // After a valid event, the action saved by an earlier failed validation is put back on
		   // the component.
		   component.setAction(originalAction);
		}	   
        }
        else {
		   // We have invalid data on the page, so we must exit processing by
			// setting null as the action
		   if (originalAction
								   == null) {
			           // keep the original action on the component attributes
			           ((UIComponentBase)component).getAttributes().put(
			               attributeKey, 
			               component.getAction());
		   }
            
			//set the null action
			   MethodBinding nullAction= null;
		   	   // Invalid data leaves the component with a null action, so JSF stays on the current
		   	   // page. pageActionExit then runs to settle the outcome and the page bean.
		   	   component.setAction(nullAction);
            
		   	   // drive the pageBean 
               pageBean.pageActionExit(null); 
        }
    }
    //end method pageHandlerProcessActionImpl
    
    /*
     * @param jsfInterfaceObj
     * @param pageBean
     * @param parameters
     * @param event
     * @throws VGJException
     */
    public void uiRecordProcessActionImpl(
        EGLJsfInterfaceObject jsfInterfaceObj, 
        EGLPageBean pageBean, 
		HashMap parameters, 
        ActionEvent event) throws VGJException {
        boolean valid = true;
        
        boolean tracing = appTrace.traceIsOn();
        
        UICommand component = (UICommand) ((FacesEvent) event).getComponent();
        String outcome = component.getId();
        boolean hyperlink = component.getRendererType().equals(COMMAND_TYPE_HYPERLINK);

        if (tracing) {
        	appTrace.put("      --> Hyperlink(" + hyperlink + ")"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        // The hyperlink flag is recorded on the session data for each event.
        jsfInterfaceObj.getSessionData().setHyperlinkFlag(hyperlink);
        
        boolean bypassValidation = hyperlink;
        // if this is not a hyperlink then get and set the value of the item
    	// associated with the component
		if(!hyperlink) {
			String renderedExpression = null;
			ValueBinding vb =
				component.getValueBinding("rendered");	               //$NON-NLS-1$
	    	if (vb != null) {
		    	renderedExpression = vb.getExpressionString();
		    	if (renderedExpression != null && renderedExpression.indexOf('!') >= 0) {
					// The text up to the first '!' of the rendered expression is closed with '}'
					// to read the item value. For example, "#{pb.flag!=null}" gives "#{pb.flag}".
					String expressionStart =
                        renderedExpression.substring(0,  renderedExpression.indexOf('!'));
					String itemExpression = expressionStart + "}"; //$NON-NLS-1$
					ValueBinding binding =
						Util.getValueBinding(itemExpression);
					Object itemValue =
						binding.getValue(jsfInterfaceObj.getJsfContext());
					String cmdResult = (String)itemValue;
                    jsfInterfaceObj.getSessionData().setCommandItemValue(cmdResult);
					if (tracing) {
						appTrace.put(
							"      --> SumitItemValue(" //$NON-NLS-1$
			                + cmdResult + ")"); //$NON-NLS-1$
              }
              }
		   	}
		}    
        
		// get the original action stored under the component attribute key
		String attributeKey = 
			EGL_GENERIC_COMPONENT_ATTR_PREFIX + outcome;
		// Either the original MethodBinding or the "EGL_NULL_ACTION" marker string.
		Object originalAction = 
			((UIComponentBase)component).getAttributes().get(attributeKey);
		if (!bypassValidation) {
			bypassValidation = component.isImmediate();
			// The bypass flag is only recorded for non-hyperlink commands. For a hyperlink, the
			// earlier value on the session data stays.
			jsfInterfaceObj.getSessionData().setBypassValidationFlag(bypassValidation);
    		if (tracing) {
    			appTrace.put("      --> Immediate(" + bypassValidation + ")"); //$NON-NLS-1$ //$NON-NLS-2$
    		}
        }

        if( !bypassValidation ) {
        	valid = pageBean.validate();
        }

		if (valid) {
 			//*** this is setting the action method ***		   

			if (originalAction != null) {
                //a String marks a null action
                if(originalAction instanceof String){
	                // A String stored under the attribute key is the "EGL_NULL_ACTION" marker
	                // written further down. It stands for "no original action", so it is turned
	                // back into a null action instead of being cast.
	                originalAction = null;
	            }
				component.setAction((MethodBinding)originalAction);
			}
		   	else if (component.getAction() == null) {
			   // With neither a stored nor a current action, control returns to the return
			   // program, if one is set. For example, "p1" gives "#{p1.EGLStart}".
			   String returnProg = 
							   jsfInterfaceObj.getSessionData().getReturnProgram();
			   if (returnProg != null) {
	               //Replace the transfer with EGLStart
				   String mthStrm = "#{"+returnProg+".EGLStart}"; //$NON-NLS-1$ //$NON-NLS-2$
				   MethodBinding mthBinding
					 = jsfInterfaceObj.getJsfApplication().createMethodBinding(
												   mthStrm, null);
	               // The generated EGLStart binding replaces a missing action for this request
	               // only. The marker stored next to it makes the following valid event restore
	               // the null action instead of keeping the EGLStart binding.
	               component.setAction(mthBinding);
					((UIComponentBase)component).getAttributes().put(
	               	 attributeKey, 
	                     "EGL_NULL_ACTION"); //$NON-NLS-1$
	           }
	       }
        }
        else {
		   // We have invalid data on the page, so we must exit processing by
			// setting null as the action
		   if (originalAction
										   == null) {
			               // keep the original action on the component attributes
						((UIComponentBase)component).getAttributes().put(
				               attributeKey, 
	                           component.getAction());
			   }
		   	   // The current action is saved under the attribute key first, unless one is already
		   	   // saved, so a later valid event can restore it.
		   	   component.setAction(null);
				pageBean.pageActionExit(null);
		   } 
    }
    //end method uiRecordProcessActionImpl

	
	//*****************************************************************************
		// Returns the command parameters associated with a command component.  The
		// method looks at the child UIParameter components and pulls the name/value
		// pairs into a map which is then returned.
	//*****************************************************************************	
	HashMap getComponentParmList(FacesContext context, UIComponent component) {
		
		HashMap map = new HashMap();
		
		//get the list of UIComponents associated with this component

		java.util.List listOfComp = component.getChildren();
		java.util.Iterator it = listOfComp.iterator();
		listOfComp.size();
        
		while(it.hasNext()){
			UIComponent child = (UIComponent)it.next();
			// Only UIParameter children with a non-null value are kept. A repeated name keeps the
			// last value in child order.
			if(child instanceof UIParameter){
				UIParameter param = (UIParameter)child;
				String name = param.getName();
				Object value = param.getValue();
				if(value != null){
					map.put(name, value);
				}      
			}
		}
        
		return map;
	}
//	end method getComponentParmList

    //***********************************************************************
	//  Helper routine to obtain a short name for a Class (no packages needed)
	//***********************************************************************	
    public String getBeanNameWithoutQualifier(String name )
    {
        // Everything after the last dot. For example, "a.b.Rec" gives "Rec". A name without a dot
        // is returned whole, since lastIndexOf gives -1.
        return name.substring(name.lastIndexOf('.')+1);            
    }
    


	
}
