/*
 * Generates the COBOL parameter passing for one call statement. doPerform reads the parm form from
 * the called program's linkage and starts the native parameter-list template, which calls back
 * into parameterList, usingClause and parameterName. parameterList sets the parameterName field
 * for each argument just before it invokes a template, and parameterName prints that field, so the
 * field holds the current argument only during that template call. The parm form decides which
 * output is produced.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.ast.statements.CallStatement;
import com.ibm.etools.egl.compiler.ast.statements.DataRef;
import com.ibm.etools.egl.compiler.ast.statements.DataRefOrLiteral;
import com.ibm.etools.egl.compiler.ast.statements.Literal;
import com.ibm.etools.egl.compiler.ast.statements.StatementNode;
import com.ibm.etools.egl.compiler.lookup.CallLinkageBinding;
import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.DataItemInfo;
import com.ibm.etools.egl.generation.cobol.info.Info;
import com.ibm.etools.egl.generation.cobol.template.CallParameterListTemplates;

import java.util.List;
import java.util.ListIterator;

/**
 * This generator supports the Call statement by generating other COBOL
 * statements that perform the parameter passing. The implementation is
 * native-only.
 */
public class CallParameterListGenerator extends COBOLGenerator implements Action, CobolConstants, CallParameterListTemplates.Interface
{
    private CallStatement statement;
    private Context context;
    private COBOLWriter writer;
    private String parameterName;          
    private CallLinkageBinding linkage;     
    private String parmForm;               // Linkage attribute parm form

    public void doPerform(Object bean, Object aContext) throws Exception
	{
        context = (Context) aContext;
        statement = (CallStatement) bean;
        writer = context.getWriter();
        
        // The linkage is looked up by the called program's name; parmForm is read once here and
        // then compared case-insensitively by parameterList and usingClause.
        linkage = context.getProgram().getLinkageManager().getCallLinkage(statement.getProgramName())
                .getCallLinkageBinding();
        parmForm = linkage.getParmForm();    
                
        CallParameterListTemplates.genNativeParameterList(this,writer);
    }

    public void parameterList() throws Exception
	{
        // For each argument of the call, write a parameter entry to the
        // list. At COBOL execution time, the order of items in the list of
        // parms passed must match the order in which they are defined in
        // the using clause of the called program
        String pgmname;
        // Only these two parm forms produce parameter entries; for any other form this method
        // writes nothing.
        if ( parmForm.equalsIgnoreCase("cicsoslink") ||
             parmForm.equalsIgnoreCase("oslink"))
        {        	    	
        	pgmname = statement.getProgramName();
    		// For these two program names, the MQ parameters are written ahead of the call's own
    		// arguments.
    		if ( pgmname.equalsIgnoreCase("ELAQCONN")  ||
         		 pgmname.equalsIgnoreCase("ELAQDISC") )
    			CallParameterListTemplates.genMqParameters(this,writer);
    		
    		ListIterator itr = statement.getArgumentList().listIterator();
            while (itr.hasNext()) 
            {               
	        	StatementNode parameter = (StatementNode) itr.next(); 	        	
		    	// Only nodes of type 1 are handled, as data references or literals; any other
		    	// argument node is skipped with no output.
		    	if ( parameter.getNodeType()==1 )
					{ 						
						DataRefOrLiteral e = (DataRefOrLiteral) parameter;
						
			        	// Type 0 marks a data reference; every other type is handled as a literal.
			        	if (e.getType()==0) 
    	        		{        	        	
		        			DataRef dr = (DataRef) e;            
        				    List subscripts = dr.getSubscripts(); 
        				    Data data = dr.getBinding();
        				    // A data item gets a full name built from the reference's subscripts,
        				    // while any other data part is passed by its alias.
        				    if(((Part) data).isDataItem())
         				    {
			            		DataItemInfo dii = (DataItemInfo) context.getInfo(data);
   				    	        parameterName = dii.getFullName(subscripts, context);            				
        				    }	            
        			        else
			            	{
        				    	Info ii = context.getInfo(data);
	        			    	parameterName = ii.getAlias();            			    
            				}            				
			            	CallParameterListTemplates.genParameter(this,writer);                            	    		
		           	    }  	            
	        			else
						{
    				    	Literal literal = (Literal) e;
	           				// Type 3 literals are written as their raw value; all others are
	           				// passed through convertBidi and wrapped in double quotes, e.g. ABC
	           				// becomes "ABC" when convertBidi leaves it unchanged.
	           				if (e.getType() == 3 )   		
   				       		parameterName = literal.getValue();
  			    	        else
         		           	parameterName = "\"" + writer.convertBidi(literal.getValue()) + "\"";         		           		
		            		CallParameterListTemplates.genLiteralParameter(this,writer);            
  	           				}                  					
	                }    
	          }  // End of while	      	
        }        
    }

    public void parameterName() throws Exception
	{
        writer.print(this.parameterName);
    }

    public void usingClause() throws Exception
	{ 		
		// Any form other than commptr, commdata or cicsoslink gets a standard using clause, and
		// only when the call has arguments; those three forms always get the CICS using clause,
		// even when the call has no arguments.
		if ( (!parmForm.equalsIgnoreCase("commptr")) && 
     		 (!parmForm.equalsIgnoreCase("commdata")) && 
     		 (!parmForm.equalsIgnoreCase("cicsoslink")) )
    	{
    	    if (statement.getArgumentList().isEmpty() == false) 
	        {
    		    CallParameterListTemplates.genUsingClause(this,writer);
            }
    	} 
    	else 
        {
    	    CallParameterListTemplates.genCicsUsingClause(this,writer);
    	}
    }
    
}
