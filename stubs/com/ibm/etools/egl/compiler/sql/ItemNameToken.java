/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.sql;

import com.ibm.etools.egl.compiler.ast.statements.DataRef;
import com.ibm.etools.egl.compiler.parts.DataItem;

/**
 * A host variable (:name) in an SQL clause.
 */
public class ItemNameToken extends Token {

	private DataRef itemRef;

	public DataRef getItemRef() {
		return itemRef;
	}

	public void setItemRef(DataRef itemRef) {
		this.itemRef = itemRef;
	}

	private DataItem itemBinding;

	public DataItem getItemBinding() {
		return itemBinding;
	}

	public void setItemBinding(DataItem itemBinding) {
		this.itemBinding = itemBinding;
	}

	public ItemNameToken(String string) {
		super(string);
	}
}
