/*
 * Static templates that write the source of a JavaBeans BeanInfo class for a structure wrapper,
 * mixing fixed text with Interface callbacks on a TabbedWriter. genDataStructureBeanInfo adds the
 * package and imports around genStructureBeanInfo. The generated getPropertyDescriptors collects
 * descriptors in an ArrayList filled by the propertyDescriptorsAddBlock callback. The try/catch
 * from genPropertyDescriptorsAddBlock, holding one line per field from the two add-statement
 * templates, fits that callback.
 */
package com.ibm.etools.egl.generation.java.wrappers.templates;

import com.ibm.etools.egl.generation.java.TabbedWriter;

public class StructureWrapperBeanInfoTemplates {
	public interface Interface {
		void fieldAlias() throws Exception;
		void getMethodName() throws Exception;
		void packageName() throws Exception;
		void wrapperClassName() throws Exception;
		void setMethodName() throws Exception;
		void propertyDescriptorsAddBlock() throws Exception;
		void propertyDescriptorsAddStatements() throws Exception;
	};	
	
	public static final void genDataStructureBeanInfo(Interface context, TabbedWriter buffer) throws Exception {
		buffer.print("package ");
		context.packageName();
		// The "public" modifier is printed here because genStructureBeanInfo itself starts at
		// "class".
		buffer.print(";\nimport java.util.ArrayList;\nimport java.beans.*;\n\npublic ");
		genStructureBeanInfo(context, buffer);
		buffer.print("\n");
	}
	
	public static final void genStructureBeanInfo(Interface context, TabbedWriter buffer) throws Exception {
		buffer.print("class ");
		context.wrapperClassName();
		buffer.print("BeanInfo");
		
		buffer.print(" extends SimpleBeanInfo \n{\n");
		
		buffer.print("	public PropertyDescriptor [] getPropertyDescriptors() \n	{\n");
		buffer.print("		//List of all the items, and the get and set methods for each\n");
		buffer.print("		ArrayList propertyDescriptorList = new ArrayList();\n\n		");
		
		context.propertyDescriptorsAddBlock();
		
		buffer.print("\n");
		// The list is turned into an array sized exactly to the number of descriptors added.
		buffer.print("		PropertyDescriptor [] descriptors = new PropertyDescriptor[propertyDescriptorList.size()];\n");
		buffer.print("		descriptors = (PropertyDescriptor []) propertyDescriptorList.toArray(descriptors);\n");
		buffer.print("		return descriptors;\n");
		buffer.print("	}\n}\n");
	}
	
   /**
    * If creating any descriptor throws IntrospectionException, the generated method returns null,
    * which in the java.beans API means the bean's properties are found by automatic introspection.
    */
   public static final void genPropertyDescriptorsAddBlock(Interface context, TabbedWriter buffer) throws Exception {
		buffer.print("try\n{\n	");

		context.propertyDescriptorsAddStatements();
		
		buffer.print("}\n");
		buffer.print("catch (IntrospectionException ie) \n{\n");
		buffer.print("	return null;\n");
		buffer.print("}\n");
	} 
	
	public static final void genPropertyDescriptorAddStatement(Interface context, TabbedWriter buffer) throws Exception {
		buffer.print("propertyDescriptorList.add(new PropertyDescriptor(\"");
		context.fieldAlias();
		buffer.print("\", ");
		context.wrapperClassName();	
		buffer.print(".class, \"");
		context.getMethodName();
		buffer.print("\", \"");
		context.setMethodName();
		buffer.print("\"));\n");
	}
	
	/**
	 * The same get and set names serve as both the whole-array and the indexed accessors, filling
	 * all six arguments of the IndexedPropertyDescriptor constructor.
	 */
	public static final void genPropertyDescriptorArrayAddStatement(Interface context, TabbedWriter buffer) throws Exception {
		buffer.print("propertyDescriptorList.add(new IndexedPropertyDescriptor(\"");
		context.fieldAlias();
		buffer.print("\", ");
		context.wrapperClassName();
		buffer.print(".class, \"");
		context.getMethodName();
		buffer.print("\", \"");
		context.setMethodName();
		buffer.print("\", \"");		
		context.getMethodName();
		buffer.print("\", \"");
		context.setMethodName();
		buffer.print("\"));\n");
	}
	

}
