package com.draderix.game.base.sprite;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A line of text drawn with a bitmap font; x and y are the top left of the text.
 */
public class BaseTextSprite {
	private final BitmapFont font;
	private String text;
	private final float x;
	private final float y;
	
	public BaseTextSprite(BitmapFont font, String text, float x, float y) {
		this.font = font;
		this.text = text;
		this.x = x;
		this.y = y;
	}
	
	public void setText(String text) {
		this.text = text;
	}
	
	public void draw(SpriteBatch spriteBatch) {
		font.draw(spriteBatch, text, x, y);
	}
}
