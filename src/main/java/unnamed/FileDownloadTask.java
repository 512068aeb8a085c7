/*
 * Watches a plugin download on disk from a background task and reports to the download's
 * observers. The doInBackground, onProgressUpdate and onPostExecute overrides route to
 * awaitDownload, updateProgress and finishDownload. awaitDownload polls the partial file once a
 * second against the expected size, publishing progress as it grows, and returns the APK name, the
 * partial name or null. The observer list comes from the AppDownloadTask stored under actionName
 * in the manager's map, and finishDownload removes that entry.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;

import java.io.File;
import java.util.List;

import safiap.framework.SafFrameworkManager;

public final class FileDownloadTask extends BaseTask
{
    private boolean external;
    private SafFrameworkManager manager;
    private long totalSize;
    private AppDownloadTask parent;
    private List<DownloadObserver> items;

    public FileDownloadTask(SafFrameworkManager manager, Context context, PluginInfo info)
    {
        super(manager, context, info, true);
        totalSize = 0L;
        external = true;
        this.manager = manager;
        // The configured value is read as kilobytes and scaled to bytes, so "2048" gives
        // 2,097,152; a non-numeric value throws NumberFormatException out of the constructor.
        totalSize = Integer.parseInt(SafFrameworkManager.b(manager).c(actionName)) * 1024;
        // Without a matching entry, parent and items stay null, and progress and result
        // notifications are given a null list.
        if (SafFrameworkManager.a(manager) != null && SafFrameworkManager.a(manager).containsKey(actionName))
        {
            parent = (AppDownloadTask)SafFrameworkManager.a(manager).get(actionName);
            items = parent.items;
        }
    }

    // Polls the download file until it reaches the expected size; gives up after
    // three checks without growth.
    @Override
	protected final String awaitDownload(String... args) {
        String s1 = FileUtil.getDownloadFileName(actionName);
        File file = FileUtil.getFile(SafFrameworkManager.c(manager), s1, external);
        String s = FileUtil.getApkFileName(actionName);
        File file1 = FileUtil.getFile(SafFrameworkManager.c(manager), s, external);
        long l1 = 0L;
        long l2 = 0L;
        int i = 0;
        do
        {
	        // The loop runs only while the last measured length is below the expected size; a
	        // totalSize of 0 skips it and goes straight to waiting for the APK.
	        if(l1 < totalSize)
            {
	            try
	            {
	            	Thread.sleep(1000L);
	            }
	            catch(InterruptedException interruptedexception)
	            {
	            	interruptedexception.printStackTrace();
	            }
	            l1 = file.length();
	            // l2 holds the largest length seen; growth resets the stall counter i, while an
	            // equal or smaller length adds one to it.
	            if(l1 > l2)
	            {
	                l2 = l1;
	                i = 0;
	                publishProgress(new Integer[] {
		                    Integer.valueOf((int)l1), Integer.valueOf((int)totalSize)
		            });
	            } else
	            if(l1 <= l2)
	            	i++;
	            // An empty partial file beside an existing APK is treated as already finished, so
	            // full progress is reported and the APK name returned at once.
	            if(l1 == 0L && file1.exists())
	            {
	                SafFrameworkManager.c().d((new StringBuilder("apkFile is exits...and acitonName is:")).append(actionName).toString());
	                publishProgress(new Integer[] {
	                    Integer.valueOf((int)file1.length()), Integer.valueOf((int)file1.length())
	                });
	                return s;
	            }
	            // Three checks in a row without growth (about 3 s) cancel the notification, delete
	            // the download and leave the loop with l1 still short, so null is returned.
	            if(i >= 3)
	            {
	                ((NotificationManager)SafFrameworkManager.c(manager).getSystemService("notification")).cancel(SafFrameworkManager.a);
	                FileUtil.deleteDownload(SafFrameworkManager.c(manager), actionName, true);
	                break;
	            }
            } else
            {
            	break;
            }
        } while(true);
        if(l1 < totalSize)
            return null;
        file1 = FileUtil.getFile(SafFrameworkManager.c(manager), s, external);
        // Once the size is reached the APK may appear slightly later, so it is re-resolved up to 5
        // times, 300 ms apart (about 1.5 s).
        for(int j = 0; j < 5 && !file1.exists(); j++)
        {
            try
            {
                Thread.sleep(300L);
            }
            catch(InterruptedException e)
            {
            	e.printStackTrace();
            }
            file1 = FileUtil.getFile(SafFrameworkManager.c(manager), s, external);
        }

        if(file1.exists())
            return s;
        // If the APK never shows up, the partial file's name is returned instead.
        return s1;
    }

    @Override
    protected final void updateProgress(Integer...values)
    {
        // Only calls carrying both a current and a total value are forwarded.
        if(values.length > 1)
            SafFrameworkManager.a(items, actionName, values[0].intValue(), values[1].intValue());
    }

    @Override
    protected final void finishDownload(String result)
    {
        // Code 10 marks a valid result file and 11 a null or invalid one; the map entry is removed
        // in both cases.
        if(result != null && FileUtil.isValidFile(result))
            SafFrameworkManager.b(items, actionName, 10);
        else
            SafFrameworkManager.b(items, actionName, 11);
        SafFrameworkManager.a(manager).remove(actionName);
    }

    @Override
    protected final Object doInBackground(Object[] p1) {
        return awaitDownload((String[])p1);
    }
    
    @Override
    protected final void onPostExecute(Object p1) {
        finishDownload((String)p1);
    }
    
    @Override
    protected final void onProgressUpdate(Object[] p1) {
        updateProgress((Integer[])p1);
    }
}
