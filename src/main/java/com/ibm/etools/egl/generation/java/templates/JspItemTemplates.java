/*
 * Builds JSP page fragments for data items by printing fixed HTML and JSP text into a
 * TabbedWriter. At set points it calls back into an Interface context for item-specific pieces
 * such as alias, name, comment, index, alignment and nested children, so the order of prints and
 * callbacks fixes where each piece appears. The array variants emit a JSP loop over the alias's
 * occurrences() and declare loop variables such as i, row, form and item. The element-level
 * fragments (genSelectedIndexItemCell, the *InputElement methods) refer to those variables, so
 * they only compile inside such a loop. The class keeps no state; each method works only on its
 * two arguments.
 */
package com.ibm.etools.egl.generation.java.templates;

import com.ibm.etools.egl.generation.java.TabbedWriter;

/**
 * Jsp item template
 */
public class JspItemTemplates {

	/**
	 * Context Interface
	 */
	public interface Interface {
		/**
		 * Supplies the JSP expression on which the emitted code calls getTextValue, getLabel,
		 * isSelected, occurrences, notEmpty and the other element methods.
		 */
		public void itemAlias() throws Exception;

		/**
		 * Used as the NAME attribute of every emitted form control, and as the subject of the
		 * default comment text.
		 */
		public void itemName() throws Exception;

		public void itemComment() throws Exception;

		/**
		 * Printed twice by the short-input templates, once after SIZE= and once after MAXLENGTH=,
		 * so one value sets both the display width and the input limit.
		 */
		public void itemLength() throws Exception;

		/**
		 * Prints the argument text inside getter parentheses in the single-item templates;
		 * genItemIndex is one supplier and prints " i ".
		 */
		public void itemIndex() throws Exception;

		/**
		 * Called at the end of most item templates; genLineBreak is one supplier and prints
		 * "<BR>".
		 */
		public void lineBreak() throws Exception;

		/**
		 * Printed inside a quoted ALIGN attribute; genLeft and genRight print the two values this
		 * file offers.
		 */
		public void alignment() throws Exception;

		/**
		 * Placed in the second cell of each row by genInputArray, where the loop variable i is in
		 * scope for the element templates.
		 */
		public void inputElement() throws Exception;

		/**
		 * Printed right after VALUE= with no quotes added, so any quoting must come from the
		 * implementation.
		 */
		public void checkboxValue() throws Exception;

		/**
		 * Inserted after the closing quote of HREF and before ">", so its text must begin with a
		 * space, as genLinkTargetWindow's does.
		 */
		public void linkTargetWindow() throws Exception;

		/**
		 * Expands nested items inside form and parent-item templates, between the indent and
		 * outdent calls.
		 */
		public void children() throws Exception;

		/**
		 * Names the SELECT or radio/checkbox group through which the chosen one-based row index is
		 * submitted.
		 */
		public void selectedIndexItemName() throws Exception;

		/**
		 * Called by genParentArray after the caption and before the row loop; genTableHeader is
		 * one supplier.
		 */
		public void tableHeader() throws Exception;

		/**
		 * Called once per row inside genParentArray's loop, before childrenOfArray.
		 */
		public void selectedIndexItemCell() throws Exception;

		/**
		 * Printed unquoted after TYPE=; genCheckbox is one supplier and prints "CHECKBOX".
		 */
		public void selectedIndexItemType() throws Exception;

		/**
		 * Emits the per-row cells of a parent array, where row and i are already declared.
		 */
		public void childrenOfArray() throws Exception;

		/**
		 * Indent and outdent calls must balance; genFormArray makes three of each, and genFormItem
		 * one of each.
		 */
		public void indent() throws Exception;

		public void outdent() throws Exception;
	}

	/**
	 * Opens a table cell aligned by the context; genArrayChildSuffix closes it, and the child's
	 * content must come between the two calls.
	 */
	public static final void genArrayChildPrefix(Interface context,	TabbedWriter buffer) throws Exception 
	{
	buffer.print ("				<TD ALIGN=\"");
	context.alignment();
	buffer.print ("\">\n");

	}
	  

