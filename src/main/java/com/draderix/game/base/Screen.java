/*
 * Abstract screen base. init stores the application and copies its SpriteBatch, so init must run
 * before render or setScreen is used. tick, dispose and onPause do nothing unless overridden.
 */
package com.draderix.game.base;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

public abstract class Screen {
	protected BaseGameApplication cleverFrog;
	
	public SpriteBatch spriteBatch;
	
	public Screen() {
	}
	
	public void init (BaseGameApplication game) {
		this.cleverFrog = game;
		
		this.spriteBatch = cleverFrog.spriteBatch;
	}
	
	/**
	 * Forwards to the application held in cleverFrog, which stays null until init runs.
	 */
	protected void setScreen(Screen screen) {
		cleverFrog.setScreen(screen);
	}

	public void dispose() {
		//nothing to do
	}
	
	public void tick(float deltaTime) {}
	
	public abstract void render();
	
	/**
	 * Each input hook returns false by default; a subclass that overrides one returns its own flag
	 * instead.
	 */
	public boolean keyDown (int keycode) {
		return false;
	}

	public boolean keyUp (int keycode) {
		return false;
	}

	public boolean touchDown (Vector3 point) {
		return false;
	}

	public boolean touchUp (Vector3 point) {
		return false;
	}

	public boolean touchDragged (Vector3 point) {
		return false;
	}
	
	public void onPause () {
	}
}
