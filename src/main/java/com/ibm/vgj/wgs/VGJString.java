package com.ibm.vgj.wgs;

/**
 * The EZE string functions called by generated programs. Each function works on the bytes of
 * its character items (indexes and lengths count bytes, starting at 1). A string argument is an
 * item occurrence (item and subscript) or a literal. Functions that return a value store it in
 * the result item; an index or length that is not valid raises the function's error, or, with
 * EZEREPLY set, puts the error code into the result item.
 */
public final class VGJString
{
	/**
	 * Return codes of the functions.
	 */
	private static final int INDEX_ERR  = 8;
	private static final int LENGTH_ERR = 12;
	private static final int DBCS_INDEX_ERR  = 20;
	private static final int DBCS_LENGTH_ERR = 24;

	private VGJString()
	{
	}

	/**
	 * A string argument: its bytes and the filler of its type.
	 */
	private static final class Str
	{
		byte[] bytes;
		byte[] filler;

		Str(VGJChaItem item, int sub) throws VGJException
		{
			item.checkIndex(sub);
			bytes = item.getData(sub).clone();
			filler = item.getFillerBytes();
		}

		Str(VGJStringLiteral literal)
		{
			bytes = literal.toString().getBytes();
			filler = literal.getFillerBytes();
		}

		boolean isDoubleByte()
		{
			return filler.length == 2;
		}

		/**
		 * Length in bytes without trailing blanks and nulls.
		 */
		int trimmedLength()
		{
			int unit = filler.length;
			int len = bytes.length - bytes.length % unit;
			while (len >= unit && (isFiller(len - unit) || isNull(len - unit, unit)))
				len -= unit;
			return len;
		}

		private boolean isFiller(int pos)
		{
			for (int i = 0; i < filler.length; i++)
				if (bytes[pos + i] != filler[i])
					return false;
			return true;
		}

		private boolean isNull(int pos, int unit)
		{
			for (int i = 0; i < unit; i++)
				if (bytes[pos + i] != 0)
					return false;
			return true;
		}
	}

	/**
	 * Thrown inside this class when an index or length is not valid; carries the return code.
	 */
	private static final class StringError extends Exception
	{
		int code;

		StringError(int code)
		{
			this.code = code;
		}
	}

	/**
	 * Checks a substring (1-based index, length) of a string and returns its length, cut at the
	 * end of the string.
	 */
	private static int checkSubstring(Str s, int index, int length) throws StringError
	{
		if (index < 1 || index > s.bytes.length)
			throw new StringError(INDEX_ERR);
		if (length < 1)
			throw new StringError(LENGTH_ERR);
		if (s.isDoubleByte())
		{
			if (index % 2 == 0)
				throw new StringError(DBCS_INDEX_ERR);
			if (length % 2 != 0)
				throw new StringError(DBCS_LENGTH_ERR);
		}
		return Math.min(length, s.bytes.length - index + 1);
	}

	/**
	 * Raises the error of a failed function, or, with EZEREPLY set and a result item given, puts
	 * the return code into the result.
	 */
	private static void error(VGJApp app, String function, StringError err, VGJDataItem result, int resultSub)
		throws VGJException
	{
		if (result != null && app.EZEREPLYIsTrue())
		{
			result.assign(resultSub, (long) err.code);
			return;
		}

		String msgID;
		switch (err.code)
		{
			case INDEX_ERR :       msgID = VGJMessage.EZE_STRING_INDEX_ERR; break;
			case LENGTH_ERR :      msgID = VGJMessage.EZE_STRING_LENGTH_ERR; break;
			case DBCS_INDEX_ERR :  msgID = VGJMessage.EZE_STRING_DOUBLE_BYTE_INDEX_ERR; break;
			default :              msgID = VGJMessage.EZE_STRING_DOUBLE_BYTE_LENGTH_ERR; break;
		}
		throw new VGJEZEException(app, msgID, new Object[] {function});
	}

	/**
	 * Stores bytes into an item occurrence, padded with the item's filler or cut at its length.
	 */
	private static void store(VGJChaItem item, int sub, byte[] data, int length) throws VGJException
	{
		byte[] value = new byte[item.getLengthInBytes()];
		byte[] filler = item.getFillerBytes();
		for (int i = 0; i < value.length; i++)
			value[i] = (i < length) ? data[i] : filler[i % filler.length];
		item.setElementFromBytes(sub, value, 0);
	}

