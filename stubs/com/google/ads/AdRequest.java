/*
 * Plain stand-in for the AdMob ad request: ad services are not rebuilt here.
 */
package com.google.ads;

public class AdRequest {
}
