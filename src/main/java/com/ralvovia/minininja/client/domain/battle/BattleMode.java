/*
 * Battle modes that BattleLevel carries and BattleResult switches on for rewards and score.
 */
package com.ralvovia.minininja.client.domain.battle;

public enum BattleMode {
    vs, endless, level;
}
