/*
 * Runs the restore screen: reads the scan type, shows a title and a progress count for the files
 * selected in AlbumStore, and after a three-second delay posts RestoreTask on the main thread.
 * getSaveDirectory is a static helper that maps this activity's scan type to a target folder,
 * creating it on demand. Back cancels any pending restore and clears the selection before
 * finishing.
 */
package com.bramerel.video.all.document.recovery.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.recovery.async.MainRecoverClickListener;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.bramerel.video.all.document.recovery.R;

import app.binding.RecoverActivityBinding;

import kotlin.Lazy;
import kotlin.LazyKt;

import store.AlbumStore;

import tasks.RestoreTask;

import ads2.AppUtils;

public final class RecoverActivity extends AppCompatActivity {
    public final Lazy bindingDelegate;
    public String scanType;
    /**
     * Bound to the main looper, so the delayed RestoreTask runs on the UI thread; back clears this
     * same handler.
     */
    public final Handler handler;

    public RecoverActivity() {
        this.bindingDelegate = LazyKt.lazy(new RecoverActivityBinder(this));
        this.scanType = "";
        this.handler = new Handler(Looper.getMainLooper());
    }

    public final RecoverActivityBinding getBinding() {
        return (RecoverActivityBinding) this.bindingDelegate.getValue();
    }

    // Picks the restore folder for the scan type, creating it when missing.
    public static final String getSaveDirectory(RecoverActivity recoverActivity) {
        String type = recoverActivity.scanType;
        // Each branch first compares the string hash and then confirms with equals, so only
        // exactly video, image or audio choose their own folders.
        int hashCode = type.hashCode();
        if (hashCode != 93166550) {
            if (hashCode != 100313435) {
                if (hashCode == 112202875 && type.equals("video")) {
                    // The folder is created only when missing, and its path is returned either
                    // way.
                    if (!AppUtils.toFile(AppUtils.getVideoDir()).exists()) {
                        AppUtils.toFile(AppUtils.getVideoDir()).mkdirs();
                    }
                    return AppUtils.getVideoDir();
                }
            } else if (type.equals("image")) {
                if (!AppUtils.toFile(AppUtils.getPhotosDir()).exists()) {
                    AppUtils.toFile(AppUtils.getPhotosDir()).mkdirs();
                }
                return AppUtils.getPhotosDir();
            }
        } else if (type.equals("audio")) {
            if (!AppUtils.toFile(AppUtils.getAudioDir()).exists()) {
                AppUtils.toFile(AppUtils.getAudioDir()).mkdirs();
            }
            return AppUtils.getAudioDir();
        }
        // Any other type, including the initial empty string, falls through to the document
        // folder.
        if (!AppUtils.toFile(AppUtils.getDocumentDir()).exists()) {
            AppUtils.toFile(AppUtils.getDocumentDir()).mkdirs();
        }
        return AppUtils.getDocumentDir();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getBinding().rootLayout);
        this.scanType = AppUtils.getIntentExtra(this, "scan_type");
        getBinding().title.setText(AppUtils.getStringRes(this, R.string.restoring) + " " + AppUtils.getMediaTypeLabel(this, this.scanType));
        // With three selected files this reads (1/3); the first number is fixed here, and with no
        // selection it reads (1/0).
        getBinding().count.setText("(1/" + AlbumStore.selectedFiles.size() + ")");
        getBinding().btnOk.setOnClickListener(new MainRecoverClickListener(this, 1));
        // The restore starts 3000 ms after creation unless back removes it first.
        this.handler.postDelayed(new RestoreTask(this), 3000L);
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                // A null token removes every pending callback and message on this handler, so a
                // not-yet-run RestoreTask is dropped.
                RecoverActivity.this.handler.removeCallbacksAndMessages(null);
                AlbumStore.selectedFiles.clear();
                RecoverActivity.this.finish();
            }
        };
        getOnBackPressedDispatcher().addCallback(onBackPressedCallback);
    }
}
