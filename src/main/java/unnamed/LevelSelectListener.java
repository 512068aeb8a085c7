/*
 * Opens team selection for the BattleLevel matching the clicked button's level number, after the
 * click sound.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.ralvovia.minininja.client.domain.battle.BattleLevel;
import com.ralvovia.minininja.client.manager.SoundManager;

final class LevelSelectListener extends ChangeListener {
	/**
	 * Button group whose owner supplies the stage.
	 */
	final LevelButton group;
	/**
	 * Record of the level this button starts.
	 */
	private final LevelRecord level;

	LevelSelectListener(LevelButton group, LevelRecord level) {
		this.group = group;
		this.level = level;
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		SoundManager.playClick();
		this.group.owner.stage.addActor(new TeamSelectWindow(BattleLevel
				.getBattleLevelByNum(level.level)));
	}
}
