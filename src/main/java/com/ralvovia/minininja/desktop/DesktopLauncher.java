/*
 * Sets the LWJGL window title and size, then starts the game loop with MainGame.
 */
package com.ralvovia.minininja.desktop;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

import unnamed.MainGame;

/**
 * 桌面版入口：800x480窗口，存档在工作目录。
 */
public final class DesktopLauncher {
	public static void main(String[] args) {
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.title = "minininja";
		config.width = 800;
		config.height = 480;
		// Null stands where the Android activity passes itself, so MainGame gets no Android
		// context here.
		new LwjglApplication(new MainGame(null), config);
	}
}
