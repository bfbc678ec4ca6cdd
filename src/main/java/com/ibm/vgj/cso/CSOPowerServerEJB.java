package com.ibm.vgj.cso;

import java.lang.reflect.Method;
import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

public class CSOPowerServerEJB implements CSOPowerServerDriver
{
    // stores the sessionBeans for each remote program
	private Hashtable sessionBeans = new Hashtable();
    // cache of resolved call options per program
	private Hashtable _programs = new Hashtable(10);
    // the byteOrder of the remote system, per program of the bean located for it
	private Hashtable _remoteByteOrders = new Hashtable();
	// by default, using middleware conversion
	boolean _middlewareConvert = true;

	public void call(
		String pgmName,
		byte[][] parameters,
		byte[][] descriptions,
		CSOCallOptions callOptions)
		throws CSOException
	{
		// Byte-level entry point: no middleware conversion and no trace, with the session bean
		// taken from the cache.
		call(pgmName, parameters, descriptions, callOptions, false, null, null);
	}

	private void call(
		String pgmName,
		byte[][] parameters,
		byte[][] descriptions,
		CSOCallOptions callOptions,
		boolean convert,
		CSOSupportSession remoteInterface,
		CSOTrace trace)
		throws CSOException
	{
		byte[][] returnParameters = null;
		boolean goodRef = false;

		if (remoteInterface == null)
			// get a remote interface to the engine that will execute the CALL 
			remoteInterface = getRemoteInterface(pgmName, callOptions);

		do
		{ // retry loop
			// NoSuchObjectException is a subclass of RemoteException, so its catch must stay
			// first. Only a stopped bean triggers a retry; any other RemoteException ends the
			// call.
			try
			{
				if (trace != null)
				{
					trace.trace(
						CSOTraceEventFactory.traceRequest(
							"Executing CALL to "
								+ pgmName
								+ CSOTraceEventFactory.CRLF));
					trace.trace(
						CSOTraceEventFactory.traceCallOptions(callOptions));
					trace.trace(
						CSOTraceEventFactory.traceParameters(
							parameters,
							"Parameters before CALL to "
								+ pgmName
								+ CSOTraceEventFactory.CRLF));
				}

				// execute the CALL using remoteInterface
				returnParameters =
					remoteInterface.call(
						pgmName,
						parameters,
						descriptions,
						callOptions,
						convert);

				goodRef = true;
				// Copies the results into the caller's array, which is how the outer call receives
				// its outputs in cmparms. returnParameters must hold at least parameters.length
				// entries.
				for (int i = 0; i < parameters.length; i++)
					// set the output parameters from the call
					parameters[i] = returnParameters[i];
				if (trace != null)
				{
					trace.trace(
						CSOTraceEventFactory.traceParameters(
							parameters,
							"Parameters after CALL to " + pgmName));
					trace.trace(
						CSOTraceEventFactory.traceRequest(
							"Completed CALL to "
								+ pgmName
								+ CSOTraceEventFactory.CRLF));
				}
			}
			catch (NoSuchObjectException e)
			{ // the session bean managing the CALL has been stopped.
				// Locate another session bean to manage the CALL
				remoteInterface =
					locateSessionBean(pgmName, callOptions.getNameServer());
				// The replacement bean is cached under the program name and the whole call is
				// reissued. The loop ends only on success or when an exception leaves it.
				goodRef = false;
				synchronized (sessionBeans)
				{
					sessionBeans.put(pgmName, remoteInterface);
				}
			}
			catch (RemoteException re)
			{ // a Remote Exception occurred
				CSOException.throwException(re);
			}
		} while (!goodRef);
	}

	/**
	 * Execute the LINK statement by sending a CALL request to another Session Bean
	 */
	public void call(
		String pgmName,
		CSOParameter[] parameters,
		CSOCallOptions genTimeCallOptions)
		throws CSOException
	{
		call(pgmName, parameters, genTimeCallOptions, null, null);
	}

	/**
	 * Execute the LINK statement by sending a CALL request to another Session Bean
	 */
	public void call(
		String pgmName,
		CSOParameter[] parameters,
		CSOCallOptions genTimeCallOptions,
		CSOAlternateCallOptions alternateCallOptions)
		throws CSOException
	{
		call(
			pgmName,
			parameters,
			genTimeCallOptions,
			alternateCallOptions,
			null);
	}

