/*
 * Represents one hero call button with its portrait, an energy-cost badge and a countdown label.
 * It keeps no timer of its own: refresh reads the hero class's remaining cooldown and the lead
 * energy from GameState.rightEffects, so callers such as HeroCallBar.refreshAll must invoke it
 * whenever those change.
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
import com.ralvovia.minininja.client.Assets;
import com.ralvovia.minininja.client.domain.hero.Hero;
import com.ralvovia.minininja.client.domain.hero.HeroClass;

final class HeroCallSlot extends Group {
	private HeroClass heroClass;

	final BattleScreen game;
	private Label costLabel;
	private Label cooldownLabel;

	private ImageButton button;

	public HeroCallSlot(BattleScreen game, Hero hero) {
		this.game = game;
		this.setName(hero.getHeroClass().name());

		heroClass = hero.getHeroClass();

		button = new ImageButton(TextureRegions.getPortrait(hero.getHeroClass()));
		button.addListener(new HeroCallClickListener(this, hero));
		addActor(button);

		Image bgNum = new Image(game.atlas.findRegion("img-bg-num"));
		bgNum.setPosition(-1, -2f);
		// Lies above the button, so touch is disabled to let presses on the badge reach the
		// button.
		bgNum.setTouchable(Touchable.disabled);
		addActor(bgNum);

		costLabel = new Label(Integer.toString(heroClass.getLeadEnergyPrice()),
							  new LabelStyle(Assets.getFont(Assets.GameFont.num6), null));
		costLabel.setPosition(0, 1);
		costLabel.setWidth(16);
		costLabel.setAlignment(Align.center);
		addActor(costLabel);

		cooldownLabel = new Label(Integer.toString(0), new LabelStyle(
				Assets.getFont(Assets.GameFont.num1), null));
		cooldownLabel.setPosition(16, 10f);
		cooldownLabel.setAlignment(Align.center);
		cooldownLabel.setVisible(false);
		addActor(cooldownLabel);

		refresh();
	}

	public void refresh() {
		// Null means the class has no cooldown entry; the branches below then keep the button
		// disabled.
		Float calmLeft = GameState.rightEffects.getHeroCooldowns().get(heroClass);
		if (calmLeft != null && calmLeft > 0) {
			button.getImage().setColor(Color.GRAY);
			// Rounded up for display: 4.2 seconds left shows 5.
			cooldownLabel.setText(Integer.toString((int) (calmLeft + 1f)));
			cooldownLabel.setVisible(true);
			button.setTouchable(Touchable.disabled);
		} else {
			// A missing entry disables the button even with enough energy; an entry of zero or
			// less enables it once energy reaches the price, e.g. price 10 with 12 energy.
			if (GameState.rightEffects.getLeadEnergy() < heroClass.getLeadEnergyPrice() || calmLeft == null) {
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
