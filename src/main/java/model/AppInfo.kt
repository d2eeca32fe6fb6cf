package model

import android.graphics.drawable.Drawable

/** An installed app with its storage sizes (packageSize = cache + user data + apk). */
data class AppInfo(
    @JvmField val name: String, @JvmField val packageName: String, @JvmField val icon: Drawable?,
    @JvmField val versionCode: Int, @JvmField val versionName: String?, @JvmField val cacheSize: Long,
    @JvmField val userDataSize: Long, @JvmField val apkSize: Long, @JvmField val packageSize: Long
)
