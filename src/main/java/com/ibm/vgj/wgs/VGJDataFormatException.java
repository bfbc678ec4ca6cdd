package com.ibm.vgj.wgs;

//************************************************************
/**
<b>VGJDataFormatException</b> - Item data that is not in the format of the item type.<P>

<P>The content of this class is not considered to be an external API.
Direct use of this class is not supported. Aspects of this class may
change without notice.
<P>
@see VGJException
*/

public class VGJDataFormatException extends VGJException {

/**
Constructor; the message (VGJ0100E) names the item and its type.
<P>
@param part - the item whose data is not valid.
@param subs - the item name and type.
*/

public VGJDataFormatException (
	VGJ4GLPart part,
	Object[] subs) {

	super (part, VGJMessage.ITEM_FORMAT_ERR, subs, null);
}
} // VGJDataFormatException
