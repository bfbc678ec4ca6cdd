/*
 * Builds the EZESEG-DEST-VALS working-storage group. genEzesegSection writes the header fields and
 * group EZESEG-I, then indents the body seven spaces and hands off to ezesegReturnCode, which in
 * turn calls ezedestFields. The segmentLength callback supplies the numeric VALUE of EZESEG-LL.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class SegmentationFieldsTemplates  
{

public interface Interface	
{
	public void segmentLength() throws Exception;
	public void ezesegReturnCode() throws Exception;
	public void fileAlias() throws Exception;
	public void ezedestFields() throws Exception;
	public void blankLine() throws Exception;

}

public static final void genEzedestFields( Interface context, COBOLWriter buffer ) throws Exception
{
	buffer.pushTemplateName("SegmentationFieldsTemplates/genEzedestFields");
  buffer.print("10 EZESEG-");
  context.fileAlias();
  buffer.print("-EZEDEST-FLD  PIC X(65).\n10 EZESEG-");
  context.fileAlias();
  buffer.print("-EZEDEST      PIC X(65).\n10 FILLER                           PIC X(2).\n");
  buffer.print("");
 	buffer.popTemplateName();
}

/**
 * Each call adds a 2-byte display return code and a 2-byte filler. The destination fields from
 * genEzedestFields add 65 + 65 + 2 bytes, so one file alias takes 136 bytes.
 */
public static final void genEzesegReturnCode( Interface context, COBOLWriter buffer ) throws Exception
{
	buffer.pushTemplateName("SegmentationFieldsTemplates/genEzesegReturnCode");
  buffer.print("10 EZESEG-");
  context.fileAlias();
  buffer.print("-RC    PIC S9(2).\n10 FILLER                    PIC X(2).\n");
  buffer.pushIndent("");
  context.ezedestFields();
  buffer.popIndent();
  buffer.popTemplateName();
}

public static final void genEzesegSection( Interface context, COBOLWriter buffer ) throws Exception
{
	buffer.pushTemplateName("SegmentationFieldsTemplates/genEzesegSection");
  context.blankLine();
  buffer.print("\n01  EZESEG-DEST-VALS.\n    05 EZESEG-ID             PIC X(8) VALUE \"EZESEGDV\".\n    05 EZESEG-LL             PIC S9(9) COMP VALUE +");
  context.segmentLength();
  buffer.print(".\n    05 EZESEG-I.\n");
  buffer.pushIndent("       ");
  context.ezesegReturnCode();
  buffer.popIndent();
  buffer.popTemplateName();
}

}
