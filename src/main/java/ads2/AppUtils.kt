/*
 * Top-level helpers, exported to Java as AppUtils, for the language picker list, Glide image
 * loading, recovery folder paths under the public Downloads directory, file icons and size text,
 * connectivity and locale checks, toasts, and Play Store and custom-tab launching. The last three
 * functions start loading of interstitial, native and app-open ads through preloaders and the
 * RecoveryApp application object. None of the functions keeps state of its own; each reads what it
 * needs from its arguments, the given Context or the system.
 */
@file:JvmName("AppUtils")

package ads2

import ads.interstitial.AdPreloadTask
import android.app.Activity
import android.app.LocaleManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.LocaleList
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatImageView
import app.nativeads.NativeAdPreloader
import app.nativeads.SmallNativePreloader
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bramerel.video.all.document.recovery.R
import com.bramerel.video.all.document.recovery.ads.app.RecoveryApp
import com.bramerel.video.all.document.recovery.ads.model.AppLanguage
import java.io.File
import java.util.Locale

/**
 * Builds a new list on every call; only "en" has its final argument set to true.
 */
fun getAppLanguages(): ArrayList<AppLanguage> = arrayListOf(
    AppLanguage("en", R.drawable.ic_en, "English", true),
    AppLanguage("es", R.drawable.ic_es, "Española", false),
    AppLanguage("in", R.drawable.ic_in, "Bahasa Indonesia", false),
    AppLanguage("hi", R.drawable.ic_hi, "हिन्दी", false),
    AppLanguage("de", R.drawable.ic_de, "Deutsch", false),
    AppLanguage("pt", R.drawable.ic_pt, "Português", false),
    AppLanguage("ms", R.drawable.ic_ms, "Melayu", false),
    AppLanguage("zh", R.drawable.ic_zh, "简体中文", false),
    AppLanguage("it", R.drawable.ic_it, "Italiano", false),
    AppLanguage("fr", R.drawable.ic_fr, "Français", false),
    AppLanguage("vi", R.drawable.ic_vi, "Tiếng Việt", false),
    AppLanguage("ru", R.drawable.ic_ru, "Русский", false)
)

/**
 * DiskCacheStrategy.ALL stores both the source and the transformed image on disk; path may be any
 * Glide model, including the resource id or path returned by getFileIconRes.
 */
fun loadImage(imageView: ImageView, path: Any) {
    Glide.with(imageView.context)
        .load(path)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .into(imageView)
}

/**
 * Thumbnails are decoded at 150x150 pixels, and isFullSize skips that override.
 */
fun loadImageWithOptions(imageView: AppCompatImageView, path: Any, isFullSize: Boolean) {
    val request = if (isFullSize) {
        Glide.with(imageView.context)
            .load(path)
    } else {
        Glide.with(imageView.context)
            .load(path)
            .apply(RequestOptions().override(150, 150))
    }
    request
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .into(imageView)
}

/**
 * Each path ends with a separator, for example .../Download/Recovery/Video/, so a file name can be
 * appended directly.
 */
fun getVideoDir(): String = getRecoveryDir() + File.separator + "Video" + File.separator
fun getPhotosDir(): String = getRecoveryDir() + File.separator + "Photos" + File.separator
fun getDocumentDir(): String = getRecoveryDir() + File.separator + "Document" + File.separator
fun getAudioDir(): String = getRecoveryDir() + File.separator + "Audio" + File.separator

// Returns a drawable resource for known document types, otherwise the path itself.
fun getFileIconRes(path: String): Any {
    // Matching is case-sensitive and the first match wins, so "A.PDF", ".xls" and ".pptx" fall
    // through and return the path for Glide to load as an image.
    return when {
        path.endsWith(".pdf") -> R.drawable.ic_pdf
        path.endsWith(".docx") || path.endsWith(".doc") -> R.drawable.ic_doc
        path.endsWith(".xlsx") -> R.drawable.ic_xls
        path.endsWith(".txt") -> R.drawable.ic_txt
        path.endsWith(".ppt") -> R.drawable.ic_ppt
        else -> path
    }
}

/**
 * Returns "" when there is no intent or no such extra; an extra stored with a non-String value
 * yields the text "null" through toString.
 */
fun getIntentExtra(activity: Activity, key: String?): String {
    val intent = activity.intent
    return if (intent != null && intent.hasExtra(key)) intent.getStringExtra(key).toString() else ""
}

fun <T : Any> logMessage(value: T, message: String) {
}

fun getStringRes(context: Context, resId: Int): String = context.resources.getString(resId)

fun String.toFile(): File = File(this)


fun setHiddenOrShown(view: View, hidden: Boolean) {
    view.visibility = if (hidden) View.GONE else View.VISIBLE
}

/**
 * Matching ignores case, and any unknown value maps to the documents string.
 */
