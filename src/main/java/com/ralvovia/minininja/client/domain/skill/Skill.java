/*
 * Skill is a fixed catalogue of skills, and each constant owns one SkillEffect. That effect is
 * built once, when the enum class is initialized, by chaining SkillEffect setters, and callers
 * read it back through getEffect. Skills are matched by effect name, icon names come from the
 * constant name, and getRandomCopySkill draws from a fixed subset of the constants.
 */
package com.ralvovia.minininja.client.domain.skill;

import com.ralvovia.minininja.client.domain.DamageType;
import com.ralvovia.minininja.client.domain.lifebody.LifeBodyState;
import com.ralvovia.minininja.client.domain.skill.SkillEffect.AimSelection;
import com.ralvovia.minininja.client.domain.skill.SkillEffect.TriggerCondition;

import unnamed.MathUtil;

/**
 * 
 * <code>Skill</code> describes what a skill has done to a {@link LifeBody}
 * 
 * <code>Skill</code>技能中描述技能的效果
 * 
 */
public enum Skill {
	/**
	 * A setter left out of a chain keeps the SkillEffect default, so this effect has damageBonus 0
	 * and damageType attack.
	 */
	whirlwind(new SkillEffect().name("旋风一击").additionalState(LifeBodyState.shock).stateDuration(.3f).aimSelection(AimSelection.SINGLE)
			.triggerCondition(TriggerCondition.ATTACK).cd(13f).desc("用高速旋转的飞镖将一个敌人击退")),
	frostblade(new SkillEffect().name("冰霜之刃").additionalState(LifeBodyState.slow).stateDuration(3f).aimSelection(AimSelection.SINGLE).triggerCondition(TriggerCondition.ATTACK).cd(10f).desc("利用冰霜的力量攻击一个敌人，造成3秒减速效果")),
	fireblade(new SkillEffect().name("烈焰之刃").additionalState(LifeBodyState.light).stateDuration(3f).aimSelection(AimSelection.SINGLE).triggerCondition(TriggerCondition.ATTACK).cd(9f).desc("利用烈焰的力量攻击一个敌人，造成3秒引燃效果")),
	ghostblade(new SkillEffect().name("无影刀").additionalState(LifeBodyState.sunder).stateDuration(3f).aimSelection(AimSelection.SINGLE).triggerCondition(TriggerCondition.ATTACK).cd(18f).desc("闪电般快速的斩击一个敌人，造成3秒破甲效果")),
	overpower(new SkillEffect().name("巨力打击").additionalState(LifeBodyState.faint).stateDuration(3f).aimSelection(AimSelection.SINGLE).triggerCondition(TriggerCondition.ATTACK).cd(18f).desc("使用全身之力攻击一个敌人，造成3秒眩晕效果")),
	boomerang(new SkillEffect().name("回旋镖").additionalState(LifeBodyState.sunder).stateDuration(2f).aimSelection(AimSelection.SINGLE).triggerCondition(TriggerCondition.ATTACK).cd(16f).desc("扔出击穿敌军的飞镖，造成2秒破甲效果")),
	coolkiller(new SkillEffect().name("冷酷射手").additionalState(LifeBodyState.aim).stateDuration(4f).aimSelection(AimSelection.SELF).triggerCondition(TriggerCondition.ATTACK).cd(17f).desc("恢复杀手本性，获得额外50%的暴击几率")),
	doublehit(new SkillEffect().name("多重镖").additionalState(LifeBodyState.strong).stateDuration(4f).aimSelection(AimSelection.SELF).triggerCondition(TriggerCondition.ATTACK).cd(19f).desc("一次释放更多的飞镖，获得额外50%的攻击力")),
	firehug(new SkillEffect().name("火焰之拥").additionalState(LifeBodyState.god).stateDuration(3f).aimSelection(AimSelection.SELF).triggerCondition(TriggerCondition.DEFEND).cd(24f).desc("让火焰环绕全身，达到5秒无敌状态，不会收到任何伤害")),
	crazyaura(new SkillEffect().name("狂热光环").additionalState(LifeBodyState.crazy).stateDuration(3f).aimSelection(AimSelection.FRIEND).triggerCondition(TriggerCondition.ATTACK).cd(38f).desc("借用炎之狂热，让周围友军获得额外30%的攻击速度")),
	guardaura(new SkillEffect().name("守护光环").additionalState(LifeBodyState.guard).stateDuration(5f).aimSelection(AimSelection.FRIEND).triggerCondition(TriggerCondition.LOW_HP).cd(22f).desc("借用岩石之力，让周围友军获得额外30%的防御力")),
	rushaura(new SkillEffect().name("疾走光环").additionalState(LifeBodyState.rush).stateDuration(4f).aimSelection(AimSelection.FRIEND).triggerCondition(TriggerCondition.MOVE).cd(20f).desc("借用顺风之力，让周围友军获得额外50%的移动速度")),
	/**
	 * This is the only constant that replaces the default damageType. It sets no additionalState,
	 * so getAdditionalState returns null and getStateDuration returns 0.
	 */
	heal(new SkillEffect().name("治愈术").damageType(DamageType.heal).damageBonus(1.5f).aimSelection(AimSelection.FRIEND).triggerCondition(TriggerCondition.LOW_HP).cd(55f).desc("借用水疗之力，对周围友军恢复一定的血量")),
	crack(new SkillEffect().name("爆裂斩").additionalState(LifeBodyState.shock).stateDuration(.3f).aimSelection(AimSelection.RANGE).triggerCondition(TriggerCondition.ATTACK).cd(21f).desc("利用爆破的冲击力，将前方一段距离所有敌军击退")),
	blackhole(new SkillEffect().name("黑洞引力").additionalState(LifeBodyState.attract).stateDuration(.3f).aimSelection(AimSelection.RANGE).triggerCondition(TriggerCondition.ATTACK).cd(21f).desc("利用黑洞的吸引引力，将前方一段距离的敌军吸到身边")),

