/*
 * Answers resource-cleanup template callbacks for a called batch program. Loops set the inherited
 * file, record and recordInfo fields before each template call, so callbacks such as fileName and
 * recordName print the alias of the item in hand. Cursor code is emitted only when program info
 * reports SQL cursors, and resource-control-table code only for a static call; their begin and end
 * callbacks push and pop a two-space indent under the same test.
 */
package com.ibm.etools.egl.generation.cobol.mvscics;

import com.ibm.etools.egl.compiler.lookup.LogicalFile;
import com.ibm.etools.egl.compiler.lookup.ResourceAssociationBinding;
import com.ibm.etools.egl.compiler.parts.Function;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.common.ResourceCleanupGenerator;
import com.ibm.etools.egl.generation.cobol.info.SqlRecordInfo;
import com.ibm.etools.egl.generation.cobol.template.ResourceCleanupTemplates;

import java.util.Iterator;

public class CalledBatchResourceCleanupGenerator
	extends ResourceCleanupGenerator {
	
	/**
	 * Visits every logical file in the manager's map; the type is read from each file's resource
	 * association, so a file without one would throw.
	 */
	public void checkFileUseCounts() throws Exception{
			
		Iterator files = program.getLogicalFileManager().getLogicalFiles().values().iterator();		
		while( files.hasNext() ){
			file = (LogicalFile)files.next();
	
			//Skip file types 6 and 1.
			ResourceAssociationBinding resourceAssociation = file.getResourceAssociation();
			int fileType = resourceAssociation.getFileType();
			if( fileType == 6 
				|| fileType == 1){		
				continue;
			}
	
			ResourceCleanupTemplates.genCheckFileUseCount( this, writer );			
		}
	}
	
	public void cicsRTSCleanup() throws Exception{
		ResourceCleanupTemplates.genCicsRTSTerminate( this, writer );
	}
	
	/**
	 * Writes one close check per record that is both an SQL record and an I/O object and whose
	 * info lists at least one cursor.
	 */
	public void closeCursorChecks() throws Exception{
		Record[] records = ((Function)program).getRecords();
		for(int x = 0; x < records.length; x++ ){
			record = records[x];
			if(record.isSQLRecord() && record.isIOObject()){
				recordInfo = (SqlRecordInfo)context.getInfo( record );
				if( !recordInfo.getCursors().isEmpty() ){
					ResourceCleanupTemplates.genCloseCursorCheck( this, writer );
				}
			}
		}		
	}
	
	public void closeCursorSection() throws Exception{
		if( programInfo.hasSqlCursors() ){
			ResourceCleanupTemplates.genCloseCursorSection( this, writer );
		}
	}	

	/**
	 * Pops the indent pushed by setResourceControlTableAddress; both test hasStaticCall, so they
	 * must be called as a pair to keep the indent balanced.
	 */
	public void endSetResourceControlTableAddress() throws Exception{
		if( programInfo.hasStaticCall() ){
			writer.popIndent();
			ResourceCleanupTemplates.genEndSetResourceControlTableAddress( this, writer );
		}
	}

	public void endTestCursorStatus() throws Exception{
		if( programInfo.hasSqlCursors() ){
			writer.popIndent();
			ResourceCleanupTemplates.genEndTestCursorStatus( this, writer );
		}
	}
	
	public void fileLiteral(){;}
	
	public void fileName() throws Exception{
		writer.print( context.getInfo( file ).getAlias() );
	}
	
	public void recordName() throws Exception{
		writer.print( context.getInfo( record ).getAlias() );
	}
	
	public void resourceCleanup() throws Exception{
		Action generator = context.getFactory().getAction( "RESOURCE_CLEANUP_SECTION_GENERATOR" );
		generator.perform( program, context );
	}
	
	public void resourceSchedule() throws Exception{
		ResourceCleanupTemplates.genResourceSchedule( this, writer );
	}		
	
	public void setResourceControlTableAddress() throws Exception{
		if( programInfo.hasStaticCall() ){
			ResourceCleanupTemplates.genSetResourceControlTableAddress( this, writer );
			writer.pushIndent( "  " );			
		}
	}

	/**
	 * Uses the closeCursorChecks filter: the first qualifying record gets the initial test and
	 * later ones the follow-on test, so qualifying records A and C with B skipped give the initial
	 * test for A and a cursor test for C. The indent is pushed once after the loop, even if no
	 * record qualified, and endTestCursorStatus pops it.
	 */
	public void testCursorStatus() throws Exception{
		if( programInfo.hasSqlCursors() ){
			
			Record[] records = ((Function)program).getRecords();
			boolean firstTime = true;
			
			for(int x = 0; x < records.length; x++ ){
				if(records[x].isSQLRecord() && records[x].isIOObject()){
					record = records[x];
					recordInfo = (SqlRecordInfo)context.getInfo( records[x] );
					if( ! recordInfo.getCursors().isEmpty() ){				
						if( firstTime ){
							firstTime = false;
							ResourceCleanupTemplates.genInitialCursorTest( this, writer );
						}else{
							ResourceCleanupTemplates.genCursorTest( this, writer );						
						}
					}
				}
			}
			writer.pushIndent( "  " );
		}
	}
	
	public void testRTBUseCount() throws Exception{
		ResourceCleanupTemplates.genTestRTBUseCountCics( this, writer );
	}
	
	public void unscheduleResources() throws Exception{
		if( programInfo.hasSqlCursors() || programInfo.hasStaticCall()){
			ResourceCleanupTemplates.genUnscheduleResources( this, writer );
		}
	}		
}
