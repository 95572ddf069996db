/*
 * Mutable static screen size, defaulting to 480 by 320.
 */
package com.draderix.game.settings;

public class ScreenSize {
	public static int width = 480;
	public static int height = 320;
}
