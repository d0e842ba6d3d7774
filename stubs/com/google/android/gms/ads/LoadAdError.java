// Stand-in for Google Mobile Ads (AdMob, play-services-ads): no ads are loaded in this build.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
