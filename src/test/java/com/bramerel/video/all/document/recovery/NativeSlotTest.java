/*
 * Checks where native and banner ads land on the app's screens. The ad state lives in static
 * fields of AppState, SmallNativePreloader and NativeAdPreloader, alongside remote-config values
 * and stored preferences. setUp clears those statics, stores a two-app more-apps list and turns
 * the remote_pref flag on before each test, since static fields can keep values from one test to
 * the next. config then sets the remote values, activates them and reloads the native and banner
 * preferences into AppState, and tests call it before building the screens they check. Turning
 * remote_pref off switches the slots to the in-house card and dialog built from the stored list.
 */
package com.bramerel.video.all.document.recovery;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bramerel.video.all.document.recovery.activities.LanguageActivity;
import com.bramerel.video.all.document.recovery.activities.MainActivity;
import com.bramerel.video.all.document.recovery.activities.SplashActivity;
import com.bramerel.video.all.document.recovery.activities.WhatsJunkActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import ads.BannerAdListener;
import ads.BannerAds;
import ads.interstitial.AdHelper;
import ads2.AppState;
import ads2.AppUtils;
import app.nativeads.NativeAdPreloader;
import app.nativeads.SmallNativePreloader;
import callbacks.MenuActionListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 10: the per-screen native slot, banners, preloading, in-house card/dialog clicks, theming. */
@RunWith(RobolectricTestRunner.class)
public class NativeSlotTest {
    /**
     * Two listed apps whose titles, lowercased, give the package suffix: "One" gives
     * com.example.one. The in-house card test uses this to predict the store link.
     */
    private static final String MORE_APPS = "{\"apps\":[{\"appPkgName\":\"com.example.one\",\"appAssetUrl\":\"file:///none/\","
            + "\"appIcon\":[\"i.png\"],\"appInt\":[\"x.png\"],\"appTitle\":[\"One\"],\"appDes\":[\"First\"]},"
            + "{\"appPkgName\":\"com.example.two\",\"appAssetUrl\":\"file:///none/\","
            + "\"appIcon\":[\"i.png\"],\"appInt\":[\"x.png\"],\"appTitle\":[\"Two\"],\"appDes\":[\"Second\"]}]}";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Nulling prefs and moreApps drops values held from an earlier test so they are read
        // afresh, and the three network names start empty.
        AppState.prefs = null;
        AppState.moreApps = null;
        AppState.smallNativeNetwork = AppState.nativeNetwork = AppState.bannerNetwork = "";
        AppState.lastSmallNativeImpressionTime = 0;
        SmallNativePreloader.googleAd = null;
        SmallNativePreloader.metaAd = null;
        SmallNativePreloader.googleLoading = SmallNativePreloader.metaLoading = false;
        NativeAdPreloader.googleAd = null;
        NativeAdPreloader.metaAd = null;
        NativeAdPreloader.googleLoading = NativeAdPreloader.metaLoading = false;
        // commit writes synchronously, so the list and flag are in place before any screen reads
        // them.
        app.getSharedPreferences("ad_data", 0).edit().putString("more_apps", MORE_APPS).commit();
        // remote_pref true is the ads-on state; tests that want the in-house card set it to false.
        AppUtils.getAppPrefs(app).edit().putBoolean("remote_pref", true).commit();
    }

    /** The shipped remote-config values with the given key/value pairs changed, fetched and activated. */
    private static void config(String... keyValues) throws Exception {
        // Starting from a reset instance means only the pairs passed here differ from the shipped
        // values.
        FirebaseRemoteConfig.resetForTest();
        FirebaseRemoteConfig.setServerValues(RemoteValues.with(keyValues));
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        // idle(0) runs the fetch completion queued on the main looper, so values are active before
        // the AppState reads below; reading first could see values not yet activated.
        idle(0);
        AppState.Companion.loadNativeAdPref();
        AppState.Companion.loadBannerAdPref();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static <T extends Activity> T screen(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View slotChild(Activity screen, int slotId) {
        return ((ViewGroup) screen.findViewById(slotId)).getChildAt(0);
    }

    @Test
    public void splashPreloadsTheSmallNativeTheSlotShowsItAndAfterAnImpressionTheSlotWaitsTheIntervalWhileItReloads() throws Exception {
        config();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // 500 ms of looper time lets the preloads started by the splash complete.
        idle(500);
        assertNotNull(SmallNativePreloader.googleAd);
        assertNotNull(NativeAdPreloader.googleAd);

        LanguageActivity language = screen(LanguageActivity.class);
        NativeAdView shown = (NativeAdView) slotChild(language, R.id.admobNative);
        // A single child in the slot, the bound NativeAdView, shows the preloaded ad was placed
        // once.
        assertEquals(1, ((ViewGroup) language.findViewById(R.id.admobNative)).getChildCount());
        assertEquals("Placeholder headline", text(shown, R.id.ad_headline));

        // The impression callback is called directly. It clears the preloaded ad, and until the
        // interval passes the next MainActivity hides its card.
        new SmallNativePreloader.SmallGoogleAdListener(language).onAdImpression(); // as the SDK reports it
        assertNull(SmallNativePreloader.googleAd);
        assertEquals(View.GONE, screen(MainActivity.class).findViewById(R.id.cardNative).getVisibility());
        // The reload follows the impression after a delay: the ad is absent at 6,900 ms and
        // present at 7,100 ms, so the delay lies between the two.
        idle(6900);
        assertNull(SmallNativePreloader.googleAd);
        idle(200);
        assertNotNull(SmallNativePreloader.googleAd);

        // The shift is 1 ms more than the 10,000 ms interval, so the interval counts as passed.
        AppState.lastSmallNativeImpressionTime -= 10_001; // nativeInterval (10 s) later
        MainActivity main = screen(MainActivity.class);
        assertEquals(View.VISIBLE, main.findViewById(R.id.cardNative).getVisibility());
        assertTrue(slotChild(main, R.id.admobNative) instanceof NativeAdView);
    }

    @Test
    public void metaNetworkPreloadsTheNativeBannerAndTheSlotBindsItInTheMetaLayout() throws Exception {
        // With adPref "meta", both preloaders fill their metaAd fields instead. The slot then
        // binds into fbNative using native_ad_title and hides admobNative.
        config("adPref", "meta");
        Robolectric.buildActivity(SplashActivity.class).setup();
        idle(500);
        assertNotNull(SmallNativePreloader.metaAd);
        assertNotNull(NativeAdPreloader.metaAd);

        LanguageActivity language = screen(LanguageActivity.class);
        assertEquals("Placeholder headline", text(slotChild(language, R.id.fbNative), R.id.native_ad_title));
        assertEquals(View.GONE, language.findViewById(R.id.admobNative).getVisibility());
    }

    @Test
    public void onDemandNativesShowByNetworkAndTheSlotHidesOnlyWhenAllIdsFailAndHideViewOnAdFail() throws Exception {
        app.getSharedPreferences("ad_data", 0).edit().remove("more_apps").commit(); // no more-apps list fetched yet
        config("nativePreload", "false");
        // With nativePreload false nothing is preloaded, so fbNative starts hidden and the admob
        // slot fills only after idle(0) runs the on-demand load.
        LanguageActivity language = screen(LanguageActivity.class);
        assertEquals(View.GONE, language.findViewById(R.id.fbNative).getVisibility());
        idle(0);
        assertEquals("Placeholder headline", text(slotChild(language, R.id.admobNative), R.id.ad_headline));

        config("nativePreload", "false", "adPref", "meta");
        language = screen(LanguageActivity.class);
        idle(0);
        assertEquals("Placeholder headline", text(slotChild(language, R.id.fbNative), R.id.native_ad_title));

        // A list holding one empty id leaves no id that can load. With hideViewOnAdFail at its
        // shipped value the card is hidden; with it set to false, the card stays visible and the
        // slot keeps one child.
        config("nativePreload", "false", "smallNativeIds", "[\"\"]");
        language = screen(LanguageActivity.class);
        idle(0);
        assertEquals(View.GONE, language.findViewById(R.id.cardNative).getVisibility());

        config("nativePreload", "false", "smallNativeIds", "[\"\"]", "hideViewOnAdFail", "false");
        language = screen(LanguageActivity.class);
        idle(0);
        assertEquals(View.VISIBLE, language.findViewById(R.id.cardNative).getVisibility());
        assertEquals(1, ((ViewGroup) language.findViewById(R.id.admobNative)).getChildCount());
    }

    @Test
    public void bannerSlotWalksBannerIdsAndMetaFallsBackToAdmobOnlyWithMetaBackFill() throws Exception {
        // adPref "both" with two banner ids and an empty metaBannerId: the first banner uses the
        // first id, and bannerNetwork reads "meta" once it is placed.
        config("adPref", "both", "bannerIds", "[\"ca-app-pub-1/3\",\"ca-app-pub-1/4\"]", "metaBannerId", "");
        WhatsJunkActivity junk = screen(WhatsJunkActivity.class);
        idle(0);
        FrameLayout slot = junk.findViewById(R.id.admobNative);
        View card = junk.findViewById(R.id.cardNative);
        AdView first = (AdView) slot.getChildAt(0);
        assertEquals("ca-app-pub-1/3", first.getAdUnitId());
        assertEquals("meta", AppState.bannerNetwork);
        // The SDK reports that the first id failed: the walk goes on to the next id, then past the last.
        BannerAds walk = new BannerAds("WhatsJunkActivity");
        // A fresh BannerAds walk, bound to this slot and card, receives the failures directly.
        BannerAdListener listener = new BannerAdListener(slot, first, walk, junk, card);
        listener.onAdFailedToLoad(new LoadAdError(3, "No fill", "com.google.android.gms.ads", null, null));
        idle(0);
        assertEquals("ca-app-pub-1/4", ((AdView) slot.getChildAt(0)).getAdUnitId());
        // A failure on the last id leaves no id to try, so the card is hidden.
        listener.onAdFailedToLoad(new LoadAdError(3, "No fill", "com.google.android.gms.ads", null, null));
        assertEquals(View.GONE, card.getVisibility());

        // A new screen with the same settings, an empty metaBannerId and metaBackFill at its
        // shipped value, still gets an admob AdView.
        junk = screen(WhatsJunkActivity.class);
        idle(0);
        assertTrue(slotChild(junk, R.id.admobNative) instanceof AdView);

        // With metaBackFill false and bannerNetwork forced to "meta", an empty metaBannerId leaves
        // nothing to show, and the card is hidden.
        config("adPref", "both", "metaBannerId", "", "metaBackFill", "false");
        AppState.bannerNetwork = "meta";
        junk = screen(WhatsJunkActivity.class);
        idle(0);
        assertEquals(View.GONE, junk.findViewById(R.id.cardNative).getVisibility());

        // adPref "meta" with the shipped meta banner id puts a com.facebook.ads.AdView in the same
        // slot.
        config("adPref", "meta");
        junk = screen(WhatsJunkActivity.class);
        idle(0);
        assertTrue(slotChild(junk, R.id.admobNative) instanceof com.facebook.ads.AdView);
    }

    @Test
    public void adsOffShowTheInHouseCardWhoseClickOpensThePlayStoreUntilEveryListedAppIsInstalled() throws Exception {
        config();
        // remote_pref false turns ads off, so MainActivity's card shows an in-house entry from the
        // stored list.
        AppUtils.getAppPrefs(app).edit().putBoolean("remote_pref", false).commit();
        MainActivity main = screen(MainActivity.class);
        assertEquals(View.VISIBLE, main.findViewById(R.id.cardNative).getVisibility());
        String title = text(main.findViewById(R.id.admobNative), R.id.ad_headline);
        main.findViewById(R.id.ad_call_to_action).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        // The headline is the listed title; lowercased, it gives the package in the market details
        // link, so "Two" leads to com.example.two.
        assertEquals(Uri.parse("market://details?id=com.example." + title.toLowerCase()), store.getData());

        // Once both listed packages are installed, no entry is left to promote and the next card
        // is hidden.
        for (String pkg : new String[]{"com.example.one", "com.example.two"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        assertEquals(View.GONE, screen(MainActivity.class).findViewById(R.id.cardNative).getVisibility());
    }

    @Test
    public void inHouseDialogClickFallsBackToTheWebLinkWithoutAStoreApp() throws Exception {
        config();
        AppUtils.getAppPrefs(app).edit().putBoolean("remote_pref", false).commit();
        MainActivity main = screen(MainActivity.class);
        // With ads off, the interstitial step shows the in-house dialog; this listener ignores its
        // callbacks.
        AdHelper.showInterstitial(main, new MenuActionListener() {
            public void onComplete() { }
            public void onAdShown() { }
        });
        // A browser is registered for the http store link of each listed app, since either may be
        // the one shown, while nothing resolves the market link.
        for (String pkg : new String[]{"com.example.one", "com.example.two"}) {
            ResolveInfo browser = new ResolveInfo();
            browser.activityInfo = new ActivityInfo();
            browser.activityInfo.packageName = "com.example.browser";
            browser.activityInfo.name = "Browser";
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + pkg)), browser);
        }
        // checkActivities(true) makes startActivity throw when no activity resolves an intent. The
        // market intent therefore fails, and the click has to fall back to the http link.
        shadowOf(app).checkActivities(true);
        ShadowDialog.getLatestDialog().findViewById(R.id.ad_call_to_action).performClick();
        assertTrue(shadowOf(app).getNextStartedActivity().getData().toString().startsWith("http://play.google.com/store/apps/details?id=com.example."));
    }

    @Test
    public void nativeAdUiColoursTheSlot() throws Exception {
        // The nativeAdUI value sets the background, headline, body and CTA colours. The CTA
        // background is set too but is not checked.
        config("nativeAdUI", "{\"bgColor\":\"#101010\",\"txtColor\":{\"titleTxtColor\":\"#FF0000\",\"bodyTxtColor\":\"#00FF00\"},"
                + "\"ctaBtn\":{\"bgColor\":\"#0000FF\",\"txtColor\":\"#FFFF00\"}}");
        LanguageActivity language = screen(LanguageActivity.class);
        idle(0);
        View ad = slotChild(language, R.id.admobNative);
        // The background is read as a ColorDrawable, so the colour must be applied to the ad view
        // as a plain colour drawable.
        assertEquals(Color.parseColor("#101010"), ((ColorDrawable) ad.getBackground()).getColor());
        assertEquals(Color.RED, ((TextView) ad.findViewById(R.id.ad_headline)).getCurrentTextColor());
        assertEquals(Color.GREEN, ((TextView) ad.findViewById(R.id.ad_body)).getCurrentTextColor());
        assertEquals(Color.YELLOW, ((TextView) ad.findViewById(R.id.ad_call_to_action)).getCurrentTextColor());
    }

    // No stored app list reads as an empty one; a stored empty list skips the in-house card online
    // and the in-house dialog with ads off; empty or blank native ids skip the preload and hide the slot.
    @Test
    public void emptyAppListsAndNativeIdsAreSkipped() throws Exception {
        app.getSharedPreferences("ad_data", 0).edit().remove("more_apps").commit();
        assertTrue(AppState.Companion.getMoreApps(app).apps.isEmpty());
        app.getSharedPreferences("ad_data", 0).edit().putString("more_apps", "{\"apps\":[]}").commit();
        config("nativePreload", "false");
        LanguageActivity language = screen(LanguageActivity.class);
        idle(0);
        assertEquals("Placeholder headline", text(slotChild(language, R.id.admobNative), R.id.ad_headline));

        AppUtils.getAppPrefs(app).edit().putBoolean("remote_pref", false).commit();
        // A one-element array lets the anonymous listener count calls, since a local int cannot be
        // changed from inside it.
        int[] completed = {0};
        AdHelper.showInterstitial(language, new MenuActionListener() {
            public void onComplete() { completed[0]++; }
            public void onAdShown() { }
        });
        // With ads off and an empty list, the dialog is skipped and onComplete runs once before
        // showInterstitial returns.
        assertEquals(1, completed[0]);

        AppUtils.getAppPrefs(app).edit().putBoolean("remote_pref", true).commit();
        config("nativeIds", "[]", "smallNativeIds", "");
        // The preloads are started by hand here, after the empty id settings are active, rather
        // than from the splash.
        NativeAdPreloader.instance.preload(app);
        SmallNativePreloader.instance.preload(app);
        idle(0);
        assertNull(NativeAdPreloader.googleAd);
        assertNull(SmallNativePreloader.googleAd);
        // With no preloaded ad and no usable id, a new LanguageActivity hides its card.
        assertEquals(View.GONE, screen(LanguageActivity.class).findViewById(R.id.cardNative).getVisibility());
    }
}
