/*
 * One hero tile in the result window, and building it is not only visual. For a non-null hero it
 * calls earnExp to grant the experience, then shows the portrait, the amount and, when earnExp
 * returns true, a level-up badge from the window's atlas. A null hero leaves only the empty tile
 * background.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.ralvovia.minininja.client.domain.hero.Hero;

final class HeroExpBlock extends Group
{
	final BattleResultWindow window;

	public HeroExpBlock(BattleResultWindow window, Hero hero, int exp)
	{
		this.window = window;
		Image blockBg = new Image(window.commonAtlas.findRegion("bg-block"));
		addActor(blockBg);
		if (hero != null)
		{
			// earnExp is called once per construction, so building a second block for the same
			// hero would call it again.
			boolean earnExp = hero.earnExp(exp);

			Image portraitImage = new Image(TextureRegions.getPortrait(hero.getHeroClass()));
			portraitImage.setPosition(-5.0F, 6.0F);
			addActor(portraitImage);

			Label expLabel = LabelFactory.createLabel("exp +" + exp);
			expLabel.setPosition(-20.0F, -20.0F);
			expLabel.setWidth(100.0F);
			expLabel.setAlignment(Align.center);
			addActor(expLabel);
			if (earnExp)
			{
				Image levelUpImage = new Image(window.atlas.findRegion("img-levelup"));
				levelUpImage.setPosition(-3.0F, 55.0F);
				addActor(levelUpImage);
			}
		}
	}
}
