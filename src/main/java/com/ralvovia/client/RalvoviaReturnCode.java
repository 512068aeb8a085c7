/*
 * Integer codes compared with RalvoviaReturnResult.getReturnCode. The remote calls test only for
 * SUCCESS and treat every other value as failure.
 */
package com.ralvovia.client;

public class RalvoviaReturnCode {

    /**访问成功*/
    public static final int SUCCESS = 0;
    
    /**数据验证错误*/
    public static final int VALIDATE_ERROR = 1;
    
    /**已知异常错误*/
    public static final int KNOWN_ERROR = 2;
    
    /**未知异常错误*/
    public static final int UNEXPECTED_ERROR = 3;
    
    /**同步错误*/
    public static final int OUT_OF_SYNC_ERROR = 4;
    
}
