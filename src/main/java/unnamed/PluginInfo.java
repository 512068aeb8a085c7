/*
 * Holds metadata for one plugin, filled by setters or parsed by fromJson from a JSON object whose
 * keys start with app_, and builds compact text forms from it. The static helpers toJsonMap and
 * toJson write brace-wrapped strings with unquoted keys that pair each action name with its
 * version and the status read from FileUtil.getPluginStatus. joinPackageNames lists package names
 * in square brackets. String fields default to empty strings and numbers to -1 or 0, so a key
 * missing from the parsed input leaves that default rather than null.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public final class PluginInfo {
	private String name = "";
	private String packageName = "";
	private String actionName = "";
	/**
	 * A value of -1 means no version was given; toJson writes 1 for any version of 0 or less.
	 */
	private int version = -1;
	private int latestVersion = -1;
	private String apkUrl = "";
	private String certDigest = "";
	private boolean option = false;
	private boolean enabled = false;
	private boolean downloading = false;
	private String description = "";
	private String updateType = "";
	private String size = "";
	private String policy = "";
	/**
	 * Set from app_policy only when it contains a Timer entry; otherwise stays -1 while policy
	 * stays empty.
	 */
	private int timer = -1;
	private boolean hasPending = false;
	private boolean installLater = false;
	private int updatingProgress = 0;
	private long timeout = 0L;

	static {
		Logger3.register("PluginInfo");
	}

	public PluginInfo() {
	}

	/**
	 * Every other field keeps its default, so name, package name and URL stay empty strings.
	 */
	public PluginInfo(String actionName, int version) {
		this.actionName = actionName;
		this.version = version;
	}

	public final void setInstallLater(boolean installLater) {
		this.installLater = installLater;
	}

	public final boolean isInstallLater() {
		return this.installLater;
	}

	public final String getPackageName() {
		return this.packageName;
	}

	public final void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public final int getVersion() {
		return this.version;
	}

	public final boolean isEnabled() {
		return this.enabled;
	}

	public final int getLatestVersion() {
		return this.latestVersion;
	}

	public final void setLatestVersion(int latestVersion) {
		this.latestVersion = latestVersion;
	}

	public final void setVersion(int version) {
		this.version = version;
	}

	public final String getApkUrl() {
		return this.apkUrl;
	}

	public final boolean isOption() {
		return this.option;
	}

	public final void setDownloading(boolean downloading) {
		this.downloading = downloading;
	}

	public final String getCertDigest() {
		return this.certDigest;
	}

	public final String getDescription() {
		return this.description;
	}

	public final String getName() {
		return this.name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getActionName() {
		return this.actionName;
	}

	public final void setActionName(String actionName) {
		this.actionName = actionName;
	}

	public final String getPolicy() {
		return this.policy;
	}

	public final int getTimer() {
		return this.timer;
	}

	public final String getUpdateType() {
		return this.updateType;
	}

	public final String getSize() {
		return this.size;
	}

	/**
	 * Reads each key only if present, so absent keys keep their defaults. A failure part way
	 * through is logged and the partly filled object is still returned, never null. For example, a
	 * non-numeric app_version leaves name, action name and package name set while every later
	 * field stays at its default; a null argument yields an all-default object.
	 */
	public static PluginInfo fromJson(JSONObject jsonObject) {
		PluginInfo pluginInfo = new PluginInfo();
		try {
			if (jsonObject.has("app_name"))
				pluginInfo.name = jsonObject.getString("app_name");
			if (jsonObject.has("app_action_name"))
				pluginInfo.actionName = jsonObject.getString("app_action_name");
			if (jsonObject.has("app_package_name"))
				pluginInfo.packageName = jsonObject
						.getString("app_package_name");
			if (jsonObject.has("app_version"))
				pluginInfo.version = jsonObject.getInt("app_version");
			if (jsonObject.has("app_url"))
				pluginInfo.apkUrl = jsonObject.getString("app_url");
			if (jsonObject.has("app_cert_digest"))
				pluginInfo.certDigest = jsonObject.getString("app_cert_digest");
			// Only the integer 1 sets option to true; any other number gives false.
			if (jsonObject.has("app_option"))
				if (jsonObject.getInt("app_option") != 1)
					pluginInfo.option = false;
				else
					pluginInfo.option = true;
			// Unlike app_option and app_is_downloading, this key is read as a JSON boolean rather
			// than as 1 or 0.
			if (jsonObject.has("app_enable"))
				pluginInfo.enabled = jsonObject.getBoolean("app_enable");
			if (jsonObject.has("app_is_downloading"))
				if (jsonObject.getInt("app_is_downloading") != 1)
					pluginInfo.downloading = false;
				else
					pluginInfo.downloading = true;
			if (jsonObject.has("app_description"))
				pluginInfo.description = jsonObject.getString("app_description");
			// app_policy holds a nested JSON object encoded as a string, and only its Timer key is
			// used: {"Timer":30} gives policy "Timer" and timer 30, while a policy without Timer
			// leaves both at their defaults.
			if (jsonObject.has("app_policy")) {
				String policyJson = jsonObject.getString("app_policy");
				JSONObject policyObject = new JSONObject(policyJson);
				if (policyObject.has("Timer")) {
					pluginInfo.policy = "Timer";
					pluginInfo.timer = policyObject.getInt("Timer");
				}
			}
			if (jsonObject.has("app_size"))
				pluginInfo.size = jsonObject.getString("app_size");
			if (jsonObject.has("app_update_type"))
				pluginInfo.updateType = jsonObject.getString("app_update_type");
			return pluginInfo;
		} catch (Exception e) {
			Log.e("PluginInfo", "SAF-A Exception:540001");
			e.printStackTrace();
		}
		return pluginInfo;
	}

	/**
	 * Writes entries as actionName:[version,status,extra] inside braces, with unquoted keys. A
	 * null or empty list gives "" rather than "{}". Example: entries a (version 3) and b (version
	 * 5) with extra "x" give {a:[3,s,x],b:[5,s,[]]}, where s is the value from
	 * FileUtil.getPluginStatus.
	 */
	public static String toJsonMap(Context context, List<PluginInfo> pluginInfoList, String extra) {
		String result = "";
		if ((pluginInfoList != null) && (!pluginInfoList.isEmpty())) {
			StringBuilder builder = new StringBuilder();
			builder.append('{');
			Iterator<PluginInfo> iterator = pluginInfoList.iterator();
			while (iterator.hasNext()) {
				PluginInfo pluginInfo = iterator.next();
				builder.append(pluginInfo.actionName);
				builder.append(':');
				builder.append("[");
				builder.append(pluginInfo.version);
				builder.append(",");
				builder.append(FileUtil.getPluginStatus(context,
						pluginInfo.actionName));
				builder.append(",");
				// the extra value is written for the first entry only
				if (!TextUtils.isEmpty(extra)) {
					builder.append(extra);
					extra = null;
				} else {
					builder.append("[]");
				}
				builder.append("]");
				// A comma is added only when another entry follows, so the list has no trailing
				// comma.
				if (iterator.hasNext()) {
					builder.append(',');
				}
			}
			builder.append('}');
			result = builder.toString();
		}
		return result;
	}

	/**
	 * Writes a single entry in the same shape as toJsonMap, always with [] as the third element,
	 * and returns "" for a null plugin. A version of 0 or -1 is written as 1, so a plugin with
	 * action a and the default version gives {a:[1,status,[]]}.
	 */
	public static String toJson(Context context,
			PluginInfo pluginInfo) {
		String result = "";
		if (pluginInfo == null)
			return result;
		StringBuilder builder = new StringBuilder();
		builder.append('{');
		builder.append(pluginInfo.actionName);
		builder.append(':');
		builder.append("[");
		if (pluginInfo.version <= 0) {
			builder.append(1);
		} else {
			builder.append(pluginInfo.version);
		}
		builder.append(",");
		builder.append(FileUtil.getPluginStatus(context,
				pluginInfo.actionName));
		builder.append(",");
		builder.append("[]");
		builder.append("]");
		builder.append('}');
		return builder.toString();
	}

	/**
	 * Package names are unquoted and comma-separated, so packages p and q give [p,q]; a null or
	 * empty list gives "" rather than "[]".
	 */
	public static String joinPackageNames(List<PluginInfo> pluginInfoList) {
		String result = "";
		if ((pluginInfoList == null) || (pluginInfoList.isEmpty()))
			return result;
		StringBuilder builder = new StringBuilder();
		builder.append('[');
		Iterator iterator = pluginInfoList.iterator();
		while (iterator.hasNext()) {
			PluginInfo pluginInfo = (PluginInfo) iterator.next();
			builder.append(pluginInfo.packageName);
			if (iterator.hasNext()) {
				builder.append(',');
			}
		}
		builder.append(']');
		return builder.toString();
	}

	/**
	 * Leaves out policy and timer, and some labels such as app_apk and app_version_latest differ
	 * from the keys fromJson reads.
	 */
	@Override
	public final String toString() {
		return "PluginInfo [" + "app_name=" + this.name + ", app_action_name="
				+ this.actionName + ", app_package=" + this.packageName
				+ ", app_version=" + this.version + ", app_version_latest="
				+ this.latestVersion + ", app_apk=" + this.apkUrl
				+ ", app_size=" + this.size + ", app_update_type="
				+ this.updateType + ", app_cert_digest=" + this.certDigest
				+ ", app_option=" + this.option + ", app_enable="
				+ this.enabled + ", app_is_downloading=" + this.downloading
				+ ", app_description=" + this.description + ", installLater="
				+ this.installLater + ", updatingProgress="
				+ this.updatingProgress + ", timeout=" + this.timeout + "]";
	}
}
