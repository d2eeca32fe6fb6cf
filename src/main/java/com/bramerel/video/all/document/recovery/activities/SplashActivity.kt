/*
 * A splash screen that either starts its flow through the retry button's listener when a network
 * is available, or opens MainActivity after 3.5 seconds when offline. The AdCompletionCallback
 * methods decide what happens next. showError swaps the consent views for a retry button.
 * onComplete clears the first-open flags, then either shows the consent text and next button or
 * routes to LanguageActivity or MainActivity. TermsAgreement stores the agreement and opens
 * LanguageActivity.
 */
package com.bramerel.video.all.document.recovery.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import binding.SplashBinding
import callbacks.AdCompletionCallback
import callbacks.MenuActionListener
import app.compat.ActivityClickListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.recovery.async.DialogActionClickListener
import app.recovery.async.PrivacyPolicySpan
import app.recovery.async.TermsLinkSpan
import com.bramerel.video.all.document.recovery.R
import ads2.getAppPrefs
import ads2.isNetworkAvailable
import ads2.setHiddenOrShown
import ads2.showView

class SplashActivity : AppCompatActivity(), AdCompletionCallback {
    /**
     * The view tree is inflated on first access, which is the setContentView call in onCreate, so
     * every later callback works on that same tree.
     */
    val binding: SplashBinding by lazy(ViewBindingLoader(this))

    /**
     * Preferences are re-read on each access, so a flag saved by TermsAgreement is seen on the
     * next check; a missing key reads as false.
     */
    private val prefTermsAgreed: Boolean
        get() = getAppPrefs(this).getBoolean("terms_agreed", false)

    private val prefLanguageShown: Boolean
        get() = getAppPrefs(this).getBoolean("language_shown", false)

    override fun showError() {
        binding.btnRetry.showView()
        setHiddenOrShown(binding.progress, true)
        // GONE rather than INVISIBLE, so the consent views take no layout space while retry is
        // shown.
        listOf(binding.chk, binding.btnNext).forEach { v -> v.visibility = View.GONE }
    }

    override fun onComplete() {
        getAppPrefs(this).edit().putBoolean("is_first_open", false).apply()
        // The splash ad steps have read "language_change"; later launches get the splash ad again.
        getAppPrefs(this).edit().putBoolean("language_change", false).apply()

        // Firebase Remote Config returns false for a key with no value, so the consent step is
        // skipped unless the key is set.
        val showTerms = FirebaseRemoteConfig.getInstance().getBoolean("showTerms")

        // With showTerms true and terms_agreed false, the user stays here with the consent views;
        // with showTerms false, agreement is never asked for.
        if (showTerms && !prefTermsAgreed) {
            setHiddenOrShown(binding.progress, true)
            listOf(binding.chk, binding.btnNext).forEach { v -> v.visibility = View.VISIBLE }
        } else {
            if (!prefLanguageShown) {
                startActivity(Intent(this, LanguageActivity::class.java))
                // The splash closes 500 ms after the next screen is launched, so it does not
                // remain behind it.
                Handler(Looper.getMainLooper()).postDelayed({ finish() }, 500)
            } else {
                startActivity(Intent(this, MainActivity::class.java))
                Handler(Looper.getMainLooper()).postDelayed({ finish() }, 500)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.btnRetry.setOnClickListener(
            ActivityClickListener(
                this,
                3
            )
        )

        // The online branch runs the same listener as tapping retry. The offline branch never
        // reaches onComplete, so it skips the consent and language screens.
        if (isNetworkAvailable(this)) {
            binding.btnRetry.performClick()
        } else {
            Handler(Looper.getMainLooper()).postDelayed({
                startActivity(Intent(this, MainActivity::class.java))
                Handler(Looper.getMainLooper()).postDelayed({ finish() }, 500)
            }, 3500)
        }



        // This button is only reachable once onComplete makes it visible.
        binding.btnNext.setOnClickListener(DialogActionClickListener(this, 2))

        val fullText = "By clicking get started, you are agree to \nTerms of Services and Privacy Policy."
        val spannableString = SpannableString(fullText)

        // Customize "Terms of Services" span
        val termsOfServicesStart = fullText.indexOf("Terms of Services")
        // The end offset is exclusive, so start plus the phrase length covers exactly the phrase.
        val termsOfServicesEnd = termsOfServicesStart + "Terms of Services".length
        spannableString.setSpan(TermsLinkSpan(this), termsOfServicesStart, termsOfServicesEnd, 0)

        // Customize "Privacy Policy" span
        val privacyPolicyStart = fullText.indexOf("Privacy Policy")
        val privacyPolicyEnd = privacyPolicyStart + "Privacy Policy".length
        spannableString.setSpan(PrivacyPolicySpan(this), privacyPolicyStart, privacyPolicyEnd, 0)

        // Set movement method to handle clicks on ClickableSpans
        binding.chk.movementMethod = LinkMovementMethod.getInstance()

        // Set the styled text to the TextView
        binding.chk.setText(spannableString, TextView.BufferType.SPANNABLE)


    }


    class ViewBindingLoader(private val activity: Activity) : () -> SplashBinding {
        override fun invoke(): SplashBinding {
            val inflater = activity.layoutInflater
            // Inflated with no parent, since the root is attached later by setContentView.
            return SplashBinding.bind(inflater.inflate(R.layout.activity_splash, null, false))
        }
    }

    class TermsAgreement(private val activity: SplashActivity) : MenuActionListener {
        override fun onAdShown() {

        }

        /**
         * This saves terms_agreed, so later calls to onComplete skip the consent step;
         * LanguageActivity opens here whatever language_shown holds.
         */
        override fun onComplete() {
            getAppPrefs(activity).edit().putBoolean("terms_agreed", true).apply()
            activity.startActivity(Intent(activity, LanguageActivity::class.java))
            Handler(Looper.getMainLooper()).postDelayed({ activity.finish() }, 500)
        }
    }


}
