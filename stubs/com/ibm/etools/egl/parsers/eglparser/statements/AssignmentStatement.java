/*
 * Stand-in for the compiler front end's parser, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.parsers.eglparser.statements;

public class AssignmentStatement extends Node {
}
