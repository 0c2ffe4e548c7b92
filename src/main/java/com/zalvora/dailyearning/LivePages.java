/*
 * Shows a WebView titled by the "title" extra. It loads BASE_URL plus the "url" extra, with this
 * device's id added as the device_id query parameter.
 */
package com.zalvora.dailyearning;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

public class LivePages extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        webView.loadUrl(config.BASE_URL+getIntent().getStringExtra("url")+"?device_id="+config.getDeviceId(this));
    }
}
