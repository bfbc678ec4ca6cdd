/*
 * Holds the settings that describe one program call, such as names, location, protocol and server
 * identity, as a serializable JavaBean. Each setter stores the new value and then reports the old
 * and new values to registered property change listeners. Both listener support objects are
 * created lazily and are transient, so they are not serialized and are rebuilt on next use after
 * deserialization. Every string getter except getProviderURL swaps a stored null for an empty
 * string before returning it. Vetoable listeners can be registered and fired, but none of the
 * setters fire vetoable changes.
 */
package com.ibm.vgj.lang;

import java.io.Serializable;

/**
 * This class is used to describe the call to be performed on
 * a prepareForCall.
 */
public class HptCallLinkageInformation implements Serializable
{
public static final String COPYRIGHT = "(C) Copyright IBM Corp. 1999";
/**
 * Starts null and stays null after deserialization because it is transient, so code must reach it
 * through getPropertyChange rather than directly.
 */
protected transient java.beans.PropertyChangeSupport propertyChange;
/**
 * String properties start as empty strings, so their getters return non-null values until a setter
 * or constructor stores null.
 */
private String fieldConversionTable = new String();
private String fieldExternalName  = new String();
private boolean fieldIs32Bit  = false;
private int fieldAppType  = 0;
private boolean fieldIsRemote  = false;
private String fieldLibrary  = new String();
private String fieldLinkageTableName  = new String();
private String fieldLocation  = new String();
private int fieldLuwType  = 0;
private String fieldProgramName  = new String();
private String fieldServerId  = new String();
private int fieldParmform  = 0;
/**
 * Like propertyChange, this is transient and built on demand by getVetoPropertyChange.
 */
protected transient java.beans.VetoableChangeSupport vetoPropertyChange;
private int fieldProtocol  = 0;
/**
 * Only the fourteen-argument constructor and setProviderURL change this, so the thirteen-argument
 * constructor leaves it as an empty string.
 */
private String fieldProviderURL  = new String();
/**
  * Creates a new HptCallLinkageInformation object.
  */
public HptCallLinkageInformation
	() {
		// Leaves every property at its field initializer: empty strings, zero for the ints and
		// false for the booleans.
		super();
}
/**
  * Creates a new HptCallLinkageInformation object.
  */
public  HptCallLinkageInformation
	(
		int newAppType,
		String newConversionTable,
		String newExternalName,
		boolean newIs32Bit,
		boolean newIsRemote,
		String newLibrary,
		String newLinkageTableName,
		String newLocation,
		int newLuwType,
		int newParmform,
		String newProgramName,
		int newProtocol,
		String newServerId
	) {
		// Arguments are stored as passed, null included. A null string here is later replaced by
		// an empty string when its getter is first called. The provider URL keeps its empty
		// initial value.
		super();
		this.fieldAppType = newAppType;
		this.fieldConversionTable = newConversionTable;
		this.fieldExternalName = newExternalName;
		this.fieldIs32Bit = newIs32Bit;
		this.fieldIsRemote = newIsRemote;
		this.fieldLibrary = newLibrary;
		this.fieldLinkageTableName = newLinkageTableName;
		this.fieldLocation = newLocation;
		this.fieldLuwType = newLuwType;
		this.fieldParmform = newParmform;
		this.fieldProgramName = newProgramName;
		this.fieldProtocol = newProtocol;
		this.fieldServerId = newServerId;
	}
/**
  * Creates a new HptCallLinkageInformation object.
  */
public  HptCallLinkageInformation
	(
		int newAppType,
		String newConversionTable,
		String newExternalName,
		boolean newIs32Bit,
		boolean newIsRemote,
		String newLibrary,
		String newLinkageTableName,
		String newLocation,
		int newLuwType,
		int newParmform,
		String newProgramName,
		int newProtocol,
		String newProviderURL,
		String newServerId
	) {
		// A null provider URL passed here comes back as null from getProviderURL, because that
		// getter does no null replacement.
		super();
		this.fieldAppType = newAppType;
		this.fieldConversionTable = newConversionTable;
		this.fieldExternalName = newExternalName;
		this.fieldIs32Bit = newIs32Bit;
		this.fieldIsRemote = newIsRemote;
		this.fieldLibrary = newLibrary;
		this.fieldLinkageTableName = newLinkageTableName;
		this.fieldLocation = newLocation;
		this.fieldLuwType = newLuwType;
		this.fieldParmform = newParmform;
		this.fieldProgramName = newProgramName;
		this.fieldProtocol = newProtocol;
		this.fieldProviderURL = newProviderURL;
		this.fieldServerId = newServerId;
	}
	/**
	 * Adds a listener who will be notified when this bean changes.
	 */

