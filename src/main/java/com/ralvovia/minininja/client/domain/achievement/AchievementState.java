/*
 * Two states: active while a tier's target is unmet, complete once it is reached.
 */
package com.ralvovia.minininja.client.domain.achievement;

public enum AchievementState {
    active,
    complete;
}
