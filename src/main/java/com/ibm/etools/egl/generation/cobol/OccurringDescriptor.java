/*
 * Describes an occurring group as the "FD" tag, followed by the sub-item count in comp form and
 * then the occurs count, both fixed at construction.
 */
package com.ibm.etools.egl.generation.cobol;

public class OccurringDescriptor extends Descriptor {
	protected int numberOfSubItems;
	protected int occursValue;
public OccurringDescriptor( int numSubItems, int occurs ) {
	super();
	this.numberOfSubItems = numSubItems;
	this.occursValue = occurs;
}
public java.lang.String getDescriptor()
{
    return Descriptor.getTag( "FD" ) + Descriptor.getValueComp( numberOfSubItems ) + Descriptor.getValue( occursValue );
}
public int getDescriptorType()
{
	return DESCRIPTOR_OCCURRING;
}
/**
 * @return int
 */
public int getNumberOfSubItems() {
	return numberOfSubItems;
}
/**
 * @return int
 */
public int getOccursValue() {
	return occursValue;
}
}
