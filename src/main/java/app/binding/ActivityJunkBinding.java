/*
 * Plain holder for the WhatsApp junk screen's views: four category cards with their size labels,
 * back, and a native ad area made of an AdMob frame, a Meta layout and a card. The constructor
 * only stores the thirteen views it is given.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.ads.NativeAdLayout;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds the views of activity_whats_junk; WhatsJunkBindingFactory looks them up.
 */
public final class ActivityJunkBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Frame for an AdMob native view, kept apart from fbNative so that each network's ad has its
     * own container.
     */
    @NonNull
    public final FrameLayout admobNative;

    /**
     * cardNative is declared with the four category cards only because it shares their type. Only
     * four size labels pair with cards.
     */
    @NonNull
    public final MaterialCardView btnAudios, btnDocs, btnPhotos, btnVideos, cardNative;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final NativeAdLayout fbNative;

    @NonNull
    public final TextView txtAudioSize, txtDocSize, txtPhotoSize, txtVideoSize;

    /**
     * After rootView, the parameters run in alphabetical order of field name rather than in the
     * grouped field order, so btnBack sits between btnAudios and btnDocs.
     */
    public ActivityJunkBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout admobNative,
            @NonNull MaterialCardView btnAudios, @NonNull ImageView btnBack,
            @NonNull MaterialCardView btnDocs, @NonNull MaterialCardView btnPhotos,
            @NonNull MaterialCardView btnVideos, @NonNull MaterialCardView cardNative,
            @NonNull NativeAdLayout fbNative, @NonNull TextView txtAudioSize,
            @NonNull TextView txtDocSize, @NonNull TextView txtPhotoSize, @NonNull TextView txtVideoSize) {
        this.rootView = rootView;
        this.admobNative = admobNative;
        this.btnAudios = btnAudios;
        this.btnBack = btnBack;
        this.btnDocs = btnDocs;
        this.btnPhotos = btnPhotos;
        this.btnVideos = btnVideos;
        this.cardNative = cardNative;
        this.fbNative = fbNative;
        this.txtAudioSize = txtAudioSize;
        this.txtDocSize = txtDocSize;
        this.txtPhotoSize = txtPhotoSize;
        this.txtVideoSize = txtVideoSize;
    }

}
