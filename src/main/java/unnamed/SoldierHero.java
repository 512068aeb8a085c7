/*
 * A foot-soldier hero that loops a stand animation facing its aim and uses a 40 attack count. Its
 * HP bar is hidden until the soldier takes damage that it survives; then the bar shows for a while
 * and fades out.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ralvovia.minininja.client.domain.DamageType;
import com.ralvovia.minininja.client.domain.battle.BattleArea;
import com.ralvovia.minininja.client.domain.hero.Aim;
import com.ralvovia.minininja.client.domain.hero.Hero;
import com.ralvovia.minininja.client.domain.hero.Motion;
import com.ralvovia.minininja.client.domain.lifebody.LifeBodyState;

public class SoldierHero extends AttackingHero {

	public SoldierHero(Hero hero, Aim aim) {
		super(hero, aim);

		motion = Motion.stand;
		
		sprite = new Image();
		addActor(sprite);
		
		// The stand animation plays at 0.7 and is flipped when the aim is left.
		sprite.addAction(Actions
				.forever(FrameAnimationAction.createFlippedAnimation(0.7f, aim.equals(Aim.left),
						TextureRegions.getMotionRegions(hero.getHeroClass(), Motion.stand))));

		// The size is taken from the sprite. The sprite's starting size depends on Image and the
		// running animation.
		setSize(sprite.getWidth(), sprite.getHeight());
		
		// Half of the cell width left over beside the soldier. For example, a cell 80 wide and a
		// soldier 40 wide give 20.
		hitCount = (int) ((BattleArea.cellWidth - getWidth()) / 2f);
		attackCount = 40;
				
		// The fill region is picked by the name of the opposite aim.
		hpBar = new CroppedProgressBar(atlas.findRegion("bar-bg-soldierhp"),
				atlas.findRegion("bar-fill-soldierhp-" + aim.opposite().name()));
				
		hpBar.setPosition(-21, 50);

		hpBar.offsetX = 1;
		hpBar.offsetY = 2;

		hpBar.setVisible(false);
		addActor(hpBar);
	}
	
	/**
	 * Each hit taken while still alive clears the bar's pending actions, so the 3-second display
	 * restarts. The bar then fades over 0.4 seconds and is hidden.
	 */
	@Override
	public final void takeDamage(HeroActor damageSource, float damageNumber, DamageType type,
			LifeBodyState additionalState, float stateDuration) {
		super.takeDamage(damageSource, damageNumber, type, additionalState, stateDuration);
		
		if (!isDead()) {
			hpBar.clearActions();
			hpBar.addAction(Actions.sequence(
					Actions.alpha(1),
					Actions.visible(true),
					Actions.delay(3),
					Actions.alpha(0, 0.4f),
					Actions.visible(false)));
		}
	}

}
