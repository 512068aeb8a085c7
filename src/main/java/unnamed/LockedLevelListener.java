/*
 * Handles taps on a locked level button by playing the click sound and showing a message dialog
 * instead of opening a level.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.ralvovia.minininja.client.manager.SoundManager;

final class LockedLevelListener extends ChangeListener {
	final LevelButton group;

	LockedLevelListener(LevelButton group) {
		this.group = group;
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		SoundManager.playClick();
		MessageDialog.show("该关卡还未解锁！");
	}
}
