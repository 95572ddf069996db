package com.draderix.game.base;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.draderix.game.settings.ScreenSize;

/**
 * The game base: runs the current screen and hands it keys and touches. The camera fixes the
 * layout at ScreenSize, so it fills any window or device screen and touches come in that space.
 */
public class BaseGameApplication extends InputAdapter implements ApplicationListener {
	public SpriteBatch spriteBatch;
	
	protected Screen screen;
	
	private OrthographicCamera camera;
	
	@Override
	public void create() {
		spriteBatch = new SpriteBatch();
		camera = new OrthographicCamera(ScreenSize.width, ScreenSize.height);
		camera.position.set(ScreenSize.width / 2, ScreenSize.height / 2, 0);
		camera.update();
		spriteBatch.setProjectionMatrix(camera.combined);
		
		Gdx.input.setInputProcessor(this);
	}
	
	/**
	 * Disposes the old screen before the new one is set up.
	 */
	public void setScreen(Screen screen) {
		if (this.screen != null) {
			this.screen.dispose();
		}
		screen.init(this);
		this.screen = screen;
	}
	
	@Override
	public void render() {
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		screen.tick(Gdx.graphics.getDeltaTime());
		// tick may have set another screen, so the current one is read again.
		screen.render();
	}
	
	@Override
	public void resize(int width, int height) {
	}
	
	@Override
	public void pause() {
	}
	
	@Override
	public void resume() {
	}
	
	@Override
	public void dispose() {
		spriteBatch.dispose();
	}
	
	@Override
	public boolean keyDown(int keycode) {
		return screen.keyDown(keycode);
	}
	
	@Override
	public boolean keyUp(int keycode) {
		return screen.keyUp(keycode);
	}
	
	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		return screen.touchDown(toScreenPoint(x, y));
	}
	
	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		return screen.touchUp(toScreenPoint(x, y));
	}
	
	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		return screen.touchDragged(toScreenPoint(x, y));
	}
	
	private Vector3 toScreenPoint(int x, int y) {
		Vector3 point = new Vector3(x, y, 0);
		camera.unproject(point);
		return point;
	}
}
