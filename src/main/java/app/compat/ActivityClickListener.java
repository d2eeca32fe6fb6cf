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
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import be.c_2;
import be.e0_2;
import be.i0_2;
import be.j0_2;
import be.u_2;

import cb.e_2;
import cb.j_2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.bramerel.video.all.document.recovery.R;
import com.bramerel.video.all.document.recovery.activities.AppDetailActivity;
import com.bramerel.video.all.document.recovery.activities.AppManagerActivity;
import com.bramerel.video.all.document.recovery.activities.LanguageActivity;
import com.bramerel.video.all.document.recovery.activities.MainActivity;
import com.bramerel.video.all.document.recovery.activities.SplashActivity;
import com.bramerel.video.all.document.recovery.ads.model.AppLanguage;
import com.bramerel.video.all.document.recovery.ads.model.MoreApps;

import ads2.AppState;
import ads2.AppUtils;
import ads2.FirstDataCallback;
import ads2.InterstitialLoader;
import ads2.SplashAdListener;

import api.ApiClient;
import api.ApiService;

import common.ShareRunnable;

import config.RemoteConfigListener;

import g7.m_2;

import h.h_2;
import h.z_2;

import model.AppInfo;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;

import n0.d_2;
import n0.k_2;

import od.r_2;
import od.v_2;

import vc.i_2;
import vc.t_2;

/**
 * One listener serves three screens, chosen by value: 1 for AppDetailActivity, 2 for
 * LanguageActivity, any other value for SplashActivity. The target must be that activity or the
 * cast throws ClassCastException.
 */
public final class ActivityClickListener implements View.OnClickListener {

    public final KeyEvent.Callback target;
    public final int value;

    public ActivityClickListener(KeyEvent.Callback callback, int i) {
        this.value = i;
        this.target = callback;
    }

