/*
 * Writes Java source for calls into the VGJEji runtime, and for the argument values passed to
 * them. Every VGJEji statement passes this as its first argument, and generator callbacks supply
 * the remaining pieces, such as target, name, arguments, identifiers and return item with index.
 * The expression emitters build single values: boxed numbers from literals or item elements,
 * VGJIdentifier and VGJNull objects, characters, booleans and byte arrays. Text is written as the
 * calls run, so callback order fixes argument order.
 */
package com.ibm.etools.egl.generation.java.statements.templates;

import com.ibm.etools.egl.generation.java.TabbedWriter;

public class EzeJavaFunctionTemplates {

	public interface Interface {
		void commaSeparatedListOfSingleArgs() throws Exception;
		void target() throws Exception;
		void name() throws Exception;
		void arguments() throws Exception;
		void returnItem() throws Exception;
		void returnItemIndex() throws Exception;
		void singleArg() throws Exception;
		void identifier() throws Exception;
		void identifier1() throws Exception;
		void identifier2() throws Exception;
		void itemName() throws Exception;
		void itemIndex() throws Exception;
		void charLiteral() throws Exception;
		void numLiteral() throws Exception;
		
	}
	
	/**
	 * Produces new Object[] { ... }, and the generator writes the elements with their commas. An
	 * empty list yields "new Object[] {  }", which is still a valid empty array.
	 */
	public static final void genArgs( Interface __generator, TabbedWriter out ) throws Exception {
		out.print( "new Object[] { " );
		__generator.commaSeparatedListOfSingleArgs();
		out.print( " }" );
	}

	/**
	 * With no return item, null and 0 are printed in the return item and index positions, so the
	 * call has the same argument count as genEzeJavaWithReturnItem.
	 */
	public static final void genEzeJava( Interface __generator, TabbedWriter out ) throws Exception {
		out.print( "VGJEji.ezeJava( this, " );
		__generator.target();
		out.print( ", " );
		__generator.name();
		out.print( ", " );
		__generator.arguments();
		out.print( ", null, 0 );\n" );
	}

	/**
	 * Same call as genEzeJava, except that the generator supplies the return item and its index in
	 * place of null and 0.
	 */
	public static final void genEzeJavaWithReturnItem( Interface __generator, TabbedWriter out ) throws Exception {
		out.print( "VGJEji.ezeJava( this, " );
		__generator.target();
		out.print( ", " );
		__generator.name();
		out.print( ", " );
		__generator.arguments();
		out.print( ", " );
		__generator.returnItem();
		out.print( ", " );
		__generator.returnItemIndex();
		out.print( " );\n" );
	}

	/**
	 * The identifier is printed before target, name and arguments. genEzeJavaStoreNew below has
	 * the same layout without the target.
	 */
	public static final void genEzeJavaStore( Interface __generator, TabbedWriter out ) throws Exception {
		out.print( "VGJEji.ezeJavaStore( this, " );
		__generator.identifier();
		out.print( ", " );
		__generator.target();
		out.print( ", " );
		__generator.name();
		out.print( ", " );
		__generator.arguments();
		out.print( " );\n" );
	}

	public static final void genEzeJavaStoreNew( Interface __generator, TabbedWriter out ) throws Exception {
		out.print( "VGJEji.ezeJavaStoreNew( this, " );
		__generator.identifier();
		out.print( ", " );
		__generator.name();
		out.print( ", " );
		__generator.arguments();
		out.print( " );\n" );
	}

	/**
	 * GetField ends with the return item and its index. SetField below ends instead with a single
	 * argument value taken from singleArg.
	 */
	public static final void genEzeJavaGetField( Interface __generator, TabbedWriter out ) throws Exception {
		out.print( "VGJEji.ezeJavaGetField( this, " );
		__generator.target();
		out.print( ", " );
		__generator.name();
		out.print( ", " );
		__generator.returnItem();
		out.print( ", " );
		__generator.returnItemIndex();
		out.print( " );\n" );
	}

