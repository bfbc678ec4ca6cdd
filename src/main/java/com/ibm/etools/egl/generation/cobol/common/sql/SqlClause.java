package com.ibm.etools.egl.generation.cobol.common.sql;

import com.ibm.etools.egl.compiler.ast.statements.IoStatement;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.compiler.parts.SQLDataItem;
import com.ibm.etools.egl.compiler.sql.ItemNameToken;
import com.ibm.etools.egl.compiler.sql.StringToken;
import com.ibm.etools.egl.compiler.sql.Token;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.RecordInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.StringTokenizer;

/**
 * This class manages and maintains the information for a generic SQL clause: its tokens, its host variables and the
 * words of its string tokens.
 */
public class SqlClause implements CobolConstants {

	// the current context
	private Context context;

	// the type of clause
	private int clauseType;

	// LinkedList of tokens that represent the clause itself
	private LinkedList tokens;

	// a collection of this clause's host variables, mapped to their ItemNameToken
	private HashMap hostVariables;

	// a collection of the word lists of its StringTokens, mapped to their StringToken
	private HashMap stringTokenWords;

	// the ioStatement that this Clause applies to
	private IoStatement statement;

	// 'true' if the last word read was 'LIKE', so that the next host variable
	// is marked as a LIKE host variable
	private boolean likeMode;

	/**
	 * Creates an instance for this clause. It fills its token list and creates the host variables and word lists for
	 * the tokens in the clause.
	 * 
	 * @param ioTokens
	 *            the tokens that this IO statement holds
	 * @param type
	 *            the type of clause that I represent
	 * @param ioStatement
	 *            the ioStatement that this clause applies to
	 */
	public SqlClause(Token[] ioTokens, int type, IoStatement ioStatement, Context aContext) throws Exception {

		// Tokens are processed in order, and likeMode carries across tokens. A LIKE that ends a
		// string token therefore marks the next item-name token.
		clauseType = type;
		statement = ioStatement;
		context = aContext;

		hostVariables = new HashMap();
		tokens = new LinkedList();
		stringTokenWords = new HashMap();
		likeMode = false;

		// A null token array gives an empty clause with no tokens, host variables or word lists.
		if (ioTokens != null) {
			// fill the tokens array
			for (int i = 0; i < ioTokens.length; i++) {
				tokens.add(ioTokens[i]);
				if (ioTokens[i] instanceof ItemNameToken) {
					createHostVariable((ItemNameToken) ioTokens[i]);
				} else {
					if (ioTokens[i].isStringToken()) {
						createStringTokenWordList((StringToken) ioTokens[i]);
					}
				}
			}
		}
	}

	/**
	 * This method creates the SqlHostVariable object for the given token, along with any temporary and null
	 * indicator variables it needs.
	 * 
	 * @param token
	 *            an ItemNameToken that might be a host variable
	 */
	private void createHostVariable(ItemNameToken token) throws Exception {

		// create the SqlHostVariable object that represents this host variable
		SqlHostVariable hostVariable = new SqlHostVariable(token, this, context);
		// Keyed by token, so adding the same token a second time replaces the earlier host
		// variable.
		hostVariables.put(token, hostVariable);

		// a host variable that follows the 'LIKE' keyword gets a LIKE number
		if (likeMode) {
			// Cleared right away, so only the first host variable after LIKE gets a like number.
			hostVariable.setLikeNumber();
			likeMode = false;
		}

		// create any necessary temporary host variables plus moves created in the process.
		createTemporaryHostVariable(hostVariable, this);

		// for a clause of type 2 whose variable is not an SQL item, create a null indicator variable
		if (hostVariable.getDataItem().isSQLItem() == false && clauseType == SQL_CLAUSE_TYPE_INTO) {
			// This runs after the temporary variable is created and only for clause type 2 with a
			// non-SQL item. Changing the clause type later does not add or remove these
			// indicators.
			SqlTemporaryHostVariable.createNullIndicatorVariable(hostVariable);
		}
	}

	/**
	 * Creates the WordList for a string token in this clause. For every StringToken, a WordList is stored in which
	 * each word and each parenthesis is an element.
	 * 
	 * @param token
	 *            a StringToken that is being scanned for word parsing
	 */
	private void createStringTokenWordList(StringToken token) {
		// create an array to store every word of the SQL string.
		ArrayList wordList = new ArrayList();

		// tokenize the string token's SQL into its words
		StringTokenizer wordTokens = new StringTokenizer(((Token) token).string);
		while (wordTokens.hasMoreTokens()) {
			String word = wordTokens.nextToken();

			// Words containing a parenthesis leave likeMode untouched. In "LIKE (" the "(" keeps
			// like mode on for the following host variable.
			if (word.indexOf('(') != -1 || word.indexOf(')') != -1) {
				// words with parentheses are split so that each parenthesis is its own element
				findParenthesis(word, wordList);
			} else {
				if (word.equalsIgnoreCase("LIKE")) {
					likeMode = true;
				} else {
					// Any other plain word clears like mode, so LIKE must be the last plain word
					// before the host variable.
					likeMode = false;
				}
				wordList.add(word);
			}
		}
		stringTokenWords.put(token, wordList);
	}

