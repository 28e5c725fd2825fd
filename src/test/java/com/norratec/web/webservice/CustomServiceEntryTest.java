/*
 * Checks how CustomServiceEntry routes a web-service call. With a sid it calls that service's
 * doService; with a null sid it parses the input bytes as a JSON packet and calls the class and
 * method named by the packet's className and blhName properties, which must be a class the mapping
 * lists. Each failure comes back as code 0 with a message rather than an exception.
 */
package com.norratec.web.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.norratec.web.Handlers;

public class CustomServiceEntryTest {

	private CustomServiceEntry entry = new CustomServiceEntry();

	@Test
	public void emptyParamIsRefused() {
		// Both a null parameter and one without input data are refused with the same message.
		assertEquals("请求的参数为空，请确认!", entry.doService("service", null).getRtMsg());
		CustomEntity reply = entry.doService("service", new CustomEntity());
		assertEquals("0", reply.getRtCode());
		assertEquals("请求的参数为空，请确认!", reply.getRtMsg());
	}

	@Test
	public void sidGoesToItsService() throws Exception {
		CustomEntity param = param("{}");
		param.setPropValue("who", "ann");
		CustomEntity reply = entry.doService("service", param);
		assertEquals("1", reply.getRtCode());
		assertEquals("service:ann", reply.getRtMsg());
	}

	@Test
	public void withoutSidThePacketNamesClassAndMethod() throws Exception {
		CustomEntity reply = entry.doService(null, param(packet("com.norratec.web.Handlers$Service")));
		assertEquals("1", reply.getRtCode());
		assertEquals("P1:bob", reply.getRtMsg());
	}

	@Test
	public void unknownClassOrSidGivesCodeZero() throws Exception {
		// An empty sid with a packet naming a missing class fails with a different message prefix
		// than the unknown non-empty sid below.
		CustomEntity noClass = entry.doService("", param(packet("com.norratec.NoSuchClass")));
		assertEquals("0", noClass.getRtCode());
		assertTrue(noClass.getRtMsg().startsWith("接口调用失败"));

		// Unlisted has the echo method, yet is refused because the mapping does not name it.
		CustomEntity unlisted = entry.doService(null, param(packet("com.norratec.web.webservice.CustomServiceEntryTest$Unlisted")));
		assertEquals("0", unlisted.getRtCode());
		assertTrue(unlisted.getRtMsg().contains("未配置的接口类"));

		CustomEntity noSid = entry.doService("nope", param("{}"));
		assertEquals("0", noSid.getRtCode());
		assertTrue(noSid.getRtMsg().startsWith("业务处理异常"));
	}

	/** Has the method a packet names, but handler-mapping.xml does not name the class. */
	public static class Unlisted extends Handlers.Service {
	}

	private static String packet(String className) {
		// The packet names echo as the method and carries who; head and arrayList are empty.
		return "{\"sid\":\"P1\",\"head\":{},\"properties\":{\"className\":\"" + className
				+ "\",\"blhName\":\"echo\",\"who\":\"bob\"},\"arrayList\":[]}";
	}

	private static CustomEntity param(String data) throws Exception {
		CustomEntity param = new CustomEntity();
		param.setInputData(data.getBytes("UTF-8"));
		return param;
	}
}
