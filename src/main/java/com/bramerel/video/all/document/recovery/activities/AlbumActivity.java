package com.bramerel.video.all.document.recovery.activities;

import android.os.Bundle;
import android.widget.FrameLayout;

import app.nativeads.NativeAdLoader;

import com.facebook.ads.NativeAdLayout;

import app.binding.ActivityAlbumBinding;

import dd.CoroutineDispatchers;
import dd.CoroutineScopes;

import h.ActivityBase;

import i7.CoroutineLauncher;

import kc.LazyHolder;

import n8.AlbumBackListener;

import app.recovery.async.GroupAlbumsCoroutine;

import app.recovery.ui.GroupedAlbumAdapter;

import ads2.AppUtils;

public final class AlbumActivity extends ActivityBase {
    public static final int DEFAULT_INDEX = 0;
    public final LazyHolder binding$delegate;
    public GroupedAlbumAdapter helper;
    public String scanType;

    public AlbumActivity() {
        // Only the factory is stored here. The layout is inflated on the first getBinding() call,
        // which in this class happens in onCreate.
        binding$delegate = CoroutineLauncher.lazy(new AlbumBindingFactory(this));
        scanType = "";
    }

    public final ActivityAlbumBinding getBinding() {
        return (ActivityAlbumBinding) binding$delegate.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(this.getBinding().rootLayout);

        // scanType stays "" until this line runs.
        scanType = AppUtils.getIntentExtra(this, "scan_type");

        // Album grouping runs on the default dispatcher, off the main thread, and receives this
        // activity.
        CoroutineLauncher.launch(CoroutineScopes.create(CoroutineDispatchers.defaultDispatcher),
                new GroupAlbumsCoroutine(this, null));

        NativeAdLoader nativeAdLoader = new NativeAdLoader("AlbumActivity");
        FrameLayout admobContainer = getBinding().adContainer;
        NativeAdLayout fbNativeLayout = getBinding().nativeAdLayout;
        nativeAdLoader.loadNativeAd(this, admobContainer, fbNativeLayout, getBinding().card);

        getBinding().icon.setOnClickListener(new AlbumBackListener(1, this));
    }
}
