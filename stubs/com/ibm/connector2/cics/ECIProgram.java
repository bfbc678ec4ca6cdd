/*
 * Stand-in for a CICS region (a program it runs): a program installed in an ECIConnectionFactory
 * gets the parameters of a request and updates them in place.
 */
package com.ibm.connector2.cics;

public interface ECIProgram
{
    /**
     * Runs the program. A program linked to directly gets the whole commarea as its one
     * parameter; through ELACSV it gets the parameters the request header describes.
     */
    void run(byte[][] parameters) throws Exception;
}
