/*
 * Stand-in for the message queue manager's client library (com.ibm.mq): the options of a get,
 * and the fields the get fills in.
 */
package com.ibm.mq;

public class MQGetMessageOptions
{
    public int options = 0;
    public int waitInterval = 0;
    /** By default a get matches the message and correlation ids given in the message. */
    public int matchOptions = MQC.MQMO_MATCH_MSG_ID | MQC.MQMO_MATCH_CORREL_ID;
    public String resolvedQueueName = "";
    public char groupStatus = ' ';
    public char segmentStatus = ' ';
    public char segmentation = ' ';
}
