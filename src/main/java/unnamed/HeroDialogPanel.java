/*
 * Builds a dialog box for a hero class: a background, the class portrait mirrored horizontally at
 * x=240, and the class's dialog text wrapped in a 230 by 70 area to its left.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.ralvovia.minininja.client.Assets;
import com.ralvovia.minininja.client.domain.hero.HeroClass;

final class HeroDialogPanel extends Group {
	final BattleScreen game;

	HeroDialogPanel(BattleScreen game, HeroClass heroClass) {
		this.game = game;
		addActor(new Image(game.atlas.findRegion("dialog-bg")));
		Sprite icon = new Sprite(TextureRegions.getPortrait(heroClass).getRegion());
		// Flipped horizontally only, leaving the vertical orientation unchanged.
		icon.flip(true, false);
		Image leader = new Image(new SpriteDrawable(icon));
		leader.setPosition(240f, 0f);
		addActor(leader);

		Label label = new WrappedLabel(heroClass.getDialog(),
									   new Label.LabelStyle(Assets.getFont(Assets.GameFont.zh_CN_Min), Color.WHITE));
		label.setSize(230, 70);
		label.setWrap(true);
		label.setPosition(15, 0);
		// Touch disabled so presses on the text are not handled by the label.
		label.setTouchable(Touchable.disabled);
		addActor(label);
	}
}
