/*
 * Defines the fixed catalogue of achievements as enum constants, each holding an AchievementGroup
 * of three tiers in ascending order of completeCount. Every tier gives point 1, and from first to
 * last the tiers give treasures gem_1, gem_2, gem_3 and starCount 1, 2, 3, so a tier's star count
 * equals its list position plus one. Progress records store only a constant's name and a tier
 * index, and resolve both through Achievement.valueOf and the group's list. That makes the
 * constant names and the order of each chain act as stored keys.
 */
package com.ralvovia.minininja.client.domain.achievement;

import com.ralvovia.minininja.client.domain.Treasure;

public enum Achievement {
    /**
     * The third tier is reached at 10 unlocked heroes; that number, not the description text, is
     * what progress is compared with.
     */
    unlockHero(new AchievementGroup()
        .addAchievement(new AchievementInfo().name("初级召唤师").desc("在英雄界面解锁1个英雄")
            .completeCount(1).point(1).treasure(Treasure.gem_1).starCount(1))
        .addAchievement(new AchievementInfo().name("中级召唤师").desc("在英雄界面解锁5个英雄")
            .completeCount(5).point(1).treasure(Treasure.gem_2).starCount(2))
        .addAchievement(new AchievementInfo().name("最高统治者").desc("在英雄界面解锁全部英雄")
            .completeCount(10).point(1).treasure(Treasure.gem_3).starCount(3))),
    /**
     * Thresholds 10, 100 and 500 count enemy heroes killed; tier index 0, 1 and 2 map to these in
     * list order.
     */
    killHero(new AchievementGroup()
        .addAchievement(new AchievementInfo().name("小试牛刀").desc("击杀10个敌方英雄")
            .completeCount(10).point(1).treasure(Treasure.gem_1).starCount(1))
        .addAchievement(new AchievementInfo().name("大开杀戒").desc("击杀100个敌方英雄")
            .completeCount(100).point(1).treasure(Treasure.gem_2).starCount(2))
        .addAchievement(new AchievementInfo().name("沙场战神").desc("击杀500个敌方英雄")
            .completeCount(500).point(1).treasure(Treasure.gem_3).starCount(3))),
    /**
     * Here completeCount 1, 10 and 20 are level numbers passed rather than tallies, yet
     * AchievementProgress treats them the same way, as a target for achievedCount.
     */
    passLevel(new AchievementGroup()
        .addAchievement(new AchievementInfo().name("初入乱世").desc("通过第1关")
            .completeCount(1).point(1).treasure(Treasure.gem_1).starCount(1))
        .addAchievement(new AchievementInfo().name("再接再厉").desc("通过第10关")
            .completeCount(10).point(1).treasure(Treasure.gem_2).starCount(2))
        .addAchievement(new AchievementInfo().name("笑傲江湖").desc("通过第20关")
            .completeCount(20).point(1).treasure(Treasure.gem_3).starCount(3))),
    /**
     * Thresholds 5, 15 and 30 are hero levels, so a value reported through update is clamped to
     * the tier's level once it is reached.
     */
    heroLevel(new AchievementGroup()
        .addAchievement(new AchievementInfo().name("初级英雄").desc("拥有等级达到5级英雄")
            .completeCount(5).point(1).treasure(Treasure.gem_1).starCount(1))
        .addAchievement(new AchievementInfo().name("中级英雄").desc("拥有等级达到15级英雄")
            .completeCount(15).point(1).treasure(Treasure.gem_2).starCount(2))
        .addAchievement(new AchievementInfo().name("高级英雄").desc("拥有等级达到30级英雄")
            .completeCount(30).point(1).treasure(Treasure.gem_3).starCount(3))),
    battleCount(new AchievementGroup()
        .addAchievement(new AchievementInfo().name("挑起战争").desc("进行10次对战")
            .completeCount(10).point(1).treasure(Treasure.gem_1).starCount(1))
        .addAchievement(new AchievementInfo().name("谁与争锋").desc("进行50次对战")
            .completeCount(50).point(1).treasure(Treasure.gem_2).starCount(2))
        .addAchievement(new AchievementInfo().name("天下无敌").desc("进行200次对战")
            .completeCount(200).point(1).treasure(Treasure.gem_3).starCount(3))),
    endlessBattle(new AchievementGroup()
        .addAchievement(new AchievementInfo().name("游戏无尽").desc("进行10次无尽")
            .completeCount(10).point(1).treasure(Treasure.gem_1).starCount(1))
        .addAchievement(new AchievementInfo().name("游戏达人").desc("进行50次无尽")
            .completeCount(50).point(1).treasure(Treasure.gem_2).starCount(2))
        .addAchievement(new AchievementInfo().name("游戏人生").desc("进行200次无尽")
            .completeCount(200).point(1).treasure(Treasure.gem_3).starCount(3))),
    /**
     * Thresholds 5, 15 and 30 follow heroLevel, but for soldier levels.
     */
    soldierLevel(new AchievementGroup()
        .addAchievement(new AchievementInfo().name("初级士兵").desc("拥有5等级的士兵")
            .completeCount(5).point(1).treasure(Treasure.gem_1).starCount(1))
        .addAchievement(new AchievementInfo().name("中级士兵").desc("拥有15等级的士兵")
            .completeCount(15).point(1).treasure(Treasure.gem_2).starCount(2))
        .addAchievement(new AchievementInfo().name("高级士兵").desc("拥有30等级的士兵")
            .completeCount(30).point(1).treasure(Treasure.gem_3).starCount(3))),
    /**
     * Thresholds 10, 100 and 500 victories; the semicolon ending this constant separates the
     * constants from the fields and constructors.
     */
    victoryCount(new AchievementGroup()
        .addAchievement(new AchievementInfo().name("凯旋归来").desc("获得10次胜利")
            .completeCount(10).point(1).treasure(Treasure.gem_1).starCount(1))
        .addAchievement(new AchievementInfo().name("常胜英雄").desc("获得100次胜利")
            .completeCount(100).point(1).treasure(Treasure.gem_2).starCount(2))
        .addAchievement(new AchievementInfo().name("战无不胜").desc("获得500次胜利")
            .completeCount(500).point(1).treasure(Treasure.gem_3).starCount(3)));
    /**
     * Built once when the enum class is initialised and shared by every reader, so adding to its
     * list at runtime would change the catalogue for all progress records.
     */
    private AchievementGroup achievementGroup;

    /**
     * Wraps a single tier in a new group, giving a one-tier chain for which getNextAchievementInfo
     * always returns null.
     */
    private Achievement(AchievementInfo achievementInfo) {
        this(new AchievementGroup().addAchievement(achievementInfo));
    }

    private Achievement(AchievementGroup achievementGroup) {
        this.achievementGroup = achievementGroup;
    }

    /**
     * Returns the constant name, the same string used as the key in UserAchievement and passed to
     * Achievement.valueOf by AchievementProgress.
     */
    public final String getId() {
        return name();
    }

    public final AchievementGroup getAchievementGroup() {
        return achievementGroup;
    }
}
