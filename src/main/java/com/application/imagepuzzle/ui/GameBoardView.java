/*
 * Runs a 3x3 sliding puzzle on one picture. fillTiles picks the picture once and cuts it into
 * MainActivity.listOfOriginalSlices. Unless an order was set, it shuffles tileOrder by random
 * legal slides. It then copies the slices into MainActivity.listOfBitMaps in cell order for
 * onDraw. A tap becomes a cell index, slide swaps that cell with the gap, and a solved board
 * starts DialogActivity. The slice lists are static and shared with MainActivity, and every
 * fillTiles call clears them first.
 */
package com.application.imagepuzzle.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Collections;
import java.util.LinkedList;
import java.util.Random;

/**
 * The sliding-tile board. The picture is cut into a GRID x GRID grid of slices, and the last slice
 * is the gap, which is not drawn. A tap on a tile next to the gap slides it into the gap.
 */
public class GameBoardView extends View {

	/**
	 * Set by MainActivity when the picture is the gallery pick, MainActivity.bSelectedImage. It is
	 * reset once the picture is taken, so the next board takes the grid's picture again.
	 */
	public static boolean bButtonClickStatus = false;

	private static final int GRID = 3;
	/**
	 * Slice 8, the bottom-right one, is the gap; when the board is solved it also sits in cell 8.
	 */
	private static final int GAP = GRID * GRID - 1;
	private final Random random = new Random();
	/**
	 * Latches on the first fillTiles, so later size changes reuse the same picture.
	 */
	private boolean bPictureChosen = false;
	private Bitmap picture = null;
	private LinkedList<Integer> tileOrder = null;

	public GameBoardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * For each cell of the board, the index of the slice in it.
	 */
	public LinkedList<Integer> getTileOrder() {
		return tileOrder;
	}

	/**
	 * Null makes the next fillTiles shuffle anew.
	 */
	public void setTileOrder(LinkedList<Integer> tileOrder) {
		this.tileOrder = tileOrder;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fillTiles();
	}

	/**
	 * Cuts the picture, scaled to the board, into slices in their solved order, then lays them out
	 * in the tile order. The picture is chosen on the first call; without one the board stays empty.
	 */
	public void fillTiles() {
		if (!bPictureChosen) {
			bPictureChosen = true;
			if (bButtonClickStatus) {
				picture = MainActivity.bSelectedImage;
				bButtonClickStatus = false;
			} else {
				picture = BitmapFactory.decodeResource(getResources(),
						GridViewActivity.mImagesToslice[MainActivity.position]);
			}
		}
		MainActivity.listOfOriginalSlices.clear();
		MainActivity.listOfBitMaps.clear();
		// The lists are already cleared, so with no picture or no size nothing is drawn and taps
		// are ignored.
		if (picture == null || getWidth() == 0 || getHeight() == 0) {
			return;
		}

		// Integer division: a 100x100 view gives 33x33 tiles and a 99x99 scaled picture, so the
		// slices cover it exactly.
		int tileWidth = getWidth() / GRID, tileHeight = getHeight() / GRID;
		Bitmap scaled = Bitmap.createScaledBitmap(picture, tileWidth * GRID,
				tileHeight * GRID, true);
		for (int row = 0; row < GRID; row++) {
			for (int col = 0; col < GRID; col++) {
				MainActivity.listOfOriginalSlices.add(Bitmap.createBitmap(scaled,
						col * tileWidth, row * tileHeight, tileWidth, tileHeight));
			}
		}

		if (tileOrder == null) {
			tileOrder = new LinkedList<Integer>();
			for (int i = 0; i <= GAP; i++) {
				tileOrder.add(i);
			}
			// Only moves of the gap shuffle, so the board can always be solved.
			do {
				for (int i = 0; i < 100; i++) {
					// Most random cells are not next to the gap, so slide refuses them and far
					// fewer than 100 moves happen.
					slide(random.nextInt(GRID * GRID));
				}
			} while (isSolved());
		}
		layTiles();
	}

	private void layTiles() {
		MainActivity.listOfBitMaps.clear();
		for (int slice : tileOrder) {
			MainActivity.listOfBitMaps.add(MainActivity.listOfOriginalSlices.get(slice));
		}
		invalidate();
	}

	/**
	 * Moves the tile of the cell into the gap if it is one cell away in the same row or column.
	 */
	private boolean slide(int cell) {
		int gap = tileOrder.indexOf(GAP);
		// The row check stops wraps: cells 2 and 3 differ by 1 but lie in different rows.
		boolean sameRow = cell / GRID == gap / GRID && Math.abs(cell - gap) == 1;
		if (!sameRow && Math.abs(cell - gap) != GRID) {
			return false;
		}
		Collections.swap(tileOrder, cell, gap);
		return true;
	}

	private boolean isSolved() {
		for (int i = 0; i < tileOrder.size(); i++) {
			if (tileOrder.get(i) != i) {
				return false;
			}
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (int cell = 0; cell < MainActivity.listOfBitMaps.size(); cell++) {
			if (tileOrder.get(cell) != GAP) {
				Bitmap tile = MainActivity.listOfBitMaps.get(cell);
				// Offsets come from the tile size, so pixels lost to integer division stay blank
				// along the right and bottom edges.
				canvas.drawBitmap(tile, cell % GRID * tile.getWidth(),
						cell / GRID * tile.getHeight(), null);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN && !MainActivity.listOfBitMaps.isEmpty()) {
			// On a 300x300 view a tap at (250, 120) gives row 1 and column 2, so cell 5.
			int cell = (int) (event.getY() * GRID / getHeight()) * GRID
					+ (int) (event.getX() * GRID / getWidth());
			if (slide(cell)) {
				layTiles();
				if (isSolved()) {
					MainActivity.mContext.startActivity(new Intent(MainActivity.mContext,
							DialogActivity.class));
				}
			}
		}
		// Claims every event, including the ACTION_DOWN, which keeps the later events of the
		// gesture coming to this view.
		return true;
	}
}
