/*
 * Pairs a Page with its item list; the constructor stores both references without copying or null
 * checks.
 */
package com.norratec.web.pager;

import java.util.List;

/**
 * 分页结果：分页信息及当前页的记录
 * 
 */
public class PageResult {

	/** 分页信息 */
	private Page page;

	/** 当前页的记录 */
	private List items;

	public PageResult(Page page, List items) {
		this.page = page;
		this.items = items;
	}

	public Page getPage() {
		return page;
	}

	public List getItems() {
		return items;
	}
}
