package com.ibm.vgj.wgs;

import com.ibm.vgj.cso.CSOIntConverter;
import com.ibm.vgj.cso.CSOParameter;

import java.io.UnsupportedEncodingException;

/**
 * A virtual VisualAge Generator record data item.
 * This class is abstract and must be extended (eg: by VGJChaItem) for specific data items.
 */
public  abstract class VGJDataItem implements CSOParameter, VGJ4GLPart  {

	/**
	 * One of the constants below, or LEVEL_77; mutate can change SINGLE to SHARED_SINGLE after
	 * construction.
	 */
	private int level;
	private int length; // logical (single) length from 4GL
	/**
	 * For items in a VGJTable this is only valid once occursSet is true; read it through
	 * getOccurs.
	 */
	private int occurs; // # of elements in an array
	private int [] occursList;
	/**
	 * Byte distance between consecutive elements of a one-dimensional array.
	 */
	private int occursOffset;
	private int[] occursOffsetList; 
	private int dimensions;
	private int[] sizes;
	/**
	 * getLogicalOffset(int) converts between this and logicalOffset; mutate makes the two equal.
	 */
	private int physicalOffset; // offset relative to the pgm data concatenation
	private int logicalOffset;  // offset of this item within the record
	private VGJItemContainer parent;
	VGJInternalData internalData;
	private VGJApp app;
	private String name;
	/**
	 * Position of this item in the container's item list; getChildren scans the list from here.
	 */
	private int index;
	private boolean occursSet;
	
	final static char ZERO_CHAR = '0';
	final static byte ZERO_CHAR_BYTE = VGJUtil.charToNativeByte('0');
	/**
	 * Evaluated once, when the class loads.
	 */
	public static final boolean IS_ASCII = VGJSystem.isASCII();

	/**
	 * A single-occurrence data item.
	 */
	public static final int SINGLE = 1;
	/**
	 * A single-occurrence data item which is part of a redefinition.
	 */
	public static final int SHARED_SINGLE = 2;
	/**
	 * A compound data item which is part of a redefinition.
	 */
	public static final int UNION  = 3;
	/**
	 * A compound data item.
	 */
	public static final int GROUP  = 4;
	/**
	 * A named single-occurrence data item contained in a group.
	 */
	public static final int MEMBER = 5;
	/**
	 * A single-occurrence data item declared at 77 level.
	 */
	public static final int LEVEL_77 = 77;


	/**
	 * Constructs a VGJDataItem and registers it with its container, if any.
	 */
	protected VGJDataItem(
			String iName, 
			VGJApp iApp, 
			VGJItemContainer iParent, 
			int iLevel, 
			int iOccurs, 
			int iOccursOffset, 
			int iPhysicalOffset,
			int iLogicalOffset, 
			int iLength) {
		this.dimensions = 1;
		this.name = iName;
		this.app = iApp;
		this.parent = iParent;
		this.level = iLevel;
		this.occurs = iOccurs;
		this.occursOffset = iOccursOffset;
		this.physicalOffset = iPhysicalOffset;
		this.logicalOffset = iLogicalOffset;
		this.length = iLength;

		this.internalData = null;

		// The item is registered before allocCache runs. allocCache is abstract and runs inside
		// this constructor, so subclass field initializers have not run yet.
		if (parent != null)
			parent.addItem(this);
			
		// Table items get their occurrence count later, when getOccurs sets up the table.
		if (this.parent instanceof VGJTable)
			this.occursSet = false;
		else
			this.occursSet = true;

		// allocate data and layout structures
		if (usesCache())
			allocCache();
		
	}
	
	/**
	 * Allocates a cache which is stored in an <code>VGJInternalData</code> object.  
	 * A direct byte buffer reference to this element is returned from 
	 * <code>getData</code> for use by classes implementing the <code>VGJ4GLPart</code> interface.
	 */
	protected abstract void allocCache();	

    public void assign(int index, long i) throws 
    	VGJInvalidIndexException, VGJItemAssignmentException, VGJResourceAccessException, VGJUserOverflowException {
        // Numeric subclasses override this; the base item rejects every numeric assignment.
        throw new VGJItemAssignmentException(this, "VGJ0116E", new Object [] {getQualifiedName(), Long.toString(i)});
    }
    
