/*
 * Drives the WhatsApp junk overview screen, which has four category cards, a back button and a
 * native ad slot. The binding is built by WhatsJunkBindingFactory on the first getBinding call,
 * which onCreate makes through setContentView. onCreate wires the ad and the click listeners once.
 * onResume starts four background jobs, one per category, each time the screen returns to the
 * foreground.
 */
package com.bramerel.video.all.document.recovery.activities;

import android.os.Bundle;

import app.nativeads.NativeAdLoader;

import app.binding.ActivityJunkBinding;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.click.ClickCallback;

import app.recovery.async.AudioSizeCoroutineKt;
import app.recovery.async.CalculateVideosTask;
import app.recovery.async.DocsSizeCoroutineKt;
import app.recovery.async.MainAudiosClickListener;
import app.recovery.async.MainRecoverClickListener;
import app.recovery.async.PhotosSizeCoroutineKt;
import app.recovery.async.VideosOpenClickListener;
import app.recovery.async.WhatsJunkCloseClickListener;

public final class WhatsJunkActivity extends AppCompatActivity {
    /**
     * A Kotlin Lazy holding the ActivityJunkBinding. The factory runs once, on the first getValue,
     * and later calls return the same instance.
     */
    public final Lazy bindingDelegate;

    public WhatsJunkActivity() {
        this.bindingDelegate = LazyKt.lazy(new WhatsJunkBindingFactory(this));
    }

    public final ActivityJunkBinding getBinding() {
        return (ActivityJunkBinding) bindingDelegate.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the first getBinding call, so the layout is inflated here; every later
        // getBinding in this class reuses that binding.
        setContentView(getBinding().rootView);

        NativeAdLoader nativeAdLoader = new NativeAdLoader("WhatsJunkActivity");
        // The ad loader receives three views from the binding: the AdMob frame, the Facebook
        // NativeAdLayout and the cardNative card.
        nativeAdLoader.loadNativeAd(this, getBinding().admobNative, getBinding().fbNative, getBinding().cardNative);
        getBinding().btnPhotos.setOnClickListener(new ClickCallback(2, this));
        getBinding().btnVideos.setOnClickListener(new VideosOpenClickListener(this));
        getBinding().btnAudios.setOnClickListener(new MainAudiosClickListener(this, 1));
        getBinding().btnDocs.setOnClickListener(new MainRecoverClickListener(this, 2));
        getBinding().btnBack.setOnClickListener(new WhatsJunkCloseClickListener(this, 1));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each launch below gets its own new CoroutineScope on the Default dispatcher, so the four
        // jobs run in parallel with no fixed order of completion, and every onResume starts four
        // more.
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(dispatcher), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, (scope, continuation) -> PhotosSizeCoroutineKt.calculatePhotos(this, continuation));
        // The task object is created on the main thread; only its execute call runs on the worker.
        CalculateVideosTask whatsappVideos = new CalculateVideosTask(this);
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(dispatcher), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, (scope, continuation) -> whatsappVideos.execute(continuation));
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(dispatcher), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, (scope, continuation) -> AudioSizeCoroutineKt.calculateAudios(this, continuation));
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(dispatcher), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, (scope, continuation) -> DocsSizeCoroutineKt.calculateDocs(this, continuation));
    }
}
