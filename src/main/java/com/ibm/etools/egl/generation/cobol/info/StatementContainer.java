package com.ibm.etools.egl.generation.cobol.info;

/**
 * Marks the infos of parts that hold statements: functions and programs.
 */
public interface StatementContainer {
}
