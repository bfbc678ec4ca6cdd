package com.ibm.vgj.wgs;

import com.ibm.vgj.cso.CSOUtil;

import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
* Class used to load and access messages in the message resource bundle
* associated with a particular locale.
*/
public class VGJMessage
{
    static public final String COPYRIGHT = "(C) Copyright IBM Corp. 1999";
    static public final String VERSION   = "4.0";

    /**
     * Message bundle name.  Localized versions of this module
     * have this name with an extending locale name attached
     * on the end.
     */
    static public final String MESSAGE_BUNDLE_NAME = "VGJMessageBundle";

    /**
     * Hashtable of Resource Bundles that were successfully
     * loaded. When the constructor for this object is called and a
     * requested Bundle for that locale is not here, then the
     * Bundle is loaded by calling the getRscBundle method.
     */
    static private Hashtable rscBundleList = new Hashtable(6);


    /**
     * Current resource bundle of messages
     */
    private ResourceBundle bundle = null;

    /**
     * Locale used to access this message. 
     */
    private Locale localeID = null;


    /**
     * Standard VarGen error messages
     */
    public static final String NO_MESSAGE                  = "VGJ0000E";
    public static final String MAXIMUM_VALUE_OVERFLOW_ERR  = "VGJ0001E";
    public static final String VGJ_MESSAGE_NOT_FOUND_ERR   = "VGJ0002E";
    public static final String VGJ_INTERNAL_ERR            = "VGJ0003E";
    public static final String FUNCTION_ERROR_INFO         = "VGJ0004I";
    public static final String PROGRAM_ERROR_INFO          = "VGJ0005I";

    /**
     * Item format errors
     */
    public static final String ITEM_FORMAT_ERR             = "VGJ0100E";
    public static final String INDEX_OUT_OF_BOUNDS_ERR     = "VGJ0105E";
    public static final String USER_OVERFLOW_ERR           = "VGJ0106E";
    public static final String NON_HEX_ASSIGN_ERR          = "VGJ0108E";
    public static final String NON_HEX_CHA_ASSIGN_ERR      = "VGJ0109E";
    public static final String NON_HEX_COMPARE_ERR         = "VGJ0110E";
    public static final String NON_HEX_CHA_COMPARE_ERR     = "VGJ0111E";
    public static final String NON_NUMERIC_ASSIGN_ERR      = "VGJ0112E";
    public static final String NON_NUMERIC_CHA_ASSIGN_ERR  = "VGJ0113E";
    public static final String NOT_VALID_SUBSCRIPT_ERR     = "VGJ0114E";
    public static final String INVALID_STRING_ASSIGNMENT_ERR = "VGJ0115E";
    public static final String INVALID_NUMERIC_ASSIGNMENT_ERR = "VGJ0116E";
    public static final String INVALID_LONG_CONVERSION_ERR = "VGJ0117E";
    public static final String INVALID_BIG_NUMBER_CONVERSION_ERR = "VGJ0118E";

    /**
     * EzeLibrary Math Errors
     */
    public static final String EZE_MATH_DOMAIN_ERR            = "VGJ0160E";
    public static final String EZE_MATH_ACOS_ASIN_DOMAIN_ERR  = "VGJ0161E";
    public static final String EZE_MATH_ATAN2_DOMAIN_ERR      = "VGJ0162E";
    public static final String EZE_MATH_FLDIV_FLMOD_DOMAIN_ERR = "VGJ0163E";
    public static final String EZE_MATH_LOG_LOG10_DOMAIN_ERR  = "VGJ0164E";
    public static final String EZE_MATH_POW_1_DOMAIN_ERR      = "VGJ0165E";
    public static final String EZE_MATH_POW_2_DOMAIN_ERR      = "VGJ0166E";
    public static final String EZE_MATH_SQRT_DOMAIN_ERR       = "VGJ0167E";
    public static final String EZE_MATH_RANGE_ERR             = "VGJ0168E";

