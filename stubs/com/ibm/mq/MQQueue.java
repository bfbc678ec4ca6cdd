/*
 * Stand-in for the message queue manager's client library (com.ibm.mq): an open handle on a
 * queue of the in-memory queue manager. What the handle may do follows its open options.
 */
package com.ibm.mq;

import java.util.GregorianCalendar;

public class MQQueue
{
    public String name;
    public int closeOptions = 0;

    private MQQueueManager queueManager;
    private MQLocalQueue queue;
    private int openOptions;
    private boolean open;

    MQQueue(MQQueueManager queueManager, MQLocalQueue queue, int openOptions) throws MQException
    {
        synchronized (queue)
        {
            if (isInput(openOptions))
            {
                // An exclusive input handle keeps every other input handle out, and the other way
                // round.
                boolean exclusive = (openOptions & MQC.MQOO_INPUT_EXCLUSIVE) != 0;
                if (queue.openExclusive || (exclusive && queue.openInputCount > 0))
                {
                    throw new MQException(MQC.MQCC_FAILED, MQC.MQRC_OBJECT_IN_USE, this);
                }
                queue.openInputCount++;
                queue.openExclusive = exclusive;
            }
            if ((openOptions & MQC.MQOO_OUTPUT) != 0)
            {
                queue.openOutputCount++;
            }
        }
        this.queueManager = queueManager;
        this.queue = queue;
        this.openOptions = openOptions;
        this.name = queue.name;
        open = true;
    }

    public void close() throws MQException
    {
        checkOpen(0);
        synchronized (queue)
        {
            if (isInput(openOptions))
            {
                queue.openInputCount--;
                queue.openExclusive = false;
            }
            if ((openOptions & MQC.MQOO_OUTPUT) != 0)
            {
                queue.openOutputCount--;
            }
        }
        open = false;
    }

    /**
     * Removes the first message that matches the ids in message and gives it to message. A
     * message longer than maxMsgSize stays on the queue unless the options accept truncation;
     * then its first maxMsgSize bytes are given and a warning is thrown.
     */
    public void get(MQMessage message, MQGetMessageOptions getMessageOptions, int maxMsgSize)
        throws MQException
    {
        checkOpen(isInput(openOptions) ? 0 : MQC.MQRC_NOT_OPEN_FOR_INPUT);
        boolean truncated;
        synchronized (queue)
        {
            if (queue.inhibitGet != 0)
            {
                throw new MQException(MQC.MQCC_FAILED, MQC.MQRC_GET_INHIBITED, this);
            }
            MQMessage found = queue.find(
                (getMessageOptions.matchOptions & MQC.MQMO_MATCH_MSG_ID) != 0 ? message.messageId : null,
                (getMessageOptions.matchOptions & MQC.MQMO_MATCH_CORREL_ID) != 0 ? message.correlationId : null);
            if (found == null)
            {
                throw new MQException(MQC.MQCC_FAILED, MQC.MQRC_NO_MSG_AVAILABLE, this);
            }
            byte[] data = found.getData();
            truncated = data.length > maxMsgSize;
            if (truncated && (getMessageOptions.options & MQC.MQGMO_ACCEPT_TRUNCATED_MSG) == 0)
            {
                throw new MQException(MQC.MQCC_FAILED, MQC.MQRC_TRUNCATED_MSG_FAILED, this);
            }
            queue.messages.removeElement(found);
            message.copyDescriptor(found);
            message.clearMessage();
            message.write(data, 0, truncated ? maxMsgSize : data.length);
            getMessageOptions.resolvedQueueName = name;
            if ((getMessageOptions.options & MQC.MQGMO_SYNCPOINT) != 0)
            {
                queueManager.addToUnitOfWork(queue, found, false);
            }
        }
        if (truncated)
        {
            throw new MQException(MQC.MQCC_WARNING, MQC.MQRC_TRUNCATED_MSG_ACCEPTED, this);
        }
    }

