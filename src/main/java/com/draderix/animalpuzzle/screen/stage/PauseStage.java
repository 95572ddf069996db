/*
 * Shows a fixed pause dialog over the game: a background, a title and one button, with no
 * tweening. A touch on that button sends the GameScreen back to the menu, and a touch anywhere
 * else resumes play.
 */
package com.draderix.animalpuzzle.screen.stage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector3;
import com.draderix.animalpuzzle.screen.GameScreen;
import com.draderix.game.base.GameStage;
import com.draderix.game.base.Screen;
import com.draderix.game.base.sprite.BaseTweenSprite;
import com.draderix.game.base.utils.OverlapTester;

public class PauseStage extends GameStage {

	private TextureAtlas dialogTexture = null;
	
	private BaseTweenSprite dlgBg = null;
	
	private BaseTweenSprite menuBtnSprite = null;
	private BaseTweenSprite pauseSprite = null;
	
	GameScreen gameScreen = null;
	
	public PauseStage(Screen screen) {
		super(screen);
		
		gameScreen = (GameScreen) screen;
		
		dialogTexture = new TextureAtlas(Gdx.files.internal("data/images/dialog/pack"));
		
		dlgBg = new BaseTweenSprite(dialogTexture.findRegion("pausebg"));
		dlgBg.setPosition(40, 15);
		
		pauseSprite = new BaseTweenSprite(dialogTexture.findRegion("pause"));
		pauseSprite.setPosition(130, 190);
		
		// The menu button is the only button the dialog checks.
		menuBtnSprite = new BaseTweenSprite(dialogTexture.findRegion("menu"));
		menuBtnSprite.setPosition(190, 60);
	}

	@Override
	public void onTouch(Vector3 point) {
		if(OverlapTester.pointInRectangle(menuBtnSprite.getBoundingRectangle(), point.x, point.y)){
			gameScreen.backToMenu();
		}else{
			// The else branch makes every point off the button, the dialog itself included, act as
			// resume.
			gameScreen.onResume();
		}
	}

	@Override
	public void render(SpriteBatch spriteBatch) {
		dlgBg.draw(spriteBatch);
		pauseSprite.draw(spriteBatch);
		menuBtnSprite.draw(spriteBatch);
	}

	@Override
	public void update(float delta) {}

	@Override
	public void keydown(int keycode) {}
	
	@Override
	public void dispose() {
		// All three sprites draw from this atlas, so render must not be called once it is
		// disposed.
		dialogTexture.dispose();
		dialogTexture = null;
	}
	
}
