/*
 * Stand-in for the message queue manager's client library (com.ibm.mq): the connection
 * environment. The in-memory queue manager of these stand-ins needs no transport, so the
 * properties are only kept.
 */
package com.ibm.mq;

import java.util.Hashtable;

public class MQEnvironment
{
    public static Hashtable properties = new Hashtable();
}
