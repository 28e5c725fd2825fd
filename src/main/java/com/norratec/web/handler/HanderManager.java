/*
 * Loads a handler-mapping XML resource into a static table keyed by sid, where each entry holds a
 * description and an implementation class name; callers look entries up by sid or ask whether a
 * class name is configured. The table is filled lazily: the first lookup that finds it unset calls
 * init with the default resource, and init can also be called directly with another path. All
 * table access goes through synchronized static methods, so loading and lookups never interleave.
 */
package com.norratec.web.handler;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * Handler配置文件解析类，若Handler需要动态调整可手工修改Handler配置文件！
 * @ClassName: HanderManager
 */
public class HanderManager {
	

	/**
	 * The table's initial capacity is the handler count times this factor; for example, 4 handler
	 * elements give a HashMap sized for 20.
	 */
	private static final int MAP_RATIO = 5;
	/**
	 * Handler映射HashMap<br>
	 * key: 交易码 <br>
	 * value: HandlerMappingItem
	 */
	private static Map handlerMapTable = null;
	private static Logger logger = Logger.getLogger(HanderManager.class);
	/**
	 * Default classpath resource, used when init gets a null path and when a lookup triggers lazy
	 * loading.
	 */
	private static final String HANDLER_MAPPING = "handler-mapping.xml";
	
	/**
	 * 解析handler的配置文件
	 * @Title: init
	 * @param filePath
	 * @throws Exception
	 */
	public static synchronized void init(String filePath) throws Exception {
		if (filePath == null) {
			filePath = HANDLER_MAPPING;
		}

		SAXReader saxReader = new SAXReader();
		InputStream fis = null;

		logger.debug("Loading handler-mapping with: " + filePath);

		try {
			fis = getResourceAsStream(filePath);

			long timer = System.currentTimeMillis();
			// load builds a brand-new table, so a second init replaces all earlier entries rather
			// than merging with them.
			load(saxReader.read(fis));
			timer = System.currentTimeMillis() - timer;

			logger.info("Load handler-mapping done, cost timer(ms): " + timer);
		} catch (IOException ex) {
			logger.error(ex);
			// Errors are logged and rethrown; getHandlerItem turns them into a null result.
			throw ex;
		} catch (DocumentException ex) {
			logger.error(ex);
			throw ex;
		} finally {
			// fis is still null if the resource lookup threw, so close is skipped; a failing close
			// is only printed and does not hide the result of the load.
			if (fis != null) {
			    try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
			}
		}
	}

	private static void load(Document docConfig) throws Exception {
		// 解析xml
		List codeNodes = docConfig.selectNodes("/handler-mappings/handler");

		if (codeNodes == null || codeNodes.size() <= 0) {
			// An empty mapping still leaves a non-null table, so later lookups do not try to load
			// again.
			handlerMapTable = new HashMap();
			return;
		}

		handlerMapTable = new HashMap(codeNodes.size() * MAP_RATIO);

		try {
			for (int i = 0; i < codeNodes.size(); i++) {
				Element ele = (Element) codeNodes.get(i);
				String sid = ele.attributeValue("sid");
				// Elements without a sid, or with an empty one, are skipped; a repeated sid
				// overwrites the earlier entry.
				if (sid == null || sid.length() <= 0) {
					continue;
				}
				HandlerMappingItem item = new HandlerMappingItem();
				item.setSid(sid);
				item.setDescription(ele.attributeValue("description"));
				item.setClassPath(ele.attributeValue("classPath"));
				handlerMapTable.put(sid, item);
			}
		} catch (Exception ex) {
			logger.error(ex);
			throw ex;
		}
	}

	public static synchronized HandlerMappingItem getHandlerItem(String sid) {
		if (handlerMapTable == null) {
			try {
				// If loading fails, the table stays null, so every later lookup tries to load
				// again.
				init(null);
			} catch (Exception ex) {
				logger.error("handler-mappings init failed, handler-mappings unavailable.");
				return null;
			}
		}
		if(handlerMapTable.get(sid) == null){
			return null;
		}
		
		return (HandlerMappingItem) handlerMapTable.get(sid);
	}
	
	/**
	 * handler配置文件中是否配置了该实现类
	 * @param classPath
	 * @return boolean
	 */
	public static synchronized boolean containsClassPath(String classPath) {
		// The null sid is passed only to trigger lazy loading, and the returned item is ignored.
		getHandlerItem(null); // 未加载时先加载handler配置文件
		// Still null here only when loading failed.
		if (handlerMapTable == null) {
			return false;
		}
		for (Object item : handlerMapTable.values()) {
			// Linear scan over every entry, with an exact, case-sensitive match on the class name.
			if (classPath.equals(((HandlerMappingItem) item).getClassPath())) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns null for an unknown sid; locking comes from the synchronized getHandlerItem.
	 */
	public static String getHandlerClassPath(String sid){
		HandlerMappingItem item = getHandlerItem(sid);
		if(item == null){
			return null;
		}
		return item.getClassPath();
	}

	private static InputStream getResourceAsStream(String resource)
		throws IOException {
		// The thread's context loader is tried first, then the system loader, so resources visible
		// only to the application's loader are still found.
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		InputStream in = null;

		if (loader != null) {
			in = loader.getResourceAsStream(resource);
		}

		if (in == null) {
			in = ClassLoader.getSystemResourceAsStream(resource);
		}

		if (in == null) {
			throw new IOException("Could not find resource " + resource);
		}

		return in;
	}

}
