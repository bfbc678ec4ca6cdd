package com.ibm.vgj.wgs.mq;

import com.ibm.mq.MQC;
import com.ibm.mq.MQEnvironment;
import com.ibm.mq.MQException;
import com.ibm.mq.MQGetMessageOptions;
import com.ibm.mq.MQMD;
import com.ibm.mq.MQManagedObject;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQPutMessageOptions;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;
import com.ibm.vgj.cso.CSOIntConverter;
import com.ibm.vgj.wgs.VGJApp;
import com.ibm.vgj.wgs.VGJBin4Int;
import com.ibm.vgj.wgs.VGJCha;
import com.ibm.vgj.wgs.VGJDataFormatException;
import com.ibm.vgj.wgs.VGJDataItem;
import com.ibm.vgj.wgs.VGJException;
import com.ibm.vgj.wgs.VGJHex;
import com.ibm.vgj.wgs.VGJInvalidIndexException;
import com.ibm.vgj.wgs.VGJRecord;
import com.ibm.vgj.wgs.VGJRecoverableResource;
import com.ibm.vgj.wgs.VGJResourceAccessException;
import com.ibm.vgj.wgs.VGJUserOverflowException;

import java.io.EOFException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;

/**
 * MQSeries queue access for VGJ programs, registered with the run unit
 * as the MESSAGE_QUEUE recoverable resource.
 */
public final class VGJMQSeriesUtil implements VGJRecoverableResource {
	
	/**
	 * All state is static, so every instance in the JVM shares one queue manager connection and
	 * one set of handles. The connection handle is only ever -1 (not connected) or 1 (connected).
	 */
	private static int currentConnectionHandle = -1;
	private static int currentObjectHandle = -1;
	/**
	 * Indexed by object handle, in step with queueList. A closed slot holds the Integer -1
	 * placeholder, not a name, so indexOf never matches it.
	 */
	private static Vector queueNamesList = new Vector();
	private static MQQueueManager queueManager = null;
	/**
	 * The object handle is the index into this list. Slot 0 is always a placeholder, and only
	 * slots that hold an MQQueue count as open.
	 */
	private static Vector queueList = new Vector();

	public VGJMQSeriesUtil(VGJApp app) {

		Integer dummy = new Integer(-1);
		// Set the transport property
		MQEnvironment.properties.put(MQC.TRANSPORT_PROPERTY, MQC.TRANSPORT_MQSERIES);
		
		// Turn off MQ exception logging
		MQException.log = null;

		// For queueList and queueNamesList, if the Vector size is 0, add a placeholder at position 0
		// so that object handles start at 1.
		if(queueList.size() == 0) {
			// Added only while the lists are empty, so creating more instances never adds another
			// placeholder or shifts handles already given out.
			queueList.add(0, dummy);
			queueNamesList.add(0, dummy);
		}
		
		// Registers only the first instance per run unit. Later instances share the static state
		// but are not registered themselves.
		if (!app.getRunUnit().getRecoverableResourceManager().contains("MESSAGE_QUEUE")) {
			app.getRunUnit().getRecoverableResourceManager().register("MESSAGE_QUEUE", this);
		}
	}

	// Assign a string to a VGJCha object in item list 
	private void assignStringToVGJCha(Vector itemList, int index, String source) {
		try {
			VGJCha tempCha = (VGJCha)itemList.elementAt(index);
			tempCha.assign(0, source);
		} catch (VGJResourceAccessException rae) {
		} catch (VGJInvalidIndexException iie) {
		}
	}

	/**
	 * @param closeOptions the closeOptions to be used for closing the current queue object with the current queue manager.
	 * @exception MQException
	 * <p>MQException - Reason code MQException.MQRC_HCONN_ERROR is given if the existing connection handle is invalid.
	 * <p>MQException - Reason code MQException.MQRC_OBJECT_HANDLE_ERROR is given if the current object handle is invalid.
	 *
	 */
	public void closeQueue(int closeOptions) throws MQException {
		closeQueue(currentConnectionHandle, currentObjectHandle, closeOptions);
	}
	
	//	 VGJ mapped program sub for closing an MQSeries queue
	public void closeQueue() throws MQException {

		closeQueue(0);
		
	}

	/**
	 * @param connectionHandle int value of the connection handle.
	 * @param objectHandle int value returned after queue is open.
	 * @param closeOptions the closeOptions to be used for closing the current queue object with the current queue
	 * manager.
	 * @exception MQException
	 * <p>MQException - Reason code MQException.MQRC_HCONN_ERROR is given if the existing connection handle is invalid.
	 * <p>MQException - Reason code MQException.MQRC_OBJECT_HANDLE_ERROR is given if the object handle is invalid.
	 *
	 */
	public void closeQueue(int connectionHandle, int objectHandle, int closeOptions) throws MQException {

		validateQueueManager(connectionHandle);
		validateQueue(objectHandle);
		
		MQQueue queue = null;
		Integer dummy = new Integer(-1);
	
		// validateQueue has already proven that this slot holds an MQQueue, so the cast cannot
		// fail here.
		queue = (MQQueue)queueList.elementAt(objectHandle);

		((MQManagedObject)queue).closeOptions = closeOptions;
		// If close throws, the slot is left holding the queue, so the handle stays valid and the
		// close can be tried again.
		queue.close();
		// The slot is replaced rather than removed. Removing it would shift every later handle
		// down by one, and the handles already returned would then point at other queues.
		queueList.setElementAt(dummy, objectHandle);
		queueNamesList.setElementAt(dummy, objectHandle);
		// Clears the cached handle only when this queue is the current one, so the no-argument
		// get, put and close calls fail validation instead of using a closed slot.
		if(objectHandle == currentObjectHandle) {
			currentObjectHandle = -1;
		}
	}