	public static final void genArrayChildSuffix(Interface context,	TabbedWriter buffer) throws Exception 
	{
	buffer.print ("				</TD>\n");

	}
	  

	public static final void genCheckbox(Interface context,	TabbedWriter buffer) throws Exception 
	{
	buffer.print ("CHECKBOX");

	}
	  

	/**
	 * Runs inside a row loop and uses i; each box is named itemName plus "." plus i+1, so i=0
	 * gives a name ending ".1". Both branches are the same except that the selected one adds
	 * CHECKED.
	 */
	public static final void genCheckboxInputElement(Interface context,	TabbedWriter buffer) throws Exception 
	{
	buffer.print ("\n				<% if ( ");
	context.itemAlias();
	buffer.print (".isSelected( i ) ) { %>\n					<INPUT TYPE=\"CHECKBOX\" NAME=\"");
	context.itemName();
	buffer.print (".<%= i + 1 %>\" VALUE=");
	context.checkboxValue();
	buffer.print (" CHECKED>\n				<% } else { %>\n					<INPUT TYPE=\"CHECKBOX\" NAME=\"");
	context.itemName();
	buffer.print (".<%= i + 1 %>\" VALUE=");
	context.checkboxValue();
	buffer.print (">\n				<% } %>\n");

	}
	  

	/**
	 * Single-item checkbox: the isSelected test uses the context index instead of a loop variable,
	 * and the label follows the box.
	 */
	public static final void genCheckboxInputItem(Interface context,	TabbedWriter buffer) throws Exception 
	{
	buffer.print ("\n<!-- ");
	context.itemComment();
	buffer.print (" -->\n\n<% if ( ");
	context.itemAlias();
	buffer.print (".isSelected(");
	context.itemIndex();
	buffer.print (") ) { %>\n	<INPUT TYPE=\"CHECKBOX\" NAME=\"");
	context.itemName();
	buffer.print ("\" VALUE=");
	context.checkboxValue();
	buffer.print (" CHECKED>\n<% } else { %>\n	<INPUT TYPE=\"CHECKBOX\" NAME=\"");
	context.itemName();
	buffer.print ("\" VALUE=");
	context.checkboxValue();
	buffer.print (">\n<% } %>");
	genItemLabel(context,buffer);
	buffer.print ("&nbsp;\n");
	context.lineBreak();
	buffer.print ("\n");

	}
	  

	/**
	 * Prints a fallback comment sentence that ends with the item's name.
	 */
	public static final void genDefaultItemComment(Interface context,	TabbedWriter buffer) throws Exception 
	{
	buffer.print ("No comment defined for item ");
	context.itemName();

	}
	  

	public static final void geneglio(Interface context,	TabbedWriter buffer) throws Exception 
	{
	buffer.print ("eglIO");

	}
	  

	/**
	 * Emits one POST form per occurrence, with its action taken from the occurrence's gateway URL,
	 * and declares form and i for the children. There are three indents before the children; one
	 * outdent comes before </FORM> and two after it, so the net indent is zero.
	 */
	public static final void genFormArray(Interface context,	TabbedWriter buffer) throws Exception 
	{
	buffer.print ("\n<!-- ");
	context.itemComment();
	buffer.print (" -->\n\n<% { \n	java.util.Enumeration forms = ");
	context.itemAlias();
	buffer.print (".occurrences();\n	while ( forms.hasMoreElements() ) {\n		VGDataElement form = (VGDataElement)forms.nextElement();\n		int i = form.getIndex(); %>\n		<FORM METHOD=\"POST\" ACTION=\"<%= form.getGatewayURL() %>\">\n		<B><%= form.getLabel() %> </B>");
	context.indent();
	context.indent();
	context.indent();
	buffer.print ("\n");
	context.children();
	buffer.print ("\n");
	context.outdent();
	buffer.print ("</FORM>");
	context.outdent();
	context.outdent();
	buffer.print ("\n	<% } \n} %>\n");

	}
	  

