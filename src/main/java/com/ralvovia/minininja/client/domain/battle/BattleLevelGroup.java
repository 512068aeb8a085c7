/*
 * Chapter groups for levels; declaration order sets BattleLevel's group map order.
 */
package com.ralvovia.minininja.client.domain.battle;

/**
 * 游戏闯关等级分组
 */
public enum BattleLevelGroup {
    chapter1, chapter2, chapter3,undefine
}
