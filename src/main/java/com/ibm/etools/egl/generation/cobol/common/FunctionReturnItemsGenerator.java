/*
 * Writes the program's function return items into the generated COBOL. doPerform stores program,
 * context and writer and hands this object to the return-items template, whose functionReturnItems
 * callback emits each item.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.ProgramInfo;
import com.ibm.etools.egl.generation.cobol.template.FunctionReturnItemsTemplates;

import java.util.LinkedList;
import java.util.ListIterator;

public class FunctionReturnItemsGenerator
	extends COBOLGenerator
	implements FunctionReturnItemsTemplates.Interface, Action {
		
	private Program program;
	private Context context;
	private COBOLWriter writer;
	
	public void doPerform(Object target, Object theContext) throws Exception {
		program = (Program) target;
		context = (Context) theContext;
		writer = context.getWriter();
		
		FunctionReturnItemsTemplates.genFunctionReturnItems(this, writer);
	}
	
	public void functionReturnItems() throws Exception {
		ProgramInfo info = (ProgramInfo) context.getInfo(program);
		LinkedList returnItems = info.getFunctionReturnItems();
		
		// Each return item from the program info goes through the factory's data item generator in
		// list order; an empty list writes nothing here.
		for (ListIterator iterator = returnItems.listIterator(); iterator.hasNext();) {
			DataItem returnItem = (DataItem) iterator.next();
			Action generator = context.getFactory().getAction("DATA_ITEM_GENERATOR");
			generator.perform(returnItem, context);	
		}
	}
}
