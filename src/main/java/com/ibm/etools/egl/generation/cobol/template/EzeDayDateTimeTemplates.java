/*
 * Generates three COBOL sections, EZEGET-EZEDAY, EZEGET-EZEDTE and EZEGET-EZETIM, which load the
 * current day-of-year, date and time. genEzeDayDateTime asks the context for them in that order.
 * Each section body calls two retrieval callbacks: the CICS variants use ASKTIME and FORMATTIME,
 * and the LE variants use FUNCTION CURRENT-DATE. The day and date sections then run an LC step
 * that rebuilds the value in a second layout at given offsets. All section bodies are indented
 * four spaces through pushIndent, while section and exit paragraph names stay at the margin.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class EzeDayDateTimeTemplates
{

	/**
	* Template context for the templates in this class
	*/
	public static interface Interface
	{
		void determineDay() throws Exception;

		void determineDate() throws Exception;

		void determineTime() throws Exception;

		void getCicsDay() throws Exception;

		void getLEDay() throws Exception;

		void dayLCStatements() throws Exception;

		void getCicsDate() throws Exception;

		void getLEDate() throws Exception;

		void dateLCStatements() throws Exception;

		void getCicsTime() throws Exception;

		void getLETime() throws Exception;

		void blankLine() throws Exception;

	}



	/**
	 * Starts EZEDTELC from EZEIOE-SYSGREGRN-LONG, then overlays a 4-character year, a 2-character
	 * month and a 2-character day at the offsets held in the EZEIOE-SYSGREGRL-*-OFF fields. Those
	 * offsets decide the final field order.
	 */
	public static final void genDateLCStatements(Interface context, COBOLWriter out) throws Exception
	{
	  out.pushTemplateName("EzeDayDateTimeTemplates/genDateLCStatements");out.print("MOVE EZEIOE-SYSGREGRN-LONG TO EZEDTELC\nMOVE EZEDTE-YYYY\n  TO EZEDTELC(EZEIOE-SYSGREGRL-YYYY-OFF:4)\nMOVE EZEDTE-MM TO EZEDTELC(EZEIOE-SYSGREGRL-MM-OFF:2)\nMOVE EZEDTE-DD TO EZEDTELC(EZEIOE-SYSGREGRL-DD-OFF:2)  \n"); out.print("");
		out.popTemplateName();
	}


	/**
	 * Works the same way for the day value: EZEDAYLC starts as EZEIOE-SYSJULIAN-LONG, then the
	 * 4-character year and the 3-character day-of-year are written at their offsets.
	 */
	public static final void genDayLCStatements(Interface context, COBOLWriter out) throws Exception
	{
	  out.pushTemplateName("EzeDayDateTimeTemplates/genDayLCStatements");out.print("MOVE EZEIOE-SYSJULIAN-LONG TO EZEDAYLC                 \nMOVE EZEDAY-YYYY TO EZEDAYLC(EZEIOE-SYSJULL-YYYY-OFF:4)\nMOVE EZEDAY-DDD TO EZEDAYLC(EZEIOE-SYSJULL-DDD-OFF:3)  \n"); out.print("");
		out.popTemplateName();
	}


	/**
	 * EZEDTE-VALUE is zeroed before either retrieval variant runs. "CONTINUE." supplies the period
	 * that ends the section's sentence before the EZEGET-EZEDTE-X exit paragraph.
	 */
	public static final void genDetermineDate(Interface context, COBOLWriter out) throws Exception
	{
	  out.pushTemplateName("EzeDayDateTimeTemplates/genDetermineDate");out.print("EZEGET-EZEDTE SECTION.       \n    MOVE ZERO TO EZEDTE-VALUE\n");out.pushIndent("    ");  context.getCicsDate(); out.popIndent();out.pushIndent("    ");  context.getLEDate(); out.popIndent();out.pushIndent("    ");  context.dateLCStatements(); out.popIndent();out.print("    CONTINUE.   \nEZEGET-EZEDTE-X.\n    EXIT.\n"); out.print(""); context.blankLine(); out.print("           \n"); out.print("");
		out.popTemplateName();
	}


	public static final void genDetermineDay(Interface context, COBOLWriter out) throws Exception
	{
	  out.pushTemplateName("EzeDayDateTimeTemplates/genDetermineDay");out.print("EZEGET-EZEDAY SECTION.\n    MOVE ZERO TO EZEDAY-VALUE\n");out.pushIndent("    ");  context.getCicsDay(); out.popIndent();out.pushIndent("    ");  context.getLEDay(); out.popIndent();out.pushIndent("    ");  context.dayLCStatements(); out.popIndent();out.print("    CONTINUE.   \nEZEGET-EZEDAY-X.\n    EXIT.\n"); out.print(""); context.blankLine(); out.print("           \n"); out.print("");
		out.popTemplateName();
	}


	/**
	 * Unlike the day and date sections, this one has no zeroing, no LC step and no closing
	 * CONTINUE. The period that ends its sentence comes from the retrieval text itself:
	 * "END-EXEC." in genGetCicsTime, or the INSPECT line in genGetLETime.
	 */
	public static final void genDetermineTime(Interface context, COBOLWriter out) throws Exception
	{
	  out.pushTemplateName("EzeDayDateTimeTemplates/genDetermineTime");out.print("EZEGET-EZETIM SECTION.\n");out.pushIndent("    ");  context.getCicsTime(); out.popIndent();out.pushIndent("    ");  context.getLETime(); out.popIndent();out.print("EZEGET-EZETIM-X.\n    EXIT. \n"); out.print(""); context.blankLine(); out.print("          \n"); out.print("");
		out.popTemplateName();
	}


	/**
	 * Sections are emitted day, date, time, each followed by an extra newline.
	 */
	public static final void genEzeDayDateTime(Interface context, COBOLWriter out) throws Exception
	{
	  out.pushTemplateName("EzeDayDateTimeTemplates/genEzeDayDateTime"); context.determineDay(); out.print("\n"); context.determineDate(); out.print("\n"); context.determineTime(); out.print("\n");
		out.popTemplateName();
	}


	public static final void genGetCicsDate(Interface context, COBOLWriter out) throws Exception
	{
	  // ASKTIME stores the absolute time in EZEDTW-TIME, and FORMATTIME turns that value into
	  // YYYYMMDD form in EZEDTEL.
	  out.pushTemplateName("EzeDayDateTimeTemplates/genGetCicsDate");out.print("EXEC CICS ASKTIME      \n  ABSTIME(EZEDTW-TIME) \nEND-EXEC               \nEXEC CICS FORMATTIME  \n  ABSTIME (EZEDTW-TIME)\n  YYYYMMDD (EZEDTEL)      \nEND-EXEC               \n"); out.print("");
		out.popTemplateName();
	}


	public static final void genGetCicsDay(Interface context, COBOLWriter out) throws Exception
	{
	  out.pushTemplateName("EzeDayDateTimeTemplates/genGetCicsDay");out.print("EXEC CICS ASKTIME\n  ABSTIME (EZEDTW-TIME)\nEND-EXEC\nEXEC CICS FORMATTIME\n  ABSTIME (EZEDTW-TIME)\n  YYYYDDD (EZEDAYL)\nEND-EXEC\n"); out.print("");
		out.popTemplateName();
	}


	public static final void genGetCicsTime(Interface context, COBOLWriter out) throws Exception
	{
	  // TIMESEP(":") puts colons between hours, minutes and seconds in EZETIM.
	  out.pushTemplateName("EzeDayDateTimeTemplates/genGetCicsTime");out.print("EXEC CICS ASKTIME\n  ABSTIME (EZEDTW-TIME)\nEND-EXEC\nEXEC CICS FORMATTIME\n  ABSTIME (EZEDTW-TIME)\n  TIMESEP (\":\")\n  TIME (EZETIM)\nEND-EXEC.               \n"); out.print("");
		out.popTemplateName();
	}


	public static final void genGetLEDate(Interface context, COBOLWriter out) throws Exception
	{
	  out.pushTemplateName("EzeDayDateTimeTemplates/genGetLEDate");out.print("MOVE FUNCTION CURRENT-DATE(1:8) TO EZEDTEL\n"); out.print("");
		out.popTemplateName();
	}


	public static final void genGetLEDay(Interface context, COBOLWriter out) throws Exception
	{
	  // CURRENT-DATE(1:8) is YYYYMMDD. INTEGER-OF-DATE turns it into a day count, and
	  // DAY-OF-INTEGER turns that count into YYYYDDD. For example, March 1 in a leap year gives
	  // DDD 061, which is 31 + 29 + 1.
	  out.pushTemplateName("EzeDayDateTimeTemplates/genGetLEDay");out.print("MOVE FUNCTION CURRENT-DATE(1:8) TO EZEDTEL                       \nCOMPUTE EZEDATEINTEGER = FUNCTION INTEGER-OF-DATE(EZEDTEL)       \nCOMPUTE EZEDAYL = FUNCTION DAY-OF-INTEGER(EZEDATEINTEGER)\n"); out.print("");
		out.popTemplateName();
	}


	public static final void genGetLETime(Interface context, COBOLWriter out) throws Exception
	{
	  // CURRENT-DATE(9:6) gives HHMMSS. After the move through EZETIMWK-HHMMSS, any spaces left in
	  // EZETIM become colons.
	  out.pushTemplateName("EzeDayDateTimeTemplates/genGetLETime");out.print("MOVE FUNCTION CURRENT-DATE(9:6) TO EZETIMWK-HHMMSS\nMOVE EZETIMWK-HHMMSS TO EZETIM\nINSPECT EZETIM REPLACING ALL SPACE BY \":\".\n"); out.print("");
		out.popTemplateName();
	}


}
