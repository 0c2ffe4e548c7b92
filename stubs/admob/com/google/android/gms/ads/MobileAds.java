/* Stand-in for the AdMob SDK, which no registry serves: only the members the app calls; no ad is fetched or drawn. */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String appId) {
    }
}
