package com.ibm.vgj.util;

/**
 * VGJRandomSequence is a sequence that accepts elements at any location:
 * at the head, at the tail, or next to the node an enumerator points at.
 *
 */
public class VGJRandomSequence extends VGJSequence
{
  /**
   * This method adds the data to the head of the sequence.
   * <p>
   * @param newData the Object to be added to the sequence
   */
  public void addAsFirst(Object newData)
  {
    addAsPreviousInternal(newData, null);
  }

  /**
   * This method adds the data to the tail of the sequence.
   * <p>
   * @param newData the Object to be added to the sequence
   */
  public void addAsLast(Object newData)
  {
    addAsNextInternal(newData, null);
  }

  /**
   * This method inserts the data just after the node.
   * If the iterator is not provided, then the object is added
   * to the tail of the sequence.
   * <p>
   * @param newData the Object to be added to the sequence
   * @param itr identifies the sequence node that precedes the insertion
   *  location.
   */
  public void addAsNext(Object newData, VGJSequenceEnumerator itr)
  {
    addAsNextInternal(newData, itr);
  }

  /**
   * This method inserts the data just before the node.
   * If the iterator is not provided, then the object is added
   * to the head of the sequence.
   * <p>
   * @param newData the Object to be added to the sequence
   * @param itr identifies the sequence node after the insertion
   *  location.
   */
  public void addAsPrevious(Object newData, VGJSequenceEnumerator itr)
  {
    addAsPreviousInternal(newData, itr);
  }

  /**
   * This method adds the data to the tail of the sequence.
   * <p>
   * @param newData the Object to be added to the sequence
   */
  public void addElement(Object newData)
  {
    addAsLast(newData);
  }
}
