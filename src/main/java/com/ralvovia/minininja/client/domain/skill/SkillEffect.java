/*
 * SkillEffect is a mutable holder for one skill's parameters. Each setter assigns one field and
 * returns this, so a whole definition can be written as a single chained expression. It does no
 * validation, and setting a field twice keeps only the last value. Fields that are never set keep
 * Java defaults (null or 0f), except damageType.
 */
package com.ralvovia.minininja.client.domain.skill;

import com.ralvovia.minininja.client.domain.DamageType;
import com.ralvovia.minininja.client.domain.lifebody.LifeBodyState;

public class SkillEffect {

	/** 
	 * <code>AimSelection</code> used to determine the target of the skill
	 * 
	 * <code>AimSelection</code>用于确定技能作用对象
	 * 
	 */
	public enum AimSelection {
		/**
		 * Skill uses all seven targeting values in its catalogue.
		 */
		SELF, REPLICATION, FRIEND, SINGLE, LINE, RANGE, NEAREST
	}

	/** 
	 * <code>TriggerCondition</code> 技能生效条件
	 * 
	 */
	public enum TriggerCondition {
		/**
		 * Skill uses all seven trigger values; PASSIVE entries there leave cd unset.
		 */
		PASSIVE, NEAR, ATTACK, DEFEND, LOW_HP, MOVE, CD
	}

	protected String name;
	protected AimSelection aimSelection;
	protected TriggerCondition triggerCondition;
	protected String desc;
	protected LifeBodyState additionalState;
	/**
	 * This field stays 0 unless cd(float) is called.
	 */
	private float cd;
	private float stateDuration;// 状态持续时长
	private float damageBonus;// 伤害系数
	/**
	 * Effects that never call damageType(...) report attack.
	 */
	private DamageType damageType = DamageType.attack;

	public String getName() {
		return name;
	}

	public SkillEffect name(String name) {
		this.name = name;
		return this;
	}

	public AimSelection getAimSelection() {
		return aimSelection;
	}

	public SkillEffect aimSelection(AimSelection aimSelection) {
		this.aimSelection = aimSelection;
		return this;
	}

	public TriggerCondition getTriggerCondition() {
		return triggerCondition;
	}

	public SkillEffect triggerCondition(TriggerCondition triggerCondition) {
		this.triggerCondition = triggerCondition;
		return this;
	}

	public String getDesc() {
		return desc;
	}

	public SkillEffect desc(String desc) {
		this.desc = desc;
		return this;
	}

	public LifeBodyState getAdditionalState() {
		return additionalState;
	}

	public SkillEffect additionalState(LifeBodyState additionalState) {
		this.additionalState = additionalState;
		return this;
	}

	public float getCd() {
		return cd;
	}

	public SkillEffect cd(float cd) {
		this.cd = cd;
		return this;
	}

	public float getStateDuration() {
		return stateDuration;
	}

	public SkillEffect stateDuration(float stateDuration) {
		this.stateDuration = stateDuration;
		return this;
	}

	public float getDamageBonus() {
		return damageBonus;
	}

	public SkillEffect damageBonus(float damageBonus) {
		this.damageBonus = damageBonus;
		return this;
	}

	public DamageType getDamageType() {
		return damageType;
	}

	public SkillEffect damageType(DamageType damageType) {
		this.damageType = damageType;
		return this;
	}

}
