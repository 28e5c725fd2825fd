/*
 * Reports the name, content type and size of each uploaded file. initFilesInfo stores three
 * parallel arrays, and execute must run after it, turning each index into one map in the result's
 * data list.
 */
package com.norratec.example;

import com.norratec.web.controller.ControllerResult;
import com.norratec.web.handler.IFilesHandler;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 返回上传文件的名称、类型和大小
 */
public class UploadHandler implements IFilesHandler {

	/**
	 * Indexed in step with filesFileName and filesContentType; the loop reads both at every index
	 * of this array.
	 */
	private File[] files;
	private String[] filesFileName;
	private String[] filesContentType;

	public void initFilesInfo(File[] files, String[] filesFileName, String[] filesContentType) {
		this.files = files;
		this.filesFileName = filesFileName;
		this.filesContentType = filesContentType;
	}

	public ControllerResult execute(String actionName, HttpServletRequest request) {
		ControllerResult result = new ControllerResult();
		result.setForward("uploaded");
		// With no files stored, count is 0, the list stays empty and the message reads "0
		// file(s)".
		int count = files == null ? 0 : files.length;
		for (int i = 0; i < count; i++) {
			Map<String, String> file = new LinkedHashMap<String, String>();
			file.put("name", filesFileName[i]);
			file.put("contentType", filesContentType[i]);
			file.put("size", String.valueOf(files[i].length()));
			result.getDataList().add(file);
		}
		result.setReMsg(count + " file(s)");
		return result;
	}
}
