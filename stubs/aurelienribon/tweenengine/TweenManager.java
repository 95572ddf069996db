/*
 * Stand-in for the tween engine that the game calls: no registry serves a version with this API,
 * so this is a small replacement written from the game's calls, with only those members.
 */
package aurelienribon.tweenengine;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Runs tweens on the wall clock: each update advances every running tween by the time since the
 * previous update (or since the manager was made).
 */
public class TweenManager {
	private final List<Tween> tweens = new ArrayList<Tween>();
	private long lastNanos = System.nanoTime();

	public TweenManager add(Tween tween) {
		tweens.add(tween);
		return this;
	}

	public TweenManager add(TweenGroup group) {
		tweens.addAll(group.tweens);
		return this;
	}

	/**
	 * Drops every tween of the target; their callbacks never fire.
	 */
	public void kill(Tweenable target) {
		kill(target, -1);
	}

	public void kill(Tweenable target, int tweenType) {
		for (Iterator<Tween> it = tweens.iterator(); it.hasNext();) {
			Tween tween = it.next();
			if (tween.isOf(target, tweenType)) {
				tween.killed = true;
				it.remove();
			}
		}
	}

	/**
	 * Callbacks may add or kill tweens: the ones added run from the next update on.
	 */
	public void update() {
		long now = System.nanoTime();
		float millis = (now - lastNanos) / 1000000f;
		lastNanos = now;
		for (Tween tween : new ArrayList<Tween>(tweens)) {
			if (!tween.killed && tween.update(millis)) {
				tweens.remove(tween);
			}
		}
	}
}
