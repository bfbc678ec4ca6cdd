/*
 * Turns text written through print into fixed-column COBOL source lines and writes them to a file.
 * print collects text until a newline, splits the line into words and hands it to formatAndPrint.
 * That method sends the line to formatDeclarativeStatement when the first word is a number and the
 * previous line ended in a period; otherwise it uses formatNormalStatement. Lines longer than 72
 * columns are split by formatLongStatement, and appendAndPrint pads each line to column 73 and
 * adds a five-digit sequence field. Statement indentation comes from pushIndent/popIndent,
 * data-item nesting from levelStack, and the sequence field comes either from a static counter or
 * from the template on top of templateNameStack.
 */
package com.ibm.etools.egl.generation.cobol;

import com.ibm.etools.egl.compiler.utils.EGLMessage;
import com.ibm.etools.egl.compiler.utils.GeneratorException;
import com.ibm.vgj.cso.CSOBidiConverter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;
import java.util.StringTokenizer;

public class COBOLWriter
{
   private Context context;
   /**
    * Stays null when no bidi conversion table is configured, so convertBidi then returns its input
    * unchanged.
    */
   private String bidiCodePage;

   private static final String SPACE = " ";
   private static final String SPACES = 
     "                                                                                     ";

   /**
    * Static, so the counter is shared by every writer; it fills the sequence field only when line
    * info is off, and setLineNumber resets it.
    */
   private static int lineNumber;

   /**
    * Holds every string pushed with pushIndent, in push order; popIndent removes the popped
    * string's length from the front.
    */
   private StringBuffer indent = new StringBuffer("");
   /**
    * Raw text of the current line, collected by print until a newline arrives.
    */
   private StringBuffer buffer = new StringBuffer("");
   /**
    * The output line being built; print clears it after each logical line.
    */
   private StringBuffer formatBuffer = new StringBuffer("");
   /**
    * Starts at seven spaces so level-01 items begin in column 8; each deeper level widens it.
    */
   private StringBuffer declareIndent = new StringBuffer("       ");
   private StringBuffer lineNumberBuffer = new StringBuffer("");
   private ArrayList words = new ArrayList();
   /**
    * True when the last line ended with '.' or was a comment; only then is a numeric first word
    * read as a level number.
    */
   private boolean lastLineTerminated = true;
   private Stack indentStack = new Stack();
   /**
    * Level numbers of the open data items, with a 1 at the bottom pushed by the constructor.
    */
   private Stack levelStack = new Stack();

   private Writer writer;
   private boolean areaAIndent = false;
   /**
    * Set only around insertBlankLine(s), so that appendAndPrint writes whitespace-only lines.
    */
   private boolean validBlankLine = false;
   private boolean commentLine = false;
   /**
    * Maps each template name to the number pushTemplateName gave it; that number becomes the
    * sequence field when line info is on.
    */
   private HashMap templateNameTable;
   private int templateNumber;
   private boolean usingLineInfo;
  
