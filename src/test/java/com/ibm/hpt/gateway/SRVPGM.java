package com.ibm.hpt.gateway;

import com.ibm.vgj.cso.CSOParameter;
import com.ibm.vgj.server.VGJCalledApp;
import com.ibm.vgj.server.VGJServerRunUnit;
import com.ibm.vgj.server.VGJUiDriver;
import com.ibm.vgj.wgs.VGJDataItem;
import com.ibm.vgj.wgs.VGJException;
import com.ibm.vgj.wgs.VGJHex;
import com.ibm.vgj.wgs.VGJRunUnit;
import com.ibm.vgj.wgs.VGJWorkingStorageRecord;

/**
 * Test server program of the direct and Java TCP/IP linkages: its one parameter
 * holds the gateway's request, header and data, and it leaves there the ACCTUIR
 * record as its last page, built by a UI driver over the parameter's bytes.
 */
public class SRVPGM extends VGJCalledApp
{
  public VGJHex COMMAREA; // HEX(65000): 32500 bytes

  public SRVPGM(VGJServerRunUnit sru) throws VGJException
  {
    super(sru, "SRVPGM", 0);
    COMMAREA = new VGJHex("COMMAREA", this, null, VGJDataItem.LEVEL_77, 1, 32500, 0, 0, 65000);
  }

  public static boolean isJ2EE()
  {
    return false;
  }

  public CSOParameter[] getCalledParameters()
  {
    return new CSOParameter[] { COMMAREA };
  }

  public VGJWorkingStorageRecord getWorkingStorage()
  {
    return null;
  }

  public void start() throws VGJException
  {
    final byte[] commArea = COMMAREA.toByteArray(0);
    ACCTUIR ui = new ACCTUIR(this, "ACCTUIR");
    // the program name of the request header
    ui.MESSAGE.assign(0, new String(commArea, 38, 8).trim() + " asks for an account");
    new VGJUiDriver()
    {
      {
        buffer = commArea;
        initUiHeader();
      }

      public int getBufferLength()
      {
        return commArea.length;
      }

      protected void sendBuffer(VGJRunUnit runUnit, boolean terminating)
      {
      }
    }.terminate(ui);
    COMMAREA.setElementFromBytes(0, commArea, 0);
  }
}
