package com.ibm.etools.egl.generation.cobol.info;

import com.ibm.etools.egl.compiler.ast.statements.Literal;
import com.ibm.etools.egl.generation.cobol.TemporaryVariable;

import java.util.LinkedList;

/**
 * This class contains information related to a Literal.
 */
public class LiteralInfo extends PartInfo {

    /** Place each literal info on this list. */
    private static LinkedList literalInfoList;

    /**
     * Set from the constructor argument; setLiteral can later replace it.
     */
    private Literal literal; // The literal.

    private TemporaryVariable temporaryVariable; // The temporary variable in
                                                    // Working Storage
                                                    // where the literal is
                                                    // kept.

    private int bytes; // Number of bytes.

    private int decimals; // Number of decimals.

    private boolean usedInCallStatement = false; // True if literal used in a
                                                    // call statement.

    private TemporaryVariable parameterDescriptor = null; // Parameter descriptor.

    private int dataType; // Datatype.

    /**
     * LiteralInfo constructor.
     *      
     */
    public LiteralInfo(Literal lit, TemporaryVariable tv) {
        // Runs the PartInfo constructor, so every literal info also takes the next part number
        // from the shared counter.
        super();

        literal = lit;
        // The info joins the shared static list before its other fields are filled.
        // setLiteralInfoList must have installed a list first, since the field starts out null.
        // Building two infos for one literal registers both.
        getLiteralInfoList().add(this);

        temporaryVariable = tv;
        // A positive byte count wins; otherwise the length is used. For example, getBytes() 0 and
        // getLength() 10 gives bytes 10.
        if (tv.getBytes() > 0)
            bytes = tv.getBytes();
        else
            bytes = tv.getLength();
        // Decimals and data type are copied once here, so later changes to the temporary variable
        // are not seen.
        decimals = tv.getDecimals();
        dataType = tv.getDataItemType();
    }

    /**
     * Returns the bytes
     * 
     * @return int
     */
    public int getBytes() {
        return bytes;
    }

    /**
     * Returns the dataType
     * 
     * @return int
     */
    public int getDataType() {
        return dataType;
    }

    /**
     * Returns the decimals
     * 
     * @return int
     */
    public int getDecimals() {
        return decimals;
    }

    /**
     * Returns the literal
     * 
     * @return Literal
     */
    public Literal getLiteral() {
        return literal;
    }

    /**
     * Returns the literalInfoList
     * 
     * @return LinkedList
     */
    public static LinkedList getLiteralInfoList() {
        return literalInfoList;
    }

    /**
     * Returns the parameterDescriptor
     * 
     * @return TemporaryVariable
     */
    public TemporaryVariable getParameterDescriptor() {
        return parameterDescriptor;
    }

    /**
     * Returns the temporaryVariable
     * 
     * @return TemporaryVariable
     */
    public TemporaryVariable getTemporaryVariable() {
        return temporaryVariable;
    }

    /**
     * True if literal used in a call statement.
     */
    public boolean isUsedInCallStatement() {
        return usedInCallStatement;
    }

    /**
     * Sets the bytes
     * 
     * @param bytes
     *            The bytes to set
     */
    public void setBytes(int bytes) {
        this.bytes = bytes;
    }

    /**
     * Sets the dataType
     * 
     * @param dataType
     *            The dataType to set
     */
    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    /**
     * Sets the decimals
     * 
     * @param decimals
     *            The decimals to set
     */
    public void setDecimals(int decimals) {
        this.decimals = decimals;
    }

    /**
     * Sets the literal
     * 
     * @param literal
     *            The literal to set
     */
    public void setLiteral(Literal literal) {
        this.literal = literal;
    }

    /**
     * Sets the parameterDescriptor
     * 
     * @param parameterDescriptor
     *            The parameterDescriptor to set
     */
    public void setParameterDescriptor(
        TemporaryVariable parameterDescriptor) {
        this.parameterDescriptor = parameterDescriptor;
    }

    /**
     * Sets the temporaryVariable
     * 
     * @param temporaryVariable
     *            The temporaryVariable to set
     */
    public void setTemporaryVariable(
        TemporaryVariable temporaryVariable) {
        // Replacing the temporary variable does not refresh bytes, decimals or dataType; set those
        // separately if they must follow it.
        this.temporaryVariable = temporaryVariable;
    }

    /**
     * True if literal used in a call statement.
     */
    public void setUsedInCallStatement(boolean b) {
        usedInCallStatement = b;
    }

    /**
     * Sets the literalInfoList
     * 
     * @param literalInfoList
     *            The literalInfoList to set
     */
    public static void setLiteralInfoList(LinkedList literalInfoList) {
        // Infos built before this call stay on the old list; only infos built afterwards go to the
        // new one.
        LiteralInfo.literalInfoList = literalInfoList;
    }

}