	public static final void genEzeJavaSetField( Interface __generator, TabbedWriter out ) throws Exception {
		out.print( "VGJEji.ezeJavaSetField( this, " );
		__generator.target();
		out.print( ", " );
		__generator.name();
		out.print( ", " );
		__generator.singleArg();
		out.print( " );\n" );
	}

	/**
	 * Unlike the other store forms, this one passes no arguments: only identifier, target and
	 * name.
	 */
	public static final void genEzeJavaStoreField( Interface __generator, TabbedWriter out ) throws Exception {
		out.print( "VGJEji.ezeJavaStoreField( this, " );
		__generator.identifier();
		out.print( ", " );
		__generator.target();
		out.print( ", " );
		__generator.name();
		out.print( " );\n" );
	}

	/**
	 * Takes only an identifier and a return item with its index, and no target or name.
	 */
	public static final void genEzeJavaType( Interface __generator, TabbedWriter out ) throws Exception {
		out.print( "VGJEji.ezeJavaType( this, " );
		__generator.identifier();
		out.print( ", " );
		__generator.returnItem();
		out.print( ", " );
		__generator.returnItemIndex();
		out.print( " );\n" );
	}

	/**
	 * Passes two identifiers, identifier1 then identifier2, and no target or name.
	 */
	public static final void genEzeJavaStoreCopy( Interface __generator, TabbedWriter out ) throws Exception {
		out.print( "VGJEji.ezeJavaStoreCopy( this, " );
		__generator.identifier1();
		out.print( ", " );
		__generator.identifier2();
		out.print( " );\n" );
	}

	public static final void genEzeJavaRemove( Interface __generator, TabbedWriter out ) throws Exception {
		out.print( "VGJEji.ezeJavaRemove( this, " );
		__generator.identifier();
		out.print( " );\n" );
	}

	/**
	 * Needs no generator callbacks; this is the only argument.
	 */
	public static final void genEzeJavaRemoveAll( Interface __generator, TabbedWriter out ) throws Exception {
		out.print( "VGJEji.ezeJavaRemoveAll( this );\n" );
	}

	/**
	 * IsNull and IsObjId share one layout: identifier, return item, return index.
	 */
	public static final void genEzeJavaIsNull( Interface __generator, TabbedWriter out ) throws Exception {
		out.print( "VGJEji.ezeJavaIsNull( this, " );
		__generator.identifier();
		out.print( ", " );
		__generator.returnItem();
		out.print( ", " );
		__generator.returnItemIndex();
		out.print( " );\n" );
	}

	public static final void genEzeJavaIsObjId( Interface __generator, TabbedWriter out ) throws Exception {
		out.print( "VGJEji.ezeJavaIsObjId( this, " );
		__generator.identifier();
		out.print( ", " );
		__generator.returnItem();
		out.print( ", " );
		__generator.returnItemIndex();
		out.print( " );\n" );
	}

	/**
	 * Expression only: itemName.toString( itemIndex ) renders one element of the item as a string
	 * for use as an argument.
	 */
	public static final void genItem( Interface __generator, TabbedWriter out ) throws Exception {
		__generator.itemName();
		out.print( ".toString( " );
		__generator.itemIndex();
		out.print( " )" );
	}

	/**
	 * charLiteral is inserted unchanged as the constructor argument, so it must be a complete Java
	 * expression.
	 */
	public static final void genVGJIdentifier( Interface __generator, TabbedWriter out ) throws Exception {
		out.print( "new VGJIdentifier( " );
		__generator.charLiteral();
		out.print( " )" );
	}

	/**
	 * Builds the same object as genVGJIdentifier, but its text comes from an item element
	 * converted by toString.
	 */
	public static final void genVGJIdentifierItem( Interface __generator, TabbedWriter out ) throws Exception {
		out.print( "new VGJIdentifier( " );
		__generator.itemName();
		out.print( ".toString( " );
		__generator.itemIndex();
		out.print( " ) )" );
	}

