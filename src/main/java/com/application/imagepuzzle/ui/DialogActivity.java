/*
 * Shows a title-less screen with a fixed level-cleared message. Its OK button finishes the
 * activity, and the back key is ignored, so OK is the only way to close it.
 */
package com.application.imagepuzzle.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.application.imagepuzzle.R;

public class DialogActivity extends Activity{
	Button button=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.customdialog);
	 
		button=(Button)findViewById(R.id.dialogButtonOK);
		findViewById(R.id.dialogButtonOK).setOnClickListener(new ClickHandler());
		
		TextView resultText= (TextView) findViewById(R.id.resulttext);
		resultText.setText("Congratulations!!!\n"+
					"You successfully cleared this level");
	   
	}  
	 
	/**
	 * Left empty on purpose so that back cannot dismiss the screen; the user must press OK.
	 */
	@Override
	public void onBackPressed() {
		//Do nothing
	}
	 
	
	private class ClickHandler implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Closes this screen and returns to whichever activity started it.
			finish();
		}
	}
	

}
