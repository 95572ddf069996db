/*
 * Game-over dialog: a background, a banner, a menu button and a replay button slide up from below
 * the screen in 500 ms on the GameScreen's shared tweenManager. Tapping either button slides all
 * four back down. When the slide-down completes, the callback calls gameScreen.onReplay() or
 * gameScreen.backToMenu(), depending on the name passed to goOut. Keys are ignored, and update
 * does nothing because the screen's manager moves the sprites.
 */
package com.draderix.animalpuzzle.screen.stage;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenGroup;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector3;
import com.draderix.animalpuzzle.screen.GameScreen;
import com.draderix.game.base.GameStage;
import com.draderix.game.base.Screen;
import com.draderix.game.base.sprite.BaseTweenSprite;
import com.draderix.game.base.utils.OverlapTester;

public class GameOverStage extends GameStage {

	private TextureAtlas dialogTexture = null;
	
	private BaseTweenSprite dlgBg = null;
	private BaseTweenSprite gameOverSprite = null;
	private BaseTweenSprite menuBtnSprite = null;
	private BaseTweenSprite replayBtnSprite = null;
	
	private TweenManager tweenManager = null;
	private TweenGroup tweenGroup = null;
	
	GameScreen gameScreen = null;
	
	public GameOverStage(Screen gameScreen) {
		super(gameScreen);
		// Constructing this with any screen other than a GameScreen throws ClassCastException.
		this.gameScreen = (GameScreen) gameScreen; 
		
		dialogTexture = new TextureAtlas(Gdx.files.internal("data/images/dialog/pack"));		

		dlgBg = new BaseTweenSprite(dialogTexture.findRegion("dlgbkg"));
		dlgBg.setPosition(120, -100);
		
		gameOverSprite = new BaseTweenSprite(dialogTexture.findRegion("gameover"));
		gameOverSprite.setPosition(150, -210);
		
		menuBtnSprite = new BaseTweenSprite(dialogTexture.findRegion("menu"));
		// Both buttons start at y -130, below the screen. goIn lifts them to y 110, menu at x 140
		// and replay at x 280.
		menuBtnSprite.setPosition(140, -130);
		
		replayBtnSprite = new BaseTweenSprite(dialogTexture.findRegion("replay"));
		replayBtnSprite.setPosition(280, -130);
		
		// The tweens are added to the game screen's manager, so they advance only while that
		// screen updates it.
		tweenManager = this.gameScreen.tweenManager;
		
		goIn();
	}

	@Override
	public void onTouch(Vector3 point) {
		
		// The two checks are independent, not else-if. A point inside both rectangles would start
		// goOut twice, the menu one last.
		if (OverlapTester.pointInRectangle(replayBtnSprite.getBoundingRectangle(), point.x, point.y)) {	
			goOut("Replay");
		}
		
		if (OverlapTester.pointInRectangle(menuBtnSprite.getBoundingRectangle(), point.x, point.y)) {	
			goOut("Menu");
		}
	}

	@Override
	public void keydown(int keycode) {		
	}

	@Override
	public void render(SpriteBatch spriteBatch) {
		dlgBg.draw(spriteBatch);
		gameOverSprite.draw(spriteBatch);
		menuBtnSprite.draw(spriteBatch);
		replayBtnSprite.draw(spriteBatch);
	}

	@Override
	public void update(float deltaTime) {
		
	}

	private void goIn() {
		// All four sprites' running tweens are killed so the entry group alone moves them, for
		// example after a replay reuses the screen.
		tweenManager.kill(dlgBg);
		tweenManager.kill(gameOverSprite);
		tweenManager.kill(menuBtnSprite);
		tweenManager.kill(replayBtnSprite);
		
		tweenGroup = new TweenGroup().pack(
				Tween.to(dlgBg, BaseTweenSprite.POSITION_XY, 500, Linear.INOUT).target(120, 80),
				Tween.to(gameOverSprite, BaseTweenSprite.POSITION_XY, 500, Linear.INOUT).target(150, 190),
				Tween.to(menuBtnSprite, BaseTweenSprite.POSITION_XY, 500, Linear.INOUT).target(140, 110),
				Tween.to(replayBtnSprite, BaseTweenSprite.POSITION_XY, 500, Linear.INOUT).target(280, 110));
		
		tweenManager.add(tweenGroup.start());
	}
	
	
	private void goOut(final String next) {
		// Killing first stops a half-finished entry from fighting the exit. A repeated tap
		// restarts the exit from the current positions.
		tweenManager.kill(dlgBg);
		tweenManager.kill(gameOverSprite);
		tweenManager.kill(menuBtnSprite);
		tweenManager.kill(replayBtnSprite);
		
		tweenGroup = new TweenGroup().pack(
				Tween.to(dlgBg, BaseTweenSprite.POSITION_XY, 500, Linear.INOUT).target(120, -100),
				Tween.to(gameOverSprite, BaseTweenSprite.POSITION_XY, 500, Linear.INOUT).target(150, -210),
				Tween.to(menuBtnSprite, BaseTweenSprite.POSITION_XY, 500, Linear.INOUT).target(140, -130),
				Tween.to(replayBtnSprite, BaseTweenSprite.POSITION_XY, 500, Linear.INOUT).target(280, -130)
				.addCompleteCallback(new TweenCallback() {
					
					@Override
					public void tweenEventOccured(Types type, Tween tween) {
						if (type == Types.COMPLETE) {
							if ("Replay".equals(next)) {
								gameScreen.onReplay();
							} else if ("Menu".equals(next)) {
								gameScreen.backToMenu();
							}
						}
					}
				}));
		
		tweenManager.add(tweenGroup.start());
	}

	@Override
	public void dispose() {
		// The atlas is freed and the field nulled, so the sprites must not be drawn again after
		// disposal.
		dialogTexture.dispose();
		dialogTexture = null;
	}

}
