/*
 * Holds what a reward grants: gold, gem, mine, herb and exp amounts plus an optional list of
 * reward items. It also carries a draw weight, an info value and a rarity tier. The six-argument
 * constructors take amounts in the order gold, mine, gem, herb, exp, which differs from the field
 * order. isEmpty reports true when every amount is zero and no item list is attached.
 */
package com.ralvovia.minininja.client.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * 奖励
 */
public class Reward {
	public enum RewardRarity {
		RARE, GOOD, NORMAL, USUAL, EASYMODE
	}

	private int gold = 0;
	private int gem = 0;
	private int mine = 0;
	private int herb = 0;
	private int exp = 0;
	/**
	 * The relative chance used by the weighted roll in LuckyDraw. It stays zero for rewards built
	 * through the amount constructors.
	 */
	private int weight;
	private int info;
	private RewardRarity rewardRarity;
	
	List<RewardItem> rewardItemList;
	
	public Reward() {}
	
	public Reward(RewardItem rewardItem) {
		// All amounts are zero here. A null item leaves rewardItemList null, so isEmpty returns
		// true.
		this(0,0,0,0,0,rewardItem);
	}
	
	/**
	 * Stores the given list as it is, so a non-null empty list makes isEmpty return false.
	 */
	public Reward(int gold,int mine, int gem,int herb, int exp, List<RewardItem> rewardItemList) {
        this.gold = gold;
        this.mine = mine;
        this.gem = gem;
        this.herb = herb;
        this.exp = exp;
        this.rewardItemList = rewardItemList;
    }
	
	public Reward(int gold,int mine, int gem, int herb, int exp,RewardItem rewardItem) {
        this.gold = gold;
        this.mine = mine;
        this.gem = gem;
        this.herb = herb;
        this.exp = exp;
        // The item is wrapped in a new single-element list only when both the RewardItem and its
        // item are non-null.
        if(rewardItem!=null && rewardItem.getItem()!=null){
        	List<RewardItem> rewardItemList = new ArrayList<RewardItem>();
        	rewardItemList.add(rewardItem);
        	this.rewardItemList = rewardItemList;
        }
        
    }
	
	public boolean isEmpty() {
		// The weight, info and rarity do not affect whether a reward counts as empty.
		return gold==0 && mine==0 && gem==0 && herb==0 && exp==0 && rewardItemList==null;
	}
	
    public int getGold() {
		return gold;
	}

	public void setGold(int gold) {
		this.gold = gold;
	}

	public int getGem() {
		return gem;
	}

	public void setGem(int gem) {
		this.gem = gem;
	}
	
	public int getExp() {
		return exp;
	}

	public void setExp(int exp) {
		this.exp = exp;
	}

	public List<RewardItem> getRewardItemList() {
		return rewardItemList;
	}

	public void setRewardItemList(List<RewardItem> rewardItemList) {
		this.rewardItemList = rewardItemList;
	}

	public int getInfo() {
		return info;
	}

	public void setInfo(int info) {
		this.info = info;
	}
	
	public RewardRarity getRewardRarity() {
		return rewardRarity;
	}

	public void setRewardRarity(RewardRarity rewardRarity) {
		this.rewardRarity = rewardRarity;
	}
	
	public int getWeight() {
		return weight;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}
}
