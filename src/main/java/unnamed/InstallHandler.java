package unnamed;

import android.os.Handler;
import android.os.Message;

import safiap.framework.SafFrameworkManager;

/**
 * Dispatches install results for tasks keyed by the "action_name" string in the message data. The
 * key is read before the task lookup, and every message is logged first.
 */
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

		String str = message.getData().getString("action_name");
		AppDownloadTask localAppDownloadTask = (AppDownloadTask) SafFrameworkManager
				.a(this.manager).get(str);
		SafFrameworkManager
				.c()
				.b("msg.what:" + message.what + " downloader:"
						+ localAppDownloadTask + " actionName:" + str);
		// Both the key and a registered task are required. Otherwise nothing changes, and the
		// message goes on to super.
		if ((str != null) && (localAppDownloadTask != null)) {
			switch (message.what) {
			default:
				break;
			case 0:// 安装成功
				SafFrameworkManager.c().c("install done:" + str);
				// Status is set while the local reference is held. clearTask below removes the map
				// entry but not this object.
				localAppDownloadTask.status = SafFrameworkManager.b.INSTALL_FINISHED;
				SafFrameworkManager.a(this.manager, str);
				clearTask(str);
				int k = message.arg1;
				// arg1 is passed on unchanged below. Only the log line depends on 23.
				if (k != 23) {
					SafFrameworkManager.c().b(
							"SAFFramework delete files  ....");
				}
				if (SafFrameworkManager.b(this.manager) == null) {
					SafFrameworkManager.a(
							this.manager,
							PluginDatabase.getInstance(SafFrameworkManager
									.c(this.manager)));
				}
				// The option flag is stored as 1 or 0.
				PluginInfo localPluginInfo = localAppDownloadTask.task.getPluginInfo();
				SafFrameworkManager
						.b(this.manager)
						.insertPlugin(localPluginInfo.getName(), str,
								localPluginInfo.getPackageName(),
								localPluginInfo.getVersion(),
								localPluginInfo.getLatestVersion(),
								localPluginInfo
										.isOption() ? 1 : 0,
								localPluginInfo.getDescription(),
								localPluginInfo.getApkUrl(),
								localPluginInfo.getCertDigest(),
								localPluginInfo.getSize(),
								localPluginInfo.getUpdateType());
				SafFrameworkManager.a(localAppDownloadTask.items, str, k);
				break;
			case 1:
				localAppDownloadTask.status = SafFrameworkManager.b.INSTALL_FINISHED;
				clearTask(str);
				SafFrameworkManager.a(localAppDownloadTask.items, str);
				break;
			case 2:
				// Runs the task with the plugin's APK URL as its only argument. The map entry is
				// kept.
				BaseTask localBaseTask = localAppDownloadTask.task;
				if (localBaseTask != null)
					localBaseTask.execute(new String[] { localBaseTask.getPluginInfo()
							.getApkUrl() });
			}
		}
		super.handleMessage(message);
	}

	private void clearTask(String str) {
		SafFrameworkManager.c().b("clearTask...start.packageName:" + str);
		SafFrameworkManager.a(this.manager).remove(str);
		SafFrameworkManager.a(this.manager).isEmpty();
	}

}
