package com.norratec.web.handler;

import com.norratec.exception.CustomException;
import com.norratec.web.webservice.ICustomService;

/**
 * Web Application执行的流程处理接口类<BR>
 */
public interface IHandlerFactory {

	/**
	 * 获取处理业务的Handler
	 */
	IHandler getCtrlHelper(String actionName) throws CustomException;
	
	/**
	 * 文件处理接口
	 */
	IFilesHandler getFilesCtrlHelper(String actionName) throws CustomException;

	/**
	 * 获取WebService服务的Handler
	 */
	ICustomService getService(String actionName) throws CustomException;
}
