/*
 * Declares read access to an alternate conversion table, location, user id and password.
 */
package com.ibm.vgj.cso;

public interface CSOAlternateCallOptions {
    public static final String COPYRIGHT = "(C) Copyright IBM Corp. 1999";



String getAlternateConversionTable();
String getAlternateLocation();
String getAlternateUserId();
String getAlternatePassword();
}
