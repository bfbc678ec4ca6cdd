package com.ibm.etools.egl.generation.cobol.analyzers;

import com.ibm.etools.egl.compiler.parts.Record;

/**
 * Chooses the analyzer for a record: SQL records are checked first, then I/O records by kind, and
 * any record that is neither gets the working storage analyzer.
 */
public class RecordAnalyzerFactory{

//Returns the analyzer for the kind of the given record.
public static Analyzer getAnalyzer(Record record)
{
  Analyzer analyzer;
  analyzer = null;
  if (record.isSQLRecord()) {
     analyzer = new SqlRowRecordAnalyzer();
  }
  else if (record.isIOObject())
  {
     // An I/O record that is not MQ, indexed, relative or serial gets no analyzer, and null is
     // returned.
     if(record.isMQRecord())
     {
       analyzer = new MqRecordAnalyzer();
     }
     else if(record.isIndexedRecord() ||record.isRelativeRecord() ||record.isSerialRecord())
     {
       analyzer = new FileRecordAnalyzer();
     }
  }
  else analyzer = new WorkingStorageRecordAnalyzer();
  return analyzer;
}
}
