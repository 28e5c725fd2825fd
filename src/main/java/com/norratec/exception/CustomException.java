/*
 * Checked exception with nested-cause support from NestableException, plus an isLoged flag so log
 * writes each instance at most once. Constructors taking an Exception copy the flag from a
 * CustomException cause, so an already-logged error is not logged again.
 */
package com.norratec.exception;

import org.apache.commons.lang.exception.NestableException;
import org.apache.log4j.Logger;

/**
 * 异常/错误类；继承Exception类
 * 
 */
public class CustomException extends NestableException {
	private static final long serialVersionUID = -7431052477112872439L;

	private boolean isLoged = false;

	public CustomException() {
		super();
	}

	public CustomException(String s) {
		super(s);
	}

	public CustomException(Exception cause) {
		super(cause);
		if (cause instanceof CustomException)
			setIsLoged(((CustomException) cause).getIsLoged());
	}

	public CustomException(String s, Exception cause) {
		super(s, cause);
		if (cause instanceof CustomException)
			setIsLoged(((CustomException) cause).getIsLoged());
	}

	/**
	 * @param msg
	 * @param cause
	 */
	public CustomException(String msg, Throwable cause) {
		// Does not copy the cause's flag.
		super(msg, cause);
	}

	public void log(Logger log) {
		if (this.isLoged == false) {
			// The stack trace goes only to debug, and warn gets the bare message.
			log.debug(this.getMessage(), this);
			log.warn(this.getMessage());
			setIsLoged(true);
		}
	}

	public boolean getIsLoged() {
		return this.isLoged;
	}

	public void setIsLoged(boolean isLoged) {
		this.isLoged = isLoged;
	}
}
