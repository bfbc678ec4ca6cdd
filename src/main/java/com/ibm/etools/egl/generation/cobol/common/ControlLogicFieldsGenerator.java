/*
 * Generates the control-logic field declarations of a COBOL program. doPerform stores the program
 * and context in fields, then runs the control-logic-fields template with this object as its
 * callback interface. Only callFields, functionReturnCodeFields and terminateFields write output,
 * each by running its own template into the context's writer, and every other hook is empty. Those
 * three hooks read ctx, so they work only after doPerform has set it.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.template.ControlLogicFieldsTemplates;

public class ControlLogicFieldsGenerator extends COBOLGenerator implements ControlLogicFieldsTemplates.Interface, Action {

    Program program;
    Context ctx;

    public void callFields() throws java.lang.Exception {
        ControlLogicFieldsTemplates.genCallFields(this, ctx.getWriter());
    }

    /**
     * Emits nothing, as do the other empty hooks below, so those sections add no output to the
     * generated program.
     */
    public void controlUiFields() throws java.lang.Exception {
    }

    public void doPerform(Object target, Object context) throws Exception {
        this.program = (Program) target;
        this.ctx = (Context) context;
        ControlLogicFieldsTemplates.genControlLogicFieldsTemplates(this, ctx.getWriter());
    }

    public void DXFRFields() throws java.lang.Exception {
    }

    public void FMCFields() throws java.lang.Exception {
    }

    public void functionReturnCodeFields() throws java.lang.Exception {
       ControlLogicFieldsTemplates.genFunctionReturnCode(this, ctx.getWriter());
    }

    public void mainBatchOrOnlineFields() throws java.lang.Exception {
    }

    public void messageFormattingRequestBlock() throws java.lang.Exception {
    }

    public void onlineFields() throws java.lang.Exception {
    }

    public void SSMStatusText() throws java.lang.Exception {
    }

    public void standardOrWebOnlineFields() throws java.lang.Exception {
    }

    public void terminateFields() throws Exception {
       ControlLogicFieldsTemplates.genTerminateFields(this, ctx.getWriter());
    }

    public void uiXferControlFields() throws java.lang.Exception {
    }

}
