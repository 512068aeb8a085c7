/*
 * Converts between bytes and Base64 text with commons-codec, using UTF-8 for the text side. UTF-8
 * is always available, so the catch blocks only turn a checked exception into RalvoviaException.
 */
package com.ralvovia.client.util;

import com.ralvovia.client.exception.RalvoviaException;

import java.io.UnsupportedEncodingException;

import org.apache.commons.codec.binary.Base64;

public class Base64Util {

    public static String encode(byte[] sr) {

        String s = null;
        try {
            s = new String(Base64.encodeBase64(sr), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new RalvoviaException("Base64Util.01");
        }

        return s;
    }

    public static byte[] decode(String sr) {

        byte[] s = null;
        try {
            // sr must not be null, since getBytes is called on it.
            s = Base64.decodeBase64(sr.getBytes("utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new RalvoviaException("Base64Util.01");
        }

        return s;
    }

}
