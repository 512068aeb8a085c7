/*
 * An unchecked exception that carries only a message string, so callers need not declare or catch
 * it.
 */
package com.ralvovia.minininja.client.exception;

/**
 * @ClassName: KnownException
 * @Description: 可预见异常
 * 
 */
public class KnownException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public KnownException(String msg) {
		super(msg);
	}
}
