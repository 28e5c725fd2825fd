/*
 * Checks parsing of a JSON packet into Root and writing it back: sid, head fields, properties and
 * named lists must survive a round trip, and lookups of missing or null-valued entries must give
 * empty strings or null.
 */
package com.norratec.packet.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class RootTest {

	/**
	 * The two arrayList entries each hold one named list; the note property is the text null, not
	 * a JSON null.
	 */
	private static final String PACKET = "{\"sid\":\"S01\",\"head\":{\"repcode\":\"9\",\"returnMessage\":\"hi\"},"
			+ "\"properties\":{\"userId\":\"u1\",\"note\":\"null\"},"
			+ "\"arrayList\":[{\"orders\":[{\"no\":\"1\"},{\"no\":\"2\"}]},{\"items\":[{\"code\":\"A\"}]}]}";

	@Test
	public void parseWriteAndParseAgainKeepsEveryPart() {
		// Parses, writes with toString and parses again, so both directions are checked at once.
		Root root = Root.parse(Root.parse(PACKET).toString());
		assertEquals("S01", root.getSid());
		assertEquals("9", root.getHead().getRepcode());
		assertEquals("hi", root.getHead().getReturnMessage());
		assertEquals("u1", root.getProperties().getCell("userId"));
		assertEquals(2, root.getArrayLists().size());
		assertEquals("2", root.getArrayListByName("orders").get(1).getCell("no"));
		assertEquals("A", root.getArrayListByName("items").get(0).getCell("code"));
	}

	@Test
	public void findsNamedListsAndReadsNullCellAsEmpty() {
		Root root = Root.parse(PACKET);
		// The first list is the same object as the one named orders, since orders is the first
		// entry.
		assertSame(root.getFirstArrayList(), root.getListVoByName("orders"));
		assertEquals(1, root.getListVoByName("items").getVos().size());
		assertNull(root.getListVoByName("missing"));
		assertNull(root.getArrayListByName("missing"));
		assertNull(root.getArrayListByName(""));
		// The text null and an absent key both read as an empty string.
		assertEquals("", root.getProperties().getCell("note"));
		assertEquals("", root.getProperties().getCell("absent"));
		assertNull(Root.getInstance().getFirstArrayList());
		assertEquals("", Root.parse("{\"sid\":\"S02\"}").getClassName());
	}
}
