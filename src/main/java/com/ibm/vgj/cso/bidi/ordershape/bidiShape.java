package com.ibm.vgj.cso.bidi.ordershape;

import com.ibm.vgj.cso.bidi.bidiAttribute;

import java.text.Normalizer;

/**
 * Shapes Arabic text: a buffer asked for in nominal form gets the presentation forms (the
 * initial, medial, final and isolated glyphs of the U+FE70 block) replaced by their base
 * letters; a lam-alef ligature becomes lam followed by alef.
 */
public class bidiShape
{
  public bidiShape() {
  }

  public void shape(bidiAttribute inAttr, bidiAttribute outAttr, char[] buff)
  {
    long outShape = outAttr.getAttribute(outAttr.formatedAttributes, bidiAttribute.TEXT_SHAPE);
    if (outShape != bidiAttribute.TEXT_NOMINAL)
      return;
    StringBuffer out = new StringBuffer(buff.length);
    for (int i = 0; i < buff.length; i++) {
      char c = buff[i];
      if (c >= '\uFB50' && c <= '\uFEFC')
        out.append(Normalizer.normalize(String.valueOf(c), Normalizer.Form.NFKC));
      else
        out.append(c);
    }
    // the buffer keeps its length: a ligature that grew takes the place of a trailing blank
    for (int i = 0; i < buff.length; i++)
      buff[i] = i < out.length() ? out.charAt(i) : ' ';
  }
}
