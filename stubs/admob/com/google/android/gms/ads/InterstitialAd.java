/* Stand-in for the AdMob SDK, which no registry serves: only the members the app calls; no ad is fetched or drawn. */
package com.google.android.gms.ads;

import android.content.Context;

/** Loads at once; show() of a loaded ad opens and closes it (there is nothing to see) and uses it up. */
public class InterstitialAd {
    private AdListener listener = new AdListener() {
    };
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
        listener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            listener.onAdOpened();
            listener.onAdClosed();
        }
    }
}
