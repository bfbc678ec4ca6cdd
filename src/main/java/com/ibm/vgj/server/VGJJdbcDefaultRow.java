package com.ibm.vgj.server;

import com.ibm.vgj.wgs.VGJApp;

//-----------------------------------------------------------------------------
//
//  File: VGJJdbcDefaultRow.java
//
//  Description:  Implicit JDBC record named VGJJdbcDefaultRow.
//
//-----------------------------------------------------------------------------

public class VGJJdbcDefaultRow extends VGJJdbcRecord {

	//-----------------------------------------------------------------------------
   // Public Methods
   //-----------------------------------------------------------------------------

   //*******************************************************************************
	// remark: VGJJdbcDefaultRow constructor
	//
	// @param pgm	------ owning program.
	//
	//*******************************************************************************
	public VGJJdbcDefaultRow(VGJApp pgm)
	{
		// The record name is fixed rather than supplied by the caller, so instances differ only by
		// owning program. The two remaining arguments are always zero.
		super("VGJJdbcDefaultRow", pgm, 0, 0);
	}

}
