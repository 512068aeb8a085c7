/*
 * Detects Android by checking whether the VM reports the name Dalvik. Callers use it to choose Gdx
 * local storage over plain relative paths.
 */
package com.ralvovia.client.util;

public class OsUtil {

    public static boolean isAndroid(){
        if(System.getProperty("java.vm.name").equals("Dalvik")){
            return true;
        }else{
            return false;
        }
    }
    
}
