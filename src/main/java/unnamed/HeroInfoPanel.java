/*
 * Builds the hero detail panel of HeroSelectWindow: title, level, experience bar, six current-stat
 * labels with six next-level labels beside them, three skill rows and an animated image. The
 * constructor lays out every actor once, records the hero in screen.hero, and ends by calling
 * updateHero. The unlock and level-up listeners call updateHero again after they change the hero.
 * updateHero removes and rebuilds the level label, action button, price icon, price label and rank
 * button, while the stat labels are reused and only get new text and colours.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ralvovia.minininja.client.domain.hero.Hero;
import com.ralvovia.minininja.client.domain.hero.HeroClass;

/**
 * 角色面板
 */
final class HeroInfoPanel extends Group {

	/**
	 * These actors and levelUpLabel are replaced on every updateHero call, so each old one is
	 * removed from the group before its replacement is added.
	 */
	private Button operateButton;
	private Image coinIcon;
	private Label priceLabel;
	private Button rankButton;
	private Label levelLabel;
	private Label expLabel;
	private CroppedProgressBar expBar;
	private Label attackLabel;
	private Label attackSpeedLabel;
	private Label critLabel;
	private Label maxHpLabel;
	private Label defenseLabel;
	private Label moveSpeedLabel;
	private Label nextAttackLabel;
	private Label nextAttackSpeedLabel;
	private Label nextCritLabel;
	private Label nextMaxHpLabel;
	private Label nextDefenseLabel;
	private Label nextAttackRangeLabel;
	/**
	 * Package-visible so the listeners can reach the window's heroButtons and hero when refreshing
	 * the selection button.
	 */
	final HeroSelectWindow screen;

	/**
	 * screen.hero is set before anything reads it, because updateHero takes the locked price from
	 * screen.hero. The next-level labels start as "100" and get their real values from the final
	 * updateHero call.
	 */
	public HeroInfoPanel(HeroSelectWindow screen, Hero hero) {
		this.screen = screen;
		HeroClass heroClass = hero.getHeroClass();
		screen.hero = hero;

		// 表头（对齐值：1 居中，8 左对齐）
		Label titleLabel = LabelFactory.createLabel(heroClass.getName());
		titleLabel.setWidth(110);
		titleLabel.setPosition(100, 248);
		titleLabel.setAlignment(Align.left);
		addActor(titleLabel);

		// 经验值
		expLabel = LabelFactory.createColoredLabel("0/0", Color.WHITE);
		expLabel.setPosition(155, 223);
		expLabel.setWidth(115);
		expLabel.setAlignment(Align.center);
		addActor(expLabel);

		expBar = new CroppedProgressBar(screen.heroAtlas.findRegion("bar-bg-exp"),
				screen.heroAtlas.findRegion("bar-fill-exp"),
				(byte) 0);
		expBar.setPosition(155, 217);
		expBar.offsetX = 2;
		expBar.offsetY = 3;
		addActor(expBar);

		// 属性

		attackLabel = LabelFactory.createColoredLabel(
				String.valueOf(hero.getAttack()), Color.WHITE);
		// Current-stat labels share x 125 and an 85 by 20 size, stepping down 31 units per row
		// from 162 to 7; the next-level column repeats these rows at x 245.
		attackLabel.setSize(85, 20);
		attackLabel.setAlignment(Align.left);
		attackLabel.setPosition(125, 162);
		addActor(attackLabel);

		attackSpeedLabel = LabelFactory.createColoredLabel(
				String.valueOf(hero.getAttackSpeed()), Color.WHITE);
		attackSpeedLabel.setSize(85, 20);
		attackSpeedLabel.setAlignment(Align.left);
		attackSpeedLabel.setPosition(125, 131);
		addActor(attackSpeedLabel);

		critLabel = LabelFactory
				.createColoredLabel(String.valueOf(hero.getCrit()), Color.WHITE);
		critLabel.setSize(85, 20);
		critLabel.setAlignment(Align.left);
		critLabel.setPosition(125, 100);
		addActor(critLabel);

		maxHpLabel = LabelFactory.createColoredLabel(
				String.valueOf(hero.getMaxHp()), Color.WHITE);
		maxHpLabel.setSize(85, 20);
		maxHpLabel.setAlignment(Align.left);
		maxHpLabel.setPosition(125, 69);
		addActor(maxHpLabel);

		// Defense is shown as whole thousandths truncated by the int cast, e.g. 0.125 shows 125
		// and 0.0456 shows 45.
		defenseLabel = LabelFactory.createColoredLabel(
				String.valueOf((int) (hero.getDefense() * 1000)), Color.WHITE);
		defenseLabel.setSize(85, 20);
		defenseLabel.setAlignment(Align.left);
		defenseLabel.setPosition(125, 38);
		addActor(defenseLabel);

		moveSpeedLabel = LabelFactory.createColoredLabel(
				String.valueOf(hero.getMoveSpeed()), Color.WHITE);
		moveSpeedLabel.setSize(85, 20);
		moveSpeedLabel.setAlignment(Align.left);
		moveSpeedLabel.setPosition(125, 7);
		addActor(moveSpeedLabel);

		// 升级属性

		nextAttackLabel = LabelFactory.createColoredLabel("100", Color.CYAN);
		nextAttackLabel.setSize(85, 20);
		nextAttackLabel.setAlignment(Align.left);
		nextAttackLabel.setPosition(245, 162);
		addActor(nextAttackLabel);

		nextAttackSpeedLabel = LabelFactory.createColoredLabel("100",
				Color.CYAN);
		nextAttackSpeedLabel.setSize(85, 20);
		nextAttackSpeedLabel.setAlignment(Align.left);
		nextAttackSpeedLabel.setPosition(245, 131);
		addActor(nextAttackSpeedLabel);

		nextCritLabel = LabelFactory.createColoredLabel("100", Color.CYAN);
		nextCritLabel.setSize(85, 20);
		nextCritLabel.setAlignment(Align.left);
		nextCritLabel.setPosition(245, 100);
		addActor(nextCritLabel);

		nextMaxHpLabel = LabelFactory.createColoredLabel("100", Color.CYAN);
		nextMaxHpLabel.setSize(85, 20);
		nextMaxHpLabel.setAlignment(Align.left);
		nextMaxHpLabel.setPosition(245, 69);
		addActor(nextMaxHpLabel);

		nextDefenseLabel = LabelFactory.createColoredLabel("100", Color.CYAN);
		nextDefenseLabel.setSize(85, 20);
		nextDefenseLabel.setAlignment(Align.left);
		nextDefenseLabel.setPosition(245, 38);
		addActor(nextDefenseLabel);

		nextAttackRangeLabel = LabelFactory
				.createColoredLabel("100", Color.CYAN);
		nextAttackRangeLabel.setSize(85, 20);
		nextAttackRangeLabel.setAlignment(Align.left);
		nextAttackRangeLabel.setPosition(245, 7);
		addActor(nextAttackRangeLabel);

		// 技能列表
		HeroSkillRow row = new HeroSkillRow(screen, hero.getSkillInfo1());
		row.setY(0);
		addActor(row);

		HeroSkillRow row2 = new HeroSkillRow(screen, hero.getSkillInfo2());
		row2.setY(-64);
		addActor(row2);

		HeroSkillRow row3 = new HeroSkillRow(screen, hero.getSkillInfo3());
		row3.setY(-128);
		addActor(row3);

		Image motion = new Image();
		motion.setPosition(50, 260);
		// The forever sequence runs the runnable on the image, waits one second and repeats for as
		// long as the panel is acted on.
		RandomMotionRunnable motionRunnable = new RandomMotionRunnable(screen, (byte) 0);
		motionRunnable.setImage(motion);
		addAction(Actions.forever(Actions.sequence(Actions
				.run(motionRunnable), Actions.delay(1))));
		addActor(motion);

		updateHero(hero);
	}

