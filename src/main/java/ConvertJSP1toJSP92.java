import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Rewrites a JSP 1.0 file in place or into a second file, line by line, applying the two rewrites
 * listed on changeLines.
 */
public class ConvertJSP1toJSP92
{

  public ConvertJSP1toJSP92()
  {
  }

  //
  // Change the JSP 1.0 tags to the JSP 0.92 tags in the JSP file.
  // NOTE! - Only two specific cases are handled.
  // (1) Remove "page" from the import tags.
  //     ie. <%@ page import = "com.ibm......" %>
  //     becomes      <%@ import = "com.ibm......" %>
  //
  // (2) Reformat the bean tag into the 0.92 format.
  //     ie.  <jsp:useBean id="repositoryInfo" scope="request" type="com.ibm.bsf.RepositoryInfo"/>
  //     becomes    <BEAN NAME="repositoryInfo" SCOPE=REQUEST TYPE="com.ibm.bsf.RepositoryInfo"></BEAN>
  //
  private static void changeLines(String[] lines)
  {
    // First pass. A line containing "page import" keeps the text before it, then "import", then
    // everything from the line's first "=" on. A line with no "=" is left unchanged.
    for(int i = 0; i < lines.length ; i++)
    {
      // Remove "page" from import tag
      int index = lines[i].indexOf("page import");
      if(index != -1)
      {
        StringBuffer newLine = new StringBuffer(lines[i].substring(0,index));
        newLine.append("import");
        index = lines[i].indexOf("=");
        if(index != -1)
        {
          newLine.append(lines[i].substring(index));
          lines[i] = newLine.toString();
        }
      }
    }
    // Second pass, run on the lines the first pass may already have rewritten.
    for(int i = 0; i < lines.length ; i++)
    {
      // Change useBean tag
      int index = lines[i].indexOf("useBean");
      if(index != -1)
      {
        StringBuffer newLine = new StringBuffer("<BEAN NAME=");
        // Splitting on double quotes requires the attributes in the order id, scope, type, each
        // double-quoted; fewer than six tokens throws NoSuchElementException.
        StringTokenizer st = new StringTokenizer(lines[i], "\"", false);
        String token = st.nextToken();
        token = st.nextToken();
        newLine.append("\""+token+"\" SCOPE=REQUEST TYPE=");
        // The scope value in the fourth token is dropped; SCOPE is always REQUEST.
        token = st.nextToken();
        token = st.nextToken();
        token = st.nextToken();
        token = st.nextToken();
        newLine.append("\""+token+"\"></BEAN>");
        lines[i] = newLine.toString();
      }
    }
  }

  public static void main(String [] args)
  {
    // No arguments, or a single "?" or "/?", only calls printHelp.
    if(args.length == 0 || (args.length == 1 && (args[0].equals("?") || args[0].equals("/?"))))
    {
      printHelp();
      return;
    }
    // Any exception ends the program here with a message and a failure exit status.
    try
    {
      String[] lines = readFile(args[0]);
      changeLines(lines);
      // With one argument the input file is overwritten.
      writeFile(lines, args.length == 1 ? args[0] : args[1]);
    }
    catch(Exception x)
    {
      System.err.println("Exception: " + x.toString());
      System.exit(1);
    }
  }


  private static void printHelp()
  {
    System.out.println("Usage: java ConvertJSP1toJSP92 in.jsp [out.jsp]");
    System.out.println("Changes the page import and useBean tags of a JSP 1.0 file to JSP 0.92 tags,");
    System.out.println("in the file itself or into out.jsp.");
  }


  private static String[] readFile(String fileName)
  throws Exception
  {
    String line = null;
    BufferedReader in = new BufferedReader(new FileReader(fileName));
    Vector lines = new Vector();
    try
    {
      while( (line = in.readLine() ) != null )
        lines.addElement(line);
    }
    finally
    {
      in.close();
    }
    String fileLines[] = new String[lines.size()] ;
    for(int i=0 ; i < lines.size(); i++)
      fileLines[i] = (String) lines.elementAt(i) ;
    return fileLines;
  }

  private static void writeFile(String lines[], String newfile)
  throws Exception
  {
    // append is false, so an existing file is truncated; println writes the platform line
    // separator.
    PrintWriter out = new PrintWriter(new FileOutputStream(newfile, false), true);
    for(int i=0 ; i < lines.length; i++)
      out.println(lines[i]) ;
    out.close() ;
    if(out.checkError())
      throw new IOException("Error writing " + newfile);
  }
}
