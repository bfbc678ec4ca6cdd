package com.ibm.vgj.wgs;

/**
 * Marks the items that may be passed to the VGJMath functions.
 */
public interface VGJMathParameter
{
}
