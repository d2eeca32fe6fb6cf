package com.bramerel.video.all.document.recovery.activities;

import android.os.Bundle;
import android.widget.FrameLayout;

import app.nativeads.NativeAdLoader;

import com.facebook.ads.NativeAdLayout;

import app.binding.ActivityJunkBinding;

import dd.d0_2;
import dd.q0_2;

import n8.ClickCallback;

import app.recovery.async.AudioSizeCoroutine;
import app.recovery.async.CalculateVideosTask;
import app.recovery.async.DocsSizeCoroutine;
import app.recovery.async.MainAudiosClickListener;
import app.recovery.async.MainRecoverClickListener;
import app.recovery.async.PhotosSizeCoroutine;
import app.recovery.async.VideosOpenClickListener;
import app.recovery.async.WhatsJunkCloseClickListener;

/**
 * Overview screen with one button per media type, a back button and a native ad slot.
 */
public final class WhatsJunkActivity extends h.d_2 {
    public static final int INITIAL_STATE = 0;
    public final kc.d_2 bindingDelegate;

    public WhatsJunkActivity() {
        uc.a_2 bindingFactory = new ActivityBindingFactory(this);

        Object bindingInitializer = i7.i_2.d(bindingFactory);
        this.bindingDelegate = (kc.d_2) bindingInitializer;
    }

    public final ActivityJunkBinding getBinding() {
        return (ActivityJunkBinding) bindingDelegate.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root passed here must come from the same binding object that later getBinding()
        // calls return. Otherwise the listeners below attach to views that are never shown.
        setContentView(getBinding().rootView);

        NativeAdLoader nativeAdLoader = new NativeAdLoader("WhatsJunkActivity");
        FrameLayout admobNative = getBinding().admobNative;
        NativeAdLayout fbNative = getBinding().fbNative;
        // The AdMob container and the Facebook layout are passed together with the card that wraps
        // them.
        nativeAdLoader.loadNativeAd(this, admobNative, fbNative, getBinding().cardNative);
        getBinding().btnPhotos.setOnClickListener(new ClickCallback(2, this));
        getBinding().btnVideos.setOnClickListener(new VideosOpenClickListener(this));
        getBinding().btnAudios.setOnClickListener(new MainAudiosClickListener(this, 1));
        getBinding().btnDocs.setOnClickListener(new MainRecoverClickListener(this, 2));
        getBinding().btnBack.setOnClickListener(new WhatsJunkCloseClickListener(this, 1));
    }

    @Override
    public final void onResume() {
        // This runs every time the screen returns to the foreground, not only on creation, so the
        // four jobs below start again each time. Each launch builds its own scope from the same
        // value.
        super.onResume();
        PhotosSizeCoroutine whatsappImages = new PhotosSizeCoroutine(this, null);
        kd.c_2 supervisorJobs = q0_2.a;
        i7.i_2.c(d0_2.a(supervisorJobs), whatsappImages);
        CalculateVideosTask whatsappVideos = new CalculateVideosTask(this, null);
        i7.i_2.c(d0_2.a(supervisorJobs), whatsappVideos);
        AudioSizeCoroutine whatsappAudios = new AudioSizeCoroutine(this, null);
        i7.i_2.c(d0_2.a(supervisorJobs), whatsappAudios);
        DocsSizeCoroutine whatsappDocs = new DocsSizeCoroutine(this, null);
        i7.i_2.c(d0_2.a(supervisorJobs), whatsappDocs);
    }
}
