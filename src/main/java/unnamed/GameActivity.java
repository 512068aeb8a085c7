package unnamed;

import android.content.Context;
import android.media.AudioManager;

import com.badlogic.gdx.backends.android.AndroidApplication;

/**
 * The game's Android activity. The game takes both its sound and music switch from it.
 */
public class GameActivity extends AndroidApplication {
	/** Audio plays unless the phone is set to silent or vibrate. */
	public boolean isAudioEnabled() {
		return ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
	}
}
