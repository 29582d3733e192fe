// Stand-in for Google Mobile Ads (com.google.android.gms.ads): a banner view that a layout can hold.
// There is no ad server here, so no ad ever fills it and it stays empty, taking no room.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