	/**
	 * Locked heroes get an unlock button with their purchase price. Unlocked heroes get a level-up
	 * button, a rank badge, the level-up price and experience values. Both paths then style the
	 * icon and price and refresh every stat label.
	 */
	public final void updateHero(Hero hero) {
		if (levelLabel != null) {
			levelLabel.remove();
		}
		if (!hero.isLock()) {
			levelLabel = LabelFactory.createLabel("Lv " + hero.getLevel());
			levelLabel.setWidth(110);
			levelLabel.setPosition(168, 248);
			levelLabel.setAlignment(Align.left);
			addActor(levelLabel);
		}

		if (operateButton != null) {
			operateButton.remove();
		}
		if (coinIcon != null) {
			coinIcon.remove();
		}
		if (priceLabel != null) {
			priceLabel.remove();
		}
		if (hero.isLock()) {
			operateButton = new Button(new TextureRegionDrawable(
					screen.heroAtlas.findRegion("btn-unlock")));
			operateButton.setName("operateButton");
			operateButton.setPosition(314, 230);
			operateButton.addListener(new HeroUnlockListener(this, hero));
			addActor(operateButton);

			// 金币/宝石图标
			if (hero.getHeroClass().getGem() == 0) {
				coinIcon = new Image(screen.commonAtlas.findRegion("ico-gold"));
				coinIcon.setPosition(315, 235);
			} else {
				coinIcon = new Image(screen.commonAtlas.findRegion("ico-gem"));
				coinIcon.setPosition(317, 237);
			}

			// The gold cost wins when nonzero, otherwise the gem cost is shown; for example, gold
			// 0 and gem 20 shows 20.
			priceLabel = LabelFactory.createColoredLabel(
					String.valueOf((screen.hero.getHeroClass().getGold() != 0) ? screen.hero
							.getHeroClass().getGold() : screen.hero.getHeroClass().getGem()), Color.WHITE);
			// For samurai_1 the unlock button and price stay in the group but are hidden, and
			// hidden actors take no touches.
			if (HeroClass.samurai_1.equals(hero.getHeroClass())) {
				operateButton.setVisible(false);
				coinIcon.setVisible(false);
				priceLabel.setVisible(false);
			}
		} else {
			operateButton = new Button(new TextureRegionDrawable(
					screen.heroAtlas.findRegion("btn-levelup")));
			operateButton.setPosition(314, 230);
			operateButton.addListener(new LevelUpListener(this, hero));
			addActor(operateButton);

			// The rank badge is only rebuilt for unlocked heroes; its region name comes from the
			// rank, e.g. rank 2 looks up img-rank-2.
			if (rankButton != null) {
				rankButton.remove();
			}
			rankButton = new Button(new TextureRegionDrawable(
					screen.commonAtlas.findRegion("img-rank-" + hero.getRank())));
			rankButton.setPosition(210, 250);
			rankButton.addListener(new RankInfoListener(this));
			addActor(rankButton);

			coinIcon = new Image(screen.commonAtlas.findRegion("ico-gold"));
			coinIcon.setPosition(315, 235);

			priceLabel = LabelFactory.createColoredLabel(
					String.valueOf(hero.getLevelUpPrice()), Color.WHITE);
			// At level 30 or more the level-up controls are hidden, matching the cap
			// LevelUpListener enforces.
			if (hero.getLevel() >= 30) {
				operateButton.setVisible(false);
				coinIcon.setVisible(false);
				priceLabel.setVisible(false);
			}

			expLabel.setText(String.valueOf(hero.getExp()).concat("/")
					.concat(String.valueOf(hero.getLevelUpExp())));
			// Float division gives the fill fraction, e.g. 30 of 120 exp gives 0.25. A zero
			// level-up exp yields NaN or infinity rather than an exception.
			expBar.setProgress((float) hero.getExp()
					/ hero.getLevelUpExp());
		}

		// Both branches assign coinIcon and priceLabel, so this shared styling never sees null;
		// disabling touch lets touches pass through them to actors below.
		coinIcon.setTouchable(Touchable.disabled);
		coinIcon.setScale(0.7f);
		addActor(coinIcon);

		priceLabel.setPosition(350, 240);
		priceLabel.setTouchable(Touchable.disabled);
		priceLabel.setWidth(50);
		priceLabel.setAlignment(Align.left);
		addActor(priceLabel);

		attackLabel.setText(String.valueOf(hero.getAttack()));
		attackSpeedLabel.setText(String.valueOf(hero.getAttackSpeed()));
		critLabel.setText(String.valueOf(hero.getCrit()));
		maxHpLabel.setText(String.valueOf(hero.getMaxHp()));
		defenseLabel.setText(String.valueOf((int) (hero.getDefense() * 1000)));
		moveSpeedLabel
				.setText(String.valueOf(hero.getHeroClass().getWeapon().getAttackRange()));

		nextAttackLabel.setText(String.valueOf(hero.getNextAttack()));
		nextAttackSpeedLabel
				.setText(String.valueOf(hero.getNextAttackSpeed()));
		nextCritLabel.setText(String.valueOf(hero.getNextCritical()));
		nextMaxHpLabel.setText(String.valueOf(hero.getNextMaxHp()));
		nextDefenseLabel.setText(String.valueOf((int) (hero.getNextDefense()
				* 1000)));
		nextAttackRangeLabel
				.setText(String.valueOf(hero.getHeroClass().getWeapon().getAttackRange()));

		// A next-level value turns cyan only when it differs from the current one: attack 50 with
		// next 55 gives cyan, 50 with 50 gives white. Defense compares the raw values, not the
		// thousandths shown.
		nextAttackLabel
				.getStyle().fontColor = hero.getAttack() == hero
				.getNextAttack() ? Color.WHITE : Color.CYAN;
		nextAttackSpeedLabel
				.getStyle().fontColor = hero.getAttackSpeed() == hero
				.getNextAttackSpeed() ? Color.WHITE : Color.CYAN;
		nextCritLabel.getStyle().fontColor = hero.getCrit() == hero
				.getNextCritical() ? Color.WHITE : Color.CYAN;
		nextMaxHpLabel.getStyle().fontColor = hero.getMaxHp() == hero
				.getNextMaxHp() ? Color.WHITE : Color.CYAN;
		nextDefenseLabel.getStyle().fontColor = hero.getDefense() == hero
				.getNextDefense() ? Color.WHITE : Color.CYAN;
		// Both range labels show the same weapon attack range, so this one is always white.
		nextAttackRangeLabel.getStyle().fontColor = Color.WHITE;
	}
}
