package unnamed;

/** The identity of the app that uses the SDK. */
public final class AppInfoStore {
	public static String packageName;
	public static String appId;
	public static String appKey;

	public static void setAppInfo(String pkg, String id, String key) {
		packageName = pkg;
		appId = id;
		appKey = key;
	}
}
