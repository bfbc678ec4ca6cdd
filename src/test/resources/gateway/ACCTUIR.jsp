<%-- Page of the test bean ACCTUIRBean: each item with its label, its input error in red. --%>
<%@ page import="java.util.Enumeration, com.ibm.vgj.uibean.VGDataElement, com.ibm.vgj.uibean.VGJDataItemFormat" %>
<jsp:useBean id="ACCTUIR" scope="request" class="com.ibm.hpt.gateway.ACCTUIRBean" />
<HTML><HEAD><TITLE><%= ACCTUIR.getTitle() %></TITLE></HEAD>
<BODY><H1><%= ACCTUIR.getTitle() %></H1>
<FORM METHOD="POST" ACTION="gateway">
<% for (Enumeration e = ACCTUIR.elementNames(); e.hasMoreElements();) {
	String name = (String) e.nextElement();
	VGDataElement element = ACCTUIR.elementNamed(name);
	if (element.getLabel(0) != null) { %><B><%= element.getLabel(0) %></B> <% }
	if (element.getUIType() == VGJDataItemFormat.UI_INPUT) { %><INPUT TYPE=TEXT NAME="<%= name %>" VALUE="<%= element.getTextValue(0) %>"><% } else { %><%= element.getTextValue(0) %><% }
	if (element.hasInputError(0)) { %> <FONT COLOR="#FF0000"><%= element.getErrorMessage(0) %></FONT><% } %><BR>
<% } %>
<INPUT TYPE=SUBMIT VALUE="Submit">
<INPUT TYPE=HIDDEN NAME="hptAppId" VALUE="WEBPGM">
</FORM></BODY></HTML>
