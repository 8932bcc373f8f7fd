/*
 * Plain stand-in for the AppBrain ad service: ad services are not rebuilt here, and its
 * interstitial shows nothing.
 */
package com.appbrain;

import android.content.Context;

public class AppBrain {
	private static final Ads ads = new Ads();

	public static Ads getAds() {
		return ads;
	}

	public static class Ads {
		/**
		 * Real AppBrain shows an interstitial here.
		 */
		public void showInterstitial(Context context) {
			// No ad to show.
		}
	}
}
