/*
 * Seconds allowed for each of the nine levels, indexed from zero.
 */
package com.draderix.animalpuzzle.level;

public class LevelUtils 
{
	public static int[] TIME_FOR_LEVELS = {180,180,180,180,150,150,150,150,120};
	
}
