/*
 * Shows one icon for each buff state on the owning hero, laid out in a centred row spaced 3 apart.
 * refresh is called on every draw and rebuilds the row from lifeBody.getLifeBodyStates(), using
 * the owner's atlas. States with no matching case get no icon.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.ralvovia.minininja.client.domain.lifebody.LifeBodyState;

final class BuffIconTable extends Table {
	
	final AttackingHero owner;

	public BuffIconTable(final AttackingHero owner) {
		this.owner = owner;
		
		defaults().space(3);
		align(Align.center);
	}

	/**
	 * Rebuilds the row and packs it to fit. A state listed twice gets two icons.
	 */
	public final void refresh() {
		clear();
		
		for (LifeBodyState state : this.owner.lifeBody.getLifeBodyStates()) {
			switch (state) {
				case strong:
					add(new Image(this.owner.atlas.findRegion("img-attack-up")));
					break;
				case aim:
					add(new Image(this.owner.atlas.findRegion("img-critical-up")));
					break;
				case rush:
					add(new Image(this.owner.atlas.findRegion("img-move-up")));
					break;
				case crazy:
					add(new Image(this.owner.atlas.findRegion("img-speed-up")));
					break;
				case guard:
					add(new Image(this.owner.atlas.findRegion("img-defense-up")));
					break;
				default:
			}
		}
		
		pack();
	}

}
