package com.ralvovia.minininja.client.domain;

import com.ralvovia.minininja.client.domain.item.Item;

/**
 * An item in a reward, with how many of it are given.
 */
public class RewardItem {
	private Item item;
	private int amount;

	public RewardItem(Item item, int amount) {
		this.item = item;
		this.amount = amount;
	}

	public Item getItem() {
		return item;
	}

	public int getAmount() {
		return amount;
	}
}
