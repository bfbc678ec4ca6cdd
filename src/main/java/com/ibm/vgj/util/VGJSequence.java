package com.ibm.vgj.util;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * VGJSequence is the abstract super class of all sequence sctructures.  It is
 * a doubly linked list whose ends are joined through a dummy node.
 *
 */

public abstract class VGJSequence
{

  /**
   * In an empty sequence, firstPtr and lastPtr both point at the dummy node; otherwise both point
   * at real nodes. The list is circular through the dummy, so the dummy precedes the first node
   * and follows the last.
   */
  private VGJSequenceNode firstPtr;

  private VGJSequenceNode lastPtr;

  /**
   * The sentinel holds null data, and reaching it ends every traversal.
   */
  private VGJSequenceNode dummyPtr;

  private int numElements;

  /**
   * VGJSequence constructor.  Create an empty VGJSequence that has a first, dummy, and last pointer.
   * The next pointer of the dummy node points to itself and the previous pointer of the dummy node
   * also points to itself.
   */
  public VGJSequence()
  {
    super();

    VGJSequenceNode node = new VGJSequenceNode(null); // the dummy node
    dummyPtr = node;
    lastPtr = node;
    firstPtr = node;

    dummyPtr.setNext(dummyPtr);
    dummyPtr.setPrev(dummyPtr);

    numElements = 0;
  }

  /**
   * This method inserts the data just after the node.
   *
   * @param newData the Object to be added to the sequence
   * @param itr identifies the sequence node that precedes the insertion
   *  location.
   */
  protected void addAsNextInternal(Object newData, VGJSequenceEnumerator itr)
  {
    // An enumerator at the end makes getCurNode throw. That case, like a null itr, appends after
    // the last node.
    VGJSequenceNode node = null;

    if (itr != null)
    {
      try
      {
        node = itr.getCurNode();
      }
      catch (NoSuchElementException e)
      {
        node = lastPtr;
      }
    }
    else
    {
      node = lastPtr;
    }

    VGJSequenceNode vgjNode = new VGJSequenceNode(newData);
    // The four links place the new node between node and its old successor. In an empty sequence,
    // both of these are the dummy.
    VGJSequenceNode oldNext = node.getNext();

    vgjNode.setNext(oldNext);
    vgjNode.setPrev(node);
    oldNext.setPrev(vgjNode);
    node.setNext(vgjNode);

    // check if this new node is to first node in the sequence
    if (firstPtr == dummyPtr)
    {
      firstPtr = vgjNode;
    }

    // check if this new node is the last node in the sequence
    if (lastPtr == node)
    {
      lastPtr = vgjNode;
    }

    numElements++; // increase the sequence size by one

  }

  /**
   * This method inserts the data just before the node.
   *
   * @param newData the Object to be added to the sequence
   * @param itr identifies the sequence node after the insertion
   *  location.
   */
  protected void addAsPreviousInternal(Object newData, VGJSequenceEnumerator itr)
  {
    VGJSequenceNode node = null;

    if (itr != null)
    {
      try
      {
        node = itr.getCurNode();
      }
      catch (NoSuchElementException e)
      {
        // As in addAsNextInternal, an exhausted or null enumerator inserts before the first node.
        node = firstPtr;
      }
    }
    else
    {
      node = firstPtr;
    }

    VGJSequenceNode vgjNode = new VGJSequenceNode(newData);
    // Mirror of addAsNextInternal. In an empty sequence, node and oldPrev are both the dummy.
    VGJSequenceNode oldPrev = node.getPrev();

    vgjNode.setNext(node);
    vgjNode.setPrev(oldPrev);
    node.setPrev(vgjNode);
    oldPrev.setNext(vgjNode);

    // check if this new node is the last node in the sequence
    if (lastPtr == dummyPtr)
    {
      lastPtr = vgjNode;
    }

    // check if this new node is the first node in the sequence
    if (firstPtr == node)
    {
      firstPtr = vgjNode;
    }

    numElements++; // increase the sequence size by one

  }

  /**
   * This method adds the data to the sequence.
   *
   * @param newData the Object to be added to the sequence
   * 
   */
  public abstract void addElement(Object newData);

  /**
   * This method returns the dummy node of the sequence.
   * @return sequenceNode identifies the dummy node
   */
  VGJSequenceNode dummyNode()
  {
    return dummyPtr;
  }

  /**
   * This method returns the element at a particular location.
   * @param idx identifies the sequence node being returned.
   * @return Object the object the location identifies
   */
  public Object elementAt(int idx) throws ArrayIndexOutOfBoundsException
  {
    // Indexes are 1-based: 1 is the first element and size() the last. Each call walks from the
    // head, so the cost grows with idx.
    if (idx < 1 || idx > numElements)
    {
      throw new ArrayIndexOutOfBoundsException(
        "(VGJSequence.elementAt) "
          + idx
          + "<1 or "
          + idx
          + ">"
          + numElements);
    }

    int i = 1;
    VGJSequenceNode vgjNode = firstPtr;

    // itterate through the sequence until the index is reached.
    while (i < idx)
    {
      vgjNode = vgjNode.getNext();
      i++;
    }
    return vgjNode.getData();
  }

  /**
   * This method instantiates an enumerator.
   * @return VGJSequenceEnumerator the enumerator
   */
  public VGJSequenceEnumerator elements()
  {
    return new VGJSequenceEnumerator(this);
  }

