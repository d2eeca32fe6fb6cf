/*
 * Shows the files in a folder chosen by media type, with select-all, per-item selection and delete
 * controls. Factory.newInstance stores the type as an argument, onAttach keeps the context and
 * onCreate reads the type back. onCreateView builds the RestoredBinding, and onViewCreated
 * launches LoadCoroutine on the IO dispatcher and attaches the click and check listeners. items,
 * selectedItems, binding, restoredAdapter and mContext are public so companion listeners and tasks
 * can read and change them directly; CheckAllListener and SelectionListener both edit
 * selectedItems.
 */
package app.restored;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.bramerel.video.all.document.recovery.R;

import app.binding.RestoredBinding;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.click.ClickCallback;

import app.recovery.async.DialogActionClickListener;
import app.recovery.ui.MediaAdapter;

import ads2.AppUtils;

import model.MediaItem;

public final class RestoredFragment extends Fragment {
    /**
     * Set in onCreateView; each reader shown throws UninitializedPropertyAccessException while it
     * is still null.
     */
    public RestoredBinding binding;

    /**
     * Stays empty until onCreate() reads the "type" argument; a value other than audio, image or video
     * maps to the default folder.
     */
    public String mediaType = "";

    /**
     * The full list on screen; CheckAllListener copies all of it into selectedItems when
     * select-all is checked.
     */
    public List<MediaItem> items = new ArrayList<>();
    /**
     * Raw list of the MediaItem objects currently selected; SelectionListener keeps it free of
     * duplicates and enables the delete button according to whether it is empty.
     */
    public final ArrayList selectedItems = new ArrayList();
    /**
     * Read by RestoreAdapterTask when it runs, which throws if this field has not been assigned
     * yet.
     */
    public MediaAdapter restoredAdapter;

    public Context mContext;

    public static final class Factory {
        public static RestoredFragment newInstance(final String type) {
            final RestoredFragment restoredFragment = new RestoredFragment();
            final Bundle bundle = new Bundle();
            // The "type" key must match the one onCreate() reads back.
            bundle.putString("type", type);
            restoredFragment.setArguments(bundle);
            return restoredFragment;
        }
    }

    /**
     * Lists the type's folder one level deep and wraps each entry, subdirectories included, as a
     * MediaItem with its absolute path, length and last-modified time. Nothing is filtered or
     * sorted, so the order is whatever File.listFiles returns.
     */
    public static final ArrayList loadItems(final RestoredFragment restoredFragment) {
        final String type = restoredFragment.mediaType;
        final int hash = type.hashCode();
        final String dir;
        // the folder depends on the media type; unknown types use the default folder
        switch (hash) {
            // Each case confirms the string with equals, so another string with the same hash code
            // still falls back to the document folder.
            case 93166550: {
                if(!type.equals("audio")) {
                    dir = AppUtils.getDocumentDir();
                } else {
                    dir = AppUtils.getAudioDir();
                }
                break;
            }
            case 100313435: {
                if(!type.equals("image")) {
                    dir = AppUtils.getDocumentDir();
                } else {
                    dir = AppUtils.getPhotosDir();
                }
                break;
            }
            // An empty or "null" mediaType also ends up here; only an exact "video" selects the
            // video folder, and the missing break has no effect because this is the last branch.
            default: {
                if(!type.equals("video")) {
                    dir = AppUtils.getDocumentDir();
                } else {
                    dir = AppUtils.getVideoDir();
                    break;
                }
            }
        }
        final List<MediaItem> items = new ArrayList<>();
        // listFiles returns null when the path is not a readable directory; the check below then
        // yields an empty list rather than throwing.
        final File[] files = AppUtils.toFile(dir).listFiles();

        if(files != null) {
            for (final File file : files) {
                final String filePath = file.getAbsolutePath();
                final long size = file.length();
                final long lastModified = file.lastModified();
                Intrinsics.checkNotNull(filePath);
                items.add(new MediaItem(filePath, size, lastModified));
            }
        }
        // The cast holds because items was created as an ArrayList.
        return (ArrayList) items;
    }

