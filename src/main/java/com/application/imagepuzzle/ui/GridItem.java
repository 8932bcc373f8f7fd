/*
 * Holds one drawable resource id, the data behind one cell of the thumbnail grid.
 */
package com.application.imagepuzzle.ui;

public class GridItem {
	Integer image;

	public GridItem(Integer image) {
		super();
		this.image = image;
	}

	public Integer getImage() {
		return image;
	}

	public void setImage(Integer image) {
		this.image = image;
	}
}
