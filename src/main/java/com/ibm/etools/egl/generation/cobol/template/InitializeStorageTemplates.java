/*
 * Emits the COBOL section that resets runtime storage, plus the small statement groups for
 * transaction ids, terminal ids, files, level-77 items, keys, records and UI items.
 * genStorageInitialization writes fixed resets and calls the context in a fixed order, indenting
 * each callback to sit inside the section body. Each other method writes one small statement group
 * whose names come from callbacks such as fileName, itemName, keyItemName or recordName.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class InitializeStorageTemplates
{
    public interface Interface
    {
        void initializeEzesegtr() throws Exception;
        void restartTransid() throws Exception;
        void setTerminalID() throws Exception;
        void fileName() throws Exception;
        void systemName() throws Exception;
        void itemName() throws Exception;
        void fixupSign() throws Exception;
        void initialValue() throws Exception;
        void occurrence() throws Exception;
        void recordName() throws Exception;
        void occursCount() throws Exception;
        void initializeFiles() throws Exception;
        void initializePWSLevel77() throws Exception;
        void initializeRecords() throws Exception;
        void keyItemName() throws Exception;
        void initialDBCSValue() throws Exception;
        void initializeVsamScanSwitch() throws Exception;
        void initializeSqlRow() throws Exception;
        void doInitialization() throws Exception;
        void initializer() throws Exception;
        void fixupKeySign() throws Exception;
        void blankLine() throws Exception;
    }
    
    /**
     * Fills EZESEGTR from the EZECSO-GWS-IN-TRANS-NAME field; this method and the next two each
     * emit one MOVE that fills EZESEGTR from a different source.
     */
    public static final void genInitEzesegtrFromGWS(Interface context, COBOLWriter buffer) throws Exception
    {
        buffer.pushTemplateName("InitializeStorageTemplates/genInitEzesegtrFromGWS");
        buffer.print("MOVE EZECSO-GWS-IN-TRANS-NAME TO EZESEGTR\n");
        buffer.print("");
        buffer.popTemplateName();
    }
    
    public static final void genInitEzesegtrToEIBTransid(Interface context, COBOLWriter buffer) throws Exception
    {
        buffer.pushTemplateName("InitializeStorageTemplates/genInitEzesegtrToEIBTransid");
        buffer.print("MOVE EIBTRNID TO EZESEGTR\n");
        buffer.print("");
        buffer.popTemplateName();
    }
    
    public static final void genInitEzesegtrToRestartTransid(Interface context, COBOLWriter buffer) throws Exception
    {
        buffer.pushTemplateName("InitializeStorageTemplates/genInitEzesegtrToRestartTransid");
        buffer.print("MOVE \"");
        // The restart id sits inside a quoted literal, so the callback text must contain no quote
        // marks or it would end the literal early.
        context.restartTransid();
        buffer.print("\" TO EZESEGTR\n");
        buffer.print("");
        buffer.popTemplateName();
    }
    
    public static final void genInitializeGSAM(Interface context, COBOLWriter buffer) throws Exception
    {
        buffer.pushTemplateName("InitializeStorageTemplates/genInitializeGSAM");
        buffer.print("MOVE 0 TO EZESTA-");
        // Only the status return code is reset for this file kind.
        context.fileName();
        buffer.print("-RC\n");
        buffer.print("");
        buffer.popTemplateName();
    }
    
    public static final void genInitializeKey(Interface context, COBOLWriter buffer) throws Exception
    {
        // The initializer callback supplies the source value; fixupKeySign then writes any sign
        // correction on its own line after the key is set.
        buffer.pushTemplateName("InitializeStorageTemplates/genInitializeKey");
        buffer.print("MOVE ");
        context.initializer();
        buffer.print(" TO ");
        context.keyItemName();
        buffer.print("\n");
        context.fixupKeySign();
        buffer.print("\n");
        buffer.popTemplateName();
    }
    
    public static final void genInitializeMessageQueue(Interface context, COBOLWriter buffer) throws Exception
    {
        buffer.pushTemplateName("InitializeStorageTemplates/genInitializeMessageQueue");
        // Copies the generated default destination into EZEDEST, then clears the status code.
        // fileName is called three times and must name the same file each time.
        buffer.print("MOVE EZEFILE-");
        context.fileName();
        buffer.print("-GENDEST\n" +
			"  TO EZEFILE-");
        context.fileName();
        buffer.print("-EZEDEST\n" +
			"MOVE 0 TO EZESTA-");
        context.fileName();
        buffer.print("-RC\n");
        buffer.print("");
        buffer.popTemplateName();
    }
    
    public static final void genInitializeNativeFile(Interface context, COBOLWriter buffer) throws Exception
    {
        buffer.pushTemplateName("InitializeStorageTemplates/genInitializeNativeFile");
        // Clears the status code and location and writes the system name as a literal into both
        // EZEDEST and EZEDEST-FLD. It then sets both N flags and the GENDEST condition.
        buffer.print("MOVE 0 TO EZESTA-");
        context.fileName();
        buffer.print("-RC\n" +
			"MOVE SPACES TO EZEFILE-");
        context.fileName();
        buffer.print("-EZELOC\n" +
			"MOVE \"");
        context.systemName();
        // The MOVE is split across two lines so that long file names do not push the receiving
        // field past the line.
        buffer.print("\" TO\n" +
			"     EZEFILE-");
        context.fileName();
        buffer.print("-EZEDEST\n" +
			"MOVE \"");
        context.systemName();
        buffer.print("\" TO\n" +
			"     EZEFILE-");
        context.fileName();
        buffer.print("-EZEDEST-FLD\n" +
			"MOVE \"N\" TO EZEFILE-");
        context.fileName();
        buffer.print("-DESTC\n" +
			"MOVE \"N\" TO EZEFILE-");
        context.fileName();
        buffer.print("-DEST-DIFF\n" +
			"SET EZEFILE-");
        context.fileName();
        buffer.print("-GENDEST TO TRUE\n");
        buffer.pushIndent("");
        // The scan switch callback runs last under an empty indent, after the destination fields
        // are set.
        context.initializeVsamScanSwitch();
        buffer.popIndent();
        buffer.popTemplateName();
    }
    
    public static final void genInitializePWSLevel77Fixups(Interface context, COBOLWriter buffer) throws Exception
    {
        buffer.pushTemplateName("InitializeStorageTemplates/genInitializePWSLevel77Fixups");
        // IN EZE77-ITEMS qualifies the item name, so the MOVE targets the copy inside that group;
        // fixupSign then adds any sign handling.
        buffer.print("MOVE ZERO TO ");
        context.itemName();
        buffer.print(" IN EZE77-ITEMS\n");
        buffer.pushIndent("");
        context.fixupSign();
        buffer.popIndent();
        buffer.popTemplateName();
    }
    
    public static final void genInitializePWSLevel77Group(Interface context, COBOLWriter buffer) throws Exception
    {
        buffer.pushTemplateName("InitializeStorageTemplates/genInitializePWSLevel77Group");
        buffer.print("INITIALIZE EZE77-ITEMS-GROUP\n");
        buffer.print("");
        buffer.popTemplateName();
    }
    
    public static final void genInitializePWSLevel77Hex(Interface context, COBOLWriter buffer) throws Exception
    {
        buffer.pushTemplateName("InitializeStorageTemplates/genInitializePWSLevel77Hex");
        // LOW-VALUES fills the item with the lowest character value instead of a numeric zero.
        buffer.print("MOVE LOW-VALUES TO ");
        context.itemName();
        buffer.print(" IN EZE77-ITEMS\n");
        buffer.print("");
        buffer.popTemplateName();
    }
    
    public static final void genInitializeRecord(Interface context, COBOLWriter buffer) throws Exception
    {
        buffer.pushTemplateName("InitializeStorageTemplates/genInitializeRecord");
        // The SQL row status is reset before the record's own initialization, and each callback is
        // followed by a newline so their outputs never share a line.
        context.initializeSqlRow();
        buffer.print("\n");
        context.doInitialization();
        buffer.print("\n");
        buffer.popTemplateName();
    }
    
    public static final void genInitializeSqlRow(Interface context, COBOLWriter buffer) throws Exception
    {
        buffer.pushTemplateName("InitializeStorageTemplates/genInitializeSqlRow");
        // Builds the status field name by wrapping recordName between EZESTA- and -RC.
        buffer.print("MOVE 0 TO EZESTA-");
        context.recordName();
        buffer.print("-RC        \n");
        buffer.print("");
        buffer.popTemplateName();
    }
    
    public static final void genInitializeVsamScanSwitch(Interface context, COBOLWriter buffer) throws Exception
    {
        buffer.pushTemplateName("InitializeStorageTemplates/genInitializeVsamScanSwitch");
        // Turns the scan switch off by setting its condition name, rather than moving a value into
        // it.
        buffer.print("SET EZEFILE-");
        context.fileName();
        buffer.print("-SCAN-SW-OFF TO TRUE\n");
        buffer.print("");
        buffer.popTemplateName();
    }
    
    public static final void genInitIndexedKeyWithDBCS(Interface context, COBOLWriter buffer) throws Exception
    {
        buffer.pushTemplateName("InitializeStorageTemplates/genInitIndexedKeyWithDBCS");
        // G"..." is a COBOL DBCS literal, so initialDBCSValue must produce double-byte characters
        // for the key.
        buffer.print("MOVE G\"");
        context.initialDBCSValue();
        buffer.print("\" TO ");
        context.keyItemName();
        buffer.print("\n");
        buffer.popTemplateName();
    }
    
    public static final void genInitIndexedKeyWithLowValues(Interface context, COBOLWriter buffer) throws Exception
    {
        buffer.pushTemplateName("InitializeStorageTemplates/genInitIndexedKeyWithLowValues");
        buffer.print("MOVE LOW-VALUES TO ");
        context.keyItemName();
        buffer.print("\n");
        buffer.popTemplateName();
    }
    
    public static final void genInitIndexedKeyWithZero(Interface context, COBOLWriter buffer) throws Exception
    {
        buffer.pushTemplateName("InitializeStorageTemplates/genInitIndexedKeyWithZero");
        // Like genInitRelativeRecordKey it moves ZERO, but it also runs fixupKeySign afterward.
        buffer.print("MOVE ZERO TO ");
        context.keyItemName();
        buffer.print("\n");
        context.fixupKeySign();
        buffer.print("\n");
        buffer.popTemplateName();
    }
    
    public static final void genInitRelativeRecordKey(Interface context, COBOLWriter buffer) throws Exception
    {
        buffer.pushTemplateName("InitializeStorageTemplates/genInitRelativeRecordKey");
        buffer.print("MOVE ZERO TO ");
        context.keyItemName();
        buffer.print("\n");
        buffer.popTemplateName();
    }
    
    public static final void genInitSingleUIItemValue(Interface context, COBOLWriter buffer) throws Exception
    {
        buffer.pushTemplateName("InitializeStorageTemplates/genInitSingleUIItemValue");
        // The value is quoted, so the item is initialized from an alphanumeric literal.
        buffer.print("MOVE \"");
        context.initialValue();
        buffer.print("\" to ");
        context.itemName();
        buffer.print("\n");
        buffer.popTemplateName();
    }
    
    public static final void genInitUIItemArraySingleValue(Interface context, COBOLWriter buffer) throws Exception
    {
        buffer.pushTemplateName("InitializeStorageTemplates/genInitUIItemArraySingleValue");
        // WITH TEST AFTER runs the body before each UNTIL test. With occursCount 3, the MOVE runs
        // for EZEMAP-INDEX 1, 2 and 3, and the loop stops when the test after the third pass finds
        // 3 = 3.
        buffer.print("PERFORM WITH TEST AFTER\n" +
			"  VARYING EZEMAP-INDEX FROM 1 BY 1\n" +
			"    UNTIL EZEMAP-INDEX = ");
        context.occursCount();
        buffer.print("\n" +
			"  MOVE \"");
        context.initialValue();
        buffer.print("\" TO ");
        context.itemName();
        buffer.print("(EZEMAP-INDEX)\n" +
			"END-PERFORM\n");
        buffer.print("");
        buffer.popTemplateName();
    }
    
    public static final void genInitUIMultiplyOccurringItem(Interface context, COBOLWriter buffer) throws Exception
    {
        buffer.pushTemplateName("InitializeStorageTemplates/genInitUIMultiplyOccurringItem");
        // Sets a single element, subscripted by the occurrence callback, instead of looping over
        // all of them.
        buffer.print("MOVE \"");
        context.initialValue();
        buffer.print("\" TO ");
        context.itemName();
        buffer.print("(");
        context.occurrence();
        buffer.print(")\n");
        buffer.print("");
        buffer.popTemplateName();
    }
    
    public static final void genPerformSetRecordEmpty(Interface context, COBOLWriter buffer) throws Exception
    {
        buffer.pushTemplateName("InitializeStorageTemplates/genPerformSetRecordEmpty");
        // Performs the paragraph whose name is EZESETEMP- followed by recordName.
        buffer.print("PERFORM EZESETEMP-");
        context.recordName();
        buffer.print("\n");
        buffer.popTemplateName();
    }
    
    public static final void genSetTerminalID(Interface context, COBOLWriter buffer) throws Exception
    {
        buffer.pushTemplateName("InitializeStorageTemplates/genSetTerminalID");
        // One MOVE copies EIBTRMID into both EZELTERM and EZEUSR.
        buffer.print("MOVE EIBTRMID TO EZELTERM EZEUSR\n");
        buffer.print("");
        buffer.popTemplateName();
    }
    
    public static final void genSetTerminalIDWhenProfileNull(Interface context, COBOLWriter buffer) throws Exception
    {
        buffer.pushTemplateName("InitializeStorageTemplates/genSetTerminalIDWhenProfileNull");
        // Reuses genSetTerminalID two spaces deeper, so the MOVE runs only when no caller profile
        // pointer is set. The nested call pushes and pops its own template name inside this one.
        buffer.print("IF EZEAPP-CALLER-PROFILE = NULL\n");
        buffer.pushIndent("  ");
        genSetTerminalID(context, buffer);
        buffer.popIndent();
        buffer.print("END-IF\n");
        buffer.print("");
        buffer.popTemplateName();
    }
    
    public static final void genStorageInitialization(Interface context, COBOLWriter buffer) throws Exception
    {
        buffer.pushTemplateName("InitializeStorageTemplates/genStorageInitialization");
        // The fixed resets come first. EZESEGTR is filled only while it still holds LOW-VALUES, so
        // a transaction name already set is kept.
        buffer.print("EZEINITIALIZE-STORAGE SECTION.\n" +
			"    MOVE SPACES TO EZEWORDS-I\n" +
			"    MOVE ZERO TO EZECNVCM\n" +
			"    MOVE ZERO TO EZEFEC EZERCODE EZEREPLY\n" +
			"    MOVE ZERO TO EZEDLERR EZESQISL EZEOVER EZEOVERS\n" +
			"    MOVE SPACES TO EZEDLPSB\n" +
			"    IF EZESEGTR = LOW-VALUES\n");
        // Six spaces place the callback's statements inside the IF, which sits at four; the later
        // callbacks get four spaces to sit at statement level.
        buffer.pushIndent("      ");
        context.initializeEzesegtr();
        buffer.popIndent();
        buffer.print("    END-IF\n");
        buffer.pushIndent("    ");
        context.setTerminalID();
        buffer.popIndent();
        // After EZESEGM-DEFINED is set, files, level-77 items and records are initialized in that
        // order.
        buffer.print("    SET EZESEGM-DEFINED TO TRUE\n");
        buffer.pushIndent("    ");
        context.initializeFiles();
        buffer.popIndent();
        buffer.pushIndent("    ");
        context.initializePWSLevel77();
        buffer.popIndent();
        buffer.pushIndent("    ");
        context.initializeRecords();
        buffer.popIndent();
        // CONTINUE. ends the section's last sentence. The EZEINITIALIZE-STORAGE-X paragraph with
        // EXIT gives the section a named end point.
        buffer.print("    MOVE SPACES TO EZEDESTP\n" +
			"    MOVE \"N\" TO EZEAPP-EZEDESTP-DIFF\n" +
			"    MOVE \"N\" TO EZEAPP-EZEDESTP-CHANGED\n" +
			"    CONTINUE.\n" +
			"EZEINITIALIZE-STORAGE-X.\n" +
			"    EXIT.\n");
        buffer.pushIndent("    ");
        context.blankLine();
        buffer.popIndent();
        buffer.popTemplateName();
    }
    
}
