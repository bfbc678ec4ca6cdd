/*
 * Describes the ACCTUIR record to the gateway as a page titled Account. ACCOUNT (text) and QTY
 * (numeric) are labelled inputs and MESSAGE is an output. Each format is bound to this bean and
 * registered under its item's name, and the ACCTUIR.jsp template renders the page.
 */
package com.ibm.hpt.gateway;

import com.ibm.vgj.uibean.VGJChaItemFormat;
import com.ibm.vgj.uibean.VGJDataItemFormat;
import com.ibm.vgj.uibean.VGJNumericItemFormat;
import com.ibm.vgj.uibean.VGJUIRecordBean;
import com.ibm.vgj.wgs.VGJException;

/**
 * Gateway bean of the ACCTUIR record, as the generator writes one.
 */
public class ACCTUIRBean extends VGJUIRecordBean
{
  ACCTUIR ACCTUIR = null;

  public ACCTUIRBean() throws VGJException
  {
    super(null, "ACCTUIR", 1);
    // recd and the field are set to the same record, so the items the formats below wrap are the
    // ones the bean holds.
    recd = ACCTUIR = new ACCTUIR(this, "ACCTUIR");
    setTitle("Account");
    VGJDataItemFormat format = new VGJChaItemFormat(ACCTUIR.ACCOUNT);
    format.setBean(this);
    format.initializeInputs(1);
    format.setLabel("Account:");
    format.setUIType(VGJDataItemFormat.UI_INPUT);
    addFormat("ACCOUNT", format);
    format = new VGJChaItemFormat(ACCTUIR.MESSAGE);
    format.setBean(this);
    format.initializeInputs(1);
    format.setUIType(VGJDataItemFormat.UI_OUTPUT);
    addFormat("MESSAGE", format);
    format = new VGJNumericItemFormat(ACCTUIR.QTY);
    format.setBean(this);
    format.initializeInputs(1);
    format.setLabel("Quantity:");
    format.setUIType(VGJDataItemFormat.UI_INPUT);
    addFormat("QTY", format);
  }

  /**
   * Path of the page template, relative to the web application's root.
   */
  public String getTemplateName()
  {
    return "/ACCTUIR.jsp";
  }
}
