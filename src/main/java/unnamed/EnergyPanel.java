/*
 * Shows the player's lead energy as a number and a bar, the level label, a level arrow and limit
 * marker, and an upgrade button. refresh reads GameState.rightEffects each time and must be called
 * after energy or level changes. UpgradeClickListener moves the arrow and marker and sets
 * levelLabel through the package-visible fields.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ralvovia.minininja.client.Assets;

final class EnergyPanel extends Group {
	final BattleScreen game;
	/**
	 * Base x for the arrow and limit marker; the constructor's 25.05 equals 15*1.67 and its 66.8
	 * equals (20+20)*1.67, the level-1 values of UpgradeClickListener's formulas, which place the
	 * marker a further 2 to the right.
	 */
	int arrowBaseX = 106;

	Label levelLabel;
	private CroppedProgressBar energyBar;
	private Label energyLabel;
	Image arrow;

	Image limitMarker;
	private Button upgradeButton;

	public EnergyPanel(BattleScreen game) {
		this.game = game;
		addActor(new Image(game.atlas.findRegion("img-bg-leadenergy")));
		energyBar = new CroppedProgressBar(null, game.atlas.findRegion("bar-fill-energy"));
		energyBar.setPosition(113, 10);
		energyBar.setProgress(1f);
		addActor(energyBar);

		levelLabel = LabelFactory.createStyledLabel("Lv.1", Assets.getFont(Assets.GameFont.num12), Color.WHITE);
		levelLabel.setPosition(56, 6);
		addActor(levelLabel);

		energyLabel = LabelFactory.createStyledLabel((int) GameState.rightEffects.getLeadEnergy() + "",
													 Assets.getFont(Assets.GameFont.num9), Color.WHITE);
		energyLabel.setPosition(44, 23);
		energyLabel.setWidth(65);
		energyLabel.setAlignment(Align.center);
		addActor(energyLabel);

		arrow = new Image(game.atlas.findRegion("img-arrow"));
		arrow.setPosition(arrowBaseX + 25.05f, 4f);
		addActor(arrow);

		limitMarker = new Image(game.atlas.findRegion("img-limit"));
		limitMarker.setPosition(arrowBaseX + 66.8f, 1f);
		addActor(limitMarker);

		upgradeButton = new Button(new TextureRegionDrawable(game.atlas.findRegion("btn-upgrade")));
		upgradeButton.addListener(new UpgradeClickListener(this));
		upgradeButton.setPosition(150, 25);
		addActor(upgradeButton);
		// Hidden until refresh finds enough energy for an upgrade.
		upgradeButton.setVisible(false);

		refresh();
	}

	public void refresh() {
		float leadEnergy = GameState.rightEffects.getLeadEnergy();

		// Upgrade is offered below level 4 once energy reaches 15 per current level, so at level 2
		// it needs 30.
		if (GameState.rightEffects.getLevel() < 4 &&
				leadEnergy >= GameState.rightEffects.getLevel() * 15) {
			upgradeButton.setVisible(true);
		} else {
			upgradeButton.setVisible(false);
		}

		energyLabel.setText((int) leadEnergy + "");
		// The bar uses a 100-energy scale: 45 energy fills 0.45.
		energyBar.setProgress(leadEnergy / 100f);
	}
}
