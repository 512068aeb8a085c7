/*
 * Handles clicks on the "uncompleted" tab button. Every change plays a click sound, and when the
 * button ends up checked, the window's list is rebuilt with only the active entries.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.ralvovia.minininja.client.actor.window.AchievementWindow;
import com.ralvovia.minininja.client.actor.window.AchievementWindow.TabType;
import com.ralvovia.minininja.client.manager.SoundManager;

public final class UncompletedTabListener extends ChangeListener {

	final AchievementWindow window;

	private final Button tabButton;

	public UncompletedTabListener(final AchievementWindow window, final Button tabButton) {
		this.window = window;
		this.tabButton = tabButton;
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		SoundManager.playClick();

		// The list is rebuilt only when this tab becomes checked, not when it is unchecked.
		if (tabButton.isChecked()) {
			AchievementWindow.getAchievementList(window).changeTab(TabType.uncompleted);
		}
	}

}
