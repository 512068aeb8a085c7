/*
 * Stand-in for the Umeng game analytics SDK (com.umeng.analytics.game), which no package registry
 * serves. It has only the members the game calls, and writes each event to the log instead of
 * sending it to the analytics service.
 */
package com.umeng.analytics.game;

import com.badlogic.gdx.Gdx;

public class UMGameAgent {
	private static final String TAG = "UMGameAgent";

	public static void pay(int money, int coin, int source) {
		Gdx.app.log(TAG, "pay " + money + " " + coin + " " + source);
	}

	public static void buy(String item, int number, int price) {
		Gdx.app.log(TAG, "buy " + item + " " + number + " " + price);
	}

	public static void startLevel(String level) {
		Gdx.app.log(TAG, "startLevel " + level);
	}

	public static void finishLevel(String level) {
		Gdx.app.log(TAG, "finishLevel " + level);
	}

	public static void failLevel(String level) {
		Gdx.app.log(TAG, "failLevel " + level);
	}
}
