/*
 * Stand-in for the message queue manager's client library (com.ibm.mq): a failed or warned
 * queue manager call, with its completion code and reason code.
 */
package com.ibm.mq;

import java.io.Writer;

public class MQException extends Exception
{
    /** Where a queue manager would log its exceptions; this stand-in keeps no log. */
    public static Writer log = null;

    public int completionCode;
    public int reasonCode;

    public MQException(int completionCode, int reasonCode, Object source)
    {
        super("MQ call completed with code " + completionCode + ", reason " + reasonCode);
        this.completionCode = completionCode;
        this.reasonCode = reasonCode;
    }
}
