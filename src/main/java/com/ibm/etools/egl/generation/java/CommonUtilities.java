package com.ibm.etools.egl.generation.java;

import com.ibm.etools.egl.compiler.CompilerOptions;
import com.ibm.etools.egl.compiler.ast.statements.ArithmeticExpression;
import com.ibm.etools.egl.compiler.ast.statements.BinaryArithmeticExpression;
import com.ibm.etools.egl.compiler.ast.statements.CallStatement;
import com.ibm.etools.egl.compiler.ast.statements.DataRef;
import com.ibm.etools.egl.compiler.ast.statements.DataRefOrLiteral;
import com.ibm.etools.egl.compiler.ast.statements.FunctionStatement;
import com.ibm.etools.egl.compiler.ast.statements.Literal;
import com.ibm.etools.egl.compiler.ast.statements.ParenthesizedArithmeticExpression;
import com.ibm.etools.egl.compiler.ast.statements.Statement;
import com.ibm.etools.egl.compiler.lookup.EzeClosBinding;
import com.ibm.etools.egl.compiler.lookup.EzeFloBinding;
import com.ibm.etools.egl.compiler.lookup.EzeRtnBinding;
import com.ibm.etools.egl.compiler.parts.Function;
import com.ibm.etools.egl.compiler.utils.DataItemUtility;
import com.ibm.etools.egl.generation.java.analyzers.Aliaser;
import com.ibm.etools.egl.generation.java.wrappers.JavaWrapperUtility;
import com.ibm.etools.egl.generation.messages.EGLGenerationMessages;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;

