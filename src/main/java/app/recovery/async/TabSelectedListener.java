/*
 * Moves RestoredActivity's ViewPager2 to the selected tab's index, the reverse of
 * PageChangeListener; unselect and reselect events are ignored.
 */
package app.recovery.async;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.bramerel.video.all.document.recovery.activities.RestoredActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {

    public TabSelectedListener(RestoredActivity restoredActivity) {
        this.activity = restoredActivity;
    }

    public final RestoredActivity activity;

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        ViewPager2 viewPager = activity.getBinding().viewPager;
        Integer position = null;
        if (tab != null) {
            position = tab.getPosition();
        }
        // A null tab leaves position null, and this check throws instead of moving the pager.
        Intrinsics.checkNotNull(position);
        // setCurrentItem with one argument scrolls smoothly to the page.
        viewPager.setCurrentItem(position);
    }
}
