/*
 * Holds process-wide ad state in one companion object. It tracks which network, "google" or
 * "meta", serves each ad format, along with counters, timestamps, cached ad-removal and more-apps
 * data, and native layout tables. Network choice comes from the Remote Config key "adPref": the
 * load methods copy it and map "both" to "google", the set methods alternate from a given current
 * network when the preference is mixed, and isSmallNativeGoogle and isBannerGoogle load lazily
 * while their field is empty. shouldShowAds combines connectivity, a stored flag, remote version
 * gates and the ad-removed preference. Methods that read prefs call initAdPrefs first.
 */
package ads2

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.bramerel.video.all.document.recovery.R
import com.bramerel.video.all.document.recovery.ads.model.MoreApps
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class AppState {

    companion object {

        @JvmField var interstitialShowing: Boolean = false
        /**
         * Opened lazily on the "ad_data" file; methods here dereference it with !! only after
         * initAdPrefs has run.
         */
        @JvmField var prefs: SharedPreferences? = null
        /**
         * Null means not read yet; once isAdRemoved stores a value, that value is returned without
         * touching preferences again.
         */
        var adRemovedCache: Boolean? = null

        /**
         * Filled by getMoreApps from the "more_apps" JSON and reused afterwards.
         */
        @JvmField var moreApps: MoreApps? = null

        /**
         * Empty means no network chosen yet; the set and load methods below overwrite these, and
         * the lazy checks treat empty as a cue to reload.
         */
        @JvmField var interstitialNetwork = ""
        @JvmField var nativeNetwork = ""
        @JvmField var smallNativeNetwork = ""
        @JvmField var bannerNetwork = ""

        @JvmField var lastInterstitialTime: Long = 0L
        @JvmField var lastSmallNativeImpressionTime: Long = 0L

        /**
         * Each style key maps to a pair of layout resource and dimension resource for the
         * full-size native ad.
         */
        val nativeCtaLayouts: Map<String, Pair<Int, Int>> = mapOf(
            "cta_b_f" to Pair(R.layout.native_google1, R.dimen._native_google_1),
            "cta_b_h" to Pair(R.layout.native_google2, R.dimen._native_google_2),
            "cta_b_s" to Pair(R.layout.native_google3, R.dimen._native_google_3)
        )

        /**
         * Has no "cta_b_h" entry, so a lookup with that key returns null here.
         */
        val smallCtaLayouts: Map<String, Pair<Int, Int>> = mapOf(
            "cta_b_f" to Pair(R.layout.native_s_google1, R.dimen._native_s_google_1),
            "cta_b_s" to Pair(R.layout.native_s_google2, R.dimen._native_s_google_2)
        )

        /**
         * Only "cta_b_s" exists, and it reuses the dimension of the first small google layout.
         */
        val smallMetaLayouts: Map<String, Pair<Int, Int>> = mapOf(
            "cta_b_s" to Pair(R.layout.native_s_meta1, R.dimen._native_s_google_1)
        )

        @JvmField var interstitialCallCount = 0
        @JvmField var appOpenOnForeground = true

        @JvmField var clicksSinceInterstitial = 0
        var firstInterstitialClick = true

        /**
         * Returns false at the first failed gate: no network, then remote_pref off, then a low
         * maxVersion, and after that the remaining three checks must all pass. Example: a remote
         * maxVersion of 9.9 truncates to 9 and ads stay off, while 10.0 passes.
         */
        fun shouldShowAds(context: Context): Boolean {
            if (!isNetworkAvailable(context)) return false
            if (!getRemoteFlag(context)) return false

            // remote "maxVersion": activated value first, then the default value, else 0.0
            val maxVersionFromRemote: Double = FirebaseRemoteConfig.getInstance().getDouble("maxVersion")
            // 10 is the version code of this build
            if (maxVersionFromRemote.toInt() < 10) return false

            // Matched exactly after splitting on commas: "8,10,12" excludes this build, "8, 10"
            // does not because the piece is " 10", and an empty string excludes nothing.
            val excludeVersions = FirebaseRemoteConfig.getInstance().getString("excludeVersions")
            val isExcluded = excludeVersions.isNotEmpty() &&
                    excludeVersions
                        .split(",")
                        .contains(10.toString())

            val isEnabled = FirebaseRemoteConfig.getInstance().getBoolean("adEnabled")
            return isEnabled && !isAdRemoved(context) && !isExcluded
        }

        /**
         * Reads the package-named preferences from getAppPrefs, not "ad_data"; the false default
         * keeps ads off until something stores true.
         */
        fun getRemoteFlag(context: Context): Boolean {
            return getAppPrefs(context).getBoolean("remote_pref", false)
        }

        // With a mixed preference, a current "google" network switches to "meta" and anything else to "google".
        fun setNativeAdPref(currentPref: String?) {
            // A remote "meta" or "google" in any case wins outright; any other value, such as
            // "both" or empty, falls through to alternation. Example: "both" with currentPref
            // "GOOGLE" gives "meta", and a null currentPref gives "google".
            val adPref = FirebaseRemoteConfig.getInstance().getString("adPref")

            val isMetaSelected = adPref.equals("meta", ignoreCase = true)
            val isGoogleSelected = adPref.equals("google", ignoreCase = true)

            nativeNetwork = when {
                isMetaSelected -> "meta"
                isGoogleSelected -> "google"
                currentPref.equals("google", ignoreCase = true) -> "meta"
                else -> "google"
            }
        }

        /**
         * Same selection rule as setNativeAdPref, written to smallNativeNetwork.
         */
        fun setSmallNativeAdPref(currentPref: String?) {
            val adPref = FirebaseRemoteConfig.getInstance().getString("adPref")

            val isMetaSelected = adPref.equals("meta", ignoreCase = true)
            val isGoogleSelected = adPref.equals("google", ignoreCase = true)

            smallNativeNetwork = when {
                isMetaSelected -> "meta"
                isGoogleSelected -> "google"
                currentPref.equals("google", ignoreCase = true) -> "meta"
                else -> "google"
            }
        }

        /**
         * Same selection rule, written to bannerNetwork.
         */
        fun setBannerAdPref(currentPref: String?) {
            val adPref = FirebaseRemoteConfig.getInstance().getString("adPref")

            val isMetaSelected = adPref.equals("meta", ignoreCase = true)
            val isGoogleSelected = adPref.equals("google", ignoreCase = true)

            bannerNetwork = when {
                isMetaSelected -> "meta"
                isGoogleSelected -> "google"
                currentPref.equals("google", ignoreCase = true) -> "meta"
                else -> "google"
            }
        }

        /**
         * Same selection rule, written to interstitialNetwork.
         */
        fun setInterstitialAdPref(currentPref: String?) {
            val adPref = FirebaseRemoteConfig.getInstance().getString("adPref")

            val isMetaSelected = adPref.equals("meta", ignoreCase = true)
            val isGoogleSelected = adPref.equals("google", ignoreCase = true)

            interstitialNetwork = when {
                isMetaSelected -> "meta"
                isGoogleSelected -> "google"
                currentPref.equals("google", ignoreCase = true) -> "meta"
                else -> "google"
            }
        }

        /**
         * "meta" pins banners to meta. "both" with "metaBackFill" on forces google. Any other
         * value leaves smallNativeNetwork unchanged.
         */
        fun applyMetaBackfill() {
            val adPref = FirebaseRemoteConfig.getInstance().getString("adPref")

            if (adPref.equals("meta", ignoreCase = true)) {
                smallNativeNetwork = "meta"
                return
            }

            // With "both" and metaBackFill false, or any other preference, smallNativeNetwork
            // keeps its previous value, which may still be empty.
            if (adPref.equals("both", ignoreCase = true) && FirebaseRemoteConfig.getInstance().getBoolean("metaBackFill")) {
                smallNativeNetwork = "google"
            }
        }

        /**
         * Sets both nativeNetwork and smallNativeNetwork. Only "both" is rewritten; other values
         * are copied with their case, so "Meta" stays "Meta".
         */
        fun loadNativeAdPref() {
            val adPref = FirebaseRemoteConfig.getInstance().getString("adPref")
            // Example: "BOTH" becomes "google", "meta" stays "meta", and "" stays "".
            val value = if (adPref.equals("both", ignoreCase = true)) "google" else adPref
            nativeNetwork = value
            smallNativeNetwork = value
        }

        /**
         * Same mapping as loadNativeAdPref, but only for bannerNetwork.
         */
        fun loadBannerAdPref() {
            val adPref = FirebaseRemoteConfig.getInstance().getString("adPref")
            bannerNetwork = if (adPref.equals("both", ignoreCase = true)) "google" else adPref
        }

        /**
         * Same mapping, only for interstitialNetwork.
         */
        fun loadInterstitialAdPref() {
            val adPref = FirebaseRemoteConfig.getInstance().getString("adPref")
            interstitialNetwork = if (adPref.equals("both", ignoreCase = true)) "google" else adPref
        }

        /**
         * Tests smallNativeNetwork, not nativeNetwork. If the remote "adPref" is empty, the network
         * stays empty and is reloaded on every call.
         */
        fun isSmallNativeGoogle(): Boolean {
            if (smallNativeNetwork.equals("", true)) {
                loadNativeAdPref()
            }
            return smallNativeNetwork.equals("google", true)
        }

        /**
         * Uses the same lazy pattern on bannerNetwork; the comparison ignores case, so a copied
         * "Google" counts as google.
         */
        fun isBannerGoogle(): Boolean {
            if (bannerNetwork.equals("", true)) {
                loadBannerAdPref()
            }
            return bannerNetwork.equals("google", true)
        }

        /**
         * Opens the file only on the first call, so the Context of later calls is ignored.
         */
        fun initAdPrefs(context: Context) {
            if (prefs == null) {
                prefs = context.getSharedPreferences("ad_data", Context.MODE_PRIVATE)
            }
        }

        /**
         * The stored "ad_remove" value defaults to false, so ads count as not removed until
         * something writes true.
         */
        fun isAdRemoved(context: Context): Boolean {
            adRemovedCache?.let { return it }

            initAdPrefs(context)
            val value = prefs!!.getBoolean("ad_remove", false)
            adRemovedCache = value
            return value
        }

        /**
         * Parses at most once per process while the parse succeeds; a non-null result stays in
         * moreApps for later calls.
         */
        fun getMoreApps(context: Context): MoreApps {
            if (moreApps == null) {
                initAdPrefs(context)
                // An empty or absent "more_apps" parses to null in Gson: an empty list is returned
                // then, and the next call parses again.
                val jsonString = prefs!!.getString("more_apps", "")

                val gson = Gson()
                moreApps = gson.fromJson(jsonString, MoreApps::class.java)
            }
            // The fallback with an empty list is built fresh on each call and is not stored in
            // moreApps.
            return moreApps ?: MoreApps().apply { apps = arrayListOf() }
        }

        /**
         * Checks the raw stored string rather than the parsed list, so stored JSON whose app list
         * is empty still returns true.
         */
        fun hasMoreApps(context: Context): Boolean {
            initAdPrefs(context)
            return !prefs!!.getString("more_apps", "").isNullOrEmpty()
        }

        // True when every listed app is installed on this device.
        fun isAllAppsInstalled(context: Context): Boolean = getMoreApps(context).apps.all {
            // A missing package throws NameNotFoundException, which counts as not installed; an
            // empty list gives true, since all holds over no elements.
            try {
                context.packageManager.getPackageInfo(it.appPkgName, 0); true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }

        // The first 16 characters are the key, the rest is "cipherText:iv" in Base64.
        fun decryptValue(encrypted: String): String? {
            val len = encrypted.length
            // Input shorter than 16 characters becomes the whole key and leaves an empty payload,
            // which later fails at parts[1].
            var key = encrypted.substring(0, if (16 <= len) 16 else len)
            val payload = encrypted.drop(16)
            return try {
                // The key is forced to exactly 16 characters, the AES-128 key length; for example,
                // a 12-character key gets four "0" characters appended.
                key = when {
                    key.length < 16 -> {
                        val required = 16 - key.length
                        var padded = key
                        repeat(required) {
                            padded += "0"
                        }
                        padded
                    }
                    key.length > 16 -> {
                        key.substring(0, 16)
                    }
                    else -> {
                        key
                    }
                }

                // The payload must contain ":"; without it parts[1] throws and the catch returns
                // null, and pieces after a second colon are ignored.
                val parts = payload.split(":")
                val iv = android.util.Base64.decode(parts[1], android.util.Base64.DEFAULT)
                val ivSpec = IvParameterSpec(iv)
                // ISO-8859-1 encodes each character as one byte, so the 16-character key yields a
                // 16-byte AES key.
                val keySpec = SecretKeySpec(key.toByteArray(Charset.forName("ISO-8859-1")), "AES")

                val byteArray = android.util.Base64.decode(parts[0], android.util.Base64.DEFAULT)
                // With CBC and PKCS5 padding, a wrong key or IV normally fails the padding check
                // in doFinal and ends in the catch.
                val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
                cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec)

                String(cipher.doFinal(byteArray), Charsets.UTF_8)
            } catch (ex: Exception) {
                // Any failure here, such as bad Base64, short input or bad padding, is printed and
                // returned to the caller as null.
                ex.printStackTrace()
                null
            }
        }
    }
}
