package com.ibm.vgj.tools;

import java.io.CharArrayWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * Extracts the message text from a message that has been created by the IDE,
 * and assembles the message into an entry of the form { id, "text" }.
 * Quotes, braces and inserts are escaped and non-ASCII characters are
 * replaced with Unicode escapes to make the message usable at runtime.  If
 * no field of the message class matches a message ID, the quoted ID is used
 * instead. <br>
 */
class VGJMessageExtractor
{
	// This has all message field names, for generation of the message constant
	// from the message ID.
	private Hashtable messageFieldNames;
	// The tags used in an HTML source file
	private static final String ID_TAG = "<msgnum>";
	private static final String TEXT_START_TAG = "<msgtext>";
	private static final String TEXT_END_TAG = "</msgtext>";
	private static final String EXCERPT_START_TAG = "<!--excerpt-->";
	private static final String EXCERPT_END_TAG = "<!--endexcerpt-->";
	// The encoding of the message files
	private String encoding;
	/**
		  * Creates an extractor for message files in the given encoding.
		  * @param enc java.lang.String
		  * @param messageClass java.lang.String
		  */
	public VGJMessageExtractor(String enc, String messageClass)
	{
		encoding = enc;
		// The field table is built once per extractor and reused for every file.
		messageFieldNames = getMessageFieldNames(messageClass);
	}

