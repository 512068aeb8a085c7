/*
 * Fills the shop's soldier page with one upgrade panel for each saved hero whose class is
 * samurai_6, samurai_7 or samurai_8, skipping every other class. Panels are laid out left to right
 * in the iteration order of the saved hero map.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ralvovia.minininja.client.domain.hero.Hero;
import com.ralvovia.minininja.client.domain.hero.HeroClass;

final class SoldierPage extends Group {
	final ShopWindow parent;

	public SoldierPage(ShopWindow shopWindow) {
		this.parent = shopWindow;

		Image techPageImage = new Image(
				parent.shopAtlas.findRegion("bg-soldier-1"));
		this.setSize(techPageImage.getPrefWidth(), techPageImage.getPrefHeight());
		this.setPosition(75, 46);
		this.addActor(techPageImage);
		int i = 0;
		// The counter only advances for matching heroes, so panels sit at x 50, 250 and 450 with
		// no gaps left by skipped classes.
		for (Hero hero : SaveData.heroSave.heroes.values()) {
			if (hero.getHeroClass().equals(HeroClass.samurai_6)
					|| hero.getHeroClass().equals(HeroClass.samurai_7)
					|| hero.getHeroClass().equals(HeroClass.samurai_8)) {
				SoldierInfoPanel heroInfoPanel2 = new SoldierInfoPanel(parent, hero);
				heroInfoPanel2.setPosition(i * 200 + 50, 7);
				this.addActor(heroInfoPanel2);
				i++;
			}
		}
	}
}
