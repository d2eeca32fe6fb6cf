/*
 * Finds and holds the restored-files screen's views. inflate builds the layout with no parent and
 * passes it to bind. bind looks up back, the tab strip and the pager in that order and stops at
 * the first one that is missing. The root itself is cast rather than looked up.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.bramerel.video.all.document.recovery.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of activity_restored: back, the tab strip and the pager.
 */
public final class ActivityRestoredBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    public ActivityRestoredBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView btnBack,
            @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.rootLayout = rootLayout;
        this.btnBack = btnBack;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityRestoredBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and attachToRoot false, nothing is attached, so the caller must attach
        // the returned root itself, for example with setContentView.
        return bind(inflater.inflate(R.layout.activity_restored, null, false));
    }

    @NonNull
    public static ActivityRestoredBinding bind(@NonNull View view) {
        // id is updated before each lookup, so when a view is missing it still names the one that
        // failed, for the exception message below.
        int id = R.id.btn_back;
        ImageView btnBack = ViewBindings.findChildViewById(view, id);
        if (btnBack != null) {
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(view, id);
            if (tabLayout != null) {
                id = R.id.view_pager;
                ViewPager2 viewPager = ViewBindings.findChildViewById(view, id);
                if (viewPager != null) {
                    // The cast throws ClassCastException if the layout's root is not a
                    // ConstraintLayout.
                    return new ActivityRestoredBinding((ConstraintLayout) view, btnBack, tabLayout, viewPager);
                }
            }
        }
        // This is reached only when a lookup returned null. getResourceName turns the failing id
        // into its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

}
