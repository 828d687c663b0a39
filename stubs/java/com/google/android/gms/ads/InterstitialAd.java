// Stand-in for the ad SDK's InterstitialAd (ad services are not rebuilt here):
// no ad is ever loaded, so its listener is never told of one and nothing is shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Never requires an ad unit ID, unlike the real SDK, which throws when none was set.
     */
    public void loadAd(AdRequest adRequest) {
    }

    public void show() {
    }
}
