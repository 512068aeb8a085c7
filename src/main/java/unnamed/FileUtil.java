package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Files of the framework's plugin downloads: ACTION.tmp while downloading, ACTION.apk when done.
 */
public final class FileUtil {
    public static String getDownloadFileName(String actionName) {
        return actionName + ".tmp";
    }

    public static String getApkFileName(String actionName) {
        return actionName + ".apk";
    }

    /** The file in the app's external or internal files folder; null when that folder is missing. */
    public static File getFile(Context context, String name, boolean external) {
        File dir = external ? context.getExternalFilesDir(null) : context.getFilesDir();
        return dir != null ? new File(dir, name) : null;
    }

    public static void deleteDownload(Context context, String actionName, boolean external) {
        File file = getFile(context, getDownloadFileName(actionName), external);
        if (file != null) {
            file.delete();
        }
    }

    /** A finished download is an APK. */
    public static boolean isValidFile(String name) {
        return name.endsWith(".apk");
    }

    /** 1 when the plugin's APK is downloaded, else 0. */
    public static int getPluginStatus(Context context, String actionName) {
        File file = getFile(context, getApkFileName(actionName), true);
        return file != null && file.exists() ? 1 : 0;
    }
}
