/*
 * Loads one interstitial from the unit in adUnitId and shows it as soon as it has loaded, with no
 * user action. Only closing the ad triggers the report: addclicks2.php gets the device id and
 * adType, the progress bar is hidden, and the message and toast announce the reward.
 */
package com.zalvora.dailyearning;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.earn.rapidmoney.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

/** Shows one full-screen ad and credits it once it closes; VideoAd does the same with its own unit and type. */
public class FullScreenClick extends AppCompatActivity {

    /**
     * Both fields are read in onCreate and again in the close callback. A subclass's instance
     * initializer runs after these initializers but before onCreate, so values set there replace
     * these for the whole life of the screen.
     */
    String adUnitId = config.FS_AD2, adType = "FULLSCREEN";
    InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_primary_banner);
        MobileAds.initialize(this,config.ADMOB_ID);
        final TextView mtv = findViewById(R.id.msg);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(adUnitId);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Opening the ad is not reported; only onAdClosed below sends the request.
                mInterstitialAd.show();
            }

            @Override
            public void onAdClosed() {
                config.requestUrlGetResponse(FullScreenClick.this,"addclicks2.php?device_id="+config.getDeviceId(FullScreenClick.this)+"&ad_type="+adType);
                findViewById(R.id.progressBar2).setVisibility(View.GONE);
                mtv.setText("CONGRATULATIONS");
                config.showToast(FullScreenClick.this,"CONGRATULATIONS YOU GOT +5 PAISA FOR THIS AD");
            }
        });
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
