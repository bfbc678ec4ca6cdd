package com.ibm.vgj.wgs;

import com.ibm.vgj.cso.CSOAlternateCallOptions;
import com.ibm.vgj.cso.CSOCallOptions;
import com.ibm.vgj.cso.CSOException;
import com.ibm.vgj.cso.CSOParameter;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Stack;

/**
 * Is the abstract super class of all VGJRecordsOnly, VGJPgm and VGJLibrary
 * instances.
 * VGJApp keeps track of launch of subprograms (funcPush) and return
 * (funcPop) plus other VGJApp specialities like EZERT8.
 *
 */
public abstract class VGJApp implements VGJ4GLPart, CSOAlternateCallOptions {
   /**
    * The Generation result is used together with the VGJApp.getType() method.
    * It tells if e.g. only a Java Record (NORMAL_MODE) or a Java Program (EZECLOS_MODE) is generated
    */
   public static final int NORMAL_MODE  = 1;
   public static final int EZECLOS_MODE = 2;
   public static final int EZEFLO_MODE  = 3;


   /**
    * TEQ (compare function) are used for comparing EZE*, items e.g. EZERT8
    */
   public static final int EQUAL            = 1;
   public static final int NOT_EQUAL        = 2;
   public static final int LESS_THAN        = 3;
   public static final int GREATER_THAN     = 4;
   public static final int LESS_OR_EQUAL    = 5;
   public static final int GREATER_OR_EQUAL = 6;

   /**
   * Reference to the RunUnit.
   */
   private VGJRunUnit ru;

   /**
   * Name of the application.
   */
   private String appName;

   /**
   * Trace object of application. This is a copy of
   * the trace object of the RunUnit.
   */
   protected VGJTrace appTrace;

   public static final String EZERT2_NORMAL_STRING = "00";
   public static final String EZERT8_NORMAL_STRING = "00000000";

   /**
   * Level of subprogram running on.
   */
   private int funcLevel;

   /**
   * Stack of function calls.
   */
   private Stack funcStack;

   /**
   * Function population indent per level.
   */
   private static final String[] FUNCTION_INDENTS =
   {
      "",
      "  ",
      "    ",
      "      ",
      "        ",
      "          ",
      "            ",
      "              ",
      "                ",
      "                  ",
      "                    ",
      "                      ",
      "                        ",
      "                          ",
      "                            "
   };

   /**
   * Current hash table of record items.
   */
   protected Hashtable recordTableList;

   /**
   * Current program state.
   */
   private int pgmState;

   private VGJPowerServerSession psSession;

   //
   // EZE* (its. constants)variables
   //

   /**
   * EZEAID: Aid-key type (FKEY or SEND-KEY)
   */
   public VGJEZEAID EZEAID;

   /**
   * EZEAPP: offset of current program
   */
   public VGJCha EZEAPP;

   /**
   * EZECONVT: conversion table for ASCII <--> EBCDIC
   */
   public VGJCha EZECONVT;

   /**
   * EZEDAY: Current VisualAge Julian date (yyddd)
   */
   protected VGJNumInt EZEDAYitem;

   /**
   * EZEDAYL: Current VisualAge full Julian date (yyyyddd)
   */
   protected VGJNumInt EZEDAYLitem;

   /**
   * EZEDTE: Current VisualAge Gregorian date (yymmdd)
   */
   protected VGJNumInt EZEDTEitem;

   /**
   * EZEDTEL: Current VisualAge full Gregorian date (yyyymmdd)
   */
   protected VGJNumInt EZEDTELitem;
   
   /**
   * EZEFEC: <br>
   * For numeric: number of EZEFECCHK++ - conditions<br>
   * For non numeric: 9 is used for not numeric<br>
   */
   public VGJNumInt EZEFEC;

   /**
   * EZELOC: URM defnition of location of program (deployment)
   */
   public VGJCha EZELOC;

   /**
   * EZEMNO: short from EZEFEC for the first subscript
   */
   public VGJBin2Int EZEMNO;

   /**
   * EZEOVER: Is set to 1 after a change of number to a smaller format
   * occurred.
   */
   public VGJNumInt EZEOVER;

   /**
   * EZEOVERS: Is set to 1 after a change of number to a smaller format
   * occurred. Covers also subscripts that are out of bounds
   */
   public VGJNumInt EZEOVERS;

   /**
   * EZEREPLY: EZECALL forwarding mode
   */
   public VGJNumInt EZEREPLY;

   /**
   * EZERT2: CALLEXT return code, as characters
   */
   public VGJCha EZERT2;

   /**
   * EZERT8: call return code, or error pgm info, as characters. 
   */
   public VGJCha EZERT8;

