package com.ibm.vgj.wgs.mq.testpgm;
import com.ibm.vgj.cso.*;
import com.ibm.vgj.wgs.*;

/** A message queue record whose messages are part of the transaction. */
public class R3MQTMsg extends VGJMQSeriesMessageRecord
{
        public VGJNumInt NUM;   // NUM(1)
        public VGJCha TEXT;   // CHA(7)

        public R3MQTMsg( VGJApp app, String ezeName ) throws VGJException
        {
                super( ezeName, app, 2, 8 , "R3TQUEUE", true, false );
                // ----------  Instantiate Data Items  ---------------
                NUM = new VGJNumInt ( "NUM", app, this, VGJDataItem.SINGLE, 1, 1, 0, 0, 1 );
                TEXT = new VGJCha ( "TEXT", app, this, VGJDataItem.SINGLE, 1, 7, 1, 1, 7 );
        }
}
