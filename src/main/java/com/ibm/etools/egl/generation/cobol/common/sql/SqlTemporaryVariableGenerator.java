/*
 * Generates COBOL definitions for SQL temporary variables and EZELIKE host variables, serving as
 * the callback object for SqlTemporaryVariableTemplates. doPerform stores the program, context and
 * writer, then hands control to genSqlTemporaryVariables, which calls back into the methods here.
 * sqlTemporaryVariableSection walks the static SqlTemporaryHostVariable pool, setting
 * temporaryHostVariable and hostVariableNumber for picClause, usageClause and sqlName.
 * ezelikeSection walks each SQL statement's clauses and host variables, setting hostVariable for
 * bytes, halfBytes, likeNumber and ezelikePicClause.
 */
package com.ibm.etools.egl.generation.cobol.common.sql;

import com.ibm.etools.egl.compiler.ast.statements.IoStatement;
import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.common.COBOLGenerator;
import com.ibm.etools.egl.generation.cobol.info.ProgramInfo;
import com.ibm.etools.egl.generation.cobol.info.SqlIoStatementInfo;
import com.ibm.etools.egl.generation.cobol.template.sql.SqlTemporaryVariableTemplates;

import java.util.LinkedList;
import java.util.ListIterator;

public class SqlTemporaryVariableGenerator
	extends COBOLGenerator 
	implements SqlTemporaryVariableTemplates.Interface, CobolConstants, Action
	{
    
	Program program;
	Context context;
	COBOLWriter writer;
	/**
	 * Cursor set by ezelikeSection. It is read by the per-variable callbacks for EZELIKE
	 * definitions.
	 */
	SqlHostVariable hostVariable;
	/**
	 * Cursor set by sqlTemporaryVariableSection, together with hostVariableNumber, before each
	 * definition template runs.
	 */
	SqlTemporaryHostVariable temporaryHostVariable;
	int hostVariableNumber;

    /**
	 * @see com.ibm.etools.egl.generation.cobol.template.sql.SqlTemporaryVariableTemplates.Interface#bytes()
	 */
	public void bytes() throws Exception 
	{
		writer.print(Integer.toString(((Data)hostVariable.getDataItem()).getBytes()));
	}
 
    /**
     * @see com.ibm.etools.egl.generation.base.Action#doPerform(Object, Object)
     */
    public void doPerform(Object target, Object aContext) throws Exception {
		this.program = (Program) target;
		this.context = (Context) aContext;
		this.writer = context.getWriter();
        SqlTemporaryVariableTemplates.genSqlTemporaryVariables(this, writer);
    }
    
	/**
	 * @see com.ibm.etools.egl.generation.cobol.template.sql.SqlTemporaryVariableTemplates.Interface#ezelikePicClause()
	 */
	public void ezelikePicClause() throws Exception 
	{
		// Type-2 items use the DBCS picture template. Every other type uses the general one.
		if (hostVariable.getDataItem().getType() == 2) 
		{
			SqlTemporaryVariableTemplates.genEzelikePicClauseForDBCS(this, writer);
		}
		else 
		{
			SqlTemporaryVariableTemplates.genEzelikePicClause(this, writer);
		}
	}

	/**
	 * @see com.ibm.etools.egl.generation.cobol.template.sql.SqlTemporaryVariableTemplates.Interface#ezelikeSection()
	 */
	public void ezelikeSection() throws Exception 
	{
		ProgramInfo programInfo = (ProgramInfo) context.getInfo(program);
		ListIterator statements = programInfo.getSqlStatementList().listIterator();
		SqlIoStatementInfo statementInfo;
		ListIterator clauses;
		ListIterator hostVariables;
		SqlClause clause;
		boolean printBanner = true;
		IoStatement statement;
		while (statements.hasNext()) 
		{
			statement = (IoStatement) statements.next();
			statementInfo = (SqlIoStatementInfo) context.getInfo(statement);
			clauses = statementInfo.getSqlClauseList().listIterator();
			while (clauses.hasNext())
			{
				clause = (SqlClause) clauses.next();
				// The map's values are copied into a list. Definitions therefore follow the map's
				// iteration order.
				hostVariables = new LinkedList(clause.getHostVariables().values()).listIterator();
				while (hostVariables.hasNext()) 
				{
					hostVariable = (SqlHostVariable) hostVariables.next();
					// Only host variables with a positive like number get a definition. The header
					// is printed once, just before the first one.
					if (hostVariable.getLikeNumber() > 0)
					{
						if (printBanner)
						{
							SqlTemporaryVariableTemplates.genEzelikeHeader(this, writer);	
							printBanner = false;
						} 
						SqlTemporaryVariableTemplates.genEzelikeDefinition(this, writer);
					}
					
				}	
			}
		}
		// sqlEndDeclare is called only when the header was printed. In this class it writes
		// nothing.
		if (!printBanner) 
		{
			sqlEndDeclare();
		}
	}

	/**
	 * @see com.ibm.etools.egl.generation.cobol.template.sql.SqlTemporaryVariableTemplates.Interface#halfBytes()
	 */
	public void halfBytes() throws Exception 
	{
		// Integer division, so a 21-byte item prints 10.
		writer.print(Integer.toString(((Data)hostVariable.getDataItem()).getBytes()/2));
	}

	/**
	 * @see com.ibm.etools.egl.generation.cobol.template.sql.SqlTemporaryVariableTemplates.Interface#likeNumber()
	 */
	public void likeNumber() throws Exception 
	{
		writer.print(Integer.toString(hostVariable.getLikeNumber()));
	}

	/**
	 * @see com.ibm.etools.egl.generation.cobol.template.sql.SqlTemporaryVariableTemplates.Interface#picClause()
	 */
	public void picClause() throws Exception 
	{
		StringBuffer picstring = new StringBuffer("PIC ");
		StringBuffer vstring = new StringBuffer();
		int bytes, decimals, type;
		boolean evenSql;
		int significantDigits = 0;
		// All values come from the temporaryHostVariable cursor, so this is valid only inside the
		// loop of sqlTemporaryVariableSection.
		bytes = temporaryHostVariable.getBytes();
		decimals = temporaryHostVariable.getDecimals();
		type = temporaryHostVariable.getDataType();
		evenSql = temporaryHostVariable.isEvenSql();
		switch (type) 
		{
			// Binary digits come from the byte size minus decimals. For example, 4 bytes with 2
			// decimals gives 7, and the output is PIC S9(7)V9(2).
			case 0 :
				// Binary sizes other than 2, 4 or 8 leave significantDigits at 0.
				switch (bytes) 
				{
					case 2 :
						significantDigits = 4 - decimals;
						break;
					case 4 :
						significantDigits = 9 - decimals;
						break;
					case 8 :
						significantDigits = 18 - decimals;
						break;
				}
				break;
			// Types 5 and 6 count one digit per byte.
			case 5 :
			case 6 :
				significantDigits = bytes - decimals;
				break;
			// Packed fields hold 2*bytes-1 digits. For example, 5 bytes with 2 decimals gives 7.
			// The even-length flag drops that to 6 when digits remain and the total exceeds 1, and
			// the result is capped at 18.
			case 7 :
			case 8 :
				significantDigits = (2 * bytes) - 1 - decimals;
				if (evenSql) 
				{
					if (significantDigits > 0 && (significantDigits + decimals) > 1) 
					{
						significantDigits--;
					}
				}
				if (significantDigits > 18) 
				{
					significantDigits = 18;
				}
				break;
		}
		// Types 1, 3 and 4 become PIC X(bytes), and type 2 becomes PIC G(bytes/2). Every other
		// type takes the signed numeric form built from the digits above.
		switch (type) 
		{
			case 1 :
			case 3 :
			case 4 :
				picstring.append("X(" + bytes + ")");
				break;
			case 2 :
				picstring.append("G(" + bytes / 2 + ")");
				break;
			default :
				picstring.append("S");
				// One digit prints a bare 9 without a repeat count. Zero digits print a space
				// after S, so a 2-byte binary with 4 decimals gives "PIC S V9(4)".
				if (significantDigits != 0) 
				{
					picstring.append("9");
					if (significantDigits > 1) 
					{
						picstring.append("(" + significantDigits + ")");
					}
				}
				else 
				{
				    picstring.append(" ");	
				}
				if (decimals != 0) 
				{
					vstring.append("V9");
					if (decimals > 1) 
					{
						vstring.append("(" + decimals + ")");
					}
				}
				picstring.append(vstring.toString());
		}
		writer.print(picstring.toString());
	}

    /**
	 * @see com.ibm.etools.egl.generation.cobol.template.sql.SqlTemporaryVariableTemplates.Interface#sqlBeginDeclare()
	 */
	public void sqlBeginDeclare() throws Exception 
	{

	}

	/**
	 * @see com.ibm.etools.egl.generation.cobol.template.sql.SqlTemporaryVariableTemplates.Interface#sqlEndDeclare()
	 */
	public void sqlEndDeclare() throws Exception 
	{

	}

	/**
	 * @see com.ibm.etools.egl.generation.cobol.template.sql.SqlTemporaryVariableTemplates.Interface#sqlName()
	 */
	public void sqlName() throws Exception 
	{
		writer.print(temporaryHostVariable.getSqlName(hostVariableNumber));
	}
	
	/**
	 * @see com.ibm.etools.egl.generation.cobol.template.sql.SqlTemporaryVariableTemplates.Interface#sqlTemporaryVariableSection()
	 */
	public void sqlTemporaryVariableSection() throws Exception 
	{
		ListIterator iterator = null;
		// getTemporaryHostVariables must return a list here, or listIterator fails. The header is
		// written only when the pool has at least one entry.
		iterator = SqlTemporaryHostVariable.getTemporaryHostVariables().listIterator(); 
		if (iterator.hasNext()) 
		{
			SqlTemporaryVariableTemplates.genSqlTemporaryVariablesHeader(this, writer);
		}
		while (iterator.hasNext()) 
		{
			temporaryHostVariable = (SqlTemporaryHostVariable) iterator.next();
			// Copies are numbered from 1 to totalNeeded, matching the suffixes that getSqlName
			// produces for host variables.
			for (hostVariableNumber=1; hostVariableNumber <= temporaryHostVariable.getTotalNeeded(); hostVariableNumber++) 
			{
				if (temporaryHostVariable.needsVariableLength()) 
				{
					SqlTemporaryVariableTemplates.genVariableLengthSqlTemporaryVariable(this, writer);
				}
				else 
				{
					SqlTemporaryVariableTemplates.genSqlTemporaryVariable(this, writer);
				}
			}
		}
	}
	
	/**
	 * @see com.ibm.etools.egl.generation.cobol.template.sql.SqlTemporaryVariableTemplates.Interface#usageClause()
	 */
	public void usageClause() throws Exception 
	{
		String usageClause;
		int type = temporaryHostVariable.getDataType();
		
		// Each clause carries its own leading space. Types not listed, such as 1 or 5, get an
		// empty clause.
		switch (type) 
		{
				case 0 :
					usageClause = " BINARY";
					break;
				case 2 :
					usageClause = " DISPLAY-1";
					break;
				case 7 :
				case 8 :
					usageClause = " PACKED-DECIMAL";
					break;
				case 9 :
					usageClause = " NATIONAL";
					break;
				default :
					usageClause = "";
					break;
		}
		writer.print(usageClause);
	}



}
