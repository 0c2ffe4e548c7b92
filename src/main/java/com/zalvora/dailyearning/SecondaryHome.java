/*
 * Acts as the menu for secondary earnings: buttons open the view, click, full-screen and video ad
 * screens and a redeem page. loadUserdataSec fetches this device's secondary balance and draws how
 * far it is from the redeem threshold. The balance is fetched once in onCreate and again from the
 * refresh menu item, which also shows the interstitial and asks the server about updates. Each
 * fetched balance is cached in shared preferences under suserdata before it is shown.
 */
package com.zalvora.dailyearning;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.earn.rapidmoney.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class SecondaryHome extends AppCompatActivity {

    InterstitialAd mInterstitialAd1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secondary_home);
        getSupportActionBar().setSubtitle("Secondary Earnings");

        MobileAds.initialize(this,config.ADMOB_ID);
        AdView mAdView;

        mAdView = findViewById(R.id.adView1);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView = findViewById(R.id.adView2);
        AdRequest adRequest2 = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest2);



        findViewById(R.id.viewbanner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SecondaryHome.this,PrimaryBanner.class);
                startActivity(intent);
            }
        });


        findViewById(R.id.clickbanner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SecondaryHome.this,BannerClick.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.fullscreenad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SecondaryHome.this,FullScreenClick.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.videoad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SecondaryHome.this,VideoAd.class);
                startActivity(intent);
            }
        });


        findViewById(R.id.redeembtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SecondaryHome.this,LivePages.class);
                intent.putExtra("title","Redeem Secondary Balance");
                intent.putExtra("url","redeem2.php");
                startActivity(intent);
            }
        });

        loadUserdataSec();

        mInterstitialAd1 = new InterstitialAd(this);
        mInterstitialAd1.setAdUnitId(config.FS_AD1);
        AdRequest adRequest11 = new AdRequest.Builder().build();
        mInterstitialAd1.loadAd(adRequest11);

    }

    /**
     * Each call builds a new Volley queue and a spinner dialog, then sends a GET with the device
     * id and type=sec. The balance views are filled from the plain-text response. Touching outside
     * the dialog closes it without cancelling the request.
     */
    void loadUserdataSec(){

        RequestQueue queue = Volley.newRequestQueue(this);
        String url = config.BASE_URL+"getUserData.php?device_id="+config.getDeviceId(this)+"&type=sec";

        final ProgressDialog dialog;

        dialog = new ProgressDialog(this);

        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        dialog.setMessage("Please Wait !! \nLoading latest data.");

        dialog.setIndeterminate(true);

        dialog.setCanceledOnTouchOutside(true);

        // Display Progress Dialog

        dialog.show();


        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET, url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The response can arrive after the user has left, so the dialog is dismissed only
                // while the activity still exists.
                if (!isDestroyed()) dialog.dismiss();


                // The raw response is saved and then read back, so the shown balance is exactly
                // the stored string.
                config.storeData(SecondaryHome.this,"suserdata",response);

                String money = config.getData(SecondaryHome.this,"suserdata");
                TextView mtv = findViewById(R.id.moneytext);

                // Set before parsing, so a non-numeric response still appears here while the bar
                // and the remaining text are left as they were.
                mtv.setText("₹ "+money);
                TextView rtv = findViewById(R.id.remainingtxt);
                float amount;
                // A response that is not a number ends the callback with a toast instead of
                // throwing.
                try {
                    amount = Float.parseFloat(money);
                } catch (NumberFormatException e) {
                    config.showToast(SecondaryHome.this, "Could not load balance, try refresh");
                    return;
                }

                ProgressBar pb = findViewById(R.id.progressBar);
                // amount is a float, so this is not integer division: 1.5 / 3 * 100 gives 50,
                // while 4.5 gives 150, which the else branch below replaces with 100.
                int m = (int)( (amount/ config.MIN_REDEEM)*100);
                pb.setProgress(m);
                if(amount<config.MIN_REDEEM){
                    // Reuses amount for the shortfall: a balance of 1.5 shows + ₹ 1.5 MORE, and
                    // 2.25 shows 0.75.
                    amount = config.MIN_REDEEM-amount;
                    rtv.setText("+ ₹ "+amount+" MORE to REDEEM");

                }else {
                    pb.setProgress(100);
                    rtv.setText("Congratulations !! Eligible for REDEEM");

                }



            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isDestroyed()) dialog.dismiss();
                config.showToast(SecondaryHome.this, "Could not load balance, try refresh");
            }
        });
        // 50000 ms timeout and zero retries, so a slow server yields one error callback after that
        // time rather than repeated requests.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(stringRequest);

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.secmenu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    private void showInterstitial1() {
        if (mInterstitialAd1.isLoaded()) {
            mInterstitialAd1.show();
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Take appropriate action for each action item click
        if(item.getItemId() == R.id.refresh){
            showInterstitial1();
            // The update check and the balance reload both run asynchronously and independently;
            // the update dialog appears only if the server reply contains update.
            config.checkUpdateAndDisplayAlert(this);
            loadUserdataSec();

        }
        return true;
    }

}
