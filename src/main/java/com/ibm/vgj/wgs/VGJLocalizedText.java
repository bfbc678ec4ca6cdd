/*
 * Resolves the currency symbol, the decimal and grouping separators, four date masks and a
 * single-byte test for one NLS environment. Each getter first returns its cached field, then tries
 * a value from VGJProperties keyed by a property name or the NLS code, and only then derives a
 * value from the Java locale or from a table keyed by the environment ID. That ID is computed once
 * in the constructor. Date masks come from the locale's SimpleDateFormat pattern, which
 * parseDateFormatPattern rewrites into the D/M/Y mask syntax and VGJUtil checks before use.
 */
package com.ibm.vgj.wgs;

import java.text.DateFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**	
 * Supplies locale-dependent currency, number and date mask settings
 * for the current NLS environment.
 */
public class VGJLocalizedText
{
    static public final String COPYRIGHT = "(C) Copyright IBM Corp. 1999";
    static public final String VERSION = "4.0";

    private Locale locale;
	private String nlsCode;
	private int environmentID;
	private VGJProperties properties;
	
	/**
	 * Built on first need by either number-separator getter and then reused by both.
	 */
	private DecimalFormatSymbols decimalFormatSymbols = null;
	/**
	 * 0xFFFF marks a separator that is not yet resolved; the getters compare against it because a
	 * char cannot be null.
	 */
	private char decimalSymbol = 0xFFFF;
	private String currencySymbol = null;
	private char separatorSymbol = 0xFFFF;
	/**
	 * A null mask cache means the mask is looked up again on the next call.
	 */
	private String shortGregorianDateMask = null;
	private String longGregorianDateMask = null;
	private String shortJulianDateMask = null;
	private String longJulianDateMask = null;

	/**
	 * Integer codes used by the switches; getEnvironmentID maps the three-letter NLS code to one
	 * of them.
	 */
	private static final int CHS = 1; /* environment for Simple Chinese */
	private static final int CHT = 2; /* environment for Traditional Chinese */
	private static final int DES = 3; /* environment for German-Switzerland(Schweiz) */
	private static final int DEU = 4; /* environment for Germany(Deutschland) */
	private static final int ENU = 5; /* environment for United States */
	private static final int ESP = 6; /* environment for Spain */
	private static final int FRA = 7; /* environment for France */
	private static final int ITA = 8; /* environment for Italy */
	private static final int JPN = 9; /* environment for Japan */
	private static final int KOR = 10; /* environment for Korea */
	private static final int PTB = 11; /* environment for Brazil */

	/**
	 * Resolves the environment ID once; all later switches use that value rather than comparing
	 * the code again.
	 */
	public VGJLocalizedText(VGJNlsEnvironment nls, VGJProperties properties)
	{
		this.nlsCode = nls.getNlsCode();
		this.locale = nls.getLocale();
		this.properties = properties;
		this.environmentID = getEnvironmentID(this.nlsCode);
	}
	
	/**
	 * Lookup order is the cache, then the vgj.nls.currency property, then the per-environment
	 * table. Every path stores a non-null value, so the property is read at most once per object.
	 */
	public String getCurrencySymbol()
	{
		if(currencySymbol != null)
			return currencySymbol;
		
		currencySymbol = this.properties.get("vgj.nls.currency");
		if(currencySymbol != null)
			return currencySymbol;

		switch(this.environmentID)
		{
			case CHS:
			{
				/* CHINA */
				currencySymbol = "\uFFE5";
				break;
			}
			case CHT:
			{
				/* TAIWAN */
				currencySymbol = "NT$";
				break;
			}
			case DES:
			{
				/* SWITZERLAND */
				currencySymbol = "SFr.";
				break;
			}
			case DEU:
			{
				/* GERMANY */
				currencySymbol = "DM";
				break;
			}
			case ENU:
			{
				/* UNITED STATES */
				currencySymbol = "$";
				break;
			}
			case ESP:
			{
				/* SPAIN */
				currencySymbol = "Pts";
				break;
			}
			case FRA:
			{
				/* FRANCE */
				currencySymbol = "F";
				break;
			}
			case ITA:
			{
				/* ITALY */
				currencySymbol = "L.";
				break;
			}
			case JPN:
			{
				/* JAPAN */
				currencySymbol = "\u00A5";
				break;
			}
			case KOR:
			{
				/* KOREA */
				currencySymbol = "\u20A9";
				break;
			}
			case PTB:
			{
				/* BRAZIL */
				currencySymbol = "R$";
				break;
			}
			default:
			{
				currencySymbol = "$";
				break;
			}
		}

		return currencySymbol;
	}
	
