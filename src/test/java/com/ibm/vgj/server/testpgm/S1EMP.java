/*
 * Maps the EMP table's three columns onto one record. Each item's SQL type matches what S1SQL
 * binds: ID as an INTEGER, NAME as CHAR and SALARY as BIGINT.
 */
package com.ibm.vgj.server.testpgm;
import com.ibm.vgj.cso.*;
import com.ibm.vgj.wgs.*;
import com.ibm.vgj.server.*;

public class S1EMP extends VGJJdbcRecord
{
        public VGJSqlBin4Int ID;   // BIN(9), column ID INTEGER
        public VGJSqlCha NAME;   // CHA(10), column NAME CHAR(10)
        public VGJSqlBin8Int SALARY;   // BIN(18), column SALARY BIGINT

        public S1EMP( VGJApp app, String ezeName ) throws VGJException
        {
                super( ezeName, app, 3, 34 );
                // ----------  Instantiate Data Items  ---------------
                ID = new VGJSqlBin4Int ( "ID", app, this, VGJDataItem.SINGLE, 1, 4, 0, 4 );
                NAME = new VGJSqlCha ( "NAME", app, this, VGJDataItem.SINGLE, 1, 10, 4, 12, 10 );
                // SALARY is BIN(18) over BIGINT because ADDINQ stores 5000000000, which is past
                // the range of a 4-byte integer.
                SALARY = new VGJSqlBin8Int ( "SALARY", app, this, VGJDataItem.SINGLE, 1, 8, 14, 26 );
        }
}
