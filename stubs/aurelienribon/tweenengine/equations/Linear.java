/*
 * Stand-in for the tween engine that the game calls: no registry serves a version with this API,
 * so this is a small replacement written from the game's calls, with only those members.
 */
package aurelienribon.tweenengine.equations;

import aurelienribon.tweenengine.TweenEquation;

public class Linear {
	public static final TweenEquation INOUT = new TweenEquation() {
		@Override
		public float compute(float time) {
			return time;
		}
	};
}
