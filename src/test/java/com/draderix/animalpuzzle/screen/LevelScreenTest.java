/*
 * Checks that disposing a LevelScreen disposes its level atlas, shown by an empty texture set,
 * using a texture from Textures.make so no GL is needed.
 */
package com.draderix.animalpuzzle.screen;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.draderix.game.base.sprite.Textures;

import org.junit.Test;

public class LevelScreenTest {
	@Test
	public void leavingDisposesTheLevelAtlas() {
		LevelScreen screen = new LevelScreen();
		screen.levelTexture = new TextureAtlas();
		screen.levelTexture.addRegion("levelbg", Textures.make(64, 64), 0, 0, 64, 64);

		screen.dispose();
		assertTrue(screen.levelTexture.getTextures().isEmpty());
	}
}
