/*
 * Stand-in for the compiler front end (a host that is not available).
 */
package com.ibm.etools.egl.compiler.sql;

import java.util.ArrayList;

/**
 * Splits the text of an SQL statement into tokens. Runs of SQL text become StringTokens; each host variable (":name")
 * becomes an ItemNameToken, which the front end binds to its item.
 */
public class StatementTokenizer {

	private String statement = "";
	private Token[] tokens = new Token[0];

	public void setStatement(String statement) {
		this.statement = statement;
	}

	public void tokenize() {
		ArrayList list = new ArrayList();
		StringBuffer text = new StringBuffer();
		boolean inQuotes = false;
		int i = 0;
		while (i < statement.length()) {
			char c = statement.charAt(i);
			if (c == '\'') {
				inQuotes = !inQuotes;
			}
			if (c == ':' && !inQuotes && i + 1 < statement.length()
				&& Character.isJavaIdentifierStart(statement.charAt(i + 1))) {
				if (text.toString().trim().length() > 0) {
					list.add(new StringToken(text.toString()));
				}
				text.setLength(0);
				int end = i + 1;
				while (end < statement.length()
					&& (Character.isJavaIdentifierPart(statement.charAt(end)) || statement.charAt(end) == '.')) {
					end++;
				}
				list.add(new ItemNameToken(statement.substring(i + 1, end)));
				i = end;
				continue;
			}
			text.append(c);
			i++;
		}
		if (text.toString().trim().length() > 0) {
			list.add(new StringToken(text.toString()));
		}
		tokens = (Token[]) list.toArray(new Token[list.size()]);
	}

	public Token[] getTokens() {
		return tokens;
	}
}
