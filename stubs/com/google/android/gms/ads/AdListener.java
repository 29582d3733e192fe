// Stand-in for Google Mobile Ads (com.google.android.gms.ads): callers override onAdClosed(). As no
// ad loads here, nothing calls it.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
