/*
 * Describes a chest's contents through chained setters that each return this. gainBaseReward turns
 * the base amounts, randomized by floatRate when it is nonzero, into a Reward and attaches the
 * guaranteed reward items. getGainedItem draws at most one item from the probability list, and
 * validate checks the probabilities' total.
 */
package com.ralvovia.minininja.client.domain;

import com.ralvovia.minininja.client.domain.item.Item;
import com.ralvovia.minininja.client.exception.ValidateException;

import java.util.ArrayList;
import java.util.List;

import unnamed.MathUtil;

public class TreasureInfo {

	private List<ProbItem> probItems = new ArrayList<ProbItem>();
	private List<RewardItem> rewardItemList = new ArrayList<RewardItem>();

	private int baseGold;
	private int baseGem;
	private int baseMine;
	private int baseHerb;
	private int baseExp;
	/**
	 * A rate of zero means the base amounts are given exactly.
	 */
	private float floatRate = 0f; // 资源浮动比例

	/** 返回此宝箱的打开时的资源 */
	public Reward gainBaseReward() {
		int addGold = baseGold, addGem = baseGem;
		int addMine = baseMine;
		int addHerb = baseHerb;

		// With rate r, each amount becomes base * (1 - r) + 2 * random * r * base, then truncated.
		// For example, base 400 with r 0.25 gives 300 up to just under 500.
		if (floatRate != 0) {
			// The clamp overwrites the stored field, so any later call also uses 1. At 1, an
			// amount ranges from 0 up to just under twice its base.
			if (floatRate > 1)
				floatRate = 1;
			
			addGold = (int) (baseGold * (1 - floatRate) + 2 * Math.random() * floatRate * baseGold);
			addGem = (int) (baseGem * (1 - floatRate) + 2 * Math.random() * floatRate * baseGem);
			addMine = (int) (baseMine * (1 - floatRate) + 2 * Math.random() * floatRate * baseMine);
			addHerb = (int) (baseHerb * (1 - floatRate) + 2 * Math.random() * floatRate * baseHerb);
		}
		
		// Exp is never randomized. The Reward receives this object's own item list, not a copy.
		return new Reward(addGold, addMine, addGem, addHerb, baseExp, getRewardItemList());
	}
	
	public Item getGainedItem() {
		// Subtracts each prob from the drawn value in turn. With probs 0.2 and 0.3 and a draw of
		// 0.35, the first fails and 0.15 remains, which is below 0.3, so the second item is
		// returned. Any part of the draw left past the listed probabilities returns null.
		float random = MathUtil.randomFloat();
		
		for (ProbItem probItem : probItems) {
			if (random < probItem.prob) {
				return probItem.item;
			}
			random = random - probItem.prob;
		}
		
		return null;
	}

	public List<RewardItem> getRewardItemList() {
		return rewardItemList;
	}

	/** 校验宝箱信息合理性 **/
	public TreasureInfo validate() {
		float totalProb = 0;
		for (ProbItem probItem : probItems) {
			totalProb += probItem.prob;
		}
		
		// A total of exactly 1.0, including small float rounding above it, still passes.
		if (totalProb >= 1.01) {
			throw new ValidateException("当前概率总值比设定的总值大: " + this);
		}
	
		return this;
	}

	public TreasureInfo probItem(Item item, float prob) {
		probItems.add(new ProbItem(item, prob));
		return this;
	}

	public TreasureInfo rewardItem(RewardItem rewardItem) {
		rewardItemList.add(rewardItem);
		return this;
	}

	public TreasureInfo baseMine(int mine) {
		baseMine = mine;
		return this;
	}
	public TreasureInfo baseHerb(int herb) {
		baseHerb = herb;
		return this;
	}
	public TreasureInfo baseGold(int gold) {
		baseGold = gold;
		return this;
	}

	public TreasureInfo baseGem(int gem) {
		baseGem = gem;
		return this;
	}
	
	public TreasureInfo baseExp(int exp) {
		baseExp = exp;
		return this;
	}
	

	public TreasureInfo floatRate(float rate) {
		floatRate = rate;
		return this;
	}

	public int getBaseExp() {
		return baseExp;
	}

	@Override
	public String toString() {
		return "TreasureInfo [probItems=" + probItems + ", baseGold=" + baseGold + ", baseGem=" + baseGem
				+ ", baseMine=" + baseMine + ", baseHerb=" + baseHerb + ", baseExp=" + baseExp + ", floatRate=" + floatRate + "]";
	}
}
