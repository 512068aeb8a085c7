/*
 * Lists the two conditions that can trigger an AI feature: damage to home and elapsed game time.
 */
package com.ralvovia.minininja.client.domain;

/**
 * AI特性触发方式
 */
public enum AiTrigger {
	damage_home,
	game_time; // 2 游戏时长
}
