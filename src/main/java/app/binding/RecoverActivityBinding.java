/*
 * Plain holder for the recovery result screen's views: an OK button, a Lottie animation and three
 * texts named count, message and title. The constructor stores the six views it receives.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views of activity_recover; RecoverActivityBinder looks them up.
 */
public final class RecoverActivityBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final MaterialButton btnOk;

    @NonNull
    public final LottieAnimationView lottie;

    /**
     * All three are MaterialTextView, so passing them out of order compiles without error. The
     * constructor takes them as count, message, title.
     */
    @NonNull
    public final MaterialTextView count, message, title;

    public RecoverActivityBinding(@NonNull ConstraintLayout rootLayout, @NonNull MaterialButton btnOk,
            @NonNull LottieAnimationView lottie, @NonNull MaterialTextView count,
            @NonNull MaterialTextView message, @NonNull MaterialTextView title) {
        this.rootLayout = rootLayout;
        this.btnOk = btnOk;
        this.lottie = lottie;
        this.count = count;
        this.message = message;
        this.title = title;
    }

}
