/*
 * Handles a tap on an app-list entry. It stores the chosen AppInfo in AppManagerActivity's static
 * selectedApp field, then opens AppDetailActivity with a plain intent that carries no extras.
 */
package com.bramerel.video.all.document.recovery.activities;

import android.content.Intent;

import model.AppInfo;

import app.recovery.ui.AppListAdapter;

public final class AppManagerItemListener implements AppListAdapter.SelectionListener {
    public final AppManagerActivity activity;

    public AppManagerItemListener(AppManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAppSelected(AppInfo app) {
        // The field is assigned before startActivity runs, so it already holds this app when the
        // new screen is launched.
        AppManagerActivity.selectedApp = app;
        Intent intent = new Intent(this.activity, AppDetailActivity.class);
        this.activity.startActivity(intent);
    }
}
