/* Stand-in for the AdMob SDK, which no registry serves: only the members the app calls; no ad is fetched or drawn. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
