package com.ibm.vgj.cso;

import java.io.UnsupportedEncodingException;
import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * <B><EM>PowerServerEJB class in CSO Package </EM></B>
 */

@SuppressWarnings("unchecked")
public class CSOPowerServerEJB implements CSOPowerServerDriver {
	//Session beans keyed by program name
    private Hashtable sessionBeans = new Hashtable();
    //Hashtable object of programs
    private Hashtable _programs = new Hashtable(10);
    
    //Byte order of the remote machine for each program's bean.
    private Hashtable _remoteByteOrders = new Hashtable();
    
    //Byte order of the CSO.
    int _csoByteOrder;
    //Conversion target
    private String _encodingTarget = null;
    //Character set used on the remote machine.
    private String _encodingPS = null;
    // Boolean to show Middleware s responsibility for the conversion.
    boolean _middlewareConvert = false;
    
    public static final String COPYRIGHT = "(C) Copyright IBM Corp. 1999";
    
    /**
     * Loaded lazily by the exception handlers in call(). The field is static, so all instances
     * share it.
     */
    static Class runtimeExceptionClass;

    /**
	 * This method allows the user to call a CICS or Host program.
	 * @param program a String containing the name of the program.
	 * @param parameters an array of CSOParameter objects.
	 * @param options a CSOCallOptions object that controls certain aspects
	 *  of the call.
	 * @exception CSOException Can not pass on RemoteException of for
	 *  non-RemoteException RemoteExceptions.
	 * @see CSOPowerServerDriver#call(String, CSOParameter[], CSOCallOptions)
	 */
    public void call(String program,
                     CSOParameter[] parameters,
                     CSOCallOptions options) throws CSOException {
    	// Without alternate options, an EZECONVT conversion table falls back to the system default
    	// and an EZELOC location becomes null.
    	call(program, parameters, options, null);
    }

