// Stand-in for the Facebook Audience Network SDK's AdListener. The stand-ins never call it.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);
}
