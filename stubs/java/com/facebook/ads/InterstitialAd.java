// Stand-in for the Facebook Audience Network SDK's InterstitialAd: never fills, so show() does nothing.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
    }

    public void loadAd() {
    }

    public void show() {
    }

    public void destroy() {
    }
}
