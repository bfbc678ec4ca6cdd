package com.ibm.vgj.wgs;

/**
 * A record used in I/O operations (file, SQL, message queue). It keeps the status of the last
 * operation, which generated code tests through the errIsXXX methods.
 * <p>
 * The status is a set of bits: ERR (0x1000) for any error, HRD (0x2000) for a hard error, and one
 * of the low bits for the condition, e.g. 4097 = ERR+EOF, 4098 = ERR+NRF, 12288 = ERR+HRD,
 * 12312 = ERR+HRD+UNQ+DUP, 13312 = ERR+HRD+FNF. 0 means the operation succeeded.
 */
public abstract class VGJIORecord extends VGJRecord
{
	public static final int EOF_STATUS = 0x0001;
	public static final int NRF_STATUS = 0x0002;
	public static final int DUP_STATUS = 0x0008;
	public static final int UNQ_STATUS = 0x0010;
	public static final int FUL_STATUS = 0x0020;
	public static final int LOK_STATUS = 0x0040;
	public static final int FMT_STATUS = 0x0080;
	public static final int FNA_STATUS = 0x0100;
	public static final int DED_STATUS = 0x0200;
	public static final int FNF_STATUS = 0x0400;
	public static final int ERR_STATUS = 0x1000;
	public static final int HRD_STATUS = 0x2000;

	private int ioStatus = 0;

	protected VGJIORecord(String name, VGJApp pgm, int newNum, int newLogicalSize)
	{
		super(name, pgm, newNum, newLogicalSize);
	}

	public int getIOStatus()
	{
		return ioStatus;
	}

	public void setIOStatus(int status)
	{
		ioStatus = status;
	}

	public boolean errIsDED()
	{
		return (ioStatus & DED_STATUS) != 0;
	}

	public boolean errIsDUP()
	{
		return (ioStatus & DUP_STATUS) != 0;
	}

	public boolean errIsEOF()
	{
		return (ioStatus & EOF_STATUS) != 0;
	}

	public boolean errIsERR()
	{
		return (ioStatus & ERR_STATUS) != 0;
	}

	public boolean errIsFMT()
	{
		return (ioStatus & FMT_STATUS) != 0;
	}

	public boolean errIsFNA()
	{
		return (ioStatus & FNA_STATUS) != 0;
	}

	public boolean errIsFNF()
	{
		return (ioStatus & FNF_STATUS) != 0;
	}

	public boolean errIsFUL()
	{
		return (ioStatus & FUL_STATUS) != 0;
	}

	public boolean errIsHRD()
	{
		return (ioStatus & HRD_STATUS) != 0;
	}

	public boolean errIsLOK()
	{
		return (ioStatus & LOK_STATUS) != 0;
	}

	public boolean errIsNRF()
	{
		return (ioStatus & NRF_STATUS) != 0;
	}

	public boolean errIsUNQ()
	{
		return (ioStatus & UNQ_STATUS) != 0;
	}
}
