package com.bramerel.video.all.document.recovery.ads.model

/** One entry of the language list: code, flag drawable, shown name, and whether it is picked. */
data class AppLanguage(val code: String, val flagResId: Int, val name: String, var selected: Boolean)
