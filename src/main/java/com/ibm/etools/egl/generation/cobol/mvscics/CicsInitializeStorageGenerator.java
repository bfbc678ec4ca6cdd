/*
 * CICS storage initialization: one callback writes code setting EZESEGTR from the EIB transaction
 * id, the other writes terminal-ID setup for when the profile is null.
 */
package com.ibm.etools.egl.generation.cobol.mvscics;

import com.ibm.etools.egl.generation.cobol.common.InitializeStorageGenerator;
import com.ibm.etools.egl.generation.cobol.template.InitializeStorageTemplates;

public class CicsInitializeStorageGenerator
	extends InitializeStorageGenerator {

	public void initializeEzesegtr() throws Exception{
		InitializeStorageTemplates.genInitEzesegtrToEIBTransid( this, writer );
	}

	public void setTerminalID() throws Exception{
		InitializeStorageTemplates.genSetTerminalIDWhenProfileNull(
			this, context.getWriter() );
	}
}
