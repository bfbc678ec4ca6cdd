package com.ibm.vgj.wgs;

import com.ibm.vgj.cso.CSOAlternateCallOptions;
import com.ibm.vgj.cso.CSOCallOptions;
import com.ibm.vgj.cso.CSOException;
import com.ibm.vgj.cso.CSOParameter;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Stack;

/**
 * 
 * VGJApp
 */ 
public abstract class VGJApp implements VGJ4GLPart, CSOAlternateCallOptions {

    public final static String COPYRIGHT =
    "(C) Copyright IBM Corp. 1999";
    public final static String VERSION = "4.0 fp 2";

    public static final int NORMAL_MODE = 1;
    public static final int EZECLOS_MODE = 2;
    public static final int EZEFLO_MODE = 3;
    public static final int END_MODE = 4;

    // compare type
    public static final int EQUAL = 1;
    public static final int NOT_EQUAL = 2;
    public static final int LESS_THAN = 3;
    public static final int GREATER_THAN = 4;
    public static final int LESS_OR_EQUAL = 5;
    public static final int GREATER_OR_EQUAL = 6;

    private VGJRunUnit ru;

    private String appName;
    private VGJTrace appTrace;
    
    static final String EZERT8_NORMAL_STRING = "00000000";
    private int funcLevel;
    private Stack funcStack;