    /**
     * EzeLibrary String Errors
     */
    public static final String EZE_STRING_INDEX_ERR                 = "VGJ0200E";
    public static final String EZE_STRING_LENGTH_ERR                = "VGJ0201E";
    public static final String EZE_STRING_NULT_ERR                  = "VGJ0202E";
    public static final String EZE_STRING_DOUBLE_BYTE_INDEX_ERR     = "VGJ0203E";
    public static final String EZE_STRING_DOUBLE_BYTE_LENGTH_ERR    = "VGJ0204E";

    public static final String EZE_NON_NUMERIC_STRING_ERR   = "VGJ0215E";
    public static final String EZE_INVALID_DATE_MASK_ERR    = "VGJ0216E";

    /**
     * Invalid index into activeItems array
     */
    public static final String INVALID_ITEM_IDX_ERR = "VGJ0250E";
    
    /**
     * Message table errors
     */

    public static final String TBL_LOAD_FILE_NOT_FOUND_ERR = "VGJ0300E";
    public static final String TBL_LOAD_HDR_READ_ERR       = "VGJ0301E";
    public static final String TBL_LOAD_BAD_MAGIC_ERR      = "VGJ0302E";
    public static final String TBL_LOAD_IO_ERR             = "VGJ0303E";
    public static final String TBL_LOAD_DATA_READ_ERR      = "VGJ0304E";

    public static final String TBL_LOAD_DATA_FORMAT_ERR    = "VGJ0305E";
                               
    public static final String TBL_LOAD_TYPE_MATCH_ERR     = "VGJ0306E";
                               
    public static final String TBL_LOAD_ENDIAN_ERR         = "VGJ0307E";
                               
    public static final String TBL_LOAD_CHARENC_ERR        = "VGJ0308E";
                               
    public static final String TBL_RELEASE_ENTRY_NOT_FOUND_ERR = "VGJ0315E";

    public static final String EDIT_TBL_VALIDATION_COMPARE_ERR = "VGJ0320E";

    public static final String MSG_TBL_MSG_MISSING_ERR    = "VGJ0330E";

    /**
     * Server-side component errors
     */

    public static final String CSO_CALL_ERR               = "VGJ0350E";
    public static final String CSO_COMMIT_ERR             = "VGJ0351E";
    public static final String CSO_ROLLBACK_ERR           = "VGJ0352E";

    /**
     * GUI Call interface errors
     */
    
    public static final String GUI_INVALID_PARAMETER_INDEX_ERR      = "VGJ0400E";
    public static final String GUI_INVALID_PARAMETER_DESCRIPTOR_ERR = "VGJ0401E";
    public static final String GUI_INVALID_PARAMETER_TYPE_ERR       = "VGJ0402E";
    public static final String GUI_SCRIPT_ERR       = "VGJ0403E";
    public static final String EXE_CALL_ERR         = "VGJ0416E";

    /**
     * Edit errors
     */
    
    public static final String EDIT_INPUT_REQUIRED_ERR = "VGJ0500E";


    public static final String EDIT_INVALID_NUMERIC_DATA_ERR = "VGJ0502E";
    public static final String EDIT_SIGNIFICANT_NUMERIC_DIGITS_ERR = "VGJ0503E";
    public static final String EDIT_NUMERIC_RANGE_ERR = "VGJ0504E";
    public static final String EDIT_MINIMUM_INPUT_ERR = "VGJ0505E";
    public static final String EDIT_TABLE_VALIDATION_ERR = "VGJ0506E";
    public static final String EDIT_MODULUS_VALIDATION_ERR ="VGJ0507E";
    public static final String EDIT_INVALID_DATE_TIME_ERR ="VGJ0508E";
    public static final String EDIT_SOSI_CHECK_ERR ="VGJ0509E";
    public static final String EDIT_BOOLEAN_CHECK_ERR ="VGJ0510E";
    public static final String EDIT_MESSAGE_TABLE_NOT_DEFINED_ERR = "VGJ0511E";
    public static final String EDIT_INVALID_HEXIDECIMAL_DATA_ERR = "VGJ0512E";
    
