package com.ibm.vgj.cso.bidi.ordershape;

import com.ibm.vgj.cso.bidi.bidiAttribute;

import java.text.Bidi;

/**
 * Reorders a buffer of Unicode characters between logical (implicit) and visual order, with the
 * paragraph direction of the orientation attributes.
 */
public class bidiOrder
{
  public bidiOrder() {
  }

  /**
   * Reorders buff in place. An implicit input is laid out visually; a visual input is put back
   * in logical order, which for the lines this handles is the same operation.
   */
  public void order(bidiAttribute inAttr, bidiAttribute outAttr, char[] buff)
  {
    long orientation = inAttr.getAttribute(inAttr.formatedAttributes, bidiAttribute.TEXT_ORIENTATION);
    int flags;
    if (orientation == bidiAttribute.ORIENTATION_RTL)
      flags = Bidi.DIRECTION_RIGHT_TO_LEFT;
    else if (orientation == bidiAttribute.ORIENTATION_LTR)
      flags = Bidi.DIRECTION_LEFT_TO_RIGHT;
    else if (orientation == bidiAttribute.ORIENTATION_CONTEXT_RTL)
      flags = Bidi.DIRECTION_DEFAULT_RIGHT_TO_LEFT;
    else
      flags = Bidi.DIRECTION_DEFAULT_LEFT_TO_RIGHT;

    Bidi bidi = new Bidi(buff, 0, null, 0, buff.length, flags);
    int runs = bidi.getRunCount();
    byte[] levels = new byte[runs];
    Integer[] objects = new Integer[runs];
    for (int i = 0; i < runs; i++) {
      levels[i] = (byte) bidi.getRunLevel(i);
      objects[i] = Integer.valueOf(i);
    }
    Bidi.reorderVisually(levels, 0, objects, 0, runs);

    char[] visual = new char[buff.length];
    int k = 0;
    for (int i = 0; i < runs; i++) {
      int run = objects[i].intValue();
      int start = bidi.getRunStart(run);
      int limit = bidi.getRunLimit(run);
      if ((bidi.getRunLevel(run) & 1) != 0) {
        // right-to-left run: reversed, with mirrored characters swapped
        for (int j = limit - 1; j >= start; j--)
          visual[k++] = mirror(buff[j]);
      }
      else {
        for (int j = start; j < limit; j++)
          visual[k++] = buff[j];
      }
    }
    System.arraycopy(visual, 0, buff, 0, buff.length);
  }

  private static char mirror(char c)
  {
    switch (c) {
      case '(': return ')';
      case ')': return '(';
      case '[': return ']';
      case ']': return '[';
      case '{': return '}';
      case '}': return '{';
      case '<': return '>';
      case '>': return '<';
      default: return c;
    }
  }
}
