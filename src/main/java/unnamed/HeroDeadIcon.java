/*
 * Tile that shows the remaining left-side cooldown for one hero class: a dimmed portrait over a
 * background, with a centred count label.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.ralvovia.minininja.client.domain.hero.HeroClass;

final class HeroDeadIcon extends Group {
	final BattleScreen battle;
	private HeroClass heroClass;
	private Label countLabel;

	public HeroDeadIcon(BattleScreen screen, HeroClass theType) {
		battle = screen;
		heroClass = theType;
		Image bg = new Image(battle.atlas.findRegion("img-bg-dead"));
		addActor(bg);
		Image headImg = new Image(TextureRegions.getPortrait(theType));
		headImg.setScale(0.7f);
		headImg.setColor(Color.DARK_GRAY);
		headImg.setPosition(10, 10.0f);
		addActor(headImg);

		countLabel = LabelFactory.createColoredLabel("0", Color.WHITE);
		countLabel.setWidth(headImg.getWidth());
		countLabel.setAlignment(Align.center);
		countLabel.setPosition(-2.0f, 18.0f);
		addActor(countLabel);
	}

	/**
	 * Visible only while leftEffects has a cooldown entry above 0 for this class. A missing (null)
	 * entry or 0 hides it, and the label shows the integer part, so 4.7 shows 4.
	 */
	public void refresh() {
		if (GameState.leftEffects.getHeroCooldowns().get(heroClass) != null
				&& GameState.leftEffects.getHeroCooldowns().get(heroClass) > 0) {
			setVisible(true);
			countLabel.setText(String.valueOf(GameState.leftEffects.getHeroCooldowns().get(heroClass).intValue()));
		} else {
			setVisible(false);
		}
	}
}
