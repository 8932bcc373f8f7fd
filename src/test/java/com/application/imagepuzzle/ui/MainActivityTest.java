/*
 * Robolectric tests of the puzzle screen, built with an id extra as a grid tap would build it.
 * They cover the shuffled board and its slices, taps through GameBoardView's touch handling, new
 * game, rotation, the gallery-picture path, back, and the congratulation dialog. MainActivity's
 * slice lists are static, so the asserts read them right after the activity they concern is built.
 */
package com.application.imagepuzzle.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.application.imagepuzzle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.LinkedList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Cell i holds slice i.
	 */
	static final LinkedList<Integer> SOLVED = new LinkedList<Integer>(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8));

	/** Started as a tap on grid cell id starts it. */
	static ActivityController<MainActivity> fromGrid(int id) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
		return Robolectric.buildActivity(MainActivity.class, i.putExtra("id", id)).setup();
	}

	static GameBoardView board(MainActivity activity) {
		return (GameBoardView) activity.findViewById(R.id.gameboard);
	}

	static void tap(GameBoardView board, int cell) {
		// Aims at the cell's centre, clear of the borders; cell 5 on a 300x300 board is (250,
		// 150).
		float x = (cell % 3 + 0.5f) * board.getWidth() / 3, y = (cell / 3 + 0.5f) * board.getHeight() / 3;
		board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	@Test
	public void gridPickShowsShuffledBoardOfThatPicture() {
		MainActivity activity = fromGrid(5).get();
		assertEquals(9, board(activity).getTileOrder().size());
		assertEquals(9, MainActivity.listOfBitMaps.size());
		// Cannot be SOLVED by chance, since fillTiles repeats the shuffle while the board is
		// solved.
		assertNotEquals(SOLVED, board(activity).getTileOrder());
		ImageView reference = (ImageView) activity.findViewById(R.id.referimage);
		assertEquals((int) GridViewActivity.mThumbIds[5], shadowOf(reference.getBackground()).getCreatedFromResId());
		Bitmap picture = BitmapFactory.decodeResource(activity.getResources(), GridViewActivity.mImagesToslice[5]);
		// Slice 4 is the middle cell in solved order, cut before any shuffle.
		Bitmap middle = MainActivity.listOfOriginalSlices.get(4);
		assertEquals(picture.getPixel(48, 48), middle.getPixel(middle.getWidth() / 2, middle.getHeight() / 2));
	}

	@Test
	public void onlyTilesNextToGapSlideAndLastMoveCongratulates() {
		MainActivity activity = fromGrid(0).get();
		GameBoardView board = board(activity);
		// The gap is at the end of the second row; the slice below it belongs there.
		board.setTileOrder(new LinkedList<Integer>(Arrays.asList(0, 1, 2, 3, 4, 8, 6, 7, 5)));
		board.fillTiles();
		// The gap is cell 5. Cell 6 is one apart but in the next row, and cell 0 is far, so
		// neither tap moves anything.
		tap(board, 6);
		tap(board, 0);
		assertEquals(Arrays.asList(0, 1, 2, 3, 4, 8, 6, 7, 5), board.getTileOrder());
		assertNull(shadowOf(activity).getNextStartedActivity());

		// Cell 8 is directly below the gap, three apart, so the swap solves the board and starts
		// the dialog.
		tap(board, 8);
		assertEquals(SOLVED, board.getTileOrder());
		// layTiles copies references, so the board shows the very same slice objects.
		assertSame(MainActivity.listOfOriginalSlices.get(5), MainActivity.listOfBitMaps.get(5));
		Intent dialog = shadowOf(activity).getNextStartedActivity();
		assertEquals(DialogActivity.class.getName(), dialog.getComponent().getClassName());
	}

	@Test
	public void newGameShufflesAndRotationKeepsOrder() {
		ActivityController<MainActivity> controller = fromGrid(2);
		LinkedList<Integer> first = board(controller.get()).getTileOrder();
		assertTrue(shadowOf(controller.get()).clickMenuItem(R.id.new_game));
		LinkedList<Integer> second = board(controller.get()).getTileOrder();
		// New game gives a fresh list, not the old one reshuffled in place.
		assertNotSame(first, second);
		assertNotEquals(SOLVED, second);

		// A copy, so the check still means something if the recreated board reused and changed
		// this list.
		LinkedList<Integer> kept = new LinkedList<Integer>(second);
		controller.recreate();
		assertEquals(kept, board(controller.get()).getTileOrder());
	}

	@Test
	public void galleryPickCutsBoardFromPhotoOrStaysEmpty() {
		Bitmap photo = Bitmap.createBitmap(90, 60, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.RED);
		MainActivity.bSelectedImage = photo;
		MainActivity.bButtonClickStatus = true;
		// Built with no id extra; the red corner pixel below shows that the slices came from the
		// photo.
		Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals(9, MainActivity.listOfOriginalSlices.size());
		assertEquals(Color.RED, MainActivity.listOfOriginalSlices.get(0).getPixel(0, 0));
		// The board consumed its flag, so the next board would take the grid's picture.
		assertFalse(GameBoardView.bButtonClickStatus);

		// With no photo, fillTiles leaves both lists empty, and onTouchEvent ignores taps while
		// listOfBitMaps is empty.
		MainActivity.bSelectedImage = null;
		MainActivity.bButtonClickStatus = true;
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(MainActivity.listOfBitMaps.isEmpty());
		tap(board(activity), 7);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void backFinishesWithEitherAd() {
		// Two fresh activities, and each must finish on back.
		for (int i = 0; i < 2; i++) {
			MainActivity activity = fromGrid(1).get();
			activity.onBackPressed();
			assertTrue(activity.isFinishing());
		}
	}

	@Test
	public void congratulationsClosesOnlyOnOk() {
		DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class).setup().get();
		dialog.onBackPressed();
		// Back alone leaves the congratulation open; only the OK button closes it.
		assertFalse(dialog.isFinishing());
		dialog.findViewById(R.id.dialogButtonOK).performClick();
		assertTrue(dialog.isFinishing());
	}
}
