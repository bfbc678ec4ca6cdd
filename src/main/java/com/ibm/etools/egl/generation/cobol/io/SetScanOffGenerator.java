/*
 * Emits set-scan-off COBOL for a record's file. Output is written only when the record is indexed
 * and its info marks it as used in a set-scan; otherwise doPerform writes nothing. doPerform
 * resolves record to record info, then to file, then to file info before it makes that check. The
 * template then calls back fileName, which prints the file info's alias.
 */
package com.ibm.etools.egl.generation.cobol.io;

import com.ibm.etools.egl.compiler.lookup.LogicalFile;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.common.COBOLGenerator;
import com.ibm.etools.egl.generation.cobol.info.Info;
import com.ibm.etools.egl.generation.cobol.info.LogicalFileInfo;
import com.ibm.etools.egl.generation.cobol.info.RecordInfo;
import com.ibm.etools.egl.generation.cobol.io.template.SetScanOffTemplates;

public class SetScanOffGenerator extends COBOLGenerator
  implements Action, SetScanOffTemplates.Interface
{
  private Record          record;
  private RecordInfo      recordInfo;
  private LogicalFile     file;
  private LogicalFileInfo fileInfo;
  private Context         context;
  private COBOLWriter     writer;


  public void doPerform(Object target, Object aContext)
    throws Exception
  {
    record     = (Record) target;
    context    = (Context) aContext;
    recordInfo = (RecordInfo) context.getInfo(record);
    file       = recordInfo.getFile();
    fileInfo   = (LogicalFileInfo) context.getInfo(file);
    writer     = context.getWriter();

    // Both conditions must hold. The lookups above run even for records that end up producing no
    // output.
    if (record.isIndexedRecord() && recordInfo.isUsedInSetScan())
    {
      SetScanOffTemplates.genSetScanOff(this, writer);
    }
  }

  public void fileName()
    throws Exception
  {
    writer.print(((Info) fileInfo).getAlias());
  }
}
