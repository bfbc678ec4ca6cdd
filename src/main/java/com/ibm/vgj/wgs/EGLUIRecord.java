package com.ibm.vgj.wgs;

/**
 * The UI record that a page program passes on when it transfers control.
 */
public interface EGLUIRecord
{
}
