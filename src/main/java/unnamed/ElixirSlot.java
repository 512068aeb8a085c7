/*
 * Builds the elixir item slot: a background, an icon button whose image depends on the moreHp
 * setting, a cost badge fixed at 15, and a hidden countdown label. The cooldown field is set by
 * ElixirClickListener and wound down by updateCooldown, which must be called with the frame time
 * to keep the button state current. Once the cooldown is over, the button is enabled only while
 * lead energy is at least 15.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ralvovia.minininja.client.Assets;
import com.ralvovia.minininja.client.domain.Config;

final class ElixirSlot extends Group {
	final BattleScreen game;
	private Label maxLabel;
	private Label cooldownLabel;

	/**
	 * Seconds left; updateCooldown subtracts without clamping, so this can go below zero, which it
	 * treats as ready.
	 */
	float cooldown;// 还有几秒

	private ImageButton button;

	public ElixirSlot(BattleScreen game) {
		this.game = game;
		Image bg = new Image(game.atlas.findRegion("img-bg-item"));
		addActor(bg);

		button = new ImageButton(new TextureRegionDrawable(game.atlas
				.findRegion(SettingsStore.getBoolean(Config.moreHp.name()) ? "ico-elixir-2"
						: "ico-elixir-1")));
		button.addListener(new ElixirClickListener(this));
		addActor(button);

		Image bgNum = new Image(game.atlas.findRegion("img-bg-num"));
		bgNum.setPosition(0, 0);
		// Added above the button, so touch is disabled to let presses on the badge reach the
		// button.
		bgNum.setTouchable(Touchable.disabled);
		addActor(bgNum);

		// lead energy required to use the elixir
		maxLabel = new Label(Integer.toString(15),
				new LabelStyle(Assets.getFont(Assets.GameFont.num6), null));
		maxLabel.setPosition(0, 1);
		maxLabel.setWidth(16);
		maxLabel.setAlignment(Align.center);
		addActor(maxLabel);

		cooldownLabel = new Label(Integer.toString(0), new LabelStyle(
				Assets.getFont(Assets.GameFont.num1), null));
		cooldownLabel.setPosition(12f, 10f);
		cooldownLabel.setAlignment(Align.center);
		cooldownLabel.setVisible(false);
		addActor(cooldownLabel);

		// Cooldown starts at 0, so at first only the current lead energy decides whether the
		// button is enabled or greyed.
		updateCooldown(0f);
	}

	public void updateCooldown(float delta) {
		cooldown -= delta;
		if (cooldown > 0) {
			button.getImage().setColor(Color.GRAY);
			// Rounded up for display: 2.3 seconds left shows 3, and 0.1 shows 1.
			cooldownLabel.setText(Integer.toString((int) (cooldown + 1f)));
			cooldownLabel.setVisible(true);
			button.setTouchable(Touchable.disabled);
		} else {
			// Off cooldown but short of energy: greyed and untouchable, with no countdown; 15 is
			// the same figure as the cost badge.
			if (GameState.rightEffects.getLeadEnergy() < 15f) {
				button.getImage().setColor(Color.GRAY);
				cooldownLabel.setVisible(false);
				button.setTouchable(Touchable.disabled);
			} else {
				cooldownLabel.setVisible(false);
				button.getImage().setColor(Color.WHITE);
				button.setTouchable(Touchable.enabled);
			}
		}
	}
}
