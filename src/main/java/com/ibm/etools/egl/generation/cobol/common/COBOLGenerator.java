/*
 * Acts as the base for COBOL code generators. perform takes the writer from the context and then
 * hands the bean and context to doPerform, which subclasses override with their own generation
 * logic. It also maps numeric process option codes to short and long names, and offers a
 * blank-line helper and empty marker methods for templates.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.Context;

public abstract class COBOLGenerator implements Action
{
    /**
     * Set only in perform, so blankLine works only after perform has run; subclasses that keep
     * their own writer field do not share this one.
     */
    private COBOLWriter writer;

    public void blankLine() throws Exception
	{
        writer.insertBlankLine();
    }

    /**
     * Does nothing here; perform always calls it last, so a subclass that does not override it
     * generates nothing.
     */
    public void doPerform(Object bean, Object context) throws Exception
	{
    }

    /**
     * Maps codes 15 through 25 to abbreviations, e.g. 20 gives "SCNB" and 23 gives "SETU"; any
     * other value, including zero or a negative number, falls to the default and gives "UNKNOWN".
     */
    public static String getProcessOptionAbbreviation(int option)
	{
        String processOptionAbbreviation = null;
        switch (option)
        {
            case 15 :
            	processOptionAbbreviation = "ADD";
                break;
            case 16 :
            	processOptionAbbreviation = "CLOS";
                break;
            case 17 :
            	processOptionAbbreviation = "DELT";
                break;
            case 18 :
                processOptionAbbreviation = "INQU";
                break;
            case 19 :
                processOptionAbbreviation = "REPL";
                break;
            case 20 :
                processOptionAbbreviation = "SCNB";
                break;
            case 21 :
                processOptionAbbreviation = "SCAN";
                break;
            case 22 :
                processOptionAbbreviation = "SETI";
                break;
            case 23 :
                processOptionAbbreviation = "SETU";
                break;
            case 24 :
                processOptionAbbreviation = "SQLE";
                break;
            case 25 :
                processOptionAbbreviation = "UPDT";
                break;
            default :
                processOptionAbbreviation = "UNKNOWN";
                break;
        }
        return processOptionAbbreviation;
    }
    
    /**
     * Covers the same codes as getProcessOptionAbbreviation but returns full names, e.g. 20 gives
     * "SCANBACK"; there is no default branch, so codes outside 15 to 25 keep the initial
     * "UNKNOWN".
     */
    public static String getProcessOptionName(int option)
	{
    	String processOptionName = "UNKNOWN";
        switch (option)
        {
            case 15 :
            	processOptionName = "ADD";
                break;
            case 16 :
            	processOptionName = "CLOSE";
                break;
            case 17 :
            	processOptionName = "DELETE";
                break;
            case 18 :
            	processOptionName = "INQUIRY";
                break;
            case 19 :
            	processOptionName = "REPLACE";
                break;
            case 20 :
            	processOptionName = "SCANBACK";
                break;
            case 21 :
            	processOptionName = "SCAN";
                break;
            case 22 :
            	processOptionName = "SETINQ";
                break;
            case 23 :
            	processOptionName = "SETUPD";
                break;
            case 24 :
            	processOptionName = "SQLEXEC";
                break;
            case 25 :
            	processOptionName = "UPDATE";
                break;
        }
        return processOptionName;
    }

    /**
     * Marker methods that templates may call; they do nothing.
     */
    public static void needsWorkDan()
	{
    }
    public static void needsWorkSanjay()
	{
	}
    public static void needsWorkSteve()
	{
	}

    /**
     * The writer is stored before doPerform runs, so blankLine can already be used by anything
     * doPerform triggers.
     */
    public void perform(Object bean, Object aContext) throws Exception
	{
        Context context = (Context) aContext;
        this.writer = context.getWriter();
        this.doPerform(bean, context);
    }
}