	/**
	 * Single-form variant: the action comes from the alias's gateway URL, and the label precedes
	 * the children at one extra indent level.
	 */
	public static final void genFormItem(Interface context,	TabbedWriter buffer) throws Exception 
	{
	buffer.print ("\n<!-- ");
	context.itemComment();
	buffer.print (" -->\n\n<FORM METHOD=\"POST\" ACTION=\"<%= ");
	context.itemAlias();
	buffer.print (".getGatewayURL() %>\">\n");
	genItemLabel(context,buffer);
	context.indent();
	buffer.print ("\n");
	context.children();
	buffer.print ("\n");
	context.outdent();
	buffer.print ("</FORM>\n");

	}
	  

	/**
	 * Every occurrence gets the same NAME, so the submitted request carries that parameter once
	 * per occurrence, each with that occurrence's text value.
	 */
	public static final void genHiddenArray(Interface context,	TabbedWriter buffer) throws Exception 
	{
	buffer.print ("\n<!-- ");
	context.itemComment();
	buffer.print (" -->\n\n<% {\n	java.util.Enumeration forms = ");
	context.itemAlias();
	buffer.print (".occurrences();\n	while ( forms.hasMoreElements() ) {\n		VGDataElement form = (VGDataElement)forms.nextElement(); %><INPUT TYPE=HIDDEN NAME=\"");
	context.itemName();
	buffer.print ("\" VALUE=\"<%= form.getTextValue() %>\">\n	<% }\n} %>\n");
	context.lineBreak();
	buffer.print ("\n");

	}
	  

	/**
	 * Emits one hidden field whose value is the alias's text at the context index.
	 */
	public static final void genHiddenItem(Interface context,	TabbedWriter buffer) throws Exception 
	{
	buffer.print ("\n<!-- ");
	context.itemComment();
	buffer.print (" -->\n\n<INPUT TYPE=HIDDEN NAME=\"");
	context.itemName();
	buffer.print ("\" VALUE=\"<%= ");
	context.itemAlias();
	buffer.print (".getTextValue(");
	context.itemIndex();
	buffer.print (") %>\">\n");
	context.lineBreak();
	buffer.print ("\n");

	}
	  

	/**
	 * The notEmpty guard skips the whole table when there are no occurrences. Each row shows the
	 * occurrence label in the first cell and the context's input element in the second. row and i
	 * are declared before inputElement is called.
	 */
	public static final void genInputArray(Interface context,	TabbedWriter buffer) throws Exception 
	{
	buffer.print ("\n<!-- ");
	context.itemComment();
	buffer.print (" -->\n\n<% if ( ");
	context.itemAlias();
	buffer.print (".notEmpty() ) { %>\n	<TABLE BORDER=\"0\" CELLSPACING=\"0\">\n	<% {\n		java.util.Enumeration rows = ");
	context.itemAlias();
	buffer.print (".occurrences();\n		while ( rows.hasMoreElements() ) {\n			VGDataElement row = (VGDataElement)rows.nextElement();\n			int i = row.getIndex(); %>\n			<TR>\n				<TD><B><%= row.getLabel() %> </B></TD>\n				<TD ALIGN=\"");
	context.alignment();
	buffer.print ("\">");
	context.inputElement();
	buffer.print ("\n				</TD>\n			</TR>\n		<% }\n	} %>\n	</TABLE>\n<% } %>\n");
	context.lineBreak();
	buffer.print ("\n");

	}
	  

	/**
	 * The spaces on both sides produce calls such as getTextValue( i ), which reference the loop
	 * variable declared by the array templates.
	 */
	public static final void genItemIndex(Interface context,	TabbedWriter buffer) throws Exception 
	{
	buffer.print (" i ");

	}
	  

	/**
	 * Shared by most templates: it prints the alias's label at the context index in bold, with a
	 * trailing space inside the bold tag.
	 */
	public static final void genItemLabel(Interface context,	TabbedWriter buffer) throws Exception 
	{
	buffer.print ("<B><%= ");
	context.itemAlias();
	buffer.print (".getLabel(");
	context.itemIndex();
	buffer.print (") %> </B>");

	}
	  

	public static final void genLeft(Interface context,	TabbedWriter buffer) throws Exception 
	{
	buffer.print ("LEFT");

	}
	  