	/* Committing the units of work that were not yet committed */
	public void commit() throws MQException {

		// With no connection this does nothing rather than throwing, unlike doCommit, which
		// validates the handle first.
		if(currentConnectionHandle != -1) {
			queueManager.commit();
		}

	}

	/**
	 * @param queueManagerName the name of the queue manager to be used for the connection.
	 * @exception MQException if the connection to the queue manager fails.
	 *
	 */
	public int connectQueueManager(String queueManagerName) throws MQException {

		return (connectQueueManager(queueManagerName, 0));
	}

	/**
	 * @param queueManagerName the name of the queue manager to be used for the connection.
	 * @param connectionOptions the connectionOptions to be used for opening the current queue manager. 
	 * @exception MQException if the connection to the queue manager fails.
	 *
	 */
	public int connectQueueManager(String queueManagerName, int connectionOptions) throws MQException {

		// If a connection already exists, return the current queue 
		// connection handle.
		if(currentConnectionHandle != -1) {
			// A second connect returns the existing handle and ignores the new name and options.
			// It does not reconnect.
			return currentConnectionHandle;
		} else {
			queueManager = new MQQueueManager(queueManagerName, connectionOptions);

			// The handle is always 1; only one connection can exist at a time.
			currentConnectionHandle = 1;

			return currentConnectionHandle;
		}
	}

	// Create the get message options, filled from the GMO record if one is given
	private MQGetMessageOptions createGetMessageOptions(VGJRecord mqGMORecord) {

		MQGetMessageOptions mqGMO = new MQGetMessageOptions();

		if(mqGMORecord != null) {
			mqGMO = this.setGMOFields(mqGMORecord, mqGMO);
		}

		return mqGMO;

	}

	// Create a message for get
	private MQMessage createMQMessageForGet(VGJRecord mqMDRecord) {

		MQMessage mqMessage = new MQMessage();
		mqMessage = setMQMessageFieldsForGet(mqMDRecord, mqMessage);

		return mqMessage;
	}

	// Create a message for put
	private MQMessage createMQMessageForPut(VGJRecord mqMDRecord, byte[] messageBytes, int length) throws java.io.IOException {

		MQMessage mqMessage = new MQMessage();
		mqMessage = setMQMessageFieldsForPut(mqMDRecord, mqMessage);
		// Writes only the first length bytes of messageBytes into the message body. The MQMD
		// fields were set just before.
		mqMessage.write(messageBytes, 0, length);

		return mqMessage;
	}

	// Create a message put message object and update the object with setPMOFields
	private MQPutMessageOptions createPutMessageOptions(VGJRecord mqPMORecord) {

		MQPutMessageOptions mqPMO = new MQPutMessageOptions();
		if(mqPMORecord != null) {
			mqPMO = this.setPMOFields(mqPMORecord, mqPMO);

		}
		return mqPMO;

	}
	
	/* VGJ Mapped program sub for disconnecting from the current queue manager */
	public void disconnectQueueManager() throws MQException {

		disconnectQueueManager(currentConnectionHandle);

	}

	/**
	 * @param connectionHandle int value of the connection handle.
	 * @exception MQException 
	 * <p>MQException - Reason code MQException.MQRC_HCONN_ERROR is given if the 
	 * existing connection handle is invalid.
	 *
	 */
	public void disconnectQueueManager(int connectionHandle) throws MQException {

		validateQueueManager(connectionHandle);

		Integer dummy = new Integer(-1);

		// Starts at 0, so the slot 0 placeholder is rewritten with the same value. The list sizes
		// stay the same, so new handles keep counting up from the old size.
		for (int i = 0; i < queueList.size(); i++) {
			queueNamesList.setElementAt(dummy, i);
			queueList.setElementAt(dummy, i);
		}
		
		queueManager.disconnect();

		currentConnectionHandle = -1;
		queueManager = null;

	}


	/* VGJ Mapped program sub for an MQBACK call */
	public void doBackout(int connectionHandle) throws MQException {

		getQueueManager(connectionHandle).backout();

	}

	// VGJ Mapped program sub for an MQBEGIN call
	public void doBegin() throws MQException {

		doBegin(currentConnectionHandle);

	}

	/**
	 * @param connectionHandle int value of the connection handle.
	 * @exception MQException - Reason code MQException.MQRC_HCONN_ERROR is 
	 * given if the connection handle is invalid.
	 *
	 */
	// VGJ Mapped program sub for an MQBEGIN call
	public void doBegin(int connectionHandle) throws MQException {

		getQueueManager(connectionHandle).begin();

	}
	/* VGJ Mapped program sub for an MQCMIT call */
	public void doCommit(int connectionHandle) throws MQException {

		getQueueManager(connectionHandle).commit();

	}