    /**
     * Order matters here. The session bean is found first because protocol 0 reads the options
     * through it. The options are resolved before the encoding is chosen. Parameters are
     * serialized with that encoding and decoded with the same one after the remote call.
     * _encodingTarget and _csoByteOrder are instance fields rewritten on every call.
     */
    public synchronized void call(String program,
                     CSOParameter[] parameters,
                     CSOCallOptions options,
                     CSOAlternateCallOptions alternateOptions) throws CSOException {
    	
    	//Variable for the arrays of input bytes.
        byte[][] inputs = new byte[parameters.length][];
        //Variable for the arrays of input descriptions.
        byte[][] descriptions = new byte[parameters.length][];
        //The session bean
        CSOSupportSession session = null;
        //CSOCallOptions object
        CSOCallOptions options_ = null;

        //Attempt to find an active SessionBean
        //with same name as the program in the bean list.
        synchronized(sessionBeans)
        {
        	// There is one session bean per program name. commit, rollBack and close reach each
        	// program's bean through this table.
        	session = (CSOSupportSession) sessionBeans.get(program);
        }
        
        //If the program does not have SessionBean, find one in the name server.
        if (session == null) {
            // locateSessionBean also records the new bean's byte order for this program, and the
            // descriptions below are built with it.
            session = locateSessionBean(program, options.getNameServer());
            
            //Put the bean with the program in the list.
            synchronized(sessionBeans)
            {
            	sessionBeans.put(program, session);
            }
        }
        
        //Try to retrieve the program from the _program variable(hashtable).
        synchronized(_programs)
        {
        	// Options are cached per program on the first call. After that, the caller's options
        	// only supply the name server for relocating a bean.
        	options_ = (CSOCallOptions) _programs.get(program);
        }
        	
        //If program is not in the _program variable(hashtable),
        //set up the connection and add to the variable.
        if (options_ == null) {
            options_ = new CSOCallOptions(options);
            
            // Protocol 0 means the call options come from the linkage table held by the session
            // bean, in place of those built from the caller's.
            if (options_.getProtocol() == 0) {
                boolean success = false;
                
                // A NoSuchObjectException means the bean is gone. A new one is located and cached,
                // and the read is retried, with no limit on attempts. Any other RemoteException
                // ends the call.
                do {
                    try {
                    	//Read the call options from the linkage table.
                        
                        options_ = session.readFromLinkTbl(
                        		program,
                                options.getLinkageTableName());
                        success = true; 	
                    }
                    catch (NoSuchObjectException noEx)
                    //Try to get a new bean.
                    {
                        session =  locateSessionBean(program,
                                options.getNameServer());
                        
                        // Put the bean with the program in the list.
                        synchronized(sessionBeans)
                        {
                        	sessionBeans.put(program, session);
                        }
                    }
                    catch (RemoteException ex) {
                    	throw new CSOException(ex);
                    }
                } while (!success);
            }
            
            synchronized(_programs)
            {
            	// Cached only after a successful read, so a failed read is attempted again on the
            	// next call.
            	_programs.put(program, options_);
            }
        }
        
        // The substitutions below are made on this per-call object rather than on the cached
        // entry.
        options_ = new CSOCallOptions(options_);
        
        //Replace the EZECONVT placeholder with the alternate conversion table
        if(options_.getConversionTable()!= null){
        	// EZECONVT is a placeholder name. Each call resolves it to the alternate table or,
        	// without alternate options, to the system default.
        	if(options_.getConversionTable().equals("EZECONVT")){
        		if(alternateOptions!=null)
        			options_.setConversionTable(alternateOptions.getAlternateConversionTable());
        	    else options_.setConversionTable(CSOCallOptions.getDefaultConversionTableForSystem());
        	}
        }else {
        	//conversion table is not specified in
			//neither options( Location string) or Java files
        	options_.setConversionTable(CSOCallOptions.getDefaultConversionTableForSystem());
		}
        
        if((options_.getLocation())!=null){
        	// The EZELOC placeholder likewise becomes the alternate location, or null without
        	// alternate options.
        	if ((options_.getLocation()).equals("EZELOC")){
        		
        		if(alternateOptions!=null)
        			options_.setLocation(alternateOptions.getAlternateLocation());
        		else options_.setLocation(null);          		
        	}
        }
        
        // Throw an exception if the TCP conversion table was not 
        // specified,or improperly specified.
        if (options_.getConversionTable() == null) {
            // The message argument is left empty because there is no table name to report.
            Object[] objArray = new Object[1];
            objArray[0] = (Object)"";
            throw new CSOException("CSO7957E", objArray);
        }
        
        _encodingTarget =
            CSOUtil.getCodePage(options_.getConversionTable());
        _csoByteOrder =
        	CSOUtil.getByteOrder(options_.getConversionTable());
        // -1 means the table name is not recognized. The same message as above is used, this time
        // naming the table.
        if (_csoByteOrder == -1) {
            Object[] objArray = new Object[1];
            objArray[0] = options_.getConversionTable();
            throw new CSOException("CSO7957E",objArray);
        }
        // If the encoding is not supported locally, the middleware
        // has to do the conversion.
        _middlewareConvert = false;
        try {
            " ".getBytes(_encodingTarget);
        }
        catch (UnsupportedEncodingException ex) {
            // The JVM cannot encode in the target code page, so conversion is left to the
            // middleware. The remote session must know the encoding, and parameters are serialized
            // in the CSO UNICODE form of its family, ASCII or EBCDIC.
            boolean success = false;            
            do {
                try {
                    // Ask the remote session whether it knows the encoding
                    // and whether it is ASCII or EBCDIC.
                    if (!session.isEncodingKnown(_encodingTarget)) {
                        // CSO7966E reports both the encoding and the conversion table it came
                        // from.
                        Object[] objArray = new Object[2];
                        objArray[0] = (Object)_encodingTarget;
                        
                        objArray[1] = options_.getConversionTable();
                        throw new CSOException(
                                "CSO7966E",
                                objArray);
                    }
                    
                    if (session.isASCIIEncoding(_encodingTarget)) {
                        _encodingPS = "CSO UNICODE ASCII";
                    }
                    else {
                        _encodingPS = "CSO UNICODE EBCDIC";
                    }
                    
                    success = true;
                }
                catch (NoSuchObjectException noEx) {
                  // Same relocate-and-retry rule as the linkage table read.
                  session =  locateSessionBean(program,
                           options.getNameServer());
                  
                  // Put the bean with the program in the list.
                  synchronized(sessionBeans)
                  {
                  	sessionBeans.put(program, session);
                  }
                  
                    
                }
                catch (java.rmi.RemoteException remEx) {
                    throw new CSOException(remEx);
                }
            } while (!success);
            
            // Passed to session.call below so the remote side converts, and it makes both
            // serialization and decoding use _encodingPS.
            _middlewareConvert = true;
        }
        
        try {
            for (int i = 0; i < parameters.length; ++i) {
                // Parameter data uses the byte order of the conversion table, while descriptions
                // use the remote bean's byte order.
                if (_middlewareConvert) {
                    
                    inputs[i] =
                        parameters[i].getBytes(_csoByteOrder,
                                               _encodingPS);
                }
                else {
                    inputs[i] =
                        parameters[i].getBytes(_csoByteOrder,
                                               _encodingTarget);
                    
                }
                    
                
                //Calling the overloaded form of getDescription, which takes a
                //byte order such that the remote machine`s will be used.
                descriptions[i] = parameters[i].getDescription(
                        ((Integer)_remoteByteOrders.get(program)).intValue());
                
            }
        }
        catch (Exception ex) {
            // Runtime exceptions pass through unchanged, all others
            // are wrapped in a CSOException.
            if (runtimeExceptionClass == null) {
                // Resolved once into the static field; concurrent callers would all store the same
                // class.
                try {
                    runtimeExceptionClass = 
                        Class.forName("java.lang.RuntimeException");
                }
                catch (ClassNotFoundException cnfe) {
                    // RuntimeException is a core class, so failing to load it is raised as an
                    // Error rather than a CSOException.
                    throw new NoClassDefFoundError(cnfe.getMessage());
                }
            }
            if (runtimeExceptionClass.isInstance(ex)) {
                throw (RuntimeException)ex;
            }
            throw new CSOException(ex);
        }

        // Same retry rule. The session returns the output arrays, one per parameter in the same
        // order, and they replace inputs.
        boolean success = false;
        
        do {
            try {
                //Convert the parameters if necessary before the call
                inputs = session.call(program, inputs, descriptions,
                        options_, _middlewareConvert);
                success = true;
            }
            catch (NoSuchObjectException e) {
                session  =  locateSessionBean(program, options.getNameServer());
                
                // Put the bean with the program in the list.
                synchronized(sessionBeans)
                {
                	sessionBeans.put(program, session);
                }
                
            }
            catch (RemoteException remEx) {
                throw new CSOException(remEx);
            }
        } while (!success);

        // Results are decoded with the same byte order and encoding that serialized the inputs.
        try {
            for (int i = 0; i < parameters.length; ++i) {
                if (_middlewareConvert) {
                    parameters[i].setFromBytes(inputs[i],
                                               _csoByteOrder,
                                               _encodingPS);
                }
                else {
                    parameters[i].setFromBytes(inputs[i],
                                               _csoByteOrder,
                                               _encodingTarget);
                }
            }
        }
        catch (Exception ex) {
            // Runtime exceptions pass through unchanged, all others
            // are wrapped in a CSOException.
            if (runtimeExceptionClass == null) {
                try {
                    runtimeExceptionClass = 
                        Class.forName("java.lang.RuntimeException");
                }
                catch (ClassNotFoundException cnfe) {
                    throw new NoClassDefFoundError(cnfe.getMessage());
                }
            }
            if (runtimeExceptionClass.isInstance(ex)) {
                throw (RuntimeException)ex;
            }
            throw new CSOException(ex);
        }
    }
        
