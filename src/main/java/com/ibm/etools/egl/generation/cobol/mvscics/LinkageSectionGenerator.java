/*
 * Extends the common linkage-section generator with CICS pieces: the commarea and RTS control
 * block are always written, and the remote return area only when the program has a remote call.
 */
package com.ibm.etools.egl.generation.cobol.mvscics;

import com.ibm.etools.egl.generation.cobol.template.LinkageSectionTemplates;

public class LinkageSectionGenerator
	extends com.ibm.etools.egl.generation.cobol.common.LinkageSectionGenerator {

	public void CICSCommArea() throws Exception{
		LinkageSectionTemplates.genCICSCommArea( this, context.getWriter() );
	}
	
	public void remoteReturnArea() throws Exception{
		if(programInfo.hasRemoteCall())
			LinkageSectionTemplates.genRemoteReturnArea( this, context.getWriter() );
	}
	
	public void RTSControlBlock() throws Exception{
		LinkageSectionTemplates.genRTSControlBlock( this, context.getWriter() );
	}
}
