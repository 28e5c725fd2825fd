/*
 * Checks that JsonDataObj writes itself as JSON text and reads it back: code, message, list rows
 * and map data must survive, with defaults for a bare object and code 0 for text that is not JSON.
 */
package com.norratec.web.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class JsonDataObjTest {

	@Test
	public void writesRowsAndReadsThemBack() {
		JsonDataObj obj = new JsonDataObj();
		obj.setReMsg("ok");
		List rows = new ArrayList();
		Map row = new HashMap();
		row.put("name", "a");
		rows.add(row);
		obj.setDataList(rows);

		// No code was set, yet 1 comes back, so an unset code is written as 1.
		JsonDataObj back = JsonDataObj.parse(obj.jsonObj2Str());
		assertEquals("1", back.getReCode());
		assertEquals("ok", back.getReMsg());
		assertEquals(1, back.getDataList().size());
		assertEquals("a", ((Map) back.getDataList().get(0)).get("name"));
	}

	@Test
	public void readsMapDataAsDataMap() {
		JsonDataObj obj = new JsonDataObj();
		Map data = new HashMap();
		data.put("total", "3");
		obj.setDataMap(data);

		// Map data comes back in the data map, and the data list is empty rather than null.
		JsonDataObj back = JsonDataObj.parse(obj.jsonObj2Str());
		assertEquals("3", back.getDataMap().get("total"));
		assertTrue(back.getDataList().isEmpty());
	}

	@Test
	public void successWithoutDataHasNoData() {
		JsonDataObj back = JsonDataObj.parse(new JsonDataObj().jsonObj2Str());
		assertEquals("1", back.getReCode());
		// The data map exists even with no data, so get returns null instead of throwing.
		assertNull(back.getDataMap().get("total"));
	}

	@Test
	public void textThatIsNotJsonGivesCodeZero() {
		assertEquals("0", JsonDataObj.parse("not json").getReCode());
	}

	@Test
	public void mainPrintsAReplyThatParses() {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// main prints to System.out, so the output goes to a buffer and the real stream is
		// restored in finally even if main throws.
		System.setOut(new PrintStream(buf));
		try {
			JsonDataObj.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		JsonDataObj back = JsonDataObj.parse(buf.toString());
		assertEquals("-1", back.getReCode());
		assertEquals("rwerew", back.getReMsg());
		assertTrue(buf.toString().contains("yyytest11"));
	}
}
