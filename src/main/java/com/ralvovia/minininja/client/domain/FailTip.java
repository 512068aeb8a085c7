/*
 * Holds tips shown after a failed main-stage level, each valid over an inclusive level range.
 * getFailTip collects every tip whose range covers the level and returns one of them at random.
 */
package com.ralvovia.minininja.client.domain;

import java.util.ArrayList;
import java.util.List;

import unnamed.MathUtil;

// 1-25主线关卡提示
public enum FailTip {

    upHero("提示：在英雄界面可以用金币提升英雄等级！", 1, 9),
    upSoldier("提示：在商店的士兵界面可以用金币提升英雄等级！", 6, 15),
    buyHero("提示：在英雄界面可以解锁新英雄一起上场战斗！", 6, 15),
    buyItem("提示：在商店界面可以购买科技会获得更多优势！", 10, 20),
    upSkill("提示：在英雄界面可以用宝石提升英雄技能等级！", 16, 25);

    private String content;
    private int minLevel, maxLevel;

    private FailTip(String content, int minLevel, int maxLevel) {
        this.content = content;
        this.minLevel = minLevel;
        this.maxLevel = maxLevel;
    }

    public final String getContent() {
        return content;
    }

    public final int getMinLevel() {
        return minLevel;
    }

    public final int getMaxLevel() {
        return maxLevel;
    }

    /**
     * The ranges overlap. For example, level 12 matches upSoldier, buyHero and buyItem, so one of
     * those three is picked. A level such as 30 matches none of them and gets "".
     */
    public static String getFailTip(int level) {
        List<FailTip> failTips = new ArrayList<FailTip>();
        for (FailTip failTip : FailTip.values()) {
            if (level >= failTip.getMinLevel() && level <= failTip.getMaxLevel()) {
                failTips.add(failTip);
            }
        }
        // This check runs before the random draw, so randomIntBelow is never called with zero.
        if (failTips.isEmpty()) {
            return "";
        }
        int randomIndex = MathUtil.randomIntBelow(failTips.size());
        return failTips.get(randomIndex).getContent();
    }

}
