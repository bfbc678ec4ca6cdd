/*
 * Stand-in for the message queue manager's client library (com.ibm.mq): the options of a put,
 * and the fields the put fills in.
 */
package com.ibm.mq;

public class MQPutMessageOptions
{
    public int options = 0;
    public MQQueue contextReference = null;
    public int recordFields = 0;
    public int knownDestCount = 0;
    public int unknownDestCount = 0;
    public int invalidDestCount = 0;
    public String resolvedQueueName = "";
    public String resolvedQueueManagerName = "";
}
