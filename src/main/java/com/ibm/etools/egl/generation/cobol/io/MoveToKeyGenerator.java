/*
 * Emits COBOL for a logical file through MoveToKeyTemplates.genMoveToRelativeKey. doPerform caches
 * the file, its info, the context and the writer, then passes itself to the template, which calls
 * back fileName and keyName to fill its slots. Only doPerform sets these fields, so the callbacks
 * work only during or after that call.
 */
package com.ibm.etools.egl.generation.cobol.io;

import com.ibm.etools.egl.compiler.lookup.LogicalFile;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.common.COBOLGenerator;
import com.ibm.etools.egl.generation.cobol.info.DataItemInfo;
import com.ibm.etools.egl.generation.cobol.info.Info;
import com.ibm.etools.egl.generation.cobol.info.LogicalFileInfo;
import com.ibm.etools.egl.generation.cobol.io.template.MoveToKeyTemplates;

public class MoveToKeyGenerator extends COBOLGenerator
  implements Action, MoveToKeyTemplates.Interface
{
  private LogicalFile     file;
  private LogicalFileInfo fileInfo;
  private Context         context;
  private COBOLWriter     writer;


  public void doPerform(Object target, Object aContext)
    throws Exception
  {
    context  = (Context) aContext;
    file     = (LogicalFile) target;
    fileInfo = (LogicalFileInfo) context.getInfo(file);
    writer   = context.getWriter();

    MoveToKeyTemplates.genMoveToRelativeKey(this, writer);
  }


  public void fileName()
    throws Exception
  {
    writer.print(((Info) fileInfo).getAlias());
  }

  public void keyName()
    throws Exception
  {
    // The printed key name comes from the info registered for the file's record key, cast to
    // DataItemInfo, so the record key must be a data item the context has info for.
    DataItemInfo keyInfo = (DataItemInfo) context.getInfo(fileInfo.getRecordKey());

    writer.print(keyInfo.getFullName());
  }
}