	public static final void genLineBreak(Interface context,	TabbedWriter buffer) throws Exception 
	{
	buffer.print ("<BR>");

	}
	  

	/**
	 * Emits one bold anchor per occurrence using the item variable, with no index variable
	 * declared.
	 */
	public static final void genLinkArray(Interface context,	TabbedWriter buffer) throws Exception 
	{
	buffer.print ("\n<!-- ");
	context.itemComment();
	buffer.print (" -->\n\n<% {\n	java.util.Enumeration items = ");
	context.itemAlias();
	buffer.print (".occurrences();\n	while ( items.hasMoreElements() ) {\n		VGDataElement item = (VGDataElement)items.nextElement(); %>\n		<A HREF=\"<%= item.getGatewayURL() %>\"");
	context.linkTargetWindow();
	buffer.print ("><B><%= item.getLabel() %> </B></A>\n	<% }\n} %>\n");
	context.lineBreak();
	buffer.print ("\n");

	}
	  

	/**
	 * Single link: both the URL and the label use the context index, and the target text goes
	 * between HREF and ">".
	 */
	public static final void genLinkItem(Interface context,	TabbedWriter buffer) throws Exception 
	{
	buffer.print ("\n<!-- ");
	context.itemComment();
	buffer.print (" -->\n\n<A HREF=\"<%= ");
	context.itemAlias();
	buffer.print (".getGatewayURL(");
	context.itemIndex();
	buffer.print (") %>\"");
	context.linkTargetWindow();
	buffer.print (">");
	genItemLabel(context,buffer);
	buffer.print ("</A>\n");
	context.lineBreak();
	buffer.print ("\n");

	}
	  

	public static final void genLinkTargetWindow(Interface context,	TabbedWriter buffer) throws Exception 
	{
	buffer.print (" TARGET=\"_blank\"");

	}
	  

	/**
	 * Loop-level text area bound to i, followed by the item's error message in red when
	 * hasInputError( i ) is true.
	 */
	public static final void genLongInputElement(Interface context,	TabbedWriter buffer) throws Exception 
	{
	buffer.print ("\n				<TEXTAREA NAME=\"");
	context.itemName();
	buffer.print ("\" COLS=60 ROWS=\"5\" WRAP=\"virtual\"><%= ");
	context.itemAlias();
	buffer.print (".getTextValue( i ) %></TEXTAREA>\n				<% if ( ");
	context.itemAlias();
	buffer.print (".hasInputError( i ) ) { %>\n					<BR><FONT COLOR=\"#FF0000\"><%= ");
	context.itemAlias();
	buffer.print (".getErrorMessage( i ) %></FONT>\n				<% } %>\n");

	}
	  

	/**
	 * Single-item text area: the label comes first, and each of the three element calls gets the
	 * context index.
	 */
	public static final void genLongInputItem(Interface context,	TabbedWriter buffer) throws Exception 
	{
	buffer.print ("\n<!-- ");
	context.itemComment();
	buffer.print (" -->\n\n");
	genItemLabel(context,buffer);
	buffer.print ("\n<TEXTAREA NAME=\"");
	context.itemName();
	buffer.print ("\" COLS=60 ROWS=\"5\" WRAP=\"virtual\"><%= ");
	context.itemAlias();
	buffer.print (".getTextValue(");
	context.itemIndex();
	buffer.print (") %></TEXTAREA>\n<% if ( ");
	context.itemAlias();
	buffer.print (".hasInputError(");
	context.itemIndex();
	buffer.print (") ) { %>\n	<BR><FONT COLOR=\"#FF0000\"><%= ");
	context.itemAlias();
	buffer.print (".getErrorMessage(");
	context.itemIndex();
	buffer.print (") %></FONT>\n<% } %>\n");
	context.lineBreak();
	buffer.print ("\n");

	}
	  

