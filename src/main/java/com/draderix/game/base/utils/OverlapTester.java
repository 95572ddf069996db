/*
 * Tells whether a point lies in a rectangle; a 10 by 5 one at (0, 0) holds (10, 5).
 */
package com.draderix.game.base.utils;

import com.badlogic.gdx.math.Rectangle;

public class OverlapTester {
	/**
	 * Edges count as inside.
	 */
	public static boolean pointInRectangle(Rectangle r, float x, float y) {
		return r.x <= x && r.x + r.width >= x && r.y <= y && r.y + r.height >= y;
	}
}
