/*
 * Handles clicks for three screens. On the splash screen it restarts loading: it swaps the visible
 * controls for the progress view, forces a Remote Config fetch and activate with SplashAdListener
 * on completion and RemoteConfigListener on failure, and enqueues the fetchData request. On the
 * language screen it applies the chosen locale, then either restarts into SplashActivity in a
 * fresh task or opens MainActivity and closes the screen after a delay. On the app detail screen
 * it opens the system settings page for the app held in the static AppManagerActivity.selectedApp,
 * clearing AppState.appOpenOnForeground first.
 */
package app.compat;

import android.app.ActivityOptions;
import android.app.Application;
import android.app.LocaleManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.bramerel.video.all.document.recovery.R;
import com.bramerel.video.all.document.recovery.activities.AppDetailActivity;
import com.bramerel.video.all.document.recovery.activities.AppManagerActivity;
import com.bramerel.video.all.document.recovery.activities.LanguageActivity;
import com.bramerel.video.all.document.recovery.activities.MainActivity;
import com.bramerel.video.all.document.recovery.activities.SplashActivity;
import com.bramerel.video.all.document.recovery.ads.model.AppLanguage;

import ads2.AppState;
import ads2.AppUtils;
import ads2.FirstDataCallback;
import ads2.SplashAdListener;

import api.ApiClient;
import api.ApiService;

import common.FinishActivityRunnable;

import config.RemoteConfigListener;

import model.AppInfo;

import java.util.Arrays;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

/**
 * One listener serves three screens, chosen by kind: 1 for AppDetailActivity, 2 for
 * LanguageActivity, any other value for SplashActivity. The target must be that activity or the
 * cast throws ClassCastException.
 */
public final class ActivityClickListener implements View.OnClickListener {

    /**
     * The activity the click acts on, typed loosely so one class can hold any of the three screens
     * and cast per branch.
     */
    public final KeyEvent.Callback target;
    /**
     * Picks the branch in onClick; it is fixed at construction.
     */
    public final int kind;

    /**
     * Nothing checks that kind and target match, so a mismatch shows only as a ClassCastException
     * on the first click.
     */
    public ActivityClickListener(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Although default is written first, Java still sends 1 and 2 to their own cases, so only
        // other values reach the splash branch.
        switch (kind) {
            default: {
                SplashActivity splash = (SplashActivity) target;

                MaterialButton btnRetry = splash.getBinding().btnRetry;
                // The retry button is passed with true so it is out of the way while loading
                // restarts.
                AppUtils.setHiddenOrShown(btnRetry, true);
                LottieAnimationView progress = splash.getBinding().progress;
                AppUtils.showView(progress);
                // The check box and next button are hidden while the retry runs.
                View[] views = new View[2];
                MaterialCheckBox chk = splash.getBinding().chk;
                views[0] = chk;
                MaterialButton btnNext = splash.getBinding().btnNext;
                views[1] = btnNext;
                Iterator it = Arrays.asList(views).iterator();
                while (it.hasNext()) {
                    ((View) it.next()).setVisibility(View.GONE);
                }

                Application application = splash.getApplication();
                FrameLayout banner = splash.getBinding().banner;
                FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
                FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
                // A minimum interval of zero makes each fetch go to the server instead of
                // returning cached values.
                settingsBuilder.setMinimumFetchIntervalInSeconds(0L);
                // This settings call is asynchronous and is not awaited before the fetch below.
                remoteConfig.setConfigSettingsAsync(settingsBuilder.build());
                // The Task API runs the completion listener after both success and failure, and
                // the failure listener only on failure, so a failed fetch reaches both listeners.
                FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener(new SplashAdListener(splash, application, splash, banner, splash)).addOnFailureListener(new RemoteConfigListener(splash));
                // The fetchData result goes to FirstDataCallback, which holds this splash
                // activity; the client is built once per process by ApiClient.
                ApiClient.getRetrofit().create(ApiService.class).fetchData().enqueue(new FirstDataCallback(splash));
                break;
            }
            case 2: {
                LanguageActivity languageActivity = (LanguageActivity) target;

                AppLanguage language = languageActivity.selectedLanguage;
                // With no selection yet (the list is still loading) the click does nothing.
                if (language != null) {
                    // The code is read as a language tag list, so "fr" gives one locale and
                    // "en-US,fr" gives two, in that order.
                    String langCode = language.getCode();
                    // On API 33 and later the framework LocaleManager stores the app locale. Older
                    // releases go through AppCompatDelegate.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        languageActivity.getSystemService(LocaleManager.class).setApplicationLocales(LocaleList.forLanguageTags(langCode));
                    } else {
                        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(langCode));
                    }
                    // True when the screen was opened from settings, where the whole app restarts.
                    // Otherwise this is the first-run choice.
                    if (languageActivity.fromSettings) {
                        Bundle bundle = new Bundle();
                        bundle.putString("item_name", "language_changed");
                        FirebaseAnalytics.getInstance(languageActivity).logEvent("language_changed", bundle);
                        SharedPreferences preferences = AppUtils.getAppPrefs(languageActivity);
                        SharedPreferences.Editor editor = preferences.edit();
                        // apply updates the in-memory preferences at once and writes to disk in
                        // the background, so the flag is readable after the restart.
                        editor.putBoolean("language_change", true);
                        editor.apply();
                        Intent intent = new Intent(languageActivity, SplashActivity.class);
                        // The splash starts in a fresh task with the old screens removed.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        // The slide_in and slide_out animations are passed through ActivityOptions
                        // because the intent itself carries none.
                        languageActivity.startActivity(intent, ActivityOptions.makeCustomAnimation(languageActivity, R.anim.slide_in, R.anim.slide_out).toBundle());
                        languageActivity.finish();
                    } else {
                        SharedPreferences preferences = AppUtils.getAppPrefs(languageActivity);
                        SharedPreferences.Editor editor = preferences.edit();
                        // Records that the language screen has been passed.
                        editor.putBoolean("language_shown", true);
                        editor.apply();
                        languageActivity.startActivity(new Intent(languageActivity, MainActivity.class));
                        // FinishActivityRunnable closes this screen on the main looper 500 ms after
                        // MainActivity is started.
                        new Handler(Looper.getMainLooper()).postDelayed(new FinishActivityRunnable(4, languageActivity), 500L);
                    }
                }
                break;
            }
            case 1: {
                AppDetailActivity detailActivity = (AppDetailActivity) target;

                // The return from the system settings screen shows no app-open ad.
                AppState.appOpenOnForeground = false;
                // This action needs a package URI, for example packageName com.example.app gives
                // package:com.example.app.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                AppInfo appInfo = AppManagerActivity.selectedApp;
                // A null AppManagerActivity.selectedApp ends in throw null, and the settings screen
                // is not opened.
                if (appInfo != null) {
                    intent.setData(Uri.parse("package:" + appInfo.packageName));
                    detailActivity.startActivity(intent);
                } else {
                    // The Kotlin helper throws UninitializedPropertyAccessException naming
                    // selectedApp, so the line after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("selectedApp");
                    throw null;
                }
            }
        }
    }
}
