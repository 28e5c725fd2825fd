/*
 * Plain bean for one handler entry from the mapping file: sid, description and classPath, all
 * strings that start null.
 */
package com.norratec.web.handler;

/**
 * handler-mapping.xml中一个handler的配置
 * 
 */
public class HandlerMappingItem {

	/** 交易码 */
	private String sid;

	/** 描述 */
	private String description;

	/** 实现类 */
	private String classPath;

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * The class name is kept only as text; nothing here checks that it can be loaded.
	 */
	public String getClassPath() {
		return classPath;
	}

	public void setClassPath(String classPath) {
		this.classPath = classPath;
	}
}
