/*
 * Shows a score panel over the MenuScreen with an OK button that closes it. The background region
 * is drawn from the origin, and the board and button sit at fixed spots. A touch on the button and
 * the platform's back or escape key both end in the screen's onGuideOk.
 */
package com.draderix.animalpuzzle.screen.stage;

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
import com.draderix.game.base.utils.OverlapTester;

public class ScoreStage extends GameStage {

	private TextureAtlas scoreTexture = null;
	
	private TextureAtlas.AtlasRegion bg = null;
	
	private Sprite scoreBoard = null;
	
	private Sprite okBtn = null;

	MenuScreen menuScreen = null;
	public ScoreStage(Screen screen) {
		super(screen);
		menuScreen = (MenuScreen)screen;
		
		scoreTexture = new TextureAtlas(Gdx.files.internal("data/images/score/pack"));
		bg = scoreTexture.findRegion("scorebg");
		scoreBoard = scoreTexture.createSprite("score");
		scoreBoard.setPosition(50, 70);
		
		okBtn = scoreTexture.createSprite("ok");
		okBtn.setPosition(5, 5);
		// getBoundingRectangle is built from the scaled vertices, so the hit test in onTouch
		// matches the smaller button as drawn.
		okBtn.setScale(0.8f, 0.8f);
	}

	@Override
	public void onTouch(Vector3 point) {
		if(OverlapTester.pointInRectangle(okBtn.getBoundingRectangle(), point.x, point.y)){
			menuScreen.onGuideOk();
		}
	}

	@Override
	public void keydown(int keycode) {
		if(Gdx.app.getType() == Application.ApplicationType.Android){
			if(keycode == Keys.BACK){
				menuScreen.onGuideOk();
			}
		}else {
			if(keycode == Keys.ESCAPE){
				menuScreen.onGuideOk();
			}
		}
	}

	@Override
	public void render(SpriteBatch spriteBatch) {
		// The background goes first so the board and button are drawn on top of it.
		spriteBatch.draw(bg, 0, 0);
		scoreBoard.draw(spriteBatch);
		okBtn.draw(spriteBatch);
	}

	@Override
	public void update(float delta) { }

	@Override
	public void dispose() {
		scoreTexture.dispose();
	}
}
