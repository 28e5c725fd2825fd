/*
 * Base for request handlers: it gives subclasses a helper that returns a new, empty
 * ControllerResult on each call.
 */
package com.norratec.web.handler.impl;

import com.norratec.web.controller.ControllerResult;
import com.norratec.web.handler.IHandler;

/**
 * WEB工程中所有业务处理类需要继承的抽象类<br>
 * 用于提供获取ControllerResult实例的方法<br>
 */
public abstract class AbstractHandler implements IHandler {

    /**
     * 创建后的JSP跳转处理参数的值对象
     * @Title: getControllerResult
     * @return
     */
    protected ControllerResult getControllerResult() {
        return new ControllerResult();
    }
}
