package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** Adds pay amounts up under a key in the SDK's preferences. */
public final class PayStatistics {
	public static void record(Context context, String key, int amount) {
		SharedPreferences prefs = context.getSharedPreferences("mmiap_pay", Context.MODE_PRIVATE);
		prefs.edit().putInt(key, prefs.getInt(key, 0) + amount).commit();
	}
}
