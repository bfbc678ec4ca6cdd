/*
 * Writes a USING list for a clause: each host variable that is not a table name is printed as its
 * SQL name plus its indicator name, separated by commas, and the list ends with a newline. When no
 * host variable qualifies, nothing is printed.
 */
package com.ibm.etools.egl.generation.cobol.common.sql;

import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.common.COBOLGenerator;

import java.util.Iterator;

public class UsingGenerator extends COBOLGenerator implements Action {

	public void doPerform(Object target, Object aContext) throws Exception {
		SqlClause clause = (SqlClause) target;
		Context context = (Context) aContext;
		COBOLWriter writer = context.getWriter();

		boolean first = true;
		// Variables are written in the order the host-variable map's values iterator returns them.
		Iterator hostVariables = clause.getHostVariables().values().iterator();
		while (hostVariables.hasNext()) {
			SqlHostVariable hostVariable = (SqlHostVariable) hostVariables.next();
			if (!hostVariable.isTableName()) {
				// The first qualifying variable writes the USING prefix and later ones write a
				// comma; for variables A and B the output is "USING A<ind>, B<ind>".
				if (first) {
					first = false;
					writer.print("USING ");
				} else {
					writer.print(", ");
				}

				writer.print(hostVariable.getSqlName() + hostVariable.getSqlIndicatorName());
			}
		}
		// first is still true when nothing was printed, so the newline is added only after a
		// non-empty list.
		if (!first) {
			writer.print("\n");
		}
	}

}