	/**
	 * Creates any temporary host variables necessary for this host variable. The SqlTemporaryHostVariable class
	 * contains a static method that, having been given the SqlHostVariable that needs a temporary host variable, will
	 * create and fill the SqlHostVariable object.
	 * 
	 * @param hostVariable
	 *            the SqlHostVariable object that needs temporary host variables
	 * @param clause
	 *            the clause that this hostVariable is a part of
	 */
	private void createTemporaryHostVariable(SqlHostVariable hostVariable, SqlClause clause) throws Exception {
		// The first true condition decides. A host variable with a like number never gets a
		// temporary, even when it is subscripted or a table item. This relies on setLikeNumber
		// being called before this method.
		boolean needsTemp = false;

		DataItem dataItem = hostVariable.getDataItem();
		Part container = dataItem.getContainer();

		// LIKE host variables never get a temp.
		if (hostVariable.getLikeNumber() > 0) {
			needsTemp = false;
		} else if (hostVariable.getSubscripts().size() > 0) {
			needsTemp = true;
		} else if (hostVariable.isTableItem()) {
			needsTemp = true;
		} else if (dataItem.getLevel() == 77) {
			needsTemp = true;
		} else if (dataItem.getParent() != null) {
			needsTemp = true;
		} else if (hostVariable.getDataItemInfo().isUsedAsInputParm()) {
			needsTemp = true;
		} else if (container != null && container instanceof Record
				&& ((RecordInfo) context.getInfo(container)).isUsedAsInputParm()) {
			needsTemp = true;
		} else if (dataItem.isSQLItem() && (dataItem.getType() == 8 || dataItem.getType() == 7)
				&& ((SQLDataItem) dataItem).isUseEvenLengthForPackedField()) {
			// packed SQL items (type 7 or 8) using even length for packed fields
			needsTemp = true;
		}

		if (needsTemp) {
			SqlTemporaryHostVariable.createTemporaryHostVariable(hostVariable);
		}
	}

	/**
	 * takes a word and adds its parts to the WordList, with every '(' and ')' as a separate element.
	 * 
	 * @param word
	 *            the word in the token that contains a parenthesis
	 * @param wordList
	 *            the list being filled with words and parenthesis
	 */
	private void findParenthesis(String word, ArrayList wordList) {

		StringBuffer buffer = new StringBuffer();

		// For example, "a(b)c" adds "a", "(", "b", ")", "c", and "((" adds "(", "(".
		for (int i = 0; i < word.length(); i++) {
			char temp = word.charAt(i);
			if (temp == '(' || temp == ')') {
				// if the string buffer contains any characters, add it to the list.
				if (buffer.length() > 0) {
					wordList.add(buffer.toString());
					// clear the buffer for the next word.
					buffer.delete(0, buffer.length());
				}
				// add the parenthesis to the list.
				wordList.add(new Character(temp).toString());
			} else
				buffer.append(temp);
		}
		// if characters are left in the buffer, add them to the list.
		if (buffer.length() > 0)
			wordList.add(buffer.toString());
	}

	/**
	 * This method returns the clause type for this clause.
	 * 
	 * @return the clause type
	 */
	public int getClauseType() {
		return clauseType;
	}

	/**
	 * Returns the host variable for the host variable token.
	 * 
	 * @param token
	 *            an ItemNameToken that represents a host variable in this clause
	 * 
	 * @return The host variable, or null if the token has none
	 */
	public SqlHostVariable getHostVariable(ItemNameToken token) {
		SqlHostVariable hostVariable = null;
		// Returns null for a token that is not a host variable of this clause.
		hostVariable = (SqlHostVariable) hostVariables.get(token);
		return hostVariable;
	}

	/**
	 * This method returns the host variables for this clause.
	 * 
	 * @return the map of the host variables used in this clause, keyed by their ItemNameToken
	 */
	public HashMap getHostVariables() {
		// Returns the live map, so changes made by callers affect this clause.
		return hostVariables;
	}

	/**
	 * This method returns the statement that this clause applies
	 */
	public IoStatement getStatement() {
		return statement;
	}

	/**
	 * This method returns the tokens for this clause.
	 * 
	 * @return the list of tokens for this clause
	 */
	public LinkedList getTokens() {
		// Returns the live list, not a copy.
		return tokens;
	}

	/**
	 * This method returns the list of words for the given token.
	 * 
	 * @param token
	 *            a StringToken that has been word parsed
	 * 
	 * @return a list of Strings that contains the words in the word parsed string.
	 */
	public ArrayList getWords(StringToken token) {
		ArrayList words = null;
		// Returns null for a string token that is not in this clause.
		words = (ArrayList) stringTokenWords.get(token);
		return words;
	}

	void newMethod() {
		

	}

	/**
	 * This method sets the clause type for this clause.
	 * 
	 * @param newClauseType
	 *            the new clause type
	 */
	public void setClauseType(int newClauseType) {
		// Host variables, temporaries and null indicators built in the constructor are not
		// re-evaluated for the new type.
		clauseType = newClauseType;
	}

	/**
	 * This method sets the statement to which this clause applies
	 */
	public void setStatement(IoStatement newStatement) {
		// Host variables already created keep whatever they derived at construction time.
		statement = newStatement;
	}
}