   /**
   * EZESYS: The name of the platform.
   */
   public VGJCha EZESYS;

   /**
   * EZETST: CALLEXT return code, as an integer
   */
   public VGJBin2Int EZETST;

   /**
   * VGJApp ctor, to be used if only a VA Record or a VA *Records Only-Program is used
   * needs name and current rununit object as param.
   */
   protected VGJApp(VGJRunUnit aRU, String name, int recordsUsedInProgram) {
      //Init RunUnit
      //Must be first call because VGJApp.getRunUnit() is
      //used in the constructor
      ru  = aRU;

      //Construct app
      constructApp(name, recordsUsedInProgram);
   }

   /**
   * alwaysFalse().
   */
   public final boolean alwaysFalse() {
      return false;
   }

   /**
   * alwaysTrue().
   */
   public final boolean alwaysTrue() {
      return true;
   }

   /**
   * callCSO - performs a call to a VA PC Server resource using CSO.
   */
   public void callCSO(
      String appName,
      CSOParameter[] parms,
      CSOCallOptions cod,
      boolean reply)
      throws VGJException {

      // Trace state is read once, so every trace line of one call follows the same setting.
      boolean tracing = appTrace.traceIsOn(VGJTrace.GENERAL_TRACE);

      try {
         if (tracing) {
            appTrace
               .put(
                  "       CALL("
                     + appName
                     + ") REPLY("
                     + reply
                     + ")");
         }
         getPowerServerSessionProxy().getPowerServer().call(
            appName,
            parms,
            cod,
            this);
         if (tracing) {
            appTrace.put("       CALL(" + appName + ")" + " returned OK.");
         }

         // With reply set, a successful call resets EZERT8 to "00000000"; without reply, EZERT8 is
         // left as it was.
         if (reply) {
            EZERT8
               .assign(
                  0,
                  VGJApp.EZERT8_NORMAL_STRING);
         }
      } catch (CSOException ex) {
         String errorCode = ex.getMessageID();
         String message = ex.getMessage();
         if (tracing) {
            appTrace.put("       CALL("
               + appName
               + ")"
               + " failed: "
               + message);
         }

         // Without reply, a CSO failure is raised as VGJ0350E carrying the program name and the
         // CSO message id. With reply, the message id goes to EZERT8 instead and the method
         // returns normally. Only CSOException is handled here; other exceptions from the call
         // pass through unchanged.
         if (!reply) {
            String[] sub =
               {
                  appName,
                  errorCode + " (" + ex.getMessage() + ")" };
            throw new VGJCSOException(
               this,
               "VGJ0350E",
               sub,
               ex);
         } else {
            EZERT8.assign(0, errorCode);
         }
      }
   }

   /**
   * callExecutable.
   */
   public void callExecutable(
      String appName,
      CSOParameter[] parameters,
      String              externalName,
      boolean             reply) throws VGJException
   {
      String programName;
      // A non-empty external name is what gets executed. The application name is used only when
      // the external name is null or empty, and it still appears in traces and messages.
      if(externalName!=null && externalName.length()!=0) {
         programName = externalName;
      }
      else {
         programName = appName;
      }
      boolean tracing = appTrace.traceIsOn(VGJTrace.GENERAL_TRACE);

      if(tracing) {
         appTrace.put(
            "       CALL(" + appName + ":" + externalName + ")" +
            " REPLY(" + reply + ")");
      }

      //Buildup command string and array of Strings
      String parm_string = null;
      String[] command;
      // Slot 0 holds the program and each parameter follows in order, so the array is one longer
      // than parameters; three parameters make four entries.
      command = new String[parameters.length + 1];
      command[0] = programName;
      for(int i=0; i < parameters.length; i++)
      {
         try{
            // Each parameter is rendered with getBytes(3) and turned back into a String with the
            // platform default charset. A VGJException stops the call; any other exception is
            // swallowed.
            byte[] bytes = parameters[i].getBytes(3);
            parm_string = new String(bytes);
            command[i+1] = parm_string;
         } catch (VGJException vgjex) {
            throw vgjex;
         } catch (Exception ex) {
            // an unconvertible parameter is left unset
         }
      }

      java.lang.Process process = null;
      int exitVal;
      boolean notFinished = true;
      try
      {
         try
         {
            process = java.lang.Runtime.getRuntime().exec(command);
         }catch(Exception jex)
         {
            // When the process cannot be started, the fixed code "00000001" is used. With reply it
            // is stored in EZERT8 and the method returns; otherwise it is raised as VGJ0416E.
            String errorCode = "00000001";
            if (tracing) {
               appTrace.put("       CALL(" + appName + ")"
                     + " failed with error code " + errorCode + " (" + jex.getClass().getName() + ")");
            }
            if (reply){
               EZERT8.assign(0, errorCode);
               return;
            }

             // Obtain and throw the error
            final String[] s = new String[] {appName, errorCode, jex.toString()};
            throw new VGJJavaException(this, "VGJ0416E", s, null, jex);
         }

         // Output and error of the process are read in the background so it never stalls on a
         // full pipe; each stream is closed once it ends.
         VGJUtil.copyInBackground(process.getInputStream(), java.io.OutputStream.nullOutputStream());
         VGJUtil.copyInBackground(process.getErrorStream(), java.io.OutputStream.nullOutputStream());

         //
         // loop while exit value is pending ...
         //
         exitVal = 0;
         // waitFor is retried after every interrupt, so the method returns only once the process
         // has ended.
         do
         {
            try
            {
               exitVal = process.waitFor();
               notFinished = false;
            } catch(InterruptedException intex)
            {
               notFinished=true;
            }
         }
         while(notFinished);

         try
         {
            process.getOutputStream().close();
         } catch(java.io.IOException ioex)
         {
         }

         // The exit value is only traced; with reply, EZERT8 is set to "00000000" whatever the
         // process returned.
         if(tracing) {
            appTrace.put("       CALL(" + appName + ")" + " returned " + exitVal);
         }

         if(reply) {
            EZERT8.assign(0, VGJApp.EZERT8_NORMAL_STRING);
         }
      }
      catch(VGJException fex0)
      {
         throw fex0;
      }
   }

