/*
 * Reports whether a plugin's download file is present on disk and whether external storage is
 * mounted; fileExists resolves the name through FileUtil using the manager given at construction.
 */
package unnamed;

import android.os.Environment;

import java.io.File;

import safiap.framework.SafFrameworkManager;

public final class ApkFileChecker
{
    private SafFrameworkManager manager;

	public ApkFileChecker() {
	}
    
    public ApkFileChecker(SafFrameworkManager manager)
    {
        this.manager = manager;
    }

    public static boolean isExternalStorageMounted()
    {
        return "mounted".equals(Environment.getExternalStorageState());
    }

    public final boolean fileExists(String s)
    {
        String fileName = FileUtil.getDownloadFileName(s);
        File file = FileUtil.getFile(SafFrameworkManager.c(manager), fileName, true);
        // A null File from FileUtil counts as absent rather than throwing.
        return file != null ? file.exists() : false;
    }
}
