// Stand-in for Google Mobile Ads (com.google.android.gms.ads). There is no ad server here: no ad
// ever loads, so isLoaded() answers false and callers take their no-ad branch, and no listener is
// ever told of a closed ad.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    public void setAdListener(AdListener adListener) {
    }
}