   /**
   * commit - performs an commit.
   */
   public void commit() throws VGJException {

      VGJException errorException = null;
      String       messageNumber  = null;
      boolean      tracing        = appTrace.traceIsOn(VGJTrace.GENERAL_TRACE);

      try {
         //
         // commit against CSO
         //
         if (tracing) {
            appTrace.put("   EZECOMIT()");
         }
         //
         // commit against all Recoverable Resources registered with the RunUnit; the CSO
         // session is one of them once a CSO call has used it
         //
         if (tracing) {
            appTrace.put("       committing Recoverable Resources ...");
         }
         getRunUnit().getRecoverableResourceManager().commit();
      }
      //
      // catch all other exceptions (e.g. remote exeptions that are not CSO related)
      //
      catch (Exception csoEx) {
         // Obtain and throw the error
         final String[] s = new String[] {csoEx.getMessage()};
         // A failing CSO session comes wrapped by the resource manager and gives its CSO
         // message id; other failures carry none, so EZERT8 gets the fixed value "00000173".
         Object cause = (csoEx instanceof VGJException) ? ((VGJException) csoEx).getAdditionalInfo() : null;
         if (cause instanceof CSOException) {
            messageNumber = ((CSOException) cause).getMessageID();
            errorException = new VGJCSOException(this, "VGJ0351E", s, (CSOException) cause);
         } else {
            messageNumber = "00000173";
            errorException = new VGJCSOException(this, "VGJ0351E", s, null);
         }
      }
      //
      // finally set EZERT8 (if any)
      //
      finally {
         // The outcome is decided here. With EZEREPLY non-zero, the error code goes to EZERT8 and
         // the method returns normally; otherwise the VGJ0351E exception is thrown from this
         // block.
         if (errorException == null) {
            if (tracing) {
               appTrace.put("   <-- EZECOMIT()   rc = 0");
            }
         } else {
            if (tracing) {
               appTrace.put("   <-- EZECOMIT()   rc <> 0 ");
            }
            if (EZEREPLYIsTrue()) {
               EZERT8.assign(0, messageNumber);
            } else {
               throw errorException;
            }
         }
      }
   }

   /**
   * Common constructor work.
   */
   protected void constructApp(String name, int recordsUsedInProgram) {
      // The trace is taken from the run unit, so ru must already be set. The EZE items are created
      // before initSavedEZEWords and initUnsavedEZEWords run, because both assign into them.
      appTrace = ru.getTrace();

      if (appTrace.traceIsOn()) {
         appTrace.put(" --> " + name + " (" + getTypeInString() + ")");
      }
      setName(name);

      // Construct function stack
      funcLevel = 0;
      funcStack = new Stack();

      //Create Record Hash Table
      recordTableList = new Hashtable(Math.max(recordsUsedInProgram, 1));

      // Set initial program state
      setPgmState(1);

      //Construct EZE* items
      constructEZEWords();

      //Init EZE* saved items
      initSavedEZEWords();

      //Init EZE* unsaved items
      initUnsavedEZEWords();

   }

