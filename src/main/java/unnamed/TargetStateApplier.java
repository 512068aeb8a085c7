package unnamed;

import com.ralvovia.minininja.client.domain.hero.Hero;
import com.ralvovia.minininja.client.domain.skill.Skill;

import java.util.Iterator;
import java.util.List;

/**
 * Runs after the cast delay and gives every actor in the list the skill's additional state. The
 * duration comes from the skill info, not the effect.
 */
final class TargetStateApplier implements Runnable {
    private final List targets;
    private final Skill skill;
    private final Hero.SkillInfo skillInfo;
    final HeroSkillActor owner;

    TargetStateApplier(HeroSkillActor paramSkillActor, List paramList, Skill paramSkill, Hero.SkillInfo paramSkillInfo) {
        this.owner = paramSkillActor;
        this.targets = paramList;
        this.skill = paramSkill;
        this.skillInfo = paramSkillInfo;
    }

    @Override
    public final void run() {
        Iterator iterator = this.targets.iterator();
        while (((Iterator) iterator).hasNext()) {
            HeroActor localHeroActor = (HeroActor) ((Iterator) iterator).next();
            // Every entry is cast to HeroActor, so the list must hold only HeroActors.
            localHeroActor.getLifeBody().addLifeBodyState(this.skill.getEffect().getAdditionalState(), this.skillInfo.getStateDuration());
        }
    }
}