public class CommonUtilities implements JavaConstants{
/**
 * Add any escape characters necessary to have the given
 * string be able to be compiled by javac.
 * @param String str   The String to add escapes to.
 * @return String The given String with escapes added where
 * needed.
 */
public static String addStringEscapes(String str) {
	StringBuffer buf = new StringBuffer(str);

	for (int i = 0; i < buf.length(); i++) {
		char c = buf.charAt(i);
		if (c > 127) {
			String hexValue = Integer.toHexString(c);
			if (c < 256) {
				hexValue = "00" + hexValue;
			} else if (c < 4096) {
				hexValue = "0" + hexValue;
			}
			buf.setCharAt(i, '\\');
			buf.insert(i+1, "u" + hexValue);
			// Skips the 'u' and the four hex digits just written.
			i += 5;
		} else if (c == '"' || c == '\\') {
			buf.insert(i, '\\');
			// Skips the original character so its new escape is not escaped again.
			i++;
		}
	}
	return buf.toString();
}
/**
 * Close the given TabbedWriter and, when generating to a project, write
 * its contents into the workspace.
 * @throws Exception
 */
public static void closeTabbedWriter(TabbedWriter tw, CompilerOptions options)
	throws Exception {
	tw.close();

	if (generateInProject(options)) {
		// This cast holds only because createTabbedWriter wraps a JavaGenStringWriter in project
		// mode. Both calls must see the same generateInProject result.
		JavaGenStringWriter writer = (JavaGenStringWriter) tw.getWriter();
		String contents = writer.toString();
		InputStream fileStream =
			new ByteArrayInputStream(contents.getBytes());
		String fileName = writer.getFileName();

		// write the file into the output directories
		EclipseUtilities.writeFileInWorkspace(fileStream, fileName, options);
		fileStream.close();
	}
}
/**
 * Create a TabbedWriter, either a JavaGenStringWriter wrapped inside the
 * TabbedWriter, or a TabbedWriter on top of a File.
 */
public static TabbedWriter createTabbedWriter(
	String fileName,
	CompilerOptions options)
	throws Exception {

	// If we're generating to a project
	if (generateInProject(options))
		return new TabbedWriter(new JavaGenStringWriter(fileName));
	else {
		// In output-directory mode the file name is resolved relative to the gen directory.
		File outputFile = new File(options.getGenDirectory(), fileName);
		return new TabbedWriter(outputFile.getPath());
	}
}
	/**
	 * Write the contents of the given writer encoded as UTF-8, either to the
	 * output directory or into the workspace.
	 * @throws Exception
	 */
	public static void closeUtf8Writer(JavaGenStringWriter sw, CompilerOptions options) throws Exception {

		String contents = sw.toString();
		// The contents are encoded as UTF-8 regardless of the platform charset.
		InputStream inStream = new ByteArrayInputStream(contents.getBytes("UTF-8"));
		String fileName = sw.getFileName();
		
		if (!generateInProject(options)) {
			File outputFile = new File(options.getGenDirectory(), fileName);
			int bufferSize = 1024;
			BufferedOutputStream outStream = new BufferedOutputStream(new FileOutputStream(outputFile), bufferSize);

			byte[] buffer = new byte[bufferSize];
			// Copies in 1024-byte chunks until read returns -1.
			int bytesRead = inStream.read(buffer);
			while (bytesRead != -1) {
				outStream.write(buffer, 0, bytesRead);
				bytesRead = inStream.read(buffer);
			}
			outStream.close();
		} else
			EclipseUtilities.writeFileInWorkspace(inStream, fileName, options);
		
		inStream.close();
	}
	/**
	 * Returns the  number of decimals in the given EGL Literal number.
	 * @param literal  the literal.
	 * @return int  The number of decimals in the given literal.
	 */
	public static int decimalsInLiteral(Literal literal) {
		if (literal != null) {
			// Counts the characters after the last period, so "12.345" gives 3. "1." gives 0, and
			// no period gives 0.
			for (int i = literal.getValue().length() - 1; i >= 0; i--) {
				if (literal.getValue().charAt(i) == '.')
					return literal.getValue().length() - i - 1;
			}
			return 0;
		} else {
			return 0;
		}
	}
	/**
	 * Utility method used to determine if we are generating within a Eclipse
	 * workspace.
	 */
	public static boolean workspaceExists() {
		if (ResourcesPlugin.getWorkspace() != null
			&& ResourcesPlugin.getWorkspace().getRoot() != null)
			return true;
		else
			return false;
	}
	/**
	 * Utility method used to determine whether we should generated to
	 * an output stream, or to a project within a workspace.
	 */
	public static boolean generateInProject(CompilerOptions options) {
		// Project mode needs both a gen project name and an available workspace; otherwise output
		// goes to the gen directory.
		if (options.getGenProject() != null && workspaceExists())
			return true;
		else
			return false;
	}
	/**
	 * Gets a File that references the specified file, with or without a project
	 * context.  Within a project, returns null if the file does not exist.
	 */
	public static File getFileIfExists(String fileName, CompilerOptions options)
		throws Exception {

		// If we're generating to a project,
		if (generateInProject(options)) {

			// if the workspace exists,
			if (workspaceExists()) {

				// reference the file via the workspace root
				IWorkspaceRoot root =
					ResourcesPlugin.getWorkspace().getRoot();

				IProject project =
					root.getProject(options.getGenProject());
				// A null or empty source folder name means the file sits at the project root.
				String folderName = EclipseUtilities.getJavaSourceFolderName(project, false);

				IFolder folder = null;
				IFile iFile = null;
				if (folderName != null && folderName.length() > 0) {
					folder = project.getFolder(folderName);

					// if the folder doesn't exist, the file doesn't exist
					if (folder.exists())
						iFile = folder.getFile(fileName);
					else
						return null;
				} else
					iFile = project.getFile(fileName);

				// if the file does not exist, return null
				if (!iFile.exists())
					return null;

				// otherwise, return the File
				return iFile.getLocation().toFile();
			} else
				return null;
		}

		// if we're generating to the output directory
		else {

			// Unlike project mode, this returns the File whether or not it exists.
			File file =  new File(options.getGenDirectory(), fileName);
			// return the File
			return file;
		}
	}
	
