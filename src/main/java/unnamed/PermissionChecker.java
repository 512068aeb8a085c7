/*
 * Reports whether the calling process or this app holds a permission; only a result of -1,
 * PERMISSION_DENIED, counts as refused.
 */
package unnamed;

import android.content.Context;

public final class PermissionChecker {
	static boolean hasPermission(Context context, String permission) {
		try {
			if (context.checkCallingOrSelfPermission(permission) == -1) {
				return false;
			}
		} catch (Exception e) {
			// 检查失败时按有权限处理
		}
		return true;
	}
}
