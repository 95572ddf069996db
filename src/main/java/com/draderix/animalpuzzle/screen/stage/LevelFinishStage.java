/*
 * Shows the level-complete dialog for a GameScreen and lets its two buttons choose between the
 * next level and the menu. The constructor places four sprites below the visible area and slides
 * them in at once with goIn. A touch on a button runs goOut, which slides the sprites back to
 * those same spots. Only when that exit finishes does it call the screen's next-level or menu
 * handler. All tweens run on the screen's tweenManager, and nothing here advances it.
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

public class LevelFinishStage extends GameStage{
	
	private TextureAtlas dialogTexture = null;
	
	private BaseTweenSprite dlgBg = null;
	
	private BaseTweenSprite levelFinishSprite = null;
	
	private BaseTweenSprite menuBtnSprite = null;
	
	private BaseTweenSprite nextLevelBtnSprite = null;
	
	private TweenManager tweenManager = null;
	
	private TweenGroup tweenGroup = null;
	
	GameScreen gameScreen = null;
	public LevelFinishStage(Screen screen) {
		super(screen);
		gameScreen = (GameScreen)screen;
		
		dialogTexture = new TextureAtlas(Gdx.files.internal("data/images/dialog/pack"));
		
		dlgBg = new BaseTweenSprite(dialogTexture.findRegion("dlgbkg"));
		// The negative y values start the dialog off-screen, and goOut returns each sprite to
		// exactly these coordinates.
		dlgBg.setPosition(120, -100);
		
		levelFinishSprite = new BaseTweenSprite(dialogTexture.findRegion("levelcomplete"));
		levelFinishSprite.setPosition(150, -210);
		
		menuBtnSprite = new BaseTweenSprite(dialogTexture.findRegion("menu"));
		menuBtnSprite.setPosition(140, -130);
		
		nextLevelBtnSprite = new BaseTweenSprite(dialogTexture.findRegion("next"));
		nextLevelBtnSprite.setPosition(280, -130);
		
		tweenManager = gameScreen.tweenManager;
		
		goIn();
	}

	@Override
	public void onTouch(Vector3 point) {
		if(OverlapTester.pointInRectangle(nextLevelBtnSprite.getBoundingRectangle(), point.x, point.y)){
			goOut("NextLevel");
		}
		
		if(OverlapTester.pointInRectangle(menuBtnSprite.getBoundingRectangle(), point.x, point.y)){
			goOut("Menu");
		}
	}

	@Override
	public void keydown(int keycode) {}

	@Override
	public void render(SpriteBatch spriteBatch) {
		dlgBg.draw(spriteBatch);
		levelFinishSprite.draw(spriteBatch);
		menuBtnSprite.draw(spriteBatch);
		nextLevelBtnSprite.draw(spriteBatch);
	}

	@Override
	public void update(float delta) {
	}
	
	private void goIn(){
		// Killing any running tween on these sprites first keeps an unfinished entry or exit from
		// fighting the new one over the same positions.
		tweenManager.kill(dlgBg);
		tweenManager.kill(levelFinishSprite);
		tweenManager.kill(menuBtnSprite);
		tweenManager.kill(nextLevelBtnSprite);
		
		// pack starts all four tweens together with the same duration of 500, each moving from
		// wherever its sprite is now.
		tweenGroup = new TweenGroup()
		.pack(Tween.to(dlgBg, BaseTweenSprite.POSITION_XY, 500, Linear.INOUT)
					.target(120, 80))
		.pack(Tween.to(levelFinishSprite, BaseTweenSprite.POSITION_XY, 500, Linear.INOUT)
					.target(150, 190))
		.pack(Tween.to(menuBtnSprite, BaseTweenSprite.POSITION_XY, 500, Linear.INOUT)
					.target(140, 110))
		.pack(Tween.to(nextLevelBtnSprite, BaseTweenSprite.POSITION_XY, 500, Linear.INOUT)
					.target(280, 110));
		tweenManager.add(tweenGroup.start());
	}
	
	private void goOut(final String next){
		tweenManager.kill(dlgBg);
		tweenManager.kill(levelFinishSprite);
		tweenManager.kill(menuBtnSprite);
		tweenManager.kill(nextLevelBtnSprite);
		
		// Only the last tween carries the callback; all four share one duration, so its end marks
		// the end of the whole exit.
		tweenGroup = new TweenGroup()
		.pack(Tween.to(dlgBg, BaseTweenSprite.POSITION_XY, 500, Linear.INOUT)
					.target(120, -100))
		.pack(Tween.to(levelFinishSprite, BaseTweenSprite.POSITION_XY, 500, Linear.INOUT)
					.target(150, -210))
		.pack(Tween.to(menuBtnSprite, BaseTweenSprite.POSITION_XY, 500, Linear.INOUT)
					.target(140, -130))
		.pack(Tween.to(nextLevelBtnSprite, BaseTweenSprite.POSITION_XY, 500, Linear.INOUT)
					.target(280, -130)
					.addCompleteCallback(new TweenCallback() {
						@Override
						public void tweenEventOccured(Types type, Tween tween) {
							if(type == TweenCallback.Types.COMPLETE){
								// Any value of next other than these two only slides the dialog
								// out and calls nothing.
								if("NextLevel".equals(next)){
									gameScreen.onNextLevel();
								}else if("Menu".equals(next)){
									gameScreen.backToMenu();
								}
							}
						}
					}));
		tweenManager.add(tweenGroup.start());
	}

	@Override
	public void dispose() {
		// Every sprite draws a region of this atlas, so render must not run after dispose.
		dialogTexture.dispose();
		dialogTexture = null;
	}
}
