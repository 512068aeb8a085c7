/*
 * Wraps the native IdentifyApp fingerprint library. getSignature, gatherSignature, and successful
 * calls to init and getTrustInfo copy IdentifyApp's last error into lastError. init and
 * getTrustInfo first choose which native ABI to pass by matching the device's CPU ABI system
 * properties against the lib/ folders inside the installed APK. The properties are read by
 * reflection on android.os.SystemProperties. getLastError queries IdentifyApp directly rather than
 * returning the cached field.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import mm.purchasesdk.fingerprint.IdentifyApp;

public final class SignatureHelper {
    public static Boolean enabled = true;
    private static int lastError = 0;

    public static String getSignature() {
        String sn = IdentifyApp.getAppSignature();
        lastError = IdentifyApp.getLastError();
        return sn;
    }

    // Picks the CPU ABI whose native libraries are packaged in the APK.
    private static String getCpuAbi(Context context) throws IOException {
        String cpuabi1;
        String cpuabi2;
        cpuabi1 = getSystemProperty("ro.product.cpu.abi");
        cpuabi2 = getSystemProperty("ro.product.cpu.abi2");
        System.out.println("cpuabi1=" + cpuabi1 + ",cpuabi2=" + cpuabi2);
        System.currentTimeMillis();
        // If both properties are unreadable, null is returned without opening the APK; if only one
        // is null it becomes the text "null" in the prefix and matches nothing.
        if (!((cpuabi1 == null) && (cpuabi2 == null))) {
            // The cast requires a ContextWrapper, such as an Activity or Application;
            // getPackageCodePath gives the APK path to scan.
            String apkFile = ((ContextWrapper) context).getPackageCodePath();
            ZipFile zipfile = new ZipFile(apkFile);
            boolean isAbi2Supported = false;
            Enumeration<? extends ZipEntry> entries = zipfile.entries();

            while (entries.hasMoreElements()) {
                ZipEntry zipEntry = entries.nextElement();
                String name = zipEntry.getName();
                // The primary ABI wins as soon as any entry under lib/<abi1>/ is seen, while a
                // secondary match is only remembered; with abi1 "x86", abi2 "armeabi-v7a" and only
                // lib/armeabi-v7a/ entries, the result is armeabi-v7a.
                if (name.startsWith("lib/" + cpuabi1 + "/")) {
                    System.currentTimeMillis();
                    zipfile.close();
                    return cpuabi1;
                } else if (name.startsWith("lib/" + cpuabi2 + "/")) {
                    isAbi2Supported = true;
                }
            }
            zipfile.close();
            if (isAbi2Supported) {
                return cpuabi2;
            } else {
                // With neither ABI packaged, armeabi is the fallback, even when the APK has no
                // native libraries at all.
                return "armeabi";
            }
        }
        return null;
    }

    public static String getTrustInfo(Context context, String appKey, String appId, String sessionId) {
        String trustinfo = null;
        try {
            Logger2.log("MarkManager", "appid--->" + appId);
            // An IOException while reading the APK skips the native call, leaving trustinfo null
            // and lastError unchanged.
            String cpuAPKABI = getCpuAbi(context);
            Logger2.log("MarkManager", "getAPKCpuABI--->" + cpuAPKABI);
            trustinfo = new String(IdentifyApp.getAppTrustInfo(appId, cpuAPKABI, appKey, sessionId));
            lastError = IdentifyApp.getLastError();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return trustinfo;
    }

    public static void init(Context context, int jniTimeout) {
        try {
            // If the APK cannot be read, IdentifyApp.init is never called and only a stack trace
            // is printed.
            IdentifyApp.init(context, getCpuAbi(context), jniTimeout);
            lastError = IdentifyApp.getLastError();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void gatherSignature(String rootCAName, String pluginId, String sessionId) {
        Logger2.log("MarkManager", "sessionId=" + sessionId);
        IdentifyApp.gatherAppSignature(rootCAName, pluginId, sessionId);
        lastError = IdentifyApp.getLastError();
    }

    public static byte[] base64Decode(String s)
            throws Exception {
        // A null result from the native decoder becomes a checked Exception, so callers never
        // receive null.
        byte[] ret = IdentifyApp.base64decode(s);
        if (ret == null) {
            throw new Exception("base64 decrypt data failed!");
        }
        return ret;
    }

    public static int getLastError() {
        return IdentifyApp.getLastError();
    }

    @SuppressWarnings("rawtypes")
    private static String getSystemProperty(String key) {
        Class systemPropertyClazz;
        Method get;
        String value = null;
        try {
            // SystemProperties is a hidden platform class, so it is looked up by name; any lookup
            // failure returns null, which getCpuAbi treats as an unreadable property.
            systemPropertyClazz = Class.forName("android.os.SystemProperties");
            get = systemPropertyClazz.getMethod("get", new Class[]{String.class, String.class});
        } catch (SecurityException e) {
            e.printStackTrace();
            return null;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            return null;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        try {
            // Failures while invoking the method are printed and leave value null.
            value = (String) get.invoke(null, new Object[]{key, null});
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return value;
    }
}
