/*
 * Collects the splash screen's views: bind finds five children by id inside the given root and,
 * only when all five exist, wraps them with the root in one object of final fields. The first id
 * not found ends the lookup with a NullPointerException naming that resource, so a layout lacking
 * a view fails at bind time instead of at first use.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bramerel.video.all.document.recovery.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Holds the views of activity_splash.
 */
public final class SplashBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MaterialButton btnRetry, btnNext;

    @NonNull
    public final LottieAnimationView progress;

    @NonNull
    public final MaterialCheckBox chk;

    @NonNull
    public final FrameLayout banner;

    /**
     * The order here is btnRetry, progress, chk, btnNext, banner, and bind passes them in that
     * same order.
     */
    public SplashBinding(@NonNull ConstraintLayout root, @NonNull MaterialButton btnRetry,
            @NonNull LottieAnimationView progress, @NonNull MaterialCheckBox chk,
            @NonNull MaterialButton btnNext, @NonNull FrameLayout banner) {
        this.root = root;
        this.btnRetry = btnRetry;
        this.progress = progress;
        this.chk = chk;
        this.btnNext = btnNext;
        this.banner = banner;
    }

    /**
     * The root itself is cast to ConstraintLayout, so a root of another type throws
     * ClassCastException even when all five children are present.
     */
    @NonNull
    public static SplashBinding bind(@NonNull View view) {
        // id holds the lookup in progress, so the exception names the first missing view.
        int id = R.id.btn_retry;
        MaterialButton btnRetry = ViewBindings.findChildViewById(view, id);
        if (btnRetry != null) {
            id = R.id.progress;
            LottieAnimationView progress = ViewBindings.findChildViewById(view, id);
            if (progress != null) {
                id = R.id.chk;
                MaterialCheckBox chk = ViewBindings.findChildViewById(view, id);
                if (chk != null) {
                    id = R.id.btn_next;
                    MaterialButton btnNext = ViewBindings.findChildViewById(view, id);
                    if (btnNext != null) {
                        id = R.id.banner;
                        FrameLayout banner = ViewBindings.findChildViewById(view, id);
                        if (banner != null) {
                            return new SplashBinding((ConstraintLayout) view, btnRetry, progress, chk, btnNext, banner);
                        }
                    }
                }
            }
        }
        // Reached after the first null lookup; if btnRetry and progress were found but chk was
        // not, the message names the resource of R.id.chk.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

}