	public synchronized void addPropertyChangeListener(java.beans.PropertyChangeListener listener) {
		// The lazy getter creates the support object on the first registration, so no listener
		// list exists before it is needed.
		getPropertyChange().addPropertyChangeListener(listener);
	}
	/**
	 * Adds a listener who will be notified when a change of this bean
	 * is about to happen so that they might veto that change.
	 */

	public synchronized void addVetoableChangeListener(java.beans.VetoableChangeListener listener) {
		getVetoPropertyChange().addVetoableChangeListener(listener);
	}
	/**
	 * Use this method to notify listeners that a property change has occurred.
	 */
	public void firePropertyChange(String propertyName,Object oldValue,Object newValue) {
		// PropertyChangeSupport skips notification when both values are non-null and equal. For
		// example, calling setAppType(2) twice sends an event only the first time.
		getPropertyChange().firePropertyChange(propertyName,oldValue,newValue);
	}
	/**
	 * Use this method to notify listeners that a property change is about
	 * to occur.
	 */
	public void fireVetoableChange(String propertyName,Object oldValue,Object newValue) throws java.beans.PropertyVetoException {
		// A listener that rejects the change throws PropertyVetoException, which passes out of
		// this method to the caller.
		getVetoPropertyChange().fireVetoableChange(propertyName,oldValue,newValue);
	}
public int getAppType(){
	return fieldAppType;
}
public String getConversionTable(){
	// The empty string is written back into the field, so the getter changes state without firing
	// a property change event.
	if (fieldConversionTable==null) {
		fieldConversionTable="";
	}
	return fieldConversionTable;
}
public String getExternalName(){
	if (fieldExternalName==null) {
		fieldExternalName="";
	}
	return fieldExternalName;
}
public boolean getIs32Bit(){
	return fieldIs32Bit;
}
public boolean getIsRemote(){
	return fieldIsRemote;
}
public String getLibrary(){
	if (fieldLibrary==null) {
		fieldLibrary="";
	}
	return fieldLibrary;
}
public String getLinkageTableName(){
	if (fieldLinkageTableName==null) {
		fieldLinkageTableName="";
	}
	return fieldLinkageTableName;
}
public String getLocation(){
	if (fieldLocation==null) {
		fieldLocation="";
	}
	return fieldLocation;
}
public int getLuwType(){
	return fieldLuwType;
}
public int getParmform(){
	return fieldParmform;
}
public String getProgramName(){
	if (fieldProgramName==null) {
		fieldProgramName="";
	}
	return fieldProgramName;
}
	/**
	 * Returns the property change listener support object.  This support
	 * is used to propigate all property change fired.
	 */

protected java.beans.PropertyChangeSupport getPropertyChange() {
	if (propertyChange==null) {
		// The support object is given this bean as its source, so every event it fires reports
		// this object.
		propertyChange=new java.beans.PropertyChangeSupport(this);
	}
	return propertyChange;
}
public int getProtocol(){
	return fieldProtocol;
}
public String getProviderURL(){
	// Returns the field exactly as stored, which can be null if a setter or constructor supplied
	// null.
	return fieldProviderURL;
}
public String getServerId(){
	if (fieldServerId==null) {
		fieldServerId="";
	}
	return fieldServerId;
}
	/**
	 * Returns the vetoable change listener support object.
	 */

protected java.beans.VetoableChangeSupport getVetoPropertyChange() {
	if (vetoPropertyChange==null) {
		// Built with this bean as source, matching getPropertyChange, so vetoable events also
		// identify this object.
		vetoPropertyChange=new java.beans.VetoableChangeSupport(this);
	}
	return vetoPropertyChange;
}
	/**
	 * Removes a listener who wishes no longer be notified
	 * when this bean's property changes.
	 */

