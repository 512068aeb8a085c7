/*
 * Abstract base for a plugin download run as an AsyncTask: the constructor stores the manager,
 * context and plugin info and reads the action name once from that info. Subclasses implement the
 * three typed steps.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import safiap.framework.SafFrameworkManager;

/**
 * A plugin's download task: the typed steps that the AsyncTask methods of a subclass hand on to.
 */
public abstract class BaseTask extends AsyncTask {
    protected SafFrameworkManager manager;
    protected Context context;
    protected PluginInfo pluginInfo;
    protected String actionName;

    public BaseTask(SafFrameworkManager manager, Context context, PluginInfo info, boolean external) {
        this.manager = manager;
        this.context = context;
        this.pluginInfo = info;
        // Read once here, so each later use of actionName in the task sees this value.
        this.actionName = info.getActionName();
    }

    public final PluginInfo getPluginInfo() {
        return pluginInfo;
    }

    protected abstract String awaitDownload(String... args);

    protected abstract void updateProgress(Integer... values);

    protected abstract void finishDownload(String result);
}
