package com.ibm.hpt.gateway;

import com.ibm.vgj.server.VGJServerRunUnit;
import com.ibm.vgj.server.VGJWebApp;
import com.ibm.vgj.wgs.VGJException;
import com.ibm.vgj.wgs.VGJUiRecord;

/**
 * Test web transaction: asks for an account number with a modulus 10 check
 * digit and shows it accepted as its last page.
 */
public class WEBPGM extends VGJWebApp
{
  ACCTUIR ui;

  public WEBPGM(VGJServerRunUnit sru) throws VGJException
  {
    super(sru, "WEBPGM", 1);
    ui = new ACCTUIR(this, "ACCTUIR");
  }

  public void start() throws VGJException
  {
    ui.MESSAGE.assign(0, "Enter an account");
    converse(ui);
    ui.MESSAGE.assign(0, "Account " + ui.ACCOUNT.toString(0) + " accepted");
    xfer("", null, ui, true);
  }

  public void runEditFunctions(VGJUiRecord record) throws VGJException
  {
    if (record == ui && ui.ACCOUNT.isModified(0))
      modulusCheck(ui.ACCOUNT, true);
  }
}
