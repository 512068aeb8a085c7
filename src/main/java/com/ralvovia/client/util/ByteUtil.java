/*
 * Helpers that copy byte ranges and test byte prefixes.
 */
package com.ralvovia.client.util;

public class ByteUtil {

    /**
     * 复制字节数组，防止修改到原来的字节数组
     */
    public static byte[] copy(byte[] b) {
        byte[] n = subBytes(b, 0, b.length);
        return n;
    }
    
    /**
     * Copies the half-open range from start up to end. For example, subBytes({1,2,3,4}, 1, 3)
     * gives {2,3}. An end below start gives a negative array size, and a range past b.length makes
     * arraycopy throw.
     */
    public static byte[] subBytes(byte[] b, int start, int end){
        byte[] n = new byte[end - start];
        System.arraycopy(b, start, n, 0, end - start);
        return n;
    }
    
    /**
     * An empty s gives true; an s longer than src gives false.
     */
    public static boolean startWith(byte[] src, byte[] s){
        boolean result = false;
        if(src.length < s.length) {
            return result;
        }
        for(int i = 0; i < s.length; i++) {
            if(src[i] != s[i]) {
                return result;
            }
        }
        result = true;
        return result;
    }
    
}