	/**
	 * Utility method used to determine whether debug is requested and the
	 * target system is WIN.
	 */
	public static boolean generateForDebug(CompilerOptions options){
		// The system name is compared case-insensitively to "WIN".
		return options.getDebug() && options.getSystem().equalsIgnoreCase("WIN");
	}
	/**
	 * Returns true if the given item type is any primitive type.
	 */
	public static boolean isAnyType(int itemType) {
		return DataItemUtility.isAnyPrimitiveType(itemType);
	}
	/**
	 * Determines whether the given Statement is a function statement that calls
	 * one of the EZERTN, EZECLOS or EZEFLO control functions.
	 */
	public static boolean isEzeControlStmt(Statement stmt) {
		if (stmt instanceof FunctionStatement) {
			Function funcBinding = ((FunctionStatement) stmt).getCall().getBinding();
			return funcBinding instanceof EzeRtnBinding
				|| funcBinding instanceof EzeClosBinding
				|| funcBinding instanceof EzeFloBinding;
		}
		return false;
	}
	
	/**
	 *	Determines whether the given CallStatement is an MQ 'program'.
	 */
		public static boolean isMQProgram(CallStatement statement) {
			// The name is trimmed and compared case-insensitively against a fixed list of names.
			String program = statement.getProgramName().trim();
			if (!program.equalsIgnoreCase("ELAQBGIN")
				&& !program.equalsIgnoreCase("ELAQCLOS")
				&& !program.equalsIgnoreCase("ELAQCONN")
				&& !program.equalsIgnoreCase("ELAQCONX")				
				&& !program.equalsIgnoreCase("ELAQDISC")
				&& !program.equalsIgnoreCase("ELAQGET")
				&& !program.equalsIgnoreCase("ELAQINQ")
				&& !program.equalsIgnoreCase("ELAQOPEN")
				&& !program.equalsIgnoreCase("ELAQPUT")
				&& !program.equalsIgnoreCase("ELAQPUT1")
				&& !program.equalsIgnoreCase("ELAQSET")
				&& !program.equalsIgnoreCase("ELAQBBAK")
				&& !program.equalsIgnoreCase("ELAQBCMT"))
				return false;
			else
				return true;
		}
		
	/**
	 * Utility method to return the type of an expression. The expression is taken apart according to the generation
	 * rules for mathematical expressions.
	 * The type returned is 3 (binary) or 4 (floating point).
	 * If the expression is not legal, -1 is returned.
	 */
	public static int mathExpressionType(ArithmeticExpression expr) {
		// As the casts show, 200 is handled as a data reference or literal, 201 as a binary
		// expression, and 202 as a parenthesized one. Anything else yields -1.
		switch (expr.getExpressionType()) {
			case 200 :

				// if it's float (4) or bin (3) then simply return it.
				int type = ((DataRefOrLiteral) expr).getType();
				if (type == 3 || type == 4)
					return type;

				// otherwise the type depends on whether the data item
				// has decimals.
				if (((DataRef) expr).getBinding().getDecimals() == 0)
					return 3; // no decimals means bin
				else
					return 4; // anything with decimals is floating point

				// -----------------------------------------------------------------
			case 201 :

				// a division is always floating point; otherwise float
				// wins over the type of the right side.
				BinaryArithmeticExpression binExpr =
					(BinaryArithmeticExpression) expr;
					
				// Division decides the result without examining either side. The right side is
				// examined only when the left side is not floating point.
				if (binExpr.isDivision())
					return 4;
					
				int leftType = mathExpressionType(binExpr.getLeftSide());
				if (leftType == 4)
					return 4;
				
				int rightType = mathExpressionType(binExpr.getRightSide());
				return rightType;

				// -----------------------------------------------------------------
			case 202 :
				// check for the enclosed expressions
				return mathExpressionType(
					((ParenthesizedArithmeticExpression) expr)
						.getExpression());
			default :
				break;
		}
		return -1;
	}

