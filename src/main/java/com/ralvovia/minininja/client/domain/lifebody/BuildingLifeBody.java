/*
 * A LifeBody for a structure. It starts from the hero's stats, then fixes max HP and HP at 1000
 * and crit at 0. It also turns state and skill-cooldown handling into no-ops.
 */
package com.ralvovia.minininja.client.domain.lifebody;

import com.ralvovia.minininja.client.domain.hero.Hero;
import com.ralvovia.minininja.client.domain.skill.Skill;

public class BuildingLifeBody extends LifeBody {

	public BuildingLifeBody(Hero hero) {
		super(hero);
		this.finalMaxHp = 1000;
		this.hp = 1000;
		this.finalCrit = 0;
	}
	
	    @Override
	   public void refreshLifeBodyState(float deltaTime) { }

	    @Override
	    public void addLifeBodyState(LifeBodyState lifeBodyState, float duration) { }

	    @Override
		public void refreshSkillCd(float deltaTime) {
	    	
		}

		@Override
		public boolean checkSkillCd(Skill skill) {
			// This always reports false, so a caller that gates a skill on it never sees the skill
			// as ready.
			return false;
		}

}
