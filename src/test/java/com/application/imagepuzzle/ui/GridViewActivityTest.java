/*
 * Robolectric tests of the launcher screen. Grid cells open MainActivity with the cell index, and
 * the gallery button picks a photo through a fake media provider. The back dialog and its app list
 * open store pages or finish. Each test starts whatever activity the manifest's launcher intent
 * names.
 */
package com.application.imagepuzzle.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;

import com.application.imagepuzzle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class GridViewActivityTest {

	/** Plays the media provider: the picked image's row holds the path of the test's file. */
	public static class MediaProvider extends ContentProvider {
		/**
		 * Static because Robolectric creates the provider itself; the test sets it before the pick
		 * result arrives.
		 */
		static String filePath;

		@Override
		public Cursor query(Uri uri, String[] projection, String s, String[] a, String o) {
			// MatrixCursor.addRow needs one value per column, so the query must ask for exactly
			// one column.
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[] { filePath });
			return cursor;
		}

		@Override public boolean onCreate() { return true; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String s, String[] a) { return 0; }
		@Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	/** Starts the app as the launcher does, from the manifest. */
	static Activity launch() throws Exception {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.application.imagepuzzle");
		Class<?> start = Class.forName(launcher.getComponent().getClassName());
		// setup drives create, start and resume and makes the window visible, so the grid's
		// children exist for the asserts.
		return Robolectric.buildActivity(start.asSubclass(Activity.class), launcher).setup().get();
	}

	@Test
	public void launcherShowsTwelvePicturesAndCellClickOpensPuzzle() throws Exception {
		Activity grid = launch();
		GridView gridView = (GridView) grid.findViewById(R.id.grid_view);
		assertEquals(12, gridView.getAdapter().getCount());
		ImageView firstCell = (ImageView) gridView.getChildAt(0);
		assertEquals((int) GridViewActivity.mThumbIds[0], shadowOf(firstCell.getDrawable()).getCreatedFromResId());

		// Position and id are both 4, so the extra check holds whichever of them the activity
		// sends.
		gridView.performItemClick(null, 4, 4);
		Intent started = shadowOf(grid).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(4, started.getIntExtra("id", -1));

		MainActivity puzzle = Robolectric.buildActivity(MainActivity.class, started).setup().get();
		RoboMenu actionBarMenu = new RoboMenu(puzzle);
		// Builds the options menu the way the action bar would, without a real toolbar.
		puzzle.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, actionBarMenu);
		assertEquals("New game", actionBarMenu.findItem(R.id.new_game).getTitle());
	}

	@Test
	public void galleryPickOpensPuzzleOnThePhotoOrShowsError() throws Exception {
		Activity grid = launch();
		grid.findViewById(R.id.gallery).performClick();
		Intent pick = shadowOf(grid).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals("image/*", pick.getType());

		File photo = File.createTempFile("photo", ".png");
		photo.deleteOnExit();
		FileOutputStream out = new FileOutputStream(photo);
		// A 60-pixel-wide PNG, so the width check below proves the picture came from this file.
		Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		MediaProvider.filePath = photo.getPath();
		Robolectric.setupContentProvider(MediaProvider.class, "media.test");
		shadowOf(grid).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media.test/images/1")));
		assertEquals(60, MainActivity.bSelectedImage.getWidth());
		assertTrue(MainActivity.bButtonClickStatus);
		assertEquals(MainActivity.class.getName(),
				shadowOf(grid).getNextStartedActivity().getComponent().getClassName());

		// No provider serves this authority, so the pick fails, a toast shows and the bitmap is
		// cleared.
		shadowOf(grid).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://nobody.serves.this/images/1")));
		assertEquals("Error getting selected image.", ShadowToast.getTextOfLatestToast());
		assertNull(MainActivity.bSelectedImage);
		// Cleared so the static flag set by the first pick does not carry into later tests.
		MainActivity.bButtonClickStatus = false;
	}

	@Test
	public void exitDialogRatesOrExits() throws Exception {
		Activity grid = launch();
		grid.onBackPressed();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		// AlertDialog buttons post their click to the main looper, so the handlers run only after
		// idling.
		ShadowLooper.idleMainLooper();
		Intent market = shadowOf(grid).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals(Constants.APP_MARKET_URL, market.getDataString());
		// The neutral button both opens the app's market page and finishes the launcher.
		assertTrue(grid.isFinishing());

		Activity other = launch();
		other.onBackPressed();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(other.isFinishing());
		// The positive button finishes without starting anything.
		assertNull(shadowOf(other).getNextStartedActivity());
	}

	@Test
	public void appListOpensStorePageByTag() throws Exception {
		Activity grid = launch();
		grid.onBackPressed();
		// The app list sits in the dialog's content, and each entry is found by its tag.
		ShadowAlertDialog.getLatestDialog().findViewById(android.R.id.content)
				.findViewWithTag("sudoku").performClick();
		Intent store = shadowOf(grid).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.application.sudoko", store.getDataString());

		View unknown = new View(grid);
		unknown.setTag("nothing");
		((GridViewActivity) grid).downloadUrl(unknown);
		assertNull(shadowOf(grid).getNextStartedActivity());
	}
}
