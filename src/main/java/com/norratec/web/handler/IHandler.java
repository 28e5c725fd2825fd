package com.norratec.web.handler;

import com.norratec.exception.CustomException;
import com.norratec.web.controller.ControllerResult;

import javax.servlet.http.HttpServletRequest;

/**
 * Web Application执行的流程处理接口类<BR>
 */
public interface IHandler {

	/**
	 * 执行业务处理
	 */
	ControllerResult execute(String actionName,HttpServletRequest request) throws CustomException,Exception;

}