   /**
   * Construct all EZE* words.
   */
   protected void constructEZEWords() {
            
      EZEAID = new VGJEZEAID();
      // The last argument matches the width of the values stored later: 5 for EZEDAY (yyddd), 7
      // for EZEDAYL, 6 for EZEDTE, 8 for EZEDTEL, and 8 characters for EZERT8, which holds
      // EZERT8_NORMAL_STRING or an eight-character error code.
      EZEAPP
         = new VGJCha("EZEAPP", this, null, 1, 1, 0, 0, 0, 8);
      EZECONVT
         = new VGJCha("EZECONVT", this, null, 1, 1, 0, 0, 0, 8);
      EZEDAYitem
         = new VGJNumInt("EZEDAY", this, null, 1, 1, 0, 0, 0, 5);
      EZEDAYLitem
         = new VGJNumInt("EZEDAYL", this, null, 1, 1, 0, 0, 0, 7);
      EZEDTEitem
         = new VGJNumInt("EZEDTE", this, null, 1, 1, 0, 0, 0, 6);
      EZEDTELitem
         = new VGJNumInt("EZEDTEL", this, null, 1, 1, 0, 0, 0, 8);
      EZEFEC
         = new VGJNumInt("EZEFEC", this, null, 1, 1, 0, 0, 0, 1);
      EZELOC
         = new VGJCha("EZELOC", this, null, 1, 1, 0, 0, 0, 8);
      EZEMNO
         = new VGJBin2Int("EZEMNO", this, null, 1, 1, 0, 0, 0);
      EZEOVER
         = new VGJNumInt("EZEOVER", this, null, 1, 1, 0, 0, 0, 1);
      EZEOVERS
         = new VGJNumInt("EZEOVERS", this, null, 1, 1, 0, 0, 0, 1);
      EZEREPLY
         = new VGJNumInt("EZEREPLY", this, null, 1, 1, 0, 0, 0, 1);
      EZERT2
         = new VGJCha("EZERT2", this, null, 1, 1, 0, 0, 0, 2);
      EZERT8
         = new VGJCha("EZERT8", this, null, 1, 1, 0, 0, 0, 8);
      EZESYS
         = new VGJCha("EZESYS", this, null, 1, 1, 0, 0, 0, 8);
      EZETST
         = new VGJBin2Int("EZETST", this, null, 1, 1, 0, 0, 0);

   }

   /**
   * Returns a message that can be used if an error condition occurs in this
   * application (it will be used if the error condition found does not cause a 
   * run time error).
   * This message takes the language into account.
   *
   * @return info string for error condition
   */
   public String errorInfoMessage() {
      String currentFunction  = getCurrentFunction();
      Object[] subs           = null;

      String msg = null;

      // With no active function, VGJ0005I names only the application; otherwise VGJ0004I adds the
      // function. The result starts with a line break so it can be appended to other text.
      if (currentFunction.length() == 0) {
         subs = new Object[]{getName()};
         msg  = VGJUtil.buildMessage(getRunUnit(), "VGJ0005I", subs);
      }
      else {
         subs = new Object[]{getName(), currentFunction};
         msg  = VGJUtil.buildMessage(getRunUnit(), "VGJ0004I", subs);
      }
      return getLineBreak() + msg;
   }

   /**
   * EZEDAY(): Returns EZEDAY as VGJNumInt.
   */
   public VGJNumInt EZEDAY() {
      GregorianCalendar cal = VGJUtil.getCalendar();
      cal.setTime(new Date());
      int year   = cal.get(Calendar.YEAR);
      int day    = cal.get(Calendar.DAY_OF_YEAR);
      // The last two year digits go ahead of the day of year: year%100 = 5 and day 7 give 5*1000 +
      // 7 = 5007, the yyddd value 05007.
      int yyddd = (year%100) * 1000 + day;

      // Save value ('Value only' assignment; no overflow, must fit)
      try {
         // Assignment failures are ignored, so the item is returned whether or not the store
         // succeeded.
         EZEDAYitem.assign(0, yyddd);
      }
      catch (VGJInvalidIndexException iioobeEx) {}
      catch (VGJResourceAccessException rae) {}
      catch (VGJUserOverflowException uoe) {}
      return EZEDAYitem;
   }

   /**
   * EZEDAYL(): Returns EZEDAYL as VGJNumInt.
   */
   public VGJNumInt EZEDAYL() {
      GregorianCalendar cal = VGJUtil.getCalendar();
      cal.setTime(new Date());
      int year      = cal.get(Calendar.YEAR);
      int day       = cal.get(Calendar.DAY_OF_YEAR);
      // Four-digit year times 1000 plus day of year gives seven digits; day 45 fills the last
      // three as 045.
      int yyyyddd   = year*1000 + day;

      // Save value ('Value only' assignment; no overflow, must fit)
      try {
         EZEDAYLitem.assign(0, yyyyddd);
      }
      catch (VGJInvalidIndexException iioobeEx) {}
      catch (VGJResourceAccessException rae) {}
      catch (VGJUserOverflowException uoe) {}
      return EZEDAYLitem;
   }

