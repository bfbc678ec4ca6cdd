/*
 * Stand-in for the CICS ECI resource adapter (interaction spec): names the program to link to,
 * the commarea and reply lengths, the verb and the timeout of an ECI request.
 */
package com.ibm.connector2.cics;

import javax.resource.cci.InteractionSpec;

public class ECIInteractionSpec implements InteractionSpec
{
    /** Send the commarea and wait for the reply. */
    public static final int SYNC_SEND_RECEIVE = InteractionSpec.SYNC_SEND_RECEIVE;

    private String functionName;
    private int commareaLength;
    private int replyLength;
    private int interactionVerb = SYNC_SEND_RECEIVE;
    private int executeTimeout;

    public ECIInteractionSpec()
    {
    }

    public String getFunctionName()
    {
        return functionName;
    }

    public void setFunctionName(String functionName)
    {
        this.functionName = functionName;
    }

    public int getCommareaLength()
    {
        return commareaLength;
    }

    public void setCommareaLength(int commareaLength)
    {
        this.commareaLength = commareaLength;
    }

    public int getReplyLength()
    {
        return replyLength;
    }

    public void setReplyLength(int replyLength)
    {
        this.replyLength = replyLength;
    }

    public int getInteractionVerb()
    {
        return interactionVerb;
    }

    public void setInteractionVerb(int interactionVerb)
    {
        this.interactionVerb = interactionVerb;
    }

    public int getExecuteTimeout()
    {
        return executeTimeout;
    }

    public void setExecuteTimeout(int executeTimeout)
    {
        this.executeTimeout = executeTimeout;
    }
}
