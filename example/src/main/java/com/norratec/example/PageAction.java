/*
 * Supplies AbstractController with its handler lookup: getCtrlHelper turns an sid into an IHandler
 * through the HandlerFactory singleton.
 */
package com.norratec.example;

import com.norratec.exception.CustomException;
import com.norratec.web.controller.AbstractController;
import com.norratec.web.handler.IHandler;
import com.norratec.web.handler.impl.HandlerFactory;

public class PageAction extends AbstractController {
	private static final long serialVersionUID = 1L;

	protected IHandler getCtrlHelper(String sid) throws CustomException {
		return HandlerFactory.getInstance().getCtrlHelper(sid);
	}
}
