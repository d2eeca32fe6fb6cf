/*
 * Runnable that attaches the fragment's restoredAdapter to a RecyclerView. The field is read when
 * run() executes, not at construction, so the adapter only has to be assigned by then; otherwise
 * an UninitializedPropertyAccessException is thrown.
 */
package app.restored;

import androidx.recyclerview.widget.RecyclerView;

import app.recovery.ui.MediaAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class RestoreAdapterTask implements Runnable {
    public final RecyclerView recyclerView;
    public final RestoredFragment fragment;
    public RestoreAdapterTask(RecyclerView recyclerView, RestoredFragment fragment) {
        this.recyclerView = recyclerView;
        this.fragment = fragment;
    }
    @Override
    public final void run() {
        MediaAdapter restoredAdapter = fragment.restoredAdapter;
        if (restoredAdapter != null) {
            recyclerView.setAdapter(restoredAdapter);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("restoredAdapter");
            throw null;
        }
    }
}
