/*
 * Static catalogue of heroes, soldier units and the home base, each constant carrying an id,
 * display name, model key, Position, body size and weapon offset, Mastery, Weapon, three skills,
 * base stat points, unlock prices and a dialog line. A static block indexes every constant by id
 * in a TreeMap, which lookup and the random pickers read. The index is filled once at class
 * initialization, so later setId calls do not move an entry. Hero feeds the base stat points into
 * its level formulas, and soldier-mastery constants have null skills.
 */
package com.ralvovia.minininja.client.domain.hero;

import com.ralvovia.minininja.client.domain.skill.Skill;

import java.util.TreeMap;

import unnamed.MathUtil;

public enum HeroClass {

	/**
	 * Argument order: id, name, model, position, width, height, weaponOffset, mastery, weapon,
	 * three skills, hp, attack, defense, speed, crit, gold, gem, leadEnergyPrice, dialog.
	 */
	fire_1(5, "狂怒之炎", "ninja-fire-1", Position.tank, 125, 75, 0, Mastery.fire, Weapon.broadsword, Skill.fireblade, Skill.firehug,
			Skill.crack, 6, 5, 9, 2, 1, 10000, 0, 25, "靠近我，你将会在烈火中枯萎，直到死亡！"),//

	fire_2(6, "不知火舞", "ninja-fire-2", Position.dps, 125, 75, -7, Mastery.fire, Weapon.arrow1, Skill.crazyaura, Skill.bombarrow,
			Skill.fireimpact, 3, 4, 4, 3, 1, 0, 15, 25, "你我的约定我一直记得，那一道道璀璨的光束，都是为你所亮"), //

	earth_1(1, "铁血金刚", "ninja-earth-1", Position.tank, 125, 75, 0, Mastery.earth, Weapon.broadsword, Skill.rockshield, Skill.overpower,
			Skill.blackhole, 8, 5, 7, 1, 2, 0, 20, 25, "只是为了守护我们的家园，我等候你的归来！"), //

	earth_2(2, "惩戒之刃", "ninja-earth-2", Position.balanced, 125, 75, -10, Mastery.earth, Weapon.shuriken1, Skill.guardaura,
			Skill.boomerang, Skill.spokerock, 4, 4, 5, 1, 1, 5000, 0, 25, "只有飞速的旋转，才可以止住我的泪水，忘记你的模样。"), //

	water_1(3, "虚空止水", "ninja-water-1", Position.balanced, 125, 75, 0, Mastery.water, Weapon.katana, Skill.replication, Skill.frostblade,
			Skill.icestorm, 5, 6, 6, 1, 1, 0, 20, 25, "该死的海水,我永远都弄不直我头上的卷发"), //

	water_2(4, "寒冰射手", "ninja-water-2", Position.dps, 125, 75, -7, Mastery.water, Weapon.arrow2, Skill.coolkiller, Skill.frostarrow,
			Skill.heal, 3, 5, 3, 1, 3, 20000, 0, 25, "我的弓箭准备完毕，我射的很准哦，要不要试试"), //

	wind_1(7, "疾风剑豪", "ninja-wind-1", Position.assassin, 125, 75, 0, Mastery.wind, Weapon.katana, Skill.rushaura, Skill.ghostblade,
			Skill.tornado, 4, 9, 4, 2, 1, 10000, 0, 25, "来无影去无踪，看到我在哪了吗？其实我就在你后面"), //

	wind_2(8, "黑夜闪电", "ninja-wind-2", Position.dps, 125, 75, -13, Mastery.wind, Weapon.shuriken2, Skill.doublehit, Skill.whirlwind,
			Skill.thunder, 3, 7, 3, 2, 2, 0, 15, 25, "我对你的爱就如闪电，狂暴而剧烈，飞出的飞镖是向你传达的思念。"), //

	/**
	 * dark repeats skillcopy in all three skill slots.
	 */
	dark(9, "暗黑之首", "ninja-dark", Position.allRound, 125, 75, 0, Mastery.dark, Weapon.broadsword, Skill.skillcopy, Skill.skillcopy, Skill.skillcopy, 6,
			6, 6, 2, 1, 0, 35, 25, "我只想顶在最前面，用我的长枪保护我的朋友。"), //

	/**
	 * samurai_1 is the general-mastery leader; Hero.getRank always gives it rank 0.
	 */
	samurai_1(10, "武士首领", "samurai-1", Position.shortFight, 170, 120, 0, Mastery.general, Weapon.katana, Skill.samuraipower, Skill.samuraihonor,
			Skill.samuraiheart, 9, 6, 6, 1, 0, 0, 0, 25, "我披上坚甲，挡在你身前，万千的关心只化为一句:小心。"), //

	/**
	 * Soldier constants pass null for all three skills and zero gold and gem prices.
	 */
	samurai_2(11, "铁锤武士", "samurai-2", Position.shortFight, 170, 105, 0, Mastery.soldier, Weapon.hammer, null, null, null, 5, 5, 5, 1, 0, 0, 0, 15,
			"人在塔在，小子过来送死吧，明年的今日就是你的忌日。"), //

	samurai_3(12, "弓箭武士", "samurai-3", Position.longRange, 125, 75, -8, Mastery.soldier, Weapon.arrow3, null, null, null, 2, 2, 2, 1, 0, 0, 0, 10, ""), //

	samurai_4(13, "飞镖武士", "samurai-4", Position.longRange, 125, 75, -12, Mastery.soldier, Weapon.shuriken3, null, null, null, 3, 3, 3, 1, 0, 0, 0, 10, ""), //

