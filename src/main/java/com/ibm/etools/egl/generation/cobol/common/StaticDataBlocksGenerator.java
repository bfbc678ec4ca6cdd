/*
 * Writes the static working-storage data blocks of a COBOL program. doPerform stores the program,
 * its ProgramInfo, the context and the writer, then runs
 * StaticDataBlocksTemplates.genStaticDataBlocks, which calls back into this class for the blocks.
 * Each callback does one of three things: it always emits its template, it emits the template only
 * when a ProgramInfo requirement or a tracing option of the context asks for it, or it emits
 * nothing. The callbacks read the fields set by doPerform, so they only work when reached through
 * that template call.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.ProgramInfo;
import com.ibm.etools.egl.generation.cobol.template.StaticDataBlocksTemplates;

/**
 * The StaticDatablocksGenerator produces HLL COBOL for the static data blocks of a
 * COBOL program.
 * 
 * <code>perform</code> processes a program, writing the program's static data blocks.
 */
public class StaticDataBlocksGenerator extends COBOLGenerator
	implements StaticDataBlocksTemplates.Interface, Action {

	/**
	 * @see com.ibm.etools.egl.generation.cobol.template.StaticDataBlocksTemplates.Interface#CICSTwoByteCompField()
	 */
	public void CICSTwoByteCompField() throws Exception {
		// No output is generated for this field.
	}

	/**
	 * @see com.ibm.etools.egl.generation.cobol.template.StaticDataBlocksTemplates.Interface#conversionServicesRequestBlock()
	 */
	public void conversionServicesRequestBlock() throws Exception {
		// The conversion services block is written only when ProgramInfo reports that the program
		// uses ezeconv. When the flag is false, nothing is written for this block.
		if (programInfo.usesEzeconv())
			StaticDataBlocksTemplates.genConversionServicesRequestBlock(this, writer);
	}

	/**
	 * @see com.ibm.etools.egl.generation.cobol.template.StaticDataBlocksTemplates.Interface#dateTimeWorkFields()
	 */
	public void dateTimeWorkFields() throws Exception {
		// Date and time work fields are emitted only for programs that ProgramInfo marks as having
		// time or date functions.
		if (programInfo.hasTimeDateFunctions())
			StaticDataBlocksTemplates.genDateTimeWorkFields(this, writer);
	}

	/**
	 * @see com.ibm.etools.egl.generation.cobol.template.StaticDataBlocksTemplates.Interface#displayServicesRequestBlock()
	 */
	public void displayServicesRequestBlock() throws Exception {
		// No output is generated for this block.
	}

	/**
	 * @see com.ibm.etools.egl.generation.base.Action#doPerform(java.lang.Object, java.lang.Object)
	 */
	public void doPerform(Object target, Object theContext) throws Exception {

		// All four fields must be set before the template runs, because the callbacks read
		// programInfo, context or writer.
		program = (Program) target;

		context = (Context) theContext;
		writer = context.getWriter();

		programInfo = (ProgramInfo) context.getInfo(this.program);
		StaticDataBlocksTemplates.genStaticDataBlocks(this, writer);

	}

	/**
	 * @see com.ibm.etools.egl.generation.cobol.template.StaticDataBlocksTemplates.Interface#errorHandlingRequestBlock()
	 */
	public void errorHandlingRequestBlock() throws Exception {
		// Written with no condition, as are the fixed work fields, the mnemonics block, the RTS
		// control block and the RTS request block.
		StaticDataBlocksTemplates.genErrorHandlingRequestBlock(this, writer);

	}

	/**
	 * @see com.ibm.etools.egl.generation.cobol.template.StaticDataBlocksTemplates.Interface#fixedWorkFields()
	 */
	public void fixedWorkFields() throws Exception {
		StaticDataBlocksTemplates.genFixedWorkFields(this, writer);
	}

	/**
	 * @see com.ibm.etools.egl.generation.cobol.template.StaticDataBlocksTemplates.Interface#mapRelatedWorkingStorage()
	 */
	public void mapRelatedWorkingStorage() throws Exception {
		// Map-related working storage depends on hasCallStatements, not on any map flag.
		if (programInfo.hasCallStatements())
			StaticDataBlocksTemplates.genMapRelatedWorkingStorage(this, writer);
	}

	/**
	 * @see com.ibm.etools.egl.generation.cobol.template.StaticDataBlocksTemplates.Interface#mnemonicsDataBlock()
	 */
	public void mnemonicsDataBlock() throws Exception {
		StaticDataBlocksTemplates.genMnemonicsDataBlock(this, writer);
	}

	/**
	 * @see com.ibm.etools.egl.generation.cobol.template.StaticDataBlocksTemplates.Interface#MQMessageControlBlock()
	 */
	public void MQMessageControlBlock() throws Exception {
		// The MQ message control block appears only when ProgramInfo records MQ I/O.
		if (programInfo.hasMqIO())
			StaticDataBlocksTemplates.genMQMessageControlBlock(this, writer);
	}

	/**
	 * @see com.ibm.etools.egl.generation.cobol.template.StaticDataBlocksTemplates.Interface#replace()
	 */
	public void replace() throws Exception {
		// Either SQL tracing option is enough. SQLIoTraceField tests the same two options, so for
		// a given context the two callbacks either both write or both skip.
		if (context.hasSqlIoTracing() || context.hasSqlErrorTracing()) {
			StaticDataBlocksTemplates.genReplace(this, writer);
		}
	}

	/**
	 * @see com.ibm.etools.egl.generation.cobol.template.StaticDataBlocksTemplates.Interface#RTSControlBlock()
	 */
	public void RTSControlBlock() throws Exception {
		StaticDataBlocksTemplates.genRTSControlBlock(this, writer);

	}

	/**
	 * @see com.ibm.etools.egl.generation.cobol.template.StaticDataBlocksTemplates.Interface#RTSFoldServicesRequestBlock()
	 */
	public void RTSFoldServicesRequestBlock() throws Exception {
		// Emitted only when ProgramInfo requires the fold service.
		if (programInfo.requiresFoldService())
			StaticDataBlocksTemplates.genRTSFoldServicesRequestBlock(this, writer);
	}

	/**
	 * @see com.ibm.etools.egl.generation.cobol.template.StaticDataBlocksTemplates.Interface#RTSHexadecimalServicesRequestBlock()
	 */
	public void RTSHexadecimalServicesRequestBlock() throws Exception {
		// Emitted only when ProgramInfo requires the hex service.
		if (programInfo.requiresHexService())
			StaticDataBlocksTemplates.genRTSHexadecimalServicesRequestBlock(this, writer);
	}

	/**
	 * @see com.ibm.etools.egl.generation.cobol.template.StaticDataBlocksTemplates.Interface#RTSMemoryManagementRequestBlock()
	 */
	public void RTSMemoryManagementRequestBlock() throws Exception {
		// The block is needed for traceback or for a non-empty stack. For example, a program with
		// no traceback, parameter stack size 0 and local storage stack size 12 still gets it.
		if (programInfo.requiresTraceback()
			|| programInfo.getMaxParameterStackSize() > 0
			|| programInfo.getMaxLocalStorageStackSize() > 0)
			StaticDataBlocksTemplates.genRTSMemoryManagementRequestBlock(this, writer);
	}

	/**
	 * @see com.ibm.etools.egl.generation.cobol.template.StaticDataBlocksTemplates.Interface#RTSMixedCharacterServicesRequestBlock()
	 */
	public void RTSMixedCharacterServicesRequestBlock() throws Exception {
		// Emitted only when ProgramInfo requires the mix service.
		if (programInfo.requiresMixService()) {
			StaticDataBlocksTemplates.genRTSMixedCharacterServicesRequestBlock(this, writer);
		}
	}

	/**
	 * @see com.ibm.etools.egl.generation.cobol.template.StaticDataBlocksTemplates.Interface#RTSNumericToCharacterServicesRequestBlock()
	 */
	public void RTSNumericToCharacterServicesRequestBlock() throws Exception {
		// Emitted only when ProgramInfo requires the num service.
		if (programInfo.requiresNumService())
			StaticDataBlocksTemplates.genRTSNumericToCharacterServicesRequestBlock(this, writer);
	}

	/**
	 * @see com.ibm.etools.egl.generation.cobol.template.StaticDataBlocksTemplates.Interface#RTSRequestBlock()
	 */
	public void RTSRequestBlock() throws Exception {
		StaticDataBlocksTemplates.genRTSRequestBlock(this, writer);
	}

	/**
	 * @see com.ibm.etools.egl.generation.cobol.template.StaticDataBlocksTemplates.Interface#SQLIoTraceField()
	 */
	public void SQLIoTraceField() throws Exception {
		if (context.hasSqlErrorTracing() || context.hasSqlIoTracing())
			StaticDataBlocksTemplates.genSQLIoTraceField(this, writer);
	}

	/**
	 * @see com.ibm.etools.egl.generation.cobol.template.StaticDataBlocksTemplates.Interface#tracebackEntryValues()
	 */
	public void tracebackEntryValues() throws Exception {
		// Traceback entry values depend only on requiresTraceback, while the memory management
		// block also checks the two stack sizes.
		if (programInfo.requiresTraceback())
			StaticDataBlocksTemplates.genTracebackEntryValues(this, writer);
	}

	/**
	 * @see com.ibm.etools.egl.generation.cobol.template.StaticDataBlocksTemplates.Interface#tracebackSize()
	 */
	public void tracebackSize() throws Exception {
		// Printed as a plain decimal integer with no padding, straight into the template text.
		writer.print(Integer.toString(programInfo.getTracebackStackSize()));
	}

	/**
	 * @see com.ibm.etools.egl.generation.cobol.template.StaticDataBlocksTemplates.Interface#traceServicesRequestBlock()
	 */
	public void traceServicesRequestBlock() throws Exception {
		// Needs either statement tracing or SQL error tracing. SQL I/O tracing alone does not
		// produce this block.
		if (context.hasStatementTracing() || context.hasSqlErrorTracing()) {
			StaticDataBlocksTemplates.genTraceServicesRequestBlock(this, writer);
		}
	}

	/////////////////////////////////////////////////////////////////////////////
	//  protected state variables
	/////////////////////////////////////////////////////////////////////////////
	protected Context context;
	/**
	 * Set by doPerform to the program being generated.
	 */
	protected Program program;
	protected COBOLWriter writer;
	/**
	 * Analysis results for the program, looked up from the context in doPerform. Each conditional
	 * block tests this object.
	 */
	protected ProgramInfo programInfo;
}
