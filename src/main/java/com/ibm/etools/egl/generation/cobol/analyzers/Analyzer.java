package com.ibm.etools.egl.generation.cobol.analyzers;

import com.ibm.etools.egl.generation.cobol.Context;

/**
 * An analyzer examines one model object (a part, data item or statement) before generation and
 * stores what it finds as an Info in the context, keyed by that object.
 */
public interface Analyzer {

	public void doAnalysis(Object target, Context context) throws Exception;
}
