/*
 * Supplies MQ record specifics to the record templates: the base class, the logical queue name and
 * two flags printed as Java boolean literals. The accessors cast the inherited data structure to
 * MQRecord, so they assume the record being generated is an MQ record.
 */
package com.ibm.etools.egl.generation.java;

import com.ibm.etools.egl.compiler.parts.MQRecord;
import com.ibm.etools.egl.generation.java.templates.MQRecordTemplates;
import com.ibm.etools.egl.generation.java.templates.RecordTemplates;

public class MQRecordGenerator extends RecordGenerator implements MQRecordTemplates.Interface {

	public MQRecordGenerator() {}

	public void baseClassName() throws Exception {
		RecordTemplates.genBaseSpecForMQRecord(this, out);
	}

	public void includeMsgInTransaction() throws Exception {
		boolean included = ((MQRecord) super.dataStructure).isIncludeMessageInTransaction();
		if (included)
			out.print("true");
		else
			out.print("false");
	}

	public void logicalFileName() throws Exception {
		out.print(((MQRecord) super.dataStructure).getLogicalQueueName());
	}

	public void mqRecordArgs() throws Exception {
		MQRecordTemplates.genMQRecordArgs(this, out);
	}

	public void openQueueForExclusiveUse() throws Exception {
		boolean exclusiveUse = ((MQRecord) super.dataStructure).isOpenInputQueueForExclusiveUse();
		if (exclusiveUse)
			out.print("true");
		else
			out.print("false");
	}

	/**
	 * Emits the same MQ argument template as mqRecordArgs.
	 */
	public void recordSpecificArgs() throws Exception {
		MQRecordTemplates.genMQRecordArgs(this, out);
	}
}
