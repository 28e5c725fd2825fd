/*
 * String keys naming kinds of code-generation failure (illegal parameter or configuration,
 * database failure, configuration access or parse failure), suited to CodeException's types
 * argument.
 */
package com.norratec.code.exception;

public class CodeExceptionDefine {

	public static final String COMMON_CODE_PARAMETER_ILLEGAL = "CODE_PARAM_ILLEGAL"; 
	public static final String COMMON_CODE_CONF_ILLEGAL = "CODE_CONF_ILLEGAL"; 
	public static final String COMMON_CODE_DATABASE_FAILED = "CODE_DATABASE_FAILED"; 
	public static final String CODE_CONF_ACCESS_FAILED = "CODE_CONF_ACCESS_FAILED"; 
	public static final String COMMON_CODE_CONF_PARSE_FAILED = "CODE_CONF_PARSE_FAILED"; 
}
