/*
 * Shows the files held in the shared AlbumStore as a checkable list or grid, titled by the folder
 * of the first file, with restore, back and select-all controls plus a native ad. The view binding
 * is built lazily by FileActivityBinder on the first getBinding call, which here happens right
 * after super.onCreate. Selection state lives in static AlbumStore fields that other screens also
 * read, which is why leaving this screen resets it.
 */
package com.bramerel.video.all.document.recovery.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.recovery.async.FileCheckListener;
import app.recovery.async.FileDoneClickListener;
import app.recovery.async.FileRestoreShareClickListener;
import app.recovery.async.FileSelectAllListener;

import app.recovery.ui.ScanFileAdapter;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import app.binding.ActivityFileBinding;

import model.ScanResult;

import app.nativeads.NativeAdLoader;

import store.AlbumStore;

import ads2.AppUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class FileActivity extends AppCompatActivity {
    /**
     * Stays null when the album store is empty at creation, because the adapter is only built in
     * that branch.
     */
    public ScanFileAdapter fileAdapter;
    public final Lazy bindingDelegate;
    /**
     * Empty until onCreate reads the scan_type extra; it is passed to the adapter and picks the
     * layout manager.
     */
    public String scanType;

    public FileActivity() {
        this.bindingDelegate = LazyKt.lazy(new FileActivityBinder(this));
        this.scanType = "";
    }

    public final ActivityFileBinding getBinding() {
        return (ActivityFileBinding) this.bindingDelegate.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getBinding().rootLayout);
        this.scanType = AppUtils.getIntentExtra(this, "scan_type");
        // With no files, the title, adapter, layout manager and select-all listener are all left
        // unset; the ad and both buttons are still wired below.
        if (!AlbumStore.albumFiles.isEmpty()) {
            TextView textView = getBinding().txtTitle;
            // Title shows the name of the folder that holds the first file.
            String parent = AppUtils.toFile(AlbumStore.albumFiles.get(0).path).getParent();
            String name;
            // For a first path such as .../Pictures/a.jpg, the parent is .../Pictures and its name
            // is Pictures; a null parent or name leaves the title empty.
            if (parent == null || (name = AppUtils.toFile(parent).getName()) == null) {
                name = "";
            }
            textView.setText(name);
            fileAdapter = new ScanFileAdapter(this.scanType, AlbumStore.albumFiles);
            fileAdapter.listener = new FileCheckListener(this);
            RecyclerView recyclerView = getBinding().recyclerView;
            LinearLayoutManager linearLayoutManager;
            // Image scans get a three-column grid; every other type, including an empty scanType,
            // gets a single-column list. GridLayoutManager extends LinearLayoutManager, so one
            // variable holds either.
            if (Intrinsics.areEqual(this.scanType, "image")) {
                linearLayoutManager = new GridLayoutManager(recyclerView.getContext(), 3);
            } else {
                linearLayoutManager = new LinearLayoutManager(recyclerView.getContext());
            }
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(fileAdapter);
            getBinding().chkAll.addOnCheckedStateChangedListener(new FileSelectAllListener(this));
        }
        NativeAdLoader nativeAdLoader = new NativeAdLoader("FileActivity");
        nativeAdLoader.loadNativeAd(this, getBinding().adContainer, getBinding().nativeAdLayout, getBinding().card);
        getBinding().btnRestore.setOnClickListener(new FileRestoreShareClickListener(this, 0));
        getBinding().btnBack.setOnClickListener(new FileDoneClickListener(this, 0));
        // Back clears the selected flag on every album file and empties the selected list before
        // finishing, so the next screen does not inherit picks made here.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                for (ScanResult.ScannedFile scannedFile : AlbumStore.albumFiles) {
                    scannedFile.selected = false;
                }
                AlbumStore.selectedFiles.clear();
                FileActivity.this.finish();
            }
        };
        getOnBackPressedDispatcher().addCallback(onBackPressedCallback);
    }
}
