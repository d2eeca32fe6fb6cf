/*
 * Handles the confirm button of a delete dialog on the junk detail screen. It starts a
 * DeleteFilesTask for that activity in a new coroutine on the IO dispatcher, then closes the
 * dialog.
 */
package com.bramerel.video.all.document.recovery.activities;

import android.content.DialogInterface;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.recovery.async.DeleteFilesTask;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final WhatsJunkDetailActivity activity;

    public DeleteConfirmListener(WhatsJunkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DeleteFilesTask deleteFilesTask = new DeleteFilesTask(activity);
        // launch returns at once, so the dialog is dismissed while deletion may still be running.
        // The which argument is never read, so any button routed to this listener starts deletion.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, (scope, continuation) -> deleteFilesTask.execute(continuation));
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