   /**
   * EZEDAYLC(): Returns EZEDAYLC in the form of a String.
   */
   public String EZEDAYLC() throws VGJEZEException {

      // Get long Julian date mask
      String mask = ru.getLocalizedText().getLongJulianDateMask("DDD/YYYY");
      // A missing mask stops here with VGJ0216E instead of failing later in charAt or substring.
      if (mask == null)
         throw new VGJEZEException(this, "VGJ0216E", new Object[]{mask, "EZEDAYLC"});

      //
      // Return date
      //
      GregorianCalendar cal = VGJUtil.getCalendar();
      cal.setTime(new Date());

      //Get year
      int year = cal.get(Calendar.YEAR);

      //Get day of year
      int day = cal.get(Calendar.DAY_OF_YEAR);

      //Convert any one or two digit day-of-year to three digits
      String sDay = String.valueOf(day);
      // Day of year is padded to three digits so the day field always has the same width; day 7
      // becomes "007" and day 45 becomes "045".
      if (day < 10)
         sDay = "00"+sDay;
      else
      if (day < 100)
         sDay = "0"+sDay;

      //Reformat datetime according to mask
      if (mask.charAt(0) == 'Y') {
         String fillChar = mask.substring(4, 5);
         return String.valueOf(year) + fillChar + sDay;
      }
      else {
         String fillChar = mask.substring(3, 4);
         return sDay + fillChar + String.valueOf(year);
      }
   }

   /**
   * EZEDTE(): Returns EZEDTE as VGJNumInt.
   */
   public VGJNumInt EZEDTE() {
      int eze_value = 0;
      GregorianCalendar cal = VGJUtil.getCalendar();
      cal.setTime(new Date());
      int year = cal.get(Calendar.YEAR);
      int month = cal.get(Calendar.MONTH)+1;
      int day = cal.get(Calendar.DAY_OF_MONTH);
      // Gives yymmdd: year%100 = 5, month 11 and day 3 give 5*10000 + 11*100 + 3 = 51103, which is
      // 051103 in the six-digit item. Month is Calendar.MONTH plus 1 because Calendar counts
      // January as 0.
      eze_value = (year%100) * 10000 + month * 100 + day;

      // Save value ('Value only' assignment; no overflow, must fit)
      try {
         EZEDTEitem.assign(0, eze_value);
      }
      catch (VGJInvalidIndexException iioobeEx) {}
      catch (VGJResourceAccessException rae) {}
      catch (VGJUserOverflowException uoe) {}
      return EZEDTEitem;
   }

   /**
   * EZEDTEL(): Returns EZEDTEL as VGJNumInt.
   */
   public VGJNumInt EZEDTEL() {
      GregorianCalendar cal = VGJUtil.getCalendar();
      cal.setTime(new Date());
      int year    = cal.get(Calendar.YEAR);
      int month   = cal.get(Calendar.MONTH)+1;
      int day     = cal.get(Calendar.DAY_OF_MONTH);
      // Gives yyyymmdd: the four-digit year is shifted four places left, so month 11 and day 3 add
      // 1103.
      int eze_value  = year*10000 + month*100 + day;

      // Save value ('Value only' assignment; no overflow, must fit)
      try {
         EZEDTELitem.assign(0, eze_value);
      }
      catch (VGJInvalidIndexException iioobeEx) {}
      catch (VGJResourceAccessException rae) {}
      catch (VGJUserOverflowException uoe) {}
      return EZEDTELitem;
   }

