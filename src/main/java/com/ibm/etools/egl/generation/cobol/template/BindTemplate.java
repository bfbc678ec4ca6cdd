/*
 * Writes a DSN command script that binds a DB2 plan. The system name comes from dsysOrDsn, and
 * ezembr names both the plan and its member. Lines starting with * are comments, and a trailing "
 * -" continues the BIND command. This template uses GenericWriter and records no template name.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.GenericWriter;

public class BindTemplate {

	public static interface Interface{
		void dsysOrDsn() throws Exception;
		void ezembr() throws Exception;
	}

	public static final void genBind(Interface context, GenericWriter newWriter) throws Exception {
		newWriter.print("DSN SYSTEM(");
		context.dsysOrDsn();
		newWriter.print(")\n*   EFK2MBDA\n*   BIND IMS APPLICATION WITH DB2 ACCESS AND USES DLI WORK DATABASE\n*   BIND IMSBMP APPLICATION WITH DB2 ACCESS\n*   BIND MVSCICS APPLICATION WITH DB2 ACCESS\n*   BIND MVSBATCH APPLICATION WITH DB2 ACCESS AND DLI ACCESS\nBIND PLAN(");
		context.ezembr();
		newWriter.print(") -\n     MEMBER(");
		context.ezembr();
		newWriter.print(") -\n     ACT(REP) -\n     RETAIN -\n     VALIDATE(BIND) -\n     ISOLATION(CS)\n*    OWNER(OWNERGRP)\n");
		newWriter.print("");
	}
}
