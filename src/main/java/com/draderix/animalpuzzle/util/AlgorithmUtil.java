/*
 * Holds the board rules of a tile-matching puzzle on a value grid with an empty border ring. Tiles
 * sit at indices 1..ROWS and 1..COLS, and a value of zero or less means empty. checkPath and
 * findTwin follow straight rays to find links of at most three segments. isNeedRepair uses
 * findTwin to spot a board with no move, and repareMatrix then moves one tile so that a pair
 * links. fixMatrix slides tiles toward one side, and swap keeps the 0-based sprite array and the
 * screen positions in step with the grid.
 */
package com.draderix.animalpuzzle.util;

import com.badlogic.gdx.math.Rectangle;
import com.draderix.game.base.sprite.BaseTweenSprite;
import com.draderix.game.settings.ScreenSize;

import java.util.Random;

public class AlgorithmUtil {
	
	private static final int ROWS = 10;
	private static final int COLS = 6;
	
	private static int LEFT = 30;
	/**
	 * TOP is the screen y of cells with j equal to 1; each further j is 44 pixels lower.
	 */
	private static int TOP = ScreenSize.height - 85;
	
	/**
	 * Index 0 steps j up, 1 steps j down, 2 steps i up and 3 steps i down; fixMatrix's direction
	 * argument indexes these.
	 */
	private static int[] UU = {0, 0, 1, -1};
	private static int[] VV = {1, -1, 0, 0};
	
	public static boolean checkPath(int[][] pikachuValues, int x1, int y1, int x2, int y2){
		int i, j, t;
		if(x1 == x2 && y1 == y2){
			return false;
		}
		if(pikachuValues[x1][y1] <= 0 || pikachuValues[x2][y2] <= 0){
			return false;
		}
		if(pikachuValues[x1][y1] != pikachuValues[x2][y2]) {
			return false;
		}
		// Each cell is queued at most once, so one slot per grid cell is enough. count holds the
		// number of segments used to reach a cell.
		Point[] queue = new Point[(ROWS + 2) * (COLS + 2)];
		Point[][] dad = new Point[ROWS + 2][COLS + 2];
		int front, rear;
		int count[][] = new int[ROWS + 2][COLS + 2];
		for(i=0; i < (ROWS + 2) * (COLS + 2); i++){
			queue[i] = new Point(0, 0);
		}
		front = 0;
		rear = 0;
		queue[front].x = x1;
		queue[front].y = y1;
		for(i=0; i < ROWS + 2; i++){
			for(j=0; j < COLS + 2; j++){
				dad[i][j] = new Point(-1, -1);
			}
		}
		// In dad, -1 marks a cell not yet reached and -2 marks the start, so neither the start nor
		// any reached cell is queued again.
		dad[x1][y1].x = -2;
		count[x1][y1] = 0;
		boolean[] canGo = new boolean[4];
		int[] p1 = new int[4];
		int[] q1 = new int[4];
		while(front <= rear){			
			i = queue[front].x;
			j = queue[front].y;
			front++;
			for(t = 0; t < 4;t++){
				canGo[t] = true;
				p1[t] = i;
				q1[t] = j;
			}
			// The four rays grow one step per pass until each leaves the grid, meets a tile or
			// hits the target. Already-reached empty cells do not stop a ray.
			do{
				for(t = 0; t < 4;t++){
					if(canGo[t]){
						p1[t] += UU[t];
						q1[t] += VV[t];
						if(!isInside(p1[t], q1[t])){
							canGo[t] = false;
							continue;
						}
						// The target is tested before the occupancy check because it is itself a
						// tile.
						if(p1[t] == x2 && q1[t] == y2){
							dad[p1[t]][q1[t]].x = i;
							dad[p1[t]][q1[t]].y = j;
							return true;
						}
						if(pikachuValues[p1[t]][q1[t]] > 0){
							canGo[t] = false;
							continue;
						}
						// A cell reached from a count-2 cell would need a fourth segment, so it is
						// not queued. The ray still continues, so the target can close a third
						// segment.
						if(dad[p1[t]][q1[t]].x != -1 || count[i][j] == 2){
							continue;
						}
						rear++;
						queue[rear].x = p1[t];
						queue[rear].y = q1[t];
						dad[p1[t]][q1[t]].x = i;
						dad[p1[t]][q1[t]].y = j;
						count[p1[t]][q1[t]] = count[i][j] + 1;
					}
				}
			}while(canGo[0] || canGo[1] || canGo[2] || canGo[3]);
		}
		return false;
	}
	
