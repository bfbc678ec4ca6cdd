/*
 * Produces the trace code for one statement. doPerform forms the trace text from the zero-padded
 * statement number and the statement's source, and doubles every quote character. It then splits
 * the text with HostTextUtility into pieces of at most MAXBUFFER and passes control to
 * StatementTraceTemplates.genTraceStatement. That template calls back into moveStatement, length,
 * nextColumn and traceLine, which share the column, substrings and currentText fields, so those
 * callbacks depend on doPerform having set them first.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.ast.statements.Statement;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.CobolString;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.HostTextUtility;
import com.ibm.etools.egl.generation.cobol.info.StatementInfo;
import com.ibm.etools.egl.generation.cobol.template.StatementTraceTemplates;

import java.util.ListIterator;

/**
 * The StatementTraceGenerator produces statement trace HLC COBOL for a program.
 * 
 * <code>perform</code> produces a <code>PERFORM</code> statement which invokes a service to
 * write out a trace entry.
 *    
 */
public class StatementTraceGenerator
	extends COBOLGenerator
	implements Action, StatementTraceTemplates.Interface
{
	
	/**
	* The maximum number of characters that can be output for a trace 
	*/
	public static final int MAXLENGTH = 59;

	/**
	* The length of the request block buffer	
	*/
	public static final int MAXBUFFER = 110;

	private Context context;
	
	private int column = 1;
	
	private COBOLWriter writer;
	
	private Statement statement;
	
	private String text;
	
	private ListIterator substrings;
	
	private CobolString currentText;
	
	private HostTextUtility textUtility;
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.egl.generation.base.Action#doPerform(java.lang.Object, java.lang.Object)
	 */
	public void doPerform(Object target, Object aContext) throws Exception {

		statement = (Statement) target;
		context = (Context) aContext;		
		writer = context.getWriter();

		StatementInfo info = (StatementInfo) context.getInfo(statement);

		// Column is reset so that each statement's trace text starts at position 1 of the trace
		// string.
		column = 1;
		StringBuffer buffer = new StringBuffer("000000");
		String number = Integer.toString(info.getStatementNumber());
		// Left-pads the number with zeros to six digits, so statement 42 becomes "000042". A
		// number of six or more digits is kept as it is.
		if ( number.length() < buffer.length() ) {
			number = buffer.replace(buffer.length() - number.length(), buffer.length(), number).toString();
		}
	
		text = new StringBuffer().append(number).append("* ").append(statement.sourceString()).toString();
		int x = 0;
		// Each double quote is doubled, as a COBOL quoted literal needs. x then skips past the
		// inserted pair so the same quote is not found again, turning A = "X" into A = ""X"".
		while ( ( x = text.indexOf('"', x) ) >= 0 ) {
			buffer = new StringBuffer(text);
			buffer.insert(x, '"');
			text = buffer.toString();
			x += 2;
		}
		textUtility = new HostTextUtility();
		substrings = textUtility.breakHostString(text, StatementTraceGenerator.MAXBUFFER).listIterator();
	
		StatementTraceTemplates.genTraceStatement(this, writer);
	}

	/**
	 * @see com.ibm.etools.egl.generation.cobol.template.StatementTraceTemplates.Interface#length()
	 */
	public void length() throws Exception {
		writer.print(currentText.getByteSize());
	}

	/**
	 * @see com.ibm.etools.egl.generation.cobol.template.StatementTraceTemplates.Interface#moveStatement()
	 */
	public void moveStatement() throws Exception {
		// column tracks where the next piece lands. The move for a piece is emitted first; if that
		// piece runs past MAXLENGTH, a trace is performed, and when pieces remain the string is
		// re-initialized and column restarts at 1. Otherwise column advances, and a trace is
		// performed after the last piece. For example, with pieces of 30 and 40 bytes, 1+30=31
		// fits and column becomes 31; then 31+40=71 exceeds 59, so one trace is performed and the
		// loop ends.
		while ( substrings.hasNext() ) {
			currentText = (CobolString) substrings.next();
			StatementTraceTemplates.genMoveStringToRequestBlock(this, writer);

			if ( column + currentText.getByteSize() > MAXLENGTH ) {
				StatementTraceTemplates.genPerformTrace(this, writer);
				column = currentText.getByteSize() + 1;
				if ( substrings.hasNext() ) {
					StatementTraceTemplates.genInitializeTraceString(this, writer);
					column = 1;
				}
			}
			else {
				if ( ! substrings.hasNext() ) 
					StatementTraceTemplates.genPerformTrace(this, writer);				
				column += currentText.getByteSize();
			}
		}
	}

	/**
	 * @see com.ibm.etools.egl.generation.cobol.template.StatementTraceTemplates.Interface#nextColumn()
	 */
	public void nextColumn() throws Exception {
		writer.print(column);		
	}

	/**
	 * @see com.ibm.etools.egl.generation.cobol.template.StatementTraceTemplates.Interface#traceLine()
	 */
	public void traceLine() throws Exception {
		writer.print(currentText.getString());
	}

}
