/*
 * Lays the fields of an MQ object descriptor over one 168-byte working storage record, with each
 * item built at the byte offset where the previous one ends.
 */
package com.ibm.vgj.wgs.mq.testpgm;
import com.ibm.vgj.cso.*;
import com.ibm.vgj.wgs.*;

/** The MQ object descriptor (MQOD) record of the MQ test programs. */
public class R3MQOD extends VGJWorkingStorageRecord
{
        public VGJCha STRUCID;   // CHA(4)
        public VGJBin4Int VERSION;   // BIN(9)
        public VGJBin4Int OBJECTTYPE;   // BIN(9)
        public VGJCha OBJECTNAME;   // CHA(48)
        public VGJCha OBJECTQMGRNAME;   // CHA(48)
        public VGJCha DYNAMICQNAME;   // CHA(48)
        public VGJCha ALTERNATEUSERID;   // CHA(12)

        public R3MQOD( VGJApp app, String ezeName ) throws VGJException
        {
                // 7 is the item count, and 168 is the record length: ALTERNATEUSERID starts at 156
                // and takes 12 bytes.
                super( ezeName, app, 7, 168 );
                // ----------  Instantiate Data Items  ---------------
                STRUCID = new VGJCha ( "STRUCID", app, this, VGJDataItem.SINGLE, 1, 4, 0, 0, 4 );
                VERSION = new VGJBin4Int ( "VERSION", app, this, VGJDataItem.SINGLE, 1, 4, 4, 4 );
                OBJECTTYPE = new VGJBin4Int ( "OBJECTTYPE", app, this, VGJDataItem.SINGLE, 1, 4, 8, 8 );
                // OBJECTNAME, OBJECTQMGRNAME and DYNAMICQNAME follow at 12, 60 and 108, each 48
                // bytes after the one before.
                OBJECTNAME = new VGJCha ( "OBJECTNAME", app, this, VGJDataItem.SINGLE, 1, 48, 12, 12, 48 );
                OBJECTQMGRNAME = new VGJCha ( "OBJECTQMGRNAME", app, this, VGJDataItem.SINGLE, 1, 48, 60, 60, 48 );
                DYNAMICQNAME = new VGJCha ( "DYNAMICQNAME", app, this, VGJDataItem.SINGLE, 1, 48, 108, 108, 48 );
                ALTERNATEUSERID = new VGJCha ( "ALTERNATEUSERID", app, this, VGJDataItem.SINGLE, 1, 12, 156, 156, 12 );
        }
}