	void call(
		String pgmName,
		CSOParameter[] parameters,
		CSOCallOptions genTimeCallOptions,
		CSOAlternateCallOptions alternateCallOptions,
		CSOTrace trace)
		throws CSOException
	{

		byte[][] cmparms = new byte[parameters.length][];
		byte[][] cmdescs = new byte[parameters.length][];

		CSOCallOptions finalCallOptions = null;
		CSOSupportSession remoteInterface = null;

		// get a remote interface to the engine that will execute the CALL 
		remoteInterface = getRemoteInterface(pgmName, genTimeCallOptions);

		// resolve the final CallOptions 
		finalCallOptions =
			resolveCallOptions(
				pgmName,
				genTimeCallOptions,
				alternateCallOptions,
				remoteInterface);

		// Both values are kept in locals of this call, so concurrent calls through this driver
		// do not overwrite each other's values.
		String _encodingTarget =
			CSOUtil.getCodePage(finalCallOptions.getConversionTable());
		int _csoByteOrder = CSOUtil.getByteOrder(finalCallOptions.getConversionTable());

		// -1 means the conversion table gave no known byte order, and the call stops here.
		if (_csoByteOrder == -1)
		{
			CSOException.throwException(
				"CSO7957E",
				new Object[] { finalCallOptions.getConversionTable()});
		}

		// validate the existence of the target encoding
		boolean goodRef = false;
		String _encodingPS = null;
		// Uses the same stopped-bean retry as the call. Afterwards _encodingPS names the Unicode
		// variant that matches the target, and parameters are serialized in it.
		do
		{ 
			try
			{
				// ask the PowerServer whether it knows the target encoding
				if (!remoteInterface.isEncodingKnown(_encodingTarget))
					CSOException.throwException("CSO7966E", 
						new Object[] 
						{ 
							_encodingTarget, 
							finalCallOptions.getConversionTable() });
				
				// determine what kind of encoding the target is
				if (remoteInterface.isASCIIEncoding(_encodingTarget))
					_encodingPS = "CSO UNICODE ASCII";
				else
					_encodingPS = "CSO UNICODE EBCDIC";

				goodRef = true;
			}				

			catch (NoSuchObjectException e)
			{ 
				// the session bean managing the CALL has been stopped.
				// Locate another session bean to manage the CALL
				remoteInterface = locateSessionBean(pgmName, genTimeCallOptions.getNameServer());
				goodRef = false;
				synchronized (sessionBeans)
				{
					sessionBeans.put(pgmName, remoteInterface);
				}
			}
			catch (RemoteException re)
			{ // a Remote Exception occurred
				CSOException.throwException(re);
			}
		} while (!goodRef);

		try
		{
			for (int i = 0; i < parameters.length; i++)
			{
				cmparms[i] = parameters[i].getBytes(_csoByteOrder, _encodingPS);
				// Descriptions use the byte order of the program's bean. Data uses the conversion
				// table's byte order.
				cmdescs[i] = parameters[i].getDescription(((Integer) _remoteByteOrders.get(pgmName)).intValue());
			}
		}
		catch (Exception e)
		{
			// Runtime exceptions pass through unchanged, and checked ones are wrapped by
			// CSOException.
			if (e instanceof RuntimeException)
				throw (RuntimeException) e;

			CSOException.throwException(e);
		}

		// call the previously defined CALL (using bytes)
		call(
			pgmName,
			cmparms,
			cmdescs,
			finalCallOptions,
			_middlewareConvert,
			remoteInterface,
			trace);

		int k = 0;
		try
		{
			// update all of the passed in output parameters
			for (; k < parameters.length; k++)
			{
				// the encoding depends on whether middleware conversion is used
				if (_middlewareConvert)
					parameters[k].setFromBytes(cmparms[k], _csoByteOrder, _encodingPS);
				else
					parameters[k].setFromBytes(cmparms[k], _csoByteOrder, _encodingTarget);
			}
		}
		catch (Exception e)
		{
			if (e instanceof RuntimeException)
				throw (RuntimeException) e;

			CSOException.throwException(e);
		}
	}

