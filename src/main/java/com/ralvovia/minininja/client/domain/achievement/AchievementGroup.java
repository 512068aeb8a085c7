/*
 * Collects an achievement's tiers in insertion order; addAchievement returns the group itself so a
 * whole chain is built in one expression.
 */
package com.ralvovia.minininja.client.domain.achievement;

import java.util.LinkedList;
import java.util.List;

public class AchievementGroup {
    private List<AchievementInfo> achievementInfos = new LinkedList<>();

    public AchievementGroup addAchievement(AchievementInfo achievementInfo) {
        achievementInfos.add(achievementInfo);
        return this;
    }

    /**
     * Returns the live list, not a copy, so caller changes alter the catalogue.
     */
    public List<AchievementInfo> getAchievementInfos() {
        return achievementInfos;
    }
}
