/*
 * Called-batch form of application identification; its setParmValidationAddress callback writes
 * the parameter-validation-address template through the inherited writer.
 */
package com.ibm.etools.egl.generation.cobol.mvscics;

import com.ibm.etools.egl.generation.cobol.common.IdentifyApplicationGenerator;
import com.ibm.etools.egl.generation.cobol.template.ApplicationIdentificationTemplates;

public class CalledBatchIdentifyApplicationGenerator
	extends IdentifyApplicationGenerator {

	public void setParmValidationAddress() throws Exception{
		ApplicationIdentificationTemplates.genSetParmValidationAddress( this, writer );
	}

}
