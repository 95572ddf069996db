/*
 * Main menu screen that slides three buttons in from off the left edge, draws them over a
 * background with a sound icon, and routes touches either to an open popup stage or to the menu
 * itself. A button tap first slides the buttons out, and only when that finishes does it switch to
 * the level screen or open the guide or score popup. While popupStage is non-null it gets every
 * touch and key, is drawn last and is updated each tick, and the back key is caught. onGuideOk
 * clears it and replays the slide-in. GuideStage reads this screen's public tweenManager and
 * drives its own slides with it.
 */
package com.draderix.animalpuzzle.screen;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Sine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector3;
import com.draderix.animalpuzzle.screen.stage.GuideStage;
import com.draderix.animalpuzzle.screen.stage.ScoreStage;
import com.draderix.animalpuzzle.sound.SoundManager;
import com.draderix.game.base.BaseGameApplication;
import com.draderix.game.base.GameStage;
import com.draderix.game.base.Screen;
import com.draderix.game.base.sprite.BaseTweenSprite;
import com.draderix.game.base.utils.OverlapTester;
import com.draderix.game.settings.GameSettings;
import com.draderix.game.settings.ScreenSize;
import com.draderix.pikachu.MainActivity;

public class MenuScreen extends Screen {
	TextureAtlas menuTexture = null;
	TextureAtlas.AtlasRegion bgRegion = null;
	int width = 0;
	int height = 0;

	BaseTweenSprite btnPlay = null;
	BaseTweenSprite btnGuide = null;
	BaseTweenSprite btnScore = null;

	Sprite soundOn = null;
	Sprite soundOff = null;

	/**
	 * When non-null, this stage takes all input and covers the menu. Set by showGuide or
	 * showScores, and cleared in onGuideOk.
	 */
	private GameStage popupStage = null;
	
	/**
	 * Public so popup stages can run their tweens on the same manager.
	 */
	public TweenManager tweenManager;
	
	@Override
	public void init(BaseGameApplication baseApp) {
		super.init(baseApp);
		// With the menu showing, the back key is not caught, so the platform handles it. It is
		// caught again only while a popup is open.
		Gdx.input.setCatchBackKey(false);
		width = ScreenSize.width;
		height = ScreenSize.height;
		menuTexture = new TextureAtlas(Gdx.files.internal("data/images/menu/pack"));

		bgRegion = menuTexture.findRegion("menubg");
		
		btnPlay = new BaseTweenSprite(menuTexture.findRegion("playbtn"));
		// x = -200 puts each button off the left edge. goIn then slides them into place.
		btnPlay.setPosition(-200, 320);
		btnPlay.setScale(0.8f);
		
		btnGuide = new BaseTweenSprite(menuTexture.findRegion("guidebtn"));
		btnGuide.setPosition(-200, 320);
		btnGuide.setScale(0.8f);
		
		btnScore = new BaseTweenSprite(menuTexture.findRegion("scorebtn"));
		btnScore.setPosition(-200, 320);
		
		soundOn = menuTexture.createSprite("soundon");
		// On the 480x320 screen this puts the icon at (420, 260).
		soundOn.setPosition(width - 60, height - 60);
		soundOff = menuTexture.createSprite("soundoff");
		soundOff.setPosition(width - 60, height - 60);
		
		Tween.setPoolEnabled(true);
		tweenManager = new TweenManager();

		// Settings must be loaded before playThemeSong, which reads the soundOn flag.
		GameSettings.getInstance().load();
		playThemeSong();
		
		if (GameSettings.getInstance().isAndroidApp) {
			MainActivity.instance.showAd();
		}
		
		goIn();
	}
	
	private void goIn() {
		// All three tweens start together, but they last 500, 800 and 1100 ms, so play arrives
		// first and score last. This runs at init and again after the guide closes, because
		// leaveScreen left the buttons off screen.
		tweenManager.add(Tween.to(
				btnPlay, BaseTweenSprite.POSITION_XY, 500, Sine.INOUT)
				.target(40, 130)
				.start())
		.add(Tween.to(
				btnGuide, BaseTweenSprite.POSITION_XY, 800, Sine.INOUT)
				.target(40, 65)
				.start())
		.add(Tween.to(
		        btnScore, BaseTweenSprite.POSITION_XY, 1100, Sine.INOUT)
		        .target(55, 15)
		        .start())
				;
	}
	
	/**
	 * Starts or stops the music from the current flag. It is called at init and after each toggle,
	 * so the music follows the setting immediately.
	 */
	private void playThemeSong() {
		if (GameSettings.getInstance().soundOn) {
			SoundManager.getInstance().playMusic("bgmusic");
		} else {
			SoundManager.getInstance().stopMusic("bgmusic");
		}
	}
	
