/*
 * Writes a properties file describing the program's runtime-bound call linkages. perform reads the
 * build descriptor's call link declaration and keeps each call declaration whose remote bind
 * equals "RUNTIME", ignoring case. It then opens the output file and, for each kept entry, sets
 * the linkage and groupName fields before invoking the linkage template. The template calls back
 * into the accessor methods here, which read those fields and print values, so the accessors are
 * only meaningful inside that loop.
 */
package com.ibm.etools.egl.generation.java;

import com.ibm.etools.egl.compiler.CompilerOptions;
import com.ibm.etools.egl.compiler.ast.CallDeclaration;
import com.ibm.etools.egl.compiler.ast.CallLinkDeclaration;
import com.ibm.etools.egl.compiler.ast.NonLocalCallDeclarataion;
import com.ibm.etools.egl.compiler.ast.RemoteCallDeclaration;
import com.ibm.etools.egl.compiler.lookup.LinkageManager;
import com.ibm.etools.egl.compiler.parts.BuildDescriptor;
import com.ibm.etools.egl.compiler.parts.LinkageOptions;
import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.generation.java.templates.LinkagePropertyTemplates;

import java.util.ArrayList;
import java.util.Iterator;

public class LinkagePropertyGenerator extends PropertyFileGenerator implements LinkagePropertyTemplates.Interface {

	/**
	 * Declaration currently being written; every accessor reads it, so it is reassigned before
	 * each template call.
	 */
	private NonLocalCallDeclarataion linkage;
	private String groupName;
	/**
	 * Static, so numbering continues across every instance and generated file in the same JVM: the
	 * first wildcard entry gets 1, the next 2, and so on.
	 */
	private static int groupCounter=1;

	public LinkagePropertyGenerator() {}

	public void conversionTable() throws Exception {
		String value = linkage.getConversionTable();
		if (value != null)
			printValue(out, value);
	}

	public void externalName() throws Exception {
		String value = ((CallDeclaration)linkage).getExternalName();
		if (value != null)
			printValue(out, value);
	}

	
	/**
	 * Emits the wildcard group section only for entries whose program name ends in "*".
	 */
	public void groupForWildcard() throws Exception {
		if (this.isWildcard())
			LinkagePropertyTemplates.genGroupForWildcard(this, out);
	}
	
	public void groupName() throws Exception {
		printValue(out, groupName);
	}

	/**
	 * For example, a program name of "PAY*" is a wildcard, while "PAY" is not.
	 */
	public boolean isWildcard() {
		return ((CallDeclaration)this.linkage).getPgmName().endsWith("*");
	}

	
	
	/**
	 * Remote call declarations print "remoteCall"; any other kept declaration prints "ejbCall".
	 */
	public void type() throws Exception {
		if (linkage instanceof RemoteCallDeclaration)
		out.print("remoteCall");
		else
		out.print("ejbCall");
	}

	public void location() throws Exception {
		String value = (linkage).getLocation();
		if (value != null)
			printValue(out, value);
	}

	public void luwControl() throws Exception {
		String value = ((CallDeclaration)linkage).getLuwControl();
		if (value != null)
			printValue(out, value);
	}

	public void packageName() throws Exception {
		String value = ((CallDeclaration)linkage).getPackage();
		if (value != null)
			printValue(out, value);
	}

	public void parmForm() throws Exception {
		String value = ((CallDeclaration)linkage).getParmForm();
		if (value != null)
			printValue(out, value);
	}

	public void perform(Object target, Object ctxt) throws Exception {
		
		Program program = (Program) target;

		context = (Context) ctxt;

		LinkageManager manager = program.getLinkageManager();
		BuildDescriptor buildDesc = manager.getBuildDescriptor();
		
		LinkageOptions linkOpts = buildDesc.getLinkageOptions();
		// If either the linkage options or the call link declaration is missing, nothing is
		// generated and no file is registered.
		if ( linkOpts == null ) { return; }
			
		CallLinkDeclaration declaration = linkOpts.getCallLinkDeclaration();
		if ( declaration == null ) { return; }

		ArrayList linkages = new ArrayList();
		
		CallDeclaration[] declarations = declaration.getCallDeclarations();
		for (int i = 0; i < declarations.length; i++) {
			CallDeclaration callDecl = declarations[i];
			
			if (callDecl instanceof NonLocalCallDeclarataion && ((NonLocalCallDeclarataion)callDecl).getRemoteBind()!=null) {
				if(((NonLocalCallDeclarataion)callDecl).getRemoteBind().equalsIgnoreCase("RUNTIME"))
				linkages.add((NonLocalCallDeclarataion)callDecl);
			}
		}
		
		// With no runtime-bound entries the method returns before creating or registering the
		// file.
		if (linkages.size() <=0) { return; }
			
		CompilerOptions options = context.getOptions();
		// The file is named after the linkage option, so "mylink" gives "mylink.properties".
		String fileName = options.getLinkage() + ".properties";
	
		context.addGeneratedFile(fileName);	
		out = CommonUtilities.createTabbedWriter(fileName, options);
		out.setAutoIndent(false);
		// The writer is also handed to the context so that code reached through the context writes
		// to this file.
		context.setWriter(out);

		// Group names are assigned in list order, so wildcard numbering follows the order of the
		// call declarations.
		for (Iterator decls = linkages.iterator(); decls.hasNext();) {
			linkage = (NonLocalCallDeclarataion) decls.next();
			
			//wildcard entries get a generated group name: eze? followed by a global counter
			if(isWildcard()){
			groupName="eze?"+groupCounter;
			groupCounter++;
			}
			else
			groupName=((CallDeclaration)linkage).getPgmName();
			
			LinkagePropertyTemplates.genLinkage(this, out);
		}

		// Closed only after every kept entry has been written.
		CommonUtilities.closeTabbedWriter(out, options);
	}

	/**
	 * pgmName and groupName print their values unconditionally, unlike the other accessors, which
	 * skip null values.
	 */
	public void pgmName() throws Exception {
		printValue(out, ((CallDeclaration)linkage).getPgmName());
	}

	public void providerURL() throws Exception {
		String value = ((CallDeclaration)linkage).getProviderURL();
		if (value != null)
			printValue(out, value);
	}

	public void remoteComType() throws Exception {
		String value = (linkage).getRemoteComType();
		if (value != null)
			printValue(out, value);
	}

	public void remotePgmType() throws Exception {
		String value = (linkage).getRemotePgmType();
		if (value != null)
			printValue(out, value);
	}

	public void serverID() throws Exception {
		String value = (linkage).getServerID();
		if (value != null)
			printValue(out, value);
	}


}
