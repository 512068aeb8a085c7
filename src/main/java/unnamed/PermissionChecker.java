package unnamed;

import android.content.Context;

public final class PermissionChecker {
	static boolean hasPermission(Context paramContext, String paramString) {
		try {
			// Only -1 (denied) refuses; exceptions fall through and count as granted.
			if (paramContext.checkCallingOrSelfPermission(paramString) == -1) {
				return false;
			}
		} catch (Exception localException) {
			// 检查失败时按有权限处理
		}
		return true;
	}
}
