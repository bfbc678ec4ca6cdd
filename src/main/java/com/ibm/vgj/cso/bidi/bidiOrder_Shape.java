package com.ibm.vgj.cso.bidi;

import com.ibm.vgj.cso.bidi.ordershape.bidiOrder;
import com.ibm.vgj.cso.bidi.ordershape.bidiShape;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * Converts buff in place: it decodes from codepage inCp, reorders and shapes as the two attributes
 * require, and encodes into outCp.
 */
public class bidiOrder_Shape
{
  public void Order_Shape (String inCp, String outCp, bidiAttribute inAttr, bidiAttribute outAttr, byte[] buff)
  {
    char[] UniBuff = new char[buff.length];
    bidiShape bdShape = new bidiShape();
    bidiOrder bdOrder = new bidiOrder();
    bidiAttribute tempAttr = new bidiAttribute();
    boolean inRTL = false;
    boolean outRTL = false;
    boolean inVISUAL = false;
    boolean outVISUAL = false;
    boolean inLTR = true;
    boolean outLTR = true;
    boolean inIMPLICIT = true;
    boolean outIMPLICIT = true;
    boolean ValidCombination = false; // combination tracking
    int i = 0;
    int j = buff.length;

    // Get the Java Class name string
    try
    {
     // Create a Class object corresponding to the one we want to use.
     Class cls = Class.forName("com.ibm.vgj.cso.bidi.converters.ByteToCharCp"+ inCp);
     // Get the constructor of the class and then call newInstance() to create an instance with the default constructor.
     Constructor constructor = cls.getConstructor(null);
     Object bToc = constructor.newInstance(null);
     // Get the instance method
     Object parms[] = {buff};
     Class types[] = {buff.getClass()}; // the class of each parameter

     // Get method object
     Method mthd = cls.getMethod("b2c"+"Cp"+inCp,types);

     // Call the method to get result
     UniBuff = (char[])mthd.invoke(bToc,parms);
    }
    catch(Exception e)
    {
      // Failures are printed, and buff is left as it was.
      e.printStackTrace();
      return;
    }


   // Check Input Orientation
    inRTL = (inAttr.getAttribute(inAttr.formatedAttributes, bidiAttribute.TEXT_ORIENTATION) == bidiAttribute.ORIENTATION_RTL);
    inLTR = !inRTL;
   // Check Output Orientation
    outRTL = (outAttr.getAttribute(outAttr.formatedAttributes, bidiAttribute.TEXT_ORIENTATION) == bidiAttribute.ORIENTATION_RTL);
    outLTR = !outRTL;
   // Check Input Type
    inVISUAL = (inAttr.getAttribute(inAttr.formatedAttributes, bidiAttribute.TEXTTYPE) == bidiAttribute.TEXT_VISUAL);
    inIMPLICIT = !inVISUAL;
   // Check Output Type
    outVISUAL = (outAttr.getAttribute(outAttr.formatedAttributes, bidiAttribute.TEXTTYPE) == bidiAttribute.TEXT_VISUAL);
    outIMPLICIT = !outVISUAL;

   // Start of reversing process check
  // if input = visual ltr && output = visual rtl
     if ((inVISUAL && inLTR && outVISUAL && outRTL) ||
     // if input = visual rtl && output = visual ltr
     inVISUAL && inRTL && outVISUAL && outLTR)
     {
      Reverse_Buffer(UniBuff);
      ValidCombination = true;
     }

   // Start bidi of the buffer process check
  // if input = visual rtl && output = implicit default rtl
      if (inVISUAL && inRTL && outIMPLICIT && outRTL)
      {
       bdOrder.order(inAttr,outAttr,UniBuff);
       ValidCombination = true;
       // Move the Tails infront of the lam_alef so it will be combined with the next alef
       int ii,iii;
       for (ii = 0;ii < UniBuff.length;ii++)
       {
        if (UniBuff[ii] == '\u200C')
        {
         for (iii = ii;iii<UniBuff.length-1;iii++)
           UniBuff[iii] = UniBuff[iii+1];
         UniBuff[UniBuff.length-1] = ' ';
        }
       }
       // Move the lam_alef in front of the Tails so it is combined with rtl
      for (ii = 0;ii<UniBuff.length-1;ii++)
       { // if lamalef is found && there is a space at the end of the buffer then move the buffer
        if ( (UniBuff[ii] == '\uFEF5' || UniBuff[ii] == '\uFEF6' || UniBuff[ii] == '\uFEF7' || UniBuff[ii] == '\uFEF8' || UniBuff[ii] == '\uFEFB' || UniBuff[ii] == '\uFEFC') && 
        UniBuff[UniBuff.length-1] == ' ')
            {
        // shift the array so the lam_alef is en front of the tail characters.
        for (iii = UniBuff.length-1;iii>ii+1;iii--) // keep one space open
          UniBuff[iii] = UniBuff[iii-1];
         switch (UniBuff[ii])
         {
          case '\uFEF5':   // fix on lam_alef maddta
           UniBuff[ii+1] = '\uFE81';
           UniBuff[ii]   = '\uFEDD';
           break;
          case '\uFEF6':     // fix on lam_alef maddta
           UniBuff[ii+1] = '\uFE81';
           UniBuff[ii]   = '\uFEDD';
           break;
          case '\uFEF7':     // fix on lam_alef hamza over
           UniBuff[ii+1] = '\uFE83';
           UniBuff[ii]   = '\uFEDD';
           break;
          case '\uFEF8':     // fix on lam_alef hamza over
           UniBuff[ii+1] = '\uFE83';
           UniBuff[ii]   = '\uFEDD';
           break;
          case '\uFEFB':     // fix on lam_alef
           UniBuff[ii+1] = '\uFE8D';
           UniBuff[ii]   = '\uFEDD';
           break;
          case '\uFEFC':     // fix on lam_alef
           UniBuff[ii+1] = '\uFE8D';
           UniBuff[ii]   = '\uFEDD';
           break;
          default:
           break;
         }
 
        }
       } // end of process of moving the lam_alef and tails
      }

   // if input = visual rtl && output = implicit default ltr
      if (inVISUAL && inRTL && outIMPLICIT && outLTR)
     {
      // Reverses first, then orders using the output attributes as both input and output.
      Reverse_Buffer(UniBuff);
      bdOrder.order(outAttr,outAttr,UniBuff);
      ValidCombination = true;
      // Move the Tails after the lam_alef so it will be combined with the next alef
      int ii,iii;
      for (ii = 0;ii < UniBuff.length;ii++)
       {
        if(UniBuff[ii] == '\u200C')
        {
          for (iii = ii;iii > 0;iii--)
            UniBuff[iii] = UniBuff[iii-1];
          UniBuff[0] = ' ';
        }
       }
       // Move the lam_alef after the Tails so it is combined with rtl
      for (ii = 0;ii<UniBuff.length-1;ii++)
       { // if lamalef is found && there is a space in the beggining of the buffer then shift the buffer
       // ii is at least 1 here, because slot 0 holds a space, not a ligature. Each split consumes
       // the leading space.
       if ( (UniBuff[ii] == '\uFEF5' || UniBuff[ii] == '\uFEF6' || UniBuff[ii] == '\uFEF7' || UniBuff[ii] == '\uFEF8' || UniBuff[ii] == '\uFEFB' || UniBuff[ii] == '\uFEFC') && 
        UniBuff[0] == ' ')
            {
        // shift the array so the lam_alef is behind the tail characters. ( move the buffer to the left)
        for (iii = 0;iii<ii-1;iii++) // keep the 0 space open. and we are just moving the buffer.
          UniBuff[iii] = UniBuff[iii+1];
         switch (UniBuff[ii])
         {
          case '\uFEF5':   // fix for lam_alef maddta
           UniBuff[ii]   = '\uFE81';
           UniBuff[ii-1] = '\uFEDD';
           break;
          case '\uFEF6':     // fix for lam_alef maddta
           UniBuff[ii]   = '\uFE81';
           UniBuff[ii-1] = '\uFEDD';
           break;
          case '\uFEF7':     // fix for lam_alef hamza over
           UniBuff[ii]   = '\uFE83';
           UniBuff[ii-1] = '\uFEDD';
           break;
          case '\uFEF8':     // fix for lam_alef hamza over
           UniBuff[ii]   = '\uFE83';
           UniBuff[ii-1] = '\uFEDD';
           break;
          case '\uFEFB':     // fix for lam_alef
           UniBuff[ii]   = '\uFE8D';
           UniBuff[ii-1] = '\uFEDD';
           break;
          case '\uFEFC':     // fix for lam_alef
           UniBuff[ii]   = '\uFE8D';
           UniBuff[ii-1] = '\uFEDD';
           break;
          default:
           break;
         }
       }
     }
     }

 // if input = visual ltr && output = implicit default rtl
     if (inVISUAL && inLTR && outIMPLICIT && outRTL)
     {
      bdOrder.order(outAttr,inAttr,UniBuff);
      ValidCombination = true;
// Move the Tails after the lam_alef so it will be combined with the next alef
      int ii,iii;
      for (ii = 0;ii < UniBuff.length;ii++)
      {
       if(UniBuff[ii] == '\u200C')
       {
         for (iii = ii;iii > 0;iii--)
            UniBuff[iii] = UniBuff[iii-1];
        UniBuff[0] = ' ';
       }
      }
// Move the lam_alef after the Tails so it is combined with rtl
      for (ii = 0;ii<UniBuff.length-1;ii++)
      { // if lamalef is found && there is a space in the beggining of the buffer then shift the buffer
       if ( (UniBuff[ii] == '\uFEF5' || UniBuff[ii] == '\uFEF6' || UniBuff[ii] == '\uFEF7' || UniBuff[ii] == '\uFEF8' || UniBuff[ii] == '\uFEFB' || UniBuff[ii] == '\uFEFC') && 
        UniBuff[0] == ' ')
           {
        // shift the array so the lam_alef is behind the tail characters. ( move the buffer to the left)
        for (iii = 0;iii<ii-1;iii++) // keep the 0 space open. and we are just moving the buffer.
          UniBuff[iii] = UniBuff[iii+1];
         switch (UniBuff[ii])
         {
          case '\uFEF5':   // fix for lam_alef maddta
           UniBuff[ii]   = '\uFE81';
           UniBuff[ii-1] = '\uFEDD';
           break;
          case '\uFEF6':     // fix for lam_alef maddta
           UniBuff[ii]   = '\uFE81';
           UniBuff[ii-1] = '\uFEDD';
           break;
          case '\uFEF7':     // fix for lam_alef hamza over
           UniBuff[ii]   = '\uFE83';
           UniBuff[ii-1] = '\uFEDD';
           break;
          case '\uFEF8':     // fix for lam_alef hamza over
           UniBuff[ii]   = '\uFE83';
           UniBuff[ii-1] = '\uFEDD';
           break;
          case '\uFEFB':     // fix for lam_alef
           UniBuff[ii]   = '\uFE8D';
           UniBuff[ii-1] = '\uFEDD';
           break;
          case '\uFEFC':     // fix for lam_alef
           UniBuff[ii]   = '\uFE8D';
           UniBuff[ii-1] = '\uFEDD';
           break;
          default:
           break;
         }
        }
      }
     }

       // IF input = implicit && output = visual && input orientation = output orientation
     if (inIMPLICIT && outVISUAL && (inAttr.getAttribute(inAttr.formatedAttributes, bidiAttribute.TEXT_ORIENTATION) == 
                                     outAttr.getAttribute(outAttr.formatedAttributes, bidiAttribute.TEXT_ORIENTATION)))
     {
      bdOrder.order(inAttr,outAttr,UniBuff);
      if (inLTR)
       bdShape.shape(inAttr,outAttr,UniBuff);
      else
       {
      // ORIENTATION_LTR is 0 and tempAttr starts at 0, so tempAttr stays all zero and shapes RTL
      // input as visual LTR.
      tempAttr.setAttribute(bidiAttribute.TEXT_ORIENTATION, bidiAttribute.ORIENTATION_LTR);
      bdShape.shape(tempAttr,outAttr,UniBuff);
       }
      ValidCombination = true;
     }

     // IF input = implicit && output = visual && input orientation != output othentation
     // order the buffer, then shape it into the output format
     if (inIMPLICIT && outVISUAL && (inAttr.getAttribute(inAttr.formatedAttributes, bidiAttribute.TEXT_ORIENTATION) != 
                                     outAttr.getAttribute(outAttr.formatedAttributes, bidiAttribute.TEXT_ORIENTATION)))
     {
      if (inLTR)
      {
       // LTR input is reversed before ordering so the result comes out in the opposite
       // orientation.
       Reverse_Buffer(UniBuff);
       bdOrder.order(inAttr,inAttr,UniBuff);
       bdShape.shape(inAttr,outAttr,UniBuff);
      }
      else
      {
       bdOrder.order(inAttr,outAttr,UniBuff);
       bdShape.shape(outAttr,outAttr,UniBuff);
      }
      ValidCombination = true;
     }

   // Start bidi of the buffer process check
   // if input = visual ltr && output = implicit default ltr
      if (inVISUAL && inLTR && outIMPLICIT && outLTR)
     {
       bdOrder.order(inAttr,inAttr,UniBuff);
       ValidCombination = true;
       int ii,iii;
       // Move the Tails infront of the lam_alef so it will be combined with the next alef
       for ( ii = 0 ; ii < UniBuff.length ; ii ++)
       {
        if (UniBuff[ii] == '\u200C')
        {
         for (iii = ii;iii < UniBuff.length - 1;iii++)
           UniBuff[iii] = UniBuff[iii + 1];
         UniBuff[UniBuff.length - 1] = ' ';
        }
       }
       // Move the lam_alef in front of the Tails so it is combined with rtl
      for (ii = 0;ii < UniBuff.length - 1;ii++)
       { // if lamalef is found && there is a space at the end of the buffer then move the buffer
        if ( (UniBuff[ii] == '\uFEF5' || UniBuff[ii] == '\uFEF6' || UniBuff[ii] == '\uFEF7' || UniBuff[ii] == '\uFEF8' || UniBuff[ii] == '\uFEFB' || UniBuff[ii] == '\uFEFC') && 
        UniBuff[UniBuff.length - 1] == ' ')
            {
        // shift the array so the lam_alef is en front of the tail characters.
        for (iii = UniBuff.length - 1;iii > ii + 1;iii--) // keep one space open
          UniBuff[iii] = UniBuff[iii - 1];
         switch (UniBuff[ii])
         {
          case '\uFEF5':   // fix on lam_alef maddta
           UniBuff[ii + 1] = '\uFE81';
           UniBuff[ii]   = '\uFEDD';
           break;
          case '\uFEF6':     // fix on lam_alef maddta
           UniBuff[ii + 1] = '\uFE81';
           UniBuff[ii]   = '\uFEDD';
           break;
          case '\uFEF7':     // fix on lam_alef hamza over
           UniBuff[ii + 1] = '\uFE83';
           UniBuff[ii]   = '\uFEDD';
           break;
          case '\uFEF8':     // fix on lam_alef hamza over
           UniBuff[ii + 1] = '\uFE83';
           UniBuff[ii]   = '\uFEDD';
           break;
          case '\uFEFB':     // fix on lam_alef
           UniBuff[ii + 1] = '\uFE8D';
           UniBuff[ii]   = '\uFEDD';
           break;
          case '\uFEFC':     // fix on lam_alef
           UniBuff[ii + 1] = '\uFE8D';
           UniBuff[ii]   = '\uFEDD';
           break;
          default:
           break;
         }
        }
       } // end of process of moving the lam_alef and tails
      }

      // If input and output are both visual of one orientation, or both implicit
      if ((inVISUAL && outVISUAL && inRTL == outRTL) || (inIMPLICIT && outIMPLICIT))
      {
        // Nothing to reorder, but the text is still re-encoded into outCp.
        ValidCombination = true;
      }

      // Done translating; convert back to byte and output
      if (ValidCombination)
      {
        try
        {
         // Create a Class object corresponding to the one we want to use.
         Class cls = Class.forName("com.ibm.vgj.cso.bidi.converters.CharToByteCp"+ outCp);
         // Get the constructor of the class and then call newInstance() to create an instance with the default constructor.
         Constructor constructor = cls.getConstructor(null);
         Object cTob = constructor.newInstance(null);
         // Get the instance method
         Object parms[] = {UniBuff};
         Class types[] = {UniBuff.getClass()}; // the class of each parameter

         // Get method object
         Method mthd = cls.getMethod("c2b"+"Cp"+outCp,types);

         // Call the method to get result
         byte[] buffTmp = (byte[])mthd.invoke(cTob,parms);

         // copy the results into the output buffer
         System.arraycopy(buffTmp, 0, buff, 0, buffTmp.length);
        }
        catch(Exception e)
        {
         e.printStackTrace();
        }
      }
      else
        System.out.println("Error: The file transfer has in valid text type and orientation combinations");
  }