	public void close() throws CSOException
	{
		Enumeration pgmNames = _programs.keys();

		synchronized (_programs)
		{
			// Every cached session bean is walked, including those of byte-level calls. The names
			// are copied first, so beans located meanwhile do not disturb the walk.
			pgmNames = ((Hashtable) sessionBeans.clone()).keys();

			while (pgmNames.hasMoreElements())
			{
				String pgmName = (String) pgmNames.nextElement();

				CSOSupportSession sessionBean;
				synchronized (sessionBeans)
				{
					sessionBean =
						(CSOSupportSession) sessionBeans.get(pgmName);
				}
				boolean goodRef = false;
				do
				{
					try
					{
						// If the bean has been stopped, it is relocated and the retry closes the
						// replacement.
						sessionBean.close();
						goodRef = true;
					}
					catch (NoSuchObjectException e)
					{
						CSOCallOptions callOptions =
							(CSOCallOptions) _programs.get(pgmName);
						// a bean cached only by a byte-level call has no stored options
						if (callOptions == null)
							break;
						// the session bean has been stopped.  Locate another session bean
						sessionBean =
							locateSessionBean(
								pgmName,
								callOptions.getNameServer());
						goodRef = false;
						synchronized (sessionBeans)
						{
							sessionBeans.put(pgmName, sessionBean);
						}
					}
					catch (RemoteException re)
					{
						CSOException.throwException(re);
					}
				} while (!goodRef);
			}

			synchronized (sessionBeans)
			{
				// Both caches are emptied, so the next call resolves call options and locates
				// beans again.
				sessionBeans.clear();
			}
			_programs.clear();
		}

	}

	public void commit() throws CSOException
	{
	}

	/**
	 * Byte order used for parameter descriptors
	 * @return code for the descriptor byte order
	 */
	public int descriptorByteOrder()
	{
		// A fixed value, independent of the remote byte orders.
		return 3;
	}

	private CSOSupportSession getRemoteInterface(
		String pgmName,
		CSOCallOptions callOptions)
		throws CSOException
	{
		CSOSupportSession remoteInterface = null;
		synchronized (sessionBeans)
		{
			// One bean per program name is cached and reused until close() or a stopped-bean retry
			// replaces it.
			remoteInterface = (CSOSupportSession) sessionBeans.get(pgmName);
		}
		if (remoteInterface == null)
		{
			remoteInterface =
				locateSessionBean(pgmName, callOptions.getNameServer());
			synchronized (sessionBeans)
			{
				sessionBeans.put(pgmName, remoteInterface);
			}
		}
		return remoteInterface;
	}

	private CSOSupportSession locateSessionBean(
		String pgmName,
		String providerURL)
		throws CSOException
	{
		// Temporary String holders
		String namingFactory = null;
		String beanJNDIName = null;

		Object beanHome = null;
		Class beanHomeClass = null;
		Object beanRemoteInterface = null;
		int packageNameLength = 0;

		InitialContext initContext = null;

		//Get initial naming context	        
		try
		{
			// Set the properties
			Properties properties = new Properties();

			if (providerURL == null)
			{
				providerURL = "iiop:///";
			}

			// namingFactory is always null here, so the WebSphere factory is always used.
			if (namingFactory == null)
			{
				namingFactory =
					"com.ibm.websphere.naming.WsnInitialContextFactory";
			}

			properties.put(
				javax.naming.Context.INITIAL_CONTEXT_FACTORY,
				namingFactory);
			properties.put(javax.naming.Context.PROVIDER_URL, providerURL);

			initContext = new InitialContext(properties);

		}
		catch (Exception e)
		{
			CSOException.throwException(e);
		}

		try
		{
			// Build the EJB's JNDI Name  
			beanJNDIName =
               getBeanClassName(pgmName) + "EJB";

			// Obtain a reference to the EJB home interface 
			Object ejbHome = initContext.lookup(beanJNDIName);
			String homeStubClassName = ejbHome.getClass().getName();
			// Obtain the RMI Classname for the bean's home interface
			packageNameLength = homeStubClassName.lastIndexOf(".") + 1;

			Class homeInterfaceClass =
				Class.forName(
					homeStubClassName.substring(0, packageNameLength) +beanJNDIName + "Home");
			// RMI-IIOP references must be narrowed to the home interface before use. A stub that
			// is not a CORBA object fails the cast, and the catch below wraps the error.
			beanHome =
				PortableRemoteObject.narrow(
					(org.omg.CORBA.Object) ejbHome,
					homeInterfaceClass);
			beanHomeClass = beanHome.getClass();
		}
		catch (Exception e)
		{
			CSOException.throwException(e);
		}
		finally
		{
			try
			{
				if (initContext != null)
					initContext.close();
			}
			catch (javax.naming.NamingException ne)
			{
			}
		}

		try
		{
			// Obtain a reference to the bean's create() method
			Method aCreateMethod = beanHomeClass.getMethod("create", null);
			// Create the bean
			beanRemoteInterface = aCreateMethod.invoke(beanHome, null);
			// Kept for the program, also when a retry locates a new bean.
			_remoteByteOrders.put(pgmName,
				Integer.valueOf(((CSOSupportSession) beanRemoteInterface).getByteOrder()));
		}
		catch (Exception e)
		{
			CSOException.throwException(e);
		}

		// Return the new Session Bean
		return (CSOSupportSession) beanRemoteInterface;
	}

