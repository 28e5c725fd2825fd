/*
 * Base Struts action that sends a request to a handler picked by subclasses from the sid request
 * parameter, and returns that handler's forward as the result name. execute sets no-cache headers
 * and calls doExecute, which asks getCtrlHelper for the handler and runs it. It then checks the
 * result and stores it as a request attribute for the view.
 */
package com.norratec.web.controller;

import com.norratec.constant.Constant;
import com.norratec.exception.CustomException;
import com.norratec.web.handler.IHandler;
import com.opensymphony.xwork2.ActionSupport;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.apache.struts2.ServletActionContext;

public abstract class AbstractController extends ActionSupport {
	private static final long serialVersionUID = 1872175183660515368L;
	private static Logger logger = Logger.getLogger(AbstractController.class);

	/**
	 * 通过SID获取对应处理器控制实例
	 */
	protected abstract IHandler getCtrlHelper(String sid) throws CustomException;
	
	public String execute() throws CustomException, Exception {
		HttpServletRequest request = ServletActionContext.getRequest();
		HttpServletResponse response = ServletActionContext.getResponse();
		response.setHeader("Cache-Control", "no-store");
	    response.setHeader("Pragma", "no-cache");
	    response.setDateHeader("Expires", 0);
	    String sid = request.getParameter(Constant.PARAM_CONTROL_SID);
		ControllerResult result = doExecute(sid,request);
		// A null result also covers getCtrlHelper finding no handler, since doExecute then returns
		// null.
		if(result == null){
			logger.error("具体的Handler实现类为空，请确认!");
			throw new CustomException("具体的Handler实现类为空，请确认!");
		}else{
			// A blank forward is rejected because it would be returned as the Struts result name.
			if(result.getForward() == null || result.getForward().trim().equals("")){
				logger.error("具体的Handler实现类未设置下一步的指向，请确认!");
				throw new CustomException("具体的Handler实现类未设置下一步的指向，请确认!");
			}
			request.setAttribute(Constant.ATTRIBUTE_CONTROLLER_RESULT, result);
		}
		return result.getForward();
	}
	
	protected ControllerResult doExecute(String sid,HttpServletRequest request) throws CustomException, Exception{
		IHandler helper = this.getCtrlHelper(sid);
		if(helper == null)return null;
		ControllerResult result = helper.execute(sid,request);
		return result;
	}
	
}