	private static int compareBytes(byte[] a, int aOff, int aLen, byte[] b, int bOff, int bLen, byte[] filler)
	{
		int len = Math.max(aLen, bLen);
		for (int i = 0; i < len; i++)
		{
			int x = (i < aLen ? a[aOff + i] : filler[i % filler.length]) & 0xFF;
			int y = (i < bLen ? b[bOff + i] : filler[i % filler.length]) & 0xFF;
			if (x != y)
				return x < y ? -1 : 1;
		}
		return 0;
	}

	//------------------------------------------------------------------------------------------
	// EZESBLKT: the first null and every byte after it become blanks.

	public static void EZESBLKT(VGJApp app, VGJChaItem target, int targetSub) throws VGJException
	{
		Str t = new Str(target, targetSub);
		int i = 0;
		while (i < t.bytes.length && t.bytes[i] != 0)
			i++;
		store(target, targetSub, t.bytes, i);
	}

	//------------------------------------------------------------------------------------------
	// EZESCCWS: target = target + separator + source (trailing blanks and nulls removed);
	// result -1 if the value had to be cut, else 0.

	public static void EZESCCWS(VGJApp app, VGJChaItem target, int targetSub, VGJChaItem source, int sourceSub,
		VGJChaItem separator, int separatorSub, VGJDataItem result, int resultSub) throws VGJException
	{
		concatenate(target, targetSub, new Str(source, sourceSub), new Str(separator, separatorSub), result, resultSub);
	}

	public static void EZESCCWS(VGJApp app, VGJChaItem target, int targetSub, VGJStringLiteral source,
		VGJChaItem separator, int separatorSub, VGJDataItem result, int resultSub) throws VGJException
	{
		concatenate(target, targetSub, new Str(source), new Str(separator, separatorSub), result, resultSub);
	}

	public static void EZESCCWS(VGJApp app, VGJChaItem target, int targetSub, VGJChaItem source, int sourceSub,
		VGJStringLiteral separator, VGJDataItem result, int resultSub) throws VGJException
	{
		concatenate(target, targetSub, new Str(source, sourceSub), new Str(separator), result, resultSub);
	}

	public static void EZESCCWS(VGJApp app, VGJChaItem target, int targetSub, VGJStringLiteral source,
		VGJStringLiteral separator, VGJDataItem result, int resultSub) throws VGJException
	{
		concatenate(target, targetSub, new Str(source), new Str(separator), result, resultSub);
	}

	//------------------------------------------------------------------------------------------
	// EZESCMPR: compares two substrings; result -1, 0 or 1.

	public static void EZESCMPR(VGJApp app, VGJChaItem target, int targetSub, int targetIndex, int targetLength,
		VGJChaItem source, int sourceSub, int sourceIndex, int sourceLength, VGJDataItem result, int resultSub)
		throws VGJException
	{
		compare(app, new Str(target, targetSub), targetIndex, targetLength, new Str(source, sourceSub), sourceIndex,
			sourceLength, result, resultSub);
	}

	public static void EZESCMPR(VGJApp app, VGJChaItem target, int targetSub, int targetIndex, int targetLength,
		VGJStringLiteral source, int sourceIndex, int sourceLength, VGJDataItem result, int resultSub)
		throws VGJException
	{
		compare(app, new Str(target, targetSub), targetIndex, targetLength, new Str(source), sourceIndex,
			sourceLength, result, resultSub);
	}

	//------------------------------------------------------------------------------------------
	// EZESCNCT: target = target + source (trailing blanks and nulls removed); result -1 if the
	// value had to be cut, else 0.

	public static void EZESCNCT(VGJApp app, VGJChaItem target, int targetSub, VGJChaItem source, int sourceSub,
		VGJDataItem result, int resultSub) throws VGJException
	{
		concatenate(target, targetSub, new Str(source, sourceSub), null, result, resultSub);
	}

	public static void EZESCNCT(VGJApp app, VGJChaItem target, int targetSub, VGJStringLiteral source,
		VGJDataItem result, int resultSub) throws VGJException
	{
		concatenate(target, targetSub, new Str(source), null, result, resultSub);
	}

