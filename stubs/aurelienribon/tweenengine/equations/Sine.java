/*
 * Stand-in for the tween engine that the game calls: no registry serves a version with this API,
 * so this is a small replacement written from the game's calls, with only those members.
 */
package aurelienribon.tweenengine.equations;

import aurelienribon.tweenengine.TweenEquation;

public class Sine {
	/**
	 * Starts slowly, speeds up, and slows down again towards the end.
	 */
	public static final TweenEquation INOUT = new TweenEquation() {
		@Override
		public float compute(float time) {
			return (float) (1 - Math.cos(Math.PI * time)) / 2;
		}
	};
}