    public void assign(int index, VGJBigNumber bn) throws 
    	VGJInvalidIndexException, VGJItemAssignmentException, VGJResourceAccessException, VGJUserOverflowException {
        throw new VGJItemAssignmentException(this, "VGJ0116E", new Object [] {getQualifiedName(), bn.toString()});
    }

    public void assign(int index, String s) throws
     VGJInvalidIndexException, VGJItemAssignmentException, VGJResourceAccessException {
        throw new VGJItemAssignmentException(this, "VGJ0115E", new Object [] {getQualifiedName(), s});
    }
    
    public abstract String assignDebugValue(int new_value_int, String new_value_str); 

	/**
	 * Validate index.
	 * @exception com.ibm.vgj.wgs.VGJInvalidIndexException
	 */
	public void checkIndex(int pindex)
		throws VGJInvalidIndexException, VGJResourceAccessException
	{
		
		// The local copy avoids the table setup in getOccurs when the count is already known.
		int occurs = this.occurs; 
		if (!occursSet)
			occurs = getOccurs();

		// pindex is zero-based, but the message reports it one-based.
		if (pindex < 0 || pindex >= occurs)
		{
			throw new VGJInvalidIndexException(
				this,
				"VGJ0105E",
				new Object[] {String.valueOf(pindex + 1), getQualifiedName()});
		}
	}

	/**
	 * Compute subscript into table.
	 * @return the linear element index
	 * @exception  com.ibm.vgj.wgs.VGJInvalidIndexException
	 */
	public int computeSubscript(int sub1, int sub2) throws VGJInvalidIndexException {
		// occursList is stored lowest dimension first, so sub1 is checked against the highest
		// entry. With occursList {3,4} and sizes[1]=3, (2,1) gives 2*3+1=7. The message names the
		// failing subscript and its position, both one-based.
		if (sub1 >= 0 && sub1 < occursList[1])
			if (sub2 >= 0 && sub2 < occursList[0])
				return (sub1 * sizes[1] + sub2);
			else
				throw new VGJInvalidIndexException( 
					this, "VGJ0104E",
					new Object[] {String.valueOf(sub2 + 1), "2", getQualifiedName()});
		else
			throw new VGJInvalidIndexException( 
				this, 
				"VGJ0104E",
				new Object[] {String.valueOf(sub1 + 1), "1", getQualifiedName()});
	}

