/*
 * Handles a press on the elixir button: plays a sound, heals the player unit by a share of its
 * hero's max HP, then starts the slot's 30-second cooldown and redraws the slot at once.
 */
package unnamed;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.ralvovia.minininja.client.Assets;
import com.ralvovia.minininja.client.domain.Config;
import com.ralvovia.minininja.client.manager.SoundManager;

final class ElixirClickListener extends ChangeListener {
	final ElixirSlot slot;

	ElixirClickListener(ElixirSlot s) {
		slot = s;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		// After the sound, the heal is 60% of max HP when the moreHp setting is on, else 40%, so a
		// hero with 200 max HP heals 120 or 80.
		SoundManager.playSound(Assets.get("elixir.mp3", Sound.class));
		// 仙丹
		slot.game.playerUnit.healWithState(SettingsStore.getBoolean(Config.moreHp.name()) ?
				slot.game.playerUnit.getHero().getMaxHp() * 0.6f : slot.game.playerUnit.getHero().getMaxHp() * 0.4f,
				null, 0f);
		// 冷却中
		slot.cooldown = 30;
		// A zero delta greys the button and shows the countdown right away rather than at the next
		// frame's update.
		slot.updateCooldown(0);
	}
}
