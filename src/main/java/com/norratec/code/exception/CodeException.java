/*
 * Exception for code-generation errors, extending CustomException so cause chaining and its
 * logged-once flag carry over.
 */
package com.norratec.code.exception;

import com.norratec.exception.CustomException;

/**
 *  代码生成异常
 *
 */
public class CodeException extends CustomException{
	private static final long serialVersionUID = -6431052477112872438L;
	
	  public CodeException(String msg,Exception cause){
			super(msg,cause);
		}
	public CodeException(String msg){
		super(msg);
	}
	/**
	 * Joins types and extmsg with no separator, so a type key leads the message text.
	 */
	public CodeException(String types,String extmsg){
		 super(types+extmsg);
	}
	public CodeException(String types,String extmsg,Exception ex){
		 super(types+extmsg,ex);
	}
}
