/*
 * Opens the leaderboard flow. It checks the level requirement, then queues a RankUpdateTask on an
 * AsyncWaitThread so the network call runs off the render thread.
 */
package unnamed;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.ralvovia.minininja.client.Assets;
import com.ralvovia.minininja.client.manager.SoundManager;
import com.ralvovia.minininja.client.thread.AsyncWaitThread;

final class RankClickListener extends ChangeListener {
	final MainScreen owner;

	RankClickListener(MainScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		// The click plays before the check, so a refusal sounds both the click and the warning.
		SoundManager.playClick();
		// Needs getMaxLevel above 10; debugMode skips this.
		if (SaveData.levelRecords.getMaxLevel() <= 10 && !GameConfig.debugMode) {
			SoundManager.playSound(Assets.get("warn.ogg", Sound.class));
			MessageDialog.show("通过第10关才能开启排行榜！");
		} else {
			ScreenManager.getScreen().addWaitThread(
					new AsyncWaitThread(new RankUpdateTask(this)));
		}
	}
}
