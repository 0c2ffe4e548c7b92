/* Stand-in for the AdMob SDK, which no registry serves: only the members the app calls; no ad is fetched or drawn. */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
