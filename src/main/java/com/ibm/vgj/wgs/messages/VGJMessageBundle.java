/*
 * Supplies the runtime's message texts as a Java resource bundle that maps message keys such as
 * VGJ0104E to English pattern strings with numbered placeholders like {0} and {1}. All data lives
 * in one static two-column table, and the single overridden method hands that table to
 * ListResourceBundle, which turns it into a key lookup. Callers get a text by asking the bundle
 * for its key and then fill in the placeholders themselves, since the bundle returns each pattern
 * unchanged.
 */
package com.ibm.vgj.wgs.messages;

import java.util.ListResourceBundle;

/**
 * As a ListResourceBundle subclass loaded by its fully qualified class name, this acts as the base
 * bundle for that name, so the standard ResourceBundle lookup falls back to it when no
 * locale-specific variant applies. Lookups by key go through the inherited getString or getObject,
 * which raise MissingResourceException for a key absent from the table.
 */
public class VGJMessageBundle extends ListResourceBundle {

	static final Object[][] contents = {
            {"VGJ9901E", "An error has occurred. The error was {0}. The message text for {0} could not be found in the message " +
                                   "class file {1}. The message text for VGJ0002E also could not be found."},
			{"VGJ0002E","Error {0} occurred. The message text for this error could not be found in the message file {1}. The message file may be corrupt or from an older release of WebSphere Studio Enterprise Developer."},
			{"VGJ0003E","An internal error occurred at location {0}."},
			{"VGJ0004I","The error occurred in {0}, function {1}."},
			{"VGJ0005I","The error occurred in {0}."},
			{"VGJ0006E","An error occurred during an I/O operation."},

			
			// VisualAge Generator errors (VGJ00xx)			
			{"VGJ0050E","An exception occurred while loading program {0}. "+ 
	                       "Exception: {1} Message: {2}"},
			{"VGJ0052E","The data of user interface record {0} does not fit in the communication buffer."},
			{"VGJ0053E","A communication error occurred while the user interface record was sent or received. Exception: {0} Message: {1}"},
			{"VGJ0054E","The reply to the user interface request was not valid: unexpected {0}."},
			{"VGJ0055E","An error occurred on a call to program {0}. The error code was {1} ({2})."},
			{"VGJ0056E","Called program {0} expected {1} parameters but was passed {2}."},
			{"VGJ0057E","An exception occurred while passing parameters to called " + 
			                       "program {0}. Exception: {1} Message: {2}"},

			{"VGJ0061E","The first user interface record {0} passed to the program is not its user interface record {1}."},
			{"VGJ0062E","One or more parameters passed to MQ program {0} was of the wrong type. {1}"},

			// Runtime system errors (VGJ01xx) 
			{"VGJ0100E","The data of {0} is not in {1} format. Another item may have written over the specified item."},
			{"VGJ0104E","{0} is not a valid index for subscript {1} of {2}."},
			{"VGJ0105E","{0} is not a valid index for {1}."},
			{"VGJ0106E","User overflow during assignment of {0} to {1}."},
			{"VGJ0108E","HEX item {0} was assigned nonhexadecimal value {1}."},
			{"VGJ0109E","HEX item {0} was assigned nonhexadecimal value from {1}: {2}."},
			{"VGJ0110E","HEX item {0} was compared to nonhexadecimal value: {1}."},
			{"VGJ0111E","HEX item {0} was compared to nonhexadecimal value from {1}: {2}."},
			{"VGJ0112E","NUM item {0} was assigned nonnumeric value: {1}."},
			{"VGJ0113E","NUM item {0} was assigned nonnumeric value from {1}: {2}."},
			{"VGJ0114E","The value of item {0} ({1}) is not valid as a subscript."},
			{"VGJ0115E","{0} cannot be assigned a string. The string was {1}. This is an internal error."},
			{"VGJ0116E","{0} cannot be assigned a number. The number was {1}. This is an internal error."},
			{"VGJ0117E","{0} cannot be converted to a long."},
			{"VGJ0118E","{0} cannot be converted to a VGJBigNumber."},
			{"VGJ0119E","{0} is not a valid number."},
			
			// Math function errors (VGJ016x)
			{"VGJ0160E","Math function {0} failed with error code 8 (domain error). An argument to the function is not valid."},
			{"VGJ0161E","Math function {0} failed with error code 8 (domain error). The argument must be between -1 and 1."},
			{"VGJ0162E","Math function ezeatan2 failed with error code 8 (domain error). Both arguments cannot be zero."},
			{"VGJ0163E","Math function {0} failed with error code 8 (domain error). The second argument must not be zero."},
			{"VGJ0164E","Math function {0} failed with error code 8 (domain error). The argument must be greater than zero."},
			{"VGJ0165E","Math function ezepow failed with error code 8 (domain error). If the first argument is zero, the second must be greater than zero."},
			{"VGJ0166E","Math function ezepow failed with error code 8 (domain error). If the first argument is less than zero, the second must be an integer."},
			{"VGJ0167E","Math function ezesqrt failed with error code 8 (domain error). The argument must be greater than or equal to zero."},
			{"VGJ0168E","Math function {0} failed with error code 12 (range error)."},

			// Text function errors (VGJ020x)
			{"VGJ0200E","String function {0} failed with error code 8. The index must be between 1 and the length of the string."},
			{"VGJ0201E","String function {0} failed with error code 12. The length must be greater than zero."},
			{"VGJ0202E","String function ezesnult failed with error code 16. The last byte of the target string must be a blank or null character."},
			{"VGJ0203E","String function {0} failed with error code 20. The index of a DBCS or UNICODE substring must be odd so that the index identifies the first byte of a character."},
			{"VGJ0204E","String function {0} failed with error code 24. The length of a DBCS or UNICODE substring must be even to refer to a whole number of characters."},
			{"VGJ0215E","{0} was passed the nonnumeric string {1}. Every character in the portion of the string defined by the length argument must be numeric."},
			{"VGJ0216E","{0} is not a valid date mask for {1}."},

			// Item retrieval errors (VGJ025x)
			{"VGJ0250E","Could not retrieve item {0} from containing part {1}. An internal error occurred."},
			
			// Table load, unload and validation errors (VGJ030x)
			{"VGJ0300E","Table file for table {0} could not be loaded. "+
			                        "Could not find a file named either {1} or {2}. "+
			                        "Neither of the named files could be found "+
			                        "in any of the resource locations."},
			{"VGJ0301E","Table file {0} for table {1} could not be loaded "+ 
			                        "because an incorrect number of bytes was returned "+ 
			                        "during the read operation on the table header. The table file "+
			                        "has become corrupt. Regenerate the table." },
			{"VGJ0302E","Table file {0} for table {1} could not be loaded "+
			                        "because an unexpected magic number "+
			                        "was encountered during inspection "+
			                        "of the table header. The table file has become "+
			                        "corrupt. Regenerate the table." },
			{"VGJ0303E","Table file {0} for table {1} could not be loaded "+
			                        "because an internal I/O error occurred during "+
			                        "a read or close operation. "+
			                        "The table file has become corrupt. Regenerate the table." },
			{"VGJ0304E","Table file {0} for table {1} could not be loaded "+
			                        "because an incorrect number of bytes was "+
			                        "returned during the read operation on the table data. "+
			                        "The table file has become corrupt. If the column definition "+
			                        "has not been changed, regenerate the table." },
			{"VGJ0305E","Table file {0} for table {1} could not be loaded. "+
			                        "The data encountered in the table file "+
			                        "for item {2} is not in the correct format. "+
			                        "The corresponding data format error is: {3} "+
			                        "The table file has become corrupt. If the column "+
			                        "definition has not been changed, regenerate the table." },
			{"VGJ0306E","Table file {0} for table {1} could not be loaded "+
			                        "because the data in the table file is for a different "+
			                        "type of table than table {1}. The table file has become "+
			                        "corrupt. If the table type has not been changed, regenerate "+
			                        "the table." },
			{"VGJ0307E","Table file {0} for table {1} could not be loaded "+
			                        "because table file {0} is a VisualAge Generator C++ table "+
			                        "file and is not in big-endian format. Table files "+
			                        "generated by the VisualAge Generator C++ generator can "+
			                        "only be used with Java programs if the byte-ordering "+
			                        "used to encode numeric data within the table is "+
			                        "big-endian. Regenerate the table in big-endian "+
			                        "format or as a Java platform-independent table." },
			{"VGJ0308E","Table file {0} for table {1} could not be loaded. "+
			                        "Table file {0} is a VisualAge Generator C++ "+
			                        "table file, and the character encoding used "+
			                        "in the table ({2}) is not supported on the "+
			                        "run-time system. Table files generated "+ 
			                        "by the VisualAge Generator C++ generator can "+
			                        "be used with Java programs only if the type "+
			                        "of character encoding used for data within the "+
			                        "table is the same type of encoding used by "+
			                        "the run-time system. Regenerate the table "+
			                        "using the correct character encoding or as a "+
			                        "Java platform-independent table." },
			{"VGJ0315E","A shared table entry for table {0} could not be found "+
								    "during the table unloading process. An internal error occurred." },
			
			// Calls to non-VisualAge Generator programs (VGJ035x)
			{"VGJ0350E","An error occurred on a call to program {0}. The error code was {1}."},
			{"VGJ0351E","ezecomit failed: {0}"},
			{"VGJ0352E","ezerollb failed: {0}"},
			
			// MQ I/O operation errors (VGJ041x)
			{"VGJ0416E","An error occurred on a call to program {0}. The error code was {1} ({2})."},

			// Edit errors (VGJ05xx)
			{"VGJ0507E","Input for field {0} caused a modulus check error."},

			// JSF page program errors (EGL065x)
			{"EGL0650E","{0} of attribute {1} failed: {2}"},
			{"EGL0651E","{0} of attribute {1} failed: {2}"},
			{"EGL0653E","The bean {0} could not be created: {1}"},
			{"EGL0654E","The error for item {0} with message key {1} could not be set: {2}"},
			{"EGL0656E","The size {0} of the list does not match the size {1} of the array."},
			{"EGL0657E","An onPageLoad parameter could not be read: {0}"},
            
			// I/O errors (VGJ045x)
			{"VGJ0450E","I/O operation {0} with I/O object {1} failed for this reason: {2}."},

			// Database errors (VGJ070x)
			{"VGJ0700E","An error occurred during database connection: {0}."},
			{"VGJ0701E","A database connection must be established prior to an SQL I/O operation."},
			{"VGJ0702E","An error occurred during SQL I/O operation {0}. {1}."},
			{"VGJ0703E","An error occurred during setup for SQL I/O operation {0}. {1}."},
			{"VGJ0705E","An error occurred while disconnecting database {0}. {1}."},
			{"VGJ0706E","Cannot set connection to database {0}."},
			{"VGJ0707E","An SQL I/O sequence error occurred on {0}."},

			// File I/O errors			
			{"VGJ0750E","The I/O driver for file {0} could not be created. {1}"}, 
			{"VGJ0751E","The fileType property for file {0} could not be found in " + 
			                       "the Java run-time property vgj.ra.fileName.fileType. " + 
			                       "You need to set the following run-time property to a valid " + 
			                       "file type: vgj.ra.fileName.fileType"}, 
                                               
			{"VGJ0752E","An invalid fileType {0} was specified for file {1} " + 
			                       "in the resource associations part. You need to set the following " +
			                       "run-time property to a valid file type: vgj.ra.fileName.fileType"}, 

			{"VGJ0753E","FileType {0} cannot be used for variable length serial record {1}. " + 
			                       "If you generate for a Java target system, only an MQ record " + 
			                       "can be variable length. Use of a serial record of variable length is not supported."}, 
			                       
			// Naming environment errors
			{"VGJ0770E","An error occurred while creating the InitialContext or looking up the " + 
			                       "java:comp/env environment. The error was {0}"}, 
			                       
		    {"VGJ0800E","The assignment of {0} to {1} is invalid."},
		    {"VGJ0801E","{0} cannot be modified or does not exist."},
		
		
		    // Errors generated by the dynamic dispatcher (VGJ10xx)
			{"VGJ1000E","{0} failed. Invoking a method or accessing a field called "+
			                        "{1} resulted in an unhandled error. The error message is {2}"},
			{"VGJ1001E","{0} failed. {1} is not an identifier, or it is the identifier of a null object."},
			{"VGJ1002E","{0} failed. A public method, field, or class named {1} "+
			                        "does not exist or cannot be loaded, " +
			                       "or the number or types of parameters are incorrect. The error message is {2}"},
			{"VGJ1003E","{0} failed. The type of a value in EGL does not match the " + 
			                       "type expected in Java for {1}. The error message is {2}"},
			{"VGJ1004E","{0} failed. The target is a method that returned null, " + 
			                       "a method that does not return a value, or a field whose value is null."},
			{"VGJ1005E","{0} failed. The returned value does not match the type of the return item."},
			{"VGJ1006E","{0} failed. The class {1} of an argument cast to null could not be loaded. " + 
			                       "The error message is {2}"},
			{"VGJ1007E","{0} failed. Could not get information about the method or field named {1}, " + 
			                       "or an attempt was made to set the value of a field declared final. " + 
			                       "The error message is {2}"},
			{"VGJ1008E","{0} failed. {1} is an interface or abstract class, so the constructor cannot be called."},
			{"VGJ1009E","{0} failed. The method or field {1} is not static. An identifier must be used instead of a class name."},
			{"VGJ9900E","An error has occurred. The error was {0}. "+
			                        "Unable to load the error description."},
			{"VGJ0001E","Maximum value overflow from {0}."},

	}; 

	 /**
	  * ListResourceBundle calls this when it builds its key lookup, which it does when the bundle
	  * is first used, not on every getString call. The rows are read at that point, so the table
	  * has to be fully populated by then.
	  */
	 public Object[][] getContents() {
      	// This returns the shared static array itself rather than a copy, so every call hands back
      	// the same rows.
      	return contents;
    }
    
}
