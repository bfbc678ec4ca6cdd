package com.ibm.vgj.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * State of a JSF session that the page programs share across requests: the
 * request and session maps of the current request, the forward (outcome)
 * set by the running page, its errors, the bean of the current page and the
 * command that triggered the request.
 */
public class EGLJsfSessionData
{
    private Map requestMap;
    private Map sessionMap;
    /**
     * Forward state: 1 = redisplay with errors, 3 = label or page, 5 = URL.
     */
    private int sessionState;
    private String forward;
    private List errorEntryList = new ArrayList();
    private String beanIdForCurrentPage;
    private HashMap inputPageRecords = new HashMap();
    private HashMap commandParameters;
    private boolean hyperlinkFlag;
    private boolean bypassValidationFlag;
    private String commandItemValue;
    private String returnProgram;

    /**
     * Clears what belongs to the processing of one page.
     */
    public void reset()
    {
        sessionState = 0;
        forward = null;
        errorEntryList.clear();
        commandParameters = null;
        hyperlinkFlag = false;
        bypassValidationFlag = false;
        commandItemValue = null;
    }

    public Object getBeanForCurrentPage()
    {
        return (beanIdForCurrentPage == null) ? null : sessionMap.get(beanIdForCurrentPage);
    }

    public String getBeanIdForCurrentPage()
    {
        return beanIdForCurrentPage;
    }

    public List getErrorEntryList()
    {
        return errorEntryList;
    }

    public String getForward()
    {
        return forward;
    }

    /**
     * The bytes of the record passed to the named page, or null.
     */
    public byte[] getInputPageRecord(String pageName)
    {
        return (byte[]) inputPageRecords.get(pageName);
    }

    public Map getRequestMap()
    {
        return requestMap;
    }

    public String getReturnProgram()
    {
        return returnProgram;
    }

    public int getSessionState()
    {
        return sessionState;
    }

    public Map getSessionMap()
    {
        return sessionMap;
    }

    public void removeBeanFromCurrentPage()
    {
        beanIdForCurrentPage = null;
    }

    /**
     * Makes the bean the current page's, stored in the session under its id.
     */
    public void setBeanForCurrentPage(String beanId, Object bean)
    {
        beanIdForCurrentPage = beanId;
        sessionMap.put(beanId, bean);
    }

    public void setBypassValidationFlag(boolean flag)
    {
        bypassValidationFlag = flag;
    }

    public void setCommandItemValue(String value)
    {
        commandItemValue = value;
    }

    public void setCommandParameters(HashMap parameters)
    {
        commandParameters = parameters;
    }

    public void setForward(int state, String name)
    {
        sessionState = state;
        forward = name;
    }

    public void setHyperlinkFlag(boolean flag)
    {
        hyperlinkFlag = flag;
    }

    public void setInputPageRecord(String pageName, byte[] record)
    {
        inputPageRecords.put(pageName, record);
    }

    public void setRequestMap(Map map)
    {
        requestMap = map;
    }

    public void setReturnProgram(String program)
    {
        returnProgram = program;
    }

    public void setSessionMap(Map map)
    {
        sessionMap = map;
    }
}
