/*
 * Backs a grid with GridItem objects: each cell is a view inflated from the given layout, or a
 * recycled one, and its item_image view shows the item's image resource.
 */
package com.application.imagepuzzle.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.application.imagepuzzle.R;

import java.util.ArrayList;

/**
 * Shows one GridItem's image per grid cell, in the layout given by layoutResourceId.
 */
public class CustomGridViewAdapter extends ArrayAdapter<GridItem> {
	/**
	 * The layout must hold an ImageView with id item_image, or getView fails on a null view.
	 */
	int layoutResourceId;

	public CustomGridViewAdapter(Context context, int layoutResourceId,
			ArrayList<GridItem> data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			row = LayoutInflater.from(getContext()).inflate(layoutResourceId, parent, false);
		}
		ImageView imageView = (ImageView) row.findViewById(R.id.item_image);
		imageView.setImageResource(getItem(position).getImage());
		return row;
	}
}
