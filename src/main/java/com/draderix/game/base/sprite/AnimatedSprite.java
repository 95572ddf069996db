/*
 * Sprite that steps through a list of atlas frames, each shown for its own duration in
 * milliseconds. Nothing changes until animate is called. After that, each tick adds the elapsed
 * time and, once the current frame's duration is exceeded, advances one frame and notifies the
 * listener. A non-repeating run wraps to frame 0, stops and reports completion, while a repeating
 * one keeps looping.
 */
package com.draderix.game.base.sprite;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.util.List;

public class AnimatedSprite extends BaseTweenSprite {
	
	protected final int numOfFrame;
	
	private int[] frameDuration = null;
	private List<TextureAtlas.AtlasRegion> frameRegions = null;
	
	protected int currentIndex = 0;
	private float timeCounter = 0;
	
	private boolean isAnimating = false;
	
	private boolean isRepeat = false;
	
	private AnimatedListener listener = null;

	public AnimatedSprite(List<TextureAtlas.AtlasRegion> frameRegions, int [] frameDurations, boolean isRepeat) {
		// The first frame becomes the initial region, so the list must not be empty.
		super(frameRegions.get(0));
		
		this.numOfFrame = frameRegions.size();
		this.frameRegions = frameRegions;
		// The durations array is indexed by frame, so it needs at least as many entries as
		// frameRegions.
		this.frameDuration = frameDurations;
		
		this.isAnimating = false;
		this.isRepeat = isRepeat;
		this.timeCounter = 0;
	}
	
	public AnimatedSprite(List<TextureAtlas.AtlasRegion> frameRegions, int defaultFrameDuration, boolean isRepeat) {
		super(frameRegions.get(0));
		
		this.numOfFrame = frameRegions.size();
		this.frameRegions = frameRegions;
		
		this.frameDuration = new int[numOfFrame];
		for (int i = 0; i < numOfFrame; i++) {
			this.frameDuration[i] = defaultFrameDuration;
		}
		
		this.isAnimating = false;
		this.isRepeat = isRepeat;
		this.timeCounter = 0;
	}
	
	public void animate(AnimatedListener listener) {
		this.listener = listener;
		this.isAnimating = true;
	}
	
	public void tick(float deltaTime) {
		if (isAnimating) {
			boolean isFinished = false;
			// deltaTime is in seconds and durations are in milliseconds. For example, ticks of
			// 0.016 s add 16 ms each, so a 100 ms frame advances on the seventh tick (112 > 100).
			this.timeCounter += (deltaTime * 1000);
			if (this.timeCounter > this.frameDuration[currentIndex]) {
				currentIndex ++;
				if (currentIndex >= numOfFrame) {
					currentIndex = 0;
					if (!this.isRepeat) {
						isFinished = true;
					}
				}
				
				this.setRegion(this.frameRegions.get(currentIndex));
				
				// The counter restarts at zero instead of keeping the overshoot, so at most one
				// frame advances per tick.
				this.timeCounter = 0;
				if (isFinished) {
					this.isAnimating = false;
					
					if (listener != null) {
						listener.onCompleted();
					}
				} else {
					if (listener != null) {
						listener.onFrameChanged(currentIndex);
					}
				}
			}
		}
	}

	public interface AnimatedListener {
		public void onCompleted();		
		public void onFrameChanged(int frameIndex);
	}
}
