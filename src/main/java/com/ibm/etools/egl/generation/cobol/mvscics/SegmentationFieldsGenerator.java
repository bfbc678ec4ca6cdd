/*
 * Writes the EZESEG section for a program through SegmentationFieldsTemplates. doPerform caches
 * the program, its info and the writer, then genEzesegSection calls back into the methods here.
 * ezesegReturnCode walks the program's logical files and sets the shared file and fileInfo fields
 * before each template call, so fileAlias prints the alias of the file being emitted.
 * segmentLength works out the section length from the number of files and whether EZEDEST is used.
 */
package com.ibm.etools.egl.generation.cobol.mvscics;

import com.ibm.etools.egl.compiler.lookup.LogicalFile;
import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.common.COBOLGenerator;
import com.ibm.etools.egl.generation.cobol.info.Info;
import com.ibm.etools.egl.generation.cobol.info.LogicalFileInfo;
import com.ibm.etools.egl.generation.cobol.info.ProgramInfo;
import com.ibm.etools.egl.generation.cobol.template.SegmentationFieldsTemplates;

import java.util.ArrayList;
import java.util.ListIterator;

public class SegmentationFieldsGenerator extends COBOLGenerator
	implements SegmentationFieldsTemplates.Interface, CobolConstants, Action {

	private Program program;
	private Context context;
	private ProgramInfo programInfo;
	private COBOLWriter writer;
	private LogicalFile file;
	/**
	 * Set only inside ezesegReturnCode's loop; fileAlias depends on it holding the current file.
	 */
	private LogicalFileInfo fileInfo;

	public void doPerform(Object target, Object aContext) throws Exception {
		this.program = (Program) target;
		this.context = (Context) aContext;
		programInfo = (ProgramInfo) context.getInfo(program);	
	
		this.writer = context.getWriter();

		SegmentationFieldsTemplates.genEzesegSection(this, writer);

	}

// ******************** Beginning of Template Interface ************
	public void ezedestFields() throws Exception {

		// EZEDEST fields are emitted only when the program uses EZEDEST.
		if (programInfo.usesEzedest())
			SegmentationFieldsTemplates.genEzedestFields(this, writer);
					
	}

	public void ezesegReturnCode() throws Exception {
		
		// The files are copied into a list from the map's values, so they come out in the map's
		// iteration order.
		ListIterator fileList =
			new ArrayList(program.getLogicalFileManager().getLogicalFiles().values()).
				listIterator();
			
		while (fileList.hasNext()) {
			file = (LogicalFile) fileList.next();
			fileInfo = (LogicalFileInfo) context.getInfo(file);	
			
			SegmentationFieldsTemplates.genEzesegReturnCode(this, writer);
		}
	
	}

	public void fileAlias() throws Exception {
								
		writer.print(((Info)fileInfo).getAlias());
	}

	public void segmentLength() throws Exception {
		
		ListIterator fileList =
			new ArrayList(program.getLogicalFileManager().getLogicalFiles().values()).
				listIterator();
		// The length starts at 4 and adds 4 per file, plus 132 per file when EZEDEST is used. Two
		// files give 4 + 2 × 136 = 276 with EZEDEST and 12 without it.
		int length = 4;	
		
		while (fileList.hasNext()) {
			LogicalFile file = (LogicalFile) fileList.next();
			LogicalFileInfo fileInfo = (LogicalFileInfo) context.getInfo(file);		
			length = length + 4;	
			if (programInfo.usesEzedest())
				length = length + 132;
		}
		
		writer.print(length);
	}


// ********************* End of Template Interface ****************
	
}