    /**
     * Gateway errors
     */
	public static final String GATEWAY_NO_LINKAGE      = "VGJ0600E";
	public static final String GATEWAY_ENTRY_APP_ERROR = "VGJ0601E";
	public static final String GATEWAY_PAGE_ERROR      = "VGJ0602E";
	public static final String GATEWAY_INVALID_BEAN     = "VGJ0603E";
	public static final String GATEWAY_BEAN_EXCEPTION   = "VGJ0604E";
	public static final String GATEWAY_SERVER_ERROR     = "VGJ0605E"; //generic server error
	public static final String GATEWAY_SERVER_PROGRAM_ERROR = "VGJ0606E";
	public static final String GATEWAY_HASHCODE_ERROR   = "VGJ0607E";
	public static final String GATEWAY_DATA_ERROR       = "VGJ0608E";
	public static final String GATEWAY_INFO_BOUND       = "VGJ0609I";
	public static final String GATEWAY_INFO_UNBOUND     = "VGJ0610I";
	public static final String GATEWAY_MANAGER_CONNECT_PROBLEM = "VGJ0611E";
	public static final String GATEWAY_MANAGER_CONNECTED  = "VGJ0612I";
	public static final String GATEWAY_BEAN_NAME_MISSING = "VGJ0613E";
    public static final String GATEWAY_MISSING_PARM = "VGJ0614E";

    /**
     * These errors are used in the event of a serious failure, when the
     * message text cannot be taken from the resource bundle.
     */
    public static final String BUNDLE_LOAD_FATAL_ERR         = "VGJ9900E";
    public static final String MISSING_KEY_FATAL_ERR         = "VGJ9901E";

    /**
     *  Constructor for VGJMessage instance.   Attempts to load
     *  the resource bundle and set the associated locale, but that
     *  is done by calling the getRscBundle method.
     *
     * @param messageID      locale used to access this message
     */
    VGJMessage(Locale messageID) throws MissingResourceException
    {
		/*
		 * Assign this messages locale to the Locale passed to
		 * the constructor
		 */
		localeID = messageID;
		/*
		 * We are creating a new VGJMessage object
		 * Access the bundle list for this object
		 */
		bundle = (ResourceBundle) rscBundleList.get(localeID);
		/*
		 * Check to see if a bundle exists
		 */
		if (bundle == null) {
			/*
			 * the bundle has not been loaded.  Load the bundle via
			 * the getRscBundle method.  It populates the bundle
			 * that's associated to the locale, to the "bundle"
			 * instance variable.
			 */
			getRscBundle();
			// Bundles are cached per requested locale in a table shared by all instances, even
			// when getBundle returned a parent-locale bundle. If getBundle throws, nothing is
			// stored and the next construction retries. The get and put are separate steps, so two
			// threads may both load the bundle and the later put replaces the earlier. A null
			// locale makes the Hashtable throw NullPointerException.
			rscBundleList.put(localeID, bundle);
		}
    }

    /**
     * Returns the error/information message string by looking up in
     * the currently loaded Bundle.
     * @param key    Message key
     * @param parms  Array of parameters
     */
    String getLocalizedMessage(String key, Object[] parms)
        throws MissingResourceException
    {
		Object parm0 = null;
		// getString throws MissingResourceException for an absent key, and the caller receives it
		// unchanged.
		String formattedMessage = bundle.getString(key);
	
		// parms must not be null; with an empty array the bundle text is returned as stored,
		// without passing through formatMessage.
		if (parms.length > 0) { // if there are parameters, format the message
			formattedMessage = CSOUtil.formatMessage(formattedMessage, parms, localeID);
		}
		// return the message text
		return formattedMessage;
    }
    

