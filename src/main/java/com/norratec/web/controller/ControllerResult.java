/*
 * Carries a handler's outcome for the controller: a forward target, a success flag that starts
 * true, a message, and data as a map, a list or a single object.
 */
package com.norratec.web.controller;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handler处理后的结果，由Controller跳转或输出
 * 
 */
public class ControllerResult {

	/** 下一步的指向 */
	private String forward;

	/** 是否处理成功 */
	private boolean successed = true;

	/** 返回提示信息 */
	private String reMsg;

	/**
	 * Starts as an empty HashMap, so getDataMap returns a map until setDataMap replaces it.
	 */
	private Map dataMap = new HashMap();

	/**
	 * Non-null by default, which lets UploadHandler add entries directly; ItemHandler instead
	 * replaces it with its query rows.
	 */
	private List dataList = new ArrayList();

	private Object obj;

	public String getForward() {
		return forward;
	}

	public void setForward(String forward) {
		this.forward = forward;
	}

	public boolean isSuccessed() {
		return successed;
	}

	public void setSuccessed(boolean successed) {
		this.successed = successed;
	}

	public String getReMsg() {
		return reMsg;
	}

	public void setReMsg(String reMsg) {
		this.reMsg = reMsg;
	}

	public Map getDataMap() {
		return dataMap;
	}

	public void setDataMap(Map dataMap) {
		this.dataMap = dataMap;
	}

	public List getDataList() {
		return dataList;
	}

	public void setDataList(List dataList) {
		this.dataList = dataList;
	}

	public Object getObj() {
		return obj;
	}

	public void setObj(Object obj) {
		this.obj = obj;
	}
}
