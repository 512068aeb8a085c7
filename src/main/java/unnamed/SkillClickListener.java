/*
 * On a skill button press, applies the skill only if the player unit can act, then loads the
 * skill's cooldown into the slot and redraws it. A press while the unit cannot act does nothing,
 * not even play the sound.
 */
package unnamed;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.ralvovia.minininja.client.Assets;
import com.ralvovia.minininja.client.domain.hero.Hero.SkillInfo;
import com.ralvovia.minininja.client.manager.SoundManager;

final class SkillClickListener extends ChangeListener {
	final SkillSlot slot;
	private final SkillInfo info;

	SkillClickListener(SkillSlot s, SkillInfo i) {
		slot = s;
		info = i;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		if (slot.game.playerUnit.canAct()) {
			SoundManager.playSound(Assets.get("click-2.ogg", Sound.class));
			// trigger
			slot.game.playerUnit.applySkill(info);
			// cooldown
			slot.cooldown = info.getCd();
			// A zero delta redraws the slot right away; the countdown itself advances in
			// SkillSlot.updateCooldown.
			slot.updateCooldown(0);
		}
	}
}
