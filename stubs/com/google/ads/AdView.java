/*
 * Stand-in for the ad SDK (com.google.ads), which is not rebuilt here: just enough for
 * MainActivity to run. It shows no ad.
 */
package com.google.ads;

import android.app.Activity;
import android.widget.RelativeLayout;

/**
 * An empty banner view: it can be laid out, shown and hidden.
 */
public class AdView extends RelativeLayout {
	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	public void loadAd(AdRequest request) {
	}
}
