package com.ibm.vgj.cso;

import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

/**
 * <B><EM>PowerServerJNI class in CSO Package </EM></B>
 */
public final class CSOPowerServerJNI implements CSOPowerServerDriver, CSOPowerServer {
    //connection handle.
    private int _hconn = 0;
    //the default byte order for the system.
    private int _localByteOrder = byteOrder();
    //Hashtable of all the programs.
    private static Hashtable _programs = new Hashtable(10);
    
    public static final String COPYRIGHT = "(C) Copyright IBM Corp. 1999";
    
    static Class runtimeExceptionClass;

    static {
        // The native methods below need this library. If it cannot be loaded, the class fails to
        // initialize and no driver can be created.
        System.loadLibrary("cso40jav");
    }
    
    /**
	 * Constructor.
	 *@exception CSOException cmcminit fails
	 *@see CSOPowerServerJNI
	 */
    public CSOPowerServerJNI() throws CSOException
    {
		//Output parameter receiving the connection id from cmcminit.
		int[] connectionId = new int[1];
		
		//Output parameter from the CMINIT() for error details.
		byte[] error = new byte[CSOcmcomp.CMCOMP_LENGTH];
		
		//Initialize the connection, assigning internal handle.
		int rc = CMINIT(connectionId, error, 1);
		
		// The handle received here is passed to every later native call on this instance.
		if(rc != 0)
		{
			// Throw exception if CMINIT() fails.
			throw new CSOException(new CSOcmcomp(error, _localByteOrder));
		} 
		else _hconn = connectionId[0];
	}
    
    /**
	 * This method detects the byte ordering of the system.
	 */
    public static final int byteOrder()
    {
    	//Check the byte ordering of the system, either INTEL, MOTOROLA or OTHER.	
		byte[] intArray = checkByteOrdering();
    	
		//INTEL implementation returns 1 in the low order bits of the int
		if(intArray[0] == 1) 
			return 0;
		//MOTOROLA implementation returns 1 in the high order bits of the int
		if(intArray[3] == 1) 
			return 1;
		
		// Returns 0 when the first byte of the native int is 1, 1 when the fourth is, and 2 for
		// any other layout. _localByteOrder holds one of these values.
		return 2;
    }

    /**
	 * This method allows the user to call a CICS or Host program.
	 *@param program a String containing the name of the program.
	 *@param parameters an array of CSOParameter objects.
	 *@param options a CSOCallOptions object that controls certain aspects
	  of the call.
	 *@exception CSOException cmcall fails.
	 *@see CSOPowerServerDriver#call(String, CSOParameter[], CSOCallOptions)
	 */
    public void call(String program,
                     CSOParameter[] parameters,
                     CSOCallOptions options) throws CSOException {
    	// Without alternate options, the EZECONVT and EZELOC placeholders fall back to the system
    	// default table and a null location.
    	call(program, parameters, options, null);
    }
  