	private static boolean isInside(int i, int j) {
		return i >= 0 && i < ROWS + 2 && j >= 0 && j < COLS + 2;
	}
	
	public static void fixMatrix(int[][] pikachuValues, BaseTweenSprite[][] pikachuSprites, int level){
		// Level 0 leaves the board unchanged, and every level above 7 takes the last branch.
		if(level == 0){}
		else if(level == 1){
			fixZone(pikachuValues, pikachuSprites, 1, 1, 10, 6, 0);
		}else if(level == 2){
			fixZone(pikachuValues, pikachuSprites, 1, 1, 10, 6, 1);
		}else if(level == 3){
			fixZone(pikachuValues, pikachuSprites, 1, 1, 10, 6, 3);
		}else if(level == 4){
			fixZone(pikachuValues, pikachuSprites, 1, 1, 10, 6, 2);
		}else if(level == 5){
			fixZone(pikachuValues, pikachuSprites, 1, 5, 10, 6, 0);
			fixZone(pikachuValues, pikachuSprites, 1, 1, 10, 3, 1);
		}else if(level == 6){
			fixZone(pikachuValues, pikachuSprites, 1, 5, 10, 6, 1);
			fixZone(pikachuValues, pikachuSprites, 1, 1, 10, 3, 0);
		}else if(level == 7){
			fixZone(pikachuValues, pikachuSprites, 1, 1, 5, 6, 3);
			fixZone(pikachuValues, pikachuSprites, 7, 1, 10, 6, 2);
		}else{
			fixZone(pikachuValues, pikachuSprites, 1, 1, 5, 6, 2);
			fixZone(pikachuValues, pikachuSprites, 7, 1, 10, 6, 3);
		}	
	}
	
	private static void fixZone(int[][] pikachuValues, BaseTweenSprite[][] pikachuSprites, 
			int i1, int j1, int i2, int j2, int vector){
		int i, j;
		int p, q;
		boolean stop;
		// Passes repeat until no tile moves, so each tile slides until it meets another tile or
		// the interior's edge. The edge is the board's interior, not the zone.
		do{
			stop = true;
			for(i=i1; i<=i2; i++){
				for(j=j1; j<=j2; j++){
					if(pikachuValues[i][j] <= 0){
						continue;
					}
					p = i + UU[vector];
					q = j + VV[vector];
					if(p < 1 || p > ROWS){
						continue;
					}
					if(q < 1 || q > COLS){
						continue;
					}
					if(pikachuValues[p][q] != 0){
						continue;
					}
					swap(pikachuValues, pikachuSprites, i, j, p, q);
					stop = false;
				}
			}
		}while(!stop);
	}
	
	private static void swap(int[][] pikachuValues, BaseTweenSprite[][] pikachuSprites, int i, int j, int p, int q) {
		int tmp;
		tmp = pikachuValues[i][j];
		pikachuValues[i][j] = pikachuValues[p][q];
		pikachuValues[p][q] = tmp;
		BaseTweenSprite pTmp, s1, s2;
		int x, y;
		// The sprite array has no border ring, so its indices are one lower; null entries are
		// skipped.
		s1 = pikachuSprites[i - 1][j - 1];
		s2 = pikachuSprites[p - 1][q - 1];
		if(s1 != null){
			// For p 3, q 2: x = 30 + 2*42 = 114 and y = TOP - 44.
			x = LEFT + (p - 1) * 42;
			y = TOP - (q - 1) * 44;
			s1.setPosition(x, y);
		}
		if(s2 != null){
			x = LEFT + (i - 1) * 42;
			y = TOP - (j - 1) * 44;
			s2.setPosition(x, y);
		}
		
		pTmp = pikachuSprites[i - 1][j - 1];
        pikachuSprites[i - 1][j - 1] = pikachuSprites[p - 1][q - 1];
        pikachuSprites[p - 1][q - 1] = pTmp;
	}

