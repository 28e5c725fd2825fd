/*
 * Base Struts action that runs a handler chosen by subclasses from the sid parameter and always
 * answers with a JSON envelope instead of forwarding to a view. doService turns the handler's
 * result, or any exception, into a JsonDataObj and writes it to the response in a finally block.
 */
package com.norratec.web.controller;

import com.norratec.constant.Constant;
import com.norratec.exception.CustomException;
import com.norratec.web.common.JsonDataObj;
import com.norratec.web.handler.IHandler;
import com.opensymphony.xwork2.ActionSupport;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.apache.struts2.ServletActionContext;

public abstract class AbstractJsonController extends ActionSupport {
	private static final long serialVersionUID = 1872175183660515321L;
	private static Logger logger = Logger.getLogger(AbstractJsonController.class);

	/**
	 * 通过SID获取对应处理器控制实例
	 */
	protected abstract IHandler getCtrlHelper(String sid) throws CustomException;
	
	public void doService() throws CustomException, Exception {
		JsonDataObj jsonObj = new JsonDataObj();
		HttpServletRequest request = ServletActionContext.getRequest();
		HttpServletResponse response = ServletActionContext.getResponse();
		try {
			String sid = request.getParameter(Constant.PARAM_CONTROL_SID);
			ControllerResult result = doExecute(sid,request);
			// The return still passes through finally, so a missing handler gives a reply with
			// code "0" rather than an empty body.
			if(result == null){
				jsonObj.setReCode("0");
				jsonObj.setReMsg("具体的Handler实现类为空，请确认!");
				return;
			}
			if(!result.isSuccessed()){
				jsonObj.setReCode("0");
				jsonObj.setReMsg(result.getReMsg());
			}else{
				jsonObj.setReCode("1");
				jsonObj.setReMsg(result.getReMsg());
			}
			// All three payloads are copied, and nulls are allowed. jsonObj2Str then writes only
			// one of them: the object wins over the list, and the list wins over the map.
			jsonObj.setDataMap(result.getDataMap());
			jsonObj.setDataList(result.getDataList());
			jsonObj.setDataObj(result.getObj());
		} catch (Exception e) {
			jsonObj.setReCode("0");
			jsonObj.setReMsg(e.getMessage());
			logger.error(e);
		} finally{
			try {
				response.setContentType("text/json;charset=utf-8");
				response.setCharacterEncoding("UTF-8");
				// The content length is the UTF-8 byte count, not the character count, so a reply
				// with non-ASCII text is not cut short.
				byte[] data = jsonObj.jsonObj2Str().getBytes("utf-8");
				response.setContentLength(data.length);
				response.getOutputStream().write(data);
				response.getOutputStream().flush();
				response.getOutputStream().close();
			} catch (IOException e) {	
			}
		}
	}
	
	protected ControllerResult doExecute(String sid,HttpServletRequest request) throws CustomException, Exception{
		IHandler helper = this.getCtrlHelper(sid);
		if(helper == null)return null;
		ControllerResult result = helper.execute(sid,request);
		return result;
	}
}
