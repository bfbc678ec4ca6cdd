package com.ibm.vgj.server;

import com.ibm.vgj.wgs.VGJDataItem;
import com.ibm.vgj.wgs.VGJException;
import com.ibm.vgj.wgs.VGJNumericItem;

//-----------------------------------------------------------------------------
//
//  File: VGJJdbcOutputHostVariable.java
//
//  Description:  Output host variable: a VGJDataItem receiving a value,
//                together with the subscript information for that item.
//
//-----------------------------------------------------------------------------

public class VGJJdbcOutputHostVariable  {

	//-----------------------------------------------------------------------------
   //-----------------------------------------------------------------------------
   //
   //                  L O C A L   A T T R I B U T E S
   //
   //-----------------------------------------------------------------------------
   //-----------------------------------------------------------------------------

   //-----------------------------------------------------------------------------
   // item       :  VGDataItem  =   Output value target.
   //-----------------------------------------------------------------------------
   VGJDataItem        item;

   //-----------------------------------------------------------------------------
   // itemSubscript  : int = Subscript value of the output item if item is an array data 
   // subscript.
   //-----------------------------------------------------------------------------
   private int       itemSubscript;

   //-----------------------------------------------------------------------------
   // Array of the subscript for the item
   //-----------------------------------------------------------------------------
   private Object[] subscripts;

   //-----------------------------------------------------------------------------
   // subscript for each subscripts parameter 
   //-----------------------------------------------------------------------------
   private int[] subItemSubs;
	
   //-----------------------------------------------------------------------------
   // SQL indicator flag
   //-----------------------------------------------------------------------------
   boolean isSQL;
	
   //-----------------------------------------------------------------------------
   // Type of the getter method of the item
   //-----------------------------------------------------------------------------
   int getterType; 

   //-----------------------------------------------------------------------------
   // Public Methods
   //-----------------------------------------------------------------------------


   //*******************************************************************************
   // remark: Constructor with a fixed subscript.
   //
   // @param itm THE VGDataItem where received values to be assigned to
   //
   //*******************************************************************************
      public VGJJdbcOutputHostVariable(VGJDataItem itm, int sub, int type, boolean sqlIndicator)
      {
         // Fixed-subscript form. subscripts stays null, which getSubscript() takes as the signal
         // to return itemSubscript directly.
         item           = itm;
         itemSubscript  = sub;
		 getterType     = type;
		 isSQL          = sqlIndicator;
      }

   //*******************************************************************************
   // remark: Constructor with subscripts resolved at runtime.
   //
   // @param itm THE VGDataItem where received values to be assigned to
   //
   //*******************************************************************************
      public VGJJdbcOutputHostVariable(VGJDataItem itm, Object [] subscripts, int [] subItemSubs, int type, boolean sqlIndicator)
      {
         // Runtime form. itemSubscript stays 0 and is unused. subscripts and subItemSubs are read
         // in parallel, so subItemSubs needs at least as many entries as subscripts.
         item          = itm;
         this.subscripts  = subscripts;
         this.subItemSubs  = subItemSubs;
		 getterType    = type;
		 isSQL         = sqlIndicator;
      }

