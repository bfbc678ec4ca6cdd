/*
 * Extends the common static data block generator for CICS. The two-byte COMP field and the display
 * services request block are written through templates to the context's writer, while the RTS
 * control block writes nothing.
 */
package com.ibm.etools.egl.generation.cobol.mvscics;

import com.ibm.etools.egl.generation.cobol.template.StaticDataBlocksTemplates;

public class StaticDataBlocksGenerator extends com.ibm.etools.egl.generation.cobol.common.StaticDataBlocksGenerator {

	public void CICSTwoByteCompField() throws Exception {
		
		StaticDataBlocksTemplates.genCICSTwoByteCompField(this, context.getWriter());
	}
	
	public void displayServicesRequestBlock() throws Exception {
		
		StaticDataBlocksTemplates.genDisplayServicesRequestBlock(this, context.getWriter());
	}
	
	/**
	 * The empty body means no RTS control block is generated here.
	 */
	public void RTSControlBlock() throws Exception { }
}