	/**
	 * Writes every occurrence's text on its own line through out.println inside a PRE block, after
	 * the label. The notEmpty guard drops the label as well when there are no occurrences.
	 */
	public static final void genOutputArray(Interface context,	TabbedWriter buffer) throws Exception 
	{
	buffer.print ("\n<!-- ");
	context.itemComment();
	buffer.print (" -->\n\n<% if ( ");
	context.itemAlias();
	buffer.print (".notEmpty() ) { %>\n	");
	genItemLabel(context,buffer);
	buffer.print ("\n	<%\n	out.println( \"<PRE>\" );\n	java.util.Enumeration lines = ");
	context.itemAlias();
	buffer.print (".occurrences();\n	while ( lines.hasMoreElements() ) {\n		VGDataElement line = (VGDataElement)lines.nextElement();\n		out.println( line.getTextValue() );\n	}\n	out.println( \"</PRE>\" );\n} %>\n");
	context.lineBreak();
	buffer.print ("\n");

	}
	  

	public static final void genOutputItem(Interface context,	TabbedWriter buffer) throws Exception 
	{
	buffer.print ("\n<!-- ");
	context.itemComment();
	buffer.print (" -->\n\n");
	genItemLabel(context,buffer);
	buffer.print ("<%= ");
	context.itemAlias();
	buffer.print (".getTextValue(");
	context.itemIndex();
	buffer.print (") %>\n");
	context.lineBreak();
	buffer.print ("\n");

	}
	  

	/**
	 * Emits a bordered table captioned with the alias's label, then the context's header row, then
	 * one TR per occurrence. row and i are declared before selectedIndexItemCell and
	 * childrenOfArray are called, and both use them.
	 */
	public static final void genParentArray(Interface context,	TabbedWriter buffer) throws Exception 
	{
	buffer.print ("\n<!-- ");
	context.itemComment();
	buffer.print (" -->\n\n<% if ( ");
	context.itemAlias();
	buffer.print (".notEmpty() ) { %>\n	<TABLE BORDER=\"1\">\n	<CAPTION ALIGN=\"top\"><B><%= ");
	context.itemAlias();
	buffer.print (".getLabel() %> </B>&nbsp;</CAPTION>\n");
	context.tableHeader();
	buffer.print ("\n	<% {\n		java.util.Enumeration rows = ");
	context.itemAlias();
	buffer.print (".occurrences();\n		while ( rows.hasMoreElements() ) {\n			VGDataElement row = (VGDataElement)rows.nextElement();\n			int i = row.getIndex(); %>\n			<TR>\n");
	context.selectedIndexItemCell();
	buffer.print ("\n");
	context.childrenOfArray();
	buffer.print ("\n			</TR>                 \n		<% }\n	} %>\n	</TABLE>\n<% } %>\n");
	context.lineBreak();
	buffer.print ("\n");

	}
	  

	/**
	 * Unlike the other item templates, it starts the comment without a leading newline and wraps
	 * nothing in JSP; it prints the label, the children, then a line break.
	 */
	public static final void genParentItem(Interface context,	TabbedWriter buffer) throws Exception 
	{
	buffer.print ("<!-- ");
	context.itemComment();
	buffer.print (" -->\n");
	genItemLabel(context,buffer);
	buffer.print ("\n");
	context.children();
	buffer.print ("\n");
	context.lineBreak();
	buffer.print ("\n");

	}
	  

	public static final void genRight(Interface context,	TabbedWriter buffer) throws Exception 
	{
	buffer.print ("RIGHT");

	}
	  

	/**
	 * Option values are the occurrence's index plus one, e.g. index 2 submits "3", and the option
	 * for a selected occurrence is marked SELECTED. The list is skipped entirely when notEmpty is
	 * false.
	 */
	public static final void genSelectArray(Interface context,	TabbedWriter buffer) throws Exception 
	{
	buffer.print ("<!-- ");
	context.itemComment();
	buffer.print (" -->\n                            \n<% if ( ");
	context.itemAlias();
	buffer.print (".notEmpty() ) { %>\n	");
	genItemLabel(context,buffer);
	buffer.print ("&nbsp;\n	<SELECT NAME=\"");
	context.selectedIndexItemName();
	buffer.print ("\" SIZE=\"1\">\n	<% {\n		java.util.Enumeration items = ");
	context.itemAlias();
	buffer.print (".occurrences();\n		while ( items.hasMoreElements() ) {\n			VGDataElement item = (VGDataElement)items.nextElement();\n			if ( item.isSelected() ) { %>\n				<OPTION VALUE=\"<%= item.getIndex() + 1 %>\" SELECTED><%= item.getTextValue() %>\n			<% } else { %>\n				<OPTION VALUE=\"<%= item.getIndex() + 1 %>\"><%= item.getTextValue() %>\n			<% }\n		}\n	} %>\n	</SELECT>\n<% } %>\n");
	context.lineBreak();
	buffer.print ("\n");

	}
	  

