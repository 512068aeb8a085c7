/*
 * Holds the achievement rows as a single top-aligned column. changeTab empties the table and
 * rebuilds it from the window's achievement progress map, keeping only entries that match the
 * chosen tab. Each kept entry becomes a new AchievementItem on its own row, in the map's value
 * order.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.ralvovia.minininja.client.actor.window.AchievementWindow;
import com.ralvovia.minininja.client.actor.window.AchievementWindow.TabType;
import com.ralvovia.minininja.client.domain.achievement.AchievementProgress;
import com.ralvovia.minininja.client.domain.achievement.AchievementState;

public final class AchievementList extends Table {

	final AchievementWindow window;

	public AchievementList(final AchievementWindow window) {
		this.window = window;

		defaults().space(0);
		align(Align.top);
	}

	/** 按标签重新填充成就列表 **/
	void changeTab(TabType type) {
		// Every call rebuilds the list from scratch, so the rows always show the current progress
		// states, such as after a reward claim.
		clear();

		switch (type) {
			case all:
				for (AchievementProgress progress : AchievementWindow.getAchievement(window).getAchievementProgresses().values()) {
					add(new AchievementItem(window, progress));
					row();
				}
				break;
			// Only entries in the complete state are kept here. The uncompleted case keeps only
			// active entries, so any other state appears only under the all tab.
			case completed:
				for (AchievementProgress progress : AchievementWindow.getAchievement(window).getAchievementProgresses().values()) {
					if (progress.getAchievementState().equals(AchievementState.complete)) {
						add(new AchievementItem(window, progress));
						row();
					}
				}
				break;
			case uncompleted:
				for (AchievementProgress progress : AchievementWindow.getAchievement(window).getAchievementProgresses().values()) {
					if (progress.getAchievementState().equals(AchievementState.active)) {
						add(new AchievementItem(window, progress));
						row();
					}
				}
				break;
			default:
				break;
		}

		// Resizes the table to fit its new rows. This matters when the rows went from many to
		// none.
		pack();
	}

}
