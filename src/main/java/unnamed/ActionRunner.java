package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Runs a framework task. Task 1 asks the update server (setting update_url) which plugins have a
 * newer version and hands the answer to the callback.
 */
public final class ActionRunner {
    public static final int CHECK_UPDATE = 1;
    private PluginCallback callback;

    public ActionRunner(PluginCallback callback) {
        this.callback = callback;
    }

    public final void run(int taskCode, String body) {
        if (taskCode != CHECK_UPDATE) {
            return;
        }
        ArrayList<PluginInfo> plugins = new ArrayList<PluginInfo>();
        try {
            JSONArray answer = new JSONArray(new HttpUploader(SdkInfo.get("update_url"), body).upload());
            for (int i = 0; i < answer.length(); i++) {
                plugins.add(PluginInfo.fromJson(answer.getJSONObject(i)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (plugins.isEmpty()) {
            callback.onUpdateFinished();
        } else {
            callback.onUpdateList(plugins);
        }
    }
}
