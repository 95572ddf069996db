/*
 * Runs one timed level of a pair-matching board. init loads the atlas and the font. startGame then
 * deals 60 tiles into a value grid that has an empty border and starts the level's countdown.
 * touchDown picks a first tile and then a second; after a short pulse animation the two tiles are
 * compared and passed to AlgorithmUtil.checkPath, and a match shrinks both sprites and clears
 * their cells. While popupStage is set (pause, game over, level finish or game finish) it receives
 * all touches and keys and the countdown stops; onResume, onReplay and onNextLevel dispose it so
 * play continues.
 */
package com.draderix.animalpuzzle.screen;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenGroup;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector3;
import com.draderix.animalpuzzle.level.LevelUtils;
import com.draderix.animalpuzzle.screen.stage.GameFinishStage;
import com.draderix.animalpuzzle.screen.stage.GameOverStage;
import com.draderix.animalpuzzle.screen.stage.LevelFinishStage;
import com.draderix.animalpuzzle.screen.stage.PauseStage;
import com.draderix.animalpuzzle.sound.SoundManager;
import com.draderix.animalpuzzle.util.AlgorithmUtil;
import com.draderix.game.base.BaseGameApplication;
import com.draderix.game.base.GameStage;
import com.draderix.game.base.Screen;
import com.draderix.game.base.sprite.BaseTextSprite;
import com.draderix.game.base.sprite.BaseTweenSprite;
import com.draderix.game.base.utils.OverlapTester;
import com.draderix.game.base.utils.TextureAtlasUtils;
import com.draderix.game.settings.GameSettings;
import com.draderix.game.settings.ScreenSize;
import com.draderix.pikachu.MainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GameScreen extends Screen
{
	// Define
	private static final int COLS = 6;
	/**
	 * The first board index runs left to right across ROWS positions and the second runs top to
	 * bottom across COLS positions, giving 60 cells.
	 */
	private static final int ROWS = 10;

	/**
	 * Pixel position of cell (0,0); init recomputes TOP from the screen height.
	 */
	private int LEFT = 30;
	private int TOP = 130;
	/**
	 * Pixel spacing between neighbouring cells, also used to place the selection frame.
	 */
	private int CELL_WIDTH = 42;
	private int CELL_HEIGHT = 44;
	

	/**
	 * Zero-based level index into LevelUtils.TIME_FOR_LEVELS and the GameSettings level arrays;
	 * the player sees it as level + 1.
	 */
	private int level = 0;
	
	// Resources

	private TextureAtlas gameTexture = null;
    // Game Elements
	private TextureAtlas.AtlasRegion bgRegion = null;
	/**
	 * Tile images, looked up by tile value minus one, so values 1..36 map to indexes 0..35.
	 */
	private List<TextureAtlas.AtlasRegion> imageRegions = null;
	/**
	 * The sprite at [i][j] belongs to value cell [i+1][j+1], and it becomes null once its tile has
	 * been removed.
	 */
	private BaseTweenSprite[][] animalSprites = null;
	/**
	 * Tile value per cell, where 0 means empty; initAnimals sets the outer ring to 0, and this
	 * class writes only inner cells.
	 */
	private int[][] animalValues = null;
	private Sprite selectedSprite = null;
	/**
	 * Board position of the first picked tile, or -1 in both fields when nothing is picked.
	 */
	private int curSelectedRow = -1;
	private int curSelectedCol = -1;
	
	private Sprite pauseBtnSprite = null;
	// Texts
	private BitmapFont font = null;
	private BaseTextSprite levelText = null;
	private BaseTextSprite timeText = null;
	
	/**
	 * Seconds left in the level; the score is derived from it as the time used.
	 */
	private int levelTime = 0;
	/**
	 * Fraction of a second gathered since the last countdown step.
	 */
	private float timeCounter = 0;
    public TweenManager tweenManager = null;
	/**
	 * The open popup, or null during play; while it is set it takes all input and the countdown is
	 * frozen.
	 */
	private GameStage popupStage = null;
	
	public GameScreen(int level)
	{
		this.level = level;
	}

	@Override
	public void init(BaseGameApplication app)
	{
		super.init(app);
		
		// Places the top row 85 pixels below the screen top, e.g. at 715 on a screen 800 pixels
		// high.
		TOP = ScreenSize.height - 85;
		
		// Makes the Android Back key reach keyDown instead of leaving the app.
		Gdx.input.setCatchBackKey(true);
		
		gameTexture = new TextureAtlas(Gdx.files.internal("data/images/game/pack"));

		font = new BitmapFont(Gdx.files.internal("data/fonts/font.fnt"), false);

		// Background
		bgRegion = gameTexture.findRegion("playbg");

		imageRegions = TextureAtlasUtils.getAtlasRegions(gameTexture, "image", 36);
		
		selectedSprite = gameTexture.createSprite("select");
		// Kept off screen until a tile is picked.
		selectedSprite.setPosition(-100, -100);
		
		// One empty border cell on every side of the board
		animalValues = new int[ROWS + 2][COLS + 2];
		
		// Unlike animalValues, the sprite grid has no border.
		animalSprites = new BaseTweenSprite[ROWS][COLS];

		levelText = new BaseTextSprite(font, "Level: ", 30, ScreenSize.height - 10);
		// Right-hand label position: 30 + 42 * 9 - 30 = 378 pixels.
		timeText = new BaseTextSprite(font, "Time: ", LEFT + CELL_WIDTH * (ROWS-1) - 30, ScreenSize.height - 10);
		
		pauseBtnSprite = gameTexture.createSprite("pause");
		pauseBtnSprite.setPosition((ScreenSize.width/2) - 20, ScreenSize.height - 35);
		
		Tween.setPoolEnabled(true);
		tweenManager = new TweenManager();
		// Called last, because it writes into the text sprites and reads the tile regions created
		// above.
		startGame();
	}

	private void startGame()
	{
		initAnimals();
		
		// The table value becomes the countdown, so level has to stay below the table's 9 entries.
		levelTime = LevelUtils.TIME_FOR_LEVELS[level];
		
		levelText.setText("Level: " + (level+1));
		timeText.setText(getTimeString());
		if(GameSettings.getInstance().isAndroidApp)
		{
			MainActivity.instance.hideAd();
		}
	}
	
	private String getTimeString()
	{
		// Formats the time as mm:ss with zero padding, e.g. 150 gives 02:30 and 65 gives 01:05.
		int minute = levelTime / 60;
		int second = levelTime % 60;
		String ret = "";
		if(minute < 10)
		{
			ret += "0";
		}
		ret += minute+":";
		if(second < 10)
		{
			ret += "0";
		}
		return ret+second;
	}
	
	private void initAnimals()
	{
		// Builds the 60 tile values in pairs, so every value on the board occurs an even number of
		// times.
		List<Integer> temp = new ArrayList<Integer>();
		for(int i=1; i<=36; i++)
		{
			temp.add(i);
		}
		Collections.shuffle(temp);
		
		List<Integer> images = new ArrayList<Integer>();
		// Each pass adds one shuffled value twice, and passes 1..7 also add their own index twice:
		// 23 * 2 + 7 * 2 = 60, exactly ROWS * COLS.
		for(int i=1; i<=23; i++)
		{
			images.add(temp.get(i));
			images.add(temp.get(i));
			if(i < 8)
			{
				images.add(i);
				images.add(i);
			}
		}
		// The second shuffle spreads the pairs over the board.
		Collections.shuffle(images);
		
		int k = 0;
		// Clears the whole grid, border included, before the inner cells are filled.
		for(int i=0; i<COLS+2; i++)
		{
			for(int j=0; j<ROWS+2; j++)
			{
				animalValues[j][i] = 0;
			}
		}
		for(int i=0; i<ROWS; i++)
		{
			for(int j=0; j<COLS; j++)
			{
				animalSprites[i][j] = new BaseTweenSprite(imageRegions.get(images.get(k) - 1));
				// Example: cell [2][3] is drawn at (30 + 84, TOP - 132).
				animalSprites[i][j].setPosition(LEFT + i*CELL_WIDTH, TOP - j*CELL_HEIGHT);
				// The +1 offset keeps the border ring empty.
				animalValues[i+1][j+1] = images.get(k);
				k++;
			}
		}
	}

	@Override
	public void render()
	{
		spriteBatch.begin();

		spriteBatch.draw(bgRegion, 0, 0);
		
		for(int i=0; i<ROWS;i++)
		{
			for(int j=0;j<COLS;j++)
			{
				// Removed tiles are null and are skipped.
				if(animalSprites[i][j] != null)
				{
					animalSprites[i][j].draw(spriteBatch);
				}
			}
		}
		
		// Drawn after the tiles so the frame sits on top of the picked tile.
		selectedSprite.draw(spriteBatch);
		
		levelText.draw(spriteBatch);
		timeText.draw(spriteBatch);
		
		pauseBtnSprite.draw(spriteBatch);
		
		if(popupStage != null)
		{
			// Drawn last so the popup covers the board.
			popupStage.render(spriteBatch);
		}
		
		spriteBatch.end();
	}

	@Override
	public void dispose()
	{
		gameTexture.dispose();
		font.dispose();
		if(popupStage != null)
		{
			popupStage.dispose();
		}
		super.dispose();
	}

	@Override
	public void tick(float deltaTime)
	{
		super.tick(deltaTime);
		
		// Tweens keep running while a popup is open.
		tweenManager.update();
		
		if(popupStage != null)
		{
			popupStage.update(deltaTime);
		}
		else
		{
			// Fractions carry over: steps of 0.6 and 0.6 make one tick and leave 0.2.
			timeCounter += deltaTime;
			if(timeCounter >= 1)
			{
				timeCounter -= 1;
				levelTime--;
				timeText.setText(getTimeString());
				// Opening the game-over popup stops further countdown, so this branch fires only
				// once.
				if(levelTime <= 0)
				{
					onGameOver();
				}
			}
		}
	}
	
	@Override
	public boolean keyDown(int keycode)
	{
		if(popupStage != null)
		{
			// An open popup receives every key; otherwise Back on Android or Escape elsewhere
			// opens the pause popup.
			popupStage.keydown(keycode);
		}
		else if(Gdx.app.getType() == Application.ApplicationType.Android)
		{
			if(keycode == Keys.BACK)
			{
				pause();
			}
		}
		else
		{
			if(keycode == Keys.ESCAPE)
			{
				pause();
			}
		}
		// Every key is reported as handled.
		return true;
	}
	
	@Override
	public boolean touchDown(Vector3 point) 
	{
		// A touch goes to the popup first, then to the pause button, then to the board.
		if(popupStage != null)
		{
			popupStage.onTouch(point);
		}
		else if(OverlapTester.pointInRectangle(pauseBtnSprite.getBoundingRectangle(), point.x, point.y))
		{
			pause();
		}
		else
		{
			boolean hasSelected = false;
			int i = 0;
			int j = 0;
			
			// Finds the first non-empty cell whose sprite bounds contain the point; the two breaks
			// leave i and j on that cell.
			for(i=0; i<ROWS;i++)
			{
				for(j=0;j<COLS;j++)
				{
					if(animalValues[i+1][j+1] > 0)
					{
						if(animalSprites[i][j] != null && 
									OverlapTester.pointInRectangle(animalSprites[i][j].getBoundingRectangle(), point.x, point.y))
						{
							hasSelected = true;
							break;
						}
					}
				}
				if(hasSelected)
				{
					break;
				}
			}

			if(hasSelected)
			{
				final int row = i;
				final int col = j;
				// Tapping the picked tile again unpicks it and hides the frame.
				if(curSelectedRow == row && curSelectedCol == col)
				{
					SoundManager.getInstance().playSound("select");
					curSelectedRow = -1;
					curSelectedCol = -1;
					selectedSprite.setPosition(-100, -100);
				}
				else
				{
					try
					{
						// A first tile is already picked, so this tap is the second pick, and the
						// frame stays hidden while the pair is checked.
						if(curSelectedRow >= 0 && curSelectedCol >= 0)
						{
							selectedSprite.setPosition(-100, -100);
							
							// Stops any running tween on this sprite so the new pulse does not
							// compete with it for the scale.
							tweenManager.kill(animalSprites[row][col]);
							TweenGroup group = new TweenGroup();
							// Pulse: the sprite scales up to 1.2 and back to 1, and the check runs
							// when the second step completes.
							group.pack(Tween.to(animalSprites[row][col], BaseTweenSprite.SCALE_XY, 100, Linear.INOUT).target(1.2f, 1.2f),
									Tween.to(animalSprites[row][col], BaseTweenSprite.SCALE_XY, 100, Linear.INOUT).target(1, 1).addCompleteCallback(new TweenCallback()
							{
								@Override
								public void tweenEventOccured(Types type, Tween tween)
								{
									if(type == Types.COMPLETE)
									{
										// The values are read from the grid when the pulse
										// completes, not when the tap happens.
										if(animalValues[row+1][col+1] == animalValues[curSelectedRow + 1][curSelectedCol + 1])
										{
											// Equal tiles are removed only if
											// AlgorithmUtil.checkPath accepts the two grid
											// positions.
											if(AlgorithmUtil.checkPath(animalValues, row+1, col+1, curSelectedRow + 1, curSelectedCol + 1))
											{
												// The first tile is kept here, since a tap during the shrink may reset the selection.
												final int firstRow = curSelectedRow;
												final int firstCol = curSelectedCol;
												SoundManager.getInstance().playSound("matching");
												// Both tiles shrink to zero; only the completion of
												// the second tween clears the cells.
												tweenManager.add(Tween.to(animalSprites[row][col], BaseTweenSprite.SCALE_XY, 100, Linear.INOUT).target(0, 0).start())
												.add(Tween.to(animalSprites[curSelectedRow][curSelectedCol], BaseTweenSprite.SCALE_XY, 100, Linear.INOUT).target(0, 0).addCompleteCallback(new TweenCallback()
												{
													@Override
													public void tweenEventOccured(Types type, Tween tween)
													{
														if(type == Types.COMPLETE)
														{
															// Emptying the cells and nulling the sprites removes
															// the pair from drawing and from touch hit-testing.
															animalValues[row+1][col+1] = 0;
															animalValues[firstRow + 1][firstCol + 1] = 0;
															animalSprites[row][col] = null;
															animalSprites[firstRow][firstCol] = null;
															curSelectedRow = -1;
															curSelectedCol = -1;
															
															// Once the pair is gone, an empty board ends the
															// level.
															if (AlgorithmUtil.levelComplete(animalValues))
															{
																// Index 8 is the ninth and last level, so it ends
																// the game instead of unlocking another level.
																if(level + 1 >= 9)
																{
																	onGameFinish();
																}
																else
																{
																	onLevelFinish();
																}
															}
															else
															{
																// From the second level on, AlgorithmUtil.fixMatrix
																// receives the board and the level after every
																// match.
																if(level > 0)
																{
																	AlgorithmUtil.fixMatrix(animalValues, animalSprites, level);
																}
																// The board then goes to repareMatrix whenever
																// isNeedRepair reports that it needs it.
																if (AlgorithmUtil.isNeedRepair(animalValues))
																{
																	AlgorithmUtil.repareMatrix(animalValues, animalSprites);
																}
															}
														}
													}
												}).start());
											}
											else
											{
												// The path was rejected, so the pick is dropped and
												// the error sound plays.
												curSelectedRow = -1;
												curSelectedCol = -1;
												SoundManager.getInstance().playSound("wrongselect");
											}
										}
										else
										{
											// The values differ, which gives the same outcome.
											curSelectedRow = -1;
											curSelectedCol = -1;
											SoundManager.getInstance().playSound("wrongselect");
										}
									}
								}
							})
							);
							tweenManager.add(group.sequence().start());
						}
						else
						{
							// No tile was picked yet, so this tap becomes the first pick.
							SoundManager.getInstance().playSound("select");
							
							tweenManager.kill(animalSprites[row][col]);
							TweenGroup group = new TweenGroup();
							group.pack(Tween.to(animalSprites[row][col], BaseTweenSprite.SCALE_XY, 100, Linear.INOUT).target(1.2f, 1.2f),
									Tween.to(animalSprites[row][col], BaseTweenSprite.SCALE_XY, 100, Linear.INOUT).target(1, 1).addCompleteCallback(new TweenCallback()
									{
										@Override
										public void tweenEventOccured(Types type, Tween tween)
										{
											if(type == Types.COMPLETE)
											{
												// The pick is recorded only when the pulse
												// completes, so a tap made during the pulse is still
												// treated as a first pick.
												curSelectedRow = row;
												curSelectedCol = col;
												selectedSprite.setPosition(LEFT + row*CELL_WIDTH, TOP - col*CELL_HEIGHT);
											}
										}
									}));
								tweenManager.add(group.sequence().start());						
						}
					}
					catch(Exception ex)
					{
						
					}
				}
			}
			
		}
		return true;
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// An open popup (a result or the pause itself) stays; it would be lost under a new pause.
		if(popupStage == null)
		{
			pause();
		}
	}
	
	private void onLevelFinish()
	{
		if(GameSettings.getInstance().isAndroidApp)
		{
			MainActivity.instance.showAd();
		}
		SoundManager.getInstance().playSound("success");
		// The score is the number of seconds used, stored as text: 180 allowed with 45 left stores
		// "135".
		GameSettings.getInstance().levelScores[level] = (LevelUtils.TIME_FOR_LEVELS[level] - levelTime) + "";
		// Unlocks the next level; LevelScreen opens only levels whose entry is "1".
		GameSettings.getInstance().levels[level+1] = "1";
		GameSettings.getInstance().save();
		// Setting the popup freezes the countdown and sends input to it.
		popupStage = new LevelFinishStage(this);
	}
	
	private void onGameOver()
	{
		if(GameSettings.getInstance().isAndroidApp)
		{
			MainActivity.instance.showAd();
		}
		SoundManager.getInstance().playSound("failed");
		// This ending uses the same popup mechanism as the others, but no score is saved on a
		// timeout.
		popupStage = new GameOverStage(this);
	}
	
	private void onGameFinish()
	{
		if(GameSettings.getInstance().isAndroidApp)
		{
			MainActivity.instance.showAd();
		}
		// The last level records its score like the others but unlocks nothing further.
		GameSettings.getInstance().levelScores[level] = (LevelUtils.TIME_FOR_LEVELS[level] - levelTime) + "";
		GameSettings.getInstance().save();
		popupStage = new GameFinishStage(this);
	}
	
	private void pause()
	{
		if(GameSettings.getInstance().isAndroidApp)
		{
			MainActivity.instance.showAd();
		}
		
		// Music stops while paused, and onResume restarts it if sound is enabled.
		SoundManager.getInstance().stopMusic("bgmusic");
		// pause is also called from onPause when no popup is open.
		popupStage = new PauseStage(this);
	}

	public void backToMenu()
	{
		setScreen(new MenuScreen());
	}
	
	public void onNextLevel()
	{
		// Moves to the next level and deals a new board before closing the popup, so tick starts
		// counting down again.
		level++;
		startGame();
		popupStage.dispose();
		popupStage = null;
	}
	
	public void onReplay()
	{
		// Deals the same level again with its full time.
		startGame();
		popupStage.dispose();
		popupStage = null;
	}
	
	public void onResume()
	{
		if(GameSettings.getInstance().isAndroidApp)
		{
			MainActivity.instance.hideAd();
		}
		// Expects an open popup, since the popup is disposed without a null check.
		popupStage.dispose();
		popupStage = null;
		if(GameSettings.getInstance().soundOn)
		{
			SoundManager.getInstance().playMusic("bgmusic");
		}
	}
}