	/**
	 * Compute subscript into table.
	 * @return the linear element index
	 * @exception  com.ibm.vgj.wgs.VGJInvalidIndexException
	 */
	public int computeSubscript(int sub1, int sub2, int sub3) throws VGJInvalidIndexException {
		// Same mapping over three dimensions: sub1*sizes[2] + sub2*sizes[1] + sub3.
		if (sub1 >= 0 && sub1 < occursList[2])
			if (sub2 >= 0 && sub2 < occursList[1])
				if (sub3 >= 0 && sub3 < occursList[0])
					return (sub1 * sizes[2] + sub2 * sizes[1] + sub3);
				else
					throw new VGJInvalidIndexException(
						this, "VGJ0104E",
						new Object[] {String.valueOf(sub3 + 1), "3", getQualifiedName()});
			else
				throw new VGJInvalidIndexException(
					this, "VGJ0104E",
					new Object[] {String.valueOf(sub2 + 1), "2", getQualifiedName()});
		else
			throw new VGJInvalidIndexException(
				this, "VGJ0104E",
				new Object[] {String.valueOf(sub1 + 1), "1", getQualifiedName()});
	}
	/**
	 * Compute subscript into table.
	 * @return the linear element index
	 * @exception  com.ibm.vgj.wgs.VGJInvalidIndexException
	 */
	public int computeSubscript(int sub1, int sub2, int sub3, int sub4) throws VGJInvalidIndexException {
		// Same mapping over four dimensions; sizes[0] is never used.
		if (sub1 >= 0 && sub1 < occursList[3])
			if (sub2 >= 0 && sub2 < occursList[2])
				if (sub3 >= 0 && sub3 < occursList[1])
					if (sub4 >= 0 && sub4 < occursList[0])
						return (sub1 * sizes[3] + sub2 * sizes[2] + sub3 * sizes[1] + sub4);
					else
						throw new VGJInvalidIndexException(
							this, "VGJ0104E",
							new Object[] {String.valueOf(sub4 + 1), "4", getQualifiedName()});
				else
					throw new VGJInvalidIndexException(
						this, "VGJ0104E",
						new Object[] {String.valueOf(sub3 + 1), "3", getQualifiedName()});
			else
				throw new VGJInvalidIndexException(
					this, "VGJ0104E",
					new Object[] {String.valueOf(sub2 + 1), "2", getQualifiedName()});
		else
			throw new VGJInvalidIndexException(
				this, "VGJ0104E",
				new Object[] {String.valueOf(sub1 + 1), "1", getQualifiedName()});
	}	
	/**
	 * Compute subscript into table.
	 * @return the linear element index
	 * @exception  com.ibm.vgj.wgs.VGJInvalidIndexException
	 */
	public int computeSubscript(int sub1, int sub2, int sub3, int sub4, int sub5) throws VGJInvalidIndexException {
		// Same mapping over five dimensions.
		if (sub1 >= 0 && sub1 < occursList[4])
			if (sub2 >= 0 && sub2 < occursList[3])
				if (sub3 >= 0 && sub3 < occursList[2])
					if (sub4 >= 0 && sub4 < occursList[1])
						if (sub5 >= 0 && sub5 < occursList[0])
							return (sub1 * sizes[4] + sub2 * sizes[3] + sub3 * sizes[2] + sub4 * sizes[1] + sub5);
						else
							throw new VGJInvalidIndexException(
								this, "VGJ0104E",
								new Object[] {String.valueOf(sub5 + 1), "5", getQualifiedName()});
					else
						throw new VGJInvalidIndexException(
							this, "VGJ0104E",
							new Object[] {String.valueOf(sub4 + 1), "4", getQualifiedName()});
				else
					throw new VGJInvalidIndexException(
						this, "VGJ0104E",
						new Object[] {String.valueOf(sub3 + 1), "3", getQualifiedName()});
			else
				throw new VGJInvalidIndexException(
					this, "VGJ0104E",
					new Object[] {String.valueOf(sub2 + 1), "2", getQualifiedName()});
		else
			throw new VGJInvalidIndexException(
				this, "VGJ0104E",
				new Object[] {String.valueOf(sub1 + 1), "1", getQualifiedName()});
	}

	/**
	 * Compute subscript into table.
	 * @return the linear element index
	 * @exception  com.ibm.vgj.wgs.VGJInvalidIndexException
	 */
	public int computeSubscript(int sub1, int sub2, int sub3, int sub4, int sub5, int sub6) throws VGJInvalidIndexException {
		// Same mapping over six dimensions.
		if (sub1 >= 0 && sub1 < occursList[5])
			if (sub2 >= 0 && sub2 < occursList[4])
				if (sub3 >= 0 && sub3 < occursList[3])
					if (sub4 >= 0 && sub4 < occursList[2])
						if (sub5 >= 0 && sub5 < occursList[1])
							if (sub6 >= 0 && sub6 < occursList[0])
								return (sub1 * sizes[5] + sub2 * sizes[4] + sub3 * sizes[3] + sub4 * sizes[2] + sub5 * sizes[1] + sub6);
							else
								throw new VGJInvalidIndexException(
									this, "VGJ0104E",
									new Object[] {String.valueOf(sub6 + 1), "6", getQualifiedName()});
						else
							throw new VGJInvalidIndexException(
								this, "VGJ0104E",
								new Object[] {String.valueOf(sub5 + 1), "5", getQualifiedName()});
					else
						throw new VGJInvalidIndexException(
							this, "VGJ0104E",
							new Object[] {String.valueOf(sub4 + 1), "4", getQualifiedName()});
				else
					throw new VGJInvalidIndexException(
						this, "VGJ0104E",
						new Object[] {String.valueOf(sub3 + 1), "3", getQualifiedName()});
			else
				throw new VGJInvalidIndexException(
					this, "VGJ0104E",
					new Object[] {String.valueOf(sub2 + 1), "2", getQualifiedName()});
		else
			throw new VGJInvalidIndexException(
				this, "VGJ0104E",
				new Object[] {String.valueOf(sub1 + 1), "1", getQualifiedName()});
	}

