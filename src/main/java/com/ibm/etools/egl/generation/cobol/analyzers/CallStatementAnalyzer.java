package com.ibm.etools.egl.generation.cobol.analyzers;

import com.ibm.etools.egl.compiler.ast.statements.CallStatement;
import com.ibm.etools.egl.compiler.ast.statements.DataRef;
import com.ibm.etools.egl.compiler.ast.statements.DataRefOrLiteral;
import com.ibm.etools.egl.compiler.ast.statements.IntegerLiteral;
import com.ibm.etools.egl.compiler.ast.statements.Statement;
import com.ibm.etools.egl.compiler.ast.statements.StatementNode;
import com.ibm.etools.egl.compiler.ast.statements.StringLiteral;
import com.ibm.etools.egl.compiler.lookup.CallLinkageBinding;
import com.ibm.etools.egl.compiler.lookup.LinkageBinding;
import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.TemporaryVariable;
import com.ibm.etools.egl.generation.cobol.info.CallStatementInfo;
import com.ibm.etools.egl.generation.cobol.info.DataItemInfo;
import com.ibm.etools.egl.generation.cobol.info.LiteralInfo;
import com.ibm.etools.egl.generation.cobol.info.PartInfo;
import com.ibm.etools.egl.generation.cobol.info.ProgramInfo;

import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

/**
 * Analyzes one call statement: sets program-wide flags for the kind of call, registers literal
 * arguments as temporary variables, sums argument bytes and, for CICS, works out the commarea
 * offset and the program's largest commarea.
 */
