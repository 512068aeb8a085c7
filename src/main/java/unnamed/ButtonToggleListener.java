/*
 * Flips the checked state of one image button whenever the actor it listens to reports a change;
 * HeroSkillRow attaches it to the plus icon, so pressing the plus toggles the skill icon.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class ButtonToggleListener extends ChangeListener {
	ButtonToggleListener(HeroSkillRow row, ImageButton button) {
		this.row = row;
		this.button = button;
	}

	final HeroSkillRow row;
	private final ImageButton button;

	public final void changed(ChangeEvent event, Actor actor) {
		button.toggle();
	}
}
