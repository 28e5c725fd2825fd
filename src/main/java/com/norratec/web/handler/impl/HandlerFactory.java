/*
 * Turns a sid into a new object by looking up its configured class name through HanderManager,
 * creating an instance with the no-argument constructor, and casting it to the requested
 * interface. All three getters follow these same steps and build a new instance on every call. One
 * shared factory is exposed through getInstance.
 */
package com.norratec.web.handler.impl;

import com.norratec.exception.CustomException;
import com.norratec.web.handler.HanderManager;
import com.norratec.web.handler.IFilesHandler;
import com.norratec.web.handler.IHandler;
import com.norratec.web.handler.IHandlerFactory;
import com.norratec.web.webservice.ICustomService;

import org.apache.log4j.Logger;

/**
 * Web Application执行的流程处理接口实现类<br>
 */
public class HandlerFactory implements IHandlerFactory {
	private static Logger logger = Logger.getLogger(HandlerFactory.class);

	private static final long serialVersionUID = 2782075153640165421L;

	/**
	 * Created eagerly when the class loads, so getInstance needs no locking.
	 */
	private static HandlerFactory factory = new HandlerFactory();

	public static HandlerFactory getInstance() {
		return factory;
	}

	/**
	 * 实现处理业务的类
	 */
	public IHandler getCtrlHelper(String actionName) throws CustomException {
		IHandler handler = null;
		try {
			String handlerPath = HanderManager.getHandlerClassPath(actionName);
			// An unknown sid gives a null class path, which makes Class.forName throw. A missing
			// class, a failing constructor, or a class that does not implement IHandler also ends
			// in the catch, and all are rethrown as a CustomException wrapping the cause.
			handler = (IHandler) Class.forName(handlerPath).newInstance();
		} catch (Exception e) {
			logger.error("根据SID(" + actionName + ")获取具体的实现Handler为空!");
			CustomException ex = new CustomException("输入的Sid值不正确,请确认",
					e);
			throw ex;
		}

		return handler;
	}
	
	/**
     * 实现处理上传文件类
     * 
     * @param actionName
     * @return
     * @throws CustomException
     */
	public IFilesHandler getFilesCtrlHelper(String actionName) throws CustomException {
		IFilesHandler handler = null;
		try {
			String handlerPath = HanderManager.getHandlerClassPath(actionName);
            // Same lookup and failure handling as getCtrlHelper, but the cast is to IFilesHandler.
            handler = (IFilesHandler) Class.forName(handlerPath).newInstance();
		} catch (Exception e) {
			logger.error("根据SID(" + actionName + ")获取具体的实现Handler为空!");
			CustomException ex = new CustomException("输入的Sid值不正确,请确认",
					e);
			throw ex;
		}

		return handler;
	}

	@Override
	public ICustomService getService(String actionName)
			throws CustomException {
		ICustomService custService = null;
		try {
			String handlerPath = HanderManager.getHandlerClassPath(actionName);
            // Same steps, casting to ICustomService; CustomService calls this for any non-empty
            // sid.
            custService = (ICustomService) Class.forName(handlerPath).newInstance();
		} catch (Exception e) {
			logger.error("根据SID(" + actionName + ")获取具体的实现Handler为空!");
			CustomException ex = new CustomException("输入的Sid值不正确,请确认",
					e);
			throw ex;
		}

		return custService;
	}

}
