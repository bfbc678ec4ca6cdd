<%-- The gateway's error page: the failing program, when it failed, its messages and a link that starts it again. --%>
<%@ page import="com.ibm.vgj.uibean.VGDataElement" %>
<jsp:useBean id="CSOERRORUIR" scope="request" class="com.ibm.hpt.gateway.CSOERRORUIRBean" />
<% String program = CSOERRORUIR.getPGMERROR().getTextValue(0).trim(); %>
<HTML><HEAD><TITLE><%= CSOERRORUIR.getTitle() %></TITLE></HEAD>
<BODY><H1><%= CSOERRORUIR.getTitle() %></H1>
<B><%= CSOERRORUIR.getPGMERROR().getLabel(0) %></B> <%= program %><BR>
<B><%= CSOERRORUIR.getDATEERROR().getLabel(0) %></B> <%= CSOERRORUIR.getDATEERROR().getTextValue(0) %><BR>
<B><%= CSOERRORUIR.getTIMEERROR().getLabel(0) %></B> <%= CSOERRORUIR.getTIMEERROR().getTextValue(0) %><BR>
<% VGDataElement messages = CSOERRORUIR.getMSGERROR(); %>
<B><%= messages.getLabel(0) %></B><BR>
<% for (int i = 0; i < messages.getOccurrenceCount(); i++) { %>
<%= messages.getTextValue(i) %><BR>
<% } %>
<P><A HREF="gateway?hptAppId=<%= program %>">Start <%= program %> again</A>
</BODY></HTML>
