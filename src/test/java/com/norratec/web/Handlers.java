/*
 * Test handlers, a web service and controllers that the test handler mapping names by sid. Each
 * controller asks the shared HandlerFactory for the handler of the request's sid and runs it. The
 * handlers shape their ControllerResult from request parameters, so controller tests can steer
 * success, failure and exceptions without other setup. The service answers both by sid and through
 * a method a JSON packet names.
 */
package com.norratec.web;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import javax.servlet.http.HttpServletRequest;

import com.norratec.exception.CustomException;
import com.norratec.packet.json.Root;
import com.norratec.web.controller.AbstractController;
import com.norratec.web.controller.AbstractFilesController;
import com.norratec.web.controller.AbstractJsonController;
import com.norratec.web.controller.ControllerResult;
import com.norratec.web.handler.IFilesHandler;
import com.norratec.web.handler.IHandler;
import com.norratec.web.handler.impl.AbstractHandler;
import com.norratec.web.handler.impl.HandlerFactory;
import com.norratec.web.webservice.CustomEntity;
import com.norratec.web.webservice.impl.AbstractCustomService;

/**
 * What a web application hands in: handlers and controllers, named in the test handler-mapping.xml.
 */
public class Handlers {

	/** Answers with the request's forward and name; mode "fail" unsets success, mode "throw" throws. */
	public static class Page extends AbstractHandler {
		/**
		 * The throw check comes first, so no result is built; otherwise forward comes straight
		 * from the request and stays null when absent. Any mode other than fail counts as success,
		 * and the action name lands in the data list under sid.
		 */
		public ControllerResult execute(String actionName, HttpServletRequest request) throws CustomException {
			if ("throw".equals(request.getParameter("mode"))) {
				throw new CustomException("boom");
			}
			ControllerResult result = getControllerResult();
			result.setForward(request.getParameter("forward"));
			result.setSuccessed(!"fail".equals(request.getParameter("mode")));
			result.setReMsg("hello " + request.getParameter("name"));
			result.getDataList().add(Collections.singletonMap("sid", actionName));
			return result;
		}
	}

	/** Answers with the names and content types it was given. */
	public static class Files implements IFilesHandler {
		/**
		 * Set by initFilesInfo, which must run before execute: with them unset, Arrays.asList is
		 * handed a null array and throws.
		 */
		private String[] names;
		private String[] types;

		public void initFilesInfo(File[] files, String[] filesFileName, String[] filesContentType) {
			this.names = filesFileName;
			this.types = filesContentType;
		}

		/**
		 * Ignores the files themselves and always forwards to success.
		 */
		public ControllerResult execute(String actionName, HttpServletRequest request) {
			ControllerResult result = new ControllerResult();
			result.setForward("success");
			result.getDataMap().put("names", Arrays.asList(names));
			result.getDataMap().put("types", Arrays.asList(types));
			return result;
		}
	}

	/** A web service by sid, and a method that a JSON packet can name. */
	public static class Service extends AbstractCustomService {
		/**
		 * Joins sid and the who property with a colon, as in service:ann.
		 */
		public CustomEntity doService(String sid, CustomEntity param) {
			return reply(sid + ":" + param.getPropValue("who"));
		}

		/**
		 * Named by a packet's blhName property; reads who from the packet's properties.
		 */
		public CustomEntity echo(Root root) {
			return reply(root.getSid() + ":" + root.getProperties().getCell("who"));
		}

		private CustomEntity reply(String msg) {
			CustomEntity cust = new CustomEntity();
			// Code 1 marks success in every reply.
			cust.setRtCode("1");
			cust.setRtMsg(msg);
			return cust;
		}
	}

	public static class PageController extends AbstractController {
		protected IHandler getCtrlHelper(String sid) throws CustomException {
			return HandlerFactory.getInstance().getCtrlHelper(sid);
		}
	}

	public static class JsonController extends AbstractJsonController {
		protected IHandler getCtrlHelper(String sid) throws CustomException {
			return HandlerFactory.getInstance().getCtrlHelper(sid);
		}
	}

	/**
	 * Files need a handler of the files kind, so this uses the factory's files lookup.
	 */
	public static class FilesController extends AbstractFilesController {
		protected IFilesHandler getCtrlHelper(String sid) throws CustomException {
			return HandlerFactory.getInstance().getFilesCtrlHelper(sid);
		}
	}
}
