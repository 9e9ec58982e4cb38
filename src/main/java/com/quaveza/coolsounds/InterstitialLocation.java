package com.quaveza.coolsounds;

/**
 * Each constant's value is identical to its own field name.
 */
public class InterstitialLocation {

	// Kada otvorimo app da li da pustimo medjustitial ad
	public static String INTERSTITIAL_ON_ENTRY = "INTERSTITIAL_ON_ENTRY";
	// Ada kliknemo share botun
	public static String INTERSTITIAL_ON_SHARE = "INTERSTITIAL_ON_SHARE";

}