    /**
     * Options are cached per program in the static table. Each call resolves placeholders, user id
     * and password on its own object before serializing.
     */
    public void call(String program,
                     CSOParameter [] parameters,
                     CSOCallOptions options,
                     CSOAlternateCallOptions alternateOptions) throws CSOException {
    	//Variable for the arrays of input bytes.
        byte[][] inputs = new byte[parameters.length][];
        //Variable for the arrays of input descriptions. 
        byte[][] descriptions = new byte[parameters.length][];
        //Error reporting field
        byte[] error = new byte[CSOcmcomp.CMCOMP_LENGTH];
        //CSOCallOptions object
        CSOCallOptions options_ = null;
        
        
        
        //Program name
        byte[] program_ = new byte[9];
        //Copy the program name. User should be aware of the limitation that
        //the program name can only be eight bytes long, the ninth byte
        //is for null terminator("\0").
        System.arraycopy(program.getBytes(),0,program_,0,program.length());
        // Precondition: a name of at most eight characters. A longer one makes the copy above
        // throw before any native call. The NUL goes right after the character count.
        program_[program.length()] = '\0';

        
        //Try to retrieve the program from the program variable(_program)
    	options_ = (CSOCallOptions) _programs.get(program);
        
        //If the program does not exist in the hashtable_program add the
        //program with options into the variable _program.
        if( options_ == null )  {
        	//Serialize call options
        	byte [] serializedOptions = options.getBytes(_localByteOrder);   	
        	
        	//For protocol 0 the options are read from the linkage table.
        	if( options.getProtocol() == CSOCallOptions.CMST_RUNTIME_BIND) {
        		
        		// Seeds the EZECONVT and EZELOC placeholders, each NUL-terminated, at offsets 24
        		// and 33 of the serialized options before the native read. Whatever remains there
        		// is resolved per call below. The buffer must be at least 40 bytes long.
        		System.arraycopy("EZECONVT".getBytes(),0,serializedOptions,24,8);
            	serializedOptions[32] = '\0';	    	
            	System.arraycopy("EZELOC".getBytes(),0,serializedOptions,33,6);
            	serializedOptions[39] = '\0';	    	
            		    	
            	
                //Invoke the CMReadFromLinkTbl() call
            	int rc = CMReadFromLinkTbl(_hconn, program_, serializedOptions, error);
            	// Nothing is cached on failure, so the next call repeats the read.
            	if (rc != 0) {
            		throw new CSOException(new CSOcmcomp(error,_localByteOrder));    				
                }        		    	        		
        	}
        	
        	//unpack the call options based on the platform
        	options_ = new CSOCallOptions(serializedOptions, _localByteOrder); 
        	
        	// A missing, empty or "*" table is replaced by the system default before caching, so
        	// every later call starts from a table name.
        	if(options_.getConversionTable() == null ||
        	   options_.getConversionTable().length() == 0 ||
        	   options_.getConversionTable().equals("*")){
        		options_.setConversionTableToDefaultForSystem();
        	}
        	
    		//Add program to program hashtable.
        	synchronized(_programs) {
        		// The cache is static: options read over one connection are reused by all
        		// instances for the same program name.
        		_programs.put(program,options_);
        	}

        }
        
              
        //Replace the EZECONVT placeholder with the alternate conversion table
        options_ = new CSOCallOptions(options_);
        // Same placeholder resolution as the session bean driver, applied to the per-call object.
        if(options_.getConversionTable()!= null){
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
        	if ((options_.getLocation()).equals("EZELOC")){
        		if(alternateOptions!=null){
        			options_.setLocation(alternateOptions.getAlternateLocation());
        		}else options_.setLocation(null);        		
        	}
        }
        //Put User Id, if specified,that has been specified by the user into the cso call options
        if(options.getUserId()!=null)
        	options_.setUserId(options.getUserId());
        //Put the password(if specified by the user in callOptions) and user id into the options context
        if(options.getPassword()!=null)
        	options_.setPassword(options.getPassword());

     
       
        //Throw an exception if the TCP conversion table was not
        //specified properly.
        if( options_.getConversionTable() == null ) {
        	Object[] objArray = new Object[1];
            objArray[0] = "";
            throw new CSOException("CSO7957E",objArray);
        }
        
        
        String encoding = options_.getEncoding();
        int byteOrder = options_.getByteOrder();
        
            // -1 means the resolved table is not recognized.
            if (byteOrder == -1)
            {
                Object[] objArray = new Object[1];
                objArray[0] = options_.getConversionTable();
                throw new CSOException("CSO7957E",objArray);
            }

            // A null encoding means parameters are serialized without an encoding argument.
            // Otherwise the JVM must support the encoding, since this driver has no middleware
            // fallback.
            if (encoding != null)
            {
                try
                {
                    " ".getBytes(encoding);
                }
                catch(UnsupportedEncodingException ex)
                {
                    Object[] objArray = new Object[2];
                    objArray[0] = encoding;
                    objArray[1] = options_.getConversionTable();
                    throw new CSOException("CSO7966E",objArray);
                }
            }
        
        try {
            if (encoding != null) {
            	//Serialize the parms
                for (int i=0; i < parameters.length; ++i) {
               	 
                    inputs[i] =
                        parameters[i].getBytes(byteOrder, encoding);
                    // Descriptions are rebuilt as 9 bytes in the local byte order, while the data
                    // uses the table's byte order. Bytes 0-4 are copied, and the length at offsets
                    // 1-4 is repeated as two bytes at 6-7. For example, 300 read from 1-4 is
                    // written as a two-byte 300 at 6-7. The source description must be at least 5
                    // bytes long.
                    byte[] description = parameters[i].getDescription(_localByteOrder);
                    // Build a 9-byte description from the first 5 bytes of
                    // the original one, a 2-byte length and a final flag.
                    descriptions[i] = new byte[9];
                    System.arraycopy(description, 0, descriptions[i], 0, 5);
                    int length = CSOIntConverter.intFrom4Bytes(description, 1, 
                                                               _localByteOrder);
                    descriptions[i][5] = 4;
                    CSOIntConverter.get2Bytes(length, _localByteOrder, 
                                              descriptions[i], 6);
                    // The last byte in the description is the negate
                    // indicator:
                    descriptions[i][8] = (byte)0xFF;
                }
            }
            else
            {
                for (int i=0; i < parameters.length; ++i)
                {
               	 
                    inputs[i] =
                        parameters[i].getBytes(byteOrder);
                    // Same 9-byte layout as the branch above.
                    byte[] description = parameters[i].getDescription(_localByteOrder);
                    // Build a 9-byte description from the first 5 bytes of
                    // the original one, a 2-byte length and a final flag.
                    descriptions[i] = new byte[9];
                    System.arraycopy(description, 0, descriptions[i], 0, 5);
                    int length = CSOIntConverter.intFrom4Bytes(description, 1, 
                                                               _localByteOrder);
                    descriptions[i][5] = 4;
                    CSOIntConverter.get2Bytes(length, _localByteOrder, 
                                              descriptions[i], 6);
                    // The last byte in the description is the negate
                    // indicator:
                    descriptions[i][8] = (byte)0xFF;
                                        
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
               
        
        // Must follow getEncoding and getByteOrder above, which read the original table. From here
        // on, the options carry the header table for the local and target byte orders.
        options_.setConversionTable(CSOCallOptions.getCSOHeaderConversionTable(_localByteOrder, byteOrder));

        // Serialized after the table swap so that CMCALL receives the header table.
        byte[] serializedOptions = options_.getBytes(_localByteOrder);

        //Invoke the CMCALL() function.
        int rc = CMCALL(_hconn, program_, parameters.length, inputs,
                        descriptions, serializedOptions, error);
        // On failure the parameters keep their input values; results are copied back only after a
        // zero return.
        if(rc != 0) {
        	throw new CSOException(new CSOcmcomp(error,_localByteOrder ));
        }
        //parms now have output from call  
        
        try {
            // CMCALL leaves its results in the inputs arrays. They are decoded with the same byte
            // order and encoding that produced them.
            if (encoding != null) {
                for (int i=0; i < parameters.length;++i) {
                    parameters[i].setFromBytes(inputs[i], byteOrder,
                                               encoding);
                }
            }
            else {
                for (int i=0; i < parameters.length; ++i) {
                    parameters[i].setFromBytes(inputs[i], byteOrder);
                }
            }
        }
        catch (Exception ex) {
            // Runtime exceptions pass through unchanged, all others
            // are wrapped in a CSOException.
            if (  runtimeExceptionClass == null) {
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
     * Calls a program with parameters already converted for the target by the caller. The
     * results replace the contents of parameters.
     */
    public void call(String program, byte[][] parameters, byte[][] descriptions,
                     CSOCallOptions options) throws CSOException {
        byte[] error = new byte[CSOcmcomp.CMCOMP_LENGTH];
        byte[] program_ = new byte[9];
        // Same eight-character limit as the call above.
        System.arraycopy(program.getBytes(),0,program_,0,program.length());
        program_[program.length()] = '\0';

        // The middleware is told the header table for the local and target byte orders, as above.
        CSOCallOptions options_ = new CSOCallOptions(options);
        options_.setConversionTable(CSOCallOptions.getCSOHeaderConversionTable(_localByteOrder, options.getByteOrder()));

        // The data is already converted, so, as in the call above, each description is rebuilt
        // as 9 bytes: bytes 0-4, the binary flag 4, the length as two bytes and the flag 0xFF.
        byte[][] descriptions_ = new byte[descriptions.length][];
        for (int i=0; i < descriptions.length; ++i) {
            descriptions_[i] = new byte[9];
            System.arraycopy(descriptions[i], 0, descriptions_[i], 0, 5);
            descriptions_[i][5] = 4;
            CSOIntConverter.get2Bytes(CSOIntConverter.intFrom4Bytes(descriptions[i], 1, _localByteOrder),
                                      _localByteOrder, descriptions_[i], 6);
            descriptions_[i][8] = (byte)0xFF;
        }

        int rc = CMCALL(_hconn, program_, parameters.length, parameters,
                        descriptions_, options_.getBytes(_localByteOrder), error);
        if(rc != 0) {
        	throw new CSOException(new CSOcmcomp(error,_localByteOrder ));
        }
    }

    /**
     * Descriptions are passed to the middleware in the local byte order.
     */
    public int descriptorByteOrder() {
        return _localByteOrder;
    }

    /**
     * A missing, empty or "*" table is replaced by the system default.
     */
    public CSOCallOptions validateCallOptions(CSOCallOptions callOptions) {
        if(callOptions.getConversionTable() == null ||
           callOptions.getConversionTable().length() == 0 ||
           callOptions.getConversionTable().equals("*")){
            callOptions.setConversionTableToDefaultForSystem();
        }
        return callOptions;
    }

    private static final native byte[] checkByteOrdering();

    /**
	 * This method allows the user to close the connection to a CICS or
	 * Host program.
	 * @exception CSOException cmclose fails.
	 * @see CSOPowerServerDriver#close()
	 */
    public void close() throws CSOException {
		//Output parameter from the CMCLOSE() for error details.
		byte[] error = new byte[CSOcmcomp.CMCOMP_LENGTH];
		//Invoke the CMCLOSE() function.
		int rc = CMCLOSE(_hconn, error);
		if(rc != 0)	{
			// Throw exception if CMCLOSE() fails.
			throw new CSOException(new CSOcmcomp(error,_localByteOrder));
		}
    }

    /**
	 * Calls cmcall.
	 * @param hconn the connection id
	 * @param programName the name of the program
	 * @param Ip the number of input parameters passed to the function
	 * @param parmRefs the array of input parameters
	 * @param pinfo the input parameter info
	 * @param options the callOptions included with the cmcall
	 * @param error the return code from the cmcall function.
	 */
    public final static native int CMCALL(int hconn,
                                               byte[] programName,
                                               int Ip,
                                               byte[][] parmRefs,
                                               byte[][] pinfo,
                                               byte[] options,
                                               byte[] error);
    /**
	 * Calls cmclose.
	 * @param connID the connection id
	 * @param error the return code from the cmclose function.
	 */
    public final static native int CMCLOSE(int connID,
                                               byte[] error);

    /**
	 * Calls cmcommit.
	 * @param connID the connection id
	 * @param error the return code from the cmcommit function.
	 */
    public final static native int CMCOMMIT(int connID,
					    byte[] error);

    /**
	 * Calls cmcminit.
	 * @param cID the connection id
	 * @param error the return code from the cmcminit function.
	 * @param initialization the initialization flag
	 */
    public final static native int CMINIT(int[] cID,
					  byte[] error,
					  int initialization);

    /**
	 * Calls CMReadFromLinkTbl.
	 * @param connID the connection id
	 * @param className the class name
	 * @param options1 the options set during the call.
	 * @param error the return code from the function.
	 */
    public final static native int CMReadFromLinkTbl(int connID,
							  byte[] className,
							  byte[] options1,
							  byte[] error);
		   
    /**
	 * Calls cmrollbk.
	 * @param connID the connection id
	 * @param error the return code from the cmrollbk function.
	 */
    public final static native int CMROLLBK(int connID,
                                            byte[] error);

    /**
	 * This method will commit transactions performed by
	 * CICS on the host.
	 * @exception CSOException cmcommit fails.
	 * @see CSOPowerServerDriver#commit()
	 */
    public void commit() throws CSOException {
		//Output parameter from the CMCOMMIT() for error details.
		byte[] error = new byte[CSOcmcomp.CMCOMP_LENGTH];
		//Invoke the CMCOMMIT() function.
		int rc = CMCOMMIT(_hconn, error);
		if(rc != 0) {
			// Throw exception if CMCOMMIT() fails.
			throw new CSOException(new CSOcmcomp(error,_localByteOrder));
		}
    }

    static final native byte getPlatform();
    
    /**
	 * This method allows you to roll back the CICS transaction. It will
	 * restore the host or CICS system to the state before the changes
	 * were made.
	 * @exception CSOException cmrollbk fails.
	 * @see CSOPowerServerDriver#rollBack()
	 */
    public void rollBack() throws CSOException
    {
		//Output parameter from the CMROLLBK() for error details.
		byte[] error = new byte[CSOcmcomp.CMCOMP_LENGTH];
		//Invoke the CMROLLBK() function
		int rc = CMROLLBK(_hconn, error);
		if(rc != 0)	{
			// Throw exception if CMROLLBK() fails.
			throw new CSOException(new CSOcmcomp(error,_localByteOrder));
		}
    }
}
