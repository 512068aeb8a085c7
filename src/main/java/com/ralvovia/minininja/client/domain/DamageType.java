package com.ralvovia.minininja.client.domain;

/**
 * 伤害类型
 */
public enum DamageType {
	/**
	 * A heal is a DamageType value, just like an attack.
	 */
	attack, // 攻击
	heal, // 奶
}
