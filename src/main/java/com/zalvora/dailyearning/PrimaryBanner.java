/*
 * Shows two banner ads and preloads three interstitials, then after a fixed delay reports a view
 * to the server and shows a reward dialog. The delayed runnable and onBackPressed share the
 * running flag: while it is true, back presses are swallowed, and the runnable clears it once the
 * dialog is up. onDestroy cancels the pending runnable so it cannot fire after the activity is
 * gone.
 */
package com.zalvora.dailyearning;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.earn.rapidmoney.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class PrimaryBanner extends AppCompatActivity {

    AdView adView;
    TextView mtv;
    Handler handler;
    /**
     * Stays true until the delayed runnable has shown the reward dialog; onBackPressed reads it to
     * decide whether leaving is allowed.
     */
    boolean running = true;
    InterstitialAd mInterstitialAd1,mInterstitialAd2,mInterstitialAd3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_primary_banner);
        MobileAds.initialize(this,config.ADMOB_ID);
        mInterstitialAd1 = new InterstitialAd(this);
        mInterstitialAd2 = new InterstitialAd(this);
        mInterstitialAd3= new InterstitialAd(this);

        mInterstitialAd1.setAdUnitId(config.FS_AD1);
        mInterstitialAd2.setAdUnitId(config.FS_AD2);
        mInterstitialAd3.setAdUnitId(config.FS_AD3);

        AdRequest adRequest1 = new AdRequest.Builder().build();
        AdRequest adRequest2 = new AdRequest.Builder().build();
        AdRequest adRequest3 = new AdRequest.Builder().build();

        // All three loads start here so the interstitials have time to become ready before the OK
        // button or a back press tries to show them.
        mInterstitialAd1.loadAd(adRequest1);
        mInterstitialAd2.loadAd(adRequest2);
        mInterstitialAd3.loadAd(adRequest3);
        getSupportActionBar().setSubtitle("VIEW BANNER AD FOR 10 SEC");
        adView=findViewById(R.id.adView1);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView=findViewById(R.id.adView2);
        AdRequest adRequest22 = new AdRequest.Builder().build();
        adView.loadAd(adRequest22);


        mtv = findViewById(R.id.msg);
        handler = new Handler();
        // Runs once, 15000 ms after onCreate, on the main thread through the Handler created
        // above, so the dialog can be built directly.
        handler.postDelayed(new Runnable() {
            public void run() {
                // Fire-and-forget report of the view; the dialog below is shown without waiting
                // for or checking the server's answer.
                config.requestUrlGetResponse(PrimaryBanner.this,"addclicks2.php?device_id="+config.getDeviceId(PrimaryBanner.this)+"&ad_type=VIEW");
                AlertDialog.Builder builder = new AlertDialog.Builder(PrimaryBanner.this);
                builder.setMessage("CONGRATULATIONS YOU GOT +5[max] PAISA FOR THIS VIEW");
                builder.setTitle("CONGRATULATIONS!!");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        showInterstitial1();
                            findViewById(R.id.progressBar2).setVisibility(View.GONE);
                            mtv.setText("CONGRATULATIONS");
                            mtv.setTextColor(Color.BLUE);
                            mInterstitialAd2.show();
                            mInterstitialAd3.show();

                    }
                });
                // Not cancelable, so the OK button is the only way to close it, and the follow-up
                // updates to the progress bar and text always run.
                builder.setCancelable(false);
                builder.show();
                running=false;
            }
        }, 15000) ;

    }
    @Override
    public void onBackPressed() {
        // Before the delay has elapsed, the back press is consumed: a toast appears, the first
        // interstitial is shown if it has loaded, and the activity stays open.
        if(running){
            config.showToast(this,"PLZ WAIT FOR 10  SEC");
            showInterstitial1();
        }   else     {
            super.onBackPressed();

        }

    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback on this Handler, including the reward
        // runnable, so no dialog is built for a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void showInterstitial1() {
        if (mInterstitialAd1.isLoaded()) {
            mInterstitialAd1.show();
        }
    }

    private void showInterstitial2() {
        if (mInterstitialAd2.isLoaded()) {
            mInterstitialAd2.show();
        }
    }
    private void showInterstitial3() {
        if (mInterstitialAd3.isLoaded()) {
            mInterstitialAd3.show();
        }
    }
}
