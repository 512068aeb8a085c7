/*
 * Describes one achievement tier: display name and description, the completeCount target that
 * progress is measured against, a star count, a point value and a reward treasure.
 */
package com.ralvovia.minininja.client.domain.achievement;

import com.ralvovia.minininja.client.domain.Treasure;

public class AchievementInfo {
    protected String name;
    protected Treasure treasure;
    private String desc;
    protected int starCount;
    protected int point;
    protected int completeCount;

    /**
     * Each fluent setter returns this, so a tier is configured in any order within one chained
     * expression; unset fields keep the Java defaults of null or 0.
     */
    public AchievementInfo name(String name) {
        this.name = name;
        return this;
    }

    public AchievementInfo starCount(int starCount) {
        this.starCount = starCount;
        return this;
    }

    public int getStarCount() {
        return starCount;
    }

    public AchievementInfo treasure(Treasure treasure) {
        this.treasure = treasure;
        return this;
    }

    public Treasure getTreasure() {
        return treasure;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public AchievementInfo completeCount(int completeCount) {
        this.completeCount = completeCount;
        return this;
    }

    public int getCompleteCount() {
        return completeCount;
    }

    public AchievementInfo desc(String desc) {
        this.desc = desc;
        return this;
    }

    public AchievementInfo point(int point) {
        this.point = point;
        return this;
    }
}
