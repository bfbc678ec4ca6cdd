/*
 * Generates the control section of a program that is itself called. doPerform takes the Program
 * and Context, looks up the call linkage under the program's own name, caches its parm form and
 * starts genEzeControl, whose callbacks land here. Parm forms COMMPTR and COMMDATA, in any case,
 * take commarea paths, and any other form takes the OS-call paths. getCommareaForCalls sets
 * allocatedCommarea and freeCommareaForCalls reads it, so the free is emitted only if an
 * allocation was emitted earlier. Callbacks with empty bodies emit nothing.
 */
package com.ibm.etools.egl.generation.cobol.mvscics;

import com.ibm.etools.egl.compiler.lookup.CallLinkageBinding;
import com.ibm.etools.egl.compiler.lookup.LinkageBinding;
import com.ibm.etools.egl.compiler.parts.Function;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.ProgramInfo;
import com.ibm.etools.egl.generation.cobol.template.CalledBatchControlSectionTemplates;

public class CalledBatchControlSectionGenerator 
	extends com.ibm.etools.egl.generation.cobol.common.CalledBatchControlSectionGenerator
		implements Action, CalledBatchControlSectionTemplates.Interface, CobolConstants {

	private boolean allocatedCommarea = false;
	private CallLinkageBinding linkage;
	private String parmForm;
	

public void bytesInOccurringItem() {}
	

public void checkErrorStatusOnOSCall( ) throws Exception {
	parmForm = linkage.getParmForm();
	if ( !parmForm.equalsIgnoreCase( "COMMPTR" ) && !parmForm.equalsIgnoreCase( "COMMDATA" ) ) {
		CalledBatchControlSectionTemplates.genCheckErrorStatusOnOSCall( this, writer );
	}
}


public void clearRecordParameterStorage() {}

public void computeVariableRecordLength() throws Exception {}


public void doPerform(Object target, Object aContext) throws Exception {
    
	program = (Program)target;
	context = (Context) aContext;
	writer = context.getWriter();
	
	linkage = program.getLinkageManager().getCallLinkage(((Part) program).getName()).getCallLinkageBinding();
	parmForm = linkage.getParmForm();

	CalledBatchControlSectionTemplates.genEzeControl( this, writer );
	
}


public void endCallByVGAppCleanup( ) throws Exception {
	
	if ( !parmForm.equalsIgnoreCase( "COMMPTR" ) && !parmForm.equalsIgnoreCase( "COMMDATA" ) ) {
		CalledBatchControlSectionTemplates.genEndCleanupOfOSCall( this, writer );
	} 
	else {
		CalledBatchControlSectionTemplates.genEndCleanupOfCommareaCall( this, writer );
	}
}


public void establishAbendHandler( ) throws Exception {
		CalledBatchControlSectionTemplates.genEstablishAbendHandler( this, writer );
}

public void establishRTSBlock( ) throws Exception {
		CalledBatchControlSectionTemplates.genEstablishCicsRTSBlock( this, writer );
}

public void forceProfileNull() throws Exception {
	CalledBatchControlSectionTemplates.genForceProfileNull( this, writer );
}

public void freeCommareaForCalls( ) throws Exception {
	
	if (allocatedCommarea) {
		CalledBatchControlSectionTemplates.genFreeCommareaForCalls( this, writer );		
	}
	
}


/**
 * A second commarea for outgoing calls is needed under COMMDATA whenever the maximum call commarea
 * is above zero, or under COMMPTR when that maximum exceeds the program's own parameter size: with
 * parameter size 100, a maximum of 120 allocates and 100 does not. Nothing is allocated if the
 * program has no call statements.
 */
public void getCommareaForCalls() throws Exception {
           	
    ProgramInfo info = (ProgramInfo) context.getInfo(program);    
    boolean needAnotherCommarea = 
        ( parmForm.equalsIgnoreCase( "COMMDATA" ) && info.getMaxCommarea() > 0 ) ||
        ( parmForm.equalsIgnoreCase( "COMMPTR" ) && info.getMaxCommarea() > info.getParameterSize() ); 
    
    if ( info.hasCallStatements() && needAnotherCommarea ) {
    	CalledBatchControlSectionTemplates.genGetCommareaForCalls( this, writer );
    	allocatedCommarea = true;
    }
}

/**
 * Acts only when parameters arrive in the commarea: a program with parameters receives them, and a
 * parameterless one gets remote linkage setup, else CICSLINK setup, else nothing.
 */
public void initializeCommareaParameters( ) throws Exception {
	
	if (context.isPassedParametersInCommarea()) {
		if ( ((Function)context.getProgram()).getParameters().length > 0) 
		{
			CalledBatchControlSectionTemplates.genReceiveCommareaParameters( this, writer );	
		}
		else if (((LinkageBinding)linkage).isRemote()) {
			CalledBatchControlSectionTemplates.genSetupRemoteLinkage( this, writer );			
		} 
		else if (linkage.getLinkType().equalsIgnoreCase("CICSLINK")) {
			CalledBatchControlSectionTemplates.genSetupCicslinkLinkage( this, writer );			
		}
	}
}

public void maxCommareaLength() throws Exception {
		ProgramInfo info = (ProgramInfo) context.getInfo(program);
		writer.print(Integer.toString(info.getMaxCommarea()));
}

public void maximumRecordSize() {}

public void numberOfOccurrencesItem() {}

public void offsetOfOccurringItem() {}

public void recordLengthItemName() {}

public void recordName() {}

public void sendEzecloseMessage( ) throws Exception {

	// The EZECLOSE message is emitted only for programs that are not called batch.
	if( !program.isCalledBatch() ) {
		CalledBatchControlSectionTemplates.genSendEzecloseMessage( this, writer );
	}

}

/**
 * A remote linkage takes precedence over a CICSLINK link type; any other linkage emits no message.
 */
public void setInvalidParameterListMessage() throws Exception {
	
	if (((LinkageBinding)linkage).isRemote()) {
		CalledBatchControlSectionTemplates.genInvalidRemoteParmMessage( this, writer );
	}
	else if (linkage.getLinkType().equalsIgnoreCase("CICSLINK")) {
		CalledBatchControlSectionTemplates.genInvalidLocalParmMessage( this, writer );
	}
}

public void setupCommdataRemoteParms( ) throws Exception {

	// Remote parameter setup applies only to a remote linkage with the COMMDATA parm form.
	if (parmForm.equalsIgnoreCase("COMMDATA") && ((LinkageBinding)linkage).isRemote()) {	
		CalledBatchControlSectionTemplates.genSetupCommdataRemoteParms( this, writer );
	}
}

}
