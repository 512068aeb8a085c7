package unnamed;

import com.ralvovia.minininja.client.domain.hero.Hero;
import com.ralvovia.minininja.client.domain.skill.Skill;

/**
 * Runs after the cast delay and applies the skill's additional state to the caster only, for the
 * skill info's duration.
 */
final class SelfStateApplier implements Runnable {
    final HeroSkillActor owner;
    private final Skill skill;
    private final Hero.SkillInfo info;

    SelfStateApplier(HeroSkillActor paramSkillActor, Skill paramSkill, Hero.SkillInfo paramSkillInfo) {
        this.owner = paramSkillActor;
        this.skill = paramSkill;
        this.info = paramSkillInfo;
    }

    @Override
    public final void run() {
        this.owner.lifeBody.addLifeBodyState(this.skill.getEffect().getAdditionalState(), this.info.getStateDuration());
    }
}
