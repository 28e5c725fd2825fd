/*
 * Shared names for the session-ID and files parameters and the controller-result attribute.
 */
package com.norratec.constant;

/**
 *  公用常量
 *
 */
public class Constant {

    public static final String PARAM_CONTROL_SID = "sid";//会话ID

    public static final String PARAM_FILES = "files";

    public static final String ATTRIBUTE_CONTROLLER_RESULT = "attrCtrResult";

	
}
