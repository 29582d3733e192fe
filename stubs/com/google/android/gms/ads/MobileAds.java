// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no reachable registry serves.
// There is no ad server here: initialising does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String appId) {
    }
}
