/*
 * Analyzes a structure the way the SQL row record analyzer treats a record, but without any
 * byte-length calculation. It registers a StructureInfo with an alias in the context and in the
 * global structure list, then analyzes the top-level items from offset zero.
 */
package com.ibm.etools.egl.generation.cobol.analyzers;

import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.Structure;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.DataItemInfo;
import com.ibm.etools.egl.generation.cobol.info.StructureInfo;

/**
 * This class provides structure analysis.
 *
 *
 */
public class StructureAnalyzer implements Analyzer {

    /**
     * This method performs the analysis for a structure
     */
    public void doAnalysis(Object target, Context context) throws Exception {
        Structure structure = (Structure) target;
        DataItem[] nextLevel = ((Data) structure).getTopLevelItems();
        DataItemAnalyzer analyzer = new DataItemAnalyzer();
        StructureInfo info = new StructureInfo();
        context.setInfo(structure, info);
        info.setStructure(structure);
        StructureInfo.getStructureInfoList().add(info);
        info.setAlias(context.getAliaser().createAlias(structure));
        // With the init-additional-working-storage option on, the structure is marked for
        // set-empty use.
        if (context.getOptions().getInitAdditionalWS()) {
            info.setUsedInSetEmpty(true);
        }
        // Resets the static item offset so that this structure's items start at zero.
        DataItemInfo.setOffset(0);
        for (int i = 0; i < nextLevel.length; i++) {
            analyzer.doAnalysis(nextLevel[i], context);
        }
    }
}
