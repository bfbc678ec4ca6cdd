/*
 * Builds and parses the byte buffer that carries a UI record between the server program and a
 * presentation client, and leaves the transport to subclasses through sendBuffer and
 * getBufferLength. The buffer starts with a fixed 128-byte header. At offset 128 comes either a
 * record block (marker, bean name and segment count, then segments of logical offset, length and
 * bytes) or error blocks added by addError, and currentDataSize counts the bytes written past the
 * header. converse fills the header and segments and has the subclass exchange the buffer. It then
 * copies the returned segments into the record and reruns edit functions until no error remains,
 * while the terminate variants send a final buffer flagged as terminating.
 */
package com.ibm.vgj.server;

import com.ibm.vgj.cso.CSOIntConverter;
import com.ibm.vgj.wgs.VGJApp;
import com.ibm.vgj.wgs.VGJBin4Int;
import com.ibm.vgj.wgs.VGJCha;
import com.ibm.vgj.wgs.VGJChaItem;
import com.ibm.vgj.wgs.VGJDataItem;
import com.ibm.vgj.wgs.VGJException;
import com.ibm.vgj.wgs.VGJEze;
import com.ibm.vgj.wgs.VGJInvalidIndexException;
import com.ibm.vgj.wgs.VGJItemContainer;
import com.ibm.vgj.wgs.VGJRecord;
import com.ibm.vgj.wgs.VGJResourceAccessException;
import com.ibm.vgj.wgs.VGJRunUnit;
import com.ibm.vgj.wgs.VGJString;
import com.ibm.vgj.wgs.VGJTrace;
import com.ibm.vgj.wgs.VGJUiRecord;
import com.ibm.vgj.wgs.VGJUiRecordItem;
import com.ibm.vgj.wgs.VGJUtil;

import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.Random;

/**
 * Base UI driver that builds and reads UI record buffers exchanged with a
 * presentation client.
 */
public abstract class VGJUiDriver
{

    // copyright string
    public static final String COPYRIGHT = "(C) Copyright IBM Corp. 2000";

    // version string
    public static final String VERSION = "4.5";
    /**
     * Shared with subclasses; the TCP/IP driver draws its per-exchange security key from it.
     */
    protected Random rand = new SecureRandom();

    /**
     * Whole exchange buffer, holding the 128-byte header followed by record or error data; a
     * subclass must assign it before calling initUiHeader.
     */
    protected byte[] buffer;

    /**
     * Bytes already written after the header; record and error blocks are appended at HEADER_SIZE
     * plus this value, and converse resets it to 0 after each exchange.
     */
    protected int currentDataSize;

    //--------------------------------------------------------------------
    //
    // Various constants used in building and reading UI record buffers.
    //
    protected static final int HEADER_SIZE = 0x80;
    /**
     * Header fields sit at fixed offsets within the first HEADER_SIZE bytes. Integers take 4
     * bytes, the IP parts and port take 2 bytes each, and name fields are blank-padded to fixed
     * widths: 8 for session, transaction, program and user key, 18 for bean name.
     */
    protected static final int HEADER_LENGTH_OFFSET = 0;
    protected static final String EYECATCHER_STR = "CSOGWS01";
    protected static final byte[] EYECATCHER = EYECATCHER_STR.getBytes();
    protected static final int EYECATCHER_OFFSET = 4;
    protected static final int DATA_LENGTH_OFFSET = 12;
    protected static final int BUFFER_LENGTH_OFFSET = 16;
    /**
     * Written at SSM_OFFSET: 0xFF while the conversation continues, 0x00 on the final buffer sent
     * by terminate.
     */
    protected final static byte SSM_NOT_TERMINATING = (byte) 0xFF;
    protected final static byte SSM_TERMINATING = 0x00;
    protected static final int SSM_OFFSET = 20;
    protected final static byte DATA_FLAG = 0x00;
    protected final static int DATA_FLAG_OFFSET = 21;
    protected final static int SESSION_ID_OFFSET = 22;
    protected final static int TRANS_NAME_OFFSET = 30;
    protected final static int PROG_NAME_OFFSET = 38;
    protected final static byte[] BLANK_BEAN_NAME =
        "                  ".getBytes();
    protected final static int BEAN_NAME_OFFSET = 46;
    protected final static int HASH_CODE_OFFSET = 64;
    protected final static int IP1_OFFSET = 68;
    protected final static int IP2_OFFSET = 70;
    protected final static int IP3_OFFSET = 72;
    protected final static int IP4_OFFSET = 74;
    protected final static int PORT_OFFSET = 76;
    protected final static int SECURITY_KEY_OFFSET = 78;
    protected final static int EZEAID_OFFSET = 82;
    protected final static int BYPASS_EDIT_OFFSET = 83;
    protected final static int USER_KEY_OFFSET = 84;

