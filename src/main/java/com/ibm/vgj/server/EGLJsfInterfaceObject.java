package com.ibm.vgj.server;

import java.io.IOException;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import javax.faces.application.Application;
import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.component.UIInput;
import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;
import javax.servlet.http.HttpServletRequest;

/**
 * Connects the page programs of a run unit to the JSF request being
 * processed: its faces context and maps, and the session data kept in the
 * session map across requests.
 */
public class EGLJsfInterfaceObject
{
    private FacesContext facesContext;
    private EGLJsfSessionData sessionData;

    public EGLJsfInterfaceObject()
    {
        facesContext = FacesContext.getCurrentInstance();
        Map sessionMap = getSessionMap();
        sessionData = (EGLJsfSessionData) sessionMap.get(EGLPageProgram.EGL_CURRENT_SESSION_DATA);
        if (sessionData == null)
        {
            sessionData = new EGLJsfSessionData();
            sessionMap.put(EGLPageProgram.EGL_CURRENT_SESSION_DATA, sessionData);
        }
    }

    /**
     * Shows the errors set by the page as faces messages, each on the
     * component of its item, and clears them.
     */
    public void displayErrors()
    {
        Locale locale = facesContext.getViewRoot().getLocale();
        for (Iterator it = sessionData.getErrorEntryList().iterator(); it.hasNext();)
        {
            EGLErrorEntry entry = (EGLErrorEntry) it.next();
            String clientId = null;
            if (entry.getItemName() != null)
            {
                UIComponent component = findInput(facesContext.getViewRoot(), "." + entry.getItemName() + "}");
                clientId = (component == null) ? entry.getItemName() : component.getClientId(facesContext);
            }
            String text = entry.getText(locale);
            facesContext.addMessage(clientId, new FacesMessage(FacesMessage.SEVERITY_ERROR, text, text));
        }
        sessionData.getErrorEntryList().clear();
    }

    /**
     * The input below the component whose value is bound to the page's field,
     * its value expression ending in ".FIELD}"; null if there is none.
     */
    private UIComponent findInput(UIComponent parent, String bindingEnd)
    {
        for (Iterator it = parent.getFacetsAndChildren(); it.hasNext();)
        {
            UIComponent child = (UIComponent) it.next();
            ValueBinding binding = child.getValueBinding("value");
            if (child instanceof UIInput && binding != null && binding.getExpressionString().endsWith(bindingEnd))
                return child;
            child = findInput(child, bindingEnd);
            if (child != null)
                return child;
        }
        return null;
    }

    public Application getJsfApplication()
    {
        return facesContext.getApplication();
    }

    public FacesContext getJsfContext()
    {
        return facesContext;
    }

    /**
     * The page handler of the view, as stored in the session under the
     * page's name (the view id without its path and extension).
     */
    public Object getPageHandler(String viewId)
    {
        String name = viewId.substring(viewId.lastIndexOf('/') + 1);
        if (name.indexOf('.') != -1)
            name = name.substring(0, name.indexOf('.'));
        return getSessionMap().get(name);
    }

    public HttpServletRequest getRequest()
    {
        return (HttpServletRequest) facesContext.getExternalContext().getRequest();
    }

    public Map getRequestMap()
    {
        return facesContext.getExternalContext().getRequestMap();
    }

    public Map getRequestParameterMap()
    {
        return facesContext.getExternalContext().getRequestParameterMap();
    }

    public EGLJsfSessionData getSessionData()
    {
        return sessionData;
    }

    public Map getSessionMap()
    {
        return facesContext.getExternalContext().getSessionMap();
    }

    public void gotoURL(String url) throws IOException
    {
        facesContext.getExternalContext().redirect(url);
        facesContext.responseComplete();
    }

    public boolean hasError()
    {
        return !sessionData.getErrorEntryList().isEmpty();
    }

    /**
     * Takes the faces context of the request now being processed.
     */
    public void resetFacesContext()
    {
        facesContext = FacesContext.getCurrentInstance();
    }

    /**
     * The outcome of the page: the page or label to go to next.
     */
    public void setForward(String name)
    {
        sessionData.setForward(3, name);
    }

    public void setLocale(Locale locale)
    {
        facesContext.getViewRoot().setLocale(locale);
    }
}
