/*
 * DESede (3DES) in ECB mode with PKCS5 padding: encrypts UTF-8 text to bytes and decrypts it back.
 * It also makes a key string for each request. Keys are raw byte arrays given to SecretKeySpec, so
 * callers pass the bytes of the key string.
 */
package com.ralvovia.client.util;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * 三重DES加密（DESede）
 */
public class TripleDesUtil {

    private static final String algorithm = "DESede";
    private static final String transformation = "DESede/ECB/PKCS5Padding";
    
    public static byte[] encrypt(byte[] key, String data) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec k = new SecretKeySpec(key, algorithm);
        // 加密
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(Cipher.ENCRYPT_MODE, k);
        // PKCS5 padding rounds the output up to the next 8-byte block, so 10 bytes of text give 16
        // bytes and 16 bytes give 24.
        byte[] enByte = cipher.doFinal(data.getBytes("UTF-8"));
        return enByte;
    }
    
    public static String decrypt(byte[] key, byte[] data) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec k = new SecretKeySpec(key, algorithm);
        // 解密
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(Cipher.DECRYPT_MODE, k);
        // The plaintext bytes are read as UTF-8, matching how encrypt encoded them.
        return new String(cipher.doFinal(data), "UTF-8");
    }
    
    public static String genKey(){
        // A random UUID has 32 hex digits once its four hyphens are removed. The first 24 are
        // kept, giving 24 ASCII bytes, or 192 key bits.
        String desKey = UUID.randomUUID().toString().replace("-", "");
        return desKey.substring(0, 24);
    }
}