	/**
	 * Returns true only when no tile has a reachable twin; an empty board also returns true.
	 */
	public static boolean isNeedRepair(int[][] pikachuValues){
		int i,j;
		for(i = 1; i <= ROWS; i++){
			for(j = 1; j <= COLS; j++){
				if(pikachuValues[i][j] <= 0){
					continue;
				}
				if(findTwin(pikachuValues, i, j)){
					return false;
				}
			}
		}
		return true;
	}
	
	public static void repareMatrix(int[][] pikachuValues, BaseTweenSprite[][] pikachuSprites){
		int i, j, k;
		int k1;
		int u = 0, v = 0;
		int[] tmp = new int[ROWS * COLS];
		k = 0;
		for(i = 1; i <= ROWS; i++){
			for(j = 1; j <= COLS; j++){
				if(pikachuValues[i][j] > 0){
					tmp[k] = pikachuValues[i][j];
					k++;
				}
			}
		}
		int[] b = new int[k];
		for(i = 0; i < k; i++){
			b[i] = tmp[i];
		}
		mixArray(b, k);
		// Marking every tile as 1 makes checkPath ignore tile kinds and only ask whether two
		// occupied cells can be linked.
		int[][] tmp2 = new int[ROWS + 4][ROWS];
		for(i = 0; i < ROWS + 2; i++){
			for(j = 0; j < COLS + 2; j++){
				tmp2[i][j] = pikachuValues[i][j] > 0 ? 1 : 0;
			}
		}		
		// The Rectangle carries two cells, not a size: x,y is the first cell and width,height is
		// the second.
		Rectangle rect = findCheat(tmp2);
		k1 = 0;
		for(i = 1; i <= ROWS; i++){
			if(k1 > 0){
				break;
			}
			for(j = 1; j <= COLS; j++){
				if(i == (int)rect.getX()
					&& j == (int)rect.getY()){
					continue;
				}
				if(pikachuValues[i][j] == pikachuValues[(int)rect.getX()][(int)rect.getY()]){
					u = i;
					v = j;
					k1 = 1;	
					break;
				}
			}
		}
		// The first other cell, in row-major order, whose value matches the first cell is moved
		// into the second cell, so the linked pair becomes a real match.
		swap(pikachuValues, pikachuSprites, (int)rect.getWidth(), (int)rect.getHeight(), u, v);
	}
	
	private static Rectangle findCheat(int[][] a){
		int[] b = new int[ROWS * COLS];
		int[] c = new int[ROWS * COLS];
		int i, j, k;
		k = 0;
		for(i = 1; i <= ROWS + 2; i++){
			for(j = 1; j <= COLS + 2; j++){
				if(a[i][j] <= 0){
					continue;
				}
				b[k] = i;
				c[k] = j;
				k++;
			}
		}
		// One shared permutation reorders both arrays, so the chosen pair is random and each row
		// stays with its column.
		mixArray2(b, c, k);
		for(i = 0; i < k - 1; i++){
			for(j = k - 1; j > i; j--){
				if(checkPath(a, b[i], c[i], b[j], c[j])){
					return new Rectangle(b[i], c[i], b[j], c[j]);
				}
			}
		}
		return null;
	}
	
