/*
 * Handler contract for uploads: initFilesInfo receives parallel arrays of files, file names and
 * content types, and execute then runs the named action.
 */
package com.norratec.web.handler;

import com.norratec.exception.CustomException;
import com.norratec.web.controller.ControllerResult;

import java.io.File;

import javax.servlet.http.HttpServletRequest;

/**
 * 处理多文件的接口
 */
public interface IFilesHandler {
	
	void initFilesInfo(File[] files,String[] filesFileName,String[] filesContentType) throws CustomException;

	ControllerResult execute(String actionName,HttpServletRequest request) throws CustomException,Exception;

}
