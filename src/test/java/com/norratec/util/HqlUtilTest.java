/*
 * Checks HqlUtil's building of comma-separated IN lists, split into groups of at most 250 values,
 * and its quoting and splitting helpers.
 */
package com.norratec.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class HqlUtilTest {

	@Test
	public void groupsInListsByTwoHundredFifty() {
		// 251 values make one full group of 250 and a second group holding only the last value.
		String[] ids = new String[251];
		long[] nums = new long[251];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = "i" + i;
			nums[i] = i;
		}
		// Strings come back quoted, numbers bare.
		List quoted = new HqlUtil().getInStamentString(ids);
		assertEquals(2, quoted.size());
		assertEquals("'i0','i1'", ((String) quoted.get(0)).substring(0, 9));
		assertEquals("'i250'", quoted.get(1));

		List bare = new HqlUtil().getInStamentString(nums);
		assertEquals(2, bare.size());
		assertEquals("0,1,2", ((String) bare.get(0)).substring(0, 5));
		assertEquals("250", bare.get(1));

		// The list variant trims each value before quoting.
		assertEquals(Arrays.asList("'a','b'"), new HqlUtil().getInStamentStringList(Arrays.asList(" a", "b ")));
		assertEquals(0, new HqlUtil().getInStamentString(new String[0]).size());
	}

	@Test
	public void quotesAndSplits() {
		// Outer spaces are trimmed and a single quote doubled; null gives the text NULL unquoted.
		assertEquals("O''Brien", HqlUtil.getSqlStr(" O'Brien "));
		assertEquals("NULL", HqlUtil.getSqlStr(null));
		assertArrayEquals(new int[] { 3, 14, 15 }, HqlUtil.splitString2Array("3,14,15", ","));
		// An empty input gives an empty array rather than one empty field.
		assertEquals(0, HqlUtil.splitString2Array("", ",").length);
	}
}
