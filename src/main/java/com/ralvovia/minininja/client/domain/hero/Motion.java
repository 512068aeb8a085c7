/*
 * Animation and action states a hero actor can be in.
 */
package com.ralvovia.minininja.client.domain.hero;

public enum Motion {

	wait, stand, attack, skill, die, hurt, hit, run, freeze, appear, disappear;

}