	/**
	 * Lookup order is the cache, then the vgj.nls.number.decimal property, then the locale's
	 * DecimalFormatSymbols. Only the property's first character is used, and an empty value is
	 * ignored.
	 */
	public char getDecimalSymbol()
	{
		if(this.decimalSymbol != (char)0xFFFF)
			return this.decimalSymbol;

		String decimal = this.properties.get("vgj.nls.number.decimal");
		if(decimal != null && decimal.length() > 0)
		{
			this.decimalSymbol = decimal.charAt(0);
			return this.decimalSymbol;
		}

		if(decimalFormatSymbols == null)
			decimalFormatSymbols = new DecimalFormatSymbols(this.locale);

		this.decimalSymbol = decimalFormatSymbols.getDecimalSeparator();
		return this.decimalSymbol;
	}

	/**
	 * Unrecognised codes fall back to ENU, so they get the dollar sign and no double-byte ranges;
	 * a null code throws NullPointerException from equals.
	 */
	private int getEnvironmentID(String nlsCode)
	{
		/* convert environment code to integer code */
		if(nlsCode.equals("CHS"))
			return CHS;
		else if(nlsCode.equals("CHT"))
			return CHT;
		else if(nlsCode.equals("DES"))
			return DES;
		else if(nlsCode.equals("DEU"))
			return DEU;
		else if(nlsCode.equals("ENU"))
			return ENU;
		else if(nlsCode.equals("ESP"))
			return ESP;
		else if(nlsCode.equals("FRA"))
			return FRA;
		else if(nlsCode.equals("ITA"))
			return ITA;
		else if(nlsCode.equals("JPN"))
			return JPN;
		else if(nlsCode.equals("KOR"))
			return KOR;
		else if(nlsCode.equals("PTB"))
			return PTB;
		else
			return ENU;
	}
	
	/**
	 * Lookup order is the cache, then the property mask for this NLS code, then the locale's
	 * MEDIUM date pattern converted with four-digit years, and finally defaultMask.
	 */
	public String getLongGregorianDateMask(String defaultMask)
	{
		if(this.longGregorianDateMask != null)
			return this.longGregorianDateMask;

		String dateMask = this.properties.getLongGregorianDateMask(this.nlsCode);
		// A configured mask that fails the Gregorian check yields null and is not cached, so it is
		// re-read and re-checked on every call; the locale pattern is not tried in that case.
		if(dateMask != null)
		{
			if(VGJUtil.isGregorianDateMask(dateMask, false))
			{
				this.longGregorianDateMask = dateMask;
				return dateMask;
			}
			else
				return null;
		}

		DateFormat date = DateFormat.getDateInstance(DateFormat.MEDIUM, this.locale);
		SimpleDateFormat format = null;

		try
		{
			// Only SimpleDateFormat exposes toPattern; if the locale gives another DateFormat,
			// defaultMask is returned without being cached.
			format = (SimpleDateFormat)date;
		}
		catch(ClassCastException e)
		{
			/* catching any runtime ClassCastException */
			return defaultMask;
		}

		dateMask = parseDateFormatPattern(format.toPattern(), false);
		if(VGJUtil.isGregorianDateMask(dateMask, false))
		{
			this.longGregorianDateMask = dateMask;
			return this.longGregorianDateMask;
		}
		
		// Caching the default means the locale pattern is converted only once, even when it fails
		// the check.
		this.longGregorianDateMask = defaultMask;
		return defaultMask;
	}
	
	/**
	 * Follows the same steps as getLongGregorianDateMask but validates with isJulianDateMask, so
	 * the MEDIUM locale pattern must pass the Julian check to be used.
	 */
	public String getLongJulianDateMask(String defaultMask)
	{
		if(this.longJulianDateMask != null)
			return this.longJulianDateMask;

		String dateMask = this.properties.getLongJulianDateMask(this.nlsCode);
		if(dateMask != null)
		{
			if(VGJUtil.isJulianDateMask(dateMask, false))
			{
				this.longJulianDateMask = dateMask;
				return dateMask;
			}
			else
				return null;
		}

		DateFormat date = DateFormat.getDateInstance(DateFormat.MEDIUM, this.locale);
		SimpleDateFormat format = null;

		try
		{
			format = (SimpleDateFormat)date;
		}
		catch(ClassCastException e)
		{
			/* catching any runtime ClassCastException */
			return defaultMask;
		}

		dateMask = parseDateFormatPattern(format.toPattern(), false);
		if(VGJUtil.isJulianDateMask(dateMask, false))
		{
			this.longJulianDateMask = dateMask;
			return this.longJulianDateMask;
		}
		
		this.longJulianDateMask = defaultMask;
		return defaultMask;
	}
	
