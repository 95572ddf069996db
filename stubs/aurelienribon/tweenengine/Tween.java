/*
 * Stand-in for the tween engine that the game calls: no registry serves a version with this API,
 * so this is a small replacement written from the game's calls, with only those members.
 */
package aurelienribon.tweenengine;

/**
 * Moves one target's values of one type to the given values over a duration in milliseconds.
 */
public class Tween {
	private final Tweenable target;
	private final int tweenType;
	final int duration;
	private final TweenEquation equation;
	private float[] targetValues = new float[0];
	private float[] startValues = null;
	private TweenCallback completeCallback = null;

	/** Milliseconds to wait before beginning; a sequence sets it. */
	int delay = 0;
	private float elapsed = 0;
	boolean killed = false;

	private Tween(Tweenable target, int tweenType, int duration, TweenEquation equation) {
		this.target = target;
		this.tweenType = tweenType;
		this.duration = duration;
		this.equation = equation;
	}

	/**
	 * Pooling is not needed here, so the flag is only taken.
	 */
	public static void setPoolEnabled(boolean enabled) {
	}

	public static Tween to(Tweenable target, int tweenType, int duration, TweenEquation equation) {
		return new Tween(target, tweenType, duration, equation);
	}

	public Tween target(float... values) {
		this.targetValues = values;
		return this;
	}

	public Tween addCompleteCallback(TweenCallback callback) {
		this.completeCallback = callback;
		return this;
	}

	/**
	 * Runs from the beginning again; the start values are read when the tween begins.
	 */
	public Tween start() {
		elapsed = 0;
		startValues = null;
		return this;
	}

	boolean isOf(Tweenable target, int tweenType) {
		return this.target == target && (tweenType < 0 || this.tweenType == tweenType);
	}

	/**
	 * Advances by the given milliseconds; returns true once the tween has ended.
	 */
	boolean update(float millis) {
		elapsed += millis;
		if (elapsed < delay) {
			return false;
		}
		if (startValues == null) {
			startValues = new float[targetValues.length];
			target.getTweenValues(tweenType, startValues);
		}
		float time = duration > 0 ? Math.min(1, (elapsed - delay) / duration) : 1;
		if (time >= 1) {
			target.onTweenUpdated(tweenType, targetValues.clone());
			if (completeCallback != null) {
				completeCallback.tweenEventOccured(TweenCallback.Types.COMPLETE, this);
			}
			return true;
		}
		float share = equation.compute(time);
		float[] values = new float[targetValues.length];
		for (int i = 0; i < values.length; i++) {
			values[i] = startValues[i] + (targetValues[i] - startValues[i]) * share;
		}
		target.onTweenUpdated(tweenType, values);
		return false;
	}
}
