/*
 * Checks that HandlerFactory gives an instance of the class the test mapping names for each sid,
 * for page handlers, files handlers and services, and how an unknown or null sid is treated.
 */
package com.norratec.web.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import com.norratec.exception.CustomException;
import com.norratec.web.Handlers;
import com.norratec.web.handler.impl.HandlerFactory;

public class HandlerFactoryTest {

	@Test
	public void givesTheClassThatTheMappingNamesForASid() throws Exception {
		HandlerFactory factory = HandlerFactory.getInstance();
		assertTrue(factory.getCtrlHelper("page") instanceof Handlers.Page);
		assertTrue(factory.getFilesCtrlHelper("files") instanceof Handlers.Files);
		assertTrue(factory.getService("service") instanceof Handlers.Service);
		// The mapping also carries a description per sid, read through HanderManager.
		assertEquals("page handler", HanderManager.getHandlerItem("page").getDescription());
	}

	@Test
	public void unknownSidThrowsAndHandlerWithoutSidIsSkipped() {
		try {
			HandlerFactory.getInstance().getCtrlHelper("nope");
			fail();
		} catch (CustomException e) {
			assertEquals("输入的Sid值不正确,请确认", e.getMessage());
		}
		// A null sid finds no item instead of throwing.
		assertNull(HanderManager.getHandlerItem(null));
	}
}