  /**
   * This method returns the first element in the sequence.
   * @return Object the element in the sequence's first node.
   */
  public Object firstElement() throws NoSuchElementException
  {
    if (this.isEmpty())
    {
      throw new NoSuchElementException(
        "(VGJSequence.firstElement) List is empty!");
    }
    return firstPtr.getData();
  }

  /**
   * This method returns the first element's node
   * @return VGJSequenceNode the sequences first node
   */
  VGJSequenceNode firstNode()
  {
    return firstPtr;
  }

  /**
   * This method returns the enumerator of the first node that
   *  contains a particular data.
   * 
   * @param data the objects whose enumerator is being returned.
   * @return VGJSequenceEnumerator enumerator of the first node that
   *   contains a particular data.
   */
  public VGJSequenceEnumerator indexOf(Object data)
    throws NoSuchElementException
  {
    if (this.isEmpty())
    {
      throw new NoSuchElementException(
        "(VGJSequence.indexOf) Sequence is empty!");
    }

    // The dummy ends the search, and reaching it means no element equals data.
    VGJSequenceNode vgjNode = firstPtr;

    // itterate through the sequence until the desired data is found
    while ((vgjNode != dummyPtr) && (!vgjNode.getData().equals(data)))
    {
      vgjNode = vgjNode.getNext();
    }

    if (vgjNode == dummyPtr)
      throw new NoSuchElementException(
        "(VGJSequence.indexOf) Element not found!");
    else
      return new VGJSequenceEnumerator(vgjNode, this);
  }

  /**
   * This method checks to see if the sequence is empty.
   * @return boolean a boolean indicator of whether the sequence is empty.
   */
  public boolean isEmpty()
  {
    return (numElements == 0);
  }

  /**
   * This method returns the last element in the sequence.
   * @return Object  the sequence's last element
   */
  public Object lastElement() throws NoSuchElementException
  {
    if (this.isEmpty())
    {
      throw new NoSuchElementException(
        "(VGJSequence.lastElement) List is empty!");
    }
    return lastPtr.getData();
  }

  /**
   * This method returns the last node
   * @return VGJSequenceNode  the sequence's last node
   */
  VGJSequenceNode lastNode()
  {
    return lastPtr;
  }

  /**
   * This method prints all the elements in the sequence
   */
  void printAll()
  {

    int i = 0;
    VGJSequenceNode vgjNode = firstPtr;

    // itterate through each node in the sequence
    // and print the data within the node
    while (vgjNode != dummyPtr)
    {
      System.err.println(i++ + ": " + vgjNode.getData().toString());
      vgjNode = vgjNode.getNext();
    }
  }

  /**
   * This method removes all the elements in the sequence.
   *
   */
  public void removeAllElements()
  {
    // removeCurElement advances the enumerator itself, so the loop needs no separate step.
    VGJSequenceEnumerator e = new VGJSequenceEnumerator(this);

    while (e.hasMoreElements())
    {
      e.removeCurElement();
    }
  }

  /**
   * This method removes the first object containing a particular
   * data in the sequence.
   * @param data the objects that is to be removed from the sequence.
   */
  public void removeElement(Object data) throws NoSuchElementException
  {
    try
    {
      VGJSequenceEnumerator vgjEnum = this.indexOf(data);
      removeElementAt(vgjEnum);
    }
    catch (NoSuchElementException e)
    {
      throw e;
    }
  }

  /**
   * This method removes an object from the sequence based on the position
   * of its enumerator.
   * @param itr the enumerator locates the object to be removed.
   */
  public void removeElementAt(VGJSequenceEnumerator itr)
  {
    // getCurNode throws for an enumerator at the end, so the dummy is never unlinked. The removed
    // node keeps its own links.
    VGJSequenceNode node = itr.getCurNode();

    // connect the previous and next node of the node pointed by the iterator
    node.getPrev().setNext(node.getNext());
    node.getNext().setPrev(node.getPrev());

    // Removing the only element leaves both firstPtr and lastPtr on the dummy, which restores the
    // empty state.
    if (node == firstPtr)
    {
      firstPtr = node.getNext();
    }

    if (node == lastPtr)
    {
      lastPtr = node.getPrev();
    }

    numElements--;
  }

  /**
   * This method replaces the data in a particular position with new data.
   * @param newData the new object data that is replacing 
   *   the old object data.
   * @param itr the enumerator identifies the node location of which object
   *   needs to be replaced.
   */
  public void replaceAt(Object newData, VGJSequenceEnumerator itr)
    throws NoSuchElementException
  {
    try
    {
      (itr.getCurNode()).setData(newData);
    }
    catch (NoSuchElementException e)
    {
      throw e;
    }
  }

  /**
   * This method returns the sequence's size.
   * @return int  the sequence's size.
   */
  public int size()
  {
    return numElements;
  }

  /**
   * This method outputs the sequence in String format.
   * @return String returns the information represent the entire sequence in
   *   String format to be read by humans.
  */
  public String toString()
  {
    StringBuffer vgjElmts = new StringBuffer();

    Enumeration e = this.elements();

    while (e.hasMoreElements())
    {
      vgjElmts.append(e.nextElement().toString());

      // Separators go only between elements.
      if (e.hasMoreElements())
      {
        vgjElmts.append(", ");
      }
    }
    return "(com.ibm.vgj.wgs.VGJSequence)\nsize: "
      + numElements
      + "\n"
      + "["
      + vgjElmts.toString()
      + "]";
  }

}
