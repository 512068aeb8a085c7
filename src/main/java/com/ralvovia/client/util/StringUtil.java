/*
 * Checks on user-visible strings such as names: null or empty tests, a length count that gives CJK
 * characters extra weight, and a whitelist of letters, digits, underscore and CJK ideographs from
 * U+4E00 to U+9FA5.
 */
package com.ralvovia.client.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 判断字符串文字工具类
 */
public class StringUtil {

    // 判断字符串正则表达式
    private static final Pattern stringPattern = Pattern.compile("[a-zA-Z0-9_\\u4e00-\\u9fa5]*");
    
    /**
     * Matches exactly one CJK ideograph on each find.
     */
    private static final Pattern chinesePattern = Pattern.compile("[\\u4e00-\\u9fa5]");
    
    /**
     * 判断字符串不是null和""
     */
    public static boolean isNotBlank(String reader) {
        if(reader != null && (!"".equals(reader))) {
            return true;
        }
        return false;
    }
    
    /**
     * 判断字符串为null和""
     */
    public static boolean isBlank(String reader) {
        if(reader == null || ("".equals(reader))) {
            return true;
        }
        return false;
    }
    
    /**
     * 获取字符串长度，每个字符算一字，中文字符额外再算0.5字（结果取整）
     */
    public static int getStrLength(String str) {
        // Each find matches one character and groupCount is 0, so the inner loop adds exactly 1
        // per CJK character. For example, "ab中文" has length 4 and 2 CJK characters; 2*0.5 = 1, so
        // the result is 5. "中" alone gives 1, because the cast truncates 0.5 to 0.
        int chineseLength = 0;
        Matcher m = chinesePattern.matcher(str);
        while(m.find()){
            for(int i = 0; i <= m.groupCount(); i++){
                chineseLength++;
            }
        }
        double otherLength = chineseLength * 0.5;
        return ((int)(otherLength)) + str.length();
    }
    
    /**
     * 判断字串名字，可以使用中文/字母/数字/下划线组合
     */
    public static boolean checkString(String str) {
        
        // The * pattern can match empty text at position 0, so find always succeeds and the whole
        // string must equal the first match. "ab" and "" pass; "a b" fails because the match is
        // only "a".
        Matcher m = stringPattern .matcher(str);
        if(m.find()) {
            String e = m.group(0);
            if(str.equals(e)) {
                return true;
            }
        }
        return false;
    }
    
}