	private static boolean findTwin(int[][] pikachuValues, int i1, int j1){
		int i, j, t, i2, j2;
		Point[] queue = new Point[(ROWS + 2) * (COLS + 2)];
		boolean[][] unreached = new boolean[ROWS + 2][COLS + 2];
		int front, rear;
		int count[][] = new int[ROWS + 2][COLS + 2];
		for(i=0; i < (ROWS + 2) * (COLS + 2); i++){
			queue[i] = new Point(0, 0);
		}
		front = 0;
		rear = 0;
		queue[front].x = i1;
		queue[front].y = j1;
		for(i=0; i < ROWS + 2; i++){
			for(j=0; j < COLS + 2; j++){
				unreached[i][j] = true;
			}
		}
		// The start is marked reached so the search cannot report it as its own twin.
		unreached[i1][j1] = false;
		count[i1][j1] = 0;
		boolean[] canGo = new boolean[4];
		int[] p1 = new int[4];
		int[] q1 = new int[4];
		while(front <= rear){
			i2 = queue[front].x;
			j2 = queue[front].y;
			front++;
			for(t = 0; t < 4;t++){
				canGo[t] = true;
				p1[t] = i2;
				q1[t] = j2;
			}
			do{
				for(t = 0; t < 4;t++){
					if(canGo[t]){
						p1[t] += UU[t];
						q1[t] += VV[t];
						if(isInside(p1[t], q1[t])){
							// Any unreached tile of the start's value ends the search, so there is
							// no fixed target.
							if(pikachuValues[p1[t]][q1[t]] ==  pikachuValues[i1][j1] && unreached[p1[t]][q1[t]]){
								return true;
							}
							if(pikachuValues[p1[t]][q1[t]] > 0){
								canGo[t] = false;
								continue;
							}
							if(!unreached[p1[t]][q1[t]] || count[i2][j2] == 2){
								continue;
							}
							rear++;
							queue[rear].x = p1[t];
							queue[rear].y = q1[t];
							unreached[p1[t]][q1[t]] = false;
							count[p1[t]][q1[t]] = count[i2][j2] + 1;
						}else{
							canGo[t] = false;
						}
					}
				}
			}while(canGo[0] || canGo[1] || canGo[2] || canGo[3]);
		}
		return false;
	}
	
	/**
	 * The border ring is scanned too, so a positive value anywhere means the level is not done.
	 */
	public static boolean levelComplete(int[][] pikachuValues){
		int i,j;
		for(i = 0; i < ROWS + 2; i++){
			for(j = 0; j < COLS + 2; j++){
				if(pikachuValues[i][j] > 0){
					return false;
				}
			}
		}
		return true;
	}
	
	private static void mixArray2(int[] a, int[] aa, int n){
		int i;
		int[] b = generateHV(n);
		int[] c = new int[n];
		for(i = 0; i < n; i++){
			c[i] = a[b[i]];
		}
		for(i = 0; i < n; i++){
			a[i] = c[i];
		}
		for(i = 0; i < n; i++){
			c[i] = aa[b[i]];
		}
		for(i = 0; i < n; i++){
			aa[i] = c[i];
		}
	}
	
	private static void mixArray(int[] b, int k){
		int i;
		int[] tmp = generateHV(k);
		int[] c = new int[k];
		for(i = 0; i < k; i++){
			c[i] = b[tmp[i]];
		}
		for(i = 0; i < k; i++){
			b[i] = c[i];
		}
	}
	
	/**
	 * Builds a random permutation of 0..n-1: the value n marks a free slot, and each i goes into a
	 * random free slot.
	 */
	private static int[] generateHV(int n){
		int[] a = new int[n];
		int i,j;
		for(i = 0; i < n; i++){
			a[i] = n;
		}
		j = n;
		for(i = 0; i < n; i++){
			Random random = new Random();
			// k chooses among the j free slots left, counting from 1. With n 3 and k 2 on the
			// first pass, 0 lands at index 1.
			int k = random.nextInt(j--) + 1;
			int t = 0;
			// Walks left to right, counting only free slots, until the k-th one is passed; t - 1
			// is then its index.
			while(k > 0){
				if(a[t++] == n){
					k--;
				}
			}
			a[t - 1] = i;
		}
		return a;
	}
}
