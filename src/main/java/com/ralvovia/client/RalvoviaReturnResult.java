/*
 * Read-only server reply holding a result code, message and typed payload.
 */
package com.ralvovia.client;

import lombok.Getter;

/**
 * 服务器返回结果，returnCode见RalvoviaReturnCode
 */
@Getter
public class RalvoviaReturnResult<T> {

    private int returnCode;

    private String msg;

    private T data;

}
