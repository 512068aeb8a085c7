/*
 * Holder for one tab: its fragment class, argument bundle, fragment instance and tag.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public final class TabInfo {
    public Class<?> clazz;
    public Bundle args;
    public Fragment fragment;
	public String tag;
}