	//------------------------------------------------------------------------------------------
	// EZESCOPY: copies a substring of the source into a substring of the target, padded with
	// the target's filler.

	public static void EZESCOPY(VGJApp app, VGJChaItem target, int targetSub, int targetIndex, int targetLength,
		VGJChaItem source, int sourceSub, int sourceIndex, int sourceLength) throws VGJException
	{
		copy(app, target, targetSub, targetIndex, targetLength, new Str(source, sourceSub), sourceIndex, sourceLength);
	}

	public static void EZESCOPY(VGJApp app, VGJChaItem target, int targetSub, int targetIndex, int targetLength,
		VGJStringLiteral source, int sourceIndex, int sourceLength) throws VGJException
	{
		copy(app, target, targetSub, targetIndex, targetLength, new Str(source), sourceIndex, sourceLength);
	}

	//------------------------------------------------------------------------------------------
	// EZESFIND: searches a substring of the source (from the index in the index item, for the
	// given length) for the search string; found: result 0 and the index item is set to its
	// position; not found: result -1.

	public static void EZESFIND(VGJApp app, VGJChaItem source, int sourceSub, VGJNumericItem index, int indexSub,
		int length, VGJChaItem search, int searchSub, VGJDataItem result, int resultSub) throws VGJException
	{
		find(app, new Str(source, sourceSub), index, indexSub, length, new Str(search, searchSub), result, resultSub);
	}

	public static void EZESFIND(VGJApp app, VGJStringLiteral source, VGJNumericItem index, int indexSub,
		int length, VGJChaItem search, int searchSub, VGJDataItem result, int resultSub) throws VGJException
	{
		find(app, new Str(source), index, indexSub, length, new Str(search, searchSub), result, resultSub);
	}

	public static void EZESFIND(VGJApp app, VGJChaItem source, int sourceSub, VGJNumericItem index, int indexSub,
		int length, VGJStringLiteral search, VGJDataItem result, int resultSub) throws VGJException
	{
		find(app, new Str(source, sourceSub), index, indexSub, length, new Str(search), result, resultSub);
	}

	public static void EZESFIND(VGJApp app, VGJStringLiteral source, VGJNumericItem index, int indexSub,
		int length, VGJStringLiteral search, VGJDataItem result, int resultSub) throws VGJException
	{
		find(app, new Str(source), index, indexSub, length, new Str(search), result, resultSub);
	}

	//------------------------------------------------------------------------------------------
	// EZESNULT: trailing blanks become nulls; the last byte must be a blank or a null.

	public static void EZESNULT(VGJApp app, VGJChaItem target, int targetSub) throws VGJException
	{
		Str t = new Str(target, targetSub);
		int last = t.bytes.length - 1;
		if (last < 0 || (t.bytes[last] != 0 && t.bytes[last] != t.filler[t.filler.length - 1]))
			throw new VGJEZEException(app, VGJMessage.EZE_STRING_NULT_ERR, new Object[] {"EZESNULT"});

		int len = t.trimmedLength();
		for (int i = len; i < t.bytes.length; i++)
			t.bytes[i] = 0;
		target.setElementFromBytes(targetSub, t.bytes, 0);
	}

	//------------------------------------------------------------------------------------------
	// EZESSET: every character of a substring of the target is set to the given character.

	public static void EZESSET(VGJApp app, VGJChaItem target, int targetSub, int targetIndex, int targetLength,
		VGJChaItem character, int characterSub) throws VGJException
	{
		set(app, target, targetSub, targetIndex, targetLength, new Str(character, characterSub));
	}

	public static void EZESSET(VGJApp app, VGJChaItem target, int targetSub, int targetIndex, int targetLength,
		VGJStringLiteral character) throws VGJException
	{
		set(app, target, targetSub, targetIndex, targetLength, new Str(character));
	}

	//------------------------------------------------------------------------------------------
	// EZESTLEN: result = length in bytes without trailing blanks and nulls.

	public static void EZESTLEN(VGJApp app, VGJChaItem source, int sourceSub, VGJDataItem result, int resultSub)
		throws VGJException
	{
		result.assign(resultSub, (long) new Str(source, sourceSub).trimmedLength());
	}

