/*
 * Shows one skill's icon button, its level number and a countdown label. Passive skills stay
 * greyed and cannot be pressed. For the others, cooldown is set by SkillClickListener and reduced
 * by updateCooldown, which SkillBar.update calls every frame.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.ralvovia.minininja.client.Assets;
import com.ralvovia.minininja.client.domain.hero.Hero.SkillInfo;
import com.ralvovia.minininja.client.domain.skill.SkillEffect.TriggerCondition;

final class SkillSlot extends Group {
	final BattleScreen game;
	private boolean passive;
	private Label cooldownLabel;

	/**
	 * Seconds left; it is reduced only while positive, so it stops at or just below zero.
	 */
	float cooldown;// 还有几秒

	private ImageButton button;

	public SkillSlot(BattleScreen game, SkillInfo skillInfo) {
		this.game = game;

		// Fixed at construction: a passive skill is never enabled, whatever its cooldown.
		passive = TriggerCondition.PASSIVE.equals(skillInfo.getSkill().getEffect().getTriggerCondition());
		button = new ImageButton(TextureRegions.getSkillIcon(skillInfo.getSkill()));

		button.addListener(new SkillClickListener(this, skillInfo));

		addActor(button);

		Label level = LabelFactory.createFontLabel(String.valueOf(skillInfo.getLevel()), Assets.getFont(Assets.GameFont.level));
		level.setWidth(10);
		level.setAlignment(Align.right);
		level.setPosition(28, -2f);
		level.setFontScale(0.8f);
		level.setTouchable(Touchable.disabled);
		addActor(level);

		cooldownLabel = new Label(Integer.toString(0), new Label.LabelStyle(
				Assets.getFont(Assets.GameFont.num1), null));
		cooldownLabel.setPosition(2f, 2f);
		cooldownLabel.setAlignment(Align.center);
		cooldownLabel.setVisible(false);
		// The constructor does not call updateCooldown, so the button's look and touch state are
		// first set by the first update.
		addActor(cooldownLabel);
	}

	public void updateCooldown(float delta) {
		if (passive) {
			button.getImage().setColor(Color.GRAY);
			cooldownLabel.setVisible(false);
			button.setTouchable(Touchable.disabled);
		} else if (cooldown <= 0) {
			button.getImage().setColor(Color.WHITE);
			cooldownLabel.setVisible(false);
			button.setTouchable(Touchable.enabled);
		} else {
			// Reduced before drawing, so the frame that crosses zero still shows a greyed button
			// with label 1 (0.2 minus 0.3 gives -0.1, and (int) -0.1 + 1 = 1); the next call
			// enables it.
			cooldown -= delta;
			button.getImage().setColor(Color.GRAY);
			cooldownLabel.setText(Integer.toString(((int) cooldown + 1)));
			cooldownLabel.setVisible(true);
			button.setTouchable(Touchable.disabled);
		}
	}
}