	// VGJ Mapped program sub for an MQGET call
	public int doGet(int connectionHandle, int objectHandle, VGJRecord mqMDRecord, VGJRecord mqGMORecord, byte[] data, int maxLength, byte[] dataLength) throws MQException, VGJException, IOException {

		validateQueueManager(connectionHandle);
		validateQueue(objectHandle);

		MQGetMessageOptions mqGMO = createGetMessageOptions(mqGMORecord);
		MQMessage mqMessage = createMQMessageForGet(mqMDRecord);

		try {
			// maxLength is passed as the buffer size, so a longer message fails with a truncation
			// reason unless the GMO options accept truncation.
			VGJMQSeriesUtil.this.getQueue(objectHandle).get(mqMessage, mqGMO, maxLength);

		    // Copies the results back only after a successful get. On failure the GMO and MQMD
		    // records are left as they were.
		    setRecordMQGMO(mqGMORecord, mqGMO);
			setRecordMQMDForGet(mqMDRecord, mqMessage);

			// Never reads past the caller's limit. For example, maxLength 100 and a 40-byte
			// message read 40 bytes, and 40 is returned.
			int messageLength = Math.min(maxLength, mqMessage.getMessageLength());
			mqMessage.readFully(data, 0, messageLength);
			if(dataLength != null) {
				// Writes the length into the first four bytes of dataLength. The two-argument
				// doGet passes null here, so no length bytes are written.
				CSOIntConverter.get4Bytes(messageLength, 3, dataLength, 0);
			}

			return messageLength;
		} catch(MQException mqe) {

			// A truncated message that was accepted still delivers maxLength bytes
			if((mqe.reasonCode == MQException.MQRC_TRUNCATED_MSG_ACCEPTED) &&
				((mqGMO.options & MQC.MQGMO_ACCEPT_TRUNCATED_MSG) != 0)) {

				// A truncated message is longer than maxLength, so exactly maxLength bytes are
				// available to read.
				mqMessage.readFully(data, 0, maxLength);
				if(dataLength != null) {
					CSOIntConverter.get4Bytes(maxLength, 3, dataLength, 0);
				}
			} else {
				// For any other failure, the length reported back is 0.
				if(dataLength != null) {
					CSOIntConverter.get4Bytes(0, 3, dataLength, 0);
				}
			}
			mqMessage.clearMessage();

			// The exception is always rethrown, even when truncated data was copied into data.
			// Callers must check the reason code to know whether data holds a partial message.
			throw mqe;

		}
	}

	// VGJ Mapped program sub for an MQGET call, using the cached values for connection handle and object handle
	public int doGet(VGJRecord mqMDRecord, VGJRecord mqGMORecord, byte[] data, int maxLength) throws MQException, VGJException, IOException {

		return doGet(currentConnectionHandle, currentObjectHandle, mqMDRecord, mqGMORecord, data, maxLength, null);

	}

	/**
	 * @param connectionHandle int value of the connection handle.
	 * @param objectHandle int value returned after queue is open.
	 * @exception MQException 
	 * <p>MQException - Reason code MQException.MQRC_HCONN_ERROR is given if the 
	 * existing connection handle is invalid.
	 * <p>MQException - Reason code MQException.MQRC_OBJECT_HANDLE_ERROR is given if the 
	 * object handle is invalid.
	 *
	 */
	public void doInquiry(int connectionHandle, int objectHandle, int[] selectorsArray, int[] integerAttributesArray,
				byte[] characterAttributesArray) throws MQException {

		validateQueueManager(connectionHandle);
		validateQueue(objectHandle);

		((MQManagedObject)getQueue(objectHandle)).inquire(selectorsArray, integerAttributesArray, characterAttributesArray);

	}

	// VGJ Mapped program sub for doing an MQPut call
	public void doPut(int connectionHandle, int objectHandle, VGJRecord mqMDRecord, VGJRecord mqPMORecord,
			byte[] messageBytes, int length) throws MQException, java.io.IOException {

		validateQueueManager(connectionHandle);
		validateQueue(objectHandle);

	    MQPutMessageOptions mqPMO = createPutMessageOptions(mqPMORecord);
				
		MQMessage mqMessage = createMQMessageForPut(mqMDRecord, messageBytes, length);
				
		getQueue(objectHandle).put(mqMessage, mqPMO);

		setRecordMQPMO(mqPMORecord, mqPMO);
		setRecordMQMDForPut(mqMDRecord, mqMessage);
				
	}

	// VGJ Mapped program sub for doing an MQPut call, using the cached values for connection handle and object handle.
	public void doPut(VGJRecord mqMDRecord, VGJRecord mqPMORecord, byte[] messageBytes, int length)
	throws MQException, java.io.IOException {
		
		doPut(currentConnectionHandle, currentObjectHandle, mqMDRecord, mqPMORecord, messageBytes, length);
	
	}
	

	public void doSet(int connectionHandle, int objectHandle, int[] selectorsArray, int[] integerAttributesArray,
				byte[] characterAttributesArray) throws MQException {


		validateQueueManager(connectionHandle);
		validateQueue(objectHandle);
	
		((MQManagedObject)getQueue(objectHandle)).set(selectorsArray, integerAttributesArray, characterAttributesArray);

	}

	/* Clean up on exit: close all open queues and disconnect from the queue manager. */
	public void exitCleanup() throws MQException {

		// Starts at 1 to skip the placeholder, and closes only slots that still hold an open
		// queue. Each closed slot is reset to the placeholder.
		MQException closeException = null;
		for(int i = 1; i < queueList.size(); i++) {
			if(queueList.elementAt(i) instanceof MQQueue) {
				try {
					getQueue(i).close();
				} catch(MQException e) {
					if(closeException == null) {
						closeException = e;
					}
				}
				queueList.setElementAt(new Integer(-1), i);
				queueNamesList.setElementAt(new Integer(-1), i);
			}
		}
		
		// Disconnects only when connected, so a run unit that never connected can clean up without
		// an error.
		if(currentConnectionHandle != -1) {
			queueManager.disconnect();
			currentConnectionHandle = -1;
		}
		if(closeException != null) {
			throw closeException;
		}

	}

	// Return the value to initialize the item, or the byte array from a VGJHex item in the item list 
	private byte[] getByteArrayFromVGJHex(Vector items, int sourceIndex, byte[] initialValue) {

		try {
			VGJDataItem tempDataItem = (VGJDataItem)items.elementAt(sourceIndex);
			byte[] tempHex = (byte[])((VGJHex) tempDataItem).getValue(0);
			// A value of all zero bytes counts as not set, and the default from initialValue is
			// kept.
			if(isInitialized(tempHex)) {
				return tempHex;
			}
		} catch (VGJResourceAccessException rae) {
		} catch (VGJInvalidIndexException iie) {
		}

		return initialValue;
	}