	/**
	 * Builds the selector cell of a parent-array row from row.isSelected() and the one-based value
	 * i + 1. The input type is printed twice, once per branch.
	 */
	public static final void genSelectedIndexItemCell(Interface context,	TabbedWriter buffer) throws Exception 
	{
	buffer.print ("				<TD>\n				<% if ( row.isSelected() ) { %>\n				<INPUT TYPE=");
	context.selectedIndexItemType();
	buffer.print (" NAME=\"");
	context.selectedIndexItemName();
	buffer.print ("\" VALUE=\"<%= i + 1 %>\" CHECKED>\n				<% } else { %>\n				<INPUT TYPE=");
	context.selectedIndexItemType();
	buffer.print (" NAME=\"");
	context.selectedIndexItemName();
	buffer.print ("\" VALUE=\"<%= i + 1 %>\">\n				<% } %>\n				</TD>\n");

	}
	  

	/**
	 * Loop-level drop-down: its options are the alias's edit-table values, and the one equal to
	 * the field's text at i is marked SELECTED.
	 */
	public static final void genSelectInputElement(Interface context,	TabbedWriter buffer) throws Exception 
	{
	buffer.print ("\n				<SELECT NAME=\"");
	context.itemName();
	buffer.print ("\" SIZE=\"1\">\n				<% {\n					java.lang.String fieldValue = ");
	context.itemAlias();
	buffer.print (".getTextValue( i );\n					java.util.Enumeration values = ");
	context.itemAlias();
	buffer.print (".getEditTableValues();\n					while ( values.hasMoreElements() ) {\n						java.lang.String value = (java.lang.String)values.nextElement();\n						if ( fieldValue.equals( value ) ) { %>\n							<OPTION SELECTED VALUE=\"<%= value %>\"><%= value %>\n						<% } else { %>\n							<OPTION VALUE=\"<%= value %>\"><%= value %>\n						<% }\n					}\n				} %>\n				</SELECT>\n");

	}
	  

	/**
	 * Same option logic as genSelectInputElement, but getTextValue is called with no argument
	 * instead of the context index used by the other item templates.
	 */
	public static final void genSelectInputItem(Interface context,	TabbedWriter buffer) throws Exception 
	{
	buffer.print ("\n<!-- ");
	context.itemComment();
	buffer.print (" -->\n\n");
	genItemLabel(context,buffer);
	buffer.print ("&nbsp;\n<SELECT NAME=\"");
	context.itemName();
	buffer.print ("\" SIZE=\"1\">\n<% {\n	java.lang.String fieldValue = ");
	context.itemAlias();
	buffer.print (".getTextValue();\n	java.util.Enumeration values = ");
	context.itemAlias();
	buffer.print (".getEditTableValues();\n	while ( values.hasMoreElements() ) {\n		java.lang.String value = (java.lang.String)values.nextElement();\n		if ( fieldValue.equals( value ) ) { %>\n			<OPTION SELECTED VALUE=\"<%= value %>\"><%= value %>\n		<% } else { %>\n			<OPTION VALUE=\"<%= value %>\"><%= value %>\n		<% }\n	}\n} %>\n</SELECT>\n");
	context.lineBreak();
	buffer.print ("\n");

	}
	  

