/*
 * Checks WorkspaceStats.Count.addStats through reflection, covering every public int field without
 * naming it: field i holds i+1 and 100(i+1) in two counts whose sum must hold 101(i+1), while the
 * receiver keeps its own workspace.
 */
package com.mirivex.links.sdk.statistic;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import org.junit.Test;

public class WorkspaceStatsTest {

	@Test
	public void aCountSummedOverTwoOthersHoldsTheirSums() throws Exception {
		WorkspaceStats.Count sum = new WorkspaceStats.Count();
		WorkspaceStats.Count first = new WorkspaceStats.Count();
		WorkspaceStats.Count second = new WorkspaceStats.Count();
		sum.workspace = "fleet";
		first.workspace = "other";
		Field[] fields = WorkspaceStats.Count.class.getFields();
		for (int i = 0; i < fields.length; i++) {
			if (fields[i].getType() == int.class) {
				// Index 2 gives 3 and 300, so the sum must hold 303.
				fields[i].setInt(first, i + 1);
				fields[i].setInt(second, 100 * (i + 1));
			}
		}
		sum.addStats(first);
		sum.addStats(second);
		for (int i = 0; i < fields.length; i++) {
			if (fields[i].getType() == int.class) {
				assertEquals(fields[i].getName(), 101 * (i + 1), fields[i].getInt(sum));
			}
		}
		assertEquals("fleet", sum.workspace);
	}
}
