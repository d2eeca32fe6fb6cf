/*
 * Shows restored files in a pager with a matching tab row: onCreate adds one tab per entry of
 * TYPES, and the adapter builds each page's fragment from the same array index, so tab i and page
 * i share a type.
 */
package com.bramerel.video.all.document.recovery.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import ads2.AppUtils;
import app.binding.ActivityRestoredBinding;
import app.recovery.async.PageChangeListener;
import app.recovery.async.RestoredCloseClickListener;
import app.recovery.async.TabSelectedListener;
import app.restored.RestoredFragment;

/**
 * The restored files, one tab per type (photos, videos, audios, documents); tabs and pages follow
 * each other.
 */
public final class RestoredActivity extends AppCompatActivity {
    /**
     * Index i is both the tab position and the page position, so reordering this array moves both
     * together, and adding an entry adds one tab and one page.
     */
    public static final String[] TYPES = {"image", "video", "audio", "document"};
    public ActivityRestoredBinding binding;

    public final ActivityRestoredBinding getBinding() {
        return binding;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRestoredBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        for (String type : TYPES) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(AppUtils.getMediaTypeLabel(this, type)));
        }
        binding.viewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                // position runs from 0 to TYPES.length - 1 because getItemCount returns
                // TYPES.length, so the array lookup stays in range.
                return RestoredFragment.Factory.newInstance(TYPES[position]);
            }

            @Override
            public int getItemCount() {
                return TYPES.length;
            }
        });
        binding.tabLayout.addOnTabSelectedListener(new TabSelectedListener(this));
        binding.viewPager.registerOnPageChangeCallback(new PageChangeListener(this));
        binding.btnBack.setOnClickListener(new RestoredCloseClickListener(this, 1));
    }
}