	/**
	 * Compute subscript into table.
	 * @return the linear element index
	 * @exception  com.ibm.vgj.wgs.VGJInvalidIndexException
	 */
	public int computeSubscript(int sub1, int sub2, int sub3, int sub4, int sub5, int sub6, int sub7) throws VGJInvalidIndexException {
		// Same mapping over seven dimensions.
		if (sub1 >= 0 && sub1 < occursList[6])
			if (sub2 >= 0 && sub2 < occursList[5])
				if (sub3 >= 0 && sub3 < occursList[4])
					if (sub4 >= 0 && sub4 < occursList[3])
						if (sub5 >= 0 && sub5 < occursList[2])
							if (sub6 >= 0 && sub6 < occursList[1])
								if (sub7 >= 0 && sub7 < occursList[0])
									return (sub1 * sizes[6] + sub2 * sizes[5] + sub3 * sizes[4] + sub4 * sizes[3] + sub5 * sizes[2] + sub6 * sizes[1] + sub7);
								else
									throw new VGJInvalidIndexException(
										this, "VGJ0104E",
										new Object[] {String.valueOf(sub7 + 1), "7", getQualifiedName()});
							else
								throw new VGJInvalidIndexException(
									this, "VGJ0104E",
									new Object[] {String.valueOf(sub6 + 1), "6", getQualifiedName()});
						else
							throw new VGJInvalidIndexException(
								this, "VGJ0104E",
								new Object[] {String.valueOf(sub5 + 1), "5", getQualifiedName()});
					else
						throw new VGJInvalidIndexException(
							this, "VGJ0104E",
							new Object[] {String.valueOf(sub4 + 1), "4", getQualifiedName()});
				else
					throw new VGJInvalidIndexException(
						this, "VGJ0104E",
						new Object[] {String.valueOf(sub3 + 1), "3", getQualifiedName()});
			else
				throw new VGJInvalidIndexException(
					this, "VGJ0104E",
					new Object[] {String.valueOf(sub2 + 1), "2", getQualifiedName()});
		else
			throw new VGJInvalidIndexException(
				this, "VGJ0104E",
				new Object[] {String.valueOf(sub1 + 1), "1", getQualifiedName()});
	}
	
	/**
	 * Convert byte buffer data to a format acceptable to VisualAge Generator.
	 * @param srcBuf the byte buffer
	 * @param srcOffset the offset within <code>srcBuf</code>
	 * @param destBuf the destination byte buffer
	 * @param destOffset the offset within <code>destBuf</code>
	 * @param byteOrder the byte order
	 */
	protected abstract void convert(byte[] srcBuf, int srcOffset, byte[] destBuf, int destOffset, int byteOrder);

	
	/**
	 * Convert byte buffer data to a format acceptable to VisualAge Generator.
	 * @param srcBuf the byte buffer
	 * @param srcOffset the offset within <code>srcBuf</code>
	 * @param destBuf the destination byte buffer
	 * @param destOffset the offset within <code>destBuf</code>
	 * @param byteOrder the byte order
	 * @param encoding the codeset
	 */
	protected abstract void convertFromLocal(byte[] srcBuf, int srcOffset, byte[] destBuf, int destOffset, int byteOrder, String encoding) 
		throws UnsupportedEncodingException;
		
		
	/**
	 * Convert byte buffer data from a format used by VisualAge Generator.
	 * @param srcBuf the byte buffer
	 * @param srcOffset the offset within <code>srcBuf</code>
	 * @param destBuf the destination byte buffer
	 * @param destOffset the offset within <code>destBuf</code>
	 * @param byteOrder the byte order
	 * @param encoding the codeset
	 */
	protected abstract void convertToLocal(byte[] srcBuf, int srcOffset, byte[] destBuf, int destOffset, int byteOrder, String encoding) 
		throws UnsupportedEncodingException;

	/**
	 * Frees the cache; called when a single item is mutated into a shared single.
	 */
	protected abstract void freeCache();	


	public VGJApp getApp() {

		return app;
	}


