/*
 * Exercises the app's ad steps under Robolectric against remote values set per test and a
 * more-apps server, judging results by callback counts, started activities, dialogs, stored prefs
 * and FirebaseAnalytics log lines. setUp resets shared static ad state before each test. config
 * swaps remote values in, fetched sets remote_pref, and idle advances the main looper so posted
 * and delayed steps run. started drains the started-activity queue, so each call counts only
 * starts since the last one.
 */
package com.bramerel.video.all.document.recovery;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.bramerel.video.all.document.recovery.activities.LanguageActivity;
import com.bramerel.video.all.document.recovery.activities.SplashActivity;
import com.bramerel.video.all.document.recovery.ads.app.RecoveryApp;
import com.bramerel.video.all.document.recovery.ads.model.MoreApps;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;

import ads.interstitial.AdHelper;
import ads2.AppState;
import ads2.AppUtils;
import ads2.InterstitialLoader;
import api.ApiClient;
import callbacks.MenuActionListener;
import loading.AdLoadingDialog;
import moreapps.MoreAppsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 9: the ads gate, the interstitial step, the splash ad steps, the more-apps list, ad analytics. */
@RunWith(RobolectricTestRunner.class)
public class AdStepsTest {
    private RecoveryApp app;
    private MoreAppsServer server;

    /**
     * Counts calls so a test can assert how many times an ad was shown and how many times the flow
     * went on; both counts start at 0 for each new instance.
     */
    static class Steps implements MenuActionListener {
        int shown, completed;

        @Override
        public void onComplete() {
            completed++;
        }

        @Override
        public void onAdShown() {
            shown++;
        }
    }

    @Before
    public void setUp() throws Exception {
        app = (RecoveryApp) RuntimeEnvironment.getApplication();
        // Static fields can outlive a test, so each is reset here; otherwise a loaded ad or a call
        // counter from one test would change which calls show an ad in the next.
        AppState.prefs = null;
        AppState.moreApps = null;
        AppState.Companion.setAdRemovedCache(null);
        AppState.Companion.setFirstInterstitialClick(true);
        AppState.interstitialNetwork = "";
        AppState.interstitialCallCount = 0;
        AppState.clicksSinceInterstitial = 0;
        AppState.lastInterstitialTime = 0;
        AdHelper.admobInterstitial = null;
        AdHelper.metaInterstitialAd = null;
        AdHelper.isLoading = false;
        AdHelper.needsReload = false;
        InterstitialLoader.interstitialAd = null;
        InterstitialLoader.isLoading = false;
        InterstitialLoader.showWhenReady = false;
        ApiClient.retrofit = null;
        server = MoreAppsServer.start(0);
        // The server's base URL goes into the recovery.api.base system property after
        // ApiClient.retrofit is cleared, so whatever reads that property finds this test's server.
        System.setProperty("recovery.api.base", server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The shipped remote values with the given key/value pairs changed, fetched and activated. */
    private void config(String... keyValues) throws Exception {
        // Drops values set by any earlier config call, so keys changed before do not carry over
        // and only this call's pairs differ from the shipped values.
        FirebaseRemoteConfig.resetForTest();
        FirebaseRemoteConfig.setServerValues(RemoteValues.with(keyValues));
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        // Runs main-looper tasks that are already due, so work the fetch posted there is done
        // before any value is read.
        idle(0);
    }

    private void fetched() {
        AppUtils.getAppPrefs(app).edit().putBoolean("remote_pref", true).commit();
    }

    private static void idle(long millis) {
        // idleFor runs every main-looper task scheduled within the given time while advancing the
        // clock, so idle(0) runs only tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private Activity activity() {
        // A bare AppCompatActivity that setup takes through create, start and resume, giving ad
        // calls a host with none of the app's own screens.
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private int started(Class<?> cls) {
        int n = 0;
        // getNextStartedActivity removes each intent it returns, so this loop empties the queue,
        // and a later call sees only activities started after this one.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) n++;
        }
        return n;
    }

    private boolean logged(String event) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            // The trailing comma anchors the name: for the event app_impression, a line for a
            // longer event name that begins with app_impression does not match.
            if (item.msg.startsWith("Logging event: " + event + ",")) return true;
        }
        return false;
    }