    /**
	 * This method allows the user to close the connection to a CICS or
	 * Host program.
	 *
	 * @exception CSOException Can not pass on RemoteException of for
	 *  non-RemoteException RemoteExceptions.
	 * @see CSOPowerServerDriver#close()
	 */
    public void close() throws CSOException
    {
		/* let's close all program names we've used */
		_programs.keys();
		
		//lock the program
		synchronized(_programs)
		{
			//Get all program name  
			Enumeration keys = _programs.keys();
			
			// Only programs with cached options are closed, each through its own bean. The
			// _programs lock is held across all the remote closes, so call() threads wait at their
			// options lookup until close finishes.
			while(keys.hasMoreElements())
			{
				//Find the beName associate with the program name
				String beanName = (String)keys.nextElement();
				CSOSupportSession session = null;
				
				// lock and get session bean from the session hashtable
				synchronized(sessionBeans)
				{
					session = (CSOSupportSession)sessionBeans.get(beanName);
				}
				
				//Close the session bean
				boolean success = false;
				do {
					try{
						// A vanished bean is replaced using the name server from the cached
						// options and closed again. Any other RemoteException stops the loop,
						// leaving later programs open and both tables uncleared.
						session.close();
						success = true;
					}
					catch (NoSuchObjectException e) {
		                //retry close with a new bean instance
						session = locateSessionBean(beanName, ((CSOCallOptions)
														   _programs.get(beanName)).getNameServer());
						
						/* put the bean with the program in the list */
						synchronized(sessionBeans)
						{
							sessionBeans.put(beanName, session);
						}
		            }
		            catch (java.rmi.RemoteException remEx) {
		                throw new CSOException(remEx);
		            }
					
				} while (!success);
				
			}
			
			//Lock down the session beans hashtable and clear it
			synchronized(sessionBeans)
			{
				// After a complete close both tables are empty, so the next call locates a new
				// bean and rereads the options.
				sessionBeans.clear();
			}
			
			_programs.clear();
			
		}
    }

