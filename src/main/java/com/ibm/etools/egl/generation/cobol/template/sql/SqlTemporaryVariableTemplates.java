/*
 * Emits COBOL data declarations for SQL host variables in two 01-level groups, EZELIKE-VARS and
 * EZESQLTMP-VARIABLES. Each group is opened by a header that starts an SQL declare section and
 * declares EZESQLTMP-ID with its own literal value. genSqlTemporaryVariables orders the two
 * sections through callbacks. The per-item templates print 05-level entries whose PIC and USAGE
 * clauses come from the Interface. genEzelikePicClause and genEzelikePicClauseForDBCS produce a
 * single-byte and a double-byte picture clause.
 */
package com.ibm.etools.egl.generation.cobol.template.sql;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class SqlTemporaryVariableTemplates{

	
	/**
	 * Every callback is void, so its text must be printed into the writer at the moment the
	 * template calls it.
	 */
	public static interface Interface {
		
		void bytes() throws Exception;
		void picClause() throws Exception;
		void usageClause() throws Exception;
		void sqlName() throws Exception;
		void likeNumber() throws Exception;
		void ezelikePicClause() throws Exception;
		void ezelikeSection( ) throws Exception;
		void sqlTemporaryVariableSection( ) throws Exception;
		void halfBytes( ) throws Exception;
		void sqlBeginDeclare( ) throws Exception;
		
		void sqlEndDeclare( ) throws Exception;
		void blankLine( ) throws Exception;
		
	}
	
	
    public static final void genEzelikeDefinition(Interface context, final COBOLWriter buffer) throws Exception {			
    	buffer.pushTemplateName("SqlTemporaryVariableTemplates/genEzelikeDefinition");
    	
    	buffer.print("05 EZELIKE-"); 
    	
    	context.likeNumber();
    	
    	buffer.print(".\n"); 
    	
    	// A level-49 length/data pair under a group item is the layout embedded SQL uses for a
    	// varying-length host variable, with the binary halfword holding the current length.
    	buffer.print("   49  EZESQL-VAR-LENGTH     PIC S9(4) USAGE IS BINARY.\n"); 
    	
    	buffer.print("   49  EZESQL-VAR-DATA       "); 
    	
    	context.ezelikePicClause();
    	
    	buffer.print("\n"); 
    	
    	buffer.popTemplateName();
    }
	
    
    
    public static final void genEzelikeHeader(Interface context, final COBOLWriter buffer) throws Exception {			
    	buffer.pushTemplateName("SqlTemporaryVariableTemplates/genEzelikeHeader");
    	
    	context.blankLine();
    	
    	buffer.print("\n"); 
    	
    	// Nothing in this header closes the declare section it opens; genSqlEndDeclare prints the
    	// matching END DECLARE statement.
    	buffer.print("01  EZELIKE-VARS.\n"); 
    	
    	// The four-space indent lines the BEGIN DECLARE up with the 05 entry printed next, which
    	// carries its own four leading spaces.
    	buffer.pushIndent("    ");
    	context.sqlBeginDeclare();
    	buffer.popIndent();
    	
    	buffer.print("    05  EZESQLTMP-ID            PIC X(8) VALUE \"ELAASGLK\".\n"); 
    	
    	buffer.print("");
    	
    	buffer.popTemplateName();
    }
    
    
    public static final void genEzelikePicClause(Interface context, final COBOLWriter buffer) throws Exception {			
    	buffer.pushTemplateName("SqlTemporaryVariableTemplates/genEzelikePicClause");
    	
    	// Each X position is one byte, so here the count is the full byte length.
    	buffer.print("PIC X("); 
    		
    	context.bytes();
    	
    	buffer.print(").\n"); 
		
		buffer.print("");
		
		buffer.popTemplateName();
    }
    
    public static final void genEzelikePicClauseForDBCS(Interface context, final COBOLWriter buffer) throws Exception {			
    	buffer.pushTemplateName("SqlTemporaryVariableTemplates/genEzelikePicClauseForDBCS");
    	
    	// Each G position under USAGE DISPLAY-1 occupies two bytes, so the count is in characters;
    	// a 20-byte field is described as G(10).
    	buffer.print("PIC G("); 
    		
    	context.halfBytes();
    	
    	buffer.print(") USAGE DISPLAY-1.\n"); 
		
		buffer.print("");
		
		buffer.popTemplateName();
    }
    
    public static final void genSqlBeginDeclare(Interface context, final COBOLWriter buffer) throws Exception {			
    	buffer.pushTemplateName("SqlTemporaryVariableTemplates/genSqlBeginDeclare");
    	
    	buffer.print("EXEC SQL BEGIN DECLARE SECTION END-EXEC.\n"); 
    	
    	buffer.print("");
    	
    	buffer.popTemplateName();
    }
    
    public static final void genSqlEndDeclare(Interface context, final COBOLWriter buffer) throws Exception {			
    	buffer.pushTemplateName("SqlTemporaryVariableTemplates/genSqlEndDeclare");
    	
    	buffer.print("EXEC SQL END DECLARE SECTION END-EXEC.\n"); 
    	
    	buffer.print("");
    	
    	buffer.popTemplateName();
    }
    
    
    public static final void genSqlTemporaryVariable(Interface context, final COBOLWriter buffer) throws Exception {			
    	buffer.pushTemplateName("SqlTemporaryVariableTemplates/genSqlTemporaryVariable");
    	
    	buffer.print("05 "); 
    	
    	context.sqlName();
    	
    	buffer.print("            "); 
    	
    	context.picClause();
    	
    	// The template supplies the closing period after the usage clause, so picClause must not
    	// end with one. genEzelikePicClause does end with a period, because genEzelikeDefinition
    	// adds none after it.
    	buffer.print(" "); 
    	
    	context.usageClause();
    	
    	buffer.print(".\n"); 
    	
    	buffer.print("");
    	
    	buffer.popTemplateName();
    }
    
    public static final void genSqlTemporaryVariables(Interface context, final COBOLWriter buffer) throws Exception {			
    	buffer.pushTemplateName("SqlTemporaryVariableTemplates/genSqlTemporaryVariables");
    	
    	context.ezelikeSection();
    	
    	buffer.print("\n"); 
    			
		context.sqlTemporaryVariableSection();
		
		buffer.print("\n"); 
    	
    	buffer.popTemplateName();
    }
    
    
    public static final void genSqlTemporaryVariablesHeader(Interface context, final COBOLWriter buffer) throws Exception {			
    	buffer.pushTemplateName("SqlTemporaryVariableTemplates/genSqlTemporaryVariablesHeader");
    	
    	context.blankLine();
    	
    	buffer.print("\n"); 
    	
    	buffer.print("01  EZESQLTMP-VARIABLES.\n"); 
    	
    	buffer.pushIndent("    ");
    	context.sqlBeginDeclare();
    	buffer.popIndent();
    	
    	// Same shape as genEzelikeHeader except for the group name and the EZESQLTMP-ID literal.
    	buffer.print("    05  EZESQLTMP-ID            PIC X(8) VALUE \"ELAASGST\".\n"); 
    	
    	buffer.print("");
    	
    	buffer.popTemplateName();
    }
    
	public static final void genVariableLengthSqlTemporaryVariable(Interface context, final COBOLWriter buffer)
	throws Exception {
		buffer.pushTemplateName("SqlTemporaryVariableTemplates/genVariableLengthSqlTemporaryVariable");
		
		buffer.print("05 ");
		
		context.sqlName();
		
		buffer.print(".\n");
		
		// Same level-49 varying-length layout as genEzelikeDefinition, except that the data
		// picture and usage come from picClause and usageClause and the template adds the final
		// period.
		buffer.print("  49  EZESQL-VAR-LENGTH    PIC S9(4) USAGE IS BINARY.\n");
		
		buffer.print("  49  EZESQL-VAR-DATA      ");
		
		context.picClause();
		
		buffer.print(" ");
		
		context.usageClause();
		
		buffer.print(".\n");
		
		buffer.print("");
		
		buffer.popTemplateName();
	}
    
    
    
}
