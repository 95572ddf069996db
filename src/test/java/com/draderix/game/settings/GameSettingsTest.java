/*
 * Checks that on the desktop GameSettings.load sets fixed values (sound on, levels starting 1, 1
 * and scores 120, 110) and that save does nothing.
 */
package com.draderix.game.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

import org.junit.After;
import org.junit.Test;

import java.lang.reflect.Proxy;

public class GameSettingsTest {
	@After
	public void tearDown() {
		// Gdx.app is static, so it is cleared to keep the desktop proxy out of other tests.
		Gdx.app = null;
	}

	@Test
	public void desktopUsesTheFixedValuesAndStoresNothing() {
		// Every call on this proxy returns Desktop, so getType reports a desktop application.
		Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
				new Class<?>[] {Application.class}, (proxy, method, args) -> Application.ApplicationType.Desktop);
		GameSettings settings = GameSettings.getInstance();
		// Sound starts off here, so the true after load shows that load set it.
		settings.soundOn = false;
		settings.load();

		assertTrue(settings.soundOn);
		assertArrayEquals(new String[] {"1", "1", "0", "0", "0", "0", "0", "0", "0"}, settings.levels);
		assertArrayEquals(new String[] {"120", "110", "0", "0", "0", "0", "0", "0", "0"}, settings.levelScores);
		// No activity exists on the desktop, so a save that touched storage would fail here.
		settings.save();
	}
}
