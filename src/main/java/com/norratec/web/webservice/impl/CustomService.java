/*
 * Dispatches a web-service request in one of two ways. With a sid, it asks HandlerFactory for the
 * configured ICustomService and forwards the call. With a null or empty sid, it parses the UTF-8
 * input as a Root, checks that the named class appears in the handler mapping, and reflectively
 * calls the named public method that takes a Root. Failures on the sid path reach the caller as
 * CustomException, while failures on the reflective path become a result with code "0".
 */
package com.norratec.web.webservice.impl;

import com.norratec.exception.CustomException;
import com.norratec.packet.json.Root;
import com.norratec.web.handler.HanderManager;
import com.norratec.web.handler.impl.HandlerFactory;
import com.norratec.web.webservice.CustomEntity;
import com.norratec.web.webservice.ICustomService;

import java.lang.reflect.Method;

/**
 * webservice，核心服务处理类.
 * <p>
 * Description: 核心服务处理
 * </p>
 * 
 */
public class CustomService {

    /**
     * 核心服务处理方法.
     * 
     * @param sid
     * @param param
     * @return
     * @throws CustomException
     */
    public CustomEntity doService(String sid, CustomEntity param) throws CustomException {
        
        CustomEntity cust = new CustomEntity();
        // 判断sid服务标识，如有则为标准接口，如无则完全自定义服务接口
        if (sid == null || "".equals(sid)) {
            cust = doService(param);
        } else {
            HandlerFactory factory = HandlerFactory.getInstance();
            // An unknown sid, or a class that is not an ICustomService, raises CustomException
            // here, and it passes straight up to the caller.
            ICustomService custService = factory.getService(sid);
            cust = custService.doService(sid, param);
        }

        return cust;
    }

    private CustomEntity doService(CustomEntity param) {
        CustomEntity cust = new CustomEntity();
        try {
            String xml = new String(param.getInputData(), "UTF-8");
            Root root = Root.parse(xml);

            String className = root.getClassName();
            String blhName = root.getBlhName();
            // 只调用handler配置文件中配置的实现类
            if (!HanderManager.containsClassPath(className)) {
                throw new CustomException("未配置的接口类：" + className);
            }

            Object instance = Class.forName(className).newInstance();// 调用 Object newInstance()
            // 方法会创建 clas 对象表示的类的一个新实例。
            Class[] paraClasses = new Class[] { Root.class };
            // The target must be a public method named blhName that takes exactly one Root
            // parameter; getMethod also finds inherited public methods.
            Method method = instance.getClass().getMethod(blhName, paraClasses);// 方法调用此
            // Class
            // 对象所反映的类或接口的公共成员方法。
            Object[] params = new Object[] { root };
            // The cast fails if the method returns something other than a CustomEntity; that
            // failure is caught below like any other.
            cust = (CustomEntity) method.invoke(instance, params);// 调用由 Method
            // 对象所表示的底层方法的接口。
        } catch (Exception e) {
            // Any failure in decoding, parsing, the mapping check, instantiation or invocation
            // ends here with code "0" and the exception's message.
            cust.setRtCode("0");
            cust.setRtMsg("接口调用失败：" + e.getMessage());
        }
        return cust;
    }
}
