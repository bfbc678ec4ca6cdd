/*
 * Emits COBOL that updates a record's variable-length item through
 * UpdateVariableLengthItemTemplates.genUpdateVariableLengthItem. doPerform caches the record, its
 * info, the variable-length item taken from that info, the context and the writer. The callbacks
 * fileName, variableLengthItemName and fixupSign then read those cached fields while the template
 * runs.
 */
package com.ibm.etools.egl.generation.cobol.io;

import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.common.COBOLGenerator;
import com.ibm.etools.egl.generation.cobol.info.DataItemInfo;
import com.ibm.etools.egl.generation.cobol.info.RecordInfo;
import com.ibm.etools.egl.generation.cobol.io.template.UpdateVariableLengthItemTemplates;

public class UpdateVariableLengthItemGenerator extends COBOLGenerator
  implements Action, UpdateVariableLengthItemTemplates.Interface
{
  private Record       record;
  private RecordInfo   info;
  private DataItem     variableLengthItem;
  private Context      context;
  private COBOLWriter  writer;

  public void doPerform(Object target, Object aContext)
    throws Exception
  {
    record             = (Record) target;
    context            = (Context) aContext;
    info               = (RecordInfo) context.getInfo(record);
    variableLengthItem = info.getVariableLengthItem();
    writer             = context.getWriter();

    UpdateVariableLengthItemTemplates.genUpdateVariableLengthItem(this, writer);
  }

  public void fileName()
    throws Exception
  {
    // The alias is read through the generic info of the record's file, with no cast to
    // LogicalFileInfo.
    writer.print(context.getInfo(info.getFile()).getAlias());
  }

  public void fixupSign()
    throws Exception
  {
    // setFixupName runs before the fixup action is performed, so the item's full name is already
    // on the shared context when the action receives that context.
    context.setFixupName(((DataItemInfo) context.getInfo(variableLengthItem)).getFullName());

    // The fixup action is looked up from the context's factory by the key "ITEM_FIXUP_GENERATOR"
    // on each call; it is not cached.
    Action generator = context.getFactory().getAction("ITEM_FIXUP_GENERATOR");

    generator.perform(variableLengthItem, context);
  }

  public void variableLengthItemName()
    throws Exception
  {
    writer.print(((DataItemInfo) context.getInfo(variableLengthItem)).getFullName());
  }
}