   //*******************************************************************************
   // remark: Returns the subscript value for the Host variable
   //
   // @return Subscript value for the host variable
   //*******************************************************************************
	int getSubscript () throws VGJException
	{
	  // A null subscripts array marks an instance built with the fixed-subscript constructor.
	  if (subscripts == null)
		  return itemSubscript;
      else
	  {
		  int subscript = 0;
          int sub1, sub2, sub3, sub4, sub5;
          int sub6, sub7;
		  // There is one entry per array dimension. A length of 0 or above 7 matches no case, and
		  // 0 is returned without an error.
		  switch(subscripts.length)
		  {
              case 1:
                  // With one dimension, the entry is read directly, so it must be a
                  // VGJNumericItem. Its value is the subscript, with no computeSubscript mapping.
                  subscript = ((VGJNumericItem)subscripts[0]).subscript(subItemSubs[0]);
                  break;
              case 2:
                  sub1 = resolveSubscript(subscripts[0], subItemSubs[0]);
				  sub2 = resolveSubscript(subscripts[1], subItemSubs[1]);
                  // Dimensions are resolved in order and the item combines them into one
                  // subscript. sub1..subN must follow the item's dimension order.
                  subscript = item.computeSubscript(sub1,sub2);
                  break;
              case 3:               
                  sub1 = resolveSubscript(subscripts[0], subItemSubs[0]);
				  sub2 = resolveSubscript(subscripts[1], subItemSubs[1]);
                  sub3 = resolveSubscript(subscripts[2], subItemSubs[2]);
                  subscript = item.computeSubscript(sub1,sub2,sub3);
                  break;
              case 4:
                  sub1 = resolveSubscript(subscripts[0], subItemSubs[0]);
				  sub2 = resolveSubscript(subscripts[1], subItemSubs[1]);
                  sub3 = resolveSubscript(subscripts[2], subItemSubs[2]);
                  sub4 = resolveSubscript(subscripts[3], subItemSubs[3]);
                  subscript = item.computeSubscript(sub1,sub2,sub3,sub4);
                  break;
              case 5:
                  sub1 = resolveSubscript(subscripts[0], subItemSubs[0]);
				  sub2 = resolveSubscript(subscripts[1], subItemSubs[1]);
                  sub3 = resolveSubscript(subscripts[2], subItemSubs[2]);
                  sub4 = resolveSubscript(subscripts[3], subItemSubs[3]);
                  sub5 = resolveSubscript(subscripts[4], subItemSubs[4]);
                  subscript = item.computeSubscript(sub1,sub2,sub3,sub4,sub5);
                  break;
              case 6:
                  sub1 = resolveSubscript(subscripts[0], subItemSubs[0]);
				  sub2 = resolveSubscript(subscripts[1], subItemSubs[1]);
                  sub3 = resolveSubscript(subscripts[2], subItemSubs[2]);
                  sub4 = resolveSubscript(subscripts[3], subItemSubs[3]);
                  sub5 = resolveSubscript(subscripts[4], subItemSubs[4]);
                  sub6 = resolveSubscript(subscripts[5], subItemSubs[5]);
                  subscript = item.computeSubscript(sub1,sub2,sub3,sub4,sub5,sub6);
                  break;
              case 7:
                  sub1 = resolveSubscript(subscripts[0], subItemSubs[0]);
				  sub2 = resolveSubscript(subscripts[1], subItemSubs[1]);
                  sub3 = resolveSubscript(subscripts[2], subItemSubs[2]);
                  sub4 = resolveSubscript(subscripts[3], subItemSubs[3]);
                  sub5 = resolveSubscript(subscripts[4], subItemSubs[4]);
                  sub6 = resolveSubscript(subscripts[5], subItemSubs[5]);
                  sub7 = resolveSubscript(subscripts[6], subItemSubs[6]);
                  subscript = item.computeSubscript(sub1,sub2,sub3,sub4,sub5,sub6,sub7);
                  break;
		  }
		  return subscript;          
      }
          
  }
  
   //*******************************************************************************
   // remark: retrieves the subscript value of an item
   //
   // @param      subscriptSource   item or subscript from which the subscript is retrieved
   // @param      sub               Subscript of the source if the source is an item,
   //                               otherwise not used.
   //
   // @return     value for the subscript
   //
   //*******************************************************************************
   private int resolveSubscript(Object subscriptSource, int sub)
      throws VGJException
   {
	  // An Integer entry is a constant subscript used as is. Any other entry must be a
	  // VGJNumericItem, whose value at subscript sub is read.
	  if(subscriptSource instanceof Integer)
	     return ((Integer) subscriptSource).intValue();
		  
	  return ((VGJNumericItem)subscriptSource).subscript(sub);	  
  }
  
}
