/*
 * Dialog shown at the end of a game: a background, a finish banner and a menu button slide up
 * together from below the screen in 500 ms. Tapping the menu button slides them back down, and
 * when that finishes gameScreen.backToMenu() is called. The tweens run on the GameScreen's
 * tweenManager, so this stage's update does nothing and keys are ignored.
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

public class GameFinishStage extends GameStage {

	private TextureAtlas dialogTexture = null;
	
	private BaseTweenSprite dlgBg = null;
	private BaseTweenSprite gameFinishSprite = null;
	private BaseTweenSprite menuBtnSprite = null;
	
	private TweenManager tweenManager = null;
	private TweenGroup tweenGroup = null;
	
	GameScreen gameScreen = null;
	
	public GameFinishStage(Screen gameScreen) {
		super(gameScreen);
		// The cast means any screen other than a GameScreen throws ClassCastException here.
		this.gameScreen = (GameScreen) gameScreen; 
		
		dialogTexture = new TextureAtlas(Gdx.files.internal("data/images/dialog/pack"));		

		dlgBg = new BaseTweenSprite(dialogTexture.findRegion("dlgbkg"));
		// The negative start y values are the same positions goOut returns to, so the dialog
		// enters and leaves along one path. For example, the background goes from y -100 to 80 and
		// back.
		dlgBg.setPosition(120, -100);
		
		gameFinishSprite = new BaseTweenSprite(dialogTexture.findRegion("gamefinish"));
		gameFinishSprite.setPosition(150, -210);
		
		menuBtnSprite = new BaseTweenSprite(dialogTexture.findRegion("menu"));
		menuBtnSprite.setPosition(230, -160);
		
		// Tweens are added to the game screen's manager, which has to keep updating for the dialog
		// to move.
		tweenManager = this.gameScreen.tweenManager;
		
		goIn();
	}

	@Override
	public void onTouch(Vector3 point) {
		if (OverlapTester.pointInRectangle(menuBtnSprite.getBoundingRectangle(), point.x, point.y)) {	
			// A second tap while sliding out restarts goOut, which kills the running tweens first.
			goOut("Menu");
		}
	}

	@Override
	public void keydown(int keycode) {		
	}

	@Override
	public void render(SpriteBatch spriteBatch) {
		dlgBg.draw(spriteBatch);
		gameFinishSprite.draw(spriteBatch);
		menuBtnSprite.draw(spriteBatch);
	}

	@Override
	public void update(float deltaTime) {
		
	}

	private void goIn() {
		// Killing each sprite's running tweens first means the new group is the only thing moving
		// them.
		tweenManager.kill(dlgBg);
		tweenManager.kill(gameFinishSprite);
		tweenManager.kill(menuBtnSprite);	
		

		tweenGroup = new TweenGroup().pack(
				Tween.to(dlgBg, BaseTweenSprite.POSITION_XY, 500, Linear.INOUT).target(120, 80),
				Tween.to(gameFinishSprite, BaseTweenSprite.POSITION_XY, 500, Linear.INOUT).target(150, 190),
				Tween.to(menuBtnSprite, BaseTweenSprite.POSITION_XY, 500, Linear.INOUT).target(230, 140));
		
		tweenManager.add(tweenGroup.start());
	}
	
	
	private void goOut(final String next) {
		tweenManager.kill(dlgBg);
		tweenManager.kill(gameFinishSprite);
		tweenManager.kill(menuBtnSprite);
		
		tweenGroup = new TweenGroup().pack(
				Tween.to(dlgBg, BaseTweenSprite.POSITION_XY, 500, Linear.INOUT).target(120, -100),
				Tween.to(gameFinishSprite, BaseTweenSprite.POSITION_XY, 500, Linear.INOUT).target(150, -210),
				Tween.to(menuBtnSprite, BaseTweenSprite.POSITION_XY, 500, Linear.INOUT).target(230, -160)
				.addCompleteCallback(new TweenCallback() {
					
					@Override
					public void tweenEventOccured(Types type, Tween tween) {
						if (type == Types.COMPLETE) {
							if ("Menu".equals(next)) {
								gameScreen.backToMenu();
							}
						}
					}
				}));
		
		tweenManager.add(tweenGroup.start());
	}

	@Override
	public void dispose() {
		// The sprites draw from this atlas's texture, so none of them may be drawn after this.
		dialogTexture.dispose();
		dialogTexture = null;
	}

}
