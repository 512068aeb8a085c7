/*
 * Levels up the right side when upgrade is pressed, then updates the energy panel: the level text,
 * the arrow and limit marker positions (both hidden at level 4), and the upgrade button through
 * refresh.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class UpgradeClickListener extends ChangeListener {
	final EnergyPanel panel;

	UpgradeClickListener(EnergyPanel p) {
		panel = p;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		int level = GameState.rightEffects.tryLevelUp();

		panel.levelLabel.setText("Lv " + level);
		if (GameState.rightEffects.getLevel() == 4) {
			panel.arrow.setVisible(false);
		} else {
			// Moves 1.67 pixels per energy point: level 2 puts the arrow at 106 + 30*1.67 = 156.1.
			panel.arrow.setPosition(panel.arrowBaseX + ((level * 15) * 167 / 100f), 4f);
		}
		if (GameState.rightEffects.getLevel() == 4) {
			panel.limitMarker.setVisible(false);
		} else {
			panel.limitMarker.setX(panel.arrowBaseX + 2 +
								   ((20 + (level * 20)) * 167 / 100f));
		}
		// refresh allow upgrade
		panel.refresh();
	}
}
