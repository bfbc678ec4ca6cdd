/*
 * Stand-in for the message queue manager's client library (com.ibm.mq): a connection to a queue
 * manager. The queue manager itself lives in this JVM: its named queues are made on first open
 * and outlive the connections. Gets and puts made under syncpoint belong to the connection's
 * unit of work until commit makes them final or backout undoes them.
 */
package com.ibm.mq;

import java.util.Hashtable;
import java.util.Vector;

public class MQQueueManager
{
    /** The queues of each queue manager, by queue manager name and then queue name. */
    private static Hashtable queueManagers = new Hashtable();
    private static long messageCount = 0;

    String name;
    private Hashtable queues;
    private boolean connected;
    /** The syncpoint gets and puts since the last commit or backout, in the order made. */
    private Vector unitOfWork = new Vector();

    private static class Syncpoint
    {
        MQLocalQueue queue;
        MQMessage message;
        boolean put;
    }

    public MQQueueManager(String queueManagerName, int options) throws MQException
    {
        name = (queueManagerName == null) ? "" : queueManagerName.trim();
        synchronized (queueManagers)
        {
            queues = (Hashtable) queueManagers.get(name);
            if (queues == null)
            {
                queues = new Hashtable();
                queueManagers.put(name, queues);
            }
        }
        connected = true;
    }

    /**
     * Opens the named queue of this queue manager, defining it when it does not exist yet.
     */
    public MQQueue accessQueue(String queueName,
                               int openOptions,
                               String queueManagerName,
                               String dynamicQueueName,
                               String alternateUserId) throws MQException
    {
        checkConnected();
        String localName = (queueName == null) ? "" : queueName.trim();
        MQLocalQueue queue;
        synchronized (queues)
        {
            queue = (MQLocalQueue) queues.get(localName);
            if (queue == null)
            {
                queue = new MQLocalQueue(localName);
                queues.put(localName, queue);
            }
        }
        return new MQQueue(this, queue, openOptions);
    }

    public void backout() throws MQException
    {
        checkConnected();
        // Walking back from the last entry puts gotten messages back at the head of their queues
        // in the order they had before the gets.
        for (int i = unitOfWork.size() - 1; i >= 0; i--)
        {
            Syncpoint entry = (Syncpoint) unitOfWork.elementAt(i);
            if (!entry.put)
            {
                synchronized (entry.queue)
                {
                    entry.message.backoutCount++;
                    entry.queue.messages.insertElementAt(entry.message, 0);
                }
            }
        }
        unitOfWork.removeAllElements();
    }

    public void begin() throws MQException
    {
        checkConnected();
        if (!unitOfWork.isEmpty())
        {
            throw new MQException(MQC.MQCC_FAILED, MQC.MQRC_UOW_IN_PROGRESS, this);
        }
    }

    public void commit() throws MQException
    {
        checkConnected();
        for (int i = 0; i < unitOfWork.size(); i++)
        {
            Syncpoint entry = (Syncpoint) unitOfWork.elementAt(i);
            if (entry.put)
            {
                synchronized (entry.queue)
                {
                    entry.queue.messages.addElement(entry.message);
                }
            }
        }
        unitOfWork.removeAllElements();
    }

    /**
     * Ends the connection; work still in its unit of work is committed.
     */
    public void disconnect() throws MQException
    {
        commit();
        connected = false;
    }

    void addToUnitOfWork(MQLocalQueue queue, MQMessage message, boolean put)
    {
        Syncpoint entry = new Syncpoint();
        entry.queue = queue;
        entry.message = message;
        entry.put = put;
        unitOfWork.addElement(entry);
    }

    void checkConnected() throws MQException
    {
        if (!connected)
        {
            throw new MQException(MQC.MQCC_FAILED, MQC.MQRC_HCONN_ERROR, this);
        }
    }

    /**
     * A message id unique in this JVM: "MQ", the queue manager name and a count.
     */
    byte[] newMessageId()
    {
        byte[] id = new byte[24];
        byte[] prefix = ("MQ" + name + "              ").substring(0, 16).getBytes();
        System.arraycopy(prefix, 0, id, 0, 16);
        long count;
        synchronized (queueManagers)
        {
            count = ++messageCount;
        }
        for (int i = 23; i >= 16; i--)
        {
            id[i] = (byte) count;
            count >>= 8;
        }
        return id;
    }
}
