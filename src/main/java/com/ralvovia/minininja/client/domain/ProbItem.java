/*
 * Pairs an item with its draw chance. TreasureInfo walks a list of these in insertion order.
 */
package com.ralvovia.minininja.client.domain;

import com.ralvovia.minininja.client.domain.item.Item;

public class ProbItem implements Comparable<ProbItem> {
	public Item item;
	public float prob;
	
	public ProbItem(Item item, float prob) {
		this.item = item;
		this.prob = prob;
	}

	@Override
	public int compareTo(ProbItem o) {
		return this.item.equals(o.item) ? 0 : 1;
	}
}
