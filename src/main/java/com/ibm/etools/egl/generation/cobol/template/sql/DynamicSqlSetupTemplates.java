/*
 * Emits one COBOL MOVE that copies a host variable into the numbered slot
 * EZETPL-<statement>-V<number>, the field that SqlControlBlocksTemplates.genHostVariableToken
 * declares.
 */
package com.ibm.etools.egl.generation.cobol.template.sql;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

/**
 * Templates that move host variables into a dynamic SQL statement template.
 */
public class DynamicSqlSetupTemplates {
    /**
     * The template arguments.
     */
    public interface Interface {
        void hostVariableName() throws Exception;
        void statementName() throws Exception;
        void hostVariableIdNumber() throws Exception;
    }
    /**
     * The three callbacks print straight into the one MOVE line, so each must write only its name
     * or number.
     */
    public static final void genDynamicSqlSetup(Interface $args, COBOLWriter $out) throws Exception {
        $out.pushTemplateName("DynamicSqlSetupTemplates/genDynamicSqlSetup");
        $out.print("MOVE ");
        $args.hostVariableName();
        $out.print(" TO EZETPL-");
        $args.statementName();
        $out.print("-V");
        $args.hostVariableIdNumber();
        $out.print("\n");
        $out.popTemplateName();
    }
}
