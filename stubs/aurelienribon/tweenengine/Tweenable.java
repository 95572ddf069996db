/*
 * Stand-in for the tween engine that the game calls: no registry serves a version with this API,
 * so this is a small replacement written from the game's calls, with only those members.
 */
package aurelienribon.tweenengine;

/**
 * An object whose values a tween moves; tweenType says which values.
 */
public interface Tweenable {
	/**
	 * Writes the current values into returnValues and returns how many there are.
	 */
	int getTweenValues(int tweenType, float[] returnValues);

	void onTweenUpdated(int tweenType, float[] newValues);
}
