/*
 * Lays the fields of an MQ message descriptor over one 364-byte working storage record. The
 * constructor builds each data item at a fixed byte offset, each one starting where the one before
 * it ends, so every item covers its own slice of the record with no gaps. Binary items take four
 * bytes, character items one byte per character, and hex items half a byte per declared digit.
 */
package com.ibm.vgj.wgs.mq.testpgm;
import com.ibm.vgj.cso.*;
import com.ibm.vgj.wgs.*;

/** The MQ message descriptor (MQMD) record of the MQ test programs. */
public class R3MQMD extends VGJWorkingStorageRecord
{
        public VGJCha STRUCID;   // CHA(4)
        public VGJBin4Int VERSION;   // BIN(9)
        public VGJBin4Int REPORT;   // BIN(9)
        public VGJBin4Int MSGTYPE;   // BIN(9)
        public VGJBin4Int EXPIRY;   // BIN(9)
        public VGJBin4Int FEEDBACK;   // BIN(9)
        public VGJBin4Int ENCODING;   // BIN(9)
        public VGJBin4Int CODEDCHARSETID;   // BIN(9)
        public VGJCha FORMAT;   // CHA(8)
        public VGJBin4Int PRIORITY;   // BIN(9)
        public VGJBin4Int PERSISTENCE;   // BIN(9)
        public VGJHex MSGID;   // HEX(48)
        public VGJHex CORRELID;   // HEX(48)
        public VGJBin4Int BACKOUTCOUNT;   // BIN(9)
        /**
         * REPLYTOQ and REPLYTOQMGR are 48 characters each, so they fill 100 to 148 and 148 to 196,
         * and USERIDENTIFIER starts at 196.
         */
        public VGJCha REPLYTOQ;   // CHA(48)
        public VGJCha REPLYTOQMGR;   // CHA(48)
        public VGJCha USERIDENTIFIER;   // CHA(12)
        public VGJHex ACCOUNTINGTOKEN;   // HEX(64)
        public VGJCha APPLIDENTITYDATA;   // CHA(32)
        public VGJBin4Int PUTAPPLTYPE;   // BIN(9)
        public VGJCha PUTAPPLNAME;   // CHA(28)
        public VGJCha PUTDATE;   // CHA(8)
        public VGJCha PUTTIME;   // CHA(8)
        public VGJCha APPLORIGINDATA;   // CHA(4)
        public VGJHex GROUPID;   // HEX(48)
        public VGJBin4Int MSGSEQNUMBER;   // BIN(9)
        public VGJBin4Int OFFSET;   // BIN(9)
        public VGJBin4Int MSGFLAGS;   // BIN(9)
        public VGJBin4Int ORIGINALLENGTH;   // BIN(9)

