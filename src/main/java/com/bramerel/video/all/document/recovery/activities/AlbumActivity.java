/*
 * Shows the album screen. The view binding is built on first use, the scan type is read from the
 * launching intent, album grouping starts as a background coroutine, a native ad is loaded into
 * the binding's ad views, and a click handler is attached to one header view. setContentView calls
 * getBinding first, and every later step reads views from that same cached binding.
 */
package com.bramerel.video.all.document.recovery.activities;

import android.os.Bundle;

import app.nativeads.NativeAdLoader;

import app.binding.ActivityAlbumBinding;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.click.ClickCallback;

import app.recovery.async.GroupAlbumsCoroutineKt;

import app.recovery.ui.GroupedAlbumAdapter;

import ads2.AppUtils;

public final class AlbumActivity extends AppCompatActivity {
    public final Lazy bindingDelegate;
    public GroupedAlbumAdapter helper;
    public String scanType;

    public AlbumActivity() {
        // The factory runs only on the first getValue call, so inflation happens inside onCreate,
        // not at construction.
        bindingDelegate = LazyKt.lazy(new AlbumBindingFactory(this));
        scanType = "";
    }

    public final ActivityAlbumBinding getBinding() {
        return (ActivityAlbumBinding) bindingDelegate.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(this.getBinding().rootLayout);

        scanType = AppUtils.getIntentExtra(this, "scan_type");

        // Runs on the default dispatcher's background pool, and onCreate returns without waiting
        // for it. The block ignores its scope and passes only the activity and the continuation to
        // groupAlbums.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, (scope, continuation) -> GroupAlbumsCoroutineKt.groupAlbums(this, continuation));

        NativeAdLoader nativeAdLoader = new NativeAdLoader("AlbumActivity");
        nativeAdLoader.loadNativeAd(this, getBinding().adContainer, getBinding().nativeAdLayout, getBinding().card);

        getBinding().icon.setOnClickListener(new ClickCallback(1, this));
    }
}
