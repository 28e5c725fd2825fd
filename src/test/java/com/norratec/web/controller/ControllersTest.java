/*
 * Runs the page, JSON and files controllers from Handlers against mock request and response
 * objects registered with Struts, with handlers found by sid through the test mapping. The page
 * and files controllers leave their ControllerResult in a request attribute and return its
 * forward. The JSON controller writes the result as a JSON reply, which the tests parse back with
 * JsonDataObj.
 */
package com.norratec.web.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.apache.struts2.ServletActionContext;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

import com.norratec.constant.Constant;
import com.norratec.exception.CustomException;
import com.norratec.web.Handlers;
import com.norratec.web.common.JsonDataObj;
import com.opensymphony.xwork2.ActionContext;

public class ControllersTest {

	/**
	 * Fresh mocks per test, since JUnit makes a new instance for each test method.
	 */
	private MockHttpServletRequest request = new MockHttpServletRequest();
	private MockHttpServletResponse response = new MockHttpServletResponse();

	@Before
	public void setUp() {
		// ServletActionContext keeps the request and response in the current ActionContext, so a
		// context must exist before they are set; a new one per test keeps values from leaking
		// between tests.
		ActionContext.setContext(new ActionContext(new HashMap<String, Object>()));
		ServletActionContext.setRequest(request);
		ServletActionContext.setResponse(response);
	}

	@Test
	public void pageControllerPutsResultInRequestAndGoesToItsForward() throws Exception {
		request.setParameter("sid", "page");
		request.setParameter("forward", "list");
		assertEquals("list", new Handlers.PageController().execute());
		// The controller is expected to turn off caching of the page.
		assertEquals("no-store", response.getHeader("Cache-Control"));
		assertEquals("no-cache", response.getHeader("Pragma"));
		ControllerResult result = (ControllerResult) request.getAttribute(Constant.ATTRIBUTE_CONTROLLER_RESULT);
		assertEquals("list", result.getForward());
	}

	@Test
	public void pageControllerWithoutForwardThrows() throws Exception {
		// Without a forward parameter the handler leaves forward null, and the controller throws
		// instead of returning.
		request.setParameter("sid", "page");
		try {
			new Handlers.PageController().execute();
			fail();
		} catch (CustomException e) {
			assertTrue(e.getMessage().contains("未设置下一步的指向"));
		}
	}

	@Test
	public void jsonControllerAnswersWithTheResult() throws Exception {
		request.setParameter("sid", "page");
		request.setParameter("name", "ann");
		JsonDataObj reply = doService();
		assertEquals("1", reply.getReCode());
		assertEquals("hello ann", reply.getReMsg());
		assertEquals("page", ((Map) reply.getDataList().get(0)).get("sid"));
	}

	@Test
	public void jsonControllerGivesCodeZeroOnFailureOrException() throws Exception {
		request.setParameter("sid", "page");
		// mode fail gives code 0, yet the handler's message is still sent; no name was set, so it
		// reads hello null.
		request.setParameter("mode", "fail");
		JsonDataObj failed = doService();
		assertEquals("0", failed.getReCode());
		assertEquals("hello null", failed.getReMsg());

		request.setParameter("mode", "throw");
		// The mock response still holds the first reply, so a new one is registered to read the
		// second on its own.
		response = new MockHttpServletResponse();
		ServletActionContext.setResponse(response);
		JsonDataObj thrown = doService();
		assertEquals("0", thrown.getReCode());
		assertEquals("boom", thrown.getReMsg());
	}

	@Test
	public void filesControllerHandsNamesAsNamesAndTypesAsTypes() throws Exception {
		request.setParameter("sid", "files");
		Handlers.FilesController action = new Handlers.FilesController();
		// The three arrays line up by index: file, its name and its content type.
		action.setFiles(new File[] { new File("a.txt") });
		action.setFilesFileName(new String[] { "a.txt" });
		action.setFilesContentType(new String[] { "text/plain" });
		assertEquals("success", action.execute());
		ControllerResult result = (ControllerResult) request.getAttribute(Constant.ATTRIBUTE_CONTROLLER_RESULT);
		assertEquals(Arrays.asList("a.txt"), result.getDataMap().get("names"));
		assertEquals(Arrays.asList("text/plain"), result.getDataMap().get("types"));
	}

	private JsonDataObj doService() throws Exception {
		new Handlers.JsonController().doService();
		// The reply must be sent as text/json; its body is parsed to read code and message.
		assertTrue(response.getContentType().startsWith("text/json"));
		return JsonDataObj.parse(response.getContentAsString());
	}
}
