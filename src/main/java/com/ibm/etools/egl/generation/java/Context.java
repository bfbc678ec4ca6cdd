/*
 * Holds the shared state for one Java generation run: the compiler options and result, the current
 * output writer, a table mapping analyzed objects to their Info, an action factory, an aliaser,
 * the names of generated files, and the current program with its map and statement data.
 * Generators receive it as the context argument of perform and read the writer and Info objects
 * from it. A key's Info must be stored with setInfo before getInfo can return it, and the writer
 * must be set before any generator runs.
 */
package com.ibm.etools.egl.generation.java;

import com.ibm.etools.egl.compiler.CompilerOptions;
import com.ibm.etools.egl.compiler.api.Result;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.generation.base.ActionFactory;
import com.ibm.etools.egl.generation.base.ActionFactoryImpl;
import com.ibm.etools.egl.generation.java.analyzers.Aliaser;
import com.ibm.etools.egl.generation.java.info.Info;
import com.ibm.etools.egl.generation.java.mapfile.info.ProgramMapInfo;
import com.ibm.etools.egl.generation.java.mapfile.info.ScriptMapInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Context
{
	/**
	 * Stays null until setWriter is called, so generators that fetch it in perform depend on that
	 * call coming first.
	 */
	private TabbedWriter out;

	private CompilerOptions options;

	private Result result;

	/**
	 * Maps each analyzed object (often a Part) to exactly one Info, and setInfo enforces that
	 * one-to-one rule.
	 */
	private HashMap analysisTable;

	private ActionFactory factory;

	private Aliaser aliaser;

	/**
	 * File names are appended in the order addGeneratedFile is called, and getGeneratedFiles
	 * returns this same list rather than a copy.
	 */
	private ArrayList generatedFiles;

	private Program program;

	private ProgramMapInfo mapInfo;

	private ScriptMapInfo scriptInfo;

	private List statementInfoList;

	public Context(CompilerOptions options, Result result)
	{
		this.options = options;
		this.result = result;
		analysisTable = new HashMap();
		generatedFiles = new ArrayList();
		aliaser = new Aliaser();
		// Generators look up named actions, such as "ITEM_INSTANTIATION_GENERATOR", in this
		// factory, which is built from EGLJavaGenActions and this class's class loader.
		factory = new ActionFactoryImpl(new EGLJavaGenActions(), getClass()
			.getClassLoader());
	}

	public void addGeneratedFile(String fileName)
	{
		generatedFiles.add(fileName);
	}

	public Aliaser getAliaser()
	{
		return aliaser;
	}

	public ActionFactory getFactory()
	{
		return factory;
	}

	public Result getResult()
	{
		return result;
	}

	public ArrayList getGeneratedFiles()
	{
		return generatedFiles;
	}

	// Methods to manage analysis Info objects.
	// May be used only when there exists a one-to-one mapping between the key
	// and the Info; setInfo rejects a key that is already present.
	public Info getInfo(Object key) throws UnresolvedInfoException
	{
		Info info = (Info) analysisTable.get(key);
		// A missing key and a key stored with a null value both end up here and throw.
		if (info == null)
		{
			// A Part key is reported by its name, and any other key through its string form.
			if (key instanceof Part)
				throw new UnresolvedInfoException(
					"Unable to resolve Info for "
						+ ((Part) key).getName());
			else
				throw new UnresolvedInfoException(
					"Unable to resolve Info for " + key);
		}
		return info;
	}

	public ProgramMapInfo getMapInfo()
	{
		return mapInfo;
	}

	public CompilerOptions getOptions()
	{
		return options;
	}

	public Program getProgram()
	{
		return program;
	}

	public ScriptMapInfo getScriptInfo()
	{
		return scriptInfo;
	}

	public List getStatementInfoList()
	{
		return statementInfoList;
	}

	public TabbedWriter getWriter()
	{
		return out;
	}

	public void setInfo(Object key, Object info)
		throws UnresolvedInfoException
	{
		// containsKey counts a key even when its stored value is null, so such a key cannot be set
		// a second time.
		if (analysisTable.containsKey(key))
			throw new UnresolvedInfoException("Duplicate Info key for "
				+ (key instanceof Part ? ((Part) key).getName() : key));
		analysisTable.put(key, info);
	}

	public void setMapInfo(ProgramMapInfo mapInfo)
	{
		this.mapInfo = mapInfo;
	}

	public void setProgram(Program program)
	{
		this.program = program;
	}

	public void setScriptInfo(ScriptMapInfo scriptInfo)
	{
		this.scriptInfo = scriptInfo;
	}

	public void setStatementInfoList(List statementInfoList)
	{
		this.statementInfoList = statementInfoList;
	}

	public void setWriter(TabbedWriter out)
	{
		this.out = out;
	}

}
