/*
 * Runs the page handler PAGE1 inside an embedded Jetty servlet container with the JSF reference
 * implementation configured. PageServlet stands in for the JSF page. On each request it builds a
 * FacesContext, rebuilds the view with one input bound to PAGE1.NAME, then runs either the
 * page-load binding or the named command. It writes the view id, the greeting request attribute,
 * the visitor session attribute and any messages on the input. The test's four requests must share
 * one HTTP session, so request keeps the session cookie between them, and their order matters.
 */
package com.ibm.vgj.server;

import static org.junit.Assert.assertEquals;

import com.sun.faces.config.ConfigureListener;

import java.io.InputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

import javax.faces.FactoryFinder;
import javax.faces.application.Application;
import javax.faces.application.FacesMessage;
import javax.faces.component.UICommand;
import javax.faces.component.UIForm;
import javax.faces.component.UIInput;
import javax.faces.context.FacesContext;
import javax.faces.context.FacesContextFactory;
import javax.faces.event.ActionEvent;
import javax.faces.lifecycle.LifecycleFactory;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.junit.Test;

/**
 * The page handler PAGE1, a session bean of the JSF 1.1 reference
 * implementation in a servlet container, is loaded with a parameter and then
 * driven by two commands.
 */
public class EGLPageProgramTest
{
  /**
   * Holds the cookie's "name=value" part from the first response that sets one. It is sent with
   * every later request so PAGE1's session state carries over.
   */
  private String cookie;

  /**
   * Stands for the JSF page /PAGE1.jsp: a request without a command loads
   * the page; one with a command fires that command button of the page. It
   * prints the messages of the page's input of NAME.
   */
  public static class PageServlet extends HttpServlet
  {
    protected void service(HttpServletRequest request, HttpServletResponse response)
    {
      // The lifecycle is used only to create the context. No phase is executed, and the servlet
      // invokes the bindings itself.
      FacesContext context = ((FacesContextFactory) FactoryFinder.getFactory(FactoryFinder.FACES_CONTEXT_FACTORY))
        .getFacesContext(getServletContext(), request, response, ((LifecycleFactory) FactoryFinder
          .getFactory(FactoryFinder.LIFECYCLE_FACTORY)).getLifecycle(LifecycleFactory.DEFAULT_LIFECYCLE));
      try
      {
        Application application = context.getApplication();
        // The view root is rebuilt as /PAGE1.jsp on each request. The printed view id only differs
        // when a command's action replaces it, as forwarding does.
        context.setViewRoot(application.getViewHandler().createView(context, "/PAGE1.jsp"));
        // The page's form, with an input bound to the field NAME.
        UIForm form = new UIForm();
        // The ids form1 and name1 give the input the client id "form1:name1", which is where the
        // messages are read below.
        form.setId("form1");
        UIInput name = new UIInput();
        name.setId("name1");
        // Binds the input to PAGE1's NAME, so an error set on NAME is reported under this input.
        name.setValueBinding("value", application.createValueBinding("#{PAGE1.NAME}"));
        form.getChildren().add(name);
        context.getViewRoot().getChildren().add(form);
        String command = request.getParameter("command");
        // With no command, the request's NAME parameter reaches onPageLoad as its load parameter.
        if (command == null)
          application.createMethodBinding("#{PAGE1.eglOnPageLoad}", null).invoke(context, null);
        else
        {
          UICommand button = new UICommand();
          // The button id and its action binding both come from the command name, so "save" runs
          // PAGE1.save.
          button.setId(command);
          button.setRendererType(EGLPageProgram.COMMAND_TYPE_BUTTON);
          button.setAction(application.createMethodBinding("#{PAGE1." + command + "}", null));
          context.getViewRoot().getChildren().add(button);
          ((EGLPageProgram) application.createValueBinding("#{PAGE1}").getValue(context)).setCmdComponentRef(button);
          // Broadcasting the event runs the action directly, without a JSF request lifecycle.
          button.broadcast(new ActionEvent(button));
        }
        PrintWriter out = response.getWriter();
        // String.valueOf turns a missing attribute into "null". The greeting lives in request
        // scope, so it is null unless this request set it.
        out.print(context.getViewRoot().getViewId() + " " + context.getExternalContext().getRequestMap().get("greeting")
          + " " + String.valueOf(context.getExternalContext().getSessionMap().get("visitor")).trim());
        for (Iterator it = context.getMessages("form1:name1"); it.hasNext();)
          out.print(" " + ((FacesMessage) it.next()).getSummary());
      }
      catch (Exception e)
      {
        throw new RuntimeException(e);
      }
      finally
      {
        // Released in finally, so the context is freed even when an action throws.
        context.release();
      }
    }
  }

  @Test
  public void pageLoadsWithParameterSetsErrorAndForwards() throws Exception
  {
    // Port 0 on loopback asks for any free port. The real port is read from the connector once the
    // server has started.
    Server server = new Server(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
    // Session support is what issues the cookie the test keeps.
    ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
    context.setResourceBase(getClass().getResource("/server/jsf").toExternalForm());
    // Starts the JSF reference implementation when the context starts, reading the configuration
    // under the resource base.
    context.addEventListener(new ConfigureListener());
    context.addServlet(PageServlet.class, "/PAGE1");
    server.setHandler(context);
    server.start();
    try
    {
      String url = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/PAGE1";
      // The load greets "Hello Joe" and stores Joe as visitor. save sets the error "Name " + "is
      // taken". names sets the greeting to the two-element array. next forwards to PAGE2, so the
      // view id changes.
      assertEquals("/PAGE1.jsp Hello Joe Joe", request(url + "?NAME=Joe"));
      assertEquals("/PAGE1.jsp null Joe Name is taken", request(url + "?command=save"));
      assertEquals("/PAGE1.jsp [Joe, Ann] Joe", request(url + "?command=names"));
      assertEquals("/PAGE2.jsp null Joe", request(url + "?command=next"));
    }
    finally
    {
      server.stop();
    }
  }

  private String request(String url) throws Exception
  {
    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
    // The cookie must be set before getHeaderField, because that call opens the connection.
    if (cookie != null)
      connection.setRequestProperty("Cookie", cookie);
    String setCookie = connection.getHeaderField("Set-Cookie");
    if (setCookie != null)
      cookie = setCookie.split(";")[0];
    try (InputStream in = connection.getInputStream())
    {
      // ISO-8859-1 maps each byte to one character, so the servlet's text is compared as is.
      return new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
    }
  }
}
