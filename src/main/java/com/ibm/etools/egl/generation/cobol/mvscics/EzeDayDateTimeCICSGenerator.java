/*
 * CICS form of the day/date/time routines: each of the three callbacks writes its template only
 * when the compiler options name the system exactly MVSCICS, matched case-sensitively; any other
 * value writes nothing.
 */
package com.ibm.etools.egl.generation.cobol.mvscics;

import com.ibm.etools.egl.generation.cobol.common.EzeDayDateTimeGenerator;
import com.ibm.etools.egl.generation.cobol.template.EzeDayDateTimeTemplates;

public class EzeDayDateTimeCICSGenerator
	extends EzeDayDateTimeGenerator 
{
	public EzeDayDateTimeCICSGenerator(){ super(); }
	
	public void getCicsDate() throws Exception{
		if(compilerOptions.getSystem().equals("MVSCICS"))
		   EzeDayDateTimeTemplates.genGetCicsDate( this, context.getWriter() );
	}

	public void getCicsDay() throws Exception{
		if(compilerOptions.getSystem().equals("MVSCICS"))
		   EzeDayDateTimeTemplates.genGetCicsDay( this, context.getWriter() );
	}

	public void getCicsTime() throws Exception{
		if(compilerOptions.getSystem().equals("MVSCICS"))
		   EzeDayDateTimeTemplates.genGetCicsTime( this, context.getWriter() );
	}
}
