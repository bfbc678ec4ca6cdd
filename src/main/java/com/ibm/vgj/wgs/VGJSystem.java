package com.ibm.vgj.wgs;

/**
 * Provides access to system-specific properties.
 */
public final class VGJSystem {

	// OS-name constants.
	public static final String AIX = "AIX";
	public static final String HP = "HP";
	public static final String OS2 = "OS2";
	public static final String OS2GUI = "OS2GUI";
	public static final String ISERIESJ = "ISERIESJ";
	public static final String SCO = "SCO";
	public static final String SOLARIS = "SOLARIS";
	public static final String USS = "USS";
	public static final String WINGUI = "WINGUI";
	public static final String WIN = "WIN";
	/**
	 * Eight spaces, returned when os.name matches none of the checks below.
	 */
	public static final String UNKNOWN = "        ";

	// The current operating system type
	private static final String OS = determineOS();
	
	private static byte[] zeroBytes = { 48 };
	
	// Byte 0x30 decodes to "0" only with an ASCII-based default charset
	private static boolean isAsciiBased = new String(zeroBytes).equals("0");
	
	private VGJSystem() { }
	

	/**
	 * Uses Java properties to determine the OS type.
	 */
	private static String determineOS() {
	   // The missing property defaults to empty, so it falls through to UNKNOWN. Lower-casing
	   // makes the matches case-insensitive.
	   String osName = System.getProperty("os.name", "").toLowerCase();

	   // Checks run in this order and the first substring match wins.
	   if( osName.indexOf( "windows" ) != -1 ) return WIN;
	   if( osName.indexOf( "solaris" ) != -1 ) return SOLARIS;
	   if( osName.indexOf( "os/390" ) != -1 ) return USS;
	   if( osName.indexOf( "os/400" ) != -1 ) return ISERIESJ;
	   if( osName.indexOf( "hp-ux" ) != -1 ) return HP;
	   if( osName.indexOf( "os/2" ) != -1 ) return OS2;
	   if( osName.indexOf( "aix" ) != -1 ) return AIX;
	   if( osName.indexOf( "sco" ) != -1 ) return SCO;
      
	   return VGJSystem.UNKNOWN;
	}
	
	
	/**
	 * Returns a string that identifies the current operating system type.
	 * @param isGUI Pass true for GUI, false for batch operation.
	 * @return A string value identifying the OS type.
	 */
	public static String getOS(boolean isGUI) {
		
		if( isGUI ) {
			// Comparing references works because OS always holds one of these constants. Only WIN
			// and OS2 have GUI variants; every other OS is returned as is.
			if( OS == VGJSystem.WIN ) return WINGUI;
			if( OS == VGJSystem.OS2 ) return OS2GUI;
		}
		return OS;
	}
	
	
	/**
	 * Returns a string that identifies the current operating system type,
	 * with the GUI names for Windows and OS/2 (WINGUI, OS2GUI).
	 * @return A string value identifying the OS type.
	 */
	public static String getOS() {
		return getOS(true);
	}
	
	
	/**
	 * Returns true, if the system uses the ASCII standard. 
	 * @return True, if the system uses the ASCII standard. 
	 */
	public static boolean isASCII() {
		
		// Computed once at class load from the default charset.
		return isAsciiBased;
	}
	
}
