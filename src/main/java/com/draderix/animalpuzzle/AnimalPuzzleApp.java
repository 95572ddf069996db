/*
 * Starts the game: on create it loads saved settings, records whether it runs on Android, and
 * opens the splash screen. Pausing and disposing are forwarded to the current screen, and sounds
 * are released.
 */
package com.draderix.animalpuzzle;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.draderix.animalpuzzle.sound.SoundManager;
import com.draderix.game.base.BaseGameApplication;
import com.draderix.game.base.screen.SplashScreen;
import com.draderix.game.settings.GameSettings;

public class AnimalPuzzleApp extends BaseGameApplication
{
	public AnimalPuzzleApp()
	{
		super();
	}

	@Override
	public void create()
	{
		super.create();
		
		GameSettings.getInstance().load();
		
		// The flag is set once here, and the screens check it before each ad call.
		if(Gdx.app.getType() == Application.ApplicationType.Android)
		{
			GameSettings.getInstance().isAndroidApp = true;
		}
		else
		{
			GameSettings.getInstance().isAndroidApp = false;
		}
		setScreen(new SplashScreen());
	}

	@Override
	public void pause()
	{
		// Gives the current screen the first chance to react, so GameScreen can open its pause
		// popup before the sounds are released.
		screen.onPause();
		SoundManager.release();
	}

	@Override
	public void dispose()
	{
		super.dispose();
		screen.dispose();
		SoundManager.release();

	}
}
