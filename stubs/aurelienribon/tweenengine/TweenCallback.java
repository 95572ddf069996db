/*
 * Stand-in for the tween engine that the game calls: no registry serves a version with this API,
 * so this is a small replacement written from the game's calls, with only those members.
 */
package aurelienribon.tweenengine;

public interface TweenCallback {
	enum Types {
		COMPLETE
	}

	void tweenEventOccured(Types type, Tween tween);
}
