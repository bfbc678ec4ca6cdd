package com.ibm.vgj.util;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * Enumerator over a VGJSequence.  Besides enumerating, it marks a position
 * in the sequence at which elements can be inserted, replaced or removed.
 *
 */

public final class VGJSequenceEnumerator implements Enumeration
{

  /**
   * The position is a node, and the sequence's dummy node marks the end.
   */
  private VGJSequence seq;

  private VGJSequenceNode curNode;

  /**
   * Constructer for a sequence enumerator
   * @param newSeq identifies the sequence to which the enumerator points. 
   */
  public VGJSequenceEnumerator(VGJSequence newSeq)
  {
    // Starts at the first element. In an empty sequence that is the dummy, so hasMoreElements is
    // false at once.
    this(newSeq.firstNode(), newSeq);
  }

  /**
   *  Constructor for a sequence enumerator
   * @param node identifies the node to which the enumerator points. 
   * @param newSeq identifies the sequence to which the enumerator points. 
   */
  public VGJSequenceEnumerator(VGJSequenceNode node, VGJSequence newSeq)
  {
    seq = newSeq;
    curNode = node;
  }

  /**
   * This method returns the enumerator's curren node
   * @return VGJSequenceNode the enumerator's curren node
   */
  VGJSequenceNode getCurNode() throws NoSuchElementException
  {
    // Throwing at the dummy lets the sequence's insert methods tell an exhausted enumerator from a
    // real position.
    if (!hasMoreElements())
    {
      throw new NoSuchElementException();
    }

    return curNode;
  }

  /**
   * This method allows the enumerator to check if there is more element in the sequence
   * available for processing or not?
   * @return an indicator whether there are more element in the sequence
   * available for processing or not?
   */
  public boolean hasMoreElements()
  {
    return (curNode != seq.dummyNode());
  }

  /**
   * This method returns the enumerator's current node's object;
   * therefore, the enumerator moves to the next node.
   * @return Obect the enumerator's current node's object
   */
  public Object nextElement() throws NoSuchElementException
  {
    if (!hasMoreElements())
    {
      throw new NoSuchElementException("(VGJSequenceEnumerator.nextElement) Sequence is empty!");
    }
    Object obj = curNode.getData();
    curNode = curNode.getNext();
    return obj;
  }

  /**
   * This method returns the enumerator's current node's object
   * without moving the enumerator to the next node.
   * @return Object returns the enumerator's current node's object
   */
  public Object peek()
  {
    if (!hasMoreElements())
    {
      throw new NoSuchElementException("(VGJSequenceEnumerator.peek) Sequence is empty!");
    }
    return curNode.getData();
  }

  /**
   * This method removes the enumerator's current node
   */
  public void removeCurElement() throws NoSuchElementException
  {
    if (!hasMoreElements())
    {
      throw new NoSuchElementException("(VGJSequenceEnumerator.removeCurElement) Sequence is empty!");
    }

    // The successor is read before removal, so the enumerator resumes at the element after the
    // removed one.
    VGJSequenceNode vgjNode = curNode.getNext();
    seq.removeElementAt(this);
    curNode = vgjNode;
  }

  /**
   * This method moves the enumerator to its next() node in the sequence. 
   */
  public void stepOver() throws NoSuchElementException
  {
    if (!hasMoreElements())
    {
      throw new NoSuchElementException("(VGJSequenceEnumerator.stepOver) Sequence is empty!");
    }
    curNode = curNode.getNext();
  }

}
