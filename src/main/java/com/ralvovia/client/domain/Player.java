/*
 * Mutable leaderboard entry with a nickname, an integer score and a data string.
 */
package com.ralvovia.client.domain;

import lombok.Getter;
import lombok.Setter;

/**
 * 排行榜玩家，data为扩展数据
 */
@Getter
@Setter
public class Player {

    private String nickname;

    private int score;

    private String data;

}
