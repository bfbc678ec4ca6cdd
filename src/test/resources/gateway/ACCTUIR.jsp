<%-- Page of the test bean ACCTUIRBean: the account with its input error, the message. --%>
<jsp:useBean id="ACCTUIR" scope="request" class="com.ibm.hpt.gateway.ACCTUIRBean" />
<HTML><HEAD><TITLE><%= ACCTUIR.getTitle() %></TITLE></HEAD>
<BODY><H1><%= ACCTUIR.getTitle() %></H1>
<FORM METHOD="POST" ACTION="gateway">
<B><%= ACCTUIR.elementNamed("ACCOUNT").getLabel(0) %></B> <INPUT TYPE=TEXT NAME="ACCOUNT" VALUE="<%= ACCTUIR.elementNamed("ACCOUNT").getTextValue(0) %>">
<% if (ACCTUIR.elementNamed("ACCOUNT").hasInputError(0)) { %><FONT COLOR="#FF0000"><%= ACCTUIR.elementNamed("ACCOUNT").getErrorMessage(0) %></FONT><% } %><BR>
<%= ACCTUIR.elementNamed("MESSAGE").getTextValue(0) %><BR>
<INPUT TYPE=SUBMIT VALUE="Submit">
<INPUT TYPE=HIDDEN NAME="hptAppId" VALUE="WEBPGM">
</FORM></BODY></HTML>
