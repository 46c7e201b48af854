// Stand-in for play-services-ads' MobileAds. There is no ad SDK to start: ad views load no ads.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
    }
}
