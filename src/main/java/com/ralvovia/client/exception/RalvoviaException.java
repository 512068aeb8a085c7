/*
 * Unchecked exception raised for failed server replies and for encoding and encryption errors
 * across the client. Because it is unchecked, it passes through the static API without throws
 * clauses.
 */
package com.ralvovia.client.exception;

/**
 * Dreamoe通用异常类
 *
 */
public class RalvoviaException extends RuntimeException {

    private static final long serialVersionUID = -8456758148968459850L;
    
    public RalvoviaException(String message) {
        super(message);
    }
    
    public RalvoviaException(Throwable cause) {
        super(cause);
    }

    public RalvoviaException(String message, Throwable cause) {
        super(message, cause);
    }
    
}
