package com.ibm.vgj.lang;

import java.util.Enumeration;
import java.util.Vector;

/**
 * One occurrence of an HptArrayField at a fixed subscript. Reads and writes go to the array field
 * or its data object at that subscript. The modified flag belongs to the array field, so every
 * occurrence of one array shares it.
 */
public class HptSubscriptedField extends com.ibm.vgj.lang.HptIndexableField  {

    public static final String COPYRIGHT =
  "(C) Copyright IBM Corp. 1999";

    public int subscript;

    public HptArrayField field;

/**
 * HptSubscriptedField creates a non-initialized HptSubscriptedField.
 */
public HptSubscriptedField() {
}
/**
 * HptSubscriptedField. Creates the occurrence of the given array field at the given subscript.
 * @param arrayField HptArrayField.  The array field of which this is an occurrence.
 * @param sub int.  The subscript of the occurrence.
 */
public HptSubscriptedField(HptArrayField arrayField, int sub) {
    // The array field's name, modified flag, container, data object and parent references are
    // taken once here. Later reassignment of those on the array field is not seen by this
    // occurrence.
    subscript = sub;
    field = arrayField;
    name = ((HptPart) arrayField).name;
    modified = ((HptAbstractRecord) arrayField).modified;
    container = ((HptField) arrayField).container;
    dataObject = ((HptField) arrayField).dataObject;
    parent = ((HptField) arrayField).parent;
}
/**
 * HptSubscriptedField. Constructor.
 * @param partName java.lang.String.  The part's name.
 * @param vgvm com.ibm.vgj.wgs.VGJDataItem.  Withgui item for the part.
 */
public HptSubscriptedField(String partName, com.ibm.vgj.wgs.VGJDataItem vgvm, HptDataPart parent, com.ibm.vgj.lang.HptAbstractRecord container) {
  super(partName,vgvm,parent,container);

}
/**
 * Instantiate the HptArrayFields associated with this subscripted field
 * These are retrieved dynamically from the parent HptArrayField.
 * This allows fields of a struct record to be matched with amongthe fields
 * of the containing arrays.
 */
public void createFields() throws Exception {
    // Replaces any earlier child list. Each child is an occurrence of the matching nested array
    // field at this same subscript.
    fields(new Vector());

    Enumeration e =
        getField().fields().elements();
    while (e.hasMoreElements()) {
        HptArrayField arrayField = (HptArrayField) e.nextElement();
        HptSubscriptedField newSub =
            new HptSubscriptedField(arrayField, getSubscript());
        fields.addElement(newSub);
    }
}
/**
 * Return the data represented by the <code>HptIndexableField</code> as a
 * <code>com.ibm.vgj.wgs.VGJBigNumber</code> array containing one element.
 *
 */
public com.ibm.vgj.wgs.VGJBigNumber[] getBigNumArrayData()
    throws Exception {
    // Returns null when the data object is not numeric. Otherwise a one-element array holds the
    // value at the subscript.
    com.ibm.vgj.wgs.VGJBigNumber[] ret = null;
    if (dataObject() instanceof com.ibm.vgj.wgs.VGJNumericItem) {
        ret = new com.ibm.vgj.wgs.VGJBigNumber[1];
        ret[0] =
            ((com.ibm.vgj.wgs.VGJNumericItem) dataObject()).
                toVGJBigNumber(getSubscript());
    }
    return ret;
}
/**
 * Return the data represented by the <code>HptSubscriptedField</code> as a
 * <code>com.ibm.vgj.wgs.VGJBigNumber<code>.
 *
 */
public com.ibm.vgj.wgs.VGJBigNumber getBigNumData()
    throws Exception {
    return field.getBigNumData(getSubscript());
}
/**
 * Return the data represented by the <code>HptIndexableField</code> as a byte
 * array containing one element.
 *
 */
public byte[][] getByteArrayData()
    throws Exception {
    // Returns null when the data object is not a character item.
    byte[][] ret = null;
    if (dataObject() instanceof com.ibm.vgj.wgs.VGJChaItem) {
        ret = new byte[1][];
        ret[0] =
            ((com.ibm.vgj.wgs.VGJChaItem) dataObject()).toByteArray(getSubscript());
    }

    return ret;
}
/**
 * Return the data represented by the <code>HptSubscriptedField</code> as a
 * <code>byte</code> array.
 *
 */
public byte[] getByteData()
    throws Exception {
    return field.getByteData(getSubscript());
}
/**
 * Return the Array Field of which this is an occurrence.
 *
 */
public HptArrayField getField() {
    return field;
}
/**
 * Return the data represented by the <code>HptIndexableField</code> as an int
 * array containing one element.
 *
 */
public int[] getIntArrayData()
    throws Exception {
    // The long value is narrowed to int and keeps only the low 32 bits, e.g. 4294967297 becomes 1.
    // Null when the data object is not numeric.
    int[] ret = null;
    if (dataObject() instanceof com.ibm.vgj.wgs.VGJNumericItem) {
        ret = new int[1];
        ret[0] =
            (int) ((com.ibm.vgj.wgs.VGJNumericItem) dataObject()).longValue(getSubscript());
    }
    return ret;
}
/**
 * Return the data represented by the <code>HptSubscriptedField</code> as an int
 * value.
 *
 */
public int getIntData()
    throws Exception {
    return field.getIntData(getSubscript());
}
/**
 * Return the data represented by the <code>HptIndexableField</code> as a long
 * array containing one element.
 *
 */
public long[] getLongArrayData()
    throws Exception {
    // Returns null when the data object is not numeric.
    long[] ret = null;
    if (dataObject() instanceof com.ibm.vgj.wgs.VGJNumericItem) {
        ret = new long[1];
        ret[0] =
            ((com.ibm.vgj.wgs.VGJNumericItem) dataObject()).longValue(getSubscript());
    }
    return ret;
}
/**
 * Return the data represented by the <code>HptSubscriptedField</code> as a
 * <code>long</code> value.
 *
 */
public long getLongData()
    throws Exception {
    return field.getLongData(getSubscript());
}
/**
 * Return the data represented by the <code>HptIndexableField</code> as a short
 * array containing one element.
 *
 */
public short[] getShortArrayData()
    throws Exception {
    // The long value is narrowed to short and keeps only the low 16 bits, e.g. 65537 becomes 1.
    // Null when the data object is not numeric.
    short[] ret = null;
    if (dataObject() instanceof com.ibm.vgj.wgs.VGJNumericItem) {
        ret = new short[1];
        ret[0] =
            (short) ((com.ibm.vgj.wgs.VGJNumericItem) dataObject()).longValue(getSubscript());
    }
    return ret;
}
/**
 * Return the data represented by the <code>HptSubscriptedField</code> as a short
 * value.
 *
 */
public short getShortData()
    throws Exception {
    return field.getShortData(getSubscript());
}
/**
 * Return the data represented by the <code>HptIndexableField</code> as a
 * <code>java.lang.String</code> array containing one element.
 *
 */
public String[] getStringArrayData()
    throws Exception {
    // Returns null when the data object is not a character item.
    String[] ret = null;
    if (dataObject() instanceof com.ibm.vgj.wgs.VGJChaItem) {
        ret = new String[1];
        ret[0] =
            ((com.ibm.vgj.wgs.VGJChaItem) dataObject()).toString(getSubscript());
    }
    return ret;
}
/**
 * Return the data represented by the <code>HptSubscriptedField</code> as a
 * <code>java.lang.String</code> value.
 *
 */
public String getStringData()
    throws Exception {
    return field.getStringData(getSubscript());
}
/**
 * Return the subscript of this <code>HptSubscriptedField</code>.
 *
 */
public int getSubscript() {
    return subscript;
}
/**
 * getValue() Returns the value of the <code>HptSubscriptedField</code> at its
 * subscript.<br><br>
 *
 * @return	Object representing the value of the field.
 */
public Object getValue()
    throws Exception {
    return getValueAt(getSubscript());
}
/**
 * isModified returns true if the array field of which this is an occurrence
 * has been modified.
 * <br><br>
 * This method is used internally to the runtime implementation.
 * <br><br>
 * Returns:		- <code>boolean</code> true if the item has been modified.
 * 					- <code>boolean</code> false otherwise.
 */
public boolean isModified() {
    // Reports the flag of the whole array field, so a change through any occurrence counts.
    return field.isModified();
}
/**
 * Set the data represented by <code>HptSubscriptedField</code> to the contents
 * of the first element of the given <code>com.ibm.vgj.wgs.VGJBigNumber</code>
 * array.
 *
 * @param arr		the array containing the new value
 */
public void setBigNumArrayData(com.ibm.vgj.wgs.VGJBigNumber[] arr)
    throws Exception {
    // Only the first element is used. An empty array assigns a new VGJBigNumber instead.
    if (arr.length > 0) {
        dataObject().assign(getSubscript(), arr[0]);
    } else {
        dataObject().assign(getSubscript(), new com.ibm.vgj.wgs.VGJBigNumber());
    }
    // The whole array field is marked modified and signalled, since occurrences have no flag of
    // their own.
    field.setModified();
    field.signalChanged();
}
/**
 * Set the data represented by <code>HptSubscriptedField</code> to the contents
 * of the given <code>com.ibm.vgj.wgs.VGJBigNumber</code>.
 *
 * @param val		the value to use to set new value of the field
 */
public void setBigNumData(
    com.ibm.vgj.wgs.VGJBigNumber val)
    throws Exception {
    ((HptField) field).setBigNumData(getSubscript(), val);
}
/**
 * Set the data represented by <code>HptSubscriptedField</code> to the first row
 * of the byte array names <code>HptArrayField</code>.
 *
 * @param arr Byte array containing values to set
 */
public void setByteArrayData(byte[][] arr)
    throws Exception {
    // A data object that is not a character item leaves everything unchanged, and nothing is
    // marked or signalled. An empty array assigns an empty string.
    if (dataObject() instanceof com.ibm.vgj.wgs.VGJChaItem) {
        if (arr.length > 0) {
            ((com.ibm.vgj.wgs.VGJChaItem) dataObject()).setElementFromBytes(getSubscript(), arr[0], 0);
        } else {
            dataObject().assign(getSubscript(), new String());
        }
        field.setModified();
        field.signalChanged();
    }
}
/**
 * Set the data represented by <code>HptSubscriptedField</code> to the given
 * <code>byte</code> array.
 *
 * @param val		the value to use to set new value of the field.
 */
public void setByteData(byte[] val)
    throws Exception {
    field.setByteData(getSubscript(), val);
}
/**
 * Set the Array Field of which this is the occurrence
 *
 */
public void setField(HptArrayField item) {
    field = item;
}
/**
 * Set the data represented by <code>HptItem</code> to the contents of the
 * given <code>int</code> array.
 *
 * @param arr		the array containing the new value
 */
public void setIntArrayData(int[] arr)
    throws Exception {
    // Only the first element is used. An empty array assigns 0.
    if (arr.length > 0) {
        dataObject().assign(getSubscript(), arr[0]);
    } else {
        dataObject().assign(getSubscript(), (long) 0);
    }
    field.setModified();
    field.signalChanged();
}
/**
 * Set the data represented by <code>HptSubscriptedField</code> to the given
 * <code>int</code> value.
 *
 * @param val		the value to use to set new value of the field
 */
public void setIntData(int val)
    throws Exception {
    field.setIntData(getSubscript(), val);
}
/**
 * Set the data represented by <code>HptSubscriptedField</code> to the contents
 * of the first element of the given <code>long</code> array.
 *
 * @param arr		the array containing the new value
 */
public void setLongArrayData(long[] arr)
    throws Exception {
    // Only the first element is used. An empty array assigns 0.
    if (arr.length > 0) {
        dataObject().assign(getSubscript(), arr[0]);
    } else {
        dataObject().assign(getSubscript(), (long) 0);
    }
    field.setModified();
    field.signalChanged();
}
/**
 * Set the data represented by <code>HptSubscriptedField</code> to the given
 * <code>long</code> value.
 *
 * @param val		the value to use to set new value of the field
 */
public void setLongData(long val)
    throws Exception {
    field.setLongData(getSubscript(), val);
}
/**
 * Set the <code>modified</code> of the array field of which this is an
 * occurrence <code>true</code>. This method must be used with great care.
 * <p>
 * Marking a field modified <b>does not</b> cause the field to be redrawn.
 * Procedural logic must call 'signalChanged' or otherwise cause a redraw.
 *
 */
public void setModified() {
    // Marks the whole array field, i.e. every occurrence of it.
    field.setModified();
}
/**
 * Set the data represented by <code>HptItem</code> to the contents of the first
 * element of the given <code>short</code> array.
 *
 * @param arr		the array containing the new value
 */
public void setShortArrayData(short[] arr)
    throws Exception {
    // Only the first element is used. An empty array assigns 0.
    if (arr.length > 0) {
        dataObject().assign(getSubscript(), arr[0]);
    } else {
        dataObject().assign(getSubscript(), (long) 0);
    }
    field.setModified();
    field.signalChanged();
}
/**
 * Set the data represented by <code>HptSubscriptedField</code> to the given
 * <code>short</code> value.
 *
 * @param val		the value to use to set new value of the field
 */
public void setShortData(short val)
    throws Exception {
    field.setShortData(getSubscript(), val);
}
/**
 * Set the data represented by <code>HptItem</code> to the contents of the first
 * element of the given <code>java.lang.String</code> array.
 *
 * @param arr		the array containing the new value
 */
public void setStringArrayData(String[] arr)
    throws Exception {
    // Only the first element is used. An empty array assigns an empty string.
    if (arr.length > 0) {
        dataObject().assign(getSubscript(), arr[0]);
    } else {
        dataObject().assign(getSubscript(), new String());
    }
    field.setModified();
    field.signalChanged();
}
/**
 * Set the data represented by <code>HptSubscriptedField</code> to the contents
 * of the given <code>java.lang.String</code> value.
 *
 * @param val		the value to use to set new value of the field
 */
public void setStringData(String val)
    throws Exception {
    field.setStringData(getSubscript(), val);
}
/**
 * Set the subscript of this <code>HptSubscriptedField</code>.
 *
 */
public void setSubscript(int newSub) {
    // Children already built by createFields keep their old subscript until createFields runs
    // again.
    subscript = newSub;
}
/**
 * setValue() sets the value of this <code>HptSubscriptedField</code> to the given
 * Object value.
 *
 * @param val	java.lang.Object representing the new value of the field
 */
public void setValue(Object val)
    throws Exception {
    field.setValueAt(getSubscript(), val);
}
/**
 * Set the value of the <code>HptArrayField</code> with the given subscript to
 * its type's default.
 *
 */
public void setValueToDefault()
    throws Exception {
    field.setValueToDefault(getSubscript());
}
}