	/**
	 * Converts a program name into a valid Java class name.
	 * 
	 * @param programName Name of program to be converted.
	 * @return The converted name.
	 *
	 * Conversion imposes the following rules:
	 * (1)  If the name is all capital letters, lowercase is used to start.
	 * (2)  Names that are Java keywords are prefixed with an underscore and their first letter capitalized.
	 * (3)  Resulting names are capitalized
	 * (4)  Underscores and hyphens in names are removed and subsequent letters capitalized
	 * (5)  A '$' is replaced with two underscores
	 * (6)  Characters with no standard ASCII representation are converted to "_xxxx" where "xxxx" is
	 * the hexadecimal representation of the character.
	 * (7)  If a '$' or non-ASCII character is found, the name is prefixed once with an underscore
	 * 
	 */
	public String getBeanClassName(String programName)
	{
		// If name is all uppercase, lowercase it
		if (programName.toUpperCase().equals(programName))
		{
			// A name with no lowercase letters is lowercased first, so "MY_PGM" becomes "my_pgm"
			// and ends as "MyPgm".
			programName = programName.toLowerCase();
		}
		
		// If name is a Java keyword, prefix it with an underscore
		if (isJavaKeyword(programName))
		{
			// The keyword check runs after lowercasing, so "CLASS" gives "_Class", and the
			// character rules below are skipped.
			return firstLetterToUpper("_" + programName);
		}
		
		// Capitalize the first letter
		programName = firstLetterToUpper(programName);

		// Put name into a string buffer in which changes can be made
		StringBuffer buffer = new StringBuffer(programName);
		
		boolean foundSeparator = false;
		boolean precededUnderscore = false;
		
		int i = 0;
		while (i < buffer.length())
		{

			foundSeparator = false;
			// Check for allowable characters
			while (i < buffer.length()
				&& (buffer.charAt(i) != '_')
				&& (buffer.charAt(i) != '-')
				&& (buffer.charAt(i) != '$')
				&& buffer.charAt(i) <= 127)
			{
				i++;
			}
			if (i >= buffer.length())
				break;

			// Remove separators and capitalize the following character
			while (i < buffer.length()
				&& (buffer.charAt(i) == '_' || buffer.charAt(i) == '-'))
			{
				foundSeparator = true;
				buffer.deleteCharAt(i);
			}
			// All consecutive '_' and '-' have been deleted. The character now at i, if any, is
			// uppercased and skipped, and a trailing separator just vanishes.
			if (foundSeparator)
			{
				if (i < buffer.length())
				{
					buffer.replace(
						i,
						i + 1,
						buffer.substring(i, i + 1).toUpperCase());
					i++;
				}
				continue;
			}

			// Determine the replacement string for invalid characters
			if (buffer.charAt(i) > 127)
			{ // We have an invalid character
				// The leading underscore is added only once per name, for '$' and non-ASCII
				// characters alike. i moves right so it stays on the same character.
				if (!precededUnderscore)
				{
					buffer.insert(0, '_');
					precededUnderscore = true;
					i++;
				}
				char c = buffer.charAt(i);
				buffer.setCharAt(i, '_');
				int pad = 0;
				// Pads the hex to four digits: values below 0x100 need two zeros and values below
				// 0x1000 need one.
				if (c < 256)
				{
					buffer.insert(i + 1, "00");
					pad = 2;
				}
				else if (c < 4096)
				{
					buffer.insert((i + 1), '0');
					pad = 1;
				}
				buffer.insert(
					i + 1 + pad,
					Integer.toHexString(c));
				// Each such char becomes '_' plus four lowercase hex digits, so i skips 5.
				// Example: "X" followed by char 0xE9 gives "_X_00e9".
				i = i + 5;
				continue; // Check again
			}

			// Prefix the name with an underscore once
			if (!precededUnderscore)
			{
				buffer.insert(0, '_');
				precededUnderscore = true;
				i++;
			}

			// Check for $ and substitute double underscore
			if (buffer.charAt(i) == '$')
			{
				// Each '$' becomes two underscores; e.g. "A$B" ends as "_A__b".
				buffer.replace(i, i + 1, "__");
				i = i + 2;
			}
		}

		// Convert to a string
		programName = new String(buffer);

		// Return the converted name
		return programName;
	}

