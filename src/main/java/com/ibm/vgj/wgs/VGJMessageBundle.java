/*
 * Supplies the runtime's message texts as a java.util.ListResourceBundle, mapping message IDs such
 * as VGJ0105E to patterns with numbered placeholders like {0} and {1}. ResourceBundle.getBundle
 * finds the bundle by the fully qualified class name com.ibm.vgj.wgs.VGJMessageBundle and needs
 * the public no-argument constructor to create it reflectively. Locale variants, if any, would use
 * the usual name-suffix convention and fall back to this class as parent. On the first lookup,
 * ListResourceBundle calls getContents and builds its own key table from the rows, so later calls
 * such as getString("VGJ0330E") do not rescan the array. A key found neither here nor in a parent
 * bundle makes getString throw MissingResourceException rather than return null.
 */
package com.ibm.vgj.wgs;

import java.util.ListResourceBundle;

/**
 *	@version 4.0
 *
 */
 
public class VGJMessageBundle extends ListResourceBundle {

	/**
	 * A static final String initialised with a literal is a compile-time constant. Classes that
	 * reference it keep a copy of the text fixed when they were compiled, so a change made here
	 * reaches them only after they are recompiled as well.
	 */
	public static final String COPYRIGHT 		= "(C) Copyright Sample Vendor 1999";
	public static final String VERSION			= "4.0";