public class CallStatementAnalyzer implements Analyzer
{
    public void doAnalysis(Object stmt, Context context) throws Exception
	{
    	CallStatement callStmt = (CallStatement) stmt;
		ProgramInfo programInfo = (ProgramInfo) context.getInfo(context.getProgram());
        CallStatementInfo callStatementInfo;
		String callTo = callStmt.getProgramName();
		int byteCount = 0, commareaOffset = 0, commareaSize = 0;
		CallLinkageBinding linkageBinding = context.getProgram().getLinkageManager().getCallLinkage(callTo).getCallLinkageBinding();
	    callStatementInfo = new CallStatementInfo();
	    programInfo.setHasCallStatements(true);
        callStatementInfo.setStatementNumber(context.getStatementCount());
	    //if call statement has exception handler then we set call programs hex service flag to true
	    if ((callStmt.getHandler() != null)	)
	    	programInfo.setHexService(true);
	    
        if (((LinkageBinding) linkageBinding).isRemote())
        {
        	programInfo.setRemoteCall(true);
        }
        else if (linkageBinding.getLinkType().equalsIgnoreCase("static"))
        {
        	programInfo.setStaticCall(true);
        }
        
        if (callTo.equals("EZEAPP"))
        {
    		programInfo.setEzeapp(true);
        }
        
        if (callTo.startsWith("ELAQ"))
        {
        	LinkedList mqCalledApplications = programInfo.getMqCalledApplications();
        	// Each ELAQ program name is listed once, however many calls reach it.
        	if(!mqCalledApplications.contains(callTo))
        		mqCalledApplications.add(callTo);
		}
		
        // This runs before the argument loop because the loop reads usesEzeconv to mark data
        // arguments for conversion; once any remote call sets the flag, it stays on for later
        // calls in the program too.
        if (((LinkageBinding) linkageBinding).isRemote()) //if it is remote call
        {
        	if ((linkageBinding.getConversionTable().length() > 0))
        	{
        		programInfo.setEzeconv(true);
        	}
        }  
        	
		List argumentList = callStmt.getArgumentList();  
	    if (argumentList != null)
	    {
		    ListIterator argi = argumentList.listIterator();
		    while(argi.hasNext())
		    {
			    StatementNode argumentNode = (StatementNode) argi.next(); 
		        // Only node type 1 arguments are examined; other nodes add no bytes to a COMMDATA
		        // offset but still count in the COMMPTR entry list.
		        if (argumentNode.getNodeType() == 1)
	        {   
	    	        DataRefOrLiteral argument = (DataRefOrLiteral) argumentNode; 
	    	        PartInfo partInfo;
	    	        // Type 0 is a data reference; anything else is taken as a literal, an integer
	    	        // when type 3 and otherwise cast to a string literal.
	    	        if (argument.getType() == 0) 
	    	        {            	  
	    	    	    Data item = ((DataRef) argument).getBinding();
	    	    	    byteCount += item.getBytes();
	    	    	    partInfo = (PartInfo) context.getInfo(item);
	    	    	    boolean ezeConv = programInfo.usesEzeconv();
	        	       
	    	    	    if (ezeConv)
	    	    	    {
	    	         	   partInfo.setEzeconv(true);
	    	         	   if (((Part) item).isDataItem())
	    	         	   {
	    	         		   ((DataItemInfo) partInfo).setConversionItemNumber(((PartInfo) context.getInfo(item)).getPartNumber());
	    	         	   }// end if item is a data item
	    	         }// end if ezeconv true
	    	            
	    	    	  if (((Part) item).isDataItem())
	    	    	  {   
	    	    		  // A data item's container is recorded once in the used tables, and only
	    	    		  // when it is a table.
	    	    		  Data table = ((DataItem) item).getContainer();
	    	    		  if (table != null && ((Part) table).isTable())
	    	    		  {
	         				       LinkedList tableList = callStatementInfo.getUsedTables();
	                               if(!tableList.contains(table))
	                                   callStatementInfo.getUsedTables().add(table);
	    	    		  	    
	    	    		  }
	    	        } // end item is a data item  
	    	        }//end argument is a dataRefType
			        else
	                {
	                     //If it is not a ref type, we have a string or integer literal, figure out what type and create an instance of literalInfo to wrap it
	            	    TemporaryVariable tempVar = null;
		                LiteralInfo literalInfo = null;
		                if (argument.getType() == 3)
		                {
		        	      IntegerLiteral intlit = (IntegerLiteral) argument;
		        	      tempVar = new TemporaryVariable(intlit);
		        	      literalInfo = new LiteralInfo(intlit, tempVar);  
		                }
		                else
                        {
                       	 //if is is a string literal we need to check its type as well
                       	 StringLiteral sl = (StringLiteral) argument;
                       	 tempVar = new TemporaryVariable(sl);
                       	 literalInfo = new LiteralInfo(sl, tempVar);  

                        if (sl.getStringLiteralType() == 0)
                        { //since call parameter cannot be of Sql, Dbchar or Hex String Literal we can assume it is constant string.
                        	literalInfo.setUsedInCallStatement(true);
                        }
                      } //end string literal

                      //Now we store literalInfo in context so we can use it in rest of the program
                      context.setInfo(argument, literalInfo);
                      //add it to the list of temporary variables assosciated with this program
                	  TemporaryVariable.getTemporaryVariableList().add(tempVar);
                	  // Literal bytes count toward byteCount like data items, so literals take
                	  // space in a COMMDATA commarea.
                	  byteCount += literalInfo.getBytes();
	                }
	      }//end if nodetype is one of expected types.
		}//end while loop
	    } //end if there is an argument list   
	   
	    String convention = linkageBinding.getParmForm();
        
	    // Commarea values are computed only when generating for MVSCICS; elsewhere
	    // setCommareaOffset is not called and maxCommarea is untouched.
	    if (context.getOptions().getSystem().equals("MVSCICS")) //If it is not Mainframe, call convention can't be COMMPTR or COMMDATA
	    {
		   if (convention.equalsIgnoreCase("COMMPTR") || convention.equalsIgnoreCase("COMMDATA")) //call convension is COMMPTR or COMMDATA
		   {
			   if (convention.equalsIgnoreCase("COMMPTR")) 
			   { //call convension is COMMPTR
				   // Example: three arguments give offset 12 and size 16; with the end-commarea
				   // option the offset becomes 16 while the size stays 16. No arguments leave both
				   // at 0.
				   commareaOffset = (argumentList == null ? 0 : argumentList.size() * 4); //one 4-byte entry per argument
				   if ((commareaOffset > 0))
				   {
					   commareaSize = commareaOffset + 4; //commarea size is the entry list plus 4 bytes
					   if (context.getOptions().getEndCommarea())
					   {
						   commareaOffset += 4;
					   }// end if end commarea option set, add 4 more to the offset
				   }// end if offset > 0
				   callStatementInfo.setCommareaOffset(commareaOffset);
			   }//end if call convention is COMMPTR
			   else        			
			   { //call convension is COMMDATA
				   // Example: arguments of 10 and 4 bytes give 14; a remote call to an EGL program
				   // adds 12, giving 26, and the size equals the offset.
				   commareaOffset = byteCount;
				   if (((LinkageBinding) linkageBinding).isRemote() && ((linkageBinding.getRemotePgmType()).equalsIgnoreCase("egl")))
				   {
					   commareaOffset += 12;
				   } //end if remote call to egl
				   callStatementInfo.setCommareaOffset( commareaOffset);
				   commareaSize = commareaOffset;
			   } //end if call convension is COMMDATA
			   // The program keeps the largest commarea needed by any of its calls; a non-positive
			   // value counts as unset.
			   if (programInfo.getMaxCommarea() <= 0 || programInfo.getMaxCommarea() < commareaSize)
			   {
				   programInfo.setMaxCommarea(commareaSize);
			   } //end if max commarea not set or commareaSize is greater than max size.
		    } //end if convension is COMMPTR or COMMDATA
	    } //end if generation is for mainframe
        
	    context.setInfo(stmt, callStatementInfo);
        
        StatementNode exceptionHandler = callStmt.getHandler();
        if(exceptionHandler != null)
        {
        	// The handler is analyzed with the same context, so its flags, temporary variables and
        	// infos land on this program.
        	Analyzer analyzer = StatementAnalyzerFactory.getAnalyzer((Statement)exceptionHandler);
			analyzer.doAnalysis((Statement) exceptionHandler, context);
        }
	}
}
