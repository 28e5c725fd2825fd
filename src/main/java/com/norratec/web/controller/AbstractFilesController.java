/*
 * Base Struts action for requests that carry uploaded files. It works like AbstractController,
 * except that the handler receives the files and their metadata before it runs. Struts fills the
 * three array fields from a file parameter named files, following its naming convention of
 * ContentType and FileName suffixes.
 */
package com.norratec.web.controller;

import com.norratec.constant.Constant;
import com.norratec.exception.CustomException;
import com.norratec.web.handler.IFilesHandler;
import com.opensymphony.xwork2.ActionSupport;

import java.io.File;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.apache.struts2.ServletActionContext;

public abstract class AbstractFilesController extends ActionSupport {
	private static final long serialVersionUID = 1632175183660515211L;
	private static Logger logger = Logger.getLogger(AbstractFilesController.class);

	/**
	 * The three arrays are parallel: index i of each describes the same upload. They stay null
	 * when the request has no files.
	 */
	private File[] files;
    private String[] filesContentType;
    private String[] filesFileName;
    
	public File[] getFiles() {
		return files;
	}

	public void setFiles(File[] files) {
		this.files = files;
	}

	public String[] getFilesContentType() {
		return filesContentType;
	}

	public void setFilesContentType(String[] filesContentType) {
		this.filesContentType = filesContentType;
	}

	public String[] getFilesFileName() {
		return filesFileName;
	}

	public void setFilesFileName(String[] filesFileName) {
		this.filesFileName = filesFileName;
	}

	/**
	 * 通过SID获取对应处理器控制实例
	 */
	protected abstract IFilesHandler getCtrlHelper(String sid) throws CustomException;
	
	public String execute() throws CustomException, Exception {
		HttpServletRequest request = ServletActionContext.getRequest();
		HttpServletResponse response = ServletActionContext.getResponse();
		response.setHeader("Cache-Control", "no-store");
	    response.setHeader("Pragma", "no-cache");
	    response.setDateHeader("Expires", 0);
	    String sid = request.getParameter(Constant.PARAM_CONTROL_SID);
		// The upload arrays bound by Struts are passed along with the request.
		ControllerResult result = doExecute(sid,request,this.files,this.filesContentType,this.filesFileName);
		if(result == null){
			logger.error("具体的Handler实现类为空，请确认!");
			throw new CustomException("具体的Handler实现类为空，请确认!");
		}else{
			// A blank forward is rejected, as in AbstractController, because it becomes the Struts
			// result name.
			if(result.getForward() == null || result.getForward().trim().equals("")){
				logger.error("具体的Handler实现类未设置下一步的指向，请确认!");
				throw new CustomException("具体的Handler实现类未设置下一步的指向，请确认!");
			}
			request.setAttribute(Constant.ATTRIBUTE_CONTROLLER_RESULT, result);
		}
		return result.getForward();
	}
	
	protected ControllerResult doExecute(String sid,HttpServletRequest request,File[] files,
	        String[] filesContentType, String[] filesFileName) throws CustomException, Exception{
		IFilesHandler helper = this.getCtrlHelper(sid);
		if(helper == null)return null;
		// initFilesInfo must be called before execute so that the handler sees the uploads. It
		// takes file names before content types, the reverse of this method's parameter order.
		helper.initFilesInfo(files,filesFileName,filesContentType);
		ControllerResult result = helper.execute(sid,request);
		return result;
	}
}
