/*
 * After a click sound, opens a skill upgrade panel for this row's skill on the window's stage. It
 * then stores the row in screen.infoPanel, replacing any row stored there before.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.ralvovia.minininja.client.domain.hero.Hero.SkillInfo;
import com.ralvovia.minininja.client.manager.SoundManager;

final class SkillOpenListener extends ChangeListener {
	SkillOpenListener(HeroSkillRow row, SkillInfo info) {
		this.row = row;
		this.skillInfo = info;
	}

	final HeroSkillRow row;
	private final SkillInfo skillInfo;

	public final void changed(ChangeEvent event, Actor actor) {
		SoundManager.playClick();
		row.screen.stage.addActor(new SkillUpgradePanel(row.screen, skillInfo));
		row.screen.infoPanel = row;
	}
}
