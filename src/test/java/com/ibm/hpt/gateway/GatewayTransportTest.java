/*
 * Starts SRVPGM through the gateway servlet on a Jetty server on loopback, once per linkage. Each
 * test writes an hptGateway.properties that maps every application to linkage L, then starts the
 * server through GatewayServletTest.gateway. It fetches the page for hptAppId=SRVPGM and checks
 * for the ACCTUIR page with SRVPGM's message. The tcpip test first starts the TCP/IP listener on a
 * free port and waits until it accepts connections.
 */
package com.ibm.hpt.gateway;

import static org.junit.Assert.assertTrue;

import com.ibm.vgj.cso.listener.CSOTcpipListener;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The gateway servlet runs the server program SRVPGM through the linkages that
 * call a Java program: direct (in this JVM) and tcpip with remoteapptype VGJAVA
 * (through the TCP/IP listener).
 */
public class GatewayTransportTest
{
  /**
   * Holds the properties files and the folder where Jetty compiles the JSPs.
   */
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private Server server;

  @After
  public void stop() throws Exception
  {
    server.stop();
  }

  @Test
  public void directLinkage() throws Exception
  {
    assertPage(request("serverLinkage.L.commtype=direct"));
  }

  @Test
  public void javaTcpipLinkage() throws Exception
  {
    // Binding port 0 picks a free port, which is closed again so the listener can bind it.
    int port;
    try (ServerSocket free = new ServerSocket(0))
    {
      port = free.getLocalPort();
    }
    // Starts from the listener's default properties on the classpath and changes only the port.
    Properties listener = new Properties();
    try (InputStream in = CSOTcpipListener.class.getResourceAsStream("/tcpiplistener.properties"))
    {
      listener.load(in);
    }
    listener.setProperty("tcpiplistener.port", String.valueOf(port));
    File props = tmp.newFile("tcpiplistener.properties");
    try (OutputStream out = Files.newOutputStream(props.toPath()))
    {
      listener.store(out, null);
    }
    // A daemon thread, so the listener's main loop does not keep the JVM running after the tests.
    Thread thread = new Thread(() -> CSOTcpipListener.main(new String[] { props.getPath() }));
    thread.setDaemon(true);
    thread.start();
    // Retries the connection up to 101 times, 50 ms apart (about 5 seconds), then rethrows the
    // last failure.
    for (int i = 0; ; i++)
    {
      try (Socket probe = new Socket(InetAddress.getLoopbackAddress(), port))
      {
        probe.getOutputStream().write(0); // no request the listener serves
        break;
      }
      catch (java.io.IOException e)
      {
        if (i == 100)
          throw e;
        Thread.sleep(50);
      }
    }
    // The tcpip linkage reaches the listener on localhost, with the listener's port as serverid.
    assertPage(request("serverLinkage.L.commtype=tcpip", "serverLinkage.L.remoteapptype=VGJAVA",
      "serverLinkage.L.contable=CSOX1252", "serverLinkage.L.location=localhost",
      "serverLinkage.L.serverid=" + port));
  }

  /**
   * The title comes from ACCTUIRBean, and the message is built by SRVPGM from the program name in
   * the request header.
   */
  private void assertPage(String page)
  {
    assertTrue(page, page.contains("<H1>Account</H1>"));
    assertTrue(page, page.contains("SRVPGM asks for an account"));
  }

  /**
   * Starts the gateway with the linkage L for every program and sends it the
   * request that starts SRVPGM.
   */
  private String request(String... linkage) throws Exception
  {
    // Copied into an ArrayList, since the list from Arrays.asList cannot grow.
    List<String> lines = new ArrayList<>(Arrays.asList(linkage));
    lines.add("hptGateway.propertiesRefreshInterval=0");
    lines.add("application.*=L");
    // The Java package where the gateway looks for the program classes, here SRVPGM's.
    lines.add("serverLinkage.L.javaProperty=com.ibm.hpt.gateway");
    File gatewayProps = tmp.newFile("hptGateway.properties");
    Files.write(gatewayProps.toPath(), lines);

    // Port 0 lets Jetty pick a free port, read back below from the first connector.
    server = new Server(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
    server.setHandler(GatewayServletTest.gateway(gatewayProps, tmp));
    server.start();
    URL url = new URL("http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort()
      + "/gateway?hptAppId=SRVPGM");
    try (InputStream in = url.openStream())
    {
      // ISO-8859-1 maps each byte to one character, so any response bytes decode.
      return new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
    }
  }
}
