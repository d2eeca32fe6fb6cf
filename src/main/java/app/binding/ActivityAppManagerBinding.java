/*
 * Inflates the app manager screen and binds its views. inflate looks up seven children by id and
 * stops at the first one that is absent; otherwise it passes them with the root to the
 * constructor, which keeps them in final fields. The order of the ids array must match the order
 * of the constructor arguments after the root, so the two must change together.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bramerel.video.all.document.recovery.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of activity_app_manager: back, search, progress, the app list, count and total.
 */
public final class ActivityAppManagerBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextInputEditText input;

    @NonNull
    public final CircularProgressIndicator progress;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextInputLayout inputLayout;

    /**
     * Two text views share one declaration: inflate fills titleText from txt_app_count and
     * subtitleText from txt_total_size.
     */
    @NonNull
    public final TextView titleText, subtitleText;

    public ActivityAppManagerBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView icon,
            @NonNull TextInputEditText input, @NonNull CircularProgressIndicator progress,
            @NonNull RecyclerView recyclerView, @NonNull TextInputLayout inputLayout,
            @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.input = input;
        this.progress = progress;
        this.recyclerView = recyclerView;
        this.inputLayout = inputLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Inflates activity_app_manager and looks up its views in id order; the first missing one is
     * named in the exception.
     */
    @NonNull
    public static ActivityAppManagerBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the returned root is not attached to
        // anything, and the layout_ attributes on it have no parent to resolve against.
        View view = inflater.inflate(R.layout.activity_app_manager, null, false);
        int[] ids = {R.id.btn_back, R.id.edt_search, R.id.progress, R.id.rec, R.id.search_view,
                R.id.txt_app_count, R.id.txt_total_size};
        View[] views = new View[ids.length];
        // Looks the views up in array order and throws at the first null. For example, if btn_back
        // and edt_search exist but progress does not, i is 2 and the message carries the full
        // resource name of progress.
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // Each cast depends on the index matching ids, e.g. views[3] comes from rec and is cast to
        // RecyclerView. A view of another class at that spot throws ClassCastException, and a
        // layout root that is not a ConstraintLayout fails the first cast.
        return new ActivityAppManagerBinding((ConstraintLayout) view, (ImageView) views[0], (TextInputEditText) views[1],
                (CircularProgressIndicator) views[2], (RecyclerView) views[3], (TextInputLayout) views[4],
                (TextView) views[5], (TextView) views[6]);
    }
}