	/**
	 * Resolves the CallOptions such that there are no references to place holder text
	 * PowerServerDriver is keeping a cache of CallOptions. This cache stores this CallOptions object
	 * on first call. The CallOptions stored in the cache do
	 * not reflect any AlternateCallOptions information. For any actual call, there will be an interaction
	 * of the CallOptions and the AlternateCallOptions.
	 * 
	 * @param genTimeCallOptions
	 * @param alternateCallOptions
	 * @param remoteInterface
	 * @return CSOCallOptions - final CallOptions for the call
	 * @throws CSOException
	 */
	synchronized CSOCallOptions resolveCallOptions(
		String pgmName,
		CSOCallOptions genTimeCallOptions,
		CSOAlternateCallOptions alternateCallOptions,
		CSOSupportSession remoteInterface)
		throws CSOException
	{
		CSOCallOptions finalCallOptions = null;

		if (remoteInterface == null)
			// get a remote interface to the engine that will execute the CALL 
			remoteInterface = getRemoteInterface(pgmName, genTimeCallOptions);

		CSOCallOptions runTimeCallOptions;
		// The cache holds options without alternate values; those are applied below to a new
		// object on each call.
		synchronized (_programs)
		{
			// check to see whether we've already performed this resolution
			runTimeCallOptions = (CSOCallOptions) _programs.get(pgmName);
		}

		// populate the runtime call options
		if (runTimeCallOptions == null)
		{
			// Starts as a copy of the gen-time options and is replaced by the linkage table result
			// when the protocol is 0.
			runTimeCallOptions = new CSOCallOptions(genTimeCallOptions);
			// determine whether the protocol of the generated callOptions indicate
			// that linkage table will need to be accessed
			if (runTimeCallOptions.getProtocol() == CSOCallOptions.CMST_RUNTIME_BIND)
			{
				boolean goodRef = false;
				do
				{
					try
					{
						runTimeCallOptions =
							remoteInterface.readFromLinkTbl(
								pgmName,
								genTimeCallOptions.getLinkageTableName());
						goodRef = true;
					}
					catch (NoSuchObjectException e)
					{
						// the session bean has been stopped.  Locate another session bean to process the call
						remoteInterface =
							locateSessionBean(
								pgmName,
								genTimeCallOptions.getNameServer());
						goodRef = false;
						synchronized (sessionBeans)
						{
							sessionBeans.put(pgmName, remoteInterface);
						}
					}
					catch (RemoteException re)
					{
						CSOException.throwException(re);
					}
				} while (!goodRef);
			}

			synchronized (_programs)
			{
				_programs.put(pgmName, runTimeCallOptions);
			}
		}

		// The setters below act on this new object, leaving the cached entry as stored.
		finalCallOptions = new CSOCallOptions(runTimeCallOptions);

		// resolve the conversion table if it can change based on platform
		if ((finalCallOptions.getConversionTable() != null)
			&& (finalCallOptions.getConversionTable().length() != 0))
		{
			// "EZECONVT" is a placeholder that takes the alternate table when alternate options
			// exist, or else the system default. A null or empty table also gets the system
			// default.
			if (finalCallOptions.getConversionTable().equalsIgnoreCase(
				"EZECONVT"))
			{
				if (alternateCallOptions != null)
					finalCallOptions.setConversionTable(
						alternateCallOptions.getAlternateConversionTable());
				else
					finalCallOptions.setConversionTable(
						CSOCallOptions.getDefaultConversionTableForSystem());
			}
		}
		else
			finalCallOptions.setConversionTable(
				CSOCallOptions.getDefaultConversionTableForSystem());

		// resolve the location if it can change based on platform
		if (finalCallOptions.getLocation() != null
			&& finalCallOptions
				.getLocation()
				.equalsIgnoreCase("EZELOC"))
			if (alternateCallOptions != null)
				finalCallOptions.setLocation(
					alternateCallOptions.getAlternateLocation());
			else
				finalCallOptions.setLocation(null);

		// The table can still be null here when the alternate options supply none.
		if (finalCallOptions.getConversionTable() == null)
			CSOException.throwException("CSO7957E", new Object[] { "" });

		// When alternate options are present their credentials are always used, even null ones.
		// Otherwise the gen-time credentials are used, also replacing any values read from the
		// linkage table.
		if (alternateCallOptions != null)
		{
			finalCallOptions.setUserId(alternateCallOptions.getAlternateUserId());
			finalCallOptions.setPassword(alternateCallOptions.getAlternatePassword());
		}
		else
		{
			finalCallOptions.setUserId(genTimeCallOptions.getUserId());
			finalCallOptions.setPassword(genTimeCallOptions.getPassword());
		}
		return finalCallOptions;
	}

