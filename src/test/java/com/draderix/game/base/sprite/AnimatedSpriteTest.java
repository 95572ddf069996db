/*
 * Checks AnimatedSprite against three 16-pixel frames at x 0, 16 and 32 of one texture. The frames
 * are looked up from an atlas by name prefix and count. The tests then check which frame shows,
 * through getRegionX, after each tick, and which listener events fire, for an animation that plays
 * once and one that repeats.
 */
package com.draderix.game.base.sprite;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.draderix.game.base.utils.TextureAtlasUtils;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class AnimatedSpriteTest {
	private List<TextureAtlas.AtlasRegion> frames;
	private final List<String> events = new ArrayList<String>();

	/**
	 * Records every event, so the tests can compare the whole sequence as a string.
	 */
	private final AnimatedSprite.AnimatedListener listener = new AnimatedSprite.AnimatedListener() {
		@Override
		public void onCompleted() {
			events.add("completed");
		}

		@Override
		public void onFrameChanged(int frameIndex) {
			events.add("frame " + frameIndex);
		}
	};

	@Before
	public void setUp() {
		Texture texture = Textures.make(64, 64);
		TextureAtlas atlas = new TextureAtlas();
		// Added out of order: the frames must come back in the order of their numbers.
		atlas.addRegion("dance3", texture, 32, 0, 16, 16);
		atlas.addRegion("dance1", texture, 0, 0, 16, 16);
		atlas.addRegion("dance2", texture, 16, 0, 16, 16);
		frames = TextureAtlasUtils.getAtlasRegions(atlas, "dance", 3);
	}

	@Test
	public void atlasRegionsComeInNumberOrder() {
		assertEquals(3, frames.size());
		for (int i = 0; i < 3; i++) {
			assertEquals("dance" + (i + 1), frames.get(i).name);
		}
	}

	@Test
	public void stepsByFrameDurationsThenStopsOnFrameZeroAndReportsCompletion() {
		// Per-frame durations of 100, 200 and 100 ms. Frame 0 switches after 110 ms and frame 1
		// after 320, and the end comes at 430, where the sprite returns to frame 0 and reports
		// completed instead of a frame change.
		AnimatedSprite sprite = new AnimatedSprite(frames, new int[] {100, 200, 100}, false);
		sprite.animate(listener);

		sprite.tick(0.09f);
		assertEquals(0, sprite.getRegionX());
		sprite.tick(0.02f);
		assertEquals(16, sprite.getRegionX());
		sprite.tick(0.15f);
		assertEquals(16, sprite.getRegionX());
		sprite.tick(0.06f);
		assertEquals(32, sprite.getRegionX());
		sprite.tick(0.11f);
		assertEquals(0, sprite.getRegionX());

		// Once complete, further time neither moves the frame nor adds events.
		sprite.tick(1f);
		assertEquals(0, sprite.getRegionX());
		assertEquals("[frame 1, frame 2, completed]", events.toString());
	}

	@Test
	public void repeatingAnimationWrapsToFrameZeroAndGoesOn() {
		// One 100 ms duration for every frame, repeating. Four ticks of 110 ms step through frames
		// 1, 2, 0 and 1, and the wrap to 0 counts as a frame change with no completion.
		AnimatedSprite sprite = new AnimatedSprite(frames, 100, true);
		sprite.animate(listener);

		for (int i = 0; i < 4; i++) {
			sprite.tick(0.11f);
		}
		assertEquals(16, sprite.getRegionX());
		assertEquals("[frame 1, frame 2, frame 0, frame 1]", events.toString());
	}
}
