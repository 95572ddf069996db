/*
 * Starts a libGDX game (an AnimalPuzzleApp) full-screen and lays an ad banner over the bottom of
 * its view. onCreate configures the backend, builds the banner, stacks the game view and banner in
 * a RelativeLayout, and only then publishes itself through the static instance. Game code can then
 * call showAd or hideAd.
 */
package com.draderix.pikachu;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.surfaceview.FillResolutionStrategy;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.draderix.animalpuzzle.AnimalPuzzleApp;
import com.draderix.game.base.BaseGameApplication;

public class MainActivity extends AndroidApplication {
	/**
	 * Stays null until onCreate finishes, so callers must check it first.
	 */
	public static MainActivity instance = null;
	
	private BaseGameApplication app;
	private AdView adView; 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.resolutionStrategy = new FillResolutionStrategy();
		cfg.touchSleepTime = 0;
		cfg.useGL20 = false;
		
		this.app = new AnimalPuzzleApp();
		
		// Has to run before the banner is added to the layout below, or adView would still be null
		// there.
		setupAds();
		
		View gameView = initializeForView(this.app, cfg);
		gameView.setKeepScreenOn(true);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
		    WindowManager.LayoutParams.FLAG_FULLSCREEN,
		    WindowManager.LayoutParams.FLAG_FULLSCREEN
		);

		// Banner spans the full width and is pinned to the bottom edge.
		RelativeLayout.LayoutParams adsParams = 
		    new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.FILL_PARENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
		adsParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		
		RelativeLayout layout = new RelativeLayout(this);
		this.addContentView(layout, new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
		    
		// The game view is added before the banner, so the banner draws over it.
		layout.addView(gameView, new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		    
		layout.addView(adView, adsParams);
		
		adView.setGravity(Gravity.RIGHT);
		adView.bringToFront();
		
		instance = this;
	}
	
	private void setupAds(){
		adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		AdRequest request = new AdRequest();
		request.addKeyword("insurance, healthcare, android, game, iphone");
		adView.loadAd( request );
		adView.setVisibility(View.VISIBLE);
	}
	
	public void showAd(){
		// View changes must happen on the UI thread, which is not the libGDX render thread, so the
		// work is posted there.
		this.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				// Each showing makes a new ad request.
				AdRequest request = new AdRequest();
				adView.loadAd( request );
				adView.setVisibility(View.VISIBLE);
			}
		});
	}
	
	public void hideAd(){
		this.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				// GONE takes the banner out of layout, not just out of sight.
				adView.setVisibility(View.GONE);
			}
		});
	}
}
