/*
 * Defines every battle setup: one vs entry, one endless entry and thirty numbered levels in three
 * chapters, each with a mode, scene, chapter group, AI service, AI feature, up to three hero
 * classes and a hammer soldier count. A level's number is parsed from its constant name, and base
 * gold, base score and home level are all derived from that number. A static block runs once when
 * the enum loads. It indexes the constants by number for getBattleLevelByNum and by chapter into
 * ordered lists, and it rejects duplicate nonzero numbers.
 */
package com.ralvovia.minininja.client.domain.battle;

import com.ralvovia.minininja.client.domain.AiFeature;
import com.ralvovia.minininja.client.domain.hero.HeroClass;
import com.ralvovia.minininja.client.exception.UnexpectedException;
import com.ralvovia.minininja.client.manager.AiServiceManager.AiService;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public enum BattleLevel {
    // 对战级别
    vs(BattleMode.vs, BattleScene.random, BattleLevelGroup.undefine, AiService.VsLeaderAiService, AiFeature.normal,
            null, null, null, 0),
    // 无尽级别
    endless(BattleMode.endless, BattleScene.inferno, BattleLevelGroup.undefine, AiService.EndlessLeaderAiService,
            AiFeature.idiot, null, null, null, 0),
    // 以下为闯关级别前10关 -----------------------------------------------------------------------------------------
    // ------------------------------ 第一章 ------------------------------
    level_1(BattleMode.level, BattleScene.barrack, BattleLevelGroup.chapter1, AiService.LevelLeaderAiService,
            AiFeature.idiot, null, null, null, 0),
    /**
     * Hero slots fill in as levels rise: level_1 has none, levels 2 to 5 have one, levels 6 to 24
     * have two and levels 25 to 30 have three, and unused slots are null.
     */
    level_2(BattleMode.level, BattleScene.barrack, BattleLevelGroup.chapter1, AiService.LevelLeaderAiService,
            AiFeature.idiot, HeroClass.earth_2, null, null, 0),
    level_3(BattleMode.level, BattleScene.barrack, BattleLevelGroup.chapter1, AiService.LevelLeaderAiService,
            AiFeature.idiot, HeroClass.wind_1, null, null, 0),
    level_4(BattleMode.level, BattleScene.barrack, BattleLevelGroup.chapter1, AiService.LevelLeaderAiService,
            AiFeature.stupid, HeroClass.water_2, null, null, 0),
    level_5(BattleMode.level, BattleScene.barrack, BattleLevelGroup.chapter1, AiService.LevelLeaderAiService,
            AiFeature.stupid, HeroClass.fire_1, null, null, 0),
    level_6(BattleMode.level, BattleScene.barrack, BattleLevelGroup.chapter1, AiService.LevelLeaderAiService,
            AiFeature.idiot, HeroClass.wind_1, HeroClass.wind_2, null, 0),
    level_7(BattleMode.level, BattleScene.barrack, BattleLevelGroup.chapter1, AiService.LevelLeaderAiService,
            AiFeature.idiot, HeroClass.water_1, HeroClass.water_2, null, 0),
    level_8(BattleMode.level, BattleScene.barrack, BattleLevelGroup.chapter1, AiService.LevelLeaderAiService,
            AiFeature.idiot, HeroClass.fire_1, HeroClass.fire_2, null, 0),
    level_9(BattleMode.level, BattleScene.barrack, BattleLevelGroup.chapter1, AiService.LevelLeaderAiService,
            AiFeature.idiot, HeroClass.earth_1, HeroClass.earth_2, null, 0),
    /**
     * The hammer soldier count steps up at each tenth level: 0 before level_10, 1 from level_10
     * through level_19, 2 from level_20 through level_29 and 3 at level_30.
     */
    level_10(BattleMode.level, BattleScene.barrack, BattleLevelGroup.chapter1, AiService.LevelLeaderAiService,
            AiFeature.idiot, HeroClass.fire_2, HeroClass.wind_1, null, 1),
    // 以下为闯关级别第11~20关 -----------------------------------------------------------------------------------------
    // ------------------------------ 第二章 ------------------------------
    level_11(BattleMode.level, BattleScene.port, BattleLevelGroup.chapter2, AiService.LevelLeaderAiService,
            AiFeature.idiot, HeroClass.water_2, HeroClass.earth_2, null, 1),
    level_12(BattleMode.level, BattleScene.port, BattleLevelGroup.chapter2, AiService.LevelLeaderAiService,
            AiFeature.idiot, HeroClass.water_1, HeroClass.earth_1, null, 1),
    level_13(BattleMode.level, BattleScene.port, BattleLevelGroup.chapter2, AiService.LevelLeaderAiService,
            AiFeature.idiot, HeroClass.fire_1, HeroClass.wind_2, null, 1),
    level_14(BattleMode.level, BattleScene.port, BattleLevelGroup.chapter2, AiService.LevelLeaderAiService,
            AiFeature.idiot, HeroClass.fire_2, HeroClass.wind_1, null, 1),
    level_15(BattleMode.level, BattleScene.port, BattleLevelGroup.chapter2, AiService.LevelLeaderAiService,
            AiFeature.stupid, HeroClass.earth_1, HeroClass.water_2, null, 1),
    level_16(BattleMode.level, BattleScene.port, BattleLevelGroup.chapter2, AiService.LevelLeaderAiService,
            AiFeature.stupid, HeroClass.water_1, HeroClass.wind_1, null, 1),
    level_17(BattleMode.level, BattleScene.port, BattleLevelGroup.chapter2, AiService.LevelLeaderAiService,
            AiFeature.stupid, HeroClass.wind_2, HeroClass.fire_2, null, 1),
    level_18(BattleMode.level, BattleScene.port, BattleLevelGroup.chapter2, AiService.LevelLeaderAiService,
            AiFeature.stupid, HeroClass.water_2, HeroClass.earth_1, null, 1),
    level_19(BattleMode.level, BattleScene.port, BattleLevelGroup.chapter2, AiService.LevelLeaderAiService,
            AiFeature.stupid, HeroClass.water_1, HeroClass.earth_2, null, 1),
    level_20(BattleMode.level, BattleScene.port, BattleLevelGroup.chapter2, AiService.LevelLeaderAiService,
            AiFeature.stupid, HeroClass.fire_2, HeroClass.water_2, null, 2),
    // 以下为闯关级别第21~30关 ------------------------------------------------------------------------
    // ------------------------------ 第三章 ------------------------------
    level_21(BattleMode.level, BattleScene.desert, BattleLevelGroup.chapter3, AiService.LevelLeaderAiService,
            AiFeature.stupid, HeroClass.fire_1, HeroClass.water_2, null, 2),
    level_22(BattleMode.level, BattleScene.desert, BattleLevelGroup.chapter3, AiService.LevelLeaderAiService,
            AiFeature.stupid, HeroClass.water_1, HeroClass.fire_2, null, 2),
    level_23(BattleMode.level, BattleScene.desert, BattleLevelGroup.chapter3, AiService.LevelLeaderAiService,
            AiFeature.stupid, HeroClass.earth_2, HeroClass.wind_1, null, 2),
    level_24(BattleMode.level, BattleScene.desert, BattleLevelGroup.chapter3, AiService.LevelLeaderAiService,
            AiFeature.stupid, HeroClass.wind_2, HeroClass.earth_1, null, 2),
    level_25(BattleMode.level, BattleScene.desert, BattleLevelGroup.chapter3, AiService.LevelLeaderAiService,
            AiFeature.normal, HeroClass.fire_1, HeroClass.fire_2, HeroClass.wind_2, 2),
    level_26(BattleMode.level, BattleScene.desert, BattleLevelGroup.chapter3, AiService.LevelLeaderAiService,
            AiFeature.normal, HeroClass.wind_2, HeroClass.wind_1, HeroClass.earth_2, 2),
    level_27(BattleMode.level, BattleScene.desert, BattleLevelGroup.chapter3, AiService.LevelLeaderAiService,
            AiFeature.normal, HeroClass.earth_1, HeroClass.earth_2, HeroClass.water_2, 2),
    level_28(BattleMode.level, BattleScene.desert, BattleLevelGroup.chapter3, AiService.LevelLeaderAiService,
            AiFeature.normal, HeroClass.water_2, HeroClass.water_1, HeroClass.fire_2, 2),
    level_29(BattleMode.level, BattleScene.desert, BattleLevelGroup.chapter3, AiService.LevelLeaderAiService,
            AiFeature.normal, HeroClass.fire_2, HeroClass.water_1, HeroClass.wind_2, 2),
    level_30(BattleMode.level, BattleScene.desert, BattleLevelGroup.chapter3, AiService.LevelLeaderAiService,
            AiFeature.normal, HeroClass.earth_1, HeroClass.water_2, HeroClass.earth_2, 3);

    /**
     * 无尽级别难度衡量标准
     */
    public static int endlessLevelNum = 10000;

    /**
     * Looks up a constant by its parsed number, and an unknown number gives null. The number 0
     * gives endless, because vs and endless both parse to 0 and endless, declared later,
     * overwrites vs in the map.
     */
    public static BattleLevel getBattleLevelByNum(int levelNum) {
        return battleLevelMap.get(levelNum);
    }

    /**
     * This initializer must stay above the static block, because static initializers run in
     * textual order after the constants; moved below it, the map would still be null when the
     * block fills it.
     */
    private static TreeMap<Integer, BattleLevel> battleLevelMap = new TreeMap<>();
    /**
     * Keyed by the group enum, so iteration follows BattleLevelGroup declaration order: chapter1
     * through chapter3, then undefine, which holds vs and endless.
     */
    private static TreeMap<BattleLevelGroup, List<BattleLevel>> battleLevelGroupMap;

    static {
        battleLevelGroupMap = new TreeMap<>();
        for (BattleLevel battleLevel : BattleLevel.values()) {
            int levelNum = battleLevel.getLevelNum();
            // The zero check lets vs and endless share the number 0 without raising the duplicate
            // error. Any two numbered levels with the same suffix would throw here and stop the
            // enum from loading.
            if (levelNum != 0 && battleLevelMap.get(levelNum) != null) {
                throw new UnexpectedException("出现了重复的value" + levelNum);
            }
            battleLevelMap.put(levelNum, battleLevel);

            //按关卡分组，枚举定义顺序决定了章节内关卡顺序
            if (battleLevelGroupMap.get(battleLevel.getBattleLevelGroup()) == null) {
                List<BattleLevel> battleLevels = new ArrayList<>();
                battleLevels.add(battleLevel);
                battleLevelGroupMap.put(battleLevel.getBattleLevelGroup(), battleLevels);
            } else {
                battleLevelGroupMap.get(battleLevel.getBattleLevelGroup()).add(battleLevel);
            }
        }
    }

    private BattleMode battleMode;

    /**
     * 关卡场景
     */
    private BattleScene battleScene;

    /**
     * 关卡分组
     */
    private BattleLevelGroup battleLevelGroup;

    /**
     * AI服务
     */
    private AiService aiService;
    /**
     * AI性格因子
     */
    private AiFeature aiFeature;
    /**
     * 首发角色
     */
    private HeroClass heroClass1;
    /**
     * 二号角色
     */
    private HeroClass heroClass2;
    /**
     * 三号角色
     */
    private HeroClass heroClass3;

    /**
     * 锤兵数量
     */
    private int hammerSoldierNum;

    BattleLevel(BattleMode battleMode, BattleScene battleScene, BattleLevelGroup battleLevelGroup, AiService aiService, AiFeature aiFeature,
                HeroClass heroClass1, HeroClass heroClass2, HeroClass heroClass3, int hammerSoldierNum) {
        this.battleMode = battleMode;
        this.battleScene = battleScene;
        this.battleLevelGroup = battleLevelGroup;
        this.aiService = aiService;
        this.aiFeature = aiFeature;
        this.heroClass1 = heroClass1;
        this.heroClass2 = heroClass2;
        this.heroClass3 = heroClass3;
        this.hammerSoldierNum = hammerSoldierNum;
    }

    public final BattleMode getBattleMode() {
        return battleMode;
    }

    public final BattleScene getBattleScene() {
        return battleScene;
    }

    public final BattleLevelGroup getBattleLevelGroup() {
        return battleLevelGroup;
    }

    public final AiService getAiService() {
        return aiService;
    }

    public final AiFeature getAiFeature() {
        return aiFeature;
    }

    public final int getHammerSoldierNum() {
        return hammerSoldierNum;
    }

    /**
     * 获取关卡顺序
     */
    public final int getLevelNum() {
        // level_12 splits into level and 12, giving 12, while vs and endless have no underscore
        // and give 0. Renaming a constant therefore changes its number, and a non-numeric suffix
        // after a single underscore throws NumberFormatException.
        String[] levelNums = name().split("_");
        return levelNums.length == 2 ? Integer.valueOf(levelNums[1]) : 0;
    }


    public final int getBaseGold() {
        // level_1 gives 100 and level_30 gives 825, while vs and endless, numbered 0, give 75.
        return 75 + getLevelNum() * 25;
    }

    public final int getBaseScore() {
        // 1000 per level number, so 0 for vs and endless; BattleResult.calcScore uses it as the
        // maximum score in level mode.
        return getLevelNum() * 1000;
    }

    /**
     * 基地等级，根据关卡进度等级
     */
    public final int getHomeLevel() {
        // Equals the level number, so 1 to 30 for levels and 0 for vs and endless.
        return getLevelNum();
    }

    public final HeroClass getHeroClass1() {
        return heroClass1;
    }

    public final HeroClass getHeroClass2() {
        return heroClass2;
    }

    public final HeroClass getHeroClass3() {
        return heroClass3;
    }

}
