/*
 * Plain bean for paging state: page size, current page and total record count. No setter checks
 * its value, so zero or negative numbers are stored as given.
 */
package com.norratec.web.pager;

/**
 * 分页信息
 * 
 */
public class Page {

	/** 每页记录数 */
	private int pageSize;

	/** 当前页(从1开始) */
	private int currentPage;

	/** 总记录数 */
	private int totalCount;

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
}