fun getMediaTypeLabel(context: Context, value: String): String {
    return getStringRes(
        context,
        when {
            value.equals("image", ignoreCase = true) -> R.string.photos
            value.equals("video", ignoreCase = true) -> R.string.videos
            value.equals("audio", ignoreCase = true) -> R.string.audios
            else -> R.string.documents
        }
    )
}

/**
 * Uses decimal units of 1000 and the default locale for the decimal separator. Example: 1500 gives
 * "1.50 KB", 2400000 gives "2 MB" with no decimals, and 3000000000 gives "3.00 GB".
 */
fun formatFileSize(size: Long?): String {
    if (size == null) return ""
    return when {
        size < 1000 -> "$size Bytes"
        size >= 1000 && size < 1000 * 1000 -> "%.2f KB".format(size / 1000.0)
        size >= 1000 * 1000 && size < 1000 * 1000 * 1000 -> "%.0f MB".format(size / (1000.0 * 1000))
        size >= 1000 * 1000 * 1000 && size < 1000L * 1000 * 1000 * 1000 -> "%.2f GB".format(size / (1000.0 * 1000 * 1000))
        else -> "%.1f TB".format(size / (1000.0 * 1000 * 1000 * 1000))
    }
}

/**
 * True when an active network exists and reports capabilities; it does not check whether that
 * network has validated internet access.
 */
fun isNetworkAvailable(context: Context): Boolean {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val network = connectivityManager.activeNetwork ?: return false
    return connectivityManager.getNetworkCapabilities(network) != null
}

/**
 * A null value gives false, and the comparison ignores case.
 */
fun equalsIgnoreCaseOrNull(value: String?, other: String): Boolean = value.equals(other, true)

/**
 * Base folder for the four media directory helpers above.
 */
fun getRecoveryDir(): String = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + File.separator + "Recovery"
/**
 * Android 13 and later read per-app locales from LocaleManager, older versions read AppCompat's
 * stored locales, and both fall back to the device default when none is set. Only the language
 * part is returned, for example "pt" for pt-BR.
 */
fun getAppLanguageCode(context: Context): String {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        val localeManager = context.getSystemService(LocaleManager::class.java)
        val locales: LocaleList = localeManager.applicationLocales
        val primaryLocale = if (!locales.isEmpty) locales[0] else Locale.getDefault()
        primaryLocale.language
    } else {
        val locale = AppCompatDelegate.getApplicationLocales()
        val primaryLocale = if (!locale.isEmpty) locale[0] else Locale.getDefault()
        primaryLocale!!.language
    }
}

/**
 * This is the same file getRemoteFlag reads; its name is the package name followed by "_myprefs".
 */
fun getAppPrefs(context: Context): SharedPreferences =
    context.getSharedPreferences("${context.packageName}_myprefs", Context.MODE_PRIVATE)

fun showToast(context: Context, message: String?) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}

fun showToastRes(context: Context, resId: Int) {
    Toast.makeText(context, getStringRes(context, resId), Toast.LENGTH_SHORT).show()
}

fun View.showView() {
    this.visibility = View.VISIBLE
}

/**
 * Tries the market scheme first and, when no activity handles it, opens the web store page
 * instead.
 */
fun openPlayStore(context: Context, pkgName: String) {
    try {
        val uri = Uri.parse("market://details?id=$pkgName")
        val intent = Intent(Intent.ACTION_VIEW, uri).apply {
            // NO_HISTORY keeps the store out of the back stack, and NEW_DOCUMENT with
            // MULTIPLE_TASK opens it as a separate task.
            addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        }
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=$pkgName")))
    }
}

// Opens the link as a custom tab; failures are ignored.
fun openCustomTab(activity: Activity?, link: String?) {
    if (activity == null) return
    try {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            // A new intent has no extras, so this always adds the session extra; a null session
            // binder marks the intent as a Custom Tabs request for browsers that support it.
            if (!hasExtra("android.support.customtabs.extra.SESSION")) {
                val bundle = Bundle()
                bundle.putBinder("android.support.customtabs.extra.SESSION", null)
                putExtras(bundle)
            }

            putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)
            putExtras(Bundle())
            putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0)
            data = Uri.parse(link)
        }
        // A null link makes Uri.parse throw, and that exception, like any failure to launch, is
        // swallowed by the empty catch.
        activity.startActivity(intent, null)
    } catch (e: Exception) {
    }
}

// Reload hooks run after an interstitial has shown (AdHelper.scheduleReload).
fun loadInterstitialAdIfNeeded(context: Context) = AdPreloadTask(context).run()

/**
 * Picks the small or the full-size preloader singleton according to the flag.
 */
fun loadNativeAdIfNeeded(context: Context, small: Boolean) =
    if (small) SmallNativePreloader.instance.preload(context) else NativeAdPreloader.instance.preload(context)

/**
 * Does nothing unless the application context is a RecoveryApp with a non-null appOpenAdManager.
 */
fun loadOpenAppAdIfNeeded(context: Context) {
    (context.applicationContext as? RecoveryApp)?.appOpenAdManager?.loadAd(context, false)
}