	samurai_5(14, "大刀武士", "samurai-5", Position.shortFight, 125, 75, 0, Mastery.soldier, Weapon.broadsword, null, null, null, 4, 4, 4, 1, 0, 0, 0, 10, ""), //

	samurai_6(15, "弓箭武士", "samurai-6", Position.longRange, 125, 75, -8, Mastery.soldier, Weapon.arrow3, null, null, null, 2, 2, 1, 1, 0, 0, 0, 10, ""), //

	samurai_7(16, "飞镖武士", "samurai-7", Position.longRange, 125, 75, -12, Mastery.soldier, Weapon.shuriken3, null, null, null, 3, 2, 2, 1, 0, 0, 0, 10, ""), //

	samurai_8(17, "大刀武士", "samurai-8", Position.shortFight, 125, 75, 0, Mastery.soldier, Weapon.broadsword, null, null, null, 4, 3, 3, 1, 0, 0, 0, 10, ""), //

	/**
	 * The home base has id 0, an empty model key and the flashball weapon.
	 */
	home(0, "主基地", "", Position.shortFight, 125, 75, 0, Mastery.soldier, Weapon.flashball, null, null, null, 1, 1, 1, 3, 0, 0, 0, 0, ""); //

	/**
	 * Ids are unique across constants, so no put overwrites another; a duplicate id would keep
	 * only the last constant declared.
	 */
	private static TreeMap<Integer, HeroClass> map = new TreeMap<Integer, HeroClass>();

	static {

		for (HeroClass e : HeroClass.values()) {

			map.put(e.getId(), e);
		}
	}

	/**
	 * Returns null for an id no constant declares, e.g. 18.
	 */
	public static HeroClass lookup(int id) {

		return map.get(id);
	}

	/**
	 * 主键。
	 */
	private int id;

	private String name;

	private String model;

	private Position position;

	/** 英雄的宽度，高度，和武器的水平偏移量。 */
	private int width;

	private int height;

	private int weaponOffset;

	private Mastery mastery;

	private Weapon weapon;

	private Skill skill1;

	private Skill skill2;

	private Skill skill3;

	/** 生命；伤害；防御；攻速；暴击率。 */
	private int hp;

	private int attack;

	private int defense;

	private int speed;

	private int crit;

	/**
	 * Among ids 1 to 9 each class has exactly one nonzero price, either gold or gem.
	 */
	private int gold;

	private int gem;

	/**
	 * 25 for ids 1 to 10, 15 for samurai_2, 10 for the other soldiers and 0 for home.
	 */
	private int leadEnergyPrice;

	private String dialog;

	private HeroClass(int id, String name, String model, Position position, int width, int height, int weaponOffset, Mastery mastery, Weapon weapon,
			Skill skill1, Skill skill2, Skill skill3, int hp, int attack, int defense, int speed, int crit, int gold, int gem, int leadEnergyPrice,
			String dialog) {

		this.id = id;
		this.name = name;
		this.model = model;
		this.position = position;
		this.width = width;
		this.height = height;
		this.weaponOffset = weaponOffset;
		this.mastery = mastery;
		this.weapon = weapon;
		this.skill1 = skill1;
		this.skill2 = skill2;
		this.skill3 = skill3;
		this.hp = hp;
		this.attack = attack;
		this.defense = defense;
		this.speed = speed;
		this.crit = crit;
		this.gold = gold;
		this.gem = gem;
		this.leadEnergyPrice = leadEnergyPrice;
		this.dialog = dialog;
	}

	public final String getName() {

		return name;
	}

	public final String getModel() {

		return model;
	}

	public final Mastery getMastery() {

		return mastery;
	}

	public final Weapon getWeapon() {

		return weapon;
	}

	public final Skill getSkill1() {

		return skill1;
	}

	public final Skill getSkill2() {

		return skill2;
	}

	public final Skill getSkill3() {

		return skill3;
	}

	public final int getId() {

		return id;
	}

	/**
	 * Changing an id does not update the lookup map, which keeps the id the constant had at class
	 * initialization.
	 */
	public final void setId(int id) {

		this.id = id;
	}

	public final int getHp() {

		return hp;
	}

	public final int getAttack() {

		return attack;
	}

	public final int getDefense() {

		return defense;
	}

	public final int getSpeed() {

		return speed;
	}

	public final int getCrit() {

		return crit;
	}

	public final int getWidth() {

		return width;
	}

	public final int getHeight() {

		return height;
	}

	public final int getWeaponOffset() {
		return weaponOffset;
	}

	/**
	 * Mutates the shared enum constant, so every hero of this class sees the change.
	 */
	public final void setWeaponOffset(int weaponOffset) {
		this.weaponOffset = weaponOffset;
	}

	public final Position getPosition() {

		return position;
	}

	public final int getGold() {

		return gold;
	}

	public final int getGem() {

		return gem;
	}

	public final int getLeadEnergyPrice() {

		return leadEnergyPrice;
	}

	/**
	 * Ids 1 to 8 are the fire, earth, water and wind heroes; ids 9 and 10 add dark and samurai_1.
	 */
	public static HeroClass randomHero() {

		return map.get(MathUtil.randomIntBetween(1, 8));
	}

	public static HeroClass randomAllHero() {

		return map.get(MathUtil.randomIntBetween(1, 10));
	}

	/**
	 * Ids 12 to 14 are samurai_3, samurai_4 and samurai_5.
	 */
	public static HeroClass randomSoldier() {

		return map.get(MathUtil.randomIntBetween(12, 14));
	}

	public final String getDialog() {

		return dialog;
	}

}
