/*
 * Plain holder for the app detail screen's views. The constructor stores the ten views it is given
 * and does no lookup or null check of its own, so the caller must supply every view.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of activity_app_detail; AppDetailBindingFactory looks them up.
 */
public final class ActivityAppDetailBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * btnBack and imgAppIcon share one declaration but are separate views, set from separate
     * constructor arguments.
     */
    @NonNull
    public final ImageView btnBack, imgAppIcon;

    @NonNull
    public final MaterialButton btnSettings;

    @NonNull
    public final TextView txtAppName, txtAppSize, txtAppVersion, txtCache, txtTotal, txtUserData;

    /**
     * The parameter order differs from the field order, because btnSettings comes before
     * imgAppIcon. Callers must follow this signature, and swapping two same-typed views, such as
     * any of the six texts, would still compile.
     */
    public ActivityAppDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
            @NonNull MaterialButton btnSettings, @NonNull ImageView imgAppIcon,
            @NonNull TextView txtAppName, @NonNull TextView txtAppSize, @NonNull TextView txtAppVersion,
            @NonNull TextView txtCache, @NonNull TextView txtTotal, @NonNull TextView txtUserData) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnSettings = btnSettings;
        this.imgAppIcon = imgAppIcon;
        this.txtAppName = txtAppName;
        this.txtAppSize = txtAppSize;
        this.txtAppVersion = txtAppVersion;
        this.txtCache = txtCache;
        this.txtTotal = txtTotal;
        this.txtUserData = txtUserData;
    }

}
