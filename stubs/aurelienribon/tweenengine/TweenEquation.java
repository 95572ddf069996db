/*
 * Stand-in for the tween engine that the game calls: no registry serves a version with this API,
 * so this is a small replacement written from the game's calls, with only those members.
 */
package aurelienribon.tweenengine;

/**
 * Maps the share of a tween's duration that has passed (0 to 1) to the share of the way its values
 * have moved (0 at the start, 1 at the end).
 */
public interface TweenEquation {
	float compute(float time);
}
