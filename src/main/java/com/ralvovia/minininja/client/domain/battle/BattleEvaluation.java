/*
 * Fixed set of battle achievements, each pairing a shown title and description with a bonus rate
 * and a cap on how many times it can be earned.
 */
package com.ralvovia.minininja.client.domain.battle;

public enum BattleEvaluation {
    first_pass("首次过关","第一次通过某个关卡，额外获得5倍金币", 1.0f, 1),
    perfect_defense("完美防御", "基地没有受到一次攻击", 0.3f, 1),
    no_dead("无人伤亡", "战斗胜利且没有死亡一个单位", 0.5f, 1),
    alone("孤军奋战", "没有使用援助攻击就赢得胜利", 0.2f, 1),
    no_move("纹丝不动", "战斗过程没有移动过阵地", 0.3f, 1),
    /**
     * Only item_lover, skill_master and collect_lucker allow more than one award, capped at 5, 5
     * and 10; every other entry caps at one.
     */
    item_lover("道具大师", "战斗过程中使用一次道具", 0.1f, 5),
    skill_master("S技大师", "使用一次奥义技能", 0.1f, 5),
    collect_lucker("幸运拾取", "捡到一次掉落资源", 0.02f, 10),
    ;

    private String title;
    private String desc;

    /**
     * 加成率
     */
    private float bonus;
    /**
     * 可获得的最大次数
     */
    private int maxCount;

    BattleEvaluation(String title, String desc, float bonus, int maxCount) {
        this.title = title;
        this.desc = desc;
        this.bonus = bonus;
        this.maxCount = maxCount;
    }

    public final String getTitle() {
        return title;
    }

    public final String getDesc() {
        return desc;
    }

    public final float getBonus() {
        return bonus;
    }

    public final int getMaxCount() {
        return maxCount;
    }
}
