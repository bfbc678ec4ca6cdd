/*
 * Emits the COBOL resource cleanup section for one program. doPerform caches the program, its
 * info, the writer and whether the system option equals "MVSCICS", then hands this generator to
 * the cleanup template as its callback Interface. The other methods either write names or choose
 * among template fragments, based on the program info and the system. The loop methods closeFiles
 * and closeStaticCalledPrograms store the current file or linkage in fields, so the callbacks
 * fileName, closeType and callLinkName see the element being processed while its fragment is
 * written.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.ast.FileTypeConstants;
import com.ibm.etools.egl.compiler.lookup.CallLinkage;
import com.ibm.etools.egl.compiler.lookup.CallLinkageBinding;
import com.ibm.etools.egl.compiler.lookup.FileOrganizationConstants;
import com.ibm.etools.egl.compiler.lookup.LinkageBinding;
import com.ibm.etools.egl.compiler.lookup.LogicalFile;
import com.ibm.etools.egl.compiler.lookup.ResourceAssociationBinding;
import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.Info;
import com.ibm.etools.egl.generation.cobol.info.LogicalFileInfo;
import com.ibm.etools.egl.generation.cobol.info.ProgramInfo;
import com.ibm.etools.egl.generation.cobol.template.ResourceCleanupSectionTemplates;

import java.util.Iterator;
import java.util.ListIterator;

public class ResourceCleanupSectionGenerator 
	extends COBOLGenerator 
	implements Action, ResourceCleanupSectionTemplates.Interface, FileTypeConstants, FileOrganizationConstants{
	
	/**
	 * Per-program state set in doPerform; every other method reads it, so doPerform must run
	 * first.
	 */
	Program program;
	ProgramInfo programInfo;
	Context context;
	COBOLWriter writer;
	/**
	 * Current file and its info, reassigned on each closeFiles iteration and read by fileName and
	 * closeType.
	 */
	LogicalFile file;
	LogicalFileInfo fileInfo;
	boolean isCics;
	/**
	 * Current call linkage, set by closeStaticCalledPrograms and printed by callLinkName.
	 */
	CallLinkageBinding linkage;

	// Generator methods

	public void callLinkName() throws Exception {
		writer.print(linkage.getProgramName());
	}

	public void cleanupMq() throws Exception {

		if (programInfo.hasMqIO()) {
			ResourceCleanupSectionTemplates.genCleanupMq(this, writer);
		}

	}

	public void cleanupStaticCalls() throws Exception {

		if (programInfo.hasStaticCall()) {
			ResourceCleanupSectionTemplates.genCleanupStaticCalls(this, writer);
		}

	}

	/**
	 * Tests the system option string directly, which gives the same choice as isCics: the CICS
	 * program close for "MVSCICS" and the generic close otherwise.
	 */
	public void closeCalledProgram() throws Exception {

		if (context.getOptions().getSystem().equals("MVSCICS")) {
			ResourceCleanupSectionTemplates.genCloseCicsProgram(this, writer);
		} else {
			ResourceCleanupSectionTemplates.genCloseProgram(this, writer);
		}

	}

	public void closeCursors() throws Exception {
		if (programInfo.hasSqlCursors()) {
			ResourceCleanupSectionTemplates.genCloseCursors(this, writer);
		}
	}

	public void closeFiles() throws Exception {
		Iterator files = program.getLogicalFileManager().getLogicalFiles().values().iterator();
		while (files.hasNext()) {
			file = (LogicalFile) files.next();
			fileInfo = (LogicalFileInfo) context.getInfo(file);
			ResourceAssociationBinding binding = file.getResourceAssociation();
			// File types 6 and 1 are not closed here
			if (binding.getFileType() != 6 && binding.getFileType() != 1) {
				// Dynamically allocated files get their own close fragment; all other files share
				// the plain close.
				if (fileInfo.isDynamicAllocation()) {
					ResourceCleanupSectionTemplates.genCloseDynamicallyAllocatedFile(this, writer);
				} else {
					ResourceCleanupSectionTemplates.genCloseFile(this, writer);
				}
			}
		}
	}

	public void closeStaticCalledPrograms() throws Exception {
		ListIterator linkages = program.getLinkageManager().getCallLinkageList().listIterator();
		while (linkages.hasNext()) {

			linkage = ((CallLinkage) linkages.next()).getCallLinkageBinding();
			// Only local (non-remote) linkages whose link type is "static", ignoring case, get a
			// close call; for example "STATIC" matches, but a remote static linkage is skipped.
			if (!((LinkageBinding) linkage).isRemote() && linkage.getLinkType().equalsIgnoreCase("static"))
				ResourceCleanupSectionTemplates.genCloseStaticCalledPrograms(this, writer);
		}
	}

	public void closeStaticLabel() throws Exception {
		// Area A indentation is switched on so the paragraph label starts in Area A.
		writer.setAreaAIndent(true);
		ResourceCleanupSectionTemplates.genCloseStaticLabel(this, writer);
	}

	/**
	 * Relies on fileInfo from the current closeFiles iteration: SOFT when the file uses CICS I/O,
	 * otherwise HARD.
	 */
	public void closeType() throws Exception {

		if (fileInfo.isCicsIo()) {
			writer.print("SOFT");
		} else {
			writer.print("HARD");
		}

	}

	public void doPerform(Object target, Object aContext) throws Exception {
		context = (Context) aContext;
		program = (Program) target;
		programInfo = (ProgramInfo) context.getInfo(program);
		writer = context.getWriter();

		isCics = context.getOptions().getSystem().equals("MVSCICS");

		ResourceCleanupSectionTemplates.genResourceCleanup(this, writer);
	}

	public void endCloseStaticLabel() throws Exception {
		writer.setAreaAIndent(true);
		ResourceCleanupSectionTemplates.genEndCloseStaticLabel(this, writer);
	}

	public void endTestCallerProfile() throws Exception {
		if (program.isCalled()) {
			// Pops the two-space indent pushed by testCallerProfile; both are guarded by
			// program.isCalled(), so pushes and pops stay balanced.
			writer.popIndent();
			ResourceCleanupSectionTemplates.genEndTestCallerProfile(this, writer);
		}
	}

	public void endTestForDxfr() throws Exception {
		if (!isCics) {
			// Undoes the indent from testForDxfr under the same non-CICS guard.
			writer.popIndent();
			ResourceCleanupSectionTemplates.genEndTestForDxfr(this, writer);
		}
	}

	public void fileLiteral() {

	}

	public void fileName() throws Exception {
		writer.print(((Info) fileInfo).getAlias());
	}

	public void mqEntryPoint() throws Exception {
		if (isCics) {
			writer.print("ELACEND");
		} else {
			writer.print("ELAQEND");
		}
	}

	public void mspCleanup() throws Exception {
		if (isCics) {
			ResourceCleanupSectionTemplates.genCicsMspCleanup(this, writer);
		} else {
			ResourceCleanupSectionTemplates.genMspCleanup(this, writer);
		}
	}

	public void msrCleanup() throws Exception {
		if (programInfo.hasCallStatements()) {
			ResourceCleanupSectionTemplates.genMsrCleanup(this, writer);
		}
	}

	public void setTerminationFlag() throws Exception {
		if (programInfo.hasCallStatements()) {
			ResourceCleanupSectionTemplates.genSetTerminationFlag(this, writer);
		}
	}

	public void testCallerProfile() throws Exception {
		if (program.isCalled()) {
			ResourceCleanupSectionTemplates.genTestCallerProfile(this, writer);
			writer.pushIndent("  ");
		}
	}

	public void testForDxfr() throws Exception {
		if (!isCics) {
			ResourceCleanupSectionTemplates.genTestForDxfr(this, writer);
			writer.pushIndent("  ");
		}
	}
}
