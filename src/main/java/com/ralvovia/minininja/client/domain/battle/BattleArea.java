/*
 * Holds one shared, mutable grid cell size for the battle area.
 */
package com.ralvovia.minininja.client.domain.battle;

/**
 * 战斗区域
 */
public class BattleArea {
    public static int cellWidth=100;//战斗区域格子尺寸
}
