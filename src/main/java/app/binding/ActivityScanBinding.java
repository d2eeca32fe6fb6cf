/*
 * Finds and holds the scan screen's views: the txtStatus and txtPath texts, XTV, the LvScan
 * animation and the Next button. inflate builds activity_scan unattached and hands it to bind.
 * bind checks txt_status, txt_path, XTV, LvScan and btn_next in that order and builds the holder
 * only when all five exist; otherwise it throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bramerel.video.all.document.recovery.R;

/**
 * Holds the views of activity_scan: status, current path, result text, animation and Next.
 */
public final class ActivityScanBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * XTV is filled from the view with id R.id.XTV, the same way the two texts beside it are
     * filled.
     */
    @NonNull
    public final TextView txtStatus, txtPath, XTV;

    @NonNull
    public final LottieAnimationView LvScan;

    @NonNull
    public final Button btnNext;

    public ActivityScanBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView txtStatus,
            @NonNull TextView txtPath, @NonNull TextView XTV, @NonNull LottieAnimationView LvScan,
            @NonNull Button btnNext) {
        this.rootLayout = rootLayout;
        this.txtStatus = txtStatus;
        this.txtPath = txtPath;
        this.XTV = XTV;
        this.LvScan = LvScan;
        this.btnNext = btnNext;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes have no container to resolve against
        // and nothing is attached, so the caller attaches the returned root.
        return bind(inflater.inflate(R.layout.activity_scan, null, false));
    }

    @NonNull
    public static ActivityScanBinding bind(@NonNull View view) {
        // id always holds the id being tried. For example, if txt_path is absent, the checks stop
        // there and the exception names txt_path, and XTV, LvScan and btn_next are never looked
        // up.
        int id = R.id.txt_status;
        TextView txtStatus = ViewBindings.findChildViewById(view, id);
        if (txtStatus != null) {
            id = R.id.txt_path;
            TextView txtPath = ViewBindings.findChildViewById(view, id);
            if (txtPath != null) {
                id = R.id.XTV;
                TextView XTV = ViewBindings.findChildViewById(view, id);
                if (XTV != null) {
                    id = R.id.LvScan;
                    LottieAnimationView LvScan = ViewBindings.findChildViewById(view, id);
                    if (LvScan != null) {
                        id = R.id.btn_next;
                        Button btnNext = ViewBindings.findChildViewById(view, id);
                        if (btnNext != null) {
                            // Casting view assumes the layout's root is a ConstraintLayout; any
                            // other root type fails here with ClassCastException.
                            return new ActivityScanBinding((ConstraintLayout) view, txtStatus, txtPath, XTV, LvScan, btnNext);
                        }
                    }
                }
            }
        }
        // Reached only when one of the five lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

}
