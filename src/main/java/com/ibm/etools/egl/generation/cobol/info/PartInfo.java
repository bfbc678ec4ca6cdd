package com.ibm.etools.egl.generation.cobol.info;

/**
 * All part information (superclass for function and program information).
 */
public class PartInfo extends Info {

    public int partNumber;

    /** Part number counter. */
    protected static int counter = 0;

    /** Has alias comment been used? */
    protected boolean aliasCommentUsed = false;

    /** If EZECONV is required by this part. */
    protected boolean ezeconv;

    /**
     * The counter is incremented before it is assigned, so after setCounter(0) the first part gets
     * number 1.
     */
    public PartInfo() {

        // each new part takes the next part number
        PartInfo.counter++;
        partNumber = PartInfo.counter;
    }

    /**
     * Shares one sequence with the constructor, so a number taken here is not also given to a part
     * unless the counter is reset.
     */
    public static int getNextCounterNumber() {
        counter++;
        return counter;
    }

    public int getPartNumber() {
        return partNumber;
    }

    /**
     * Returns true if alias comment is to be generated
     */
    public boolean isAliasCommentUsed() {
        return aliasCommentUsed;
    }

    /**
     * True if EZECONV is required by this part.
     */
    public boolean needsEzeconv() {
        return ezeconv;
    }

    public void setAliasCommentUsed(boolean b) {
        aliasCommentUsed = b;
    }

    /**
     * Sets the ezeconv
     * 
     * @param ezeconv
     *            The ezeconv to set
     */
    public void setEzeconv(boolean ezeconv) {
        this.ezeconv = ezeconv;
    }

    /**
     * Sets the part number counter.
     * 
     * @param i
     */
    public static void setCounter(int i) {
        // The next part created gets i + 1. The counter is static and shared by every part.
        PartInfo.counter = i;
    }
}