	public static void EZESTLEN(VGJApp app, VGJStringLiteral source, VGJDataItem result, int resultSub)
		throws VGJException
	{
		result.assign(resultSub, (long) new Str(source).trimmedLength());
	}

	//------------------------------------------------------------------------------------------
	// EZESTOKN: takes the next token of the source, starting at the index in the index item and
	// ending before the next delimiter, into the target; the index item moves past the token and
	// the count item gets the token's length. Result 1 if a token was found, 0 if not, -1 if the
	// token had to be cut.

	public static void EZESTOKN(VGJApp app, VGJChaItem target, int targetSub, VGJChaItem source, int sourceSub,
		VGJNumericItem index, int indexSub, VGJNumericItem count, int countSub, VGJChaItem delimiters,
		int delimitersSub, VGJDataItem result, int resultSub) throws VGJException
	{
		token(app, target, targetSub, new Str(source, sourceSub), index, indexSub, count, countSub,
			new Str(delimiters, delimitersSub), result, resultSub);
	}

	public static void EZESTOKN(VGJApp app, VGJChaItem target, int targetSub, VGJStringLiteral source,
		VGJNumericItem index, int indexSub, VGJNumericItem count, int countSub, VGJChaItem delimiters,
		int delimitersSub, VGJDataItem result, int resultSub) throws VGJException
	{
		token(app, target, targetSub, new Str(source), index, indexSub, count, countSub,
			new Str(delimiters, delimitersSub), result, resultSub);
	}

	public static void EZESTOKN(VGJApp app, VGJChaItem target, int targetSub, VGJChaItem source, int sourceSub,
		VGJNumericItem index, int indexSub, VGJNumericItem count, int countSub, VGJStringLiteral delimiters,
		VGJDataItem result, int resultSub) throws VGJException
	{
		token(app, target, targetSub, new Str(source, sourceSub), index, indexSub, count, countSub,
			new Str(delimiters), result, resultSub);
	}

	public static void EZESTOKN(VGJApp app, VGJChaItem target, int targetSub, VGJStringLiteral source,
		VGJNumericItem index, int indexSub, VGJNumericItem count, int countSub, VGJStringLiteral delimiters,
		VGJDataItem result, int resultSub) throws VGJException
	{
		token(app, target, targetSub, new Str(source), index, indexSub, count, countSub,
			new Str(delimiters), result, resultSub);
	}

	/**
	 * Length of the characters without the trailing pad characters and nulls.
	 */
	public static int ezeStringLength(char[] chars, char pad)
	{
		int len = chars.length;
		while (len > 0 && (chars[len - 1] == pad || chars[len - 1] == 0))
			len--;
		return len;
	}

	public static int ezeStringLength(String s, char pad)
	{
		return ezeStringLength(s.toCharArray(), pad);
	}

	//------------------------------------------------------------------------------------------

	private static void concatenate(VGJChaItem target, int targetSub, Str source, Str separator,
		VGJDataItem result, int resultSub) throws VGJException
	{
		Str t = new Str(target, targetSub);
		int tLen = t.trimmedLength();
		int sLen = source.trimmedLength();
		byte[] value = new byte[tLen + (separator != null ? separator.bytes.length : 0) + sLen];
		int len = 0;

		System.arraycopy(t.bytes, 0, value, 0, tLen);
		len = tLen;
		// the separator stands only between two values
		if (separator != null && tLen > 0 && sLen > 0)
		{
			System.arraycopy(separator.bytes, 0, value, len, separator.bytes.length);
			len += separator.bytes.length;
		}
		System.arraycopy(source.bytes, 0, value, len, sLen);
		len += sLen;

		store(target, targetSub, value, len);
		result.assign(resultSub, len > target.getLengthInBytes() ? -1L : 0L);
	}

	private static void compare(VGJApp app, Str target, int targetIndex, int targetLength, Str source,
		int sourceIndex, int sourceLength, VGJDataItem result, int resultSub) throws VGJException
	{
		try
		{
			int tLen = checkSubstring(target, targetIndex, targetLength);
			int sLen = checkSubstring(source, sourceIndex, sourceLength);
			result.assign(resultSub, (long) compareBytes(target.bytes, targetIndex - 1, tLen, source.bytes,
				sourceIndex - 1, sLen, target.filler));
		}
		catch (StringError err)
		{
			error(app, "EZESCMPR", err, result, resultSub);
		}
	}