	/**
	 * Same lookup as getDecimalSymbol, using the vgj.nls.number.separator property and the
	 * locale's grouping separator.
	 */
	public char getSeparatorSymbol()
	{
		if(this.separatorSymbol != (char)0xFFFF)
			return this.separatorSymbol;

		String separator = this.properties.get("vgj.nls.number.separator");
		if(separator != null && separator.length() > 0)
		{
			this.separatorSymbol = separator.charAt(0);
			return this.separatorSymbol;
		}

		if(decimalFormatSymbols == null)
			decimalFormatSymbols = new DecimalFormatSymbols(this.locale);

		this.separatorSymbol = decimalFormatSymbols.getGroupingSeparator();
		return this.separatorSymbol;
	}

	/**
	 * Uses the SHORT locale style and passes true to both the converter and the validator, so
	 * years become YY.
	 */
	public String getShortGregorianDateMask(String defaultMask)
	{
		if(this.shortGregorianDateMask != null)
			return this.shortGregorianDateMask;

		String dateMask = this.properties.getShortGregorianDateMask(this.nlsCode);
		if(dateMask != null)
		{
			if(VGJUtil.isGregorianDateMask(dateMask, true))
			{
				this.shortGregorianDateMask = dateMask;
				return dateMask;
			}
			else
				return null;
		}

		DateFormat date = DateFormat.getDateInstance(DateFormat.SHORT, this.locale);
		SimpleDateFormat format = null;

		try
		{
			format = (SimpleDateFormat)date;
		}
		catch(ClassCastException e)
		{
			/* catching any runtime ClassCastException */
			return defaultMask;
		}

		dateMask = parseDateFormatPattern(format.toPattern(), true);
		if(VGJUtil.isGregorianDateMask(dateMask, true))
		{
			this.shortGregorianDateMask = dateMask;
			return this.shortGregorianDateMask;
		}
		
		this.shortGregorianDateMask = defaultMask;
		return defaultMask;
	}
	
	/**
	 * Julian counterpart of getShortGregorianDateMask, with the same SHORT style and two-digit
	 * years.
	 */
	public String getShortJulianDateMask(String defaultMask)
	{
		if(this.shortJulianDateMask != null)
			return this.shortJulianDateMask;

		String dateMask = this.properties.getShortJulianDateMask(this.nlsCode);
		if(dateMask != null)
		{
			if(VGJUtil.isJulianDateMask(dateMask, true))
			{
				this.shortJulianDateMask = dateMask;
				return dateMask;
			}
			else
				return null;
		}

		DateFormat date = DateFormat.getDateInstance(DateFormat.SHORT, this.locale);
		SimpleDateFormat format = null;

		try
		{
			format = (SimpleDateFormat)date;
		}
		catch(ClassCastException e)
		{
			/* catching any runtime ClassCastException */
			return defaultMask;
		}

		dateMask = parseDateFormatPattern(format.toPattern(), true);
		if(VGJUtil.isJulianDateMask(dateMask, true))
		{
			this.shortJulianDateMask = dateMask;
			return this.shortJulianDateMask;
		}
		
		this.shortJulianDateMask = defaultMask;
		return defaultMask;
	}
	
