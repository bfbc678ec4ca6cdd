/*
 * Holds the settings for calling a program and converts them to and from a fixed record of
 * CMCOD_LENGTH (333) bytes. The record starts with a 3-byte id and a zero byte. Five 4-byte
 * numbers follow at offsets 4 to 20, written by CSOIntConverter in a given byte order. Nine
 * zero-terminated text fields then sit at fixed offsets and widths. The package-private
 * constructors parse such a record, the public ones set fields directly, and getBytes writes them
 * back, using either the platform default charset or a named encoding; static helpers choose
 * conversion table names from platform codes.
 */
package com.ibm.vgj.cso;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;

public class CSOCallOptions implements Serializable {

	// length of structure, including the field lengths
	static final int CMCOD_LENGTH = 333;
	// level 2 structure id
	static final byte[] CMCOD_STRUC_ID = new String("COD").getBytes();
	// level 2 version number
	static final long CMCOD_VERSION_3 = 3;

	// protocols
	public static final long CMST_RUNTIME_BIND	= 0;
	/**
	 * Protocol codes are kept in _Protocol and written as a 4-byte number at offset 8.
	 */
	public static final long CMST_ECI_CM		= 8;
	public static final long CMST_CA400			= 9;
	public static final long CMST_APPC_IMS		= 11;
	public static final long CMST_DCE			= 13;
	public static final long CMST_DCE_SECURE	= 14;
	public static final long CMST_PACBASE		= 15;
	public static final long CMST_DCE_IMS		= 16;
	public static final long CMST_DCE_CICS		= 17;
	public static final long CMST_DCE_VM		= 18;
	public static final long CMST_TCPIP			= 19;
	public static final long CMST_LU2			= 20;
	public static final long CMST_NPIPES		= 21;
	public static final long CMST_IPC			= 22;
 	public static final long CMST_DIRECT		= 23;
 	public static final long CMST_EXCI			= 24;
 	public static final long CMST_CICSJ2C		= 25;

	// transaction types
	public static final long CMLUW_CLIENT		= 0;
	/**
	 * LUW types are kept in _LuwType and written at offset 12.
	 */
	public static final long CMLUW_SERVER		= 1;

	// application type
	public static final long CMLUW_VG			= 0;
	/**
	 * Application types are written at offset 16; CMLUW_EGL and CMLUW_NATIVE are aliases, so EGL
	 * equals VG (0) and NATIVE equals NONVG (1).
	 */
	public static final long CMLUW_NONVG		= 1;
	public static final long CMLUW_ITF			= 2;
	public static final long CMLUW_EGL			= CMLUW_VG;
	public static final long CMLUW_NATIVE		= CMLUW_NONVG;

	// parameter form type
	public static final long CMPF_COMMPTR		= 0;
	/**
	 * Parameter forms are written at offset 20; the field default is CMPF_COMMPTR, but the
	 * two-string constructors choose CMPF_COMMDATA.
	 */
	public static final long CMPF_COMMDATA		= 1;

	// **** Level 2 Elements ****
	// format structure id
	private String _StrucId            = "COD";
	// format version number
	private long   _Version            = CMCOD_VERSION_3;
	// middleware protocol
	private long   _Protocol           = CMST_RUNTIME_BIND;
	// type of LUW
	private long   _LuwType            = CMLUW_SERVER;
	// Application type
	private long   _AppType            = CMLUW_VG;
	// linkage convention form convention
	private long   _ParmForm           = CMPF_COMMPTR;
	// conversion table used for data translation
	private String _ConversionTable    = "NONE";
	// server/connection location field
	private String _Location           = null;
	// server id
	private String _ServerId           = null;
	// linkage table name/name-token
	private String _LinkageTableName   = null;
	// library name
	private String _Library            = null;
	// external program name
	private String _ExtName            = null;
	// user id
	private String _UserId             = null;
	private String _Password           = null;
	/**
	 * Name server, set from the providerURL or nameServer constructor argument and written to the
	 * 80-byte slot at offset 253.
	 */
	private String _NameServer         = null;
	// package of the called Java program
	private String _Package            = null;