   private Stack templateNameStack = new Stack();
   // Set while the statements of an EXEC SQL block are being formatted.
   boolean inSQL;
/**
 * COBOLWriter constructor comment.
 */
public COBOLWriter(String fileName, Context context) throws Exception
{
    levelStack.push(new Integer(1));

    FileOutputStream fos = new FileOutputStream(fileName);
    OutputStreamWriter osw = new OutputStreamWriter(fos);
	// If the platform default encoding is Cp1256, a second writer with Cp864 is opened on the same
	// stream.
	String encoding = osw.getEncoding();
	if (encoding.equalsIgnoreCase("Cp1256")) {
		osw =
			new OutputStreamWriter(
				fos,
				"Cp864");
	}
    this.writer = new PrintWriter(osw);

    templateNameTable = new HashMap();
	this.context = context;
	
	String bidiConversionTable = context.getOptions().getBidiConversionTable();
	if (bidiConversionTable != null)
	{
		bidiCodePage = CSOBidiConverter.getCodePage(bidiConversionTable, true);
		// A null code page means the table name was not recognised; the writer is closed and the
		// file deleted before error 8000 is raised, so no partial output is left.
		if (bidiCodePage == null) 
		{
			EGLMessage message = 
				EGLMessage.createEGLValidationErrorMessage("8000", null, new String[]{bidiConversionTable});
			writer.close();
			new File(fileName).delete();
			throw new GeneratorException(message);
		}
	}

}
/**
 * Allign the first clause of a DATA DIVISION element.
 */
private void allignFirstClause() throws Exception
{
    // Below 39 characters the buffer is padded to 39, so the clause starts in column 40; at 39 to
    // 43 it is padded to 45. Example: "       01  WS-A" (15 chars) gets 24 spaces.
    if (formatBuffer.length()<44)
    {
        if (formatBuffer.length()<39)
        {
        	formatBuffer.append((SPACES+SPACES).substring(0,39 - formatBuffer.length()));
        }
        else
        {
        	formatBuffer.append((SPACES+SPACES).substring(0,45 - formatBuffer.length()));
        }
    }
    else
    {
        // At 44 or more characters the current line is written, and the clause moves to a new line
        // indented 39 spaces.
        appendAndPrint(formatBuffer.toString());
        formatBuffer.delete(0,formatBuffer.length());
        formatBuffer.append((SPACES+SPACES).substring(0,39));
    }
}
/**
 *output the line to disk
 *@param String the line to print
 */
void appendAndPrint(String st) throws Exception
{
	// allow blank lines if explicitly allowed
    if (new StringTokenizer(st).countTokens() > 0 || validBlankLine) 
    {
        StringBuffer cobolLine = new StringBuffer(st);
        // Pads to column 73, then adds the five-digit field, giving 78 characters. Callers keep st
        // at 73 characters or fewer; a longer string gives substring a negative end and makes it
        // throw.
        cobolLine.append((SPACES+SPACES).substring(0,73-st.length()));
        cobolLine.append(createLineNumberString());
        writer.write(cobolLine.toString() + "\n");
    }
}
public String convertBidi(String stringLiteralValue)
	throws Exception
{
	if (bidiCodePage != null)
	{
		return CSOBidiConverter.toString(stringLiteralValue.getBytes(), bidiCodePage);
	}
	else
		return stringLiteralValue;
}
/** 
 * Close the writer created in the constructor. 
 */
 public void close() throws Exception
{
    writer.close();
}
private String createLineNumberString()
{
	int value = 0;

	lineNumberBuffer.delete(0,lineNumberBuffer.length());

	// With line info on, the value is the number of the template on top of the stack, or 99999
	// when the stack is empty; otherwise the static counter is used and then advanced.
	if (isUsingLineInfo())
	{
		if (!templateNameStack.isEmpty()) 
		{
			value = ((Integer) templateNameTable.get(templateNameStack.peek())).intValue();
		} 
		else
		{
			value = 99999;
		}
	}
	else
	{
		value = lineNumber;		
        if (lineNumber < 99999)
        	lineNumber++;  // stop counting at 99999
	}
    // Zero-pads to five digits, so 42 gets three zeros and becomes "00042", and 0 becomes "00000".
    for (int i = 10000; i > 1; i /= 10)
    	if(value < i)
        	lineNumberBuffer.append('0');
    lineNumberBuffer.append(value);

	return lineNumberBuffer.toString();
}
/**
 * This must be a full statement or part of a normal statement to get
 * broken up and formatted.
 */
private void formatAndPrint() throws Exception
{
    int level = 0;
    commentLine = false;
    String firstWord = (String) words.get(0);
    try                                      
    {
       // A first word that does not parse as an integer falls to the catch block and is formatted
       // as a normal statement.
       level = Integer.parseInt(firstWord); 
        if (lastLineTerminated) // declarative
            formatDeclarativeStatement(level);
        else                    // normal statement
            formatNormalStatement();
    }
    catch (NumberFormatException formatException)
    {
        formatNormalStatement();
    }
    
    // A line is unterminated when it does not end in '.' and is not a comment (column 7 '*'). For
    // example, after "COMPUTE X =" the next line "3 + Y." is treated as a continuation, not a
    // level-3 item.
    if (formatBuffer.charAt(formatBuffer.length()-1)!='.' && 
    	(formatBuffer.length() <= 6 || 
    	formatBuffer.charAt(6)!= '*'))
	{
		lastLineTerminated = false;
	}
    else
    {
    	lastLineTerminated = true;
    }
        appendAndPrint(formatBuffer.toString());
}
/*
 * Print out clauses in a IF, data name etc. statement.
 */
private int formatClause(int index) throws Exception
{
    String clause = (String)words.get(index);
    if(!clause.equals("."))
	{
    	formatBuffer.append(" ");
	}
    // Only these clause keywords go through moveClause for column alignment; all other words are
    // appended after one space. A period gets no space, so it sticks to the word before it.
    if(clause.equals("PIC") ||
        clause.equals("USAGE") ||
        clause.equals("OCCURS") ||
        clause.startsWith("VALUE", 0) ||
        clause.startsWith("INDEX", 0))
    {
        moveClause(index, clause);
    }
    else
	{
        formatBuffer.append(clause);
	}
    index++;
    return index;
}
/*
 * Break up and indent a declaration statement.
 */
private void formatDeclarativeStatement(int level) throws Exception
{
    int i=0;
    int tempLevel = ((Integer)levelStack.peek()).intValue();
    
    // Example: 01 then 05 then 10 gives indents of 7, 11 and 13. Going back to 05 pops 10, leaving
    // top 5, and removes 2 to give 11. The amount removed matches the amount added because both
    // use the level that sits below.
    if (level > tempLevel)
    {
        // Once 14 levels are stacked, deeper items are still pushed but share the same indent, so
        // pushes and pops stay balanced.
        if (levelStack.size() < 14)
        {
            if (tempLevel == 1)
            {
                declareIndent.append((SPACES+SPACES).substring(0,4));
            }
            else
            {
                declareIndent.append((SPACES+SPACES).substring(0,2));
            }
        }
        levelStack.push(new Integer(level));        
    } 
    else if (level < tempLevel)
    {        
        while (level<tempLevel)
        {
            levelStack.pop();
            tempLevel = ((Integer)levelStack.peek()).intValue();
            if (levelStack.size() < 14)
            {
                if (tempLevel == 1)
                {
                    declareIndent.delete(0,4);
                }
                else
                {
                    declareIndent.delete(0,2);
                }
            }
        }
    }
    formatBuffer.append(declareIndent.toString());
    formatBuffer.append((String) words.get(0));
    // Level 1 gets two spaces after its number, all others get one.
    if (level==1)
        formatBuffer.append(" ");
    formatBuffer.append(" ");
    formatBuffer.append((String) words.get(1));  
    for (i = 2; i < words.size();)
    {
        i = formatClause(i);
    }
    // Each pass prints one 72-column piece and returns the rest, so the loop ends when the
    // remainder fits.
    while (formatBuffer.length()>72)
    {
        formatBuffer.replace(0,formatBuffer.length(),formatLongStatement(formatBuffer));
    }
}
/**
 * Take a StringBuffer and format it so it 
 * fits into seven COBOL coding blocks
 */

private String formatLongStatement(StringBuffer formatBuffer) throws Exception
{
    boolean foundSpace = false;
    boolean breakWord = false;
    int firstChar = 0;
    int endChar = 0;
    int wordLength = 0;
    int i;
    String indentation;
    ArrayList quoteIndex = new ArrayList();
    int numberOfQuotes = 0;
    
	// Continuation lines use the current indent, or 11 spaces (column 12) when the indent is
	// shorter.
	if (indent.length() < 11)
		indentation = (SPACES+SPACES).substring(0,11);
	else
	{
        indentation = indent.toString();
	}
	   
        
    if (! commentLine)
    {
        // Checked for a space to break the line up on
        for (i = 72; i > indent.length() && ! foundSpace; i--)
        {
            if (formatBuffer.charAt(i) == ' ')
            {
                foundSpace = true;
                firstChar = i + 1;
            }
        }
        endChar = firstChar;
        foundSpace = false;
        // Measures that word, counting its trailing space. If it cannot fit even right after the
        // indent, the line is cut at column 72 instead of at a word boundary.
        for (i = firstChar; i < formatBuffer.length() && ! foundSpace; i++)
        {
            if (formatBuffer.charAt(i) == ' ')
            {
                foundSpace = true;
            }
        }
        wordLength = i - firstChar;
        if (indent.length() + wordLength> 72)
        {
            breakWord = true;
        }
        // Get the index for the quotations in the buffer

        for (i = 0; i<72; i++)
        {
            if (formatBuffer.charAt(i) == '\"')
            {
                quoteIndex.add(new Integer(i));
            }
        }
        for (i=0; i < quoteIndex.size() && ((Integer) quoteIndex.get(i)).intValue() < 72; i++)
        {
            numberOfQuotes++;
        }
        
//        Checked whether a string literal has been separated by the long statement.
        // If broke the line is in the middle of a string literal then break
        // it in the middle of a literal, with continuation.
        
        boolean inQuotation = false;
        if (numberOfQuotes>0)
        {
        	if (numberOfQuotes%2 != 0)
        		inQuotation = true;
        	else if (numberOfQuotes%2 == 0 && formatBuffer.charAt(71)=='\"' &&
        		formatBuffer.charAt(72)=='\"') 
				inQuotation = true;
        }
             
//        Checked whether the quote being moved is a closing quote.        
        if (inQuotation)
        {
            // A single closing quote in the last column is blanked out and carried to the next
            // line after 11 spaces. In every other case the literal continues with '-' in column 7
            // and an opening quote in column 12.
            if (formatBuffer.charAt(71)=='\"'&& formatBuffer.charAt(70) != '\"' 
			  && formatBuffer.charAt(72) != '\"')
            {
                formatBuffer.replace(71,72," ");
                appendAndPrint(formatBuffer.substring(0,72));
                formatBuffer.delete(0,72);
                formatBuffer.insert(0,"           \"");
            }
            else
            {

                appendAndPrint(formatBuffer.substring(0,72));
                formatBuffer.delete(0,72);
                formatBuffer.insert(0,"      -    \"");
            }
        }
         // The word does not fit after the indent, so split it with a continuation line.
        else if (breakWord)
        {	 
            appendAndPrint(formatBuffer.substring(0,72));
            formatBuffer.delete(0,72);
            formatBuffer.insert(0,"      -     ");
        }
		// Usual cases
        else
        {
            appendAndPrint(formatBuffer.substring(0, firstChar));
            formatBuffer.delete(0,firstChar);
            formatBuffer.insert(0,indentation);
        }
     }
    // Comment line
    else 
    {
        // Comment text is cut at 72 columns, and the rest becomes another comment line with '*' in
        // column 7.
        appendAndPrint(formatBuffer.substring(0,72));
        formatBuffer.delete(0,72);
        formatBuffer.insert(0, "      *");
    }
    return formatBuffer.toString();
}
/*
 * Break up and indent a normal (non-declaration) statement
 */
private void formatNormalStatement() throws Exception
{
    int i;
    String secondWord = null;
    
    String firstWord = (String) words.get(0);
    if (words.size()>1)
    {
    secondWord = (String) words.get(1);
    }
    
    // A "//" comment gets '*' in column 7, and the "//" is removed from the raw text.
    if (firstWord.startsWith("//"))
    {
        commentLine = true;
        formatBuffer.append("      *");
        int commentIndex = buffer.toString().indexOf("//");
        buffer.delete(commentIndex, commentIndex+2);
    }
    else if (areaAIndent)
    {
        formatBuffer.append((SPACES+SPACES).substring(0,7));
        areaAIndent=false;
    }
    else
    {
        formatBuffer.append(indent.toString());
    }
    
    formatBuffer.append(buffer.toString());
    
	// ":hostvariable" must remain togehther.
	
    if (firstWord.equals("EXEC") && "SQL".equals(secondWord))
    {   
    	inSQL = true;	
    } 
    else 
    {
        if (inSQL && firstWord.equals("END-EXEC"))
        {
	        inSQL = false;
        }
    }
    if (inSQL) 
    {
	    for (i = 0; i < formatBuffer.length(); i++) 
        {
	        // Each ':' begins a new line so a host variable is never split. The text before it is
	        // printed and wrapped if needed, and i is set to the colon's new position so the
	        // loop's increment moves past it.
	        if (formatBuffer.charAt(i) == ':') 
	        {                // print everything before the host variable
		        
	            String tempString = formatBuffer.substring(0,i);
	            while (tempString.length() > 72)
	            {
	            	tempString = formatLongStatement(new StringBuffer(tempString));
	            }
	            appendAndPrint(tempString);
	            formatBuffer.delete(0, i);
	            formatBuffer.insert(0, indent);
	            i = indent.length();
	        }            
	    }
    }
    
    int index = formatBuffer.length()-1;
    // Trims trailing spaces but always keeps the first character.
    while ((index > 0) && (formatBuffer.charAt(index)==' '))
    {
        index--;
    }
    if (index < formatBuffer.length()-1 )
    {
        formatBuffer.delete(index+1, formatBuffer.length());
    }
    
    while (formatBuffer.length()>72)
    {
        formatBuffer.replace(0,formatBuffer.length(),formatLongStatement(formatBuffer));
    }
}
public int getLineNumber()
{
	return lineNumber;
}
public Stack getTemplateNameStack()
{
	return templateNameStack;
}
public HashMap getTemplateNameTable()
{
	return templateNameTable;
}
public int getTemplateNumber()
{
	return templateNumber;
}
/**
 * Outputs a blank line.
 */
public void insertBlankLine() throws Exception
{
	validBlankLine = true;
	// print only emits a line on a newline, so any text already buffered is printed as its own
	// line first.
	print("\n");
	validBlankLine = false;
}
/**
 * Outputs the given number of blank lines.
 *@param int
 */
public void insertBlankLines(int number) throws Exception
{
	validBlankLine = true;
	for(int j=0;j<number;j++) print("\n");
	validBlankLine = false;
}
/*
 * Is this COBOL writer using line information
 */
public boolean isUsingLineInfo()
{
	return usingLineInfo;
}
/*
Method returns the length of the current clause. 
*/
private int lengthOfClause(int index)
{
    // Counts the clause word plus the words after it up to the next VALUE, USAGE, OCCURS or INDEX
    // word, with one space between each. Example: "PIC X(10) VALUE" at PIC gives 4 + 6 - 1 = 9.
    String word;
    
    int length = ((String)words.get(index)).length()+1;
    boolean subordinateClausePhraseWord = true;
    while (index<words.size()-1 && subordinateClausePhraseWord)
    {
        index++;
        word = (String)words.get(index);
        if (word.startsWith("VALUE")||
         word.equals("USAGE") ||
         word.equals("OCCURS") ||
         word.startsWith("INDEX"))
        {
            subordinateClausePhraseWord = false;
        }
        else
        {  
            length += word.length()+1;
        }
    }
    length--;
    return length;
}
/*
Figures out if a clause will fit on the current line and moves the clause 
if necessary. Formats the first clause.
*/
private void moveClause(int index, String clause) throws Exception
{
    int clauseLength = lengthOfClause(index);
    int currentBufferLength = formatBuffer.length();
    // Index 2 is the first clause after the level and the name, so it is aligned rather than
    // wrapped.
    if (index == 2) 
    {
        allignFirstClause();
    }
    else if (currentBufferLength+clauseLength>70)
    {
        appendAndPrint(formatBuffer.toString());
        formatBuffer.delete(0,formatBuffer.length());
        if (clauseLength < 31)
        {
            formatBuffer.append((SPACES+SPACES).substring(0,39));
        } 
        else
        {
            formatBuffer.append((SPACES+SPACES).substring(0,71 - java.lang.Math.min(clauseLength,60)));
        }
    }
    formatBuffer.append(clause);
}
/*
 * Pop the indent stack and remove indent from current indent string
 */
public void popIndent()
{
	// Empty strings are pushed too, so each popIndent matches one pushIndent.
	String popped = (String) indentStack.pop();
    if (popped.length()>0)
	{
    	indent.delete(0,popped.length());
	}
}
public void popTemplateName()
{
	if (!templateNameStack.isEmpty()) 
		templateNameStack.pop();
}
public void print(int integer) throws Exception
{
    print(Integer.toString(integer));
}
/**
 * Take java lines of text and reformat them into COBOL statements
 */
public void print(String inputString) throws Exception
{
    StringTokenizer tokens;
    if (inputString != null)
    {     
        int newlineIndex = inputString.indexOf('\n');
        if (newlineIndex != -1) 
        {
            buffer.append(inputString.substring(0, newlineIndex));
            words.clear();
            tokens = new StringTokenizer(buffer.toString());
            while (tokens.hasMoreTokens()) 
            {
                words.add(tokens.nextToken());
            }
            if (words.size() == 0) 
            {
            	// Print out a blank line provided validBlankLine is set.
            	if(validBlankLine) appendAndPrint("");
            }
            else 
            {
                formatAndPrint();
            }
            buffer.delete(0,buffer.length());
            formatBuffer.delete(0,formatBuffer.length());
            // Recursion handles the rest after each newline; text with no newline waits in buffer
            // for a later call.
            if (newlineIndex + 1 != inputString.length()) 
            {
                print(inputString.substring(newlineIndex + 1));
            }
        }
        else
            buffer.append(inputString);
    }
}
/**
 * output the line to disk (Without indent or arduous string chasing, for a comment)
 *@param String the line to print
 */  
public void println(String line) throws Exception
{
	String secondLinePart = null;
	String noSequenceNumbers = "      *";
	int indexOfSecondPart = 0;
	// Lines over 63 characters are split after the first '/'. Without a '/', indexOf gives -1, so
	// the first comment line is empty and the whole text goes on the second. These lines skip
	// padding and sequence numbers.
	if (line.length() > 63)
	{
		indexOfSecondPart = line.indexOf('/');
		secondLinePart = line.substring(indexOfSecondPart + 1);
	}
	if (secondLinePart != null)
	{
		writer.write(noSequenceNumbers + line.substring(0, indexOfSecondPart+1) + "\n");
		writer.write(noSequenceNumbers + "      " + secondLinePart + "\n");
	}
	else
		writer.write(noSequenceNumbers + line + "\n");
    	
}
public void pushIndent(String in)
{
	if (in.length()>0)
	{
    	indent.append(in);
	}
	indentStack.push(in);
}
public void pushTemplateName(String newTemplateName)
{
		if(!templateNameTable.containsKey(newTemplateName)) 
		{
			// The first push of a name takes the next number, starting at 1; later pushes of the
			// same name reuse it.
			templateNameTable.put(newTemplateName, new Integer(++templateNumber));
		}
		templateNameStack.push(newTemplateName);
}
public void setAreaAIndent(boolean newAreaAIndent)
{
	areaAIndent = newAreaAIndent;
}
public void setTemplateNameStack(Stack newTemplateNameStack)
{
	templateNameStack = newTemplateNameStack;
}
public void setTemplateNameTable(HashMap newTemplateNameTable)
{
	templateNameTable = newTemplateNameTable;
}
public void setTemplateNumber(int newTemplateNumber)
{
	templateNumber = newTemplateNumber;
}
public void setUsingLineInfo(boolean newUsingLineInfo)
{
	usingLineInfo = newUsingLineInfo;
}
public static void setLineNumber(int l)
{
	lineNumber = l;
}
}
