package com.bramerel.video.all.document.recovery.activities;

import android.content.DialogInterface;

import dd.d0_2;
import dd.q0_2;

import app.recovery.async.DeleteFilesTask;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final WhatsJunkDetailActivity activity;

    public DeleteConfirmListener(WhatsJunkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DeleteFilesTask deleteFilesTask = new DeleteFilesTask(activity, null);
        i7.i_2.c(d0_2.a(q0_2.b), deleteFilesTask);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
