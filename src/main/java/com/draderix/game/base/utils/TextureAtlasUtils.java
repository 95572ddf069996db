/*
 * Collects the regions named baseName followed by 1 through num, in order; for example, "walk1",
 * "walk2" and "walk3" for num 3. A missing name adds null, because findRegion returns null for it.
 */
package com.draderix.game.base.utils;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.util.ArrayList;
import java.util.List;

public class TextureAtlasUtils {
	public static List<TextureAtlas.AtlasRegion> getAtlasRegions(TextureAtlas texture, String baseName, int num) {
		List<TextureAtlas.AtlasRegion> regions = new ArrayList<TextureAtlas.AtlasRegion>();
		for (int i = 0; i < num; i++) {
			regions.add(texture.findRegion(baseName + (i + 1)));
		}
		
		return regions;
	}
}
