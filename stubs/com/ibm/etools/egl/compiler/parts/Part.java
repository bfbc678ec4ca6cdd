/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.parts;

import com.ibm.etools.egl.compiler.ast.PartDeclaration;
import com.ibm.etools.egl.compiler.lookup.PartBinding;

public abstract class Part implements PartBinding {

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	private String qualifiedName;

	public String getQualifiedName() {
		return qualifiedName;
	}

	public void setQualifiedName(String qualifiedName) {
		this.qualifiedName = qualifiedName;
	}

	private PartDeclaration declaration;

	/**
	 * The part's declaration; a part given none is declared under its name.
	 */
	public PartDeclaration getDeclaration() {
		if (declaration == null) {
			declaration = new PartDeclaration();
			declaration.setName(name);
		}
		return declaration;
	}

	public void setDeclaration(PartDeclaration declaration) {
		this.declaration = declaration;
	}

	private String author;

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	private String date;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	private String time;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	private boolean EZE;

	public boolean isEZE() {
		return EZE;
	}

	public void setEZE(boolean EZE) {
		this.EZE = EZE;
	}

	public boolean isDataItem() {
		return this instanceof DataItem;
	}

	public boolean isDataStructure() {
		return this instanceof DataStructure;
	}

	public boolean isRecord() {
		return this instanceof Record;
	}

	public boolean isStructure() {
		return this instanceof Structure;
	}

	public boolean isTable() {
		return this instanceof Table;
	}

	public boolean isFunction() {
		return this instanceof Function;
	}

	public boolean isProgram() {
		return this instanceof Program;
	}

	public String toString() {
		return getClass().getName() + "(" + name + ")";
	}
}
