package com.draderix.game.base.sprite;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GLCommon;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.FloatTextureData;

import java.lang.reflect.Proxy;

/**
 * Textures for sprites in tests, made without libGDX natives or a GL context: GL calls do nothing.
 */
public class Textures {
	public static Texture make(int width, int height) {
		Gdx.gl = (GLCommon) Proxy.newProxyInstance(GLCommon.class.getClassLoader(),
				new Class<?>[] {GLCommon.class}, (proxy, method, args) -> null);
		return new Texture(new FloatTextureData(width, height) {
			@Override
			public void consumeCompressedData(int target) {
			}
		});
	}
}