	/**
	 * Placeholder for code that needs to be tested.
	 */
	public static void needsTesting() {
	}
	
	/**
	 * Placeholder for code that needs more work; prints the given comment.
	 */
	public static void needsWork(String comment) {
		System.out.println(comment);	
	}
	
	/**
	 * Results of 10 or more characters, counting any sign, get an 'L' suffix. For example,
	 * "0012345678901" gives "12345678901L", and "-123456789" gives "-123456789L".
	 */
	public static String processInteger(String intStr) {
		intStr = trimLeadingZerosWithSign(intStr);

		if (intStr.length() < 10)
			return intStr;		
		else
			return intStr + 'L';				
	}
	/**
	 * Change a String to replace the LF character with a HTML break
	 * command.
	 * @param String str   The String to replace LF characters in.
	 * @return String The given String with the LF character replaced by 
	 * a HTML break command.
	 */
	public static String replaceWithValidHTMLCharacters(String str) {
		StringBuffer stringBuf = new StringBuffer(str);
		for (int i = 0; i < stringBuf.length(); i++) {
			// Each LF becomes "<br>". The inserted characters are never '\n', so the scan can
			// continue over them; CR characters are left unchanged.
			if (stringBuf.charAt(i) == '\n') {
				stringBuf.setCharAt(i, '<');
				stringBuf.insert(i + 1, "br>");
			}
		}
		return stringBuf.toString();
	}
	
	public static void updateGenerationListenerStatus(
		String key,
		Object[] inserts,
		CompilerOptions options) {
		// The message is built even when no listener is registered.
		String message = EGLGenerationMessages.getMessage(key, inserts);
		if (options.getGenerationListener() != null)
			options.getGenerationListener().status(message);
	}
	
	public static void updateGenerationListenerStatus(
		String key,
		CompilerOptions options) {
		updateGenerationListenerStatus(key, null, options);
	}

	/**
	 * Trim zeros from the leading position, except for a lone zero.
	 */
	public static String trimLeadingZeros(String s) {
		
		// get a character array reference of the string
		char[] c = s.toCharArray();
		int length = c.length;

		// move to the first non-zero
		// never trim the last zero
		int start = 0;
		// The scan stops one short of the end, so "000" gives "0" and "007" gives "7". An empty
		// string is returned as is.
		for (start = 0; start < length - 1; start++ )			
		    if (c[start] != '0')
		        break;			    			

		// return the string's mirror if there are any leadings zeros
		return (start > 0) ? s.substring (start, length) : s;
	}