   /**
   * EZEDTELC(): Returns EZEDTELC in the form of a String:<br>
   * month, day, year or day, month, year<br>
   * in localized format @see VGJLocalizedText
   */
   public String EZEDTELC() throws VGJEZEException {

      // Get long gregorian date mask
      String mask = ru.getLocalizedText().getLongGregorianDateMask("MM/DD/YYYY");
      if (mask == null)
         throw new VGJEZEException(this, "VGJ0216E", new Object[]{mask, "EZEDTELC"});

      //
      // Return date
      //
      GregorianCalendar cal = VGJUtil.getCalendar();
      cal.setTime(new Date());

      //Get year,month,day
      int year = cal.get(Calendar.YEAR);
      int month = cal.get(Calendar.MONTH)+1;   //Note: january == 0 thus add 1
      int day = cal.get(Calendar.DAY_OF_MONTH);

      String sYear = String.valueOf(year);

      String sMonth = String.valueOf(month);
      // Month and day are zero-padded to two digits so they fill the two-character slots the mask
      // walk assumes; month 3 becomes "03".
      if (month < 10)
         sMonth = "0"+sMonth;

      String sDay = String.valueOf(day);
      if (day < 10)
         sDay = "0"+sDay;

      //Reformat datetime according to mask
      String        retDate;
      int           strtPos;
      // The mask is walked by field width rather than parsed: a field starting with 'Y' takes four
      // characters plus one separator (5), while 'M' or 'D' take two plus one (3). Only the first
      // letter of each field is tested, and anything other than 'Y' or 'M' is taken as the day.
      // For the default "MM/DD/YYYY" the cursor goes 0, 3, 6, giving month "/" day "/" year.
      if (mask.charAt(0) == 'Y') {
         String fillChar = mask.substring(4, 5);
         retDate = sYear + fillChar;
         strtPos = 5;
      }
      else
      if (mask.charAt(0) == 'M') {
         String fillChar = mask.substring(2, 3);
         retDate = sMonth + fillChar;
         strtPos = 3;
      }
      else {
         String fillChar = mask.substring(2, 3);
         retDate = sDay + fillChar;
         strtPos = 3;
      }

      // strtPos now points at the first letter of the second field; the separator after that field
      // is copied the same way as after the first.
      if (mask.charAt(strtPos) == 'Y') {
         String fillChar = mask.substring(strtPos+4, strtPos+5);
         retDate += sYear + fillChar;
         strtPos  += 5;
      }
      else
      if (mask.charAt(strtPos) == 'M') {
         String fillChar = mask.substring(strtPos+2, strtPos+3);
         retDate += sMonth + fillChar;
         strtPos   += 3;
      }
      else {
         String fillChar = mask.substring(strtPos+2, strtPos+3);
         retDate += sDay + fillChar;
         strtPos   += 3;
      }

      // The third field gets no trailing separator, so the result holds exactly the two separators
      // taken from the mask.
      if (mask.charAt(strtPos) == 'Y')
         retDate = retDate + sYear;
      else
      if (mask.charAt(strtPos) == 'M')
         retDate = retDate + sMonth;
      else
         retDate = retDate + sDay;

      return retDate;
   }

   /**
   * If EZEREPLY is not 0 then a call always returns.
   */
   public boolean EZEREPLYIsTrue() {
      int value = 0;
      // An unreadable EZEREPLY counts as 0, so commit and rollBack then throw instead of setting
      // EZERT8.
      try {
         value = EZEREPLY.intValue(0);
      }
      catch (VGJDataFormatException err1)        {}
      catch (VGJInvalidIndexException err3)   {}
      catch (VGJResourceAccessException err3) {}
      return value != 0;
   }

   /**
   * Pops the current function name from the stack.
   */
   public void funcPop() {
      // Must pair with an earlier funcPush; Stack.pop throws EmptyStackException when nothing was
      // pushed. The trace shows funcLevel before it is lowered, so the entry and exit lines of one
      // function carry the same level.
      Object func = funcStack.pop();

      if (appTrace.traceIsOn(VGJTrace.GENERAL_TRACE)) {
         String funcName = func.toString();
         appTrace.put("   " + getFunctionIndent() + "<-- (" + funcLevel + ") " + getName()
                    + "." + funcName);
      }

      funcLevel--;
   }

   /**
   * Pushes function name onto the stack (so getCurrentFunction will work).
   */
   public void funcPush(String funcName) {
      // Set initial state
      setPgmState(1);
      // The level is raised before tracing, so a function pushed from level 0 is traced as level 1
      // with no indent. Every push also puts the program state back to 1 (normal).
      funcLevel++;
      funcStack.push(funcName);

      if (appTrace.traceIsOn(VGJTrace.GENERAL_TRACE)) {
         appTrace.put("   " + getFunctionIndent() + "--> (" + funcLevel + ") " + getName()
                    + "." + funcName);
      }
   }

   public String getAlternateConversionTable() {
      try {
         // The table name is upper-cased; null is returned when EZECONVT cannot be read.
         return EZECONVT.toString(0).toUpperCase();
      } catch (VGJInvalidIndexException iev) {
         return null;
      } catch (VGJResourceAccessException rav) {
         return null;
      }
   }

   public String getAlternateLocation() {
      try {
         // Null is returned when EZELOC cannot be read.
         return EZELOC.toString(0);
      } catch (VGJInvalidIndexException iev) {
         return null;
      } catch (VGJResourceAccessException rav) {
         return null;
      }
   }

