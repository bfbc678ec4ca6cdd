/*
 * Builds the UI record bean for a transaction error screen. Every constructor ends in the
 * three-argument one. That constructor attaches a VGUirCSOERRORUIR record, sets the title and
 * calls setupEdits, which registers one display format for each bean item. The bean-side names
 * "PGMERROR", "DATEERROR", "TIMEERROR", "MSGCOUNT" and "MSGERROR" map onto the record fields
 * PGMNAME, ERRDATE, ERRTIME, MSGCOUNT and ERRMSG. Every getter and setter reaches its item through
 * those bean-side names.
 */
package com.ibm.hpt.gateway;

import com.ibm.vgj.server.VGUirCSOERRORUIR;
import com.ibm.vgj.uibean.VGJChaItemFormat;
import com.ibm.vgj.uibean.VGJDataItemFormat;
import com.ibm.vgj.uibean.VGJNumericItemFormat;
import com.ibm.vgj.uibean.VGJUIRecordBean;

public class CSOERRORUIRBean extends VGJUIRecordBean  {
	/**
	 * Set once in the main constructor, in the same assignment as the inherited recd, so both
	 * refer to the same record object.
	 */
	VGUirCSOERRORUIR CSOERRORUIR= null;

	/**
	 * Uses alias "CSOERRORUIR" and, through the one-argument constructor, index 1 with no parent.
	 */
	public  CSOERRORUIRBean() throws com.ibm.vgj.wgs.VGJException{
		this("CSOERRORUIR");
	}

	 public CSOERRORUIRBean(VGJUIRecordBean Parent, String alias, Integer index) throws com.ibm.vgj.wgs.VGJException{
		// index is unboxed here, so passing a null Integer throws NullPointerException before any
		// setup runs.
		super(Parent, alias, index.intValue());
		// The record must exist before setupEdits runs, because every format there is built from
		// one of its fields.
		recd = CSOERRORUIR = new VGUirCSOERRORUIR(this);
		setTitle("VisualAge Generator Transaction Error Information");
		setHelpText(null);
		setMessageTable(null);
		setupEdits();
		setSubmitValueItem(null);
	}

	public CSOERRORUIRBean(String name ) throws com.ibm.vgj.wgs.VGJException{
		this(name,new Integer(1));
	}

	public CSOERRORUIRBean(String alias,  Integer x ) throws com.ibm.vgj.wgs.VGJException{
		this(null,  alias,  x );
	}

	  /**
	   * Getters look items up by the bean-side name given to addFormat in setupEdits, not by the
	   * record field name.
	   */
	  public com.ibm.vgj.uibean.VGDataElement getDATEERROR ()
	{
		return elementNamed("DATEERROR");
	}

	public int getHashCode()
	{
		return 1671;
	}

	  public com.ibm.vgj.uibean.VGDataElement getMSGCOUNT ()
	{
		return elementNamed("MSGCOUNT");
	}

	  public com.ibm.vgj.uibean.VGDataElement getMSGERROR ()
	{
		return elementNamed("MSGERROR");
	}

	  public com.ibm.vgj.uibean.VGDataElement getPGMERROR ()
	{
		return elementNamed("PGMERROR");
	}

	public String getTemplateName()
	{
		return "/CSOERRORUIR.jsp";
	}

	  public com.ibm.vgj.uibean.VGDataElement getTIMEERROR ()
	{
		return elementNamed("TIMEERROR");
	}

	  /**
	   * Setters hand the raw text to the format registered under the same bean-side name.
	   */
	  public void setDATEERROR (String data)
	{
		setInputTextFor(data, "DATEERROR");
	}

	  public void setMSGCOUNT (String data)
	{
		setInputTextFor(data, "MSGCOUNT");
	}

	  public void setMSGERROR (String data)
	{
		setInputTextFor(data, "MSGERROR");
	}

	  public void setPGMERROR (String data)
	{
		setInputTextFor(data, "PGMERROR");
	}

	  public void setTIMEERROR (String data)
	{
		setInputTextFor(data, "TIMEERROR");
	}

	/**
	 * Each format is bound to this bean, given its number of input slots, and then registered with
	 * addFormat under its bean-side name. The three date, time and program formats share the same
	 * settings and differ only in field and label.
	 */
	private void setupEdits() {
		VGJDataItemFormat format;
		int occurs;
		format = new VGJChaItemFormat(CSOERRORUIR.PGMNAME);
		format.setBean(this);
		format.initializeInputs(1);
		format.setLabel("Program In Error:");
		format.setHelpText(null);
		format.setOccurrenceItem(null);
		format.setSelectedIndexItem(null);
		format.setEditRoutine(null);
		format.setEditTableName(null);
		format.setMinInput(0);
		format.setFill(32);
		format.setBoolean(false);
		format.setInputRequired(false);
		format.setUIType(2);
		format.setFolding(false);
		addFormat("PGMERROR", format);
		format = new VGJChaItemFormat(CSOERRORUIR.ERRDATE);
		format.setBean(this);
		format.initializeInputs(1);
		format.setLabel("Date of error:");
		format.setHelpText(null);
		format.setOccurrenceItem(null);
		format.setSelectedIndexItem(null);
		format.setEditRoutine(null);
		format.setEditTableName(null);
		format.setMinInput(0);
		format.setFill(32);
		format.setBoolean(false);
		format.setInputRequired(false);
		format.setUIType(2);
		format.setFolding(false);
		addFormat("DATEERROR", format);
		format = new VGJChaItemFormat(CSOERRORUIR.ERRTIME);
		format.setBean(this);
		format.initializeInputs(1);
		format.setLabel("Time of Error");
		format.setHelpText(null);
		format.setOccurrenceItem(null);
		format.setSelectedIndexItem(null);
		format.setEditRoutine(null);
		format.setEditTableName(null);
		format.setMinInput(0);
		format.setFill(32);
		format.setBoolean(false);
		format.setInputRequired(false);
		format.setUIType(2);
		format.setFolding(false);
		addFormat("TIMEERROR", format);
		// The count item gets a numeric format with only its UI type set, so it has no label or
		// fill of its own.
		format = new VGJNumericItemFormat(CSOERRORUIR.MSGCOUNT);
		format.setBean(this);
		format.initializeInputs(1);
		format.setUIType(0);
		addFormat("MSGCOUNT", format);
		format = new VGJChaItemFormat(CSOERRORUIR.ERRMSG);
		format.setBean(this);
		// The message item has 40 occurrences. Only the first label slot is filled, and the other
		// 39 entries stay null.
		occurs = 40;
		format.initializeInputs(occurs);
		String[] MSGERRORtitle = new String[occurs];
		MSGERRORtitle[0] = "Error messages:";
		format.setLabel(MSGERRORtitle);
		format.setHelpText(null);
		// Names MSGCOUNT as the occurrence item for this 40-slot array, linking the two fields
		// registered above.
		format.setOccurrenceItem(CSOERRORUIR.MSGCOUNT);
		format.setSelectedIndexItem(null);
		format.setEditRoutine(null);
		format.setEditTableName(null);
		format.setMinInput(0);
		format.setFill(32);
		format.setBoolean(false);
		format.setInputRequired(false);
		format.setUIType(2);
		format.setFolding(false);
		addFormat("MSGERROR", format);
	}
}
