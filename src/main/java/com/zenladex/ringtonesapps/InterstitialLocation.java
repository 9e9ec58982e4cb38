/*
 * String keys naming where an interstitial ad shows: on entry or share.
 */
package com.zenladex.ringtonesapps;

public class InterstitialLocation {
    public static String INTERSTITIAL_ON_ENTRY = "INTERSTITIAL_ON_ENTRY";
    public static String INTERSTITIAL_ON_SHARE  = "INTERSTITIAL_ON_SHARE";
}