   /**
   * reads the current password from the PowerServerSession.
   */
   public String getAlternatePassword() {
      return getPowerServerSessionProxy().getPassword();
   }

   /**
   * reads the current userid to be used from the PowerServerSession.
   */
   public String getAlternateUserId() {
      return getPowerServerSessionProxy().getUserId();
   }

   /**
   * returns this instance as VGJApp
   */
   public VGJApp getApp() {
      return this;
   }

   /**
   * return the current function name, if no function can be 
   * found an empty string is returned.
   */
   public String getCurrentFunction() {
      // errorInfoMessage relies on this empty string to choose VGJ0005I.
      if (funcStack.isEmpty()) {
         return "";
      }
      return (funcStack.peek()).toString();
   }

   /**
   * returns the current EZEFEC value.
   */
   public int getEZEFEC() {
      int rc = 0;
      // Any VGJException while reading EZEFEC yields 0.
      try {
         rc = EZEFEC.intValue(0);
      } catch (VGJException vgjex) {
      }
      return rc;
   }

   /**
   * return a file resource ...
   */
   public VGJFile getFileResource(VGJFileRecord fileObject) throws VGJResourceAccessException {
      return getRunUnit().getFile(fileObject);
   }

   /** return the current indent variable (for function population) */
   String getFunctionIndent() {
      // Level 1 maps to index 0 (no indent), with two spaces per extra level. Deeper levels reuse
      // the last entry: level 20 gives index 19, capped to 14, which is 28 spaces. In this class
      // it is called only while funcLevel is at least 1.
      int index = funcLevel - 1;
      if (index >= FUNCTION_INDENTS.length)
         index = FUNCTION_INDENTS.length - 1;

      return FUNCTION_INDENTS[index];
   }

   protected String getLineBreak() {
      try {
         return System.getProperty("line.separator", "\n");  // Windows uses "\r\n", Unix uses "\n", Mac uses "\r"
      }
      catch (SecurityException se) {
         // Falls back to "\n" when reading the property is not permitted.
         return "\n";
      }
   }

   /**
   * Gets the name of the application.
   *
   * @return name the name of the application
   */
   public String getName() {
      return appName;
   }

   /**
   * returns a newly created PowerServerSession.
   */
   public VGJPowerServerSession getPowerServerSession() {
      if (ru.getTrace().traceIsOn()) {
         ru.getTrace().put("   new PowerServerSession (null)");
      }
      // Creates a new session on every call. getPowerServerSessionProxy instead returns the run
      // unit's session, which is the one commit, rollBack and callCSO use.
      return new VGJPowerServerSession(appTrace, getRunUnit().getProperties().getProgramProperties());
   }

   public VGJPowerServerSession getPowerServerSessionProxy() {
      return ru.getCsoPowerServerSession();
   }   

   /**
   * Gets the runUnit that is active at the moment.
   */
   public VGJRunUnit getRunUnit() {
      return ru;
   }

   /**
   * The Generation result is used together with the VGJApp.getType() method.
   * It tells if e.g. only a Java Record(VGJApp.NORMALMODE) or a Java Program (VGJApp.EZECLOS_Mode) is generated
   *
   * @return type see VGJApp.NORMAL_MODE, EZECLOS_MODE, EZEFLO_MODE
   */
   public abstract int getType ();

   /**
   * Get the type as a string.
   */
   public abstract String getTypeInString ();

   /**
   * Enables to initialize a new VGJ App (Pgm/RecordsOnly/*Console*).
   */
   public void initApp (int size, String version) {}

   /**
   * Initialize saved EZE* items.
   */
   protected void initSavedEZEWords() {
      // One try covers every assignment, so a failure skips all the ones after it. Return codes
      // start at their normal values: EZERT2 "00" and EZERT8 "00000000".
      try {
         EZEAPP.setEmpty();
         EZECONVT.setEmpty();
         EZEFEC.assign(0, 0L);
         EZELOC.setEmpty();
         EZEOVER.assign(0, 0L);
         EZEOVERS.assign(0, 0L);
         EZERT2.assign(0, VGJApp.EZERT2_NORMAL_STRING);
         EZERT8.assign(0, VGJApp.EZERT8_NORMAL_STRING);
         EZESYS.assign(0, VGJSystem.getOS(false));
      }
      catch (VGJInvalidIndexException iioobeEx) {}
      catch (VGJResourceAccessException rae) {}
      catch (VGJUserOverflowException uoe) {}
   }

