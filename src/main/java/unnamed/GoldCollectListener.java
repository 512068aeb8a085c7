/*
 * Click handler for a dropped gold coin: the first click plays a pickup sound, floats the coin up
 * while it fades, removes it and credits the gold to the battle result.
 */
package unnamed;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.ralvovia.minininja.client.Assets;
import com.ralvovia.minininja.client.manager.SoundManager;

final class GoldCollectListener extends ChangeListener {
	final GoldRewardGroup parent;
	private final int goldAmount;

	GoldCollectListener(GoldRewardGroup parent, int goldAmount) {
		this.parent = parent;
		this.goldAmount = goldAmount;
	}

	public final void changed(ChangeEvent event, Actor actor) {
		if (this.parent.collectable) {
			SoundManager.playSound(Assets.get("pick.ogg", Sound.class));
			// Cleared before the 1 s animation starts, so further clicks during it credit nothing.
			this.parent.collectable = false;
			this.parent.addAction(Actions.sequence(
					Actions.parallel(Actions.moveBy(0.0F, 20.0F, 1.0F, Interpolation.fade), Actions.delay(0.7F, Actions.fadeOut(0.3F))),
					Actions.removeActor()));
			GameState.battleResult.earnKillRewardGold(this.goldAmount);
		}

	}
}
