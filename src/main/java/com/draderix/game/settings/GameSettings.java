/*
 * Lazily created singleton holding the sound flag and per-level strings. On Android, load reads
 * these from shared preferences as comma-joined strings, with defaults when absent, and save
 * writes them back. On other platforms load sets fixed values and save does nothing. reset only
 * saves the current values.
 */
package com.draderix.game.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.draderix.game.base.utils.StringUtils;
import com.draderix.pikachu.MainActivity;

public class GameSettings {
	private static GameSettings instance = null;

	// Game Setting
	public boolean soundOn = true;
	/**
	 * Both arrays start empty, so they hold no entries until load runs.
	 */
	public String [] levels = new String[0];
	public String [] levelScores = new String[0];
	public boolean isAndroidApp;
	
	private GameSettings() {
	}
	
	public static GameSettings getInstance() {
		if (instance == null) {
			instance = new GameSettings();
		}
		
		return instance;
	}
	
	public void load() {
		if (Gdx.app.getType() == Application.ApplicationType.Android) {
			// load from storage
			SharedPreferences shared = MainActivity.instance.getSharedPreferences("PIKACHUGAME", Context.MODE_PRIVATE);
			soundOn = shared.getBoolean("SoundOn", true);
			// Splitting the default on commas gives nine entries, one per level.
			levels = shared.getString("Levels", "1,0,0,0,0,0,0,0,0").split(",");
			levelScores = shared.getString("Scores", "0,0,0,0,0,0,0,0,0").split(",");
			
		} else {
			// Desktop version
			this.soundOn = true;
			this.levels = new String[] {"1", "1", "0", "0", "0", "0", "0", "0", "0"};
			this.levelScores = new String[] {"120", "110", "0", "0", "0", "0", "0", "0", "0"};
		}
	}
	
	public void save() {
		if (Gdx.app.getType() == Application.ApplicationType.Android) {
			// save to storage
			SharedPreferences shared = MainActivity.instance.getSharedPreferences("PIKACHUGAME", Context.MODE_PRIVATE);
			
			// commit writes the edits synchronously before save returns.
			shared.edit()
				.putBoolean("SoundOn", this.soundOn)
				.putString("Levels", StringUtils.combine(this.levels, ","))
				.putString("Scores", StringUtils.combine(this.levelScores, ","))
				.commit();
		}
	}
	
	public void reset() {
		save();
	}
}
