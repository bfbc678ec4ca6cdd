/*
 * Emits the Java instantiation of a data structure. perform fills the inherited fields and runs
 * the instantiation template. The template calls back nameArgument, which this class overrides to
 * leave out the name argument for dummy SQL records.
 */
package com.ibm.etools.egl.generation.java;

import com.ibm.etools.egl.compiler.parts.DataStructure;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.compiler.parts.SQLRecord;
import com.ibm.etools.egl.generation.java.info.DataStructureInfo;
import com.ibm.etools.egl.generation.java.templates.DataStructureDeclarationAndInstantiationTemplates;

public class DataStructureInstantiationGenerator
    extends DataStructureGenerator
{
    public void nameArgument() throws Exception
    {
        // The name argument is skipped only when all three checks hold. Short-circuit evaluation
        // means each cast runs only after the checks before it have passed.
        if (!(((Part) dataStructure).isRecord()
            && ((Record) dataStructure).isSQLRecord()
            && ((SQLRecord)dataStructure).isDummy()))
        {
            DataStructureDeclarationAndInstantiationTemplates.genNameArgument(this, out);
        }
    }

    public void perform(Object target, Object newContext)
        throws Exception
    {
        dataStructure = (DataStructure)target;
        context = (Context)newContext;
        out = context.getWriter();

        dataStructureInfo =
            (DataStructureInfo)context.getInfo(dataStructure);

        DataStructureDeclarationAndInstantiationTemplates.genDataStructureInstantiation(this, out);
    }

}
