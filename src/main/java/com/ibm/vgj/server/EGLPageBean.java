package com.ibm.vgj.server;

import com.ibm.vgj.wgs.VGJException;
import com.ibm.vgj.wgs.VGJRecord;

/**
 * The base of the beans behind JSF pages: page handlers (type 507) and the
 * beans of UI record pages, which override getType and getRecord. The
 * command action listener drives them.
 */
public abstract class EGLPageBean extends EGLPageProgram
{
    protected EGLPageBean(VGJServerRunUnit sru, String name, int type)
    {
        super(sru, name, type);
    }

    protected EGLPageBean(String name, int type) throws VGJException
    {
        super(name, type);
    }

    /**
     * The UI record of the page; a page handler has none.
     */
    public VGJRecord getRecord()
    {
        return null;
    }

    /**
     * Tells if the method bound to a command (for example "#{page.cancel}")
     * is a function that bypasses validation; this page has none.
     */
    public boolean isBypassFunction(String methodExpression)
    {
        return false;
    }

    public void setBytes(byte[] bytes, int byteOrder) throws VGJException
    {
        getRecord().setFromBytes(bytes, byteOrder);
    }
}
