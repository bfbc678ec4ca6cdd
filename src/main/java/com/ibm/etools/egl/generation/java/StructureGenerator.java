/*
 * Adds nothing to WorkingStorageRecordGenerator, so structures are generated exactly as
 * working-storage records are.
 */
package com.ibm.etools.egl.generation.java;

public class StructureGenerator extends WorkingStorageRecordGenerator {

}
