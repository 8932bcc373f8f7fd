/*
 * Plain stand-in for the AdMob interstitial: ad services are not rebuilt here. No ad network is
 * reached, so no ad ever loads and the interstitial is never ready.
 */
package com.google.ads;

import android.app.Activity;

public class InterstitialAd {

	public InterstitialAd(Activity activity, String adUnitId) {
	}

	public void loadAd(AdRequest request) {
		// No ad to load.
	}

	public boolean isReady() {
		// Real AdMob reports true once loaded.
		return false;
	}

	public void show() {
		// No ad to show.
	}
}