	private static void copy(VGJApp app, VGJChaItem target, int targetSub, int targetIndex, int targetLength,
		Str source, int sourceIndex, int sourceLength) throws VGJException
	{
		Str t = new Str(target, targetSub);
		try
		{
			int tLen = checkSubstring(t, targetIndex, targetLength);
			int sLen = checkSubstring(source, sourceIndex, sourceLength);
			for (int i = 0; i < tLen; i++)
				t.bytes[targetIndex - 1 + i] = (i < sLen) ? source.bytes[sourceIndex - 1 + i] : t.filler[i % t.filler.length];
			target.setElementFromBytes(targetSub, t.bytes, 0);
		}
		catch (StringError err)
		{
			error(app, "EZESCOPY", err, null, 0);
		}
	}

	private static void find(VGJApp app, Str source, VGJNumericItem index, int indexSub, int length, Str search,
		VGJDataItem result, int resultSub) throws VGJException
	{
		try
		{
			int start = index.intValue(indexSub);
			int len = checkSubstring(source, start, length);
			int sLen = search.trimmedLength();
			int end = start - 1 + len;
			for (int pos = start - 1; sLen > 0 && pos + sLen <= end; pos++)
			{
				if (compareBytes(source.bytes, pos, sLen, search.bytes, 0, sLen, source.filler) == 0)
				{
					index.assign(indexSub, (long) (pos + 1));
					result.assign(resultSub, 0L);
					return;
				}
			}
			result.assign(resultSub, -1L);
		}
		catch (StringError err)
		{
			error(app, "EZESFIND", err, result, resultSub);
		}
	}

	private static void set(VGJApp app, VGJChaItem target, int targetSub, int targetIndex, int targetLength,
		Str character) throws VGJException
	{
		Str t = new Str(target, targetSub);
		try
		{
			int tLen = checkSubstring(t, targetIndex, targetLength);
			int unit = t.filler.length;
			for (int i = 0; i < tLen; i++)
				t.bytes[targetIndex - 1 + i] = character.bytes[i % Math.min(unit, character.bytes.length)];
			target.setElementFromBytes(targetSub, t.bytes, 0);
		}
		catch (StringError err)
		{
			error(app, "EZESSET", err, null, 0);
		}
	}

	private static void token(VGJApp app, VGJChaItem target, int targetSub, Str source, VGJNumericItem index,
		int indexSub, VGJNumericItem count, int countSub, Str delimiters, VGJDataItem result, int resultSub)
		throws VGJException
	{
		try
		{
			int start = index.intValue(indexSub);
			checkSubstring(source, start, source.bytes.length - start + 1);
			int delimLen = delimiters.trimmedLength();
			int pos = start - 1;
			int end = source.bytes.length;

			while (pos < end && isDelimiter(source.bytes[pos], delimiters.bytes, delimLen))
				pos++;
			if (pos >= end)
			{
				index.assign(indexSub, (long) (end + 1));
				count.assign(countSub, 0L);
				result.assign(resultSub, 0L);
				return;
			}

			int tokenStart = pos;
			while (pos < end && !isDelimiter(source.bytes[pos], delimiters.bytes, delimLen))
				pos++;
			int tokenLen = pos - tokenStart;
			byte[] token = new byte[tokenLen];
			System.arraycopy(source.bytes, tokenStart, token, 0, tokenLen);

			store(target, targetSub, token, tokenLen);
			index.assign(indexSub, (long) (pos + 1));
			count.assign(countSub, (long) tokenLen);
			result.assign(resultSub, tokenLen > target.getLengthInBytes() ? -1L : 1L);
		}
		catch (StringError err)
		{
			error(app, "EZESTOKN", err, result, resultSub);
		}
	}

	private static boolean isDelimiter(byte b, byte[] delimiters, int delimLen)
	{
		for (int i = 0; i < delimLen; i++)
			if (delimiters[i] == b)
				return true;
		return false;
	}
}
