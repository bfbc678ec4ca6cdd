package com.ibm.vgj.util;

/**
 * This class performs the basic data access types of the sequence.
  *
 */
class VGJSequenceNode
{

  /**
   * Links stay null until a sequence sets them. Inside a sequence they are never null, because the
   * list is circular through the dummy.
   */
  private VGJSequenceNode prevPtr;

  private VGJSequenceNode nextPtr;

  /**
   * null for a sequence's dummy node.
   */
  private Object data;

  /**
   * Create a new <strong>VGJSequenceNode</strong>.
   * <ul>
   *   <li>previous and next pointers reference <b>null</b></li>
   *   <li>data element is <b>null</b></li>
   * </ul>
   */
  public VGJSequenceNode()
  {
    this(null);
  }

  /**
   * Create a new <strong>VGJSequenceNode</strong>.
   * <ul>
   *   <li>previous and next pointers reference <b>null</b></li>
   *   <li>data element is set to the parameter</li>
   * </ul>
   * <p>
   * @param d the new element.
   */
  public VGJSequenceNode(Object d)
  {
    super();
    data = d;
    nextPtr = null;
    prevPtr = null;
  }

  /*
    * Returns the object contained in this linked node.
    */
  public Object getData()
  {
    return data;
  }

  /*
   * Gets the next linked node.
   */
  public VGJSequenceNode getNext()
  {
    return nextPtr;
  }

  /*
   * Gets the previous linked node.
   */
  public VGJSequenceNode getPrev()
  {
    return prevPtr;
  }

  /*
   * Set the data object in this linked node
   */
  public void setData(Object _data)
  {
    data = _data;
  }

  /*
   * Set the node's next node
   */
  public void setNext(VGJSequenceNode _Next)
  {
    nextPtr = _Next;
  }

  /*
   * Set the  node's previous node
   */
  public void setPrev(VGJSequenceNode _prev)
  {
    prevPtr = _prev;
  }

}
