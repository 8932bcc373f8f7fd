/*
 * Stand-in for the toolbox library, which no registry serves: a small working replacement with
 * only the members that this app calls.
 */
package es.javocsoft.android.lib.toolbox;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import java.io.File;

public class ToolBox {

	/**
	 * Decodes the image file, or returns null when it can't be decoded.
	 */
	public static Bitmap media_getBitmapFromFile(File file) {
		return BitmapFactory.decodeFile(file.getAbsolutePath());
	}

	/**
	 * Shows the text in a toast, a long one when longToast is true.
	 */
	public static void dialog_showToastAlert(Context context, String text, boolean longToast) {
		Toast.makeText(context, text, longToast ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}
}
