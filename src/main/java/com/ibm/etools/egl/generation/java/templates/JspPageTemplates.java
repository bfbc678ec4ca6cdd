/*
 * Builds the JSP source of a generated web page by printing fixed HTML and JSP text to a
 * TabbedWriter and calling back into an Interface implementation wherever a page-specific piece
 * belongs. genPage lays out the whole page: it binds a request-scoped bean named by the record
 * alias, then places the leading, default and trailing forms inside a nested table. genDefaultForm
 * and genInitAuthorTimeValues print the default form and an initialization scriptlet. Since
 * literal prints and callbacks alternate, the call order is the output order.
 */
package com.ibm.etools.egl.generation.java.templates;

import com.ibm.etools.egl.generation.java.TabbedWriter;

/**
 * Generator templates of JSP Page portions
 */
public class JspPageTemplates
{
    /**
     * Callbacks that supply the page-specific pieces; each is called at the point in the text
     * where its piece belongs, and indent and outdent change the nesting for whatever follows
     * them.
     */
    public interface Interface
    {
        public void packageName() throws Exception;
        public void recordAlias() throws Exception;
        public void prolog() throws Exception;
        public void initAuthorTimeValues() throws Exception;
        public void itemDeclarations() throws Exception;
        public void leadingForms() throws Exception;
        public void defaultForm() throws Exception;
        public void trailingForms() throws Exception;
        public void topLevelItems() throws Exception;
        public void topLevelSubmitItems() throws Exception;
        public void indent() throws Exception;
        public void outdent() throws Exception;
    }

        public static final void genDefaultForm(
            Interface context,
            TabbedWriter buffer )
                throws Exception
        {
// The form posts to the bean's gateway URL and ends with three hidden fields, hptAppId,
// hptSessionId and hptPageId, all read from the same alias, so recordAlias is called four times;
// the items and hidden fields sit between one indent and its matching outdent.
buffer.print(
 "<FORM METHOD=\"POST\" ACTION=\"<%= " ); context.recordAlias(); buffer.print( ".getGatewayURL() %>\">\n" ); context.indent(); buffer.print( "\n" ); context.topLevelItems(); buffer.print( "\n<P>\n" ); context.topLevelSubmitItems(); buffer.print( "\n<!-- VG Gateway control fields - DO NOT MODIFY -->\n\n<INPUT TYPE=HIDDEN NAME=\"hptAppId\" VALUE=\"<%= " ); context.recordAlias(); buffer.print( ".getAppID() %>\">\n<INPUT TYPE=HIDDEN NAME=\"hptSessionId\" VALUE=\"<%= " ); context.recordAlias(); buffer.print( ".getSessionID() %>\">\n<INPUT TYPE=HIDDEN NAME=\"hptPageId\" VALUE=\"<%= " ); context.recordAlias(); buffer.print( ".getPageID() %>\">\n" ); context.outdent(); buffer.print( "\n</FORM>\n" ); 
        }

        public static final void genInitAuthorTimeValues(
            Interface context,
            TabbedWriter buffer )
                throws Exception
        {
buffer.print(
 "<% " ); context.recordAlias(); buffer.print( ".initAuthorTimeValues(); %>\n" ); 
        }

        public static final void genPage(
            Interface context,
            TabbedWriter buffer )
                throws Exception
        {
// The bean class is packageName, a dot, the alias and "Bean", so package p with alias Cust gives
// p.CustBean; the six indents match the six tags opened before the forms (TABLE, TR, TD, TABLE,
// TR, TD), and the six outdents run before those tags close, leaving the nesting level as it was
// on entry.
buffer.print(
 "\n<%@ page import = \"com.ibm.vgj.uibean.VGDataElement\" %>\n<HTML><HEAD>\n<jsp:useBean id=\"" ); context.recordAlias(); buffer.print( "\" scope=\"request\" class=\"" ); context.packageName(); buffer.print( "." ); context.recordAlias(); buffer.print( "Bean\" />\n<!-- " ); context.prolog(); buffer.print( " -->\n<!-- \n\t\tThis is Java code that gets the individual data elements\n\t\tfrom the UI Bean that are to be used by this page to \n\t\taccess all dynamic data. -->\n" ); context.initAuthorTimeValues(); buffer.print( "\n<% \n" ); context.itemDeclarations(); buffer.print( "\n%>\n<TITLE><%= " ); context.recordAlias(); buffer.print( ".getTitle() %></TITLE>\n</HEAD>\n<BODY><H1><%= " ); context.recordAlias(); buffer.print( ".getTitle() %></H1>\n<TABLE BORDER=\"4\" CELLPADDING=\"20\">\n	<TR>\n		<TD>\n			<TABLE ALIGN=\"left\">\n				<TR>\n					<TD>\n" ); context.indent(); context.indent(); context.indent(); context.indent(); context.indent(); context.indent(); buffer.print( "\n" ); context.leadingForms(); buffer.print( "\n" ); context.defaultForm(); buffer.print( "\n" ); context.trailingForms(); buffer.print( "\n" ); context.outdent(); context.outdent(); context.outdent(); context.outdent(); context.outdent(); context.outdent(); buffer.print( "\n					</TD>\n				</TR>\n			</TABLE>\n		</TD>\n	</TR>\n</TABLE>\n</BODY></HTML>\n\n" ); 
        }
}