	spokerock(new SkillEffect().name("地狱尖刺").additionalState(LifeBodyState.light).stateDuration(2f).aimSelection(AimSelection.NEAREST).triggerCondition(TriggerCondition.NEAR).cd(20f).desc("召唤地狱尖刺对距离最近的敌军进行攻击，造成3秒的引燃效果")),
	icestorm(new SkillEffect().name("冰川风暴").additionalState(LifeBodyState.slow).stateDuration(2f).aimSelection(AimSelection.NEAREST).triggerCondition(TriggerCondition.NEAR).cd(28f).desc("召唤寒冰尖柱对距离最近的敌人进行攻击，造成3秒的减速效果")),
	/**
	 * The damage bonus here is negative, and the rest of the catalogue sets no negative values.
	 */
	tornado(new SkillEffect().name("旋风冲击").damageBonus(-.5f).additionalState(LifeBodyState.faint).stateDuration(2f).aimSelection(AimSelection.NEAREST).triggerCondition(TriggerCondition.NEAR).cd(40f).desc("召唤极速旋风对距离最近的敌军进行攻击，造成2秒的眩晕效果")),
	thunder(new SkillEffect().name("闪电风暴").damageBonus(2f).aimSelection(AimSelection.NEAREST).triggerCondition(TriggerCondition.NEAR).cd(27f).desc("召唤闪电对距离最近的敌军进行攻击，所有伤害分摊到这些单位")),

	frostarrow(new SkillEffect().name("冰风箭").additionalState(LifeBodyState.slow).stateDuration(2f).aimSelection(AimSelection.RANGE).triggerCondition(TriggerCondition.ATTACK).cd(35f).desc("使用带有寒冰魔法的弓箭，对周围所有敌人进行减速2秒")),
	bombarrow(new SkillEffect().name("爆裂箭").additionalState(LifeBodyState.light).stateDuration(2f).aimSelection(AimSelection.RANGE).triggerCondition(TriggerCondition.ATTACK).cd(27f).desc("使用带有火系魔法的弓箭，对周围所有敌人附加点燃效果")),
	fireimpact(new SkillEffect().name("火焰冲击").aimSelection(AimSelection.LINE).triggerCondition(TriggerCondition.ATTACK).cd(21f).desc("释放灼热的火球进行长距离攻击")),
	/**
	 * No cd call is made, so the cooldown stays 0; the other PASSIVE constants also leave it at 0.
	 */
	rockshield(new SkillEffect().name("岩盾").damageBonus(.3f).aimSelection(AimSelection.SELF).triggerCondition(TriggerCondition.PASSIVE).desc("将岩石环绕在周围，格挡所受到的任何伤害，这才是坦克！")),

	/**
	 * This is the only constant with the CD trigger, and it is paired with a 30 second cooldown.
	 */
	replication(new SkillEffect().name("分身术").damageBonus(.5f).aimSelection(AimSelection.REPLICATION).triggerCondition(TriggerCondition.CD).cd(30f).desc("召唤自己的一个分身进行攻击")),

	skillcopy(new SkillEffect().name("忍术复制").aimSelection(AimSelection.SELF).triggerCondition(TriggerCondition.PASSIVE).desc("随机复制一个忍术，战斗时该忍术会换成新忍术")),

	samuraiheart(new SkillEffect().name("武士之心").damageBonus(.1f).aimSelection(AimSelection.SELF).triggerCondition(TriggerCondition.PASSIVE).desc("拥有更高的血量")),
	samuraipower(new SkillEffect().name("武士之力").damageBonus(.1f).aimSelection(AimSelection.SELF).triggerCondition(TriggerCondition.PASSIVE).desc("拥有更高的攻击力")),
	samuraihonor(new SkillEffect().name("武士之耀").damageBonus(.1f).aimSelection(AimSelection.SELF).triggerCondition(TriggerCondition.PASSIVE).desc("拥有更高的防御力"));

	/**
	 * The constant's effect is stored here and never reassigned anywhere in this enum.
	 */
	private Skill(SkillEffect se) {
		skillEffect = se;
	}

	/**
	 * Enum constants are created before the other static initializers run, so every element of
	 * this array is already non-null when it is filled. It holds 12 of the constants.
	 */
	private static Skill copiedSkills[] = { Skill.frostblade, Skill.fireblade, Skill.ghostblade, Skill.overpower, Skill.firehug, Skill.crack, Skill.blackhole, Skill.spokerock, Skill.icestorm,
			Skill.tornado, Skill.thunder, Skill.fireimpact };

	public final SkillEffect getEffect() {
		return skillEffect;
	}

	private SkillEffect skillEffect;

	/**
	 * This returns false for null. Otherwise it compares display names, so two different constants
	 * with the same effect name would count as equal; every name in this catalogue is distinct.
	 */
	public final boolean equalsIgnoreLevel(Skill that) {
		if (that == null)
			return false;

		return skillEffect.getName().equals(that.getEffect().getName());
	}

	/**
	 * The constant name is cut at its first underscore, so "frostblade_2" would give "frostblade".
	 * No current constant name contains an underscore, so the full name comes back, for example
	 * "frostblade".
	 */
	public final String getIconName() {
		return name().split("_")[0];
	}

	/**
	 * The index comes from MathUtil.randomIntBelow with bound 12, the array length, and the result
	 * is always one of the copiedSkills entries.
	 */
	public static Skill getRandomCopySkill() {
		return copiedSkills[MathUtil.randomIntBelow(copiedSkills.length)];
	}
}
