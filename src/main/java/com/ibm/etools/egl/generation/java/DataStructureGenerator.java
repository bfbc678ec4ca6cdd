/*
 * Base for the actions that write Java for a data structure. A subclass's perform sets
 * dataStructure, context, out and dataStructureInfo, then a template calls back the public methods
 * here to print the alias, class name, sizes and items. Level ids (SINGLE, UNION, GROUP, MEMBER,
 * SHARED_SINGLE) written into each item's Info by setLevelIds or setRedefinedLevelIds decide which
 * items count toward the logical size and how the physical offset advances. Per-item declaration
 * and instantiation are handed to actions fetched by name from the context's factory.
 */
package com.ibm.etools.egl.generation.java;

import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.DataStructure;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.base.ActionFactory;
import com.ibm.etools.egl.generation.java.info.DataItemInfo;
import com.ibm.etools.egl.generation.java.info.DataStructureInfo;
import com.ibm.etools.egl.generation.java.templates.DataStructureDeclarationAndInstantiationTemplates;

import java.util.ArrayList;

public abstract class DataStructureGenerator
	extends JavaGenerator
	implements
		Action,
		DataStructureDeclarationAndInstantiationTemplates.Interface,
		JavaConstants
{
	protected DataStructure dataStructure;

	protected Context context;

	protected DataStructureInfo dataStructureInfo;

	public void alias()
		throws Exception
	{
		out.print(dataStructureInfo.getAlias());
	}

	public void aliasComment()
		throws Exception
	{
		// The alias comment is written only when the alias differs from the part's name.
		if (!((Part) dataStructure).getName().equals(dataStructureInfo.getAlias()))
		{
			DataStructureDeclarationAndInstantiationTemplates.genAliasComment(this, out);
		}
	}

	public void className()
		throws Exception
	{
		out.print(
			((DataStructureInfo) context.getInfo(dataStructure))
				.getClassName());
	}

	public int incrementLogicalSize(DataItem item, DataItemInfo itemInfo)
		throws Exception
	{
		// Only top-level kinds add bytes, because MEMBER and GROUP items lie inside a counted
		// parent. For example, 4 bytes with an actual occurs of 3 adds 12, while a MEMBER adds 0.
		if ((itemInfo.getLevelId() == "SINGLE"
			|| itemInfo.getLevelId() == "UNION"
			|| itemInfo.getLevelId() == "SHARED_SINGLE"))
			return ((Data) item).getBytes() * item.getActualOccurs();

		else
			return 0;
	}

	public abstract void perform(Object target, Object newContext)
		throws Exception;

	//iterates through all data items
	public void instantiateItems(
		DataItem[] items,
		ArrayList parentOffsets,
		int logicalOffset,
		int physicalOffset,
		int dimension)
		throws Exception
	{
		// Walks items depth first, giving each a wrapper whose offsets are where the item starts.
		// Each child list starts at its parent's start offsets, not at the parent's advanced
		// offsets.
		DataItemWrapper dataItemWrapper;

		// For each item, ...
		for (int i = 0; i < items.length; i++)
		{
			DataItemInfo itemInfo =
				(DataItemInfo) context.getInfo(items[i]);
			int childDimension = dimension;

			dataItemWrapper = new DataItemWrapper();
			dataItemWrapper.setDataItem(items[i]);
			dataItemWrapper.setLogicalOffset(logicalOffset);
			dataItemWrapper.setPhysicalOffset(physicalOffset);

			// In an SQL record each item advances the logical offset by its bytes plus 4, whatever
			// its occurs; otherwise it advances by occurs times bytes. For example, 10 bytes
			// occurring 2 times adds 20, or 14 in an SQL record.
			if (((Part) dataStructure).isRecord()
				&& ((Record) dataStructure).isSQLRecord())
			{
				logicalOffset += ((Data) items[i]).getBytes() + 4;
			}
			else
				logicalOffset +=
					items[i].getOccurs()
						* ((Data) items[i]).getBytes();

			// Reads the level id left in the Info by an earlier setLevelIds or
			// setRedefinedLevelIds call, and every id other than SINGLE advances the physical
			// offset.
			if (itemInfo.getLevelId() != "SINGLE")
			{
				physicalOffset +=
					items[i].getOccurs() * ((Data) items[i]).getBytes();
			}

			// Cloning keeps the sizes this item adds out of its parent's and siblings' lists.
			dataItemWrapper.setOccursOffsets((ArrayList) parentOffsets.clone());

			// At dimension 1 the list is reset to just this item's bytes. An item that occurs more
			// than once raises the child dimension, so its children push their own sizes on top of
			// the inherited list. Trace: a top item of 30 bytes occurring 3 times gives [30] and
			// child dimension 2; its 6-byte child occurring 5 times gives [6, 30]; a child
			// occurring once keeps the cloned [30].
			if (items[i].getOccurs() == 1)
			{
				if (dimension == 1)
				{
					dataItemWrapper.clearOccursOffsets();
					dataItemWrapper.addOccursOffset(
						((Data) items[i]).getBytes());
				}
			}
			else
			{
				if (dimension == 1)
				{
					dataItemWrapper.clearOccursOffsets();
					dataItemWrapper.addOccursOffset(
						((Data) items[i]).getBytes());
					childDimension++;
				}
				else
				{
					dataItemWrapper.addOccursOffset(
						((Data) items[i]).getBytes());
					childDimension++;
				}
			}

			// The parent's instantiation is emitted before its children are visited.
			invokeItemInstantiationGenerator(dataItemWrapper);

			// Recurse into the item's children, if any.
			DataItem[] childItems =
				((Data) items[i]).getTopLevelItems();
			if (childItems.length > 0)
			{
				instantiateItems(
					childItems,
					dataItemWrapper.getOccursOffsets(),
					dataItemWrapper.getLogicalOffset(),
					dataItemWrapper.getPhysicalOffset(),
					childDimension);
			}
		}            
	}

	public void invokeItemInstantiationGenerator(DataItemWrapper dataItemWrapper
	)
		throws Exception
	{
		ActionFactory factory = context.getFactory();
		Action generator = null;

		generator =
			factory.getAction("ITEM_INSTANTIATION_GENERATOR");
		generator.perform(dataItemWrapper, context);
	}

	public void itemCount()
		throws Exception
	{
		// Counts every item, nested items included, not just the top-level ones.
		out.print(
			Integer.toString(
				((Data) dataStructure).getAllItems().length));
	}

	public void itemDeclarations()
		throws Exception
	{
		// only include top level items
		DataItem[] items = ((Data) dataStructure).getTopLevelItems();

		ActionFactory factory = context.getFactory();
		Action generator = null;

		for (int i = 0; i < items.length; i++)
		{
			generator =
				factory.getAction("ITEM_DECLARATION_GENERATOR");
			// An item gets no declaration when the factory returns no action.
			if (generator != null)
			{
				generator.perform(items[i], context);
			}
		}
	}

	public void itemInstantiations()
		throws Exception
	{
		instantiateItems(((Data) dataStructure).getTopLevelItems(),new ArrayList(), 0, 0, 1);
				
	}

	public void logicalSize()
		throws Exception
	{
		// include all items; incrementLogicalSize decides which ones count toward the size
		DataItem[] itemArray = ((Data) dataStructure).getAllItems();
		int itemCount = itemArray.length;
		int logSize = 0;
		
		// Level ids are recomputed here, overwriting any earlier ids, before the sizes are summed.
		setLevelIds();
		for (int i = 0; i < itemCount; i++)
		{
			DataItemInfo itemInfo =
				(DataItemInfo) context.getInfo(itemArray[i]);
			logSize += incrementLogicalSize(itemArray[i], itemInfo);
		}

		out.print(Integer.toString(logSize));

	}

	public void name()
		throws Exception
	{
		out.print(((Part) dataStructure).getName());
	}

	/**
	 * Prints nothing here; the instantiation generator overrides it.
	 */
	public void nameArgument()
		throws Exception
	{

	}

	public void packageName()
		throws Exception
	{
		out.print(context.getOptions().getPackageName());
	}

	/**
	 * Walks the flat item list, comparing each item's level with the previous item's and with a
	 * root item's level. Trace with levels 1,3,5,3,1: item 0 is SINGLE; 3 follows 1, so item 0
	 * becomes UNION and item 1 MEMBER; 5 follows 3 with 3 above the root's 1, so item 1 becomes
	 * GROUP and item 2 MEMBER; 3 is still above the root, so it is MEMBER; 1 is not, so it is
	 * SINGLE.
	 */
	public void setLevelIds()
		throws Exception
	{
		DataItem[] items = ((Data) dataStructure).getAllItems();
		if (items.length == 0)
			return;

		DataItem prevItem = items[0];
		DataItem rootItem = items[0];
		DataItemInfo prevItemInfo =
			(DataItemInfo) context.getInfo(prevItem);
		prevItemInfo.setLevelId("SINGLE");

		for (int i = 1; i < items.length; i++)
		{
			prevItem = items[i - 1];
			DataItem thisItem = items[i];
			prevItemInfo =
				(DataItemInfo) context.getInfo(prevItem);
			DataItemInfo thisItemInfo =
				(DataItemInfo) context.getInfo(thisItem);

			// A level-77 item gets no id of its own here, and the root is not moved on its step.
			// The previous item becomes MEMBER only when its level is below the root's.
			if (thisItem.getLevel() == 77)
			{
				if (prevItem.getLevel() < rootItem.getLevel())
				{
					prevItemInfo.setLevelId("MEMBER");
				}
			}
			else
			{
				if (thisItem.getLevel() > prevItem.getLevel())
				{
					if (prevItem.getLevel() > rootItem.getLevel())
					{
						prevItemInfo.setLevelId("GROUP");
					}
					else
					{
						prevItemInfo.setLevelId("UNION");
					}
					thisItemInfo.setLevelId("MEMBER");
				}
				else if (thisItem.getLevel() == prevItem.getLevel())
				{
					thisItemInfo.setLevelId(prevItemInfo.getLevelId());
				}
				else
				{
					if (thisItem.getLevel() > rootItem.getLevel())
					{
						thisItemInfo.setLevelId("MEMBER");
					}
					else
					{
						thisItemInfo.setLevelId("SINGLE");
					}
				}
				// The root moves to the previous item only when that item sits at the root's
				// level.
				if (prevItem.getLevel() == rootItem.getLevel())
				{
					rootItem = prevItem;
				}
			}
		}
	}

	/**
	 * Uses the same walk as setLevelIds but has no level-77 case, and SHARED_SINGLE takes the
	 * place of SINGLE.
	 */
	public void setRedefinedLevelIds()
		throws Exception
	{
		DataItem[] items = ((Data) dataStructure).getAllItems();
		if (items.length == 0)
			return;

		DataItem prevItem = items[0];
		DataItem rootItem = items[0];
		DataItemInfo prevItemInfo =
			(DataItemInfo) context.getInfo(prevItem);
		prevItemInfo.setLevelId("SHARED_SINGLE");

		for (int i = 1; i < items.length; i++)
		{
			prevItem = items[i - 1];
			DataItem thisItem = items[i];
			prevItemInfo =
				(DataItemInfo) context.getInfo(prevItem);
			DataItemInfo thisItemInfo =
				(DataItemInfo) context.getInfo(thisItem);

			if (thisItem.getLevel() > prevItem.getLevel())
			{
				if (prevItem.getLevel() > rootItem.getLevel())
				{
					prevItemInfo.setLevelId("GROUP");
				}
				else
				{
					prevItemInfo.setLevelId("UNION");
				}
				thisItemInfo.setLevelId("MEMBER");
			}
			else if (thisItem.getLevel() == prevItem.getLevel())
			{
				thisItemInfo.setLevelId(prevItemInfo.getLevelId());
			}
			else
			{
				if (thisItem.getLevel() > rootItem.getLevel())
				{
					thisItemInfo.setLevelId("MEMBER");
				}
				else
				{
					thisItemInfo.setLevelId("SHARED_SINGLE");
				}
			}
			if (prevItem.getLevel() == rootItem.getLevel())
			{
				rootItem = prevItem;
			}
		}
	}
}
