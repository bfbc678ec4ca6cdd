/*
 * Writes the file intersection block for one logical file. doPerform stores the file, its info,
 * the context and the writer, then hands off to FileIntersectionBlockTemplates, whose callback
 * fileAlias prints the file's alias.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.lookup.LogicalFile;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.Info;
import com.ibm.etools.egl.generation.cobol.info.LogicalFileInfo;
import com.ibm.etools.egl.generation.cobol.template.FileIntersectionBlockTemplates;

public class FileIntersectionBlockGenerator extends COBOLGenerator implements FileIntersectionBlockTemplates.Interface,
	Action,
	CobolConstants {

	private LogicalFile file;

	private LogicalFileInfo fileInfo;

	private Context context;

	private COBOLWriter writer;

	/**
	 * @see com.ibm.etools.egl.generation.base.Action#doPerform(Object, Object)
	 */
	public void doPerform(Object target, Object theContext) throws Exception {
		file = (LogicalFile) target;
		context = (Context) theContext;
		// fileInfo has to be set before the template starts, since fileAlias reads it.
		fileInfo = (LogicalFileInfo) context.getInfo(file);
		writer = context.getWriter();

		FileIntersectionBlockTemplates.genFileIntersectionBlock(this, writer);
	}

	public void fileAlias() throws Exception {
		// The alias is read through the generic Info type.
		writer.print(((Info) fileInfo).getAlias());
	}
}
