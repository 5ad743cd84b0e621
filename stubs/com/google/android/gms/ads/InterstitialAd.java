// Stand-in for the Google Mobile Ads SDK, which no registry here serves: there is no ad network,
// so no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    /** Never true: nothing loads without an ad network. */
    public boolean isLoaded() {
        return false;
    }

    /** Shows nothing, as no ad is loaded. */
    public void show() {
    }

    public void setAdListener(AdListener adListener) {
    }
}
