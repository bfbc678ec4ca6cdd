package com.ibm.vgj.server;

import com.ibm.vgj.wgs.VGJCha;
import com.ibm.vgj.wgs.VGJDataItem;
import com.ibm.vgj.wgs.VGJDynamicArray;
import com.ibm.vgj.wgs.VGJException;

/**
 * Test page handler: takes the visitor's name as its onPageLoad parameter,
 * keeps it in the session and greets in the request; its save action sets an
 * error on the name, its names action puts a dynamic array of two names in
 * the request as the greeting, its next action forwards to the label PAGE2.
 */
public class PAGE1 extends EGLPageBean
{
  public VGJCha NAME;

  public PAGE1() throws VGJException
  {
    super(VGJServerRunUnit.getSRU("PAGE1"), "PAGE1", 1);
    NAME = new VGJCha("NAME", this, null, VGJDataItem.SINGLE, 1, 0, 0, 0, 20);
  }

  public void onPageLoad() throws VGJException
  {
    getOnLoadParameter(NAME, 0);
    setSessionAttr("visitor", NAME, 0);
    setRequestAttr("greeting", "Hello " + NAME.toString(0).trim());
  }

  public String save() throws VGJException
  {
    setError("NAME", null, new String[] { "Name ", "is taken" });
    return getDefaultEglEventHandler();
  }

  public String names() throws VGJException
  {
    VGJDynamicArray names = new VGJDynamicArray("NAMES", this, 1)
    {
      public Object makeNewElement() throws VGJException
      {
        return new VGJCha("NAMES", PAGE1.this, null, VGJDataItem.SINGLE, 1, 0, 0, 0, 3);
      }
    };
    String[] values = { "Joe", "Ann" };
    for (int i = 0; i < values.length; i++)
    {
      VGJCha name = (VGJCha) names.makeNewElement();
      name.assign(0, values[i]);
      names.add(i, name);
    }
    setRequestAttr("greeting", names);
    return getDefaultEglEventHandler();
  }

  public String next()
  {
    try
    {
      forwardLabel("PAGE2");
    }
    catch (VGJException e)
    {
      return pageActionExit(e);
    }
    return pageActionExit(null);
  }
}