	/**
	 * genVGJNull and genVGJNullItem mirror the two VGJIdentifier forms, with VGJNull as the
	 * created type.
	 */
	public static final void genVGJNull( Interface __generator, TabbedWriter out ) throws Exception {
		out.print( "new VGJNull( " );
		__generator.charLiteral();
		out.print( " )" );
	}

	public static final void genVGJNullItem( Interface __generator, TabbedWriter out ) throws Exception {
		out.print( "new VGJNull( " );
		__generator.itemName();
		out.print( ".toString( " );
		__generator.itemIndex();
		out.print( " ) )" );
	}

	/**
	 * The literal is followed by .charAt(0), so charLiteral must produce a String expression, and
	 * only its first character is kept. A literal "abc" gives a Character holding 'a', and an
	 * empty string makes charAt(0) throw at runtime.
	 */
	public static final void genCharacter( Interface __generator, TabbedWriter out ) throws Exception {
		out.print( "new Character( " );
		__generator.charLiteral();
		out.print( ".charAt(0) )" );
	}

	/**
	 * Same first-character rule as genCharacter, applied to the item element's toString result.
	 */
	public static final void genCharacterItem( Interface __generator, TabbedWriter out ) throws Exception {
		out.print( "new Character( " );
		__generator.itemName();
		out.print( ".toString( " );
		__generator.itemIndex();
		out.print( " ).charAt(0) )" );
	}

	/**
	 * Constant Boolean wrappers that need no callbacks.
	 */
	public static final void genBooleanTrue( Interface __generator, TabbedWriter out ) throws Exception {
		out.print( "new Boolean( true )" );
	}

	public static final void genBooleanFalse( Interface __generator, TabbedWriter out ) throws Exception {
		out.print( "new Boolean( false )" );
	}

	/**
	 * Any nonzero long value maps to true: an element holding 5 gives 5 != 0, which is true, and 0
	 * gives false.
	 */
	public static final void genBooleanItemLongValueComp( Interface __generator, TabbedWriter out ) throws Exception {
		out.print( "new Boolean( " );
		__generator.itemName();
		out.print( ".longValue( " );
		__generator.itemIndex();
		out.print( " ) != 0 )" );
	}

	/**
	 * Uses the VGJBigNumber form of the element instead of longValue. The leading ! makes the
	 * result true whenever that number does not equal new VGJBigNumber( 0 ).
	 */
	public static final void genBooleanItemVGJBigNumberComp( Interface __generator, TabbedWriter out ) throws Exception {
		out.print( "new Boolean( !" );
		__generator.itemName();
		out.print( ".toVGJBigNumber( " );
		__generator.itemIndex();
		out.print( " ).equals( new VGJBigNumber( 0 ) ) )" );
	}

	/**
	 * Expression only, producing the element's bytes as itemName.toByteArray( itemIndex ).
	 */
	public static final void genToByteArray( Interface __generator, TabbedWriter out ) throws Exception {
		__generator.itemName();
		out.print( ".toByteArray( " );
		__generator.itemIndex();
		out.print( " )" );
	}

	/**
	 * A cast precedes numLiteral, so 7 becomes new Short( (short)7 ). Values outside the type's
	 * range are narrowed by Java's rules, for example (short)40000 is -25536.
	 */
	public static final void genShort( Interface __generator, TabbedWriter out ) throws Exception {
		out.print( "new Short( (short)" );
		__generator.numLiteral();
		out.print( " )" );
	}

	/**
	 * The Integer, Long, Float and Double literal variants below follow genShort's pattern, each
	 * with its own cast.
	 */
	public static final void genInteger( Interface __generator, TabbedWriter out ) throws Exception {
		out.print( "new Integer( (int)" );
		__generator.numLiteral();
		out.print( " )" );
	}

	public static final void genLong( Interface __generator, TabbedWriter out ) throws Exception {
		out.print( "new Long( (long)" );
		__generator.numLiteral();
		out.print( " )" );
	}

