/*
 * Defines chest types, each by a TreasureInfo built fluently when the enum loads: five login gifts
 * and three chests that hold only gems. Only the login gifts call validate, which throws
 * ValidateException during enum loading if their item probabilities are too large.
 */
package com.ralvovia.minininja.client.domain;

/**
 * 宝箱
 */
public enum Treasure {

	gift_login_1(new TreasureInfo().baseGold(200).validate()),
	gift_login_2(new TreasureInfo().baseGold(400).validate()),
	gift_login_3(new TreasureInfo().baseMine(500).baseHerb(500).validate()),
	gift_login_4(new TreasureInfo().baseGold(400).baseMine(500).baseHerb(500).validate()),
	
	gift_login_5(new TreasureInfo().baseGold(400).baseMine(500).baseHerb(500).baseGem(4).validate()),
	
	gem_1(new TreasureInfo().baseGem(1)),
	gem_2(new TreasureInfo().baseGem(2)),
	gem_3(new TreasureInfo().baseGem(3));

	TreasureInfo info;
	
	private Treasure(TreasureInfo info) {
		this.info = info;
	}

	public final TreasureInfo getInfo() {
		return info;
	}

}
