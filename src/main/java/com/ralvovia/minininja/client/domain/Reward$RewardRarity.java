package com.ralvovia.minininja.client.domain;

public enum Reward$RewardRarity {
	/**
	 * Null on a Reward until setRewardRarity is called.
	 */
	RARE, GOOD, NORMAL, USUAL, EASYMODE
}
