/*
 * Stand-in for the tween engine that the game calls: no registry serves a version with this API,
 * so this is a small replacement written from the game's calls, with only those members.
 */
package aurelienribon.tweenengine;

import java.util.ArrayList;
import java.util.List;

/**
 * Tweens that run together (pack), or one after another (sequence).
 */
public class TweenGroup {
	final List<Tween> tweens = new ArrayList<Tween>();
	private boolean sequence = false;

	public TweenGroup pack(Tween... tweens) {
		for (Tween tween : tweens) {
			this.tweens.add(tween);
		}
		return this;
	}

	public TweenGroup sequence() {
		sequence = true;
		return this;
	}

	/**
	 * In a sequence each tween waits for the ones before it, so it begins from where they left
	 * the target.
	 */
	public TweenGroup start() {
		int delay = 0;
		for (Tween tween : tweens) {
			tween.start();
			tween.delay = delay;
			if (sequence) {
				delay += tween.duration;
			}
		}
		return this;
	}
}