	/**
	 * Loop-level text input sized and limited by itemLength, valued from getTextValue( i ), and
	 * followed by the error message for i when there is one.
	 */
	public static final void genShortInputElement(Interface context,	TabbedWriter buffer) throws Exception 
	{
	buffer.print ("\n				<INPUT TYPE=TEXT NAME=\"");
	context.itemName();
	buffer.print ("\" SIZE=");
	context.itemLength();
	buffer.print (" MAXLENGTH=");
	context.itemLength();
	buffer.print (" VALUE=\"<%= ");
	context.itemAlias();
	buffer.print (".getTextValue( i ) %>\">\n				<% if ( ");
	context.itemAlias();
	buffer.print (".hasInputError( i ) ) { %>\n					<BR><FONT COLOR=\"#FF0000\"><%= ");
	context.itemAlias();
	buffer.print (".getErrorMessage( i ) %></FONT>\n				<% } %>\n");

	}
	  

	/**
	 * Single-item text input: the label precedes it, and the value, error test and message each
	 * get the context index.
	 */
	public static final void genShortInputItem(Interface context,	TabbedWriter buffer) throws Exception 
	{
	buffer.print ("\n<!-- ");
	context.itemComment();
	buffer.print (" -->\n\n");
	genItemLabel(context,buffer);
	buffer.print ("\n<INPUT TYPE=TEXT NAME=\"");
	context.itemName();
	buffer.print ("\" SIZE=");
	context.itemLength();
	buffer.print (" MAXLENGTH=");
	context.itemLength();
	buffer.print (" VALUE=\"<%= ");
	context.itemAlias();
	buffer.print (".getTextValue(");
	context.itemIndex();
	buffer.print (") %>\">\n<% if ( ");
	context.itemAlias();
	buffer.print (".hasInputError(");
	context.itemIndex();
	buffer.print (") ) { %>\n	<BR><FONT COLOR=\"#FF0000\"><%= ");
	context.itemAlias();
	buffer.print (".getErrorMessage(");
	context.itemIndex();
	buffer.print (") %></FONT>\n<% } %>\n");
	context.lineBreak();
	buffer.print ("\n");

	}
	  

	/**
	 * Emits one submit button per occurrence, but only for occurrences whose isDisplayable() is
	 * true. All buttons share itemName, and each button's label is its VALUE.
	 */
	public static final void genSubmitArray(Interface context,	TabbedWriter buffer) throws Exception 
	{
	buffer.print ("\n<!-- ");
	context.itemComment();
	buffer.print (" -->\n\n<% {\n	java.util.Enumeration buttons = ");
	context.itemAlias();
	buffer.print (".occurrences();\n	while ( buttons.hasMoreElements() ) {\n		VGDataElement button = (VGDataElement)buttons.nextElement();\n		if ( button.isDisplayable() ) { %>\n			<INPUT TYPE=SUBMIT NAME=\"");
	context.itemName();
	buffer.print ("\" VALUE=\"<%= button.getLabel() %>\">\n		<% }\n	}\n} %>\n");

	}
	  

	/**
	 * Wraps one submit button in an isDisplayable test at the context index; its VALUE is the
	 * label at that index. No line break follows it.
	 */
	public static final void genSubmitItem(Interface context,	TabbedWriter buffer) throws Exception 
	{
	buffer.print ("\n<!-- ");
	context.itemComment();
	buffer.print (" -->\n\n<% if ( ");
	context.itemAlias();
	buffer.print (".isDisplayable(");
	context.itemIndex();
	buffer.print (") ) { %>\n	<INPUT TYPE=SUBMIT NAME=\"");
	context.itemName();
	buffer.print ("\" VALUE=\"<%= ");
	context.itemAlias();
	buffer.print (".getLabel(");
	context.itemIndex();
	buffer.print (") %>\">\n<% } %>\n");

	}
	  

	/**
	 * Emits one TH per sub-element of the alias, each holding that sub-element's label, giving the
	 * column header row that genParentArray places above its data rows.
	 */
	public static final void genTableHeader(Interface context,	TabbedWriter buffer) throws Exception 
	{
	buffer.print ("	<TR>\n	<% {\n		java.util.Enumeration columns = ");
	context.itemAlias();
	buffer.print (".subElements();\n		while ( columns.hasMoreElements() ) {\n			VGDataElement column = (VGDataElement)columns.nextElement(); %>\n			<TH><%= column.getLabel() %></TH>\n		<% }\n	} %>\n	</TR>     \n");

	}
	  

}
