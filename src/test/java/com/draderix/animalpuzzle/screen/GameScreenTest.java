/*
 * Drives GameScreen through taps and ticks on a hand-built board. The tests check three things: a
 * matched pair stays removed even if its first tile is tapped again while it shrinks, an app pause
 * leaves a result popup in place, and dispose releases the atlas, the font and the popup, in that
 * order. Private fields are read and written by reflection. Tile positions follow the layout of 42
 * by 44 pixel steps from (30, 235).
 */
package com.draderix.animalpuzzle.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.draderix.game.base.GameStage;
import com.draderix.game.base.sprite.BaseTweenSprite;
import com.draderix.game.base.sprite.Textures;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * GameScreen with the parts that init would load from files (no GL or natives here) set directly;
 * the tweens run on the wall clock, so the steps wait for them.
 */
public class GameScreenTest {
	private final GameScreen screen = new GameScreen(0);
	/**
	 * The board has an empty ring around the 10 by 6 tiles, so values is indexed from 1 while
	 * sprites is indexed from 0.
	 */
	private final int[][] values = new int[12][8];
	private final BaseTweenSprite[][] sprites = new BaseTweenSprite[10][6];
	/**
	 * Records the order in which the font and popup are disposed, which the last test checks.
	 */
	private final List<String> disposed = new ArrayList<String>();
	private TextureRegion region;

	private final GameStage resultPopup = new GameStage(screen) {
		public void render(SpriteBatch spriteBatch) {}
		public void update(float deltaTime) {}
		public void keydown(int keycode) {}
		public void onTouch(Vector3 touchPoint) {}
		public void dispose() {
			disposed.add("popup");
		}
	};

	/**
	 * A dynamic proxy on which every call returns null, given to libGDX in place of a real
	 * backend.
	 */
	private static <T> T nothing(Class<T> type) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> null));
	}

	/**
	 * A null value only reads the field, so field(name, null) returns its current contents.
	 */
	private Object field(String name, Object value) throws Exception {
		Field field = GameScreen.class.getDeclaredField(name);
		field.setAccessible(true);
		if (value != null) {
			field.set(screen, value);
		}
		return field.get(screen);
	}

	@Before
	public void setUp() throws Exception {
		// The sound manager finds no files and so plays nothing.
		Gdx.files = nothing(Files.class);
		Gdx.audio = nothing(Audio.class);
		// The region is 40 by 42 pixels, which tap uses to aim at a tile's centre.
		region = new TextureRegion(Textures.make(64, 64), 40, 42);
		field("animalValues", values);
		field("animalSprites", sprites);
		field("selectedSprite", new Sprite(region));
		Sprite pause = new Sprite(region);
		// The tiles span y 15 to 277, so the pause button at y 285 to 327 never catches a tile
		// tap.
		pause.setPosition(220, 285);
		field("pauseBtnSprite", pause);
		screen.tweenManager = new TweenManager();
	}

	private void tile(int value, int row, int col) {
		// The value goes one row and one column in, inside the empty ring, while the sprite stays
		// at the 0-based index.
		values[row + 1][col + 1] = value;
		sprites[row][col] = new BaseTweenSprite(region);
		// For example, tile (2, 1) sits at (30 + 84, 235 - 44) = (114, 191).
		sprites[row][col].setPosition(30 + row * 42, 235 - col * 44);
	}

	private void tap(int row, int col) {
		// Adds half the region's size (20, 21), so tile (2, 1) is tapped at (134, 212).
		screen.touchDown(new Vector3(30 + row * 42 + 20, 235 - col * 44 + 21, 0));
	}

	/**
	 * The tweens run on System.nanoTime, so real time must pass; tick(0) then lets them advance by
	 * that time.
	 */
	private void waitAndTick(long millis) throws InterruptedException {
		Thread.sleep(millis);
		screen.tick(0);
	}

	@Test
	public void matchedPairVanishesEvenWhenTheFirstTileIsTappedAgainDuringTheShrink() throws Exception {
		// The two 5s in row 2 form the pair under test; the 8s are a second pair that must stay
		// untouched.
		tile(5, 2, 1);
		tile(5, 2, 4);
		tile(8, 7, 3);
		tile(8, 9, 0);

		tap(2, 1);
		waitAndTick(250);
		tap(2, 4);
		waitAndTick(250);
		// The pair now shrinks; a tap on the first tile deselects it.
		tap(2, 1);
		waitAndTick(150);

		// A sum of 0 means both cells of the pair, (2, 1) and (2, 4) moved into the ring at [3][2]
		// and [3][5], were emptied.
		assertEquals(0, values[3][2] + values[3][5]);
		assertNull(sprites[2][1]);
		assertNull(sprites[2][4]);
		// values[8][4] is tile (7, 3), one of the 8s that was never tapped.
		assertEquals(8, values[8][4]);
	}

	@Test
	public void appPauseKeepsAResultPopupOpen() throws Exception {
		field("popupStage", resultPopup);
		screen.onPause();
		// The null value only reads the field back, so this checks that it still holds the same
		// popup.
		assertSame(resultPopup, field("popupStage", null));
	}

	@Test
	public void leavingTheGameDisposesItsAtlasFontAndPopup() throws Exception {
		TextureAtlas atlas = new TextureAtlas();
		atlas.addRegion("playbg", region);
		field("gameTexture", atlas);
		// The real font file is read with the test region as its page, and dispose is overridden
		// to record the call.
		field("font", new BitmapFont(new FileHandle("src/main/assets/data/fonts/font.fnt"), region) {
			public void dispose() {
				disposed.add("font");
			}
		});
		field("popupStage", resultPopup);

		screen.dispose();
		// The atlas's texture set is empty once the atlas has been disposed.
		assertTrue(atlas.getTextures().isEmpty());
		assertEquals("[font, popup]", disposed.toString());
	}
}
