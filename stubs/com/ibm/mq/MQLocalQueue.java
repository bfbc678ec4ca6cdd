/*
 * Stand-in for the message queue manager's client library (com.ibm.mq): one named queue of the
 * in-memory queue manager, shared by every handle that opens it. It holds the committed
 * messages in arrival order and the queue's attributes.
 */
package com.ibm.mq;

import java.util.Vector;

class MQLocalQueue
{
    String name;
    Vector messages = new Vector();
    int inhibitGet = 0;
    int inhibitPut = 0;
    int maxMessageLength = 4194304;
    int maxDepth = 5000;
    int openInputCount = 0;
    int openOutputCount = 0;
    boolean openExclusive = false;

    MQLocalQueue(String name)
    {
        this.name = name;
    }

    /**
     * The first message whose ids equal the given ones; a null or all-zero id matches any.
     */
    MQMessage find(byte[] messageId, byte[] correlationId)
    {
        for (int i = 0; i < messages.size(); i++)
        {
            MQMessage message = (MQMessage) messages.elementAt(i);
            if (idMatches(messageId, message.messageId) && idMatches(correlationId, message.correlationId))
            {
                return message;
            }
        }
        return null;
    }

    int intAttribute(int selector) throws MQException
    {
        switch (selector)
        {
            case MQC.MQIA_CURRENT_Q_DEPTH:
                return messages.size();
            case MQC.MQIA_INHIBIT_GET:
                return inhibitGet;
            case MQC.MQIA_INHIBIT_PUT:
                return inhibitPut;
            case MQC.MQIA_MAX_MSG_LENGTH:
                return maxMessageLength;
            case MQC.MQIA_MAX_Q_DEPTH:
                return maxDepth;
            case MQC.MQIA_OPEN_INPUT_COUNT:
                return openInputCount;
            case MQC.MQIA_OPEN_OUTPUT_COUNT:
                return openOutputCount;
            default:
                throw new MQException(MQC.MQCC_FAILED, MQC.MQRC_SELECTOR_ERROR, this);
        }
    }

    static boolean isNone(byte[] id)
    {
        if (id == null)
        {
            return true;
        }
        for (int i = 0; i < id.length; i++)
        {
            if (id[i] != 0)
            {
                return false;
            }
        }
        return true;
    }

    private static boolean idMatches(byte[] wanted, byte[] id)
    {
        return isNone(wanted) || java.util.Arrays.equals(wanted, id);
    }
}
