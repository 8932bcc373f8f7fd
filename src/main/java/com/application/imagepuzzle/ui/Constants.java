/*
 * App-wide settings; GridViewActivity reads the toast flag for its error message and the market
 * URL for its rate-this-app button.
 */
package com.application.imagepuzzle.ui;

public class Constants {

	public final static String APP_NAME_FOR_URL = "hmhd";
	public static final int FAIL_COUNT = 3;
	public final static String WEBVIEW_TITLE = "";
	public static final String AD_CODE = "";
	public static final String DB_NAME = "";
	public static final boolean ENABLE_TOAST=false;
	public static final String APP_MARKET_URL = "market://details?id=com.application.imagepuzzle";
}
