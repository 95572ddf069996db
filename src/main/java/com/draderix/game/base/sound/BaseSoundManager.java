/*
 * Holds named Music and Sound handles loaded from internal files in two maps. Subclasses register
 * them by overriding init. Music plays looped at half volume; sounds play only while GameSettings
 * has sound on. dispose releases every handle and sets both maps to null, so the other methods
 * cannot be called after it.
 */
package com.draderix.game.base.sound;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.draderix.game.settings.GameSettings;

import java.util.HashMap;
import java.util.Map;

public class BaseSoundManager {	
	protected Map<String, Music> musicMap = null;
	protected Map<String, Sound> soundMap = null;	
	
	public BaseSoundManager() {	
		musicMap = new HashMap<String, Music> ();
		soundMap = new HashMap<String, Sound> ();
		
		// init is called last in the constructor, so the maps already exist when an overriding
		// init calls initMusic or initSound. Subclass field initializers have not run yet at this
		// point.
		init();
	}	
	
	public void init() {
	}
	
	protected void initMusic(String name, String fileName) {
		Music m = Gdx.audio.newMusic(Gdx.files.getFileHandle(fileName, Files.FileType.Internal));		
		musicMap.put(name, m);
	}
	
	protected void initSound(String name, String fileName) {		
		Sound s = Gdx.audio.newSound(Gdx.files.getFileHandle(fileName, Files.FileType.Internal));		
		soundMap.put(name, s);
	}
	
	public void playMusic(String name) {	
		Music bgmusic = musicMap.get(name);		
		// Unknown names are skipped, and any exception from the audio calls is swallowed.
		if (bgmusic != null) {
			try {
				bgmusic.setVolume(0.5f);
				bgmusic.setLooping(true);
		    	bgmusic.play();			
			} catch (Exception e) {
				//ignore
			}
		}		
	}
	
	public void stopMusic(String name) {
		Music bgmusic = musicMap.get(name);
		if (bgmusic != null) {
			try {
				if (bgmusic.isPlaying()) {
					bgmusic.stop();
				}
			} catch (Exception e) {
				//ignore 
			}
		}
	}
	
	public void playSound(String name) {		
		if (GameSettings.getInstance().soundOn) {
			Sound sound = soundMap.get(name);
			if (sound != null) {			
				sound.play();
			}
		}
	}
	
	public void dispose() {
		try {
			for (Music m : musicMap.values()) {
				m.dispose();
			}
			
			for (Sound s : soundMap.values()) {
				s.dispose();
			}
			
			musicMap.clear();
			musicMap = null;
			
			soundMap.clear();
			soundMap = null;
		} catch (Exception e) {			
		}		
	}
}
