/*
 * Models a prize wheel with 12 tiles of gem or gold rewards. A static block fills the shared tile
 * list and adds up the tiles' integer weights into weightTotal. roll picks a tile index by weight.
 * The very first draw, tracked by the firstLuckyDraw setting, always lands on the last tile and
 * clears that flag. The constructor that takes a list rolls once and keeps the chosen tile as
 * finalReward. getStepPoint turns a rolled index and a stage into a step count.
 */
package com.ralvovia.minininja.client.domain;

import java.util.ArrayList;
import java.util.List;

import unnamed.MathUtil;
import unnamed.SettingsStore;

public class LuckyDraw {
	/**
	 * Static, so every instance shares it. getRewardTiles returns this same list.
	 */
	private static List<Reward> rewardTiles = new ArrayList<Reward>();
	/**
	 * The sum of all tile weights, which is 100 with the tiles defined below.
	 */
	private static int weightTotal = 0;
	
	//基础经验
	private int baseExp;
	//最终获得的宝箱
	private Reward finalReward;
	//获得积分
	private int stepPoint;
	//转盘格子数量
	private final int luckyDrawTileCount=12;
	
	static {
		Reward reward1 = new Reward();// 宝石
		reward1.setWeight(10);
		reward1.setGem(1);
		
		Reward reward2 = new Reward();// 金币
		reward2.setWeight(5);
		reward2.setGold(300);
		
		Reward reward3 = new Reward();// 宝石
		reward3.setWeight(5);
		reward3.setGem(5);
		
		Reward reward4 = new Reward();// 金币
		reward4.setWeight(5);
		reward4.setGold(300);
		
		Reward reward5 = new Reward();// 宝石
		reward5.setWeight(10);
		reward5.setGem(1);
		
		Reward reward6 = new Reward();// 金币
		reward6.setWeight(10);
		reward6.setGold(2000);
		
		Reward reward7 = new Reward();//宝石
		reward7.setWeight(10);
		reward7.setGem(2);
		
		Reward reward8 = new Reward();// 金币
		reward8.setWeight(10);
		reward8.setGold(500);
		
		Reward reward9 = new Reward();// 宝石
		reward9.setWeight(5);
		reward9.setGem(3);
		
		Reward reward10 = new Reward();// 金币
		reward10.setWeight(10);
		reward10.setGold(500);
		
		Reward reward11= new Reward();// 宝石
		reward11.setWeight(10);
		reward11.setGem(2);
		
		Reward reward12= new Reward();// 金币
		reward12.setWeight(10);
		reward12.setGold(1000);
		
		rewardTiles.add(reward1);
		rewardTiles.add(reward2);
		rewardTiles.add(reward3);
		rewardTiles.add(reward4);
		rewardTiles.add(reward5);
		rewardTiles.add(reward6);
		rewardTiles.add(reward7);
		rewardTiles.add(reward8);
		rewardTiles.add(reward9);
		rewardTiles.add(reward10);
		rewardTiles.add(reward11);
		rewardTiles.add(reward12);
		
		for (Reward reward : rewardTiles) {
			weightTotal += reward.getWeight();
		}
	}

	public LuckyDraw() {
	}

	public LuckyDraw(List<Reward> rewards) {
		this.finalReward = rewardTiles.get(this.roll());
	}
	
	/** 转动转盘，获得转盘的序号 */
	public int roll() {
		// 首次抽奖固定获得最后一格
		if(SettingsStore.getBoolean(Config.firstLuckyDraw.name())){
			// The flag is written and saved before returning, so the forced last tile (1000 gold)
			// is given only once.
			SettingsStore.properties.put(Config.firstLuckyDraw.name(), "false");
			SettingsStore.save();
			return rewardTiles.size() - 1;
		}
		
		// The drawn value is matched against running weight totals. For example, a value of 17
		// passes the totals 10 and 15 and stops at 20, giving index 2, the 5-gem tile.
		int weightRandom = MathUtil.randomIntBetween(1, weightTotal);
		int weightTemp = 0;
		for(int i=0; i < rewardTiles.size(); i++) {
			weightTemp += rewardTiles.get(i).getWeight();
			if(weightTemp >= weightRandom) {
				return i;
			}
		}
		// Fallback used only when no running total reaches the drawn value. It picks a tile index
		// from 12 without weights.
		return MathUtil.randomIntBelow(luckyDrawTileCount);
	}

	public List<Reward> getRewardTiles() {
		return rewardTiles;
	}

	public int getBaseExp() {
		return baseExp;
	}

	public void setBaseExp(int baseExp) {
		this.baseExp = baseExp;
	}

	public Reward getFinalReward() {
		return finalReward;
	}

	public void setFinalReward(Reward finalReward) {
		this.finalReward = finalReward;
	}

	public int getStepPoint(int roll, int stage) {
		// Computes tileCount - stage + 1 + 2 * tileCount + roll. For example, roll 3 and stage 5
		// give 12 - 5 + 1 + 24 + 3 = 35.
		int point = luckyDrawTileCount-stage+1+2*luckyDrawTileCount+roll;
		return point;
	}

	public int getLuckyDrawTileCount() {
		return luckyDrawTileCount;
	}

	@Override
	public String toString() {
		return "LuckyDraw [rewardTiles=" + rewardTiles + ", baseExp=" + baseExp + ", stepPoint=" + stepPoint + "]";
	}
}
