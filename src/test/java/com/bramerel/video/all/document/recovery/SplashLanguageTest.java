package com.bramerel.video.all.document.recovery;

import android.app.Activity;
import android.app.LocaleManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.LocaleList;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.video.all.document.recovery.activities.LanguageActivity;
import com.bramerel.video.all.document.recovery.activities.MainActivity;
import com.bramerel.video.all.document.recovery.activities.SplashActivity;
import com.bramerel.video.all.document.recovery.ads.app.RecoveryApp;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ads.interstitial.AdHelper;
import ads2.AppState;
import ads2.AppUtils;
import ads2.InterstitialLoader;
import api.ApiClient;
import app.recovery.ui.LanguageAdapter;
import moreapps.MoreAppsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 3: splash routing, terms, language list and Done, and RecoveryApp's app-open ad. */
@RunWith(RobolectricTestRunner.class)
public class SplashLanguageTest {
    private MoreAppsServer server;
    private RecoveryApp app;

    @Before
    public void setUp() throws Exception {
        FirebaseRemoteConfig.resetForTest();
        server = MoreAppsServer.start(0);
        // Static state of the API and ad helpers survives between tests in one JVM, so the server
        // address and every field the tests touch are set afresh.
        System.setProperty("recovery.api.base", server.baseUrl());
        ApiClient.retrofit = null;
        AppState.prefs = null;
        AppState.moreApps = null;
        AppState.interstitialShowing = false;
        AppState.appOpenOnForeground = true;
        InterstitialLoader.interstitialAd = null;
        InterstitialLoader.isLoading = false;
        InterstitialLoader.showWhenReady = false;
        AdHelper.admobInterstitial = null;
        AdHelper.isLoading = false;
        app = (RecoveryApp) RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Each test starts its own server, so each must stop it.
        server.stop();
    }

    private SharedPreferences prefs() {
        return AppUtils.getAppPrefs(app);
    }

