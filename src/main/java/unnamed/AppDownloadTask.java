/*
 * Holds one app download's state (its id, priority and status) and the observers that want its
 * progress, with addItem keeping that observer list free of nulls and duplicates.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import safiap.framework.SafFrameworkManager;

public final class AppDownloadTask extends BaseItem
{
    public String appId;
    List<DownloadObserver> items;
    public BaseTask task;
    FileDownloadTask worker;
    public DownloadCallback resultCallback;
    int priority = 100;
    public SafFrameworkManager.b status;

    /**
     * The second argument sets priority, not status; status always starts as PENDING.
     */
    public AppDownloadTask(String appId, int status)
    {
    	items = new ArrayList<DownloadObserver>();
        this.appId = appId;
        this.status = SafFrameworkManager.b.PENDING;
        this.priority = status;
    }

    public final boolean addItem(DownloadObserver observer)
    {
        if(observer == null || items.contains(observer))
            return false;
        else
            return items.add(observer);
    }
}
