/*
 * Writes the fixed working-storage declarations of a generated COBOL program through the shared
 * COBOLWriter. genStaticDataBlocks sets the order by calling context callbacks one after another,
 * each under a four-space indent. Most other methods emit either a single COPY statement or
 * literal data items, and genReplace emits only a clause. A few templates call back into the
 * context for their variable parts: blankLine, replace and tracebackSize. Each method pushes its
 * template name on entry and pops it before returning, so on a normal return the writer's name
 * stack is as it was found.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class StaticDataBlocksTemplates {
	
	/**
	 * Generate template.
	 */
	public static final void genCICSTwoByteCompField(Interface context, COBOLWriter out) throws Exception {
		out.pushTemplateName("StaticDataBlocksTemplates/genCICSTwoByteCompField"); //$NON-NLS-1$
		out.print( "01  EZECICS-TMP-2BYTE-COMP       PIC S9(4) BINARY VALUE ZERO.\n" );
		out.print( "" ); //$NON-NLS-1$
		out.popTemplateName();
	}
	
	/**
	 * Generate template.
	 */
	public static final void genConversionServicesRequestBlock(Interface context, COBOLWriter out) throws Exception {
		out.pushTemplateName("StaticDataBlocksTemplates/genConversionServicesRequestBlock"); //$NON-NLS-1$
		out.print( "COPY ELAAHCVT.\n" );
		out.print( "" ); //$NON-NLS-1$
		out.popTemplateName();
	}
	
	/**
	 * Generate template.
	 */
	public static final void genDateTimeWorkFields(Interface context, COBOLWriter out) throws Exception {
		out.pushTemplateName("StaticDataBlocksTemplates/genDateTimeWorkFields"); //$NON-NLS-1$
		out.print( "    COPY ELARDTWK.\n01  EZEDATEINTEGER           PIC S9(7).\n" );
		out.print( "" ); //$NON-NLS-1$
		out.popTemplateName();
	}
	
	/**
	 * Generate template.
	 */
	public static final void genDisplayServicesRequestBlock(Interface context, COBOLWriter out) throws Exception {
		out.pushTemplateName("StaticDataBlocksTemplates/genDisplayServicesRequestBlock"); //$NON-NLS-1$
		out.print( "COPY ELARHFMR.\n" );
		out.print( "" ); //$NON-NLS-1$
		out.popTemplateName();
	}
	
	/**
	 * Generate template.
	 */
	public static final void genErrorHandlingRequestBlock(Interface context, COBOLWriter out) throws Exception {
		out.pushTemplateName("StaticDataBlocksTemplates/genErrorHandlingRequestBlock"); //$NON-NLS-1$
		out.print( "COPY ELAEHERR.\n" );
		out.print( "" ); //$NON-NLS-1$
		out.popTemplateName();
	}
	
	/**
	 * Generate template.
	 */
	public static final void genFixedWorkFields(Interface context, COBOLWriter out) throws Exception {
		out.pushTemplateName("StaticDataBlocksTemplates/genFixedWorkFields"); //$NON-NLS-1$
		out.print( "COPY ELARHWRK.\n" );
		out.print( "" ); //$NON-NLS-1$
		out.popTemplateName();
	}
	
	/**
	 * Generate template.
	 */
	public static final void genMapRelatedWorkingStorage(Interface context, COBOLWriter out) throws Exception {
		out.pushTemplateName("StaticDataBlocksTemplates/genMapRelatedWorkingStorage"); //$NON-NLS-1$
		out.print( "COPY ELAAHMSR.\n" );
		out.print( "" ); //$NON-NLS-1$
		out.popTemplateName();
	}
	
	/**
	 * Generate template.
	 */
	public static final void genMnemonicsDataBlock(Interface context, COBOLWriter out) throws Exception {
		out.pushTemplateName("StaticDataBlocksTemplates/genMnemonicsDataBlock"); //$NON-NLS-1$
		out.print( "COPY ELARHMNE.\n" );
		out.print( "" ); //$NON-NLS-1$
		out.popTemplateName();
	}
	
	/**
	 * Generate template.
	 */
	public static final void genMQMessageControlBlock(Interface context, COBOLWriter out) throws Exception {
		out.pushTemplateName("StaticDataBlocksTemplates/genMQMessageControlBlock"); //$NON-NLS-1$
		{
			{
				context.blankLine();
				out.print( "\n01  EZEMQ-ITEMS.\n    03 EZEMQ-CMPRGSTA.\n      05 EZEMQ-CMPRGSTA-STRUCID        PIC X(4) VALUE \"PRGS\".\n      05 EZEMQ-CMPRGSTA-VERSION        PIC 9(8) COMP VALUE 1.\n      05 EZEMQ-CMPRGSTA-EZERT2-PTR     USAGE IS POINTER VALUE NULL.\n      05 EZEMQ-CMPRGSTA-EZERT8-PTR     USAGE IS POINTER VALUE NULL.\n      05 EZEMQ-CMPRGSTA-EZEFEC-PTR     USAGE IS POINTER VALUE NULL.\n      05 EZEMQ-CMPRGSTA-PRG-TYPE       PIC X VALUE \"C\".\n    03 EZEMQ-CMCOMP.\n      05 EZEMQ-CMCOMP-COMPCODE         PIC S9(8) COMP.\n      05 EZEMQ-CMCOMP-REASON           PIC S9(8) COMP.\n      05 EZEMQ-CMCOMP-EMSG-COUNT       PIC S9(8) COMP.\n      05 EZEMQ-CMCOMP-EMSG             PIC X(72).\n    03 EZEMQ-EZERTS-PTR                USAGE IS POINTER VALUE NULL.\n    03 EZEMQ-CMPRGSTA-PTR              USAGE IS POINTER VALUE NULL.\n    03 EZEMQ-BUFFER-PTR                USAGE IS POINTER VALUE NULL.\n    03 EZEMQ-CMMSGRCD-PTR              USAGE IS POINTER VALUE NULL.\n    03 EZEMQ-CMCOMP-PTR                USAGE IS POINTER VALUE NULL.\n" );
			}
		}
		out.print( "" ); //$NON-NLS-1$
		out.popTemplateName();
	}
	
	/**
	 * Generate template.
	 */
	public static final void genReplace(Interface context, COBOLWriter out) throws Exception {
		out.pushTemplateName("StaticDataBlocksTemplates/genReplace"); //$NON-NLS-1$
		out.print( " REPLACING ==SYNCHRONIZED== BY ==SYNCHRONIZED GLOBAL==" );
		out.popTemplateName();
	}
	
	/**
	 * Generate template.
	 */
	public static final void genRTSControlBlock(Interface context, COBOLWriter out) throws Exception {
		out.pushTemplateName("StaticDataBlocksTemplates/genRTSControlBlock"); //$NON-NLS-1$
		out.print( "COPY ELARHRTS.\n" );
		out.print( "" ); //$NON-NLS-1$
		out.popTemplateName();
	}
	
	/**
	 * Generate template.
	 */
	public static final void genRTSFoldServicesRequestBlock(Interface context, COBOLWriter out) throws Exception {
		out.pushTemplateName("StaticDataBlocksTemplates/genRTSFoldServicesRequestBlock"); //$NON-NLS-1$
		out.print( "COPY ELASHFLD.\n" );
		out.print( "" ); //$NON-NLS-1$
		out.popTemplateName();
	}
	
	/**
	 * Generate template.
	 */
	public static final void genRTSHexadecimalServicesRequestBlock(Interface context, COBOLWriter out) throws Exception {
		out.pushTemplateName("StaticDataBlocksTemplates/genRTSHexadecimalServicesRequestBlock"); //$NON-NLS-1$
		out.print( "COPY ELASHHEX.\n" );
		out.print( "" ); //$NON-NLS-1$
		out.popTemplateName();
	}
	
	/**
	 * Generate template.
	 */
	public static final void genRTSMemoryManagementRequestBlock(Interface context, COBOLWriter out) throws Exception {
		out.pushTemplateName("StaticDataBlocksTemplates/genRTSMemoryManagementRequestBlock"); //$NON-NLS-1$
		out.print( "COPY ELARHMEM.\n" );
		out.print( "" ); //$NON-NLS-1$
		out.popTemplateName();
	}
	
	/**
	 * Generate template.
	 */
	public static final void genRTSMixedCharacterServicesRequestBlock(Interface context, COBOLWriter out) throws Exception {
		out.pushTemplateName("StaticDataBlocksTemplates/genRTSMixedCharacterServicesRequestBlock"); //$NON-NLS-1$
		out.print( "COPY ELASHMIX.\n" );
		out.print( "" ); //$NON-NLS-1$
		out.popTemplateName();
	}
	
	/**
	 * Generate template.
	 */
	public static final void genRTSNumericToCharacterServicesRequestBlock(Interface context, COBOLWriter out) throws Exception {
		out.pushTemplateName("StaticDataBlocksTemplates/genRTSNumericToCharacterServicesRequestBlock"); //$NON-NLS-1$
		out.print( "COPY ELASHNUM.\n" );
		out.print( "" ); //$NON-NLS-1$
		out.popTemplateName();
	}
	
	/**
	 * Generate template.
	 */
	public static final void genRTSRequestBlock(Interface context, COBOLWriter out) throws Exception {
		out.pushTemplateName("StaticDataBlocksTemplates/genRTSRequestBlock"); //$NON-NLS-1$
		out.print( "COPY ELARHRRB" );
		context.replace();
		out.print( ".\n" );
		out.print( "" ); //$NON-NLS-1$
		out.popTemplateName();
	}
	
	/**
	 * Generate template.
	 */
	public static final void genSQLIoTraceField(Interface context, COBOLWriter out) throws Exception {
		out.pushTemplateName("StaticDataBlocksTemplates/genSQLIoTraceField"); //$NON-NLS-1$
		out.print( "01  EZESTMT-NAME                  PIC X(18).\n" );
		out.print( "" ); //$NON-NLS-1$
		out.popTemplateName();
	}
	
	/**
	 * Generate template.
	 */
	public static final void genStaticDataBlocks(Interface context, COBOLWriter out) throws Exception {
		out.pushTemplateName("StaticDataBlocksTemplates/genStaticDataBlocks"); //$NON-NLS-1$
		{
			{
				context.blankLine();
				// A newline is printed after the blank-line callback and again after the two-byte
				// field, so each of them ends on its own line before the indented blocks begin.
				out.print( "\n" );
				context.CICSTwoByteCompField();
				out.print( "\n" );
			}
		}
		out.pushIndent( "    " );
		context.errorHandlingRequestBlock();
		out.popIndent();
		out.pushIndent( "    " );
		context.mnemonicsDataBlock();
		out.popIndent();
		out.pushIndent( "    " );
		context.RTSControlBlock();
		out.popIndent();
		out.pushIndent( "    " );
		context.RTSRequestBlock();
		out.popIndent();
		out.pushIndent( "    " );
		context.RTSMemoryManagementRequestBlock();
		out.popIndent();
		out.pushIndent( "    " );
		context.displayServicesRequestBlock();
		out.popIndent();
		out.pushIndent( "    " );
		context.traceServicesRequestBlock();
		out.popIndent();
		out.pushIndent( "    " );
		context.fixedWorkFields();
		out.popIndent();
		out.pushIndent( "    " );
		context.dateTimeWorkFields();
		out.popIndent();
		out.pushIndent( "    " );
		context.RTSHexadecimalServicesRequestBlock();
		out.popIndent();
		out.pushIndent( "    " );
		context.RTSMixedCharacterServicesRequestBlock();
		out.popIndent();
		out.pushIndent( "    " );
		context.RTSNumericToCharacterServicesRequestBlock();
		out.popIndent();
		out.pushIndent( "    " );
		context.RTSFoldServicesRequestBlock();
		out.popIndent();
		out.pushIndent( "    " );
		context.conversionServicesRequestBlock();
		out.popIndent();
		out.pushIndent( "    " );
		context.MQMessageControlBlock();
		out.popIndent();
		out.pushIndent( "    " );
		context.tracebackEntryValues();
		out.popIndent();
		out.pushIndent( "    " );
		context.SQLIoTraceField();
		out.popIndent();
		out.pushIndent( "    " );
		context.mapRelatedWorkingStorage();
		out.popIndent();
		out.popTemplateName();
	}
	
	/**
	 * Generate template.
	 */
	public static final void genTracebackEntryValues(Interface context, COBOLWriter out) throws Exception {
		out.pushTemplateName("StaticDataBlocksTemplates/genTracebackEntryValues"); //$NON-NLS-1$
		{
			{
				context.blankLine();
				out.print( "\n01  EZETBK-MIN-ENTRIES          PIC S9(9) COMP VALUE " );
				context.tracebackSize();
				out.print( ".\n01  EZETBK-UNUSED-ENTRIES       PIC S9(9) COMP.\n" );
			}
		}
		out.print( "" ); //$NON-NLS-1$
		out.popTemplateName();
	}
	
	/**
	 * Generate template.
	 */
	public static final void genTraceServicesRequestBlock(Interface context, COBOLWriter out) throws Exception {
		out.pushTemplateName("StaticDataBlocksTemplates/genTraceServicesRequestBlock"); //$NON-NLS-1$
		out.print( "COPY ELAZHTRB.\n" );
		out.print( "" ); //$NON-NLS-1$
		out.popTemplateName();
	}
  
  /**
   * Callbacks the templates invoke on the caller's context object. Each takes no arguments and
   * returns void, so whatever it adds to the output comes from the implementation's own writes,
   * not from a value handed back here.
   */
  public interface Interface {
		public void CICSTwoByteCompField() throws Exception;
		public void blankLine() throws Exception;
		public void errorHandlingRequestBlock() throws Exception;
		public void mnemonicsDataBlock() throws Exception;
		public void RTSControlBlock() throws Exception;
		public void RTSRequestBlock() throws Exception;
		public void RTSMemoryManagementRequestBlock() throws Exception;
		public void displayServicesRequestBlock() throws Exception;
		public void traceServicesRequestBlock() throws Exception;
		public void fixedWorkFields() throws Exception;
		public void dateTimeWorkFields() throws Exception;
		public void RTSHexadecimalServicesRequestBlock() throws Exception;
		public void RTSMixedCharacterServicesRequestBlock() throws Exception;
		public void RTSNumericToCharacterServicesRequestBlock() throws Exception;
		public void RTSFoldServicesRequestBlock() throws Exception;
		public void conversionServicesRequestBlock() throws Exception;
		public void MQMessageControlBlock() throws Exception;
		public void tracebackEntryValues() throws Exception;
		public void SQLIoTraceField() throws Exception;
		public void mapRelatedWorkingStorage() throws Exception;
		/**
		 * Within this class only genTracebackEntryValues calls it, and it does so inside a VALUE
		 * clause, so its output must be a numeric literal.
		 */
		public void tracebackSize() throws Exception;
		/**
		 * Called by genRTSRequestBlock between the copybook name and the period, so whatever it
		 * writes becomes part of that one COPY statement.
		 */
		public void replace() throws Exception;
  }
}
