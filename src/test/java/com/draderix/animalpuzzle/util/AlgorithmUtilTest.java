package com.draderix.animalpuzzle.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.draderix.game.base.sprite.BaseTweenSprite;
import com.draderix.game.base.sprite.Textures;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import org.junit.Test;

/**
 * Boards as GameScreen keeps them: 10 x 6 tiles at indices 1..10 and 1..6 inside an empty ring.
 */
public class AlgorithmUtilTest {
	private final int[][] board = new int[12][8];
	private final BaseTweenSprite[][] sprites = new BaseTweenSprite[10][6];

	private void put(int value, int... cells) {
		for (int k = 0; k < cells.length; k += 2) {
			board[cells[k]][cells[k + 1]] = value;
		}
	}

	@Test
	public void equalTilesLinkWithOneTwoOrThreeSegments() {
		put(1, 2, 2, 2, 5);
		assertTrue(AlgorithmUtil.checkPath(board, 2, 2, 2, 5));

		put(2, 4, 1, 6, 3);
		assertTrue(AlgorithmUtil.checkPath(board, 4, 1, 6, 3));

		// The corners (4,4) and (6,2) are taken, so only a detour through row 3 is left.
		put(3, 4, 2, 6, 4);
		put(9, 4, 4, 6, 2);
		assertTrue(AlgorithmUtil.checkPath(board, 4, 2, 6, 4));
	}

	@Test
	public void tilesOnTheEdgeLinkThroughTheEmptyRing() {
		put(1, 1, 2, 1, 5);
		put(9, 1, 3, 1, 4, 2, 2, 2, 5);
		assertTrue(AlgorithmUtil.checkPath(board, 1, 2, 1, 5));
	}

	@Test
	public void blockedUnequalOrSameTilesAndFourSegmentsDoNotLink() {
		put(1, 5, 3, 8, 5);
		put(9, 4, 3, 6, 3, 5, 2, 5, 4);
		assertFalse(AlgorithmUtil.checkPath(board, 5, 3, 8, 5));

		put(2, 9, 1);
		assertFalse(AlgorithmUtil.checkPath(board, 8, 5, 9, 1));
		assertFalse(AlgorithmUtil.checkPath(board, 8, 5, 8, 5));

		// (1,3) can only leave to the left and (3,1) only upwards: that takes four segments.
		int[][] detour = new int[12][8];
		detour[1][3] = detour[3][1] = 1;
		detour[1][2] = detour[1][4] = detour[2][3] = detour[2][1] = detour[4][1] = detour[3][2] = 9;
		assertFalse(AlgorithmUtil.checkPath(detour, 1, 3, 3, 1));
		detour[2][1] = 0;
		assertTrue(AlgorithmUtil.checkPath(detour, 1, 3, 3, 1));
	}

	@Test
	public void stuckBoardIsFoundAndRepairedIntoALinkingPair() {
		put(1, 2, 2, 2, 5);
		assertFalse(AlgorithmUtil.isNeedRepair(board));

		// 1 2 / 2 1: neither pair links in three segments.
		board[2][2] = board[2][5] = 0;
		put(1, 5, 3, 6, 4);
		put(2, 6, 3, 5, 4);
		assertTrue(AlgorithmUtil.isNeedRepair(board));

		AlgorithmUtil.repareMatrix(board, sprites);
		assertFalse(AlgorithmUtil.isNeedRepair(board));
		assertEquals(1 + 1 + 2 + 2, board[5][3] + board[6][4] + board[6][3] + board[5][4]);
	}

	@Test
	public void fixMatrixSlidesTilesAndTheirSpritesForTheLevel() {
		put(1, 3, 1);
		put(2, 3, 3);
		BaseTweenSprite sprite = new BaseTweenSprite(new TextureRegion(Textures.make(64, 64), 40, 42));
		sprites[2][0] = sprite;

		// Level 2 (index 1) lets the tiles fall to the bottom row, keeping their order.
		AlgorithmUtil.fixMatrix(board, sprites, 1);
		assertEquals(0, board[3][1] + board[3][3]);
		assertEquals(1, board[3][5]);
		assertEquals(2, board[3][6]);
		assertSame(sprite, sprites[2][4]);
		assertNull(sprites[2][0]);
		assertEquals(30 + 2 * 42, sprite.getX(), 0);
		assertEquals(235 - 4 * 44, sprite.getY(), 0);

		// Level 8 (index 7) slides the left half left and the right half right.
		int[][] split = new int[12][8];
		split[3][2] = 4;
		split[8][2] = 5;
		AlgorithmUtil.fixMatrix(split, new BaseTweenSprite[10][6], 7);
		assertEquals(4, split[1][2]);
		assertEquals(5, split[10][2]);
	}

	@Test
	public void levelIsCompleteOnlyWhenNoTileIsLeft() {
		assertTrue(AlgorithmUtil.levelComplete(board));
		put(7, 10, 6);
		assertFalse(AlgorithmUtil.levelComplete(board));
	}
}
