package com.norratec.web.pager;

/**
 * 分页工具类
 * 
 */
public class PageUtil {

	/**
	 * 创建分页信息
	 * 
	 * @param pageSize
	 *            每页记录数
	 * @param currentPage
	 *            当前页
	 * @param totalCount
	 *            总记录数
	 * @return Page
	 */
	public static Page createPage(int pageSize, int currentPage, int totalCount) {
		Page page = new Page();
		page.setPageSize(pageSize);
		page.setCurrentPage(currentPage);
		page.setTotalCount(totalCount);
		return page;
	}
}