    /**
     * Integer attributes go to intAttrs in selector order; character attributes follow one
     * another in charAttrs, each at its full length.
     */
    public void inquire(int[] selectors, int[] intAttrs, byte[] charAttrs) throws MQException
    {
        checkOpen((openOptions & MQC.MQOO_INQUIRE) != 0 ? 0 : MQC.MQRC_NOT_OPEN_FOR_INQUIRE);
        int intIndex = 0;
        int charIndex = 0;
        synchronized (queue)
        {
            for (int i = 0; i < selectors.length; i++)
            {
                if (selectors[i] <= MQC.MQIA_LAST)
                {
                    intAttrs[intIndex++] = queue.intAttribute(selectors[i]);
                }
                else if (selectors[i] == MQC.MQCA_Q_NAME)
                {
                    byte[] padded = new byte[MQC.MQ_Q_NAME_LENGTH];
                    java.util.Arrays.fill(padded, (byte) ' ');
                    byte[] bytes = name.getBytes();
                    System.arraycopy(bytes, 0, padded, 0, Math.min(bytes.length, padded.length));
                    System.arraycopy(padded, 0, charAttrs, charIndex, padded.length);
                    charIndex += padded.length;
                }
                else
                {
                    throw new MQException(MQC.MQCC_FAILED, MQC.MQRC_SELECTOR_ERROR, this);
                }
            }
        }
    }

    /**
     * Adds a copy of message at the end of the queue, or to the unit of work under syncpoint. A
     * message without an id gets a new one, and the put date and time are now.
     */
    public void put(MQMessage message, MQPutMessageOptions putMessageOptions) throws MQException
    {
        checkOpen((openOptions & MQC.MQOO_OUTPUT) != 0 ? 0 : MQC.MQRC_NOT_OPEN_FOR_OUTPUT);
        synchronized (queue)
        {
            if (queue.inhibitPut != 0)
            {
                throw new MQException(MQC.MQCC_FAILED, MQC.MQRC_PUT_INHIBITED, this);
            }
            if (message.getMessageLength() > queue.maxMessageLength)
            {
                throw new MQException(MQC.MQCC_FAILED, MQC.MQRC_MSG_TOO_BIG_FOR_Q, this);
            }
            if (queue.messages.size() >= queue.maxDepth)
            {
                throw new MQException(MQC.MQCC_FAILED, MQC.MQRC_Q_FULL, this);
            }
            if ((putMessageOptions.options & MQC.MQPMO_NEW_MSG_ID) != 0
                || MQLocalQueue.isNone(message.messageId))
            {
                message.messageId = queueManager.newMessageId();
            }
            message.putDateTime = new GregorianCalendar();
            MQMessage stored = new MQMessage();
            stored.copyDescriptor(message);
            byte[] data = message.getData();
            stored.write(data, 0, data.length);
            putMessageOptions.resolvedQueueName = name;
            putMessageOptions.resolvedQueueManagerName = queueManager.name;
            putMessageOptions.knownDestCount = 1;
            putMessageOptions.unknownDestCount = 0;
            putMessageOptions.invalidDestCount = 0;
            if ((putMessageOptions.options & MQC.MQPMO_SYNCPOINT) != 0)
            {
                queueManager.addToUnitOfWork(queue, stored, true);
            }
            else
            {
                queue.messages.addElement(stored);
            }
        }
    }

    /**
     * Sets the integer attributes that may be set (get and put inhibited), in selector order.
     * Every selector is checked before any attribute changes.
     */
    public void set(int[] selectors, int[] intAttrs, byte[] charAttrs) throws MQException
    {
        checkOpen((openOptions & MQC.MQOO_SET) != 0 ? 0 : MQC.MQRC_NOT_OPEN_FOR_SET);
        synchronized (queue)
        {
            for (int i = 0; i < selectors.length; i++)
            {
                if (selectors[i] != MQC.MQIA_INHIBIT_GET && selectors[i] != MQC.MQIA_INHIBIT_PUT)
                {
                    throw new MQException(MQC.MQCC_FAILED, MQC.MQRC_SELECTOR_ERROR, this);
                }
            }
            for (int i = 0; i < selectors.length; i++)
            {
                if (selectors[i] == MQC.MQIA_INHIBIT_GET)
                {
                    queue.inhibitGet = intAttrs[i];
                }
                else
                {
                    queue.inhibitPut = intAttrs[i];
                }
            }
        }
    }

    /**
     * Fails with reason 2019 on a closed handle, 2018 after the connection ended, and with
     * notAllowedReason (when not 0) for an operation the open options do not allow.
     */
    private void checkOpen(int notAllowedReason) throws MQException
    {
        if (!open)
        {
            throw new MQException(MQC.MQCC_FAILED, MQC.MQRC_HOBJ_ERROR, this);
        }
        queueManager.checkConnected();
        if (notAllowedReason != 0)
        {
            throw new MQException(MQC.MQCC_FAILED, notAllowedReason, this);
        }
    }

    private static boolean isInput(int options)
    {
        return (options & (MQC.MQOO_INPUT_AS_Q_DEF | MQC.MQOO_INPUT_SHARED | MQC.MQOO_INPUT_EXCLUSIVE)) != 0;
    }
}
