/*
 * Guide popup over the menu: a full background, a text sprite, three guide images and OK and next
 * buttons. At construction only the image at curIdx sits on screen at (120, 70), and the others
 * wait past the right edge. Next slides the current image off to the left and the following one in
 * from the right. OK, or Back on Android and Escape elsewhere, calls menuScreen.onGuideOk, which
 * disposes this stage. Slides run on MenuScreen's tweenManager, which update advances.
 */
package com.draderix.animalpuzzle.screen.stage;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector3;
import com.draderix.animalpuzzle.screen.MenuScreen;
import com.draderix.game.base.GameStage;
import com.draderix.game.base.Screen;
import com.draderix.game.base.sprite.BaseTweenSprite;
import com.draderix.game.base.utils.OverlapTester;
import com.draderix.game.settings.ScreenSize;

import java.util.ArrayList;
import java.util.List;

public class GuideStage extends GameStage {
	private TextureAtlas guideTexture = null;
	
	private TextureAtlas.AtlasRegion bg = null;
	
	private Sprite helpText = null;
	
	/**
	 * Three images, loaded from regions guide1 to guide3.
	 */
	private List<BaseTweenSprite> helpImgs = null;
	
	private Sprite okBtn = null;
	private Sprite nextBtn = null;
	
	/**
	 * Index of the image on screen. It changes only when a slide-in completes.
	 */
	private int curIdx = 0;
	
	private TweenManager tweenManager = null;
			
	MenuScreen menuScreen = null;
	
	public GuideStage(Screen screen) {
		super(screen);
		
		// Constructing this with any screen other than a MenuScreen throws ClassCastException.
		this.menuScreen = (MenuScreen) screen;
		
		guideTexture = new TextureAtlas(Gdx.files.internal("data/images/guide/pack"));
		
		bg = guideTexture.findRegion("guidebg");
		
		helpText = guideTexture.createSprite("guideText");
		helpText.setPosition(60, ScreenSize.height - 100);
		
		helpImgs = new ArrayList<BaseTweenSprite>();
		for (int i = 0; i < 3; ++ i) {
			BaseTweenSprite helpImg = new BaseTweenSprite(guideTexture.findRegion("guide" + (i + 1)));
			// x = width + 200 keeps each image off the right edge until it is slid in.
			helpImg.setPosition(ScreenSize.width + 200, 70);
			helpImgs.add(helpImg);
		}
		
		okBtn = guideTexture.createSprite("ok");
		okBtn.setPosition(5, 5);
		okBtn.setScale(0.8f, 0.8f);
		
		nextBtn = guideTexture.createSprite("next");
		nextBtn.setPosition(70, 5);
		nextBtn.setScale(0.8f, 0.8f);
		
		helpImgs.get(this.curIdx).setPosition(120, 70);
		
		tweenManager = this.menuScreen.tweenManager;
	}

	@Override
	public void onTouch(Vector3 point) {
		if (OverlapTester.pointInRectangle(okBtn.getBoundingRectangle(), point.x, point.y)) {
			menuScreen.onGuideOk();
		}
		
		if (OverlapTester.pointInRectangle(nextBtn.getBoundingRectangle(), point.x, point.y)) {	
			makeMoves();
		}
	}
	
	/**
	 * Wraps around: with three images, 0 gives 1, 1 gives 2, and 2 gives 0.
	 */
	private int nextIdx() {
		int nextIdx = curIdx + 1;
		
		if (nextIdx >= helpImgs.size()) {
			nextIdx = 0;
		}
		
		return nextIdx;
	}
	
	private void makeMoves() {
		// Stored in a final local so the completion callback can assign it to curIdx.
		final int nextIdx = nextIdx();
		
		// curIdx is not updated until completion, so a tap during a slide picks the same pair.
		// Killing both stops that slide, and the incoming image restarts from the right edge.
		tweenManager.kill(helpImgs.get(curIdx));
		tweenManager.kill(helpImgs.get(nextIdx));
		
		// Resetting to the right edge makes the incoming image enter from the right even if it
		// last left to x -200.
		helpImgs.get(nextIdx).setPosition(ScreenSize.width + 200, 70);
		
		// The outgoing image goes to x -200, off the left edge. The incoming one stops at (120,
		// 70), the spot the first image starts at.
		tweenManager.add(Tween.to(helpImgs.get(curIdx), BaseTweenSprite.POSITION_XY, 500, Linear.INOUT).target(-200, 70).start())
		.add(Tween.to(helpImgs.get(nextIdx), BaseTweenSprite.POSITION_XY, 500, Linear.INOUT).target(120, 70)
				.addCompleteCallback(new TweenCallback() {
					
					@Override
					public void tweenEventOccured(Types type, Tween tween) {
						if (type == Types.COMPLETE) {
							curIdx = nextIdx;
						}
					}
				}).start()
		);
	}

	@Override
	public void render(SpriteBatch spriteBatch) {
		spriteBatch.draw(bg, 0, 0);
		
		helpText.draw(spriteBatch);
		
		// All three images are drawn each frame; the ones parked off screen just fall outside the
		// view.
		for (int i = 0; i < helpImgs.size(); ++ i) {
			helpImgs.get(i).draw(spriteBatch);
		}
		
		okBtn.draw(spriteBatch);
		nextBtn.draw(spriteBatch);
	}

	@Override
	public void update(float deltaTime) {
		// Advances the menu's shared manager, which moves these slides.
		tweenManager.update();
	}

	@Override
	public void keydown(int keycode) {
		// Only Back on Android and Escape elsewhere close the guide; other keys do nothing.
		if (Gdx.app.getType() == Application.ApplicationType.Android) {
			if (keycode == Keys.BACK) {
				menuScreen.onGuideOk();
			}
		} else {
			if (keycode == Keys.ESCAPE) {
				menuScreen.onGuideOk();
			}
		}	
	}

	@Override
	public void dispose() {
		guideTexture.dispose();
	}
}
