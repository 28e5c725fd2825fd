/*
 * Web service message bean: raw input bytes, a return code and message, and string properties kept
 * in a private HashMap reached only by name.
 */
package com.norratec.web.webservice;

import java.util.HashMap;
import java.util.Map;

/**
 * webservice的请求及应答报文
 * 
 */
public class CustomEntity {

	/** 输入数据 */
	private byte[] inputData;

	/** 属性值 */
	private Map<String, String> props = new HashMap<String, String>();

	/** 返回码 */
	private String rtCode;

	/** 返回提示信息 */
	private String rtMsg;

	public byte[] getInputData() {
		return inputData;
	}

	public void setInputData(byte[] inputData) {
		this.inputData = inputData;
	}

	/**
	 * Returns null for a name never set; setPropValue with an existing name overwrites the earlier
	 * value.
	 */
	public String getPropValue(String name) {
		return props.get(name);
	}

	public void setPropValue(String name, String value) {
		props.put(name, value);
	}

	public String getRtCode() {
		return rtCode;
	}

	public void setRtCode(String rtCode) {
		this.rtCode = rtCode;
	}

	public String getRtMsg() {
		return rtMsg;
	}

	public void setRtMsg(String rtMsg) {
		this.rtMsg = rtMsg;
	}
}