    @Override
    public final void onClick(View view) {
        switch (value) {
            default: {
                SplashActivity this$0 = (SplashActivity) target;

                int i = SplashActivity.ZERO;
                i_2.f(this$0, "this$0");
                MaterialButton btnRetry = this$0.getBinding().btnRetry;
                i_2.e(btnRetry, "btnRetry");
                AppUtils.setHiddenOrShown(btnRetry, true);
                LottieAnimationView progress = this$0.getBinding().progress;
                i_2.e(progress, "progress");
                AppUtils.showView(progress);
                // 8 is View.GONE, so the check box and next button are hidden while the retry
                // runs.
                View[] views = new View[2];
                MaterialCheckBox chk = this$0.getBinding().chk;
                i_2.e(chk, "chk");
                views[0] = chk;
                MaterialButton btnNext = this$0.getBinding().btnNext;
                i_2.e(btnNext, "btnNext");
                views[1] = btnNext;
                Iterator it = new vc.a_2<>(views);
                while (it.hasNext()) {
                    ((View) it.next()).setVisibility(8);
                }

                Application application = this$0.getApplication();
                i_2.e(application, "getApplication(...)");
                FrameLayout banner = this$0.getBinding().banner;
                i_2.e(banner, "banner");
                Handler handler = InterstitialLoader.handler;
                e_2 remoteConfig = g7.a_2.b();
                j_2.a_2 settingsBuilder = new j_2.a_2();
                settingsBuilder.a(0L);
                kc.k_2 unit = kc.k_2.a;
                m_2.c(new cb.d_2(remoteConfig, new j_2(settingsBuilder)), remoteConfig.b);
                // The config fetch result is handed to SplashAdListener and RemoteConfigListener,
                // both bound to this splash activity.
                g7.a_2.b().a().b(new SplashAdListener(this$0, application, this$0, banner, this$0)).e(new RemoteConfigListener(this$0));
                MoreApps more = AppState.moreApps;
                // Build the shared HTTP client on first use
                if (ApiClient.retrofit == null) {
                    e0_2 platform = e0_2.c;
                    ArrayList converters = new ArrayList<>();
                    ArrayList adapters = new ArrayList<>();
                    r_2.a_2 urlBuilder = new r_2.a_2();
                    urlBuilder.b(null, "https://cdn.example/");
                    r_2 baseUrl = urlBuilder.a();
                    List<String> segments = baseUrl.f;
                    // A URL ending in '/' has an empty last path segment. Any other base URL is
                    // rejected here, before the client is built.
                    if (!"".equals(segments.get(segments.size() - 1))) {
                        throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
                    }
                    Gson gson = new Gson();
                    converters.add(new ce.a_2(gson));
                    v_2 client = new v_2();
                    Executor executor = platform.a();
                    ArrayList allAdapters = new ArrayList<>(adapters);
                    be.i_2 defaultAdapter = new be.i_2(executor);
                    // With platformFlag 1, one extra adapter and one extra converter are added.
                    // With the single Gson converter that gives converters.size() + 1 + 1 = 3
                    // converters.
                    int platformFlag = platform.a ? 1 : 0;
                    allAdapters.addAll(platformFlag != 0 ? Arrays.asList(new c_2.a_2[]{be.e_2.a, defaultAdapter})
                            : Collections.singletonList(defaultAdapter));
                    ArrayList allConverters = new ArrayList<>(converters.size() + 1 + platformFlag);
                    // List order is fixed: be.a_2 first, then Gson, then u_2.a when platformFlag
                    // is set. The unmodifiable copies keep that order.
                    allConverters.add(new be.a_2());
                    allConverters.addAll(converters);
                    allConverters.addAll(platformFlag != 0 ? Collections.singletonList(u_2.a) : Collections.emptyList());
                    // The client is built once per process and cached in a static field. Later
                    // clicks reuse it, so base URL or converter edits above apply only after a
                    // restart.
                    ApiClient.retrofit = new j0_2(client, baseUrl, Collections.unmodifiableList(allConverters),
                            Collections.unmodifiableList(allAdapters), executor);
                }
                j0_2 retrofit = ApiClient.retrofit;
                i_2.c(retrofit);
                // Proxy.newProxyInstance accepts only interfaces. Checking here gives a clearer
                // message than the proxy call would.
                if (!ApiService.class.isInterface()) {
                    throw new IllegalArgumentException("API declarations must be interfaces.");
                }
                // Reject generic service interfaces, including inherited ones
                ArrayDeque deque = new ArrayDeque<>(1);
                deque.add(ApiService.class);
                while (!deque.isEmpty()) {
                    // Breadth-first walk over ApiService and every interface it extends. A type
                    // parameter anywhere in that tree throws.
                    Class type = (Class) deque.removeFirst();
                    if (type.getTypeParameters().length != 0) {
                        StringBuilder builder = new StringBuilder("Type parameters are unsupported on ");
                        builder.append(type.getName());
                        if (type != ApiService.class) {
                            builder.append(" which is an interface of ");
                            builder.append(ApiService.class.getName());
                        }
                        throw new IllegalArgumentException(builder.toString());
                    }
                    Collections.addAll(deque, type.getInterfaces());
                }
                // When retrofit.g is set, every non-static declared method is passed to retrofit.b
                // before the proxy exists. Default methods are skipped only when platform.a is
                // true.
                if (retrofit.g) {
                    e0_2 platform = e0_2.c;
                    for (Method method : ApiService.class.getDeclaredMethods()) {
                        if ((!platform.a || !method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                            retrofit.b(method);
                        }
                    }
                }
                // A new proxy is made on every click. Each ApiService call on it goes to an i0_2
                // bound to the cached client.
                Object service = Proxy.newProxyInstance(ApiService.class.getClassLoader(), new Class[]{ApiService.class},
                        new i0_2(retrofit));
                // The fetchData result goes to FirstDataCallback, which holds this splash
                // activity.
                i_2.e(service, "create(...)");
                ((ApiService) service).fetchData().q(new FirstDataCallback(this$0));
                break;
            }
            case 2: {
                LanguageActivity this$02 = (LanguageActivity) target;

                int i2 = LanguageActivity.DEFAULT_POSITION;
                i_2.f(this$02, "this$0");
                AppLanguage language = this$02.selectedLanguage;
                // A null selection reaches i_2.k and then throw null, so the click ends in a
                // NullPointerException instead of changing locale.
                if (language != null) {
                    String langCode = language.getLanguageCode();
                    i_2.f(langCode, "languageCode");
                    // On API 33 and later the framework LocaleManager stores the app locale. Older
                    // releases go through h_2.
                    if (Build.VERSION.SDK_INT >= 33) {
                        this$02.getSystemService(LocaleManager.class).setApplicationLocales(LocaleList.forLanguageTags(langCode));
                    } else {
                        k_2 locales = k_2.a(langCode);
                        z_2.a_2 state = h_2.r;
                        Objects.requireNonNull(locales);
                        // When d_2.b() is true, the tags go to the object from h_2.h(), and
                        // nothing happens if it is null. Otherwise the same locales as h_2.t cause
                        // no update.
                        if (d_2.b()) {
                            Object service = h_2.h();
                            if (service != null) {
                                h_2.b_2.b(service, h_2.a_2.a(locales.a.a()));
                            }
                        } else if (!locales.equals(h_2.t)) {
                            // The swap of h_2.t and the walk over h_2.x happen as one step under
                            // h_2.y. Cleared weak references are skipped, and each live delegate
                            // gets d().
                            synchronized (h_2.y) {
                                h_2.t = locales;
                                t.i_2.a_2 it2 = (t.i_2.a_2) h_2.x.iterator();
                                while (it2.hasNext()) {
                                    h_2 delegate = (h_2) ((WeakReference) it2.next()).get();
                                    if (delegate != null) {
                                        delegate.d();
                                    }
                                }
                            }
                        }
                    }
                    // Coming from settings, the change is logged, language_change is saved and the
                    // splash is restarted. Otherwise language_shown is saved and MainActivity
                    // opens.
                    if (this$02.fromSettings) {
                        Bundle bundle = new Bundle();
                        bundle.putString("item_name", "language_changed");
                        FirebaseAnalytics.getInstance(this$02).a(bundle, "language_changed");
                        // Store the flag with the editor call matching its type
                        SharedPreferences preferences = AppUtils.getPrefs(this$02);
                        Boolean flag = Boolean.TRUE;
                        SharedPreferences.Editor editor = preferences.edit();
                        vc.d_2 type = t_2.a(Boolean.class);
                        if (i_2.a(type, t_2.a(boolean.class))) {
                            editor.putBoolean("language_change", true);
                        } else if (i_2.a(type, t_2.a(float.class))) {
                            editor.putFloat("language_change", (Float) (Object) flag);
                        } else if (i_2.a(type, t_2.a(int.class))) {
                            editor.putInt("language_change", (Integer) (Object) flag);
                        } else if (i_2.a(type, t_2.a(long.class))) {
                            editor.putLong("language_change", (Long) (Object) flag);
                        } else if (i_2.a(type, t_2.a(String.class))) {
                            editor.putString("language_change", (String) (Object) flag);
                        } else if ((Object) flag instanceof Set) {
                            editor.putStringSet("language_change", (Set) (Object) flag);
                        } else {
                            editor.putString("language_change", new Gson().toJson(flag));
                        }
                        // apply() writes asynchronously. The flag may not be on disk yet when the
                        // splash restarts, but reads through the same preferences object see it.
                        editor.apply();
                        Intent intent = new Intent(this$02, SplashActivity.class);
                        // 268468224 is 0x10008000, FLAG_ACTIVITY_NEW_TASK |
                        // FLAG_ACTIVITY_CLEAR_TASK, so the splash starts in a fresh task with the
                        // old screens removed.
                        intent.addFlags(268468224);
                        this$02.startActivity(intent, ActivityOptions.makeCustomAnimation(this$02, R.anim.slide_in, R.anim.slide_out).toBundle());
                        this$02.finish();
                    } else {
                        // Store the flag with the editor call matching its type
                        SharedPreferences preferences = AppUtils.getPrefs(this$02);
                        Boolean flag = Boolean.TRUE;
                        SharedPreferences.Editor editor = preferences.edit();
                        vc.d_2 type = t_2.a(Boolean.class);
                        if (i_2.a(type, t_2.a(boolean.class))) {
                            editor.putBoolean("language_shown", true);
                        } else if (i_2.a(type, t_2.a(float.class))) {
                            editor.putFloat("language_shown", (Float) (Object) flag);
                        } else if (i_2.a(type, t_2.a(int.class))) {
                            editor.putInt("language_shown", (Integer) (Object) flag);
                        } else if (i_2.a(type, t_2.a(long.class))) {
                            editor.putLong("language_shown", (Long) (Object) flag);
                        } else if (i_2.a(type, t_2.a(String.class))) {
                            editor.putString("language_shown", (String) (Object) flag);
                        } else if ((Object) flag instanceof Set) {
                            editor.putStringSet("language_shown", (Set) (Object) flag);
                        } else {
                            editor.putString("language_shown", new Gson().toJson(flag));
                        }
                        editor.apply();
                        this$02.startActivity(new Intent(this$02, MainActivity.class));
                        // ShareRunnable(4, this$02) runs on the main looper 500 ms after
                        // MainActivity is started.
                        new Handler(Looper.getMainLooper()).postDelayed(new ShareRunnable(4, this$02), 500L);
                    }
                } else {
                    i_2.k("selectedLanguage");
                    throw null;
                }
                break;
            }
            case 1: {
                AppDetailActivity this$03 = (AppDetailActivity) target;

                int i3 = AppDetailActivity.DEFAULT_INDEX;
                i_2.f(this$03, "this$0");
                // Native ads are switched off before leaving for the system settings screen.
                AppState.nativeAdsEnabled = false;
                Intent intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                AppInfo appInfo = AppManagerActivity.appManager;
                // A null AppManagerActivity.appManager ends in throw null, and the settings screen
                // is not opened.
                if (appInfo != null) {
                    // The "package:" scheme selects which app the details settings screen shows.
                    intent2.setData(Uri.parse("package:" + appInfo.packageName));
                    this$03.startActivity(intent2);
                } else {
                    i_2.k("appManager");
                    throw null;
                }
            }
        }
    }
}
