/*
 * Builds the descriptor text and type for an occurring item, using the sub-item and occurs counts
 * that OccurringDescriptor stores.
 */
package com.ibm.etools.egl.generation.cobol;

public class VariableOccurringDescriptor extends OccurringDescriptor {
	/**
	 * @param numSubItems
	 * @param occurs
	 */
	public VariableOccurringDescriptor(int numSubItems, int occurs) {
		super(numSubItems, occurs);		
	}

	public String getDescriptor() {
		// The text is the FC tag, then the sub-item count from getValueComp, then the occurs
		// value.
		return(Descriptor.getTag("FC") + Descriptor.getValueComp(numberOfSubItems) + Descriptor.getValue(occursValue));
	}

	public int getDescriptorType() {

		return(DESCRIPTOR_VARIABLE_OCCURRING);
	}

}
