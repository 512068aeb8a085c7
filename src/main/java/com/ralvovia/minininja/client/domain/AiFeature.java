/*
 * Lists five AI behavior profiles. Each profile fixes six tuning values: the reaction delay after
 * troops are dispatched, a skill interval, a run-away value, a temporary-retreat chance, and how
 * long a retreat spends taking damage and standing to recover.
 */
package com.ralvovia.minininja.client.domain;

/**
 * AI特性
 */
public enum AiFeature {
	
	normal(3.0f, 3, 0.2f, 0.3f, 3f, 5f), //1 正常AI
	idiot(10.0f, 12, 0.0f, 0.5f, 3f, 10f), //2 傻波
	stupid(10.0f, 8, 0.1f, 0.33f, 3f, 5f), //3 稍微傻点
	human_near(2.0f, 5, 0.2f, 0.3f, 2f, 5f), //4 稍微人类的II
	human_far(4.0f, 5, 0.4f, 0.2f, 2f, 2f); //5 更加人类的II

	private float skillInterval;
	private float runAway;
	private float tempRetreat; // 暂时撤退概率
	
	/** 点兵后的初始反映时间 **/
	private float goDelay;
	
	/** 撤退中伤害时间 **/
	private float retreatDamageTime;
	
	/** 撤退中恢复时间 **/
	private float retreatStandTime;

	/**
	 * The parameters start with goDelay, which differs from the field order, so each constant must
	 * list its values in this parameter order. For example, normal has goDelay 3.0 and
	 * skillInterval 3.
	 */
	private AiFeature(float goDelay, float skillInterval, float runAway,
			float tempRetreat, float retreatDamageTime, float retreatStandTime) {
		this.skillInterval = skillInterval;
		this.runAway = runAway;
		this.tempRetreat = tempRetreat;
		this.goDelay = goDelay;
		this.retreatDamageTime = retreatDamageTime;
		this.retreatStandTime = retreatStandTime;
	}

	public final float getSkillInterval() {
		return skillInterval;
	}

	public final float getRunAway() {
		return runAway;
	}

	public final float getTempRetreat() {
		return tempRetreat;
	}

	public final float getGoDelay() {
		return goDelay;
	}

	public final float getRetreatDamageTime() {
		return retreatDamageTime;
	}

	public final float getRetreatStandTime() {
		return retreatStandTime;
	}

}
