/*
 * Shows the user's stored referral code and lets them share it, together with an app-store link,
 * through the system chooser. It also loads a banner and one interstitial; a back press shows the
 * interstitial if it has loaded and then leaves.
 */
package com.zalvora.dailyearning;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.earn.rapidmoney.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class ReferAFriend extends AppCompatActivity {

    InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer_afriend);
        getSupportActionBar().setTitle("REFER A FRIEND");
        TextView mtv = findViewById(R.id.refcodetxt);
        // getData returns an empty string when no code was ever stored, so the text is then a
        // single space.
        mtv.setText(config.getData(this,"ref_code")+" ");
        findViewById(R.id.referbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the code again at click time rather than reusing the displayed text, and
                // builds the store link from APP_PKG_ID.
                config.shareApp(ReferAFriend.this,"EARN DAILY CASH . DOWNLOAD THIS SIMPLE APP AND USE CODE "+config.getData(ReferAFriend.this,"ref_code")+" TO GET RS 20 "+"https://play.google.com/store/apps/details?id="+config.APP_PKG_ID+"&hl=en");
            }
        });


        MobileAds.initialize(this,config.ADMOB_ID);

        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);

        adView.setAdUnitId(config.BANNER_AD1);
        adView=findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(config.FS_AD1);
        AdRequest adRequest11 = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest11);



    }

    @Override
    public void onBackPressed() {
        // The interstitial is shown only when already loaded; in either case the activity finishes
        // right after.
        showInterstitial();
        super.onBackPressed();
    }

    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

}
