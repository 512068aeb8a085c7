package com.ralvovia.minininja.client.actor.window;

/**
 * TAB类型
 */
public enum AchievementWindow$TabType {
	/**
	 * One value per tab button in the achievement window.
	 */
	all, completed, uncompleted 
}
