/*
 * Analyzes every statement in a block's body and records on the block whether any of them is
 * complex. Each statement goes to the analyzer the factory picks for it, and the info that
 * analyzer stored is then read back to set the block's flag.
 */
package com.ibm.etools.egl.generation.cobol.analyzers;

import com.ibm.etools.egl.compiler.ast.statements.Block;
import com.ibm.etools.egl.compiler.ast.statements.Statement;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.BlockInfo;
import com.ibm.etools.egl.generation.cobol.info.ComplexInfo;

import java.util.List;
import java.util.ListIterator;

public class BlockAnalyzer implements
Analyzer {
	
	/**
	 * Created once per instance, so reusing this analyzer for a second block keeps any complex
	 * flag already set.
	 */
	BlockInfo info = null;
	
	public BlockAnalyzer() {
		super();
		info = new BlockInfo();
	}

	/**
	 * @see Analyzer#doAnalysis(Object, Context)
	 */
	public void doAnalysis(Object target, Context context) throws Exception  
	{
		Block block = (Block) target;
		List	  statements = block.getBody();
   	   	if (statements!=null){
			ListIterator iterator = statements.listIterator();
			while (iterator.hasNext())
			{
				Statement statement = (Statement) iterator.next();
				Analyzer analyzer = StatementAnalyzerFactory.getAnalyzer(statement);   		
			   	// Statements with no analyzer are skipped and never set the block's complex flag.
			   	if (analyzer!=null){
					analyzer.doAnalysis(statement,context);
					// The statement's info must be a ComplexInfo for this cast to succeed.
					if (((ComplexInfo)context.getInfo(statement)).isComplex()){
					info.setComplex(true);	
					}	
			}				  
		}
	}
		// The info is stored even when the body is null, so a lookup for the block still finds it.
		context.setInfo(block ,info);
	}
}
