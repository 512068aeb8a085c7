/*
 * An unchecked exception holding only a message; the AI factory's default branch throws it for an
 * unhandled service type.
 */
package com.ralvovia.minininja.client.exception;

/**
 * UnexpectedException
 * 
 * @Description 非预期的错误 
 * 
 */
public class UnexpectedException extends RuntimeException {

	private static final long serialVersionUID = 6735854402467683117L;

	public UnexpectedException(String msg){
		super(msg);
	}
}
