package com.ibm.vgj.wgs;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.MissingResourceException;

/**
 * Static helpers of the runtime: message texts, dates and times, comparisons of character data,
 * date masks, number conversion and the output of child processes.
 */
public final class VGJUtil
{
	/**
	 * The class loader through which the runtime loads the classes it names at run time.
	 */
	public static ClassLoader classLoader = VGJUtil.class.getClassLoader();

	private VGJUtil()
	{
	}

	/**
	 * Copies a stream, such as a child process's output, to out on a thread of its own until it
	 * ends, then closes it; the child so never stalls on a full pipe.
	 */
	public static void copyInBackground(final InputStream in, final OutputStream out)
	{
		new Thread()
		{
			public void run()
			{
				try
				{
					in.transferTo(out);
				}
				catch (IOException e)
				{
				}
				finally
				{
					try { in.close(); } catch (IOException e) {}
				}
			}
		}.start();
	}

	/**
	 * Returns the text of a runtime message, prefixed by its id, in the language of the run unit.
	 * An id the message bundle lacks gives VGJ0002E naming it; if that text is missing too, a
	 * fixed English text is returned.
	 */
	public static String buildMessage(VGJRunUnit ru, String msgID, Object[] subs)
	{
		if (subs == null)
			subs = new Object[0];

		try
		{
			return msgID + " " + ru.getRTMessage(msgID, subs);
		}
		catch (MissingResourceException mre)
		{
			try
			{
				Object[] notFoundSubs = {msgID, VGJMessage.MESSAGE_BUNDLE_NAME};
				return VGJMessage.VGJ_MESSAGE_NOT_FOUND_ERR + " "
					+ ru.getRTMessage(VGJMessage.VGJ_MESSAGE_NOT_FOUND_ERR, notFoundSubs);
			}
			catch (MissingResourceException mre2)
			{
				return VGJMessage.getMissingKeyFatalErr(msgID, VGJMessage.MESSAGE_BUNDLE_NAME);
			}
		}
	}

	/**
	 * The native (default code page) byte of a single byte character.
	 */
	public static byte charToNativeByte(char c)
	{
		return String.valueOf(c).getBytes()[0];
	}

	/**
	 * Compares two byte arrays byte by byte as unsigned values; the shorter array is lower when
	 * it is a prefix of the longer one.
	 */
	public static int compareByteArrays(byte[] a, byte[] b)
	{
		int len = Math.min(a.length, b.length);
		for (int i = 0; i < len; i++)
		{
			int diff = (a[i] & 0xFF) - (b[i] & 0xFF);
			if (diff != 0)
				return diff;
		}
		return a.length - b.length;
	}

	/**
	 * Compares two byte arrays as unsigned values; the shorter one is padded with pad.
	 */
	public static int compareByteArrays(byte[] a, byte[] b, byte pad)
	{
		int len = Math.max(a.length, b.length);
		for (int i = 0; i < len; i++)
		{
			int x = (i < a.length ? a[i] : pad) & 0xFF;
			int y = (i < b.length ? b[i] : pad) & 0xFF;
			if (x != y)
				return x - y;
		}
		return 0;
	}

	/**
	 * Compares two char arrays char by char; the shorter array is lower when it is a prefix of
	 * the longer one.
	 */
	public static int compareCharArrays(char[] a, char[] b)
	{
		int len = Math.min(a.length, b.length);
		for (int i = 0; i < len; i++)
		{
			if (a[i] != b[i])
				return a[i] - b[i];
		}
		return a.length - b.length;
	}

	/**
	 * Compares two char arrays; the shorter one is padded with pad.
	 */
	public static int compareCharArrays(char[] a, char[] b, char pad)
	{
		int len = Math.max(a.length, b.length);
		for (int i = 0; i < len; i++)
		{
			char x = (i < a.length ? a[i] : pad);
			char y = (i < b.length ? b[i] : pad);
			if (x != y)
				return x - y;
		}
		return 0;
	}

	/**
	 * Compares a literal with an occurrence of an item (the literal is the left operand); the
	 * operator is decided by the caller from the sign of the result.
	 */
	public static int compare(String value, VGJDataItem item, int index, int operator)
		throws VGJException
	{
		if (item instanceof VGJNumericItem)
			return -((VGJNumericItem) item).compareTo(index, toVGJBigNumber(value.trim()));

		return -((VGJChaItem) item).compareTo(index, value);
	}

	public static GregorianCalendar getCalendar()
	{
		return new GregorianCalendar();
	}

	/**
	 * The current date in the default format of the default locale.
	 */
	public static String getCurrentDate()
	{
		return DateFormat.getDateInstance().format(new Date());
	}

	/**
	 * The current time as HH:mm:ss.
	 */
	public static String getCurrentTime()
	{
		return new SimpleDateFormat("HH:mm:ss").format(new Date());
	}

	/**
	 * A Gregorian mask holds the year (YYYY, or YY for a short mask), the month (MM) and the day
	 * (DD) once each, in any order, with one separator character between them.
	 */
	public static boolean isGregorianDateMask(String mask, boolean shortFormat)
	{
		String[] fields = {shortFormat ? "YY" : "YYYY", "MM", "DD"};
		return isDateMask(mask, fields);
	}

	/**
	 * A Julian mask holds the year (YYYY, or YY for a short mask) and the day of the year (DDD),
	 * in either order, with one separator character between them.
	 */
	public static boolean isJulianDateMask(String mask, boolean shortFormat)
	{
		String[] fields = {shortFormat ? "YY" : "YYYY", "DDD"};
		return isDateMask(mask, fields);
	}

	private static boolean isDateMask(String mask, String[] fields)
	{
		if (mask == null)
			return false;

		boolean[] used = new boolean[fields.length];
		int pos = 0;
		for (int n = 0; n < fields.length; n++)
		{
			int found = -1;
			for (int f = 0; f < fields.length && found < 0; f++)
			{
				int end = pos + fields[f].length();
				if (!used[f] && mask.startsWith(fields[f], pos)
					&& (end == mask.length() || mask.charAt(end) != fields[f].charAt(0)))
					found = f;
			}
			if (found < 0)
				return false;
			used[found] = true;
			pos += fields[found].length();

			if (n < fields.length - 1)
			{
				// one separator, which is not itself part of a field
				if (pos >= mask.length() || Character.isLetterOrDigit(mask.charAt(pos)))
					return false;
				pos++;
			}
		}
		return pos == mask.length();
	}

	public static boolean isSBCSDigit(char c)
	{
		return c >= '0' && c <= '9';
	}

	/**
	 * "com.acme.PGM" gives "PGM".
	 */
	public static String removePackageName(String className)
	{
		return className.substring(className.lastIndexOf('.') + 1);
	}

	/**
	 * Converts a numeric literal ("123", "-1.5", ".7") to a VGJBigNumber.
	 */
	public static VGJBigNumber toVGJBigNumber(String num)
	{
		try
		{
			return new VGJBigNumber(num);
		}
		catch (VGJBigNumberException bne)
		{
			throw new NumberFormatException(bne.getMessage());
		}
	}

	public static VGJBigNumber toVGJBigNumber(long num)
	{
		return new VGJBigNumber(num);
	}
}
