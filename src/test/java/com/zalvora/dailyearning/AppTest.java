/*
 * Robolectric tests drive the real activities and check their screens against the per-device state
 * EarnApiServer keeps. The server starts once for the class, and the JVM's HTTP proxy settings
 * send the app's requests to it. Each test uses a fresh device id, so balances and referral codes
 * never carry over between tests. Volley answers arrive on the main looper, so tests run that
 * looper through waitUntil and idle before checking results.
 */
package com.zalvora.dailyearning;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.earn.rapidmoney.R;

import earnapi.EarnApiServer;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Each job through the app's own screens, against the stand-in API server that the JVM's proxy setting points at. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Shared by all tests; its maps are keyed by device id, so each test reads only its own
     * entries.
     */
    static EarnApiServer server;
    static int devices;
    /**
     * JUnit builds a new instance for each test, so the static counter gives "device1", "device2"
     * and so on, one per test.
     */
    String device = "device" + ++devices;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which is then read back from the bound
        // address for the proxy setting.
        server = new EarnApiServer(0, config.APP_VERSION);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.http.getAddress().getPort());
    }

    @Before
    public void setDevice() {
        // The app takes its device id from ANDROID_ID, which is why the checks below look up
        // server maps under the device field.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, device);
    }

    @Test
    public void startStoresReferralCodeAndOpensScreens() throws Exception {
        MainActivity main = buildActivity(MainActivity.class).setup().get();
        // The code arrives asynchronously, so the test waits until the stored value is no longer
        // empty.
        waitUntil(() -> !config.getData(main, "ref_code").isEmpty());
        assertEquals(server.refCodes.get(device), config.getData(main, "ref_code"));
        main.findViewById(R.id.secondarybtn).performClick();
        assertStarted(main, SecondaryHome.class);
        main.findViewById(R.id.referfriendbtn).performClick();
        ReferAFriend refer = buildActivity(ReferAFriend.class, assertStarted(main, ReferAFriend.class)).setup().get();
        // The referral screen shows the code followed by one space.
        assertEquals(server.refCodes.get(device) + " ", text(refer, R.id.refcodetxt));
    }

    @Test
    public void secondaryHomeShowsBalanceAgainstMinimumAndOpensAdScreens() throws Exception {
        server.paisa.put(device, 115);
        SecondaryHome home = buildActivity(SecondaryHome.class).setup().get();
        // 115 paisa is shown as ₹ 1.15.
        waitUntil(() -> text(home, R.id.moneytext).equals("₹ 1.15"));
        // Against the ₹ 3 minimum, 1.15 / 3 is 38.3 %, and the bar shows 38.
        assertEquals(38, ((ProgressBar) home.findViewById(R.id.progressBar)).getProgress());
        // The expected text uses the same float subtraction, so it matches whatever digits that
        // float prints.
        assertEquals("+ ₹ " + (3 - 1.15f) + " MORE to REDEEM", text(home, R.id.remainingtxt));

        server.paisa.put(device, 320);
        home.loadUserdataSec();
        waitUntil(() -> text(home, R.id.moneytext).equals("₹ 3.2"));
        // 320 paisa is 106.7 % of ₹ 3, and the bar stops at 100.
        assertEquals(100, ((ProgressBar) home.findViewById(R.id.progressBar)).getProgress());
        assertEquals("Congratulations !! Eligible for REDEEM", text(home, R.id.remainingtxt));

        // With an empty id, the server answers getUserData.php with "device_id missing" instead of
        // an amount, and the screen must show the load-failure toast.
        Settings.Secure.putString(home.getContentResolver(), Settings.Secure.ANDROID_ID, "");
        home.loadUserdataSec();
        waitUntil(() -> "Could not load balance, try refresh".equals(ShadowToast.getTextOfLatestToast()));

        // Buttons and screens pair by index. Each click is checked against the next started
        // intent.
        int[] buttons = {R.id.viewbanner, R.id.clickbanner, R.id.fullscreenad, R.id.videoad, R.id.redeembtn};
        Class<?>[] screens = {PrimaryBanner.class, BannerClick.class, FullScreenClick.class, VideoAd.class, LivePages.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertStarted(home, screens[i]);
        }
    }

    @Test
    public void refreshOffersUpdateOnlyWhenServerHasNewerVersion() throws Exception {
        SecondaryHome home = buildActivity(SecondaryHome.class).setup().get();
        shadowOf(home).clickMenuItem(R.id.refresh);
        // There is nothing to wait for when no update exists, so the test just idles about 1 s (20
        // × 50 ms) before checking that no dialog appeared.
        for (int i = 0; i < 20; i++) {
            idle(50);
        }
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        // The dialog appears only if config.APP_VERSION compares older than "1.1".
        server.currentVersion = "1.1";
        shadowOf(home).clickMenuItem(R.id.refresh);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // Reset at once so that later refreshes, in this test or others, find no update.
        server.currentVersion = config.APP_VERSION;
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("New Update Found!!", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("update"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals("market://details?id=com.earn.rapidmoney", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void primaryBannerHoldsTheUserThenCreditsTheView() throws Exception {
        // A screen destroyed before its delay runs out must not show its dialog later.
        buildActivity(PrimaryBanner.class).setup().destroy();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertNull(ShadowDialog.getLatestDialog());
        PrimaryBanner screen = buildActivity(PrimaryBanner.class).setup().get();
        // Back within the first 10 s is refused with a toast, and the screen stays open.
        screen.onBackPressed();
        assertEquals("PLZ WAIT FOR 10  SEC", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        // After the delay, the dialog is up; its positive button grants the view.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(15));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(View.GONE, screen.findViewById(R.id.progressBar2).getVisibility());
        assertEquals("CONGRATULATIONS", text(screen, R.id.msg));
        assertEquals(Color.BLUE, ((TextView) screen.findViewById(R.id.msg)).getCurrentTextColor());
        // One view adds 5 paisa to the balance on the server.
        waitUntil(() -> balance() == 5);
        // Once the view is credited, back closes the screen.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void bannerClickFullScreenAndVideoAdsCreditTheirAdType() throws Exception {
        BannerClick banner = buildActivity(BannerClick.class).setup().get();
        // A click opens this AdView's ad, which fires the listener shared by both banners.
        banner.findViewById(R.id.adView2).performClick();
        assertCredited(banner, "CLICK", 5);
        // Loading, showing and closing the interstitial all happen during setup, so the credit is
        // already there. The same device collects 5 paisa per screen, giving running totals of 5,
        // 10 and 15.
        assertCredited(buildActivity(FullScreenClick.class).setup().get(), "FULLSCREEN", 10);
        assertCredited(buildActivity(VideoAd.class).setup().get(), "VIDEO", 15);
    }

    @Test
    public void redeemLoadsTheDevicesPageUnderItsTitle() {
        SecondaryHome home = buildActivity(SecondaryHome.class).setup().get();
        home.findViewById(R.id.redeembtn).performClick();
        // The intent from the redeem button carries the title and url extras into LivePages.
        LivePages page = buildActivity(LivePages.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("Redeem Secondary Balance", page.getSupportActionBar().getTitle());
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(config.BASE_URL + "redeem2.php?device_id=" + device, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void referAFriendSharesTheCodeAndShowsTheAdOnBack() {
        // ReferAFriend reads the stored code when it is created.
        config.storeData(RuntimeEnvironment.getApplication(), "ref_code", "RM7");
        ReferAFriend screen = buildActivity(ReferAFriend.class).setup().get();
        assertEquals("RM7 ", text(screen, R.id.refcodetxt));
        screen.findViewById(R.id.referbtn).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String message = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(message.contains("USE CODE RM7 TO GET RS 20 https://play.google.com/store/apps/details?id=com.earn.rapidmoney"));
        screen.onBackPressed();
        // Back must show the loaded interstitial, which leaves it no longer loaded, and then
        // finish.
        assertFalse(screen.mInterstitialAd.isLoaded());
        assertTrue(screen.isFinishing());
    }

    /**
     * Checks the screen text and toast, then the last logged request. After that it waits until
     * the server balance reaches the running total expected so far.
     */
    void assertCredited(Activity screen, String adType, int paisa) throws Exception {
        assertEquals("CONGRATULATIONS", text(screen, R.id.msg));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("+5 PAISA"));
        // The app logs each request URL under the tag "requesting", so the newest entry is the
        // report this screen just sent.
        List<ShadowLog.LogItem> requests = ShadowLog.getLogsForTag("requesting");
        assertTrue(requests.get(requests.size() - 1).msg.endsWith("?device_id=" + device + "&ad_type=" + adType));
        waitUntil(() -> balance() == paisa);
    }

    /**
     * Returns the intent so the caller can build the started activity from it.
     */
    static Intent assertStarted(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    int balance() {
        // A device that was never credited counts as 0.
        return server.paisa.getOrDefault(device, 0);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Volley answers on the main looper: run it until the screen shows what is awaited, for 5 s at most. */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            idle(50);
        }
        // Checked again after the loop, so a timeout fails here instead of passing silently.
        assertTrue(done.getAsBoolean());
    }

    /**
     * Runs the tasks already queued on the main looper, then sleeps so Volley's network threads
     * can post their next answer.
     */
    static void idle(long sleepMillis) throws InterruptedException {
        shadowOf(getMainLooper()).idle();
        Thread.sleep(sleepMillis);
    }
}