    /**
	 * this method will commit transactions performed by
	 * CICS on the host.
	 * @exception CSOException Can not pass on RemoteException of for
	 *  non-RemoteException RemoteExceptions.
	 * @see CSOPowerServerDriver#commit()
	 */
    public void commit() throws CSOException
    {
    	
    	_programs.keys();
    	
    	// The lock is held across every remote commit. A RemoteException on one program ends the
    	// loop, and programs later in the enumeration are not committed.
    	synchronized(_programs)
    	{
    		Enumeration keys = _programs.keys();
    		
    		//Commit the transaction of all program
    		while(keys.hasMoreElements())
    		{
                //Find each program associate with the name and the session 
    			//bean associate with it.
    			String beanName = (String)keys.nextElement();
    			CSOSupportSession session = null;
    			
    			//lock and get session bean from the session hashable
    			synchronized(sessionBeans)
    			{
    				session = (CSOSupportSession)sessionBeans.get(beanName);
    			}
    		
    			boolean success = false;
                //Commit all the transaction associate with an AEJB
                //on the EIS.
            	do {
                    try{
            			session.commit();
            			success = true;
            		}
                    //In case there is no open session,
                    //locate a new AEJB.
                    catch(NoSuchObjectException e){
                    	//retry by looking for a new SessionBean
                		session =
                			(CSOSupportSession)locateSessionBean(beanName, (
                			(CSOCallOptions)_programs.get(beanName)).getNameServer());
                		//Put the bean with the program in the list.
                		synchronized(sessionBeans)
                		{
                			sessionBeans.put(beanName, session);
                		}
                	}
                    catch(RemoteException remEx){
                    	throw new CSOException(remEx);
                      	
                    }
    					
    			} while(!success);

    		}
    	}
    }

