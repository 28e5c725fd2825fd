/*
 * Checks that BeanFactoryHandler reads beans from the web application context that
 * ContextLoaderListener finds in the servlet context. The test builds a Spring context holding one
 * singleton string and stores it under the root-context attribute of a mock servlet context. It
 * then fires the listener's initialization and looks beans up by name, with and without a required
 * type, including a name that is absent.
 */
package com.norratec.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.servlet.ServletContextEvent;

import org.junit.Test;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.GenericWebApplicationContext;

import com.norratec.web.context.ContextLoaderListener;

public class BeanFactoryHandlerTest {

	@Test
	public void findsBeansOfTheWebApplicationContext() {
		GenericWebApplicationContext ctx = new GenericWebApplicationContext();
		ctx.getBeanFactory().registerSingleton("greeting", "hello");
		ctx.refresh();
		MockServletContext servletContext = new MockServletContext();
		servletContext.setAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE, ctx);
		new ContextLoaderListener().contextInitialized(new ServletContextEvent(servletContext));

		assertTrue(BeanFactoryHandler.containsBean("greeting"));
		assertFalse(BeanFactoryHandler.containsBean("missing"));
		assertEquals("hello", BeanFactoryHandler.getBean("greeting"));
		assertEquals("hello", BeanFactoryHandler.getBean("greeting", String.class));
	}
}
