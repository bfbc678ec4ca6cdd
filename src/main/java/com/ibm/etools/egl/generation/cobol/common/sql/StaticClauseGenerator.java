/*
 * Writes one SQL clause into the generated COBOL. Literal words are uppercased, and each EGL
 * item-name token is replaced by its SQL host-variable name. The host-variable indicator name is
 * appended only outside IN lists and not directly after LIKE. After an INSERT INTO clause, the
 * method recurses on the same statement's COLUMNS clause.
 */
package com.ibm.etools.egl.generation.cobol.common.sql;

import com.ibm.etools.egl.compiler.sql.ItemNameToken;
import com.ibm.etools.egl.compiler.sql.StringToken;
import com.ibm.etools.egl.compiler.sql.Token;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.common.COBOLGenerator;
import com.ibm.etools.egl.generation.cobol.info.SqlIoStatementInfo;

import java.util.ListIterator;

public class StaticClauseGenerator extends COBOLGenerator implements Action, CobolConstants {
	SqlClause clause;
	Context context;
	COBOLWriter writer;

	public void doPerform(Object target, Object aContext) throws Exception {
		context = (Context) aContext;
		clause = (SqlClause) target;
		writer = context.getWriter();

		//iterate through the SqlClause parts and print tokens as they appear;
		//substitute EGL host variables with SQL host variables.
		ListIterator tokens = clause.getTokens().listIterator();
		// True from a LIKE keyword until the next ordinary word or host variable, so only the
		// operand right after LIKE loses its indicator.
		boolean inALike = false;
		Token token;

		boolean generatedAToken = false;
		// inLevel counts open IN lists and parenthesesLevel counts parentheses opened inside them;
		// for "IN ( :a , :b )", IN makes inLevel 1, "(" makes parenthesesLevel 1, a and b print
		// without indicators, and ")" brings both back to 0.
		int inLevel = 0;
		int parenthesesLevel = 0;
		while (tokens.hasNext()) {

			token = (Token) tokens.next();
			// Records that the clause had at least one token, so the closing newline is written;
			// an empty clause produces no output at all.
			if (!generatedAToken) {
				generatedAToken = true;
			}
			if (token.isStringToken()) {
				// String tokens are split into words by the clause, and each word is printed with
				// its own spacing rule.
				ListIterator words = clause.getWords((StringToken) token).listIterator();
				String word;

				while (words.hasNext()) {

					word = (String) words.next();
					if (word.equalsIgnoreCase("in")) {
						inLevel++;
						writer.print("IN ");
					} else
						if (word.equals("(")) {
							if (inLevel > 0) {
								parenthesesLevel++;
							}
							writer.print(" (");
						} else
							if (word.equals(")")) {
								if (inLevel > 0) {
									parenthesesLevel--;
									if (parenthesesLevel == 0) {
										inLevel--;
									}
								}
								writer.print(") ");
							} else
								if (word.equalsIgnoreCase("like")) {
									writer.print("LIKE ");
									inALike = true;
								} else
									if (word.equals(",")) {
										writer.print(", ");
									} else {
										// Any other word is uppercased with a trailing space and
										// ends a LIKE context, so in LIKE 'x%' the literal clears
										// the flag.
										writer.print(word.toUpperCase() + " ");
										inALike = false;
									}
				}
			} else
				if (token instanceof ItemNameToken) {
					SqlHostVariable hostVariable = clause.getHostVariable((ItemNameToken) token);
					//check to see if host vars are in an in list. If so then don't print the null indicator.
					writer.print(hostVariable.getSqlName());

					// Writes the indicator only when outside every IN list and not directly after
					// LIKE.
					if (inLevel <= 0) { //check is not in a list
						if (!inALike) { //and check if it's not part of a like clause
							writer.print(hostVariable.getSqlIndicatorName());
						}
					}
					writer.print(" ");

					// Clears the flag so that a LIKE affects only the first host variable that
					// follows it.
					inALike = false;
				}
		}
		if (generatedAToken) {
			writer.print("\n");
		}

		// This call reuses this instance's fields, so clause ends up holding the COLUMNS clause
		// once the method returns.
		if (clause.getClauseType() == SQL_CLAUSE_TYPE_INSERTINTO) {
			SqlIoStatementInfo info = (SqlIoStatementInfo) context.getInfo(clause.getStatement());
			SqlClause insertClause = info.getClause(SQL_CLAUSE_TYPE_COLUMNS);
			doPerform(insertClause, context);
		}
	}
}
