/*
 * Inflates the home layout and gathers its ad containers and eight buttons into one object of
 * final fields. inflate looks up eleven ids in a fixed array order and stops at the first absent
 * one with a NullPointerException naming it. Otherwise it casts the first three finds to their
 * container types and passes the rest on as plain views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.bramerel.video.all.document.recovery.R;
import com.facebook.ads.NativeAdLayout;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds the views of activity_main: the native ad slot and the eight home buttons.
 */
public final class ActivityMainBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FrameLayout admobNative;

    @NonNull
    public final NativeAdLayout fbNative;

    @NonNull
    public final MaterialCardView cardNative;

    @NonNull
    public final View btnPhotos, btnVideos, btnAudios, btnDoc, btnRestored, btnWhatsappJunk, btnSetting, btnAppManager;

    public ActivityMainBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout admobNative,
            @NonNull NativeAdLayout fbNative, @NonNull MaterialCardView cardNative,
            @NonNull View btnPhotos, @NonNull View btnVideos, @NonNull View btnAudios,
            @NonNull View btnDoc, @NonNull View btnRestored, @NonNull View btnWhatsappJunk,
            @NonNull View btnSetting, @NonNull View btnAppManager) {
        this.root = root;
        this.admobNative = admobNative;
        this.fbNative = fbNative;
        this.cardNative = cardNative;
        this.btnPhotos = btnPhotos;
        this.btnVideos = btnVideos;
        this.btnAudios = btnAudios;
        this.btnDoc = btnDoc;
        this.btnRestored = btnRestored;
        this.btnWhatsappJunk = btnWhatsappJunk;
        this.btnSetting = btnSetting;
        this.btnAppManager = btnAppManager;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with a null parent and attach set to false, so the view is not added anywhere,
        // and the caller must set it as content itself.
        View view = inflater.inflate(R.layout.activity_main, null, false);
        // Each id is looked up in this order; the first missing one is named in the exception.
        int[] ids = {R.id.admobNative, R.id.fbNative, R.id.cardNative, R.id.btn_photos, R.id.btn_videos,
                R.id.btn_audios, R.id.btn_doc, R.id.btn_restored, R.id.btn_whatsapp_junk, R.id.btn_setting,
                R.id.btn_app_manager};
        // views[i] lines up with ids[i], and the constructor call below reads them by these same
        // indexes, so the two lists must change together.
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // Indexes 0 to 2 are cast to FrameLayout, NativeAdLayout and MaterialCardView; a view of
        // another type there throws ClassCastException, which the null check above does not guard
        // against.
        return new ActivityMainBinding((ConstraintLayout) view, (FrameLayout) views[0], (NativeAdLayout) views[1],
                (MaterialCardView) views[2], views[3], views[4], views[5], views[6], views[7], views[8], views[9], views[10]);
    }

}
