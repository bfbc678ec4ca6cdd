/*
 * Describes the CSOERRORUIR UI record: five items (program name, error date, error time, message
 * count and error message) built in a fixed order over one contiguous record, with no input items
 * and no initial values.
 */
package com.ibm.vgj.server;

import com.ibm.vgj.wgs.VGJApp;
import com.ibm.vgj.wgs.VGJException;
import com.ibm.vgj.wgs.VGJUiBin4Int;
import com.ibm.vgj.wgs.VGJUiCha;
import com.ibm.vgj.wgs.VGJUiRecord;

import java.util.Vector;

/**
 * The VGUirCSOERRORUIR is a UI Record.
 */
public class VGUirCSOERRORUIR extends VGJUiRecord
{
  public static final String COPYRIGHT =
    "(C) Copyright Sample Vendor 2000";
  public static final String VERSION = "4.5";

  //CHARACTER
  public VGJUiCha PGMNAME;
  //CHARACTER
  public VGJUiCha ERRDATE;
  //CHARACTER
  public VGJUiCha ERRTIME;
  //INTEGER
  public VGJUiBin4Int MSGCOUNT;
  //CHARACTER
  public VGJUiCha ERRMSG;

  public VGUirCSOERRORUIR(VGJApp app) throws VGJException
  {
    // The 10077 matches the item layout below: offsets run 0, 50, 65, 73, 77, each the previous
    // offset plus its length, and ERRMSG adds 40 × 250 bytes, so 77 + 10000 = 10077.
    super("CSOERRORUIR", app, 5, 10077, true);

  PGMNAME =
    new VGJUiCha(
      "PGMNAME",
      app,
      this,
      1,
      1,
      50,
      0,
      0,
      50);
  ERRDATE =
    new VGJUiCha(
      "ERRDATE",
      app,
      this,
      1,
      1,
      15,
      0,
      50,
      15);
  ERRTIME =
    new VGJUiCha(
      "ERRTIME",
      app,
      this,
      1,
      1,
      8,
      0,
      65,
      8);
  MSGCOUNT =
    new VGJUiBin4Int(
      "MSGCOUNT",
      app,
      this,
      1,
      1,
      4,
      0,
      73);
  ERRMSG =
    new VGJUiCha(
      "ERRMSG",
      app,
      this,
      1,
      40,
      250,
      0,
      77,
      250);

  // Called only after all five items have been constructed.
  setUp(0);

  }

  /**
   * Returns the hash code of this UI record.
   */
  public int getHashCode()
  {
    // A fixed constant, the same for every instance.
    return 1671;
  }

  public Vector getInputItemList()
  {
    // A new empty Vector on every call, so this record lists no input items.
    return new Vector(1);
  }

	public void setInitialValues() throws VGJException
	{
	}
	
}
