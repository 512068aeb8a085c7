/*
 * Gives the casting hero its skill's additional state when run; HeroSkillActor queues it 0.74 s
 * after a SELF skill is cast. The duration comes from the skill info, not from the skill effect.
 */
package unnamed;

import com.ralvovia.minininja.client.domain.hero.Hero;
import com.ralvovia.minininja.client.domain.skill.Skill;

final class SelfStateApplier implements Runnable {
    final HeroSkillActor owner;
    private final Skill skill;
    private final Hero.SkillInfo info;

    SelfStateApplier(HeroSkillActor owner, Skill skill, Hero.SkillInfo info) {
        this.owner = owner;
        this.skill = skill;
        this.info = info;
    }

    @Override
    public final void run() {
        this.owner.lifeBody.addLifeBodyState(this.skill.getEffect().getAdditionalState(), this.info.getStateDuration());
    }
}
