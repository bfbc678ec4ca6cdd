/*
 * Generates COBOL embedded SQL for a connect statement. It records the function name, the
 * statement number and the command text in runtime fields, then picks one of three CONNECT forms
 * based on the server name. After that it performs the SQL error routine and appends whatever the
 * productAndReleaseCheck hook prints, which genProductAndReleaseCheck provides as a status-guarded
 * capture of product and release values.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class EzeConctTemplates {
    public interface Interface
    {
        void functionBlockName() throws Exception;
        void stmtLineNumber() throws Exception;
        void ezereplyCheck() throws Exception;
        void serverName() throws Exception;
        void productAndReleaseCheck() throws Exception;
		void productName() throws Exception;
		void releaseName() throws Exception;
    }

	
	public static final void genEzeConct ( Interface context, COBOLWriter buffer) throws Exception {
    	/*MOVE "<info:functionBlockName/>" TO EZERTS-PRC-NAME 
    	MOVE <info:stmtLineNumber/> TO EZERTS-PRC-NUM            
    	MOVE "CONNECT " TO EZERTS-SQL-COMMAND
    	<info:ezereplyCheck/>
    	IF <info:serverName/> = SPACES             
    	  EXEC SQL CONNECT                       
    	  END-EXEC
    	ELSE                                                                         
    	  IF <info:serverName/> = "RESET"
    	    EXEC SQL CONNECT RESET                  
    	    END-EXEC                                
    	  ELSE                                                         
    	    MOVE <info:serverName/> TO EZESQL-SERVERNAME
    	    EXEC SQL CONNECT TO :EZESQL-SERVERNAME                 
    	    END-EXEC                                               
    	  END-IF                                                   
    	END-IF                                                     
    	PERFORM EZESQL-ERROR-ROUTINE
    	<info:productAndReleaseCheck/>
    	*/
		buffer.pushTemplateName( "EzeConctTemplates/genEzeConct" );
	    buffer.print( "MOVE \"" );
	    context.functionBlockName();
	    buffer.print( "\" TO EZERTS-PRC-NAME\n" );
	    // The statement number is printed without quotes, so the hook must emit a numeric literal.
	    buffer.print( "MOVE " );
	    context.stmtLineNumber();
	    buffer.print( " TO EZERTS-PRC-NUM           \n" );
	    buffer.print( "MOVE \"CONNECT \" TO EZERTS-SQL-COMMAND\n" );
	    buffer.pushIndent( "" );
	    context.ezereplyCheck();
	    buffer.popIndent();
	    // serverName is printed three times and should give the same operand each time. A blank
	    // value gives a plain CONNECT and "RESET" gives CONNECT RESET. Any other value, for
	    // example a server name, is moved into EZESQL-SERVERNAME and used as the host variable in
	    // CONNECT TO.
	    buffer.print( "IF " );
	    context.serverName();
	    buffer.print( " = SPACES             \n" );
	    buffer.print( "  EXEC SQL CONNECT                       \n" );
	    buffer.print( "  END-EXEC\n" );
	    buffer.print( "ELSE                                                                         \n" );
	    buffer.print( "  IF " );
	    context.serverName();
	    buffer.print( " = \"RESET\"\n" );
	    buffer.print( "    EXEC SQL CONNECT RESET                  \n" );
	    buffer.print( "    END-EXEC                                \n" );
	    buffer.print( "  ELSE                                                         \n" );
	    buffer.print( "    MOVE " );
	    context.serverName();
	    buffer.print( " TO EZESQL-SERVERNAME\n" );
	    buffer.print( "    EXEC SQL CONNECT TO :EZESQL-SERVERNAME                 \n" );
	    buffer.print( "    END-EXEC                                               \n" );
	    buffer.print( "  END-IF                                                   \n" );
	    buffer.print( "END-IF                                                     \n" );
	    // The error routine is performed after whichever of the three CONNECT forms ran.
	    buffer.print( "PERFORM EZESQL-ERROR-ROUTINE\n" );
	    buffer.pushIndent( "" );
	    context.productAndReleaseCheck();
	    buffer.popIndent();
	    buffer.popTemplateName();
	}

	/**
	 * Product and release values are moved only when EZERTS-SQLERR-STATUS is zero, so after a
	 * failed connect both targets keep their previous contents.
	 */
	public static final void genProductAndReleaseCheck(Interface context,
			COBOLWriter buffer) throws Exception {
	    buffer.pushTemplateName( "EzeConctTemplates/genProductAndReleaseCheck" );
	    /*
	    IF EZERTS-SQLERR-STATUS = ZERO                                                  
	      MOVE EZESQRPP TO <info:productName/>
	      MOVE EZESQRVM TO <info:releaseName/>
	    END-IF                                           
		*/
	    buffer.print( "IF EZERTS-SQLERR-STATUS = ZERO                                                  \n" );
	    buffer.print( "  MOVE EZESQRPP TO " );
		context.productName();
	    buffer.print( "\n" );
	    buffer.print( "  MOVE EZESQRVM TO " );
		context.releaseName();
	    buffer.print( "\n" );
	    buffer.print( "END-IF                                           \n" );
	    buffer.print( "" );
	    buffer.popTemplateName();
	}
}
