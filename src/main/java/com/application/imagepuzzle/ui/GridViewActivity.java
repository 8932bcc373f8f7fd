/*
 * Shows a grid of built-in thumbnails and starts MainActivity with either a tapped thumbnail or a
 * gallery image. A tap sends the cell position as the "id" extra. A gallery pick runs through
 * onActivityResult and handleResultFromChooser, which turns the returned Uri into a Bitmap. That
 * bitmap and a flag go into MainActivity's static fields before MainActivity is launched. The back
 * key opens an exit dialog, and downloadUrl opens market pages for tagged views in that dialog's
 * layout.
 */
package com.application.imagepuzzle.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.application.imagepuzzle.R;

import es.javocsoft.android.lib.toolbox.ToolBox;

import java.io.File;
import java.util.ArrayList;

public class GridViewActivity extends Activity {

	/**
	 * Grid thumbnails in display order. A cell's position is sent to MainActivity, which reads
	 * this array at that index for its reference image, so reordering changes which image a tap
	 * selects.
	 */
	public static Integer[] mThumbIds = { R.drawable.cat, R.drawable.birds,
			R.drawable.tiger_image, R.drawable.globe,
			R.drawable.cheetah_image, R.drawable.dog,
			R.drawable.fish, R.drawable.rugby_image,
			R.drawable.flower, R.drawable.flower_1,
			R.drawable.bike, R.drawable.car
			};

	/**
	 * Holds the same twelve pictures as mThumbIds in the same order but as separate drawables, so
	 * one index names matching entries in both arrays.
	 */
	public static Integer[] mImagesToslice = { R.drawable.cat_image, R.drawable.birds_image,
			R.drawable.tiger, R.drawable.globe_1,
			R.drawable.cheetah, R.drawable.dog_image,
			R.drawable.fish_image, R.drawable.rugby,
			R.drawable.flower_image, R.drawable.flower_1_image,
			R.drawable.bike_image, R.drawable.car_image
			};
	
	private final int PICTURE_TAKEN_FROM_CAMERA  = 1;
    
    /**
     * Request code for the gallery pick; onActivityResult acts only on results that carry this
     * code.
     */
    private final int PICTURE_TAKEN_FROM_GALLERY = 2; 
	
    /**
     * Filled in onCreate with one GridItem per thumbnail, in mThumbIds order, and handed to the
     * adapter.
     */
    ArrayList<GridItem> gridContentList = new ArrayList<GridItem>();