    // Job 1: the gate.
    @Test
    public void adsGateNeedsNetworkFetchVersionSwitchAndNoRemoval() throws Exception {
        // Default values but remote_pref not yet set, so the gate stays closed.
        config();
        assertFalse(AppState.Companion.shouldShowAds(app));
        fetched();
        assertTrue(AppState.Companion.shouldShowAds(app));
        // remote_pref stays true from fetched() while config resets the values, so each false from
        // here on comes from the single changed key.
        config("maxVersion", "9.9");
        assertFalse(AppState.Companion.shouldShowAds(app));
        config("excludeVersions", "9,10");
        assertFalse(AppState.Companion.shouldShowAds(app));
        config("adEnabled", "false");
        assertFalse(AppState.Companion.shouldShowAds(app));
        config();
        // ad_remove in the ad_data file closes the gate; the cache is cleared after each write so
        // the gate reads the new value.
        app.getSharedPreferences("ad_data", Context.MODE_PRIVATE).edit().putBoolean("ad_remove", true).commit();
        AppState.Companion.setAdRemovedCache(null);
        assertFalse(AppState.Companion.shouldShowAds(app));
        app.getSharedPreferences("ad_data", Context.MODE_PRIVATE).edit().putBoolean("ad_remove", false).commit();
        AppState.Companion.setAdRemovedCache(null);
        // With ad_remove back to false, losing the active network is the only remaining reason for
        // the final false.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(AppState.Companion.shouldShowAds(app));
    }

    // Job 1: the network per format; a Meta error with "both" + metaBackFill goes on with AdMob.
    @Test
    public void networkFollowsAdPrefAndMetaErrorBackfillsToAdmob() throws Exception {
        config("adPref", "meta");
        AppState.Companion.loadNativeAdPref();
        AppState.Companion.loadBannerAdPref();
        assertEquals("meta", AppState.nativeNetwork);
        assertFalse(AppState.Companion.isBannerGoogle());
        config("adPref", "both", "metaIntId", "");
        fetched();
        AppState.Companion.loadInterstitialAdPref();
        assertEquals("google", AppState.interstitialNetwork);
        AppState.Companion.setInterstitialAdPref("google");
        assertEquals("meta", AppState.interstitialNetwork);
        // With adPref both and an empty metaIntId, the test expects the meta attempt to end back
        // on google with an AdMob ad loaded.
        AdHelper.loadInterstitial(app);
        idle(0);
        assertEquals("google", AppState.interstitialNetwork);
        assertNotNull(AdHelper.admobInterstitial);
    }

    // Job 2 (ads on) and job 5: no ad loads while the terms wait for the agreement; with an
    // interstitial loaded, terms Next -> loading dialog -> AdMob interstitial -> Language, once.
    @Test
    public void termsNextShowsLoadingDialogThenInterstitialThenLanguageOnce() throws Exception {
        config();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // After 8000 ms of looper time, Next must be visible while no interstitial or app-open
        // manager has been created yet.
        idle(8000);
        assertTrue(splash.getBinding().btnNext.isShown());
        assertNull(AdHelper.admobInterstitial);
        assertNull(app.appOpenAdManager);
        AdHelper.loadInterstitial(splash);
        idle(0);
        assertNotNull(AdHelper.admobInterstitial);
        splash.getBinding().chk.setChecked(true);
        splash.getBinding().btnNext.performClick();
        // Right after the click only the loading dialog is up, and Language has not started.
        assertTrue(AdLoadingDialog.dialog.isShowing());
        assertEquals(0, started(LanguageActivity.class));
        // After one second of looper time the dialog is gone, Language has started once, and both
        // events have been logged.
        idle(1000);
        assertFalse(AdLoadingDialog.dialog.isShowing());
        assertEquals(1, started(LanguageActivity.class));
        assertTrue(logged("i_admob_interstitial"));
        assertTrue(logged("app_impression"));
        // started already drained the earlier start, so 0 here means no second start happened in
        // the next ten seconds.
        idle(10000);
        assertEquals(0, started(LanguageActivity.class));
    }

