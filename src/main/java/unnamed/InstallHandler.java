/*
 * Handles Android messages about plugin installs, looking up a task by the action_name string in
 * each message's data bundle. It acts only when both the name and its task exist. With what 0 it
 * marks the task finished, removes it and records the plugin in a PluginDatabase. With what 1 it
 * marks the task finished and removes it without a database record, and with what 2 it runs the
 * task's download again. A removed task is no longer found, so later messages with that name are
 * skipped.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import safiap.framework.SafFrameworkManager;

public final class InstallHandler extends Handler {
	private SafFrameworkManager manager;

	private InstallHandler(SafFrameworkManager manager) {
		this.manager = manager;
	}

	public InstallHandler(SafFrameworkManager manager, byte ignored) {
		this(manager);
	}

	@Override
	public final void handleMessage(Message message) {
		SafFrameworkManager.c().c("Handle message: " + message.what);

		String actionName = message.getData().getString("action_name");
		AppDownloadTask downloadTask = (AppDownloadTask) SafFrameworkManager
				.a(this.manager).get(actionName);
		SafFrameworkManager
				.c()
				.b("msg.what:" + message.what + " downloader:"
						+ downloadTask + " actionName:" + actionName);
		// Unknown names and missing tasks skip the switch and go straight to the superclass.
		if ((actionName != null) && (downloadTask != null)) {
			switch (message.what) {
			default:
				break;
			case 0:// 安装成功
				SafFrameworkManager.c().c("install done:" + actionName);
				downloadTask.status = SafFrameworkManager.b.INSTALL_FINISHED;
				SafFrameworkManager.a(this.manager, actionName);
				// The task is removed before the database write, yet the local downloadTask still
				// supplies the plugin info and items used below.
				clearTask(actionName);
				int resultCode = message.arg1;
				if (resultCode != 23) {
					SafFrameworkManager.c().b(
							"SAFFramework delete files  ....");
				}
				if (SafFrameworkManager.b(this.manager) == null) {
					SafFrameworkManager.a(
							this.manager,
							PluginDatabase.getInstance(SafFrameworkManager
									.c(this.manager)));
				}
				PluginInfo pluginInfo = downloadTask.task.getPluginInfo();
				SafFrameworkManager
						.b(this.manager)
						.insertPlugin(pluginInfo.getName(), actionName,
								pluginInfo.getPackageName(),
								pluginInfo.getVersion(),
								pluginInfo.getLatestVersion(),
								pluginInfo
										.isOption() ? 1 : 0,
								pluginInfo.getDescription(),
								pluginInfo.getApkUrl(),
								pluginInfo.getCertDigest(),
								pluginInfo.getSize(),
								pluginInfo.getUpdateType());
				SafFrameworkManager.a(downloadTask.items, actionName, resultCode);
				break;
			case 1:
				downloadTask.status = SafFrameworkManager.b.INSTALL_FINISHED;
				clearTask(actionName);
				SafFrameworkManager.a(downloadTask.items, actionName);
				break;
			case 2:
				// Re-executes the existing task with the plugin's APK URL as its single argument.
				BaseTask task = downloadTask.task;
				if (task != null)
					task.execute(new String[] { task.getPluginInfo()
							.getApkUrl() });
			}
		}
		super.handleMessage(message);
	}

	private void clearTask(String actionName) {
		SafFrameworkManager.c().b("clearTask...start.packageName:" + actionName);
		SafFrameworkManager.a(this.manager).remove(actionName);
		SafFrameworkManager.a(this.manager).isEmpty();
	}

}
