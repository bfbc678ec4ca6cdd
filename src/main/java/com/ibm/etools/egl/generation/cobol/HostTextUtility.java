package com.ibm.etools.egl.generation.cobol;

import java.util.LinkedList;

/**
 * Splits mixed SBCS/DBCS strings into host string literals.
 */
public class HostTextUtility
{
	/**
	 * Cuts DBCS text into pieces of at most maxDBCSLength characters. For example, 5 characters
	 * with a maximum of 2 give pieces of 2, 2 and 1. maxDBCSLength must be positive or the loop
	 * never advances.
	 */
	private void
	breakDBCS(
		LinkedList	strings,
		String		string,
		int			maxDBCSLength
	)
		throws Exception
	{
		for ( int i = 0; i < string.length(); i += maxDBCSLength )
		{
			String	substr;
			if ( i + maxDBCSLength < string.length() )
				substr = string.substring( i, i + maxDBCSLength );
			else
				substr = string.substring( i );
			strings.add( new CobolString( substr ) );
		}
	}

	/**
	 *	Break a single host string (may be a mixed DBCS/SBCS string) into n-number
	 *  of host string literals of at most maxLength bytes.
	 */
	public LinkedList
	breakHostString(
		String	sourceString,
		int	maxLength
	)
		throws Exception
	{
		LinkedList				stringList = new LinkedList();
		// Byte counts come from getBytes() with the platform default charset, which decides which
		// characters count as double byte. SBCS example: "ABCDEFG" with maxLength 3 gives "ABC",
		// "DEF", "G". An empty string gives an empty list.
		String					workingString = sourceString;
		int						breakLength = maxLength;
		
		//	While the string converted to bytes is longer than the break length,
		//	cut off a substring, taking care not to split an escaped quote pair.
		
		while( getHostStringSize( workingString ) > breakLength )
		{
			//	Might not be double byte at all.  Check.  If not, just take a substring.
			
			if ( workingString.getBytes().length != workingString.length() )
			{
				// For mixed text, the result is a character count whose host size, including shift
				// bytes, fits maxLength.
				breakLength = modifyBreakLength( workingString, breakLength );
			}
			
			//	If the break would fall after the first quote of an escaped quote
			//	pair, break one character earlier.
			
			if ( breakLength == findEscapedQuotePairs( workingString, breakLength ) )
			{
				breakLength--;
			}
				
			stringList.add( new CobolString( workingString.substring( 0, breakLength ) ) );
			workingString = workingString.substring( breakLength );
			breakLength = maxLength;
		}
		
		if ( workingString.length() > 0 )
		{
			stringList.add( new CobolString( workingString ) );
		}
		
		return stringList;
	}
	
	private int
	findEscapedQuotePairs(
		String	workingString,
		int		breakLength
	)
	{
		// Returns the index of the second quote of the last pair starting before breakLength, or 0
		// when there is none. Both quotes of a pair are consumed, so """ counts only its first
		// two.
		int		lastPairFound = 0;
		
		for ( int index = 0; index < breakLength; index++ )
		{
			if ( workingString.charAt( index ) == '\"' )
			{
				if ( index + 1 < workingString.length() )
				{
					if ( workingString.charAt( index + 1 ) == '\"' )
					{
						index++;
						lastPairFound = index;
					}
				}
			}
		}
	
		return lastPairFound;
	}
	
	
	/**
	 *	Given a host string, determine its length on the host, including
	 *  shift-out and shift-in bytes around DBCS text.
	 */
	public int
	getHostStringSize(
		String	hostString
	)
		throws Exception
	{
		// The SBCS result is the character count. Pure DBCS adds one shift-out and one shift-in
		// byte: 2 DBCS characters give 2*2+2 = 6. In mixed text, each DBCS run adds both shift
		// bytes: "A", 2 DBCS, "B" gives 1+1+4+1+1 = 8.
		int					length = 0;
		int					byteLength = hostString.getBytes().length;
		
		//	SBCS
		
		if ( byteLength == hostString.length() )
		{
			length = hostString.length();
		}
		
		//	DBCS
		
		else
		{
			//	Mixed
			
			if ( byteLength != 2 * hostString.length() )
			{
				boolean inDBCS = false;
				
				for ( int i = 0; i < hostString.length(); i++ )
				{
					String c = hostString.substring( i, i+1 );
					byte[] b = c.getBytes();
					
					if ( b.length == 1 )
					{
						if ( inDBCS )
						{
							length++;
							inDBCS = false;
						}
						
						length++;
					}
					else
					{
						if ( !inDBCS )
						{
							//	Shift out
							
							length++;
							inDBCS = true;
						}
						
						//	Two DBCS bytes
						
						length++;
						length++;
					}
				}
				
				//	May be left in a DBCS state.  If we are, append shift-in and
				//	put back to SBCS state.
				
				if ( inDBCS )
				{
					//	Shift in
					
					length++;
					inDBCS = false;
				}
			}
			else
			{
				length = 2 * hostString.length() + 2;
			}
		}
		return length;
	}
	