    /**
     * Record block: 4-byte UIRC marker, 18-byte bean name at +4 and 4-byte segment count at +24,
     * 28 bytes in all, then segments that each have an 8-byte header of logical offset and length.
     */
    protected static final int RECORD_HEADER_SIZE = 28;
    protected static final int RECORD_HEADER_OFFSET = HEADER_SIZE;
    protected static final int RECORD_ID_OFFSET = RECORD_HEADER_OFFSET;
    protected static final int RECORD_BEAN_NAME_OFFSET = RECORD_HEADER_OFFSET + 4;
    protected static final int RECORD_SEGMENT_COUNT_OFFSET = RECORD_HEADER_OFFSET + 24;

    protected static final int SEGMENT_HEADER_SIZE = 8;

    /**
     * Error block: 4-byte FERR marker, 18-byte error ID at +4, item logical offset at +24 and text
     * length at +28, followed by null-terminated message and substitution strings.
     */
    protected static final int ERROR_HEADER_SIZE = 32;
    protected static final int ERROR_HEADER_OFFSET = HEADER_SIZE;
    protected static final int ERROR_ID_OFFSET = ERROR_HEADER_OFFSET;
    protected static final int ERROR_BEAN_NAME_OFFSET = ERROR_HEADER_OFFSET + 4;
    protected static final int ERROR_ITEM_OFFSET = ERROR_HEADER_OFFSET + 24;
    protected static final int ERROR_TEXT_LENGTH_OFFSET = ERROR_HEADER_OFFSET + 28;

