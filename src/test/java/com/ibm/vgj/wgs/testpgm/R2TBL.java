/*
 * Declares a two-column table stored as wgs/R2TBL: CODE at offset 0, 3 wide, and AMOUNT at offset
 * 3, 2 wide, which together make the 5 given to each column. CODE is the first validation column.
 */
package com.ibm.vgj.wgs.testpgm;

import com.ibm.vgj.wgs.*;
import com.ibm.vgj.cso.*;

public class R2TBL extends VGJMatchValidTable
{
    public VGJCha CODE;
    public VGJNumInt AMOUNT;

    public R2TBL ( VGJApp app, String ezeName )
    {
        super( ezeName, app, 2, 5, false );
        setContentName( "wgs/R2TBL" );
        CODE = new VGJCha ( "CODE", app, this, VGJDataItem.SHARED_SINGLE, 1, 5, 0, 0, 3 );
        AMOUNT = new VGJNumInt ( "AMOUNT", app, this, VGJDataItem.SHARED_SINGLE, 1, 5, 3, 3, 2 );
    }
    protected VGJDataItem getFirstValidationColumn() 
    {
        return CODE;
    }
}
