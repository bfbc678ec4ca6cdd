/*
 * Emits the external parameter control block for a program by storing its parameters and passing
 * this generator to the template, which prints the parameter count and a type code for each
 * parameter. The Program given to doPerform is cast to Function to get its parameters, so it must
 * be one. The index field is shared state: parameterTypeFillerStatements advances it over every
 * parameter, and parameterType reads the entry at the current index.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataStructure;
import com.ibm.etools.egl.compiler.parts.Function;
import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.template.ExternalParameterControlBlockTemplates;

/**
 * This class generates the external parameter control block for the program or function
 */
public class ExternalParameterControlBlockGenerator extends COBOLGenerator implements ExternalParameterControlBlockTemplates.Interface, CobolConstants, Action {
	
	protected Context context;
	protected Program program;
	protected COBOLWriter writer;
	protected Data[] parameters;
	protected int index=0;
	

	public void doPerform(Object o, Object theContext) throws Exception{

		program = (Program) o;
		context = (Context) theContext;
		writer = context.getWriter();
		parameters = ((Function)program).getParameters();

		ExternalParameterControlBlockTemplates.genExternalParameterControlBlock( this, writer);
	}
	
	public void parameterCount() throws Exception{
		
		writer.print(Integer.toString(parameters.length));
		return;
	}
	
	public void parameterType() throws Exception{
		
		// 4 for structures, 1 for scalar items
		if (parameters[index] instanceof DataStructure)
			writer.print(Integer.toString(4));
		else
			writer.print(Integer.toString(1));
		return;
	}

	public void parameterTypeFillerStatements() throws Exception{
	
		// Resets index to zero each time. After the loop it equals the parameter count, so
		// parameterType gives valid output only while this loop is running.
		for (index=0; index < parameters.length; index ++)
			ExternalParameterControlBlockTemplates.genParameterTypeFillerStatement( this, writer );
	}

	public void parameterTypes() throws Exception{

		// A function with no parameters gets no type list at all, though parameterCount still
		// prints 0.
		if( parameters.length > 0)
			ExternalParameterControlBlockTemplates.genParameterTypes( this, writer );
		return;
	}
}
