/*
 * Checks PointUtils: from the origin, calcDegree gives -135 towards (1, 1) and 90 towards (0, -2),
 * and calcLineM gives dy / dx, which is infinite when dx is 0.
 */
package com.draderix.game.base.utils;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.math.Vector3;

import org.junit.Test;

public class PointUtilsTest {
	@Test
	public void degreeAndSlopeBetweenPoints() {
		Vector3 root = new Vector3(0, 0, 0);
		assertEquals(-135, PointUtils.calcDegree(root, new Vector3(1, 1, 0)), 1e-9);
		assertEquals(90, PointUtils.calcDegree(root, new Vector3(0, -2, 0)), 1e-9);
		assertEquals(2f, PointUtils.calcLineM(root, new Vector3(2, 4, 0)), 1e-6f);
		assertEquals(Float.POSITIVE_INFINITY, PointUtils.calcLineM(root, new Vector3(0, 3, 0)), 0f);
	}
}
