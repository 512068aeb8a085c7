/*
 * Names each persisted game setting together with its default value, stored as a string.
 */
package com.ralvovia.minininja.client.domain;

/**
 * 游戏设置类型
 */
public enum Config {

    /**
     * The constant names are used as settings keys (LuckyDraw reads firstLuckyDraw.name()), so
     * renaming a constant changes its stored key.
     */
    sound("true"),
    music("true"),
    fpsEnabled("false"),
    gold("10000"),
    gem("0"),
    firstBuyGem("true"), //是否首次购买宝石
    cleared("false"), //是否通过关卡
    moreLeadEnergy("false"), //是否使用过增加体总的道具
    moreGold("false"),       //是否使用过增加金币的道具
    homeShield("false"),     //是否需要家园盾牌
	moreHp("false"),
	lastLuckyDrawTime("0"), // 上一次转盘的时间
	endlessScore("0"),		//无尽模式下的成绩

	firstLuckyDraw("true"); // 第一次
    
    private String defaultValue;

    private Config(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public final String getDefaultValue() {
        return defaultValue;
    }
}
