/*
 * Emits the called-batch form of external initialization; its one addition,
 * notInTerminateConditionTest, writes that test's template through the inherited writer.
 */
package com.ibm.etools.egl.generation.cobol.mvscics;

import com.ibm.etools.egl.generation.cobol.common.ExternalInitializationGenerator;
import com.ibm.etools.egl.generation.cobol.template.ExternalInitializationTemplates;

public class CalledBatchExternalInitializationGenerator
	extends ExternalInitializationGenerator {
	
	public void notInTerminateConditionTest() throws Exception{
		ExternalInitializationTemplates.genNotInTerminateConditionTest( this, writer );
	}
	
}