	/**
		 * This replaces all non-ASCII characters with Unicode escapes, as
		 * described in The Java Language Specification.
		 * @param String
		 * @return String
		 */
	static String addUnicodeEscapes(String text)
	{
		// start with the text length; the writer grows as escapes are added
		final CharArrayWriter buffer = new CharArrayWriter(text.length());

		// the string, broken down by character
		final char[] chars = text.toCharArray();

		boolean inASCII = true;
		int i = 0,
			start = 0;

		for (; true; i++)
		{
			// The loop only leaves through this branch, which flushes the final run, so empty text
			// yields "".
			if (i >= chars.length)
			{
				// perhaps add the last escape to the buffer
				if (inASCII)
				{
					buffer.write(chars, start, i - start);
				}
				else
				{
					// Writer.write(String) declares IOException, so the catch is required even
					// though a CharArrayWriter writes to memory.
					try
					{
						buffer.write(escape(chars, start, i));
					}
					catch (IOException iox)
					{
						// ignore
					}
				}
				break;
			}

			final char c = chars[i];
			if (inASCII)
			{
				// look for non-ASCII character
				if (c > '\u007F')
				{
					buffer.write(chars, start, i - start);
					start = i;
					inASCII = false;
				}
			}
			else
			{
				// look for the end of the escapes
				if (c <= '\u007F')
				{
					try
					{
						buffer.write(escape(chars, start, i));
					}
					catch (IOException iox)
					{
						// ignore
					}
					start = i;
					inASCII = true;
				}
			}
		}

		return buffer.toString();
	}
	/**
		 * Replaces all instances of %n with {n-1}
		 * @param String
		 * @return String
		 */
	private String convertInserts(String text)
	{
		final char[] chars = text.toCharArray();
		final StringBuffer buffer = new StringBuffer(chars.length);

		int i = 0,
			start = 0;

		for (; i < chars.length; i++)
		{
			if (chars[i] == '%')
			{
				buffer.append(chars, start, i - start);
				// replaceInsert returns the digit count, so i lands on the last digit and start
				// skips the '%' and its digits. For "a%12b" this appends "a", "{11}", then "b".
				i += replaceInsert(buffer, chars, i);
				start = i +1;
			}
		}

		if (start <= i)
			buffer.append(chars, start, i - start);

		return buffer.toString();
	}
	/**
		 * Returns a series of unicode escapes for the chars, starting at index
		 * startIndex (inclusive) and ending at index endIndex (exclusive).
		 * @param chars char[]
		 * @param startIndex int
		 * @param endIndex int
		 * @return String
		 */
	private static String escape(char[] chars, int startIndex, int endIndex)
	{
		String str = "";

		for (int i = startIndex; i < endIndex; i++)
		{
			String hex = Integer.toHexString(chars[i]);

			// pad with leading zeroes to four hex digits
			if (hex.length() == 3)
				hex = "0" + hex;
			else if (hex.length() == 2)
				hex = "00" + hex;
			else if (hex.equals("fffd"))
			{
				// InputStreamReader puts U+FFFD in place of bytes it cannot decode in the chosen
				// encoding, so this can signal a mismatched file encoding.
				System.out.println(
					"Warning: This bundle contains the substitution character.");
			}

			str += "\\u" + hex;
		}

		return str;
	}
	/**
		 * Cleans up raw message text:
		 * strips out extra white space, deals with embedded special characters
		 * @param text java.lang.String
		 * @return java.lang.String
		 */
	private String fixMessageText(String text)
	{
		// converts tabs, extra spaces, other non-printables to single spaces
		text = text.replace('\t', ' ');
		text = replaceString(text, "\r\n", " ");
		text = text.replace('\r', ' ');
		text = text.replace('\n', ' ');
		// Trimming first means removeExtraSpaces never sees a leading or trailing run.
		text = text.trim();
		text = removeExtraSpaces(text);
		// double single quotes so MessageFormat keeps them
		text = replaceChar(text, '\'', "''");
		// escape quotes
		text = replaceChar(text, '"', "\\\"");
		// quote '{' so MessageFormat treats it literally
		text = replaceChar(text, '{', "'{'");
		// quote '}' as well
		text = replaceChar(text, '}', "'}'");
		// convert %n; this must come after the quote handling
		text = convertInserts(text);
		// replace non-ASCII chars with escapes
		text = addUnicodeEscapes(text);

		// The order matters: "Can't use {x} %1" becomes "Can''t use '{'x'}' %1" after quoting, and
		// convertInserts then gives "Can''t use '{'x'}' {0}". Converting inserts first would turn
		// the new {0} into '{'0'}'.
		return text;
	}
	/**
		  * Reads the html file and returns the code definition and message text.
		  * @param ideFile java.io.File
		  * @return java.lang.String
		  */
	public String getMessage(File ideFile)
	{
		final HtmlTokenizer tok;

		try
		{
			// read all of the text in at once
			final FileInputStream fileStream = new FileInputStream(ideFile);
			final String inputStr;
			try
			{
				final InputStreamReader input =
					new InputStreamReader(fileStream, encoding);
				inputStr = getStreamAsString(input);
			}
			finally
			{
				fileStream.close();
			}

			tok = new HtmlTokenizer(inputStr);
		}
		catch (Exception ex)
		{
			System.out.println("Error reading " + ideFile + ":");
			ex.printStackTrace(System.out);
			return "";
		}

		try
		{
			final String id;
			try
			{
				id = getMessageID(tok);
			}
			// assume no more message IDs
			catch (NoSuchElementException nsx)
			{
				System.out.println("No message ID in " + ideFile);
				return "";
			}

			// All three reads consume the same tokenizer in order, so excerpts are only found
			// after the message text. A missing section yields "" and leaves the tokenizer
			// exhausted, so later sections are "" too.
			String text =
				getMessageText(tok, TEXT_START_TAG, TEXT_END_TAG);
			String excerpt1 =
				getMessageText(tok, EXCERPT_START_TAG, EXCERPT_END_TAG);
			String excerpt2 =
				getMessageText(tok, EXCERPT_START_TAG, EXCERPT_END_TAG);

			text = fixMessageText(text);

			excerpt1 = fixMessageText(excerpt1);
			// The space is added only for non-empty excerpts, so an absent excerpt leaves no
			// trailing blank.
			if (excerpt1.length() > 0)
				excerpt1 = " " + excerpt1;

			excerpt2 = fixMessageText(excerpt2);
			if (excerpt2.length() > 0)
				excerpt2 = " " + excerpt2;

			text += excerpt1 + excerpt2;

			// This produces e.g. { Msgs.ERR_X, "Can''t use {0}" }, or { "ABC001", "..." } when no
			// field matches.
			final String message = "{ " +id+ ", \"" +text+ "\" }";

			return message;
		}
		catch (Exception ex)
		{
			System.out.println("Error parsing " + ideFile + ":");
			ex.printStackTrace(System.out);
			return "";
		}
	}
	/**
		 * Returns a Hashtable, with message IDs as the keys, and message names
		 * as the values.
		 * @param messageClass String fully qualified name of the message class
		 * @return Hashtable
		 */
	private Hashtable getMessageFieldNames(String messageClass)
	{
		Hashtable table = new Hashtable();

		// extract the base name from the full class name
		String baseName;
		final int index = messageClass.lastIndexOf('.');

		if (index == -1)
			baseName = messageClass;
		else
			baseName = messageClass.substring(index + 1);

		// Class.forName also initializes the class, which runs its static initializers. If loading
		// fails the table stays empty and every ID is emitted as a quoted string.
		try
		{
			// use reflection to get all of the field names, and their values
			final Class classObj = Class.forName(messageClass);
			final Field[] fields = classObj.getDeclaredFields();

			for (int i = 0; i < fields.length; i++)
			{
				try
				{
					final Field field = fields[i];
					// get(null) throws NullPointerException for instance fields,
					// ClassCastException for non-String values and IllegalAccessException for
					// inaccessible ones. A static String field holding null makes put throw
					// NullPointerException. All of these fields are skipped.
					final String value = (String)field.get(null);
					// When two fields share a value, the one later in getDeclaredFields order
					// replaces the earlier, and that order is unspecified. For class "pkg.Msgs" an
					// entry looks like "Msgs.ERR_X".
					table.put(value, baseName + "." + field.getName());
				}

				// catch all "expected" exceptions from get, since weird
				// message classes might have methods, class vars, inner
				// classes, etc.
				catch (ClassCastException cce)
				{
					// ignore
				}
				catch (IllegalArgumentException iae)
				{
					// ignore
				}
				catch (IllegalAccessException ice)
				{
					// ignore
				}
				catch (NullPointerException npe)
				{
					// ignore
				}
			}

			return table;
		}
		catch (ClassNotFoundException cnfe)
		{
			System.out.println("Can't find " + messageClass + ".");
			System.out.println("Message IDs will be generated instead of field names.");
		}
		catch (SecurityException se)
		{
			System.out.println("Can't access the fields of " + messageClass + ".");
			System.out.println("Message IDs will be generated instead of field names.");
		}

		return table;
	}
	/**
		 * Finds the next message ID in tok.  All prior tokens are
		 * subsequently ignored.
		 * @return java.lang.String
		 */
	private String getMessageID(HtmlTokenizer tok) throws Exception
	{
		// Tags match in any case but only as the bare tag. A tag with attributes is split at its
		// whitespace and never equals ID_TAG. Running out of tokens throws NoSuchElementException,
		// which getMessage reports as a missing ID.
		String token;

		// look for a tag that marks the startup of a message
		for (token = tok.nextToken();
			!token.toLowerCase().equals(ID_TAG);
			token = tok.nextToken())
		{
			;
		}

		// get token that has the message ID, skipping delimiters
		for (token = tok.nextToken();
			tok.isDelimiters(token);
			token = tok.nextToken())
		{
			;
		}

		// check for existence of an associated field
		String fieldName = (String)messageFieldNames.get(token);

		// The ID is the first non-whitespace token after the tag. If no field has that value, the
		// ID is quoted as a string literal.
		if (fieldName == null)
			fieldName = "\"" + token + "\"";

		return fieldName;
	}
	/**
		 * Finds the next message text in tok, between startTag and endTag.
		 * All prior tokens are subsequently ignored.
		 * @return java.lang.String
		 */
	private String getMessageText(
		HtmlTokenizer tok,
		String startTag,
		String endTag)
		throws Exception
	{
		String text = "";

		try
		{
			String token;

			// find token that marks start of message text
			for (token = tok.nextToken();
				!token.toLowerCase().equals(startTag);
				token = tok.nextToken())
			{
				;
			}

			// get the message text, up until the next end message text tag
			for (token = tok.nextToken();
				!token.toLowerCase().equals(endTag);
				token = tok.nextToken())
			{
				text += token;
			}
		}
		catch (NoSuchElementException nsx)
		{
			// presumably no excerpts in these messages
		}

		return text;
	}
	/**
		 * Reads the contents of stream and returns them as a String.
		 * @param stream InputStreamReader
		 * @return String
		 */
	private String getStreamAsString(InputStreamReader stream) throws Exception
	{
		final StringBuffer str = new StringBuffer(1024);
		final char[] buf = new char[1024];

		for (int len = stream.read(buf); len != -1; len = stream.read(buf))
		{
			str.append(buf, 0, len);
		}

		return str.toString();
	}
	/**
		  * This method removes extra spaces from a string (replaces contiguous
		  * spaces with a single space).
		  * @param text java.lang.String
		  * @return java.lang.String
		  */
	private String removeExtraSpaces(String text)
	{
		final char[] chars = text.toCharArray();
		final int strLength = chars.length;

		final StringBuffer buffer = new StringBuffer(strLength);

		int i, start = 0;
		boolean inSpaces = false;
		for (i = 0; i < strLength; i++)
		{
			if (chars[i] == ' ')
			{
				// if we're not current in a run of spaces, mark it
				if (!inSpaces)
				{
					buffer.append(chars, start, i - start);
					inSpaces = true;
				}
			}
			else
			{
				// if we're in a run of spaces, mark the stopping point
				if (inSpaces)
				{
					// start points at the last space of the run, so exactly one space is kept: "a
					// b" appends "a" and then " b". A trailing run is dropped, while a leading run
					// keeps one space.
					start = i - 1;
					inSpaces = false;
				}
			}
		}

		// remember to attach (unmarked) final stuff
		if (!inSpaces)
			buffer.append(chars, start, i - start);

		return buffer.toString();
	}
	/**
	  * Substitute all occurrences of the character within the string.
	  * @param str java.lang.String
	  * @param toReplace char
	  * @param replaceWith java.lang.String
	  * @return java.lang.String
	  */
	private String replaceChar(
		String str,
		char toReplace,
		String replaceWith)
	{
		final char[] chars = str.toCharArray();

		final StringBuffer buffer = new StringBuffer(chars.length);

		// this is similar to removeExtraSpaces, although here we're just
		// looking for the given character

		int i, start = 0;
		for (i = 0; i < chars.length; i++)
		{
			if (chars[i] == toReplace)
			{
				buffer.append(chars, start, i - start);
				start = i + 1;
				buffer.append(replaceWith);
			}
		}

		// attach any stuff after the final replaced char
		if (start <= i)
			buffer.append(chars, start, i - start);

		return buffer.toString();
	}
	/**
		 * Converts one insert number; chars[index] should be '%'.  Returns the
		 * number of digits in the insert number.
		 * @param buffer StringBuffer
		 * @param chars char[]
		 * @param index int
		 * @return int
		 */
	private int replaceInsert(StringBuffer buffer, char[] chars, int index)
	{
		int i;

		// find the next non-number
		for (i = index + 1; i < chars.length; i++)
		{
			if (!Character.isDigit(chars[i]))
				break;
		}

		// the number of digits in insert
		int n = i - index - 1;

		try
		{
			final Integer number = new Integer(new String(chars, index + 1, n));
			final int insertNumber =   number.intValue() - 1;

			buffer.append('{');
			buffer.append(insertNumber);
			buffer.append('}');
		}
		catch (NumberFormatException nfe)
		{
			// This is reached when no digit follows the '%' (parsing "" fails) or when the digits
			// overflow an int. The '%' is kept and n is 0, so the caller copies any digits
			// unchanged.
			buffer.append('%');
			n = 0;
		}

		return n;
	}
	/**
	  * Internal utility method to substitute all occurrences of a string within
	  * a string.
	  * @param str java.lang.String
	  * @param toReplace java.lang.String
	  * @param replaceWith java.lang.String
	  * @return java.lang.String
	  */
	private String replaceString(
		String str,
		String toReplace,
		String replaceWith)
	{
		final int strLength = str.length();

		// where to start the next substring that will be transferred
		int start = 0;
		// the index of the next start of toReplace
		int index = str.indexOf(toReplace);

		// use a buffer to empirically avoid N^2 avg. behavior for a glob
		// of substring replacements; the length is guaranteed to be
		// appropriate to the given input, even if it's a slight overestimate
		final StringBuffer buffer = new StringBuffer(strLength);

		// toReplace must not be empty, or indexOf keeps returning start and the loop never
		// advances.
		while (index != -1)
		{
			// add the parts that are staying the same
			buffer.append(str.substring(start, index));
			// where to start the next substring that will be transferred
			start = index + toReplace.length();
			// substitute the replacement text
			buffer.append(replaceWith);
			// where the next substring that will be replaced starts
			index = str.indexOf(toReplace, start);
		}

		// add the final portion of the string that needs no processing; the
		// <= is for processing strings where the last character is a '\n';
		// i.e. we want to grab the "extra" empty string
		if (start <= strLength)
			buffer.append(str.substring(start, strLength));

		return buffer.toString();
	}
	/**
	 * Same as StringTokenizer, except that it always returns a string for
	 * the HTML elements (i.e. <...>).
	 */
	class HtmlTokenizer
	{
		// delegate tokenization to this guy
		private StringTokenizer tok;
		// delimeters used for separating extra tokens
		private final String DELIMITERS = " \n\r\t";
		// as we tokenize, tokens are read in; extra tokens that aren't to
		// be returned yet are hung here, waiting for retrieval
		private String buffer = "";
		/**
		  * Creates a tokenizer over the given HTML text.
		  */
		HtmlTokenizer(String str)
		{
			// return the whitespace delimiters as tokens too
			tok = new StringTokenizer(str, DELIMITERS, true);
		}
		/**
		  * Returns true if all chars in token are delimiters; false otherwise.
		  * @return boolean
		  * @param str java.lang.String the token to check
		  */
		public boolean isDelimiters(String str)
		{
			final char[] chars = str.toCharArray();

			for (int i = 0; i < chars.length; i++)
			{
				// if it's not a delimeter, tell
				if ((DELIMITERS.indexOf(chars[i])) == -1)
					return false;
			}

			return true;
		}
		/**
		 * Returns the next token.  If there aren't any more tokens, it
		 * throws a NoSuchElementException.
		 * @throws NoSuchElementException
		 */
		public String nextToken() throws NoSuchElementException
		{
			// A new underlying token is fetched only after the split-off remainder is used up.
			// Once both are exhausted StringTokenizer throws NoSuchElementException, which the
			// callers treat as end of input.
			if (buffer.length() == 0)
				buffer = tok.nextToken();

			// split off HTML tags
			return parseBuffer();
		}
		private String parseBuffer()
		{
			final String token;
			// "ab<x>cd" comes out as "ab", "<x>", "cd". A '<' with no '>' is returned together
			// with the rest of the buffer.
			int index = buffer.indexOf('<');

			// if there's no TAG, just send back what's in the buffer
			if (index == -1)
			{
				token = buffer;
				buffer = "";
			}
			// if the tag is at the beginning of buffer, bust out the whole tag
			// e.g. return "<x>" when buffer is "<x> blah" or "<x><y>"
			else if (index == 0)
			{
				index = buffer.indexOf('>');

				// a malformed tag is treated as a normal tag
				if (index == -1)
				{
					token = buffer;
					buffer = "";
				}
				else
				{
					token = buffer.substring(0, index + 1);
					buffer = buffer.substring(index + 1);
				}
			}
			else
			{
				// return up until right before the tag; e.g. "blah <x> ..." is
				// broken up into "blah" and "<x> ...".
				token = buffer.substring(0, index);
				buffer = buffer.substring(index);
			}

			return token;
		}
	}
}
