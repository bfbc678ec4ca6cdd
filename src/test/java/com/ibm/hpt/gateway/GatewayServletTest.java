package com.ibm.hpt.gateway;

import static org.junit.Assert.assertTrue;

import com.ibm.etools.egl.compiler.example.JavaExample;
import com.ibm.etools.egl.generation.java.EGLJavaGeneratorTest;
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

import org.apache.tomcat.JarScanner;
import org.apache.tomcat.util.scan.StandardJarScanner;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.jsp.JettyJspServlet;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.listener.ContainerInitializer;
import org.eclipse.jetty.util.resource.ResourceCollection;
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

    // Input the bean refuses comes back with its error; the waiting program does not see it.
    char digit = VGJEze.mod10CheckDigit("12345".toCharArray(), 5);
    page = request(url, "ACCOUNT=12345" + digit + "&QTY=1000&hptAppId=WEBPGM");
    assertTrue(page, page.contains("NAME=\"QTY\" VALUE=\"0\"> <FONT COLOR=\"#FF0000\">"));
    assertTrue(page, page.contains("Enter an account"));

    // Another hptAppId starts a new transaction, here one that fails; so does a program that is missing.
    page = request(url + "?hptAppId=FAILPGM", null);
    assertTrue(page, page.contains("<B>Program In Error:</B> FAILPGM"));
    assertTrue(page, page.contains("\nVGJ0105E "));
    assertTrue(page, page.contains("<A HREF=\"gateway?hptAppId=FAILPGM\">"));
    page = request(url + "?hptAppId=NOSUCH", null);
    assertTrue(page, page.contains("\nVGJ0050E "));

    request(url + "?hptAppId=WEBPGM", null);
    page = request(url, "ACCOUNT=12345" + (char) ('0' + (digit - '0' + 1) % 10) + "&QTY=7&hptAppId=WEBPGM");
    assertTrue(page, page.contains("<FONT COLOR=\"#FF0000\">Input for field ACCOUNT[1] caused a modulus check error."));

    page = request(url, "ACCOUNT=12345" + digit + "&hptAppId=WEBPGM");
    assertTrue(page, page.contains("Account 12345" + digit + " accepted"));
    assertTrue(page, !page.contains("#FF0000"));
  }

  /**
   * The README example's web transactions, generated and compiled with the
   * example's bean, through the gateway and the example's page. Each post of
   * the page starts CALC with it, after the program ended with XFER '': CALC
   * adds the numbers, a number left as it was included; a sum over 1000 goes on with the page and working
   * storage to CALCBIG, which shows the page and then what the sum is over; a
   * first number without its check digit comes back with the edit's message.
   */
  @Test
  public void generatedWebTransactionsConverseThroughTheUiListener() throws Exception
  {
    File gen = tmp.newFolder("gen");
    JavaExample.main(new String[] { gen.getPath() });
    EGLJavaGeneratorTest.compile(gen, new File(GatewayServletTest.class.getProtectionDomain().getCodeSource().getLocation().toURI()),
      "src/main/webapp/WEB-INF/example/CALCUIRBean.java");
    String url = start("egl.example");
    String page = request(url + "?hptAppId=CALC", null);
    assertTrue(page, page.contains("<H1>Adding</H1>") && page.contains("<B>Sum:</B> 0<BR>"));

    char digit = VGJEze.mod10CheckDigit("12".toCharArray(), 2);
    page = request(url, "NUM1=12" + digit + "&NUM2=5&hptAppId=CALC");
    assertTrue(page, page.contains("<B>Sum:</B> " + (125 + digit - '0') + "<BR>"));
    page = request(url, "NUM1=13" + VGJEze.mod10CheckDigit("13".toCharArray(), 2) + "&NUM2=5&hptAppId=CALC");
    assertTrue(page, page.contains("<B>Sum:</B> " + (135 + VGJEze.mod10CheckDigit("13".toCharArray(), 2) - '0') + "<BR>"));

    digit = VGJEze.mod10CheckDigit("99".toCharArray(), 2);
    page = request(url, "NUM1=99" + digit + "&NUM2=500&hptAppId=CALC");
    assertTrue(page, page.contains("<B>Sum:</B> " + (1490 + digit - '0') + "<BR>"));
    page = request(url, "NUM1=99" + digit + "&NUM2=500&hptAppId=CALC");
    assertTrue(page, page.contains("<B>Sum:</B> " + (490 + digit - '0') + "<BR>"));

    page = request(url, "NUM1=12" + (char) ('0' + (digit - '0' + 1) % 10) + "&NUM2=5&hptAppId=CALC");
    assertTrue(page, page.contains("Input for field NUM1[1] caused a modulus check error."));
  }

  private String start() throws Exception
  {
    return start("com.ibm.hpt.gateway");
  }

  private String start(String javaPackage) throws Exception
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
      "serverLinkage.UILINK.javaProperty=" + javaPackage));

    server = new Server(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
    server.setHandler(gateway(gatewayProps, tmp));
    server.start();
    return "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/gateway";
  }

  /**
   * The gateway servlet with its linkage, and the pages: the gateway's own and
   * that of the test bean, compiled by Jetty's JSP servlet.
   */
  static ServletContextHandler gateway(File gatewayProps, TemporaryFolder tmp) throws Exception
  {
    ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
    context.setBaseResource(new ResourceCollection(new String[] { "src/main/webapp", "src/test/resources/gateway" }));
    context.setClassLoader(GatewayServletTest.class.getClassLoader());
    context.setAttribute("javax.servlet.context.tempdir", tmp.newFolder("jsp"));
    // No jar's tag libraries are read: JSF's would register its listener too late.
    StandardJarScanner noTagLibraries = new StandardJarScanner();
    noTagLibraries.setScanClassPath(false);
    context.setAttribute(JarScanner.class.getName(), noTagLibraries);
    context.addEventListener(ContainerInitializer.asContextListener(new JettyJasperInitializer()));
    context.addServlet(JettyJspServlet.class, "*.jsp");
    context.addServlet(GatewayServlet.class, "/gateway").setInitParameter("hptGateway.properties", gatewayProps.getPath());
    return context;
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
