package com.ibm.etools.egl.generation.cobol.info;

import com.ibm.etools.egl.compiler.ast.FileTypeConstants;
import com.ibm.etools.egl.compiler.lookup.FileOrganizationConstants;
import com.ibm.etools.egl.compiler.lookup.LogicalFile;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;

/**
 * All the logical file characteristics.
 */
public class LogicalFileInfo
    extends Info
    implements CobolConstants, FileOrganizationConstants, FileTypeConstants {

    /**
     * Read only by isCicsIo and isDynamicAllocation, and only when fileType is 7. It stays null
     * until setContext is called.
     */
    private Context context; // The current context.

    private LogicalFile file; // Logical file information.

    private boolean hasRecordUsedForInput; // If the record buffer is used
                                                    // for input.

    private boolean hasRecordUsedForUpdate; // If the record buffer is used
                                                    // for update.

    private boolean hasRecordUsedInSetScan; // If the record buffer is used
                                                    // in a set scan.

    private boolean hasRecordUsedWithEZELOC; // If EZELOC is used with
                                                    // the record buffer.

    private boolean hasVariableRecords; // If the file has variable
                                                    // records.

    private boolean usedInAnyAddProcess; // True if this file is used in any
                                                    // add process.

    private boolean usedInOnlyAddProcess; // True if this file is used in only
                                                    // add process.

    private boolean usedInOnlyRetrieveProcess; // True if this is used in only
                                                    // retrieve process.

    private int savedFileType; // The original file type.

    /**
     * Every isXxx predicate below tests this effective type and never savedFileType.
     */
    private int fileType; // The effective file type.

    private int recordType; // The record type.

    /**
     * Starts at 0 while the minimum starts at -1. An unset minimum can therefore be told apart
     * from a real size, but an unset maximum cannot be told apart from 0.
     */
    private int maximumRecordSize = 0; // The maximum record buffer, in
                                                    // bytes.

    private int minimumRecordSize = -1; // The minimum record buffer, in
                                                    // bytes.

    private String systemName; // The system name of the file.

    private String conversionTableName;

    private DataItem recordKey; // The record key.

    /**
     * LogicalFileInfo constructor.
     *      
     */
    public LogicalFileInfo() {
        super();
    }

    /**
     * Returns the context.
     */
    public Context getContext() {
        return context;
    }

    /**
     * Returns the conversionTableName.
     * 
     * @return String
     */
    public String getConversionTableName() {
        return conversionTableName;
    }

    public LogicalFile getFile() {
        return file;
    }

    public int getFileType() {
        return fileType;
    }

    public int getMaximumRecordSize() {
        return maximumRecordSize;
    }

    public int getMinimumRecordSize() {
        return minimumRecordSize;
    }

    public DataItem getRecordKey() {
        return recordKey;
    }

    public int getRecordType() {
        return recordType;
    }

    public int getSavedFileType() {
        return savedFileType;
    }

    public String getSystemName() {
        return systemName;
    }

    public boolean hasRecordUsedForInput() {
        return hasRecordUsedForInput;
    }

    public boolean hasRecordUsedForUpdate() {
        return hasRecordUsedForUpdate;
    }

    public boolean hasRecordUsedInSetScan() {
        return hasRecordUsedInSetScan;
    }

    public boolean hasRecordUsedWithEZELOC() {
        return hasRecordUsedWithEZELOC;
    }

    public boolean hasVariableRecords() {
        return hasVariableRecords;
    }

    /**
     * True only for file type 7, and only when the system option equals MVSCICS. Because &&
     * short-circuits, context is touched only for type 7 files, which therefore need setContext
     * first.
     */
    public boolean isCicsIo() {
        return fileType == 7
            && context.getOptions().getSystem().equals("MVSCICS");
    }

    /**
     * Types 3, 4, 5 and 6 count as queues; the types accepted by isTempStorage, 4 and 5, are a
     * subset of these.
     */
    public boolean isCicsQueue() {
        return fileType == 5
            || fileType == 4
            || fileType == 6
            || fileType == 3;
    }

    /**
     * Equals isCicsIo() or file type 3, 4 or 5. Type 6 counts as a queue in isCicsQueue but is not
     * accepted here, so the two sets differ by that one type and must be changed together.
     */
    public boolean isDynamicAllocation() {
        return (fileType == 7
            && context.getOptions().getSystem().equals("MVSCICS"))
            || fileType == 4
            || fileType == 5
            || fileType == 3;
    }

    /**
     * Every type accepted here is also accepted by isCicsQueue and by isDynamicAllocation.
     */
    public boolean isTempStorage() {
        return fileType == 5
            || fileType == 4;
    }

    /**
     * Sets the context.
     * 
     * @param context
     *            The context to set
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Sets the conversionTableName.
     * 
     * @param conversionTableName
     *            The conversionTableName to set
     */
    public void setConversionTableName(String conversionTableName) {
        this.conversionTableName = conversionTableName;
    }

    /**
     * Sets the file.
     * 
     * @param file
     *            The file to set
     */
    public void setFile(LogicalFile file) {
        this.file = file;
    }

    /**
     * Sets the fileType.
     * 
     * @param fileType
     *            The fileType to set
     */
    public void setFileType(int fileType) {
        // Changing the type at once changes what isCicsIo, isCicsQueue, isDynamicAllocation and
        // isTempStorage report; savedFileType is left untouched.
        this.fileType = fileType;
    }

    /**
     * Sets the hasRecordUsedForInput.
     * 
     * @param hasRecordUsedForInput
     *            The hasRecordUsedForInput to set
     */
    public void setHasRecordUsedForInput(boolean hasRecordUsedForInput) {
        this.hasRecordUsedForInput = hasRecordUsedForInput;
    }

    /**
     * Sets the hasRecordUsedForUpdate.
     * 
     * @param hasRecordUsedForUpdate
     *            The hasRecordUsedForUpdate to set
     */
    public void setHasRecordUsedForUpdate(
        boolean hasRecordUsedForUpdate) {
        this.hasRecordUsedForUpdate = hasRecordUsedForUpdate;
    }

    /**
     * Sets the hasRecordUsedInSetScan.
     * 
     * @param hasRecordUsedInSetScan
     *            The hasRecordUsedInSetScan to set
     */
    public void setHasRecordUsedInSetScan(
        boolean hasRecordUsedInSetScan) {
        this.hasRecordUsedInSetScan = hasRecordUsedInSetScan;
    }

    /**
     * Sets the hasRecordUsedWithEZELOC.
     * 
     * @param hasRecordUsedWithEZELOC
     *            The hasRecordUsedWithEZELOC to set
     */
    public void setHasRecordUsedWithEZELOC(
        boolean hasRecordUsedWithEZELOC) {
        this.hasRecordUsedWithEZELOC = hasRecordUsedWithEZELOC;
    }

    /**
     * Sets the hasVariableRecords.
     * 
     * @param hasVariableRecords
     *            The hasVariableRecords to set
     */
    public void setHasVariableRecords(boolean hasVariableRecords) {
        this.hasVariableRecords = hasVariableRecords;
    }

    /**
     * Sets the maximumRecordSize.
     * 
     * @param maximumRecordSize
     *            The maximumRecordSize to set
     */
    public void setMaximumRecordSize(int maximumRecordSize) {
        this.maximumRecordSize = maximumRecordSize;
    }

    /**
     * Sets the minimumRecordSize.
     * 
     * @param minimumRecordSize
     *            The minimumRecordSize to set
     */
    public void setMinimumRecordSize(int minimumRecordSize) {
        this.minimumRecordSize = minimumRecordSize;
    }

    /**
     * Sets the recordKey.
     * 
     * @param recordKey
     *            The recordKey to set
     */
    public void setRecordKey(DataItem recordKey) {
        this.recordKey = recordKey;
    }

    /**
     * Sets the recordType.
     * 
     * @param recordType
     *            The recordType to set
     */
    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    /**
     * Sets the savedFileType.
     * 
     * @param savedFileType
     *            The savedFileType to set
     */
    public void setSavedFileType(int savedFileType) {
        // Stored apart from fileType; this setter does not change fileType, and setFileType does
        // not change this value.
        this.savedFileType = savedFileType;
    }

    /**
     * Sets the systemName.
     * 
     * @param systemName
     *            The systemName to set
     */
    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    /**
     * Sets the usedInAnyAddProcess
     * 
     * @param usedInAnyAddProcess
     *            The usedInAnyAddProcess to set
     */
    public void setUsedInAnyAddProcess(boolean usedInAnyAddProcess) {
        // The three process flags are stored independently. Nothing here keeps the two "only"
        // flags consistent with usedInAnyAddProcess or with each other.
        this.usedInAnyAddProcess = usedInAnyAddProcess;
    }

    /**
     * Sets the usedInOnlyAddProcess
     * 
     * @param usedInOnlyAddProcess
     *            The usedInOnlyAddProcess to set
     */
    public void setUsedInOnlyAddProcess(boolean usedInOnlyAddProcess) {
        this.usedInOnlyAddProcess = usedInOnlyAddProcess;
    }

    /**
     * Sets the usedInOnlyRetrieveProcess
     * 
     * @param usedInOnlyRetrieveProcess
     *            The usedInOnlyRetrieveProcess to set
     */
    public void setUsedInOnlyRetrieveProcess(
        boolean usedInOnlyRetrieveProcess) {
        this.usedInOnlyRetrieveProcess = usedInOnlyRetrieveProcess;
    }

    /**
     * True if this file is used in any add process.
     */
    public boolean usedInAnyAddProcess() {
        return usedInAnyAddProcess;
    }

    /**
     * True if this file is used in only add process.
     */
    public boolean usedInOnlyAddProcess() {
        return usedInOnlyAddProcess;
    }

    /**
     * True if this file is used in only retrieve process.
     */
    public boolean usedInOnlyRetrieveProcess() {
        return usedInOnlyRetrieveProcess;
    }

}