    Button bGallery = null, bCamera = null;
    private AlertDialog adExit = null;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_grid);		

		GridView gridview = (GridView) findViewById(R.id.grid_view);

		for (int i = 0; i < mThumbIds.length; i++) {
			gridContentList.add(new GridItem(mThumbIds[i]));
		}
		
		CustomGridViewAdapter customGridAdapter = new CustomGridViewAdapter(this,
				R.layout.grid_content, gridContentList);
		gridview.setAdapter(customGridAdapter);

		bGallery = (Button) findViewById(R.id.gallery);
		bGallery.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				getPictureFromGallery();
			}
		});

		// With twelve thumbnails the position ranges from 0 to 11 and is used unchanged as an
		// index into mThumbIds.
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				Intent i = new Intent(getApplicationContext(), MainActivity.class);
				i.putExtra("id", position);
				startActivity(i);
			}
		});
		
	}
	
	@Override
    protected void onActivityResult(final int requestCode, final int resultCode,
        final Intent data){
    	super.onActivityResult(requestCode, resultCode, data);
       
        // Results with any other request code, and cancelled gallery picks, fall through without
        // any action.
        switch(requestCode){
        
	        case PICTURE_TAKEN_FROM_GALLERY:
	            if(resultCode == Activity.RESULT_OK) {	 
                    // The image travels through static fields rather than the Intent. Because this
                    // Intent has no "id" extra, MainActivity must see the flag as true before it
                    // reads extras. If decoding failed, the stored bitmap is null.
                    MainActivity.bSelectedImage = handleResultFromChooser(data);
                    MainActivity.bButtonClickStatus = true;
			            
                    Intent i = new Intent(getApplicationContext(), MainActivity.class);
					startActivity(i);					
									
	            }
	            break;
        }		
    }
	
	/**
	 * Looks up the file path of the picked Uri in the media store DATA column, then decodes that
	 * file with ToolBox. It returns null when the Uri is null or when any step throws, and the
	 * error path passes Constants.ENABLE_TOAST to the toast helper.
	 */
	private Bitmap handleResultFromChooser(Intent data){
        
        Bitmap takenPictureData = null;
        Uri photoUri = data.getData();
        if (photoUri != null) {
        	Cursor cursor = null;
	        try{
	        	String[] filePathColumn = { MediaStore.Images.Media.DATA };

				cursor = getContentResolver().query(photoUri,
						filePathColumn, null, null, null);
				// Only the first row is read. If the query returns null or no rows, the next steps
				// throw and control lands in the catch below.
				cursor.moveToFirst();

				int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				String filePath = cursor.getString(columnIndex);
				
	        	takenPictureData = ToolBox.media_getBitmapFromFile(new
	        			File(filePath));
	        }catch(Exception exc){
	        	ToolBox.dialog_showToastAlert(this,
	        		"Error getting selected image.",Constants.ENABLE_TOAST);
	        }finally{
	        	// Runs on both success and failure; the cursor is still null if the query itself
	        	// threw.
	        	if (cursor != null) cursor.close();
	        }
        }
        
        return takenPictureData;
    }
	
	private void getPictureFromGallery(){
		Intent gallerypickerIntent = new Intent(Intent.ACTION_PICK);
		gallerypickerIntent.setType("image/*");
		startActivityForResult(gallerypickerIntent, PICTURE_TAKEN_FROM_GALLERY);
	}

	/**
	 * Returns true without inflating anything, so this screen has no menu items.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	
	/**
	 * Replaces the default back action. Instead of leaving, it shows a dialog built from the
	 * all_apps layout with rate and exit buttons; dismissing the dialog any other way keeps the
	 * activity open.
	 */
	@Override
	public void onBackPressed() {

		LayoutInflater dialogInflater= LayoutInflater.from(this);
		View allAppsView = dialogInflater.inflate(R.layout.all_apps, null);

		// Kept in a field so that both button listeners can dismiss this dialog before finishing.
		adExit = new AlertDialog.Builder(this)
		.setView(allAppsView)		
		.setNeutralButton("Rate this app", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Opens this app's market page, then closes the dialog and the activity.
				Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(Constants.APP_MARKET_URL));
				startActivity(goToMarket);
				adExit.dismiss();
				finish();
			}
		})
		.setPositiveButton("Exit",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				adExit.dismiss();

				finish();
			}
		})		
		.show();		
	}
	
	/**
	 * Maps the clicked view's tag to a market details URL by comparing it against fixed tag
	 * strings in turn. A tag that matches none of them leaves url empty, and nothing is started.
	 */
	public void downloadUrl(View v){
		
		String url = "";
		Log.e("Clicked1",""+v.getTag());
		if(v.getTag().equals("lovecalculator")){
			
			url = "market://details?id=com.apps.lovecalculator";	
		}else  if(v.getTag().equals("amitabhbachchanmovies")){
			
			url = "market://details?id=com.application.bestofamitabhbachchan";	
		}else  if(v.getTag().equals("bestquotes")){
			
			url = "market://details?id=com.application.bestquotes";	
		}else  if(v.getTag().equals("goodsceneries")){
			
			url = "market://details?id=com.application.goodsceneries";	
		}else  if(v.getTag().equals("sudoku")){
			
			url = "market://details?id=com.application.sudoko";	
		}else  if(v.getTag().equals("goodnightsmsforgirlfriend")){
			
			url = "market://details?id=com.application.GoodNightSMSForGirlFriend";	
		}else  if(v.getTag().equals("chanakyaniti")){
			
			url = "market://details?id=com.application.chanakyaniti";	
		}else  if(v.getTag().equals("puneeth")){
			
			url = "market://details?id=com.application.puneethrajkumarhits";	
		}else  if(v.getTag().equals("cityguide")){
			
			url = "market://details?id=com.application.cityguide";	
		}else  if(v.getTag().equals("apptracker")){
			
			url = "market://details?id=com.application.apptracker";	
		}else  if(v.getTag().equals("numerology")){
			
			url = "market://details?id=com.entertainment.numerologypredictions";	
		}else  if(v.getTag().equals("donaldduck")){
			
			url = "market://details?id=com.application.donaldduck";	
		}else  if(v.getTag().equals("mazepuzzle")){
			
			url = "market://details?id=com.application.mazepuzzle";	
		}else  if(v.getTag().equals("mp3cutter")){
			
			url = "market://details?id=com.application.mp3cutter";	
		}else  if(v.getTag().equals("emicalculator")){
			
			url = "market://details?id=com.application.loanemicalculator";	
		}else  if(v.getTag().equals("kanndamovies")){
			
			url = "market://details?id=com.application.superhitkannadamovies";	
		}else  if(v.getTag().equals("crazyeight")){
			
			url = "market://details?id=com.application.playcards";	
		}else  if(v.getTag().equals("panchatantra")){
			
			url = "market://details?id=com.application.panchatantra";	
		}else  if(v.getTag().equals("didyouknow")){
			
			url = "market://details?id=com.application.didyouknow";	
		}
		
		// Starts a market view only when one of the tags above set a URL.
		if(url!= "" && !url.equals("")){
			Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri
					.parse(url));
			startActivity(goToMarket);


		}
	
	
	}
}
