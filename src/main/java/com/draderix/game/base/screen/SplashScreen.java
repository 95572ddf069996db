/*
 * Splash screen that loads an atlas in init, draws a background region at the origin and a second
 * region flush with the right edge, and switches to a new MenuScreen once enough tick time has
 * accumulated. dispose releases the atlas.
 */
package com.draderix.game.base.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.draderix.animalpuzzle.screen.MenuScreen;
import com.draderix.game.base.BaseGameApplication;
import com.draderix.game.base.Screen;
import com.draderix.game.settings.ScreenSize;

public class SplashScreen extends Screen {

	TextureAtlas splashTexture = null;
	TextureAtlas.AtlasRegion bgRegion = null;
	TextureAtlas.AtlasRegion gdxRegion = null;
	
	int width = 0;
	int height = 0;

	private static final int LOADING_TIME = 3; /* sec */
	float runningTime = 0 ;
	
	public SplashScreen() {
		
	}

	@Override
	public void init(BaseGameApplication game) {
		super.init(game);
		
		// The size is copied from ScreenSize when init runs, so later changes to those statics do
		// not reach this screen.
		width = ScreenSize.width;
		height = ScreenSize.height;
		
		splashTexture = new TextureAtlas(Gdx.files.internal("data/images/splash/pack"));
		bgRegion = splashTexture.findRegion("tani");
		gdxRegion = splashTexture.findRegion("libgdx");
	}
	
	@Override
	public void render() {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		this.spriteBatch.begin();
		this.spriteBatch.draw(bgRegion, 0, 0);
		// Width minus the region's width right-aligns it; for example, a 100-pixel-wide region
		// with the default width of 480 is drawn at x=380.
		this.spriteBatch.draw(gdxRegion, (width - gdxRegion.getRegionWidth()) , 0);
		this.spriteBatch.end();
	}
	
	@Override
	public void tick(float deltaTime) {
		runningTime += deltaTime;
		// With deltaTime in seconds, the switch happens on the first tick where the total reaches
		// 3.
		if (runningTime >= LOADING_TIME) {
			setScreen(new MenuScreen());
		}
	}
	
	@Override
	public void dispose() {
		splashTexture.dispose();
		super.dispose();
	}
}
