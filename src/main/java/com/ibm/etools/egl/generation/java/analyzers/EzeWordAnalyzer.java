/*
 * Records how each special word is referenced in generated Java. The alias is the word's name in
 * upper case, with call parentheses added for the date and time words. The qualified alias equals
 * the alias because no container prefix is added. Unlike DataItemAnalyzer, no type or level is
 * set.
 */
package com.ibm.etools.egl.generation.java.analyzers;

import com.ibm.etools.egl.compiler.lookup.EzeBinding;
import com.ibm.etools.egl.compiler.lookup.EzeDataBinding;
import com.ibm.etools.egl.compiler.lookup.EzeDayBinding;
import com.ibm.etools.egl.compiler.lookup.EzeDaylBinding;
import com.ibm.etools.egl.compiler.lookup.EzeDaylcBinding;
import com.ibm.etools.egl.compiler.lookup.EzeDteBinding;
import com.ibm.etools.egl.compiler.lookup.EzeDtelBinding;
import com.ibm.etools.egl.compiler.lookup.EzeDtelcBinding;
import com.ibm.etools.egl.compiler.lookup.EzeTimBinding;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.generation.java.Context;
import com.ibm.etools.egl.generation.java.JavaConstants;
import com.ibm.etools.egl.generation.java.info.DataItemInfo;

public class EzeWordAnalyzer extends Analyzer implements JavaConstants {
	/**
	 * doAnalysis
	 * 
	 * @param item
	 *            DataItem
	 * @param context
	 *            Context
	 */
	public void doAnalysis(DataItem item, Context context) throws Exception {
		EzeDataBinding ezeData = (EzeDataBinding) item;
		DataItemInfo info = new DataItemInfo();
		String ezeWordName = ((EzeBinding) ezeData).getName().toUpperCase();
		if ((Object) ezeData instanceof EzeDayBinding
				|| (Object) ezeData instanceof EzeDaylBinding
				|| (Object) ezeData instanceof EzeDaylcBinding
				|| (Object) ezeData instanceof EzeDteBinding
				|| (Object) ezeData instanceof EzeDtelBinding
				|| (Object) ezeData instanceof EzeDtelcBinding
				|| (Object) ezeData instanceof EzeTimBinding) {
			if ((Object) ezeData instanceof EzeTimBinding) {
				// The time word is qualified with VGJEze, so a name x gives VGJEze.X(); the other
				// date words give just the call, X().
				info.setAlias("VGJEze." + ezeWordName + "()");
			} else {
				info.setAlias(ezeWordName + "()");
			}
		} else {
			info.setAlias(ezeWordName);
		}
		// Character types map to 5, numeric types to 3 or 4 depending on decimals, and unknown
		// types to -10000.
		info.setExpressionType(expressionTypeForItem(item));
		info.setQualifiedAlias(info.getAlias());
		context.setInfo(item, info);
	}
}
