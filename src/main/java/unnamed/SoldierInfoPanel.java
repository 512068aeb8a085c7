/*
 * Builds a fixed-layout scene2d card from a Hero when constructed and keeps the six labels whose
 * text can change. The level-up button's listener calls refresh with the hero, which rewrites
 * those labels from the hero's current values. The name label, the icons and the stand animation
 * are set once and are never updated.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ralvovia.minininja.client.domain.hero.Aim;
import com.ralvovia.minininja.client.domain.hero.Hero;
import com.ralvovia.minininja.client.domain.hero.HeroClass;
import com.ralvovia.minininja.client.domain.hero.Motion;

/**
 * Card for one hero on the soldier page: stand animation, name, level, four stats, level-up price
 * and a level-up button.
 */
final class SoldierInfoPanel extends Group {
	/**
	 * Supplies the shop and common texture atlases that every image on the card is looked up in.
	 */
	final ShopWindow parent;

	public SoldierInfoPanel(ShopWindow shopWindow, Hero hero) {
		this.parent = shopWindow;

		// 背景
		Image bgImage = new Image(parent.shopAtlas.findRegion("bg-soldier-2"));
		// The panel takes the background's size, and every position below is an offset inside it.
		this.setSize(bgImage.getPrefWidth(), bgImage.getPrefHeight());
		this.addActor(bgImage);

		// 待机动画
		Image motionImage = new Image();
		// Positions are in the panel's local coordinates with y measured up from the bottom, so
		// the animation sits near the top and the button at y 0.
		motionImage.setPosition(50, 250);
		HeroClass heroClass = hero.getHeroClass();
		// Only the stand motion is shown; the hero's class picks which frames it uses.
		Motion motion = Motion.stand;
		Aim aim = Aim.left;
		TextureRegion[] regions = TextureRegions
				.getMotionRegions(heroClass, motion);

		Action action = FrameAnimationAction.createAnimation(1.0f, regions);
		// Wrapped in forever so the stand animation keeps looping while the panel is on stage.
		motionImage.addAction(Actions.forever(action));
		this.addActor(motionImage);

		// 兵的名称
		Label nameLabel = LabelFactory.createLabel(hero.getHeroClass().getName());
		// The name label is not kept in a field, so a change of name after construction is never
		// shown.
		nameLabel.setPosition(100, 238);
		this.addActor(nameLabel);

		// 等级
		levelLabel = LabelFactory.createLabel("Lv " + hero.getLevel());
		levelLabel.setPosition(100, 212);
		this.addActor(levelLabel);


		// The attack row is placed first, and the other stat rows copy its x.
		Image attackImage = new Image(
				parent.shopAtlas.findRegion("img-attack"));
		attackImage.setPosition(30, 175);
		this.addActor(attackImage);
		Image hpImage = new Image(parent.shopAtlas.findRegion("img-hp"));
		// Icons share the attack icon's x, text labels x 55 and value labels x 130, so the four
		// stat rows line up as columns.
		hpImage.setPosition(attackImage.getX(), 152);
		this.addActor(hpImage);
		Image defenseImage = new Image(parent.shopAtlas.findRegion("img-defense"));
		defenseImage.setPosition(attackImage.getX(), 125);
		this.addActor(defenseImage);
		Image rangeImage = new Image(parent.shopAtlas.findRegion("img-range"));
		rangeImage.setPosition(attackImage.getX(), 100);
		this.addActor(rangeImage);
		Label attackTextLabel = LabelFactory.createColoredLabel("攻击力", Color.WHITE);
		attackTextLabel.setPosition(55, 175);
		this.addActor(attackTextLabel);
		Label hpTextLabel = LabelFactory.createColoredLabel("生命 ", Color.WHITE);
		hpTextLabel.setPosition(attackTextLabel.getX(), 150);
		this.addActor(hpTextLabel);
		Label defenseTextLabel = LabelFactory.createColoredLabel("防御力", Color.WHITE);
		defenseTextLabel.setPosition(attackTextLabel.getX(), 122);
		this.addActor(defenseTextLabel);
		Label rangeTextLabel = LabelFactory.createColoredLabel("攻击范围", Color.WHITE);
		rangeTextLabel.setPosition(attackTextLabel.getX(), 96);
		this.addActor(rangeTextLabel);


		attackLabel = LabelFactory.createColoredLabel(
				String.valueOf(hero.getAttack()), Color.WHITE);
		attackLabel.setPosition(130, 175);
		this.addActor(attackLabel);
		hpLabel = LabelFactory.createColoredLabel(
				String.valueOf(hero.getMaxHp()), Color.WHITE);
		hpLabel.setPosition(attackLabel.getX(), 150);
		this.addActor(hpLabel);
		// Defense is shown multiplied by 1000 and truncated, for example 0.0257 becomes 25.7 and
		// shows as 25; refresh uses the same formula, so both displays agree.
		defenseLabel = LabelFactory.createColoredLabel(
				String.valueOf((int) (hero.getDefense()*1000)), Color.WHITE);
		defenseLabel.setPosition(attackLabel.getX(), 122);
		this.addActor(defenseLabel);
		// Range is read from the hero class's weapon rather than from the hero itself.
		rangeLabel = LabelFactory.createColoredLabel(
				String.valueOf(hero.getHeroClass().getWeapon().getAttackRange()),
				Color.WHITE);
		rangeLabel.setPosition(attackLabel.getX(), 96);
		this.addActor(rangeLabel);

		Image goldImage = new Image(parent.commonAtlas.findRegion("ico-gold"));
		goldImage.setPosition(30, 45);
		// The gold icon is drawn at 80% size.
		goldImage.setScale(0.8f);
		this.addActor(goldImage);
		// Shows the price of the next level-up, which refresh rewrites after each purchase.
		priceLabel = LabelFactory.createLabel(String.valueOf(hero.getLevelUpPrice()));
		priceLabel.setPosition(90, 51);
		this.addActor(priceLabel);

		Button levelUpButton = new Button(new TextureRegionDrawable(
				parent.shopAtlas.findRegion("btn-levelup")));
		levelUpButton.setPosition(51, 0);
		// The listener keeps this panel so it can call refresh after a level-up.
		levelUpButton.addListener(new SoldierLevelUpListener(this, hero));
		this.addActor(levelUpButton);
	}

	/*--------------------------------------------------------
	 * PUBLIC METHODS
	 */
	public final void refresh(Hero heroInShop) {
		attackLabel.setText(String.valueOf(heroInShop.getAttack()));
		hpLabel.setText(String.valueOf(heroInShop.getMaxHp()));
		rangeLabel.setText(String.valueOf(heroInShop.getHeroClass().getWeapon()
				.getAttackRange()));
		// Same scaling by 1000 and truncation as in the constructor, so the value format never
		// changes between the two.
		defenseLabel.setText(String.valueOf((int) (heroInShop.getDefense()*1000)));
		levelLabel.setText("Lv " + heroInShop.getLevel());
		priceLabel.setText(String.valueOf(heroInShop.getLevelUpPrice()));
	}

	/*--------------------------------------------------------
	 * CONTROL STATES
	 */
	private Label attackLabel;
	private Label hpLabel;
	private Label rangeLabel;
	private Label defenseLabel;
	private Label levelLabel;
	private Label priceLabel;
}
