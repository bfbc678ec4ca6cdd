package com.ibm.hpt.gateway;

import com.ibm.vgj.server.VGJServerRunUnit;
import com.ibm.vgj.server.VGJWebApp;
import com.ibm.vgj.wgs.VGJException;

/**
 * Test web transaction that fails: it assigns past the end of an item.
 */
public class FAILPGM extends VGJWebApp
{
  ACCTUIR ui;

  public FAILPGM(VGJServerRunUnit sru) throws VGJException
  {
    super(sru, "FAILPGM", 1);
    ui = new ACCTUIR(this, "ACCTUIR");
  }

  public void start() throws VGJException
  {
    ui.MESSAGE.assign(1, "no second occurrence");
  }
}
