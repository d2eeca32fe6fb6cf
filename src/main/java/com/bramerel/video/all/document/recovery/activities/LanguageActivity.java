/*
 * Shows the language picker with a native ad, records whether it was opened from settings, and
 * loads languages by running LoadLanguagesTask on a background coroutine. The binding comes lazily
 * from LanguageActivityBinder, and both the task and the done-button listener receive this
 * activity.
 */
package com.bramerel.video.all.document.recovery.activities;

import android.content.Intent;
import android.os.Bundle;

import app.recovery.async.LoadLanguagesTask;

import app.recovery.ui.LanguageAdapter;

import app.compat.ActivityClickListener;

import com.bramerel.video.all.document.recovery.ads.model.AppLanguage;

import app.binding.ActivityLanguageBinding;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.util.ArrayList;

import app.nativeads.NativeAdLoader;

public final class LanguageActivity extends AppCompatActivity {
    public LanguageAdapter languageAdapter;
    public final Lazy bindingDelegate;
    public AppLanguage selectedLanguage;
    /**
     * False unless the launching intent carries a settings extra.
     */
    public boolean fromSettings;
    public ArrayList<AppLanguage> languages;
    /**
     * Starts at -1, below any valid list index.
     */
    public int selectedIndex;

    public LanguageActivity() {
        this.bindingDelegate = LazyKt.lazy(new LanguageActivityBinder(this));
        this.languages = new ArrayList<>();
        this.selectedIndex = -1;
    }

    public final ActivityLanguageBinding getBinding() {
        return (ActivityLanguageBinding) this.bindingDelegate.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Intent intent;
        super.onCreate(savedInstanceState);
        setContentView(getBinding().rootLayout);
        // Needs a non-null intent that has the extra; otherwise fromSettings keeps its false
        // default.
        if ((intent = getIntent()) != null && intent.hasExtra("settings")) {
            this.fromSettings = intent.getBooleanExtra("settings", false);
        }
        NativeAdLoader nativeAdLoader = new NativeAdLoader("LanguageActivity");
        nativeAdLoader.loadNativeAd(this, getBinding().adContainer, getBinding().nativeAdLayout, getBinding().card);
        // The task runs on the IO dispatcher, off the main thread, and CoroutineStart.DEFAULT
        // schedules it at once.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, (scope, continuation) -> new LoadLanguagesTask(this).execute(continuation));
        getBinding().btnDone.setOnClickListener(new ActivityClickListener(this, 2));
    }
}
