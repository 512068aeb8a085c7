/*
 * An unchecked exception that carries only a message, so methods throwing it need no throws
 * clause.
 */
package com.ralvovia.minininja.client.exception;

/**
 * @ClassName: ValidateException
 * @Description: 验证错误
 * 
 */
public class ValidateException extends RuntimeException{

	private static final long serialVersionUID = 1L;

	public ValidateException(String msg){
		super(msg);
	}
}
