/*
 * Draws the player's leader card: name, portrait, level, rank badge, and an HP bar with
 * right-aligned current/max text. Only HP changes after construction. refresh reads the player
 * unit's life body and must be called whenever HP may have changed, because the constructor leaves
 * the label empty and the bar full.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.ralvovia.minininja.client.Assets;

public final class LeaderPanel extends Group {

	final BattleScreen game;
	private Label hpLabel;
	private CroppedProgressBar hpBar;

	public LeaderPanel(BattleScreen game) {
		this.game = game;
		Image leaderBg = new Image(game.atlas.findRegion("img-bg-leader"));
		leaderBg.setPosition(0, 0);
		addActor(leaderBg);

		Label nameLabel = LabelFactory.createLabel(game.playerHero.getHeroClass().getName());
		nameLabel.setPosition(140, 79);
		nameLabel.setWidth(60);
		nameLabel.setAlignment(Align.center);
		addActor(nameLabel);

		Image leader = new Image(TextureRegions.getPortrait(game.playerHero.getHeroClass()));
		leader.setPosition(45, 20);
		addActor(leader);

		Label levelLabel =
				LabelFactory.createLabel(game.playerHero.getLevel() + "");
		levelLabel.setAlignment(Align.center);
		levelLabel.setPosition(25, 9);
		levelLabel.setSize(25, 25);
		addActor(levelLabel);

		// The region name is built from the hero's rank, so rank 3 uses img-rank-3, looked up in
		// the common atlas rather than the battle atlas.
		Image rank = new Image(Assets.getCommonAtlas().findRegion("img-rank-" + game.playerHero.getRank()));
		rank.setPosition(201, 81);
		rank.setTouchable(Touchable.disabled);
		addActor(rank);

		hpLabel = LabelFactory.createStyledLabel("",
												 Assets.getFont(Assets.GameFont.num11), Color.WHITE);
		hpLabel.setPosition(142, 57);
		hpLabel.setWidth(100);
		// The HP text ends at x=242.
		hpLabel.setAlignment(Align.right);
		addActor(hpLabel);

		hpBar = new CroppedProgressBar(null, game.atlas.findRegion("bar-fill-hp"));
		hpBar.setPosition(155, 66);
		hpBar.setProgress(1f);
		addActor(hpBar);

	}

	public void refresh() {
		// Fill is current HP over final max HP: 150 of 200 fills 0.75.
		hpBar.setProgress(game.playerUnit.getLifeBody().getHp()
								  / game.playerUnit.getLifeBody().getFinalMaxHp());
		// Both numbers are truncated rather than rounded, so 149.9 HP shows as 149.
		hpLabel.setText((int) game.playerUnit.getLifeBody().getHp() + "/" +
								(int) game.playerUnit.getLifeBody().getFinalMaxHp());
	}
}
