package com.norratec.beans;

import com.norratec.web.context.ContextLoaderListener;

import org.springframework.web.context.WebApplicationContext;

public class BeanFactoryHandler {

	private static WebApplicationContext ctx = null;
	
	static{
		// Read only once, when the class loads. If it is null then, every method below throws
		// NullPointerException, and a context set later is never seen.
		ctx = ContextLoaderListener.getApplicationContext();
	}

	/**
	 * 判断是否有实现此接口或者类的Bean生成
	 * 
	 * @param clsName
	 * @return 是则返回true
	 */
	public static boolean containsBean(String clsName) {
		return ctx.containsBean(clsName);
	}

	/**
	 * 获取Bean
	 * 
	 * @param beanType
	 *            (实现的接口或者类名)
	 * @param serviceType
	 *            (需要强制转换的类型)
	 * @return Bean
	 */
	public static Object getBean(String beanType, Class serviceType) {
		return ctx.getBean(beanType, serviceType);
	}

	/**
	 * 获取Bean
	 * 
	 * @param beanType
	 *            (实现的接口)
	 * @return Bean
	 */
	public static Object getBean(String beanType) {
		return ctx.getBean(beanType);
	}

}
