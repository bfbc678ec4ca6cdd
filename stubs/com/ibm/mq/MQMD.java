/*
 * Stand-in for the message queue manager's client library (com.ibm.mq): the message
 * descriptor, the fields that travel with a message's data.
 */
package com.ibm.mq;

import java.util.GregorianCalendar;

public class MQMD
{
    public int report = 0;
    public int messageType = 0;
    public int expiry = 0;
    public int feedback = 0;
    public int encoding = 0;
    public int characterSet = 0;
    public String format = "        ";
    public int priority = 0;
    public int persistence = 0;
    /** All zero bytes means no id: a put gives the message a new one, a get matches any. */
    public byte[] messageId = new byte[24];
    public byte[] correlationId = new byte[24];
    public int backoutCount = 0;
    public String replyToQueueName = "";
    public String replyToQueueManagerName = "";
    public String userId = "";
    public byte[] accountingToken = new byte[32];
    public String applicationIdData = "";
    public int putApplicationType = 0;
    public String putApplicationName = "";
    public GregorianCalendar putDateTime = new GregorianCalendar();
    public String applicationOriginData = "";
    public byte[] groupId = new byte[24];
    public int messageSequenceNumber = 1;
    public int offset = 0;
    public int messageFlags = 0;
    public int originalLength = 0;

    /**
     * Copies every descriptor field of source into this descriptor; the id arrays and the date
     * are copied, not shared.
     */
    void copyDescriptor(MQMD source)
    {
        report = source.report;
        messageType = source.messageType;
        expiry = source.expiry;
        feedback = source.feedback;
        encoding = source.encoding;
        characterSet = source.characterSet;
        format = source.format;
        priority = source.priority;
        persistence = source.persistence;
        messageId = (byte[]) source.messageId.clone();
        correlationId = (byte[]) source.correlationId.clone();
        backoutCount = source.backoutCount;
        replyToQueueName = source.replyToQueueName;
        replyToQueueManagerName = source.replyToQueueManagerName;
        userId = source.userId;
        accountingToken = (byte[]) source.accountingToken.clone();
        applicationIdData = source.applicationIdData;
        putApplicationType = source.putApplicationType;
        putApplicationName = source.putApplicationName;
        putDateTime = (GregorianCalendar) source.putDateTime.clone();
        applicationOriginData = source.applicationOriginData;
        groupId = (byte[]) source.groupId.clone();
        messageSequenceNumber = source.messageSequenceNumber;
        offset = source.offset;
        messageFlags = source.messageFlags;
        originalLength = source.originalLength;
    }
}
