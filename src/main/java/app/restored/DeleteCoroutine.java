package app.restored;

import java.io.File;

import app.dialog.LoadingDialog;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import model.MediaItem;

/**
 * The coroutine block DeleteDialogListener launches on IO: deletes the selected files, reloads the
 * tab's folder, then refreshes the list and closes the "Deleting" dialog on the UI thread.
 */
public final class DeleteCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final LoadingDialog dialog;
    public final RestoredFragment fragment;

    /**
     * The continuation is not kept; only the dialog and fragment are stored.
     */
    public DeleteCoroutine(LoadingDialog dialog, RestoredFragment fragment, Continuation<? super Unit> continuation) {
        this.dialog = dialog;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // A file that delete() fails on stays on disk, so it shows up again in the reload below.
        for (Object item : fragment.selectedItems) {
            new File(((MediaItem) item).path).delete();
        }
        // The selection is cleared before the reload, so no path of a removed file stays selected.
        fragment.selectedItems.clear();
        fragment.items = RestoredFragment.loadItems(fragment);
        // View updates are posted to the UI thread. The dialog closes only after the list holds
        // the reloaded items.
        fragment.binding.rec.post(() -> {
            fragment.restoredAdapter.updateFiles(fragment.items);
            fragment.binding.btnDelete.setEnabled(false);
            fragment.binding.chkAll.setChecked(false);
            fragment.updateViews();
            dialog.dismiss();
        });
        return Unit.INSTANCE;
    }
}
