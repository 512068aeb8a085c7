/*
 * Spawns a hero on the right side when its call slot is pressed: soldier-mastery heroes go through
 * trySpawn with the call sound, all others through spawnDefault with the smoke sound. The slot is
 * then refreshed so its cooldown and energy display reflects the spawn.
 */
package unnamed;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.ralvovia.minininja.client.Assets;
import com.ralvovia.minininja.client.domain.hero.Aim;
import com.ralvovia.minininja.client.domain.hero.Hero;
import com.ralvovia.minininja.client.domain.hero.Mastery;
import com.ralvovia.minininja.client.manager.SoundManager;

final class HeroCallClickListener extends ChangeListener {
	final HeroCallSlot slot;
	private final Hero hero;

	HeroCallClickListener(HeroCallSlot s, Hero hero) {
		slot = s;
		this.hero = hero;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		if (hero.getHeroClass().getMastery().equals(Mastery.soldier)) {
			SoundManager.playSound(Assets.get("call.mp3", Sound.class));
			// trySpawn's result is not checked; the refresh below shows whatever state it left.
			GameState.rightEffects.trySpawn(hero, Aim.right);
		} else {
			SoundManager.playSound(Assets.get("smoke.mp3", Sound.class));
			GameState.rightEffects.spawnDefault(hero, Aim.right);
		}
		slot.refresh();
	}
}