	public abstract String getAttributes();
    /**
     * Returns a vector of VGJDataItems nested at a GROUP or UNION.
     * (Empty for MEMBER or SINGLE.)
     */
	public java.util.Vector getChildren()
		throws VGJResourceAccessException {

		java.util.Vector children = new java.util.Vector();

		// Is this a parent?
		if (parent == null || (level != UNION && level != GROUP))
			return children;
		int occurs = getOccurs();
		

		// Table members, like repeating groups, have their children's occurrences interleaved with
		// the group's own.
		boolean inTable = (parent instanceof VGJTable) ;

		int start = logicalOffset;
		// Children lie within one element of this group, starting at its logical offset.
		int end   = start + getLengthInBytes() ;
		int nextChildOffset = start;
		java.util.Vector items = parent.getItemList();
		int lastIndex = items.size();

		// This relies on index matching this item's position and on children following it in the
		// list. Items that do not start at the expected offset, such as grandchildren, are
		// skipped.
		for(int i = index + 1; i < lastIndex && nextChildOffset < end; ++i) {
			VGJDataItem item = (VGJDataItem) items.elementAt(i);
			if (item.logicalOffset == nextChildOffset) {
				 // Add the child.
				children.addElement(item);
				// update the offset of the next child.
				if ( occurs > 1 || inTable)  {
					// A child with more dimensions than this group advances by its lowest
					// dimension's occurrences. Otherwise it advances by one element.
					if (item.dimensions > this.dimensions) 
    				    nextChildOffset += (item.getLengthInBytes() * item.getLowestDimensionOccurs() );
					else 
					    nextChildOffset += item.getLengthInBytes() ;
				}
				else {
					// In a non-repeating group a child's occurrences are contiguous. A 4-byte
					// child that occurs 2 times advances the offset by 8.
					nextChildOffset += ( item.getLengthInBytes() * item.getOccurs() ) ;							                                      				    					
				}      				    			
			}			
		}

		return children;
	}

	public VGJItemContainer getContainer() {
		return parent;
	}

	public abstract byte getCSOType();

	/**
	 * Constructs a description byte array.
	 * @return the description header
	 * @exception VGJResourceAccessException
	 */
	public byte [] getDescription(int byteOrder) throws VGJResourceAccessException {
		// Element length times occurrences; 5 bytes times 3 occurrences gives 15.
		int totalByteLength = getLengthInBytes() * getOccurs();
		// Layout: byte 0 fixed marker; bytes 1-4 total length; byte 5 CSO type; bytes 6-7 total
		// length again; byte 8 fixed 0xff.
		byte [] description = new byte[9];
	
		description[0] = (byte) 0xF3;
		description[5] = getCSOType();
		description[8] = (byte) 0xff;
		CSOIntConverter.get4Bytes(totalByteLength, byteOrder, description, 1);
		CSOIntConverter.get2Bytes(totalByteLength, byteOrder, description, 6);
		
		return description;
		
	}

	public int getDimensions() {
		return dimensions;
	}

	/**
	 * Returns the bytes used as filler (blanks).
	 */
	protected byte [] getFillerBytes() {
		return VGJChaItem.BLANK_BYTES; 
	}

/**
 * Create an array of bytes for a group item
 */
	
	protected byte []
	getGroupData(int index) throws VGJResourceAccessException  {
		
		byte [] bytes = new byte[getLengthInBytes()];
		
		if (internalData == null) {
			// Group data is not cached; it is read from the container's data, which is fetched on
			// first use.
			setupInternalData();
		}
		
		this.internalData.getBytes(getOffset(index), bytes);		
		return bytes;
	}

/**
 * Length of item data as specified in 4GL.
 */
	public int getLength() {
		return length;
	}

	/**
	 * The length of a single element of the item in bytes.
	 * @return the length
	 */
    public abstract int getLengthInBytes();

	public int getLevel() {
		return level;
	}

/**
 *  Logical offset within the record.
 */
	public int getLogicalOffset() {
		return logicalOffset;
	}

	
	int getLogicalOffset(int index) {
		// Moves the physical offset of the element into the record's logical layout.
		return getOffset(index) - physicalOffset + logicalOffset;
	}


