/*
 * Home screen. One button opens SecondaryHome and the other opens ReferAFriend. Each time the
 * screen is created, a Volley GET to getUserData.php with type=ref asks for this device's referral
 * code and stores the raw response under "ref_code".
 */
package com.zalvora.dailyearning;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.earn.rapidmoney.R;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.secondarybtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, SecondaryHome.class));
            }
        });
        findViewById(R.id.referfriendbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, ReferAFriend.class));
            }
        });

        String url = config.BASE_URL+"getUserData.php?device_id="+config.getDeviceId(this)+"&type=ref";
        // The response body is stored as it comes, without parsing. No error listener is given, so
        // a failed request stores nothing and any code saved earlier stays.
        Volley.newRequestQueue(this).add(new StringRequest(com.android.volley.Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                config.storeData(MainActivity.this,"ref_code",response);
            }
        }, null));
    }
}
