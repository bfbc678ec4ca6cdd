/*
 * Tests table content loading and validation, using an R2STRPGM instance in each test for the run
 * unit. A generated match-valid table loads rows and validates values. An anonymous range-match
 * table checks a value against two columns. The run unit's table loader keeps one descriptor per
 * table name and counts its users, and another run unit gets its own descriptor. A table file read
 * as a different table type makes setup throw VGJ0306E.
 */
package com.ibm.vgj.wgs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import com.ibm.vgj.wgs.testpgm.R2STRPGM;
import com.ibm.vgj.wgs.testpgm.R2TBL;

public class TableTest {

	/** A generated match-valid table loads its .tab content on first use. */
	@Test
	public void generatedTableLoadsContentAndValidates() throws Exception {
		R2STRPGM app = new R2STRPGM();
		R2TBL table = new R2TBL(app, "R2TBL");
		assertTrue(table.validateValue("XYZ"));
		assertFalse(table.validateValue("XY"));
		// Rows are indexed from 0: CODE row 0 holds "ABC" and AMOUNT row 1 holds 20.
		assertEquals(2, table.getRowCount());
		assertEquals("ABC", table.CODE.toString(0));
		assertEquals(20, table.AMOUNT.intValue(1));
	}

	/** A range match table accepts a value between the two columns of some row. */
	@Test
	public void rangeMatchTableChecksBothColumns() throws Exception {
		R2STRPGM app = new R2STRPGM();
		VGJRangeMatchValidTable table = new VGJRangeMatchValidTable("R2RNG", app, 2, 4, false) {
			VGJNumInt low = new VGJNumInt("LOW", app, this, VGJDataItem.SHARED_SINGLE, 1, 4, 0, 0, 2);
			VGJNumInt high = new VGJNumInt("HIGH", app, this, VGJDataItem.SHARED_SINGLE, 1, 4, 2, 2, 2);
			{
				// The name is set in an instance initializer, so it is already in place when
				// validateValue first needs the content.
				setContentName("wgs/R2RNG");
			}
			protected VGJDataItem getFirstValidationColumn() {
				return low;
			}
			protected VGJDataItem getSecondValidationColumn() {
				return high;
			}
		};
		// These asserts require some row of wgs/R2RNG whose LOW..HIGH range holds 35, some row
		// whose range holds 20, and no row whose range holds 25.
		assertTrue(table.validateValue(35));
		assertTrue(table.validateValue(20));
		assertFalse(table.validateValue(25));
	}

	/** A shared table's content is read once and kept while an instance uses it. */
	@Test
	public void sharedContentIsCachedUntilReleased() throws Exception {
		R2STRPGM app = new R2STRPGM();
		VGJTableLoader loader = app.getRunUnit().getTableLoader();
		R2TBL t1 = new R2TBL(app, "R2TBL");
		R2TBL t2 = new R2TBL(app, "R2TBL");
		VGJTableDescriptor d1 = loader.load(t1);
		// A second instance with the same name in the same run unit gets the same descriptor, and
		// the use count becomes 2.
		assertSame(d1, loader.load(t2));
		assertEquals(2, d1.getUseCount());
		// A setup followed by a release leaves the count where the two loads put it.
		t1.setup();
		t1.release();
		assertEquals(2, d1.getUseCount());
		R2STRPGM other = new R2STRPGM();
		// Another run unit has its own loader, so the same table name gives a separate descriptor.
		assertNotSame(d1, other.getRunUnit().getTableLoader().load(new R2TBL(other, "R2TBL")));
	}

	/** A table file of another table type is refused. */
	@Test
	public void tableOfOtherTypeIsRefused() throws Exception {
		R2STRPGM app = new R2STRPGM();
		// This points a match-invalid table at wgs/R2TBL, the content the first test loads as a
		// match-valid table.
		VGJTable table = new VGJMatchInvalidTable("R2TBL", app, 2, 5, false) {
			{
				setContentName("wgs/R2TBL");
				// The column is created with the table as its parent; no reference to it is kept.
				new VGJCha("CODE", app, this, VGJDataItem.SHARED_SINGLE, 1, 5, 0, 0, 3);
			}
			protected VGJDataItem getFirstValidationColumn() {
				return null;
			}
		};
		try {
			table.setup();
			fail("loaded");
		} catch (VGJResourceAccessException e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("VGJ0306E"));
		}
	}
}
