/*
 * Collects generator data for a program. It creates a ProgramInfo, registers it in the context
 * under the program, and then passes each group of the program's members to a matching analyzer.
 * Working storage, structures, records and tables go to one shared DataStructureAnalyzer, and data
 * items and parameters go to DataItemAnalyzer instances. After that, each function and each
 * eze-data binding is analyzed, and the program's own statements come last. The order is fixed, so
 * the info is in the context before any member analyzer runs.
 */
package com.ibm.etools.egl.generation.java.analyzers;

import com.ibm.etools.egl.compiler.ast.statements.Statement;
import com.ibm.etools.egl.compiler.lookup.EzeDataBinding;
import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.DataStructure;
import com.ibm.etools.egl.compiler.parts.Function;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.compiler.parts.Structure;
import com.ibm.etools.egl.compiler.parts.Table;
import com.ibm.etools.egl.generation.java.Context;
import com.ibm.etools.egl.generation.java.info.ProgramInfo;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

/**
 * Program analyzer.
 */
public class ProgramAnalyzer extends Analyzer
{
   /**
    * Any exception from a member analyzer stops the pass and propagates, leaving the context
    * partly filled.
    */
   public void doAnalysis(Program program, Context context) throws Exception
   {
      ProgramInfo info = new ProgramInfo();
      // The external name wins when present, otherwise the part name is used; the alias is derived
      // from whichever was chosen.
      String programName = program.getExternalName();
      
      if (programName == null)
      {
      	programName = ((Part) program).getName();
      }
      
      info.setAlias(Aliaser.getAlias(programName));
      // Counters start at zero and the dummy SQL record list starts empty, so every program
      // analysis begins from fresh values.
      info.setJdbcDefaultRowIndex(0);
      info.setDummySqlRecords(new ArrayList());
      info.setTempItemIndex(0);
      info.setTempVariableIndex(0);

      // Registered before the member analyzers run, so the program's info is already in the
      // context while they execute.
      context.setInfo(program, info);

      // This one instance is reused for working storage, structures, records, tables and every
      // parameter that is not a data item.
      DataStructureAnalyzer dataStructureAnalyzer = new DataStructureAnalyzer();

      if (program.getWorkingStorage() != null )
      {
         // working storage data structures
         dataStructureAnalyzer.doAnalysis(program.getWorkingStorage(), context);
      }

      // Analyze the static structures, ie., Structures declared in WorkingStorage
      Structure[] workingStorage = ((Function) program).getStructures();
      // A null or empty array skips the loop; the same guard is used for records, tables, items
      // and parameters.
      if (workingStorage != null && workingStorage.length > 0) 
      {
         for (int i = 0; i < workingStorage.length; i++) 
         {
            dataStructureAnalyzer.doAnalysis(workingStorage[i], context);
         }
      }

      // Records declared in WorkingStorage
      Record[] records = ((Function) program).getRecords();
      if (records != null && records.length > 0) 
      {
         for (int i = 0; i < records.length; i++) 
         {
            dataStructureAnalyzer.doAnalysis(records[i], context);
         }
      }
      
 	  // SQLTables declared in WorkingStorage
	  Table[] tables = program.getTables();
      if (tables != null && tables.length > 0) 
      {
         for (int i = 0; i < tables.length; i++) 
         {
            dataStructureAnalyzer.doAnalysis(tables[i], context);
         }
      }

      // Analyze the static variables, ie., Data declared in WorkingStorage
      DataItemAnalyzer dataItemAnalyzer = new DataItemAnalyzer();
      // Each item is cast to DataItem, so an element of another Data type would fail with a
      // ClassCastException.
      Data[] items = ((Function)program).getItems();
      if (items != null && items.length > 0) 
      {
         for (int i = 0; i < items.length; i++) 
         {
         	// The qualifier is reset to empty before every item, so these working storage items
         	// are analyzed unqualified.
         	dataItemAnalyzer.setQualifier("");
            dataItemAnalyzer.doAnalysis((DataItem) items[i], context);
         }
      }
      
      // Analyze the parameters
      dataItemAnalyzer = new DataItemAnalyzer();
      // Parameters get a new DataItemAnalyzer instance rather than the one used for items.
      Data[] parameters = ((Function) program).getParameters();
      if (parameters != null && parameters.length > 0) 
      {
		 for (int i = 0; i < parameters.length; i++) 
		 {
			 // Data item parameters go to the item analyzer with an empty qualifier; any other
			 // parameter is cast to DataStructure.
			 if (((Part) parameters[i]).isDataItem()) 
			 {
			    dataItemAnalyzer.setQualifier("");
				dataItemAnalyzer.doAnalysis((DataItem) parameters[i], context);
			 }
			 else
			 {
			    dataStructureAnalyzer.doAnalysis((DataStructure) parameters[i], context);
			 }
		 } 
      }

      // Analyze the functions
      FunctionAnalyzer analyzer = new FunctionAnalyzer();

      // Every function from getAllFunctions is analyzed by one shared FunctionAnalyzer, each
      // element cast to Function.
      List functions = program.getAllFunctions();

      for (Iterator funcs = functions.listIterator(); funcs.hasNext();)
      {
         analyzer.doAnalysis((Function) funcs.next(), context);
      }

      // analyze the ezeData fields in the program
      Enumeration ezeWords = program.getEzeData().elements();
      EzeWordAnalyzer ezeWordAnalyzer = new EzeWordAnalyzer();
      // Each element of the eze-data collection must be an EzeDataBinding; they are visited in
      // enumeration order.
      while (ezeWords.hasMoreElements())
      {
         ezeWordAnalyzer.doAnalysis((EzeDataBinding) ezeWords.nextElement(), context);
      }

      // Statements are processed last, after all declarations, with the ProgramInfo created above
      // passed along.
      Statement[] stmts = ((Function) program).getStatements();
      processStatements(stmts, info, context);
   }
}