	public static final void genFloat( Interface __generator, TabbedWriter out ) throws Exception {
		out.print( "new Float( (float)" );
		__generator.numLiteral();
		out.print( " )" );
	}

	public static final void genDouble( Interface __generator, TabbedWriter out ) throws Exception {
		out.print( "new Double( (double)" );
		__generator.numLiteral();
		out.print( " )" );
	}

	/**
	 * Boxes the element's intValue directly with no cast, unlike genIntItemLongValue, which casts
	 * from longValue.
	 */
	public static final void genIntItemIntValue( Interface __generator, TabbedWriter out ) throws Exception {
		out.print( "new Integer( " );
		__generator.itemName();
		out.print( ".intValue( " );
		__generator.itemIndex();
		out.print( " ) )" );
	}

	public static final void genLongItemLongValue( Interface __generator, TabbedWriter out ) throws Exception {
		out.print( "new Long( " );
		__generator.itemName();
		out.print( ".longValue( " );
		__generator.itemIndex();
		out.print( " ) )" );
	}

	/**
	 * The value comes from toVGJBigNumber( index ).floatValue() rather than being cast from a
	 * long, as it is in genFloatItemLongValue. The double variant below does the same with
	 * doubleValue.
	 */
	public static final void genFloatItemFloatValue( Interface __generator, TabbedWriter out ) throws Exception {
		out.print( "new Float( " );
		__generator.itemName();
		out.print( ".toVGJBigNumber( " );
		__generator.itemIndex();
		out.print( " ).floatValue() )" );
	}

	public static final void genDoubleItemDoubleValue( Interface __generator, TabbedWriter out ) throws Exception {
		out.print( "new Double( " );
		__generator.itemName();
		out.print( ".toVGJBigNumber( " );
		__generator.itemIndex();
		out.print( " ).doubleValue() )" );
	}

	/**
	 * Same as genShort with a byte cast, so 200 becomes (byte)200, which is -56.
	 */
	public static final void genByte( Interface __generator, TabbedWriter out ) throws Exception {
		out.print( "new Byte( (byte)" );
		__generator.numLiteral();
		out.print( " )" );
	}

	/**
	 * numLiteral is printed between double quotes and parsed at runtime by VGJUtil.toVGJBigNumber,
	 * then narrowed through longValue and a cast. For example, 3 yields new Byte(
	 * (byte)VGJUtil.toVGJBigNumber( "3" ).longValue() ). The literal text must contain no double
	 * quotes, since it is printed unescaped.
	 */
	public static final void genByteLongValue( Interface __generator, TabbedWriter out ) throws Exception {
		out.print( "new Byte( (byte)VGJUtil.toVGJBigNumber( " );
		out.print( "\"" );
		__generator.numLiteral();
		out.print( "\"" );
		out.print( " ).longValue() )" );
	}

	/**
	 * The Short, Integer and Long variants repeat genByteLongValue with their own cast.
	 */
	public static final void genShortLongValue( Interface __generator, TabbedWriter out ) throws Exception {
		out.print( "new Short( (short)VGJUtil.toVGJBigNumber( " );
		out.print( "\"" );
		__generator.numLiteral();
		out.print( "\"" );
		out.print( " ).longValue() )" );
	}

	public static final void genIntLongValue( Interface __generator, TabbedWriter out ) throws Exception {
		out.print( "new Integer( (int)VGJUtil.toVGJBigNumber( " );
		out.print( "\"" );
		__generator.numLiteral();
		out.print( "\"" );
		out.print( " ).longValue() )" );
	}

	public static final void genLongLongValue( Interface __generator, TabbedWriter out ) throws Exception {
		out.print( "new Long( (long)VGJUtil.toVGJBigNumber( " );
		out.print( "\"" );
		__generator.numLiteral();
		out.print( "\"" );
		out.print( " ).longValue() )" );
	}

