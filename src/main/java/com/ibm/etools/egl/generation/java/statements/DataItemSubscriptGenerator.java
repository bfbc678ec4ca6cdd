package com.ibm.etools.egl.generation.java.statements;

import com.ibm.etools.egl.compiler.ast.statements.DataRef;
import com.ibm.etools.egl.compiler.ast.statements.DataRefOrLiteral;
import com.ibm.etools.egl.compiler.ast.statements.IntegerLiteral;
import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.java.Context;
import com.ibm.etools.egl.generation.java.JavaGenerator;
import com.ibm.etools.egl.generation.java.info.DataItemInfo;
import com.ibm.etools.egl.generation.java.statements.templates.DataItemSubscriptTemplates;

import java.util.ArrayList;

/**
 * Generates subscript arguments for a data item reference. subscriptList and subscriptIndex are
 * shared with the template callbacks, so baseSubscript must run before subItem, subParamIndex or
 * subValue.
 */
public class DataItemSubscriptGenerator 
	extends JavaGenerator
	implements Action, DataItemSubscriptTemplates.Interface {
	private DataRef data;
	private Context context;
	private int subscriptIndex;
	private ArrayList subscriptList;
	
	public DataItemSubscriptGenerator() {}
	
	/*
	 * baseSubscript	current data var: data is DataRef
	 * 
	 * This method gets the list of subscripts from the DataRef and sets up the subscript 
	 * index. It then generates the single subscript, or all subscripts if there is more than one.
	 * 
	 * If the subscript list does not exist or is empty the default subscript is generated.
	 */
	public void baseSubscript() throws Exception {
		// getSubscripts must return an ArrayList or null, or the cast fails.
		subscriptList = (ArrayList) data.getSubscripts();
		subscriptIndex = 0;
		if (subscriptList==null || subscriptList.isEmpty()) {
			DataItemSubscriptTemplates.genDefaultSubscript(this, out);
		} else {
			boolean isMultiDimensional = subscriptList.size()>1;
			if (isMultiDimensional) {
				DataItemSubscriptTemplates.genMultiDimensionalSubscript(this, out);
			} else {
				doNormalSubscriptGeneration();
			}
		}
	}
	

	/*
	 * doNormalSubscriptGeneration	current data var: data is DataRef & subscriptList & subscriptIndex
	 * 
	 * Generates the subscript at the current index. It is used by baseSubscript() and
	 * multiDimensionalSubscripts(). A data item subscript is generated as a parameter or item
	 * subscript, an integer literal as a literal subscript, anything else as the default subscript.
	 */
	private void doNormalSubscriptGeneration() throws Exception {
		
		// Subscript type 0 is a data reference and type 3 an integer literal. subValue relies on
		// that IntegerLiteral cast. Any other type gets the default subscript.
		int itemType = ((DataRefOrLiteral) subscriptList.get(subscriptIndex)).getType();
		if (itemType == 0) {
			Data dataFromList = ((DataRef) subscriptList.get(subscriptIndex)).getBinding();
			DataItemInfo dataInfo = (DataItemInfo)context.getInfo(dataFromList);
			if (dataInfo.getIsParameter()) {
				DataItemSubscriptTemplates.genParamSubscript(this, out);
			} else {
				DataItemSubscriptTemplates.genItemSubscript(this, out);
			}
		} else if (itemType == 3) {
			DataItemSubscriptTemplates.genLiteralSubscript(this, out);
		} else {
			DataItemSubscriptTemplates.genDefaultSubscript(this, out);
		}
	}
	
	/**
	 * itemName	current data var: data is DataRef & subscriptList & subscriptIndex
	 * 
	 * Generates the qualified alias of the subscripted data item
	 */
	public void itemName() throws Exception {
		out.print(((DataItemInfo) context.getInfo(data.getBinding())).getQualifiedAlias());
	}
		
	
	/**
	 * Generates a comma separated list of all subscripts.
	 */	
	public void multiDimensionalSubscripts() throws Exception {
		boolean firstTime = true;
		// The loop drives the field subscriptIndex rather than a local, so the callbacks reached
		// through doNormalSubscriptGeneration read the current position.
		for ( subscriptIndex = 0; subscriptIndex < subscriptList.size(); subscriptIndex++) {
			if (!firstTime) {
				out.print(", "); //comma
			} else {
				firstTime = false;	
			}
			doNormalSubscriptGeneration();
		}
	}
	
	/**
	 * Generates the index variable name ($index followed by the qualified alias) of the subscripted parameter.
	 */
	public void paramIndex() throws Exception {
		// subParamIndex builds the same "$index" plus qualified alias form for a parameter used as
		// a subscript.
		Data binding = data.getBinding();
		out.print("$index" + ((DataItemInfo) context.getInfo(binding)).getQualifiedAlias());
	}
	
    /*
     * perform	 	   current data var: data is DataRef
     * 
     * Generates the subscript specification for the referenced data item.
     */

	public void perform(Object target, Object newContext) throws Exception {
		// The template is chosen by whether the subscripted item itself is a parameter.
		data = (DataRef)target;
		context = (Context)newContext;
		out = context.getWriter();
		
		//gets the info object to indicate if this item is a parameter
		if (((DataItemInfo)context.getInfo(data.getBinding())).getIsParameter())
			DataItemSubscriptTemplates.genSubscriptOfParam(this, out);
		else
			DataItemSubscriptTemplates.genSubscript(this, out);	
	
	}
	
	/**
	 * subItem	current data var: data is DataRef & subscriptList & subscriptIndex
	 * The qualified alias of the data item used as the current subscript
	 */
	public void subItem() throws Exception {
		DataRef dataRef = (DataRef) subscriptList.get(subscriptIndex);
		Data binding = dataRef.getBinding();
		out.print(((DataItemInfo)context.getInfo(binding)).getQualifiedAlias());
	}
	
	/**
	 * subParamIndex	current data var: data is DataRef & subscriptList & subscriptIndex
	 * The index variable name of the parameter used as the current subscript
	 */
	public void subParamIndex() throws Exception {
		DataRef dataRef = (DataRef) subscriptList.get(subscriptIndex);
		Data binding = dataRef.getBinding();
		out.print("$index" + ((DataItemInfo) context.getInfo(binding)).getQualifiedAlias());
	}
	
		/**
		 * subValue		current data var: data is DataRef & subscriptList & subscriptIndex
		 *
		 * Get the value of the literal subscript then subtract one since it is 1 based and 
		 * must be adjusted for a 0 based array.
		 */
		
	public void subValue() throws Exception {
		// Literal subscript 1 prints "0" and 3 prints "2". A literal 0 prints "-1". Text outside
		// int range makes parseInt throw NumberFormatException.
		int subscript = 0;
		subscript = Integer.parseInt(((IntegerLiteral)subscriptList
			.get(subscriptIndex)).getValue());
		subscript--;
		out.print(Integer.toString(subscript));
	}
}