   /**
   * Initialize unsaved EZE* items.
   */
   protected void initUnsavedEZEWords() {
      // EZEREPLY starts at 0, so by default commit and rollBack throw on failure instead of
      // reporting through EZERT8.
      try {
         EZEAID = new VGJEZEAID();
         EZEMNO.assign(0, 0L);
         EZEREPLY.assign(0, 0L);
         EZETST.setEmpty();
      }
      catch (VGJInvalidIndexException iioobeEx) {}
      catch (VGJResourceAccessException rae) {}
      catch (VGJUserOverflowException uoe) {}
   }

   /**
   *
   * @return true is the runtime is running in a servlet     
   */
   public static boolean isJ2EE()
   {
      return false;
   }

   /**
   * Informs the VGJApp that the underlaying visual control has changed.
   * Does nothing here.
   *
   * @param dataItem  the data item that changed inside the underlaying visual form
   */
   public void notifyChangeForItem(VGJDataItem dataItem) {
   }

   /**
   * Checks if the pgm state is VAEND.
   *
   * @return true if tstate is END
   */
   public boolean pgmStateIsEnd() {
      // State 2 means end and 1 means normal; funcPush, reset and constructApp all set it back to
      // 1.
      return pgmState == 2;
   }

   /**
   * Checks if the pgm state is normal.
   *
   * @return true if normal
   */
   public boolean pgmStateIsNormal() {
      return pgmState == 1;
   }

   /**
   * Put Table name in record table list. Note that VA is case insensitive to
   * its source. In Java, though, table names are case sensitive based on the
   * str objects. Accordingly, a table name in upper case cannot be used to 
   * access data from an item in a record with a table name having lower case. 
   *
   * @param key     key to store element
   * @param elem    element to put
   */
   public void putRecord(String key, VGJItemContainer elem) {
      // Hashtable rejects a null key or element with NullPointerException; a second put with the
      // same key replaces the first element.
      recordTableList.put(key, elem);
   }

   /**
   * Reset.
   */
   public void reset() {
      // Clears the function stack and level to 0 before putting the state back to normal.
      resetFuncStack();

      // Set initial state
      setPgmState(1);
   }

   /**
   * Reset function stack.
   */
   public void resetFuncStack() {
      // Reset function stack
      funcLevel = 0;
      funcStack.removeAllElements();
   }

   /**
   * rollBack - performs an rollBack.
   */
   public void rollBack() throws VGJException {

      VGJException errorException = null;
      String       messageNumber  = null;
      boolean      tracing        = appTrace.traceIsOn(VGJTrace.GENERAL_TRACE);

      try {
         //
         // roll back against CSO
         //
         if (tracing) {
            appTrace.put("   EZEROLLB()");
         }
         //
         // roll back against all Recoverable Resources registered with the RunUnit; the CSO
         // session is one of them once a CSO call has used it
         //
         if (tracing) {
            appTrace.put("       resetting Recoverable Resources ...");
         }
         getRunUnit().getRecoverableResourceManager().rollBack();
      }
      //
      // catch all other exceptions (e.g. remote exeptions that are not CSO related)
      //
      catch (Exception csoEx) {
         // Obtain and throw the error
         final String[] s = new String[] {csoEx.getMessage()};
         // A failing CSO session comes wrapped by the resource manager and gives its CSO
         // message id; other failures carry none, so EZERT8 gets the fixed value "00000174".
         Object cause = (csoEx instanceof VGJException) ? ((VGJException) csoEx).getAdditionalInfo() : null;
         if (cause instanceof CSOException) {
            messageNumber = ((CSOException) cause).getMessageID();
            errorException = new VGJCSOException(this, "VGJ0352E", s, (CSOException) cause);
         } else {
            messageNumber = "00000174";
            errorException = new VGJCSOException(this, "VGJ0352E", s, null);
         }
      }
      //
      // finally set EZERT8 (if any)
      //
      finally {
         // With EZEREPLY non-zero, the error code goes to EZERT8; otherwise VGJ0352E is thrown
         // from this block.
         if (errorException == null) {
            if (tracing) {
               appTrace.put("   <-- EZEROLLB()   rc = 0");
            }
         } else {
            if (tracing) {
               appTrace.put("   <-- EZEROLLB()   rc <> 0");
            }
            if (EZEREPLYIsTrue()) {
               EZERT8.assign(0, messageNumber);
            } else {
               throw errorException;
            }
         }
      }
   }

   /**
   * Sets the name of the application.
   *
   * @param s new name of the application
   */
   public void setName(String s) {
      appName = s;
   }

   /**
   * Sets the program state.
   *
   * @param state application state
   */
   public void setPgmState(int state) {
      pgmState = state;
   }

   public void setPowerServerSession(VGJPowerServerSession ps) {
      psSession = ps;
   }

}