   /**
	* Generates the class file name of the message bundle for the locale
	* of the calling application's run unit.
	*
	* @param callingApp Calling application.
	*/

	public static String getMessageBundleName(VGJApp callingApp) {
		
		// Every link from the app to its locale must be non-null; Locale.toString gives forms such
		// as "fr_FR" or "de".
		String localeString = 	(callingApp.getRunUnit().getNlsEnvironment().getLocale().toString());
		
		String localeAddendum = "";
		
    	// Do we have the default locale?  If so then the name already has it
    	// as part of the default file name.  If not, attach the locale with
    	// a leading underscore.
		
		if (!localeString.equalsIgnoreCase("en_US")) {
			// This check ignores case, while toString compares exactly. Example: fr_FR gives
			// "VGJMessageBundle_fr_FR.class" and en_US gives "VGJMessageBundle.class".
			localeAddendum = "_" + localeString;
		}
		
		// The base name is written out rather than taken from MESSAGE_BUNDLE_NAME, so renaming the
		// constant leaves this result unchanged. It carries no package prefix, unlike the name
		// getRscBundle loads.
		return("VGJMessageBundle" + localeAddendum + ".class");
		
	
	}

    /**
     * Returns the caller specified message text. If the Resource Bundle message
     * cannot be retrieved, a specific error is returned.
     *
     * @param messageID      Message Text ID
     */
    public static String getBundleLoadFatalErr(String messageID)
    {
        // Built from fixed English text so it needs no bundle. Example: "VGJ0300E" gives "An error
        // has occurred. The error ID was VGJ0300E. Unable to load its description."
        String tmp = "An error has occurred. The error ID was ";
        tmp += messageID;
        tmp += ". Unable to load its description.";
        return(tmp);
    }

    /**
     * Returns the caller specified message text. If the Resource Bundle message
     * cannot be retrieved. A specific error is returned.
     *
     * @param messageID      Message Text ID
     */
    public static String getMissingKeyFatalErr(String messageID,
                                               String messageBundleName)
    {
        // The caller's value, not the constant MESSAGE_BUNDLE_NAME, is what appears in the text.
        String tmp = "An error has occurred. The error ID was ";
		tmp += messageID;
        tmp += ". The message text for ";   
        tmp += messageID;
		tmp += " could not be found in the message classfile ";
        tmp += messageBundleName;
        tmp += ". The message text for ";
        // Names the not-found message too, since the text reports that it is also missing.
        tmp += VGJ_MESSAGE_NOT_FOUND_ERR;
        tmp += " also could not be found.";

        return(tmp);
    }

    /**
     * Load the resource bundle associated with the current locale.
     */
    private void getRscBundle()
        throws MissingResourceException
    {
		/*
		 * The current locale has no associated resource bundle in the
		 * list, try to load it.  A MissingResourceException is passed
		 * on to the caller.
		 */
		bundle = ResourceBundle.getBundle("com.ibm.vgj.wgs.messages." +
		VGJMessage.MESSAGE_BUNDLE_NAME, localeID);
    }
    
    /**
     * Returns a description naming the message bundle of this object.
     * @returns the description.
     */
    public String toString()
    {
		String localeAddendum = "";
		// Follows the naming of getMessageBundleName without ".class", e.g.
		// "(com.ibm.vgj.wgs.VGJMessage) VGJMessageBundle_fr_FR"; a subclass shows its own class
		// name.
		String localeString = localeID.toString();
		/*
		 * Do we have the default locale?  If so then the name already has it
		 * as part of the default file name.  If not, attach the locale with
		 * a leading underscore.
		 */
		if (localeString.equals("en_US")) {
			localeAddendum = "";
			}
			else {
				localeAddendum = "_" + localeString;
        	}
	
		/*
		 * Create and return the messageID
		 */
		return("(" + getClass().getName() + ") " +
		VGJMessage.MESSAGE_BUNDLE_NAME + localeAddendum);
    }

}
