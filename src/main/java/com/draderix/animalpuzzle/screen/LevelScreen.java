/*
 * Shows the level chooser. init reloads the saved settings and lays out nine level buttons,
 * drawing a lock for each level whose saved entry is "0" and a numbered image for the others.
 * touchDown opens a GameScreen for a tapped level only when its entry is "1", and Back or Escape
 * returns to the menu.
 */
package com.draderix.animalpuzzle.screen;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector3;
import com.draderix.game.base.BaseGameApplication;
import com.draderix.game.base.Screen;
import com.draderix.game.base.utils.OverlapTester;
import com.draderix.game.settings.GameSettings;
import com.draderix.game.settings.ScreenSize;
import com.draderix.pikachu.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class LevelScreen extends Screen
{
	// Resources
	TextureAtlas levelTexture = null;
	// Game Elements
	TextureAtlas.AtlasRegion bgRegion = null;
	private List<Sprite> levelSprites = null;

    public TweenManager tweenManager = null;

	@Override
	public void init(BaseGameApplication app)
	{
		super.init(app);
		
		Gdx.input.setCatchBackKey(true);
		
		// Reloaded here so that levels unlocked by GameScreen.onLevelFinish appear as soon as this
		// screen opens.
		GameSettings.getInstance().load();
		
		levelTexture = new TextureAtlas(Gdx.files.internal("data/images/level/pack"));

		// Background
		bgRegion = levelTexture.findRegion("levelbg");
		
		levelSprites = new ArrayList<Sprite>();
		// The buttons form a 3x3 grid starting at x = 125: x grows by 75, and after indexes 2, 5
		// and 8 the row drops 70 pixels and x resets, so index 4 sits at (200, height - 200).
		int x = 125;
		int y = ScreenSize.height - 130;
		for(int i=0;i<9;i++)
		{
			Sprite sprite;
			if("0".equals(GameSettings.getInstance().levels[i]))
			{
				sprite = levelTexture.createSprite("lvllock");
			}
			else
			{
				sprite = levelTexture.createSprite("lvlunlock" + (i+1));
			}
			sprite.setPosition(x, y);
			
			x += 75;
			if(i > 0 && i % 3 == 2)
			{
				y -= 70;
				x = 125;
			}
			levelSprites.add(sprite);
		}
		
		Tween.setPoolEnabled(true);
		tweenManager = new TweenManager();
		// On Android the ad is shown while a level is chosen, and GameScreen.startGame hides it
		// again.
		if(GameSettings.getInstance().isAndroidApp)
		{
			MainActivity.instance.showAd();
		}
	}

	@Override
	public void render()
	{
		spriteBatch.begin();
		spriteBatch.draw(bgRegion, 0, 0);
		// Draws the nine sprites built in init.
		for(int i=0;i<9;i++)
		{
			levelSprites.get(i).draw(spriteBatch);
		}
		spriteBatch.end();
	}

	@Override
	public void dispose()
	{
		levelTexture.dispose();
		super.dispose();
	}

	@Override
	public void tick(float deltaTime)
	{
		super.tick(deltaTime);
	}
	
	@Override
	public boolean keyDown(int keycode)
	{
		// Back on Android, or Escape elsewhere, returns to the menu; every key is reported as
		// handled.
		if(Gdx.app.getType() == Application.ApplicationType.Android)
		{
			if(keycode == Keys.BACK)
			{
				setScreen(new MenuScreen());
			}
		}
		else
		{
			if(keycode == Keys.ESCAPE)
			{
				setScreen(new MenuScreen());
			}
		}
		return true;
	}
	
	@Override
	public boolean touchDown(Vector3 point) 
	{
		// Only levels marked "1" respond, and the index i is passed to GameScreen as its
		// zero-based level.
		for(int i=0; i<9;i++)
		{
			if("1".equals(GameSettings.getInstance().levels[i]))
			{
				if(OverlapTester.pointInRectangle(levelSprites.get(i).getBoundingRectangle(), point.x, point.y))
				{
					setScreen(new GameScreen(i));
					break;
				}
			}
		}
		return true;
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}
}
