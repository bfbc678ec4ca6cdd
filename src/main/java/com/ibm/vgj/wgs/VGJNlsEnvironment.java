package com.ibm.vgj.wgs;

/**
 * Object to represent NLS environments combining a NLS code
 * with the equivalent java.util.Locale object.
 */
public class VGJNlsEnvironment {
    public static final String COPYRIGHT = "(C) Copyright Example Corp. 1999";

    public static final String VERSION = "4.0";

    public static final String NLS_ENU = "ENU"; // United States
    public static final String NLS_DEU = "DEU"; // Germany
    public static final String NLS_DES = "DES"; // Switzerland
    public static final String NLS_ESP = "ESP"; // Spain
    public static final String NLS_FRA = "FRA"; // France
    public static final String NLS_ITA = "ITA"; // Italy
    public static final String NLS_PTB = "PTB"; // Brazil
    public static final String NLS_KOR = "KOR"; // Korea
    public static final String NLS_JPN = "JPN"; // Japan
    public static final String NLS_CHS = "CHS"; // Simplified Chinese - Mainland China
    public static final String NLS_CHT = "CHT"; // Traditional Chinese - Taiwan

    private String iNlsCode;
    private java.util.Locale iLocale;
    private String inputNlsCode;
    private java.util.Locale inputLocale;

    /**
     * The default constructor for this class creates a
     * VGJNlsEnvironment object based on the System
     * default locale.
     */
    public VGJNlsEnvironment() {
        inputNlsCode = null;
        inputLocale = null;
        iNlsCode = getNlsCodeBasedOnLocale(java.util.Locale.getDefault());
        setLocaleBasedOnNlsCode(iNlsCode);
    }

    /**
     * This constructor creates a VGJNlsEnvironment with NLS
     * information based on the NLS code specified as an argument.
     * @param nlsCode 3 character code, like "ENU".  If null
     *	a VGJNlsEnvironment for the default locale will
     *	be initialized.
     */
    public VGJNlsEnvironment(String nlsCode) {
        // The raw argument is kept even when it is not a known code, so getInfo can show both the
        // code requested and the one in effect.
        inputNlsCode = nlsCode;
        inputLocale = null;
        // default in system locale if nlsCode is not specified
        if (inputNlsCode == null) {
            iNlsCode = getNlsCodeBasedOnLocale(java.util.Locale.getDefault());
        } else {
            iNlsCode = nlsCode;
        }
        setLocaleBasedOnNlsCode(iNlsCode);
    }

    /**
     * This constructor creates a VGJNlsEnvironment with NLS
     * information based on the java.util.Locale specified 
     * as an argument.
     */
    public VGJNlsEnvironment(java.util.Locale locale) {
        inputNlsCode = null;
        inputLocale = locale;
        // locale must not be null, because its language and country are read.
        iNlsCode = getNlsCodeBasedOnLocale(locale);
        setLocaleBasedOnNlsCode(iNlsCode);
    }

    /**
     * Returns information about this environment (i.e. the
     * NLS code and Locale in effect and the NLS code and 
     * Locale used to initialize this environment)
     */
    public String getInfo() {
        String inpLang = null;
        if (inputLocale != null) {
            // When the environment was not built from a Locale, getInfo shows "null" for the input
            // locale.
            inpLang = inputLocale.getLanguage() + "." + inputLocale.getCountry();
        }
        return "NLS code = " + iNlsCode + " (" + inputNlsCode + ")     " +
            "Locale = " + iLocale.getLanguage() + "." + iLocale.getCountry() + " (" + inpLang + ")";
    }

    /**
     * Returns the java.util.Locale object corresponding to the NLS 3-character code.
     */
    public java.util.Locale getLocale() {
        return iLocale;
    }

    /**
     * Returns the 3-character NLS code corresponding to the java.util.Locale
     */
    public String getNlsCode() {
        return iNlsCode;
    }

    /**
     * Returns the NLS 3-char code for the given locale.
     */
    private String getNlsCodeBasedOnLocale(java.util.Locale inputLocale) {

        String language = inputLocale.getLanguage();
        String country = inputLocale.getCountry();

        // Any language not listed, and zh with a country other than CN or TW, falls back to ENU.
        String nlsCode = NLS_ENU;
        if (language.equals("en")) {
            nlsCode = NLS_ENU;
        } else if (language.equals("de") && (country.equals("CH"))) {
            nlsCode = NLS_DES;
        } else if (language.equals("de")) {
            nlsCode = NLS_DEU;
        } else if (language.equals("es")) {
            nlsCode = NLS_ESP;
        } else if (language.equals("pt")) {
            nlsCode = NLS_PTB;
        } else if (language.equals("ko")) {
            nlsCode = NLS_KOR;
        } else if (language.equals("fr")) {
            nlsCode = NLS_FRA;
        } else if (language.equals("it")) {
            nlsCode = NLS_ITA;
        } else if (language.equals("ja")) {
            nlsCode = NLS_JPN;
        } else if (language.equals("zh") && (country.equals("CN"))) { //important: CN and not ZH!
            nlsCode = NLS_CHS; // Simplified Chinese - Mainland China
        } else if (language.equals("zh") && (country.equals("TW"))) {
            nlsCode = NLS_CHT; // Traditional Chinese - Taiwan
        } else {
            nlsCode = NLS_ENU;
        }
        return nlsCode;
    }

    /**
     * This method sets up the Locale based on the NLS code determined.<br>
     */
    private void setLocaleBasedOnNlsCode(String nlsCode) {
        // Mapping back from a code loses detail. For example, en_GB yields ENU and then Locale.US,
        // and DEU yields the language-only Locale.GERMAN.
        if (nlsCode.equals(NLS_ENU)) {
            iLocale = java.util.Locale.US;
        } else if (nlsCode.equals(NLS_DEU)) {
            iLocale = java.util.Locale.GERMAN;
        } else if (nlsCode.equals(NLS_DES)) {
            iLocale = new java.util.Locale("de", "CH", "");
        } else if (nlsCode.equals(NLS_ESP)) {
            iLocale = new java.util.Locale("es", "", "");
        } else if (nlsCode.equals(NLS_FRA)) {
            iLocale = java.util.Locale.FRENCH;
        } else if (nlsCode.equals(NLS_ITA)) {
            iLocale = java.util.Locale.ITALIAN;
        } else if (nlsCode.equals(NLS_PTB)) {
            iLocale = new java.util.Locale("pt", "BR", "");
        } else if (nlsCode.equals(NLS_KOR)) {
            iLocale = java.util.Locale.KOREAN;
        } else if (nlsCode.equals(NLS_JPN)) {
            iLocale = java.util.Locale.JAPANESE;
        } else if (nlsCode.equals(NLS_CHS)) {
            iLocale = java.util.Locale.SIMPLIFIED_CHINESE;
        } else if (nlsCode.equals(NLS_CHT)) {
            iLocale = java.util.Locale.TRADITIONAL_CHINESE;
        } else {
            // default to system locale
            iNlsCode = getNlsCodeBasedOnLocale(java.util.Locale.getDefault());
            setLocaleBasedOnNlsCode(iNlsCode);
        }
    }
}
