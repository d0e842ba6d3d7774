// Stand-in for Google Mobile Ads (AdMob, play-services-ads): no ads are loaded in this build.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {}

    public void onAdFailedToLoad(LoadAdError loadAdError) {}
}
