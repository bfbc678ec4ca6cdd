package com.ibm.vgj.server;

import java.util.Map;

import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.event.ActionListener;

/**
 * Action listener of the command components of EGL pages: it passes the
 * event to the page bean of the session's current page.
 */
public class EGLJsfActionListener implements ActionListener
{
    public EGLJsfActionListener()
    {
    }

    public void processAction(ActionEvent event) throws AbortProcessingException
    {
        Map sessionMap = FacesContext.getCurrentInstance().getExternalContext().getSessionMap();
        EGLJsfSessionData sessionData = (EGLJsfSessionData) sessionMap.get(EGLPageProgram.EGL_CURRENT_SESSION_DATA);
        if (sessionData == null)
            return;
        sessionData.setSessionMap(sessionMap);
        EGLPageProgram page = (EGLPageProgram) sessionData.getBeanForCurrentPage();
        if (page != null)
        {
            page.getJsfInterfaceObject().resetFacesContext();
            page.commandActionListener(event);
        }
    }
}
