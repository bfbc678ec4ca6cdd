/*
 * Builds a 49-byte UI record of three items laid end to end in its constructor, and lists ACCOUNT
 * and QTY, but not MESSAGE, as its input items.
 */
package com.ibm.hpt.gateway;

import com.ibm.vgj.wgs.VGJApp;
import com.ibm.vgj.wgs.VGJException;
import com.ibm.vgj.wgs.VGJUiCha;
import com.ibm.vgj.wgs.VGJUiNumInt;
import com.ibm.vgj.wgs.VGJUiRecord;

import java.util.Vector;

/**
 * UI record of the test web transactions, as the generator writes one.
 */
public class ACCTUIR extends VGJUiRecord
{
  public VGJUiCha ACCOUNT;
  public VGJUiCha MESSAGE;
  public VGJUiNumInt QTY;

  public ACCTUIR(VGJApp app, String ezeName) throws VGJException
  {
    super(ezeName, app, 3, 49, true);
    // The items sit back to back: ACCOUNT at offset 0 for 6 bytes, MESSAGE at 6 for 40, and QTY at
    // 46 for 3, so 6 + 40 + 3 = 49, the length passed to super.
    ACCOUNT = new VGJUiCha("ACCOUNT", app, this, 1, 1, 6, 0, 0, 6);
    MESSAGE = new VGJUiCha("MESSAGE", app, this, 1, 1, 40, 0, 6, 40);
    QTY = new VGJUiNumInt("QTY", app, this, 1, 1, 3, 0, 46, 3);
    setUp(0);
  }

  public int getHashCode()
  {
    return 4711;
  }

  public Vector getInputItemList()
  {
    Vector items = new Vector(2);
    items.addElement(ACCOUNT);
    items.addElement(QTY);
    return items;
  }
}