	/**
		 * Trim leading zeros for a potentially signed input string value
		 * Do not trim to empty
	 */
	public static String trimLeadingZerosWithSign(String s) {
		
		// handle the special zero cases quickly
		if (s.equals("0") )
			return s;
		
		// return if there is no sign
		if (s.charAt(0) != '+' && s.charAt(0) != '-') 
			return trimLeadingZeros(s);

		// start processing at position 1
		return s.charAt(0) + trimLeadingZeros(s.substring(1, s.length()));		
	} 
	/**
	 * Trim the end of a string of all spaces and line feeds. There is no reason
	 * to trim the leading spaces. If the given string is null, then null is returned.
	 * @param String str   The String to trim spaces and LF's from.
	 * @return String The given String with the trailing spaces and LF's removed.
	 */
	public static String trimTrailingBlanksAndLFs(String str) {
		if (str != null) {
			for (int i = str.length() - 1; i >= 0; i--) {
				// Only spaces and '\n' are trimmed; tabs and CR characters end the scan.
				if (str.charAt(i) != '\n' && str.charAt(i) != ' ') {
					StringBuffer stringBuf = new StringBuffer(str.substring(0, i + 1));
					return stringBuf.toString();
				}
			}
			return "";
		} else {
			return str;
		}
	}
    /**
     * Translate an egl part name into a valid Java class or interface name.
     * Replace all non-ASCII characters with an escape sequence
     * made up of an underscore followed by four lowercase hex digits; e.g., _20ac for the Euro symbol.
     * Remove hyphens and underscores.
     * Capitalize the letter after a hyphen or underscore.
     * Capitalize the first letter.
     * Lower all uppercase characters if the name is entirely uppercase.
     * Prepend an underscore to a reserved word, or to a name containing an escape sequence, period or dollar sign.
     * Replace a period with an underscore.
     * Replace a dollar sign with two underscores.
     */
    public static String wrapperClassName(String eglName) {
        
    		// if the name is all uppercase, then convert to lowercase
    		if ( eglName.toUpperCase().equals( eglName ) ){
	    		// A name with no lowercase letters counts as uppercase. For example,
	    		// "CUSTOMER_REC" becomes "customer_rec" and ends as "CustomerRec".
	    		eglName = eglName.toLowerCase();
    		}
    		
        // quick check for keywords.
        if (Aliaser.isJavaKeyword (eglName) )
            // special case is simply to precede with underscore and return.
            return JavaWrapperUtility.firstLetterToUpper("_" + eglName);
        
        // capitalize the first letter
        eglName = JavaWrapperUtility.firstLetterToUpper (eglName);

        // otherwise, start the parsing work
        StringBuffer buffer =  new StringBuffer(eglName);
        // Only one leading underscore is ever inserted. Each insert at position 0 shifts the text,
        // so i is advanced by one.
        boolean foundSeparator = false;
        boolean precededUnderscore = false;
        int i = 0;

        while (i < buffer.length() )   {
            
            foundSeparator = false;
            
            // skip the characters that need no translation
            while (i < buffer.length() && buffer.charAt(i) != '_' &&
            		buffer.charAt(i) != '-' &&
            		buffer.charAt(i) != '.' &&
            		buffer.charAt(i) != '$' &&
            		buffer.charAt(i) <= 127)
            		i++;
            
            if (i < buffer.length() )   {               
                
                // handle the separators
                while (i < buffer.length() && (buffer.charAt(i) == '_' || buffer.charAt(i) == '-')) {
                        foundSeparator = true;
                        buffer.deleteCharAt(i);
                }

                // when we're at separator replace it by capitalizing the next character.
                if (foundSeparator){
                    if (i < buffer.length()) {
                    	buffer.replace(i , i+1, buffer.substring(i, i+1).toUpperCase());
                        i++;
                    }
                }
                else if (buffer.charAt(i) > 127) {
                    if (!precededUnderscore){
                        buffer.insert(0, '_');
                        precededUnderscore = true;
                        i++;
                    }
                    char c = buffer.charAt(i);
                    buffer.setCharAt(i, '_');
                    int pad = 0;
                    if (c < 256) {
                        buffer.insert(i+1, "00");
                        pad = 2;
                    } else if (c < 4096) {
                        buffer.insert(i+1, '0');
                    	pad = 1;
                    }
                    buffer.insert(i+1 + pad, Integer.toHexString(c));                    
  					i += 5;
                }
                else {
                	if( !precededUnderscore ){         	
                        
                		// pre-pend the name with an underscore
                		buffer.insert(0, '_');
                		precededUnderscore = true;
                		i++;
                	}
                    
                    // A period becomes "_" and a dollar sign becomes "__", and the character after
                    // them is not capitalized. For example, "a.b" gives "_A_b" and "a$b" gives
                    // "_A__b".
                    if(buffer.charAt(i) == '.') {
                        // replace a period with an underscore
                        buffer.replace(i,i+1,"_");
                        i++;              	
                    } else if(buffer.charAt(i) == '$') {
                    	buffer.replace(i,i+1,"__");
                    	i+=2;
                    }
	                
                }
            }
        }      
        return (new String(buffer) );
    }		
	

	
	
 }
