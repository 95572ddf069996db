/*
 * Stand-in for the ad SDK (com.google.ads), which is not rebuilt here: just enough for
 * MainActivity to run. It shows no ad.
 */
package com.google.ads;

public class AdRequest {
	public void addKeyword(String keyword) {
	}
}
