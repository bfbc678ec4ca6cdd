/*
 * Holds the default English texts for the CSO error message IDs, the base bundle that CSOMessage
 * loads with ResourceBundle.getBundle under the name com.ibm.vgj.cso.CSOMessageBundle, using the
 * default locale that CSOException picks. Locale variants such as CSOMessageBundle_de have it as
 * their parent, so an ID they lack still resolves here. CSOException.buildMessage puts the ID and
 * a space before the text found. For example, CSO7967E thrown with no inserts skips formatting and
 * reads CSO7967E Could not contact the PowerServer Session Manager.
 */
package com.ibm.vgj.cso;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle falls back to this class when no variant matches the locale, and
 * ListResourceBundle looks keys up in the table that getContents returns. A key found in no bundle
 * of the chain raises MissingResourceException, which CSOException.buildMessage catches and
 * replaces with Message not found!.
 */
public class CSOMessageBundle extends ListResourceBundle
{
	/**
	 * A constant of the class, not a row of the message table.
	 */
	public static final String COPYRIGHT = "(C) Copyright IBM Corp. 1999";
	
	/**
	 * Each row pairs a message ID with its English text; each key appears once and row order has
	 * no effect on lookup. {n} stands for element n of the inserts array, so an insert can appear
	 * before a lower-numbered one, as the user ID {3} does in CSO7816E. Every ID the proxy throws
	 * (CSO7000E, CSO7015E, CSO7080E, CSO7957E and CSO7966E) has a row here, and its inserts match
	 * the order the proxy passes them. For example, CSO7966E gets the encoding as {0} and the
	 * conversion table as {1}. The constructor that takes an Exception sets the ID CSO7955E but
	 * builds its own text, so it never reads the {0}, {1} row.
	 */
	static final Object[][] contents = {
		
	// LOCALIZE THIS
	{"CSO7000E", "An entry for the specified called program {0} cannot be found in the linkage table {1}."},

	// LOCALIZE THIS
	{"CSO7020E", "The conversion table {0} is not valid."},

	// LOCALIZE THIS
	{"CSO7080E", "The specified protocol {0} is not valid."},

	// LOCALIZE THIS
	{"CSO7950E", "Parameter descriptions and parameters for call to program {0} are incompatible."},

	// LOCALIZE THIS
	{"CSO7951E", "The parameter description for a call to program {0} is not valid. Parameter number is {1}. The item description length is {2}. Parameter offset is {3}."},

	// LOCALIZE THIS
	{"CSO7952E", "Unknown item type in a parameter description for a call to program {0}. Parameter number is {1}. Unknown item description length is {2}. Parameter offset is {3}."},

	// LOCALIZE THIS
	{"CSO7953E", "Numeric overflow occurred when converting a Java parameter to server data format on a call to program {0}. Parameter number = {1}. Item type = {2}. Item length = {3}. Decimal places = {4}. Item offset = {5}."},

	// LOCALIZE THIS
	{"CSO7954E", "Parameters passed on a call to program {0} include DBCS or MIX data items. Data format conversion is not yet supported for these item types."},

	// LOCALIZE THIS
	{"CSO7955E", "{0}, {1}"},

	// LOCALIZE THIS
	{"CSO7956E", "Server unit of work for applet was cancelled."},

	// LOCALIZE THIS
	{"CSO7957E", "Conversion table name {0} is not valid for Java character conversion."},

	// LOCALIZE THIS
	{"CSO7958E", "No PowerServer was set in the server program wrapper before trying to execute the server program."},

	// LOCALIZE THIS
	{"CSO7658E", "An error was encountered calling program {0} on system {1} for user {2}. CICS ECI call returned RC {3} and Abend Code {4}."},

	// LOCALIZE THIS
	{"CSO7659E", "An exception occurred on the flow of an ECI Request from the gateway to CICS system {0}. Exception: {1}"},

	// LOCALIZE THIS
	{"CSO7816E", "A socket exception occurred when the gateway attempted to connect to server with hostname {0} and port {1} for userid {3}. Exception was: {2}"},

	// LOCALIZE THIS
	{"CSO7818E", "Transaction {3} sent by the gateway on behalf of userid {2} was rejected by IMS Destination ID {4}. The return code was {0} and the reason code was {1}."},

	// LOCALIZE THIS
	{"CSO7819E", "An unexpected exception occurred on function {1}. Exception: {0}"},

	// LOCALIZE THIS
	{"CSO7885E", "A TCP/IP read function failed on a call for userid {1} to hostname {0}. Exception returned was: {2}"},

	// LOCALIZE THIS
	{"CSO7886E", "A TCP/IP write function failed on a call for userid {1} to hostname {0}. Exception returned was: {2}"},

	// LOCALIZE THIS
	{"CSO7961E", "The parameter description for a call to program {0} is not valid. Parameter number is {1}. The item description offset is {2}. Item offset is {3}."},

	// LOCALIZE THIS
	{"CSO7963E", "Numeric overflow occurred when converting a server parameter back to client data format on a call to program {0}. Parameter number = {1}. Item type = {2}. Item length = {3}. Item offset = {4}."},

	// LOCALIZE THIS
	{"CSO7964E", "Numeric overflow occurred converting a floating point number to server item format on a call to program {0}. Parameter information: {1}, {2}, {3}, {4}, {5}, {6}."},

	// LOCALIZE THIS
	{"CSO7965E", "An error occurred using function EZEFLSET to convert a number between floating point and server item format on a call to program {0}. Parameter information: {1}, {2}, {3}, {4}, {5}, {6}."},

	// LOCALIZE THIS
	{"CSO7966E", "The code page encoding {0} was not found for the conversion table {1}."},

	// LOCALIZE THIS
	{"CSO7967E", "Could not contact the PowerServer Session Manager."},

	// LOCALIZE THIS
	{"CSO7968E", "Host {0} is not known or could not be found."},

	// LOCALIZE THIS
	{"CSO7969E", "The message text for message {0} was not found."},

	// LOCALIZE THIS
	{"CSO7959E", "An attempt was made to call a server program on a non-EBCDIC machine from an EBCDIC machine. This combination of client and server platforms is not currently supported."},

	// LOCALIZE THIS
	{"CSO7015E", "The linkage properties file {0} cannot be opened."},

	// LOCALIZE THIS
	{"CSO7050E", "An error occurred in remote program {0}, date {1}, time {2}"},

	// LOCALIZE THIS
	{"CSO7165E", "Commit failed on system {0}. {1}"},

	// LOCALIZE THIS
	{"CSO7166E", "Rollback failed on system {0}. {1}"},

	// LOCALIZE THIS
	{"CSO7488E", "Unknown TCP/IP host name: {0}"},

	// LOCALIZE THIS
	{"CSO7489E", "The linkage information used to call the program is inconsistent or missing."},

	// LOCALIZE THIS
	{"CSO7831E", "The client buffer was too small for the amount of data being passed on the call. Make sure that the total size of the parameters being passed does not exceed the maximum of 32567 bytes."},

	// LOCALIZE THIS
	{"CSO7836E", "The client received notification that the server cannot start the called remote program. Reason code: {0}."},

	// LOCALIZE THIS
	{"CSO7840E", "The client received notification from the server that the called remote program failed with return code {0}."},

	// LOCALIZE THIS
	{"CSO7975E", "The properties file {0} could not be opened."},

	// LOCALIZE THIS
	{"CSO7976E", "The trace file {0} could not be opened. The exception is {1}. The message is: {2}"},

	// LOCALIZE THIS
	{"CSO7977E", "The properties file does not contain a valid value for the required property {0}."},

	// LOCALIZE THIS
	{"CSO7978E", "An unexpected exception occurred. The exception is {0}. The message is: {1}"},

	// LOCALIZE THIS
	{"CSO7979E", "An InitialContext cannot be created. The exception is {0}"},

	// LOCALIZE THIS
	{"CSO8100E", "A connection factory cannot be obtained. The exception is {0}"},

	// LOCALIZE THIS
	{"CSO8101E", "A connection cannot be obtained. The exception is: {0}"},

	// LOCALIZE THIS
	{"CSO8102E", "An interaction cannot be obtained. The exception is: {0}"},

	// LOCALIZE THIS
	{"CSO8103E", "An interaction verb cannot be set. The exception is {0}"},

	// LOCALIZE THIS
	{"CSO8104E", "An error occurred while trying to communicate with CICS. The exception is {0}"},

	// LOCALIZE THIS
	{"CSO8105E", "An interaction or connection cannot be closed. The exception is {0}"},

	// LOCALIZE THIS
	{"CSO8106E", "A local transaction cannot be obtained for the client unit of work. The exception is {0}"},

	// LOCALIZE THIS
	{"CSO8107E", "The timeout value cannot be set on a CICSJ2C call. The exception is {0}"},

	// LOCALIZE THIS
	{"CSO8108E", "An error occurred while trying to communicate with CICS."}

	};
		/**
	 * Returns a String array of ID keys and description text 
	 * @return java.lang.Object[][]
	 */
public java.lang.Object[][] getContents() {
	// Returns the shared static table itself on every call, not a copy, and ListResourceBundle
	// builds its key lookup from it.
	return contents;
}

}