	public synchronized void removePropertyChangeListener(java.beans.PropertyChangeListener listener) {
		getPropertyChange().removePropertyChangeListener(listener);
	}
	/**
	 * Removes a listener from the vetoable change listener list.
	 */

	public synchronized void removeVetoableChangeListener(java.beans.VetoableChangeListener listener) {
		getVetoPropertyChange().removeVetoableChangeListener(listener);
	}
public void setAppType(int newAppType){
	// The old value is captured before the assignment so that the event can carry both values.
	int oldAppType = fieldAppType;
	fieldAppType = newAppType;
	// The int values are wrapped because the support class compares and delivers objects. For
	// example, changing 0 to 5 fires "appType" with Integer 0 and Integer 5.
	firePropertyChange("appType",new Integer(oldAppType),new Integer(newAppType));
}
public void setConversionTable(String newConversionTable){
	// The old value is the raw field, so it may be null even where getConversionTable would have
	// returned an empty string.
	String oldConversionTable = fieldConversionTable;
	fieldConversionTable = newConversionTable;
	firePropertyChange("conversionTable",oldConversionTable,newConversionTable);
}
public void setExternalName(String newExternalName){
	String oldExternalName = fieldExternalName;
	fieldExternalName = newExternalName;
	firePropertyChange("externalName",oldExternalName,newExternalName);
}
public void setIs32Bit(boolean newIs32Bit){
	boolean oldIs32Bit = fieldIs32Bit;
	fieldIs32Bit = newIs32Bit;
	// Booleans are boxed the same way. Setting true when the field is already true fires no event,
	// because the two values are equal.
	firePropertyChange("is32Bit",new Boolean(oldIs32Bit),new Boolean(newIs32Bit));
}
public void setIsRemote(boolean newIsRemote){
	boolean oldIsRemote = fieldIsRemote;
	fieldIsRemote = newIsRemote;
	firePropertyChange("isRemote",new Boolean(oldIsRemote),new Boolean(newIsRemote));
}
public void setLibrary(String newLibrary){
	String oldLibrary = fieldLibrary;
	fieldLibrary = newLibrary;
	firePropertyChange("library",oldLibrary,newLibrary);
}
public void setLinkageTableName(String newLinkageTableName){
	String oldLinkageTableName = fieldLinkageTableName;
	fieldLinkageTableName = newLinkageTableName;
	firePropertyChange("linkageTableName",oldLinkageTableName,newLinkageTableName);
}
public void setLocation(String newLocation){
	String oldLocation = fieldLocation;
	fieldLocation = newLocation;
	firePropertyChange("location",oldLocation,newLocation);
}
public void setLuwType(int newLuwType){
	int oldLuwType = fieldLuwType;
	fieldLuwType = newLuwType;
	firePropertyChange("luwType",new Integer(oldLuwType),new Integer(newLuwType));
}
public void setParmform(int newParmform){
	// The same capture-then-assign order is used by every setter, so listeners always see the
	// value that was replaced.
	int oldParmform = fieldParmform;
	fieldParmform = newParmform;
	firePropertyChange("parmform",new Integer(oldParmform),new Integer(newParmform));
}
public void setProgramName(String newProgramName){
	String oldProgramName = fieldProgramName;
	fieldProgramName = newProgramName;
	firePropertyChange("programName",oldProgramName,newProgramName);
}
public void setProtocol(int newProtocol){
	int oldProtocol = fieldProtocol;
	fieldProtocol = newProtocol;
	firePropertyChange("protocol",new Integer(oldProtocol),new Integer(newProtocol));
}
public void setProviderURL(String newProviderURL){
	// The old value is read straight from the field and can be null, since getProviderURL never
	// replaces null.
	String oldProviderURL = fieldProviderURL;
	fieldProviderURL = newProviderURL;
	firePropertyChange("providerURL",oldProviderURL,newProviderURL);
}
public void setServerId(String newServerId){
	String oldServerId = fieldServerId;
	// The event is fired after the field has changed, so a listener that calls getServerId sees
	// the new value.
	fieldServerId = newServerId;
	firePropertyChange("serverId",oldServerId,newServerId);
}
}
