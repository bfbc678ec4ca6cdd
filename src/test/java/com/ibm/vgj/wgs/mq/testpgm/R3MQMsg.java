package com.ibm.vgj.wgs.mq.testpgm;
import com.ibm.vgj.cso.*;
import com.ibm.vgj.wgs.*;

/** A message queue record whose messages are not part of the transaction. */
public class R3MQMsg extends VGJMQSeriesMessageRecord
{
        public VGJNumInt NUM;   // NUM(1)
        public VGJCha TEXT;   // CHA(7)

        public R3MQMsg( VGJApp app, String ezeName ) throws VGJException
        {
                super( ezeName, app, 2, 8 , "R3QUEUE", false, false );
                // ----------  Instantiate Data Items  ---------------
                NUM = new VGJNumInt ( "NUM", app, this, VGJDataItem.SINGLE, 1, 1, 0, 0, 1 );
                TEXT = new VGJCha ( "TEXT", app, this, VGJDataItem.SINGLE, 1, 7, 1, 1, 7 );
        }
}
