package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of a search input row, including the progress indicator shown beside the input.
 */
public final class SearchInputBinding {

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
     * Both text fields share one declaration, but each still needs its own constructor argument.
     */
    @NonNull
    public final TextView titleText, subtitleText;

    /**
     * Arguments are stored in the order given; the two trailing TextViews are easy to swap, since
     * they share a type.
     */
    public SearchInputBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView icon,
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
}
