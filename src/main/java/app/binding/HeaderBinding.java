/*
 * Keeps a header's root ConstraintLayout, its RecyclerView and its title text in final fields.
 * Nothing here inflates or finds views, so the constructor just stores the three references it is
 * passed.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

public final class HeaderBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MaterialTextView titleText;

    public HeaderBinding(@NonNull ConstraintLayout rootLayout, @NonNull RecyclerView recyclerView,
            @NonNull MaterialTextView titleText) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

}
