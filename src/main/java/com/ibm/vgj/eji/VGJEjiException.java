package com.ibm.vgj.eji;

/**
 * Exception class for use within the EJI
 *
 */
class VGJEjiException extends Exception
{
    private Object[] inserts; //The insert text to be used in the message when the exception is caught.
    private boolean fatal; //If true, then the failure is fatal and no more method's are tried, only this one.

    /**
     * Construct the egl exception with a message id and message inserts.
     */
    VGJEjiException(String msgID, Object[] msgInserts)
    {
	super(msgID);
	inserts = msgInserts;
    }

    /**
     * Construct the egl exception with a message id, message inserts, and a fatal indicator.
     */
    VGJEjiException(String msgID, Object[] msgInserts, boolean isFatal)
    {
	super(msgID);
	inserts = msgInserts;
	fatal = isFatal;
    }

    /**
     * Function to return the message inserts for the exception, with the method name as the first insert.
     *
     * @returns The inserts for the message.
     */
    Object[] getInserts(String methodName)
    {
	inserts[0] = methodName; //Substitute above null
	return inserts;
    }

    /**
     * Returns true if the exception is 'fatal', false otherwise.  Fatal exceptions indicated a need
     * to abort all method processing immediately.
     */
    boolean isFatal()
    {
	return fatal;
    }
}