        public R3MQMD( VGJApp app, String ezeName ) throws VGJException
        {
                // 29 is the number of items built below, and 364 is the end of ORIGINALLENGTH
                // (offset 360 plus 4 bytes); adding, removing or resizing an item means changing
                // both of these and every later offset.
                super( ezeName, app, 29, 364 );
                // ----------  Instantiate Data Items  ---------------
                STRUCID = new VGJCha ( "STRUCID", app, this, VGJDataItem.SINGLE, 1, 4, 0, 0, 4 );
                // Binary items get no trailing length argument because their size is a fixed 4
                // bytes, so the binary offsets step by 4: 4, 8, 12 and on up to 28.
                VERSION = new VGJBin4Int ( "VERSION", app, this, VGJDataItem.SINGLE, 1, 4, 4, 4 );
                REPORT = new VGJBin4Int ( "REPORT", app, this, VGJDataItem.SINGLE, 1, 4, 8, 8 );
                MSGTYPE = new VGJBin4Int ( "MSGTYPE", app, this, VGJDataItem.SINGLE, 1, 4, 12, 12 );
                EXPIRY = new VGJBin4Int ( "EXPIRY", app, this, VGJDataItem.SINGLE, 1, 4, 16, 16 );
                FEEDBACK = new VGJBin4Int ( "FEEDBACK", app, this, VGJDataItem.SINGLE, 1, 4, 20, 20 );
                ENCODING = new VGJBin4Int ( "ENCODING", app, this, VGJDataItem.SINGLE, 1, 4, 24, 24 );
                CODEDCHARSETID = new VGJBin4Int ( "CODEDCHARSETID", app, this, VGJDataItem.SINGLE, 1, 4, 28, 28 );
                // FORMAT is the only character item among the leading binary ones, and its 8 bytes
                // put PRIORITY at 40, not 36.
                FORMAT = new VGJCha ( "FORMAT", app, this, VGJDataItem.SINGLE, 1, 8, 32, 32, 8 );
                PRIORITY = new VGJBin4Int ( "PRIORITY", app, this, VGJDataItem.SINGLE, 1, 4, 40, 40 );
                PERSISTENCE = new VGJBin4Int ( "PERSISTENCE", app, this, VGJDataItem.SINGLE, 1, 4, 44, 44 );
                // MSGID and CORRELID are HEX(48): 48 hex digits at two per byte give the 24-byte
                // length passed here, so CORRELID starts at 48 + 24 = 72 and BACKOUTCOUNT at 72 +
                // 24 = 96.
                MSGID = new VGJHex ( "MSGID", app, this, VGJDataItem.SINGLE, 1, 24, 48, 48, 48 );
                CORRELID = new VGJHex ( "CORRELID", app, this, VGJDataItem.SINGLE, 1, 24, 72, 72, 48 );
                BACKOUTCOUNT = new VGJBin4Int ( "BACKOUTCOUNT", app, this, VGJDataItem.SINGLE, 1, 4, 96, 96 );
                REPLYTOQ = new VGJCha ( "REPLYTOQ", app, this, VGJDataItem.SINGLE, 1, 48, 100, 100, 48 );
                REPLYTOQMGR = new VGJCha ( "REPLYTOQMGR", app, this, VGJDataItem.SINGLE, 1, 48, 148, 148, 48 );
                USERIDENTIFIER = new VGJCha ( "USERIDENTIFIER", app, this, VGJDataItem.SINGLE, 1, 12, 196, 196, 12 );
                // ACCOUNTINGTOKEN is HEX(64), so it takes 32 bytes, and 208 + 32 = 240 is where
                // APPLIDENTITYDATA starts.
                ACCOUNTINGTOKEN = new VGJHex ( "ACCOUNTINGTOKEN", app, this, VGJDataItem.SINGLE, 1, 32, 208, 208, 64 );
                APPLIDENTITYDATA = new VGJCha ( "APPLIDENTITYDATA", app, this, VGJDataItem.SINGLE, 1, 32, 240, 240, 32 );
                PUTAPPLTYPE = new VGJBin4Int ( "PUTAPPLTYPE", app, this, VGJDataItem.SINGLE, 1, 4, 272, 272 );
                PUTAPPLNAME = new VGJCha ( "PUTAPPLNAME", app, this, VGJDataItem.SINGLE, 1, 28, 276, 276, 28 );
                PUTDATE = new VGJCha ( "PUTDATE", app, this, VGJDataItem.SINGLE, 1, 8, 304, 304, 8 );
                PUTTIME = new VGJCha ( "PUTTIME", app, this, VGJDataItem.SINGLE, 1, 8, 312, 312, 8 );
                APPLORIGINDATA = new VGJCha ( "APPLORIGINDATA", app, this, VGJDataItem.SINGLE, 1, 4, 320, 320, 4 );
                GROUPID = new VGJHex ( "GROUPID", app, this, VGJDataItem.SINGLE, 1, 24, 324, 324, 48 );
                MSGSEQNUMBER = new VGJBin4Int ( "MSGSEQNUMBER", app, this, VGJDataItem.SINGLE, 1, 4, 348, 348 );
                OFFSET = new VGJBin4Int ( "OFFSET", app, this, VGJDataItem.SINGLE, 1, 4, 352, 352 );
                MSGFLAGS = new VGJBin4Int ( "MSGFLAGS", app, this, VGJDataItem.SINGLE, 1, 4, 356, 356 );
                ORIGINALLENGTH = new VGJBin4Int ( "ORIGINALLENGTH", app, this, VGJDataItem.SINGLE, 1, 4, 360, 360 );
        }
}
