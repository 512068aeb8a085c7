/*
 * Flags telling battle logic whether a widget can be attacked, walked through or hidden in.
 */
package com.ralvovia.minininja.client.domain.battle;

public enum BattleWidgetProperty {

	/** 阻挡。不能移动且不能攻击。 */
	block(false, false, false), //

	/** 按不阻挡，可移动，可躲藏。 */
	hideout(false, true, true), //

	/** 按不阻挡，可移动，可躲藏。 */
	chest(false, true, true); //

	/** 可被攻击。 */
	private boolean attackable;

	/** 可以通过（移动）。 */
	private boolean walkable;

	/** 可躲藏在内。 */
	private boolean hidable;

	/**
	 * Argument order is attackable, walkable, hidable; hideout and chest currently carry identical
	 * flags.
	 */
	BattleWidgetProperty(boolean attackable, boolean walkable, boolean hidable) {

		this.attackable = attackable;
		this.walkable = walkable;
		this.hidable = hidable;
	}

	public final boolean isAttackable() {

		return attackable;
	}

	public final boolean isWalkable() {

		return walkable;
	}

	public final boolean isHidable() {

		return hidable;
	}

}
