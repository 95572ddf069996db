package com.draderix.animalpuzzle.util;

/**
 * A cell of the board grid, as queued by AlgorithmUtil's searches.
 */
public class Point {
	public int x;
	public int y;
	
	public Point(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
