/*
 * Abstract stage tied to the Screen passed at construction; subclasses must implement drawing,
 * timed update, key and touch handling, and may override the empty dispose.
 */
package com.draderix.game.base;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

public abstract class GameStage {

	protected Screen screen;
	
	public GameStage(Screen screen) {
		this.screen = screen;
	}

	public abstract void render(SpriteBatch spriteBatch);
	public abstract void update(float deltaTime);
	public abstract void keydown(int keycode);
	public abstract void onTouch(Vector3 touchPoint);
	
	public void dispose() {
		
	}
}
