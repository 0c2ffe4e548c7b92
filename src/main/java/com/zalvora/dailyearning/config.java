/*
 * Holds the app's constants and static helpers used by the screens. The constants cover ad unit
 * ids, the API base address and the redeem threshold. The helpers wrap sharing text, reading the
 * device id, toasts, fire-and-forget GET requests, the update check, and string storage in the
 * userdata preferences file. Server calls build their URL by appending a script path to BASE_URL,
 * and storeData and getData share one preferences file, so a key written by one screen can be read
 * by another.
 */
package com.zalvora.dailyearning;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

public class config {
    /* CONFIG */
    public static final String BASE_URL = "http://earnapi.example/RapidMoney/dailyearningapi/";
    public static final String APP_VERSION = "1.0";
    public static final String APP_PKG_ID = "com.earn.rapidmoney";
    public static final String ADMOB_ID = "ca-app-pub-0000000000000000~0000000000";
    public static final String FS_AD1 = "ca-app-pub-0000000000000000/0000000001";
    public static final String FS_AD2 = "ca-app-pub-0000000000000000/0000000002";
    public static final String FS_AD3= "ca-app-pub-0000000000000000/0000000003";
    public static final String VIDEO_AD1 ="ca-app-pub-0000000000000000/0000000004";
    public static final String VIDEO_AD2 = "ca-app-pub-0000000000000000/0000000005";
    public static final String BANNER_AD1 = "ca-app-pub-0000000000000000/0000000006";
    public static final String BANNER_AD2 = "ca-app-pub-0000000000000000/0000000007";
    // SECONDARY ADS ID
    public static final String SBANNER_AD1 = "ca-app-pub-0000000000000000/0000000006";
    public static final String SBANNER_AD2 = "ca-app-pub-0000000000000000/0000000007";
    /**
     * Redeem threshold compared against the parsed float balance; it also scales the progress bar,
     * where a balance equal to it fills the bar to 100.
     */
    public static final int MIN_REDEEM=3;


    public static void shareApp(Context ct,String msg){
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, msg);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "CashEngine");
        ct.startActivity(Intent.createChooser(sharingIntent, "Share using"));

    }
    /**
     * ANDROID_ID is what gets sent to the server as the device_id parameter.
     */
    public static String getDeviceId(Context ctx){

        return Settings.Secure.getString(ctx.getContentResolver(),
                Settings.Secure.ANDROID_ID);

    }
    public static void showToast(Context ct,String msg){

                Toast.makeText(ct, msg, Toast.LENGTH_SHORT).show();


    }


    /**
     * Builds a fresh queue, sends a GET to BASE_URL plus curl and only logs the reply. Errors are
     * dropped, and the returned string is always true because the method returns before the
     * request completes.
     */
    public static String requestUrlGetResponse(Context ct, String curl){
        RequestQueue queue = Volley.newRequestQueue(ct);
        String url = config.BASE_URL+curl;
        Log.d("requesting",url);

        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET, url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("response",response);
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });


        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(stringRequest);
        return "true";
    }

    /**
     * Sends the app version and device id. A dialog is shown only when the reply contains the word
     * update, and its message is the reply text itself. ct must be able to host a dialog, so
     * callers pass an activity.
     */
    public static void checkUpdateAndDisplayAlert(Context ct){
        RequestQueue queue = Volley.newRequestQueue(ct);
        String url = config.BASE_URL+"checkUpdate.php?version="+config.APP_VERSION+"&device_id="+config.getDeviceId(ct);
        Log.d("requesting",url);
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET, url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                /*Directly Show Alert Box*/
                AlertDialog.Builder builder = new AlertDialog.Builder(ct);
                builder.setMessage(response);
                builder.setTitle("New Update Found!!");
                builder.setPositiveButton("UPDATE APP", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The market URI opens the store listing for APP_PKG_ID; since the dialog
                        // is not cancelable, this button is the only way to close it.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+APP_PKG_ID));

                        ct.startActivity(intent);
                    }
                });
                builder.setCancelable(false);

                if(response.contains("update")) {
                    builder.show();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });


        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(stringRequest);

    }

    public static void storeData(Context ct,String key,String value){

        SharedPreferences sharedpreferences = ct.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        // Concatenating with an empty string turns a null value into the text null rather than
        // storing null.
        editor.putString(key, ""+value);
        // commit writes synchronously, so a getData right after, as SecondaryHome does, sees the
        // new value.
        editor.commit();

    }

    public static String getData(Context ct,String key){
        SharedPreferences sharedpreferences = ct.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        // Missing keys give an empty string, never null.
        return sharedpreferences.getString(key, "");
    }

}