    // Job 2: intSkip, then the first due call, then every intClickInterval; time mode waits.
    @Test
    public void interstitialFollowsIntSkipAndClickIntervalAndTime() throws Exception {
        config("intSkip", "1", "intClickInterval", "1", "showIntAdDialog", "false");
        fetched();
        Activity activity = activity();
        AdHelper.loadInterstitial(activity);
        idle(0);
        Steps steps = new Steps();
        // The expected shown count after each call: call 0 is skipped by intSkip 1, call 1 shows,
        // call 2 is passed over by intClickInterval 1, and call 3 shows, while completed rises by
        // one on every call.
        int[] shown = {0, 1, 1, 2};
        for (int call = 0; call < shown.length; call++) {
            AdHelper.showInterstitial(activity, steps);
            idle(300);
            assertEquals(shown[call], steps.shown);
            assertEquals(call + 1, steps.completed);
        }
        // With intShowType set to time, a fifth call made right away still completes but shows
        // nothing, so shown stays 2 and completed reaches 5.
        config("intShowType", "time", "showIntAdDialog", "false");
        AdHelper.showInterstitial(activity, steps);
        idle(300);
        assertEquals(2, steps.shown);
        assertEquals(5, steps.completed);
    }

    // Job 2 (E9): once intIds run out, a later call continues at once and loads again.
    @Test
    public void afterIntIdsRunOutALaterCallLoadsAgain() throws Exception {
        config("intIds", "[\"\"]");
        fetched();
        Activity activity = activity();
        AdHelper.loadInterstitial(activity);
        idle(0);
        assertNull(AdHelper.admobInterstitial);
        config();
        Steps steps = new Steps();
        // completed is checked before any idle, so with no ad loaded the step must go on
        // synchronously; a new ad is expected only after idling.
        AdHelper.showInterstitial(activity, steps);
        assertEquals(1, steps.completed);
        idle(0);
        assertNotNull(AdHelper.admobInterstitial);
    }

    // Job 2: with no AdMob ad, a loaded Meta ad shows; shown, then continue once.
    @Test
    public void metaInterstitialShowsWhenAdPrefIsMeta() throws Exception {
        config("adPref", "meta", "showIntAdDialog", "false");
        fetched();
        Activity activity = activity();
        AdHelper.loadInterstitial(activity);
        idle(0);
        Steps steps = new Steps();
        AdHelper.showInterstitial(activity, steps);
        idle(0);
        // AdMob stays empty while the meta ad serves the step: one shown, one completed, and the
        // meta event logged.
        assertNull(AdHelper.admobInterstitial);
        assertEquals(1, steps.shown);
        assertEquals(1, steps.completed);
        assertTrue(logged("i_meta_interstitial"));
    }

