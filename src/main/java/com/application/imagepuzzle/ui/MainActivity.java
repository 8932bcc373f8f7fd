/*
 * Hosts the puzzle board and a reference image. The image comes either from the "id" extra, used
 * as an index into GridViewActivity.mThumbIds, or from the static bSelectedImage when the gallery
 * flow set bButtonClickStatus. On the gallery path it clears its own flag and sets GameBoardView's
 * flag. Tile order survives configuration changes by being returned from
 * onRetainNonConfigurationInstance and read back through getLastNonConfigurationInstance. Back
 * finishes the activity and alternates between two interstitial ad calls.
 */
package com.application.imagepuzzle.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.appbrain.AppBrain;
import com.application.imagepuzzle.R;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MainActivity extends SherlockActivity { 
	
	private GameBoardView gameBoard;
	/**
	 * Set only on the grid path; a gallery launch leaves the earlier value in place.
	 */
	public static int position;
	public static List<Bitmap> listOfBitMaps = new ArrayList<Bitmap>();
	public static List<Bitmap> listOfOriginalSlices = new ArrayList<Bitmap>();
	/**
	 * Refers to the live instance from onCreate until onDestroy. onDestroy clears it only if it
	 * still points at this instance, so a newer instance that has already replaced it keeps its
	 * reference.
	 */
	public static Context mContext = null;
	/**
	 * Static, so the ad alternation carries across instances: 0 picks callAdMobads next and 1
	 * picks callAppBrainInterstial.
	 */
	private static int iCount=0;
	private InterstitialAd interstitial;
	
	public static boolean bButtonClickStatus = false;
    public static Bitmap bSelectedImage = null;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		interstitial = new InterstitialAd(this, "YOUR_ADMOB_PUBLISHER_ID"); 
		AdRequest adRequest = new AdRequest();
		interstitial.loadAd(adRequest);
		setContentView(R.layout.activity_main);
		
		Intent i = getIntent();		
	
		ImageView imageView = (ImageView) findViewById(R.id.referimage);
		if (!bButtonClickStatus) {			
			position = i.getExtras().getInt("id");
			imageView.setBackgroundResource(GridViewActivity.mThumbIds[position]);
		} else {
			imageView.setImageBitmap(bSelectedImage);
			// Reset so that the next launch from the grid reads the "id" extra again.
			bButtonClickStatus = false;
			
			GameBoardView.bButtonClickStatus = true;
		}
		mContext = this;
		
		gameBoard = (GameBoardView) findViewById(R.id.gameboard);
		@SuppressWarnings("unchecked")
		LinkedList<Integer> tileOrder = (LinkedList<Integer>) getLastNonConfigurationInstance();
		// Null on a fresh start; after a rotation it holds the order that
		// onRetainNonConfigurationInstance returned.
		if (tileOrder != null) {
			gameBoard.setTileOrder(tileOrder);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mContext == this) {
			mContext = null;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.main_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		switch (item.getItemId()) {
		case R.id.new_game:
			// Reset board
			gameBoard.setTileOrder(null);
			gameBoard.fillTiles();
			handled = true;
			break;
		default:
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}

	/**
	 * Keeps the tile order across configuration changes.
	 */
	@Override
	public Object onRetainNonConfigurationInstance() {
		return gameBoard.getTileOrder();
	}

	@Override
	public void onBackPressed() {
		finish();
		// Example: the first back press after process start sees 0, tries callAdMobads and stores
		// 1. The next press sees 1, calls callAppBrainInterstial and stores 0.
		if(iCount==0){
			callAdMobads();
			iCount=1;
		}else{
			callAppBrainInterstial();
			iCount=0;
		}
	}
	
	private void callAdMobads(){
		// Falls back to the other interstitial when this one is not ready yet, so every back press
		// still attempts an ad.
		if (interstitial.isReady()) {
		     interstitial.show();
		} else {
			callAppBrainInterstial();
		}
	}
	
	private void callAppBrainInterstial(){
		AppBrain.getAds().showInterstitial(getApplicationContext());
	}
}
