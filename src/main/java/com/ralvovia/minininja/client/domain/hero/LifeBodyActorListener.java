/*
 * Callback contract through which game logic reports damage and status changes to a life body's
 * actor; sufferDamage carries amount, type, state and knockback force.
 */
package com.ralvovia.minininja.client.domain.hero;

import com.ralvovia.minininja.client.domain.DamageType;
import com.ralvovia.minininja.client.domain.lifebody.LifeBodyState;

public interface LifeBodyActorListener {

	/** 被伤害的事件。 */
	void sufferDamage(float damage, DamageType damageType, LifeBodyState lifeBodyState, float knockedBackForce);

	void changeMoveSpeed();

	void changeAttackSpeed();

	/** 冰冻。 */
	void freeze();

	/** 昏厥。 */
	void faint();

	/** 恢复。 */
	void recover();

	void shock();

	void attract();
}
