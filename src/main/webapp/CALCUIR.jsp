<%-- The user's page of the README example's UI record CALCUIR (bean egl.example.CALCUIRBean): the two numbers with their input errors, their sum. --%>
<%@ page import="com.ibm.vgj.uibean.VGDataElement" %>
<jsp:useBean id="CALCUIR" scope="request" class="egl.example.CALCUIRBean" />
<HTML><HEAD><TITLE><%= CALCUIR.getTitle() %></TITLE></HEAD>
<BODY><H1><%= CALCUIR.getTitle() %></H1>
<FORM METHOD="POST" ACTION="gateway">
<% String[] inputs = { "NUM1", "NUM2" };
   for (int i = 0; i < inputs.length; i++) { VGDataElement input = CALCUIR.elementNamed(inputs[i]); %>
<B><%= input.getLabel(0) %></B> <INPUT TYPE=TEXT NAME="<%= inputs[i] %>" VALUE="<%= input.getTextValue(0) %>">
<% if (input.hasInputError(0)) { %><FONT COLOR="#FF0000"><%= input.getErrorMessage(0) %></FONT><% } %><BR>
<% } %>
<B><%= CALCUIR.elementNamed("RESULT").getLabel(0) %></B> <%= CALCUIR.elementNamed("RESULT").getTextValue(0) %><BR>
<INPUT TYPE=SUBMIT VALUE="Add">
<INPUT TYPE=HIDDEN NAME="hptAppId" VALUE="CALC">
</FORM></BODY></HTML>
