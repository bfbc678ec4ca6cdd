/*
 * Generates the COBOL code that lets a CICS program pick up the parameters it was called with, by
 * filling in callbacks for ReceiveParametersTemplates. doPerform caches the program, its info, the
 * writer and the program's own call linkage binding, then hands control to genReceiveParameters,
 * which calls back into the template methods below. setParameterAddresses walks the parameters in
 * declaration order and sets currentParm for each one. It advances either a byte offset (COMMDATA
 * form) or a pointer index (any other form), and offset(), parmIndex() and parameterName() print
 * those values. Whether the linkage is remote, its link type and its parm form decide which
 * optional fragments get emitted.
 */
package com.ibm.etools.egl.generation.cobol.mvscics;

import com.ibm.etools.egl.compiler.lookup.CallLinkageBinding;
import com.ibm.etools.egl.compiler.lookup.LinkageBinding;
import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.Function;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.compiler.parts.Structure;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.common.COBOLGenerator;
import com.ibm.etools.egl.generation.cobol.info.DataItemInfo;
import com.ibm.etools.egl.generation.cobol.info.Info;
import com.ibm.etools.egl.generation.cobol.info.ProgramInfo;
import com.ibm.etools.egl.generation.cobol.template.ReceiveParametersTemplates;

public class ReceiveParametersGenerator extends COBOLGenerator
	implements Action, ReceiveParametersTemplates.Interface, CobolConstants {

	private Program program;
	private Context context;
	/**
	 * 1-based byte position of the next parameter in COMMDATA data; parameters of 10 and 20 bytes
	 * print offsets 1 and then 11, and the counter ends at 31.
	 */
	private long parameterOffset = 1;
	/**
	 * 1-based position of the next pointer in the parameter list, advanced only when the parm form
	 * is not COMMDATA.
	 */
	private int parameterIndex = 1;
	/**
	 * Parameter currently being emitted; the name and offset callbacks read it while
	 * setParameterAddresses is looping.
	 */
	private Data currentParm;
	private ProgramInfo info;
	private COBOLWriter writer;
	private CallLinkageBinding linkage;
	
	public void doPerform(Object target, Object aContext) throws Exception {
		
		this.context = (Context) aContext;
		this.program = (Program) target;
		this.info = (ProgramInfo) context.getInfo(program);
		this.writer = context.getWriter();
		// Looked up by this program's own name, so it describes how this program is called rather
		// than how it calls others.
		this.linkage = 
			program.getLinkageManager().getCallLinkage(((Part) program).getName()).getCallLinkageBinding();
		
		ReceiveParametersTemplates.genReceiveParameters(this, writer);

	}
	
	// ********************** Beginning of Template Interface ************** 

	public void offset() throws Exception {
		
		writer.print(Long.toString(parameterOffset));
	}

	public void parameterName() throws Exception {
		
		String name;
		
		// Data items print their full name from DataItemInfo; records and structures print their
		// alias instead.
		if (((Part)currentParm).isDataItem()) {			
			DataItemInfo info = (DataItemInfo) context.getInfo(currentParm);
			name = info.getFullName();
		}
		else {
			Info info = context.getInfo(currentParm);
			name = info.getAlias();
		}
		
		writer.print(name);		
	}

	public void parameterSize() throws Exception {
		
		long parmSize = info.getParameterSize();

		writer.print(Long.toString(parmSize));
	}

	public void parameterSizePlus4() throws Exception {
		
		// For example, a parameter size of 100 prints 104.
		long size = info.getParameterSize() + 4;

		writer.print(Long.toString(size));
	}

	public void parameterStart() throws Exception {
		
		// For example, a parameter size of 100 prints 89.
		long parmSize = info.getParameterSize() - 11;
		
		writer.print(Long.toString(parmSize));
	}

	public void parmIndex() throws Exception {
		
		writer.print(Long.toString(parameterIndex));
	}
	
	public void setInvalidParameterListMessage() throws Exception {

		if (((LinkageBinding) linkage).isRemote()) {
			ReceiveParametersTemplates.genSetInvalidParmListMessageRemote(this, writer);
		} else {
			ReceiveParametersTemplates.genSetInvalidParmListMessage(this, writer);
		}		
	}
	
	public void setParameterAddresses() throws Exception {

		Data[] parameters = ((Function) program).getParameters();
		for (int x = 0; x<parameters.length; x++) {			
			currentParm = parameters[x];	
			// Structures, records and all other data each use their own address-setting template.
			if (currentParm instanceof Structure)
				ReceiveParametersTemplates.genSetStructureParmAddress(this, writer);
			else if (currentParm instanceof Record)
				ReceiveParametersTemplates.genSetRecordParmAddress(this, writer);
			else
				ReceiveParametersTemplates.genSetItemParmAddress(this, writer);
						
			// Case-insensitive test; each parameter's address is emitted before the counter moves,
			// so every parameter sees its own offset or index.
			if (linkage.getParmForm().equalsIgnoreCase("COMMDATA")) {
				ReceiveParametersTemplates.genAddressFromCommdata(this, writer);
				// The next parameter starts right after this one, so the offset grows by this
				// parameter's byte length.
				parameterOffset += currentParm.getBytes();
			} else {
				ReceiveParametersTemplates.genAddressFromCommptr(this, writer);
				parameterIndex++;
			}
		}
	}
	
	public void setupRemoteReturnAddress() throws Exception {

		// Emitted only when the linkage is remote and also uses COMMDATA; all other combinations
		// write nothing.
		if ((((LinkageBinding) linkage).isRemote())
			&& (linkage.getParmForm().equalsIgnoreCase("COMMDATA")))
			ReceiveParametersTemplates.genSetupRemoteReturnAddress(this, writer);
	}
	
	public void testCommarea() throws Exception {

		// Emitted only for remote linkages or a CICSLINK link type (in any case); every other
		// linkage skips the commarea test.
		if (((LinkageBinding) linkage).isRemote()
			|| (linkage.getLinkType().equalsIgnoreCase("cicslink"))) {
			ReceiveParametersTemplates.genTestCommarea(this, writer);
		}
	}
	
	public void testCommareaLength() throws Exception {

		if (((LinkageBinding) linkage).isRemote()
				|| (linkage.getLinkType().equalsIgnoreCase("CICSLINK"))) {
			// Under the same condition, the parm form picks between the COMMDATA and pointer
			// versions of the length test.
			if (linkage.getParmForm().equalsIgnoreCase("COMMDATA"))
				ReceiveParametersTemplates.genTestCommareaLengthCommdata(this, writer);
			else
				ReceiveParametersTemplates.genTestCommareaLengthCommptr(this, writer);				
		}
	}
	
	
	
//	 ********************** End Of Template Interface **************	 
}