	private int
	modifyBreakLength(
		String	workingString,
		int		breakLength
	)
		throws Exception
	{
		// Each SBCS character adds 1. A DBCS character after SBCS adds 4 (two bytes plus shift-out
		// and shift-in), and one inside a DBCS run adds 2. Example: "A", DBCS X, DBCS Y, "B" with
		// breakLength 6 totals 1, 5, then 7. 7 exceeds 6, so 2 is returned: "A" plus X takes 5
		// bytes.
		int					unicodeIndex = 0;
		int					targetIndex = 0;
		int					additionalBytes = 0;
		boolean				inDBCS = false;
		boolean				lastInDBCS = false;
			
		//	For mixed we must recalculate the breakLength.
		
		//    Notes: 	s = shift-in  (0x0f)
		//			S = shift-out (0x0e)
		//			<> = DBCS field of 2 bytes
		
		//	table x(5) = "<0><0>s"
		//	table x(5) = "s<0><0>"
						
		for ( targetIndex = 0; targetIndex < breakLength; )
		{
			additionalBytes = 0;
			
			//	This little code snippet is for when the end of the string is reached.
			
			byte  oneByte[];
			
			if ( workingString.length() > unicodeIndex+1 )
			{
				oneByte = workingString.substring( unicodeIndex, unicodeIndex+1 ).getBytes();
			}
			else
			{
				oneByte = workingString.substring( unicodeIndex ).getBytes();
			}
			
			if ( oneByte.length != 1 )
			{
				inDBCS = true;
				
				//	This is an allowable case because reaching the end of the string can
				//	get these three bytes counted when they're really not there.
				
				additionalBytes+=3;
				
				//	If we were already in a DBCS state, back up
				//	the last shift-in that we added previously.
				
				if ( lastInDBCS )
				{
					//	We were in a DBCS state, back off the last shift-in.
					additionalBytes-=2;
				}
			}
			else
			{
				//	Going from DBCS to SBCS, we should have a shift-in, but we'll pick it
				//	up later when we really hit a SBCS character.
				
				inDBCS = false;
			}						
							
			unicodeIndex++;
			targetIndex++;
			
			//	Increase the target index location by number of extra bytes
			//	Effectively, append the shift-in and shift-out bytes.
			
			targetIndex += additionalBytes;
			lastInDBCS = inDBCS;
		}
		
		//	Have we gone over the limit?
		//	Must go back one because string index starts at zero.
		
		if ( targetIndex > breakLength )
		{
			//	Downshift the index in the string.
			
			unicodeIndex--;
			
			//	Downshift the index in the special target string
			//		(break index) by the number of extra bytes and the original
			//		loop increment.
			
			targetIndex = targetIndex - additionalBytes - 1;
		}
		return unicodeIndex;
	}
	
	/**
	 *	Split a string into SBCS and DBCS host string literals, breaking DBCS
	 *  text into pieces of at most maxDBCSLength characters.
	 */
	public LinkedList
	parseHostString(
		String	string,
		int		maxDBCSLength
	)
		throws Exception
	{
		LinkedList		strings = new LinkedList();
		// An empty string counts as SBCS and yields one empty literal. Text counts as pure DBCS
		// only when its byte count is exactly twice its character count.
		int				targetLength = string.getBytes().length;
		
		//	SBCS
		
		if ( targetLength == string.length() )
		{
			strings.add( new CobolString( string ) );
		}
		
		//	DBCS
		
		else
		{
			//	Mixed
			
			if ( targetLength != 2 * string.length() )
			{
				// Each switch of mode empties the other buffer, so at the end at most one buffer
				// still holds text. Example: "AB", 3 DBCS characters and "C" with a maximum of 2
				// give "AB", 2 DBCS, 1 DBCS and "C".
				boolean 		inDBCS = false;
				StringBuffer	DBCSBuffer = new StringBuffer();
				StringBuffer	SBCSBuffer = new StringBuffer();
				int				startChar = 0;
				
				for ( int i = 0; i < string.length(); i++ )
				{
					String c = string.substring( i, i+1 );
					byte[] b = c.getBytes();
					
					if ( b.length != 1 )
					{
						if ( !inDBCS )
						{
							if ( SBCSBuffer.length() > 0 )
							{
								//	Terminate SBCS string
								
								strings.add( new CobolString( SBCSBuffer.toString() ) );
							}
							
							startChar = i;
							SBCSBuffer.delete(0, SBCSBuffer.length());
							inDBCS = true;
						}
						
						DBCSBuffer.append( string.substring( i, i+1 ) );
					}
					else
					{
						if ( inDBCS )
						{
							breakDBCS( strings, DBCSBuffer.toString(), maxDBCSLength );
							
							startChar = i;
							DBCSBuffer.delete(0, DBCSBuffer.length());
							inDBCS = false;
						}
						
						SBCSBuffer.append( string.substring( i, i+1 ) );
					}
				}
				
				//	Check for the leftover stuff
				
				if ( SBCSBuffer.length() > 0 )
				{
					strings.add( new CobolString( SBCSBuffer.toString() ) );
					return strings;
				}
				
				if ( DBCSBuffer.length() > 0 )
				{
					breakDBCS( strings, DBCSBuffer.toString(), maxDBCSLength );
					return strings;
				}
			}
			else				
			{
				breakDBCS( strings, string, maxDBCSLength );
			}
		}
		
		return strings;
	}
}
