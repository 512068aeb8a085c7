/*
 * Unchecked exception for transport failures. HttpUtil.visit wraps any exception from sending a
 * request or reading its reply in it, and the constructors without a message use a fixed default
 * text.
 */
package com.ralvovia.client.exception;

/**
 * 网络环境异常
 * 
 */
public class NetworkException extends RuntimeException {

    private static final long serialVersionUID = 1L;
    
    // 默认信息
    public NetworkException(){
        super("网络异常");
    }
    
    public NetworkException(String msg){
        super(msg);
    }
    
    public NetworkException(Throwable t){
        super("网络异常", t);
    }
    
    public NetworkException(String msg, Throwable t){
        super(msg, t);
    }
    
}