	public void rollBack() throws CSOException
	{
	}

	public CSOCallOptions validateCallOptions(CSOCallOptions callOptions)
	{
		// Fills in only a missing or empty table. It changes the passed object itself, which is
		// also returned.
		if ((callOptions.getConversionTable() == null)
			|| (callOptions.getConversionTable().length() == 0))
			if (callOptions.getProtocol() == CSOCallOptions.CMST_DIRECT)
				callOptions.setConversionTable("CSOJAVALOCAL");
			else
				callOptions.setConversionTable(
					CSOCallOptions.getDefaultConversionTableForSystem());

		return callOptions;
	}

	/**
	 * Changes the first letter of a string to an upper case equivalent.
	 * 
	 * @param sourceString The String to be updated.
	 * @return The updated String.
	 */
	public String firstLetterToUpper(String sourceString)
	{
		StringBuffer buffer = new StringBuffer(sourceString);

		int indexOfFirstLetter = 0;
		for (int i = 0; i < buffer.length(); i++)
		{
			if (buffer.charAt(i) != '_')
			{
				indexOfFirstLetter = i;
				break;
			}
		}

		// Leading underscores are kept and the first other character is uppercased. An
		// all-underscore string is returned unchanged, and an empty one makes substring(0, 1)
		// throw StringIndexOutOfBoundsException.
		String firstPart = sourceString.substring(0, indexOfFirstLetter);
		String firstLetter =
			sourceString.substring(
				indexOfFirstLetter,
				indexOfFirstLetter + 1);
		String remaining = sourceString.substring(indexOfFirstLetter + 1);

		firstLetter = firstLetter.toUpperCase();

		return firstPart + firstLetter + remaining;
	}

	/**
	 * Checks whether a word is a Java keyword or reserved word
	 * 
	 * @param word Word to be checked
	 * @return Whether the word is a Java keyword
	 */
	public boolean isJavaKeyword(String word)
	{
		if ((word.equals("abstract"))
			|| (word.equals("assert"))
			|| (word.equals("boolean"))
			|| (word.equals("break"))
			|| (word.equals("byte"))
			|| (word.equals("case"))
			|| (word.equals("catch"))
			|| (word.equals("char"))
			|| (word.equals("class"))
			|| (word.equals("const"))
			|| (word.equals("continue"))
			|| (word.equals("default"))
			|| (word.equals("do"))
			|| (word.equals("double"))
			|| (word.equals("else"))
			|| (word.equals("extends"))
			|| (word.equals("false"))
			|| (word.equals("final"))
			|| (word.equals("finally"))
			|| (word.equals("float"))
			|| (word.equals("for"))
			|| (word.equals("goto"))
			|| (word.equals("if"))
			|| (word.equals("implements"))
			|| (word.equals("import"))
			|| (word.equals("instanceof"))
			|| (word.equals("int"))
			|| (word.equals("interface"))
			|| (word.equals("long"))
			|| (word.equals("native"))
			|| (word.equals("new"))
			|| (word.equals("null"))
			|| (word.equals("package"))
			|| (word.equals("private"))
			|| (word.equals("protected"))
			|| (word.equals("public"))
			|| (word.equals("return"))
			|| (word.equals("short"))
			|| (word.equals("static"))
			|| (word.equals("strictfp"))
			|| (word.equals("super"))
			|| (word.equals("switch"))
			|| (word.equals("synchronized"))
			|| (word.equals("this"))
			|| (word.equals("throw"))
			|| (word.equals("throws"))
			|| (word.equals("transient"))
			|| (word.equals("true"))
			|| (word.equals("try"))
			|| (word.equals("void"))
			|| (word.equals("volatile"))
			|| (word.equals("while")))
			return true;
		else
			return false;
	}
}
