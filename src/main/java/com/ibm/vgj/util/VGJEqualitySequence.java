package com.ibm.vgj.util;

import java.util.Enumeration;

/**
 * Same as VGJRandomSequence except that duplicate elements are not allowed.
 *
 */
public class VGJEqualitySequence extends VGJRandomSequence
{
  /**
   * This method adds the data to the head of the sequence unless it already exists.
   * <p>
   * @param newData the Object to be added to the sequence  if it doesn't exist.
   */
  public void addAsFirst(Object newData)
  {
    // Every add scans the whole sequence, so adding n elements takes on the order of n²
    // comparisons in total.
    if (!contains(newData))
    {
      super.addAsFirst(newData);
    }
  }

  /**
   * This method adds the data to the tail of the sequence unless it already exists.
   * <p>
   * @param newData the Object to be added to the sequence  if it doesn't exist.
   */
  public void addAsLast(Object newData)
  {
    if (!contains(newData))
    {
      super.addAsLast(newData);
    }
  }

  /**
   * This method inserts the data just after the node unless it already exists.
   * If the iterator is not provided, then the object is added
   * to the tail of the sequence.
   * <p>
   * @param newData the Object to be added to the sequence  if it doesn't exist.
   * @param itr identifies the sequence node that precedes the insertion
   *  location.
   */
  public void addAsNext(Object newData, VGJSequenceEnumerator itr)
  {

    // When the data is already present, nothing is inserted and itr is never examined.
    if (!contains(newData))
    {
      super.addAsNext(newData, itr);
    }
  }

  /**
   * This method inserts the data just before the node unless it already exists.
   * If the iterator is not provided, then the object is added
   * to the head of the sequence.
   * <p>
   * @param newData the Object to be added to the sequence  if it doesn't exist.
   * @param itr identifies the sequence node after the insertion
   *  location.
   */
  public void addAsPrevious(Object newData, VGJSequenceEnumerator itr)
  {

    if (!contains(newData))
    {
      super.addAsPrevious(newData, itr);
    }
  }

  /**
   * Look for the newData in the VGJSequence.
   * @param newData the Object to be added to the sequence
   * @returns true if old data is found in the VGJSequence.
   */
  private boolean contains(Object newData)
  {
    Enumeration e = elements();

    while (e.hasMoreElements())
    {
      Object data = e.nextElement();
      // Duplicates are decided by the stored element's equals method, not by identity.
      if (data.equals(newData))
      {
        return true;
      }
    }

    return false;
  }
}