	// Return a GregorianCalendar object given a yyyyMMdd date and an HHmmssSS time
	private GregorianCalendar getGregorianCalendar(String dateStr, String timeStr) {

		GregorianCalendar calendar = new GregorianCalendar();

		String yearStr;
		String monthStr;
		String dayStr;
		String hourStr;
		String minuteStr;
		String secondStr;
		String hundredthStr;

		// A missing or empty date keeps the current date from new GregorianCalendar(). dateStr
		// must have at least 8 characters, in the form yyyyMMdd, or substring throws.
		if(dateStr != null
		&& !dateStr.equals("")) {
			yearStr = dateStr.substring(0, 4);
			monthStr = dateStr.substring(4, 6);
			dayStr = dateStr.substring(6, 8);
			
			calendar.set(Calendar.YEAR, Integer.parseInt(yearStr));
			// Calendar months are zero-based
			calendar.set(Calendar.MONTH, Integer.parseInt(monthStr) - 1);
			calendar.set(Calendar.DATE, Integer.parseInt(dayStr));
		}

		// A missing or empty time keeps the current time of day. The time must be HHmmss followed
		// by hundredths of a second.
		if(timeStr != null
		&& !timeStr.equals("")) {
			hourStr = timeStr.substring(0, 2);
			minuteStr = timeStr.substring(2, 4);
			secondStr = timeStr.substring(4, 6);
			hundredthStr = timeStr.substring(6, 8);

			calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hourStr));
			calendar.set(Calendar.MINUTE, Integer.parseInt(minuteStr));
			calendar.set(Calendar.SECOND, Integer.parseInt(secondStr));
			// Hundredths are converted to milliseconds. For example, "13052745" sets 13:05:27 and
			// 450 ms.
			calendar.set(Calendar.MILLISECOND, Integer.parseInt(hundredthStr) * 10);
		}

		return calendar;
	}
	

	// Return the value to initialize the item, or the int value of a VGJBin4Int item in the item list.
	private int getIntFromVGJBin4Int(Vector items, int sourceIndex, int initialValue) {

		int tempInt = 0;

		try {
			VGJDataItem tempDataItem = (VGJDataItem)items.elementAt(sourceIndex);
			tempInt = ((VGJBin4Int) tempDataItem).intValue(0);
			// 0 counts as not set. A record holding 0 therefore cannot override a non-zero
			// default; the default is returned instead.
			if(tempInt != 0) {
				return tempInt;
			}
		} catch (VGJResourceAccessException rae) {
		} catch (VGJInvalidIndexException iie) {
		}

		return initialValue;

	}

	// Return the object handle of the open queue with the given name, or -1 if there is none.
	private int getObjectHandle(String queueName) {

		if(queueName == null) {
			return -1;
		} else {
			// Returns -1 when no open queue has this name. Lookup is by exact string equality.
			return queueNamesList.indexOf(queueName);
		}
	}

	// Return the integer representation of the open or close options from an mqOORecord.
	private int getOpenCloseOptions(VGJRecord mqOORecord, int openCloseOptions) {

		if(mqOORecord != null) {
			// A non-zero value in item 0 replaces the default options entirely; it is not OR'd
			// with them.
			openCloseOptions = getIntFromVGJBin4Int(mqOORecord.getItemList(), 0, openCloseOptions);
		}

		return openCloseOptions;
	}

	// Method which gets the closeOptions to be used for closing the current queue object 
	// with the current queue manager using the given MQ Open Options Record, and a default value.
	public int getCloseOptions(VGJRecord mqOORecord, int closeOptions){

		return getOpenCloseOptions(mqOORecord, closeOptions);
	}

	// Returns the open options used for doing a get 
	public int getOpenOptionsForGet(VGJRecord mqOORecord, boolean isOpenExclusive) {

		int openOptions;

		if (isOpenExclusive) {
			// These defaults apply only when the record is null or its item 0 is 0.
			openOptions = MQC.MQOO_INPUT_EXCLUSIVE | MQC.MQOO_FAIL_IF_QUIESCING;
		} else {
			openOptions = MQC.MQOO_INPUT_SHARED | MQC.MQOO_FAIL_IF_QUIESCING;
		}

		openOptions = getOpenCloseOptions(mqOORecord, openOptions);

		return openOptions;
	}


	// Returns the open options used for doing a put 
	public int getOpenOptionsForPut(VGJRecord mqOORecord) {

		int openOptions = MQC.MQOO_OUTPUT | MQC.MQOO_FAIL_IF_QUIESCING;

		openOptions = getOpenCloseOptions(mqOORecord, openOptions);

		return openOptions;
	}

	// Returns the queue object for the utility's current object handle, or null if there is none
	public MQQueue getQueue() {
		if(currentObjectHandle == -1 || !(queueList.elementAt(currentObjectHandle) instanceof MQQueue)) {
			return null;
		} else {
			// The current slot holds a queue here. closeQueue resets currentObjectHandle,
			// but disconnectQueueManager does not.
			return (MQQueue)queueList.elementAt(currentObjectHandle);
		}
	}

	public MQQueue getQueue(int objectHandle) throws MQException {

		validateQueue(objectHandle);

		// Safe cast: validateQueue has already checked that the slot holds an MQQueue.
		return (MQQueue)queueList.elementAt(objectHandle);
	}

	public MQQueueManager getQueueManager(int connectionHandle) throws MQException {

		validateQueueManager(connectionHandle);
		// The handle is only checked. The single shared queue manager is always the one returned.
		return queueManager;
	}

	/// Return the value to initialize the item, or the string from a VGJCha item in the item list 
	private String getStringFromVGJCha(Vector items, int sourceIndex, String initialValue) {

		try {
			VGJDataItem tempDataItem = (VGJDataItem)items.elementAt(sourceIndex);
			String tempString = (String)((VGJCha) tempDataItem).getValue(0);
			if(isInitialized(tempString)) {
				return tempString;
			}
		} catch (VGJResourceAccessException rae) {
		} catch (VGJInvalidIndexException iie) {
		}

		return initialValue;
	}

	// Return whether the byte array is initialized
	private boolean isInitialized(byte[] checkBytes) {

		if(checkBytes == null) {
			return false;
		}
		for(int i = 0; i < checkBytes.length; i++) {
			if(checkBytes[i] != 0) {
				return true;	
			}
		}

		return false;
	}

	// Return whether the string is initialized
	private boolean isInitialized(String checkString) {

		if(checkString == null) {
			return false;
		}
		for(int i = 0; i < checkString.length(); i++) {
			// A null string, or one made only of spaces, counts as not set.
			if(checkString.charAt(i) != ' ') {
				return true;	
			}
		}

		return false;
	}

	/* VGJ Mapped program sub for opening a MQSeries queue */
	public int openQueue(int connectionHandle, VGJRecord mqODRecord, int openOptions) throws MQException {

		return openQueue(connectionHandle, mqODRecord, openOptions, null, null);
	}
	
	/* VGJ Mapped program sub for opening a MQSeries queue */
	public int openQueue(int connectionHandle, VGJRecord mqODRecord, int openOptions, String ezeDestQueueManagerName,
				String ezeDestQueueName) throws MQException {

		// A queue already open under this name returns its handle before the connection is
		// checked. The open options and the MQOD record are then ignored.
		int objectHandle = getObjectHandle(ezeDestQueueName);
		if(objectHandle != -1) {
			return objectHandle;
		}

		validateQueueManager(connectionHandle);

		// New handles are appended at the end, and closed slots are never reused. For example,
		// after the placeholder and two opens the size is 3, so the next handle is 3.
		objectHandle = queueNamesList.size();

		VGJMQSeriesMQODClass mqOD = new VGJMQSeriesMQODClass(mqODRecord);
		if(ezeDestQueueManagerName != null) {
			mqOD.objectQueueManagerName = ezeDestQueueManagerName;
		}
		if(ezeDestQueueName != null) {
			mqOD.objectName = ezeDestQueueName;
		}

		// open queue
		MQQueueManager queueManager = getQueueManager(connectionHandle);
		// If accessQueue throws, nothing has been added to either list, so the handle counter does
		// not advance.
		MQQueue mqQueue = queueManager.accessQueue(mqOD.objectName, openOptions, mqOD.objectQueueManagerName, mqOD.dynamicQueueName, mqOD.alternateUserId);

		// Set the queue object into queueList, and its name into queueNamesList.
		queueList.add(objectHandle, mqQueue);
		// Stores the name the queue manager reports for the queue. A later lookup by
		// ezeDestQueueName matches only when the two strings are equal.
		queueNamesList.add(objectHandle, ((MQManagedObject)mqQueue).name);

		// return modified ODRecord, otherwise the updated dynamic queue name is thrown away.
		setRecordMQOD(mqODRecord, mqOD);

		return objectHandle;

	}
	
	public int openQueueAndUpdateHandle(VGJRecord mqODRecord, int openOptions, String ezeDestQueueManagerName, String ezeDestQueueName) throws MQException {

		// The current handle is updated even when an already-open queue is matched by name.
		currentObjectHandle = openQueue(currentConnectionHandle, mqODRecord, openOptions, ezeDestQueueManagerName, ezeDestQueueName);

		return currentObjectHandle;

	}

	/* VGJ Mapped program sub for rolling back units of work */
	public void rollBack() throws MQException {

		if(currentConnectionHandle != -1) {

			queueManager.backout();

		}
	}

	// Set the options for MQGetMessageOptions
	private MQGetMessageOptions setGMOFields(VGJRecord mqGMORecord, MQGetMessageOptions mqGMO) {

		Vector items = mqGMORecord.getItemList();
		// Reads GMO record items 2, 3 and 7. A zero in any of them keeps the MQGetMessageOptions
		// default.
		mqGMO.options = getIntFromVGJBin4Int(items, 2, mqGMO.options);
		mqGMO.waitInterval = getIntFromVGJBin4Int(items, 3, mqGMO.waitInterval);
		mqGMO.matchOptions = getIntFromVGJBin4Int(items, 7, mqGMO.matchOptions);

		return mqGMO;
	}

	// Write the put date and time into the MQMD record's date and time items
	private void setMQMDDateTime(VGJCha putDateItem, VGJCha putTimeItem, GregorianCalendar calendar) {

		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
		SimpleDateFormat timeFormat = new SimpleDateFormat("HHmmss");

		String date = dateFormat.format(calendar.getTime());
		String time = timeFormat.format(calendar.getTime());
		int hundredths = calendar.get(Calendar.MILLISECOND) / 10;
		time = time + (hundredths < 10 ? "0" : "") + hundredths;

		try {
			putDateItem.assign(0, date);
			putTimeItem.assign(0, time);
		} catch (VGJResourceAccessException rae) {
		} catch (VGJInvalidIndexException iie) {
		}

	}

	// Set the MQMessage fields when doing a get 
	private MQMessage setMQMessageFieldsForGet(VGJRecord mqMDRecord, MQMessage mqMessage) {

		if(mqMDRecord == null) {
			return mqMessage;
		}

		Vector items = mqMDRecord.getItemList();

		((MQMD)mqMessage).encoding = getIntFromVGJBin4Int(items, 6, ((MQMD)mqMessage).encoding);
		((MQMD)mqMessage).characterSet = getIntFromVGJBin4Int(items, 7, ((MQMD)mqMessage).characterSet);
		((MQMD)mqMessage).messageId = getByteArrayFromVGJHex(items, 11, ((MQMD)mqMessage).messageId);
		((MQMD)mqMessage).correlationId = getByteArrayFromVGJHex(items, 12, ((MQMD)mqMessage).correlationId);

		return mqMessage;

	}

	// Set the MQMessage fields when doing a put
	private MQMessage setMQMessageFieldsForPut(VGJRecord mqMDRecord, MQMessage mqMessage) {

		if(mqMDRecord == null) {
			return mqMessage;
		}

		Vector items = mqMDRecord.getItemList();

		((MQMD)mqMessage).report = getIntFromVGJBin4Int(items, 2, ((MQMD)mqMessage).report);
		((MQMD)mqMessage).messageType = getIntFromVGJBin4Int(items, 3, ((MQMD)mqMessage).messageType);
		((MQMD)mqMessage).expiry = getIntFromVGJBin4Int(items, 4, ((MQMD)mqMessage).expiry);
		((MQMD)mqMessage).feedback = getIntFromVGJBin4Int(items, 5, ((MQMD)mqMessage).feedback);
		((MQMD)mqMessage).encoding = getIntFromVGJBin4Int(items, 6, ((MQMD)mqMessage).encoding);
		((MQMD)mqMessage).characterSet = getIntFromVGJBin4Int(items, 7, ((MQMD)mqMessage).characterSet);
		((MQMD)mqMessage).format = getStringFromVGJCha(items, 8, ((MQMD)mqMessage).format);
		((MQMD)mqMessage).priority = getIntFromVGJBin4Int(items, 9, ((MQMD)mqMessage).priority);
		((MQMD)mqMessage).persistence = getIntFromVGJBin4Int(items, 10, ((MQMD)mqMessage).persistence);	
		((MQMD)mqMessage).messageId = getByteArrayFromVGJHex(items, 11, ((MQMD)mqMessage).messageId);
		((MQMD)mqMessage).correlationId = getByteArrayFromVGJHex(items, 12, ((MQMD)mqMessage).correlationId);
		((MQMD)mqMessage).replyToQueueName = getStringFromVGJCha(items, 14, ((MQMD)mqMessage).replyToQueueName);
		((MQMD)mqMessage).replyToQueueManagerName = getStringFromVGJCha(items, 15, ((MQMD)mqMessage).replyToQueueManagerName);
		((MQMD)mqMessage).userId = getStringFromVGJCha(items, 16, ((MQMD)mqMessage).userId);
		((MQMD)mqMessage).accountingToken = getByteArrayFromVGJHex(items, 17, ((MQMD)mqMessage).accountingToken);
		((MQMD)mqMessage).applicationIdData = getStringFromVGJCha(items, 18, ((MQMD)mqMessage).applicationIdData);
		((MQMD)mqMessage).putApplicationType = getIntFromVGJBin4Int(items, 19, ((MQMD)mqMessage).putApplicationType);
		((MQMD)mqMessage).putApplicationName = getStringFromVGJCha(items, 20, ((MQMD)mqMessage).putApplicationName);
		// The next two items instantiate the date to the current date and time if they are not initialized
		String dateStr = getStringFromVGJCha(items, 21, "");
		// The empty defaults make getGregorianCalendar keep the current date and time when the
		// record leaves these items blank.
		String timeStr = getStringFromVGJCha(items, 22, "");
		((MQMD)mqMessage).putDateTime = getGregorianCalendar(dateStr, timeStr);
		((MQMD)mqMessage).applicationOriginData = getStringFromVGJCha(items, 23, ((MQMD)mqMessage).applicationOriginData);
		((MQMD)mqMessage).messageFlags = getIntFromVGJBin4Int(items, 27, ((MQMD)mqMessage).messageFlags);
		((MQMD)mqMessage).originalLength = getIntFromVGJBin4Int(items, 28, ((MQMD)mqMessage).originalLength);

		return mqMessage;

	}

	// Set the MQPutMessageOptions fields from the put message options (PMO) record
	private MQPutMessageOptions setPMOFields(VGJRecord mqPMORecord, MQPutMessageOptions mqPMO) {

		Vector items = mqPMORecord.getItemList();

		mqPMO.options = getIntFromVGJBin4Int(items, 2, mqPMO.options);
		// Uses the current queue as the context reference, or null when there is none. The PMO
		// record has no item for this field.
		mqPMO.contextReference = getQueue();
		mqPMO.recordFields = getIntFromVGJBin4Int(items, 11, mqPMO.recordFields);

		return mqPMO;

	}

	// Set the values in the get message options (GMO) fields in a mapped record
	private void setRecordMQGMO(VGJRecord mqGMORecord, MQGetMessageOptions mqGMO) {

		if(mqGMORecord == null) {
			return;
		}

		Vector itemList = mqGMORecord.getItemList();

		try {
			VGJCha tempCha;

			// Items 6 and 8 to 10 receive the resolved name and the three status characters. Each
			// character is converted to a one-character string.
			tempCha = (VGJCha)itemList.elementAt(6);
			tempCha.assign(0, mqGMO.resolvedQueueName);
			Character temp = new Character(mqGMO.groupStatus);
			tempCha = (VGJCha)itemList.elementAt(8);
			tempCha.assign(0, temp.toString());
			temp = new Character(mqGMO.segmentStatus);
			tempCha = (VGJCha)itemList.elementAt(9);
			tempCha.assign(0, temp.toString());
			temp = new Character(mqGMO.segmentation);
			tempCha = (VGJCha)itemList.elementAt(10);
			tempCha.assign(0, temp.toString());

		} catch (VGJResourceAccessException rae) {
		} catch (VGJInvalidIndexException iie) {
		}

	}

	// Copy the MQMD fields of the received message into the MQMD record when doing a get
	private void setRecordMQMDForGet(VGJRecord mqMDRecord, MQMessage mqMessage) throws java.io.IOException, java.io.EOFException, VGJDataFormatException {
			
		if(mqMDRecord == null) {
			return;
		}

		Vector itemList = mqMDRecord.getItemList();
		try {
			VGJBin4Int tempInt;
			VGJCha tempCha;
			VGJHex tempHex;

			// The items are copied in order, and the first failing item ends the copy, because the
			// catch blocks below swallow the exception. Later items keep their old values.
			tempInt = (VGJBin4Int)itemList.elementAt(2);
			tempInt.assign(0, ((MQMD)mqMessage).report);
			tempInt = (VGJBin4Int)itemList.elementAt(3);
			tempInt.assign(0, ((MQMD)mqMessage).messageType);
			tempInt = (VGJBin4Int)itemList.elementAt(4);
			tempInt.assign(0, ((MQMD)mqMessage).expiry);
			tempInt = (VGJBin4Int)itemList.elementAt(5);
			tempInt.assign(0, ((MQMD)mqMessage).feedback);
			tempInt = (VGJBin4Int)itemList.elementAt(6);
			tempInt.assign(0, ((MQMD)mqMessage).encoding);
			tempInt = (VGJBin4Int)itemList.elementAt(7);
			tempInt.assign(0, ((MQMD)mqMessage).characterSet);
			tempCha = (VGJCha)itemList.elementAt(8);
			tempCha.assign(0, ((MQMD)mqMessage).format);
			tempInt = (VGJBin4Int)itemList.elementAt(9);
			tempInt.assign(0, ((MQMD)mqMessage).priority);
			tempInt = (VGJBin4Int)itemList.elementAt(10);
			tempInt.assign(0, ((MQMD)mqMessage).persistence);
			tempHex = (VGJHex)itemList.elementAt(11);
			tempHex.setElementFromBytes(0, ((MQMD)mqMessage).messageId, 0);
			tempHex = (VGJHex)itemList.elementAt(12);
			tempHex.setElementFromBytes(0, ((MQMD)mqMessage).correlationId, 0);
			tempInt = (VGJBin4Int)itemList.elementAt(13);
			tempInt.assign(0, ((MQMD)mqMessage).backoutCount);
			tempCha = (VGJCha)itemList.elementAt(14);
			tempCha.assign(0, ((MQMD)mqMessage).replyToQueueName);
			tempCha = (VGJCha)itemList.elementAt(15);
			tempCha.assign(0, ((MQMD)mqMessage).replyToQueueManagerName);
			tempCha = (VGJCha)itemList.elementAt(16);
			tempCha.assign(0, ((MQMD)mqMessage).userId);
			tempHex = (VGJHex)itemList.elementAt(17);
			tempHex.setElementFromBytes(0, ((MQMD)mqMessage).accountingToken, 0);
			tempCha = (VGJCha)itemList.elementAt(18);
			tempCha.assign(0, ((MQMD)mqMessage).applicationIdData);
			tempInt = (VGJBin4Int)itemList.elementAt(19);
			tempInt.assign(0, ((MQMD)mqMessage).putApplicationType);
			tempCha = (VGJCha)itemList.elementAt(20);
			tempCha.assign(0, ((MQMD)mqMessage).putApplicationName);
			
			// Item 21 receives the put date in yyyyMMdd form, and item 22 receives the put time in
			// HHmmss form followed by hundredths, as written by setMQMDDateTime.
			setMQMDDateTime((VGJCha)itemList.elementAt(21), (VGJCha)itemList.elementAt(22), ((MQMD)mqMessage).putDateTime);

			tempCha = (VGJCha)itemList.elementAt(23);
			tempCha.assign(0, ((MQMD)mqMessage).applicationOriginData);
			tempHex = (VGJHex)itemList.elementAt(24);
			tempHex.setElementFromBytes(0, ((MQMD)mqMessage).groupId, 0);
			tempInt = (VGJBin4Int)itemList.elementAt(25);
			tempInt.assign(0, ((MQMD)mqMessage).messageSequenceNumber);
			tempInt = (VGJBin4Int)itemList.elementAt(26);
			tempInt.assign(0, ((MQMD)mqMessage).offset);
			tempInt = (VGJBin4Int)itemList.elementAt(27);
			tempInt.assign(0, ((MQMD)mqMessage).messageFlags);
			tempInt = (VGJBin4Int)itemList.elementAt(28);
			tempInt.assign(0, ((MQMD)mqMessage).originalLength);

		 } catch (VGJResourceAccessException rae) {
		 } catch (VGJInvalidIndexException iie) {
		 } catch (com.ibm.vgj.wgs.VGJUserOverflowException uoe) {}
	}

	// Copy the MQMD fields set by the put back into the MQMD record.
	private void setRecordMQMDForPut(VGJRecord mqMDRecord, MQMessage mqMessage) {

		if(mqMDRecord == null) {
			return;
		}

		Vector itemList = mqMDRecord.getItemList();
		 
		try {
			VGJCha tempCha;
			VGJHex tempHex;
			// Return the mqMD object to interface for the application to get
			tempHex = (VGJHex)itemList.elementAt(11);
			tempHex.setElementFromBytes(0, ((MQMD)mqMessage).messageId, 0);
			tempHex = (VGJHex)itemList.elementAt(12);
			tempHex.setElementFromBytes(0, ((MQMD)mqMessage).correlationId, 0);
			tempCha = (VGJCha)itemList.elementAt(16);
			tempCha.assign(0, ((MQMD)mqMessage).userId);
			tempHex = (VGJHex)itemList.elementAt(17);
			tempHex.setElementFromBytes(0, ((MQMD)mqMessage).accountingToken, 0);
			tempCha = (VGJCha)itemList.elementAt(18);
			tempCha.assign(0, ((MQMD)mqMessage).applicationIdData);
			
			VGJBin4Int tempInt = (VGJBin4Int)itemList.elementAt(19);
			tempInt.assign(0, ((MQMD)mqMessage).putApplicationType);
			
			tempCha = (VGJCha)itemList.elementAt(20);
			tempCha.assign(0, ((MQMD)mqMessage).putApplicationName);

			setMQMDDateTime((VGJCha)itemList.elementAt(21), (VGJCha)itemList.elementAt(22), ((MQMD)mqMessage).putDateTime);
			
			tempCha = (VGJCha)itemList.elementAt(23);
			tempCha.assign(0, ((MQMD)mqMessage).applicationOriginData);

			tempHex = (VGJHex)itemList.elementAt(24);
			tempHex.setElementFromBytes(0, ((MQMD)mqMessage).groupId, 0);
			tempInt = (VGJBin4Int)itemList.elementAt(25);
			tempInt.assign(0, ((MQMD)mqMessage).messageSequenceNumber);
			tempInt = (VGJBin4Int)itemList.elementAt(26);
			tempInt.assign(0, ((MQMD)mqMessage).offset);
		 } catch (VGJResourceAccessException rae) {
		 } catch (VGJInvalidIndexException iie) {
		 } catch (com.ibm.vgj.wgs.VGJUserOverflowException uoe) {}
	}

	// Copy the object descriptor values back into the MQOD record after an open
	private void setRecordMQOD(VGJRecord mqODRecord, VGJMQSeriesMQODClass mqOD) {

		if(mqODRecord == null) {
			return;
		}

		Vector itemList = mqODRecord.getItemList();

		try {
			VGJCha tempCha;

			// return the mqOD object to interface for the application to get
			tempCha = (VGJCha)itemList.elementAt(5);
			tempCha.assign(0, mqOD.dynamicQueueName);
			tempCha = (VGJCha)itemList.elementAt(3);
			tempCha.assign(0, mqOD.objectName);
			tempCha = (VGJCha)itemList.elementAt(4);
			tempCha.assign(0, mqOD.objectQueueManagerName);
		 } catch (VGJResourceAccessException rae) {
		 } catch (VGJInvalidIndexException iie) {
		 }

	}
	
	// Copy the put message options results back into the mqPMORecord after a put
	private void setRecordMQPMO(VGJRecord mqPMORecord, MQPutMessageOptions mqPMO) {

		if(mqPMORecord == null) {
			return;
		}

		Vector itemList = mqPMORecord.getItemList();
		try {
			VGJBin4Int tempInt;
			VGJCha tempCha;

			// return the put results to the application
			tempInt = (VGJBin4Int)itemList.elementAt(5);
			tempInt.assign(0, mqPMO.knownDestCount);
			tempInt = (VGJBin4Int)itemList.elementAt(6);
			tempInt.assign(0, mqPMO.unknownDestCount);
			tempInt = (VGJBin4Int)itemList.elementAt(7);
			tempInt.assign(0, mqPMO.invalidDestCount);
			tempCha = (VGJCha)itemList.elementAt(8);
			tempCha.assign(0, mqPMO.resolvedQueueName);
			tempCha = (VGJCha)itemList.elementAt(9);
			tempCha.assign(0, mqPMO.resolvedQueueManagerName);
		 } catch (VGJResourceAccessException rae) {
		 } catch (VGJInvalidIndexException iie) {
		 } catch (com.ibm.vgj.wgs.VGJUserOverflowException uoe) {}
	}
	
	// Nothing to clean up on transfer.
	public void transferCleanup(int options) {

	}

	// Throw exception if queue item for the object handle is invalid.
	private void validateQueue(int objectHandle) throws MQException {

		// Valid only for an index from 1 to size - 1 whose slot holds an MQQueue. This rejects the
		// placeholder, closed slots and handles out of range.
		if(((validIndex(objectHandle, queueList.size())) && (queueList.elementAt(objectHandle) instanceof MQQueue)) == false) {
			throw new MQException(MQException.MQCC_FAILED, com.ibm.mq.MQException.MQRC_OBJECT_HANDLE_ERROR, null);
		}

	}

	// Throw exception if queueManager is invalid.
	private void validateQueueManager(int connectionHandle) throws MQException {

		// Both the caller's handle and the shared state must be 1, so any other handle fails, as
		// does any handle while disconnected.
		if((connectionHandle != 1) || (currentConnectionHandle != 1)) {
			throw new MQException(MQException.MQCC_FAILED, com.ibm.mq.MQException.MQRC_HCONN_ERROR, null);
		}

	}

	private boolean validIndex(int index ,int size) {

		// Index 0 is excluded because slot 0 is the placeholder and never a queue.
		return((index > 0) && (index < size));

	}
	
	public int getCurrentConnectionHandle() {
		return currentConnectionHandle;
	}
	
	public int getCurrentObjectHandle() {
		return currentObjectHandle;
	}
}
