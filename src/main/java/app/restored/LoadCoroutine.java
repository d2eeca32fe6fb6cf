package app.restored;

import androidx.recyclerview.widget.RecyclerView;

import app.recovery.ui.MediaAdapter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine block RestoredFragment launches on IO: reads the tab's folder, builds the adapter
 * with SelectionListener, then attaches it and updates the views on the UI thread.
 */
public final class LoadCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final RestoredFragment fragment;

    public LoadCoroutine(RestoredFragment fragment, Continuation<? super Unit> continuation) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        fragment.items = RestoredFragment.loadItems(fragment);
        // The adapter is built and filled off the UI thread, before any RecyclerView holds it.
        MediaAdapter adapter = new MediaAdapter(fragment.mediaType);
        adapter.listener = new SelectionListener(fragment);
        adapter.updateFiles(fragment.items);
        fragment.restoredAdapter = adapter;
        RecyclerView recyclerView = fragment.binding.rec;
        // Both tasks go to the same view queue in this order, so the adapter is attached before
        // updateViews runs.
        recyclerView.post(new RestoreAdapterTask(recyclerView, fragment));
        recyclerView.post(fragment::updateViews);
        return Unit.INSTANCE;
    }
}
