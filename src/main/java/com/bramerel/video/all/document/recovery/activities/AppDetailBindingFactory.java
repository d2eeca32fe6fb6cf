/*
 * Creates the app detail screen's view binding for a Kotlin lazy delegate. invoke inflates the
 * layout and probes seventeen IDs one after another. It then returns a binding of the root and
 * nine views, or throws a NullPointerException naming the first ID that could not be found.
 * Lookups stop at the first failure, so each call reports at most one missing view.
 */
package com.bramerel.video.all.document.recovery.activities;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.bramerel.video.all.document.recovery.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.binding.ActivityAppDetailBinding;

import androidx.viewbinding.ViewBindings;

/**
 * Arity-zero function object, so the lazy delegate in AppDetailActivity can call invoke with no
 * arguments. It keeps the activity only to reach its layout inflater.
 */
public final class AppDetailBindingFactory extends Lambda implements Function0 {
    public final Activity activity;

    public AppDetailBindingFactory(Activity activity) {
        super(0);
        this.activity = activity;
    }

    // Inflates the app detail layout and binds its views, failing on the first missing one.
    @Override
    public final Object invoke() {
        LayoutInflater layoutInflater = this.activity.getLayoutInflater();
        // With a null parent and attach set to false, inflate returns the layout's own root,
        // unattached. setContentView in the activity attaches it later.
        View rootView = layoutInflater.inflate(R.layout.activity_app_detail, null, false);
        // Each missingId assignment comes before its lookup, so on a null result the ID left in
        // missingId is exactly the view that failed.
        int missingId = R.id.btn_back;
        // findChildViewById searches the root's descendants, and its result is cast to the
        // assigned variable's type. A view with the right ID but an incompatible class therefore
        // fails with a ClassCastException, not with this method's message.
        ImageView backButton = ViewBindings.findChildViewById(rootView, R.id.btn_back);
        if (backButton != null) {
            missingId = R.id.btn_settings;
            MaterialButton settingsButton = ViewBindings.findChildViewById(rootView, R.id.btn_settings);
            if (settingsButton != null) {
                missingId = R.id.img_app_icon;
                ImageView appIcon = ViewBindings.findChildViewById(rootView, R.id.img_app_icon);
                if (appIcon != null) {
                    missingId = R.id.lout_bar;
                    // The bar, the scroll view and txt1 to txt5 must exist but are dropped after
                    // the check, so the binding holds none of them.
                    if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.lout_bar) != null) {
                        missingId = R.id.scroll;
                        if ((ScrollView) ViewBindings.findChildViewById(rootView, R.id.scroll) != null) {
                            missingId = R.id.txt1;
                            if ((TextView) ViewBindings.findChildViewById(rootView, R.id.txt1) != null) {
                                missingId = R.id.txt2;
                                if ((TextView) ViewBindings.findChildViewById(rootView, R.id.txt2) != null) {
                                    missingId = R.id.txt3;
                                    // Worked case: if txt3 is absent, missingId became R.id.txt3
                                    // on the line before and the lookup returns null. Every
                                    // enclosing if is then skipped and the thrown message names
                                    // txt3, while txt4 onward are never checked.
                                    if ((TextView) ViewBindings.findChildViewById(rootView, R.id.txt3) != null) {
                                        missingId = R.id.txt4;
                                        if ((TextView) ViewBindings.findChildViewById(rootView, R.id.txt4) != null) {
                                            missingId = R.id.txt5;
                                            if ((TextView) ViewBindings.findChildViewById(rootView, R.id.txt5) != null) {
                                                missingId = R.id.txt_app_name;
                                                TextView appNameText = ViewBindings.findChildViewById(rootView, R.id.txt_app_name);
                                                if (appNameText != null) {
                                                    missingId = R.id.txt_app_size;
                                                    TextView appSizeText = ViewBindings.findChildViewById(rootView, R.id.txt_app_size);
                                                    if (appSizeText != null) {
                                                        missingId = R.id.txt_app_version;
                                                        TextView appVersionText = ViewBindings.findChildViewById(rootView, R.id.txt_app_version);
                                                        if (appVersionText != null) {
                                                            missingId = R.id.txt_cache;
                                                            TextView cacheText = ViewBindings.findChildViewById(rootView, R.id.txt_cache);
                                                            if (cacheText != null) {
                                                                missingId = R.id.txt_title;
                                                                // The title is another presence-only check, like the
                                                                // bar and the numbered texts.
                                                                if ((MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.txt_title) != null) {
                                                                    missingId = R.id.txt_total;
                                                                    TextView totalText = ViewBindings.findChildViewById(rootView, R.id.txt_total);
                                                                    if (totalText != null) {
                                                                        missingId = R.id.txt_user_data;
                                                                        TextView userDataText = ViewBindings.findChildViewById(rootView, R.id.txt_user_data);
                                                                        if (userDataText != null) {
                                                                            // The argument order must match the binding
                                                                            // constructor: root, back, settings and icon, then
                                                                            // the name, size, version, cache, total and user
                                                                            // data texts. Swapping two TextViews would still
                                                                            // compile but would put values in the wrong places.
                                                                            return new ActivityAppDetailBinding((ConstraintLayout) rootView, backButton, settingsButton, appIcon, appNameText, appSizeText, appVersionText, cacheText, totalText, userDataText);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName gives missingId in
        // package:type/entry form, which is appended to the message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