	/**
	 * Returns the number of occurrences of the lowest dimension.
	 */
	protected int getLowestDimensionOccurs()throws VGJResourceAccessException {
		if (this.dimensions == 1)
			return getOccurs();
		else
		 return occursList[0];
	}

	public String getName()
	{
		return name;
	}

/**
 * number of occurrences, applicable to arrays.
 */
	public int getOccurs() throws VGJResourceAccessException {
		
 		// The first call for a table item sets up the table and adopts its data as this item's
 		// data.
 		if (! occursSet  && (parent instanceof VGJTable)) {
			VGJTable table = (VGJTable) parent ;
			table.setup();
			internalData = table.getData();
		}
        return occurs;
	}

/**
 * Offset between elements of an array, applicable to arrays.
 */
	public int getOccursOffset() {
		return occursOffset;
	}

/**
 * The offset within the record or table.
 */
	int getOffset(int index) {
		if (dimensions == 1)
			return physicalOffset + index * occursOffset;
		else {
			// Splits the linear index into one coordinate per dimension: coordinate i is (index /
			// sizes[i]) % occursList[i]. With occursList {3,4} and offsets {2,6}, index 7 gives
			// 1*2 + 2*6 = 14 bytes past physicalOffset.
			int offset = (index % occursList[0]) * occursOffsetList[0] ;
			for (int i=1; i < dimensions; i++) {
				int iOcc = occursList[i];
				offset += ( (index / sizes[i]) % iOcc)  *occursOffsetList[i] ;
			}
			return physicalOffset + offset;
		}
	}
/**
 * Get the offset bytes based on a native byte order.
 *
 * @param	changedBytes
 *			The buffer of changed bytes.
 *
 * @param	byteOrder
 *			The byte order
 */
    abstract void getOffsetBytes(byte[] changedBytes, int byteOrder) throws VGJResourceAccessException ;

 
/**
 * Get the offset bytes based on an encoding.
 *
 * @param	changedBytes
 *			The buffer of changed bytes.
 *
 * @param	byteOrder
 *			The byte order
 *
 * @param	encoding
 *			Non-ASCII encoding 
 */
    abstract void getOffsetBytes ( byte[] changedBytes    ,
                                 int byteOrder       ,
                                 String encoding) 
	throws UnsupportedEncodingException, VGJResourceAccessException   ;


/**
 * Compute and return the data item's full 4GL name
 */
	public String getQualifiedName() {
		// Qualifies by the immediate container only.
		if (this.parent != null)
			return (parent.getName() + "." + name);
		else
			return name;
	}

	public abstract int getType();

	public abstract Object getValue(int index) throws VGJDataFormatException, VGJInvalidIndexException, VGJResourceAccessException;
	
     boolean isDoubleByte() {
        return false;
    }

/**
 * Indicates whether this data item is a GROUP
 */
	public boolean isGroup() {
		return level == GROUP;
	}

	public boolean isLevel77() {
		return level == LEVEL_77;
	}

	/**
	 * Test whether the item is SINGLE, SHARED_SINGLE, or MEMBER.
	 */
	public boolean isLowLevel() {
		return level == SINGLE || level == SHARED_SINGLE || level == MEMBER;		    
	}

	public boolean isMember() {
		return level == MEMBER;
	}

	public boolean isNull() {
		try {
			// Checks element 0; an invalid index reads as not null.
			return isNull(0);
		} catch (VGJInvalidIndexException exc) {
			//program error
			return false;
		}
	}

	public boolean isNull(int idx) throws VGJInvalidIndexException {
		return false;
	}

/**
 * Is this item a shared single?
 */
	public boolean isSharedSingle() {
		return level == SHARED_SINGLE;
	}

/**
 * Is this item a single?
 */
	public boolean isSingle() {
		return level == SINGLE;
	}

	public boolean isTrunc() {
		try {
			return isTrunc(0);
		} catch (VGJInvalidIndexException exc) {
			//program error
			return false;
		}		
	}
	
	public boolean isTrunc(int idx) throws VGJInvalidIndexException {
		return false;
	}
	
	public boolean isUnion() {
		return level == UNION;
	}

