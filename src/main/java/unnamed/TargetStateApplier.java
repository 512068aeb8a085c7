/*
 * Applies a skill's additional state to every hero in a list when run. HeroSkillActor queues it
 * 0.74 s after a non-heal FRIEND skill, passing that side's unit list.
 */
package unnamed;

import com.ralvovia.minininja.client.domain.hero.Hero;
import com.ralvovia.minininja.client.domain.skill.Skill;

import java.util.Iterator;
import java.util.List;

final class TargetStateApplier implements Runnable {
    private final List targets;
    private final Skill skill;
    private final Hero.SkillInfo skillInfo;
    final HeroSkillActor owner;

    TargetStateApplier(HeroSkillActor owner, List targets, Skill skill, Hero.SkillInfo skillInfo) {
        this.owner = owner;
        this.targets = targets;
        this.skill = skill;
        this.skillInfo = skillInfo;
    }

    @Override
    public final void run() {
        // Each element is cast to HeroActor, and every target gets the same state and the same
        // duration, taken from the skill effect and the skill info.
        Iterator iterator = this.targets.iterator();
        while (((Iterator) iterator).hasNext()) {
            HeroActor target = (HeroActor) ((Iterator) iterator).next();
            target.getLifeBody().addLifeBodyState(this.skill.getEffect().getAdditionalState(), this.skillInfo.getStateDuration());
        }
    }
}
