/*
 * Places the player hero's three skill slots over a background, each scaled 1.3, starting at x=20
 * and spaced 88 then 87 apart. update passes the frame delta to every slot and must run each frame
 * for the cooldowns to count down.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public final  class SkillBar extends Group {
	final BattleScreen game;
	
	private SkillSlot skill1;
	private SkillSlot skill2;
	private SkillSlot skill3;
	
	public SkillBar(BattleScreen game) {
		this.game = game;
		
		Image bg = new Image(game.atlas.findRegion("img-bg-skill"));
		bg.setPosition(0,-4);
		addActor(bg);
		
		skill1 = new SkillSlot(game, game.playerHero.getSkillInfo1());
		skill1.setPosition(20, 10);
		skill1.setScale(1.3f);
		addActor(skill1);

		skill2 = new SkillSlot(game, game.playerHero.getSkillInfo2());
		skill2.setPosition(skill1.getX() + 88, skill1.getY());
		skill2.setScale(1.3f);
		addActor(skill2);

		skill3 = new SkillSlot(game, game.playerHero.getSkillInfo3());
		skill3.setPosition(skill2.getX() + 87, skill1.getY());
		skill3.setScale(1.3f);
		addActor(skill3);
	}
	
	public void update(float delta) {
		skill1.updateCooldown(delta);
		skill2.updateCooldown(delta);
		skill3.updateCooldown(delta);
	}
}
