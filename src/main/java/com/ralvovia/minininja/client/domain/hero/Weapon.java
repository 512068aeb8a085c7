/*
 * Per-weapon attack parameters, sized in BattleArea cells where relevant, plus the sound played on
 * a hit. Melee weapons have a damage range of one cell and zero damage speed. The shuriken, arrow
 * and flashball entries use a short fixed damage range and a positive damage speed.
 */
package com.ralvovia.minininja.client.domain.hero;

import com.ralvovia.minininja.client.domain.DamageSound;
import com.ralvovia.minininja.client.domain.battle.BattleArea;

public enum Weapon {

	broadsword(BattleArea.cellWidth * 1, BattleArea.cellWidth, 0, DamageSound.hit_1), //
	katana(BattleArea.cellWidth * 1, BattleArea.cellWidth, 0, DamageSound.hit_2), //
	shuriken1(BattleArea.cellWidth * 2, 20, 300, DamageSound.hit_4), //
	shuriken2(BattleArea.cellWidth * 2, 20, 300, DamageSound.hit_4), //
	/**
	 * Fractional cell multiples are truncated to int by the cast, e.g. 1.5 cells.
	 */
	shuriken3((int) (BattleArea.cellWidth * 1.5f), 20, 300, DamageSound.hit_4), //
	arrow1(BattleArea.cellWidth * 3, 25, 300, DamageSound.hit_4), //
	arrow2(BattleArea.cellWidth * 3, 25, 300, DamageSound.hit_4), //
	arrow3(BattleArea.cellWidth * 2, 25, 300, DamageSound.hit_4), //
	hammer(BattleArea.cellWidth * 1, BattleArea.cellWidth, 0, DamageSound.hit_3), //
	flashball((int) (BattleArea.cellWidth * 3.5f), 30, 600, DamageSound.hit_4), //
	;

	private int attackRange;

	private int damageRange;

	private int damageSpeed;

	private DamageSound damageSound;

	/**
	 * Argument order is attackRange, damageRange, damageSpeed, damageSound.
	 */
	private Weapon(int attackRange, int damageRange, int damageSpeed, DamageSound damageSound) {

		this.attackRange = attackRange;
		this.damageRange = damageRange;
		this.damageSpeed = damageSpeed;
		this.damageSound = damageSound;
	}

	public final int getAttackRange() {

		return attackRange;
	}

	public final int getDamageRange() {

		return damageRange;
	}

	public final int getDamageSpeed() {

		return damageSpeed;
	}

	public final DamageSound getDamageSound() {

		return damageSound;
	}

}
