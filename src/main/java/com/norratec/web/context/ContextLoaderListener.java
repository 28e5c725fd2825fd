/*
 * Keeps the Spring root web application context in a static field at startup, so code with no
 * servlet access can fetch it.
 */
package com.norratec.web.context;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

public class ContextLoaderListener implements ServletContextListener {
	private static WebApplicationContext ctx = null;

	/**
	 * 初始化系统上下文
	 * 
	 * @param event
	 */
	public void contextInitialized(ServletContextEvent event) {
		// This is null if no root context has been registered yet, and getApplicationContext
		// returns null until this runs.
		ctx = WebApplicationContextUtils.getWebApplicationContext(event
				.getServletContext());
	}

	public void contextDestroyed(ServletContextEvent event) {
	}

	/**
	 * @return the ctx
	 */
	public static WebApplicationContext getApplicationContext() {
		return ctx;
	}
}