    /**
     * Handshake byte sequences the TCP/IP driver compares, using verify, against what the client
     * sends.
     */
    protected static final byte[] OK = { 0x10, 0x04 };
    protected static final byte[] CSOTCPUI2 =
        { 'C', 'S', 'O', 'T', 'C', 'P', 'U', 'I', 0x02 };
    /**
     * Markers written at the start of a record block and of an error block respectively.
     */
    protected final static byte[] UIRC =
        { (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0xAA };
    protected final static byte[] FERR =
        { (byte) 0xBB, (byte) 0xBB, (byte) 0xBB, (byte) 0xBB };

    //---------------------------------------------------------------------

    public VGJUiDriver()
    {
        // Starts with no data past the header, so the first block lands at HEADER_SIZE.
        setCurrentDataSize(0);
    }

    //--------------------------------------------------------------------

    public void addError(
        String errorID,
        VGJDataItem item,
        int occNum,
        String engMsg,
        Object[] msgSubst)
    {
        // Appends an error block after the data already in the buffer; until the message is
        // written, offset is relative to HEADER_SIZE.
        int dataSize = getCurrentDataSize();
        int offset = dataSize;
        // Logical offset of the failing occurrence; an item at offset 10 with occurs offset 4 and
        // occNum 2 gives 18.
        int loffset = item.getLogicalOffset() + occNum * item.getOccursOffset();
        // error header
        System.arraycopy(FERR, 0, buffer, offset + ERROR_HEADER_OFFSET, FERR.length);
        // The error ID is blank-padded or cut to 18 bytes.
        setPaddedField(offset + ERROR_BEAN_NAME_OFFSET, 18, errorID.getBytes());
        CSOIntConverter.get4Bytes(loffset, 3, buffer, offset + ERROR_ITEM_OFFSET);
        offset += ERROR_HEADER_SIZE;
        {
            int i;
            byte[] ba = engMsg.getBytes();
            // Message text sits right after the 32-byte error header and is followed by a zero
            // byte.
            System.arraycopy(ba, 0, buffer, offset + ERROR_HEADER_OFFSET, ba.length);
            buffer[offset + ERROR_HEADER_OFFSET + ba.length] = (byte) 0;
            // from here on offset is an absolute buffer position
            offset += ERROR_HEADER_OFFSET + ba.length + 1;
            // Each substitution value is written as its toString bytes plus a zero terminator.
            for (i = 0; i < msgSubst.length; i++)
            {
                ba = msgSubst[i].toString().getBytes();
                System.arraycopy(ba, 0, buffer, offset, ba.length);
                buffer[offset + ba.length] = (byte) 0;
                offset += ba.length + 1;
            }
        }

        // Converts the absolute end position back to a data size relative to the header.
        dataSize = offset - HEADER_SIZE;

        // Text length covers the message and substitutions with their terminators. With
        // currentDataSize 0, message ABC and one substitution X, the end is at 166, the data size
        // is 38 and the text length is 38 - 0 - 32 = 6.
        CSOIntConverter.get4Bytes(dataSize - getCurrentDataSize() - ERROR_HEADER_SIZE,
            3, buffer, getCurrentDataSize() + ERROR_TEXT_LENGTH_OFFSET);

        // Later blocks, including the segments built by makeSegments, start after this error
        // block.
        setCurrentDataSize(dataSize);

        VGJTrace trace = item.getApp().getRunUnit().getTrace();

        if (trace.traceIsOn(64))
        {
            trace.put("Made UI error block for " + item.getQualifiedName());
            trace.putBytes(buffer, HEADER_SIZE + dataSize);
        }
    }

    //-------------------------------------------------------------------

    public void converse(VGJUiRecord record) throws VGJException
    {
        // The record's app is cast to VGJWebApp for edit functions and to VGJServerApp for the
        // segment bracketing around the send.
        VGJWebApp webApp = (VGJWebApp) ((VGJItemContainer) record).getApp();

        // Clears modified flags so that only occurrences the client returns end up marked by
        // updateRecordFromSegments.
        setItemsUnmodified(record);

        // The header and record header are written once; later passes of the loop rebuild only the
        // segments.
        makeHeaders(record, ((VGJApp) webApp).getName(), false);

        do
        {// repeat the converse while the edit functions report an error
            // After the first pass, currentDataSize includes any error blocks added by edit
            // functions, so the segments follow them.
            makeSegments(record);
            ((VGJServerApp) webApp).endSegment();

            // The client's reply overwrites the header and data in the same buffer.
            sendBuffer(((VGJApp) webApp).getRunUnit(), false);
            ((VGJServerApp) webApp).startSegment();
            // Received data is read from fixed offsets, so the size resets before edit functions
            // append new error blocks.
            setCurrentDataSize(0);
            record.setError(false);
            updateRecordFromSegments(record);
            // Selection flags are cleared so the next makeSegments sends only occurrences that the
            // edit functions select again.
            setItemsUnselected(record);
            // A nonzero bypass-edit byte in the received header skips edit functions, which ends
            // the loop because the error flag was just cleared.
            if (!getBypassEdit())
                webApp.runEditFunctions(record);
        }
        while (record.hasError());
    }

    //-------------------------------------------------------------------

    public int getAidKey()
    {
        // The byte is sign-extended, so 0xF1 in the buffer returns -15.
        byte aidKeyAsByte = buffer[EZEAID_OFFSET];

        return aidKeyAsByte;
    }

    //-------------------------------------------------------------------

    public String getBeanName()
    {
        // Decodes the 18-byte field with the platform default charset and keeps only the length
        // that VGJString.ezeStringLength reports with blank as the pad character.
        String name = new String(buffer, BEAN_NAME_OFFSET, 18);
        String result;

        result = name.substring(0, VGJString.ezeStringLength(name
            .toCharArray(), ' '));
        return result;
    }

    //-------------------------------------------------------------------

    public abstract int getBufferLength();

    //-------------------------------------------------------------------

    public boolean getBypassEdit()
    {
        // Any nonzero byte counts as a request to bypass edits.
        if (buffer[BYPASS_EDIT_OFFSET] != 0)
            return true;
        else
            return false;
    }

    //-------------------------------------------------------------------

    protected int getCurrentDataSize()
    {
        return currentDataSize;
    }

    //-------------------------------------------------------------------

    public String getSessionID()
    {
        // Same trimming as getBeanName, applied to the 8-byte session ID field.
        String sessionID = new String(buffer, SESSION_ID_OFFSET, 8);
        String result;

        result = sessionID.substring(0, VGJString.ezeStringLength(sessionID
            .toCharArray(), ' '));
        return result;
    }

    //-------------------------------------------------------------------

    public String getUserKey()
    {
        // Same trimming, applied to the 8-byte user key field.
        String userKey = new String(buffer, USER_KEY_OFFSET, 8);
        String result;

        result = userKey.substring(0, VGJString.ezeStringLength(userKey
            .toCharArray(), ' '));
        return result;
    }

    //-------------------------------------------------------------------
    protected void initUiHeader()
    {
        //set data length 0 with UI header
        CSOIntConverter.get4Bytes(HEADER_SIZE, 3, buffer, HEADER_LENGTH_OFFSET);

        // The 8-byte eyecatcher follows the 4-byte header length.
        System.arraycopy(EYECATCHER, 0, buffer, EYECATCHER_OFFSET, EYECATCHER.length);

        // getBufferLength is abstract, so this runs correctly only once the subclass is ready; the
        // TCP/IP driver calls it after setting its buffer.
        CSOIntConverter.get4Bytes(getBufferLength(), 3, buffer, BUFFER_LENGTH_OFFSET);

        // Starts in the non-terminating state; makeHeaders and terminate overwrite this byte
        // later.
        buffer[SSM_OFFSET] = SSM_NOT_TERMINATING;
        buffer[DATA_FLAG_OFFSET] = DATA_FLAG;
    }

    //-------------------------------------------------------------------

    private void makeHeaders(VGJUiRecord record, String appName, boolean ssm)
    {

        // ssm true marks this as the final, terminating buffer.
        if (ssm)
        {
            buffer[SSM_OFFSET] = SSM_TERMINATING;
        }

        else
        {
            buffer[SSM_OFFSET] = SSM_NOT_TERMINATING;
        }

        // The program name is blank-padded or cut to 8 bytes; terminate(VGJUiRecord) passes an
        // empty name, which leaves the field all blanks.
        setPaddedField(PROG_NAME_OFFSET, 8, appName.getBytes());

        setPaddedField(
            BEAN_NAME_OFFSET,
            18,
            ((VGJItemContainer) record).getName().getBytes());

        CSOIntConverter.get4Bytes(record.getHashCode(), 3, buffer, HASH_CODE_OFFSET);

        // The record header goes at HEADER_SIZE plus the current data size, so it follows any
        // error blocks already added.
        makeRecordHeader(record);
    }

    //-----------------------------------------------------------

    private void makeRecordHeader(VGJUiRecord rec)
    {

        int dataSize = getCurrentDataSize();
        int offset = dataSize;

        System.arraycopy(UIRC, 0, buffer, offset + RECORD_HEADER_OFFSET, UIRC.length);

        //set the record bean name...
        setPaddedField(
            offset + RECORD_BEAN_NAME_OFFSET,
            18,
            ((VGJItemContainer) rec).getName().getBytes());
    }

    //-------------------------------------------------------------------

    private void makeSegmentHeader(int offset, int loffset, int len)
    {
        // Segment header: 4-byte logical offset within the record, then 4-byte length; offset here
        // is an absolute buffer position.
        CSOIntConverter.get4Bytes(loffset, 3, buffer, offset);

        CSOIntConverter.get4Bytes(len, 3, buffer, offset + 4);
    }

    //-------------------------------------------------------------------

    private void makeSegments(VGJUiRecord rec) throws VGJException
    {

        // initialDataSize fixes where this record header sits relative to HEADER_SIZE; the segment
        // count is written there at the end.
        int initialDataSize = getCurrentDataSize();
        int dataSize = initialDataSize;

        // The first segment goes right after the 28-byte record header; with no prior data that is
        // 128 + 28 = 156.
        int offset = dataSize + RECORD_HEADER_OFFSET + RECORD_HEADER_SIZE;
        int startOfSegs = offset;
        // Room is measured against getBufferLength; for the 32500-byte TCP/IP buffer and offset
        // 156 it is 32344 bytes.
        int bytesAvailable = getBufferLength() - offset;
        int segCount = 0;
        VGJTrace trace = ((VGJItemContainer) rec).getApp().getRunUnit().getTrace();
        boolean traceIsOn = trace.traceIsOn(64);

        byte[] ba = ((VGJRecord) rec).getBytes(3);

        // A record sent before gets one segment per selected occurrence; a new record is sent
        // whole as a single segment at logical offset 0.
        if (rec.wasConversedAlready())
        {
            if (traceIsOn)
                trace.put("This record has been conversed before.");
            // Marks record bytes already copied, so an occurrence starting inside an earlier
            // segment is not sent again.
            BitSet bs = new BitSet(ba.length);

            Enumeration e = ((VGJItemContainer) rec).getItemList().elements();
            while (e.hasMoreElements())
            {
                VGJDataItem item = (VGJDataItem) e.nextElement();
                VGJUiRecordItem recItem = (VGJUiRecordItem) item;
                int occurs = item.getOccurs();
                int occursOffset = item.getOccursOffset();
                int loffset = item.getLogicalOffset();
                int itemLen = item.getLengthInBytes();
                int i;
                for (i = 0; i < occurs; i++)
                {
                    if (recItem.isSelected(i))
                    {
                        if (traceIsOn)
                            trace.put(item.getName() + "[" + i + "] is selected");
                        // Occurrence i starts at the item's logical offset plus i times its occurs
                        // offset.
                        int curLoffset = loffset + occursOffset * i;
                        if (!bs.get(curLoffset))
                        {
                            // skip the occurrence if its first byte was already
                            // copied as part of an earlier segment
                            if (traceIsOn)
                                trace.put("Copying it");
                            // Each segment needs its bytes plus an 8-byte header; if these don't
                            // fit, the converse fails with VGJ0052E.
                            if (bytesAvailable < itemLen + SEGMENT_HEADER_SIZE)
                            {
                                Object[] msgSubst = { ((VGJItemContainer) rec).getName()
                                };
                                throw new VGJUiException(rec, "VGJ0052E", msgSubst);
                            }
                            segCount++;
                            makeSegmentHeader(offset, curLoffset, itemLen);
                            offset += SEGMENT_HEADER_SIZE;
                            System.arraycopy(ba, curLoffset, buffer, offset, itemLen);
                            offset += itemLen;
                            bytesAvailable -= SEGMENT_HEADER_SIZE + itemLen;
                            // Only items that are neither single nor shared single mark their
                            // bytes, so those two kinds never block a later segment.
                            if (!item.isSingle() && !item.isSharedSingle())
                            {
                                int j;
                                int end = curLoffset + itemLen;
                                for (j = curLoffset; j < end; j++)
                                    bs.set(j);
                            }
                        }
                    }
                }
            }
        }
        else
        {
            if (traceIsOn)
                trace.put("This record has not been conversed before.");
            // A 100-byte record needs 108 bytes, well within 32344, and yields one segment header
            // at 156 with data at 164 to 263.
            if (ba.length + SEGMENT_HEADER_SIZE > bytesAvailable)
            {
                Object[] msgSubst = { ((VGJItemContainer) rec).getName()
                };
                throw new VGJUiException(rec, "VGJ0052E", msgSubst);
            }
            makeSegmentHeader(offset, 0, ba.length);
            offset += SEGMENT_HEADER_SIZE;
            System.arraycopy(ba, 0, buffer, offset, ba.length);
            offset += ba.length;
            segCount = 1;
            // From now on this record is sent as selected occurrences only.
            rec.setConversedAlready(true);
        }
        // The count lands in the record header that makeRecordHeader wrote at the same relative
        // position.
        CSOIntConverter.get4Bytes(
            segCount,
            3,
            buffer,
            initialDataSize + RECORD_SEGMENT_COUNT_OFFSET);
        dataSize 
            += RECORD_HEADER_SIZE;
        // The data size grows by the record header plus all segment headers and bytes; the
        // 100-byte example gives 0 + 28 + 108 = 136, so 264 bytes in all are sent.
        dataSize += offset - startOfSegs;
        setCurrentDataSize(dataSize);

        // The header's data length covers the total, including any earlier error blocks.
        CSOIntConverter.get4Bytes(dataSize, 3, buffer, DATA_LENGTH_OFFSET);

        if (traceIsOn)
        {
            trace.put("Made " + segCount + " segment(s), data length is " + dataSize);
        }
    }

    //-------------------------------------------------------------------

    protected abstract void sendBuffer(VGJRunUnit runUnit, boolean terminating)
        throws VGJException;

    //-------------------------------------------------------------------

    protected void setCurrentDataSize(int dataSize)
    {
        currentDataSize = dataSize;
    }

    //--------------------------------------------------------------------

    protected void setItemModified(VGJUiRecord rec, int loffset) throws VGJException
    {
        // Marks modified the first occurrence, in item-list order, whose start equals loffset; a
        // segment that begins mid-item marks nothing.
        Enumeration e = ((VGJItemContainer) rec).getItemList().elements();
        while (e.hasMoreElements())
        {
            VGJDataItem item = (VGJDataItem) e.nextElement();
            int occurs = item.getOccurs();
            int firstLoffset = item.getLogicalOffset();
            int offset = firstLoffset;
            int occursOffset = item.getOccursOffset();
            int i;
            for (i = 0; i < occurs; i++)
            {
                if (loffset == offset)
                {
                    ((VGJUiRecordItem) item).setModified(i, true);
                    return;
                }
                else
                    offset += occursOffset;
            }
        }
    }

    //-------------------------------------------------------------------

    protected void setItemsUnmodified(VGJUiRecord rec) throws VGJException
    {
        // Clears the modified flag of every occurrence of every item.
        Enumeration e = ((VGJItemContainer) rec).getItemList().elements();
        while (e.hasMoreElements())
        {
            VGJUiRecordItem recItem = (VGJUiRecordItem) e.nextElement();
            int occurs = ((VGJDataItem) recItem).getOccurs();
            int i;
            for (i = 0; i < occurs; i++)
                recItem.setModified(i, false);
        }
    }

    //-------------------------------------------------------------------

    protected void setItemsUnselected(VGJUiRecord rec) throws VGJException
    {
        Enumeration e = ((VGJItemContainer) rec).getItemList().elements();
        while (e.hasMoreElements())
        {
            VGJUiRecordItem recItem = (VGJUiRecordItem) e.nextElement();
            recItem.setSelectedAll(false);
        }
    }

    //--------------------------------------------------------------------------------
    protected void setPaddedField(int start, int length, byte[] source)
    {
        int i, k;
        // Longer sources are cut to length, and shorter ones are filled with the first byte of
        // VGJChaItem.BLANK_BYTES; ABC in an 8-byte field gives 3 bytes plus 5 pad bytes.
        int sourceLength = Math.min(source.length, length);
        System.arraycopy(source, 0, buffer, start, sourceLength);
        if (sourceLength < length)
        {
            byte padding = VGJChaItem.BLANK_BYTES[0];
            for (i = sourceLength; i < length; i++)
            {
                k = start + i;
                buffer[k] = padding;
            }
        }
    }

    //--------------------------------------------------------------------------------
    public void terminate(VGJApp app, VGJException e) throws VGJException
    {
        // Builds an error UI record with the current date, time, program name, a message count of
        // 1 and the exception message, then sends it as the terminating buffer.
        VGUirCSOERRORUIR rec = new VGUirCSOERRORUIR(app);
        ((VGJCha) rec.ERRDATE).assign(0, VGJUtil.getCurrentDate());
        ((VGJCha) rec.ERRTIME).assign(0, VGJEze.EZETIM());
        ((VGJCha) rec.PGMNAME).assign(0, app.getName());
        ((VGJBin4Int) rec.MSGCOUNT).assign(0, 1L);
        ((VGJCha) rec.ERRMSG).assign(0, e.getMessage());
        // Because the record counts as already conversed, makeSegments sends only its selected
        // occurrences instead of the whole record.
        rec.setConversedAlready(true);
        terminate(rec, app.getName());
    }

    public void terminate(VGJRunUnit runUnit) throws VGJException
    {
        // Ends the conversation without a record by setting data length 0, the terminating flag
        // and a blank bean name.
        CSOIntConverter.get4Bytes(0, 3, buffer, DATA_LENGTH_OFFSET);
        buffer[SSM_OFFSET] = SSM_TERMINATING;
        System.arraycopy(
            BLANK_BEAN_NAME,
            0,
            buffer,
            BEAN_NAME_OFFSET,
            BLANK_BEAN_NAME.length);
        // In terminating mode the TCP/IP driver sends, waits only for the OK acknowledgment,
        // closes and expects no reply.
        sendBuffer(runUnit, true);
    }

    public void terminate(VGJUiRecord rec) throws VGJException
    {
        // The transaction name comes from the app's EZESEGTR; if it cannot be read, the field
        // keeps its earlier content.
        try
        {
            setPaddedField(
                TRANS_NAME_OFFSET,
                8,
                ((VGJChaItem) ((VGJServerApp) ((VGJItemContainer) rec).getApp())
                    .EZESEGTR).toByteArray(0));
        }
        catch (VGJInvalidIndexException iie)
        {
            // ignore
        }
        catch (VGJResourceAccessException rae)
        {
            // ignore
        }
        // An empty program name leaves that header field blank.
        terminate(rec, "");
    }

    private void terminate(VGJUiRecord rec, String appName) throws VGJException
    {
        // Header, then segments, then a terminating send; makeSegments relies on the record header
        // position that makeHeaders sets.
        makeHeaders(rec, appName, true);
        makeSegments(rec);
        sendBuffer(((VGJItemContainer) rec).getApp().getRunUnit(), true);
    }

    public void updateRecordFromSegments(VGJUiRecord rec) throws VGJException
    {

        // Reads the count at its fixed position, because converse resets currentDataSize to 0
        // before calling this.
        int nSegs = CSOIntConverter.intFrom4Bytes(buffer, RECORD_SEGMENT_COUNT_OFFSET, 3);

        // Zero segments leave the record unchanged.
        if (nSegs == 0)
            return;

        // Segments are copied into the record's byte image, which is written back once after the
        // loop.
        byte[] ba = ((VGJRecord) rec).getBytes(3);
        int offset = RECORD_HEADER_OFFSET + RECORD_HEADER_SIZE;

        int n;
        for (n = nSegs; n > 0; n--)
        {
            // Each segment header must fit inside the buffer before it is read.
            if (offset > buffer.length - SEGMENT_HEADER_SIZE)
            {
                Object[] msgSubst = { ((VGJItemContainer) rec).getName() };
                throw new VGJUiException(rec, "VGJ0052E", msgSubst);
            }
            int itemOffset = CSOIntConverter.intFrom4Bytes(buffer, offset, 3);
            int itemLen = CSOIntConverter.intFrom4Bytes(buffer, offset + 4, 3);
            offset += SEGMENT_HEADER_SIZE;
            // Rejects negative values and any segment that would overrun the record or the buffer;
            // for a 50-byte record, offset 40 with length 20 fails.
            if (itemOffset < 0 || itemLen < 0 || itemOffset > ba.length
                || itemLen > ba.length - itemOffset
                || itemLen > buffer.length - offset)
            {
                Object[] msgSubst = { ((VGJItemContainer) rec).getName() };
                throw new VGJUiException(rec, "VGJ0052E", msgSubst);
            }
            System.arraycopy(buffer, offset, ba, itemOffset, itemLen);
            offset += itemLen;
            // Marks as modified the occurrence that starts at this segment's offset.
            setItemModified(rec, itemOffset);
        }
        ((VGJRecord) rec).setFromBytes(ba, 3);
    }

    //---------------------------------------------------------------------

    protected static boolean verify(InputStream in, byte[] ba) throws IOException
    {
        // On a match this consumes exactly ba.length bytes; it stops at the first mismatch and
        // leaves the rest of the stream unread.
        for (int i = 0; i < ba.length; i++)
            if ((ba[i] & 0xFF) != (in.read() & 0xFF))
                return false;
        return true;
    }
}
