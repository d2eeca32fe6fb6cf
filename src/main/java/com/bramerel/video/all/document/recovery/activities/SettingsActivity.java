/*
 * Builds the settings screen and wires its four buttons to click listeners; each listener receives
 * this activity, and three of them also take a number as a second argument.
 */
package com.bramerel.video.all.document.recovery.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.ActivitySettingsBinding;
import app.recovery.async.FileDoneClickListener;
import app.recovery.async.FileRestoreShareClickListener;
import app.recovery.async.NavigationClickListener;
import app.recovery.async.SettingsBackClickListener;

/**
 * Settings: language (LanguageActivity from settings), share the app, the terms link and back.
 */
public final class SettingsActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is held only in this local variable; no field keeps it once onCreate
        // returns.
        ActivitySettingsBinding binding = ActivitySettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.btnBack.setOnClickListener(new SettingsBackClickListener(this));
        binding.btnLanguage.setOnClickListener(new NavigationClickListener(this, 1));
        binding.btnShare.setOnClickListener(new FileRestoreShareClickListener(this, 2));
        binding.btnTerms.setOnClickListener(new FileDoneClickListener(this, 1));
    }
}
