package com.norratec.web.webservice.impl;

import com.norratec.web.webservice.ICustomService;

/**
 * 抽象WebService业务处理Handler类
 */
public abstract class AbstractCustomService implements ICustomService {

}