    /**
     * Each row is a pair of a String key and its pattern. ListResourceBundle rejects a null key or
     * value with NullPointerException when it loads the table, and if a key appears twice the
     * later row replaces the earlier one. Placeholders are zero-based argument positions. For
     * example, if VGJ0105E is formatted with java.text.MessageFormat and the arguments "12" and
     * "TABLEA", the result is "12 is not a valid index for TABLEA." Formatting this way also turns
     * the doubled apostrophe in VGJ0162E into a single one. The array reference is final but its
     * rows stay mutable.
     */
    static final Object[][] contents = {
    

{"VGJ0001E", "Maximum value overflow from {0}."},
{"VGJ0002E", "Error {0} occurred. The message text for this error could not be found in the message file {1}. The message file may be corrupt or from an older release of VisualAge Generator Java Runtime Services."},
{"VGJ0003E", "An internal error occured at location {0}."},
{"VGJ0004I", "The error occurred in {0}, function {1}."},
{"VGJ0005I", "The error occurred in {0}."},
{"VGJ0100E", "The data of {0} is not in {1} format. Another data item may have written over it."},
{"VGJ0105E", "{0} is not a valid index for {1}."},
{"VGJ0106E", "User overflow storing {0} in {1}."},
{"VGJ0108E", "HEX item {0} was assigned nonhexadecimal value: {1}."},
{"VGJ0109E", "HEX item {0} was assigned nonhexadecimal value from {1}: {2}."},
{"VGJ0110E", "HEX item {0} was compared to nonhexadecimal value: {1}."},
{"VGJ0111E", "HEX item {0} was compared to nonhexadecimal value from {1}: {2}."},
{"VGJ0112E", "NUM item {0} was assigned nonnumeric value: {1}."},
{"VGJ0113E", "NUM item {0} was assigned nonnumeric value from {1}: {2}."},
{"VGJ0114E", "The value of item {0} ({1}) is not valid as a subscript."},
{"VGJ0115E", "{0} cannot be assigned a string. The string was {1}. This is an internal error."},
{"VGJ0116E", "{0} cannot be assigned a number. The number was {1}. This is an internal error."},
{"VGJ0117E", "{0} cannot be converted to a long."},
{"VGJ0118E", "{0} cannot be converted to a VGJBigNumber."},
{"VGJ0160E", "Math function {0} failed with error code 8 (domain error). An argument to the function is not valid."},
{"VGJ0161E", "Math function {0} failed with error code 8 (domain error). The argument must be between -1 and 1."},
{"VGJ0162E", "Math function EZEATAN2 failed with error code 8 (domain error). Both arguments can''t be zero."},
{"VGJ0163E", "Math function {0} failed with error code 8 (domain error). The second argument must not be zero."},
{"VGJ0164E", "Math function {0} failed with error code 8 (domain error). The argument must be greater than zero."},
{"VGJ0165E", "Math function EZEPOW failed with error code 8 (domain error). If the first argument is zero, the second must be greater than zero."},
{"VGJ0166E", "Math function EZEPOW failed with error code 8 (domain error). If the first argument is less than zero, the second must be an integer."},
{"VGJ0167E", "Math function EZESQRT failed with error code 8 (domain error). The argument must be greater than or equal to zero."},
{"VGJ0168E", "Math function {0} failed with error code 12 (range error)."},
{"VGJ0200E", "String function {0} failed with error code 8. The index must be between 1 and the length of the string."},
{"VGJ0201E", "String function {0} failed with error code 12. The length must be greater than zero."},
{"VGJ0202E", "String function EZESNULT failed with error code 16. The last byte of the target string must be a blank or null character."},
{"VGJ0203E", "String function {0} failed with error code 20. The index of a DBCS or UNICODE substring must be odd, so it identifies the first byte of a character."},
{"VGJ0204E", "String function {0} failed with error code 24. The length of a DBCS or UNICODE substring must be even, so it refers to a whole number of characters."},
{"VGJ0215E", "{0} was passed the nonnumeric string {1}. Every character in the portion of the string defined by the length argument must be numeric."},
{"VGJ0216E", "{0} is not a valid date mask for {1}."},
{"VGJ0250E", "Could not retrieve item {0} from item container part {1}. An internal error occurred."},
{"VGJ0300E", "Table file for table {0} could not be loaded due to the following: Could not find a file named either {1} or {2}. Neither of the named files could be found in any of the resource locations."},
{"VGJ0301E", "Table file {0} for table {1} could not be loaded due to the following: An incorrect number of bytes was returned during the read operation on the table header. The table file has become corrupt. Regenerate the table using VisualAge Generator Developer for Java."},
{"VGJ0302E", "Table file {0} for table {1} could not be loaded due to the following: An unexpected magic number was encountered while inspecting the table header. The table file has become corrupt. Regenerate the table using VisualAge Generator Developer for Java."},
{"VGJ0303E", "Table file {0} for table {1} could not be loaded due to the following: An internal I/O error occurred during a read or close operation. The table file has become corrupt. Regenerate the table using VisualAge Generator Developer for Java."},
{"VGJ0304E", "Table file {0} for table {1} could not be loaded due to the following: An incorrect number of bytes was returned during the read operation on the table data. The table file has become corrupt. If the column definition has not been changed, regenerate the table using VisualAge Generator Developer for Java"},
{"VGJ0305E", "Table file {0} for table {1} could not be loaded due to the following: The data encountered in the table file for item {2} is not in the correct format. The corresponding data format error is: {3} The table file has become corrupt. If the column definition has not been changed, regenerate the table using VisualAge Generator Developer for Java"},
{"VGJ0306E", "Table file {0} for table {1} could not be loaded due to the following: The data in the table file is for a different type of table than table {1}. The table file has become corrupt. If the table type has not been changed, regenerate the table using VisualAge Generator Developer for Java"},
{"VGJ0307E", "Table file {0} for table {1} could not be loaded due to the following: Table file {0} is a VisualAge Generator C++ table file and is not in big-endian format. Table files generated by the VisualAge Generator C++ generator can only be used with VisualAge Generator Java Runtime Services if the byte-ordering used to encode numeric data within the table is big-endian. Regenerate the table in big-endian format or as a Java platform-independent table."},
{"VGJ0308E", "Table file {0} for table {1} could not be loaded due to the following: Table file {0} is a VisualAge Generator C++ table file and the character encoding used in the table ({2}), is not supported on the run-time system. Table files generated by the VisualAge Generator C++ generator can only be used with VisualAge Generator Java Runtime Services if the type of character encoding used for data within the table is the same type of encoding used by the run-time system. Regenerate the table using the correct character encoding or as a Java platform-independent table."},
{"VGJ0315E", "A shared table entry for table {0} could not be found during the table unloading process. An internal error occurred."},
{"VGJ0320E", "An edit routine with table {0} failed while comparing the table column {1} and the field {2}. The table column and the field have types that are not valid for comparison."},
{"VGJ0330E", "Could not find a message with ID {0} in the message table {1}. A message with this ID does not exist in the message table."},
{"VGJ0350E", "An error occurred on a CALL to program {0}. The error code was {1}."},
{"VGJ0351E", "EZECOMIT failed: {0}"},
{"VGJ0352E", "EZEROLLB failed: {0}"},

{"VGJ0400E", "An invalid parameter index, {0}, was used for function {1}. This is an internal error."},
{"VGJ0401E", "An invalid parameter descriptor was detected for function {0}, parameter {1}. This is an internal error."},
{"VGJ0402E", "The type of the value used for parameter {0} of function or program {1} is invalid."},
{"VGJ0403E", "An error occured while running script {0}. The exception text is {1}."},
{"VGJ0416E", "An error occurred on a CALL to program {0}. The error code was {1} ({2})."},

{"VGJ0500E", "Input is required for field {0}."},
{"VGJ0502E", "Input for field {0} contains invalid numeric data."},
{"VGJ0503E", "Input for field {0} exceeds the number of significant digits permitted."},
{"VGJ0504E", "Input for field {0} is not within the defined range of {1} and {2}."},
{"VGJ0505E", "Input for field {0} does not contain the minimum required characters - {1}."},
{"VGJ0506E", "Input for field {0} caused a table validity error."},
{"VGJ0507E", "Input for field {0} caused a modulus check error."},
{"VGJ0508E", "Input for field {0} is not valid for the date or time format, {1}."},
{"VGJ0509E", "Excess data for field {0} was entered for the host conversion."},
{"VGJ0510E", "Input for field {0} is not valid for a boolean field."},
{"VGJ0511E", "User message table is not defined for bean, {0}."},
{"VGJ0512E", "Input for field {0} contains invalid hexadecimal data."},

{"VGJ0600E", "Unable to get linkage for program, {0}."},
{"VGJ0601E", "An exception occurred while attempting to call entry point program, {0}. Exception: {1}. Message: {2}."},
{"VGJ0602E", "An exception occurred while attempting to call page, {0}. Exception: {1}. Message: {2}."},
{"VGJ0603E", "The bean, {0}, is invalid."},
{"VGJ0604E", "An exception occurred while attempting to load bean, {0}. Exception: {1}. Message: {2}."},
{"VGJ0605E", "An error occurred calling the server, {0}. Exception: {1}. Message: {2}."},
{"VGJ0606E", "An error occurred in the VisualAge Generator server program, {0}. {1}"},
{"VGJ0607E", "A version mismatch has occurred between the server, {0}, and bean, {1}."},
{"VGJ0608E", "An error occurred while attempting to set data in the bean, {0}. Exception: {1}. Message: {2}."},
{"VGJ0609I", "A gateway session is being bound for user, {0}."},
{"VGJ0610I", "A gateway session is being unbound for user, {0}."},
{"VGJ0611E", "Unable to establish a connection with the SessionIDManager."},
{"VGJ0612I", "A gateway session is connected to the SessionIDManager for user, {0}."},
{"VGJ0613E", "The bean name is missing. A bean name was expected from the server program, {0}."},
{"VGJ0614E", "A required parameter, {0}, is missing from the GatewayServlet configuration."},


{"VGJ9900E", "An error has occurred. The error was {0}. Unable to load its description."},
{"VGJ9901E", "An error has occurred. The error was {0}. The message text for {0} could not be found in the message class file {1}. The message text for VGJ0002E also could not be found."}


};

	/**
	 * VGJMessageBundle Constructor.
	 */
    public VGJMessageBundle() {
		// No action
    }

	/**
	 * Get the ListResourceBundle contents.
	 */
	public Object[][] getContents() {
		// Returns the shared static array itself, not a copy, so every instance of this bundle
		// builds its lookup from the same rows. A caller that altered an element would affect any
		// bundle instance that loads its table afterwards. Because ListResourceBundle reads the
		// rows only once per instance, on its first query, an instance that has already loaded
		// keeps the texts it saw then.
		return contents;
	}
	
}
