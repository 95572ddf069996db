package com.draderix.pikachu;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.draderix.animalpuzzle.AnimalPuzzleApp;
import com.draderix.game.settings.ScreenSize;

/**
 * The desktop start: the same game in a window of the layout's size.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		LwjglApplicationConfiguration cfg = new LwjglApplicationConfiguration();
		cfg.title = "Animal Puzzle";
		cfg.width = ScreenSize.width;
		cfg.height = ScreenSize.height;
		cfg.useGL20 = false;
		
		new LwjglApplication(new AnimalPuzzleApp(), cfg);
	}
}
