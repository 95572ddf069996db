/*
 * Keeps one lazily created sound manager and, in init, registers the background music and six
 * effects under string keys. release disposes that instance and clears it, so a later getInstance
 * builds a fresh one.
 */
package com.draderix.animalpuzzle.sound;

import com.draderix.game.base.sound.BaseSoundManager;

public class SoundManager extends BaseSoundManager{
	private static SoundManager instance = null;
	public static SoundManager getInstance(){
		if(instance == null){
			instance = new SoundManager();
		}
		return instance;
	}

	@Override
	public void init(){
		initMusic("bgmusic", "data/sounds/gamebg.mp3");
		
		initSound("clickSound", "data/sounds/click.ogg");
		initSound("failed", "data/sounds/failed.mp3");
		initSound("matching", "data/sounds/matching.mp3");
		initSound("select", "data/sounds/select.mp3");
		initSound("success", "data/sounds/success.mp3");
		initSound("wrongselect", "data/sounds/wrongselect.mp3");
	}
	
	public static void release(){
		if(instance != null){
			instance.dispose();
		}
		instance = null;
	}
}
