/*
 * Exposes a libGDX Sprite to the tween engine through five tween type codes. getTweenValues writes
 * the current origin, position, scale, rotation or alpha into the given array and returns how many
 * values it wrote. onTweenUpdated applies new values back through the matching setter.
 */
package com.draderix.game.base.sprite;

import aurelienribon.tweenengine.Tweenable;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class BaseTweenSprite extends Sprite implements Tweenable {
	public static final int ORIGIN_XY = 1;
	public static final int POSITION_XY = 2;
	public static final int SCALE_XY = 3;
	public static final int ROTATION = 4;
	public static final int OPACITY = 5;

	public BaseTweenSprite(TextureAtlas.AtlasRegion region) {
		super(region);
	}

	public BaseTweenSprite(TextureRegion region) {
		super(region);
	}

	@Override
	public int getTweenValues(int tweenType, float[] returnValues) {
		// An unknown type leaves this at -1, which is returned when assertions are disabled.
		int values = -1;
		
		switch (tweenType) {
		case ORIGIN_XY:
			returnValues[0] = this.getOriginX();
			returnValues[1] = this.getOriginY();
			values = 2;
			break;
		case POSITION_XY:
			returnValues[0] = this.getX();
			returnValues[1] = this.getY();
			values = 2;
			break;
		case SCALE_XY: 
			returnValues[0] = this.getScaleX();
			returnValues[1] = this.getScaleY();
			values = 2;
			break;
		case ROTATION: 
			returnValues[0] = this.getRotation();
			values = 1;
			break;
		case OPACITY:
			// Opacity is the alpha component of the sprite's tint color.
			returnValues[0] = this.getColor().a;
			values = 1;
			break;
		default:
			assert (false);
			break;
		}
		
		return values;
	}
	
	@Override
	public void onTweenUpdated(int tweenType, float[] newValues) {	
		switch (tweenType) {
		case ORIGIN_XY:
			this.setOrigin(newValues[0], newValues[1]);
			break;
		case POSITION_XY:
			this.setPosition(newValues[0], newValues[1]);
			break;
		case SCALE_XY:
			this.setScale(newValues[0], newValues[1]);
			break;
		case ROTATION:
			this.setRotation(newValues[0]);
			break;
		case OPACITY:
			// Only alpha changes; red, green and blue are taken from the current color before
			// setColor applies it.
			Color c = this.getColor();
			c.set(c.r, c.g, c.b, newValues[0]);
			this.setColor(c);
			break;
		default:
			assert (false);
			break;
		}
	}
}
