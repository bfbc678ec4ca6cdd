/*
 * Abstract base for emitting the COBOL that obtains the current day, date and time for a program.
 * doPerform caches the program's info and the compiler options, and emits the day/date/time block
 * only when at least one of seven usage flags on the program info is set. The template then calls
 * back into the methods here, and each one emits its section only when its related flags are set.
 * The LE routines are left out when the target system is MVSCICS. Subclasses supply the CICS time,
 * date and day statements through the three abstract methods.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.CompilerOptions;
import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.ProgramInfo;
import com.ibm.etools.egl.generation.cobol.template.EzeDayDateTimeTemplates;

public abstract class EzeDayDateTimeGenerator       extends COBOLGenerator
                                                    implements Action, EzeDayDateTimeTemplates.Interface {

	/**
	 * programInfo, context and compilerOptions are set by doPerform and read by the callbacks
	 * defined here, so none of those callbacks may run before it.
	 */
	protected ProgramInfo               programInfo;
	protected Context                   context;
    protected Data                      source;
    protected String                    sourceName = "";
    protected CompilerOptions           compilerOptions;
	
	public EzeDayDateTimeGenerator() {
		super();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.egl.generation.cobol.template.EzeDayDateTimeTemplates.Interface#dateLCStatements()
	 */
	public void dateLCStatements() throws Exception {
        // Only the usesEzedtelc flag triggers the LC date statements, a narrower test than the one
        // determineDate uses.
        if (programInfo.usesEzedtelc()) {
            EzeDayDateTimeTemplates.genDateLCStatements(this, context.getWriter());
        }
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.egl.generation.cobol.template.EzeDayDateTimeTemplates.Interface#dayLCStatements()
	 */
	public void dayLCStatements() throws Exception {
        // Likewise, the LC day statements depend on usesEzedaylc alone.
        if (programInfo.usesEzedaylc()) {
            EzeDayDateTimeTemplates.genDayLCStatements(this, context.getWriter());
        }
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.egl.generation.cobol.template.EzeDayDateTimeTemplates.Interface#determineDate()
	 */
	public void determineDate() throws Exception {
        // Any one of the three date flags is enough to emit the shared date determination.
        if (programInfo.usesEzedte() || programInfo.usesEzedtel() || programInfo.usesEzedtelc()) {
            EzeDayDateTimeTemplates.genDetermineDate(this, context.getWriter());
        }
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.egl.generation.cobol.template.EzeDayDateTimeTemplates.Interface#determineDay()
	 */
	public void determineDay() throws Exception {
        // Any one of the three day flags triggers the day determination.
        if (programInfo.usesEzeday() || programInfo.usesEzedayl() || programInfo.usesEzedaylc()) {
            EzeDayDateTimeTemplates.genDetermineDay(this, context.getWriter());
        }
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.egl.generation.cobol.template.EzeDayDateTimeTemplates.Interface#determineTime()
	 */
	public void determineTime() throws Exception {
        // Time has a single flag, usesEzetim.
        if (programInfo.usesEzetim()) {
            EzeDayDateTimeTemplates.genDetermineTime(this, context.getWriter());
        }
	}

	/**
	 * @see com.ibm.etools.egl.generation.base.Action#doPerform(Object, Object)
	 */
	public void doPerform(Object theTarget, Object theContext) throws Exception {
        
        Program program = (Program) theTarget;
        context = (Context) theContext;
        programInfo = (ProgramInfo) context.getInfo(program);
        compilerOptions = context.getOptions();

        // When none of these seven flags is set, genEzeDayDateTime is not called and nothing is
        // written for this program.
        if (programInfo.usesEzedte() || programInfo.usesEzedtel() || programInfo.usesEzedtelc() ||
           programInfo.usesEzeday() || programInfo.usesEzedayl() || programInfo.usesEzedaylc() ||
           programInfo.usesEzetim()
           ) {
            EzeDayDateTimeTemplates.genEzeDayDateTime(this, context.getWriter());
        }

	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.egl.generation.cobol.template.EzeDayDateTimeTemplates.Interface#getCicsTime()
	 */
	public abstract void getCicsTime() throws Exception;

	/* (non-Javadoc)
	 * @see com.ibm.etools.egl.generation.cobol.template.EzeDayDateTimeTemplates.Interface#getCicsDate()
	 */
	public abstract void getCicsDate() throws Exception;

	/* (non-Javadoc)
	 * @see com.ibm.etools.egl.generation.cobol.template.EzeDayDateTimeTemplates.Interface#getCicsDay()
	 */
	public abstract void getCicsDay() throws Exception;

	/* (non-Javadoc)
	 * @see com.ibm.etools.egl.generation.cobol.template.EzeDayDateTimeTemplates.Interface#getLEDate()
	 */
	public void getLEDate() throws Exception {
        // The system name is compared exactly and case-sensitively, so only the value MVSCICS
        // suppresses the LE date call.
        if (!compilerOptions.getSystem().equals("MVSCICS"))  {
            EzeDayDateTimeTemplates.genGetLEDate(this, context.getWriter());
        }
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.egl.generation.cobol.template.EzeDayDateTimeTemplates.Interface#getLEDay()
	 */
	public void getLEDay() throws Exception {
        // Uses the same system test as getLEDate.
        if (!compilerOptions.getSystem().equals("MVSCICS"))  {
            EzeDayDateTimeTemplates.genGetLEDay(this, context.getWriter());
        }
	}

	/**
     * Generate the statements to get the time from LE, unless the run time
     * is CICS
	 * @see com.ibm.etools.egl.generation.cobol.template.EzeDayDateTimeTemplates.Interface#getLETime()
	 */
	public void getLETime() throws Exception {

        if (!compilerOptions.getSystem().equals("MVSCICS"))  {
            EzeDayDateTimeTemplates.genGetLETime(this, context.getWriter());
        }
	}

}
