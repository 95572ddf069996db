/*
 * Static 2D helpers that ignore z. calcDegree gives the angle in degrees, from -180 to 180,
 * pointing from point toward rootPoint; calcLineM gives the slope between two points.
 */
package com.draderix.game.base.utils;

import com.badlogic.gdx.math.Vector3;

public class PointUtils {	
	public static double calcDegree(final Vector3 rootPoint, final Vector3 point) {
		double rad = Math.atan2(rootPoint.y - point.y, rootPoint.x - point.x);
		return (rad * 180 / Math.PI);
	}
	
	public static float calcLineM(final Vector3 point1, final Vector3 point2) {
		return (point2.y - point1.y) / (point2.x - point1.x);
	}	
}