	/**
	 * Environments without a listed range treat every byte as single-byte.
	 */
	public boolean isASCIISBCSChar(byte input)
	{
		boolean asciiCharacter = true;
		/* bytes in the double-byte lead range of the environment are not single byte characters */
		switch(this.environmentID)
		{
			case KOR:
			{
				// Java bytes are signed, so every bound cast here is negative and bytes 0x00 to
				// 0x7F fail the upper test; for example 0x41 is 65, above -2, so it stays
				// single-byte.
				if(input >= (byte)0x8f &&
					input <= (byte)0xfe)
				{
					asciiCharacter = false;
				}
				break;
			}
			case JPN:
			{
				// Two ranges are excluded: 0x81 to 0x9F and 0xE0 to 0xFC. A byte such as 0xB0
				// (-80) passes neither inner test and counts as single-byte.
				if(input >= (byte)0x81 &&
					(input <= (byte)0x9f ||
					input >= (byte)0xe0) &&
					input <= (byte)0xfc)
				{
					asciiCharacter = false;
				}
				break;
			}
			// Both Chinese environments share the range 0x81 to 0xFE.
			case CHT:
			case CHS:
			{
				if(input >= (byte)0x81 && input <= (byte)0xfe)
				{
					asciiCharacter = false;
				}
				break;
			}
			default:
				asciiCharacter = true;
				break;
		}
		return asciiCharacter;
	}
	
	/**
	 * Each run of one field letter becomes a fixed-width token (d to DD, D to DDD, M to MM, y to
	 * YY or YYYY), and the single separator after it is copied. Any other character where a field
	 * is expected returns the pattern unchanged. For example, "dd.MM.yy" with shortFormat true
	 * gives "DD.MM.YY", while "d. MMM yyyy" comes back as is, because only '.' is taken as the
	 * separator and the space is then read as a field.
	 */
	private String parseDateFormatPattern(String pattern, boolean shortFormat)
	{
		char	patternByte;
		String	bidiPattern = "";
		int i = 0;
		char[] patternArray = pattern.toCharArray();
		
		while(i < patternArray.length)
		{
			patternByte = patternArray[i];
			switch(patternByte)
			{
				case 'D':
				{
					bidiPattern = bidiPattern + "DDD";
					break;
				}
				case 'M':
				{
					// Any run length of M, including MMM or MMMM, is reduced to MM.
					bidiPattern = bidiPattern + "MM";
					break;
				}
				case 'y':
				{
					if(shortFormat)
					{
						bidiPattern = bidiPattern + "YY";
					}
					else
					{
						bidiPattern = bidiPattern + "YYYY";
					}
					break;
				}
				case 'd':
				{
					bidiPattern = bidiPattern + "DD";
					break;
				}
				default:
					return pattern;
			}
			/* skip the field */
			while(i < patternArray.length && patternArray[i] == patternByte)
			{
				i++;
			}
			
			// After the field run, the next character is the separator: the end of the pattern, a
			// quoted literal or a bare character.
			if(i == patternArray.length)
			{
				/* reach the end of pattern */
				break;
			}
			else if(patternArray[i] == '\'')
			{
				/* test if there are three single quotes in the separator */
				if((i + 2 < patternArray.length) && (patternArray[i + 2] == '\''))
				{
					/* there are three following quotes, check if the delimiter required by VGJ */
					if(patternArray[i + 1] == '\'')
					{
						/* delimiter required by VGJ */
						/* check if there are the next four single quotes */
						if((i + 3 < patternArray.length) &&
							(patternArray[i + 3] == '\''))
						{
							/* there are four following quotes, the separator is "'" */
							bidiPattern = bidiPattern + "'";
							// Four quotes in a row produce one apostrophe separator, and all four
							// are consumed.
							i += 4;
						}
						else
						{
							/* there is no separator here */
							return pattern;
						}
					}
					else
					{
						/* the delimiter is not required by VGJ */
						bidiPattern = bidiPattern + patternArray[i + 1];
						// A quoted single character, such as the '-' in yyyy'-'MM, is copied
						// without its quotes, consuming all three characters.
						i += 3;
					}
				}
				else
				{
					/* there are no three following quotes, check if the delimiter is required by VGJ */
					if((i + 1 < patternArray.length) && (patternArray[i + 1] == '\''))
					{
						/* there are two following quotes, the delimiter is required by VGJ */
						/* the separator is "'" */
						bidiPattern = bidiPattern + "'";
						// Two quotes are SimpleDateFormat's escaped apostrophe and are copied as
						// one apostrophe.
						i += 2;
					}
					else
					{
						/* the delimiter is wrong, return the original pattern */
						return pattern;
					}
				}
			}
			else
			{
				/* no delimiter between fields, but continue to transform the pattern */
				bidiPattern = bidiPattern + patternArray[i];
				// A bare separator is copied; for example "M/d/yy" becomes "MM/DD/YY" in short
				// form.
				i++;
			}
		}
		return bidiPattern;
	}
}
