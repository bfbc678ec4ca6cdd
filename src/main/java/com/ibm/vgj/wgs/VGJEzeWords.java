/*
 * Gives a debugger access to the program's system words by matching a lower-case name against a
 * fixed set of seventeen names. Each method compares the name with equals, so the match is
 * case-sensitive. getVariables lists the names, getAttributes and isModifiable describe them, and
 * toDebugString and assignDebugValue read or write the item behind each name at index 0. Nine of
 * the words accept new values; the other eight are read-only.
 */
package com.ibm.vgj.wgs;

/**
 * Debugger view of the system words every program has (VGJApp). A debugger
 * asks for the list of names, their attributes and values, and may assign new
 * values to the words that can be modified. Names are given in lower case.
 */
public class VGJEzeWords
{
	/**
	 * Comma-separated with no spaces. A word added here also needs a branch in getAttributes and
	 * toDebugString, and in assignDebugValue and isModifiable if it can be changed.
	 */
	private static final String EZE_NAMES =
		"ezeconvt,ezeday,ezedayl,ezedaylc,ezedte,ezedtel,ezedtelc,"+
		"ezefec,ezeloc,ezeover,ezeovers,ezereply,"+
		"ezert2,ezert8,ezesys,ezetim,ezetst";

	/**
	 * Program whose word items are read and assigned; set only by the constructor.
	 */
	private VGJApp app;

	public VGJEzeWords(VGJApp newApp)
	{
		app = newApp;
	}

	/**
	 * Returns whatever the item's assignDebugValue gives. Read-only and unknown names fall through
	 * to null, so this list of names must match the "true" names in isModifiable.
	 */
	public String assignDebugValue(String varName, String newValue)
	{
		if (varName.equals("ezeconvt")) return app.EZECONVT.assignDebugValue(0, newValue);
		if (varName.equals("ezefec"  )) return app.EZEFEC.assignDebugValue(0, newValue);
		if (varName.equals("ezeloc"  )) return app.EZELOC.assignDebugValue(0, newValue);
		if (varName.equals("ezeover" )) return app.EZEOVER.assignDebugValue(0, newValue);
		if (varName.equals("ezeovers")) return app.EZEOVERS.assignDebugValue(0, newValue);
		if (varName.equals("ezereply")) return app.EZEREPLY.assignDebugValue(0, newValue);
		if (varName.equals("ezert2"  )) return app.EZERT2.assignDebugValue(0, newValue);
		if (varName.equals("ezert8"  )) return app.EZERT8.assignDebugValue(0, newValue);
		if (varName.equals("ezetst"  )) return app.EZETST.assignDebugValue(0, newValue);

		return null;
	}

	/**
	 * For example, "ezedtelc" gives "CHA (10)" and "ezetst" gives "BIN (4)"; an unknown name gives
	 * null.
	 */
	public String getAttributes(String varName)
	{
		if (varName.equals("ezeconvt")) return "CHA (8)";
		if (varName.equals("ezeday"  )) return "NUM (5)";
		if (varName.equals("ezedayl" )) return "NUM (7)";
		if (varName.equals("ezedaylc")) return "CHA (8)";
		if (varName.equals("ezedte"  )) return "NUM (6)";
		if (varName.equals("ezedtel" )) return "NUM (8)";
		if (varName.equals("ezedtelc")) return "CHA (10)";
		if (varName.equals("ezefec"  )) return "NUM (1)";
		if (varName.equals("ezeloc"  )) return "CHA (8)";
		if (varName.equals("ezeover" )) return "NUM (1)";
		if (varName.equals("ezeovers")) return "NUM (1)";
		if (varName.equals("ezereply")) return "NUM (1)";
		if (varName.equals("ezert2"  )) return "CHA (2)";
		if (varName.equals("ezert8"  )) return "CHA (8)";
		if (varName.equals("ezesys"  )) return "CHA (8)";
		if (varName.equals("ezetim"  )) return "CHA (8)";
		if (varName.equals("ezetst"  )) return "BIN (4)";

		return null;
	}

	public String getVariables()
	{
		return EZE_NAMES;
	}

	/**
	 * Answers with the text "true" or "false" rather than a boolean; unknown names get "false".
	 */
	public String isModifiable(String varName)
	{
		if (varName.equals("ezeconvt")) return "true";
		if (varName.equals("ezefec"  )) return "true";
		if (varName.equals("ezeloc"  )) return "true";
		if (varName.equals("ezeover" )) return "true";
		if (varName.equals("ezeovers")) return "true";
		if (varName.equals("ezereply")) return "true";
		if (varName.equals("ezert2"  )) return "true";
		if (varName.equals("ezert8"  )) return "true";
		if (varName.equals("ezetst"  )) return "true";

		return "false";
	}

	/**
	 * The date words are computed by app methods when asked for. ezedaylc and ezedtelc already
	 * come back as strings, and ezetim comes from the static VGJEze.
	 */
	public String toDebugString(String varName)
	{
		try
		{
			if (varName.equals("ezeconvt")) return app.EZECONVT.toDebugString(0);
			if (varName.equals("ezeday"  )) return app.EZEDAY().toDebugString(0);
			if (varName.equals("ezedayl" )) return app.EZEDAYL().toDebugString(0);
			if (varName.equals("ezedaylc")) return app.EZEDAYLC();
			if (varName.equals("ezedte"  )) return app.EZEDTE().toDebugString(0);
			if (varName.equals("ezedtel" )) return app.EZEDTEL().toDebugString(0);
			if (varName.equals("ezedtelc")) return app.EZEDTELC();
			if (varName.equals("ezefec"  )) return app.EZEFEC.toDebugString(0);
			if (varName.equals("ezeloc"  )) return app.EZELOC.toDebugString(0);
			if (varName.equals("ezeover" )) return app.EZEOVER.toDebugString(0);
			if (varName.equals("ezeovers")) return app.EZEOVERS.toDebugString(0);
			if (varName.equals("ezereply")) return app.EZEREPLY.toDebugString(0);
			if (varName.equals("ezert2"  )) return app.EZERT2.toDebugString(0);
			if (varName.equals("ezert8"  )) return app.EZERT8.toDebugString(0);
			if (varName.equals("ezesys"  )) return app.EZESYS.toDebugString(0);
			if (varName.equals("ezetim"  )) return VGJEze.EZETIM();
			if (varName.equals("ezetst"  )) return app.EZETST.toDebugString(0);
		}
		catch (VGJException vex)
		{
			// A failure while getting a value is shown to the debugger as its message in place of
			// the value.
			return vex.getMessage();
		}

		return null;
	}
}