    private static final String[] FUNCTION_INDENTS = {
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

    protected Hashtable recordTableList;

    /**
     * pgmState variable is used to store
     * the current state of the App
     * (NORMAL_MODE, EZECLOS_MODE, EZEFLO_MODE or END_MODE).
     *
     * -----------------------------------------------------
     * pgmState method: see setPgmState() in this class
     * -----------------------------------------------------
     */
    private int pgmState;

    private VGJPowerServerSession psSession;

    //***************************************************************************
    // SYSVARS
    //
    public VGJEZEAID EZEAID;
    public VGJCha EZEAPP;
    public VGJCha EZECONVT;
    protected VGJNumInt EZEDAYitem;
    protected VGJNumInt EZEDAYLitem;
    protected VGJNumInt EZEDTEitem;
    protected VGJNumInt EZEDTELitem;
    protected VGJNumInt EZEFEC;
    public VGJCha EZELOC;
    public VGJBin2Int EZEMNO;
    public VGJNumInt EZEOVER;
    public VGJNumInt EZEOVERS;
    public VGJNumInt EZEREPLY;
    public VGJCha EZERT8;
    public VGJCha EZESYS;
    public VGJBin2Int EZETST;
    private GregorianCalendar calendar;

    //***************************************************************************
    // CONSTRUCTORS
    //
    
    protected VGJApp(VGJRunUnit ru, String appName, int numRecords) {

        // ru must be set before constructApp runs, because constructApp takes the trace from it.
        this.ru = ru;
        constructApp(appName, numRecords);

    }    // end of constructors

    public void callCSO(String methodName, CSOParameter[] parameterList, CSOCallOptions options, boolean replyWanted) throws VGJException {

        boolean traceIsOn = appTrace.traceIsOn(1);
        
        try {

            if (traceIsOn)
                appTrace.put("       CALL(" + methodName + ") REPLY(" + replyWanted + ")");

            // using Proxy (client side)
            // CALL CSO
            getPowerServerSessionProxy().getPowerServer().call(methodName, parameterList, options, this);

            if (traceIsOn)
                appTrace.put("       CALL(" + methodName + ")" + " returned OK.");

            // if reply is true set EZERT8 to "normal processing"
            if (replyWanted)
                EZERT8.assign(0, EZERT8_NORMAL_STRING);

        }
        catch (CSOException cso) {

            String errId = cso.getMessageID();
            String errMsg = cso.getMessage();

            if (traceIsOn)
                appTrace.put("       CALL(" + methodName + ")" + " failed: " + errMsg);

            // if reply is false - abort program (== failing StaticCall())
            if (replyWanted == false) {
                String[] args = new String[] { methodName, errId };
                throw new VGJCSOException(this, "VGJ0350E", args, cso);
            }
            // else set EZERT8 to errId
            else
                EZERT8.assign(0, errId);

        }
        
    }
    
    /** 
     * <p>Launch the executable with the method parameters as arguments and
     * wait for it to end. If <b><i>replyWanted</i></b> is true, EZERT8 is set
     * to "00000000" after the executable has run, or to "00000001" if it could
     * not be started; otherwise a failure to start aborts the program.</p>
     * 
     * @param moduleName the called module name
     * @param parameterList the parameters passed as arguments
     * @param exe_name the executable to run; the module name is used if empty
     * @param replyWanted
    */
    public void callExecutable(
            String moduleName,
            CSOParameter[] parameterList,
            String exe_name,
            boolean replyWanted) throws VGJException {
        
            String callName = null;
            if (exe_name == null || exe_name.length() == 0) {
                callName = moduleName;
            } else {
                callName = exe_name;
            }

            boolean traceIsOn = appTrace.traceIsOn(1);

            if (traceIsOn)
                appTrace.put("       CALL(" + moduleName + ":" +
                        exe_name + ")" +
                        " REPLY(" + replyWanted + ")");

            int returnCode = 0;
            Process process = null;

                // call the exe
            String[] argString = new String[parameterList.length + 1];
            argString[0] = callName;
            for (int i = 0; i < parameterList.length; i++) {
                try {
                    // A VGJException from the conversion ends the call before any process starts.
                    // Other exceptions are ignored, and that element then stays null.
                    byte[] bytes = parameterList[i].getBytes(3);
                    // new String(bytes) decodes with the platform default charset.
                    argString[i + 1] = new String(bytes);
                } catch (VGJException vex) {
                    throw vex;
                } catch (Exception ex) {
                }
            }

           try {
                // exec(String[]) passes each element as one argument without shell parsing, so
                // parameter text containing spaces is not split.
                process = Runtime.getRuntime().exec(argString);
            } catch (Exception ex) {
                String errId = "00000001";

                if (traceIsOn)
                    appTrace.put("       CALL(" + moduleName + ")" +
                        " failed with error code " + errId + " (" + ex.getClass().getName() + ")");

                // if reply is false - abort program (== failing StaticCall())
                if (replyWanted) {
                    EZERT8.assign(0, errId);
                    return;
                } else {
                    String[] args = new String[] { moduleName, errId, ex.toString() };
                    throw new VGJJavaException(this, "VGJ0416E", args, null, ex);
                }
            }

            // Output and error of the process are read in the background so it never stalls on a
            // full pipe; each stream is closed once it ends.
            drainStream(process.getInputStream());
            drainStream(process.getErrorStream());

            boolean again = false;
            // An interrupt does not end the wait; waitFor is called again until the process exits.
            do {
                again = false;

                try {
                    returnCode = process.waitFor();
                } catch (InterruptedException iex) {
                    again = true;
                }
            } while (again);

            try {
                process.getOutputStream().close();
            } catch (java.io.IOException ioex) {
            }

            if (traceIsOn)
                appTrace.put("       CALL(" + moduleName + ")" +
                        " returned " + returnCode);

            // The exit code is only traced. EZERT8 is set to normal whatever value the process
            // returned.
            if (replyWanted) {
                EZERT8.assign(0, "00000000");
            }
        }

    /**
     * Reads a process stream to its end on a daemon thread, then closes it.
     */
    private static void drainStream(final java.io.InputStream in) {
        Thread t = new Thread() {
            public void run() {
                byte[] buf = new byte[4096];
                try {
                    while (in.read(buf) != -1) {
                    }
                } catch (java.io.IOException ioex) {
                } finally {
                    try {
                        in.close();
                    } catch (java.io.IOException ioex) {
                    }
                }
            }
        };
        t.setDaemon(true);
        t.start();
    }

    /**
     * The method commit() issues a commit instruction for the entire program. 
     * @throws VGJException
     */
    public void commit() throws VGJException {
        if (appTrace.traceIsOn(1)) {
            appTrace.put("   EZECOMIT()");
        }
        try {
            getPowerServerSessionProxy().getPowerServer().commit();
        }
        catch (CSOException cso) {
 
            // Here EZEREPLY decides the outcome rather than a parameter. Nonzero stores the CSO
            // message ID, and zero aborts with VGJ0351E.
            if (EZEREPLYIsTrue()) {
                EZERT8.assign(0, cso.getMessageID());
                return;
            } else {
                String errMsg = cso.getMessage();
                String[] args = new String[] { errMsg };
                throw new VGJCSOException(this, "VGJ0351E", args, cso);
            }
        }

        // if reply is true set EZERT8 to "normal processing"
        if (EZEREPLYIsTrue())
            EZERT8.assign(0, EZERT8_NORMAL_STRING);
    }

    /**
     * Construct the App.
     */

    protected void constructApp(String name, int numRecords) {

        appTrace = ru.getTrace();
         
        if (appTrace.traceIsOn()) {
            // getTypeInString is called from the constructor, so a subclass implementation runs
            // before that subclass's own fields are initialized.
            appTrace.put(" --> " + name + " (" + getTypeInString() + ")");
        }

        // Initialize VGJApp variables
        setName(name);
        funcLevel = 0;
        funcStack = new Stack();

        // Hashtable throws IllegalArgumentException for a negative capacity. Clamping to at least
        // 1 keeps a zero or negative numRecords from failing construction.
        recordTableList = new Hashtable(Math.max(numRecords, 1));

        setPgmState(NORMAL_MODE);
       
        calendar = new GregorianCalendar();

        // messageTable stays null until setMessageTable is called, and getMessageTable throws
        // VGJ0511E until then.
        messageTable = null;

        EZEAID = new VGJEZEAID();
        EZEAPP = new VGJCha("EZEAPP", this, null, 1, 1, 0, 0, 0, 8);
        EZECONVT = new VGJCha("EZECONVT", this, null, 1, 1, 0, 0, 0, 8);
        EZEDAYitem = new VGJNumInt("EZEDAY", this, null, 1, 1, 0, 0, 0, 5);
        EZEDAYLitem =  new VGJNumInt("EZEDAYL", this, null, 1, 1, 0, 0, 0, 7);
        EZEDTEitem = new VGJNumInt("EZEDTE", this, null, 1, 1, 0, 0, 0, 6);
        EZEDTELitem =  new VGJNumInt("EZEDTEL", this, null, 1, 1, 0, 0, 0, 8);
        EZEFEC = new VGJNumInt("EZEFEC", this, null, 1, 1, 0, 0, 0, 1);
        EZELOC = new VGJCha("EZELOC", this, null, 1, 1, 0, 0, 0, 8);
        EZEMNO =  new VGJBin2Int("EZEMNO", this, null, 1, 1, 0, 0, 0);
        EZEOVER = new VGJNumInt("EZEOVER", this, null, 1, 1, 0, 0, 0, 1);
        EZEOVERS = new VGJNumInt("EZEOVERS", this, null, 1, 1, 0, 0, 0, 1);
        EZEREPLY = new VGJNumInt("EZEREPLY", this, null, 1, 1, 0, 0, 0, 1);
        EZERT8 = new VGJCha("EZERT8", this, null, 1, 1, 0, 0, 0, 8);
        EZESYS = new VGJCha("EZESYS", this, null, 1, 1, 0, 0, 0, 8);
        EZETST = new VGJBin2Int("EZETST", this, null, 1, 1, 0, 0, 0);


        //Initialize SYSVAR with values

        try {
          EZEAPP.setEmpty();
          EZECONVT.setEmpty();
          EZEFEC.assign(0, 0L);       
          EZELOC.setEmpty();
          EZEOVER.assign(0, 0L);
          EZEOVERS.assign(0, 0L);
          EZEREPLY.assign(0, 0L);
          EZERT8.assign(0, EZERT8_NORMAL_STRING);
          EZESYS.assign(0, VGJSystem.getOS());
          
        }

        catch (VGJInvalidIndexException | VGJResourceAccessException | VGJUserOverflowException ex) {}

        // Initialize Segment EZEs
        initSegmentEZEs();
    }

    /**
     * errorInfoMessage() returns a message, preceded by a line break, naming
     * the program and, if there is one, the current function.
     */

    public String errorInfoMessage() {
        String startLevel;

        // Outside any function only the program name is reported (VGJ0005I). Inside one, the
        // current function name is added (VGJ0004I).
        if (funcStack.isEmpty())
            startLevel = VGJUtil.buildMessage(this, "VGJ0005I", new Object[] { getName() });
        else
            startLevel = VGJUtil.buildMessage(this, "VGJ0004I", new Object[] { getName(), getCurrentFunction()} );
        
        return getLineBreak() + startLevel;
    }

    /**
     *  This method returns the Julian day as a short number in the format YYDDD
     *  New number is returned each time EZEDAY is called.
     */

    public VGJNumInt EZEDAY()  {
        
        calendar.setTime(new Date());

        int year = calendar.get(GregorianCalendar.YEAR);
        int dayofyear = calendar.get(GregorianCalendar.DAY_OF_YEAR);
        
        // This is the two-digit year times 1000 plus the day of year. A year ending in 07 with day
        // 45 gives 7045; as an int, the leading zero of the year is not kept.
        int newDATE = (year % 100) * 1000 + dayofyear;
      
        try {
          // Assignment failures are ignored, so the item may keep its previous value.
          EZEDAYitem.assign(0,newDATE);
        }
        catch (VGJInvalidIndexException | VGJResourceAccessException | VGJUserOverflowException vex) {}

        return EZEDAYitem;
    }

    /**
     * This method returns the Julian day as a long number in format YYYYDDD.
     */

    public VGJNumInt EZEDAYL() {
          
          calendar.setTime(new Date());

          // This is the full year times 1000 plus the day of year, so day 45 appears as 045 after
          // the four year digits.
          int newDate = calendar.get(GregorianCalendar.YEAR) * 1000 
                        + calendar.get(GregorianCalendar.DAY_OF_YEAR);
  
          try {
            EZEDAYLitem.assign(0, newDate);
          }
          catch (VGJInvalidIndexException | VGJResourceAccessException | VGJUserOverflowException vgje) {} 
          
          return EZEDAYLitem;
    }

    /**
     * This method returns the current Julian day as a character string in
     * accordance with the long Julian date mask.
     * Mask values :
     *   DDD/YYYY   day of year / year    (default)
     *   YYYY/DDD   year / day of year
     */
    public String EZEDAYLC() throws VGJEZEException {
        
      // get mask
      String mask = ru.getLocalizedText().getLongJulianDateMask("DDD/YYYY");
      
      // The message arguments include the mask itself, which is null here.
      if (mask == null)
        throw new VGJEZEException(this, "VGJ0216E", new Object[] {mask, "EZEDAYLC"});

      calendar.setTime(new Date());

      String year = String.valueOf(calendar.get(GregorianCalendar.YEAR));
      
      int day = calendar.get(GregorianCalendar.DAY_OF_YEAR);
      String sday = String.valueOf(day);
      
      // The day of year is zero-padded to three digits, so day 7 becomes "007" and day 45 becomes
      // "045".
      if (day < 10)
          sday = "00" + sday;
      else if (day < 100)
          sday = "0" + sday;
      
      String result;
      // mask = YYYY/DDD
      if (mask.charAt(0) == 'Y') {
         // extract separator
         String separator = mask.substring(4,5);
         result = year + separator + sday;
      }
      else {
         // extract separator
         String separator = mask.substring(3,4);
         result = sday + separator + year;
      }
  
      return result;
    }

    /**
     * This method returns the current date as a short number in format YYMMDD.
     */

    public VGJNumInt EZEDTE() {
         
      calendar.setTime(new Date());

      int year = calendar.get(GregorianCalendar.YEAR);
      // GregorianCalendar.MONTH is zero-based, hence the +1.
      int month = calendar.get(GregorianCalendar.MONTH) + 1;
      int date = calendar.get(GregorianCalendar.DATE);

      // This is the two-digit year times 10000, plus month times 100, plus day. A year ending in
      // 07 with month 3 and day 9 gives 70309.
      int newDate = (year % 100) * 10000 
                  + (month * 100)
                  + date;

      try {
        EZEDTEitem.assign(0, newDate);
      }
      catch (VGJInvalidIndexException | VGJResourceAccessException | VGJUserOverflowException vgje) {} 
 
      return EZEDTEitem;
    }    

    /**
     * This method returns the current date as a long number in format YYYYMMDD.
     */
    public VGJNumInt EZEDTEL() {

      calendar.setTime(new Date());

      int year = calendar.get(GregorianCalendar.YEAR);
      int month = calendar.get(GregorianCalendar.MONTH) + 1;
      int date = calendar.get(GregorianCalendar.DATE);

      // The result is eight digits, YYYYMMDD, which stays well inside int range.
      int newDate = (year * 10000) 
                   + (month * 100)
                   + date;

      try {
          EZEDTELitem.assign(0, newDate);
      }
      catch (VGJInvalidIndexException | VGJResourceAccessException | VGJUserOverflowException vgje) {} 

      return EZEDTELitem;
    }

    /**
     * This method returns the Current date as a character string in the format specified
     * by the long Gregorian date mask. The default format is MM/DD/YYYY.  
     */
     public String EZEDTELC() throws VGJEZEException {
         
      // get mask
      String mask = ru.getLocalizedText().getLongGregorianDateMask("MM/DD/YYYY");
      
      // The message arguments include the mask itself, which is null here.
      if (mask == null)
        throw new VGJEZEException(this, "VGJ0216E", new Object[] {mask, "EZEDTELC"});

      calendar.setTime(new Date());

      String year = String.valueOf(calendar.get(GregorianCalendar.YEAR));
      
      int month = calendar.get(GregorianCalendar.MONTH) + 1;
      String smonth = String.valueOf(month);
      if (month < 10)
          smonth = "0" + smonth;
      
      int day = calendar.get(GregorianCalendar.DATE);
      String sday = String.valueOf(day);
      if (day < 10)
          sday = "0" + sday;
      
      String result;
      String separator;
      int index;
      // first mask part
      if (mask.charAt(0) == 'Y') {
         // extract separator
         separator = mask.substring(4,5);
         result = year + separator;
         index = 5;
      }
      else if (mask.charAt(0) == 'M') {
         // extract separator
         separator = mask.substring(2,3);
         result = smonth + separator;
         index = 3;
      } else {
         // extract separator
         separator = mask.substring(2,3);
         result = sday + separator;
         index = 3;
      }
      
      if (mask.charAt(index) == 'Y') {
          // extract separator
          separator = mask.substring(index + 4, index + 5);
          result = result + year + separator;
          index += 5;
      }
      else if (mask.charAt(index) == 'M') {
          // extract separator
          separator = mask.substring(index + 2, index + 3);
          result = result + smonth + separator;
          index += 3;
       } else {
          // extract separator
          separator = mask.substring(index + 2, index + 3);
          result = result + sday + separator;
          index += 3;
       }

      
      // Only the first character of the last part is tested; any characters after it are not
      // checked.
      if (mask.charAt(index) == 'Y') {
          result = result + year;
      }
      else if (mask.charAt(index) == 'M') {
          result = result + smonth;
       } else {
          result = result + sday;
       }      

      return result;
    }

    /**
     * This method returns TRUE if EZEREPLY is not = 0 . This method 
     * represents the following EGL snippet in the java language : 
     *    if (EZEREPLY)
     */
    public boolean EZEREPLYIsTrue() {
      int r = 0;
      try {  
        // A value that cannot be read counts as 0, so EZEREPLY then reads as false.
        r = EZEREPLY.intValue(0);
      }
      catch (VGJDataFormatException | VGJInvalidIndexException | VGJResourceAccessException vgje) {}

      if (r != 0)
          return true;

      return false;
    }

    /**
     * This method sets on the given entry of the ui item
     * the input error message specified by the message id.
     */
    public void EZEUIERR(VGJUiRecordItem ui, int entry, String fullMessageID, Object[] fullMessageParms) throws VGJInvalidIndexException, VGJResourceAccessException {
        // entry selects which occurrence of the item receives the error; the two-argument form
        // always uses 0.
        ui.setInputError(entry, fullMessageID, fullMessageParms);
    }

    /**
     * This method performs the same functionality as EZEUIERR(ui, index, message, messageparm),
     * but the index is assumed to be 0.
     */
    public void EZEUIERR(VGJUiRecordItem ui, String fullMessageID, Object[] fullMessageParms) throws VGJInvalidIndexException, VGJResourceAccessException {
        // assume active entry = 0
        EZEUIERR(ui, 0, fullMessageID, fullMessageParms);
    }

    /**
     * use EZEUILOC() to override the NLS load location
     */

    public void EZEUILOC(String language, String country) {
        ru.setNlsEnvironment(language, country);
        // An existing message table is moved to the new locale. A table set later takes whatever
        // locale is current at that time.
        if (messageTable != null)
            messageTable.setLocale(ru.getNlsEnvironment().getLocale());
    }

    /**
     * Pop the top most function name from the function stack and
     * trace it.
     */
    public void funcPop() {

        // java.util.Stack throws EmptyStackException when popped empty, so every funcPop must
        // match a funcPush that reset() has not cleared.
        String funcName = funcStack.pop().toString();
        
        // The trace is written before funcLevel is decremented, so the exit line shows the same
        // level and indent as the matching entry line.
        if (appTrace.traceIsOn(1)) {
            appTrace.put("   " + getFunctionIndent() +
                         "<-- (" + funcLevel + ") " +
                         getName() + "." + funcName);
        }

        funcLevel --;
    }

    /**
     * Push the function name into funcStack and trace it.
     */
    public void funcPush(String fname) {

        //set pgm state in normal state
        setPgmState(NORMAL_MODE);

        funcLevel++;
        
        funcStack.push(fname);

        if (appTrace.traceIsOn(1)) {
                appTrace.put("   " + getFunctionIndent() +
                             "--> (" + funcLevel + ") " +
                             getName() + "." + fname);
        }
    }

    /**
     * Return a VGJApp field.
     */

    public String getAlternateConversionTable()  {
        String tableName = null;
        try {
            // The table name is upper-cased. If the item cannot be read, null is returned.
            tableName = EZECONVT.toString(0).toUpperCase();
        }
        catch (VGJInvalidIndexException vesex) {
        }
        catch (VGJResourceAccessException vesex) {
        }
        return tableName;
    }

    public String getAlternateLocation() {
        String locName = null;
        try {
            // If the item cannot be read, null is returned.
            locName = EZELOC.toString(0);
        }
        catch (VGJInvalidIndexException vesex) {
        }
        catch (VGJResourceAccessException vesex) {
        }
        return locName;
    }

    /**
     * Return the currently associated App
     */
    public VGJApp getApp() {
        return this;
    }
    
    /**
     * Returns the name of the current function, or "" if there is none.
     */

    public String getCurrentFunction() {
        if (funcStack.isEmpty())
            return "";
        else
            return funcStack.peek().toString();
    }
    
    String getFunctionIndent() {
      int level = funcLevel - 1;
      if (level >= FUNCTION_INDENTS.length)
          level = FUNCTION_INDENTS.length - 1;
      // The caller must have pushed at least one function: with funcLevel 0 the index is -1 and
      // the array access throws. Levels of 15 or more all share the last, 28-space indent.
      return FUNCTION_INDENTS[level]; 
    }
    
    /**
     * Return the line separator character(s)
     */

    protected String getLineBreak() {
        try {
            // Reading a system property can throw SecurityException under a security manager; "\n"
            // is used in that case.
            return System.getProperty("line.separator", "\n");
        } catch (SecurityException ex) {
            return "\n";
        }
    }
    
    /**
     * Get the message table associated with the application
     */
    public VGJMessageTableAsResourceBundle getMessageTable()
                                      throws VGJMessageTableNotDefinedException {

      // no message table has been set
      if (messageTable == null) {
          VGJTrace trace = getRunUnit().getTrace();
          if (trace.traceIsOn()) {
              trace.put(" *** VGJMessageTableNotDefinedException occurs ... ");
              trace.put("     Message Table has not been associated with program: " + getName());
          }

          Object[] args = new Object[] { getName() };
          throw new VGJMessageTableNotDefinedException(getApp(), "VGJ0511E", args);
      }

      return messageTable;
    }
    /**
     * Returns the program name.
     */

    public String getName() {
        return appName;
    }
    

    /**
     * Each call builds a new session and replaces the cached one. getPowerServerSessionProxy calls
     * this only when no session is cached.
     */
    public VGJPowerServerSession getPowerServerSession() {

        String url = ru.getProperties().get("vgj.powerserver.location");
        
        if (appTrace.traceIsOn())
            appTrace.put("   new PowerServerSession (" + url + ")");
        
        psSession = new VGJPowerServerSession(url);

        return psSession;
    }
    
    VGJPowerServerSession getPowerServerSessionProxy() {

        // The session is created on first server use and reused after that, unless
        // setPowerServerSession or getPowerServerSession replaces it.
        if (psSession == null)
            psSession = getPowerServerSession();

        return psSession;
    }

    /**
     * Get this reference to the associated RunUnit
     * VGJRunUnit ...
     */
    public VGJRunUnit getRunUnit() {
        return ru;
    }   
    
    /**
     * The method getType() is a method which must exist in all classes
     * implementing VGJ4GLPart.
     */
    public abstract int getType();
    
    
    /**
     * The method getTypeInString() returns the type of the object in a string.
     */
    public abstract String getTypeInString();
 

    /**
     * The method initApp() does nothing by default.
     * @param actionCode the code indicating the possible action to take 
     * @param actionTarget the target of the action
     */
    public void initApp(int actionCode, String actionTarget) {
    }

    /**
     * Initialize the segment system variables (EZEAID, EZEMNO, EZETST) of App.
     */
    protected void initSegmentEZEs() {
        try {
            EZEAID.setKey(10);
          
            EZEMNO.assign(0 , 0L);

            EZETST.setEmpty();

        }

        catch (VGJInvalidIndexException | VGJResourceAccessException | VGJUserOverflowException ex) {}
        
    }
    
    /**
     * Does nothing by default.
     */
    public void notifyChangeForItem(VGJDataItem item) {

    }
     
    /**
     * Return TRUE if the program state is NORMAL_MODE.
     */
    public boolean pgmStateIsNormal() {
        
        if(pgmState == NORMAL_MODE)
            return true;
        
        return false;    
    }
    
    /**
     * Put a record container under its name into the Hashtable list.
     */
    public void putRecord(String name, VGJItemContainer table) {
        // A record put under an existing name replaces the earlier container.
        recordTableList.put(name, table);
    }

    /**
     * Perform a reset on the App: Delete all functions pushed
     * on the function stack. 
     * Reset the pgmState to NORMAL mode.
     */
    public void reset() { 

        resetFuncStack();
        setPgmState(NORMAL_MODE);
    }

    /**
     * Reset the function stack to 0
     */
    public void resetFuncStack() {
        // funcLevel must return to 0 together with the stack, because getFunctionIndent and the
        // trace levels depend on the two staying in step.
        funcLevel = 0;

        // removeAllElements empties the stack in one pass, so the loop body runs at most once.
        while(funcStack.isEmpty() == false)
             funcStack.removeAllElements();
    }

    /**
     * The method rollBack() issues a rollback instruction for the entire program. 
     * @throws VGJException
     */
    public void rollBack() throws VGJException {
            
        if (appTrace.traceIsOn(1)) {
            appTrace.put("   EZEROLLB()");
        }

        try {
            getPowerServerSessionProxy().getPowerServer().rollBack();
        }

        catch (CSOException cso) {
 
        // As in commit: nonzero EZEREPLY stores the CSO message ID, and zero aborts with VGJ0352E.
        if (EZEREPLYIsTrue()) {
            EZERT8.assign(0, cso.getMessageID());
            return;
        } else {
            String errMsg = cso.getMessage();
            String[] args = new String[] { errMsg };
            throw new VGJCSOException(this, "VGJ0352E", args, cso);
        }
    }

    // if reply is true set EZERT8 to "normal processing"
    if (EZEREPLYIsTrue())
        EZERT8.assign(0, EZERT8_NORMAL_STRING);

    }

    private VGJMessageTableAsResourceBundle messageTable;

    /**
     * Set the message table related to this application
     */
    public void setMessageTable(String name) {
        // Have to set this table's locale
        messageTable =
            new VGJMessageTableAsResourceBundle(
                name,
                getRunUnit().getNlsEnvironment().getLocale());
    }

    /**
     * Sets the program name.
     */
    public void setName(String name) {
        appName = name;
    }

    /**
     * set the App pgm state to 'state' passed in parameter.
     */
    public void setPgmState(int state) {
        pgmState = state;
    }

    public void setPowerServerSession(VGJPowerServerSession pss) {
        psSession = pss;
    }

}    // end of VGJApp
