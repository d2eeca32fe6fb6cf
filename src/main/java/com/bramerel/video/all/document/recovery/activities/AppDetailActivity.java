/*
 * Displays the details of one app. It builds the screen's binding lazily, then fills in the icon,
 * name, version and four formatted sizes from the entry AppManagerActivity holds as selected. It
 * also wires the settings and back buttons to listeners. setContentView creates the binding before
 * any view is written, because every later step reads views from that same cached instance.
 */
package com.bramerel.video.all.document.recovery.activities;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import app.binding.ActivityAppDetailBinding;

import app.compat.ActivityClickListener;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.recovery.async.DialogActionClickListener;

import ads2.AppUtils;

public final class AppDetailActivity extends AppCompatActivity {
    public final Lazy bindingDelegate;

    public AppDetailActivity() {
        // The factory is invoked on the first getBinding call, and later calls reuse the same
        // binding.
        bindingDelegate = LazyKt.lazy(new AppDetailBindingFactory(this));
    }

    public final ActivityAppDetailBinding getBinding() {
        return (ActivityAppDetailBinding) bindingDelegate.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(this.getBinding().rootView);

        // All details come from the entry returned by
        // AppManagerActivity.Companion.getSelectedApp(), not from intent extras. That result is
        // dereferenced without a null check, so it must be set before this screen starts.
        Drawable icon = AppManagerActivity.Companion.getSelectedApp().icon;
        // With no icon, the image view keeps whatever the layout gives it.
        if (icon != null) {
            AppUtils.loadImage(getBinding().imgAppIcon, icon);
        }

        getBinding().txtAppName.setText(AppManagerActivity.Companion.getSelectedApp().name);
        getBinding().txtAppVersion.setText(AppManagerActivity.Companion.getSelectedApp().versionName);
        // Each size is converted with Long.valueOf and then formatted by AppUtils.formatFileSize.
        // The getter is called again on every line rather than cached.
        getBinding().txtAppSize.setText(AppUtils.formatFileSize(Long.valueOf(AppManagerActivity.Companion.getSelectedApp().apkSize)));
        getBinding().txtUserData.setText(AppUtils.formatFileSize(Long.valueOf(AppManagerActivity.Companion.getSelectedApp().userDataSize)));
        getBinding().txtCache.setText(AppUtils.formatFileSize(Long.valueOf(AppManagerActivity.Companion.getSelectedApp().cacheSize)));
        getBinding().txtTotal.setText(AppUtils.formatFileSize(Long.valueOf(AppManagerActivity.Companion.getSelectedApp().packageSize)));

        getBinding().btnSettings.setOnClickListener(new ActivityClickListener(this, 1));
        getBinding().btnBack.setOnClickListener(new DialogActionClickListener(this, 0));

    }
}
