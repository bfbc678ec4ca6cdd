/*
 * Shared constants for generated Java code: a name prefix, item and data item type names, levelID
 * values and names for compiler temporaries. As interface fields they are implicitly public,
 * static and final, so implementing classes use them unqualified.
 */
package com.ibm.etools.egl.generation.java;

public interface JavaConstants {

	//////
	// prefix for generated names
	//////
	static final String VGJ_PREFIX = "VGJ";
	/**
	 * Used inside generated names; '$' is legal in Java identifiers.
	 */
	static final char DOLLAR_CHAR = '$';
	
	//////
	// item types
	//////
	static final String UI_ITEM = "Ui";
	static final String SQL_ITEM = "Sql";

	/////
	// data item types
	////
	static final String CHA_TYPE = "Cha";
	static final String HEX_TYPE = "Hex";
	static final String MIX_TYPE = "Mix";
	static final String DBCS_TYPE = "Dbcs";
	static final String UNICODE_TYPE = "Unicode";
	static final String BIN2INT_TYPE = "Bin2Int";
	static final String BIN4INT_TYPE = "Bin4Int";
	static final String BIN8INT_TYPE = "Bin8Int";
	static final String BIN2DEC_TYPE = "Bin2Dec";
	static final String BIN4DEC_TYPE = "Bin4Dec";
	static final String BIN8DEC_TYPE = "Bin8Dec";
	static final String NUMINT_TYPE = "NumInt";
	static final String NUMDEC_TYPE = "NumDec";
	static final String NUMCINT_TYPE = "NumcInt";
	static final String NUMCDEC_TYPE = "NumcDec";
	static final String PACKINT_TYPE = "PackInt";
	static final String PACKDEC_TYPE = "PackDec";
	static final String PACFINT_TYPE = "PacfInt";
	static final String PACFDEC_TYPE = "PacfDec";

	static final String NUMERICITEM_TYPE = "NumericItem";

	////
	// levelID values
	///
	static final String LEVEL_ID_SINGLE			= "SINGLE";
	static final String LEVEL_ID_SHARED_SINGLE	= "SHARED_SINGLE";
	static final String LEVEL_ID_UNION			= "UNION";
	static final String LEVEL_ID_GROUP			= "GROUP";
	static final String LEVEL_ID_MEMBER			= "MEMBER";
	static final String LEVEL_ID_LEVEL77		= "LEVEL77";
	
	////
	// names for temporary variables created by the compiler
	////
	static final String $FUNC = "$func";
	static final String $PARAM = "$param";
	static final String $INDEX = "$index";
	static final String $FUNC$RESULT = "$func$Result";
	static final String $RESULT = "$result";
	static final String $SELECT$VALUE = "$select$value";
	/**
	 * EZETEMP, EZEDUMMY and EZEFILLER share the "$" convention even though their constant names
	 * differ.
	 */
	static final String EZETEMP = "$temp";
	static final String EZEDUMMY = "dummy$";
	static final String EZEFILLER = "$filler";
}
