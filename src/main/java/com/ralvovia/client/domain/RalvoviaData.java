/*
 * Request body holder that exposes only setters for its two string fields.
 */
package com.ralvovia.client.domain;

import lombok.Setter;

/**
 * 请求数据：c为3DES加密的内容，d为RSA加密的3DES密钥
 */
@Setter
public class RalvoviaData {

    private String c;

    private String d;

}
