/*
 * Finds items whose item_name contains the request's name parameter through the baseDao bean's
 * findBySqlQuery3, then returns the rows, ordered by id, in the handler's ControllerResult with
 * forward "items" and a count message.
 */
package com.norratec.example;

import com.norratec.beans.BeanFactoryHandler;
import com.norratec.dao.IBaseDao;
import com.norratec.web.controller.ControllerResult;
import com.norratec.web.handler.impl.AbstractHandler;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * 查询名称中包含参数name的商品
 */
public class ItemHandler extends AbstractHandler {

	public ControllerResult execute(String actionName, HttpServletRequest request) throws Exception {
		String name = request.getParameter("name");
		IBaseDao dao = (IBaseDao) BeanFactoryHandler.getBean("baseDao");
		// A missing name gives the pattern "%%", which matches every non-null item_name; name "ab"
		// gives "%ab%".
		List rows = dao.findBySqlQuery3("select id, item_name, price from item where item_name like ? order by id",
				new Object[] { "%" + (name == null ? "" : name) + "%" });

		ControllerResult result = getControllerResult();
		result.setForward("items");
		result.setReMsg(rows.size() + " item(s)");
		result.setDataList(rows);
		return result;
	}
}
