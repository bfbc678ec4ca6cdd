/*
 * Generates the COBOL working-storage group for function return items: a blank line, the 01 and 02
 * headers, the context's items, then a closing FILLER.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class FunctionReturnItemsTemplates{
	
	public interface Interface{								
		void functionReturnItems()  throws Exception;
		void blankLine() throws Exception;
	}
	
	public static final void genFunctionReturnItems(Interface context, COBOLWriter buffer) throws Exception{
		buffer.pushTemplateName( "FunctionReturnItemsTemplates/genFunctionReturnItems" );
	
		context.blankLine();
buffer.print("\n01   EZEWS-EZERETURN-ITEMS-GP.\n     02  EZERETURN-ITEMS.\n");

// The nine-space indent nests each return item under the 02 EZERETURN-ITEMS level.
buffer.pushIndent("         ");
		context.functionReturnItems();
buffer.popIndent();
buffer.print("     02  FILLER                PIC X(4) VALUE \"*END\".\n");

buffer.print("");
		buffer.popTemplateName();
	}	

}
