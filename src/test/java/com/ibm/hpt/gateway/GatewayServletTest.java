package com.ibm.hpt.gateway;

import static org.junit.Assert.assertTrue;

import com.ibm.vgj.cso.listener.CSOUiListener;
import com.ibm.vgj.wgs.VGJEze;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Properties;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The UI listener and the gateway servlet, both on loopback, run the test web
 * transactions WEBPGM and FAILPGM from a browser's requests.
 */
public class GatewayServletTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private Server server;
  private String cookie;

  @After
  public void stop() throws Exception
  {
    server.stop();
  }

  @Test
  public void webTransactionConversesThroughTheGateway() throws Exception
  {
    String url = start();

    String page = request(url + "?hptAppId=WEBPGM", null);
    assertTrue(page, page.contains("<H1>Account</H1>"));
    assertTrue(page, page.contains("<INPUT TYPE=TEXT NAME=\"ACCOUNT\" VALUE=\"\">"));
    assertTrue(page, page.contains("Enter an account"));

    char digit = VGJEze.mod10CheckDigit("12345".toCharArray(), 5);
    page = request(url, "ACCOUNT=12345" + (char) ('0' + (digit - '0' + 1) % 10) + "&hptAppId=WEBPGM");
    assertTrue(page, page.contains("<FONT COLOR=\"#FF0000\">Input for field ACCOUNT[1] caused a modulus check error."));

    page = request(url, "ACCOUNT=12345" + digit + "&hptAppId=WEBPGM");
    assertTrue(page, page.contains("Account 12345" + digit + " accepted"));
    assertTrue(page, !page.contains("#FF0000"));

    page = request(url + "?hptAppId=FAILPGM", null);
    assertTrue(page, page.contains("<B>Program In Error:</B> FAILPGM"));
    assertTrue(page, page.contains("<B>Error messages:</B> VGJ"));
  }

  private String start() throws Exception
  {
    int listenerPort;
    try (ServerSocket free = new ServerSocket(0))
    {
      listenerPort = free.getLocalPort();
    }
    Properties listener = new Properties();
    try (InputStream in = CSOUiListener.class.getResourceAsStream("/uilistener.properties"))
    {
      listener.load(in);
    }
    listener.setProperty("uilistener.port", String.valueOf(listenerPort));
    File listenerProps = tmp.newFile("uilistener.properties");
    try (OutputStream out = Files.newOutputStream(listenerProps.toPath()))
    {
      listener.store(out, null);
    }
    Thread thread = new Thread(() -> CSOUiListener.main(new String[] { listenerProps.getPath() }));
    thread.setDaemon(true);
    thread.start();
    for (int i = 0; ; i++)
    {
      try (Socket probe = new Socket(InetAddress.getLoopbackAddress(), listenerPort))
      {
        probe.getOutputStream().write(new byte[9]); // no request the listener serves
        break;
      }
      catch (java.io.IOException e)
      {
        if (i == 100)
          throw e;
        Thread.sleep(50);
      }
    }

    File gatewayProps = tmp.newFile("hptGateway.properties");
    Files.write(gatewayProps.toPath(), Arrays.asList(
      "hptGateway.propertiesRefreshInterval=0",
      "application.*=UILINK",
      "serverLinkage.UILINK.commtype=tcpip",
      "serverLinkage.UILINK.contable=CSOX1252",
      "serverLinkage.UILINK.location=localhost",
      "serverLinkage.UILINK.serverid=" + listenerPort,
      "serverLinkage.UILINK.javaProperty=com.ibm.hpt.gateway"));

    server = new Server(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
    ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
    ServletHolder holder = context.addServlet(GatewayServlet.class, "/gateway");
    holder.setInitParameter("hptGateway.properties", gatewayProps.getPath());
    server.setHandler(context);
    server.start();
    return "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/gateway";
  }

  private String request(String url, String form) throws Exception
  {
    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
    if (cookie != null)
      connection.setRequestProperty("Cookie", cookie);
    if (form != null)
    {
      connection.setDoOutput(true);
      connection.getOutputStream().write(form.getBytes(StandardCharsets.ISO_8859_1));
    }
    String setCookie = connection.getHeaderField("Set-Cookie");
    if (setCookie != null)
      cookie = setCookie.split(";")[0];
    try (InputStream in = connection.getInputStream())
    {
      return new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
    }
  }
}