    private static void run(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private String nextStarted() {
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static SplashActivity splash() {
        return splashScreen().get();
    }

    private static ActivityController<SplashActivity> splashScreen() {
        // After setup the clock moves 10 s so the splash's timed steps and fetch complete.
        ActivityController<SplashActivity> screen = Robolectric.buildActivity(SplashActivity.class).setup();
        run(10000);
        return screen;
    }

    /** A caller waiting on the app-open ad; like the app's own (AdDismissHandler) it stops listening once told. */
    private RecoveryApp.AppOpenResultListener waiting(List<Boolean> results) {
        // Clears the app's listener before recording, so a second call to a caller that has been
        // told shows up as an extra result.
        return result -> {
            app.resultListener = null;
            results.add(result);
        };
    }

    /** The shipped remote config with some values replaced, fetched and activated. */
    private static void config(String... keyValues) throws Exception {
        // Reset first so values from an earlier config() call do not carry over; run(0) delivers
        // the fetch result.
        FirebaseRemoteConfig.resetForTest();
        FirebaseRemoteConfig.setServerValues(RemoteValues.with(keyValues));
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        run(0);
    }

    // Job 1: online, first run: config fetched, more-apps list stored, then the terms show.
    @Test
    public void onlineFirstStartStoresMoreAppsAndShowsTheTerms() throws Exception {
        SplashActivity splash = splash();
        SharedPreferences adData = app.getSharedPreferences("ad_data", 0);
        // The more-apps list is stored in the background; poll up to 200 × 10 ms = 2 s.
        for (int i = 0; i < 200 && adData.getString("more_apps", null) == null; i++) Thread.sleep(10);
        assertTrue(adData.getString("more_apps", "").contains("apps"));
        assertEquals(View.VISIBLE, splash.getBinding().chk.getVisibility());
        assertEquals(View.VISIBLE, splash.getBinding().btnNext.getVisibility());
        assertEquals(View.GONE, splash.getBinding().progress.getVisibility());
        assertFalse(prefs().getBoolean("is_first_open", true));
        // Nothing opens on a first run until the terms are agreed.
        assertNull(nextStarted());
    }

    // Job 1: terms agreed routes to LanguageActivity, then (language shown) to MainActivity; the
    // language_change pref left by a language change is cleared once the splash has used it.
    @Test
    public void agreedTermsRouteToLanguageThenToMain() {
        // commit() writes synchronously, so the splash built next sees the value.
        prefs().edit().putBoolean("terms_agreed", true).commit();
        splash();
        assertEquals(LanguageActivity.class.getName(), nextStarted());
        prefs().edit().putBoolean("language_shown", true).putBoolean("language_change", true).commit();
        splash();
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertFalse(prefs().getBoolean("language_change", true));
    }

    // Job 2: a failed fetch shows Retry only; Retry fetches again and routes.
    @Test
    public void failedFetchShowsRetryAndRetryRoutes() {
        FirebaseRemoteConfig.setFetchFails(true);
        SplashActivity splash = splash();
        assertEquals(View.VISIBLE, splash.getBinding().btnRetry.getVisibility());
        assertEquals(View.GONE, splash.getBinding().progress.getVisibility());
        assertEquals(View.GONE, splash.getBinding().chk.getVisibility());
        assertEquals(View.GONE, splash.getBinding().btnNext.getVisibility());
        FirebaseRemoteConfig.setFetchFails(false);
        splash.getBinding().btnRetry.performClick();
        run(10000);
        assertEquals(View.GONE, splash.getBinding().btnRetry.getVisibility());
        assertEquals(View.VISIBLE, splash.getBinding().chk.getVisibility());
    }

    // Job 3: Next needs the tick; then the interstitial step, terms_agreed, LanguageActivity.
    @Test
    public void nextNeedsTheTickThenOpensLanguage() {
        SplashActivity splash = splash();
        // Without the tick, Next only shows a toast; the screen stays open.
        splash.getBinding().btnNext.performClick();
        run(3000);
        assertEquals("Please agree", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        assertFalse(splash.isFinishing());
        splash.getBinding().chk.performClick();
        splash.getBinding().btnNext.performClick();
        run(3000);
        assertTrue(prefs().getBoolean("terms_agreed", false));
        assertEquals(LanguageActivity.class.getName(), nextStarted());
        assertTrue(splash.isFinishing());
    }

    // Job 4: the two links open their remote-config address in a custom tab; the return shows no
    // app-open ad.
    @Test
    public void termsLinksOpenCustomTabsAndTheReturnShowsNoAppOpenAd() {
        ActivityController<SplashActivity> screen = splashScreen();
        SplashActivity splash = screen.get();
        Spanned text = (Spanned) splash.getBinding().chk.getText();
        for (String[] link : new String[][]{{"Terms of Services", "https://example.com/terms"}, {"Privacy Policy", "https://example.com/privacy"}}) {
            int at = text.toString().indexOf(link[0]);
            // The span is found at the first character of the link text and clicked with the
            // checkbox as its widget.
            text.getSpans(at, at, ClickableSpan.class)[0].onClick(splash.getBinding().chk);
            Intent tab = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, tab.getAction());
            assertEquals(link[1], tab.getDataString());
            // The session extra marks the intent as a Custom Tabs launch.
            assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));
        }
        assertNull(app.appOpenAdManager); // none loads before the terms are agreed
        app.loadAppOpenAd(null, null);
        run(0);
        AppOpenAd ad = app.appOpenAdManager.appOpenAd;
        assertNotNull(ad);
        // A round trip through the background, with ON_START delivered to the app by hand. The
        // same ad still held shows it was not shown; a shown ad is dropped, as the last test
        // proves.
        screen.pause().stop().start().resume();
        app.onStateChanged(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_START);
        run(100);
        assertSame(ad, app.appOpenAdManager.appOpenAd);
    }

