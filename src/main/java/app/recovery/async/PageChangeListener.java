/*
 * Keeps RestoredActivity's tab strip following its ViewPager2: each selected page selects the tab
 * at the same index. TabSelectedListener drives the opposite direction.
 */
package app.recovery.async;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.bramerel.video.all.document.recovery.activities.RestoredActivity;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final RestoredActivity activity;

    public PageChangeListener(RestoredActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        TabLayout tabLayout = activity.getBinding().tabLayout;
        TabLayout.Tab tab = null;
        // A position outside the tab range leaves tab null, which is passed on to selectTab as is.
        if (position >= 0 && position < tabLayout.getTabCount()) {
            tab = tabLayout.getTabAt(position);
        }
        tabLayout.selectTab(tab, true);
    }
}