    /**
	 * This method locates the supportSessionBean and connects
	 * to a nameServer.
	 * @param eis a string containing the name of the enterprise
	 *  information system thats containing the program.
	 * @param nameServer a string contining the name of the nameServer.
	 * @exception CSOException Can not pass on RemoteException of or
	 *  non-RemoteException RemoteExceptions.
	 */
    public CSOSupportSession locateSessionBean(String eis,
                                               String nameServer) throws CSOException
    {
		// Builds a JNDI context with a fixed initial context factory, looks up the home by a name
		// derived from eis, and creates a bean through it reflectively. Every failure, including a
		// null or empty eis, surfaces as a CSOException.
		CSOSupportSession remoteObj = null;
		Object homeObj = null;
		Class homeObjClass = null;
		
		try{
						
			Hashtable env = new Properties();
			
			String initialContextStr = null;
			String initialContextFactory = null;
			
			if(nameServer == null)
				initialContextStr = "iiop://";
			else
				initialContextStr = nameServer;
			
			if(initialContextFactory == null)
				initialContextFactory =
					"com.ibm.ejs.ns.jndi.CNInitialContextFactory";
			
			env.put(Context.INITIAL_CONTEXT_FACTORY, initialContextFactory);
			if(nameServer != null)
				env.put(Context.PROVIDER_URL, initialContextStr);
			
			Context ic = new InitialContext(env);
			
			//Look up and narrow the home interface of the EJB 
			try{
				
				//Home Name    
				String homeName = eis.substring(0,1) +
				eis.substring(1).toLowerCase()+"EJB";
				
				//Lookup for the home interface of an Enterprice Bean.
				Object obj = ic.lookup(homeName);
				
				//Narrow the EJB object 
				String className = obj.getClass().getName();
				
				// Example: eis PAYROLL looks up PayrollEJB. If the returned stub is a.b.Stub, the
				// home interface loaded is a.b.PayrollEJBHome. A stub class without a package
				// yields just PayrollEJBHome.
				className = className.substring( 0, className.lastIndexOf(".")
						+ 1 );
				
				className += homeName+"Home";
				
				Class objectClass = Class.forName(className);
				
				// The looked-up object must be a CORBA object. Otherwise the cast fails and is
				// wrapped like the other lookup errors.
				homeObj  = PortableRemoteObject.narrow(
						(org.omg.CORBA.Object)obj,objectClass);
				
				homeObjClass = homeObj.getClass();
				
			}
			catch(NamingException NamExp){
				throw new CSOException(NamExp);

			}
			catch(Exception exp){
				throw new CSOException(exp);
			}			
			
		}
		catch(Exception exp){
			throw new CSOException(exp);
		}
		
		//Create the supportSession bean.
		try{
			Object args[] = null;
			// create() is called reflectively because the home interface class is only known at
			// run time. null means no parameter types and no arguments.
			remoteObj = (CSOSupportSession) homeObjClass.getMethod("create",
																   null).
						invoke(homeObj,args);
			 
			//Setting the remote byte order. This information is required
			//when converting a descriptor.
			_remoteByteOrders.put(eis, Integer.valueOf(((CSOSupportSession)remoteObj).getByteOrder()));
		}
		catch(Exception exp){
			// If create or getByteOrder fails, the program's byte order keeps its previous value.
			throw new CSOException(exp);
		}				
		
		// The bean is not cached here; callers put it into sessionBeans themselves.
		return remoteObj;
		
    }

    /**
	 * This method allows you to roll back the CICS transaction. It will
	 * restore the host or CICS system to the state before the changes
	 * were made.
	 * @exception CSOException Can not pass on RemoteException of for
	 *  non-RemoteException RemoteExceptions.
	 * @see CSOPowerServerDriver#rollBack()
	 */
    public void rollBack() throws CSOException
    {
		//gets the Programs
		_programs.keys();
		
		// Same locking and retry pattern as commit(). A RemoteException means programs later in
		// the enumeration are not rolled back.
		synchronized(_programs)
		{
			Enumeration keys = _programs.keys();
			
			//rollback all transaction associate with all program
			while(keys.hasMoreElements())
			{
				//Find each program//
				String beanName = (String)keys.nextElement();
				CSOSupportSession session = null;
				
				//lock and get session bean out of the hash table
				synchronized(sessionBeans)
				{
					session = (CSOSupportSession)sessionBeans.get(beanName);
					
				}
				
				boolean success = false;
				do {
					try{
							session.rollBack();
							success = true;
					}
					//retry by looking for a new AEJBBridgeBean bean
					
					catch(NoSuchObjectException e){
						session = (CSOSupportSession)locateSessionBean(beanName
																	   ,((CSOCallOptions)_programs.get(beanName)).
															  getNameServer());
						/* put the bean with the program in the list */
						synchronized(sessionBeans)
						{
							sessionBeans.put(beanName, session);
						}
					}
					catch(RemoteException remEx){
						throw new CSOException(remEx);
						   
					}	
				} while (!success);
			}
			
		}
    }
}
