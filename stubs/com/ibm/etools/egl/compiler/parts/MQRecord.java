/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.parts;

public class MQRecord extends FileRecord {

	private String logicalQueueName;

	public String getLogicalQueueName() {
		return logicalQueueName;
	}

	public void setLogicalQueueName(String logicalQueueName) {
		this.logicalQueueName = logicalQueueName;
	}

	private boolean includeMessageInTransaction;

	public boolean isIncludeMessageInTransaction() {
		return includeMessageInTransaction;
	}

	public void setIncludeMessageInTransaction(boolean includeMessageInTransaction) {
		this.includeMessageInTransaction = includeMessageInTransaction;
	}

	private boolean openInputQueueForExclusiveUse;

	public boolean isOpenInputQueueForExclusiveUse() {
		return openInputQueueForExclusiveUse;
	}

	public void setOpenInputQueueForExclusiveUse(boolean openInputQueueForExclusiveUse) {
		this.openInputQueueForExclusiveUse = openInputQueueForExclusiveUse;
	}

	private Record getOptionsRecord;

	public Record getGetOptionsRecord() {
		return getOptionsRecord;
	}

	public void setGetOptionsRecord(Record getOptionsRecord) {
		this.getOptionsRecord = getOptionsRecord;
	}

	private Record messageDescriptorRecord;

	public Record getMessageDescriptorRecord() {
		return messageDescriptorRecord;
	}

	public void setMessageDescriptorRecord(Record messageDescriptorRecord) {
		this.messageDescriptorRecord = messageDescriptorRecord;
	}

	private Record queueDescriptorRecord;

	public Record getQueueDescriptorRecord() {
		return queueDescriptorRecord;
	}

	public void setQueueDescriptorRecord(Record queueDescriptorRecord) {
		this.queueDescriptorRecord = queueDescriptorRecord;
	}

	private Record openOptionsRecord;

	public Record getOpenOptionsRecord() {
		return openOptionsRecord;
	}

	public void setOpenOptionsRecord(Record openOptionsRecord) {
		this.openOptionsRecord = openOptionsRecord;
	}

	private Record putOptionsRecord;

	public Record getPutOptionsRecord() {
		return putOptionsRecord;
	}

	public void setPutOptionsRecord(Record putOptionsRecord) {
		this.putOptionsRecord = putOptionsRecord;
	}
}