	/**
	 * The Float and Double variants parse the quoted literal the same way but call floatValue or
	 * doubleValue, with no cast.
	 */
	public static final void genFloatFloatValue( Interface __generator, TabbedWriter out ) throws Exception {
		out.print( "new Float( VGJUtil.toVGJBigNumber( " );
		out.print( "\"" );
		__generator.numLiteral();
		out.print( "\"" );
		out.print( " ).floatValue() )" );
	}

	public static final void genDoubleDoubleValue( Interface __generator, TabbedWriter out ) throws Exception {
		out.print( "new Double( VGJUtil.toVGJBigNumber( " );
		out.print( "\"" );
		__generator.numLiteral();
		out.print( "\"" );
		out.print( " ).doubleValue() )" );
	}

	/**
	 * The element's longValue is cast to the target type, so an element holding 300 yields
	 * (byte)300, which is 44.
	 */
	public static final void genByteItemLongValue( Interface __generator, TabbedWriter out ) throws Exception {
		out.print( "new Byte( (byte)" );
		__generator.itemName();
		out.print( ".longValue( " );
		__generator.itemIndex();
		out.print( " ) )" );
	}

	public static final void genShortItemLongValue( Interface __generator, TabbedWriter out ) throws Exception {
		out.print( "new Short( (short)" );
		__generator.itemName();
		out.print( ".longValue( " );
		__generator.itemIndex();
		out.print( " ) )" );
	}

	public static final void genIntItemLongValue( Interface __generator, TabbedWriter out ) throws Exception {
		out.print( "new Integer( (int)" );
		__generator.itemName();
		out.print( ".longValue( " );
		__generator.itemIndex();
		out.print( " ) )" );
	}

	public static final void genLongCastItemLongValue( Interface __generator, TabbedWriter out ) throws Exception {
		out.print( "new Long( (long)" );
		__generator.itemName();
		out.print( ".longValue( " );
		__generator.itemIndex();
		out.print( " ) )" );
	}

	/**
	 * The float and double casts here also start from longValue, so they carry only the element's
	 * long value, unlike genFloatItemFloatValue.
	 */
	public static final void genFloatItemLongValue( Interface __generator, TabbedWriter out ) throws Exception {
		out.print( "new Float( (float)" );
		__generator.itemName();
		out.print( ".longValue( " );
		__generator.itemIndex();
		out.print( " ) )" );
	}

	public static final void genDoubleItemLongValue( Interface __generator, TabbedWriter out ) throws Exception {
		out.print( "new Double( (double)" );
		__generator.itemName();
		out.print( ".longValue( " );
		__generator.itemIndex();
		out.print( " ) )" );
	}

	/**
	 * These four variants read the element through toVGJBigNumber( itemIndex ).longValue() before
	 * the cast, instead of calling the item's own longValue.
	 */
	public static final void genByteItemToVGJBigNumberLongValue( Interface __generator, TabbedWriter out ) throws Exception {
		out.print( "new Byte( (byte)" );
		__generator.itemName();
		out.print( ".toVGJBigNumber( " );
		__generator.itemIndex();
		out.print( " ).longValue() )" );
	}

	public static final void genShortItemToVGJBigNumberLongValue( Interface __generator, TabbedWriter out ) throws Exception {
		out.print( "new Short( (short)" );
		__generator.itemName();
		out.print( ".toVGJBigNumber( " );
		__generator.itemIndex();
		out.print( " ).longValue() )" );
	}

	public static final void genIntItemToVGJBigNumberLongValue( Interface __generator, TabbedWriter out ) throws Exception {
		out.print( "new Integer( (int)" );
		__generator.itemName();
		out.print( ".toVGJBigNumber( " );
		__generator.itemIndex();
		out.print( " ).longValue() )" );
	}

	public static final void genLongItemToVGJBigNumberLongValue( Interface __generator, TabbedWriter out ) throws Exception {
		out.print( "new Long( (long)" );
		__generator.itemName();
		out.print( ".toVGJBigNumber( " );
		__generator.itemIndex();
		out.print( " ).longValue() )" );
	}

}
