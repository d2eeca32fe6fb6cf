package runnables

import android.app.Activity
import com.bramerel.video.all.document.recovery.ads.app.RecoveryApp

/** The delayed app-open reload: lifts the loading block, then loads from the first id. */
class AppOpenReloadTask(private val manager: RecoveryApp.AppOpenAdManager, private val activity: Activity) : Runnable {
    override fun run() {
        // isLoading is reset before loadAd runs, so the reload starts with the flag already
        // cleared.
        manager.isLoading = false
        manager.loadAd(activity, false)
    }
}
