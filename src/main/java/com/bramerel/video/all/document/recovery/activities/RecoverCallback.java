/*
 * Ends the restore flow: on completion it empties the shared selection and finishes the restore
 * activity.
 */
package com.bramerel.video.all.document.recovery.activities;

import callbacks.MenuActionListener;

import store.AlbumStore;

public final class RecoverCallback implements MenuActionListener {
    public final RecoverActivity activity;

    public RecoverCallback(RecoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        // Cleared before finishing, so no selected files remain in the store for later screens.
        AlbumStore.selectedFiles.clear();
        this.activity.finish();
    }

    @Override
    public void onAdShown() {
        // Nothing happens when cancel is clicked
    }
}
