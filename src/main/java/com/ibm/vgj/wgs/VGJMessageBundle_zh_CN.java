package com.ibm.vgj.wgs;

import java.util.ListResourceBundle;

/**
 * Simplified Chinese message bundle for VGJ runtime.
 * Class name: VGJMessageBundle_zh_CN
 **/
public class VGJMessageBundle_zh_CN extends ListResourceBundle {

	   /**
	    * This is a compile-time constant that is not part of the contents table, so getBundle
	    * lookups never return it. Classes that reference it get the value inlined, so changing it
	    * only takes effect in those classes once they are recompiled.
	    */
	   public static final String COPYRIGHT = "(C) Copyright IBM Corp. 1999";
	   public static final String VERSION   = "4.0";  

   /**
    * Each row pairs a message id with a java.text.MessageFormat pattern. The placeholders are
    * zero-based ({0}, {1}, {2}), while the trailing notes count from %1, so %1 means {0}. The
    * argument order is fixed by the code that formats the message, not by the order the
    * placeholders appear in the text. VGJ0004I and VGJ0109E place {1} before {0}, and VGJ0307E
    * uses {0} twice. When editing a pattern, keep every index the caller supplies and do not
    * renumber them to match reading order. Because MessageFormat treats a single quote as an
    * escape, any literal apostrophe added to a pattern must be written as two. Keys must be unique
    * and exactly match the ids used by the base bundle, since lookups are case-sensitive. Any key
    * missing here falls through to the parent bundle for the same id. ListResourceBundle rejects a
    * null key or value with a NullPointerException the first time the bundle is searched. VGJ9901E
    * names VGJ0002E inside its own text, so renaming that id means updating both entries.
    */
   static final Object[][] contents = {
      { "VGJ0001E", "{0} \u7684\u6700\u5927\u503c\u4e0a\u6ea2\u3002"}, // %1: numeric field name
      { "VGJ0002E", "\u51FA\u73B0\u9519\u8BEF {0}\u3002\u6D88\u606F\u6587\u4EF6{1}\u4E2D\u627E\u4E0D\u5230\u6B64\u9519\u8BEF\u7684\u6D88\u606F\u6587\u672C\u3002 \u6D88\u606F\u6587\u4EF6\u53EF\u80FD\u88AB\u7834\u574F\uFF0C\u6216\u8BE5\u6587\u4EF6\u5C5E\u4E8E\u65E7\u7248 VisualAge Generator Java Runtime Services\u3002"}, // %1 : error code and %2: message file being used
      { "VGJ0003E", "\u5728\u4F4D\u7F6E {0} \u5904\u53D1\u751F\u4E86\u4E00\u4E2A\u9519\u8BEF\u3002"}, // %1: Page name
      { "VGJ0004I", "\u6B64\u9519\u8BEF\u53D1\u751F\u5728\u51FD\u6570 {1} \u4E2D\u7684 {0} \u4E2D\u3002"}, // %1: Module name of the routine where error occurred
                                                                        // %2: Name of the routine where error occurred
      { "VGJ0005I", "\u6B64\u9519\u8BEF\u53D1\u751F\u5728 {0} \u4E2D\u3002"}, // %1: Name of the routine where error occurred
      { "VGJ0100E", "\u6570\u636E{0}\u4E0D\u662F{1}\u683C\u5F0F\u3002 \u53EF\u5728\u5B83\u4E0A\u9762\u5199\u5165\u53E6\u4E00\u4E2A\u6570\u636E\u9879\u3002"}, // %1: numeric data name
                                                              // %2: java data type
      { "VGJ0105E", "{0} \u4E0D\u662F {1} \u6709\u6548\u7684\u7D22\u5F15\u3002"}, // %1: Index number that is out of range
                                               // %2: Name of table the index number is out of range for
      { "VGJ0106E", "\u7528\u6237\u4E0A\u6EA2\u5C06 {0} \u5B58\u50A8\u5728 {1} \u4E2D\u3002"}, // %1: Data being stored  %2: Data item name 
      { "VGJ0108E", "\u7ED9\u5341\u516D\u8FDB\u5236\u9879\u76EE{0}\u8D4B\u4E86\u975E\u5341\u516D\u8FDB\u5236\u503C\uFF1A{1}\u3002"}, // %1: HEX data item name %2: Non-HEX value
      { "VGJ0109E", "\u4ECE{1}\u4E3A\u5341\u516D\u8FDB\u5236\u9879\u76EE{0}\u8D4B\u975E\u5341\u516D\u8FDB\u5236\u503C\uFF1A{2}\u3002"}, // %1: HEX data item name %2: Java Type %3: Non-HEX value
      { "VGJ0110E", "\u6BD4\u8F83\u5341\u516D\u8FDB\u5236\u9879\u76EE{0}\u4E0E\u975E\u5341\u516D\u8FDB\u5236\u503C\uFF1A{1}\u3002"}, // %1: HEX data item name %2: Non-HEX value
      { "VGJ0111E", "\u4ECE {1} \u6BD4\u8F83\u5341\u516D\u8FDB\u5236\u9879\u76EE {0} \u4E0E\u975E\u5341\u516D\u8FDB\u5236\u503C\uFF1A{2}\u3002"}, // %1: HEX data item name %2: Java Type %3: Non-HEX value
      { "VGJ0112E", "\u7ED9\u6570\u5B57\u9879\u76EE {0} \u8D4B\u975E\u6570\u5B57\u503C\uFF1A{1}\u3002"}, // %1: Numeric data item name %2: Non-numeric value
      { "VGJ0113E", "\u4ECE {1} \u4E3A\u6570\u503C\u578B\u9879\u76EE {0} \u8D4B\u975E\u6570\u5B57\u503C\uFF1A{2}\u3002"}, // %1: Numeric data item name %2: Java Type %3: Non-numeric value
      { "VGJ0114E", "\u9879\u76EE {0} ({1}) \u7684\u503C\u662F\u65E0\u6548\u7684\u4E0B\u6807\u3002"}, // %1 data name of the item %2: Invalid subscript value
      { "VGJ0115E", "\u4E0D\u80FD\u7ED9{0}\u5206\u914D\u4E00\u4E2A\u5B57\u7B26\u4E32\u3002 \u6B64\u5B57\u7B26\u4E32\u662F{1}\u3002 \u8FD9\u662F\u4E00\u4E2A\u5185\u90E8\u9519\u8BEF\u3002"}, // %1: name of the field, %2 string which we were trying to make an array from
      { "VGJ0116E", "\u4E0D\u80FD\u7ED9{0}\u5206\u914D\u4E00\u4E2A\u6570\u503C\u3002 \u6B64\u6570\u503C\u662F {1}\u3002 \u8FD9\u662F\u4E00\u4E2A\u5185\u90E8\u9519\u8BEF\u3002"}, // %1: name of the field, %2 numeric value which we were trying to make an array from
      { "VGJ0117E", "\u4E0D\u80FD\u5C06{0}\u8F6C\u6362\u6210\u957F\u578B\u3002"}, // %1: Value converting to a long
      { "VGJ0118E", "\u4E0D\u80FD\u5C06{0}\u8F6C\u6362\u6210 VGJBigNumber\u3002"}, // %1: Number converting to VGJBigNumber
      { "VGJ0160E", "\u7B97\u672F\u51FD\u6570 {0} \u9519\u8BEF\uFF0C\u51FA\u9519\u7801\u662F 8 (\u57DF\u9519\u8BEF)\u3002 \u51FD\u6570\u7684\u53C2\u6570\u65E0\u6548\u3002"}, // %1 Math Function name
      { "VGJ0161E", "\u7B97\u672F\u51FD\u6570 {0} \u9519\u8BEF\uFF0C\u51FA\u9519\u7801\u662F 8 (\u57DF\u9519\u8BEF)\u3002 \u53C2\u6570\u5FC5\u987B\u5728 -1 \u548C 1 \u4E4B\u95F4\u3002"},  // %1 EZEACOS or EZEASIN
      { "VGJ0162E", "\u7B97\u672F\u51FD\u6570 EZEATAN2 \u9519\u8BEF\uFF0C\u51FA\u9519\u7801\u662F 8 (\u57DF\u9519\u8BEF)\u3002 \u4E24\u4E2A\u53C2\u6570\u90FD\u4E0D\u80FD\u4E3A\u96F6\u3002"}, 
      { "VGJ0163E", "\u7B97\u672F\u51FD\u6570 {0} \u9519\u8BEF\uFF0C\u51FA\u9519\u7801\u662F 8 (\u57DF\u9519\u8BEF)\u3002 \u7B2C\u4E8C\u4E2A\u53C2\u6570\u4E0D\u80FD\u4E3A\u96F6\u3002"},  // %1 EZEALOG or EZEALOG10
      { "VGJ0164E", "\u7B97\u672F\u51FD\u6570 {0} \u9519\u8BEF\uFF0C\u51FA\u9519\u7801\u662F 8 (\u57DF\u9519\u8BEF)\u3002 \u53C2\u6570\u5FC5\u987B\u5927\u4E8E\u96F6\u3002"},  // %1 EZEASIN or EZEASINH
      { "VGJ0165E", "\u7B97\u672F\u51FD\u6570 EZEPOW \u9519\u8BEF\uFF0C\u51FA\u9519\u7801\u662F 8 (\u57DF\u9519\u8BEF)\u3002 \u5982\u679C\u7B2C\u4E00\u4E2A\u53C2\u6570\u662F\u96F6\uFF0C\u7B2C\u4E8C\u4E2A\u5FC5\u987B\u5927\u4E8E\u96F6\u3002"}, 
      { "VGJ0166E", "\u7B97\u672F\u51FD\u6570 EZEPOW \u9519\u8BEF\uFF0C\u51FA\u9519\u7801\u662F 8 (\u57DF\u9519\u8BEF)\u3002 \u5982\u679C\u7B2C\u4E00\u4E2A\u53C2\u6570\u5C0F\u4E8E\u96F6\uFF0C\u7B2C\u4E8C\u4E2A\u5FC5\u987B\u662F\u6574\u6570\u3002"}, 
      { "VGJ0167E", "\u7B97\u672F\u51FD\u6570 EZESQRT \u9519\u8BEF\uFF0C\u51FA\u9519\u7801\u662F 8 (\u57DF\u9519\u8BEF)\u3002 \u53C2\u6570\u5FC5\u987B\u5927\u4E8E\u6216\u7B49\u4E8E\u96F6\u3002"}, 
      { "VGJ0168E", "\u7B97\u672F\u51FD\u6570 {0} \u9519\u8BEF\uFF0C\u51FA\u9519\u7801\u662F 12 (\u8303\u56F4\u9519\u8BEF)\u3002"}, // %1 EZEATAN2, EZECOS, EZECOSH, EZEEXP, EZESIN, EZESINH, or EZETAN
      { "VGJ0200E", "\u5B57\u7B26\u4E32\u51FD\u6570 {0} \u9519\u8BEF\uFF0C\u51FA\u9519\u7801\u662F 8\u3002 \u7D22\u5F15\u5FC5\u987B\u5728 1 \u548C\u5B57\u7B26\u4E32\u957F\u5EA6\u503C\u4E4B\u95F4\u3002"}, // %1 EZESCHAR, EZEFIND, EZEFINDB, EZETALLY, or EZESNULL
      { "VGJ0201E", "\u5B57\u7B26\u4E32\u51FD\u6570 {0} \u5931\u8D25\uFF0C\u51FA\u9519\u7801\u662F 12\u3002 \u957F\u5EA6\u5FC5\u987B\u5927\u4E8E\u96F6\u3002"},               // %1 EZESCHAR, EZEFIND, EZEFINDB, EZENCOPY
      { "VGJ0202E", "\u5B57\u7B26\u4E32\u51FD\u6570 EZESNULT \u5931\u8D25\uFF0C\u51FA\u9519\u7801\u662F 16\u3002 \u76EE\u6807\u5B57\u7B26\u4E32\u7684\u6700\u540E\u5B57\u8282\u5FC5\u987B\u662F\u4E00\u4E2A\u7A7A\u683C\u6216\u7A7A\u5B57\u7B26\u3002"},			
      { "VGJ0203E", "\u5B57\u7B26\u4E32\u51FD\u6570 {0} \u9519\u8BEF\uFF0C\u51FA\u9519\u7801\u662F 20\u3002 DBCS \u6216 UNICODE \u5B50\u4E32\u7684\u7D22\u5F15\u5FC5\u987B\u4E3A\u5947\u6570\uFF0C\u5B83\u8868\u793A\u4E86\u6BCF\u4E2A\u5B57\u7B26\u7684\u9996\u5B57\u8282\u3002"},  // %1 EZEFIND, EZEFINDB, EZESREPL, EZETALLY, EZETRIML, EZETRIMR
      { "VGJ0204E", "\u5B57\u7B26\u4E32\u51FD\u6570 {0} \u9519\u8BEF\uFF0C\u51FA\u9519\u7801\u662F 24\u3002 DBCS \u6216 UNICODE \u5B50\u4E32\u7684\u957F\u5EA6\u5FC5\u987B\u662F\u5747\u7B49\u7684\uFF0C\u5B83\u6307\u5B57\u7B26\u7684\u603B\u6570\u3002"},  // %1 EZECCNCT, EZESREPL
      { "VGJ0215E", "{0} \u4F20\u9001\u975E\u6570\u503C\u5B57\u7B26\u4E32 {1}\u3002 \u957F\u5EA6\u53C2\u6570\u5B9A\u4E49\u7684\u5B57\u7B26\u4E32\u90E8\u5206\u7684\u6BCF\u4E2A\u5B57\u7B26\u90FD\u5FC5\u987B\u662F\u6570\u5B57\u3002"},
      { "VGJ0216E", "{0} \u4E0D\u662F {1} \u6709\u6548\u7684\u63A9\u7801\u3002"},
      { "VGJ0250E", "\u4E0D\u80FD\u4ECE\u9879\u76EE\u5BB9\u5668\u90E8\u5206 {1} \u4E2D\u68C0\u7D22\u9879\u76EE {0}\u3002 \u51FA\u73B0\u5185\u90E8\u9519\u8BEF\u3002"},
      { "VGJ0300E", "\u4E0D\u80FD\u4E0B\u8F7D\u8868\u683C {0} \u7684\u8868\u683C\u6587\u4EF6\uff0c\u539F\u56E0\u5982\u4E0B\uFF1A\u627E\u4E0D\u5230\u6587\u4EF6 {1} \u6216 {2}\u3002 \u5728\u4EFB\u4F55\u8D44\u6E90\u4E2D\u90FD\u627E\u4E0D\u5230\u5DF2\u547D\u540D\u7684\u6587\u4EF6\u3002"},  // % 1 - name of particular table file to be loaded
                                                                     // % 2 - name of default table file name at download time
                                                                     // % 3 - name of default table file name at generation time
      { "VGJ0301E", "\u4E0D\u80FD\u88C5\u5165\u8868\u683C {1} \u7684\u8868\u683C\u6587\u4EF6 {0}\uFF0C\u539F\u56E0\u5982\u4E0B\uFF1A\u5728\u8868\u683C\u9996\u90E8\u7684\u8BFB\u51FA\u64CD\u4F5C\u671F\u95F4\u8FD4\u56DE\u7684\u5B57\u8282\u6570\u4E0D\u6B63\u786E\u3002 \u8868\u683C\u6587\u4EF6\u5DF2\u88AB\u7834\u574F\u3002 \u8BF7\u7528 VisualAge Generator Developer for Java \u91CD\u65B0\u751F\u6210\u6B64\u8868\u683C\u3002"}, // % 1 -- file name from which to read the table
                                                                     // % 2 -- Name of particular table file to be loaded
      { "VGJ0302E", "\u4E0D\u80FD\u88C5\u5165\u8868\u683C {1} \u7684\u8868\u683C\u6587\u4EF6 {0}\uFF0C\u539F\u56E0\u5982\u4E0B\uFF1A\u5728\u68C0\u67E5\u8868\u5934\u671F\u95F4\uFF0C\u9047\u5230\u4E0D\u671F\u671B\u7684\u6570\u503C\u3002 \u8868\u683C\u6587\u4EF6\u5DF2\u88AB\u7834\u574F\u3002 \u8BF7\u7528 VisualAge Generator Developer for Java \u91CD\u65B0\u751F\u6210\u6B64\u8868\u683C\u3002"},  // % 1 -- file name from which to read the table
                                                                     // % 2 -- Name of particular table file to be loaded
      { "VGJ0303E", "\u4E0D\u80FD\u88C5\u5165\u8868\u683C {1} \u7684\u8868\u683C\u6587\u4EF6 {0}\uFF0C\u539F\u56E0\u5982\u4E0B\uFF1A\u5728\u8BFB\u6216\u5173\u95ED\u64CD\u4F5C\u671F\u95F4\u51FA\u73B0\u5185\u90E8 I/O \u9519\u8BEF\u3002 \u8868\u683C\u6587\u4EF6\u5DF2\u88AB\u7834\u574F\u3002 \u8BF7\u7528 VisualAge Generator Developer for Java \u91CD\u65B0\u751F\u6210\u6B64\u8868\u683C\u3002"}, // % 1 -- file name from which to read the table
                                                                     // % 2 -- Name of particular table file to be loaded
      { "VGJ0304E", "\u4E0D\u80FD\u88C5\u5165\u8868\u683C {1} \u7684\u8868\u683C\u6587\u4EF6 {0}\uFF0C\u539F\u56E0\u5982\u4E0B\uFF1A\u5728\u8868\u683C\u6570\u636E\u7684\u8BFB\u51FA\u64CD\u4F5C\u671F\u95F4\u8FD4\u56DE\u7684\u5B57\u8282\u6570\u4E0D\u6B63\u786E\u3002 \u8868\u683C\u6587\u4EF6\u5DF2\u88AB\u7834\u574F\u3002 \u5982\u679C\u6CA1\u6709\u66F4\u6539\u5217\u5B9A\u4E49\uFF0C\u8BF7\u7528 VisualAge Generator Developer for Java \u91CD\u65B0\u751F\u6210\u8868\u683C\u3002"}, // % 1 -- file name from which to read the table
                                                                     // % 2 -- Name of particular table file to be loaded
      { "VGJ0305E", "\u4E0D\u80FD\u88C5\u5165\u8868\u683C {1} \u7684\u8868\u683C\u6587\u4EF6 {0}\uFF0C\u539F\u56E0\u5982\u4E0B\uFF1A\u9879\u76EE {2} \u7684\u8868\u683C\u6587\u4EF6\u4E2D\u7684\u6570\u636E\u683C\u5F0F\u4E0D\u6B63\u786E\u3002 \u76F8\u5E94\u7684\u6570\u636E\u683C\u5F0F\u9519\u8BEF\u662F\uFF1A{3} \u8868\u683C\u6587\u4EF6\u5DF2\u88AB\u7834\u574F\u3002 \u5982\u679C\u6CA1\u6709\u66F4\u6539\u5217\u5B9A\u4E49\uFF0C\u8BF7\u7528 VisualAge Generator Developer for Java \u91CD\u65B0\u751F\u6210\u8868\u683C\u3002"}, // % 1 -- file name from which to read the table
                                                                     // % 2 -- Name of particular table file to be loaded
      { "VGJ0306E", "\u4E0D\u80FD\u88C5\u5165\u8868\u683C {1} \u7684\u8868\u683C\u6587\u4EF6 {0}\uFF0C\u539F\u56E0\u5982\u4E0B\uFF1A\u8868\u683C\u6587\u4EF6\u4E2D\u7684\u6570\u636E\u9002\u7528\u4E8E\u5176\u5B83\u7C7B\u578B\u7684\u8868\u683C\uFF0C\u800C\u4E0D\u662F\u8868\u683C {1}\u3002 \u8868\u683C\u6587\u4EF6\u5DF2\u88AB\u7834\u574F\u3002 \u5982\u679C\u6CA1\u6709\u66F4\u6539\u8868\u683C\u7C7B\u578B\uFF0C\u8BF7\u7528 VisualAge Generator Developer for Java \u91CD\u65B0\u751F\u6210\u8868\u683C\u3002"}, // % 1 -- File name from which to read the table
                                                                     // % 2 -- Name of particular table file to be loaded
      { "VGJ0307E", "\u4E0D\u80FD\u88C5\u5165\u8868\u683C {1} \u7684\u8868\u683C\u6587\u4EF6 {0}\uFF0C\u539F\u56E0\u5982\u4E0B\uFF1A\u8868\u683C\u6587\u4EF6 {0} \u662F VisualAge Generator C++ \u8868\u683C\u6587\u4EF6\uFF0C\u4E14\u4E0D\u662F\u9AD8\u4F4D\u5B57\u8282\u5728\u5148\u7684\u683C\u5F0F\u3002 \u5982\u679C\u6309\u9AD8\u4F4D\u5B57\u8282\u5728\u5148\u7684\u987A\u5E8F\u5BF9\u8868\u683C\u4E2D\u7684\u6570\u5B57\u6570\u636E\u8FDB\u884C\u7F16\u7801\uFF0CVisualAge Generator C++ \u751F\u6210\u7A0B\u5E8F\u751F\u6210\u7684\u6587\u4EF6\u53EA\u80FD\u4F9B VisualAge Generator Java Runtime Services \u4F7F\u7528\u3002 \u4EE5\u9AD8\u4F4D\u5B57\u8282\u5728\u5148\u7684\u683C\u5F0F\u91CD\u65B0\u751F\u6210\u8868\u683C\uFF0C\u6216\u4F7F\u5B83\u6210\u4E3A Java \u4E0D\u4F9D\u8D56\u4E8E\u5E73\u53F0\u7684\u8868\u683C\u3002"}, // % 1 Name of table file
                                                                                  // % 2 Name of particular table file to be loaded
      { "VGJ0308E", "\u4E0D\u80FD\u88C5\u5165\u8868\u683C {1} \u7684\u8868\u683C\u6587\u4EF6 {0}\uFF0C\u539F\u56E0\u5982\u4E0B\uFF1A\u8868\u683C\u6587\u4EF6 {0} \u662F VisualAge Generator C++ \u8868\u683C\u6587\u4EF6\uFF0C\u4E14\u8FD0\u884C\u65F6\u95F4\u7CFB\u7EDF\u4E0D\u652F\u6301\u8868 ({2}) \u4E2D\u4F7F\u7528\u7684\u5B57\u7B26\u7F16\u7801\u3002 \u5982\u679C\u8868\u683C\u4E2D\u4F7F\u7528\u7684\u5B57\u7B26\u7F16\u7801\u7C7B\u578B\u4E0E\u8FD0\u884C\u65F6\u95F4\u7CFB\u7EDF\u4F7F\u7528\u7684 \u7F16\u7801\u7C7B\u578B\u76F8\u540C\uFF0CVisualAge Generator C++ \u751F\u6210\u7A0B\u5E8F\u751F\u6210\u7684\u6587\u4EF6\u53EA\u80FD \u4F9B VisualAge Generator Java Runtime Services \u4F7F\u7528\u3002 \u7528\u6B63\u786E\u7684\u5B57\u7B26\u7F16\u7801\u91CD\u65B0\u751F\u6210\u8868\u683C\uFF0C\u6216\u8BA9\u5B83\u4F5C\u4E3A Java \u72EC\u7ACB\u4E8E\u5E73\u53F0\u7684\u8868\u683C\u3002"}, // % 1 -- file name from which to read the table
                                                                                  // % 2 -- Name of particular table file to be loaded
                                                                                  // % 3 -- Encoding scheme of the table

      { "VGJ0315E", "\u5728\u8868\u683c\u8f6c\u50a8\u5904\u7406\u671F\u95F4\uFF0C\u627E\u4E0D\u5230\u8868\u683C {0} \u7684\u5171\u4EAB\u8868\u683C\u6761\u76EE\u3002 \u51FA\u73B0\u5185\u90E8\u9519\u8BEF\u3002"}, // % 1: Name of particular table we tried to load but couldn't locate the shared table record for
      { "VGJ0320E", "\u6BD4\u8F83\u8868\u683C\u5217{1}\u548C\u5B57\u6BB5{2}\u65F6\uFF0C\u8868\u683C{0}\u7684\u7F16\u8F91\u7A0B\u5E8F\u5931\u8D25\u3002 \u8868\u683C\u5217\u548C\u5B57\u6BB5\u7684\u7C7B\u578B\u4E0D\u80FD\u6BD4\u8F83\u3002"}, // % 1: Table name        % 2: Column name % 3: Field name
      { "VGJ0330E", "\u5728\u6D88\u606F\u8868\u683C {1} \u4E2D\u627E\u4E0D\u5230 ID \u4E3A {0} \u7684\u6D88\u606F\u3002 \u6D88\u606F\u8868\u683C\u4E2D\u6CA1\u6709 ID \u4E3A\u8BE5\u503C\u7684\u6D88\u606F\u3002"}, // %1: Key value   %2: Message table name
      { "VGJ0350E", "\u5728\u8C03\u7528\u7A0B\u5E8F {0} \u65F6\u51FA\u9519\u3002\u9519\u8BEF\u4EE3\u7801\u662F {1}\u3002"}, // %1: Program Name   %2: error code returned by remote program
      { "VGJ0351E", "EZECOMIT \u5931\u8D25\uFF1A{0}"},    // %1 - the failing SQL State code and error message
      { "VGJ0352E", "EZEROLLB \u5931\u8D25\uFF1A{0}"},    // %1 - the failing SQL State code and error message
      { "VGJ0400E", "\u51fd\u6570 {1} \u4f7f\u7528\u7684\u53c2\u6570\u7d22\u5f15 {0} \u65e0\u6548\u3002 \u8fd9\u662f\u4e00\u4e2a\u5185\u90e8\u9519\u8bef\u3002"}, // %1: argument index   %2: routine name
      { "VGJ0401E", "\u51FD\u6570 {0}\u3001\u53C2\u6570 {1} \u68C0\u6D4B\u51FA\u65E0\u6548\u7684\u53C2\u6570\u63CF\u8FF0\u7B26\u3002 \u8FD9\u662F\u4E00\u4E2A\u5185\u90E8\u9519\u8BEF\u3002"}, // %1: routine name   %2: argument name
      { "VGJ0402E", "\u51FD\u6570\u6216\u7a0b\u5E8F {1} \u7684\u53C2\u6570 {0} \u4F7F\u7528\u7684\u503C\u7684\u7C7B\u578B\u65E0\u6548\u3002"}, //%1 = variable name %2 routine name
      { "VGJ0403E", "\u8FD0\u884C\u811A\u672C {0} \u65F6\u51FA\u9519\u3002\u5F02\u5E38\u6587\u672C\u662F {1}\u3002"}, // %1 file name   %2: exception text from JVM
      { "VGJ0416E", "\u5728\u8C03\u7528\u7a0b\u5e8f {0} \u65f6\u51fa\u9519\u3002\u9519\u8bef\u4ee3\u7801\u662f {1} ({2})\u3002"}, // %1 program name %2: error code returned by server %3 error message
      { "VGJ0500E", "\u9700\u8981\u8f93\u5165\u5b57\u6bb5 {0}\u3002"},						//	%1 field name of the field that is a required field
      { "VGJ0502E", "\u8f93\u5165\u5b57\u6bb5 {0} \u5305\u542b\u65e0\u6548\u7684\u6570\u5b57\u6570\u636e\u3002"},					//	%1 field name of the invalid numeric field
      { "VGJ0503E", "\u5b57\u6bb5 {0} \u7684\u8f93\u5165\u8d85\u8fc7\u6709\u6548\u4f4d\u5141\u8bb8\u7684\u6570\u503c\u3002"},					
      { "VGJ0504E", "\u5b57\u6bb5 {0} \u4e2d\u8f93\u5165\u7684\u503c\u4e0d\u5728\u5b9a\u4e49\u7684\u8303\u56f4 {1} \u5230 {2} \u5185\u3002"},			//	%1 field name of the field
      															//	%2 low value of the edit range
      															//	%3 high value of the edit range
      { "VGJ0505E", "\u5b57\u6bb5 {0} \u7684\u8f93\u5165\u4e0d\u5305\u542b\u6700\u5c0f\u7684\u5fc5\u9700\u5b57\u7b26 - {1}\u3002"},						//	%1 field name
      															//	%2 string with minimum required character
      { "VGJ0506E", "\u5b57\u6bb5 {0} \u7684\u8f93\u5165\u5f15\u8d77\u4e86\u8868\u683c\u6709\u6548\u6027\u9519\u8bef\u3002"},						//	%1 field name of the field
      { "VGJ0507E", "\u5b57\u6bb5 {0} \u7684\u8f93\u5165\u5f15\u8d77\u4e86\u6a21\u6570\u68c0\u67e5\u9519\u8bef\u3002"},							//	%1 field name (or item 1 of the array)
      { "VGJ0508E", "\u5b57\u6bb5 {0} \u7684\u8f93\u5165\u5bf9\u4e8e\u65e5\u671f\u6216\u65f6\u95f4\u683c\u5f0f {1} \u65e0\u6548\u3002"},				//	%1 field name of the field
      															//	%2 expected format for the field
      { "VGJ0509E", "\u4e3b\u673a\u8f6c\u6362\u65f6\uff0c\u5b57\u6bb5 {0} \u4e2d\u8f93\u5165\u4e86\u8fc7\u591a\u7684\u6570\u636e\u3002"},		//	%1 numeric field name
                                                                    
      //specific runtime HTML Generate Exception Messages and Exception Messages
	  { "VGJ0510E", "\u5b57\u6bb5 {0} \u7684\u8f93\u5165\u5bf9\u4e8e\u5e03\u5c14\u5b57\u6bb5\u662f\u65e0\u6548\u7684\u3002"},                                            //specific runtime %1 HTML Field Name                                                              
	  { "VGJ0511E", "bean {0} \u4e0d\u5b9a\u4e49\u7528\u6237\u6d88\u606f\u8868\u683c\u3002"},		            							//Ibid       %1: Name of the Page Program
	  { "VGJ0512E", "\u8f93\u5165\u5b57\u6bb5 {0} \u5305\u542b\u65e0\u6548\u7684\u5341\u516d\u8fdb\u5236\u6570\u636e\u3002"},													//specific runtime %1 HTML Field Name
      { "VGJ0600E", "\u65e0\u6cd5\u83b7\u53d6\u7a0b\u5e8f {0} \u7684\u94fe\u63a5\u3002"},   // %1   Linkage to be retrieved
      { "VGJ0601E", "\u5c1d\u8bd5\u8c03\u7528\u5165\u53e3\u70b9\u7a0b\u5e8f {0} \u65f6\u51fa\u73b0\u5f02\u5e38\u3002\u5f02\u5e38\uff1a{1}\u3002\u6d88\u606f\uff1a{2}\u3002"},  // %1    Information about linkage to be retrieved
                                                      // %2 - exception thrown
                                                      // %3 - exceptions message text
      { "VGJ0602E", "\u5c1d\u8bd5\u8c03\u7528\u7f51\u9875 {0} \u65f6\u51fa\u73b0\u5f02\u5e38\u3002\u5f02\u5e38\uff1a{1}\u3002\u6d88\u606f\uff1a{2}\u3002"},  // %1   Name of the web page to be loaded
                                                      // %2 - exception thrown
                                                      // %3 - exceptions message text

      { "VGJ0603E", "bean {0} \u65e0\u6548\u3002"},        // %1  bean name
      { "VGJ0604E", "\u5c1d\u8bd5\u88c5\u5165 Bean {0} \u65f6\u51fa\u73b0\u5f02\u5e38\u3002\u5f02\u5e38\uff1a{1}\u3002\u6d88\u606f\uff1a{2}\u3002"},  // %1  bean name
                                                       // %2 - exception thrown
                                                       // %3 - exceptions message text

      { "VGJ0605E", "\u8c03\u7528\u670d\u52a1\u5668 {0} \u65f6\u51fa\u9519\u3002\u5f02\u5e38\uff1a{1}\u3002\u6d88\u606f\uff1a{2}\u3002"},  // %1 GatewayServlet location
                                                       // %2 - exception thrown
                                                       // %3 - exceptions message text

      { "VGJ0606E", "VisualAge Generator \u670d\u52a1\u5668\u7a0b\u5e8f {0} \u4e2d\u51fa\u9519\u3002{1}"},  // %1 Program where error occurred
                                                                   // %2 Message from VGJGateway   
      { "VGJ0607E", "\u670d\u52a1\u5668 {0} \u548c bean {1} \u4e4b\u95f4\u51fa\u73b0\u7248\u672c\u4e0d\u5339\u914d\u95ee\u9898\u3002"}, // %1 - GatewayServlet Version
                                                                             // %2 - Bean Version
      { "VGJ0608E", "\u5728 bean {0} \u4e2d\u8bbe\u7f6e\u6570\u636e\u65f6\u51fa\u9519\u3002\u5f02\u5e38\uff1a{1}\u3002\u6d88\u606f\uff1a{2}\u3002"},  // %1 PageProgram where the error occurred
                                                       // %2 - exception thrown
                                                       // %3 - exceptions message text
      { "VGJ0609I", "\u7f51\u5173\u9636\u6bb5\u4f5c\u4e1a\u9650\u4e8e\u7528\u6237 {0} \u4f7f\u7528\u3002"},
      { "VGJ0610I", "\u7f51\u5173\u9636\u6bb5\u4f5c\u4e1a\u6b63\u5728\u89e3\u9664\u4e0e\u7528\u6237 {0} \u4e4b\u95f4\u7684\u7ed1\u5b9a\u3002"}, //%1 = iUserID
      { "VGJ0611E", "\u4e0d\u80fd\u5efa\u7acb\u4e0e SessionIDManager \u7684\u8fde\u63a5\u3002"},
      { "VGJ0612I", "\u7f51\u5173\u9636\u6bb5\u4f5c\u4e1a\u8fde\u63a5\u5230\u7528\u6237 {0} \u7684 SessionIDManager\u3002"}, //%1 = ideUserID
      { "VGJ0613E", "bean \u540d\u4e22\u5931\u3002\u670d\u52a1\u5668\u7a0b\u5e8f {0} \u9700\u8981 bean \u540d\u3002"}, //%1 = page name
      { "VGJ0614E", "\u67d0\u4e2a\u5fc5\u987b\u7684\u53c2\u6570\uff0c{0}\uff0c\u4ece GatewayServlet \u914d\u7f6e\u4e2d\u4e22\u5931\u3002"}, //%1 = gateway config param     
      { "VGJ9900E", "\u51FA\u9519\u3002\u9519\u8BEF\u662F {0}\u3002\u65E0\u6CD5\u88C5\u5165\u5B83\u7684\u63CF\u8FF0\u3002"}, // %1: error code
      { "VGJ9901E", "\u51FA\u9519\u3002\u9519\u8BEF\u662F {0}\u3002\u5728\u6D88\u606F\u7C7B\u6587\u4EF6 {1} \u4E2D\u627E\u4E0D\u5230\u6D88\u606F\u6587\u672C {0}\u3002\u8FD8\u627E\u4E0D\u5230 VGJ0002E \u7684\u6D88\u606F\u6587\u672C\u3002"} };

   /**
    * ResourceBundle.getBundle selects this class for a Chinese (China) locale based on the _zh_CN
    * suffix. ListResourceBundle then calls this method to build its key lookup when the bundle is
    * first searched. The return value must be a non-null array whose rows each hold exactly a
    * String key followed by its value. This method returns the shared static array itself on every
    * call.
    */
   public Object[][] getContents() {
      return contents;
   }
}