    private static LanguageActivity language(Intent intent) throws InterruptedException {
        LanguageActivity act = Robolectric.buildActivity(LanguageActivity.class, intent).setup().get();
        // The adapter is set in the background; poll up to 2 s, idling the looper each round.
        for (int i = 0; i < 200 && act.languageAdapter == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        run(100);
        return act;
    }

    private static boolean checkShown(LanguageActivity act, int row) {
        RecyclerView.ViewHolder holder = act.getBinding().recyclerView.findViewHolderForAdapterPosition(row);
        return ((LanguageAdapter.LanguageViewHolder) holder).binding.checkImage.getVisibility() == View.VISIBLE;
    }

    // Job 5: the list of AppUtils' languages with the saved one marked; a tap marks another.
    @Test
    public void languageListMarksTheSavedLanguageAndATapMarksAnother() throws Exception {
        // Spanish is saved, so row 1 must be marked and row 0 not.
        app.getSystemService(LocaleManager.class).setApplicationLocales(LocaleList.forLanguageTags("es"));
        LanguageActivity act = language(new Intent(app, LanguageActivity.class));
        assertEquals(12, act.getBinding().recyclerView.getAdapter().getItemCount());
        assertTrue(checkShown(act, 1));
        assertFalse(checkShown(act, 0));
        act.getBinding().recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        run(100);
        assertTrue(checkShown(act, 2));
        assertFalse(checkShown(act, 1));
        assertEquals("Bahasa Indonesia", act.selectedLanguage.getName());
    }

    // Job 6, first run: Done sets the locale, saves language_shown, opens MainActivity.
    @Test
    public void doneSetsTheLocaleAndOpensMain() throws Exception {
        LanguageActivity act = language(new Intent(app, LanguageActivity.class));
        act.getBinding().recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        act.getBinding().btnDone.performClick();
        assertEquals("es", app.getSystemService(LocaleManager.class).getApplicationLocales().toLanguageTags());
        assertTrue(prefs().getBoolean("language_shown", false));
        assertEquals(MainActivity.class.getName(), nextStarted());
        // The screen finishes only after the clock moves on, here by 600 ms.
        run(600);
        assertTrue(act.isFinishing());
    }

    // Job 6, from Settings: Done before the list has loaded does nothing; then it logs, saves
    // language_change and restarts the app at the splash in a new task.
    @Test
    public void doneFromSettingsRestartsAtTheSplash() throws Exception {
        LanguageActivity act = language(new Intent(app, LanguageActivity.class).putExtra("settings", true));
        // A null selection stands for a list that has not loaded yet.
        act.selectedLanguage = null;
        act.getBinding().btnDone.performClick();
        assertNull(nextStarted());
        assertFalse(act.isFinishing());
        act.getBinding().recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        act.getBinding().btnDone.performClick();
        assertTrue(prefs().getBoolean("language_change", false));
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log -> log.msg.contains("language_changed")));
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // Exactly these two flags, so the old task is cleared and the splash starts alone.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        assertTrue(act.isFinishing());
    }

    // Job 7: a waiting caller gets false with ads off, true with appOpenEnabled off, otherwise the
    // ad is shown and the caller hears of its dismissal; a later call shows again after 1.5 s, and
    // an ad older than four hours is not shown (the caller goes on, a new ad loads).
    @Test
    public void appOpenForAWaitingCaller() throws Exception {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        List<Boolean> results = new ArrayList<>();
        // With remote_pref unset ads count as off: the caller gets false at once.
        config();
        app.loadAppOpenAd(act, waiting(results));
        prefs().edit().putBoolean("remote_pref", true).commit();
        config("appOpenEnabled", "false");
        app.loadAppOpenAd(act, waiting(results));
        assertEquals(Arrays.asList(false, true), results);
        // With a zero interval the ad shows; the caller gets false when it is dismissed.
        config("appOpenTimeInterval", "0");
        app.loadAppOpenAd(act, waiting(results));
        run(0);
        assertEquals(Arrays.asList(false, true, false), results);
        app.loadAppOpenAd(act, waiting(results));
        // A second call waits out 1.5 s: no result after 1400 ms, one after 1500 ms.
        run(1400);
        assertEquals(3, results.size());
        run(100);
        assertEquals(Arrays.asList(false, true, false, false), results);
        AppOpenAd old = app.appOpenAdManager.appOpenAd;
        // Moves the load time back four hours so the held ad counts as expired.
        app.appOpenAdManager.loadTime -= 4 * 60 * 60 * 1000L;
        app.loadAppOpenAd(act, waiting(results));
        run(1500);
        assertEquals(true, results.get(4));
        assertNotSame(old, app.appOpenAdManager.appOpenAd);
        assertNotNull(app.appOpenAdManager.appOpenAd);
    }

    // Job 7: when every id fails the caller goes on (true), and a later show loads again.
    @Test
    public void appOpenWithNoWorkingIdLetsTheCallerGoOnAndLoadsLater() throws Exception {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        List<Boolean> results = new ArrayList<>();
        prefs().edit().putBoolean("remote_pref", true).commit();
        // A list whose only id fails to load.
        config("appOpenIds", "[\"\"]");
        app.loadAppOpenAd(screen.get(), waiting(results));
        run(0);
        assertEquals(Arrays.asList(true), results);
        // The shipped ids again; the next ON_START loads an ad.
        config();
        app.onStateChanged(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_START);
        run(0);
        assertTrue(app.appOpenAdManager.isAdAvailable());
    }

    // Job 7: a screen closed while the ad loads: with a screen below closed the ad shows over the
    // one on top; with no screen left it is kept.
    @Test
    public void appOpenLoadOutlivesAClosedScreen() throws Exception {
        prefs().edit().putBoolean("remote_pref", true).commit();
        config();
        List<Boolean> results = new ArrayList<>();
        ActivityController<Activity> below = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> top = Robolectric.buildActivity(Activity.class).setup();
        app.loadAppOpenAd(top.get(), waiting(results));
        // Destroying the lower screen while the ad loads still shows it over the top one, whose
        // caller gets false.
        below.pause().stop().destroy();
        run(0);
        assertEquals(Arrays.asList(false), results);
        // Dropping the manager forces a fresh load for the second case.
        app.appOpenAdManager = null;
        app.loadAppOpenAd(top.get(), waiting(results));
        // With no screen left the caller hears nothing and the loaded ad is kept.
        top.pause().stop().destroy();
        run(0);
        assertEquals(1, results.size());
        assertTrue(app.appOpenAdManager.isAdAvailable());
    }

    // Job 7: back in the foreground on a screen other than the splash, the ad shows once; not
    // after an outside screen the app opened itself (the skip flag), nor while an interstitial shows.
    @Test
    public void appOpenShowsOncePerReturnToTheForeground() throws Exception {
        prefs().edit().putBoolean("remote_pref", true).commit();
        config();
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        app.loadAppOpenAd(null, null);
        run(0);
        AppOpenAd ad = app.appOpenAdManager.appOpenAd;
        screen.pause().stop().start().resume();
        // The skip flag set: this return shows no ad.
        AppState.appOpenOnForeground = false;
        app.onStateChanged(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_START);
        run(0);
        assertSame(ad, app.appOpenAdManager.appOpenAd);
        AppState.interstitialShowing = true;
        app.onStateChanged(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_START);
        run(0);
        assertSame(ad, app.appOpenAdManager.appOpenAd);
        AppState.interstitialShowing = false;
        app.onStateChanged(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_START);
        run(0);
        // Shown at last, the ad is dropped from the manager.
        assertNull(app.appOpenAdManager.appOpenAd);
    }
}