	@Override
	public void render() {
		spriteBatch.begin();
		
		// The background is drawn first and the popup last, so the popup covers the menu.
		spriteBatch.draw(bgRegion, 0, 0);

		btnPlay.draw(spriteBatch);
		btnGuide.draw(spriteBatch);
		btnScore.draw(spriteBatch);
	
		if (GameSettings.getInstance().soundOn) {
			soundOn.draw(spriteBatch);
		} else {
			soundOff.draw(spriteBatch);
		}
		
		if (popupStage != null) {
			popupStage.render(spriteBatch);
		}
		
		spriteBatch.end();
	}

	@Override
	public void dispose() {
		menuTexture.dispose();
		super.dispose();
	}

	@Override
	public void tick(float deltaTime) {
		super.tick(deltaTime);
		tweenManager.update();
		
		if (popupStage != null) {
			popupStage.update(deltaTime);
		}
	}

	@Override
	public boolean touchDown(Vector3 point) {
		// An open popup swallows the touch, so buttons under it cannot fire.
		if (popupStage != null) {
			popupStage.onTouch(point);
			return true;
		} else if (OverlapTester.pointInRectangle(soundOn.getBoundingRectangle(), point.x, point.y)) {
			// The flag is flipped, applied to the music, then persisted, so the choice survives a
			// restart.
			GameSettings.getInstance().soundOn = !GameSettings.getInstance().soundOn;
			playThemeSong();
			GameSettings.getInstance().save();
			return true;
		} else if (OverlapTester.pointInRectangle(btnScore.getBoundingRectangle(), point.x, point.y)) {
		    if (GameSettings.getInstance().soundOn) {
                SoundManager.getInstance().playSound("clickSound");
            }
		    
		    leaveScreen("Scores");
            return true;
		} else if (OverlapTester.pointInRectangle(btnPlay.getBoundingRectangle(), point.x, point.y)) {
			if (GameSettings.getInstance().soundOn) {
				SoundManager.getInstance().playSound("clickSound");
			}
			leaveScreen("LevelSelect");
			return true;
		} else if (OverlapTester.pointInRectangle(btnGuide.getBoundingRectangle(), point.x, point.y)) {
		    if (GameSettings.getInstance().soundOn) {
                SoundManager.getInstance().playSound("clickSound");
            }
		    
		    leaveScreen("Guide");
            return true;
		} else {
			// Returning false leaves the touch unhandled for the caller.
			return false;
		}
	}
	
	/**
	 * POSITION_XY tweens on the buttons are killed first so a repeated tap does not leave two tweens
	 * moving one sprite. The play button takes longest (800 ms against 600 and 400), so its
	 * completion fires after all three have left, and only then does the target open.
	 */
	private void leaveScreen(final String toScreen) {
		tweenManager.kill(btnPlay, BaseTweenSprite.POSITION_XY);
		tweenManager.kill(btnGuide, BaseTweenSprite.POSITION_XY);
		tweenManager.kill(btnScore, BaseTweenSprite.POSITION_XY);
		tweenManager.add(
				Tween.to(btnPlay, BaseTweenSprite.POSITION_XY, 800, Sine.INOUT)
					.target(width, -80)
					.addCompleteCallback(new TweenCallback() {
						@Override
						public void tweenEventOccured(Types type, Tween tween) {
							// Only the COMPLETE event acts. Any other toScreen value leaves the
							// buttons off screen and opens nothing.
							if (type == Types.COMPLETE) {
							    if (toScreen.equals("LevelSelect")) {
                                    setScreen(new LevelScreen());
                                } else if (toScreen.equals("Guide")) {
                                    showGuide();
                                } else if (toScreen.equals("Scores")) {
                                    showScores();
                                }
							}
						}
					}).start()
		).add(Tween.to(
				btnGuide, BaseTweenSprite.POSITION_XY, 600, Sine.INOUT)
					.target(width, -80)
					.start()
		).add(Tween.to(
		        btnScore, BaseTweenSprite.POSITION_XY, 400, Sine.INOUT)
	                .target(width, -80)
	                .start()
    ); 
	}
	
	private void showGuide() {
		// Catching back lets keyDown forward it to the popup instead of the platform.
		Gdx.input.setCatchBackKey(true);
		popupStage = new GuideStage(this);	
	}

	/**
	 * GuideStage calls this on OK, Back or Escape. The stage's atlas is disposed, the reference is
	 * dropped so input returns to the menu, and the buttons slide back in.
	 */
	public void onGuideOk() {
		popupStage.dispose();
		popupStage = null;
		Gdx.input.setCatchBackKey(false);
		goIn();
	}
	
	@Override
	public boolean keyDown(int keycode) {
		// Keys reach the popup only. With no popup the key is reported unhandled.
		if (popupStage != null) {
			popupStage.keydown(keycode);
			return true;
		}
		
		return false;
	}
	
	public void showScores() {
	    Gdx.input.setCatchBackKey(true);
        popupStage = new ScoreStage(this);  
	}
	
}
