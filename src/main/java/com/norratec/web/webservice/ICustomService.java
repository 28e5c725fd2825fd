package com.norratec.web.webservice;

/**
 * 入口定义.
 * <p>
 * Description: webservice入口
 * </p>
 * 
 */
public interface ICustomService {

    /**
     * 调用核心服务入口.
     * 
     * @param sid
     *            服务id
     * @param param
     *            输入数据
     * @return
     */
    CustomEntity doService(String sid, CustomEntity param);

}
