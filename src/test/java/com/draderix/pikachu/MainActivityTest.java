/*
 * Starts MainActivity under Robolectric and checks its start-up: it stores itself as the instance,
 * runs in landscape, starts the libGDX Android backend and places a banner at the bottom of the
 * game layout. It also checks that settings make a round trip through SharedPreferences and that
 * the banner hides and shows.
 */
package com.draderix.pikachu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.draderix.game.settings.GameSettings;
import com.google.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity activity;

	@Before
	public void setUp() {
		// libGDX 0.9.9 ships desktop natives for x86 only; the Android start needs none here.
		GdxNativesLoader.disableNativesLoading = true;
		// setup() runs the activity through create, start and resume, so the layout and Gdx.app
		// exist before each test.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * The content view's first child is the RelativeLayout, and the banner is its second child
	 * (index 1).
	 */
	private AdView banner() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		return (AdView) ((RelativeLayout) content.getChildAt(0)).getChildAt(1);
	}

	@Test
	public void startBuildsGameViewWithBannerAtTheBottom() throws Exception {
		assertSame(activity, MainActivity.instance);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
				activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).screenOrientation);
		assertSame(Application.ApplicationType.Android, Gdx.app.getType());
		RelativeLayout layout = (RelativeLayout) banner().getParent();
		assertEquals(2, layout.getChildCount());
		// The game view comes first and the banner second, so the banner is drawn above the game.
		assertFalse(layout.getChildAt(0) instanceof AdView);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner().getLayoutParams();
		assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
	}

	@Test
	public void settingsAreSavedAndLoadedInSharedPreferences() {
		GameSettings settings = GameSettings.getInstance();
		// On a fresh install the stored values are empty, giving levels that start with 1 and all
		// scores 0, unlike the desktop's fixed values.
		settings.load();
		assertTrue(settings.soundOn);
		assertArrayEquals(new String[] {"1", "0", "0", "0", "0", "0", "0", "0", "0"}, settings.levels);
		assertArrayEquals(new String[] {"0", "0", "0", "0", "0", "0", "0", "0", "0"}, settings.levelScores);

		settings.soundOn = false;
		settings.levels[1] = "1";
		settings.levelScores[0] = "95";
		settings.save();
		settings.soundOn = true;
		// Replacing levels with an empty array means that any values seen after load must have
		// come from storage.
		settings.levels = new String[0];
		settings.load();

		assertFalse(settings.soundOn);
		assertEquals("1", settings.levels[1]);
		assertEquals("95", settings.levelScores[0]);
		// Levels are stored comma-joined under the key "Levels" in the "PIKACHUGAME" preferences.
		assertEquals("1,1,0,0,0,0,0,0,0",
				activity.getSharedPreferences("PIKACHUGAME", Context.MODE_PRIVATE).getString("Levels", null));
	}

	@Test
	public void hideAdRemovesTheBannerAndShowAdBringsItBack() {
		activity.hideAd();
		// GONE, not just INVISIBLE, so the hidden banner takes no space in the layout.
		assertEquals(View.GONE, banner().getVisibility());
		activity.showAd();
		assertEquals(View.VISIBLE, banner().getVisibility());
	}
}
