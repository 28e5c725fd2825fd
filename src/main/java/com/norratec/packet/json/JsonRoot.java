/*
 * Bean for a JSON protocol message, holding an sid, a head, a string parameter map and a list of
 * table entries.
 */
package com.norratec.packet.json;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * json协议实体序列化时的结构，属性名与Root.parse读取的键一致
 * 
 */
public class JsonRoot {

	private String sid;

	/** 协议头 */
	private Head head;

	/** 协议的参数部分 */
	private Map<String, String> properties;

	/** 协议的表格数据部分 */
	private List<Map<String, List<Map<String, String>>>> arrayList = new ArrayList<Map<String, List<Map<String, String>>>>();

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public Head getHead() {
		return head;
	}

	public void setHead(Head head) {
		this.head = head;
	}

	public Map<String, String> getProperties() {
		return properties;
	}

	public void setProperties(Map<String, String> properties) {
		this.properties = properties;
	}

	/**
	 * Each element maps a string key to a list of string-to-string maps; the list starts empty, so
	 * callers can add to it without a setter, while head and properties start null.
	 */
	public List<Map<String, List<Map<String, String>>>> getArrayList() {
		return arrayList;
	}

	public void setArrayList(List<Map<String, List<Map<String, String>>>> arrayList) {
		this.arrayList = arrayList;
	}
}