	/**
	 * Notifies the app that this item has changed, unless the item has no
	 * container or its container is local.
	 * @param changedIndex the index of the element which has changed or -1 if all did.
	 */
	protected void itemChanged(int changedIndex) {
		// if no container or the container is local, do nothing
		if  (parent == null || parent.isLocal())
			return;
		// changedIndex is not passed on; the app is told the whole item changed.
		app.notifyChangeForItem( this);	
	}

	public long longValue(int idx) throws VGJConversionException, VGJDataFormatException, VGJInvalidIndexException, VGJResourceAccessException {
		//  Must be overriden by numeric subclasses
		throw new VGJConversionException(this, "VGJ0117E", new Object [] {getQualifiedName()});
	}

	void mutate() {
		// After this, logical and physical offsets coincide and getLogicalOffset(i) equals
		// getOffset(i).
		physicalOffset = logicalOffset;
		if (level == SINGLE) {
			// The cache is freed while the level is still SINGLE. Afterwards usesCache is false
			// for this item.
			freeCache();
			level = SHARED_SINGLE;
		}
	}
	
	public abstract void setElementFromBytes (int index, byte[] buf, int offset)
		throws VGJDataFormatException, VGJInvalidIndexException, VGJResourceAccessException ;

	public abstract void setEmpty()throws VGJResourceAccessException;


/**
 * Offline assignment to internalData buffer.
 */
	public void setFromBytes ( byte[] buf     ,	int byteOrder ) throws VGJDataFormatException, VGJResourceAccessException  {

		int occurs = getOccurs();
		try {	
			int offset = 0 ;
			// buf holds the occurrences packed back to back, each getLengthInBytes long, starting
			// at 0.
			int uaceItemLength = getLengthInBytes();
			// One scratch element buffer, reused for every occurrence.
			byte[] workedBuf = new byte[uaceItemLength] ;                          
            for (int i=0; i<occurs; ++i) {
            	convert(buf, offset, workedBuf, 0, byteOrder);
            	setElementFromBytes (i, workedBuf, 0);            	
	   		    offset += uaceItemLength;
			}
		
		} catch (VGJInvalidIndexException iie) {
			// skip item if invalid
		}	
	}

/**
 * Offline assignment to internalData buffer.
 */
	public void setFromBytes ( byte[] buf     ,
	                           int byteOrder  ,
 	                           String encoding   ) 
 	throws UnsupportedEncodingException, VGJDataFormatException, VGJResourceAccessException   {

		int occurs = getOccurs();
		try {	
			int offset = 0 ;
			int uaceItemLength = getLengthInBytes();
			byte[] workedBuf = new byte[uaceItemLength] ;                          
            for (int i=0; i<occurs; ++i) {
            	// Same as above, but each element is converted from the given encoding.
            	convertToLocal(buf, offset, workedBuf, 0, byteOrder, encoding);
            	setElementFromBytes (i, workedBuf, 0);            	
	   		    offset += uaceItemLength;
			}
		
		} catch (VGJInvalidIndexException iie) {
			// skip item if invalid
		}	
	}

    void setFromOffsetBytes(byte[] buf , int byteOrder) 
    throws VGJDataFormatException, VGJResourceAccessException {

		int occurs = getOccurs();
		try {
			byte [] workedBuf = new byte[getLengthInBytes()] ;
            for (int i=0; i<occurs; ++i) {
            	// Here buf is laid out like the whole record, so each element is read at its
            	// logical offset.
            	int offset =  getLogicalOffset(i) ;
				convert(buf, offset, workedBuf, 0, byteOrder);
            	setElementFromBytes(i, workedBuf, 0) ;
            }            
            
		} catch (VGJInvalidIndexException iie) {
			// skip item if invalid
		}
	}   

    void setFromOffsetBytes(byte[] buf , int byteOrder, String encoding) 
    	throws UnsupportedEncodingException, VGJDataFormatException, VGJResourceAccessException {

		int occurs = getOccurs();
		try {
			byte [] workedBuf = new byte[getLengthInBytes()] ;
            for (int i=0; i<occurs; ++i) {
            	int offset =  getLogicalOffset(i) ;
				// Encoded variant of the logical-offset read above.
				convertToLocal(buf, offset, workedBuf, 0, byteOrder, encoding);
            	setElementFromBytes(i, workedBuf, 0) ;
            }            
            
		} catch (VGJInvalidIndexException iie) {
			// skip item if invalid
		}
	}
	