	/**
	 * Platform codes, compared with CSOUtil.getPlatform() and used as the endian argument of
	 * getCSOHeaderConversionTable.
	 */
	static final byte CSO_PLATFORM_UNDEFINED = 0;
	static final byte CSO_PLATFORM_WINDOWS   = 1;
	static final byte CSO_PLATFORM_OS2       = 2;
	static final byte CSO_PLATFORM_AIX       = 3;
	static final byte CSO_PLATFORM_MVS       = 4;

    public static final String COPYRIGHT = "(C) Copyright IBM Corp. 1999";



//----------------------------------------------------------------------
private CSOCallOptions()
{
}
//----------------------------------------------------------------------
CSOCallOptions(byte[] buffer, int byteOrder)
{
	// Reads the record laid out as: id at 0-2; numbers at 4, 8, 12, 16 and 20; text at 24 (9
	// bytes), 33 (20), 53 (20), 73 (80), 153 (20), 173 (40), 213 (20), 233 (20) and 253 (80),
	// ending at 333. A buffer shorter than 333 bytes makes the String constructor throw.
	_StrucId = new String(buffer, 0, 3);
	// Byte 3, the id terminator, is skipped; each number is read as 4 bytes in byteOrder.
	_Version = CSOIntConverter.longFrom4Bytes(buffer, 4, byteOrder);
	_Protocol = CSOIntConverter.longFrom4Bytes(buffer, 8, byteOrder);
	_LuwType = CSOIntConverter.longFrom4Bytes(buffer, 12, byteOrder);
	_AppType = CSOIntConverter.longFrom4Bytes(buffer, 16, byteOrder);
	_ParmForm = CSOIntConverter.longFrom4Bytes(buffer, 20, byteOrder);
	// Text is decoded with the platform default charset, and each slice keeps its full width,
	// padding included, until it is trimmed below.
	_ConversionTable = new String(buffer, 24, 9);
	_Location = new String(buffer, 33, 20);
	_ServerId = new String(buffer, 53, 20);
	_LinkageTableName = new String(buffer, 73, 80);
	_Library = new String(buffer, 153, 20);
	_ExtName = new String(buffer, 173, 40);
	_UserId	= new String(buffer, 213, 20);
	_Password = new String(buffer, 233, 20);
	// _Package has no slot in the record, so it keeps its initial null here.
	_NameServer = new String(buffer, 253, 80);
	// Each text field ends at its first zero byte, because indexOf(0) searches for the character
	// with code 0. A field without a zero byte gives -1, and then its whole width is kept.
	int index = 0;
	index = _ConversionTable.indexOf(index);
	if (index >= 0)
		_ConversionTable = _ConversionTable.substring(0, index);
	index = 0;
	index = _Location.indexOf(index);
	if (index >= 0)
		_Location = _Location.substring(0, index);
	index = 0;
	index = _ServerId.indexOf(index);
	if (index >= 0)
		_ServerId = _ServerId.substring(0, index);
	index = 0;
	index = _LinkageTableName.indexOf(index);
	if (index >= 0)
		_LinkageTableName = _LinkageTableName.substring(0, index);
	index = 0;
	index = _Library.indexOf(index);
	if (index >= 0)
		_Library = _Library.substring(0, index);
	index = 0;
	index = _ExtName.indexOf(index);
	if (index >= 0)
		_ExtName = _ExtName.substring(0, index);
	index = 0;
	index = _UserId.indexOf(index);
	if (index >= 0)
		_UserId = _UserId.substring(0, index);
	index = 0;
	index = _Password.indexOf(index);
	if (index >= 0)
		_Password = _Password.substring(0, index);
	index = 0;
	index = _NameServer.indexOf(index);
	if (index >= 0)
		_NameServer = _NameServer.substring(0, index);
}
//----------------------------------------------------------------------
CSOCallOptions(byte[] buffer, int byteOrder, String encoding)
{
	try {
		// Uses the same offsets as the constructor above, but decodes text with the named
		// encoding. An unsupported encoding already throws on this first statement, so the catch
		// leaves every field at its initial value.
		_StrucId = new String(buffer, 0, 3, encoding);
		_Version = CSOIntConverter.longFrom4Bytes(buffer, 4, byteOrder);
		_Protocol = CSOIntConverter.longFrom4Bytes(buffer, 8, byteOrder);
		_LuwType = CSOIntConverter.longFrom4Bytes(buffer, 12, byteOrder);
		_AppType = CSOIntConverter.longFrom4Bytes(buffer, 16, byteOrder);
		_ParmForm = CSOIntConverter.longFrom4Bytes(buffer, 20, byteOrder);
		_ConversionTable = new String(buffer, 24, 9, encoding);
		_Location = new String(buffer, 33, 20, encoding);
		_ServerId = new String(buffer, 53, 20, encoding);
		_LinkageTableName = new String(buffer, 73, 80, encoding);
		_Library = new String(buffer, 153, 20, encoding);
		_ExtName = new String(buffer, 173, 40, encoding);
		_UserId	= new String(buffer, 213, 20, encoding);
		_Password = new String(buffer, 233, 20, encoding);
		_NameServer = new String(buffer, 253, 80, encoding);
		}
	catch (UnsupportedEncodingException e) {
		}
	// cut each field at its null terminator
	int index = 0;
	index = _ConversionTable.indexOf(index);
	if (index >= 0)
		_ConversionTable = _ConversionTable.substring(0, index);
	index = 0;
	index = _Location.indexOf(index);
	if (index >= 0)
		_Location = _Location.substring(0, index);
	index = 0;
	index = _ServerId.indexOf(index);
	if (index >= 0)
		_ServerId = _ServerId.substring(0, index);
	index = 0;
	index = _LinkageTableName.indexOf(index);
	if (index >= 0)
		_LinkageTableName = _LinkageTableName.substring(0, index);
	index = 0;
	index = _Library.indexOf(index);
	if (index >= 0)
		_Library = _Library.substring(0, index);
	index = 0;
	index = _ExtName.indexOf(index);
	if (index >= 0)
		_ExtName = _ExtName.substring(0, index);
	index = 0;
	index = _UserId.indexOf(index);
	if (index >= 0)
		_UserId = _UserId.substring(0, index);
	index = 0;
	index = _Password.indexOf(index);
	if (index >= 0)
		_Password = _Password.substring(0, index);
	index = 0;
	index = _NameServer.indexOf(index);
	if (index >= 0)
		_NameServer = _NameServer.substring(0, index);
}
//----------------------------------------------------------------------
public CSOCallOptions(long useProtocol, long useLuwType, long appType, long parmForm,
					  String useConversionTable, String useLocation, String useServerId,
					  String useLinkageTableName, String programLibraryName,
					  String externalProgramName )
{
	// Sets only the call fields. _StrucId and _Version keep "COD" and version 3, and user id,
	// password, name server and package stay null.
	_Protocol = useProtocol;
	_LuwType = useLuwType;
	_AppType = appType;
	_ParmForm = parmForm;
	_ConversionTable = useConversionTable;
	_Location = useLocation;
	_ServerId = useServerId;
	_LinkageTableName = useLinkageTableName;
	_Library = programLibraryName;
	_ExtName = externalProgramName;
}
//----------------------------------------------------------------------
public CSOCallOptions(long useProtocol, long useLuwType, long appType, long parmForm,
					  String useConversionTable, String useLocation, String useServerId,
					  String useLinkageTableName, String programLibraryName,
					  String externalProgramName, String providerURL, String packageName )
{
	// User id and password stay null.
	_Protocol = useProtocol;
	_LuwType = useLuwType;
	_AppType = appType;
	_ParmForm = parmForm;
	_ConversionTable = useConversionTable;
	_Location = useLocation;
	_ServerId = useServerId;
	_LinkageTableName = useLinkageTableName;
	_Library = programLibraryName;
	_ExtName = externalProgramName;
	// providerURL is stored as the name server, which getBytes writes at offset 253; the package
	// is held only in memory, since neither getBytes overload writes it.
	_NameServer = providerURL;
	_Package = packageName;
}
//----------------------------------------------------------------------
public CSOCallOptions(long useProtocol, long useLuwType, long appType, long parmForm,
					  String useConversionTable, String useLocation, String useServerId,
					  String useLinkageTableName, String programLibraryName,
					  String externalProgramName, String userID, String password,
					  String nameServer)
{
	// The only public constructor that takes a user id and password; the package stays null.
	_Protocol = useProtocol;
	_LuwType = useLuwType;
	_AppType = appType;
	_ParmForm = parmForm;
	_ConversionTable = useConversionTable;
	_Location = useLocation;
	_ServerId = useServerId;
	_LinkageTableName = useLinkageTableName;
	_Library = programLibraryName;
	_ExtName = externalProgramName;
	_UserId = userID;
	_Password = password;
	_NameServer = nameServer;
}
//----------------------------------------------------------------------
CSOCallOptions(CSOCallOptions options)
{
	// Copies every field, including id and version. The String references are shared, and because
	// strings are immutable, a later setter call on either object does not affect the other.
	_StrucId           = options._StrucId;
	_Version           = options._Version;
	_Protocol          = options._Protocol;
	_LuwType           = options._LuwType;
	_AppType           = options._AppType;
	_ParmForm          = options._ParmForm;
	_ConversionTable   = options._ConversionTable;
	_Location          = options._Location;
	_ServerId          = options._ServerId;
	_LinkageTableName  = options._LinkageTableName;
	_Library           = options._Library;
	_ExtName           = options._ExtName;
	_UserId	           = options._UserId;
	_Password          = options._Password;
	_NameServer		   = options._NameServer;
	_Package		   = options._Package;
}
//----------------------------------------------------------------------
public CSOCallOptions(String programLibraryName, String linkageTableName)
{
	// Runtime bind, server LUW, VG application and data parameter form, with no conversion table,
	// location or server id. The library name also serves as the external name, so ("LIB1", "TAB")
	// gives library LIB1, external name LIB1 and linkage table TAB.
	this(CSOCallOptions.CMST_RUNTIME_BIND, CSOCallOptions.CMLUW_SERVER, CSOCallOptions.CMLUW_VG, CSOCallOptions.CMPF_COMMDATA, null, null, null, linkageTableName, programLibraryName, programLibraryName);
}
//----------------------------------------------------------------------
public CSOCallOptions(String programLibraryName, String linkageTableName, String packageName)
{
	// Delegates to the two-argument form and then adds the package, which is not part of the
	// serialized record.
	this(programLibraryName, linkageTableName);
	_Package = packageName;
}
//----------------------------------------------------------------------
long getAppType()
{
	return _AppType;
}
//----------------------------------------------------------------------
int getByteOrder()
{
	// The byte order is derived from the conversion table name, so changing the table can change
	// how the numbers are written.
	return CSOUtil.getByteOrder(_ConversionTable);
}
/**
 * Serializes the options into a CMCOD_LENGTH byte structure.
 */
byte[] getBytes(int byteOrder) {

byte[] strucId;
byte[] protocol;
byte[] luwType;
byte[] AppType;
byte[] parmForm;
byte[] versionNumber;

// Start with a null buffer
byte[] buffer = null;

// Java zero-fills a new array, so every byte not written below, including the tail of each text
// field, is 0.
buffer = new byte[CMCOD_LENGTH];

// Structure ID space required: 3 bytes + null terminator
System.arraycopy(_StrucId.getBytes(), 0, buffer, 0, 3);
buffer[3] = 0;

// Version number
versionNumber = CSOIntConverter.get4Bytes(_Version, byteOrder);
// Each number takes 4 bytes in the requested byte order, so offsets advance by 4, from 4 through
// 20.
System.arraycopy(versionNumber, 0, buffer, 4, 4);

// Protocol
protocol = CSOIntConverter.get4Bytes(_Protocol, byteOrder);
System.arraycopy(protocol, 0, buffer, 8, 4);

// LUW Type
luwType = CSOIntConverter.get4Bytes(_LuwType, byteOrder);
System.arraycopy(luwType, 0, buffer, 12, 4);

// Application Type
AppType = CSOIntConverter.get4Bytes(_AppType, byteOrder);
System.arraycopy(AppType, 0, buffer, 16, 4);

// Linkage convention
parmForm = CSOIntConverter.get4Bytes(_ParmForm, byteOrder);
System.arraycopy(parmForm, 0, buffer, 20, 4);

// Conversion Table
if ((_ConversionTable != null) && (!_ConversionTable.equals(""))) {
	// A text field is copied up to its width and zero-terminated only when it is shorter. For
	// example, "CSOI1252" (8 bytes) fills 24-31 with a 0 at 32, while a 12-byte name keeps only
	// its first 9 bytes at 24-32 and gets no terminator. A null or empty value writes one zero
	// byte at the field start.
	byte[] conversionTable = _ConversionTable.getBytes();
	System.arraycopy(conversionTable, 0, buffer, 24, Math.min(conversionTable.length, 9));
	if (conversionTable.length < 9)
		buffer[24 + conversionTable.length] = 0;
	}
else
	buffer[24] = 0;

// Location
if ((_Location != null) && (!_Location.equals(""))) {
	// Location slot, 20 bytes at 33-52; a 20-byte value fills it with no terminator.
	byte[] location = _Location.getBytes();
	System.arraycopy(location, 0, buffer, 33, Math.min(location.length, 20));
	if (location.length < 20)
		buffer[33 + location.length] = 0;
	}
else
	buffer[33] = 0;

// ServerID
if ((_ServerId != null) && (!_ServerId.equals(""))) {
	byte[] serverId = _ServerId.getBytes();
	System.arraycopy(serverId, 0, buffer, 53, Math.min(serverId.length, 20));
	if (serverId.length < 20)
		buffer[53 + serverId.length] = 0;
	}
else
	buffer[53] = 0;

// Linkage Table Name
if ((_LinkageTableName != null) && (!_LinkageTableName.equals(""))) {
	// Linkage table name, 80 bytes at 73-152, the widest slot along with the name server.
	byte[] linkageTableName = _LinkageTableName.getBytes();
	System.arraycopy(linkageTableName, 0, buffer, 73, Math.min(linkageTableName.length, 80));
	if (linkageTableName.length < 80)
		buffer[73 + linkageTableName.length] = 0;
	}
else
	buffer[73] = 0;

// Library
if ((_Library != null) && (!_Library.equals(""))) {
	byte[] library = _Library.getBytes();
	System.arraycopy(library, 0, buffer, 153, Math.min(library.length, 20));
	if (library.length < 20)
		buffer[153 + library.length] = 0;
	}
else
	buffer[153] = 0;

// External name
if ((_ExtName != null) && (!_ExtName.equals(""))) {
	// External name, 40 bytes at 173-212.
	byte[] extName = _ExtName.getBytes();
	System.arraycopy(extName, 0, buffer, 173, Math.min(extName.length, 40));
	if (extName.length < 40)
		buffer[173 + extName.length] = 0;
	}
else
	buffer[173] = 0;

// User ID
if ((_UserId != null) && (!_UserId.equals(""))) {
	byte[] userId = _UserId.getBytes();
	System.arraycopy(userId, 0, buffer, 213, Math.min(userId.length, 20));
	if (userId.length < 20)
		buffer[213 + userId.length] = 0;
	}
else
	buffer[213] = 0;

// Password
if ((_Password != null) && (!_Password.equals(""))) {
	// Password, 20 bytes at 233-252, written the same way as the other text fields.
	byte[] password = _Password.getBytes();
	System.arraycopy(password, 0, buffer, 233, Math.min(password.length, 20));
	if (password.length < 20)
		buffer[233 + password.length] = 0;
	}
else
	buffer[233] = 0;

// NameServer
if ((_NameServer != null) && (!_NameServer.equals(""))) {
	byte[] nameServer = _NameServer.getBytes();
	System.arraycopy(nameServer, 0, buffer, 253, Math.min(nameServer.length, 80));
	if (nameServer.length < 80)
		buffer[253 + nameServer.length] = 0;
	}
else
	buffer[253] = 0;

// The result is always CMCOD_LENGTH bytes long; the last field ends at 253 + 80 = 333.
return buffer;

}
/**
 * Same layout as getBytes(int), but text is encoded with encoding. On an unsupported encoding the
 * exception is printed and an IllegalArgumentException is thrown. The buffer is assigned before
 * anything can throw, so a normal return is never null.
 */
byte[] getBytes(int byteOrder, String encoding)
{
	byte[] versionNumber;
	byte[] protocol;
	byte[] luwType;
	byte[] AppType;
	byte[] parmForm;
	byte[] buffer = null;
	
	try {
		buffer = new byte[CMCOD_LENGTH];

		// Widths are counted in encoded bytes, so with a multi-byte encoding fewer characters fit
		// in each slot.
		System.arraycopy(_StrucId.getBytes(encoding), 0, buffer, 0, 3);
		buffer[3] = 0;
		
		// Version number
		versionNumber = CSOIntConverter.get4Bytes(_Version, byteOrder);
		// Numbers depend only on byteOrder, not on the encoding.
		System.arraycopy(versionNumber, 0, buffer, 4, 4);

		// Protocol
		protocol = CSOIntConverter.get4Bytes(_Protocol, byteOrder);
		System.arraycopy(protocol, 0, buffer, 8, 4);

		// LUW Type
		luwType = CSOIntConverter.get4Bytes(_LuwType, byteOrder);
		System.arraycopy(luwType, 0, buffer, 12, 4);

		// Application Type
		AppType = CSOIntConverter.get4Bytes(_AppType, byteOrder);
		System.arraycopy(AppType, 0, buffer, 16, 4);

		// Linkage convention
		parmForm = CSOIntConverter.get4Bytes(_ParmForm, byteOrder);
		System.arraycopy(parmForm, 0, buffer, 20, 4);

		// Conversion Table
		if ((_ConversionTable != null) && (!_ConversionTable.equals(""))) {
			byte[] conversionTable = _ConversionTable.getBytes(encoding);
			System.arraycopy(conversionTable, 0, buffer, 24, Math.min(conversionTable.length, 9));
			if (conversionTable.length < 9)
				buffer[24 + conversionTable.length] = 0;
			}
		else
			buffer[24] = 0;

		// Location
		if ((_Location != null) && (!_Location.equals(""))) {
			byte[] location = _Location.getBytes(encoding);
			System.arraycopy(location, 0, buffer, 33, Math.min(location.length, 20));
			if (location.length < 20)
				buffer[33 + location.length] = 0;
			}
		else
			buffer[33] = 0;

		// ServerID
		if ((_ServerId != null) && (!_ServerId.equals(""))) {
			byte[] serverId = _ServerId.getBytes(encoding);
			System.arraycopy(serverId, 0, buffer, 53, Math.min(serverId.length, 20));
			if (serverId.length < 20)
				buffer[53 + serverId.length] = 0;
			}
		else
			buffer[53] = 0;

		// Linkage Table Name
		if ((_LinkageTableName != null) && (!_LinkageTableName.equals(""))) {
			byte[] linkageTableName = _LinkageTableName.getBytes(encoding);
			System.arraycopy(linkageTableName, 0, buffer, 73, Math.min(linkageTableName.length, 80));
			if (linkageTableName.length < 80)
				buffer[73 + linkageTableName.length] = 0;
			}
		else
			buffer[73] = 0;

		// Library
		if ((_Library != null) && (!_Library.equals(""))) {
			byte[] library = _Library.getBytes(encoding);
			System.arraycopy(library, 0, buffer, 153, Math.min(library.length, 20));
			if (library.length < 20)
				buffer[153 + library.length] = 0;
			}
		else
			buffer[153] = 0;

		// External name
		if ((_ExtName != null) && (!_ExtName.equals(""))) {
			byte[] extName = _ExtName.getBytes(encoding);
			System.arraycopy(extName, 0, buffer, 173, Math.min(extName.length, 40));
			if (extName.length < 40)
				buffer[173 + extName.length] = 0;
			}
		else
			buffer[173] = 0;

		// User ID
		if ((_UserId != null) && (!_UserId.equals(""))) {
			byte[] userId = _UserId.getBytes(encoding);
			System.arraycopy(userId, 0, buffer, 213, Math.min(userId.length, 20));
			if (userId.length < 20)
				buffer[213 + userId.length] = 0;
			}
		else
			buffer[213] = 0;

		// Password
		if ((_Password != null) && (!_Password.equals(""))) {
			byte[] password = _Password.getBytes(encoding);
			System.arraycopy(password, 0, buffer, 233, Math.min(password.length, 20));
			if (password.length < 20)
				buffer[233 + password.length] = 0;
			}
		else
			buffer[233] = 0;

		// NameServer
		if ((_NameServer != null) && (!_NameServer.equals(""))) {
			byte[] nameServer = _NameServer.getBytes(encoding);
			System.arraycopy(nameServer, 0, buffer, 253, Math.min(nameServer.length, 80));
			if (nameServer.length < 80)
				buffer[253 + nameServer.length] = 0;
			}
		else
			buffer[253] = 0;

	} catch (UnsupportedEncodingException e) {
		System.out.println(e.getMessage());
		e.printStackTrace();
		throw new IllegalArgumentException(e.getMessage());
	}

	return buffer;
}
//----------------------------------------------------------------------
String getConversionTable()
{
	return _ConversionTable;
}
//----------------------------------------------------------------------
static String getCSOHeaderConversionTable(int endian, int encoding)
{
	// Maps a platform code and an encoding code to a header conversion table name. Every unlisted
	// pair, and every platform other than undefined, Windows or OS/2, gives "". For example,
	// endian 1 with encoding 0 gives "BINARY", and endian 0 with encoding 1 also gives "BINARY".
	// Each inner switch returns in every branch, so no outer case falls through.
	switch (endian) {
		case CSO_PLATFORM_UNDEFINED : {
			switch (encoding) {
				case 0:
					return "";
				case 1:
					return "BINARY";
				case 2:
					return "ELACNENU";
				default :
					return "";
				}
			}
		case CSO_PLATFORM_WINDOWS : {
			switch (encoding) {
				case 0 : return "BINARY";
				case 1 : return "";
				case 2 : return "ELACNENU";
				default : return "";
				}
			}
		case CSO_PLATFORM_OS2 : {
			switch (encoding) {
				case 2 : return "";
				default : return "";
				}
			}
		default : {
			return "";
		}
	}
}
/* Returns the default conversion table for the platform this runs on
*/
static String getDefaultConversionTableForSystem()
{
	// Any other value falls back to the same table as CSO_PLATFORM_WINDOWS.
	switch (CSOUtil.getPlatform()) {
		case CSO_PLATFORM_WINDOWS :
			return "CSOI1252";
		case CSO_PLATFORM_OS2 :
			return "CSOI437";
		case CSO_PLATFORM_AIX :
			return "CSOX850";
		case CSO_PLATFORM_MVS :
			return "CSOE037";
		default:
			return "CSOI1252";
		}
}
String getEncoding() 
{
	// The charset name is derived from the conversion table by CSOUtil.getCodePage.
	return CSOUtil.getCodePage(_ConversionTable);
}
//----------------------------------------------------------------------
public String getExternalName()
{
	return _ExtName;
}
//----------------------------------------------------------------------
String getLibrary()
{
	return _Library;
}
//----------------------------------------------------------------------
String getLinkageTableName()
{
	return _LinkageTableName;
}
//----------------------------------------------------------------------
String getLocation()
{
	return _Location;
}
//----------------------------------------------------------------------
long getLuwType()
{
	return _LuwType;
}
public String getNameServer() {
	return _NameServer;
}
//----------------------------------------------------------------------
public String getPackage()
{
	return _Package;
}
//----------------------------------------------------------------------
long getParmForm()
{
	return _ParmForm;
}
//----------------------------------------------------------------------
public String getPassword() {
	return _Password;
}
//----------------------------------------------------------------------
long getProtocol()
{
	return _Protocol;
}
//----------------------------------------------------------------------
String getServerID()
{
	return _ServerId;
}
//----------------------------------------------------------------------
public String getUserId() {
	return _UserId;
}
//----------------------------------------------------------------------
void setConversionTable(String conversionTable)
{
	_ConversionTable = conversionTable;
}
//----------------------------------------------------------------------
void setConversionTableNull()
{
	// With a null table, getBytes writes a single zero byte at offset 24.
	_ConversionTable = null;
}
//----------------------------------------------------------------------
void setConversionTableToDefaultForSystem()
{
	// For example, the table becomes "CSOE037" when CSOUtil reports CSO_PLATFORM_MVS.
	_ConversionTable = getDefaultConversionTableForSystem();
}
//----------------------------------------------------------------------
void setLocation(String location)
{
	_Location = location;
}
//----------------------------------------------------------------------
public void setNameServer(String theNameServerId) {
	// Values longer than 80 encoded bytes are cut to 80 when serialized.
	_NameServer = theNameServerId;
}
//----------------------------------------------------------------------
public void setPassword(String theUserPassword) {
	// Values longer than 20 encoded bytes are cut to 20 when serialized.
	_Password = theUserPassword;
}
//----------------------------------------------------------------------
public void setUserId(String theUserId) {
	_UserId = theUserId;
}
}
