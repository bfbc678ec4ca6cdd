/*
 * Stand-in for the message queue manager's client library (com.ibm.mq): a failed or warned
 * queue manager call, with its completion code and reason code.
 */
package com.ibm.mq;

import java.io.IOException;
import java.io.Writer;

public class MQException extends Exception
{
    /** Where each exception is written when it is made; null writes nothing. */
    public static Writer log = null;

    public int completionCode;
    public int reasonCode;

    public MQException(int completionCode, int reasonCode, Object source)
    {
        super("MQ call completed with code " + completionCode + ", reason " + reasonCode);
        this.completionCode = completionCode;
        this.reasonCode = reasonCode;
        if (log != null)
        {
            try
            {
                log.write(getMessage() + System.getProperty("line.separator"));
                log.flush();
            }
            catch (IOException e)
            {
            }
        }
    }
}