	void setIndex(int index) {
		this.index = index;
	}

    public void setNull(int idx, boolean value) throws VGJInvalidIndexException{

    } 

    public void setNull(boolean value){
    	
    try {
			this.setNull(0,value); 
		} catch (VGJInvalidIndexException exc) {}	    	
    }
	
	public void setNullIndicator(int idx, short value) {

	}
    
	/**
	 * Set the number of occurrences for this item.
	 */
	void setOccurs(int occurs) {
		this.occurs = occurs;
		this.occursSet = true;
	}

	void setupInternalData() throws VGJResourceAccessException {
		// Table containers may have no data until their setup has run.
		if (internalData == null)
			if (parent != null) {
				internalData = parent.getData();
				if (internalData == null && (parent instanceof VGJTable)) {
					((VGJTable) parent).setup();
					internalData = parent.getData();	
				}
			} 
	}
	
	public void setupMultiDimensionalArray( int[] pOccursList, int[] pOccursOffsetList) {
		
		// pOccursList needs at least two entries; sizes[1] is written unconditionally. Both arrays
		// are kept as passed, not copied.
		this.dimensions =  pOccursList.length;		
		this.occursList = pOccursList ;
		this.occursOffsetList = pOccursOffsetList;
		this.sizes = new int[dimensions];
    	this.sizes[1] = this.occursList[0];
    	for (int i=2; i<dimensions; i++) {
    		// sizes[i] is the product of the lower counts: occursList {3,4,5} gives sizes
    		// {0,3,12}.
    		this.sizes[i] = this.sizes[i-1] * this.occursList[i-1];	
    	}	
	}
		
    public CSOParameter subscriptedParameter(int index) 
		throws VGJInvalidIndexException, VGJResourceAccessException {
		return new VGJSubscriptedParameter(this, index);
	}
	/*
	 * Return the bytes that constitute this data item's data.  
	 */
	protected abstract byte[] toByteArray(int index) throws
		VGJInvalidIndexException, VGJResourceAccessException; 


	
	/**
	 * Returns a string representation of the element, or the exception message
	 * if the conversion fails.
	 * @param offset the index of the element
	 */
	public String toDebugString(int offset) {
		String retVal = null;
		try {
			// Conversion errors come back as the message text, so this never throws a
			// VGJException.
			retVal = toString(offset);
		} catch (VGJException vgj) {
			retVal = vgj.getMessage();
		}
		return retVal;
	}

	public String toString() {
		return "("+this.getClass().getName() + ") " + getQualifiedName();
	}
	/**
	 * Returns a string representation of the data item.
	 * @param offset the index of the element
	 */
	public abstract String toString(int offset) throws VGJDataFormatException, VGJInvalidIndexException, VGJResourceAccessException;

    public VGJBigNumber toVGJBigNumber(int idx) 
		throws VGJConversionException, VGJDataFormatException, VGJInvalidIndexException, VGJMaximumValueOverflowException, VGJResourceAccessException {
				
		//  Must be overriden by numeric subclasses
		throw new VGJConversionException(this, "VGJ0118E", new Object [] {getQualifiedName()});
	}

	/**
	 * Determine whether this item uses a cache for offline use.
	 */
	boolean usesCache() {
		// Only standalone singles and level-77 items own a cache; all other levels read their
		// container's data.
		return (level == SINGLE || level == LEVEL_77);
	}

    public boolean validForAssignment(long i) {
        // Subclasses that accept this kind of value override it.
        return false;
    }

    public boolean validForAssignment(VGJBigNumber bn) {
        return false;
    }

    public boolean validForAssignment(String s) {
        return false;
    }


	/**
	 * return a byte array for a data item
	 *
	 * @param	index
	 *			The index of the element
	 *
	 * @param	encoding
	 *			Non-ASCII encoding [null means no encoding]
	 */
	public abstract byte[] getBytes( int index, String encoding) throws Exception;
	
	
	/**
	 * return a byte array for a data item
	 *
	 * @param	index
	 *			The index of the element
	 */
	public abstract byte[] getBytes( int index) throws Exception ;
    
}
