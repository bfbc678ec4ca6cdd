package com.ibm.vgj.wgs;

/**
 * Thrown to leave the running function when the program flow moves on to
 * another function. The program's flow loop catches it and continues with
 * the next flow state.
 */
public class VGJFunctionTransfer extends RuntimeException
{
}