    /**
     * Ends the loading state by hiding the spinner. The check box, select-all text and delete
     * button get items.isEmpty(), while txtNoData gets its negation, so the empty-state text and
     * the selection controls always take opposite visibility.
     */
    public void updateViews() {
        final RestoredBinding restoredBinding = this.binding;
        if(restoredBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        restoredBinding.progress.hide();
        AppUtils.setHiddenOrShown(restoredBinding.chkAll, this.items.isEmpty());
        AppUtils.setHiddenOrShown(restoredBinding.txtSelectAll, this.items.isEmpty());
        AppUtils.setHiddenOrShown(restoredBinding.btnDelete, this.items.isEmpty());
        AppUtils.setHiddenOrShown(restoredBinding.txtNoData, !this.items.isEmpty());
    }

    /**
     * mContext is set here; onResume() and the delete dialog throw if it is read while still null.
     */
    @Override public void onAttach(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        this.mContext = context;
    }

    /**
     * Without arguments, mediaType keeps its empty default. A missing "type" key gives
     * String.valueOf(null), which is the text "null", and loadItems treats that as an unknown
     * type.
     */
    @Override public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final Bundle arguments = getArguments();
        if(arguments != null) {
            final String type = arguments.getString("type");
            this.mediaType = String.valueOf(type);
        }
    }

    /**
     * Looks up each required child in turn and builds the binding only when all six are found; the
     * root must be a FrameLayout.
     */
    @Override public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        final View inflate = layoutInflater.inflate(R.layout.fragment_restored, viewGroup, false);
        int id = R.id.btn_delete;
        final MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, id);
        if (materialButton != null) {
            id = R.id.chk_all;
            final MaterialCheckBox materialCheckBox = (MaterialCheckBox) ViewBindings.findChildViewById(inflate, id);
            if(materialCheckBox != null) {
                id = R.id.progress;
                final CircularProgressIndicator circularProgressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(inflate, id);
                if(circularProgressIndicator != null) {
                    id = R.id.rec;
                    final RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, id);
                    if(recyclerView != null) {
                        id = R.id.txt_no_data;
                        final MaterialTextView txtNoData = (MaterialTextView) ViewBindings.findChildViewById(inflate, id);
                        if(txtNoData != null) {
                            id = R.id.txt_select_all;
                            final MaterialTextView txtSelectAll = (MaterialTextView) ViewBindings.findChildViewById(inflate, id);
                            if(txtSelectAll != null) {
                                final FrameLayout restoredFragmentLayout = (FrameLayout) inflate;
                                this.binding = new RestoredBinding(restoredFragmentLayout, materialButton, materialCheckBox, circularProgressIndicator, recyclerView, txtNoData, txtSelectAll);
                                Intrinsics.checkNotNullExpressionValue(restoredFragmentLayout, "getRoot(...)");
                                return restoredFragmentLayout;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and id names the view that was missing.
        final String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Logs a Firebase screen_view event with a fixed screen name and class on every resume.
     */
    @Override public void onResume() {
        super.onResume();
        final Context context = this.mContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
        final Bundle bundle = new Bundle();
        bundle.putString("screen_name", "RestoredFragment");
        bundle.putString("screen_class", "RestoredFragment");
        FirebaseAnalytics.getInstance(context).logEvent("screen_view", bundle);
    }

    @Override public void onViewCreated(final View view, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Loading starts before any listener is attached; LoadCoroutine receives this fragment and
        // runs on the IO dispatcher in a scope created just for this launch.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadCoroutine(this, null));
        RestoredBinding restoredBinding = this.binding;
        if(restoredBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        restoredBinding.btnDelete.setOnClickListener(new DialogActionClickListener(this, 4));
        restoredBinding = this.binding;
        if(restoredBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        restoredBinding.txtSelectAll.setOnClickListener(new ClickCallback(3, this));
        restoredBinding = this.binding;
        if(restoredBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Each call of onViewCreated adds one more CheckAllListener.
        restoredBinding.chkAll.addOnCheckedStateChangedListener(new CheckAllListener(this));
    }
}
