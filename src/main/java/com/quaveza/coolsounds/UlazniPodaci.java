/*
 * Holds ad-network and analytics identifiers as public static strings in one declaration; because
 * they are not final, any code can read or reassign them at run time.
 */
package com.quaveza.coolsounds;

public class UlazniPodaci {
    public static String
            facebookInterstitialID             = "YOUR_FACEBOOK_INTERSTITIAL_ID",
            facebookBannerID                   = "YOUR_FACEBOOK_BANNER_ID",
            admobInterstitialID                = "YOUR_ADMOB_INTERSTITIAL_ID",
            admobBannerID                      = "YOUR_ADMOB_BANNER_ID",
            flurryID                           = "YOUR_FLURRY_ID",
            mopub_interstitial_id              = "YOUR_MOPUB_INTERSTITIAL_ID",
            mobcore_developer_hash             = "YOUR_MOBCORE_DEVELOPER_HASH";
}