    // Job 4 and job 2 (ads off): no list yet -> continue at once (E11); the splash stores the
    // list without this app; the in-house dialog then shows it, Install opens the store, close continues.
    @Test
    public void moreAppsStoredWithoutOwnEntryAndInHouseDialogUsesIt() throws Exception {
        config("adEnabled", "false");
        Steps early = new Steps();
        // Called on the application before the splash has stored any list, and it must complete at
        // once.
        AdHelper.showInterstitial(app, early);
        assertEquals(1, early.completed);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        SharedPreferences adData = app.getSharedPreferences("ad_data", Context.MODE_PRIVATE);
        // Polls at most 200 times with 25 ms sleeps; each sleep gives work off the main looper
        // real time, and idle(0) runs what it posted back.
        for (int i = 0; i < 200 && !adData.contains("more_apps"); i++) {
            Thread.sleep(25);
            idle(0);
        }
        // The list is stored as JSON under more_apps; two entries remain, and none of them has
        // this app's package name.
        MoreApps moreApps = new Gson().fromJson(adData.getString("more_apps", ""), MoreApps.class);
        assertEquals(2, moreApps.apps.size());
        for (MoreApps.Apps a : moreApps.apps) assertFalse(a.appPkgName.equals(app.getPackageName()));

        Steps steps = new Steps();
        // With ads off and a list stored, the step shows the in-house dialog: shown is 1, but
        // completed waits for the close.
        AdHelper.showInterstitial(splash, steps);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(1, steps.shown);
        assertEquals(0, steps.completed);
        dialog.findViewById(R.id.ad_call_to_action).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertTrue(store.getDataString().startsWith("market://details?id=com.example.standin."));
        dialog.findViewById(R.id.btn_close).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        assertEquals(1, steps.completed);
    }

    // Job 3: each splash ad path ends in one start of the next screen.
    private void assertSplashStartsLanguageOnce(String... keyValues) throws Exception {
        config(keyValues);
        // With terms_agreed already true no Next click is needed, and after 12000 ms of looper
        // time exactly one Language start is expected.
        AppUtils.getAppPrefs(app).edit().putBoolean("terms_agreed", true).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(12000);
        assertEquals(1, started(LanguageActivity.class));
    }

    @Test
    public void splashBannerThenSplashInterstitial() throws Exception {
        assertSplashStartsLanguageOnce();
        assertTrue(logged("i_admob_interstitial"));
    }

    @Test
    public void splashInterstitialWhenBannerNetworkIsNotGoogle() throws Exception {
        assertSplashStartsLanguageOnce("adPref", "");
        assertTrue(logged("i_admob_interstitial"));
    }

    @Test
    public void splashAppOpenAd() throws Exception {
        assertSplashStartsLanguageOnce("splashAdType", "appopen");
    }

    @Test
    public void splashWithSplashAdTypeOff() throws Exception {
        assertSplashStartsLanguageOnce("splashAdType", "off");
    }

    // Job 3 (E24): a splash whose timeout came first leaves no stuck flag; the next splash goes on.
    @Test
    public void splashAfterAnEarlierTimeoutStillGoesOn() throws Exception {
        // With splashTime 0 first, the second call runs a fresh splash with default values, and
        // the draining in started keeps its count separate from the first.
        assertSplashStartsLanguageOnce("splashTime", "0");
        assertSplashStartsLanguageOnce();
    }

    // Job 5: with manualPaidEvent on, the interstitial's paid event reaches AdAnalytics.logPaidAdEvent.
    @Test
    public void interstitialPaidEventIsLogged() throws Exception {
        config();
        fetched();
        Activity activity = activity();
        AdHelper.loadInterstitial(activity);
        idle(0);
        // The listener is read after the show call, from the private onPaidEventListener field of
        // FullScreenAd.
        AdHelper.showAdmobInterstitial(activity, new Steps());
        Field field = FullScreenAd.class.getDeclaredField("onPaidEventListener");
        field.setAccessible(true);
        OnPaidEventListener listener = (OnPaidEventListener) field.get(AdHelper.admobInterstitial);
        // The (String, long) constructor is made accessible by reflection so the test can build a
        // value by hand.
        Constructor<AdValue> value = AdValue.class.getDeclaredConstructor(String.class, long.class);
        value.setAccessible(true);
        int before = ShadowLog.getLogsForTag("FirebaseAnalytics").size();
        listener.onPaidEvent(value.newInstance("USD", 1500L));
        // One event must add exactly one FirebaseAnalytics log line; counting from the size taken
        // before keeps earlier lines out.
        assertEquals(before + 1, ShadowLog.getLogsForTag("FirebaseAnalytics").size());
    }
}
