/*
 * Provides the simplified Chinese (zh_CN) CSO messages as a ListResourceBundle, which answers key
 * lookups from the pairs that getContents returns.
 */
package com.ibm.vgj.cso;

import java.util.ListResourceBundle;

/**
 * Holds the messages for CSO.
 **/

public class CSOMessageBundle_zh_CN extends ListResourceBundle
{
  public static final String COPYRIGHT = "";

  
  /**
   * Each row pairs a key with its message text; the trailing numbers count the rows from zero.
   */
  static final Object[][] contents = {
    {"",""},//0
    {"",""},//1
    {"",""},//2
    {"",""},//3
    {"",""},//4
    {"",""},//5
    {"",""},//6
    {"",""},//7
    {"",""},//8
    {"",""},//9
    {"",""},//10
    {"",""},//11
    {"",""},//12
    {"",""},//13
    {"",""},//14
    {"",""},//15
    {"",""},//16
    {"",""},//17
    {"",""},//18
    {"",""},//19    
    {"",""},//20
    {"",""},//21
    {"",""},//22
    {"",""},//23
    {"",""},//24
    {"",""},//25
    {"",""},//26
    {"",""},//27
  };

  public Object[][] getContents()
  {
    // ListResourceBundle calls this when it first needs a key and builds its lookup table from
    // these rows.
    return contents;
  }
}
