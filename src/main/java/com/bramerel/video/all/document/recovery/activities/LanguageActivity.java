package com.bramerel.video.all.document.recovery.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import app.recovery.async.LoadLanguagesTask;

import app.recovery.ui.LanguageAdapter;

import app.compat.ActivityClickListener;

import com.facebook.ads.NativeAdLayout;
import com.bramerel.video.all.document.recovery.ads.model.AppLanguage;

import app.binding.NativeAdButtonBinding;

import dd.d0_2;
import dd.q0_2;

import java.util.ArrayList;

import app.nativeads.NativeAdLoader;

import vc.i_2;

/**
 * Screen for choosing the app language, opened either on its own or from settings.
 */
public final class LanguageActivity extends h.d_2 {
    public static final int NONE;
    public LanguageAdapter languageAdapter;
    public final kc.d_2 binding$delegate;
    public AppLanguage selectedLanguage;
    public boolean fromSettings;
    public ArrayList languages;
    public int selectedIndex;

    static {
        NONE = 0;
    }

    public LanguageActivity() {
        this.binding$delegate = i7.i_2.d(new LanguageActivityBinder(this));
        this.languages = new ArrayList<>();
        // -1 means no language is selected yet.
        this.selectedIndex = -1;
    }

    public final NativeAdButtonBinding getBinding() {
        return (NativeAdButtonBinding) this.binding$delegate.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Intent intent;
        super.onCreate(savedInstanceState);
        setContentView(getBinding().rootLayout);
        // fromSettings stays false unless the intent carries the "settings" extra.
        if ((intent = getIntent()) != null && intent.hasExtra("settings")) {
            this.fromSettings = intent.getBooleanExtra("settings", false);
        }
        NativeAdLoader nativeAdLoader = new NativeAdLoader("LanguageActivity");
        FrameLayout frameLayout = getBinding().adContainer;
        i_2.e(frameLayout, "admobNative");
        NativeAdLayout nativeAdLayout = getBinding().nativeAdLayout;
        i_2.e(nativeAdLayout, "fbNative");
        nativeAdLoader.loadNativeAd(this, frameLayout, nativeAdLayout, getBinding().card);
        // LoadLanguagesTask fills the language list; the list is empty until then.
        i7.i_2.c(d0_2.a(q0_2.b), new LoadLanguagesTask(this, null));
        getBinding().button.setOnClickListener(new ActivityClickListener(this, 2));
    }
}