  /**
   * Reverses each CR-delimited line in place, and the CR, with an LF right after it, stays where
   * it is. "ab\r\ncd" becomes "ba\r\ndc". A bare LF does not split a line.
   */
  private void Reverse_Buffer(char[] UniBuff)
  {
   int StartIndex = 0;
   int Index = 0;
   // This snapshot of the original text gives the search positions. Writes into UniBuff cannot
   // disturb them, because segments never overlap.
   String InvertVisualStr = new String(UniBuff);
   Index = InvertVisualStr.indexOf(0x0D,StartIndex);

    // In case of Carriage return reverse the buffers inbetween knowing that paragraphs end with "\n"
      while (Index != -1)
      {
       String sSub;
       StringBuffer InvertVisualBuff;
       // Adjacent CRs give an empty segment, and nothing is written for it.
       if ( Index - StartIndex > 0 )
        {
         // get a sub string between two CR and reverse it
         sSub = InvertVisualStr.substring(StartIndex,Index);
         InvertVisualBuff = new StringBuffer(sSub);
         InvertVisualBuff.reverse();
         // get characters to fill the reversed part of the buffer.
         InvertVisualBuff.getChars(0,Index-StartIndex,UniBuff,StartIndex);
         }
       // Checks the bound first, so a CR in the last slot does not index past the end.
       if (Index+1 < UniBuff.length && UniBuff[Index+1] == '\n')
         StartIndex = Index+2;
       else
         StartIndex = Index+1;
       if (StartIndex < UniBuff.length)
             Index = InvertVisualStr.indexOf(0x0D,StartIndex);
       else
         Index = -1;
      }

    // Once the loop ends, reverse the remaining buffer after the last CR.
    if (Index == -1 && StartIndex < UniBuff.length)
    {
      String sSub = InvertVisualStr.substring(StartIndex,UniBuff.length);
      StringBuffer InvertVisualBuff = new StringBuffer(sSub);
      InvertVisualBuff.reverse();
      InvertVisualBuff.getChars(0,UniBuff.length - StartIndex,UniBuff,StartIndex);
    }
  }
}
