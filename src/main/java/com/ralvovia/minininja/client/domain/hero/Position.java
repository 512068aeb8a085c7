/*
 * Combat roles of a hero class, each with a display label; Lombok generates constructor, getter
 * and setter.
 */
package com.ralvovia.minininja.client.domain.hero;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;

@Getter
@AllArgsConstructor
public enum Position {

  shortFight("近战"),

  longRange("远程"),

  tank("坦克"),

  dps("输出"),

  assassin("刺客"),

  balanced("均衡"),

  allRound("全能");

  @Setter private String name;
}
