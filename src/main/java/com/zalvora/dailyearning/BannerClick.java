/*
 * Shows two banner ads and reports a click on either one. Both banners share one listener. When an
 * ad opens, the listener sends addclicks2.php this device's id with ad_type CLICK, hides the
 * progress bar and shows a congratulation message and toast. MobileAds is initialized before
 * either banner loads.
 */
package com.zalvora.dailyearning;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.earn.rapidmoney.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class BannerClick extends AppCompatActivity {

    TextView mtv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_primary_banner);
        MobileAds.initialize(this,config.ADMOB_ID);
        getSupportActionBar().setSubtitle("CLICK ON A BANNER AD");
        mtv = findViewById(R.id.msg);
        // Each open of either banner sends its own request, so two opens report two clicks, and
        // the screen text stays as it is after the first.
        AdListener listener = new AdListener() {
            @Override
            public void onAdOpened() {
                config.requestUrlGetResponse(BannerClick.this,"addclicks2.php?device_id="+config.getDeviceId(BannerClick.this)+"&ad_type=CLICK");
                findViewById(R.id.progressBar2).setVisibility(View.GONE);
                mtv.setText("CONGRATULATIONS");
                config.showToast(BannerClick.this,"CONGRATULATIONS YOU GOT +5 PAISA FOR THIS CLICK");
            }
        };
        AdView adView = findViewById(R.id.adView1);
        adView.setAdListener(listener);
        adView.loadAd(new AdRequest.Builder().build());
        adView = findViewById(R.id.adView2);
        adView.setAdListener(listener);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
