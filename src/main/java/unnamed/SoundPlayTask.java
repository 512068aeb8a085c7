/*
 * Runnable that looks up a sound once, when it is built, and plays it on each run, skipping a null
 * lookup result.
 */
package unnamed;

import com.badlogic.gdx.audio.Sound;
import com.ralvovia.minininja.client.Assets;
import com.ralvovia.minininja.client.manager.SoundManager;

public final class SoundPlayTask implements Runnable {
	private Sound sound;

	public SoundPlayTask(String soundName) {
		this.sound = Assets.get(soundName, Sound.class);
	}

	public final void run() {
		if (this.sound != null) {
			SoundManager.playSound(this.sound);
		}

	}
}
